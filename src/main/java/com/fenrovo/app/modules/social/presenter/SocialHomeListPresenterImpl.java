/*
 * Loads pages of social posts for the community stored in preferences. list fills in the paging
 * and community fields on the caller's Res and skips the request when the last page was short;
 * otherwise it stores the load type and asks the model. requestSuccess renders the posts, reports
 * end of data for code 2, or shows the error, then stops loading for that type.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.conf.LoadErroStatus;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.modules.social.model.ISocialModel;
import com.fenrovo.app.modules.social.model.SocialModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialHomeListPresenter;
import com.fenrovo.app.modules.social.view.ISociaHomelListView;

public class SocialHomeListPresenterImpl extends BasePresenterImpl<ISociaHomelListView,ResponseBaseList<SocialBean>> implements ISocialHomeListPresenter {


    private LOAD_TYPE type;
    /**
     * A SocialModelImpl created with each presenter; list sends its requests through it with this
     * presenter as the callback.
     */
    ISocialModel socialModel = new SocialModelImpl();
    public SocialHomeListPresenterImpl(ISociaHomelListView mView) {
        super(mView);
        setShowProgress(false);
    }

    @Override
    public void requestSuccess(ResponseBaseList<SocialBean> data) {
        if(data.isSuccess()){
            mView.renderList(data.getDatas(),type);
        }else if(data.getCode() == 2){
            mView.nodata(LoadErroStatus.LOAD_END,type);
        }else {
            mView.nodata(LoadErroStatus.ORTHER,type);
            mView.toast(data.getMessage());
        }
        // Runs for every outcome, so the view's loading state ends once a reply arrives.
        mView.stopLoad(type);
    }

    @Override
    public void list(Res res, LOAD_TYPE type) {
        // page_size is sent as the string "20". The paging math below assumes the same size,
        // Const._REQUEST_CONNT.
        res.put("page_size","20");
        res.put("community_id", PrefUtils.getLocationid());
        int flag = mView.getData().size() % Const._REQUEST_CONNT;
        if (flag != 0 && LOAD_TYPE.NEXT == type) {
            // No request is made on this path, so stopLoad is called here directly.
            mView.nodata(LoadErroStatus.LOAD_END,type);
            mView.stopLoad(type);
        } else {
            if (LOAD_TYPE.NEXT == type) {
                // The next page number comes from the held items: with 40 items and a page size of
                // 20, page 3 is requested.
                res.put("page_number", mView.getData().size() / Const._REQUEST_CONNT + 1);
            } else {
                res.put("page_number", 1);
            }
            this.type = type;
            // The subscription is kept in the base class field mSubscription.
            mSubscription = socialModel.socialList(res.getBody(),this);
        }
    }

    /**
     * Overrides the base pre-request hook with a no-op.
     */
    @Override
    public void beforeRequest() {

    }

}
