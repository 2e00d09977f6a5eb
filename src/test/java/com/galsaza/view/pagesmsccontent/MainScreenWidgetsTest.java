/*
 * Robolectric tests of the two widgets under the main screen, each built by hand in a plain
 * Activity. SlidingUpPanelLayout is checked for its open and closed callbacks and the panel
 * child's visibility. DragSortListView is checked for drag and drop reporting and for float-view
 * cleanup. @Config sets the application to android.app.Application, so the app's own application
 * class is not created for these tests. Each test measures or idles the views itself and records
 * listener calls into lists, which are compared as strings.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.views.view.dslv.DragSortController;
import com.views.view.dslv.DragSortListView;
import com.views.view.slideuplayout.SimplePanelSlideListener;
import com.views.view.slideuplayout.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The two widgets the main screen rests on: the player panel's open/closed callbacks, and the
 * speaker list's drag and drop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainScreenWidgetsTest {

    private static void idle() {
        // Runs everything posted to the main looper within one simulated second, enough for the
        // panel's slide to settle.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void panelReportsOpenedWhenItComesToRestCollapsedAndClosedWhenExpanded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout needs two children: the first is the main content and the second, read back
        // through getChildAt(1), is the sliding panel.
        SlidingUpPanelLayout panel = new SlidingUpPanelLayout(activity);
        panel.addView(new FrameLayout(activity));
        panel.addView(new FrameLayout(activity));
        activity.setContentView(panel);
        // Height 0 means a collapsed panel has no visible strip, which is why it is expected to be
        // INVISIBLE after collapsing.
        panel.setPanelHeight(0);
        final List<String> events = new ArrayList<String>();
        // The listener only records names, so the list shows the order in which callbacks fired.
        panel.setPanelSlideListener(new SimplePanelSlideListener() {
            @Override
            public void onPanelOpened(View view) {
                events.add("opened");
            }

            @Override
            public void onPanelClosed(View view) {
                events.add("closed");
            }
        });

        // expandPanel returns true when it starts a change; the next call returns false because
        // the panel is already expanded.
        assertTrue(panel.expandPanel());
        idle();
        assertTrue(panel.isPanelExpanded());
        assertEquals(View.VISIBLE, panel.getChildAt(1).getVisibility());
        // Expanding again changes nothing.
        assertFalse(panel.expandPanel());

        // Collapsing likewise returns true because the state changes.
        assertTrue(panel.collapsePanel());
        idle();
        assertFalse(panel.isPanelExpanded());
        // With a panel height of 0 nothing of the collapsed panel shows.
        assertEquals(View.INVISIBLE, panel.getChildAt(1).getVisibility());
        // Expanding reported "closed" and collapsing reported "opened", so the callback names are
        // the reverse of the panel's state, as the test name says.
        assertEquals("[closed, opened]", events.toString());
    }

    @Test
    public void dragReportsTheRowUnderTheFloatViewAndDropsThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with null attributes; the list then takes all its settings from the calls below.
        final DragSortListView list = new DragSortListView(activity, null);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            rows.add("speaker " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        // A fixed 480 × 800 size lets the four short rows all be laid out as children.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        final List<View> destroyed = new ArrayList<View>();
        // Counts float views as they are torn down; each drag end, drop or cancel should destroy
        // exactly one.
        DragSortController controller = new DragSortController(list) {
            @Override
            public void onDestroyFloatView(View floatView) {
                destroyed.add(floatView);
            }
        };
        list.setFloatViewManager(controller);
        final List<String> calls = new ArrayList<String>();
        list.setDragListener(new DragSortListView.DragListener() {
            @Override
            public void drag(int from, int to) {
                calls.add("drag " + from + ">" + to);
            }
        });
        list.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                calls.add("drop " + from + ">" + to);
            }
        });
        // Measured and laid out by hand, so getChildAt(0) exists and has a real height before the
        // drag starts.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View first = list.getChildAt(0);
        int rowHeight = first.getHeight();
        // Row 0 is grabbed, passing 10 and half a row height as the touch point within it.
        assertTrue(list.startDrag(0, 10, rowHeight / 2));
        assertTrue(list.isDragging());
        // y = 2.5 rows lies in the middle of row 2. With a 48 px row, for example, y = 120 falls
        // between 96 and 144. So both drag and drop report 0 to 2.
        list.moveDrag(10, rowHeight * 2 + rowHeight / 2);
        list.stopDrag();
        assertEquals("[drag 0>2, drop 0>2]", calls.toString());
        // One float view was made and destroyed, and the list no longer holds it.
        assertEquals(1, destroyed.size());
        assertNull(list.getmFloatView());

        // A cancelled drag drops nothing; cancelling with no drag running does nothing.
        calls.clear();
        // Row 1 is grabbed at its middle, 1.5 rows down.
        assertTrue(list.startDrag(1, 10, rowHeight + rowHeight / 2));
        list.cancelDrag();
        // The second cancel has no drag to end, so the destroyed count below rises by only one, to
        // 2.
        list.cancelDrag();
        assertEquals("[]", calls.toString());
        assertEquals(2, destroyed.size());
    }
}
