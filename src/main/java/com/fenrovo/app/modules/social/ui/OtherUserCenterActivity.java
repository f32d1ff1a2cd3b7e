/*
 * Shows another user's profile as a list. The user id and area id come from the intent extras and
 * are handed to the presenter. Its callback renderUserCenter fills the RecyclerView with an
 * OtherDataAdapter over the returned data. initView must run before init, because init reads uid
 * and areaId, which initView sets.
 */
package com.fenrovo.app.modules.social.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.conf.Key_Value;
import com.fenrovo.app.modules.social.presenter.OtherUserCenterPresenterImpl;
import com.fenrovo.app.modules.social.presenter.interf.IOtherUserCenterPresenter;
import com.fenrovo.app.modules.social.ui.adp.OtherDataAdapter;
import com.fenrovo.app.modules.social.view.IOtherUserCenterView;

public class OtherUserCenterActivity extends BaseActivity<IOtherUserCenterPresenter> implements IOtherUserCenterView {
    protected TextView textTitle;
    protected Toolbar toolbar;
    protected RecyclerView userCenterList;
    protected String uid;
    protected String areaId;

    private Bundle userBundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_other_user_center);
        initView();
        init();
    }

    private void init() {
        mPresenter=new OtherUserCenterPresenterImpl(this);
        mPresenter.findUserInfo(uid,areaId);
    }

    private void initView() {
        uid=getIntent().getStringExtra(Key_Value.OtherUserCenterActivity.userid);
        areaId=getIntent().getStringExtra(Key_Value.OtherUserCenterActivity.areaId);
        // The whole extras bundle is kept so renderUserCenter can override the name and head image
        // with values passed by the caller.
        userBundle=getIntent().getExtras();
        textTitle = (TextView) findViewById(R.id.text_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userCenterList = (RecyclerView) findViewById(R.id.userCenterList);
        renderDraw();
        userCenterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The title is a fixed string and does not depend on the loaded user.
        textTitle.setText("个人信息");
    }
    @Override
    public void renderUserCenter(UserCenterData data) {
        // getExtras is null only when the intent has no extras. Otherwise the name and head image
        // from the extras replace those in the first entry, which must be a UserInfo for the cast
        // to succeed. A missing key yields null, which then overwrites the loaded value.
        if (userBundle!=null){
            UserCenterData.UserInfo userinfo= (UserCenterData.UserInfo) data.get(0);
            userinfo.setUsername(userBundle.getString(Key_Value.OtherUserCenterActivity.username));
            userinfo.setImageurl(userBundle.getString(Key_Value.OtherUserCenterActivity.headimgUrl));
        }
        // Each call installs a new adapter over the given data.
        userCenterList.setAdapter(new OtherDataAdapter(getActivity(),data));
    }
    private void renderDraw() {
    }
}
