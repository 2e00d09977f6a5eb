package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;
import com.views.view.dslv.DragSortController;

import org.junit.After;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Grouping speakers on the right page by dragging one row onto another (the AP mode). */
@RunWith(RobolectricTestRunner.class)
public class MultiroomDragTest {

    @After
    public void tearDown() {
        standin.speaker.Speakers.stopAll();
    }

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
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static int rowOf(DragSyncFragment page, String uuid) {
        for (int i = 0; i < page.adapter.deviceList.size(); i++) {
            if (uuid.equals(page.adapter.deviceList.get(i).uuid)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void droppingASpeakerOnAnotherMakesItThatSpeakersSlave() throws Exception {
        standin.speaker.Speakers.startAll();
        System.setProperty("upnp.search.targets", standin.speaker.Speakers.searchTargets());
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        DragSyncFragment page = (DragSyncFragment) activity.getTabFragment(2);
        run(6000L);
        // The first-start intro covers the list until its button is pressed.
        page.rootView.findViewById(R.id.vimg_know).performClick();
        WAApplication.instance.notAudioWifi = false;

        String masterUuid = page.adapter.deviceList.get(0).uuid;
        String masterIp = page.adapter.deviceList.get(0).ip;
        String slaveUuid = page.adapter.deviceList.get(1).uuid;
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        int from = rowOf(page, slaveUuid);
        int to = rowOf(page, masterUuid);
        View dragged = page.dragSortListView.getChildAt(from);
        View target = page.dragSortListView.getChildAt(to);
        DragSortController controller = (DragSortController) page.dragSortListView.getFloatViewManager();
        assertTrue(controller.startDrag(from, 10, dragged.getTop() + dragged.getHeight() / 2));
        page.dragSortListView.moveDrag(10, target.getTop() + target.getHeight() / 2);
        page.dragSortListView.stopDrag();

        DeviceItem joined = null;
        long end = System.currentTimeMillis() + 30000L;
        while (System.currentTimeMillis() < end) {
            run(500L);
            int row = rowOf(page, slaveUuid);
            joined = row < 0 ? null : page.adapter.deviceList.get(row);
            if (joined != null && "slave".equals(joined.role) && !page.busy) {
                break;
            }
        }
        assertNotNull(joined);
        assertEquals("slave", joined.role);
        // The speaker it was dropped on has it in its group.
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + masterIp
                + "/httpapi.asp?command=multiroom:getSlaveList").openConnection();
        String slaves = new String(readAll(http.getInputStream()), "UTF-8");
        assertTrue(slaves, slaves.contains(slaveUuid));
    }
}
