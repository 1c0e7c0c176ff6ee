/*
 * Background thread started on a crash. It uses AlarmManager to launch the splash screen as a new
 * task 200 ms later, so the app starts again after the process dies.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.neusoft.brillianceauto.renault.SplashActivity;

class CrashRestartThread extends Thread {

    final CrashHandler owner;

    CrashRestartThread(CrashHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Prepares a Looper on this thread and then runs it; loop does not return unless the
        // looper is quit.
        Looper.prepare();
        Intent intent = new Intent(owner.context.getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(owner.context.getApplicationContext(), 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) owner.context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, restartIntent); // 重启应用，则在200ms后启动主Activty
        Looper.loop();
    }

}
