/*
 * Asks the bug-fix model for a patch file in one of two modes. In the function-fix mode, it hands
 * the file's absolute path to Tinker to install as a patch. In the class-fix mode, it only logs
 * the file name. The lifecycle hooks do nothing, and isShow always returns false.
 */
package com.fenrovo.app.modules.other.presenter;

import com.fenrovo.app.App;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.modules.other.model.FixBugModelImpl;
import com.fenrovo.app.modules.other.model.IBugFixModel;
import com.socks.library.KLog;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

/**
 * 热更新方法类
 */
public class BugFixPresenterImpl implements IBugFixPresenter{
    /**
     * These mode codes are passed as the second argument of queryFix and select which kind of fix
     * the model fetches.
     */
    private final int fixFunc = 1;
    private final int fixClass = 2;
    IBugFixModel fixModel = new FixBugModelImpl();

    @Override
    public boolean isShow() {
        return false;
    }

    @Override
    public void onCreat() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 修复app bug
     */
    @Override
    public void checkFix() {
        fixModel.queryFix(new RequestCallback1<File>() {
            @Override
            public void requestSuccess(File data) {
                try {
                    // Tinker receives the absolute path of the delivered file. Any exception is
                    // printed, and the file name is still logged afterwards.
                    TinkerInstaller.onReceiveUpgradePatch(App.getContext(),data.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                KLog.e(data.getName());
            }
        },fixFunc);
    }

    /**
     * 修复app的class
     */
    @Override
    public void fixClass() {
        fixModel.queryFix(new RequestCallback1<File>() {
            @Override
            public void requestSuccess(File data) {
                KLog.e(data.getName());
            }
        },fixClass);
    }
}
