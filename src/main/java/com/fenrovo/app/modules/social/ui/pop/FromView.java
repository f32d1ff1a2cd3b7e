/*
 * Builds an input form inside a given LinearLayout from a list of AcFromField entries, one row per
 * field in list order, as soon as it is constructed. Each row is a label followed by an input
 * chosen by the field's type string, and the inputs write what the user types or picks straight
 * back into the field with setValue, so the caller reads the answers from the same field list it
 * passed in. getView returns the filled layout.
 */
package com.fenrovo.app.modules.social.ui.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.AcFromField;
import com.fenrovo.app.common.utils.Dp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FromView {
    private Context context;
    LinearLayout viewContent;
    List<AcFromField> fromFields;
    private final String TEXT  = "text";
    private final String PHONE = "phone";
    private final String TEL = "tel";
    private final String NUMBER = "number";
    private final String RADIO = "radio";
    private final String CHECKBOX = "checkbox";
    private final String DATE = "date";
    /**
     * The context for every created view comes from the container, and init runs here, so the
     * container and the field list must be ready before construction.
     */
    public FromView(LinearLayout viewContent, List<AcFromField> fromFields) {
        this.viewContent = viewContent;
        this.fromFields = fromFields;
        context = viewContent.getContext();
        init();
    }

    public View getView() {
        return viewContent;
    }

    private void init() {
        // Rows are appended after any children the layout already holds.
        for (int i = 0; i < fromFields.size(); i++) {
            final AcFromField field = fromFields.get(i);
            View view = getChildView(field);
            viewContent.addView(view);
        }
    }

    //检查
    private boolean check() {
        return false;
    }

    /**
     * Unknown type strings fall back to a plain text row; the type must not be null, because a
     * Java switch on a null String throws NullPointerException.
     */
    private View getChildView(AcFromField field) {
        String type = field.getType();

        View view = null;
        switch (type){
            case TEXT: //普通文本
                view = creatText(field);
                break;
            case PHONE: //手机号码
                view = creatPhone(field);
                break;
            case TEL: //电话
                view = creatTel(field);
                break;
            case NUMBER: //数字
                view = creatNumber(field);
                break;
            case RADIO: //单选
                view = creatRadio(field);
                break;
            case CHECKBOX: //多选
                view = creatCheckbox(field);
                break;
            case DATE: //日期
                view = creatDate(field);
                break;
            default:    //普通文本
                view = creatText(field);
                break;
        }
        return view;
    }

    private View creatText(AcFromField field) {
        LinearLayout linearLayout = getParentLayout(field, LinearLayout.HORIZONTAL);

        EditText edit = creatBaseEdit(field);
        linearLayout.addView(edit);

        return linearLayout;
    }

    private EditText creatBaseEdit(AcFromField field) {
        return creatBaseEdit(field, 0);
    }

    /**
     * Every input made here gets the same id, R.id.fiedEdit, so lookups by that id must stay
     * inside one row, as creatPhone does. The full text is copied into the field after every
     * change, keeping the field current without a submit step.
     */
    private EditText creatBaseEdit(final AcFromField field, int ico) {
        EditText editText = new EditText(context);
        editText.setId(R.id.fiedEdit);
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dp.dip2px(40)));
        //添加字符监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                field.setValue(s.toString());
            }
        });
        return editText;
    }

    @NonNull
    private LinearLayout getParentLayout(AcFromField field, int orientation) {
        LinearLayout linearLayout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(Dp.dip2px(10), Dp.dip2px(8), Dp.dip2px(10), Dp.dip2px(8));
        linearLayout.setLayoutParams(layoutparams);

        linearLayout.setOrientation(orientation);

        TextView textLable = creatLable(field.getName());
        linearLayout.addView(textLable);

        return linearLayout;
    }

    private TextView creatLable(String name) {
        TextView textView = new TextView(context);
        // A field named "Email" gets the label "Email : ".
        textView.setText(name+" : ");
        return textView;
    }

    private View creatPhone(AcFromField field) {
        View view = creatNumber(field);
        // The search starts at the row that creatNumber returned, so it finds this field's own
        // input even though all inputs share one id.
        EditText ed = (EditText) view.findViewById(R.id.fiedEdit);
        ed.setInputType(InputType.TYPE_CLASS_PHONE);
        // The number input type set by creatNumber is replaced with the phone type, and input is
        // capped at 11 characters.
        ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        return view;
    }

    private View creatTel(AcFromField field) {
        return creatText(field);
    }
    private View creatNumber(AcFromField field) {
        LinearLayout linearLayout = getParentLayout(field, LinearLayout.HORIZONTAL);

        EditText edit = creatBaseEdit(field);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        linearLayout.addView(edit);

        return linearLayout;
    }
    private View creatRadio(final AcFromField field) {
        LinearLayout linearLayout = getParentLayout(field, LinearLayout.VERTICAL);

        RadioGroup radioGroup = new RadioGroup(context);
        final Map<Integer, RadioButton> buttons = new HashMap<>();
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        // On entry the field's value holds the options separated by commas, so "Red,Blue" gives
        // two buttons; an empty value gives one button with empty text.
        String[] value = field.getValue().split(",");
        for (int i = 0; i<value.length; i++) {
            RadioButton button = new RadioButton(context);
            if( i == 0) {
                button.setChecked(true);
                // The first option is checked before the listener below is attached, so no
                // callback fires for it and the value is set here instead. From this point the
                // field's value holds the chosen option, not the option list.
                field.setValue(value[0]); //绑定场景选择的值;
            }
            button.setText(value[i]);
            // Ids come from the shared counter so each button has its own id, which the map then
            // uses to find the button the group reports.
            int id = generateViewId();
            buttons.put(id, button);
            button.setId(id);
            radioGroup.addView(button);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is looked up in the map to copy that button's text into the
                // field.
                field.setValue(buttons.get(checkedId).getText().toString());
            }
        });
        linearLayout.addView(radioGroup);
        return linearLayout;
    }
    private View creatCheckbox(AcFromField field) {
        return null;
    }
    private View creatDate(AcFromField field) {
        return null;
    }

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Returns the current counter value and advances it with compareAndSet, retrying if another
     * thread moved it first, so concurrent callers never get the same id. The counter is static
     * and shared by all forms; ids start at 1, and after 0x00FFFFFF is handed out the next value
     * 0x01000000 exceeds the limit and wraps to 1, so 0 is never returned.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
