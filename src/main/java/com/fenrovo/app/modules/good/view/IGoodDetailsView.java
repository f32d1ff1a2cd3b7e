/*
 * View contract that receives the loaded details object for one good.
 */
package com.fenrovo.app.modules.good.view;

import com.fenrovo.app.bean.GoodDetails;
import com.fenrovo.app.common.base.BaseView;

/**
 * 文件的描述：商品详情
 */
public interface IGoodDetailsView extends BaseView {

    void initData(GoodDetails goodDetails);
}
