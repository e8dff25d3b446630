/*
 * Keeps a maintenance message on screen until the view model reports that maintenance is no longer
 * needed. The launch intent carries a LoginBundle, and onCreate builds the MaintenanceViewModel
 * from it. setupBindings subscribes to the view model's status stream. Each onStart asks the view
 * model to fetch statuses again, so coming back to the screen checks once more.
 */
package com.galdezo.goldenmanager.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.login.model.LoginBundle;
import com.galdezo.goldenmanager.message.fragment.MaintenanceEmbeddedMessageFragment;
import com.galdezo.goldenmanager.message.viewmodel.MaintenanceViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Displays the maintenance message.
 */
public class MaintenanceActivity extends RootActivity {

    private MaintenanceViewModel maintenanceViewModel;

    public static Intent getCallingIntent(Context context, LoginBundle loginBundle) {
        Intent intent = new Intent(context, MaintenanceActivity.class);
        intent.putExtra("arg.login_bundle", loginBundle);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no LoginBundle to build the view model from, so the activity
        // closes instead.
        if (extras == null) {
            finish();
        } else {
            if (savedInstanceState == null) {
                getFragmentManager().beginTransaction().add(android.R.id.content, new MaintenanceEmbeddedMessageFragment()).commit();
            }

            LoginBundle loginBundle = (LoginBundle) extras.getSerializable("arg.login_bundle");
            maintenanceViewModel = new MaintenanceViewModel(loginBundle);
            setupBindings();
        }
    }

    @Override public void onStart() {
        super.onStart();
        maintenanceViewModel.getMaintenanceStatuses();
    }

    public void setupBindings() {
        // Statuses other than NOT_NEEDED are dropped, and the first NOT_NEEDED closes the screen.
        // Errors are ignored, and the subscription ends once destroyed() emits.
        maintenanceViewModel.maintenanceStatus()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(maintenance -> maintenance.equals(MaintenanceViewModel.Maintenance.NOT_NEEDED))
                .subscribe(ignored -> finish(), error -> { });
    }
}
