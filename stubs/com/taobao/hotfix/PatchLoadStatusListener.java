// Stand-in for the hot-fix query SDK: listener told the outcome of a patch query.
package com.taobao.hotfix;

public interface PatchLoadStatusListener {
    void onload(int mode, int code, String info, int handlePatchVersion);
}
