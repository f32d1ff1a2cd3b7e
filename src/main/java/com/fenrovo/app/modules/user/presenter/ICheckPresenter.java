/*
 * Contract for the presenter that validates a phone number and starts the account check.
 */
package com.fenrovo.app.modules.user.presenter;

public interface ICheckPresenter {
    void check(String phone);

}
