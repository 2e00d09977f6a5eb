/*
 * Shows or masks the password in FragEasyYZLinkPwd's input as the toggle changes, by switching the
 * field between the visible and the hidden password input types.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.text.Editable;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PasswordVisibilityListener implements OnCheckedChangeListener {
    final FragEasyYZLinkPwd owner;

    PasswordVisibilityListener( FragEasyYZLinkPwd frag ) {
        owner = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        if ( isChecked == true ) {
            owner.pwdInput.setInputType( 145 ); // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            owner.pwdInput.setInputType( 129 ); // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // Focus returns to the field and the cursor goes after the last character, so typing
        // carries on at the end.
        owner.pwdInput.requestFocus();
        Editable edit = owner.pwdInput.getText();
        int length = edit.toString().length();
        owner.pwdInput.setSelection( length );
    }
}
