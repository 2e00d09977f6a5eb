/*
 * refreshData asks the play-queue manager for the speaker's queues. Its answer is posted through
 * uiHandler to show, which rebuilds both the stations list and the adapter's names. The two are
 * filled in the same order, so a row's position is also its index in stations. When there is no
 * manager or the browse fails, the list is cleared and the empty view appears.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.action.pandora.PandoraAccount;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.QueueController;
import com.galsaza.upnp.SubscriptionListener;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.QueueEntry;
import org.teleal.cling.support.c.a.a.c.PandoraEntry;
import org.teleal.cling.support.c.a.a.c.QueueList;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in Pandora page: the account, and the Pandora stations the speaker holds (entries of
 * source "Pandora" with a station id in its list of queues); a tap plays the station on the
 * speaker. The account button opens the sign-in form.
 */
public final class PandoraHomeFragment extends ContentPageFragment {

	TextView titleView;
	TextView userView;
	Button backButton;
	Button accountButton;
	ListView listView;
	ArrayAdapter<String> adapter;
	/**
	 * Kept index-aligned with the adapter's rows. It is cleared and refilled only by show.
	 */
	final List<PandoraEntry> stations = new ArrayList<PandoraEntry>();

	@Override
	protected int getLayoutId() {
		return R.layout.frag_pandora_home;
	}

	@Override
	public void initViews() {
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		userView = (TextView) rootView.findViewById(R.id.vtv_curr_user);
		backButton = (Button) rootView.findViewById(R.id.vback);
		accountButton = (Button) rootView.findViewById(R.id.vmore);
		listView = (ListView) rootView.findViewById(R.id.vlist);
		titleView.setText(getString(R.string.title_pandora).toUpperCase());
		// If no one is signed in, the formatted string gets an empty name.
		String name = PandoraAccount.isLoggedIn() ? PandoraAccount.userName : "";
		userView.setText(getString(R.string.pandora_signed_in_as, name));
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
	}

	@Override
	public void bindListeners() {
		bindBackClick(backButton);
		accountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				// The transaction is not added to the back stack, so popping the back stack does
				// not return to this page.
				transaction.replace(R.id.vfrag, new PandoraLoginFragment());
				transaction.commit();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen entry's b field, trimmed, is passed with index 0. The host is then
				// notified.
				QueueController.skipToIndex(stations.get(position).b.trim(), 0);
				notifyParentActivity();
			}
		});
	}

	@Override
	public void refreshData() {
		PlayQueueManager manager = WAApplication.instance.getListener();
		// With no manager, show(null) empties the list instead of leaving stale stations.
		if (manager == null) {
			show(null);
			return;
		}
		manager.browseQueueSimple(new SubscriptionListener() {
			@Override
			public void onPlaylist(final QueueList item) {
				// Results are posted through uiHandler so that show, which changes the adapter,
				// does not run on the callback's thread.
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						show(item);
					}
				});
			}

			@Override
			public void onError() {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						show(null);
					}
				});
			}
		});
	}

	final void show(QueueList queues) {
		// Cleared first so that positions from an earlier browse can't point at old entries.
		stations.clear();
		List<String> names = new ArrayList<String>();
		if (queues != null) {
			for (QueueEntry entry : queues.c) {
				// Only PandoraEntry instances whose c equals "Pandora" and whose d is non-empty
				// are listed.
				if (entry instanceof PandoraEntry && "Pandora".equals(entry.c) && ((PandoraEntry) entry).d.length() > 0) {
					stations.add((PandoraEntry) entry);
					names.add(entry.b);
				}
			}
		}
		// Before initViews there is no adapter, but stations is already updated.
		if (adapter == null) {
			return;
		}
		adapter.clear();
		adapter.addAll(names);
		adapter.notifyDataSetChanged();
		setEmptyVisible(names.isEmpty());
	}
}
