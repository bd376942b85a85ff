package com.valtefen.mibhagya.utils;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.valtefen.mibhagya.services.HttpUtility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the callEnd report that MainCallActivity hands over when its screen is destroyed, so the
 * report goes out even after the activity is gone. The extras carry the report's fields.
 */
public class SendCallTime extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(this));
        params.put("hash_token", CommonMethod.getToken(this));
        if (intent != null) {
            for (String key : new String[]{"callId", "requested_minute", "call_status", "call_duration", "full_call_duration"}) {
                params.put(key, intent.getStringExtra(key));
            }
        }
        // The shared serial executor keeps this request from overlapping another screen's request.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    HttpUtility.sendPostRequest("https://counsel-app.example/API/CounsellorsApi/callEnd", params, SendCallTime.this);
                    String[] response = HttpUtility.readMultipleLinesRespone();
                    if (response.length > 0) {
                        CommonMethod.printValue("SendCallTime", response[0]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                HttpUtility.disconnect();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                stopSelf(startId);
            }
        }.execute();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
