/*
 * Binds the views of the positions feedback screen onto PositionsFeedbackActivity's
 * package-private fields and wires up its close control. It can also clear those fields again.
 * inject fills eleven fields from layout ids of the given source and gives the close control a
 * listener that forwards taps to closeScreen. reset sets the same eleven fields back to null.
 * inject must run before populatePositions reads the fields, because every one of them is used
 * there.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.market.FilterFieldPositionsView;

public class PositionsFeedbackActivity$$ViewInjector
{
    /**
     * Each lookup passes a layout id plus a text naming the field it feeds, and the result is cast
     * to that field's type. A view of another type under that id makes the cast throw
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder findfinder, PositionsFeedbackActivity target, Object source)
    {
        target.filterFieldPositions = (FilterFieldPositionsView) findfinder.a(source, R.id.filter_field_positions, "field 'filterFieldPositions'");
        target.imgStar = (ImageView) findfinder.a(source, R.id.img_star, "field 'imgStar'");
        target.txtPosition1Abbr = (CustomFontTextView) findfinder.a(source, R.id.txt_position_1_abbr, "field 'txtPosition1Abbr'");
        target.txtPosition1Description = (CustomFontTextView) findfinder.a(source, R.id.txt_position_1_description, "field 'txtPosition1Description'");
        target.txtPosition2Abbr = (CustomFontTextView) findfinder.a(source, R.id.txt_position_2_abbr, "field 'txtPosition2Abbr'");
        target.txtPosition2Description = (CustomFontTextView) findfinder.a(source, R.id.txt_position_2_description, "field 'txtPosition2Description'");
        target.txtPosition3Abbr = (CustomFontTextView) findfinder.a(source, R.id.txt_position_3_abbr, "field 'txtPosition3Abbr'");
        target.txtPosition3Description = (CustomFontTextView) findfinder.a(source, R.id.txt_position_3_description, "field 'txtPosition3Description'");
        target.txtPosition4Abbr = (CustomFontTextView) findfinder.a(source, R.id.txt_position_4_abbr, "field 'txtPosition4Abbr'");
        target.txtPosition4Description = (CustomFontTextView) findfinder.a(source, R.id.txt_position_4_description, "field 'txtPosition4Description'");
        target.txtStarDescription = (CustomFontTextView) findfinder.a(source, R.id.txt_star_description, "field 'txtStarDescription'");
        // The close control is kept in no field; only its listener holds a reference, and the
        // listener's a callback calls closeScreen on the activity.
        findfinder.a(source, R.id.feedback_close, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void a(View view)
            {
                target.closeScreen();
            }
        });
    }

    /**
     * Clears exactly the eleven fields inject assigned; the listener set on the close control is
     * not touched here.
     */
    public static void reset(PositionsFeedbackActivity target)
    {
        target.filterFieldPositions = null;
        target.imgStar = null;
        target.txtPosition1Abbr = null;
        target.txtPosition1Description = null;
        target.txtPosition2Abbr = null;
        target.txtPosition2Description = null;
        target.txtPosition3Abbr = null;
        target.txtPosition3Description = null;
        target.txtPosition4Abbr = null;
        target.txtPosition4Description = null;
        target.txtStarDescription = null;
    }
}
