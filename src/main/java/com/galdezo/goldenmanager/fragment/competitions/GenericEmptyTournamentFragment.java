/*
 * Shows a placeholder tournament bracket with fixed group-position labels instead of real teams.
 * onCreateView inflates the layout, binds the container and fills four rows of four team name
 * slots. Each row is found by its own id, and each slot is looked up inside that row because the
 * rows reuse the same slot ids. The labels are literal text, not string resources.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;

public class GenericEmptyTournamentFragment extends BaseFragment {

    /**
     * Container holding the four bracket rows; cleared in onDestroyView.
     */
    LinearLayout linearListView;

    public GenericEmptyTournamentFragment() {}

    @Override
    public String getFragmentTag() {
        return GenericEmptyTournamentFragment.class.getSimpleName();
    }

    @Override
    public void onEvent(GenericEvent event) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_empty, container, false);
        ButterKnife.inject(this, view);

        // Must follow inject, since every row is looked up through linearListView.
        setupGroupLabels();

        return view;
    }

    private void setupGroupLabels() {
        //ROW 1
        final LinearLayout subrow_1 = (LinearLayout) linearListView.findViewById(R.id.subbmenu_row_1);

        // Rows 1 and 2 alternate winners and runners-up across groups: 1º A, 2º B, 1º C, 2º D, and
        // then the same pattern for E to H.
        final TextView txtTeam1Name = (TextView) subrow_1.findViewById(R.id.txt_team1_name);
        txtTeam1Name.setText("1º Grupo A");

        final TextView txtTeam2Name = (TextView) subrow_1.findViewById(R.id.txt_team2_name);
        txtTeam2Name.setText("2º Grupo B");

        final TextView txtThird = (TextView) subrow_1.findViewById(R.id.txt_team3_name);
        txtThird.setText("1º Grupo C");

        final TextView txtFourth = (TextView) subrow_1.findViewById(R.id.txt_team4_name);
        txtFourth.setText("2º Grupo D");

        //ROW 2
        final LinearLayout subrow_2 = (LinearLayout) linearListView.findViewById(R.id.submenu_row_2);

        final TextView txtTeam1Name_2 = (TextView) subrow_2.findViewById(R.id.txt_team1_name);
        txtTeam1Name_2.setText("1º Grupo E");

        final TextView txtTeam2Name_2 = (TextView) subrow_2.findViewById(R.id.txt_team2_name);
        txtTeam2Name_2.setText("2º Grupo F");

        final TextView txtThird_2 = (TextView) subrow_2.findViewById(R.id.txt_team3_name);
        txtThird_2.setText("1º Grupo G");

        final TextView txtFourth_2 = (TextView) subrow_2.findViewById(R.id.txt_team4_name);
        txtFourth_2.setText("2º Grupo H");

        //ROW 3
        final LinearLayout row3 = (LinearLayout) linearListView.findViewById(R.id.row_3);

        // Rows 3 and 4 mirror rows 1 and 2 with first and second places swapped inside each group
        // pair; for example, row 3 has 1º B and 2º A where row 1 has 1º A and 2º B.
        final TextView txtTeam1Name_3 = (TextView) row3.findViewById(R.id.txt_team1_name);
        txtTeam1Name_3.setText("1º Grupo B");

        final TextView txtTeam2Name_3 = (TextView) row3.findViewById(R.id.txt_team2_name);
        txtTeam2Name_3.setText("2º Grupo A");

        final TextView txtThird_3 = (TextView) row3.findViewById(R.id.txt_team3_name);
        txtThird_3.setText("1º Grupo D");

        final TextView txtFourth_3 = (TextView) row3.findViewById(R.id.txt_team4_name);
        txtFourth_3.setText("2º Grupo C");

        // The fourth row, looked up under the row_4 id, mirrors row 2 the same way for groups E to
        // H.
        final LinearLayout row4 = (LinearLayout) linearListView.findViewById(R.id.row_4);

        final TextView txtTeam1Name_4 = (TextView) row4.findViewById(R.id.txt_team1_name);
        txtTeam1Name_4.setText("1º Grupo F");

        final TextView txtTeam2Name_4 = (TextView) row4.findViewById(R.id.txt_team2_name);
        txtTeam2Name_4.setText("2º Grupo E");

        final TextView txtThird_4 = (TextView) row4.findViewById(R.id.txt_team3_name);
        txtThird_4.setText("1º Grupo H");

        final TextView txtFourth_4 = (TextView) row4.findViewById(R.id.txt_team4_name);
        txtFourth_4.setText("2º Grupo G");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears linearListView; the next onCreateView binds it again to the new view.
        ButterKnife.reset(this);
    }
}
