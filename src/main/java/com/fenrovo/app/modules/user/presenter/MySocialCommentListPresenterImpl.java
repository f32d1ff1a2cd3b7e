/*
 * Pages through the user's social comments and sends single comments through rendComment. list
 * works out the page number from the size of the view's data, saves the load type in a field and
 * sends the body of the params to the social model. requestSuccess uses that saved type to render
 * the list, stop loading or report the end of the data, and calls stop in every case. rendComment
 * sends the comment id with the current user id and passes the same comment back to the view on
 * success.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.conf.LoadErroStatus;
import com.fenrovo.app.modules.social.model.ISocialModel;
import com.fenrovo.app.modules.social.model.SocialModelImpl;
import com.fenrovo.app.modules.user.view.IMySocialCommentListView;

import java.util.HashMap;
import java.util.Map;

public class MySocialCommentListPresenterImpl extends BasePresenterImpl<IMySocialCommentListView,ResponseBaseList<CommentContent>> implements IMySocialCommentListPresenter {

    /**
     * Written by list and read by requestSuccess; a second list call made before the reply arrives
     * overwrites it.
     */
    private LOAD_TYPE type;
    ISocialModel socialModel=new SocialModelImpl();
    public MySocialCommentListPresenterImpl(IMySocialCommentListView view) {
        super(view);
    }
    @Override
    public void requestSuccess(ResponseBaseList<CommentContent> data) {
        if (data.isSuccess()){
            mView.renderList(data.getDatas(),type);
            mView.stopLoad(type);// 操作View（成功时）
        }else {
            // Code 2 marks the end of the data. On a refresh, the returned list is rendered and
            // the empty view is shown; for any load type, LOAD_END is reported. Other codes report
            // ORTHER and show the server message.
            if (data.getCode()==2){
                if (type==LOAD_TYPE.REFRESH){
                    mView.renderList(data.getDatas(),type);
                    mView.showErroView("暂无数据");
                }
                mView.nodata(LoadErroStatus.LOAD_END,type);
            }else {
                mView.nodata(LoadErroStatus.ORTHER,type);
                mView.toast(data.getMessage());
            }

        }
        // Runs after both success and failure.
        mView.stop();
    }

    @Override
    public void list(Res params, LOAD_TYPE load_type) {
        // The page size is written into the caller's Res before the check, so it is set even when
        // no request follows.
        params.put("page_size",Const._REQUEST_CONNT);
        // Worked example with a page size of 10: 30 items gives a remainder of 0, so page 30/10+1
        // = 4 is requested. 35 items reports LOAD_END without a request. A list whose size is an
        // exact multiple still asks for one more page and relies on a code 2 reply to end paging.
        int flag=mView.getData().size()%Const._REQUEST_CONNT;
        if (flag!=0&&LOAD_TYPE.NEXT==load_type){
           mView.nodata(LoadErroStatus.LOAD_END,load_type);
        }else {
            if (LOAD_TYPE.NEXT==load_type){
                params.put("page_number",mView.getData().size()/Const._REQUEST_CONNT+1);
            }else {
                params.put("page_number",1);
            }
            this.type=load_type;
            socialModel.socialCommentList(params.getBody(),this);
        }
    }

    @Override
    public void rendComment(final CommentContent commentContent) {
        // A fresh map, separate from the params used by list.
        Map<String,Object> params=new HashMap<>();
        params.put("post_comment_id",commentContent.getPost_comment_id());
        params.put("post_comment_readuser", User.getUid());
        // commentContent is final so that the inner callback can hand the same object to
        // rendSucesss.
        socialModel.readPostComment(params, new RequestCallback2<ResponseBase>(mView) {
            @Override
            public void requestSuccess(ResponseBase data) {
                if (data.isSuccess()){
                    mView.rendSucesss(commentContent);
                }else {
                    mView.toast(data.getMessage());
                }
            }
        });
    }
}
