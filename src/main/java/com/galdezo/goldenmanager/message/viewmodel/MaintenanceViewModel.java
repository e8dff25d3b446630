/*
 * Asks the server for world statuses and reduces the reply to one NEEDED or NOT_NEEDED value for
 * the world that the logged-in endpoint points at. getMaintenanceStatuses runs the request on the
 * computation scheduler, casts and maps the response, and pushes the result into a subject that
 * outside code reads through maintenanceStatus(). Callers should subscribe to maintenanceStatus()
 * before they call getMaintenanceStatuses.
 */
package com.galdezo.goldenmanager.message.viewmodel;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.login.model.LoginBundle;
import com.galdezo.goldenmanager.model.pojos.notification.WorldStatus;
import com.galdezo.goldenmanager.model.pojos.notification.WorldStatusEntity;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;

import lombok.experimental.Accessors;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

@Accessors(prefix = "m")
public class MaintenanceViewModel extends BaseViewModel {

    private PublishSubject<Maintenance> mMaintenanceStatus = PublishSubject.create();

    private LoginBundle mLoginBundle;

    /**
     * The bundle is kept, not the endpoint, so the endpoint is read from the login only when a
     * response arrives.
     */
    public MaintenanceViewModel(LoginBundle loginBundle) {
        mLoginBundle = loginBundle;
    }

    public void getMaintenanceStatuses() {
        // The response is cast to WorldStatusEntity below, so any other response type fails the
        // cast and that request emits nothing.
        Observable<Maintenance> maintenanceStatus = RequestManager.performRequest(null, null, 170628015)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<Object, WorldStatusEntity>() {
                    @Override
                    public WorldStatusEntity call(Object response) {
                        return ((WorldStatusEntity) response);
                    }
                })
                .map(new Func1<WorldStatusEntity, Maintenance>() {
                    @Override
                    public Maintenance call(WorldStatusEntity worldStatusEntity) {
                        return isMaintenanceNeeded(worldStatusEntity, mLoginBundle.getLogin().getEndpoint());
                    }
                });
        // The subject is a PublishSubject, so callers see only results that arrive after they
        // subscribe. A failed request emits nothing, so the subject stays open for later calls.
        maintenanceStatus.subscribe(mMaintenanceStatus::onNext, throwable -> { });
    }

    /**
     * Matching is a case-insensitive substring test, so endpoint "EU2.host" matches world "eu2"
     * but also world "eu". An empty status list gives NOT_NEEDED.
     */
    private Maintenance isMaintenanceNeeded(WorldStatusEntity worldStatusEntity, String endpoint) {
        Maintenance maintenance = Maintenance.NOT_NEEDED;
        ArrayList<WorldStatus> worldStatusList = worldStatusEntity.getWorldStatuses();
        // The loop ends at the first world that is both current and "down", because NEEDED can no
        // longer change.
        for (int i = 0; i < worldStatusList.size() && maintenance.equals(Maintenance.NOT_NEEDED); i++) {
            WorldStatus world = worldStatusList.get(i);
            boolean currentServer = endpoint.toLowerCase().contains(world.getWorld().toLowerCase());
            boolean onServerDown = world.getStatus().equalsIgnoreCase("down");
            if (currentServer && onServerDown) {
                maintenance = Maintenance.NEEDED;
            }
        }
        return maintenance;
    }

    /**
     * Hands out the subject as a plain Observable so callers can listen but cannot push values
     * into it.
     */
    public Observable<Maintenance> maintenanceStatus() {
        return mMaintenanceStatus.asObservable();
    }

    public enum Maintenance {NEEDED, NOT_NEEDED}

}
