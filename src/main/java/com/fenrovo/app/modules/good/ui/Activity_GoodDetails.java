/*
 * Product details screen. It takes the good id and an optional GoodItem as JSON from the Intent,
 * and GoodDetalipresenterImpl fetches the full details. When they arrive, initData shows them in
 * two fragments and builds a GoodItem from them if the Intent had none. The cart badge is
 * refreshed from the server on create and on each resume, and also follows CarCountBean events
 * posted on the RxBus key "upate_car". That key is registered in onCreate and must be unregistered
 * in onDestroy. Both the add-to-cart and buy buttons open the spec popup for goodData, and the
 * cart icon sends a guest to the login screen.
 */
package com.fenrovo.app.modules.good.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.GoodDetails;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.CarCountBean;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.utils.RxBus;
import com.fenrovo.app.modules.good.model.GoodCarModelImpl;
import com.fenrovo.app.modules.good.model.IGoodCarModel;
import com.fenrovo.app.modules.good.presenter.GoodDetalipresenterImpl;
import com.fenrovo.app.modules.good.ui.popwin.GoodDetailsPopSortView;
import com.fenrovo.app.modules.good.view.IGoodDetailsView;
import com.fenrovo.app.modules.shops.ui.Activity_Shops;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.google.gson.Gson;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Activity_GoodDetails extends
		BaseActivity<GoodDetalipresenterImpl> implements IGoodDetailsView, View.OnClickListener {


	private boolean isSlide = false;
	private RelativeLayout btn_shop;
	private GoodDetails details;
	private TextView head_title;
	private GoodItem goodData;
	private TextView good_num;
	private IGoodCarModel carModel;

	private GoodDetailsPopSortView specSelectView;

	private Observable<CarCountBean> carObservable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_good_details);
		this.findViewById(R.id.btn_shop).setOnClickListener(this);
		this.findViewById(R.id.btn_add_to_buy).setOnClickListener(this);
		this.findViewById(R.id.btn_add_to_cart).setOnClickListener(this);
		this.findViewById(R.id.gd_cart).setOnClickListener(this);
		good_num = (TextView) findViewById(R.id.carNumber);
		this.findViewById(R.id.btn_add_to_buy).setOnClickListener(this);
		carModel = new GoodCarModelImpl();
		setToolBarTitle("商品详情");
		onPostCreate(savedInstanceState);
		btnFinish();
		Intent intent = getIntent();
		String goodId = intent.getStringExtra("goodId");
		String goodInfo = intent.getStringExtra("goodinfo");
		// Without a "goodinfo" extra Gson returns null here, and initGood later fills goodData
		// from the fetched details.
		goodData = new Gson().fromJson(goodInfo, GoodItem.class);
		mPresenter = new GoodDetalipresenterImpl(this, goodId);
		requestCarcount();
		// The register key must match the one in onDestroy, or the subscription keeps this
		// activity's badge view reachable after the screen closes.
		carObservable =RxBus.get().register("upate_car", CarCountBean.class);
		carObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CarCountBean>() {

			@Override
			public void call(CarCountBean data) {
				good_num.setText(String.valueOf(data.getShopcart_count()));
			}
		});
	}


	private void toShops() {
		Intent intent = new Intent(this,Activity_Shops.class);
		this.startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both purchase buttons open the same spec popup, where quantity and spec are chosen.
		case R.id.btn_add_to_cart:
			toCart(goodData);
			break;
		case R.id.btn_add_to_buy:

			toCart(goodData);
			break;
		case R.id.gd_cart:
			toCartList();
			break;
		case R.id.btn_shop:
			toShops();
			break;
		default:
			break;
		}
	}


	private void toBuy() {
	}

	private void toCartList() {
		if(User.isLogin()){
			// The badge text is parsed as an integer, so this relies on requestCarcount or the
			// RxBus event having set it to a number.
			if (Integer.valueOf(good_num.getText().toString()) == 0) {
				toast("当前购物车没有商品哟,请您抓紧时间选购吧O(∩_∩)O");
			}else{
				startActivity(new Intent(this, CarEditActivity.class));
			}
		}else{
			startActivity(new Intent(getActivity(),Activity_Check_Account.class));
		}
	}

	public void requestCarcount(){
		// Guests have no server cart, so their badge is never set here.
		if (User.isLogin()) {
			carModel.count(new RequestCallback1<ResponseBase<CarCountBean>>() {
				@Override
				public void requestSuccess(ResponseBase<CarCountBean> data) {
					good_num.setText(String.valueOf(data.getData().getShopcart_count()));
				}

				@Override
				public void requestError(String msg) {
					super.requestError(msg);
					toast(msg);
				}
			});
		}
	}

	/**
	 * The popup gets goodData as it is at click time, which stays null until details load if the
	 * Intent carried no goodinfo.
	 */
	private void toCart(GoodItem v) {
		GoodDetailsPopSortView popupWindow = new GoodDetailsPopSortView(getActivity(),v);
		specSelectView = popupWindow;
	}


	@Override
	protected void onResume() {
		super.onResume();
		requestCarcount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister("upate_car", carObservable);
	}

	@Override
	public void initData(GoodDetails details) {

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// One Bundle holds the details JSON and is handed to both fragments.
		Bundle bundle = new Bundle();
		Fragment_GoodDetails_ScrollView fragment = new Fragment_GoodDetails_ScrollView();
		bundle.putString("goodDetails", new Gson().toJson(details));
		fragment.setArguments(bundle);
		transaction.replace(R.id.first, fragment);

		Fragment_GoodDetails_ViewPager fragment1 = new Fragment_GoodDetails_ViewPager();
		bundle.putString("goodDetails", new Gson().toJson(details));
		fragment1.setArguments(bundle);
		transaction.replace(R.id.second, fragment1);
		transaction.commit();

		initGood(details);
	}


	private void initGood(GoodDetails details) {
		// Only runs when the Intent carried no goodinfo; every field comes from commodity_info of
		// the fetched details.
		if (goodData == null) {
			GoodItem item = new GoodItem();
			item.setId(details.getCommodity_info().getCommodity_id());
			item.setStoreId(details.getCommodity_info().getMerchant_id());
			item.setStoreName(details.getCommodity_info().getMerchant_name());
			item.setCommodity_sale_id(details.getCommodity_info().getCommodity_sale_id());
			item.setImageUrl(details.getCommodity_info().getCommodity_sale_thumb());
			item.setPrice(details.getCommodity_info().getCommodity_sale_price());
			item.setCommodity_stock_count(details.getCommodity_info().getCommodity_stock_count());
			item.setCommodity_tags_rela_id(details.getCommodity_info().getCommodity_tags_rela_id());
			item.setSalseCount(details.getCommodity_info().getCommodity_stock_count());
			goodData = item;
		}
	}
}
