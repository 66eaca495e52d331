/*
 * Base for the app's Robolectric tests. Before each test it starts a new BookingServer on a free
 * loopback port, puts that server's URL in the monasba.api system property, and then builds the
 * ApiInterface that tests use to call the server directly. After each test it stops the server.
 * Subclasses use waitFor to pump the main looper until an answer from a network thread shows up,
 * logIn to create a session without going through the screens, and texts to read what a view
 * shows.
 */
package com.example.monasba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.monasba.model.Information;
import com.example.monasba.model.User;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each test talks to a fresh booking API stand-in, reached through the monasba.api setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BookingServer server;
    protected ApiInterface api;

    @Before
    public void startServer() throws IOException {
        server = new BookingServer();
        System.setProperty("monasba.api", server.url());
        api = ApiClient.getRetrofitClient().create(ApiInterface.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, frames included, until the condition holds: answers come from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 s of real time. Each pass runs 20 ms of looper time and checks the
        // condition before sleeping. A condition that holds after the first pass returns at once.
        // One that never holds fails the test with an AssertionError instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Registers an account and stores it as LoginActivity does after logging in. */
    protected User logIn(String email) throws IOException {
        // execute() runs on the test thread. The email must be new on this test's server: a repeat
        // gets 422 from register, body() is then null, and getInformation fails.
        User user = api.getUserRegi(new User("سارة", email, "0500000000", "secret")).execute().body();
        Information info = user.getInformation();
        // The token is stored with the "Bearer " prefix, the form BookingServer.userOf accepts in
        // the Authorization header.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).storeUserID(String.valueOf(info.getId()),
                info.getName(), info.getEmail(), info.getPhone(), "Bearer " + user.getToken());
        return user;
    }

    /** Every text shown under the view. */
    protected static List<String> texts(View view) {
        // Walks the tree depth first, so a view's own text comes before its children's. EditText
        // and Button are TextViews, so their text is counted too.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
