/*
 * Inflates the goods evaluation layout and keeps its list and five text labels in fields for later
 * use.
 */
package com.fenrovo.app.modules.good.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrovo.app.R;

public class EstimateFrament extends Fragment implements View.OnClickListener{
    private TextView estimateall ;
    private TextView estimatepraise ;
    private TextView estimatemedium ;
    private TextView estimatebad ;
    private TextView estimateimg ;
    private ListView estimatelist ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        // attachToRoot is false; the returned view is attached to container by the fragment
        // system, not here.
        View view = inflater.inflate(R.layout.fragment_estimate, container, false);
        estimatelist = (ListView) view.findViewById(R.id.estimate_list);
        estimateimg = (TextView) view.findViewById(R.id.estimate_img);
        estimatebad = (TextView) view.findViewById(R.id.estimate_bad);
        estimatemedium = (TextView) view.findViewById(R.id.estimate_medium);
        estimatepraise = (TextView) view.findViewById(R.id.estimate_praise);
        estimateall = (TextView) view.findViewById(R.id.estimate_all);
        return view;
    }
    @Override
    public void onClick(View view) {
    }
}
