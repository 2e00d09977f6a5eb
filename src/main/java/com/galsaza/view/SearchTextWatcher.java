/*
 * Text watcher for SearchView that shows or hides the clear button and drives a
 * SearchHistoryPopup's handler as the query changes. onTextChanged stores the latest text.
 * afterTextChanged, which follows it for the same edit, uses that text for the clear button and
 * the trimmed editable for the popup. A non-blank query starts an HTTP request with parameter q; a
 * blank one posts message 2 so the popup can react to an empty query.
 */
package com.galsaza.view;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galsaza.utils.HttpRequestLauncher;
import com.galsaza.view.dialog.SearchHistoryPopup;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class SearchTextWatcher
    implements TextWatcher
{

    /**
     * Latest text seen by onTextChanged, read in afterTextChanged; null until the first change.
     */
    CharSequence text;
    final SearchView searchView;

    SearchTextWatcher(SearchView searchview)
    {
        searchView = searchview;
    }

    public final void afterTextChanged(Editable editable)
    {
        // Visibility follows the untrimmed text, so input of only spaces still shows the clear
        // button, while the trim below treats it as empty.
        if (text != null && text.length() > 0)
        {
            searchView.vdel.setVisibility(View.VISIBLE);
        } else
        {
            searchView.vdel.setVisibility(View.GONE);
        }
        String s = editable.toString().trim();
        // Only a SearchHistoryPopup parent gets requests; any other parentContext, or null, skips
        // both branches.
        if (s.length() > 0 && searchView.parentContext != null && (searchView.parentContext instanceof SearchHistoryPopup))
        {
            Handler handler = ((SearchHistoryPopup)searchView.parentContext).handler;
            // Pending message 1 is removed before the new request starts; the request is given the
            // popup's handler.
            handler.removeMessages(1);
            ArrayList arraylist = new ArrayList();
            arraylist.add(new BasicNameValuePair("q", s));
            HttpRequestLauncher.startRequest(handler, arraylist);
        }
        if (s.length() == 0 && searchView.parentContext != null && (searchView.parentContext instanceof SearchHistoryPopup))
        {
            Handler handler = ((SearchHistoryPopup)searchView.parentContext).handler;
            // Removing message 2 before sending it leaves at most one pending instance, however
            // many times the field is emptied quickly.
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        text = charsequence;
    }
}
