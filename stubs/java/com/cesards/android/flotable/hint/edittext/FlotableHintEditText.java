// Stand-in for the cesards FlotableHintEditText (not served): an edit field with its hint floating above it as a
// label. The label shows the listener's error message while the text is marked invalid. Valid text is non-blank
// and made of letters, digits, spaces and . ' - _ &.
package com.cesards.android.flotable.hint.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FlotableHintEditText extends LinearLayout {
    public interface OnTextChangeListener {
        void onTextChanged(View v, String initialText, String currentText);

        /** The message to show for the current text, or null when it has none. */
        String getError(FlotableHintEditText v);
    }

    private final TextView hintView;
    private final EditText editText;
    private final CharSequence hint;
    private int hintColor = Color.GRAY;
    private String initialValue = "";
    private OnTextChangeListener listener;

    public FlotableHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        hint = a.getText(0);
        a.recycle();
        hintView = new TextView(context);
        hintView.setText(hint);
        hintView.setTextColor(hintColor);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(hintView);
        addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onTextChanged(FlotableHintEditText.this, initialValue, getCurrentText());
            }
        });
    }

    public TextView getTextView() {
        return editText;
    }

    public void setHintTextColor(int color) {
        hintColor = color;
        hintView.setTextColor(color);
    }

    public void setInitialValue(String value) {
        initialValue = value;
        editText.setText(value);
    }

    public String getInitialValue() {
        return initialValue;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public String getCurrentText() {
        return editText.getText().toString();
    }

    public String getTextString() {
        return getCurrentText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public boolean isValidExpression() {
        String text = getCurrentText();
        return text.trim().length() > 0 && text.matches("[\\p{L}\\p{N} .'\\-_&]+");
    }

    public void setValidExpression() {
        hintView.setText(hint);
        hintView.setTextColor(hintColor);
    }

    public void setErrorExpression() {
        String error = listener != null ? listener.getError(this) : null;
        hintView.setText(error != null ? error : hint);
        hintView.setTextColor(Color.RED);
    }

    public void setEditEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }
}
