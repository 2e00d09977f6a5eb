/*
 * Underline span that paints its text in the paint's link colour with the underline turned off;
 * FragEasyYZLinkPwd lays it over the whole of its link hint.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

class FragEasyYZLinkPwd$NoUnderlineSpan extends UnderlineSpan {
    final FragEasyYZLinkPwd owner;

    FragEasyYZLinkPwd$NoUnderlineSpan( FragEasyYZLinkPwd frag ) {
        super();
        owner = frag;
    }

    public void updateDrawState( TextPaint tp ) {
        tp.setColor( tp.linkColor );
        tp.setUnderlineText( false );
    }
}
