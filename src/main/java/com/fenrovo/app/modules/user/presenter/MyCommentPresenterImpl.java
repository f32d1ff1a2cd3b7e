/*
 * Loads the user's comments, shown as EstimateOrder items, one page at a time. The constructor
 * fills the fixed request parameters: page size, user id and token. list picks the page number
 * from how many items the view already holds. requestSuccess passes the page to the view and tells
 * it whether another page may exist.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.bean.EstimateOrder;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.modules.order.model.IOrderModel;
import com.fenrovo.app.modules.order.model.OrderModelIpml;
import com.fenrovo.app.modules.user.view.IMyCommentView;

import java.util.HashMap;
import java.util.Map;

public class MyCommentPresenterImpl extends BasePresenterImpl<IMyCommentView,ResponseBaseList<EstimateOrder>> implements IMyCommentPresenter {
    private LOAD_TYPE load_type;
    /**
     * One map is reused for every request. Only page_number changes between calls, and the user id
     * and token are read once, when the presenter is built.
     */
    Map<String,Object> params=new HashMap<>();
   IOrderModel orderModel =new OrderModelIpml();
    public MyCommentPresenterImpl(IMyCommentView view) {
        super(view);
        params.put("page_size", Const._REQUEST_CONNT);
        params.put("customer_id", User.getUid());
        params.put("customer_token",User.getToken());
    }

    @Override
    public void list(LOAD_TYPE loadType) {
        // Worked example with a page size of 10: a count of 20 gives a remainder of 0, so the next
        // page is 20/10+1 = 3. A count of 25 gives 5, so a NEXT load ends in requestError with an
        // all-loaded message and no request is sent.
        int flag=mView.getCount()% Const._REQUEST_CONNT;
        if (flag!=0&& LOAD_TYPE.NEXT==loadType){
            requestError("数据已加载全部");
        }else {
            if (LOAD_TYPE.NEXT==loadType){
                params.put("page_number",mView.getCount()/Const._REQUEST_CONNT+1);
            }else {
                params.put("page_number",1);
            }
            // Stored so that requestSuccess can pass the same load type to view.load.
            this.load_type=loadType;
            orderModel.comentList(params,this);
        }
    }

    @Override
    public void requestSuccess(ResponseBaseList<EstimateOrder> data) {
        if (data.isSuccess()){
            // A full page means more pages may follow. With a page size of 10, a page of 10 items
            // gives true and a page of 7 gives false.
            mView.isload(data.getDatas().size() >=Const._REQUEST_CONNT);
            mView.load(data.getDatas(),load_type);
        }else {
            // Code 2 ends paging, and the empty message appears only when the view holds nothing;
            // other failure codes change nothing in the view.
            if (data.getCode()==2){
                mView.isload(false);
                if (mView.getCount()==0) {
                    mView.showErroView("暂无评论");
                }
            }
        }
    }
}
