/*
 * Screen showing a grid of activity classes above a list of activities. onCreate binds the views
 * and then init asks the presenter for the class list, whose result arrives in render. init also
 * attaches an ActivieListFragment built with class argument "1" to the content container. initView
 * then binds the same views again, together with the app bar.
 */
package com.fenrovo.app.modules.social.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialActivieClassBean;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.conf.LoadErroStatus;
import com.fenrovo.app.modules.social.presenter.SocialActiveClassPresenterImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActiveClassPresenter;
import com.fenrovo.app.modules.social.ui.adp.ActiveClassAdapter;
import com.fenrovo.app.modules.social.view.ISocialActiveClassView;
import com.fenrovo.app.view.list.NoScrollGridView;

import java.util.List;

public class SocialActiveActivity extends BaseActivity<ISocialActiveClassPresenter> implements ISocialActiveClassView {
    private FrameLayout content;
    private TextView texttitle;
    private Toolbar toolbar;
    protected AppBarLayout appBar;
    protected TextView textTitle;
    private  NoScrollGridView gridActiveList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_social_active);
        content=(FrameLayout)findViewById(R.id.content);
        gridActiveList=(NoScrollGridView)findViewById(R.id.gridActiveList);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        texttitle=(TextView)findViewById(R.id.text_title);
        init();
        initView();
    }

    private void init() {
        mPresenter=new SocialActiveClassPresenterImpl(this);
        mPresenter.list();
        // The check keeps a second list fragment from being added when the activity is recreated
        // and the fragment manager has already restored the one in the content container.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(
                    R.id.content,ActivieListFragment.newInstance("1")
            ).commit();
        }
    }

    @Override
    public void render(List<SocialActivieClassBean> data) {
        // Each render replaces the grid adapter with a new one over the given class list.
        gridActiveList.setAdapter(new ActiveClassAdapter(getActivity(),0,data));
    }

    @Override
    public void noClassData(LoadErroStatus status) {

    }
    private void initView() {
        textTitle = (TextView) findViewById(R.id.text_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        gridActiveList = (NoScrollGridView) findViewById(R.id.gridActiveList);
        appBar = (AppBarLayout) findViewById(R.id.appBar);
        content = (FrameLayout) findViewById(R.id.content);
    }
}
