/*
 * Declares the singleton-scoped dependency graph built from the application, menu and message
 * modules. It also declares the members-injection entry points that fill the injected fields of
 * the two activities, the two menu fragments and the inbox presenter.
 */
package com.galdezo.goldenmanager.application.di;

import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.menu.di.MenuModule;
import com.galdezo.goldenmanager.menu.fragment.LeftMenuFragment;
import com.galdezo.goldenmanager.menu.fragment.RightMenuFragment;
import com.galdezo.goldenmanager.message.di.MessageModule;
import com.galdezo.goldenmanager.message.inbox.InboxPresenter;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope ties cached bindings to a single component instance.
 */
@Singleton
@Component(modules = {BaseApplicationModule.class, MenuModule.class, MessageModule.class})
public interface BaseApplicationComponent {
    // ACTIVITIES
    void inject(BaseActivity baseActivity);

    void inject(RootActivity rootActivity);

    // MENU FRAGMENTS
    void inject(LeftMenuFragment leftMenuFragment);

    void inject(RightMenuFragment rightMenuFragment);

    // PRESENTERS
    void inject(InboxPresenter inboxPresenter);
}
