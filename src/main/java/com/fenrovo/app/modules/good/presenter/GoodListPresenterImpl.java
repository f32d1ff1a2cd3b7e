/*
 * Drives a product list screen in one of two modes: a category list filtered through
 * ConditionGood, or a search list paged through SearchGood. The category constructor requests
 * categories at once, and RequestCallbackClass marks the chosen one and sets it as the commodity
 * type. For a logged-in user, the same constructor also loads the server cart into CarImpl. load
 * works out the next page from the view's current item count and remembers the LOAD_TYPE, which
 * the result callbacks pass back to the view. addCar checks CarImpl against stock before posting
 * to the cart model.
 */
package com.fenrovo.app.modules.good.presenter;

import android.text.TextUtils;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.bean.ConditionGood;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.SearchGood;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.event.AddCarSingleEvnet;
import com.fenrovo.app.common.event.NoGoodEvent;
import com.fenrovo.app.modules.good.model.GoodCarModelImpl;
import com.fenrovo.app.modules.good.model.GoodListModelImpl;
import com.fenrovo.app.modules.good.model.IGoodCarModel;
import com.fenrovo.app.modules.good.model.IGoodListModel;
import com.fenrovo.app.modules.good.view.IGoodListView;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodListPresenterImpl extends BasePresenterImpl<IGoodListView,ResponseBaseList<GoodItem>> implements
        IGoodListPresenter {
	
	/**
	 * Modes for the int constructor; GOOD_SERACH sends page numbers and onDestroy cleanup to
	 * SearchGood instead of ConditionGood and CarImpl.
	 */
	public static final int GOOD_LIST = 0;
	
	public static final int GOOD_SERACH = 1;

	private int viewType = GOOD_LIST;
	
	private IGoodListModel model;

	/**
	 * Load type of the latest request, stored by load before the request starts so beforeRequest
	 * and both result callbacks see it.
	 */
	private LOAD_TYPE type;
	
	private String class_id;
	
	private String class_pid;
	
	IGoodCarModel carModel;

	/**
	 * Unlike the category constructor, this one requests neither categories nor the cart, so
	 * CarImpl is filled only if something else loaded it.
	 */
	public GoodListPresenterImpl(IGoodListView view,int type) {
		super(view);
		this.model = new GoodListModelImpl();
		this.viewType = type;
		this.type = LOAD_TYPE.REFRESH;
		this.carModel = new GoodCarModelImpl();
	}
	
	/**
	 * The category request starts here, and viewType keeps its GOOD_LIST default.
	 */
	public GoodListPresenterImpl(IGoodListView view,String class_id,String class_pid) {
		super(view);
		this.class_id = class_id;
		this.class_pid = class_pid;
		this.model = new GoodListModelImpl();
		type = LOAD_TYPE.REFRESH;
		mSubscription = model.list(class_id,class_pid,this,new RequestCallbackClass());
		carModel = new GoodCarModelImpl();
		getCarListInit();
	}
	public GoodListPresenterImpl(IGoodListView view) {
		this(view,null,null);
	}


	@Override
	public void init() {
	}

	@Override
	public void load(Map<String, Object> params, LOAD_TYPE type) {
		// A count that is not a whole number of pages means the last page came back short; with a
		// page size of 10, a count of 23 leaves 3, so a NEXT load only toasts.
		int flag = mView.getCount()%Const._REQUEST_CONNT;
		if(flag != 0&& LOAD_TYPE.NEXT == type){//全部加载完成了
			mView.toast("已加载全部数据");
		}else{
			if(LOAD_TYPE.NEXT == type){
				// With a page size of 10 and 20 items shown, the next page is 20/10+1 = 3; the
				// page is written to the shared condition object and to params.
				int page = mView.getCount()/Const._REQUEST_CONNT + 1;
				if (viewType == GOOD_LIST) {
					ConditionGood.get().page_number = page;
				}else{
					SearchGood.get().page_number = page;
				}
				params.put("page_number", page);
			}
			this.type = type;
			mSubscription = this.model.load(this,params);
		}
	}

	@Override
	public void beforeRequest() {
		// Next-page loads skip the base pre-request step, so only a refresh runs it.
		if (type == LOAD_TYPE.REFRESH) {
			super.beforeRequest();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The condition singletons outlive the screen, so they are reset here; list mode also
		// empties CarImpl.
		if (viewType == GOOD_LIST) {
			ConditionGood.clearAll();
			CarImpl.clear();
		}else {
			SearchGood.clearAll();
		}
	};

	 

	@Override
	public void requestSuccess(ResponseBaseList<GoodItem> data) {
		mView.initGoodList(data,type);
		mView.hideProgress();
	}
 
	@Override
	public void requestError(String msg) {
		mView.erro(msg, type);
		mView.hideProgress();
	}


	@Override
	public void addCar(final int postion, final GoodItem goodItem,String number) {
		// CarImpl holds the cart as last loaded or added here; at or above stock, NoGoodEvent is
		// posted and no request is sent.
		CarItem item = CarImpl.get().getCar(goodItem);
		if (item!=null&&item.getGood_number()>=goodItem.getCommodity_stock_count()) {
			//该商品数量大于等于库存
			EventBus.getDefault().post(new NoGoodEvent(item));
			return;
		}else {
			Map<String, Object> httpParams = new HashMap<>();
			httpParams.put("commodity_sale_id", goodItem.getCommodity_sale_id());
			httpParams.put("commodity_count", number);
			this.carModel.add(httpParams,new RequestCallback1<ResponseBase>() {
				@Override
				public void beforeRequest() {
					mView.showProgress();
				}
				@Override
				public void requestSuccess(ResponseBase data) {
					// The view gets the success flag even on failure, but only success updates
					// CarImpl and posts AddCarSingleEvnet.
					if (data.isSuccess()) {
						CarImpl.get().add(goodItem,1);
						EventBus.getDefault().post(new AddCarSingleEvnet(goodItem));
					}
					mView.addCar(data.isSuccess(),postion);
					mView.hideProgress();
				}
				@Override
				public void requestError(String msg) {
					mView.hideProgress();
					mView.toastErro(msg);
				}
			});
		}
	}

	public void getCarListInit() {
		// Only a logged-in user has a server cart; on success CarImpl is reset from it, which
		// later addCar stock checks read.
		if (User.isLogin()) {
			this.carModel.list(new RequestCallback1<ResponseBaseList<CarItem>>() {
				@Override
				public void requestSuccess(ResponseBaseList<CarItem> data1) {
					if (data1.isSuccess()) {
						CarImpl.get().init(data1.getDatas());
					}
					HashMap<String, CarItem> carMap = CarImpl.get().getCarMap();
					KLog.e(carMap);
				}
			});
		}

	}
	
	class RequestCallbackClass extends RequestCallback1<ResponseBaseList<ClassItem>>{
		
		@Override
		public void requestSuccess(ResponseBaseList<ClassItem> data) {
			// An empty category list is routed to requestError, so the view gets an error with the
			// current load type.
			if (!data.getDatas().isEmpty()) {
				// With no class_id the first category is selected; otherwise every item whose id
				// equals class_id is marked and set as the commodity type.
				if (TextUtils.isEmpty(class_id)) {
					data.getDatas().get(0).is_selcect = true;
					ConditionGood.get().setCommodity_type(data.getDatas().get(0).getId());
				}else{
					for (ClassItem item : data.getDatas()) {
						if (class_id.equals(item.getId())) {
							item.is_selcect = true;
							ConditionGood.get().setCommodity_type(item.getId());
						}
					}
				}
				mView.initClass(data.getDatas());
			}else {
				requestError("无法获取分类信息...");
			}
		}
	}
	
}
