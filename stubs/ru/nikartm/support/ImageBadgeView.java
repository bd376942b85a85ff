/*
 * Stand-in for ru.nikartm:image-support's ImageBadgeView, which no registry serves here: an image
 * view that keeps a badge value and draws it as a red circle with the number at its top right
 * (nothing is drawn while the value is 0).
 */
package ru.nikartm.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageBadgeView extends ImageView {

    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeValue;

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setBadgeValue(int badgeValue) {
        this.badgeValue = badgeValue;
        invalidate();
    }

    public int getBadgeValue() {
        return badgeValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeValue > 0) {
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            float cx = getWidth() - radius;
            text.setTextSize(radius * 1.3f);
            canvas.drawCircle(cx, radius, radius, circle);
            canvas.drawText(String.valueOf(badgeValue), cx, radius * 1.45f, text);
        }
    }
}
