/*
 * Builds swipeable pages that each show an icon and a caption from a list of ImageTextBundle
 * entries. instantiateItem inflates a page, fills it from the bundle at that position, sizes the
 * icon square, and tags the clickable container with the bundle's type. A click then reads that
 * tag back and sends an EventManager event carrying the page position and a code chosen by type.
 */
package com.galdezo.goldenmanager.lineup.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.model.ImageTextBundle;
import com.galdezo.goldenmanager.util.EventManager;

import java.util.ArrayList;

public class ImageTextPagerAdapter extends PagerAdapter {

	private final ArrayList<ImageTextBundle> bundleList;
	private final Context context;

	public ImageTextPagerAdapter(Context context, ArrayList<ImageTextBundle> bundleList) {

		this.context = context;
		this.bundleList = bundleList;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		View view = View.inflate(container.getContext(), R.layout.page_icon_text, null);

		TextView text = (TextView) view.findViewById(R.id.text);
		text.setText(bundleList.get(position).getText());

		final ImageTextBundle.Type type = bundleList.get(position).getType();

		// The icon is given fixed square layout params of this dimension, replacing whatever size
		// the inflated layout set.
		int imgSize = container.getContext().getResources().getDimensionPixelSize(R.dimen.strategy_image_pager_size);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
		icon.setLayoutParams(params);
		Drawable imgDrawable = context.getResources().getDrawable(bundleList.get(position).getImageResource());
		icon.setImageDrawable(imgDrawable);
		// INTENSITY pages clear the icon's background, since resource id 0 removes it; other types
		// keep the layout's background.
		if (type.equals(ImageTextBundle.Type.INTENSITY)) {
			icon.setBackgroundResource(0);
		}

		// The click listener below reads its branch from this tag, so the tag must hold an
		// ImageTextBundle.Type.
		view.findViewById(R.id.lyt_container).setTag(type);

		view.setTag(position);

		container.addView(view);

		// Types other than MENTALITY and INTENSITY fall through the switch and send no event.
		view.findViewById(R.id.lyt_container).setOnClickListener(v -> {
			ImageTextBundle.Type pagerType = (ImageTextBundle.Type) v.getTag();
			switch (pagerType) {
				case MENTALITY:
					EventManager.sendEvent(position, 110710104);
					break;
				case INTENSITY:
					EventManager.sendEvent(position, 103010104);
					break;
			}
		});

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {

		container.removeView((View) view);
	}

	@Override
	public int getCount() {

		return bundleList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {

		// instantiateItem returns the page view itself as its key, so an identity check is enough.
		return view == o;
	}
}
