// Stand-in for com.today.step.lib.TodayStepService (TodayStepCounter library): counts today's steps
// from the step sensor, serves them through ISportStepInterface and shows them in a notification.
package com.today.step.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uses Sensor.TYPE_STEP_COUNTER (the first value seen on a day is that day's baseline) or, without
 * one, Sensor.TYPE_STEP_DETECTOR (one step per event). The day, baseline and count are kept in
 * SharedPreferences "today_step" and start over on a new day.
 * <p>
 * The notification is posted with NotificationManager, not startForeground: a foreground service
 * of type "health" needs extra permissions under targetSdk 34.
 */
public class TodayStepService extends Service implements SensorEventListener {
    private static final String SP_NAME = "today_step";
    private static final String KEY_DAY = "day";
    private static final String KEY_BASE = "base";
    private static final String KEY_STEP = "step";
    private static final String CHANNEL_ID = "today_step";
    private static final int NOTIFY_ID = 1000;

    private SharedPreferences mSp;
    private SensorManager mSensorManager;
    private NotificationManager mNotificationManager;
    private PendingIntent mClickIntent;
    private boolean mIsCounter;
    private int mStep;

    private final ISportStepInterface.Stub mBinder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return getTodayStep();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mSp = getSharedPreferences(SP_NAME, MODE_PRIVATE);
        mStep = mSp.getInt(KEY_STEP, 0);
        checkNewDay();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        mIsCounter = sensor != null;
        if (sensor == null) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "计步", NotificationManager.IMPORTANCE_LOW));
        }
        mClickIntent = createClickIntent();
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            checkNewDay();
            if (mIsCounter) {
                int value = (int) event.values[0];
                int base = mSp.getInt(KEY_BASE, 0);
                // No baseline yet today, or the counter restarted at 0 after a reboot (the baseline
                // may then go negative).
                if (!mSp.contains(KEY_BASE) || value < base) {
                    base = value - mStep;
                    mSp.edit().putInt(KEY_BASE, base).apply();
                }
                mStep = value - base;
            } else {
                mStep++;
            }
            mSp.edit().putInt(KEY_STEP, mStep).apply();
        }
        showNotification();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Called on the main thread (sensor events) and on binder threads. */
    private synchronized int getTodayStep() {
        checkNewDay();
        return mStep;
    }

    private synchronized void checkNewDay() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(mSp.getString(KEY_DAY, null))) {
            mStep = 0;
            mSp.edit().putString(KEY_DAY, today).remove(KEY_BASE).putInt(KEY_STEP, 0).apply();
        }
    }

    private void showNotification() {
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("今日步数：" + getTodayStep())
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (mClickIntent != null) {
            builder.setContentIntent(mClickIntent);
        }
        mNotificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Broadcast to the first receiver in the app's manifest that extends BaseClickBroadcast, or
     * null if there is none.
     */
    private PendingIntent createClickIntent() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.receivers == null) {
            return null;
        }
        for (ActivityInfo receiver : info.receivers) {
            try {
                Class<?> cls = Class.forName(receiver.name, false, getClassLoader());
                if (BaseClickBroadcast.class.isAssignableFrom(cls)) {
                    Intent intent = new Intent().setClassName(this, receiver.name);
                    return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                }
            } catch (ClassNotFoundException ignored) {
                // A receiver of another library that is not on the class path.
            }
        }
        return null;
    }
}
