/*
 * Base of the link step fragments, with empty onNext and onBack hooks for each step to override.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.support.v4.app.Fragment;
import android.view.View;

import com.galsaza.youzhuan.R;

public class YzLinkBaseFragment extends Fragment {

    public YzLinkBaseFragment() {
    }

    /**
     * The root must contain both button ids; if one is missing, findViewById returns null and the
     * listener call throws.
     */
    public final void bindNavButtons( View root ) {
        View prevBtn = root.findViewById( R.id.veasy_link_prev );
        prevBtn.setOnClickListener( new PrevClickListener( this ) );

        View nextBtn = root.findViewById( R.id.veasy_link_next );
        nextBtn.setOnClickListener( new NextClickListener( this ) );
    }

    public void onNext() {
    }

    public void onBack() {
    }
}
