/*
 * Plays the game's music and sound effects in response to GenericEvent messages on the default
 * EventBus, through one Music object created in onCreate and released in onDestroy. onEvent
 * dispatches on the request type to a mix, an effect, a song, a random theme, a stop or a volume
 * update. Delayed starts run on a main-looper Handler, whose queue is cleared on the stop request
 * and in onDestroy so a pending theme does not start afterwards.
 */
package com.galdezo.goldenmanager.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.model.bundle.Music;

import de.greenrobot.event.EventBus;

import java.security.SecureRandom;

public class InGameMusicService extends Service {

    private Music music;

    /**
     * Bound to the main looper, so delayed plays run on the UI thread;
     * removeCallbacksAndMessages(null) cancels every pending play at once.
     */
    private final Handler musicHandler = new Handler(Looper.getMainLooper());

    /* SYSTEM LIFE CYCLE */
    @Override
    public void onCreate() {

        super.onCreate();

        // Music must exist before registering, because events can arrive as soon as registration
        // happens.
        music = new Music();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        // Posted after registration, so this service also receives the ready event; its request
        // type matches no case in onEvent and is ignored.
        onServiceReady();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start request comes in.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);

        }
        // Cancels queued theme or tour plays before music is released, so none of them runs
        // against a released player.
        musicHandler.removeCallbacksAndMessages(null);
        music.release();
    }

    /* NOTIFY SERVICE READY */
    private void onServiceReady() {

        GenericEvent genericEvent = new GenericEvent("on_success");
        genericEvent.setRequestType(1822615);
        EventBus.getDefault().post(genericEvent);
    }

    /* EVENT-BUS EVENTS */
    public void onEvent(GenericEvent genericEvent) {

        // Each play case casts requestObject to int, so the payload must be an Integer; another
        // type throws ClassCastException, while null is skipped.
        int requestType = genericEvent.getRequestType();
        Object requestObject = genericEvent.getRequestObject();

        switch (requestType) {

            case 12051415:
                if (requestObject != null) {
                    int sourceId = (int) requestObject;
                    playMix(sourceId);
                }
                break;

            case 11251415:
                if (requestObject != null) {
                    int sourceId = (int) requestObject;
                    playFx(sourceId);
                }
                break;

            case 11341415:
                if (requestObject != null) {
                    int sourceId = (int) requestObject;
                    playSong(sourceId);
                }
                break;

            // Releases the current player before starting a theme; plays already queued on the
            // Handler stay queued.
            case 12141415:
                music.release();
                playRandomThemeSong();
                break;

            case 123719025:
                // Clearing the queue first keeps a delayed play from starting right after this
                // stop.
                musicHandler.removeCallbacksAndMessages(null);
                music.stop();
                break;

            case 14011515:
                music.notifyMusicVolumeChanged(this);
                break;

            default:
                break;

        }
    }

    /* CONTROL THE MUSIC PLAYER FUNCTIONS */
    private void playMix(int sourceId) {

        // Only one mix id is handled: the golden_manager jingle plays as an effect and a random
        // theme starts 1000 ms later.
        switch (sourceId) {

            case 12061415:
                // intro jingle, then a random theme song
                music.stop();
                music.playFX(getApplicationContext(), R.raw.golden_manager);
                musicHandler.postDelayed(this::playRandomThemeSong, 1000);
                break;

            default:
                break;
        }
    }

    private void playSong(int sourceId) {
        switch (sourceId) {

            case R.raw.random_light_5:
            case R.raw.background_playing:
            case R.raw.loop_entreno:
            case R.raw.main_theme:
            case R.raw.friendly_match:
                playSourceId(sourceId);
                break;

            case R.raw.tour_france:
            case R.raw.tour_denmark:
            case R.raw.tour_colombia:
            case R.raw.tour_irish:

            case R.raw.cup_challenge:
            case R.raw.cup_gm:
            case R.raw.cup_kerad:

            case R.raw.cup_champions:
            case R.raw.cup_league:

                // Tour and cup tracks start after config_longAnimTime ms; the callback passed to
                // playBackground queues a random theme another animTime later.
                int animTime = getResources().getInteger(android.R.integer.config_longAnimTime);
                musicHandler.postDelayed(() -> {
                    music.release();
                    music.playBackground(this, sourceId, mediaPlayer -> musicHandler.postDelayed(this::playRandomThemeSong, animTime));
                }, animTime);

                break;


            default:
                break;
        }
    }

    private void playSourceId(int sourceId) {
        music.stop();
        music.playBackground(this, sourceId);
    }

    private void playFx(int sourceId) {

        // Every listed id plays the same way, as an effect; ids not listed make no sound.
        switch (sourceId) {
            case R.raw.slider:
            case R.raw.desplegar_pestana:
            case R.raw.plegar_pestana:
            case R.raw.ipad:
            case R.raw.carpeta:
            case R.raw.hospital:
            case R.raw.soltar:
            case R.raw.coger:
            case R.raw.cancelar_y_cerrar:
            case R.raw.aceptar:
            case R.raw.silbato:
            case R.raw.slider_trainings:
            case R.raw.entradas_y_autopujas:
            case R.raw.fichajes:
            case R.raw.firma_contrato:
            case R.raw.doble_pitido:
            case R.raw.caja_registradora:
            case R.raw.gasto_ingots:
                music.playFX(this, sourceId);
                break;

            case R.raw.final_count_loop:
                music.playFX(this, sourceId);
                break;


            case R.raw.whistle_full_time:
            case R.raw.goal_against:
            case R.raw.goal_01:
            case R.raw.goal_02:
            case R.raw.goal_03:
                music.playFX(this, sourceId);
                break;

            case R.raw.aplauso:
            case R.raw.selection_2:
                music.playFX(this, sourceId);
                break;


            default:
                break;
        }
    }

    /* AUXILIAR METHODS */
    final void playRandomThemeSong() {
        // nextInt(6) gives 0 to 5, so randomID is 1 to 6; a draw of 2 looks up the raw resource
        // random_light_2.
        int randomID = new SecureRandom().nextInt(6) + 1;
        int nameResourceID = getResources().getIdentifier("random_light_" + randomID, "raw", getApplicationInfo().packageName);
        // getIdentifier returns 0 when no resource has that name, and then nothing plays.
        if (nameResourceID != 0) {
            music.playBackground(this, nameResourceID);
        }
    }
}
