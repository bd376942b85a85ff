/*
 * Stand-in for the calling SDK's call screen base. The real one renders the call's video into the
 * two views its subclass gives; this stand-in renders nothing.
 */
package com.telretia.sdk;

import androidx.appcompat.app.AppCompatActivity;

import com.telretia.sdk.view.TelretiaVideoView;

public abstract class TelretiaCallActivity extends AppCompatActivity {

    protected abstract TelretiaVideoView setRemoteVideoView();

    protected abstract TelretiaVideoView setLocalVideoView();
}
