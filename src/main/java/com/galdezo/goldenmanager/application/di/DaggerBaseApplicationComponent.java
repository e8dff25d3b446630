/*
 * Implements the component: a builder collects the modules, the constructor wires providers and
 * member injectors once, and each inject call hands its target to the matching prepared injector.
 * The application context and message manager providers cache their first value for the
 * component's life, while menu settings are not cached here. Build must run before any inject
 * call, and only the application module has to be supplied.
 */
package com.galdezo.goldenmanager.application.di;

import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.BaseActivity_MembersInjector;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.activity.RootActivity_MembersInjector;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.menu.di.MenuModule;
import com.galdezo.goldenmanager.menu.di.MenuModule_ProvideMenuSettingsFactory;
import com.galdezo.goldenmanager.menu.fragment.LeftMenuFragment;
import com.galdezo.goldenmanager.menu.fragment.LeftMenuFragment_MembersInjector;
import com.galdezo.goldenmanager.menu.fragment.RightMenuFragment;
import com.galdezo.goldenmanager.menu.fragment.RightMenuFragment_MembersInjector;
import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;
import com.galdezo.goldenmanager.message.di.MessageModule;
import com.galdezo.goldenmanager.message.di.MessageModule_ProvideMessageManagerFactory;
import com.galdezo.goldenmanager.message.inbox.InboxPresenter;
import com.galdezo.goldenmanager.message.inbox.InboxPresenter_MembersInjector;
import com.galdezo.goldenmanager.message.manager.MessageManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseApplicationComponent implements BaseApplicationComponent {
  private Provider<BaseApplication> provideApplicationContextProvider;
  private MembersInjector<RootActivity> rootActivityMembersInjector;
  /**
   * Not wrapped in DoubleCheck, so each get goes through the factory with no caching at this
   * level.
   */
  private Provider<MenuSettingsInfo> provideMenuSettingsProvider;
  private Provider<MessageManager> provideMessageManagerProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<LeftMenuFragment> leftMenuFragmentMembersInjector;
  private MembersInjector<RightMenuFragment> rightMenuFragmentMembersInjector;
  private MembersInjector<InboxPresenter> inboxPresenterMembersInjector;

  /**
   * Reached only through Builder.build, which makes sure all three modules are non-null before
   * wiring starts.
   */
  private DaggerBaseApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call reads the provider fields as they stand at that moment.
   * A provider must be assigned before any injector or provider that takes it, and moving a line
   * earlier would pass null.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first provided value, so every injection gets the same application
    // instance.
    this.provideApplicationContextProvider = DoubleCheck.provider(BaseApplicationModule_ProvideApplicationContextFactory.create(builder.baseApplicationModule));

    this.rootActivityMembersInjector = RootActivity_MembersInjector.create(provideApplicationContextProvider);

    this.provideMenuSettingsProvider = MenuModule_ProvideMenuSettingsFactory.create(builder.menuModule);

    // Built from the cached application provider and cached itself, so all injectees share one
    // message manager.
    this.provideMessageManagerProvider = DoubleCheck.provider(MessageModule_ProvideMessageManagerFactory.create(builder.messageModule, provideApplicationContextProvider));

    // BaseActivity needs all three bindings, so this line comes after every provider is assigned.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(provideApplicationContextProvider, provideMenuSettingsProvider, provideMessageManagerProvider);

    this.leftMenuFragmentMembersInjector = LeftMenuFragment_MembersInjector.create(provideMenuSettingsProvider);

    this.rightMenuFragmentMembersInjector = RightMenuFragment_MembersInjector.create(provideMenuSettingsProvider);

    this.inboxPresenterMembersInjector = InboxPresenter_MembersInjector.create(provideMessageManagerProvider, provideApplicationContextProvider);
  }

  @Override public void inject(RootActivity rootActivity) {
    rootActivityMembersInjector.injectMembers(rootActivity);
  }

  @Override public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override public void inject(LeftMenuFragment leftMenuFragment) {
    leftMenuFragmentMembersInjector.injectMembers(leftMenuFragment);
  }

  @Override public void inject(RightMenuFragment rightMenuFragment) {
    rightMenuFragmentMembersInjector.injectMembers(rightMenuFragment);
  }

  @Override public void inject(InboxPresenter inboxPresenter) {
    inboxPresenterMembersInjector.injectMembers(inboxPresenter);
  }

  public static final class Builder {
    private BaseApplicationModule baseApplicationModule;
    private MenuModule menuModule;
    private MessageModule messageModule;

    private Builder() {
    }

    /**
     * Fails fast when the application module is missing, since nothing can default it. The menu
     * and message modules are created with no-arg constructors because the builder offers no
     * setters for them.
     */
    public BaseApplicationComponent build() {
      if (baseApplicationModule == null) {
        throw new IllegalStateException(BaseApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (menuModule == null) {
        this.menuModule = new MenuModule();
      }
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      return new DaggerBaseApplicationComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull instead of leaving the failure to build.
     */
    public Builder baseApplicationModule(BaseApplicationModule baseApplicationModule) {
      this.baseApplicationModule = Preconditions.checkNotNull(baseApplicationModule);
      return this;
    }
  }
}
