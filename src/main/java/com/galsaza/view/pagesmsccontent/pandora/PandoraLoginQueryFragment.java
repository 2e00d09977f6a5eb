/*
 * Screen reached through the login screen's back button when no account is logged in. Its
 * title-bar button leads to the login form. Like the login fragment, it inflates its layout once
 * and reattaches the cached view. The back button is bound through the inherited bindBackClick.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.action.pandora.PandoraLoginService;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class PandoraLoginQueryFragment extends ContentPageFragment {
    View rootView;
    PTRScrollView scroller;
    TextView titleView;
    Button backButton;
    Button moreButton;
    PandoraLoginService loginService;
    Handler handler = new Handler();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same single inflation as the login screen: a reused view must leave its old parent
        // before it is returned again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_pandora_login_query, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        initViews();
        // Binds the back and confirm buttons directly instead of calling bindListeners, which sets
        // the same two listeners.
        bindBackClick(this.backButton);
        moreButton.setOnClickListener(new QueryConfirmListener(this));
        return this.rootView;
    }

    @Override
    public final void initViews() {
        scroller = (PTRScrollView) rootView.findViewById(R.id.vscroller);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        
        // The title bar's more button becomes a text-only confirm button: visible, with the
        // confirm label, no background, white text and 10-pixel padding.
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(R.string.pandora_login_confirm);
        moreButton.setBackgroundDrawable(null);
        moreButton.setTextColor(getResources().getColor(R.color.white));
        moreButton.setPadding(10, 10, 10, 10);
        titleView.setText(getString(R.string.title_pandora).toUpperCase());
        // Scroller setup matches PandoraLoginFragment.
        scroller.setMode(com.pulltorefresh.library.view.p.BOTH);
        scroller.setJustScrolling(true);
        scroller.getRefreshableView().setFillViewport(true);
    }

    @Override
    public final void bindListeners() {
        bindBackClick(this.backButton);
        this.moreButton.setOnClickListener(new QueryConfirmListener(this));
    }

    @Override
    public final void initData() {
    }

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loginService = new PandoraLoginService();
	}

    @Override
	public final void onPause() {
		super.onPause();
	}
}
