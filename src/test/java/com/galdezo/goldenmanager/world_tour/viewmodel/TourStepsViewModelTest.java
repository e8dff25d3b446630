/*
 * Drives TourStepsViewModel with a use case that emits steps and teams parsed from hand-built
 * JSON. It waits for the first list that tourSteps() publishes, then checks the order of header,
 * spacers and steps, and the index of the current step. The steps helper turns each
 * "unlocked,completed" argument into one server step. A last test round-trips a WorldTour through
 * a Parcel.
 */
package com.galdezo.goldenmanager.world_tour.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.data.world_tour.entity.TourStepEntity;
import com.galdezo.goldenmanager.domain.world_tour.interactor.GetWorldTourSteps;
import com.galdezo.goldenmanager.world_tour.mapper.TeamDataMapper;
import com.galdezo.goldenmanager.world_tour.mapper.TourStepDataMapper;
import com.galdezo.goldenmanager.world_tour.model.RenderType;
import com.galdezo.goldenmanager.world_tour.model.WorldTour;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/** The steps of a tour: the last unlocked step is the current one the list scrolls to; a finished tour drops a spacer. */
@RunWith(RobolectricTestRunner.class)
public class TourStepsViewModelTest {

    private final Gson gson = new Gson();

    @Test
    public void theHighestUnlockedStepIsCurrent() throws Exception {
        // Steps 0 and 1 are unlocked and only step 0 is completed, so step 1, against team 22,
        // must be the current one.
        Pair<Integer, List<TourStep>> shown = steps("true,true", "true,false", "false,false");
        // header, then a spacer and a step per server step, the last step first
        assertEquals(7, shown.second.size());
        assertEquals(RenderType.HEADER, shown.second.get(0).getRenderType());
        // The pair's first value is used as an index into the shown list.
        TourStep current = shown.second.get(shown.first);
        assertEquals("1", current.getStep());
        assertTrue(current.isCurrent() && current.isUnlocked());
        assertEquals("Rival 22", current.getTeam().getName());
        // Index 2 follows the header and the first spacer, so it holds the last server step, which
        // is locked.
        assertTrue(!shown.second.get(2).isUnlocked() && !shown.second.get(2).isCurrent());
        assertTrue(!shown.second.get(0).isTourFinished());
    }

    @Test
    public void aCompletedTourIsFinished() throws Exception {
        Pair<Integer, List<TourStep>> shown = steps("true,true", "true,true", "true,true");
        assertTrue(shown.second.get(0).isTourFinished());
        // With every step completed the list has six items, one fewer than the seven an unfinished
        // three-step tour gets, and a step comes straight after the header.
        assertEquals(6, shown.second.size());
        assertEquals(RenderType.STEP_RIGHT, shown.second.get(1).getRenderType());
    }

    /** Each argument is "unlocked,completed" of the step at that position; step k plays team 21+k. */
    private Pair<Integer, List<TourStep>> steps(String... states) throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (int k = 0; k < states.length; k++) {
            String[] s = states[k].split(",");
            // For k = 1 and "true,false" this appends
            // {id:'s1',rival_id:'22',position:1,unlocked:true,completed:false}; Gson reads string
            // input leniently, so the unquoted names and single quotes parse.
            json.append(k > 0 ? "," : "").append("{id:'s").append(k).append("',rival_id:'").append(21 + k)
                    .append("',position:").append(k).append(",unlocked:").append(s[0]).append(",completed:").append(s[1]).append('}');
        }
        List<TourStepEntity> entities = gson.fromJson(json.append(']').toString(), new TypeToken<List<TourStepEntity>>() { }.getType());
        List<TeamEntity> teams = gson.fromJson("[{id:21,name:'Rival 21'},{id:22,name:'Rival 22'},{id:23,name:'Rival 23'}]",
                new TypeToken<List<TeamEntity>>() { }.getType());
        // The overridden buildUseCaseObservable emits one Pair of the parsed steps and teams at
        // once, and the three constructor arguments are left null.
        GetWorldTourSteps useCase = new GetWorldTourSteps(null, null, null) {
            @Override protected Observable<Pair<List<TourStepEntity>, List<TeamEntity>>> buildUseCaseObservable() {
                return Observable.just(new Pair<>(entities, teams));
            }
        };
        TourStepsViewModel viewModel = new TourStepsViewModel(useCase, new TourStepDataMapper(), new TeamDataMapper());
        // A one-slot array holds the result because the lambda can only capture effectively final
        // locals.
        Object[] shown = new Object[1];
        viewModel.tourSteps().subscribe(steps -> shown[0] = steps);
        viewModel.setup(gson.fromJson("{id:1,code:'irish_tour',name:'Irish Tour'}", WorldTour.class));
        // The list may arrive on another thread, so the test polls every 10 ms for up to 5 s; if
        // time runs out, null is returned and the caller fails on shown.second.
        long end = System.currentTimeMillis() + 5000;
        while (shown[0] == null && System.currentTimeMillis() < end) Thread.sleep(10);
        @SuppressWarnings("unchecked") Pair<Integer, List<TourStep>> result = (Pair<Integer, List<TourStep>>) shown[0];
        return result;
    }

    @Test
    public void aTourWithoutStepsShowsItsHeader() throws Exception {
        // With no arguments the JSON is "[]", so the view model gets no steps.
        Pair<Integer, List<TourStep>> shown = steps();
        assertEquals(1, shown.second.size());
        assertEquals(RenderType.HEADER, shown.second.get(0).getRenderType());
    }

    @Test
    public void aTourRestoredFromAParcelKeepsItsNameAndTrophy() {
        WorldTour tour = gson.fromJson("{id:1,code:'irish_tour',name:'Irish Tour',trophyImgUrl:'t.png',position:2}", WorldTour.class);
        Parcel parcel = Parcel.obtain();
        tour.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        WorldTour restored = WorldTour.CREATOR.createFromParcel(parcel);
        assertEquals("Irish Tour", restored.getName());
        assertEquals("t.png", restored.getTrophyImgUrl());
        assertEquals(2, restored.getPosition());
    }
}
