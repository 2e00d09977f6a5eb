/*
 * Orders network audio devices into groups, each a master followed by the devices whose router
 * field equals its uuid, then inflates one list row per device and binds playback, volume,
 * channel, cover art, update badge and battery state into it. loadDevices reads the registry under
 * its lock and appends three end-release placeholders, while sortDevices reorders a list into
 * master groups followed by an end-release tail. The deviceList field holds the rows that getView
 * and getCount render. WAApplication.instance.notAudioWifi switches between two regimes: with it
 * set, groups are ranked by size and each row binds its own player; without it, a slave's
 * maskStatus decides whether it is drawn like a master or as a plain slave row. Volume changes
 * from a row go through applyVolume, which writes the player model and the device controller and
 * then broadcasts update intents.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.views.view.images.BitmapBlur;
import com.views.view.images.roundimage.RoundImageView;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.media.format.DeviceInfoFormatter;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.task.DeviceController;
import com.galsaza.task.ControllerManager;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.volume.VolumeSeekController;
import com.galsaza.utils.SystemInfo;
import com.galsaza.view.dialog.LinkDialog;
import com.galsaza.view.pagesmsccontent.DragSyncFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

public final class DeviceSortAdapter extends BaseDeviceAdapter
{

    /**
     * Rows rendered by getView and counted by getCount. createFirstEndReleaseView uses this same
     * list object as its lock while scanning it for slaves.
     */
    public List<DeviceItem> deviceList;
    static String emptyText = "";
    public boolean isDragging;
    public boolean isRefreshing;
    public boolean isSorting;
    String currentGroupId;
    /**
     * Master uuids in the order the last sortDevices pass met them, each listed once; both
     * branches of sortDevices rewrite it at their end.
     */
    String groupUuids[];
    /**
     * Shared by all instances and created when the class is first loaded, so it binds to the
     * looper of that thread; applyVolume posts slave volume work through it.
     */
    static Handler mainHandler = new Handler();
    /**
     * One loader per adapter, used by loadAlbumArt for every cover request.
     */
    public ImageLoader imageLoader;
    public DragSyncFragment callback;
    public Context context;
    public int firstVisible;
    public int lastVisible;
    public int pendingCount;

    /**
     * Leaves deviceList empty, so getCount returns 0 until the owner fills the list.
     */
    public DeviceSortAdapter(Context context, DragSyncFragment dragsyncfragment)
    {
        deviceList = new ArrayList<DeviceItem>();
        currentGroupId = "";
        firstVisible = 0;
        lastVisible = 0;
        pendingCount = 0;
        isDragging = false;
        isRefreshing = false;
        isSorting = false;
        this.context = context;
        callback = dragsyncfragment;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Returns a new list and leaves the input untouched. The branch depends on
     * WAApplication.instance.notAudioWifi.
     */
    public final List<DeviceItem> sortDevices(List<DeviceItem> list)
    {
        List<DeviceItem> result;
        if (WAApplication.instance.notAudioWifi)
        {
            // Items whose role is none of the four strings land in no bucket and never reach the
            // result.
            List<DeviceItem> masters = new ArrayList<DeviceItem>();
            List<DeviceItem> slaves = new ArrayList<DeviceItem>();
            List<DeviceItem> unknowns = new ArrayList<DeviceItem>();
            List<DeviceItem> endReleases = new ArrayList<DeviceItem>();
            result = new ArrayList<DeviceItem>();
            // appendUniqueGroup fills the buffer and the vector; the vector becomes groupUuids at
            // the end.
            StringBuffer stringbuffer = new StringBuffer();
            Vector<String> vector = new Vector<String>();
            for (int i = 0; i < list.size(); i++)
            {
                DeviceItem deviceitem = list.get(i);
                if (deviceitem.role.equals("master"))
                    masters.add(deviceitem);
                else
                if (deviceitem.role.equals("slave"))
                    slaves.add(deviceitem);
                else
                if (deviceitem.role.equals("unkown"))
                    unknowns.add(deviceitem);
                else
                if (deviceitem.role.equals("end release"))
                    endReleases.add(deviceitem);
            }

            Log.v("refreshDevices", "sorted start:msize:" + masters.size() + ",ssize:" + slaves.size() + " ,usize:" + unknowns.size() + " ,tsize:" + list.size());
            LinkedHashMap<String, List<DeviceItem>> groupMembers = new LinkedHashMap<String, List<DeviceItem>>();
            LinkedHashMap<String, Integer> groupSizes = new LinkedHashMap<String, Integer>();
            LinkedHashMap<String, DeviceItem> groupMasters = new LinkedHashMap<String, DeviceItem>();
            // Members are found by scanning the whole input for items whose router equals this
            // master's uuid, not just the slave bucket, so any role with a matching router joins.
            // The master itself is emitted separately, so groupSizes counts members only.
            for (DeviceItem master : masters)
            {
                appendUniqueGroup(master.uuid, stringbuffer, vector);
                List<DeviceItem> members = new ArrayList<DeviceItem>();
                for (int i = 0; i < list.size(); i++)
                {
                    DeviceItem deviceitem = list.get(i);
                    if (deviceitem.router.equals(master.uuid))
                        members.add(deviceitem);
                }

                // A repeated master uuid overwrites the earlier entry, so each uuid yields one
                // group. LinkedHashMap keeps first-insertion order, and that order decides ties
                // that remain after size and suffix sum.
                groupMasters.put(master.uuid, master);
                groupMembers.put(master.uuid, members);
                groupSizes.put(master.uuid, members.size());
            }

            // Both arrays come from the same map, so index k of each names the same group, and the
            // swaps below keep them paired.
            String as[] = groupSizes.keySet().toArray(new String[0]);
            Integer ainteger[] = groupSizes.values().toArray(new Integer[0]);
            // larger groups first, ties ordered by the uuid suffix
            for (int i = 0; i < ainteger.length; i++)
            {
                for (int j = i + 1; j < ainteger.length; j++)
                {
                    String s = as[i];
                    String s1 = as[j];
                    // Example: with sizes A=1 and B=3, A sits at i and B at j; 1<3 swaps B to the
                    // front. With equal sizes, the uuid with the larger suffix sum goes first:
                    // suffix "-ab" sums 45+97+98=240 and beats "-aa" at 239.
                    if (ainteger[i].intValue() < ainteger[j].intValue()
                            || ainteger[i].intValue() == ainteger[j].intValue() && uuidSuffixSum(s) < uuidSuffixSum(s1))
                    {
                        Integer count = ainteger[i];
                        as[i] = as[j];
                        as[j] = s;
                        ainteger[i] = ainteger[j];
                        ainteger[j] = count;
                    }
                }
            }

            // Each group is emitted as its master followed by its members in input order.
            for (int i = 0; i < as.length; i++)
            {
                result.add(groupMasters.get(as[i]));
                result.addAll(groupMembers.get(as[i]));
            }

            // Real end-release items keep input order, and items carrying the first marker uuid go
            // ahead of the rest. loadDevices supplies one first and two remain placeholders, so
            // the usual tail reads first, remain, remain.
            if (endReleases.size() != 0)
            {
                List<DeviceItem> firstItems = new ArrayList<DeviceItem>();
                List<DeviceItem> remainItems = new ArrayList<DeviceItem>();
                for (DeviceItem deviceitem : endReleases)
                {
                    if (deviceitem.uuid.equals("end release first uuid"))
                    {
                        firstItems.add(deviceitem);
                        continue;
                    }
                    remainItems.add(deviceitem);
                }

                result.addAll(firstItems);
                result.addAll(remainItems);
            } else
            {
                // With no end-release item at all, a single placeholder with an empty uuid is
                // appended. Because its uuid is not the first marker, createEndReleaseView gives
                // it the remain layout.
                DeviceItem deviceitem = new DeviceItem();
                deviceitem.role = "end release";
                deviceitem.name = "\u89E3\u7EC4\u533A";
                deviceitem.ssid = "exit_gp";
                deviceitem.uuid = "";
                deviceitem.router = "";
                deviceitem.ip = "127.0.0.1";
                result.add(deviceitem);
            }
            Log.v("refreshDevices", "sorted over:" + result.size());
            groupUuids = vector.toArray(new String[0]);
        } else
        {
            // Without notAudioWifi, groups are not ranked; masked and unmasked slaves are ordered
            // separately instead.
            result = sortDevicesByMask(list);
        }
        return result;
    }

    /**
     * Buckets items like the size-ranked branch but does no ranking. Masters keep input order, and
     * each master is followed by its unmasked slaves and then its masked slaves, matched by
     * router. Only items in the slave buckets can join a group here.
     */
    private List<DeviceItem> sortDevicesByMask(List<DeviceItem> list)
    {
        List<DeviceItem> masters = new ArrayList<DeviceItem>();
        List<DeviceItem> unmaskedSlaves = new ArrayList<DeviceItem>();
        List<DeviceItem> maskedSlaves = new ArrayList<DeviceItem>();
        List<DeviceItem> unknowns = new ArrayList<DeviceItem>();
        List<DeviceItem> endReleases = new ArrayList<DeviceItem>();
        List<DeviceItem> result = new ArrayList<DeviceItem>();
        StringBuffer stringbuffer = new StringBuffer();
        Vector<String> vector = new Vector<String>();
        for (int i = 0; i < list.size(); i++)
        {
            DeviceItem deviceitem = list.get(i);
            if (deviceitem.role.equals("master"))
                masters.add(deviceitem);
            else
            if (deviceitem.role.equals("slave"))
            {
                // maskStatus is read only for slaves, and any value other than "mask" counts as
                // unmasked.
                if (deviceitem.maskStatus.equals("mask"))
                    maskedSlaves.add(deviceitem);
                else
                    unmaskedSlaves.add(deviceitem);
            } else
            if (deviceitem.role.equals("unkown"))
                unknowns.add(deviceitem);
            else
            if (deviceitem.role.equals("end release"))
                endReleases.add(deviceitem);
        }

        Log.v("refreshDevices", "sorted start:msize:" + masters.size() + ",ssize:" + unmaskedSlaves.size() + " ,usize:" + unknowns.size() + " ,tsize:" + list.size());
        // Example: masters M1, M2 and slaves S1 (router M2, unmask), S2 (router M1, mask), S3
        // (router M1, unmask) give M1, S3, S2, M2, S1.
        for (DeviceItem master : masters)
        {
            appendUniqueGroup(master.uuid, stringbuffer, vector);
            result.add(master);
            for (DeviceItem slave : unmaskedSlaves)
                if (slave.router.equals(master.uuid))
                    result.add(slave);
            for (DeviceItem slave : maskedSlaves)
                if (slave.router.equals(master.uuid))
                    result.add(slave);
        }

        Log.v("refreshDevices", "sorted  \u4E3B\u4ECE:" + result.size());
        // Same end-release tail as the size-ranked branch: items with the first marker lead, and
        // one placeholder is appended when none exist.
        if (endReleases.size() != 0)
        {
            List<DeviceItem> firstItems = new ArrayList<DeviceItem>();
            List<DeviceItem> remainItems = new ArrayList<DeviceItem>();
            for (DeviceItem deviceitem : endReleases)
            {
                if (deviceitem.uuid.equals("end release first uuid"))
                {
                    firstItems.add(deviceitem);
                    continue;
                }
                remainItems.add(deviceitem);
            }

            result.addAll(firstItems);
            result.addAll(remainItems);
        } else
        {
            DeviceItem deviceitem = new DeviceItem();
            deviceitem.role = "end release";
            deviceitem.name = "\u89E3\u7EC4\u533A";
            deviceitem.ssid = "exit_gp";
            deviceitem.uuid = "";
            deviceitem.router = "";
            deviceitem.ip = "127.0.0.1";
            result.add(deviceitem);
        }
        Log.v("refreshDevices", "sorted over:" + result.size());
        groupUuids = vector.toArray(new String[0]);
        return result;
    }

    /**
     * Appends s to the list and to the trace buffer only when no equal non-null entry exists yet.
     * The linear scan keeps the list duplicate-free in first-seen order. A null s never matches,
     * so it is appended every time.
     */
    private static void appendUniqueGroup(String s, StringBuffer stringbuffer, List<String> list)
    {
        boolean flag = false;
        for (int i = 0; i < list.size(); i++)
        {
            String s1 = list.get(i);
            if (s1 == null || !s1.equals(s))
                continue;
            flag = true;
            break;
        }

        if (!flag)
        {
            stringbuffer.append(s).append("==>");
            list.add(s);
        }
    }

    /**
     * Returns null when the bitmap or the round cover view is missing, or when scaling or blurring
     * throws, because the catch takes every Throwable, out-of-memory errors included. Each
     * dimension falls back separately from measured size to laid-out size to the bitmap's own
     * size.
     */
    private static Bitmap blurAlbumArt(ItemViews itemviews, Bitmap bitmap)
    {
        Bitmap bitmap1 = null;
        if (bitmap != null)
        {
            ImageView imageview = itemviews.roundCover;
            if (imageview != null)
            {
                try
                {
                    int width = imageview.getMeasuredWidth();
                    int height = imageview.getMeasuredHeight();
                    if (width == 0)
                        width = imageview.getWidth();
                    if (height == 0)
                        height = imageview.getHeight();
                    if (width == 0)
                        width = bitmap.getWidth();
                    if (height == 0)
                        height = bitmap.getHeight();
                    // blur the centre part of the scaled cover twice
                    bitmap1 = BitmapBlur.blur(Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), width * 3 / 16, height * 3 / 16, width * 5 / 8, height * 5 / 8), 12);
                    bitmap1 = BitmapBlur.blur(bitmap1, 12);
                }
                catch (Throwable throwable)
                {
                }
            }
        }
        return bitmap1;
    }

    /**
     * Loads a cover only for rows that show their own player: every row under notAudioWifi,
     * otherwise masters and masked slaves. Unmasked slaves and other roles get no cover load here.
     */
    private void bindAlbumArt(ItemViews itemviews, DeviceItem deviceitem)
    {
        if (WAApplication.instance.notAudioWifi)
            loadAlbumArt(itemviews, deviceitem, deviceitem.player);
        else
        if (deviceitem.role.equals("master"))
            loadAlbumArt(itemviews, deviceitem, deviceitem.player);
        else
        if (deviceitem.role.equals("slave") && deviceitem.maskStatus.equals("mask"))
            loadAlbumArt(itemviews, deviceitem, deviceitem.player);
    }

    /**
     * Attaches listeners only to views the layout provides; slave, unknown and end-release rows
     * leave some or all of these fields null, and those are skipped. Each listener captures this
     * adapter and the DeviceItem passed now, so the row's target device is fixed at bind time.
     */
    private void bindClickListeners(ItemViews itemviews, DeviceItem deviceitem)
    {
        if (itemviews.cover != null)
            itemviews.cover.setOnClickListener(new SelectDeviceClickListener(this, deviceitem));
        if (itemviews.volumeSeekBar != null)
        {
            // The seek controller wraps a callback that holds the adapter and this row's device.
            VolumeCallback volumecallback = new VolumeCallback(this, deviceitem);
            itemviews.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekController(volumecallback));
        }
        if (itemviews.channelBar != null)
            itemviews.channelBar.setOnClickListener(new PlayModeClickListener(this, deviceitem, itemviews));
        if (itemviews.deviceMenuText != null)
            itemviews.deviceMenuText.setOnClickListener(new DeviceMenuClickListener(this, deviceitem, itemviews));
        if (itemviews.updateBadge != null)
            itemviews.updateBadge.setOnClickListener(new DeviceCheckClickListener(this, deviceitem));
    }

    /**
     * Chooses the layout by uuid marker. The remain layout fills no ItemViews fields, so the bind
     * calls that follow find their view fields null.
     */
    private View createEndReleaseView(DeviceItem deviceitem, DeviceItem deviceitem1)
    {
        View view;
        if (deviceitem.uuid.equals("end release first uuid"))
            view = createFirstEndReleaseView(deviceitem, deviceitem1);
        else
        {
            ItemViews itemviews = new ItemViews(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_sortview_endrelease_remain_scroller, null);
            view.setTag(itemviews);
            bindClickListeners(itemviews, deviceitem);
            bindItemState(itemviews, deviceitem, deviceitem1);
        }
        return view;
    }

    /**
     * The whole row is the click target through PopupClickListener. Like the remain layout, it
     * fills no ItemViews fields, so the bind calls at the end find their view fields null.
     */
    private View createFirstEndReleaseView(DeviceItem deviceitem, DeviceItem deviceitem1)
    {
        ItemViews itemviews = new ItemViews(this);
        View view = LayoutInflater.from(context).inflate(R.layout.item_sortview_endrelease_first_scroller, null);
        TextPaint textpaint = ((TextView)view.findViewById(R.id.vendrelease_first_hinter)).getPaint();
        textpaint.setDither(true);
        textpaint.setFlags(9);
        view.setTag(itemviews);
        view.setOnClickListener(new PopupClickListener(this));
        TextView textview = (TextView)view.findViewById(R.id.vendrelease_first_hinter);
        View view1 = view.findViewById(R.id.vendrelease_first_sperator_a);
        int i = DeviceRegistry.getInstance().size();
        // a single device without slaves has nothing to release
        boolean disabled = false;
        if (i == 1)
        {
            boolean hasSlave = false;
            // Scans under the deviceList monitor. When the registry holds zero devices or two or
            // more, this scan is skipped and the row stays enabled whatever the slaves.
            synchronized (deviceList)
            {
                for (DeviceItem item : deviceList)
                {
                    if (!item.role.equals("slave"))
                        continue;
                    hasSlave = true;
                    break;
                }
            }
            disabled = !hasSlave;
        }
        if (disabled)
        {
            view.setEnabled(false);
            textview.setText("");
            view1.setVisibility(View.INVISIBLE);
        } else
        {
            view.setEnabled(true);
            textview.setText(R.string.drag_msg_placeholder);
            view1.setVisibility(View.VISIBLE);
        }
        bindClickListeners(itemviews, deviceitem);
        bindItemState(itemviews, deviceitem, deviceitem1);
        return view;
    }

    /**
     * Builds the full row used for masters and, without notAudioWifi, for masked slaves. The
     * position i is only logged and passed to the pre-draw listener.
     */
    private View createMasterView(DeviceItem deviceItem, DeviceItem deviceitem1, int i)
    {
        Log.e("AsyncImageLoader", "getViewMaster==>" + i);
        ItemViews itemviews = new ItemViews(this);
        View view = LayoutInflater.from(context).inflate(R.layout.item_sortview_master_scroller, null);
        itemviews.topLayout = (RelativeLayout)view;
        itemviews.songInfoBox = (RelativeLayout)view.findViewById(R.id.vsong_info_rbox);
        itemviews.titleText = (TextView)view.findViewById(R.id.drag_handle_title);
        itemviews.beatImage = (ImageView)view.findViewById(R.id.vbeat);
        itemviews.channelBar = (ImageView)view.findViewById(R.id.vdevice_select_channel_bar);
        itemviews.volumeImage = (ImageView)view.findViewById(R.id.vdevice_select_volimg);
        itemviews.volumeSeekBar = (SeekBar)view.findViewById(R.id.vdevice_select_volseeker);
        itemviews.cover = (ImageView)view.findViewById(R.id.vsong_album);
        itemviews.singerText = (TextView)view.findViewById(R.id.vsong_singer);
        itemviews.songTitleText = (TextView)view.findViewById(R.id.vsong_title);
        itemviews.swipeLayout = (SwipeLayout)view.findViewById(R.id.swipe);
        itemviews.settingMenuText = (TextView)view.findViewById(R.id.vmenu_setting);
        itemviews.deviceMenuText = (TextView)view.findViewById(R.id.vmenu_setting_device);
        itemviews.updateBadge = (ImageView)view.findViewById(R.id.vdev_update_new);
        itemviews.roundCover = (RoundImageView)view.findViewById(R.id.vmenu_setting_bgbox);
        itemviews.coverOverlay = view.findViewById(R.id.vmenu_setting_fgbox);
        itemviews.batteryImage = (ImageView)view.findViewById(R.id.vbattery);
        itemviews.percentText = (TextView)view.findViewById(R.id.vpercent);
        view.setTag(itemviews);
        // Registered on the row's own tree observer and handed the row, its views, the device and
        // the position.
        view.getViewTreeObserver().addOnPreDrawListener(new AfterLayoutListener(this, view, itemviews, deviceItem, i));
        bindClickListeners(itemviews, deviceItem);
        bindAlbumArt(itemviews, deviceItem);
        bindItemState(itemviews, deviceItem, deviceitem1);
        // When a master is directly followed by a slave, the drag handle gets a different id, so
        // lookups by the normal handle id no longer find it, and the first child is re-anchored to
        // the new id through two layout rules. A masked slave built here never passes this test
        // because its role is slave.
        if (deviceItem.role.equals("master") && deviceitem1 != null && deviceitem1.role.equals("slave"))
        {
            View view2 = view.findViewById(R.id.drag_handle);
            if (view2 != null)
            {
                view2.setId(R.id.drag_handle_none);
                View view3 = ((ViewGroup)view).getChildAt(0);
                RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)view3.getLayoutParams();
                layoutparams.addRule(6, R.id.drag_handle_none);
                layoutparams.addRule(8, R.id.drag_handle_none);
                view3.setLayoutParams(layoutparams);
            }
        }
        return view;
    }

    /**
     * Slave rows have no cover, beat, badge, battery or round-cover view. bindDevice and
     * bindAlbumArt therefore skip those parts, and the order of the bind calls has no effect here.
     */
    private View createSlaveView(DeviceItem deviceitem, DeviceItem deviceitem1)
    {
        ItemViews itemviews = new ItemViews(this);
        View view = LayoutInflater.from(context).inflate(R.layout.item_sortview_slave_scroller, null);
        itemviews.topLayout = (RelativeLayout)view;
        itemviews.songInfoBox = (RelativeLayout)view.findViewById(R.id.vsong_info_rbox);
        itemviews.titleText = (TextView)view.findViewById(R.id.drag_handle_title);
        itemviews.channelBar = (ImageView)view.findViewById(R.id.vdevice_select_channel_bar);
        itemviews.volumeImage = (ImageView)view.findViewById(R.id.vdevice_select_volimg);
        itemviews.volumeSeekBar = (SeekBar)view.findViewById(R.id.vdevice_select_volseeker);
        itemviews.swipeLayout = (SwipeLayout)view.findViewById(R.id.swipe);
        itemviews.settingMenuText = (TextView)view.findViewById(R.id.vmenu_setting);
        itemviews.deviceMenuText = (TextView)view.findViewById(R.id.vmenu_setting_device);
        view.setTag(itemviews);
        bindAlbumArt(itemviews, deviceitem);
        bindClickListeners(itemviews, deviceitem);
        bindItemState(itemviews, deviceitem, deviceitem1);
        return view;
    }

    /**
     * The swipe layout is hidden at once, so unknown rows show no swipe menu. settingMenuText is
     * looked up but gets no listener, since bindClickListeners does not handle it.
     */
    private View createUnknownView(DeviceItem deviceitem, DeviceItem deviceitem1)
    {
        ItemViews itemviews = new ItemViews(this);
        View view = LayoutInflater.from(context).inflate(R.layout.item_sortview_unknown_scroller, null);
        itemviews.topLayout = (RelativeLayout)view;
        itemviews.titleText = (TextView)view.findViewById(R.id.vdev_alias);
        itemviews.swipeLayout = (SwipeLayout)view.findViewById(R.id.swipe);
        itemviews.settingMenuText = (TextView)view.findViewById(R.id.vmenu_setting);
        itemviews.swipeLayout.setVisibility(View.GONE);
        view.setTag(itemviews);
        bindClickListeners(itemviews, deviceitem);
        bindItemState(itemviews, deviceitem, deviceitem1);
        return view;
    }

    /**
     * Builds a non-device row in the end-release role with an empty router and a loopback ip. The
     * uuid passed in decides between the first and remain layouts in createEndReleaseView.
     */
    private static DeviceItem createPlaceholderDevice(String s)
    {
        DeviceItem deviceitem = new DeviceItem();
        deviceitem.role = "end release";
        deviceitem.name = "\u89E3\u7EC4\u533A";
        deviceitem.ssid = "exit_gp";
        deviceitem.uuid = s;
        deviceitem.router = "";
        deviceitem.ip = "127.0.0.1";
        return deviceitem;
    }

    /**
     * Synchronized on the adapter like the two sort helpers, so a cover request never overlaps
     * sortAndGroupDevices or sortByRole on the same instance. The default drawable and a callback
     * holding the device and views go to the loader with the album.
     */
    private synchronized void loadAlbumArt(ItemViews itemViews, DeviceItem deviceItem, PlayerStatus playerstatus)
    {
        if (itemViews.cover != null)
            imageLoader.loadImage(playerstatus.currentAlbum, itemViews.cover, R.drawable.global_images, new ImageLoadCallback(this, deviceItem, itemViews));
    }

    /**
     * Channels 0, 1 and 2 each map to their own icon; any other value leaves res at 0, and 0 is
     * passed on as is. The icon is set only when both volumeImage and channelBar exist.
     */
    private static void setChannelIcon(ItemViews itemviews, int i)
    {
        int res = 0;
        if (i == 0)
            res = R.drawable.ic_sortview_channel0;
        else
        if (i == 1)
            res = R.drawable.ic_sortview_channel1;
        else
        if (i == 2)
            res = R.drawable.ic_sortview_channel2;
        if (itemviews.volumeImage != null && itemviews.channelBar != null)
            itemviews.channelBar.setImageResource(res);
    }

    /**
     * Sums the UTF-16 code units from the last '-' to the end, dash included; for example "x-12"
     * gives 45+49+50=144. Different suffixes can share a sum, such as "-12" and "-21", so ties are
     * still possible.
     */
    private static long uuidSuffixSum(String s)
    {
        char ac[] = s.substring(s.lastIndexOf("-")).toCharArray();
        long sum = 0L;
        for (int i = 0; i < ac.length; i++)
            sum += (long)ac[i];

        return sum;
    }

    /**
     * Fills the player, cover, badge and battery views of one row; bindItemState calls it last for
     * every new row. Outside notAudioWifi, an unmasked slave shows the player of the DeviceCache
     * entry with the same uuid and loads no cover; when the cache has no entry, its player views
     * keep their layout defaults.
     */
    public final void bindDevice(ItemViews itemViews, DeviceItem deviceitem)
    {
        if (WAApplication.instance.notAudioWifi)
        {
            bindPlayerStatus(itemViews, deviceitem.player);
            loadAlbumArt(itemViews, deviceitem, deviceitem.player);
        } else
        if (deviceitem.role.equals("master"))
        {
            bindPlayerStatus(itemViews, deviceitem.player);
            loadAlbumArt(itemViews, deviceitem, deviceitem.player);
        } else
        if (deviceitem.role.equals("slave"))
        {
            if (deviceitem.maskStatus.equals("mask"))
            {
                bindPlayerStatus(itemViews, deviceitem.player);
                loadAlbumArt(itemViews, deviceitem, deviceitem.player);
            } else
            {
                DeviceItem deviceitem1 = DeviceCache.getInstance().get(deviceitem.uuid);
                if (deviceitem1 != null)
                    bindPlayerStatus(itemViews, deviceitem1.player);
            }
        }
        // A build string containing "backup" in any case takes priority and shows the error icon.
        // Otherwise the badge appears when versionUpdate is "1" or the upgrade state is 1, and
        // stays laid out but invisible in every other case.
        if (itemViews.updateBadge != null)
        {
            DeviceProperty deviceinfo = deviceitem.deviceStatus;
            if (deviceinfo.build != null && deviceinfo.build.toLowerCase().contains("backup"))
            {
                itemViews.updateBadge.setImageResource(R.drawable.icon_build_backup_error);
                itemViews.updateBadge.setVisibility(View.VISIBLE);
            } else
            {
                itemViews.updateBadge.setImageResource(R.drawable.icon_dev_update_new);
                if (!deviceitem.deviceStatus.versionUpdate.equals("1") && deviceitem.player.getUpgradeState() != 1)
                    itemViews.updateBadge.setVisibility(View.INVISIBLE);
                else
                    itemViews.updateBadge.setVisibility(View.VISIBLE);
            }
        }
        if (itemViews.batteryImage != null && itemViews.percentText != null)
        {
            // A level of 0 or below hides both battery views; higher values are shown as a percent
            // and drawn as a fill.
            if (deviceitem.player.getBatteryLevel() <= 0)
            {
                itemViews.batteryImage.setVisibility(View.GONE);
                itemViews.percentText.setVisibility(View.GONE);
            } else
            {
                itemViews.batteryImage.setVisibility(View.VISIBLE);
                itemViews.percentText.setVisibility(View.VISIBLE);
                itemViews.percentText.setText(deviceitem.player.getBatteryLevel() + "%");
                itemViews.batteryImage.measure(0, 0);
                itemViews.batteryImage.setScaleType(ImageView.ScaleType.CENTER);
                int level = deviceitem.player.getBatteryLevel();
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                Paint paint1 = new Paint(paint);
                paint1.setAntiAlias(true);
                paint1.setStyle(Paint.Style.FILL);
                int iconRes;
                // Bands are 20 or less red, 21 to 79 orange, and 80 and up green; 80 lands in
                // green because the middle band is strictly below 80.
                if (level <= 20)
                {
                    paint1.setColor(Color.RED);
                    iconRes = R.drawable.icon_red;
                } else
                if (level > 20 && level < 80)
                {
                    paint1.setColor(Color.rgb(255, 162, 0));
                    iconRes = R.drawable.icon_orange;
                } else
                {
                    paint1.setColor(Color.GREEN);
                    iconRes = R.drawable.icon_green;
                }
                // The colored icon sets the canvas size, and the composite is drawn into a new
                // ARGB bitmap so the decoded resource stays unchanged.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
                Bitmap chargeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_charge);
                Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawBitmap(bitmap, null, rect, paint1);
                if (level != 0)
                {
                    // fill level inside the battery body, the tip takes a seventh of the width
                    RectF rectf = new RectF();
                    // Example: a 70×30 icon at level 50 gives tipWidth = 70/7-1 = 9 (integer
                    // division), left = 1, right = 0.5*(70-1-9)+1 = 31, bottom = 1+28 = 29, so the
                    // fill spans x 1 to 31 and y 1 to 29.
                    float tipWidth = rect.width() / 7 - 1;
                    rectf.left = rect.left + 1.0F;
                    rectf.top = rect.top + 1.0F;
                    float left = rectf.left;
                    rectf.right = level * 1.0F / 100.0F * (rect.width() - 1.0F - tipWidth) + left;
                    rectf.bottom = rectf.top + (rect.height() - 1.0F - 1.0F);
                    canvas.drawRect(rectf, paint1);
                }
                // Charging state 1 overlays the charge glyph, centred horizontally and stretched
                // to the full icon height.
                if (deviceitem.player.getChargingState() == 1)
                    canvas.drawBitmap(chargeBitmap, null, new Rect((rect.width() - chargeBitmap.getWidth()) / 2, 0, (rect.width() - chargeBitmap.getWidth()) / 2 + chargeBitmap.getWidth(), bitmap.getHeight()), paint1);
                itemViews.batteryImage.setImageBitmap(result);
            }
        }
    }

    /**
     * Stores the uuid as label, picks a background from the role (for slaves also from the next
     * item), sets the title and then calls bindDevice. Masters, masked slaves outside
     * notAudioWifi, unknown and end-release rows color their first child; slave rows color the
     * root. Under notAudioWifi, a slave followed by another slave gets the start background, and a
     * slave that is last or followed by anything else gets the end background, so a run of slaves
     * reads as one block closed at its end.
     */
    private void bindItemState(ItemViews itemviews, DeviceItem deviceitem, DeviceItem deviceitem1)
    {
        itemviews.label = deviceitem.uuid;
        if (itemviews.topLayout != null)
            if (deviceitem.role.equals("master"))
                itemviews.topLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_master_bg);
            else
            if (deviceitem.role.equals("slave"))
            {
                if (WAApplication.instance.notAudioWifi)
                {
                    if (deviceitem1 != null)
                    {
                        if (deviceitem1.role.equals("slave"))
                        {
                            itemviews.topLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        } else
                        {
                            deviceitem1.role.equals("master");
                            itemviews.topLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                        }
                    } else
                    {
                        itemviews.topLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    }
                    // Under notAudioWifi, getView builds every slave with createSlaveView, which
                    // fills songInfoBox.
                    itemviews.songInfoBox.setBackgroundResource(R.drawable.ic_sortview_slave_bg);
                } else
                if (deviceitem.maskStatus.equals("mask"))
                    itemviews.topLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_master_bg);
                else
                if (deviceitem1 != null)
                {
                    // Only the next item's maskStatus is read here, not its role: "mask" closes
                    // the block, "unmask" continues it, and any other value sets no background at
                    // all.
                    if (deviceitem1.maskStatus.equals("mask"))
                        itemviews.topLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    else
                    if (deviceitem1.maskStatus.equals("unmask"))
                        itemviews.topLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                } else
                {
                    itemviews.topLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                }
            } else
            if (deviceitem.role.equals("unkown"))
                itemviews.topLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
            else
            if (deviceitem.role.equals("end release"))
                itemviews.topLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
        // A blank or whitespace-only name falls back to the ssid.
        if (itemviews.titleText != null)
            if (deviceitem.name.trim().length() == 0)
                itemviews.titleText.setText(deviceitem.ssid);
            else
                itemviews.titleText.setText(deviceitem.name);
        bindDevice(itemviews, deviceitem);
    }

    /**
     * Takes title and artist from currentAlbum; for a TuneIn source under a Chinese locale, the
     * artist line shows a fixed string instead. The seek bar gets the raw volume as progress.
     */
    private void bindPlayerStatus(ItemViews itemviews, PlayerStatus playerstatus)
    {
        if (itemviews.songTitleText != null)
        {
            itemviews.songTitleText.setText(playerstatus.currentAlbum.title);
            String s = playerstatus.getSourceTypeName();
            String s1 = playerstatus.currentAlbum.artist;
            if (org.teleal.cling.support.search.SearchSourceMatcher.isTuneIn(s) && SystemInfo.isChineseLocale())
                s1 = context.getString(R.string.title_tune);
            if (itemviews.singerText != null)
                itemviews.singerText.setText(s1);
        }
        if (itemviews.volumeSeekBar != null)
        {
            int i = playerstatus.getVolume();
            itemviews.volumeSeekBar.setProgress(i);
        }
        if (itemviews.channelBar != null)
            setChannelIcon(itemviews, playerstatus.getChannel());
        String s2 = playerstatus.getPlayStatus();
        // The beat animation runs only for a play status exactly equal to "PLAYING"; any other
        // status, including other casing, hides the view.
        if (itemviews.beatImage != null)
            if (s2.equals("PLAYING"))
            {
                itemviews.beatImage.setVisibility(View.VISIBLE);
                // The cast holds only if this resource is an animation-list, which makes the
                // loaded drawable an AnimationDrawable.
                itemviews.beatImage.setImageResource(R.anim.anim_play_beat_note_switch);
                ((AnimationDrawable)itemviews.beatImage.getDrawable()).start();
            } else
            {
                itemviews.beatImage.setVisibility(View.GONE);
            }
    }

    /**
     * Masters, and slaves without notAudioWifi, update the player model and send the volume
     * through the controller registered for the uuid; when no controller exists, that step does
     * nothing. Under notAudioWifi, a slave's change is posted to the main handler instead. Slaves
     * also update the player of their DeviceCache entry. The sync write, polling stop and
     * broadcasts run afterwards for every role.
     */
    static void applyVolume(DeviceSortAdapter adapter, DeviceItem deviceitem, int volume)
    {
        String uuid = deviceitem.uuid;
        if (deviceitem != null)
        {
            Log.v("slaveVolume", "seekvol entry:" + deviceitem);
            if (deviceitem.role.equals("master"))
            {
                DeviceController devicecontroller = ControllerManager.getInstance().getController(uuid);
                if (devicecontroller != null)
                {
                    deviceitem.player.setVolume(volume);
                    devicecontroller.setVolume(volume);
                }
            } else
            if (deviceitem.role.equals("slave"))
            {
                if (!WAApplication.instance.notAudioWifi)
                {
                    DeviceController devicecontroller = ControllerManager.getInstance().getController(uuid);
                    if (devicecontroller != null)
                    {
                        deviceitem.player.setVolume(volume);
                        devicecontroller.setVolume(volume);
                    }
                } else
                {
                    mainHandler.post(new SlaveVolumeRunnable(adapter, deviceitem, volume, volume));
                }
                DeviceItem cached = DeviceCache.getInstance().get(deviceitem.uuid);
                if (cached != null)
                    cached.player.setVolume(volume);
            }
            // A local write past the 6 s gate that the bar's own moves start; stopPolling lifts the
            // block that setVolumeSync sets, so the speaker's reports count again 6 s later.
            deviceitem.player.setVolumeSync(volume);
            deviceitem.player.stopPolling();
            // Receivers match action strings exactly, so the spaces inside both actions belong to
            // the contract.
            WAApplication.instance.sendBroadcast(new Intent("volume update "));
            WAApplication.instance.sendBroadcast(new Intent(" update drag  all"));
        }
    }

    /**
     * Returns true only when a dialog was shown, that is when versionUpdate is "1" or the upgrade
     * state is 1. Before showing, the device is stored as WAApplication.instance.primaryDevice.
     */
    static boolean showUpgradeDialog(DeviceSortAdapter adapter, DeviceItem deviceitem)
    {
        boolean shown = false;
        if (deviceitem.deviceStatus.versionUpdate.equals("1") || deviceitem.player.getUpgradeState() == 1)
        {
            WAApplication.instance.primaryDevice = deviceitem;
            LinkDialog linkdialog = new LinkDialog(adapter.context);
            linkdialog.setButtonTexts(adapter.context.getResources().getString(R.string.txt_not_now), adapter.context.getResources().getString(R.string.txt_upgrade));
            // The message joins the fixed text and the formatted new version with two spaces.
            linkdialog.setMessage(adapter.context.getString(R.string.about_dev_has_newversion) + "  " + DeviceInfoFormatter.formatVersion(deviceitem.deviceStatus.newVersion));
            linkdialog.listener = new UpgradeDialogListener(adapter, linkdialog, deviceitem);
            linkdialog.show();
            shown = true;
        }
        return shown;
    }

    /**
     * Exposes uuidSuffixSum at package level.
     */
    static long getSortKey(String s)
    {
        return uuidSuffixSum(s);
    }

    /**
     * Exposes the private blur at package level; it returns null in the same cases.
     */
    static Bitmap processCoverBitmap(ItemViews itemviews, Bitmap bitmap)
    {
        return blurAlbumArt(itemviews, bitmap);
    }

    /**
     * Re-runs cover loading under the same role rules as bindAlbumArt.
     */
    static void updateItemLayout(DeviceSortAdapter adapter, ItemViews itemviews, DeviceItem deviceitem)
    {
        adapter.bindAlbumArt(itemviews, deviceitem);
    }

    static void updatePlayModeIcon(ItemViews itemviews, int i)
    {
        setChannelIcon(itemviews, i);
    }

    /**
     * Instance form of applyVolume for this adapter.
     */
    final void startSyncVolume(DeviceItem deviceitem, int volume)
    {
        applyVolume(this, deviceitem, volume);
    }

    /**
     * Shows the upgrade dialog and returns whether it appeared.
     */
    final boolean showOfflineWarning(DeviceItem deviceitem)
    {
        return showUpgradeDialog(this, deviceitem);
    }

    /**
     * Holds the registry lock through the whole read and sort, and the finally releases it even
     * when sorting throws. The three placeholders are one first marker and two remain markers.
     */
    public final List<DeviceItem> loadDevices()
    {
        List<DeviceItem> list = new ArrayList<DeviceItem>();
        DeviceRegistry registry = DeviceRegistry.getInstance();
        registry.lock();
        try
        {
            if (WAApplication.instance.notAudioWifi)
                list = sortAndGroupDevices(registry.getMasters(), new ArrayList<DeviceItem>(DeviceCache.getInstance().values()));
            else
                list = sortByRole(registry.getAll());
            list.add(createPlaceholderDevice("end release first uuid"));
            for (int i = 0; i < 2; i++)
                list.add(createPlaceholderDevice("end release remain uuid"));

        }
        finally
        {
            DeviceRegistry.getInstance().unlock();
        }
        return list;
    }

    /**
     * Sorts masters by HashOrderComparator and candidates by NameComparator, then builds each
     * group as the master followed by candidates whose router equals its uuid, so group size here
     * counts the master. The TreeMap replaces comparator order with ascending uuid order before
     * ranking, and a repeated uuid keeps only its last group. A System.out line traces each
     * emitted group.
     */
    private synchronized List<DeviceItem> sortAndGroupDevices(List<DeviceItem> list, List<DeviceItem> list1)
    {
        Collections.sort(list, new HashOrderComparator(this));
        Collections.sort(list1, new NameComparator(this));
        TreeMap<String, List<DeviceItem>> treemap = new TreeMap<String, List<DeviceItem>>();
        TreeMap<String, Integer> treemap1 = new TreeMap<String, Integer>();
        for (int i = 0; i < list.size(); i++)
        {
            DeviceItem deviceitem = list.get(i);
            List<DeviceItem> group = new ArrayList<DeviceItem>();
            List<DeviceItem> members = new ArrayList<DeviceItem>();
            for (int j = 0; j < list1.size(); j++)
            {
                DeviceItem deviceitem1 = list1.get(j);
                if (deviceitem1.router.equals(deviceitem.uuid))
                    members.add(deviceitem1);
            }

            group.add(deviceitem);
            group.addAll(members);
            treemap.put(deviceitem.uuid, group);
            treemap1.put(deviceitem.uuid, group.size());
        }

        // Both arrays come from treemap1 in key order, so they line up index by index.
        Integer ainteger[] = treemap1.values().toArray(new Integer[0]);
        String as[] = treemap1.keySet().toArray(new String[0]);
        // Ranks by size, larger first, swapping on strictly smaller, but the exchange does not
        // keep equal sizes in uuid order. Example: sizes [2a, 2b, 3] become [3, 2b, 2a], because
        // 2a swaps with 3 and lands last.
        for (int k = 0; k < ainteger.length; k++)
        {
            for (int j1 = k + 1; j1 < ainteger.length; j1++)
            {
                if (ainteger[k].intValue() < ainteger[j1].intValue())
                {
                    String s2 = as[k];
                    String s3 = as[j1];
                    int j2 = ainteger[j1];
                    ainteger[j1] = ainteger[k];
                    ainteger[k] = j2;
                    as[j1] = s2;
                    as[k] = s3;
                }
            }
        }

        List<DeviceItem> arraylist2 = new ArrayList<DeviceItem>();
        for (int l = 0; l < ainteger.length; l++)
        {
            List<DeviceItem> list3 = treemap.get(as[l]);
            arraylist2.addAll(list3);
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("sort_device===>" + ainteger[l]);
            for (DeviceItem deviceitem2 : list3)
                stringbuffer.append("  ===>" + deviceitem2.name);

            System.out.println(stringbuffer);
        }

        return arraylist2;
    }

    /**
     * Returns masters, then unmasked slaves, then masked slaves, each sorted by its own
     * comparator. Other roles, unknown included, are dropped, and no router grouping happens here.
     */
    private synchronized List<DeviceItem> sortByRole(List<DeviceItem> list)
    {
        List<DeviceItem> list1 = new ArrayList<DeviceItem>();
        List<DeviceItem> list2 = new ArrayList<DeviceItem>();
        List<DeviceItem> list3 = new ArrayList<DeviceItem>();
        List<DeviceItem> list4 = new ArrayList<DeviceItem>();
        for (int i = 0; i < list.size(); i++)
        {
            DeviceItem deviceitem = list.get(i);
            if (deviceitem.role.equals("master"))
                list1.add(deviceitem);
            else
            if (deviceitem.role.equals("slave"))
                if (deviceitem.maskStatus.equals("mask"))
                    list3.add(deviceitem);
                else
                    list2.add(deviceitem);
        }

        Collections.sort(list1, new HashOrderComparatorB(this));
        Collections.sort(list3, new NameComparatorB(this));
        Collections.sort(list2, new NameComparatorC(this));
        list4.addAll(list1);
        list4.addAll(list2);
        list4.addAll(list3);
        return list4;
    }

    /**
     * Shows a one-button notice for builds that contain "backup" in any case, the same test
     * bindDevice uses for the badge. Returns false for a null device or any other build.
     */
    public final boolean showBackupWarning(DeviceItem deviceitem)
    {
        if (deviceitem != null)
        {
            DeviceProperty deviceinfo = deviceitem.deviceStatus;
            if (deviceinfo.build != null && deviceinfo.build.toLowerCase().contains("backup"))
            {
                LinkDialog linkdialog = new LinkDialog(context);
                linkdialog.setMessage(context.getResources().getString(R.string.hint_build_backup_internet_one));
                linkdialog.hideTitle();
                linkdialog.showSingleButton();
                linkdialog.listener = new ConnectDialogListener(this, deviceitem);
                linkdialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores convertView and inflates a fresh row on every call, so nothing from a recycled row
     * carries over. The next item, or null for the last row, is passed on so slave rows can choose
     * start or end backgrounds and masters can detect a following slave. The branches differ only
     * for masked slaves, which outside notAudioWifi get the master row.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = null;
        if (WAApplication.instance.notAudioWifi)
        {
            DeviceItem deviceitem2 = deviceList.get(i);
            DeviceItem deviceitem3;
            if (i + 1 < getCount())
                deviceitem3 = deviceList.get(i + 1);
            else
                deviceitem3 = null;
            if (deviceitem2.role.equals("master"))
                view1 = createMasterView(deviceitem2, deviceitem3, i);
            else
            if (deviceitem2.role.equals("slave"))
                view1 = createSlaveView(deviceitem2, deviceitem3);
            else
            if (deviceitem2.role.equals("unkown"))
                view1 = createUnknownView(deviceitem2, deviceitem3);
            else
            if (deviceitem2.role.equals("end release"))
                view1 = createEndReleaseView(deviceitem2, deviceitem3);
        } else
        {
            DeviceItem deviceitem = deviceList.get(i);
            DeviceItem deviceitem1;
            if (i + 1 < getCount())
                deviceitem1 = deviceList.get(i + 1);
            else
                deviceitem1 = null;
            if (deviceitem.role.equals("master"))
                view1 = createMasterView(deviceitem, deviceitem1, i);
            else
            if (deviceitem.role.equals("slave"))
                if (deviceitem.maskStatus.equals("mask"))
                    view1 = createMasterView(deviceitem, deviceitem1, i);
                else
                    view1 = createSlaveView(deviceitem, deviceitem1);
            else
            if (deviceitem.role.equals("unkown"))
                view1 = createUnknownView(deviceitem, deviceitem1);
            else
            if (deviceitem.role.equals("end release"))
                view1 = createEndReleaseView(deviceitem, deviceitem1);
        }
        return view1;
    }

    /**
     * Returns the boxed position, not the DeviceItem; the device itself is read from deviceList.
     */
    @Override
    public final Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    /**
     * The id is the position, so ids change whenever deviceList is reordered.
     */
    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * A null deviceList counts as empty.
     */
    @Override
    public final int getCount()
    {
        int i;
        if (deviceList == null)
            i = 0;
        else
            i = deviceList.size();
        return i;
    }

}
