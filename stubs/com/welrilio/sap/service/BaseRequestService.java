// Stands in for the browser SDK's request service (com.welrilio.sap.service.BaseRequestService), which
// syncs the SDK with its vendor's servers. Nothing here reaches a server: the service takes the
// request type from the extra "extra_sync_type", notes it in the log and stops.
package com.welrilio.sap.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BaseRequestService extends Service {

    public static final String EXTRA_SYNC_TYPE = "extra_sync_type";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int syncType = intent != null ? intent.getIntExtra(EXTRA_SYNC_TYPE, 0) : 0;
        Log.i("BaseRequestService", "sync request " + syncType + " (no server in this build)");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
