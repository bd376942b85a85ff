/*
 * Stand-in for the calling SDK's video view (the SDK itself can't be had here). It renders
 * nothing: a plain dark frame that holds the place of the remote or local video.
 */
package com.telretia.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TelretiaVideoView extends FrameLayout {

    public TelretiaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }
}
