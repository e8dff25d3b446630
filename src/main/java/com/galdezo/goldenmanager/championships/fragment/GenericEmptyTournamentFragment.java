/*
 * Shows a fixed pairing grid instead of real teams. It inflates one layout, binds the list
 * container and fills four rows of four team-name slots with group standing labels covering first
 * and second places in groups A to H. onFragmentCreateView must bind the views before it calls
 * initData, because initData reads linearListView. onFragmentDestroyView unbinds afterwards.
 * Incoming events are ignored.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;

public class GenericEmptyTournamentFragment extends BaseFragment {

    /**
     * Bound by the platform list id, not an app id. It holds the four row layouts that initData
     * looks up.
     */
    @Bind(android.R.id.list)
    LinearLayout linearListView;

    /**
     * Left empty because everything on this screen is fixed text that no event changes.
     */
    @Override
    public void onEvent(GenericEvent event) {

    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_tournament_empty, container, false);
        // Must come before initData, which dereferences linearListView. Without this binding every
        // lookup below would throw a NullPointerException.
        ButterKnife.bind(this, containerView);
        initData();
        return containerView;
    }

    private void initData() {

        //first double match -> layout
        LinearLayout firstDoubleMatch = (LinearLayout) linearListView.findViewById(R.id.subbmenu_row_1);
        // Each row reuses the same four slot ids, so the lookups are scoped to the row layout
        // rather than to the whole list. Here the slots read winner A, runner-up B, winner C and
        // runner-up D.
        TextView tvFirstTeam1 = (TextView) firstDoubleMatch.findViewById(R.id.txt_team1_name);
        tvFirstTeam1.setText("1º Grupo A");
        TextView tvFirstTeam2 = (TextView) firstDoubleMatch.findViewById(R.id.txt_team2_name);
        tvFirstTeam2.setText("2º Grupo B");
        TextView tvFirstTeam3 = (TextView) firstDoubleMatch.findViewById(R.id.txt_team3_name);
        tvFirstTeam3.setText("1º Grupo C");
        TextView tvFirstTeam4 = (TextView) firstDoubleMatch.findViewById(R.id.txt_team4_name);
        tvFirstTeam4.setText("2º Grupo D");


        //second double match -> layout
        LinearLayout secondDoubleMatch = (LinearLayout) linearListView.findViewById(R.id.submenu_row_2);
        // Same slot pattern as the first row, for groups E to H.
        TextView tvSecondTeam1 = (TextView) secondDoubleMatch.findViewById(R.id.txt_team1_name);
        tvSecondTeam1.setText("1º Grupo E");
        TextView tvSecondTeam2 = (TextView) secondDoubleMatch.findViewById(R.id.txt_team2_name);
        tvSecondTeam2.setText("2º Grupo F");
        TextView tvSecondTeam3 = (TextView) secondDoubleMatch.findViewById(R.id.txt_team3_name);
        tvSecondTeam3.setText("1º Grupo G");
        TextView tvSecondTeam4 = (TextView) secondDoubleMatch.findViewById(R.id.txt_team4_name);
        tvSecondTeam4.setText("2º Grupo H");


        //third double match -> layout
        LinearLayout thirdDoubleMatch = (LinearLayout) linearListView.findViewById(R.id.row_3);
        // Rows three and four mirror rows one and two. For example, winner A above runner-up B
        // becomes winner B above runner-up A here.
        TextView tvThirdTeam1 = (TextView) thirdDoubleMatch.findViewById(R.id.txt_team1_name);
        tvThirdTeam1.setText("1º Grupo B");
        TextView tvThirdTeam2 = (TextView) thirdDoubleMatch.findViewById(R.id.txt_team2_name);
        tvThirdTeam2.setText("2º Grupo A");
        TextView tvThirdTeam3 = (TextView) thirdDoubleMatch.findViewById(R.id.txt_team3_name);
        tvThirdTeam3.setText("1º Grupo D");
        TextView tvThirdTeam4 = (TextView) thirdDoubleMatch.findViewById(R.id.txt_team4_name);
        tvThirdTeam4.setText("2º Grupo C");


        //fourth double match -> layout
        LinearLayout fourthDoubleMatch = (LinearLayout) linearListView.findViewById(R.id.row_4);
        // Mirrors the second row in the same way, for groups E to H.
        TextView tvFourthTeam1 = (TextView) fourthDoubleMatch.findViewById(R.id.txt_team1_name);
        tvFourthTeam1.setText("1º Grupo F");
        TextView tvFourthTeam2 = (TextView) fourthDoubleMatch.findViewById(R.id.txt_team2_name);
        tvFourthTeam2.setText("2º Grupo E");
        TextView tvFourthTeam3 = (TextView) fourthDoubleMatch.findViewById(R.id.txt_team3_name);
        tvFourthTeam3.setText("1º Grupo H");
        TextView tvFourthTeam4 = (TextView) fourthDoubleMatch.findViewById(R.id.txt_team4_name);
        tvFourthTeam4.setText("2º Grupo G");

    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Runs after the base teardown so that linearListView is cleared and the destroyed view
        // hierarchy is no longer referenced.
        ButterKnife.unbind(this);
    }
}
