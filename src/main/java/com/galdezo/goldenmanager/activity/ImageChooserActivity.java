/*
 * Shows the image chooser fragment in a generic container, and on back plays a
 * slide-out-to-the-right exit animation.
 */
package com.galdezo.goldenmanager.activity;

import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.signup.fragment.ImageChooserFragment;

public class ImageChooserActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_container);
        // The fragment is added only on first creation, because after a recreation the fragment
        // manager restores it and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, ImageChooserFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }
}
