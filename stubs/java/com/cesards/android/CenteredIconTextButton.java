// Stand-in for the cesards CenteredIconTextButton (not served): a Button whose left compound icon and text are
// drawn together in the middle of the button instead of the icon sitting at the left edge.
package com.cesards.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class CenteredIconTextButton extends Button {
    public CenteredIconTextButton(Context context) {
        super(context);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public CenteredIconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public CenteredIconTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable icon = getCompoundDrawables()[0];
        float content = getPaint().measureText(getText().toString());
        if (icon != null) content += icon.getIntrinsicWidth() + getCompoundDrawablePadding();
        float free = getWidth() - getPaddingLeft() - getPaddingRight() - content;
        canvas.save();
        canvas.translate(Math.max(0, free / 2), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
