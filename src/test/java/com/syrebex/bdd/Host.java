/*
 * Gives the tests a simulated phone under Robolectric. The constructor starts the local backend
 * and ad servers and points the app's static base addresses at them. It also registers the step
 * sensor and the playable videos, and creates the step service the app asked for. Tests then drive
 * activities with launch, click, run and until, which step the main looper 50 ms at a time and
 * call settle after each step. Settle acts as the system would: it answers permission requests,
 * hands SurfaceViews their surface, starts requested activities, destroys finished ones and
 * resumes the one beneath. The shared state is the stack, whose last entry is what current()
 * returns; stop() must be called to shut the servers down.
 */
package com.syrebex.bdd;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrebex.bdd.ad.util.HttpUtil;
import com.syrebex.bdd.http.manager.RetrofitManager;
import com.today.step.lib.TodayStepService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AdServer;
import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part under Robolectric: the backend and ad stand-ins on loopback, the app's address
 * settings pointed at them, the step sensor and the step service the app starts, the permission
 * dialog answered, and a task stack that starts, resumes and destroys the activities the app asks for.
 */
public class Host {
    /**
     * Started in the constructor and stopped in stop(); its URL becomes the app's Retrofit base
     * address.
     */
    public final BackendServer backend = new BackendServer(0);
    /**
     * Its URL becomes the app's ad address and the prefix of the video sources registered below.
     */
    public final AdServer ads = new AdServer(0);
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities in start order, top last; start appends and settle removes any entry whose
     * activity is finishing.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Added to the sensor manager in the constructor; sendSteps sends its readings through this
     * sensor.
     */
    public final Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    /** Called with each activity the host brings to the front; the start prints it. */
    public java.util.function.Consumer<Activity> onShown = activity -> { };
    /**
     * Permission requests and SurfaceViews already handled, compared by identity, so settle acts
     * on each object only once even though it is seen on every pass.
     */
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

    public Host() {
        backend.start();
        ads.start();
        // Static address fields of the app; any client that reads them after this point reaches
        // the local servers.
        RetrofitManager.BASE_URL = backend.getUrl();
        HttpUtil.AD_URL = ads.getUrl();
        shadowOf(sensorManager).addSensor(stepSensor);
        // The phone can play the ad service's videos (slots 3 and 5); each lasts 2 s.
        for (String slot : new String[]{"3", "5"}) {
            // Duration 2000 ms and preparation delay 100 ms, so a prepared video reports its end
            // about 2.1 s of looper time after it is started.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ads.getUrl() + "video/" + slot + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(2000, 100));
        }
        // App.onCreate asked for the step service; a phone would create it.
        Intent started;
        // Drains every queued service start; only TodayStepService is created, and any other start
        // is consumed and dropped.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            ComponentName name = started.getComponent();
            if (name != null && name.getClassName().equals(TodayStepService.class.getName())) {
                // Creates the service and delivers one start command (flags 0, start id 1).
                TodayStepService service = Robolectric.buildService(TodayStepService.class, started).create().startCommand(0, 1).get();
                // Registers the service's binder so a later bindService for that component
                // receives it.
                shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(started));
            }
        }
    }

    public void stop() {
        backend.stop();
        ads.stop();
    }

    /** Step counter reading as the sensor would report it. */
    public void sendSteps(float counter) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(stepSensor)
                        .setValues(new float[]{counter}).setTimestamp(System.nanoTime()).build());
    }

    /**
     * Returns the new activity even if it finished during onCreate and was therefore never shown.
     */
    public <T extends Activity> T launch(Class<T> type) {
        return type.cast(start(new Intent(app, type).setAction(Intent.ACTION_MAIN)));
    }

    /**
     * Null when no activity is on the stack.
     */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private Activity start(Intent intent) {
        // The previous top is paused and stopped only if it is not finishing; a finishing one is
        // torn down by settle instead.
        if (!stack.isEmpty() && !current().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller;
        try {
            // The intent must name a component, because the activity class is loaded from the
            // component's class name.
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Added before create, so an activity that finishes in onCreate is still on the stack and
        // settle can remove it.
        stack.add(controller);
        // As on a phone, an activity that finishes in onCreate is never started or resumed.
        controller.create();
        if (controller.get().isFinishing()) {
            return controller.get();
        }
        // Only activities that survive onCreate reach resumed and visible and are reported to
        // onShown.
        controller.start().postCreate(null).resume().visible();
        onShown.accept(controller.get());
        return controller.get();
    }

    /** Runs the main looper for the given time of the phone's clock, letting network replies in. */
    public void run(long millis) {
        // Advances in 50 ms steps: run(300) takes 6 steps, and run(120) takes 3 steps (t = 0, 50,
        // 100), that is 150 ms of looper time.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            // Two real milliseconds per step let replies from background network threads arrive
            // before the next step.
            sleep(2);
        }
        // A final settle, so even run(0) processes pending work once.
        settle();
    }

    /** Runs until the condition holds; fails after 15 s of waiting. */
    public void until(BooleanSupplier condition) {
        // The 15 s limit is wall-clock time, not looper time; each loop advances the looper 50 ms
        // and sleeps 5 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            sleep(5);
        }
    }

    /** Does what the system would after the app's last call: permission answers, starts, finishes. */
    private void settle() {
        // Runs every main-looper task already due before settle inspects the activities.
        shadowOf(Looper.getMainLooper()).idle();
        boolean changed = true;
        // Repeats whole passes until one changes nothing, because each action, such as a
        // permission answer or a start, can post work that causes another.
        while (changed) {
            changed = false;
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                ShadowActivity shadow = shadowOf(controller.get());
                ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
                // The set's add returns false for a request already answered, so each request gets
                // exactly one reply.
                if (request != null && answered.add(request)) {
                    // Only activity recognition is granted; every other requested permission is
                    // reported from its current grant state.
                    shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
                    int[] results = new int[request.requestedPermissions.length];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = app.checkSelfPermission(request.requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED
                                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                    }
                    controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    changed = true;
                }
            }
            // A shown SurfaceView gets its surface, once.
            for (SurfaceView surface : views(current() == null ? null : current().getWindow().getDecorView(), SurfaceView.class)) {
                // Only a SurfaceView that is shown at that moment gets the call, and it gets it at
                // most once.
                if (surface.isShown() && answered.add(surface)) {
                    for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                        callback.surfaceCreated(surface.getHolder());
                    }
                    changed = true;
                }
            }
            // Takes at most one start per pass: the application's queue first, then each
            // activity's queue in stack order until one yields an intent; the rest wait for later
            // passes.
            Intent next = shadowOf(app).getNextStartedActivity();
            for (ActivityController<? extends Activity> controller : stack) {
                if (next == null) next = shadowOf(controller.get()).getNextStartedActivity();
            }
            if (next != null) {
                // Intents without a component or for another package are consumed without starting
                // anything but still count as a change.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                }
                changed = true;
            }
            // Walks from the top down, so removing an entry does not shift the indexes still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    // Only when the removed activity was the top is the new top restarted, resumed
                    // and reported; a finished lower activity is only destroyed.
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    controller.pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                        onShown.accept(current());
                    }
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * performClick calls the listener whether or not the view is clickable; 300 ms then let the
     * result settle.
     */
    public void click(int id) {
        View view = current().findViewById(id);
        view.performClick();
        run(300);
    }

    /**
     * Collects matching views in depth-first pre-order, starting with the given view itself.
     */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Visible texts of a view tree, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible view hides its whole subtree, so none of its texts are collected.
        if (!view.isShown()) return out;
        // Empty texts are skipped, so they never appear as blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static String screenText(Activity activity) {
        // For example, the texts "A" and "B" become "A | B".
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    /** Draws the activity's window into a PNG (needs Robolectric's NATIVE graphics mode). */
    public static void savePng(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Each dimension is clamped to at least 1, because Bitmap.createBitmap rejects a width or
        // height of zero, which an unlaid-out window has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file must have a parent directory, which is created if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns early; callers go on looping.
            Thread.currentThread().interrupt();
        }
    }
}
