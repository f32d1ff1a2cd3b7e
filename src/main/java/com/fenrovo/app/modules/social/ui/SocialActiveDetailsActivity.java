/*
 * Displays one activity's details and handles enrollment in it. init reads the activity id from
 * the intent and asks the presenter to load it; results come back through renderDetatils and
 * readerJoinUserList. The join button checks login and loaded details, can first collect form
 * answers in a FromPopWin, and then sends the request through joinRes. joinSucess reloads the
 * details so that the count and button state are refreshed. details and images are shared state:
 * the button and form checks read details, and images backs the full-screen pager opened by
 * tapping a content image.
 */
package com.fenrovo.app.modules.social.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.AcFromField;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.bean.SocialActivieDetails;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.ImageUrl;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.utils.Dp;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.social.presenter.SocialActiveDetailsPresenterImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActiveDetailsPresenter;
import com.fenrovo.app.modules.social.ui.pop.FromPopWin;
import com.fenrovo.app.modules.social.view.ISocialActiveDetailsView;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.list.NoScrollGridView;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.zhy.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SocialActiveDetailsActivity extends BaseActivity<ISocialActiveDetailsPresenter> implements ISocialActiveDetailsView,View.OnClickListener {
    protected ImageView banner;
    protected TextView textActiveTime;
    protected TextView textActiveCountJoin;
    protected TextView textActiveUser;
    protected CollapsingToolbarLayout collapsingToolbar;
    protected AppBarLayout appbar;
    protected RippleView btnJoin;
    protected NoScrollGridView joinList;
    protected LinearLayout layoutJoinList;
    protected TextView textJoinTime;
    protected TextView viewContent;
    protected WebView webView;
    protected TextView textTitle;
    protected TextView textAddress;
    protected LinearLayout imageLayoutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_active_details);
        // initView runs before init so that every view exists before the presenter is asked to
        // load and render.
        initView();
        init();
    }


    private String activeId;

    private void init() {
        // This key matches the extra that ActivieListFragment puts when an item is tapped.
        activeId = getIntent().getStringExtra("_activie_id");
        mPresenter = new SocialActiveDetailsPresenterImpl(this);
        mPresenter.show(activeId);
    }


    /**
     * Holds the last rendered details and stays null until the first load; onClick and
     * onActivityResult both check for that.
     */
    protected SocialActivieDetails details;

    @Override
    public void renderDetatils(SocialActivieDetails details) {
        this.details = details;
        ImageUtils.load(getActivity(), ImageUrl.creatActivityImageUrl(details.getActivity_head_path()), banner);
        textActiveUser.setText(getString(R.string.social_active_usersend, details.getActivity_inuser_name()));
        textActiveCountJoin.setText(getString(R.string.social_active_ds_countjoin, String.valueOf(details.getActivity_enroll_num())));
        textTitle.setText(getString(R.string.social_avtive_ds_title, details.getActivity_title()));
        // When the address is empty, the address view keeps whatever text it already had.
        if(!isEmpty(details.getActivity_address())){
            textAddress.setText(getString(R.string.social_active_address, details.getActivity_address()));
        }

        textActiveTime.setText(getString(R.string.social_avtive_ds_time, getActiveTime(details)));
        textJoinTime.setText(getString(R.string.social_avtive_ds_joinendtime, Utils.getTime(String.valueOf(details.getActivity_enroll_endtime()))));
        viewContent.setText(details.getActivity_content());
        // Old image views and URLs are cleared first, so a reload does not duplicate images and
        // each view's index stays aligned with images.
        imageLayoutContent.removeAllViews();
        images.clear();
        if (VerifyUtil.isNotNullArray(details.getActivity_img())) {
            int i=0;
            for (SocialActivieBean.ActivityImgBean item : details.getActivity_img()) {
                ImageView imageView = new ImageView(getActivity());
                // i is this view's index in images, because URLs are added in the same order the
                // views are created.
                imageView.setOnClickListener(new ImageonClickLister(i));
                String url= ImageUrl.creatActivityImageUrl(item.getActivity_img_path_big());
                images.add(url);
                // Each image is full width and 200dp tall; with margin = dip2px(3), the margins
                // are 3dp at the sides, 9dp on top and 0 at the bottom.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dp.dip2px(200));
                int margin=Dp.dip2px(3);
                layoutParams.setMargins(margin, margin*3, margin, 0);
                imageView.setLayoutParams(layoutParams);
                ImageUtils.load(getActivity(), url,imageView);
                imageLayoutContent.addView(imageView);
                i++;
            }
        }
        // When hasJoin() returns true the button stays clickable; when it returns false the button
        // is disabled and given the enrolled label and the muted background.
        if (details.hasJoin()) {
            btnJoin.setClickable(true);
        } else {
            btnJoin.setClickable(false);
            btnJoin.setText("已报名");
            btnJoin.setBackgroundResource(R.drawable.shape_bg_radio3dp_unable_pink);
        }
        // This runs after the hasJoin branch, so a passed enrollment end time overrides both
        // cases. For example, with an end time of 1000 and a current time of 2000 in milliseconds,
        // the button is disabled and shows the ended label.
        if (System.currentTimeMillis() > details.getActivity_enroll_endtime()) {
            btnJoin.setClickable(false);
            btnJoin.setText("已结束报名");
            btnJoin.setBackgroundResource(R.drawable.shape_bg_radio3dp_unable_pink);
        }
    }

    private String getActiveTime(SocialActivieDetails details) {
        // Start and end go through the same date-time formatter and are joined by a separator set
        // between full-width spaces.
        return Utils.getTime_YY_mm_dd_H_M(String.valueOf(details.getActivity_starttime())) +
                "　至　" +
                Utils.getTime_YY_mm_dd_H_M(String.valueOf(details.getActivity_endtime()));
    }

    @Override
    public void joinSucess() {
        toast("报名成功");
        // The details are reloaded so the enrollment count and button state reflect the new
        // enrollment.
        mPresenter.show(activeId);
    }

    @Override
    public void readerJoinUserList(List<SocialActivieBean.ActivityEnrollBean> data) {
        // A null or empty list hides the whole participant section.
        if (VerifyUtil.isNotNullArray(data)) {
            layoutJoinList.setVisibility(View.VISIBLE);
            BaseAbsListAdapter<SocialActivieBean.ActivityEnrollBean> adapter = new BaseAbsListAdapter<SocialActivieBean.ActivityEnrollBean>(getActivity(), R.layout.item_join_userinfo, data) {
                @Override
                public void convert(ViewHolder holder, SocialActivieBean.ActivityEnrollBean item) {
                    ImageView userHeader = (ImageView) holder.getView(R.id.userHeader);
                    ImageUtils.loadUserHeader(SocialActiveDetailsActivity.this.getActivity(), item.getActivity_enroll_user_headicon(), userHeader);
                }
            };
            joinList.setAdapter(adapter);
            // Tapping a participant opens that user's profile, passing the head icon, name and
            // user id in that order.
            adapter.setOnInViewClickListener(R.id.viewMain, new BaseAbsListAdapter.onViewClickLister() {
                @Override
                public void OnClick(Object value, int position, View view, View parentV) {
                    SocialActivieBean.ActivityEnrollBean item = (SocialActivieBean.ActivityEnrollBean) value;
                    IntentUtils.showUserCenter(SocialActiveDetailsActivity.this.getActivity(), item.getActivity_enroll_user_headicon(), item.getActivity_enroll_user_name(), item.getActivity_enroll_user());
                }
            });
        } else {
            layoutJoinList.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnJoin) {
            if (User.isLogin()) {
                // Taps that come before the first load are ignored, since there are no details to
                // enroll against yet.
                if (details == null) {
                    return;
                }
                // When there are form fields, enrollment waits for the popup's confirm action;
                // otherwise it is sent at once with empty info.
                if (VerifyUtil.isNotNullArray(details.getFroms())) {
                    frompop=new FromPopWin(getActivity(), details.getFromLists(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The answers are serialized with Gson only after every field has a
                            // value.
                            if(checkInfo()){
                                joinRes(new Gson().toJson(details.getFromLists()));
                            }
                        }
                    });
                    frompop.showPopupWindow();
                } else {
                    joinRes("");
                }
            }else{
                IntentUtils.login(getActivity());
            }
        }
    }

    private boolean checkInfo() {
        // Stops at the first field with an empty value and toasts its name, so only one missing
        // field is reported per attempt.
        for (AcFromField file : details.getFromLists()) {
            if (TextUtils.isEmpty(file.getValue())) {
                toast("未填写" + file.getName() + "选项");
                return false;
            }
        }
        return true;
    }
    private FromPopWin frompop;

    public void joinRes(String info) {
        KLog.json(info);
        // The form popup is closed, if it is showing, before the request is sent.
        if(frompop!=null &&frompop.isShowing()){
            frompop.dismiss();
        }
        // The request carries the activity id, the logged-in user's id and the form answers as
        // JSON, or an empty string when there is no form.
        mPresenter.join(new Res().put("activity_id", activeId)
                .put("activity_enroll_user", User.getUid())
                .put("activity_enroll_info", info));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==6666){
            // Without details yet, or if hasJoin() is true, the details are loaded again from the
            // server. Otherwise the stored details are rendered again.
            if(details == null || details.hasJoin()){
                mPresenter.show(activeId);
            }else{
                renderDetatils(details);
            }
        }
    }

    /**
     * URLs of the content images in display order; renderDetatils rebuilds the list and every
     * ImageonClickLister reads it.
     */
    private List<String> images=new ArrayList<>();
    class ImageonClickLister implements View.OnClickListener {
        int position=0;
        public ImageonClickLister(int pos){
            position=pos;
        }
        @Override
        public void onClick(View view) {
            // Opens the pager over the shared images list, starting at this view's index.
            ImagePagerActivity.startImagePagerActivity(getActivity(),images,position,null);
        }
    }

    private void initView() {
        banner = (ImageView) findViewById(R.id.banner);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textActiveTime = (TextView) findViewById(R.id.textActiveTime);
        textActiveCountJoin = (TextView) findViewById(R.id.textActiveCountJoin);
        textActiveUser = (TextView) findViewById(R.id.textActiveUser);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        btnJoin = (RippleView) findViewById(R.id.btnJoin);
        // Taps on the join button are handled by this activity's onClick.
        btnJoin.setOnClickListener(this);
        joinList = (NoScrollGridView) findViewById(R.id.joinList);
        layoutJoinList = (LinearLayout) findViewById(R.id.layoutJoinList);
        textJoinTime = (TextView) findViewById(R.id.textJoinTime);
        viewContent = (TextView) findViewById(R.id.viewContent);
        textTitle = (TextView) findViewById(R.id.textTitle);
        textAddress = (TextView) findViewById(R.id.textAddress);
        imageLayoutContent = (LinearLayout) findViewById(R.id.imageLayoutContent);
    }
}
