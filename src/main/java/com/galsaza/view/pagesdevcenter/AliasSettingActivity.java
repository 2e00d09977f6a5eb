/*
 * Builds a list of alias choices from the names of devices in DeviceRegistry and DeviceCache, plus
 * preset names from resources, and lets the user pick, add or cancel. onCreate fills an
 * AliasAdapter and wires the listener classes, which reach back into this activity's
 * package-visible fields. Picking an alias goes through DeviceRenameCallback, which renames
 * WAApplication's primary device. onResume copies that primary device into the static
 * currentDevice.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.adapter.AliasAdapter;
import com.galsaza.adapter.AliasRenameListener;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.media.AliasDeviceDao;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.view.dialog.AliasEditorDialog;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * This activity manages aliases for all known devices.
 */
public class AliasSettingActivity extends Activity {

    ImageView cancelView;
    ListView aliasList;
    RelativeLayout addAliasBox;
    String[] presetAliases;

    /**
     * Static, so it is shared by every instance and refreshed in each onResume.
     */
    public static DeviceItem currentDevice;
    List<String> aliasNames = new ArrayList<String>();
    Map<String, Boolean> aliasSelectionMap = new HashMap<String, Boolean>();
    Vector<String> aliasItems = new Vector<String>();
    /**
     * DeviceRenameCallback uses this to record a rename under the old name.
     */
    AliasDeviceDao deviceStore = new AliasDeviceDao();

    /**
     * The dialog box for adding aliases to the list.
     */
    AliasEditorDialog aliasDialog;
    /**
     * Created in onCreate and shared with the click, dialog and rename listeners, which change its
     * items and selections.
     */
    AliasAdapter aliasAdapter;
    /**
     * Stays empty unless the launching intent carries a "fromWPS" extra.
     */
    String wpsSource = "";

    AliasRenameListener renameCallback = new DeviceRenameCallback(this);
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_device_rename);
        cancelView = (ImageView) findViewById(R.id.valias_editor_cancel);
        aliasList = (ListView) findViewById(R.id.vlist);
        addAliasBox = (RelativeLayout) findViewById(R.id.valias_adderbox);

        // The presets are offered as aliases but are not added to the device-name list passed to
        // setNames.
        presetAliases = getResources().getStringArray(R.array.devicemanage_devicerename_list_002);

        // Set up the contents of this list.
        Set<String> aliasSet = new HashSet<String>(20);
        // The TreeSet keeps device names sorted and unique. The HashSet above also gathers presets
        // and drops duplicates between devices and presets.
        Set<String> ssidSet = new TreeSet<String>();

        List<DeviceItem> allSlaves =
                DeviceRegistry.getInstance().getAll();
        DeviceItem[] allMasters = DeviceCache.getInstance().values().toArray(new DeviceItem[0]);

        // Each device sits in its own try, so a device that throws, such as one with a null name,
        // is skipped and the rest are still read.
        for (int i = 0; i < allSlaves.size(); i++) {
            try {
                DeviceItem d = allSlaves.get(i);
                if (d != null && d.name.length() > 0) {
                    ssidSet.add(d.name);
                    aliasSet.add(d.name);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        for (int i = 0; i < allMasters.length; i++) {
            try {
                DeviceItem d = allMasters[i];
                if (d != null && d.name.length() > 0) {
                    ssidSet.add(d.name);
                    aliasSet.add(d.name);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        // Finally, add in the list of preset names.
        for (int i = 0; i < presetAliases.length; i++) {
            // For example, devices named "B" and "A" plus preset "A" give aliasSet {A, B}. names
            // gets only the device names [A, B].
            aliasSet.add(presetAliases[i]);
        }

        List<String> names = new ArrayList<String>();
        Map<String, Boolean> selectionMap = new HashMap<String, Boolean>();
        Vector<String> items = new Vector<String>(20);

        names.addAll(ssidSet);
        // Every alias starts unselected in the selection map, one entry per unique alias.
        items.addAll(aliasSet);
        for (String alias : aliasSet) {
            selectionMap.put(alias, false);
        }

        aliasAdapter = new AliasAdapter(this);
        Comparator sorter = new AliasSortComparator(this);
        // Only the alias items are sorted here; names already comes in order from the TreeSet.
        Collections.sort(items, sorter);

        aliasAdapter.setItems(items);
        aliasAdapter.setSelectionMap(selectionMap);
        aliasAdapter.setNames(names);
        aliasAdapter.setRenameCallback(renameCallback);
        aliasList.setAdapter(aliasAdapter);

        // Field initializers run at construction, before onCreate, so this listener is already set
        // even though it is declared further down.
        cancelView.setOnClickListener(cancelClickListener);
        addAliasBox.setOnClickListener(new AddAliasClickListener(this));
        aliasList.setOnItemClickListener(new AliasItemClickListener(this));
        aliasDialog = new AliasEditorDialog(this);
        // The listener must be set before the dialog can deliver entered text.
        aliasDialog.listener = new AliasDialogListener(this);
        ViewGroupUtils.adjustForStatusBar((ViewGroup) this.getWindow().getDecorView());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // CancelClickListener and DismissProgressTask later call prepare followed by close on
        // ActivityHelper for this activity.
        ActivityHelper.prepare();
        ActivityHelper.attach(this);

        Intent my = getIntent();
        if (my != null) {
            if (my.hasExtra("fromWPS")) {
                wpsSource = my.getStringExtra("fromWPS");
            }
        }
    }

    View.OnClickListener cancelClickListener = new CancelClickListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, this returns false without calling the base implementation, so the base
        // class's back handling on key down is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so currentDevice follows any change to the primary device while
        // the screen was hidden.
        currentDevice = WAApplication.instance.primaryDevice;
        if (currentDevice != null) {
            String currentName = currentDevice.name.trim();
            int alen = currentName.length();
        }
    }
}
