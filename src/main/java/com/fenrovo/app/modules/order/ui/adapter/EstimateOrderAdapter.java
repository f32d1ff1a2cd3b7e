/*
 * Shows one row per CarItem with an image, a rating bar and a comment field, and writes the user's
 * score and text back into that CarItem. getView inflates a row only when no recycled view is
 * given, attaching listeners that find their row through the view's tag. Every bind clears that
 * tag, restores the saved text and score from editorValue and ratingValue, then sets the tag
 * again, so the restore never writes to an item. Rows are recycled, so only these maps keep the
 * input of rows that scroll away.
 */
package com.fenrovo.app.modules.order.ui.adapter;

import amagi82.flexibleratingbar.FlexibleRatingBar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EstimateOrderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<Map<String, Object>> mData;

    public EstimateOrderAdapter(Context context, List<CarItem> list) {
        this.context = context;
        this.data = list;
        this.mInflater = LayoutInflater.from(context);
        init();
    }

    public List<CarItem> data;
    /**
     * Saved comment text keyed by the position as a string; an empty edit is stored too, so the
     * cleared field comes back empty.
     */
    public Map<String, String> editorValue = new HashMap<String, String>();
    private Map<Integer, Float> ratingValue = new HashMap<Integer, Float>();
    /**
     * Rating the bar's layout gives it, read from the most recent inflation and shown for any
     * position without a saved score.
     */
    private float defaultScore;

    private void init() {

        editorValue.clear();
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_send_estimate, null);
            holder.value = (EditText) convertView.findViewById(R.id.good_estimate);
            holder.good_img = (ImageView) convertView.findViewById(R.id.good_img);
            holder.estimate_RatingBar = (FlexibleRatingBar) convertView.findViewById(R.id.estimate_RatingBar);
            // Read before any setRating call, so it is the layout's initial rating.
            defaultScore = holder.estimate_RatingBar.getRating();


            holder.estimate_RatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The tag is null while getView sets the rating itself, so that programmatic
                    // change is not saved.
                    Object tag = ratingBar.getTag();
                    if (tag == null) {
                        return;
                    }
                    ratingValue.put((Integer) tag, rating);
                    // Stored as text, so 4.5 becomes "4.5".
                    data.get((Integer) tag).setComment_score(rating + "");

                }
            });
            holder.value.setTag(position);
            final EditText editor = holder.value;
            holder.value.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Object tag = editor.getTag();
                    if (tag == null) {
                        return;
                    }
                    int pos = (Integer) tag;
                    // A null Editable is stored as null, and getView then restores null text for
                    // that position.
                    editorValue.put(String.valueOf(pos), s == null ? null : s.toString());
                    if (s != null && !"".equals(s.toString())) {

                        data.get(pos).setComment_desc(s.toString());
                    } else {
                        // empty input falls back to the default comment text
                        data.get(pos).setComment_desc("好评！");
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.value.setTag(position);
        }
        // A recycled row still shows the old position's text, and setText fires afterTextChanged;
        // with the tag null that callback returns early.
        holder.value.setTag(null);
        holder.value.setText(editorValue.get(String.valueOf(position)));
        holder.value.setTag(position);
        Float score = ratingValue.get(position);
        holder.estimate_RatingBar.setTag(null);
        // Positions never rated fall back to defaultScore.
        holder.estimate_RatingBar.setRating(score != null ? score : defaultScore);
        holder.estimate_RatingBar.setTag(position);


        holder.value.clearFocus();
        ImageUtils.load(context, App.GOOD_IMG + data.get(position).getImageUrl(), holder.good_img);
        return convertView;
    }

    public final class ViewHolder {
        public EditText value;
        public FlexibleRatingBar estimate_RatingBar;
        public ImageView good_img;

    }
}
