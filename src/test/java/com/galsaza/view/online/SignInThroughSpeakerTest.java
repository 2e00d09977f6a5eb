/*
 * Drives the Douban and Pandora login pages inside one main activity, swapping each page into the
 * vfrag container and typing credentials into its fields. Success is judged by which fragment ends
 * up in vfrag, by the stored Douban user name, by the Pandora account name, by the station count,
 * and finally by the speaker's reported title. The order of steps matters: the app listener must
 * exist before any login, and the refused Pandora login comes first, so the home page it leads to
 * can be seen empty.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galsaza.action.douban.UserStore;
import com.galsaza.action.pandora.PandoraAccount;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.douban.DoubanFragment;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;
import com.galsaza.view.pagesmsccontent.pandora.PandoraHomeFragment;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Douban and Pandora sign in through the current stand-in speaker (the tests' app starts the stand-ins),
 * which keeps the accounts and lists a signed-in Pandora account's stations.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInThroughSpeakerTest {

    @Test
    public void doubanAndPandoraSignInOpenTheirPages() throws Exception {
        final MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        // Every login below is attempted only after the application's listener has been set.
        waitFor(() -> WAApplication.instance.getListener() != null);

        DoubanLoginFragment douban = new DoubanLoginFragment();
        // commitNow attaches the page at once, so its view and fields can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, douban).commitNow();
        ((EditText) douban.getView().findViewById(R.id.vdouban_login_edit_name)).setText("ann");
        ((EditText) douban.getView().findViewById(R.id.vdouban_login_edit_pwd)).setText("pw1234");
        douban.getView().findViewById(R.id.vdouban_login_confirm).performClick();
        // A successful login replaces the login page with DoubanFragment, which is found through
        // shown rather than by keeping a reference.
        waitFor(() -> shown(activity) instanceof DoubanFragment);
        // The first entry of the stored user record is the name typed in above.
        assertEquals("ann", UserStore.load()[0]);

        // a wrong password lists no Pandora station; the right one lists the account's, and a tapped one plays
        final String refused = activity.getString(R.string.pandora_error_3);
        signIn(activity, "wrong");
        // The refusal arrives as a toast whose text is the pandora_error_3 string, polled through
        // DoubanAccountTest.latestToast.
        waitFor(() -> refused.equals(DoubanAccountTest.latestToast()));
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, new PandoraHomeFragment()).commitNow();
        // With no account signed in, a fresh home page shows its empty layout instead of stations.
        waitFor(() -> shown(activity).getView().findViewById(R.id.emtpy_layout).getVisibility() == View.VISIBLE);
        signIn(activity, "secret");
        // The right password swaps the login page for the Pandora home page.
        waitFor(() -> shown(activity) instanceof PandoraHomeFragment);
        assertEquals("ann@example.com", PandoraAccount.userName);
        final ListView stations = (ListView) shown(activity).getView().findViewById(R.id.vlist);
        waitFor(() -> stations.getCount() == 2);
        // The row view comes from the adapter itself, and position 0 with id 0 picks the first
        // station.
        stations.performItemClick(stations.getAdapter().getView(0, null, stations), 0, 0);
        final String ip = WAApplication.instance.currentDevice.ip;
        // The player status is polled until its Title field holds the hex form of "Willow Creek",
        // the first station's name.
        waitFor(() -> DoubanAccountTest.playerStatus(ip).contains("\"Title\":\"" + DoubanAccountTest.hex("Willow Creek") + "\""));
    }

    /**
     * Always signs in as the same address; only the password varies, so one helper covers both the
     * refused and the accepted login.
     */
    private static void signIn(MusicContentPagersActivity activity, String password) {
        PandoraLoginFragment pandora = new PandoraLoginFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, pandora).commitNow();
        ((EditText) pandora.getView().findViewById(R.id.vpandora_name)).setText("ann@example.com");
        ((EditText) pandora.getView().findViewById(R.id.vpandora_pwd)).setText(password);
        pandora.getView().findViewById(R.id.vpandora_login).performClick();
    }

    /**
     * Returns whatever fragment currently sits in vfrag, which may have been put there by the app
     * rather than by the test.
     */
    private static Fragment shown(MusicContentPagersActivity activity) {
        // Runs transactions the app committed asynchronously, so findFragmentById sees the latest
        // page and not the one it replaced.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }
}
