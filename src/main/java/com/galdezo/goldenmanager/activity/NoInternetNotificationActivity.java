/*
 * Shows a blocking no-connection screen: it adds NoInternetNotificationFragment once and ignores
 * the back key. It closes with a slide-down animation only when an event with code 145827015
 * arrives on the bus.
 */
package com.galdezo.goldenmanager.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.notification.NoInternetNotificationFragment;

public class NoInternetNotificationActivity extends BusActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_internet_notification);

		// On recreation the fragment manager restores the fragment, so the fragment is added only
		// on first creation.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, NoInternetNotificationFragment.newInstance()).commit();
		}

		overridePendingTransition(R.anim.slide_up, 0);
	}

	@Override
	public void onEvent(GenericEvent event) {
		int eventCode = event.getEventCode();
		switch (eventCode) {
			case 145827015:
				finish();
				overridePendingTransition(0, R.anim.slide_down);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Do nothing
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
}
