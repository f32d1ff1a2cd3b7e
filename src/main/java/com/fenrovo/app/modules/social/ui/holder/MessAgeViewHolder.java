/*
 * Base holder for a social message row: the constructor looks up the header, text, counter and
 * avatar views, routes taps on the text, like button, delete button, avatar and whole row to one
 * handler, then lets subclasses fill the row's view stub. bind only stores the SocialBean as the
 * row's tag, and each tap posts a SocialClickEvent carrying the tapped view and that tag on the
 * default EventBus, so subscribers decide what each tap means.
 */
package com.fenrovo.app.modules.social.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.event.SocialClickEvent;
import com.fenrovo.app.view.text.WeiboTextView;

import org.greenrobot.eventbus.EventBus;

public class MessAgeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ImageView imageZan;
    public TextView userName;
    public TextView area;
    public WeiboTextView textContent;
    public TextView textZanNub;
    public TextView textCommentNub;
    public ImageView userAvatar;
    public View bottomLayoutTools;
    private ViewStub viewStub;
    SocialBean data;

    public MessAgeViewHolder(View itemView) {
        super(itemView);
        imageZan = (ImageView) itemView.findViewById(R.id.imageZan);
        userName = (TextView) itemView.findViewById(R.id.userName);
        area = (TextView) itemView.findViewById(R.id.area);
        textContent = (WeiboTextView) itemView.findViewById(R.id.textContent);
        textZanNub = (TextView) itemView.findViewById(R.id.textZanNub);
        textCommentNub = (TextView) itemView.findViewById(R.id.textCommentNub);
        userAvatar = (ImageView) itemView.findViewById(R.id.userAvatar);
        bottomLayoutTools = itemView.findViewById(R.id.bottomLayoutTools);
        viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
        textContent.setOnClickListener(this);
        itemView.findViewById(R.id.btnZan).setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.findViewById(R.id.btnDelete).setOnClickListener(this);
        userAvatar.setOnClickListener(this);
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and constructor body; it must not rely on subclass fields being set yet.
        initViewStub(viewStub);
    }

    public void bind(SocialBean socialBean){
        // The tag is the only link between this row and its data; onClick reads it back, so bind
        // must run before any tap.
        itemView.setTag(socialBean);
    }

    /**
     * Does nothing here; subclasses override it to give the stub a layout and inflate it.
     */
    protected void initViewStub(ViewStub viewStub) {}

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new SocialClickEvent(v, (SocialBean) itemView.getTag()));
    }
}
