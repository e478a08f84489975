/*
 * Runs whole logins through LoginActivity and checks where each server answer leads. A good login
 * stores the token, shows the success toast, starts CourseManagerActivity and finishes. A wrong
 * password toasts failure and stays put, and a cut-off answer also ends in the failure toast. An
 * unverified user is sent to phone verification. Every case goes through login, which fills both
 * fields, clicks, and waits for the button to be enabled again.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.utils.UserHepler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class LoginJobTest extends AppTestBase {

    /**
     * The wait ends once the login button is enabled again, and the tests take that as the end of
     * the request. If the button were never disabled during the request, the wait would return at
     * once.
     */
    private LoginActivity login(String name, String password) throws Exception {
        final LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_username)).setText(name);
        ((EditText) act.findViewById(R.id.et_password)).setText(password);
        act.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> act.findViewById(R.id.btn_login).isEnabled());
        return act;
    }

    @Test
    public void goodLoginSavesUserAndOpensCourseManager() throws Exception {
        LoginActivity act = login("student", "123456");
        // The stored token must be the one the server hands user student, and the latest toast
        // must be the success text.
        assertEquals("token_1", UserHepler.getUserToken(act));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseManagerActivity.class.getName(), next.getComponent().getClassName());
        // Besides opening the course manager, a good login must pass isRegister as true, finish
        // the login screen and leave an alarm scheduled.
        assertTrue(next.getBooleanExtra("isRegister", false));
        assertTrue(act.isFinishing());
        AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void wrongPasswordStaysWithFailureToast() throws Exception {
        LoginActivity act = login("student", "wrong");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A failed login must leave no user stored (user id 0) and must start no activity.
        assertEquals(0, UserHepler.getUserId(act));
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void connectionDroppedMidAnswerEndsWithFailureToast() throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of 1 is enough for the
        // single connection. The try-with-resources closes the socket once login returns.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = socket.accept()) {
                    // Reads the whole request, then sends only the start of a 100-byte answer.
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    // Header lines are read up to the empty line that ends them, and the
                    // Content-Length value is kept so the body can be skipped. substring(15) drops
                    // the 15 characters of "content-length:".
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    in.skip(length);
                    // The header promises 100 body bytes, but only 9 ({"status") are sent before
                    // the socket closes. The app therefore reads a truncated body and must report
                    // failure.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"status\"".getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            }).start();
            // Points the app's server address at this socket for the login that follows.
            System.setProperty("tiku.server", "http://127.0.0.1:" + socket.getLocalPort());
            login("student", "123456");
        }
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unverifiedUserGoesToPhoneVerify() throws Exception {
        LoginActivity act = login("newcomer", "123456");
        Intent next = shadowOf(act).getNextStartedActivity();
        // User newcomer is not verified, so the next screen is a PlainActivity titled 手机验证 (phone
        // verification).
        assertEquals(PlainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("手机验证", next.getStringExtra("title"));
    }
}
