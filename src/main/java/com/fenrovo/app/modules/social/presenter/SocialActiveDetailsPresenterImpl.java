/*
 * Shows one activity's details and lets the user join it. show asks the activity model for the
 * activity in the stored community. requestSuccess renders the first returned item plus at most
 * SHOW_COUNT_USER_JOIN enrolled users. join posts through its own callback, so join replies never
 * pass through the class-level requestSuccess.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.bean.SocialActivieDetails;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.social.model.ISocialActiveModel;
import com.fenrovo.app.modules.social.model.SocialActiviModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActiveDetailsPresenter;
import com.fenrovo.app.modules.social.view.ISocialActiveDetailsView;

public class SocialActiveDetailsPresenterImpl extends BasePresenterImpl<ISocialActiveDetailsView, ResponseBaseList<SocialActivieDetails>> implements ISocialActiveDetailsPresenter {
    public SocialActiveDetailsPresenterImpl(ISocialActiveDetailsView mView) {
        super(mView);
    }

    /**
     * Cap on the enrolled users passed to the view; longer lists are cut to this many.
     */
    private static final int SHOW_COUNT_USER_JOIN = 16;
    ISocialActiveModel model = new SocialActiviModelImpl();

    @Override
    public void requestSuccess(ResponseBaseList<SocialActivieDetails> data) {
        if(data.isSuccess()){
            // A success reply must contain at least one item, since only index 0 is read and
            // get(0) fails on an empty list.
            mView.renderDetatils(data.getDatas().get(0));
            // With 20 enrollees the view gets the first 16, as a subList view over the same list.
            // With 16 or fewer it gets the list as returned.
            if(VerifyUtil.isNotNullArray(data.getDatas().get(0).getActivity_enroll()) && data.getDatas().get(0).getActivity_enroll().size()>SHOW_COUNT_USER_JOIN){
                mView.readerJoinUserList(data.getDatas().get(0).getActivity_enroll().subList(0,SHOW_COUNT_USER_JOIN));
            }else {
                mView.readerJoinUserList(data.getDatas().get(0).getActivity_enroll());
            }

        }else {
            mView.toast(data.getMessage());
        }
    }

    @Override
    public void show(String id) {
        // The community id comes from PrefUtils.getLocationid(), and paging is fixed at the first
        // page of 20.
        Res resquest = new Res().put("community_id", PrefUtils.getLocationid()).put("activity_id",id)
                .put("page_size", 20).put("page_number", 1);
        model.socialActiveInfo(resquest.getBody(),this);
    }

    @Override
    public void join(Res res) {
        // The caller builds the Res. Only a successful reply calls joinSucess; a failure shows its
        // message.
        model.join(res.getBody(), new RequestCallback2<ResponseBase>(mView) {
            @Override
            public void requestSuccess(ResponseBase data) {
            if(data.isSuccess()){
                mView.joinSucess();
            }else {
                mView.toast(data.getMessage());
            }
            }
        });
    }
}
