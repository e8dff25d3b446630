/*
 * Loads a team's kits and the kit packs on sale, marks which kit is worn, and equips or creates
 * kits through server requests. Kit lists come from a use case built over a repository, from the
 * session held by BaseApplication, or from RequestManager responses, and are mapped into view
 * types. Equip results are written back into that session, and the in-memory kit store is
 * invalidated. Every stream stops once observerDestroyed emits.
 */
package com.galdezo.goldenmanager.kits;

import android.content.Context;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.data.kit.repository.KitDataRepository;
import com.galdezo.goldenmanager.data.kit.repository.KitRepository;
import com.galdezo.goldenmanager.data.kit.repository.datasource.InMemoryKitDataStore;
import com.galdezo.goldenmanager.data.kit.repository.datasource.KitDataStoreFactory;
import com.galdezo.goldenmanager.domain.kit.interactor.GetTeamKits;
import com.galdezo.goldenmanager.domain.kit.model.TeamKitModel;
import com.galdezo.goldenmanager.kits.mapper.TeamKitMapper;
import com.galdezo.goldenmanager.kits.model.pojo.Kit;
import com.galdezo.goldenmanager.kits.model.pojo.KitBundle;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKit;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKitType;
import com.galdezo.goldenmanager.kits.model.request.TeamKitsRequest;
import com.galdezo.goldenmanager.kits.model.response.TeamKitCreationResponse;
import com.galdezo.goldenmanager.kits.model.response.TeamKitTypesResponse;
import com.galdezo.goldenmanager.kits.model.response.TeamKitUpdateResponse;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Most public methods return cold Observables, so nothing runs until a caller subscribes.
 */
public class KitsViewModel extends BaseViewModel{

    /**
     * Emits when the owning screen is torn down; every stream here ends with takeUntil on it.
     */
    private final Observable<Void> observerDestroyed;
    /**
     * A PublishSubject only delivers lists emitted after a subscriber attaches. The error path
     * below replaces it, so subscribers must call teamKitsObservable again after an error.
     */
    private PublishSubject<List<TeamKit>> teamKitsSubject = PublishSubject.create();

    public KitsViewModel(Observable<Void> observerDestroyed){
        this.observerDestroyed = observerDestroyed;
    }

    /**
     * Builds a new factory, repository and use case on each call, so no use case state is shared
     * between loads.
     */
    private GetTeamKits initGetTeamKitsUseCase(Context context, boolean refreshCache, List<String> teamKitIds) {
        KitDataStoreFactory kitDataStoreFactory = new KitDataStoreFactory(context, false, !"pro".equals("pro"));
        KitRepository repository = new KitDataRepository(kitDataStoreFactory);
        return new GetTeamKits(repository, teamKitIds, refreshCache);
    }

    /**
     * Loads the kits for every team in the session and pushes the mapped list into teamKitsSubject
     * rather than returning it.
     */
    public void getTeamKits(Context context, boolean refreshCache) {
        List<String> teamKitsIds = getTeamKitsIds();
        Observable<List<TeamKitModel>> teamKitListObservable = initGetTeamKitsUseCase(context, refreshCache, teamKitsIds).execute();
        TeamKitMapper mapper = new TeamKitMapper();
        Observable<List<TeamKit>> teamKitsObservable = teamKitListObservable.map(mapper::transform)
                                                             .subscribeOn(Schedulers.computation())
                                                             .takeUntil(observerDestroyed);

        // An error terminates the current teamKitsSubject, which is replaced by a fresh one so
        // later calls can deliver through it. Emissions stop once observerDestroyed emits.
        teamKitsObservable.subscribe(teamKits -> {
                    teamKitsSubject.onNext(teamKits);
                }, throwable -> {
                    logError(throwable);
                    PublishSubject<List<TeamKit>> failedSubject = teamKitsSubject;
                    teamKitsSubject = PublishSubject.create();
                    failedSubject.onError(throwable);
                });
    }

    /**
     * Same load as the other overload, but for caller-supplied ids, and the stream is returned to
     * the caller instead of feeding the subject.
     */
    public Observable<List<TeamKit>> getTeamKits(Context context, List<String> teamKitsIds, boolean refreshCache) {
        Observable<List<TeamKitModel>> teamKitListObservable = initGetTeamKitsUseCase(context, refreshCache, teamKitsIds)
            .execute()
            .subscribeOn(Schedulers.computation());

        TeamKitMapper mapper = new TeamKitMapper();
        return teamKitListObservable.map(mapper::transform).takeUntil(observerDestroyed);
    }

    /**
     * Takes the first session kit whose id is in teamKitIds and is worn, and maps its model name
     * to a Kit.Type. The second argument is whether its type id equals 4. With no match it falls
     * back to BASIC_AWAY when isVisitor is true, otherwise BASIC.
     */
    public static Observable<Kit.Type> getKitTypeByTeamId(ArrayList<Long> teamKitIds, boolean isVisitor){
        List<TeamKit> teamKits = BaseApplication.getInstance().getGoldenSession().getTeamKits();
        return Observable.from(teamKits)
                .takeFirst(teamKit -> teamKitIds.contains(teamKit.getId()) && teamKit.isWorn())
                .map(teamKit -> Kit.Type.getFromServerName(teamKit.getModelName(), teamKit.getTeamKitTypeId() == 4))
                .defaultIfEmpty(isVisitor ? Kit.Type.BASIC_AWAY : Kit.Type.BASIC);
    }

    /**
     * Keeps only kits where isMobile() is true and match role is 0, emitted as one list.
     */
    private static Observable<List<TeamKit>> parseTeamKits(ArrayList<TeamKit> teamKits) {
        return Observable.from(teamKits)
                .filter(teamKit -> teamKit.isMobile() && teamKit.getMatchRole() == 0)
                .toList();
    }

    /**
     * Builds the shop list: the basic kit first, followed by the bundles of each allowed pack.
     * collect flattens these into one list, emitted once every source completes.
     */
    public Observable<List<KitBundle>> getCurrentKits(String currentKitPackName, String packPrice) {

        final List<String> enablePacks = getEnabledKitNames(currentKitPackName);

        Observable<TeamKitType> currentSessionKits = getKitTypes()
                .map(types -> {
                    // The comparator returns -1 whenever the first type is "lfp2017", which moves
                    // that pack ahead of the others.
                    Collections.sort(types, (type1, type2) -> type1.getName().equalsIgnoreCase("lfp2017") ? -1 : 1);
                    return types;
                })
                .flatMap(teamKitTypes -> getTeamKitType(teamKitTypes, enablePacks));

        // This stream is subscribed twice below, once by zipWith and once by combineLatest, so the
        // session lookup runs for each.
        Observable<Kit.Type> equippedKit = getKitTypeByTeamId(BaseApplication.getInstance().getGoldenSession()
                .getMyTeam().getTeamKitIds(), false);

        // The basic bundle is marked equipped only when the worn kit resolves to BASIC, including
        // the fallback when nothing is worn.
        Observable<KitBundle> basicKit = Observable.just(createBasicKit())
                .zipWith(equippedKit, (basicKitBundle, kitType) -> {
                    boolean equipped = kitType == Kit.Type.BASIC;
                    basicKitBundle.setEquipped(equipped);
                    return basicKitBundle;
                });

        // Each pack type that passes getTeamKitType yields its own bundle list, paired with the
        // equipped type.
        Observable<List<KitBundle>> otherKits = Observable.combineLatest(currentSessionKits,  equippedKit,
                (teamKitType, kitType) -> parseKits(teamKitType, kitType, packPrice));

        return Observable.concat(basicKit.toList(), otherKits)
                .collect(() -> new ArrayList<>(), List::addAll);
    }

    /**
     * The current pack is listed next to "lfp2015". If both are the same name it appears twice,
     * which only affects contains checks.
     */
    private List<String> getEnabledKitNames(String currentKitPackName) {
        final List<String> enablePacks = new ArrayList<>();
        enablePacks.add(currentKitPackName);
        enablePacks.add("lfp2015");
        return enablePacks;
    }

    /**
     * A type passes if its name is enabled and it is "lfp2017", or it is "lfp2015" with at least
     * one enabled model. When none pass, an empty TeamKitType is emitted so combineLatest still
     * gets a value.
     */
    private Observable<TeamKitType> getTeamKitType(ArrayList<TeamKitType> teamKitTypes, List<String> enablePacks) {
        return Observable.from(teamKitTypes)
                .filter(type-> enablePacks.contains(type.getName()))
                .filter(teamKitType -> teamKitType.getName().equals("lfp2017") ||
                                                teamKitType.getName().equals("lfp2015") && !teamKitType.getEnabledModels().isEmpty())
                .defaultIfEmpty(new TeamKitType());
    }

    private Observable<ArrayList<TeamKitType>> getKitTypes() {
        // transaction type: team kit types
        return RequestManager.performRequest(null, null, 135010085)
                .map(o -> ((TeamKitTypesResponse) o).getTeamKitTypes())
                .doOnError(throwable -> logError(throwable));
    }

    /**
     * One bundle per available model. Example: available [A, B] and enabled [A] give A enabled and
     * B disabled. A bundle is equipped when its type equals equippedKitType.
     */
    private ArrayList<KitBundle> parseKits(TeamKitType currentKitType, Kit.Type equippedKitType, String packPrice) {
        ArrayList<KitBundle> bundleList = new ArrayList<>();
        ArrayList<Kit> enabledKits = currentKitType.getEnabledModels();
        final boolean is3rdPack = "lfp2017".equalsIgnoreCase(currentKitType.getName());
        for (Kit kit : currentKitType.getAvailableModels()) {
            KitBundle bundle = new KitBundle(kit, enabledKits.contains(kit), packPrice, true, currentKitType.getId(), is3rdPack);
            bundle.setEquipped(equippedKitType == bundle.getType());
            bundleList.add(bundle);
        }
        return bundleList;
    }

    /**
     * Takes the basic bundle from KitBundle and sets it enabled.
     */
    private KitBundle createBasicKit() {
        KitBundle basicBundle = KitBundle.getBasicBundle();
        basicBundle.setEnabled(true);
        return basicBundle;
    }

    /**
     * Collects the kit ids of every team in the session as strings, in map iteration order. Teams
     * without kits add nothing.
     */
    private static List<String> getTeamKitsIds() {
        List<String> teamKitsIds = new ArrayList<>();
        HashMap<Long, Team> teams = BaseApplication.getInstance().getGoldenSession().getTeams();
        for (Team team : teams.values()) {
            ArrayList<Long> teamKitIds = team.getTeamKitIds();
            for (Long teamKitId : teamKitIds) {
                teamKitsIds.add(String.valueOf(teamKitId));
            }
        }
        return teamKitsIds;
    }

    /**
     * Buffers emissions for slow subscribers rather than failing under backpressure.
     */
    public Observable<List<TeamKit>> teamKitsObservable() {
        return this.teamKitsSubject.asObservable().onBackpressureBuffer();
    }

    /**
     * Equips a kit by either updating the team's matching kit or creating one when none matches.
     * Exactly one of the two branches proceeds, and merge emits the result of whichever ran.
     */
    public Observable<Object> equipKit(ArrayList<Long> teamKitIds, String modelName, long teamKitTypeId) {
        Logger.d("SHOP","equipKit "+Thread.currentThread());
        Observable<TeamKit> teamKitByTeamIdObservable = getTeamKitByTeamId(teamKitIds, teamKitTypeId, modelName);
        // Update path: an existing kit is changed, sent to the server, and the wallet and session
        // kit list are replaced with the response.
        Observable<List<TeamKit>> updateTeamKit = teamKitByTeamIdObservable
                .filter(t -> t != null)
                .map(kit->parseKitToEquip(kit, modelName, teamKitTypeId))
                .flatMap(this::updateTeamKit)
                .doOnNext(teamKitUpdateResponse -> BaseApplication.getInstance().updateWallet(teamKitUpdateResponse.getWallets()))
                .flatMap(teamKitUpdateResponse -> parseTeamKits(teamKitUpdateResponse.getTeamKits()))
                .doOnNext(teamKits -> {
                    BaseApplication.getInstance().getGoldenSession().setTeamKits(teamKits);
                    // Invalidated after the session update so the next load does not serve the old
                    // kit list.
                    InMemoryKitDataStore.invalidate();
                });

        // Create path: runs only when the lookup produced null. It takes the first kit in the
        // creation response.
        Observable<TeamKit> createTeamKit = teamKitByTeamIdObservable
                .filter(t -> t == null)
                .map(kit -> new TeamKit(modelName, teamKitTypeId))
                .flatMap(this::createTeamKit)
                .map(response -> response.getTeamKits().get(0))
                .doOnNext(teamKit -> {
                    // The team's other kits are set to not worn before the new kit is added, so
                    // the team has at most one worn kit in the session.
                    GoldenSession session = BaseApplication.getInstance().getGoldenSession();
                    for (TeamKit other : session.getTeamKits())
                        if (session.getMyTeam().getTeamKitIds().contains(other.getId())) other.setWorn(false);
                    session.getTeamKits().add(teamKit);
                    session.getMyTeam().getTeamKitIds().add(teamKit.getId());
                });
        // The lookup is subscribed once per branch, so the session is read twice.
        return Observable.merge(createTeamKit, updateTeamKit);
    }

    /**
     * Choosing the basic model only takes off the matched kit. Any other model overwrites the
     * kit's model name and type, and marks it worn.
     */
    private TeamKit parseKitToEquip(TeamKit kit, String modelName, long teamKitTypeId) {
        if (isBasicKit(modelName))
            kit.setWorn(false);
        else {
            kit.setModelName(modelName);
            kit.setTeamKitTypeId(teamKitTypeId);
            kit.setWorn(true);
        }
        return kit;
    }

    /**
     * The raw response is cast, so any other response type fails the stream with a
     * ClassCastException.
     */
    final Observable<TeamKitCreationResponse> createTeamKit(TeamKit kit) {
        Logger.d("SHOP","createTeamKit "+kit.toString());
        // transaction type: create team kit
        return RequestManager.performRequest(null, new TeamKitsRequest(kit), 104710095)
                .map(response -> (TeamKitCreationResponse) response);
    }
    /**
     * Same as createTeamKit, but the request updates an existing kit, and the response carries
     * both wallets and kits.
     */
    final Observable<TeamKitUpdateResponse> updateTeamKit(TeamKit kit) {
        TeamKitsRequest teamKitsRequest = new TeamKitsRequest(kit);
        Logger.d("SHOP","updateTeamKit "+teamKitsRequest.toString());
        // transaction type: update team kit
        return RequestManager.performRequest(null, teamKitsRequest, 104610095)
                .map(response -> (TeamKitUpdateResponse) response);
    }

    /**
     * Because && binds before ||, a kit of the team matches if the basic model is requested and
     * the kit is worn, or if its type id equals teamKitTypeId. It yields the first match, or null
     * when none match.
     */
    private Observable<TeamKit> getTeamKitByTeamId(ArrayList<Long> teamKitIds, long teamKitTypeId, String modelName){
        return Observable.from(BaseApplication.getInstance().getGoldenSession().getTeamKits())
                .filter(teamKit -> teamKitIds.contains(teamKit.getId()))
                .filter(teamKit -> isBasicKit(modelName) && teamKit.isWorn() || teamKit.getTeamKitTypeId() == teamKitTypeId)
                .defaultIfEmpty(null)
                .first();
    }

    /**
     * Compared case-insensitively against the name of the BASIC kit type.
     */
    private boolean isBasicKit(String modelName) {
        return Kit.Type.BASIC.kitName.equalsIgnoreCase(modelName);
    }

    /**
     * Returns the index of the first equipped bundle. An empty list, or one with no equipped
     * bundle, gives 0, the basic kit's position from getCurrentKits.
     */
    public int getEquippedPosition(List<KitBundle> currentSessionKitBundles) {
        for (int i = 0; i < currentSessionKitBundles.size(); i++) {
            KitBundle bundle = currentSessionKitBundles.get(i);
            if (bundle.isEquipped())
                return i;
        }
        return 0;
    }
}
