/*
 * A class with one private Boolean field and no methods or accessors.
 */
package com.fenrovo.app.modules.user.presenter;

public class ILoginPrenter {
    private  Boolean isSucceed;
}
