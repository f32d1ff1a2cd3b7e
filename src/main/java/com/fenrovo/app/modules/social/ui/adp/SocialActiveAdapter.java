/*
 * Binds activity entries into the item_social_active layout. convert hands each row's view to the
 * static bindData, which can also be called on any view built from the same layout. bindData finds
 * each child by id, then fills the thumbnail, enrollment count, title, organizer name, enrollment
 * limit, start time and description.
 */
package com.fenrovo.app.modules.social.ui.adp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.base.ImageUrl;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class SocialActiveAdapter extends BaseRecyclerViewAdapter<SocialActivieBean> {

    public SocialActiveAdapter(final Context context, List<SocialActivieBean> datas) {
        super(context, R.layout.item_social_active, datas);
    }

    @Override
    public void convert(ViewHolder holder, SocialActivieBean socialActivieBean) {
        // mContext is held by BaseRecyclerViewAdapter and set through the super call in the
        // constructor.
        bindData(holder.getConvertView(), mContext, socialActivieBean);
    }

    /**
     * rootView must contain all seven ids below; they are looked up on each call, with no caching.
     */
    public static void bindData(View rootView,Context context,SocialActivieBean socialActivieBean){
        ImageView imgThumb = (ImageView) rootView.findViewById(R.id.imgThumb);
        TextView textJoinCount = (TextView) rootView.findViewById(R.id.textJoinCount);
        TextView textTitle = (TextView) rootView.findViewById(R.id.textTitle);
        TextView userInfo = (TextView) rootView.findViewById(R.id.userInfo);
        TextView textActiveType = (TextView) rootView.findViewById(R.id.textActiveType);
        TextView textTime = (TextView) rootView.findViewById(R.id.textTime);
        TextView textDesc = (TextView) rootView.findViewById(R.id.textDesc);
        textDesc.setText(socialActivieBean.getActivity_desc());

        // The stored head path is turned into a full image URL by ImageUrl before it is loaded.
        ImageUtils.loadAnim(context, ImageUrl.creatActivityImageUrl(socialActivieBean
                .getActivity_head_path()), imgThumb);

        // The enrolled count fills the format argument of the social_join_count string resource.
        textJoinCount.setText(context.getString(R.string.social_join_count, socialActivieBean
                .getActivity_enroll_num()));
        textTitle.setText(socialActivieBean.getActivity_title());
        userInfo.setText(socialActivieBean.getActivity_inuser_name());
        // Shows the enrollment cap between a fixed prefix and a unit suffix.
        textActiveType.setText("限：" + socialActivieBean.getActivity_enroll_total() + "人");
        // The start time is turned into a string before Utils.getTime formats it.
        textTime.setText(Utils.getTime(String.valueOf(socialActivieBean.getActivity_starttime())));
    }
}
