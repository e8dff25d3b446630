/*
 * Feeds a ViewPager with one page per ImageTextBundle, each showing the bundle's text and image
 * resource. instantiateItem adds the inflated page to the container and returns it as the key, so
 * isViewFromObject compares by identity and destroyItem removes that same view. A tap anywhere on
 * the page's container layout sends an event with the page position through EventManager.
 */
package com.galdezo.goldenmanager.adapter.lineup;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.lineup.ImageTextBundle;
import com.galdezo.goldenmanager.util.EventManager;

import java.util.ArrayList;

/**
 * Pager adapter that shows one icon and text page for each item.
 */
public class ImageTextPagerAdapter extends PagerAdapter {

    /**
     * Indexed directly by pager position, and getCount returns its size. It must not be null.
     */
    ArrayList<ImageTextBundle> items;

    public ImageTextPagerAdapter(ArrayList<ImageTextBundle> items) {
        this.items = items;
    }

    /**
     Creates the icon and text page from the data in {@link #items}.
     **/
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = View.inflate(container.getContext(), R.layout.page_icon_text, null);
        TextView text = (TextView) page.findViewById(R.id.text);
        text.setText(items.get(position).getText());
        ImageView icon = (ImageView) page.findViewById(R.id.icon);
        icon.setImageResource(items.get(position).getImageResource());

        // Stores the index on the page view, so the page can be found again with findViewWithTag.
        page.setTag(position);
        container.addView(page);

        View lytContainer = page.findViewById(R.id.lyt_container);
        lytContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event id is the same for every page of this adapter. Only the captured
                // position differs.
                EventManager.sendEvent(position, 110710104);
            }
        });
        return page;
    }

    /**
     * Removes the specified {@code view} from its parent {@code container}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
