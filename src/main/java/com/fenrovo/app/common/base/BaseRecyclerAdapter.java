/*
 * Generic RecyclerView adapter. RecyclerView calls onCreateViewHolder and onBindViewHolder, and
 * these forward to the subclass's onCreate and onBind. onBind receives the item at the bound
 * position from mDatas. The item count is the size of mDatas, which starts empty, so nothing shows
 * until a subclass fills it.
 */
package com.fenrovo.app.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses create rows in onCreate and fill them in onBind.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts non-null, and getItemCount and onBindViewHolder use it without a null check, so
     * subclasses must not set it to null.
     */
    protected List<T> mDatas = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T data);

    /**
     * An inner class, not static, so it can only be created through an adapter instance, for
     * example inside onCreate.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
