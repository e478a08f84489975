package com.android.tiku.architect;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.tiku.architect.model.User;
import com.android.tiku.architect.utils.UserHepler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Runs each test against a fresh stand-in server, to which the app is pointed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Leaves the seeded user signed in, as a login does. */
    protected static void signIn(int userId) {
        User user = new User();
        user.id = userId;
        user.Name = "student";
        user.Passport = "token_" + userId;
        user.IsMobileVerified = true;
        UserHepler.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** Runs the main looper until the condition holds: answers arrive from OkHttp's threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
