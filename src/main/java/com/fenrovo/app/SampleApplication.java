package com.fenrovo.app;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * optional, you can just use TinkerApplication
 * <p>
 * you can override more methods, to fit more cases
 * <p>
 */
public class SampleApplication extends TinkerApplication {

    /**
     * App is passed by class name, and the Tinker base creates it through Tinker's loader.
     */
    public SampleApplication() {

         super(7, "com.fenrovo.app.App",
         "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
