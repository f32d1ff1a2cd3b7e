// Replaces the image-picker library's entry point: starts ImageSelectorActivity, which returns the picked pictures' file paths to the caller.
package io.github.lijunguan.imgselector;

import android.app.Activity;
import android.content.Intent;

/**
 * The caller gets onActivityResult(REQUEST_SELECT_IMAGE, RESULT_OK, data) with the paths as an
 * ArrayList&lt;String&gt; extra SELECTED_RESULT.
 */
public class ImageSelector {
    public static final int REQUEST_SELECT_IMAGE = 4132;
    public static final String SELECTED_RESULT = "selected_result";
    static final String EXTRA_MAX_COUNT = "max_count";
    private static final int SINGLE_MODEL = 0;

    private static ImageSelector sInstance;
    private int mSelectModel = 1;
    private int mMaxCount = 9;

    private ImageSelector() {
    }

    public static synchronized ImageSelector getInstance() {
        if (sInstance == null) {
            sInstance = new ImageSelector();
        }
        return sInstance;
    }

    /**
     * 0 picks one picture, 1 up to setMaxCount pictures.
     */
    public ImageSelector setSelectModel(int model) {
        mSelectModel = model;
        return this;
    }

    public ImageSelector setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    /**
     * The system picker draws its own grid, toolbar and camera entry, so the next three only keep
     * the chain.
     */
    public ImageSelector setGridColumns(int columns) {
        return this;
    }

    public ImageSelector setShowCamera(boolean showCamera) {
        return this;
    }

    public ImageSelector setToolbarColor(int color) {
        return this;
    }

    public void startSelect(Activity activity) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, mSelectModel == SINGLE_MODEL ? 1 : mMaxCount);
        activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }
}
