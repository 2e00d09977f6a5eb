/*
 * Login screen fragment. It inflates its form once and reuses that view, fills the name, password
 * and proxy fields from the current or saved account, and wires the back, login and proxy-toggle
 * listeners. Those listeners read its package-private fields directly. The one Handler carries the
 * login timeout and success tasks, which LoginCallback clears when an answer arrives. loginService
 * is created in onCreate, before any view exists, so the login button always finds it set.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.action.pandora.PandoraAccount;
import com.galsaza.action.pandora.PandoraLoginListener;
import com.galsaza.action.pandora.PandoraLoginService;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class PandoraLoginFragment extends ContentPageFragment {
    View rootView;
    PTRScrollView scroller;
    EditText nameInput;
    EditText pwdInput;
    TextView agentToggle;
    EditText agentInput;
    EditText portInput;
    LinearLayout agentLayout;
    Button loginButton;
    TextView titleView;
    Button backButton;
    PandoraLoginService loginService;
    /**
     * Drawable ids for setArrowIcon: the right arrow while the proxy row is hidden, the down arrow
     * while it is shown.
     */
    final int arrowDownIcon = R.drawable.icon_pandora_down;
    final int arrowRightIcon = R.drawable.icon_pandora_right;
    /**
     * Tied to the thread that builds the fragment. LoginCallback empties its whole queue, so any
     * other task posted here is cancelled along with the timeout.
     */
    Handler handler = new Handler();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated on the first call only. Later calls detach the cached view from its old parent,
        // since a view can have just one parent and adding it again would throw.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_pandora_login, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // Runs on every view creation, so stored account values overwrite whatever was typed into
        // the reused fields.
        initViews();
        bindListeners();
        return this.rootView;
    }

    @Override
    public final void initViews() {
        scroller = (PTRScrollView) rootView.findViewById(R.id.vscroller);
        nameInput = (EditText) rootView.findViewById(R.id.vpandora_name);
        pwdInput = (EditText) rootView.findViewById(R.id.vpandora_pwd);
        agentToggle = (TextView) rootView.findViewById(R.id.vpandora_open);
        agentInput = (EditText) rootView.findViewById(R.id.vpandora_agent);
        portInput = (EditText) rootView.findViewById(R.id.vpandora_port);
        agentLayout = (LinearLayout) rootView.findViewById(R.id.vpandora_agent_hide);
        loginButton = (Button) rootView.findViewById(R.id.vpandora_login);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        
        titleView.setText(getString(R.string.title_pandora).toUpperCase());
        // Gives the port field a numeric keyboard.
        portInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        scroller.setMode(com.pulltorefresh.library.view.p.BOTH);
        scroller.setJustScrolling(true);
        scroller.getRefreshableView().setFillViewport(true);
        // Starts with the right arrow, the icon AgentToggleListener uses for a hidden proxy row.
        setArrowIcon(arrowRightIcon);
        // A logged-in account takes precedence over saved credentials. getProxy is read at indexes
        // 0 and 1 without a length check, so it must return at least two entries.
        if (PandoraAccount.isLoggedIn()) {
            this.pwdInput.setText(PandoraAccount.password);
            this.nameInput.setText(PandoraAccount.userName);
            String[] agentArray = PandoraAccount.getProxy();
            this.agentInput.setText(agentArray[0]);
            this.portInput.setText(agentArray[1]);
            return;
        }

        // The empty array leaves the proxy fields untouched when there is no saved account or the
        // split gives fewer than two parts. Saved entries are read as 0 name, 1 password and 2
        // proxy string.
        String[] agentArray = new String[0];
        final String[] savedAccount = PandoraAccount.getSavedAccount();
        if (savedAccount.length >= 3) {
            this.pwdInput.setText(savedAccount[1]);
            this.nameInput.setText(savedAccount[0]);
            agentArray = PandoraAccount.splitProxy(savedAccount[2]);
        }
        if (agentArray.length >= 2) {
            this.agentInput.setText(agentArray[0]);
            this.portInput.setText(agentArray[1]);
        }
    }

    @Override
    public final void bindListeners() {
        this.backButton.setOnClickListener(new PandoraBackClickListener(this));
        loginButton.setOnClickListener(new PandoraLoginClickListener(this));
        agentToggle.setOnClickListener(new AgentToggleListener(this));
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

    final void setArrowIcon(int res) {
        Drawable arrowIcon = getResources().getDrawable(res);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height first.
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
        agentToggle.setCompoundDrawables(arrowIcon, null, null, null);
    }

    /**
     * Built with the fragment, so every login click reports to this same LoginCallback.
     */
    PandoraLoginListener callback = new LoginCallback(this);
}
