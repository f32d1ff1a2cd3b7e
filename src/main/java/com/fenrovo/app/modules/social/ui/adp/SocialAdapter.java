/*
 * Shows a list of posts, each in the shared post layout. An image or text holder is chosen from
 * isImg(), and all content is bound through SocialHolderBind. An optional flag shows the delete
 * button on every row.
 */
package com.fenrovo.app.modules.social.ui.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.modules.social.ui.holder.ImageViewHolder;
import com.fenrovo.app.modules.social.ui.holder.MessAgeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SocialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SocialBean> datas = new ArrayList<>();
    private Context context;
    private boolean showDelete=false;

    public SocialAdapter(Context context, List<SocialBean> datas,boolean showDelete) {
        // Sets the list through the single-list constructor, then stores the context and the flag.
        this(datas);
        this.context = context;
        this.showDelete=showDelete;

    }

    public SocialAdapter(List<SocialBean> datas) {
        // Stores the caller's list reference, so later changes to that list appear after a notify
        // call.
        this.datas = datas;
    }

    public SocialAdapter(Context context, List<SocialBean> datas){
        this(context,datas,false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        item = inflater.inflate(R.layout.item_message_clire, parent, false);
        // Only ever sets the button visible; with the flag false the layout's own visibility is
        // kept.
        if(showDelete){
            item.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
        }
        MessAgeViewHolder holder1;
        switch (viewType) {
            case ViewHolderType.NORMAL_IMG:
                holder1 = new ImageViewHolder(item);
                break;
            case ViewHolderType.NORMAL_TEM:
            default:
                holder1 = new MessAgeViewHolder(item);
                break;
        }
        return holder1;

    }

    @Override
    public int getItemViewType(int position) {
        // isImg alone picks the holder class; both types inflate the same layout.
        return datas.get(position).isImg() ? ViewHolderType.NORMAL_IMG : ViewHolderType.NORMAL_TEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SocialHolderBind.socialBind(context,holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
