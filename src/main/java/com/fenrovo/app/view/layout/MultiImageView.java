/*
 * A ViewGroup that lays out a post's images as square cells: one image at two cells plus a gap
 * wide, four images in a 2 by 2 grid, and any other count in rows of three. setList rebuilds one
 * ImageView per entry and passes each to the LoadLister to load. Taps report the tapped child's
 * index to the OnItemClickListener.
 */
package com.fenrovo.app.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrovo.app.bean.SocialBean;

import java.util.List;

/**
 * 动态图片九宫格：1 张显示大图，4 张两列，其余三列
 */
public class MultiImageView extends ViewGroup implements View.OnClickListener {
    private LoadLister mLister;
    private OnItemClickListener mOnItemClickListener;
    private final int mGap;

    public interface LoadLister {
        void load(Object item, ImageView imageView);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 4 dp, rounded to pixels.
        mGap = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLister(LoadLister lister) {
        mLister = lister;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setList(List<SocialBean.PostImgBean> list) {
        removeAllViews();
        // A null or empty list hides the view and leaves it with no children.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(this);
            addView(image);
            // Cells stay blank if no loader has been set, so setLister has to be called before
            // setList.
            if (mLister != null) mLister.load(list.get(i), image);
        }
    }

    @Override
    public void onClick(View v) {
        // The position is the child's index, which matches its index in the list passed to
        // setList.
        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, indexOfChild(v));
    }

    private int columns() {
        int n = getChildCount();
        return n == 1 ? 1 : n == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // The cell is one third of the width minus two gaps for every count. A single image
        // instead spans two cells plus one gap. For width 320 and gap 8, the cell is 101 and a
        // single image is 210.
        int cell = (width - 2 * mGap) / 3;
        return getChildCount() == 1 ? 2 * cell + mGap : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(inner);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
        // Rows round up, so 5 images in 3 columns take 2 rows.
        int rows = (n + columns() - 1) / columns();
        int height = rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int x = getPaddingLeft() + (i % cols) * (cell + mGap);
            int y = getPaddingTop() + (i / cols) * (cell + mGap);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
