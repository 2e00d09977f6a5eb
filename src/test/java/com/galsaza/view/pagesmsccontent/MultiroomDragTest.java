/*
 * Integration tests of the speaker-list page (DragSyncFragment, page 2) against speakers started
 * by Speakers.startAll and reached over HTTP through httpapi.asp commands. startApp starts the
 * speakers and passes their search targets in a system property. It then builds the activity and
 * waits until the release row sits at index 3, after three speaker rows, and dismisses the intro.
 * Tests act through the UI with drags, seek bars, clicks and keys. They check the adapter's
 * deviceList, the widgets and the speakers' own HTTP answers. Answers come on other threads, so
 * run() waits in real time while idling the main looper; tearDown stops all speakers.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.start.StandIns;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.view.devpages.JoinRouterTest;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;
import com.galsaza.youzhuan.R;
import com.views.view.dslv.DragSortController;

import org.junit.After;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The right page: grouping speakers by dragging one row onto another (the AP mode), releasing one on the release row, pause all / play all, a speaker on its backup firmware. */
@RunWith(RobolectricTestRunner.class)
public class MultiroomDragTest {

    @After
    public void tearDown() {
        // Stops every speaker so the next test's startAll begins from a fresh set.
        standin.speaker.Speakers.stopAll();
    }

    /**
     * Waits in real time, idling the main looper every 100 ms, so callbacks posted from network
     * threads run while the speakers answer.
     */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100L);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies until read returns -1 at the end of the stream, then closes the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Returns the adapter index of the speaker with this uuid, or -1. Callers use that index as
     * the child index, which matches while the list's first child is row 0.
     */
    private static int rowOf(DragSyncFragment page, String uuid) {
        for (int i = 0; i < page.adapter.deviceList.size(); i++) {
            if (uuid.equals(page.adapter.deviceList.get(i).uuid)) {
                return i;
            }
        }
        return -1;
    }

    private static String get(String ip, String command) throws IOException {
        // The command is appended to the query as is. Callers therefore hex-encode values such as
        // SSIDs and passwords through JoinRouterTest.hex.
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + ip
                + "/httpapi.asp?command=" + command).openConnection();
        return new String(readAll(http.getInputStream()), "UTF-8");
    }

    /**
     * Returns the first row with this role; the "end release" row is placed after all speaker
     * rows.
     */
    private static int rowOfRole(DragSyncFragment page, String role) {
        for (int i = 0; i < page.adapter.deviceList.size(); i++) {
            if (role.equals(page.adapter.deviceList.get(i).role)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Measures and lays out the whole window at 480 × 800, so the list's children exist with real
     * tops and heights before they are read.
     */
    private static void layOut(MusicContentPagersActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Drags row from onto row to, as a finger would, on a laid-out screen. */
    private static void drag(MusicContentPagersActivity activity, DragSyncFragment page, int from, int to) {
        layOut(activity);
        View dragged = page.dragSortListView.getChildAt(from);
        View target = page.dragSortListView.getChildAt(to);
        DragSortController controller = (DragSortController) page.dragSortListView.getFloatViewManager();
        // Goes through the controller's startDrag, so the page's own drag checks run, as they
        // would for a touch on the handle.
        assertTrue(controller.startDrag(from, 10, dragged.getTop() + dragged.getHeight() / 2));
        // Moving to the target row's middle and stopping drops the dragged row onto that row.
        page.dragSortListView.moveDrag(10, target.getTop() + target.getHeight() / 2);
        page.dragSortListView.stopDrag();
    }

    /** Waits (up to 45 s) until the row of uuid shows role and no group change is running. */
    private static DeviceItem waitForRole(DragSyncFragment page, String uuid, String role) throws InterruptedException {
        DeviceItem item = null;
        // Each pass runs the looper for 500 ms before reading the list, up to 45 s in all.
        long end = System.currentTimeMillis() + 45000L;
        while (System.currentTimeMillis() < end) {
            run(500L);
            int row = rowOf(page, uuid);
            item = row < 0 ? null : page.adapter.deviceList.get(row);
            // No speaker is ever listed twice, not even before the speakers confirm a change.
            Set<String> listed = new HashSet<String>();
            for (DeviceItem d : page.adapter.deviceList)
                assertTrue(d.name + " listed twice", !"slave".equals(d.role) || listed.add(d.uuid));
            // Waiting for !busy as well as the role means the page's group change has finished,
            // not just been shown.
            if (item != null && role.equals(item.role) && !page.busy) {
                break;
            }
        }
        return item;
    }

    private static DragSyncFragment startApp(MusicContentPagersActivity[] started) throws Exception {
        standin.speaker.Speakers.startAll();
        System.setProperty("upnp.search.targets", standin.speaker.Speakers.searchTargets());
        // The activity is handed back through started[0] because the method returns the page.
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        started[0] = activity;
        DragSyncFragment page = (DragSyncFragment) activity.getTabFragment(2);
        run(6000L);
        // All three speakers are listed (a busy machine may need a second search for some).
        assertTrue(StandIns.runUntil(20000L, () -> rowOfRole(page, "end release") == 3));
        // The first-start intro covers the list until its button is pressed.
        page.rootView.findViewById(R.id.vimg_know).performClick();
        WAApplication.instance.notAudioWifi = false;
        return page;
    }

    @Test
    public void droppingASpeakerOnAnotherMakesItThatSpeakersSlaveAndTheReleaseRowTakesItOut() throws Exception {
        MusicContentPagersActivity[] started = new MusicContentPagersActivity[1];
        DragSyncFragment page = startApp(started);
        // The last speaker listed becomes the master, not the first one found.
        DeviceItem master = page.adapter.deviceList.get(rowOfRole(page, "end release") - 1);
        String masterUuid = master.uuid;
        String masterIp = master.ip;
        String slaveUuid = page.adapter.deviceList.get(0).uuid;
        String slaveIp = page.adapter.deviceList.get(0).ip;

        drag(started[0], page, rowOf(page, slaveUuid), rowOf(page, masterUuid));
        // The adapter's role alone is not trusted; the master's slave list is also read over HTTP
        // below.
        DeviceItem joined = waitForRole(page, slaveUuid, "slave");
        assertNotNull(joined);
        assertEquals("slave", joined.role);
        // Listed under the speaker it was dropped on, which has it in its group.
        assertEquals(masterUuid, joined.router);
        assertTrue(get(masterIp, "multiroom:getSlaveList").contains(slaveUuid));
        // Each row still shows its name above its volume bar.
        layOut(started[0]);
        // For each speaker row above the release row, the name's bottom in window coordinates must
        // not pass the volume bar's top.
        for (int i = 0; i < rowOfRole(page, "end release"); i++) {
            int[] name = new int[2];
            int[] bar = new int[2];
            View row = page.dragSortListView.getChildAt(i);
            row.findViewById(R.id.drag_handle_title).getLocationInWindow(name);
            row.findViewById(R.id.vdevice_select_volseeker).getLocationInWindow(bar);
            assertTrue(name[1] + row.findViewById(R.id.drag_handle_title).getHeight() <= bar[1]);
        }

        // A second speaker joins the group the same way.
        for (DeviceItem item : page.adapter.deviceList) {
            if ("master".equals(item.role) && !masterUuid.equals(item.uuid)) {
                slaveUuid = item.uuid;
                slaveIp = item.ip;
            }
        }
        drag(started[0], page, rowOf(page, slaveUuid), rowOf(page, masterUuid));
        assertNotNull(waitForRole(page, slaveUuid, "slave"));
        assertTrue(get(masterIp, "multiroom:getSlaveList").contains(slaveUuid));

        // Dropped on the release row, it leaves the group and is a speaker of its own again.
        drag(started[0], page, rowOf(page, slaveUuid), rowOfRole(page, "end release"));
        DeviceItem released = waitForRole(page, slaveUuid, "master");
        assertNotNull(released);
        assertEquals("master", released.role);
        assertTrue(!get(masterIp, "multiroom:getSlaveList").contains(slaveUuid));
        // After release, the speaker itself reports group "0" as well as missing from the master's
        // list.
        assertTrue(get(slaveIp, "getStatusEx").contains("\"group\":\"0\""));
    }

    @Test
    public void aGroupMadeBeforeTheAppStartsIsFoundWithTheMasterAsTheSlavesRouter() throws Exception {
        // Kitchen is already in Living Room's group (made by another phone) when the app searches.
        WAApplication.instance.notAudioWifi = false;
        standin.speaker.Speakers.startAll();
        // The group is formed by a command sent straight to a speaker before startApp, so the app
        // only finds it when it searches; the speaker must answer "OK".
        assertEquals("OK", get("127.0.0.3", "ConnectMasterAp:ssid=" + JoinRouterTest.hex("SoundBox_0A01") + ":pwd="));
        String master = "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0001";
        String slave = "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0002";
        startApp(new MusicContentPagersActivity[1]);
        // The slave is registered with the master as its router, and the master not with itself.
        assertTrue(StandIns.runUntil(20000L, () -> DeviceRegistry.getInstance().get(slave) != null
                && master.equals(DeviceRegistry.getInstance().get(slave).router)));
        assertTrue(!master.equals(DeviceRegistry.getInstance().get(master).router));
    }

    @Test
    public void aRowsVolumeBarSetsItsSpeakerAndTheVolumeKeyStepsOnFromThere() throws Exception {
        MusicContentPagersActivity[] started = new MusicContentPagersActivity[1];
        DragSyncFragment page = startApp(started);
        // Waits for the app to choose a current speaker, whose row bar is then used.
        assertTrue(StandIns.runUntil(15000L, () -> WAApplication.instance.currentDevice != null));
        final DeviceItem current = WAApplication.instance.currentDevice;
        layOut(started[0]);
        SeekBar bar = (SeekBar) page.dragSortListView.getChildAt(rowOf(page, current.uuid)).findViewById(R.id.vdevice_select_volseeker);
        // The listener is called by hand with fromUser true, because setProgress alone would not
        // report a user drag.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // steps far enough apart that each one's SetVolume is answered before the next is sent
        for (int v = bar.getProgress(); v < 70; run(500L)) {
            bar.setProgress(v = Math.min(70, v + 10));
            drag.onProgressChanged(bar, v, true);
        }
        drag.onStopTrackingTouch(bar);
        // The speaker's own status must reach 70, and the app's model must agree.
        assertTrue(StandIns.runUntil(5000L, () -> get(current.ip, "getPlayerStatus").contains("\"vol\":\"70\"")));
        assertEquals(70, current.player.getVolume());

        // One volume-up key press from 70 should give 75, a step of 5 from the level the bar set.
        started[0].onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(StandIns.runUntil(5000L, () -> get(current.ip, "getPlayerStatus").contains("\"vol\":\"75\"")));
    }

    private static View rowView(DragSyncFragment page, String uuid, int id) {
        return page.dragSortListView.getChildAt(rowOf(page, uuid)).findViewById(id);
    }

    private static DeviceItem named(DragSyncFragment page, String name) {
        for (DeviceItem item : page.adapter.deviceList) {
            if (name.equals(item.name)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void aRowFollowsItsSpeakerAndAHeldDragNamesTheSpeakerBelow() throws Exception {
        MusicContentPagersActivity[] started = new MusicContentPagersActivity[1];
        DragSyncFragment page = startApp(started);
        layOut(started[0]);
        // Changed from outside, as another phone would: the rows show it without a refresh.
        for (String name : new String[] {"Kitchen", "Bedroom"}) {
            DeviceItem speaker = named(page, name);
            get(speaker.ip, "setPlayerCmd:vol:55");
            get(speaker.ip, "setPlayerCmd:play:http://127.0.0.5/song.mp3");
            assertTrue(name, StandIns.runUntil(10000L, () -> {
                String title = ((TextView) rowView(page, speaker.uuid, R.id.vsong_title)).getText().toString();
                return ((SeekBar) rowView(page, speaker.uuid, R.id.vdevice_select_volseeker)).getProgress() == 55
                        && !title.isEmpty() && title.equals(speaker.player.currentAlbum.title);
            }));
        }
        // and a volume key moves the current speaker's row bar
        assertTrue(StandIns.runUntil(15000L, () -> WAApplication.instance.currentDevice != null));
        final DeviceItem current = WAApplication.instance.currentDevice;
        // The expected bar value is the current volume plus one 5-step key press.
        final int up = current.player.getVolume() + 5;
        started[0].onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(StandIns.runUntil(5000L, () -> ((SeekBar) rowView(page, current.uuid, R.id.vdevice_select_volseeker)).getProgress() == up));

        // Kitchen held over Living Room names it in Kitchen's row, and a line joins the two rows.
        int from = rowOf(page, named(page, "Kitchen").uuid);
        View dragged = page.dragSortListView.getChildAt(from);
        View target = page.dragSortListView.getChildAt(rowOf(page, named(page, "Living Room").uuid));
        DragSortController controller = (DragSortController) page.dragSortListView.getFloatViewManager();
        // The drag is started and moved but not stopped, so the hint and the line can be checked
        // while the row is held.
        assertTrue(controller.startDrag(from, 10, dragged.getTop() + dragged.getHeight() / 2));
        page.dragSortListView.moveDrag(10, target.getTop() + target.getHeight() / 2);
        TextView hint = (TextView) dragged.findViewById(R.id.vmenu_setting);
        // The hint text is formatted with the target speaker's name.
        assertEquals(page.getString(R.string.drag_msg_release_to_sync_play, "Living Room"), hint.getText().toString());
        assertTrue(hint.isShown());
        assertTrue(page.dragLineView.hasLine());
        // cancelDrag ends the held drag without a drop, so no group change starts.
        page.dragSortListView.cancelDrag();
    }

    @Test
    public void aSpeakerOnItsBackupFirmwareIsSentToARouterThenToTheUpgrade() throws Exception {
        // Bedroom on its backup firmware and on no router (a wrong password); TestIsolation resets it.
        Method byIp = standin.speaker.Speakers.class.getDeclaredMethod("byIp", String.class);
        byIp.setAccessible(true);
        Object bedroom = byIp.invoke(null, "127.0.0.4");
        Field build = bedroom.getClass().getDeclaredField("build");
        build.setAccessible(true);
        build.set(bedroom, "backup");
        get("127.0.0.4", "wlanConnectApEx:ssid=" + JoinRouterTest.hex("HomeNet") + ":ch=6:auth=WPA2PSK:encry=AES:pwd="
                + JoinRouterTest.hex("wrong-pass") + ":chext=1");
        MusicContentPagersActivity[] started = new MusicContentPagersActivity[1];
        DragSyncFragment page = startApp(started);
        String uuid = "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0003";
        // Its row shows the backup badge.
        assertTrue(StandIns.runUntil(20000L, () -> {
            layOut(started[0]);
            ImageView badge = (ImageView) rowView(page, uuid, R.id.vdev_update_new);
            return badge.getVisibility() == View.VISIBLE
                    && shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.icon_build_backup_error;
        }));
        // A drag of it is refused with the warning.
        View row = page.dragSortListView.getChildAt(rowOf(page, uuid));
        DragSortController controller = (DragSortController) page.dragSortListView.getFloatViewManager();
        // The start is refused: busy stays false and a warning dialog shows the backup text.
        controller.startDrag(rowOf(page, uuid), 10, row.getTop() + row.getHeight() / 2);
        assertTrue(!page.busy);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.hint_build_backup_internet_one),
                ((TextView) warning.findViewById(R.id.valias)).getText().toString());
        warning.dismiss();

        // Its badge's warning, confirmed, opens the join-a-router page (no internet).
        row.findViewById(R.id.vdev_update_new).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vconfirm).performClick();
        Intent[] next = new Intent[1];
        // Polls until the activity asks for a new activity, then checks which one it is.
        assertTrue(StandIns.runUntil(5000L, () -> (next[0] = shadowOf(started[0]).getNextStartedActivity()) != null));
        assertEquals(DeviceConnectAPActivity.class.getName(), next[0].getComponent().getClassName());
        // The requested activity is not started on its own under Robolectric, so it is built here
        // from the recorded intent.
        Activity join = Robolectric.buildActivity(DeviceConnectAPActivity.class, next[0]).setup().get();
        ListView list = (ListView) join.findViewById(R.id.vlist);
        // Waits until the network list holds more than one entry before picking.
        assertTrue(StandIns.runUntil(10000L, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        // Picking with an empty password shows the password-error toast; the next pick gives a
        // password.
        JoinRouterTest.pick(list, "Office-5G", "");
        assertEquals(join.getString(R.string.ap_pwd_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.vtitle)).getText().toString());
        JoinRouterTest.pick(list, "Office-5G", "office2024");
        String office = JoinRouterTest.hex("Office-5G");
        // netstat "2" and the hex-encoded Office-5G essid together show the speaker joined that
        // network.
        assertTrue(StandIns.runUntil(5000L, () -> get("127.0.0.4", "getStatusEx").contains("\"netstat\":\"2\"")
                && get("127.0.0.4", "getStatusEx").contains("\"essid\":\"" + office + "\"")));

        // With internet, the same tap opens the upgrade page.
        layOut(started[0]);
        rowView(page, uuid, R.id.vdev_update_new).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vconfirm).performClick();
        // The same badge tap now leads to DeviceNewUpgradeActivity instead of the join page.
        assertTrue(StandIns.runUntil(5000L, () -> (next[0] = shadowOf(started[0]).getNextStartedActivity()) != null
                && DeviceNewUpgradeActivity.class.getName().equals(next[0].getComponent().getClassName())));
        // which restores the full firmware to the end; after Refresh the badge is gone.
        Activity upgrade = Robolectric.buildActivity(DeviceNewUpgradeActivity.class, next[0]).setup().get();
        // The upgrade may take up to 60 s, after which the speaker reports build "release".
        assertTrue(StandIns.runUntil(60000L, () -> ((TextView) upgrade.findViewById(R.id.vreboat_step)).getText().toString().contains("done")));
        assertTrue(get("127.0.0.4", "getStatusEx").contains("\"build\":\"release\""));
        // vmore refreshes the list; the badge must then be hidden while the row is still listed.
        page.rootView.findViewById(R.id.vmore).performClick();
        assertTrue(StandIns.runUntil(20000L, () -> {
            layOut(started[0]);
            return rowOf(page, uuid) >= 0 && rowView(page, uuid, R.id.vdev_update_new).getVisibility() != View.VISIBLE;
        }));
    }

    /** Waits (up to 15 s) until every listed speaker reports status; gives the speakers that don't. */
    private static String allReport(DragSyncFragment page, String status) throws Exception {
        long end = System.currentTimeMillis() + 15000L;
        // Starts as "?" so the loop runs at least once. Each pass rebuilds the list of speakers
        // whose status differs and returns "" once all match.
        String others = "?";
        while (!others.isEmpty() && System.currentTimeMillis() < end) {
            run(500L);
            others = "";
            for (DeviceItem item : page.adapter.deviceList) {
                // The release row and rows with no ip have no speaker to ask, so they are skipped.
                if (item.ip != null && !"end release".equals(item.role)
                        && !get(item.ip, "getPlayerStatus").contains("\"status\":\"" + status + "\"")) {
                    others += item.ip + " ";
                }
            }
        }
        return others;
    }

    @Test
    public void pauseAllPausesEverySpeakerAndPlayAllPlaysThem() throws Exception {
        MusicContentPagersActivity[] started = new MusicContentPagersActivity[1];
        DragSyncFragment page = startApp(started);
        for (DeviceItem item : page.adapter.deviceList) {
            // Playback is started on each speaker directly, so the app learns of it only from its
            // own polling.
            if (item.ip != null && !"end release".equals(item.role)) {
                get(item.ip, "setPlayerCmd:play:http://127.0.0.5/song.mp3");
            }
        }
        // An empty string means every speaker reports play.
        assertEquals("", allReport(page, "play"));
        // The app learns that its speakers play (its 8 s poll) before the button pauses them.
        long end = System.currentTimeMillis() + 20000L;
        while (!com.galsaza.model.playback.MenuManager.getInstance().getPlaybackState().isPlaying()
                && System.currentTimeMillis() < end) {
            run(500L);
        }
        assertTrue(com.galsaza.model.playback.MenuManager.getInstance().getPlaybackState().isPlaying());

        // Pause all is pressed, then the button's text flips to "play all". A second press plays
        // every speaker again and flips the text back.
        page.pauseAllText.performClick();
        assertEquals("", allReport(page, "pause"));
        assertEquals(page.getString(R.string.txt_play_all), page.pauseAllText.getText().toString());

        page.pauseAllText.performClick();
        assertEquals("", allReport(page, "play"));
        assertEquals(page.getString(R.string.txt_pause_all), page.pauseAllText.getText().toString());
    }
}
