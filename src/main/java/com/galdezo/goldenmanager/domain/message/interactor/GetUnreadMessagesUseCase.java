/*
 * Streams every unread message of one account as a display model, with no filter on display type.
 * Each entity in the repository's list is parsed by its own ParseMessageUseCase, which also
 * receives the video-request observable given to the constructor. Parse failures are dropped, so
 * one bad message does not end the stream.
 */
package com.galdezo.goldenmanager.domain.message.interactor;

import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.data.message.repository.MessageRepository;
import com.galdezo.goldenmanager.domain.base.UseCaseParams;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.images.ImageDownloader;
import com.galdezo.goldenmanager.domain.message.model.MessageModel;

import rx.Observable;

public class GetUnreadMessagesUseCase extends UseCase<MessageModel> {

  private final MessageRepository repository;
  private final String globalAccountId;
  private final String kitsPackageId;
  private ImageDownloader imageDownloader;
  /**
   * This is handed unchanged to each ParseMessageUseCase created here.
   */
  private Observable<Void> videoRequestedObservable;

  public GetUnreadMessagesUseCase(UseCaseParams useCaseParams, MessageRepository messageRepository, String globalAccountId,
                                  ImageDownloader imageDownloader, String kitsPackageId, Observable<Void> videoRequestedObservable) {
    super();
    this.imageDownloader = imageDownloader;
    this.videoRequestedObservable = videoRequestedObservable;
    super.useCaseParams = useCaseParams;
    this.repository = messageRepository;
    this.globalAccountId = globalAccountId;
    this.kitsPackageId = kitsPackageId;
  }

  @Override protected Observable<MessageModel> buildUseCaseObservable() {
    return repository.unreadMessages(globalAccountId)
        .flatMap(messageEntities -> Observable.from(messageEntities))
        .flatMap(messageEntity -> parseMessage(messageEntity))
        .filter(messageModel -> messageModel != null);
  }

  final Observable<MessageModel> parseMessage(MessageEntity messageEntity) {
    ParseMessageUseCase parseMessageUseCase =
        new ParseMessageUseCase(useCaseParams, messageEntity, imageDownloader, kitsPackageId, videoRequestedObservable);
    // onErrorReturn turns a failed parse into a single null item, which the filter above then
    // discards.
    return parseMessageUseCase.execute().onErrorReturn(throwable -> null);
  }
}
