/*
 * A reusable one-field editor driven by a Serializable InputAction passed in the intent. The
 * action supplies the description, toolbar title, hint and any current value. On confirm the
 * edited action goes back to the caller as the result. Empty input keeps the screen open with an
 * error toast.
 */
package com.fenrovo.app.modules.other.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.InputAction;

public class InputEdityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This key is used twice: the caller sends the InputAction under it, and this activity returns
     * the updated action under it.
     */
    public static final String ACTION = "_action_";
    InputAction action;

    private TextInputEditText editInput;
    private TextView desc;
    private TextView btnSure;
    private TextView texttitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_edity);
        desc = (TextView) findViewById(R.id.desc);
        editInput = (TextInputEditText) findViewById(R.id.editInput);
        btnSure = (TextView) findViewById(R.id.btnSure);
        texttitle = (TextView) findViewById(R.id.text_title);

        init();
    }

    private void init() {
        btnSure.setOnClickListener(this);
        // The caller must put an InputAction under ACTION. Without it, action is null and the
        // calls that follow fail.
        action = (InputAction) getIntent().getSerializableExtra(ACTION);
        desc.setText(action.getDesc());
        setToolBarTitle(action.getTitle());
        editInput.setHint(action.getHint());
        // The current value fills the field only when it is non-empty, so an empty value leaves
        // the hint showing.
        if (!TextUtils.isEmpty(action.getValue())) {
            editInput.setText(action.getValue());
        }
    }

    @Override
    public void onClick(View v) {
        String text = editInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            action.setValue(text);
            Intent intent = new Intent();
            intent.putExtra(ACTION, action);
            // Result code 1 marks a confirmed edit. Leaving with back sets no result, so the
            // caller gets RESULT_CANCELED and no data.
            setResult(1, intent);
            finish();
        } else {
            // TextUtils.isEmpty checks length only, so input of just spaces counts as content and
            // is accepted.
            toastErro("内容不能为空");
            return;
        }
    }
}
