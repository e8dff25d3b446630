/*
 * Binds the three views of FinanceSummaryFragment from an inflated layout and later clears them.
 * inject looks up each id through the finder and assigns it to the matching field on the target.
 * reset sets the same fields to null, so the fragment keeps no view references after its view is
 * destroyed.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FinanceSummaryFragment$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final FinanceSummaryFragment target, Object source)
	{
		target.calcView = (ImageView) finder.findRequiredView(source, R.id.finance_summary_calc, "field 'calcView'");
		target.penView = (ImageView) finder.findRequiredView(source, R.id.finance_summary_pen, "field 'penView'");
		// The list uses the platform id android.R.id.list, not an app resource id.
		target.listView = (ListView) finder.findRequiredView(source, android.R.id.list, "field 'listView'");
	}

	public static void reset(final FinanceSummaryFragment target)
	{
		target.calcView = null;
		target.penView = null;
		target.listView = null;
	}
}
