/*
 * Loads pages of activities into a list view. list uses the number of items the view already holds
 * to decide whether another page can exist, then sets page_number, stores the load type and starts
 * the model request. requestSuccess later reads that stored type to tell the view how to render
 * and how to stop loading.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.IBaseListView;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.conf.LoadErroStatus;
import com.fenrovo.app.modules.social.model.ISocialActiveModel;
import com.fenrovo.app.modules.social.model.SocialActiviModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActiveListPresenter;

import java.util.Map;

public class SocialActiveListPresenterImpl extends BasePresenterImpl<IBaseListView<SocialActivieBean>,ResponseBaseList<SocialActivieBean>> implements ISocialActiveListPresenter {

    /**
     * Set just before each request and read by requestSuccess; a second list call made before the
     * first reply arrives overwrites it.
     */
    private LOAD_TYPE type;
    public SocialActiveListPresenterImpl(IBaseListView mView) {
        super(mView);
    }
    private ISocialActiveModel model = new SocialActiviModelImpl();
    @Override
    public void requestSuccess(ResponseBaseList<SocialActivieBean> data) {
        if(data.isSuccess()){
            mView.renderList(data.getDatas(),type);
        }else if(data.getCode() == 2){
            mView.nodata(LoadErroStatus.LOAD_END,type);
        }else {
            mView.nodata(LoadErroStatus.ORTHER,type);
            mView.toast(data.getMessage());
        }

        mView.stopLoad(type);
    }

    @Override
    public void list(Res data, LOAD_TYPE type) {
        Map<String,Object> params = data.getBody();
        // A non-zero remainder means the last page came back short, so no next page is requested.
        // For a page size of 20, 40 held items give page 3, while 35 items stop here.
        int flag = mView.getData().size() % Const._REQUEST_CONNT;
        if (flag != 0 && LOAD_TYPE.NEXT == type) {
            mView.toast("已加载全部数据");
            mView.nodata(LoadErroStatus.LOAD_END,type);
            mView.stopLoad(type);
        } else {
            if (LOAD_TYPE.NEXT == type) {
                params.put("page_number", mView.getData().size() / Const._REQUEST_CONNT + 1);
            } else {
                params.put("page_number", 1);
            }
            this.type = type;
            // The subscription is kept in the base class field mSubscription.
            mSubscription = model.list(params,this);
        }
    }
}
