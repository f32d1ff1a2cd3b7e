/*
 * Row holder for an activity item: bind fills the row through SocialActiveAdapter.bindData and
 * makes a tap on the row open SocialActiveDetailsActivity for that item.
 */
package com.fenrovo.app.modules.social.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.modules.social.ui.SocialActiveDetailsActivity;
import com.fenrovo.app.modules.social.ui.adp.SocialActiveAdapter;

public class ActiveViewSocialHolder extends RecyclerView.ViewHolder {
    public ActiveViewSocialHolder(View itemView) {
        super(itemView);
    }

    public void bind(final SocialActivieBean socialActivieBean) {
        SocialActiveAdapter.bindData(itemView, itemView.getContext(), socialActivieBean);
        // The listener is replaced on every bind and captures the final parameter, so a recycled
        // row always opens the item it was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(itemView.getContext(), SocialActiveDetailsActivity.class);
                // The detail screen gets the item's activity id under the extra key "_activie_id";
                // whatever reads this extra must use the same key string, spelling included.
                intent.putExtra("_activie_id", socialActivieBean.getActivity_id());
                itemView.getContext().startActivity(intent);

            }
        });
    }
}
