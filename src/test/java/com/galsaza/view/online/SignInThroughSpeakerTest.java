package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.EditText;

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
 * which keeps the accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInThroughSpeakerTest {

    @Test
    public void doubanAndPandoraSignInOpenTheirPages() throws Exception {
        final MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        waitFor(() -> WAApplication.instance.getListener() != null);

        DoubanLoginFragment douban = new DoubanLoginFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, douban).commitNow();
        ((EditText) douban.getView().findViewById(R.id.vdouban_login_edit_name)).setText("ann");
        ((EditText) douban.getView().findViewById(R.id.vdouban_login_edit_pwd)).setText("pw1234");
        douban.getView().findViewById(R.id.vdouban_login_confirm).performClick();
        waitFor(() -> shown(activity) instanceof DoubanFragment);
        assertEquals("ann", UserStore.load()[0]);

        PandoraLoginFragment pandora = new PandoraLoginFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, pandora).commitNow();
        ((EditText) pandora.getView().findViewById(R.id.vpandora_name)).setText("ann@example.com");
        ((EditText) pandora.getView().findViewById(R.id.vpandora_pwd)).setText("secret");
        pandora.getView().findViewById(R.id.vpandora_login).performClick();
        waitFor(() -> shown(activity) instanceof PandoraHomeFragment);
        assertEquals("ann@example.com", PandoraAccount.userName);
    }

    private static Fragment shown(MusicContentPagersActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }
}
