package com.fenrovo.app.modules.other.presenter;

import com.fenrovo.app.common.base.BasePresenter;

/**
 * 热更新
 */
public interface IBugFixPresenter extends BasePresenter{

    /**
     * 修复app bug
     */
    public void checkFix();

    /**
     * 修复app的class
     */
    public void fixClass();
}
