/*
 * Binds the sell-player screen's views to the fragment's package-private fields, then clears them
 * again. inject looks up each view by resource id in the given source object through ButterKnife's
 * Finder, casts it to the field's type and stores it. reset sets the same eight fields back to
 * null. inject must run before the fragment reads any of these fields.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

public class SellPlayerFragment$$ViewInjector
{
  /**
   * findRequiredView fails instead of returning null when an id is absent from the inflated
   * layout. The quoted description string goes into that failure message and has no effect at run
   * time.
   */
  public static void inject(ButterKnife.Finder paramFinder, SellPlayerFragment paramSellPlayerFragment, Object paramObject)
  {
    paramSellPlayerFragment.imgProfile = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.img_profile, "field 'imgProfile'"));
    paramSellPlayerFragment.imgFlag = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.img_flag, "field 'imgFlag'"));
    paramSellPlayerFragment.imgStar = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.img_star, "field 'imgStar'"));
    paramSellPlayerFragment.txtName = ((TextView)paramFinder.findRequiredView(paramObject, R.id.txt_name, "field 'txtName'"));
    paramSellPlayerFragment.txtValue = ((TextView)paramFinder.findRequiredView(paramObject, R.id.txt_value, "field 'txtValue'"));
    paramSellPlayerFragment.txtLevel = ((TextView)paramFinder.findRequiredView(paramObject, R.id.txt_lvl, "field 'txtLVL'"));
    paramSellPlayerFragment.txtOffer = ((TextView)paramFinder.findRequiredView(paramObject, R.id.txt_offer_a, "field 'txtOfferA'"));
    paramSellPlayerFragment.innerNotificationView = ((InnerNotificationView)paramFinder.findRequiredView(paramObject, R.id.innerNotificationView, "field 'innerNotificationView'"));
  }
  
  /**
   * Clears every field that inject set, so the fragment keeps no references to views from a layout
   * that has been torn down.
   */
  public static void reset(SellPlayerFragment paramSellPlayerFragment)
  {
    paramSellPlayerFragment.imgProfile = null;
    paramSellPlayerFragment.imgFlag = null;
    paramSellPlayerFragment.imgStar = null;
    paramSellPlayerFragment.txtName = null;
    paramSellPlayerFragment.txtValue = null;
    paramSellPlayerFragment.txtLevel = null;
    paramSellPlayerFragment.txtOffer = null;
    paramSellPlayerFragment.innerNotificationView = null;
  }
}
