/*
 * Shows a titled page whose layout and title string come from resource ids stored in its
 * arguments. newInstance stores both ids under fixed keys, and onFragmentCreateView reads them
 * back, inflates the layout and binds its views. getTitle resolves the title id that
 * onFragmentCreateView cached, so it depends on the view having been created first.
 */
package com.galdezo.goldenmanager.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class GenericFeedbackFragment extends TitleFragment {

    public static GenericFeedbackFragment newInstance(int layoutResource, int titleResource) {
        GenericFeedbackFragment fragment = new GenericFeedbackFragment();

        Bundle args = new Bundle();
        args.putInt("arg.layout", layoutResource);
        args.putInt("arg.title", titleResource);
        fragment.setArguments(args);

        return fragment;
    }

    private int titleResource;

    @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getArguments().getInt("arg.layout");
        // The title id is kept in a field because getTitle reads this field rather than the
        // arguments.
        titleResource = getArguments().getInt("arg.title");

        View view = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public String getTitle() {
        return getString(titleResource);
    }
}
