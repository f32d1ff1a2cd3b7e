/*
 * Shows a spec selection screen whose size row is built from a fixed array of labels. onCreate
 * binds the header views. drawSpecTag then inflates one spec item row and fills its TagFlowLayout
 * through a TagAdapter. It shows a toast with each tapped label and appends the row to
 * layout_spec_content with the second label preselected.
 */
package com.fenrovo.app.modules.good.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SpecActivity extends BaseActivity {
    private ImageView imggoodthum;
    private LinearLayout layoutspeccontent;
    private TextView textgoodno;
    private TextView textprice;

    /**
     * Fixed size labels used as the tag source; tag positions index straight into this array, both
     * in the adapter and in the click toast.
     */
    String[] datas = {"S", "M", "XL", "XXL"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_select);

        imggoodthum = (ImageView) findViewById(R.id.img_good_thum);
        layoutspeccontent = (LinearLayout) findViewById(R.id.layout_spec_content);
        textgoodno = (TextView) findViewById(R.id.text_good_no);
        textprice = (TextView) findViewById(R.id.text_price);

        drawSpecTag();

        gotoSignIn();
    }



    private void gotoSignIn(){
        Intent i=new Intent();

    }

    private void drawSpecTag(){
        View specItem = getLayoutInflater().inflate(R.layout.include_good_spec_item, layoutspeccontent, false);

        final TagFlowLayout layouttagspec = (TagFlowLayout) specItem.findViewById(R.id.layout_tag_spec);


        final LayoutInflater mInflater=LayoutInflater.from(getActivity());

        TagAdapter<String> tagAdapter=new TagAdapter<String>(datas){
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from item_spec_value without attaching it, leaving
                // placement to the flow layout that receives the returned view.
                TextView view = (TextView) mInflater.inflate(R.layout.item_spec_value,layouttagspec,false);
                view.setText(s);
                return view ;
            }
        };
        layouttagspec.setAdapter(tagAdapter);
        layouttagspec.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Toast.makeText(getActivity(),datas[position],Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        layoutspeccontent.addView(specItem);
        // Index 1, the "M" label, is marked selected once the adapter has been set on the layout
        // and the row added.
        tagAdapter.setSelectedList(1);
    }
}
