/*
 * A layout that inflates the signup base screen into itself, binds its image and three text views,
 * and fills them from XML attributes when built from a layout. Every constructor goes through
 * initData, so binding happens before any attribute is applied. A tap on txt_back reaches
 * onBackClick and is passed to an optional listener.
 */
package com.galdezo.goldenmanager.view.signup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class SignupBaseView extends RelativeLayout {

  @Bind(R.id.img_background) ImageView imgBackground;
  @Bind(R.id.txt_header) CustomFontTextView txtHeader;
  @Bind(R.id.txt_message_title) CustomFontTextView txtMessageTitle;
  @Bind(R.id.txt_message) CustomFontTextView txtMessage;

  private OnTutorialBackClickListener onTutorialBackClickListener;

  public SignupBaseView(Context context) {
    super(context);
    initData(context, null);
  }

  public SignupBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initData(context, attrs);
  }

  public SignupBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initData(context, attrs);
  }

  public void setOnTutorialBackClickListener(
      OnTutorialBackClickListener onTutorialBackClickListener) {
    this.onTutorialBackClickListener = onTutorialBackClickListener;
  }

  @OnClick(R.id.txt_back) public void onBackClick() {
    // With no listener set, the tap is ignored.
    if (onTutorialBackClickListener != null) {
      onTutorialBackClickListener.onTutorialBackClick();
    }
  }

  private void initData(Context context, AttributeSet attrs) {
    inflate(context, R.layout.view_signup_base, this);
    // Binding must come after inflate, because the bound views only exist once the layout is
    // attached, and before setAttributes, which writes into them.
    ButterKnife.bind(this);
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignupBaseView);
      try {
        setAttributes(typedArray);
      } finally {
        // Recycled in finally so the TypedArray is returned even if applying an attribute throws.
        typedArray.recycle();
      }
    }
  }

  private void setAttributes(TypedArray typedArray) {
    // Indices 0 to 3 follow the order of the SignupBaseView styleable: background, header, message
    // title, message.
    Drawable background = typedArray.getDrawable(0);
    imgBackground.setImageDrawable(background);

    String headerText = typedArray.getString(1);
    txtHeader.setText(headerText);
    String messageTitle = typedArray.getString(2);
    txtMessageTitle.setText(messageTitle);
    String message = typedArray.getString(3);
    txtMessage.setText(message);
  }

  public interface OnTutorialBackClickListener {

    public void onTutorialBackClick();
  }
}
