// Replaces the flow-layout library's TagFlowLayout: a FlowLayout of an adapter's tag views that the user selects by tapping.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * A tap toggles the tag (View.setSelected, and setChecked on Checkable tags), then calls the
 * OnTagClickListener. At most one tag is selected.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mMaxSelectCount = 1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mLayout = this;
        changeAdapter();
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    /**
     * Rebuilds the tag views. Selected are the adapter's preselected positions and the tags whose
     * view the adapter returned already selected.
     */
    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        mSelectedView.addAll(mTagAdapter.getPreSelectedList());
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            if (tagView.isSelected() && !isFull()) {
                mSelectedView.add(i);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        showSelection();
    }

    private boolean isFull() {
        return mMaxSelectCount > 0 && mSelectedView.size() >= mMaxSelectCount;
    }

    private void toggle(int position) {
        if (!mSelectedView.remove(position)) {
            if (mMaxSelectCount == 1) {
                mSelectedView.clear();
            }
            if (!isFull()) {
                mSelectedView.add(position);
            }
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = mSelectedView.contains(i);
            child.setSelected(selected);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(selected);
            }
        }
    }
}
