/*
 * Turns a stored message entity into a domain message model and adds data to it according to its
 * category. The entity is first mapped to a base model. A switch on its category then picks a
 * pipeline: player and award messages look up their subject by id, and promotion messages wait
 * until both images are cached. Kit purchase messages combine the team's kit with the models of
 * the configured kit type, and sponsor reward messages wait for the video-requested observable.
 * Each repository is built fresh from the context, debug and SSL flags in useCaseParams.
 */
package com.galdezo.goldenmanager.domain.message.interactor;

import com.galdezo.goldenmanager.data.club.repository.AwardDataRepository;
import com.galdezo.goldenmanager.data.club.repository.AwardRepository;
import com.galdezo.goldenmanager.data.club.repository.datasource.AwardDataStoreFactory;
import com.galdezo.goldenmanager.data.kit.entity.KitEntity;
import com.galdezo.goldenmanager.data.kit.entity.TeamKitTypeEntity;
import com.galdezo.goldenmanager.data.kit.repository.KitDataRepository;
import com.galdezo.goldenmanager.data.kit.repository.KitRepository;
import com.galdezo.goldenmanager.data.kit.repository.datasource.KitDataStoreFactory;
import com.galdezo.goldenmanager.data.market.repository.PlayerDataRepository;
import com.galdezo.goldenmanager.data.market.repository.PlayerRepository;
import com.galdezo.goldenmanager.data.market.repository.datasource.PlayerDataStoreFactory;
import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.domain.base.UseCaseParams;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.club.interactor.GetAwardByIdUseCase;
import com.galdezo.goldenmanager.domain.images.CacheImageUseCase;
import com.galdezo.goldenmanager.domain.images.ImageDownloader;
import com.galdezo.goldenmanager.domain.kit.interactor.GetTeamKits;
import com.galdezo.goldenmanager.domain.kit.model.KitModel;
import com.galdezo.goldenmanager.domain.kit.model.TeamKitModel;
import com.galdezo.goldenmanager.domain.market.interactor.GetPlayerByIdUseCase;
import com.galdezo.goldenmanager.domain.message.mapper.MessageModelMapper;
import com.galdezo.goldenmanager.domain.message.model.AwardMessageModel;
import com.galdezo.goldenmanager.domain.message.model.KitPurchaseMessageModel;
import com.galdezo.goldenmanager.domain.message.model.MessageModel;
import com.galdezo.goldenmanager.domain.message.model.PlayerPurchaseMessageModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ParseMessageUseCase extends UseCase<MessageModel> {

  /**
   * Zipped with the sponsor reward message, so that message is emitted only once this observable
   * emits; if it completes without emitting, no message is produced.
   */
  private Observable<Void> videoRequestedObservable;
  private MessageEntity entity;
  private ImageDownloader imageDownloader;

  private final String kitsPackageId;//Name of the team kit type whose models are matched


  public ParseMessageUseCase(UseCaseParams useCaseParams, MessageEntity entity,
                             ImageDownloader imageDownloader, String kitsPackageId,
                             Observable<Void> videoRequestedObservable) {

    this.imageDownloader = imageDownloader;
    this.videoRequestedObservable = videoRequestedObservable;

    // Must be set before the observable is built, because every repository helper below reads the
    // context and flags from it.
    this.useCaseParams = useCaseParams;
    this.entity = entity;
    this.kitsPackageId = kitsPackageId;
  }

  @Override
  protected Observable<MessageModel> buildUseCaseObservable() {
    return parseMessage(entity);
  }

  private Observable<MessageModel> parseMessage(MessageEntity entity) {
    MessageModelMapper mapper = new MessageModelMapper();
    // The mapped model's category selects the branch, while the ids for lookups are read from the
    // raw entity's metadata.
    final MessageModel messageModel = mapper.transform(entity);
    Observable<MessageModel> result;
    switch (messageModel.getMessageCategory()) {

      case PLAYER_PURCHASE:
        long playerId = entity.getMetadata().getPlayerId();
        GetPlayerByIdUseCase getPlayerByIdUseCase = initPlayerByIdData(playerId);
        // Wraps each player emitted by the lookup together with the base model, so the result
        // emits once per player the lookup emits.
        result = getPlayerByIdUseCase.execute().map(
            player -> new PlayerPurchaseMessageModel(player, messageModel));

        break;

      case AWARD:
        long awardId = entity.getMetadata().getAwardId();
        GetAwardByIdUseCase getAwardByIdUseCase = initAwardByIdData(awardId);
        result = getAwardByIdUseCase.execute().map(
            award -> new AwardMessageModel(award, messageModel));

        break;

      case PROMOTION:
        Observable<Boolean> backgroundImageInCache;
        String backgroundUrl = messageModel.getMetadata().getBackgroundUrl();

        // A missing URL counts as already cached, so the zip below is not held back waiting for an
        // image that does not exist.
        if (backgroundUrl != null) {
          backgroundImageInCache = new CacheImageUseCase(imageDownloader, backgroundUrl).execute();
        } else {
          backgroundImageInCache = Observable.just(true);
        }

        Observable<Boolean> mainImageInCache;
        String mainImageUrl = messageModel.getMetadata().getMainImageUrl();

        if (mainImageUrl != null) {
          mainImageInCache = new CacheImageUseCase(imageDownloader, mainImageUrl).execute();
        } else {
          mainImageInCache = Observable.just(true);
        }

        // The message is only emitted when both images are cached
        result = Observable.zip(backgroundImageInCache, mainImageInCache,
            Observable.just(messageModel),
            (isBackgroundImageInCache, isMainImageInCache, message) -> {
              // A false flag from either cache step yields null, and the filter after the zip
              // drops it, so a promotion whose image failed to cache emits nothing.
              if (!isBackgroundImageInCache || !isMainImageInCache) {
                return null;
              }
              return message;
            }).filter(message -> message != null);

        break;

      case KIT_PURCHASE:
        long teamKitId = entity.getMetadata().getTeamKitId();
        GetTeamKits getTeamKitsUseCase = initGetTeamsKitsById(teamKitId);
        // Flattens the list of kit types and keeps only those whose name equals kitsPackageId; a
        // null kitsPackageId would throw here when the equals call runs.
        Observable<TeamKitTypeEntity> teamKitTypeObservable =
            createKitDataRepository().getTeamKitTypes()
                .flatMap(teamKitTypeEntities -> Observable.from(teamKitTypeEntities))
                .filter(teamKitTypeEntity -> kitsPackageId.equals(teamKitTypeEntity.getName()));

        // Only the first team kit of the returned list is used, since a single id is requested; an
        // empty list makes get(0) throw, which surfaces as an error.
        Observable<TeamKitModel> teamKitModelObservable =
            getTeamKitsUseCase.execute().map(teamKitModels -> teamKitModels.get(0));

        // Pairs the team kit with the first matching kit type; if no type has the configured name,
        // the zip completes without emitting.
        result = Observable.zip(teamKitModelObservable, teamKitTypeObservable,
            (teamKit, teamKitType) -> {
              List<KitEntity> availableModels = teamKitType.getAvailableModels();
              // The first model whose name matches the team kit's model name supplies the primary
              // and secondary colours, e.g. a team kit with model "Stripes" takes the colours of
              // the "Stripes" entry.
              for (KitEntity kitEntity : availableModels) {
                if (kitEntity.getName().equals(teamKit.getModelName())) {
                  KitModel kitModel =
                      new KitModel(teamKit.getModelName(), kitEntity.getPrimaryColor(),
                          kitEntity.getSecondaryColor());
                  return new KitPurchaseMessageModel(kitModel, messageModel);
                }
              }
              // When no available model matches, this pair produces null, which is passed on as
              // the emitted value.
              return null;
            });

        break;

      case COMPETITION_EVENT:
      case COMPETITION_PRIZE:
      case LEAGUE_PROMOTION:
      case LEAGUE_RELEGATION:
      case GAME_UPDATE_READY:
      case NEW_FEATURES_READY:
      case FULL_SQUAD:
      case SHORT_SQUAD:
      case PLAYER_WRONG_POSITION:
      case PLAYER_SANCTIONED:
      case PLAYER_INJURED:
      case COMPETITION_GROUP_STAGE:
      case LEAGUE_REPORT:
      case COMPETITION_REPORT:
      case SPONSORS_READY:
      case SPONSORS_REMINDER:
      case COMPETITION_GOAL:
      case FRIENDS_LEAGUE_UNLOCKED:
      case FRIENDS_LEAGUE_REPORT:
      case FRIENDS_LEAGUE_READY:
      case FRIENDS_LEAGUE_REMINDER_THREE_DAYS:
      case FRIENDS_LEAGUE_REMINDER_TEN_DAYS:
        // These categories need no extra data, so the mapped model is emitted once as it is.
        result = Observable.just(messageModel);
        break;
      case SPONSORS_REWARD:
        result = Observable.zip(Observable.just(messageModel), videoRequestedObservable,
            (message, aVoid) -> message);
        break;
      default:
        // Categories not listed above emit a single null value.
        result = Observable.just(null);
        break;
    }

    return result;
  }

  /**
   * Builds the player data store factory, repository and lookup use case anew on each call, all
   * configured from useCaseParams.
   */
  private GetPlayerByIdUseCase initPlayerByIdData(long playerId) {
    PlayerDataStoreFactory playerDataStoreFactory = new PlayerDataStoreFactory(
        useCaseParams.getContext(), useCaseParams.isOnDebug(), useCaseParams.isDisableSSL());
    PlayerRepository playerRepository = new PlayerDataRepository(playerDataStoreFactory);
    return new GetPlayerByIdUseCase(playerRepository, playerId);
  }

  private GetAwardByIdUseCase initAwardByIdData(long awardId) {
    AwardDataStoreFactory awardDataStoreFactory = new AwardDataStoreFactory(
        useCaseParams.getContext(), useCaseParams.isOnDebug(), useCaseParams.isDisableSSL());
    AwardRepository awardRepository = new AwardDataRepository(awardDataStoreFactory);
    return new GetAwardByIdUseCase(awardRepository, awardId);
  }

  /**
   * The numeric id becomes a one-element string list, e.g. 42 becomes ["42"], which is the form
   * the team kits lookup takes.
   */
  private GetTeamKits initGetTeamsKitsById(long teamKitId) {
    KitRepository repository = createKitDataRepository();
    List<String> kitIds = new ArrayList<>();
    kitIds.add(String.valueOf(teamKitId));
    return new GetTeamKits(repository, kitIds);
  }

  /**
   * Called both here and in the kit purchase branch, so parsing one kit purchase message builds
   * two separate kit repositories.
   */
  private KitDataRepository createKitDataRepository() {
    KitDataStoreFactory factory =
        new KitDataStoreFactory(useCaseParams.getContext(), useCaseParams.isOnDebug(),
            useCaseParams.isDisableSSL());
    return new KitDataRepository(factory);
  }
}
