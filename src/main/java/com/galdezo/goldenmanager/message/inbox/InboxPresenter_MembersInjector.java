/*
 * Fills an InboxPresenter's two injected fields from its providers. The presenter's constructor
 * triggers this through the app component's inject call. The fields are package-private, so this
 * class must stay in the same package.
 */
package com.galdezo.goldenmanager.message.inbox;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.message.manager.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxPresenter_MembersInjector
    implements MembersInjector<InboxPresenter> {
  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<BaseApplication> applicationProvider;

  public InboxPresenter_MembersInjector(
      Provider<MessageManager> messageManagerProvider,
      Provider<BaseApplication> applicationProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<InboxPresenter> create(
      Provider<MessageManager> messageManagerProvider,
      Provider<BaseApplication> applicationProvider) {  
      return new InboxPresenter_MembersInjector(messageManagerProvider, applicationProvider);
  }

  /**
   * get() is called on both providers for every injection, so whether instances are shared depends
   * on each provider's scope.
   */
  @Override
  public void injectMembers(InboxPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageManager = messageManagerProvider.get();
    instance.application = applicationProvider.get();
  }
}
