/*
 * Shows one post with its paged comment list, and lets the user like the post, like a comment or
 * reply to it. The post comes from the launching intent either as a full bean or as an id. With
 * the bean, the adapter, bottom bar and first comment page are set up at once. With only an id,
 * the presenter is asked to load everything. The presenter reports back through renderPost,
 * renderList, nodata and stop. Scrolling to the end and pull-to-refresh reuse the same params map.
 * Comment-row clicks arrive over EventBus only while the screen is resumed.
 */
package com.fenrovo.app.modules.social.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cundong.loading.LoadingFooter;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.utils.RecyclerViewStateUtils;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.Key_Value;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.conf.LoadErroStatus;
import com.fenrovo.app.common.event.SocialCommentClickEvent;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.modules.social.presenter.SocialActionPresenterImpl;
import com.fenrovo.app.modules.social.presenter.SocialCommentListPresenterImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActionPresenter;
import com.fenrovo.app.modules.social.presenter.interf.ISocialCommentListPresenter;
import com.fenrovo.app.modules.social.ui.adp.CommentAdapter;
import com.fenrovo.app.modules.social.ui.adp.TopicAdapter;
import com.fenrovo.app.modules.social.view.ICommentListView;
import com.fenrovo.app.modules.social.view.ISocialActionView;
import com.fenrovo.app.modules.social.view.ISocialCommentActionView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1.显示帖子，2.显示评论
 */

public class SocialCommentListActivity extends BaseActivity<ISocialCommentListPresenter> implements ICommentListView, ISocialActionView, ISocialCommentActionView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private String postId;
    protected LinearLayout btnZan;
    protected ImageView imageZan;
    protected TextView textZanNub;
    protected LinearLayout bottomLayoutTools;
    /**
     * Shared request arguments. post_id (and community_id on the id path) is set once in init,
     * then reused unchanged for refresh, next-page and post-comment reloads.
     */
    protected Map<String, Object> params = new HashMap<>();
    protected RecyclerView socialList;
    protected List<CommentContent> commentContentList = new ArrayList<>();
    protected TextView headTitle;
    private ISocialActionPresenter actionPresenter;
    private SwipeRefreshLayout swipeRefres;
    /**
     * Whether another comment page may be requested. renderList sets it back to true, and nodata
     * clears it when the server reports LOAD_END.
     */
    private boolean isload = true;
    protected SocialBean socialBean;
    /**
     * The inner list adapter, built lazily by getAdapter. The RecyclerView holds the header/footer
     * wrapper around it, not this object.
     */
    protected RecyclerView.Adapter adapter;
    protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    protected ViewStub viewStubTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before init, because initView's checkAction reads postId and
        // socialBean from the intent, and init branches on them.
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_social_comment_list);
        initView();
        init();
    }

    private void init() {
        mPresenter = new SocialCommentListPresenterImpl(this);
        actionPresenter = new SocialActionPresenterImpl(this, this);
        // With no id extra, the parcelable bean must be present, since its post_id, post_type and
        // agree count are read right away.
        if (TextUtils.isEmpty(postId)) {
            params.put("post_id", socialBean.getPost_id());
            // Called before renderPost so the RecyclerView has its wrapped adapter before the
            // first list result arrives.
            getAdapter();
            renderPost(socialBean);
            mPresenter.list(params, LOAD_TYPE.REFRESH);
        } else {
            params.put("post_id", postId);
            params.put("community_id", PrefUtils.getLocationid());
            // On this path no adapter or bottom bar is created here; socialBean stays as read from
            // the intent until renderPost replaces it.
            mPresenter.init(params, LOAD_TYPE.REFRESH);
        }
    }

    private void initView() {
        setToolBarTitle("内容详情");
        headTitle = (TextView) findViewById(R.id.head_title);
        socialList = (RecyclerView) findViewById(R.id.socialList);
        swipeRefres = (SwipeRefreshLayout) findViewById(R.id.swipeRefres);
        viewStubTools = (ViewStub) findViewById(R.id.viewStubTools);
        socialList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Color.parseColor("#eeeeee"))
                        .sizeResId(R.dimen.divider)
                        .build());
        socialList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefres.setOnRefreshListener(this);
        // Reads the intent extras now, so postId and socialBean are filled before onCreate calls
        // init.
        checkAction();
        socialList.addOnScrollListener(new ScrollListener());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    protected void initBottomTools(View view) {
        btnZan = (LinearLayout) view.findViewById(R.id.btnZan);
        bottomLayoutTools = (LinearLayout) view.findViewById(R.id.bottomLayoutTools);
        bottomLayoutTools.setOnClickListener(this);
        imageZan = (ImageView) view.findViewById(R.id.imageZan);
        textZanNub = (TextView) view.findViewById(R.id.textZanNub);
        btnZan.setOnClickListener(this);
        // Shows the count stored in the bean. A successful like updates this text in sucess, not
        // the bean.
        textZanNub.setText(String.valueOf(socialBean.getPost_agree_num()));
    }

    protected int getToolbsView(int type) {
        // The type argument is ignored; the layout depends only on whether the post is a topic.
        return !isTopic() ? R.layout.include_social_tools_layout : R.layout.include_topic_tools_layout;
    }

    protected void initBottom(int type) {
        viewStubTools.setLayoutResource(getToolbsView(type));
        // A ViewStub can be inflated only once, so this path and initBottomTools run at most once
        // per activity instance.
        View view = viewStubTools.inflate();
        initBottomTools(view);
    }

    private void checkAction() {
        postId = getIntent().getStringExtra("帖子id");
        socialBean = getIntent().getParcelableExtra(Key_Value.SocialCommentListActivey.post);
    }

    private class ScrollListener extends EndlessRecyclerOnScrollListener {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(socialList);
            // Skips the request while a page is already in flight, so repeated end-of-list scrolls
            // do not send duplicate NEXT requests.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            if (isload) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), socialList, Const._REQUEST_CONNT, LoadingFooter.State.Loading, null);
                mPresenter.list(params, LOAD_TYPE.NEXT);
            } else {
                // After LOAD_END no request is sent; the footer just switches to its end state.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), socialList, Const._REQUEST_CONNT, LoadingFooter.State.TheEnd, null);
            }
        }
    }

    @Override
    public void stop(LOAD_TYPE type) {
        // Only the pull-to-refresh spinner is stopped here. For next-page loads, the footer is
        // reset in renderList or nodata instead.
        if (type == LOAD_TYPE.REFRESH)
            swipeRefres.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is limited to the resumed state, so comment clicks are handled only by the
        // activity in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentRelyClick(SocialCommentClickEvent event) {
        if (!User.isLogin()) {
            IntentUtils.login(getActivity());
        } else {
            // The avatar opens the user's page. Any other view sending this event is cast to
            // TextView, and its label picks the action.
            if (event.getV().getId() == R.id.imgCommethead) {
                IntentUtils.showUserCenter(getActivity(), event.getCon().getPost_inuser_headicon(), event.getCon().getPost_inuser_name(), event.getCon().getPost_comment_inuser());
            } else {
                // A view labelled "回复" opens the reply screen with the comment id and its parent
                // id; any other label likes the comment.
                if ("回复".equals(((TextView) event.getV()).getText()))
                    IntentUtils.startSocialComment(getActivity(), socialBean, event.getCon().getPost_comment_id(), event.getCon().getPost_comment_parent_id());
                else
                    actionPresenter.agreeComment(socialBean, event.getCon());
            }
        }
    }

    /**
     * 自定义事件
     */
    protected void startComment(SocialCommentClickEvent event) {

    }

    @Override
    public List<CommentContent> getData() {
        return commentContentList;
    }

    @Override
    public void noFindPost() {
        toast("原帖已被删除...");
        finish();
    }

    @Override
    public void renderList(List<CommentContent> data, LOAD_TYPE type) {
        // Any delivered page, even a short one, re-enables paging; only nodata with LOAD_END stops
        // it.
        isload = true;
        if (type == LOAD_TYPE.REFRESH) {
            commentContentList.clear();
            commentContentList.addAll(data);
            getAdapter().notifyDataSetChanged();
        } else {
            // Appends at the old end. For example, with 20 comments and 10 new ones, items 20 to
            // 29 are reported inserted, and the footer leaves its Loading state.
            int star = commentContentList.size();
            commentContentList.addAll(data);
            getAdapter().notifyItemRangeInserted(star, data.size());
            RecyclerViewStateUtils.setFooterViewState(socialList, LoadingFooter.State.Normal);
        }
    }

    @Override
    public void renderPost(SocialBean bean) {
        this.socialBean = bean;
        // The fallback type 1 does not affect the bottom layout, because getToolbsView ignores the
        // argument.
        initBottom(socialBean != null ? socialBean.getType() : 1);
    }

    @Override
    public void nodata(LoadErroStatus status, LOAD_TYPE type) {
        if (type == LOAD_TYPE.REFRESH) {
            // On refresh, LOAD_END means the first page was the last one, so scrolling will only
            // show the end footer.
            if (status == LoadErroStatus.LOAD_END) {
                isload = false;
            } else {
                isload = true;
            }
        } else if (type == LOAD_TYPE.NEXT) {
            if (LoadErroStatus.LOAD_END == status) {
                isload = false;
            }
            // Resets the footer from Loading even when no data came, so a later scroll can either
            // retry or show the end state.
            RecyclerViewStateUtils.setFooterViewState(socialList, LoadingFooter.State.Normal);
        }
    }

    @Override
    public void onRefresh() {
        // Without a post bean there is nothing to reload yet, so the spinner is cancelled at once.
        if (socialBean == null) {
            swipeRefres.setRefreshing(false);
            return;
        }
        mPresenter.list(params, LOAD_TYPE.REFRESH);
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin()) {
            IntentUtils.login(getActivity());
        } else {
            if (view.getId() == R.id.bottomLayoutTools) {
                IntentUtils.startSocialComment(getActivity(), socialBean, null, null);
            } else if (view.getId() == R.id.btnZan) {
                actionPresenter.agreePost(socialBean);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the success result code must match; the spinner is then turned
        // on by hand, because the refresh is not user-started.
        if (resultCode == Key_Value.SocialPostCommentActivity.sucess_code && requestCode == Key_Value.SocialPostCommentActivity.request_code) {
            swipeRefres.setRefreshing(true);
            mPresenter.list(params, LOAD_TYPE.REFRESH);
        }
    }

    @Override
    public void sucess(SocialBean socialBean) {
        //点赞
        textZanNub.setText(String.valueOf(socialBean.getPost_agree_num() + 1));
    }

    @Override
    public void delteSucess(SocialBean socialBean) {

    }

    protected RecyclerView.Adapter getAdapter() {
        // Built once and then reused. The choice between TopicAdapter and CommentAdapter reads
        // socialBean, so the bean must be set before the first call.
        if (adapter == null) {
            if (isTopic()) {
                adapter = new TopicAdapter(getActivity(), commentContentList, socialBean);
            } else {
                adapter = new CommentAdapter(getActivity(), commentContentList, socialBean);
            }
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            socialList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        }
        return adapter;
    }

    protected boolean isTopic() {
        // Only a post_type of exactly "2" counts as a topic; empty or other values use the normal
        // comment layout.
        return !TextUtils.isEmpty(socialBean.getPost_type()) && "2".equals(socialBean.getPost_type());
    }

    @Override
    public void agreeCommentSucess(CommentContent content) {
        // The comment object in the list is changed in place, then the whole list is redrawn to
        // show the new count.
        content.setPost_comment_agree_num(content.getPost_comment_agree_num() + 1);
        adapter.notifyDataSetChanged();
    }
}
