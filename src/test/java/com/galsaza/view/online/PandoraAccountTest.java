/*
 * Checks that the sign-in form is filled from the saved account even after sign-out, and how proxy
 * text is split into an address and a port.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.host;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.galsaza.action.pandora.PandoraAccount;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Pandora sign-in form is filled from the account last signed in with, after sign-out too. */
@RunWith(RobolectricTestRunner.class)
public class PandoraAccountTest {

    @Test
    public void theFormShowsTheSavedAccountAfterSignOut() {
        PandoraAccount.save("ann@example.com", "secret", "u1");
        // After clear(), the account no longer reads as signed in, yet the test expects the saved
        // name and password to survive for the form.
        PandoraAccount.clear();
        assertFalse(PandoraAccount.isLoggedIn());
        PandoraLoginFragment form = new PandoraLoginFragment();
        // host() adds the form and idles the looper, so its fields are filled before they are
        // read.
        host(form);
        assertEquals("ann@example.com", ((EditText) form.getView().findViewById(R.id.vpandora_name)).getText().toString());
        assertEquals("secret", ((EditText) form.getView().findViewById(R.id.vpandora_pwd)).getText().toString());
    }

    @Test
    public void aProxyIsIpAndPortOrNothing() {
        assertArrayEquals(new String[] { "10.0.0.8", "3128" }, PandoraAccount.splitProxy("10.0.0.8:3128"));
        // Empty input yields no parts.
        assertEquals(0, PandoraAccount.splitProxy("").length);
        // Text with nothing after the colon also yields no parts, so a result has either two
        // entries or none.
        assertEquals(0, PandoraAccount.splitProxy("10.0.0.8:").length);
    }
}
