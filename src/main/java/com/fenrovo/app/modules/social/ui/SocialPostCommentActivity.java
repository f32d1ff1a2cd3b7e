/*
 * Reuses the post screen to write a comment, a reply to a comment, or a topic entry for the post
 * passed in the intent, with at most one image. super.onCreate builds the base layout and grid
 * first. This class's initView then reads the intent, hides postLayout and rebinds the pick and
 * send buttons to CommentBtnLister, so those presses go to the comment presenter. postRes finishes
 * with a success result code or shows the server's message.
 */
package com.fenrovo.app.modules.social.ui;

import android.os.Bundle;
import android.view.View;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.conf.Key_Value;
import com.fenrovo.app.common.exception.MsgException;
import com.fenrovo.app.modules.social.presenter.SocialPostCommentPresentImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialPostCommentPresent;
import com.fenrovo.app.modules.social.view.IPostCommentView;

import java.util.HashMap;
import java.util.Map;

public class SocialPostCommentActivity extends SocialPostActivity implements IPostCommentView {


    /**
     * Image limit for a comment.
     */
    private static final int ONE_PIC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This private initView is separate from the base one. It runs after the base setup so the
        // listeners it sets replace the base ones.
        initView();
    }

    ISocialPostCommentPresent postCommentPresent;
    SocialBean social;
    private String post_comment_id;
    private String post_comment_parent_id;


    private void initView() {
        // The intent must carry the post, because social is dereferenced right away for the title
        // and hint.
        social = getIntent().getParcelableExtra(Key_Value.SocialPostCommentActivity.post);
        post_comment_id = getIntent().getStringExtra(Key_Value.SocialPostCommentActivity.post_comment_id);
        post_comment_parent_id = getIntent().getStringExtra(Key_Value.SocialPostCommentActivity.post_comment_parent_id);
        // A reply id selects the reply title first; otherwise the title depends on whether the
        // post is a topic.
        setToolBarTitle(!isEmpty(post_comment_id) ? "回复评论" : (social.isTopic() ? "参加话题" : "发表评论"));
        if (social.isTopic()) {
            editInput.setHint("参加\u3000#" + social.getPost_title() + "#\u3000话题");
        }
        findViewById(R.id.postLayout).setVisibility(View.GONE);
        postCommentPresent = new SocialPostCommentPresentImpl(this);

        View.OnClickListener list = new CommentBtnLister();
        btnImageSlecet.setOnClickListener(list);
        btnSend.setOnClickListener(list);
    }


    @Override
    public void postRes(ResponseBase res) {
        if (res.isSuccess()) {
            toast("发表成功");
            setResult(Key_Value.SocialPostCommentActivity.sucess_code);
            finish();
        } else {
            toast(res.getMessage());
        }

    }


    private class CommentBtnLister implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == btnImageSlecet) {
                selectImage(ONE_PIC);
            } else if (v == btnSend) {
                try {
                    postCommentPresent.comment(getParams_2(), imgs);
                } catch (Exception e) {
                    // Any exception from building the params, including a MsgException from
                    // getEditVal, or from the presenter is shown as a toast instead of sending.
                    toast(e.getMessage());
                }
            }
        }
    }

    public Map<String, Object> getParams_2() throws MsgException {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", social.getPost_id());
        params.put("post_comment_inuser", User.getUid());
        // The reply and parent ids are added only when the intent supplied non-empty values.
        if (!isEmpty(post_comment_id)) {
            params.put("post_comment_reply_id", post_comment_id);
        }
        if (!isEmpty(post_comment_parent_id)) {
            params.put("post_comment_parent_id", post_comment_parent_id);
        }
        params.put("post_comment_content", getEditVal(editInput, "请输入要评论的内容"));
        return params;
    }
}
