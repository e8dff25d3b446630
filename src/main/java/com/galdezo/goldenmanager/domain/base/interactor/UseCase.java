package com.galdezo.goldenmanager.domain.base.interactor;

import com.galdezo.goldenmanager.domain.base.UseCaseParams;

import rx.Observable;

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).

 * This class represents an execution unit for different use cases.

 * @param <T> the type of data being observe.
 */
public abstract class UseCase<T> {

    protected UseCaseParams useCaseParams;

    protected UseCase() {
    }

    /**
     * Executes the current use case.

     * @return {@link Observable} result.
     */
    public Observable<T> execute() {
        // Each call builds a fresh Observable from the subclass. Nothing is cached, so the fields
        // are read at call time.
        return this.buildUseCaseObservable();
    }

    /**
     * Subclasses build the work here.
     */
    protected abstract Observable<T> buildUseCaseObservable();
}
