/*
 * Loads a product's reviews page by page and keeps them in one growing list. onCreateView resets
 * the paging state and requests page 1 from GoodEstimatePresenterImpl, and the scroll listener
 * requests the next page. The presenter answers through getEstimate, which clears the loading
 * guard, marks the end of data and appends the rows. The loading and noMore fields are shared by
 * the listener and getEstimate, so only one request is pending at a time and none follows a short
 * page.
 */
package com.fenrovo.app.modules.good.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Estimate;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.modules.good.presenter.GoodEstimatePresenterImpl;
import com.fenrovo.app.modules.good.ui.adapter.EstimateListAdapter;
import com.fenrovo.app.modules.good.view.IEstimateView;
import com.fenrovo.app.view.VerticalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Review list for one product. Scrolling to the end asks the presenter for another page. Each
 * response is appended to the list shown by the adapter.
 */
public class Fragment_GoodDetails_TeleText extends BaseFragment<GoodEstimatePresenterImpl> implements IEstimateView, View.OnClickListener {
	public static final int ESTIMATE_TYPE_ALL = 0;
	public static final int ESTIMATE_TYPE_PRAISE = 1;
	public static final int ESTIMATE_TYPE_MEDIUM = 2;
	public static final int ESTIMATE_TYPE_BAD = 3;
	public static final int ESTIMATE_TYPE_IMG = 4;
	private VerticalListView estimatelist;//评价列表
	private List<String> test;

	private EstimateListAdapter adapter;

	private TextView estimateimg,estimatebad,estimatemedium,estimatepraise,estimateall;

	private View progressBar;

	private boolean hasInited = false;
	private List<Estimate> data;

	private String goodID;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_estimate, container, false);

		estimatelist = (VerticalListView) view.findViewById(R.id.estimate_list);

		estimateimg = (TextView) view.findViewById(R.id.estimate_img);
		estimatebad = (TextView) view.findViewById(R.id.estimate_bad);
		estimatemedium = (TextView) view.findViewById(R.id.estimate_medium);
		estimatepraise = (TextView) view.findViewById(R.id.estimate_praise);
		estimateall = (TextView) view.findViewById(R.id.estimate_all);

		// Read from the "goodID" argument that the pager adapter stores, and handed back through
		// getGoodID.
		goodID = getArguments().getString("goodID");
		mPresenter = new GoodEstimatePresenterImpl(this);
		// Paging state is reset before the first request: loading is true so scrolling cannot
		// start a second request before getEstimate answers, and adapter is null so the first
		// response creates it.
		page = 1;
		loading = true;
		noMore = false;
		adapter = null;
		mPresenter.getData(goodID, pageSize, page);

		data = new ArrayList<>();
		test = new ArrayList();
		test.add("");
		estimatelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		estimatelist.setOnScrollListener(OnScrollListener);

		return view;
	}
	/**
	 * Also the threshold that getEstimate uses to detect the last page.
	 */
	private int pageSize = 10;
	private int page = 1;
	private boolean loading = false;
	private boolean noMore = false;
	AbsListView.OnScrollListener OnScrollListener = new AbsListView.OnScrollListener() {
		// Whether the last row was on screen at the latest onScroll; onScrollStateChanged reads
		// it.
		boolean flag = false;
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Load the next page when the user starts scrolling at the end of the list
			if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && flag && !loading && !noMore){
				// loading is set before the call so that further touch scrolls are ignored until
				// the answer arrives; the pre-increment makes successive requests ask for pages 2,
				// 3 and so on.
				loading = true;
				mPresenter.getData(goodID,
						pageSize,
						++page);
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Example: with 10 rows, the first visible at 6 and 4 shown, 6 + 4 == 10, so the end
			// is reached; an empty list gives 0 + 0 == 0, which also counts as the end.
			flag = firstVisibleItem + visibleItemCount == totalItemCount;
		}
	};
	private void toDetails(){
		Intent intent = new Intent(getActivity(), Activity_GoodDetails.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public String getGoodID() {
		return goodID;
	}

	@Override
	public void getEstimate(List<Estimate> data) {
		loading = false;
		// A page shorter than pageSize ends paging: 7 rows out of 10 set noMore. A full page
		// leaves noMore false, so when the total is a multiple of 10, one more request returns an
		// empty page, and that page sets it.
		if (data.size() < pageSize) {
			noMore = true;
		}
		this.data.addAll(data);
		// The adapter is built once on this.data; later pages only grow that list and notify.
		if (adapter == null) {
			adapter = new EstimateListAdapter(getActivity(), this.data);
			estimatelist.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
	}
}
