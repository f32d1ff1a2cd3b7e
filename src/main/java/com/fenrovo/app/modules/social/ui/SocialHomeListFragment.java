/*
 * Shows a list of community posts, either one user's posts (when created with a uid) or all posts
 * of a given post_type. Creation arguments decide both the request filter sent through getparams
 * and whether the toolbar is hidden. Row clicks arrive as EventBus events while the fragment is
 * resumed. Liking and deleting go through the action presenter, whose sucess and delteSucess
 * callbacks update the shared datas list and the adapter. A newly published post arrives as a
 * sticky event and is put at the top of the list.
 */
package com.fenrovo.app.modules.social.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.PostEvent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseListFragment;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.event.SocialClickEvent;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.social.presenter.SocialActionPresenterImpl;
import com.fenrovo.app.modules.social.presenter.SocialHomeListPresenterImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActionPresenter;
import com.fenrovo.app.modules.social.presenter.interf.ISocialHomeListPresenter;
import com.fenrovo.app.modules.social.ui.adp.SocialAdapter;
import com.fenrovo.app.modules.social.view.ISociaHomelListView;
import com.fenrovo.app.modules.social.view.ISocialActionView;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区帖子，包括活动，用户主页
 */

public class SocialHomeListFragment extends BaseListFragment<ISocialHomeListPresenter, SocialBean> implements View.OnClickListener, ISociaHomelListView, ISocialActionView {
    /**
     * Created lazily in getAdapter; sucess, delteSucess and onEventPostSucess assume it already
     * exists.
     */
    SocialAdapter adapter;
    protected TextView headTitle;
    private String uid;
    /**
     * Stays 1 only when no arguments were given. instanceInUser sets no post_type, so
     * Bundle.getInt yields 0 for user lists.
     */
    private int post_type = 1;
    private ISocialActionPresenter actionPresenter;
    protected TextView btnAction;
    protected ImageView btnSend;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            post_type = getArguments().getInt("post_type");
        }
    }

    public static SocialHomeListFragment instanceInUser(String uid) {
        SocialHomeListFragment fg = new SocialHomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fg.setArguments(bundle);
        return fg;
    }

    public static SocialHomeListFragment instanceSocial(int post_type) {
        SocialHomeListFragment fg = new SocialHomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("post_type", post_type);
        fg.setArguments(bundle);
        return fg;
    }

    @Nullable
    @Override
    protected void init(View view) {
        initView(view);
        mPresenter = new SocialHomeListPresenterImpl(this);
        actionPresenter = new SocialActionPresenterImpl(this);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.frgment_social_list;
    }


    private void initView(View rootView) {
        headTitle = (TextView) rootView.findViewById(R.id.head_title);
        headTitle.setText("社区动态");
        btnAction = (TextView) rootView.findViewById(R.id.btnAction);
        btnAction.setOnClickListener(this);
        btnSend = (ImageView) rootView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        // User pages and post_type 2 lists hide this fragment's own toolbar, so the page title and
        // post buttons are not shown there.
        if (!TextUtils.isEmpty(uid) || post_type == 2) {
            rootView.findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        //点击发帖
        if (view.getId() == R.id.btnAction) {
            startActivity(new Intent(getActivity(), SocialActiveActivity.class));
        } else if (view.getId() == R.id.btnSend)
            startActivity(new Intent(getActivity(), SocialPostActivity.class));
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The third argument is true only for a single user's list. The adapter wraps the same
        // datas list that the callbacks below change.
        return adapter == null ? (adapter = new SocialAdapter(getActivity(), datas, !TextUtils.isEmpty(uid))) : adapter;
    }

    @Override
    public Res getparams() {
        Res res = new Res();
        // The uid filter takes priority. For example, instanceInUser("42") sends post_inuser=42,
        // while instanceSocial(2) sends post_type=2.
        if (!TextUtils.isEmpty(uid)) {
            res.put("post_inuser", uid);
        } else {
            res.put("post_type", post_type);
        }
        return res;
    }

    @Override
    protected int getDivider() {
        return R.dimen.dp_10;
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("onResume");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.e("onPause");
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void sucess(SocialBean socialBean) {
        // The bean is the list element itself, so its count is raised in place, and its row is
        // found again by indexOf to redraw only that item.
        socialBean.setPost_agree_num(socialBean.getPost_agree_num() + 1);
        adapter.notifyItemChanged(datas.indexOf(socialBean));
    }

    @Override
    public void delteSucess(SocialBean socialBean) {
        // The bean must still be in datas; the index is taken before removal so the adapter is
        // told the exact removed position.
        int index = datas.indexOf(socialBean);
        datas.remove(index);
        adapter.notifyItemRemoved(index);
    }

    /**
     * Sticky delivery lets a post published while this fragment was paused arrive when it
     * registers again in onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPostSucess(PostEvent event) {
        // Removing the sticky event keeps it from being inserted again at the next register.
        EventBus.getDefault().removeStickyEvent(event);
        datas.add(0, event.bean);
        adapter.notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventItemClick(final SocialClickEvent eventBean) {
        if (eventBean.getId() == R.id.viewMain || eventBean.getId() == R.id.textContent) {
            // Hosts are compared by simple class name; inside the comment screen, tapping the post
            // does not open a second copy of it.
            if (!getActivity().getClass().getSimpleName().equals(SocialCommentListActivity.class.getSimpleName())) {
                IntentUtils.startSocialCommentList(getActivity(), eventBean.getBean());
            }
        } else if (eventBean.getId() == R.id.btnZan) {
            if (User.isLogin())
                actionPresenter.agreePost(eventBean.getBean());
            else
                IntentUtils.login(getActivity());
        } else if (eventBean.getId() == R.id.userAvatar) {
            IntentUtils.showUserCenter(getActivity(), eventBean.getBean().getPost_inuser_headicon(), eventBean.getBean().getPost_inuser_name(), eventBean.getBean().getPost_inuser());
        } else if (eventBean.getId() == R.id.btnDelete) {
            // Deletion only runs after the user confirms; the dialog is dismissed after the
            // request is started.
            showMsgDialog("提示", "是否要删除该内容", "确定", "取消", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    actionPresenter.delete(eventBean.getBean());
                    sweetAlertDialog.dismiss();
                }
            });
        }
    }
}
