/*
 * Renders a finance summary list with three row kinds: header (type 0), entry (type 1) and blank
 * separator (type 2). getViewType classifies an item, inflate loads the layout for that type and
 * binds the fields present in it, and bind fills the row using the same type number. The caller
 * must pass bind the type that was used to inflate the row, because each branch touches only the
 * fields that its layout provides.
 */
package com.galdezo.goldenmanager.renderer.finances;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.bundle.finances.FinanceSummaryBundle;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Render for a finance summary row: header, entry or blank separator.
 */
public class FinanceSummaryRenderer implements MultiWonder<FinanceSummaryBundle, FinanceSummaryRenderer> {

    @Bind(R.id.row_finance_summary_row) RelativeLayout rowRootView;
    @Bind(R.id.row_finance_summary_header_title) CustomFontTextView headerTitleView;
    @Bind(R.id.row_finance_summary_header_money) CustomFontTextView headerMoneyView;
    @Bind(R.id.row_finance_summary_header) RelativeLayout headerRootView;
    @Bind(R.id.row_finance_summary_blank) FrameLayout blankView;

    @Override public int getViewTypeCount() {
        return 3;
    }

    /**
     * The checks run in order, so blank wins over header. An item flagged as both blank and header
     * gets type 2. An item that is neither gets type 1.
     */
    @Override public int getViewType(FinanceSummaryBundle item) {
        int type = 1;

        if (item.isBlank()) {
            type = 2;
        } else if(item.isHeader()) {
            type = 0;
        }
        return type;
    }

    @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View row;
        // Any view type other than 2 or 1 inflates the header layout.
        if(viewType == 2){
            row = inflater.inflate(R.layout.row_finance_summary_blank, parent, false);
        } else if(viewType == 1){
            row = inflater.inflate(R.layout.row_finance_summary, parent, false);
        } else {
            row = inflater.inflate(R.layout.row_finance_summary_header, parent, false);
        }
        ButterKnife.bind(this, row);
        return row;
    }

    @Override public void bind(Context context, FinanceSummaryBundle item, int viewType, int index) {

        if(viewType == 2){
            blankView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else if(viewType == 0){
            if(item.isIncome()){
                headerRootView.setBackgroundResource(R.drawable.shape_ac_lightgreen_darkgreen);
            } else {
                headerRootView.setBackgroundResource(R.drawable.gradient_lightred_darkred);
            }
            headerTitleView.setText(item.getConcept());
            // The amount is shown without its sign; income or expense shows only through the
            // background. For example, money of -1500 is formatted from 1500.
            String moneyFormatted = Utils.coolFormat(Math.abs(item.getMoney()), 0);
            headerMoneyView.setText(moneyFormatted);
        } else {

            if(item.isIncome()){
                rowRootView.setBackgroundColor(context.getResources().getColor(R.color.dark_green_transparent_60));
            } else {
                rowRootView.setBackgroundColor(context.getResources().getColor(R.color.dark_red_transparent_60));
            }
            headerTitleView.setText(item.getConcept());
            // Entry rows use the same amount formatting as headers.
            String moneyFormatted = Utils.coolFormat(Math.abs(item.getMoney()), 0);
            headerMoneyView.setText(moneyFormatted);
        }
    }

    @Override public FinanceSummaryRenderer newInstance() {
        return new FinanceSummaryRenderer();
    }
}
