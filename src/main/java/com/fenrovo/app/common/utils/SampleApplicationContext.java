/*
 * Holds an Application and a Context in public static fields, null until assigned.
 */
package com.fenrovo.app.common.utils;

import android.app.Application;
import android.content.Context;

public class SampleApplicationContext {
    public static Application application = null;
    public static Context context = null;
}
