/*
 * Binds each view field of MyMatchTeamFragment to its view in an inflated layout, and clears those
 * fields again. inject looks up every view by resource id, casts it to the field's type and stores
 * it. reset sets all thirteen fields back to null, so the fragment holds no views once its view
 * hierarchy is gone.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.lineup.FieldManagerView;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

public class MyMatchTeamFragment$$ViewInjector {
    /**
     * Each findRequiredView call throws if the id is absent from source, and the quoted
     * description goes into that error message. This means a layout missing any of these views
     * fails here rather than at first use.
     */
    public static void inject(ButterKnife.Finder finder, final MyMatchTeamFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.field_manager_view, "field 'fieldManagerView'");
        target.fieldManagerView = (FieldManagerView) view;
        view = finder.findRequiredView(source, R.id.lyt_background, "field 'lytBackground'");
        target.lytBackground = view;
        // The header container is bound to underscoreView, while its stat labels are bound
        // separately below.
        view = finder.findRequiredView(source, R.id.header, "field 'underscoreView'");
        target.underscoreView = view;
        view = finder.findRequiredView(source, R.id.underscore_attack_holder, "field 'attackView'");
        target.attackView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.underscore_defense_holder, "field 'defenseView'");
        target.defenseView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.underscore_pass_holder, "field 'passView'");
        target.passView = (ImageView) view;
        // The descriptions name txtAttack, txtDefense, txtPas and so on, but the values are stored
        // in attackText, defenseText and similar fields.
        view = finder.findRequiredView(source, R.id.header_att, "field 'txtAttack'");
        target.attackText = (TextView) view;
        view = finder.findRequiredView(source, R.id.header_def, "field 'txtDefense'");
        target.defenseText = (TextView) view;
        view = finder.findRequiredView(source, R.id.header_pas, "field 'txtPas'");
        target.passText = (TextView) view;
        view = finder.findRequiredView(source, R.id.header_stamina, "field 'txtStamina'");
        target.staminaText = (TextView) view;
        view = finder.findRequiredView(source, R.id.scoreboard_team, "field 'scoreBoard'");
        target.scoreboard = (ActionbarScoreboardView) view;
        view = finder.findRequiredView(source, R.id.lyt_myteam, "field 'layoutFragment'");
        target.fragmentLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.innerNotificationView, "field 'innerNotificationView'");
        target.innerNotificationView = (InnerNotificationView) view;
    }

    /**
     * Covers the same thirteen fields that inject sets.
     */
    public static void reset(MyMatchTeamFragment target) {
        target.fieldManagerView = null;
        target.lytBackground = null;
        target.underscoreView = null;
        target.attackView = null;
        target.defenseView = null;
        target.passView = null;
        target.attackText = null;
        target.defenseText = null;
        target.passText = null;
        target.staminaText = null;
        target.scoreboard = null;
        target.fragmentLayout = null;
        target.innerNotificationView = null;
    }
}
