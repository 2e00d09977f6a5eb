/*
 * Fills DoubanFragment after a user query. A signed-out entry only resets the name label. A
 * signed-in entry shows the name and icon, rebuilds the grouped channel list and saves the
 * credentials through UserStore.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.action.douban.UserStore;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;
import org.teleal.cling.support.c.a.a.c.QueueList;

import java.util.ArrayList;
import java.util.List;

final class UpdateUserViewRunnable implements Runnable
{
	final QueryResultCallback callback;
	final QueueList result;
	
	UpdateUserViewRunnable(final QueryResultCallback c, final QueueList r)
	{
		this.callback = c;
		this.result = r;
	}
	
	@Override
	public void run() {

		DoubanEntry user = callback.fragment.currentUser;
		
		// Signed in means the entry's m value trims to "1", the same test that LoginResultCallback
		// applies.
		boolean loginSuccess = false;
		if (user.m != null && user.m.trim().equals("1")) {
			loginSuccess = true;
		}
		
		if (!loginSuccess) {
			callback.fragment.userNameView.setText(callback.fragment.getString(R.string.douban_login_curr_user));
			return;
		}
		
		callback.fragment.userNameView.setText(user.b);
		
		String iconUrl = user.v;
		callback.fragment.userManager.displayImage(iconUrl, callback.fragment.userIcon, R.drawable.icon_empty_user, null);
		
		// group the Douban entries of the result by their p value
		List<QueueList> groupList = new ArrayList<QueueList>();

		// Entries whose c equals the fixed source tag are grouped by p, in order of first
		// appearance. For example, entries with p values x, y, x become two groups, [x, x] and
		// [y].
		if (result != null) {
			for (int i = 0; i < result.c.size(); i++) {
				if (result.c.get(i).c.equals("Douban")) {
					DoubanEntry itemPls = (DoubanEntry) result.c.get(i);
					
					int j;
			        for (j = 0; j < groupList.size(); j++) {
			        	
			            if (groupList.get(j).c.size() > 0) {
			                if (itemPls.p.equals(((DoubanEntry) groupList.get(j).c.get(0)).p)) {
			                    groupList.get(j).c.add(itemPls);
			                    break;
			                }
			            }
			        }
			        
			        // The inner loop reached the end without a match, so this entry starts a new
			        // group.
			        if (j >= groupList.size()) {
			        	QueueList group = new QueueList();
			        	group.c.add(itemPls);
			            groupList.add(group);
			        }
				}
			}
		}
		
		callback.fragment.adapter.setData(groupList);
		callback.fragment.listView.setAdapter(callback.fragment.adapter);
		callback.fragment.adapter.notifyDataSetChanged();
		
		UserStore.save(user.a, user.j);
	}
}
