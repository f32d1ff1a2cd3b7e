/*
 * Contract for looking up patch files by type, with each result reported as a File through a
 * RequestCallback.
 */
package com.fenrovo.app.modules.other.model;

import com.fenrovo.app.common.base.RequestCallback;

import java.io.File;

public interface IBugFixModel {
    void queryFix(RequestCallback<File> back, int type);

    void FixClass(RequestCallback<File> back);
}
