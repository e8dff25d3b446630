/*
 * Streams the unread messages of one account that belong in the inbox, each turned into a display
 * model. The repository's list is split into single entities, only those whose display type maps
 * to INBOX are kept, and each is parsed by its own ParseMessageUseCase. A message that fails to
 * parse is dropped rather than ending the stream.
 */
package com.galdezo.goldenmanager.domain.message.interactor;

import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.data.message.repository.MessageRepository;
import com.galdezo.goldenmanager.domain.base.UseCaseParams;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.images.ImageDownloader;
import com.galdezo.goldenmanager.domain.message.model.DisplayType;
import com.galdezo.goldenmanager.domain.message.model.MessageModel;

import rx.Observable;

public class GetInboxMessagesUseCase extends UseCase<MessageModel> {

  private final MessageRepository repository;
  private final String globalAccountId;
  private final String kitsPackageId;
  private ImageDownloader imageDownloader;

  public GetInboxMessagesUseCase(UseCaseParams useCaseParams, MessageRepository messageRepository, String globalAccountId,
                                 ImageDownloader imageDownloader, String kitsPackageId) {
    super();
    this.imageDownloader = imageDownloader;
    // This is set after super() because parseMessage reads this inherited field when the stream
    // runs.
    super.useCaseParams = useCaseParams;
    this.repository = messageRepository;
    this.globalAccountId = globalAccountId;
    this.kitsPackageId = kitsPackageId;
  }

  @Override protected Observable<MessageModel> buildUseCaseObservable() {
    return repository.unreadMessages(globalAccountId)
        .flatMap(messageEntities -> Observable.from(messageEntities))
        .filter(messageEntity -> DisplayType.get(messageEntity.getDisplayType()) == DisplayType.INBOX)
        .flatMap(messageEntity -> parseMessage(messageEntity))
        .filter(messageModel -> messageModel != null);
  }

  final Observable<MessageModel> parseMessage(MessageEntity messageEntity) {
    ParseMessageUseCase parseMessageUseCase =
        new ParseMessageUseCase(useCaseParams, messageEntity, imageDownloader, kitsPackageId, null);
    // Inbox parsing passes no video observable, and an error becomes a null item that the final
    // filter removes.
    return parseMessageUseCase.execute().onErrorReturn(throwable -> null);
  }
}
