/*
 * Binds a LineupView to the twenty-two slot views of its layout, which it finds through the
 * supplied ButterKnife finder in the source object. inject first attaches a debounced click
 * listener to every slot. Each listener hands its slot, cast to FieldPlayerView, to
 * LineupView.onSlotClicked. inject then fills the twelve per-position list fields of the target
 * with the same views. reset clears only those list fields, and LineupView's slot methods read the
 * lists directly, so inject must have run before any of them.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

/**
 * Holds no state: both entry points are static and act only on the target passed in.
 */
public class LineupView$$ViewInjector
{

    public LineupView$$ViewInjector()
    {
    }

    /**
     * For LineupView the source is the LineupView itself, so ids are searched among its inflated
     * children. Every lookup is required, so a layout missing any id makes the call throw before
     * the remaining bindings run, leaving the target partly bound.
     */
    public static void inject(ButterKnife.Finder finder, final LineupView target, Object source)
    {
        // The third argument only describes the binding in the exception thrown when R.id.gk is
        // absent. DebouncingOnClickListener drops clicks that arrive before it re-enables itself,
        // so a quick double tap yields one onSlotClicked call.
        finder.findRequiredView(source, R.id.gk, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                // The cast assumes the slot is a FieldPlayerView; a plain View under this id would
                // throw ClassCastException on the first tap rather than during binding.
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        // The remaining blocks repeat this pattern for each slot id and all route to the same
        // handler, so slots are told apart only by the view passed in.
        finder.findRequiredView(source, R.id.lb, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        // Positions with three slots, such as centre back, get one listener per numbered id; the
        // numbers also fix their order in the lists built below.
        finder.findRequiredView(source, R.id.cb1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.cb2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.cb3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.rb, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.dm1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.dm2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.dm3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.lm, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.cm1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.cm2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.cm3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.rm, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.am1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.am2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.am3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.lw, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.cf1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.cf2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.cf3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        finder.findRequiredView(source, R.id.rw, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSlotClicked((FieldPlayerView)view);
            }

        }
);
        // The same views are looked up a second time by id to fill the list fields. The
        // description string names the list being built, so a failure points to it. Each list
        // keeps slots in id-number order, which getFieldPlayerViews and getCMPlayers rely on.
        target.goalkeeperViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.gk, "positionsListGK")
        });
        target.leftBackViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.lb, "positionsListLB")
        });
        // Three-slot lists hold their views in numbered order, so index 0 here is cb1 and index 2
        // is cb3.
        target.centreBackViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.cb1, "positionsListCB"), (FieldPlayerView)finder.findRequiredView(source, R.id.cb2, "positionsListCB"), (FieldPlayerView)finder.findRequiredView(source, R.id.cb3, "positionsListCB")
        });
        target.rightBackViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.rb, "positionsListRB")
        });
        target.defensiveMidViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.dm1, "positionsListDM"), (FieldPlayerView)finder.findRequiredView(source, R.id.dm2, "positionsListDM"), (FieldPlayerView)finder.findRequiredView(source, R.id.dm3, "positionsListDM")
        });
        target.leftMidViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.lm, "positionsListLM")
        });
        // This is the list LineupView.getCMPlayers returns, with cm1 at index 0.
        target.centreMidViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.cm1, "positionsListCM"), (FieldPlayerView)finder.findRequiredView(source, R.id.cm2, "positionsListCM"), (FieldPlayerView)finder.findRequiredView(source, R.id.cm3, "positionsListCM")
        });
        target.rightMidViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.rm, "positionsListRM")
        });
        target.attackingMidViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.am1, "positionsListAM"), (FieldPlayerView)finder.findRequiredView(source, R.id.am2, "positionsListAM"), (FieldPlayerView)finder.findRequiredView(source, R.id.am3, "positionsListAM")
        });
        target.leftWingerViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.lw, "positionsListLW")
        });
        target.centreForwardViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.cf1, "positionsListCF"), (FieldPlayerView)finder.findRequiredView(source, R.id.cf2, "positionsListCF"), (FieldPlayerView)finder.findRequiredView(source, R.id.cf3, "positionsListCF")
        });
        // After this last assignment all twelve fields are non-null and together reference the
        // twenty-two slots, the count getFieldPlayerViews returns.
        target.rightWingerViews = ButterKnife.Finder.listOf(new FieldPlayerView[] {
            (FieldPlayerView)finder.findRequiredView(source, R.id.rw, "positionsListRW")
        });
    }

    /**
     * Undoes only the list bindings, while the click listeners attached by inject stay on the
     * views. Afterwards, methods that call addAll on the lists, such as getFieldPlayerViews, throw
     * NullPointerException until inject runs again.
     */
    public static void reset(LineupView target)
    {
        target.goalkeeperViews = null;
        target.leftBackViews = null;
        target.centreBackViews = null;
        target.rightBackViews = null;
        target.defensiveMidViews = null;
        target.leftMidViews = null;
        target.centreMidViews = null;
        target.rightMidViews = null;
        target.attackingMidViews = null;
        target.leftWingerViews = null;
        target.centreForwardViews = null;
        target.rightWingerViews = null;
    }
}
