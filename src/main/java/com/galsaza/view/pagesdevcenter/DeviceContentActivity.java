/*
 * Shows up to six preset entries of the primary device and sends a key press when one is tapped.
 * Each onResume shows a progress dialog and starts a queue fetch. DeviceListCallback hides the
 * dialog and, on success, posts SetAdapterRunnable to fill the list. A 10-second runnable hides
 * the dialog if no reply arrives first.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.PresetAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueController;
import com.galsaza.youzhuan.R;

public class DeviceContentActivity extends Activity {
    private Button backButton = null;
    private TextView titleView = null;
    ListView listView = null;

    PresetAdapter contentAdapter;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dev_content);

        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        listView = (ListView) findViewById(R.id.vlist);

        titleView.setText(getString(R.string.dev_recept).toUpperCase());
        // Built here but attached to the list only when SetAdapterRunnable runs, so the list stays
        // empty until the fetch succeeds.
        contentAdapter = new PresetAdapter(this.getApplicationContext());
        backButton.setOnClickListener(new BackClickListener(this));
        listView.setOnItemClickListener(new KeyPressItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        WAApplication.instance.showProgressDialog(this, true, this.getResources().getString(R.string.pleasewait));
        // If the fetch never answers, this hides the dialog after 10000 ms; the callback cancels
        // it by clearing the handler.
        handler.postDelayed(new DismissProgressRunnable(this), 10000);
        // The request is repeated on every resume, not only at creation.
        QueueController.fetchQueueForDevice(WAApplication.instance.primaryDevice, new DeviceListCallback(this));
    }
}
