/*
 * Asks the repository to mark one or more messages of an account as read, sending them in a single
 * request object built when the use case runs.
 */
package com.galdezo.goldenmanager.domain.message.interactor;

import com.galdezo.goldenmanager.data.message.entity.MessagesMarkedReadEntity;
import com.galdezo.goldenmanager.data.message.repository.MessageRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class MarkAsReadMessageUseCase extends UseCase<Void> {
    private final MessageRepository repository;
    private final List<String> messageIds;
    private final String globalAccountId;

    public MarkAsReadMessageUseCase(MessageRepository messageRepository, String messageId, String globalAccountId) {
        // Wraps the single id in a fixed-size list and delegates, so both constructors share one
        // path.
        this(messageRepository, Arrays.asList(messageId), globalAccountId);
    }

    public MarkAsReadMessageUseCase(MessageRepository messageRepository, List<String> messageIds, String globalAccountId) {
        this.repository = messageRepository;
        this.messageIds = messageIds;
        this.globalAccountId = globalAccountId;
    }

    @Override protected Observable<Void> buildUseCaseObservable() {
        // The request is rebuilt from the stored fields on each build, and the third argument is
        // always true here.
        MessagesMarkedReadEntity requestObject = new MessagesMarkedReadEntity(messageIds, globalAccountId, true);
        return repository.markMessageAsRead(requestObject);
    }
}
