/*
 * Lets a logged-in user write a text post with up to nine local images, sends it through a
 * presenter, broadcasts the result as a sticky event and closes. The shared list imgs feeds the
 * photo grid. onCreate puts the ADDIMAGE marker in it first. The picker result replaces its
 * contents, and the adapter's overridden notifyDataSetChanged puts the marker back while there is
 * room. sendWaitDeails strips the marker and turns the remaining paths into image beans. The send
 * button hands imgs to the presenter, which reports back through sendWaitDeails.
 */
package com.fenrovo.app.modules.social.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.PostEvent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.social.presenter.SocialPostPresenterImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialPostPresenter;
import com.fenrovo.app.modules.social.view.ISocialPostView;
import com.fenrovo.app.view.list.NoScrollGridView;
import com.zhy.base.adapter.ViewHolder;

import io.github.lijunguan.imgselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SocialPostActivity extends BaseActivity<ISocialPostPresenter> implements View.OnClickListener, ISocialPostView {
    protected TextView textTitle;
    protected Toolbar toolbar;
    protected ImageView btnImageSlecet;
    protected ImageView emjon;
    protected TextView btnThmem;
    protected TextView btnSend;
    /**
     * Post type value, sent in the request and written onto the returned bean.
     */
    private static final int TIEZI = 1;
    protected EditText editInput;
    protected NoScrollGridView girdPhoto;
    protected ViewStub viewStubTools;
    /**
     * Maximum number of picked images, and also the list size at which the add tile stops being
     * appended.
     */
    private final int SECLECT_IMG_COUNTS = 9;
    /**
     * Paths of the chosen images plus the marker entry that draws as the add tile; shared with the
     * adapter and passed to the presenter on send.
     */
    List<String> imgs = new ArrayList<>();
    private BaseAbsListAdapter<String> gridPhotoAdater;
    /**
     * Nothing in this class assigns it, so post_title is always sent as an empty string.
     */
    private String tilte = "";
    private String add = ADDIMAGE;
    /**
     * Marker compared by value to tell the add tile apart from real image paths.
     */
    public static final String ADDIMAGE = "end";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_social_post);
        initView();
        initObject();
        // The marker must be in the list before the adapter is built, so the grid first shows only
        // the add tile.
        imgs.add(add);
        setToolBarTitle("发布动态");
        initAdapter();
    }


    private void initObject() {
        mPresenter = new SocialPostPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        // Sending needs a logged-in user; otherwise the login screen opens and nothing is sent.
        if (view.getId() == R.id.btnSend) {
        if(User.isLogin()){
            // imgs goes to the presenter as it stands, including the marker when it is present.
            mPresenter.send(getapreams(), imgs);
        }else{
            IntentUtils.login(getActivity());
        }
        } else if (view.getId() == R.id.btnImageSlecet) {
            selectImage(SECLECT_IMG_COUNTS);
        } else if (view.getId() == R.id.emjon) {

        } else if (view.getId() == R.id.btnThmem) {

        }
    }

    /**
     * count caps how many images the picker allows: nine here, one in the comment subclass.
     */
    protected void selectImage(int count) {

        ImageSelector imageSelector = ImageSelector.getInstance();

        imageSelector.
                setSelectModel(1).//多选和单选
                setMaxCount(count).//最大选择数量
                setGridColumns(3).//每行显示图片数量
                setShowCamera(true).//设置是否显示拍照按钮
                setToolbarColor(getResources().getColor(R.color.colorPrimary)).//设置Toolbar颜色
                startSelect(this);
    }


    private void initView() {
        textTitle = ((TextView) findViewById(R.id.text_title));
        btnSend = ((TextView) findViewById(R.id.btnSend));
        btnSend.setOnClickListener(this);
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        editInput = ((EditText) findViewById(R.id.editInput));
        girdPhoto = ((NoScrollGridView) findViewById(R.id.girdPhoto));
        btnImageSlecet = ((ImageView) findViewById(R.id.btnImageSlecet));
        btnImageSlecet.setOnClickListener(this);
        emjon = ((ImageView) findViewById(R.id.emjon));
        emjon.setOnClickListener(this);
        btnThmem = ((TextView) findViewById(R.id.btnThmem));
        btnThmem.setOnClickListener(this);
        viewStubTools = ((ViewStub) findViewById(R.id.viewStubTools));
    }

    private void initAdapter() {

        gridPhotoAdater = new BaseAbsListAdapter<String>(getActivity(), R.layout.item_image, imgs) {

            @Override
            public void convert(ViewHolder holder, final String o) {
                ImageView v = holder.getView(R.id.imageView);
                ViewGroup.LayoutParams la = v.getLayoutParams();
                // Each cell is a square whose side is the screen width divided by the column
                // count; for example, 1080 px over 3 columns gives 360 px.
                int lenght = Utils.getWith(getActivity()) / girdPhoto.getNumColumns();
                la.height = lenght;
                la.width = lenght;
                v.setLayoutParams(la);
                // The marker cell shows the add drawable, hides the delete action and opens the
                // picker when tapped.
                if (add.equals(o)) {
                    holder.getView(R.id.action).setVisibility(View.GONE);
                    Glide.with(getActivity()).load(R.drawable.add_pic_social).override(lenght, lenght).into(v);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SocialPostActivity.this.onClick(btnImageSlecet);
                        }
                    });
                } else {
                    // The listener is cleared because a recycled view may still carry the add
                    // tile's listener.
                    v.setOnClickListener(null);
                    holder.getView(R.id.action).setVisibility(View.VISIBLE);
                    holder.getView(R.id.action).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Removes the first entry equal to this path and refreshes, which may
                            // put the marker back.
                            imgs.remove(o);
                            notifyDataSetChanged();
                        }
                    });

                    Glide.with(getActivity()).load(new File(o)).override(lenght, lenght).into(v);
                }
            }

            @Override
            public void notifyDataSetChanged() {
                // Appends the marker when the list has fewer than nine entries and no marker. With
                // nine real images the add tile vanishes. Removing one of them leaves 8 entries,
                // so the marker returns as the ninth.
                if (imgs.size() < SECLECT_IMG_COUNTS && !imgs.contains(add)) {
                    imgs.add(add);
                }
                super.notifyDataSetChanged();
            }
        };
        girdPhoto.setAdapter(gridPhotoAdater);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4132 && resultCode == RESULT_OK) {
            //返回的是一个list集合，将其填充到对应的控件即可。
            ArrayList<String> imagesPath = data.getStringArrayListExtra("selected_result");
            // An empty or missing selection leaves the list untouched. Otherwise the selection
            // replaces every entry, marker included, and the refresh re-adds the marker if fewer
            // than nine paths came back.
            if (imagesPath != null && imagesPath.size() > 0) {
                imgs.clear();
                imgs.addAll(imagesPath);
                gridPhotoAdater.notifyDataSetChanged();
            }
        }
    }


    public String getEditInput() {
        // Returns an empty string rather than null when the field is empty.
        return isEmpty(editInput) ? "" : editInput.getText().toString();
    }

    private Res getapreams() {
        // Request body for a new post: empty title, type TIEZI and the typed text.
        return new Res().put("post_title", tilte).put("post_type", TIEZI).put("post_content", getEditInput());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        imgs.clear();
    }

    @Override
    public void sendWaitDeails(SocialBean data) {
        toast("发送成功");
        // The returned bean is completed locally with the text, author details, type and current
        // time in milliseconds before it is broadcast.
        data.setPost_content(getEditInput());
        data.setPost_inuser(User.getUid());
        data.setPost_type(String.valueOf(TIEZI));
        data.setPost_inuser_name(User.getUser().getCustomer_name());
        data.setPost_inuser_headicon(User.getUser().getCustomer_headicon());
        data.setPost_indate(System.currentTimeMillis());
        //本地图片
        if (imgs.size() > 1) {
            data.localFile = true;
            imgs.remove(ADDIMAGE);
            List<SocialBean.PostImgBean> listimgs = new ArrayList<SocialBean.PostImgBean>();
            for (String imgurl : imgs) {
                SocialBean.PostImgBean item = new SocialBean.PostImgBean();
                item.setPost_img_path_big(imgurl);
                item.setPost_img_path_small(imgurl);
                listimgs.add(item);
            }
            data.setPost_img(listimgs);
        }
        // Sent as a sticky event, so a subscriber that registers after this activity finishes
        // still receives it.
        EventBus.getDefault().postSticky(new PostEvent(data.getPost_id(), data));
        finish();
    }
}
