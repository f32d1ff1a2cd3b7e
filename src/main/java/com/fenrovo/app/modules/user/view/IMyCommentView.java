/*
 * Callbacks for a screen listing order reviews: the presenter delivers batches with a load type,
 * toggles the loading indicator, and reads the current count.
 */
package com.fenrovo.app.modules.user.view;

import com.fenrovo.app.bean.EstimateOrder;
import com.fenrovo.app.common.base.BaseView;
import com.fenrovo.app.common.conf.LOAD_TYPE;

import java.util.List;

public interface IMyCommentView extends BaseView{
    public void load(List<EstimateOrder> orders, LOAD_TYPE isMore);

    /**
     * 显示loading框
     * @param show
     */
    void isload(boolean show);

    /**
     * 返回当前顾客的条数等于0显示没有评论
     * @return
     */
    public int getCount();

}
