/*
 * Loads one award by its id from the award repository and emits it as a domain AwardModel. The id
 * is fixed at construction, so every execute() asks for the same award.
 */
package com.galdezo.goldenmanager.domain.club.interactor;

import com.galdezo.goldenmanager.data.club.repository.AwardRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.club.mapper.AwardModelMapper;
import com.galdezo.goldenmanager.domain.club.model.AwardModel;

import rx.Observable;

public class GetAwardByIdUseCase extends UseCase<AwardModel> {

    private final long awardId;
    private final AwardRepository repository;

    public GetAwardByIdUseCase(AwardRepository repository, long awardId) {
        this.repository = repository;
        this.awardId = awardId;
    }

    @Override
    protected Observable<AwardModel> buildUseCaseObservable() {
        // A fresh AwardModelMapper is created for each emitted entity, because transform is an
        // instance method rather than a static one.
        return repository.awardById(awardId)
              .map(award -> new AwardModelMapper().transform(award));
    }
}
