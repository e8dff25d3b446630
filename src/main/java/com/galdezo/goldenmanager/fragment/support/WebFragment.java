/*
 * Displays a URL in a web view under an optional title and sets up the host activity's action bar.
 * newInstance puts the url, title and a detail flag into the arguments, which loadContent reads
 * once the activity exists, after the views were bound in onCreateView. The detail flag only
 * chooses between the detail and the default action-bar style.
 */
package com.galdezo.goldenmanager.fragment.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import unnamed.BusEvent;

/**
 * Shows a web page, with an optional title above it.
 */
public class WebFragment extends BaseFragment {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.txtTitle)
    CustomFontTextView txtTitle;

    public static WebFragment newInstance(String url, String title, boolean isDetail) {
        Bundle b = new Bundle();
        b.putString("arg.web.url", url);
        b.putString("arg.web.title", title);
        b.putBoolean("arg.is_detail", isDetail);
        WebFragment f = new WebFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903148, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadContent();
    }

    private void loadContent() {
        // Arguments are required; without them there is no URL to load.
        if (getArguments() == null) {
            throw new IllegalStateException(getString(2131235406));
        }
        String url = getArguments().getString("arg.web.url");
        String title = getArguments().getString("arg.web.title");
        // A null title hides the text view and clears it, so no empty gap is left; a non-null
        // title, even an empty one, stays visible.
        txtTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
        txtTitle.setText(title != null ? title : "");
        // The client is set before loadUrl so that it also receives the first page load.
        webView.setWebViewClient(new SupportWebViewClient(this));
        webView.loadUrl(url);
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setActionBarVisible(true);
        actionBarActivity.resetActionBar();
        actionBarActivity.setHomeMode(1);
        actionBarActivity.setActionBarTitle(getString(2131235551));
        // Defaults to false, so a bundle without the flag gets the default style.
        if (getArguments().getBoolean("arg.is_detail", false)) {
            actionBarActivity.applyDetailStyle();
        } else {
            actionBarActivity.applyDefaultStyle();
        }
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        onScreenVisible();
    }

    /**
     * Bus events are ignored by this screen.
     */
    @Override
    public void onEvent(BusEvent e) {

    }

    @Override
    public void onDestroyView() {
        // Unbinding after the superclass teardown nulls webView and txtTitle, so nothing may touch
        // them once this returns.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
