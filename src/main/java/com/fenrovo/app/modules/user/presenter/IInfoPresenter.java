/*
 * Profile update contract: one overload uploads an avatar file and the other sends a map of
 * fields.
 */
package com.fenrovo.app.modules.user.presenter;

import java.io.File;
import java.util.Map;

public interface IInfoPresenter {

    public void update(File file);
    public void update(Map<String,Object> map);
}
