/*
 * Runs the phone login and sign-up screens. Each action reads the phone number, code and password
 * from LoginView, checks them, and calls a new LoginModelImpl. A successful login or sign-up
 * stores the returned User through User.init before asking the view to open the main screen.
 * Failures hide progress and show the server message. A token passed earlier through setToken is
 * the state shared between calls: it is sent by sigin and makes getSiginAuthCode check the number
 * before choosing a code type.
 */
package com.fenrovo.app.modules.user.presenter;

import android.text.TextUtils;

import com.fenrovo.app.bean.Customer;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.conf.Events;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.user.model.CheckModelImpl;
import com.fenrovo.app.modules.user.model.LoginModelImpl;
import com.fenrovo.app.modules.user.view.LoginView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPrenterImpl extends BasePresenterImpl<LoginView, User>  {

    /**
     * The same view that is passed to super as mView; most methods here use this field rather than
     * mView.
     */
    private LoginView loginView;

    private User user;

    /**
     * Stays null until setToken is called; while it is null or empty, getSiginAuthCode skips the
     * number check, and sigin sends the token as it is.
     */
    private String token;

    private Customer customer;

    public void setToken(String token) {
        this.token = token;
    }
    CheckModelImpl checkModel ;
    public LoginPrenterImpl(LoginView loginView) {
        super(loginView);
        this.loginView = loginView;
        checkModel=new CheckModelImpl();
    }

    /**
     * An overload taking Customer, not the base override; it only stores the customer.
     */
    public void requestSuccess(Customer customer) {
        this.customer = customer;
    }
    public void authLogin(){
        // A null or empty phone or code stops here with a toast before any request is sent; the
        // phone format is checked next.
        if (loginView.getUserName() == null || loginView.getUserName().equals("") || loginView.getAuthCode() == null || loginView.getAuthCode().equals("")) {
            loginView.toast("手机号与密码不能为空");
            return;
        }
        if (!VerifyUtil.isMobileNO(loginView.getUserName())) {
            loginView.toast("请输入正确手机号");
            return;
        }
        // Progress is shown only after the checks pass, so an early return never leaves it
        // showing.
        loginView.showProgress();
       // Sends the phone and code with type 2; the password is not sent on this path.
       new LoginModelImpl().authLogin(new RequestCallback1<User>() {
           @Override
           public void requestSuccess(User data) {
               // The returned user is stored before navigation is requested.
               User.init(data);
               loginView.hideProgress();
               loginView.toMainActivity();
           }

           @Override
           public void requestError(String message) {
               // On failure the view is told through failure before progress is hidden and the
               // message is shown.
               loginView.failure();
               loginView.hideProgress();
               loginView.toast(message);
           }
       },loginView.getUserName(),loginView.getAuthCode(),2);

    }


    public void login() {
        if (loginView.getUserName() == null || loginView.getUserName().equals("") || loginView.getAuthCode() == null || loginView.getAuthCode().equals("")) {
            loginView.toast("手机号与密码不能为空");
            return;
        }
        if (!VerifyUtil.isMobileNO(loginView.getUserName())) {
            loginView.toast("请输入正确手机号");
            return;
        }
        loginView.showProgress();
        // Unlike authLogin, this call also sends the password, together with the phone, the code
        // and type 2.
        new LoginModelImpl().login(new RequestCallback1<User>() {
            @Override
            public void requestSuccess(User data) {
                User.init(data);
                loginView.hideProgress();
                loginView.toMainActivity();
            }

            @Override
            public void requestError(String message) {
                loginView.failure();
                loginView.hideProgress();
                loginView.toast(message);
            }
        },loginView.getUserName(),loginView.getAuthCode(),loginView.getPassword(),2);

    }

    public void getAuthCode() {
        if (loginView.getUserName() == null || loginView.getUserName().equals("")) {
            loginView.toast("手机号码不能为空");
            return;
        }
        if (!VerifyUtil.isMobileNO(loginView.getUserName())) {
            loginView.toast("请输入正确手机号");
            return;
        }
        // The timer starts before the request. Both success outcomes call stopTime, but
        // requestError only shows the toast.
        loginView.showTime();
        new LoginModelImpl().getAuthCode(new RequestCallback1<Boolean>() {
            @Override
            public void requestSuccess(Boolean data) {
                if (data){
                    loginView.toast("发送成功");
                    loginView.stopTime();
                }else {
                    loginView.toast("发送失败,请稍后重试");
                    loginView.stopTime();                }
            }

            @Override
            public void requestError(String message) {
                loginView.toast(message);
            }
        },loginView.getUserName(),2);

    }
    public void getSiginAuthCode() {
        if (loginView.getUserName() == null || loginView.getUserName().equals("")) {
            loginView.toast("手机号码不能为空");
            return;
        }
        if (!VerifyUtil.isMobileNO(loginView.getUserName())) {
            loginView.toast("请输入正确手机号");
            return;
        }
        // Worked cases: with a token set, an unsuccessful check reply sends type 12 and a
        // successful one sends type 5; with no token, type 1 is sent at once. The return stops the
        // type 1 path once the check has been started.
        if (!TextUtils.isEmpty(token)){
            // This check uses RequestCallback1 with no view attached, so the only outcome it
            // handles is success.
            checkModel.check(new RequestCallback1<ResponseBase<Map<String, String>>>() {
                @Override
                public void requestSuccess(ResponseBase<Map<String, String>> data) {
                    if (!data.isSuccess()){
                       sendCode(12);
                    }else {
                       sendCode(5);
                    }
                }
            },loginView.getUserName());
           return;
        }
        sendCode(1);
    }
    /**
     * Shared by getSiginAuthCode for every type. It has the same timer and toast handling as
     * getAuthCode, with the type supplied by the caller.
     */
    private void sendCode(int type){
        loginView.showTime();
        new LoginModelImpl().getAuthCode(new RequestCallback1<Boolean>() {
            @Override
            public void requestSuccess(Boolean data) {
                if (data){
                    loginView.toast("发送成功");
                    loginView.stopTime();
                }else {
                    loginView.toast("发送失败，请稍后重试");
                    loginView.stopTime();                }
            }

            @Override
            public void requestError(String message) {
                loginView.toast(message);
            }
        },loginView.getUserName(),type);
    }

    public void sigin() {
        if (loginView.getUserName() == null || loginView.getUserName().equals("") || loginView.getAuthCode() == null || loginView.getAuthCode().equals("")) {
            loginView.toast("手机号与验证码不能为空");
            return;
        }
        if (!VerifyUtil.isMobileNO(loginView.getUserName())) {
            loginView.toast("请输入正确手机号");
            return;
        }
        loginView.showProgress();
        // Sends the phone, code, password, current token and type 1.
        new LoginModelImpl().Sigin(new RequestCallback1<User>() {
            @Override
            public void requestSuccess(User data) {
                User.init(data);
                loginView.hideProgress();
                loginView.toMainActivity();
               // Only replies marked as a new user post REGISTER_SUCESS, and the event is posted
               // after toMainActivity has been called.
               if (data.isNewUser())
                EventBus.getDefault().post(Events.REGISTER_SUCESS);
            }

            @Override
            public void requestError(String message) {
                // Unlike login and authLogin, this failure path does not call failure on the view.
                loginView.hideProgress();
                loginView.toast(message);
            }
        },loginView.getUserName(),loginView.getAuthCode(),loginView.getPassword(),token,1);

    }


    /**
     * The base callback only navigates; each request method in this class uses its own anonymous
     * callback.
     */
    @Override
    public void requestSuccess(User data) {
      mView.toMainActivity();
    }
}
