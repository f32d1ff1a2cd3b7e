/*
 * Loads a post and its paged comments. init fetches the post together with the first comment page
 * in one model call, renders the post, then feeds the comment part into requestSuccess as a normal
 * list reply. list fetches later pages the same way. The load type is kept in a field between the
 * request and the reply.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.conf.LoadErroStatus;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.social.model.ISocialModel;
import com.fenrovo.app.modules.social.model.SocialModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialCommentListPresenter;
import com.fenrovo.app.modules.social.view.ICommentListView;

import java.util.Map;

public class SocialCommentListPresenterImpl extends BasePresenterImpl<ICommentListView, ResponseBaseList<CommentContent>>
       implements  ISocialCommentListPresenter{
    public SocialCommentListPresenterImpl(ICommentListView mView) {
        super(mView);
    }

    private LOAD_TYPE type;
    ISocialModel socialModel = new SocialModelImpl();
    @Override
    public void requestSuccess(ResponseBaseList<CommentContent> data) {
        if(data.isSuccess()){
            mView.renderList(data.getDatas(),type);
        }else if(data.getCode() == 2){
            // On a refresh with no comments, a placeholder marked isEmpty is added so the view
            // renders an empty-state row. This needs getDatas() to return a non-null list that
            // accepts add.
            if(type == LOAD_TYPE.REFRESH){
                CommentContent content = new CommentContent();
                content.isEmpty = true;
                data.getDatas().add(content);
                mView.renderList(data.getDatas(),type);
            }
            mView.nodata(LoadErroStatus.LOAD_END,type);
        }else {
            mView.nodata(LoadErroStatus.ORTHER,type);
            mView.toast(data.getMessage());
        }
        mView.stop(type);
    }

    @Override
    public void list(Map<String, Object> params, LOAD_TYPE type) {
        // page_size and the page math below both use Const._REQUEST_CONNT, so page numbers neither
        // skip nor repeat.
        params.put("page_size", Const._REQUEST_CONNT);
        // A short last page, such as 35 items for a page size of 20, ends paging without making a
        // request.
        int flag = mView.getData().size() % Const._REQUEST_CONNT;
        if (flag != 0 && LOAD_TYPE.NEXT == type) {
            mView.nodata(LoadErroStatus.LOAD_END,type);
            mView.stop(type);
        } else {
            if (LOAD_TYPE.NEXT == type) {
                params.put("page_number", mView.getData().size() / Const._REQUEST_CONNT + 1);
            } else {
                params.put("page_number", 1);
            }
            this.type = type;
            socialModel.socialCommentList(params, this);
        }
    }

    @Override
    public void init(final Map<String, Object> params, LOAD_TYPE type) {
        params.put("page_size", Const._REQUEST_CONNT);
        params.put("page_number", 1);
        // Stored before the request, so the requestSuccess call inside the callback uses this load
        // type.
        this.type = type;
        socialModel.initCommentWithPost(params, new RequestCallback2<ResponseBase<Map<String,Object>>>(mView) {
            @Override
            public void requestSuccess(ResponseBase<Map<String, Object>> data) {
                //初始化加载
                Map<String,Object> resp = data.getData();
                // The reply map holds the post list and the comment list under two keys. Both
                // values are cast, so they must be ResponseBaseList objects.
                ResponseBaseList<SocialBean> socialBeanResponseBaseList = (ResponseBaseList<SocialBean>) resp.get("文章");
                // With no post data, the view is told the post was not found and the comments are
                // not rendered.
                if(!VerifyUtil.isNotNullArray(socialBeanResponseBaseList.getDatas())){
                    mView.noFindPost();
                }else {
                    ResponseBaseList<CommentContent> commentContentResponseBaseList = (ResponseBaseList<CommentContent>) resp.get("评论列表");
                    if(socialBeanResponseBaseList.isSuccess() && VerifyUtil.isNotNullArray(socialBeanResponseBaseList.getDatas())){
                        mView.renderPost(socialBeanResponseBaseList.getDatas().get(0));
                    }
                    // Reusing the class-level handler gives the comments the same success, code 2
                    // and failure handling as list replies, including the stop call.
                    SocialCommentListPresenterImpl.this.requestSuccess(commentContentResponseBaseList);
                }
            }
        });
    }
}
