/*
 * Exposes user changes as domain models: each UserEntity emitted by the repository's changed
 * stream is converted by UserModelMapper.transform, so subscribers get a new UserModel per change.
 */
package com.galdezo.goldenmanager.domain.user.interactor;

import com.galdezo.goldenmanager.data.user.repository.UserDataRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.user.mapper.UserModelMapper;
import com.galdezo.goldenmanager.domain.user.model.UserModel;

import rx.Observable;

public class NotifyUserChangedUseCase extends UseCase<UserModel> {

  private final UserDataRepository repository;

  public NotifyUserChangedUseCase(UserDataRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Observable<UserModel> buildUseCaseObservable() {
    // Only emitted items are converted; errors and completion from the repository pass through,
    // and an exception thrown inside transform reaches subscribers as an error.
    return repository.changed().map(UserModelMapper::transform);
  }
}
