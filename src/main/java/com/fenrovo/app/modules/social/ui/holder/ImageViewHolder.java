/*
 * Message row holder that fills the row's view stub with a MultiImageView layout and hands that
 * view an image loading listener.
 */
package com.fenrovo.app.modules.social.ui.holder;

import android.view.View;
import android.view.ViewStub;

import com.fenrovo.app.R;
import com.fenrovo.app.view.layout.MultiImageView;

public class ImageViewHolder extends MessAgeViewHolder {
    public MultiImageView multiImageView;
    public MultiImageView.LoadLister lister;
    public ImageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The superclass constructor calls initViewStub before this.lister is assigned, so the image
     * view first receives a null listener; the check below gives it the real one once the field is
     * set.
     */
    public ImageViewHolder(View view, MultiImageView.LoadLister lister) {
        super(view);
        this.lister = lister;
        if(multiImageView != null) multiImageView.setLister(lister);
    }

    @Override
    public void initViewStub(ViewStub viewStub) {
        // Construction fails here if the row layout has no view with id R.id.viewStub.
        if(viewStub == null) throw new IllegalArgumentException("viewStub is null...");
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        MultiImageView multiImageView = (MultiImageView) viewStub.inflate();
        if(multiImageView != null) {
            this.multiImageView = multiImageView;
            multiImageView.setLister(lister);
        }
    }
}
