/*
 * View contract for a red packet list: renderList shows fetched items, and notRedListData reports
 * that there are none.
 */
package com.fenrovo.app.modules.redpackets.view;

import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

/**
 * 类功能说明 红包列表view
 */
public interface IRedPackListView extends BaseView {
    void notRedListData();

    void renderList(List<RedInfo> datas);
}
