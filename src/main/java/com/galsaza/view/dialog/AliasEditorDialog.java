/*
 * Dialog with no title bar that lets the user edit a single text value, with a title, a hint, and
 * cancel and confirm buttons. The constructor sets up the window, inflates the layout and looks up
 * its views. Cancel goes to a DismissClickListener. Confirm goes to a RenameClickListener built
 * with this dialog and the constructor's context. The public setters only change the title text,
 * the input text or the hint. Each pair of same-purpose setters routes to one implementation.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.youzhuan.R;

public final class AliasEditorDialog extends Dialog
{

    /**
     * Callback field that callers assign directly; nothing in this class reads it.
     */
    public TextInputCallback listener;
    View contentView;
    EditText aliasInput;
    TextView cancelButton;
    TextView confirmButton;
    TextView titleView;

    public AliasEditorDialog(Context context)
    {
        super(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView or
        // the window rejects it. A no-argument ColorDrawable is transparent, so only the inflated
        // layout is visible.
        Object obj = getWindow();
        ((Window) (obj)).requestFeature(1);
        ((Window) (obj)).setBackgroundDrawable(new ColorDrawable());
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_alias_editor_new, null);
        setContentView(contentView);
        ViewGroupUtils.initViewGroup((ViewGroup)contentView);
        titleView = (TextView)contentView.findViewById(R.id.vtitle);
        aliasInput = (EditText)contentView.findViewById(R.id.valias);
        cancelButton = (TextView)contentView.findViewById(R.id.vcancel);
        confirmButton = (TextView)contentView.findViewById(R.id.vconfirm);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(new RenameClickListener(this, context));
    }

    public final void setAliasText(String s)
    {
        aliasInput.setText(s);
    }

    public final void setDialogTitle(String s)
    {
        titleView.setText(s);
    }

    /**
     * Same as setAliasText.
     */
    public final void setInputText(String s)
    {
        setAliasText(s);
    }

    /**
     * Same as setDialogTitle.
     */
    public final void setTitleText(String s)
    {
        setDialogTitle(s);
    }

    /**
     * Sets only the hint shown while the field is empty; any text already in the field is kept.
     */
    public final void setHintText(String s)
    {
        aliasInput.setHint(s);
    }
}
