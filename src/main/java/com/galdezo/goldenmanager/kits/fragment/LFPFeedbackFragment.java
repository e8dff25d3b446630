/*
 * Builds a feedback screen whose info text is composed from two help-text string resources.
 * newInstance stores the layout id and title id as int arguments under "arg.layout" and
 * "arg.title" on a new instance. Once the activity is created, the base class setup runs first and
 * then the composed text is put into the txt_info view.
 */
package com.galdezo.goldenmanager.kits.fragment;

import android.os.Bundle;
import android.text.Spanned;
import android.widget.TextView;

import com.cesards.android.popeyetext.TextComposer;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.feedback.fragment.GenericFeedbackFragment;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class LFPFeedbackFragment extends GenericFeedbackFragment {

    public static LFPFeedbackFragment newInstance(int layoutId, int title) {
        LFPFeedbackFragment instance = new LFPFeedbackFragment();

        // Add the needed arguments
        Bundle args = new Bundle();

        args.putInt("arg.layout", layoutId);
        args.putInt("arg.title", title);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        // The cast needs txt_info in the inflated layout to be a CustomFontTextView; any other
        // view type throws ClassCastException here.
        CustomFontTextView txtInfo = (CustomFontTextView) getView().findViewById(R.id.txt_info);

        Spanned helpInfo = new TextComposer.Builder(getActivity())
                .text(R.string.kits_notification_lfp_help_info_text)
                .intro()
                .intro()
                .text(R.string.kits_notification_lfp_help_info_text_1)
                .compose()
                .getSpanned();

        // SPANNABLE keeps the spans produced by TextComposer in the view's text buffer.
        txtInfo.setText(helpInfo, TextView.BufferType.SPANNABLE);
    }
}
