/*
 * Presenter contract for submitting an after-sales request built from form fields and a list of
 * image file paths.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.common.base.BasePresenter;

import java.util.List;
import java.util.Map;

public interface ISalesServicefoGoodPresenter extends BasePresenter {
    void commint(Map<String, Object> params, List<String> filepaht);
}
