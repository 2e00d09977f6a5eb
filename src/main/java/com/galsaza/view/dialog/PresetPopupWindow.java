/*
 * Full-window popup that shows a grid of preset slots through a PresetAdapter and saves a list
 * into one of them. Slot clicks go to PresetItemClickListener, which hands the slot to the
 * PresetSaveListener set with setItemListener, first asking through ReplacePresetDialog if the
 * slot is named. savePreset edits the chosen PresetKey in place and sends the whole list with
 * QueueController.setPlaylist. PresetSaveCallback and PresetSaveRunnable then close the progress
 * dialog, drop the old cover cache entry and refresh the grid. The static helpers turn stored list
 * names into display names and cache keys.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.adapter.PresetAdapter;
import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.media.CoverImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.QueueController;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;
import org.teleal.cling.support.c.a.d.XmlEscaper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class PresetPopupWindow extends PopupWindow
{

    /**
     * presetentry.index must be a valid index into list, since list.get(i) runs before any check.
     * A progress dialog opens and a ShowToastRunnable is queued for 5 seconds later. The duplicate
     * exit below cancels it, and PresetSaveCallback cancels it on either result.
     */
    public static void savePreset(Activity activity, PresetPopupWindow presetpopupwindow, ListInfoItem listinfoitem, AlbumInfo albuminfo, ItemInfo presetentry, List<PresetKey> list)
    {
        int i = presetentry.index;
        Handler handler = new Handler();
        WAApplication.instance.showProgressDialog(activity, true, activity.getString(R.string.pleasewait));
        handler.postDelayed(new ShowToastRunnable(activity), 5000L);
        PresetKey item = list.get(i);
        String s = listinfoitem.source;
        // After the search, flag tells whether a matching preset exists and j holds its index;
        // with no match j ends at list.size().
        boolean flag = false;
        int j;
        // Look for a preset that already holds the same source and title
        for (j = 0; j < list.size(); j++)
        {
            // A preset matches when either source contains the other and its stored name equals
            // the album title exactly. With an empty source, contains("") is true, so only the
            // title decides.
            if ((s.contains(list.get(j).e) || list.get(j).e.contains(s)) && albuminfo.title.equals(list.get(j).a))
            {
                flag = true;
                break;
            }
        }
        // A match in the target slot itself is allowed and overwrites it. For example, target 2
        // with a match at 4 is rejected, while a match at 2 goes on.
        if (flag && j != i)
        {
            WAApplication.instance.showToast(activity, activity.getString(R.string.preset_exists));
            handler.removeCallbacksAndMessages(null);
            WAApplication.instance.showProgressDialog(activity, false, null);
            return;
        }
        // The old name and key are captured before the overwrite below, so PresetSaveCallback can
        // later remove the cover cache entry of the preset being replaced.
        String s1 = item.a;
        String s2 = item.c;
        boolean flag1 = presetentry.visible;
        // The PresetKey inside list is changed in place before the request is sent; the name and
        // URI pass through XmlEscaper before being stored.
        item.f = true;
        item.c = presetentry.title;
        item.e = listinfoitem.source;
        item.b = XmlEscaper.a(albuminfo.playUri);
        item.a = XmlEscaper.a(albuminfo.title);
        item.d = presetentry.subtitle;
        // The whole list, including the edited slot, is sent. flag1 (presetentry.visible) later
        // decides whether the popup grid is updated after success.
        QueueController.setPlaylist(listinfoitem, list, new PresetSaveCallback(handler, activity, flag1, presetpopupwindow, s1, s2, item));
    }

    /**
     * The handler is created here, so it posts to the looper of the thread that builds the popup;
     * postPresetList and refreshPresets rely on it.
     */
    public PresetPopupWindow(Context context)
    {
        super(context);
        layout = null;
        currentItem = null;
        handler = new Handler();
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_preset_key, null);
        setContentView(rootView);
        // The popup covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches and focus are both enabled, and the background is set to a fully
        // transparent color.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        gridView = (GridView)rootView.findViewById(R.id.vgrid);
        layout = (RelativeLayout)rootView.findViewById(R.id.vview_layout);
        adapter = new PresetAdapter(context);
        gridView.setAdapter(adapter);
        adapter.setItemListener(new PresetItemClickListener(this, context));
        // A touch on the inner layout dismisses the popup; the root view has its own
        // BlockingTouchListener.
        layout.setOnTouchListener(new DismissTouchListener(this));
        rootView.setOnTouchListener(new BlockingTouchListener(this));
    }

    /**
     * Removes one cover image from CoverImageLoader.cache. A non-blank s1 is used as the cache key
     * directly. Otherwise the key is CoverImageLoader.searchUrl formatted with the URL-encoded,
     * trimmed display name. For example, the custom-list prefix followed by Rock gives the display
     * name Rock, and the key is searchUrl filled with Rock.
     */
    public static void removeCachedList(String s, String s1)
    {
        String s2;
        // This mapping tests RecentlyQueue with equals and recognises fewer suffixes than
        // displayNameOf; any name not matched here is used whole.
        if (s.equals("RecentlyQueue"))
        {
            s2 = WAApplication.instance.getString(R.string.my_music_recently_played);
        } else
        if (s.contains("WiimuCustomList"))
        {
            s2 = s.replace("WiimuCustomList_", "");
        } else
        if (s.contains("MyFavouriteQueue"))
        {
            s2 = WAApplication.instance.getString(R.string.title_favourite);
        } else
        if (s.contains("_#~ttpodsearch"))
        {
            s2 = s.replace("_#~ttpodsearch", "");
        } else
        {
            s2 = s;
            if (s.contains("SPOTIFY"))
            {
                s2 = WAApplication.instance.getString(R.string.title_spotify);
            }
        }
        s = s1;
        // s2 is only used when s1 is null or blank.
        if (s1 == null || s1.trim().length() == 0)
        {
            try
            {
                s = String.format(CoverImageLoader.searchUrl, new Object[] {
                    URLEncoder.encode(s2.toString().trim(), "utf-8")
                });
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
                // When encoding fails the key becomes the empty string, and that key is removed
                // instead.
                s = "";
            }
        }
        CoverImageLoader.cache.remove(s);
    }

    /**
     * The first marker found wins, so the order of checks matters: a name containing RecentlyQueue
     * maps to the recently-played label whatever else it contains. Suffix markers are removed with
     * replace, which strips every occurrence. Names with no marker come back unchanged. s must not
     * be null.
     */
    public static String displayNameOf(String s)
    {
        if (s.contains("RecentlyQueue"))
        {
            return WAApplication.instance.getString(R.string.my_music_recently_played);
        }
        if (s.contains("WiimuCustomList"))
        {
            return s.replace("WiimuCustomList_", "");
        }
        if (s.contains("MyFavouriteQueue"))
        {
            return WAApplication.instance.getString(R.string.title_favourite);
        }
        if (s.contains("_#~ttpodsearch"))
        {
            return s.replace("_#~ttpodsearch", "");
        }
        if (s.contains("_#~ttdt"))
        {
            return s.replace("_#~ttdt", "");
        }
        if (s.contains("_#~xmly"))
        {
            return s.replace("_#~xmly", "");
        }
        if (s.contains("_#~mytfcard"))
        {
            return s.replace("_#~mytfcard", "");
        }
        if (s.contains("_#~download"))
        {
            return s.replace("_#~download", "");
        }
        if (s.contains("_#~spotify"))
        {
            return s.replace("_#~spotify", "");
        } else
        {
            return s;
        }
    }

    /**
     * A null item gives an empty string; otherwise the item's name field a is converted.
     */
    public static String displayNameOfItem(PresetKey item)
    {
        if (item == null)
        {
            return "";
        } else
        {
            return displayNameOf(item.a);
        }
    }

    /**
     * The refresh runs later on the handler's thread, not during this call.
     */
    public final void postPresetList(List<PresetKey> list)
    {
        handler.post(new PlaylistRefresher(this, list));
    }

    /**
     * context must be an Activity, because of the cast. With no current device nothing happens: no
     * progress dialog and no timeout. Otherwise a progress dialog opens, a ShowMessageRunnable is
     * queued for 10 seconds later, and QueueCallback receives the key mapping.
     */
    public final void refreshPresets(Context context)
    {
        Activity activity = (Activity)context;
        PlayQueueManager obj = WAApplication.instance.findCurrentDeviceListener();
        if (obj != null)
        {
            WAApplication.instance.showProgressDialog(activity, true, activity.getString(R.string.pleasewait));
            handler.postDelayed(new ShowMessageRunnable(this, activity), 10000L);
            obj.fetchKeyMapping(new QueueCallback(this, activity));
        }
    }

    /**
     * Replaces only the first preset whose trimmed name equals the item's trimmed name. If none
     * matches, the list is set back unchanged.
     */
    public final void replacePreset(PresetKey item)
    {
        List<PresetKey> list = adapter.getPresets();
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).a.trim().equals(item.a.trim()))
            {
                list.set(i, item);
                break;
            }
        }
        adapter.setPresets(list);
    }

    /**
     * i must lie within the adapter's list, or List.set throws IndexOutOfBoundsException.
     */
    public final void replacePresetAt(PresetKey item, int i)
    {
        List<PresetKey> list = adapter.getPresets();
        list.set(i, item);
        adapter.setPresets(list);
    }

    public final void setItemListener(PresetSaveListener presetsavelistener)
    {
        listener = presetsavelistener;
    }

    /**
     * The views are looked up on each call. The name is wrapped in a coloured font tag, placed
     * into the title format string and rendered with Html.fromHtml. The description line gets the
     * plain string resource.
     */
    public final void setPresetTitle(String s)
    {
        TextView textview = (TextView)rootView.findViewById(R.id.vtitle);
        TextView textview1 = (TextView)rootView.findViewById(R.id.vtitle_desc);
        String s1 = rootView.getContext().getString(R.string.preset_dlg_title);
        String s2 = rootView.getContext().getString(R.string.preset_dlg_title_desc);
        textview.setText(Html.fromHtml(String.format(s1, new Object[] {
            (new StringBuilder("<font color=#177CB0>")).append(s).append("</font>").toString()
        })));
        textview1.setText(s2);
    }

    /**
     * setListener, setOnPresetSaveListener and setPresetListener all store into the same listener
     * field through setItemListener.
     */
    public final void setListener(PresetSaveListener presetsavelistener)
    {
        setItemListener(presetsavelistener);
    }

    public final void setOnPresetSaveListener(PresetSaveListener presetsavelistener)
    {
        setItemListener(presetsavelistener);
    }

    public final void setPresetListener(PresetSaveListener presetsavelistener)
    {
        setItemListener(presetsavelistener);
    }

    /**
     * setTitle and setAlbumName both route to setPresetTitle.
     */
    public final void setTitle(String s)
    {
        setPresetTitle(s);
    }

    public final void setAlbumName(String s)
    {
        setPresetTitle(s);
    }

    /**
     * setItems goes through postPresetList, so the grid changes after this call returns.
     */
    public final void setItems(List<PresetKey> list)
    {
        postPresetList(list);
    }

    Context context;
    PresetKey currentItem;
    Handler handler;
    PresetAdapter adapter;
    GridView gridView;
    /**
     * Read at click time by PresetItemClickListener and PresetConfirmCallback; when null, clicks
     * on empty slots and confirmed replacements do nothing.
     */
    PresetSaveListener listener;
    RelativeLayout layout;
    View rootView;
}
