/*
 * Holds the title text and the sub-header layout of one header row in the squad list. Both fields
 * are filled by ButterKnife.bind when the holder is built.
 */
package com.galdezo.goldenmanager.lineup.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * View holder for a header row of the squad list.
 */
public class SquadRowViewHolderHeader extends RecyclerView.ViewHolder {

    @Bind(R.id.txt_header)
    public TextView txtHeader;
    @Bind(R.id.lyt_sub_header)
    public LinearLayout subHeader;

    public SquadRowViewHolderHeader(View itemView) {
        super(itemView);

        // Both fields stay null until this call, and it throws if the header layout lacks either
        // id.
        ButterKnife.bind(this, itemView);
    }
}
