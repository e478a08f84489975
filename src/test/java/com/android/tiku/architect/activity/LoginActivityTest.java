/*
 * Checks that the login button of a Robolectric-built LoginActivity is enabled only while both the
 * user name and password fields hold text. It turns disabled again as soon as either field is
 * cleared.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.android.tiku.architect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginButtonWaitsForNameAndPassword() {
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button login = (Button) act.findViewById(R.id.btn_login);
        EditText name = (EditText) act.findViewById(R.id.et_username);
        EditText password = (EditText) act.findViewById(R.id.et_password);

        // Right after setup both fields are empty, so the button starts disabled, and one filled
        // field is not enough to enable it.
        assertFalse(login.isEnabled());
        name.setText("student");
        assertFalse(login.isEnabled());
        password.setText("secret");
        assertTrue(login.isEnabled());
        name.setText("");
        assertFalse(login.isEnabled());
    }
}
