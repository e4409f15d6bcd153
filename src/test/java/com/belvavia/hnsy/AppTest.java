package com.belvavia.hnsy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.LoginActivity;
import com.belvavia.hnsy.utils.SPUtils;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in for each test, the app pointed at it with
 * Constant.setBASE_URL, and helpers that wait for the answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    /** Requests handed to NetHelper's executor and not yet run to their end, queued ones included. */
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Robolectric keeps static state between tests: give each test a fresh EventBus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = BackendServer.start();
        new Constant().setBASE_URL(server.baseUrl());
        SPUtils.getInstance().remove("token");
        // NetHelper's pool, counting each request from the moment it is handed over: a task not yet
        // started by its thread shows in no count of the pool's own.
        Field executor = NetHelper.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(NetHelper.getInstance())).shutdown();
        executor.set(NetHelper.getInstance(), new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable task) {
                pending.incrementAndGet();
                super.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        pending.decrementAndGet();
                    }
                });
            }
        });
    }

    @After
    public void stopServer() {
        // Let go of this test's screens and images, so that the tests' heap does not grow.
        BaseActivity.finishAll();
        Glide.tearDown();
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds, failing after a deadline. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request the app has sent is answered and its answer handled. */
    protected static void waitForAnswers() {
        waitUntil("answers", () -> pending.get() == 0);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Starts the activity that the given one asked to start last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started by " + from, intent != null);
        assertTrue("started " + intent.getComponent() + ", not " + type.getName(),
                intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and waits for the answers to what the tap sent, as a user waits before the next tap. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForAnswers();
    }

    protected static void type(TextView view, String text) {
        view.setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The message of the dialog shown last, or null. */
    protected static String lastDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Asks an endpoint of the stand-in as the logged-in merchant: POSTs the JSON body, returns the whole answer. */
    protected static JSONObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.BASE_URL + Constant.PORT + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        c.setRequestProperty("token", SPUtils.getInstance().getString("token"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Types account and password into the log-in screen and taps log-in. */
    protected static void submitLogin(LoginActivity login, String account, String password) {
        type(login.findViewById(R.id.account_input), account);
        type(login.findViewById(R.id.pwd_input), password);
        click(login.findViewById(R.id.login_btn));
    }

    /** Logs in through the log-in screen as the approved merchant of the seed data. */
    protected MainActivity logIn() {
        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13800000000", "abc12345");
        waitUntil("log-in", login::isFinishing);
        return next(login, MainActivity.class);
    }
}
