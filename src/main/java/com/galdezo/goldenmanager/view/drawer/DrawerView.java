/*
 * Builds a bottom drawer that inflates its own layout, binds its section strip and two handle
 * stubs, and, when XML attributes are given, inflates the handle on one side, applies its icon and
 * tint, and offsets itself to the closed position. Callers fill it through addSections, listen
 * through clickSection, which emits the DrawerIcon of a tapped section, and clickHandle, and
 * toggle it with showSections and hideSections. Those two animate the view between the drawer
 * height offset and zero, and isOpened changes only when an animation ends or is cancelled.
 * Methods that touch the handle or its indicator need the handle, which is inflated only when
 * attributes were supplied.
 */
package com.galdezo.goldenmanager.view.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.drawer.model.DrawerIcon;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class DrawerView extends RelativeLayout {

    /**
     * These fields are package-visible because the binder assigns them directly.
     */
    @Bind(R.id.lyt_sections) LinearLayout lytSections;
    @Bind(R.id.stub_handle_right) ViewStub stubHandleRight;
    @Bind(R.id.stub_handle_left) ViewStub stubHandleLeft;

    /**
     * Holds whichever handle stub was inflated, left or right; it is null until setHandle runs.
     */
    private LinearLayout handle;
    TextView txtIcon;
    private ImageView imgIndicator;
    /**
     * Filled in the order sections are added, EMPTY spacers included, so indexes in
     * activateSection count spacers too.
     */
    List<View> sectionViews = new ArrayList<>();

    /**
     * Set only in animation callbacks, so while an animation runs it still holds the previous
     * state.
     */
    private boolean isOpened = false;
    /**
     * Emits each clicked section to current subscribers; earlier clicks are not replayed to late
     * subscribers.
     */
    private PublishSubject<DrawerIcon> clickSectionSubject = PublishSubject.create();


    public DrawerView(Context context) {
        super(context);
        init(null);
    }


    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public DrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Exposing it as a plain Observable keeps callers from pushing their own values into the
     * subject.
     */
    public Observable<DrawerIcon> clickSection() {
        return clickSectionSubject.asObservable();
    }

    public boolean isOpened() {
        return isOpened;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ///////// INITIALIZATION
    ////////////////////////////////////////////////////////////////////////////////////////

    private void init(AttributeSet attrs) {
        // The layout is attached to this view before binding, since ButterKnife looks the ids up
        // inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_drawer, this, true);

        ButterKnife.bind(this);

        // Without attributes no handle is inflated and no initial offset is applied.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DrawerView);
            setHandle(typedArray);
            typedArray.recycle();
            // Starts the view at the same offset that the show and hide animations use as their
            // closed value.
            setY(getResources().getDimensionPixelOffset(R.dimen.bottom_drawer_height));
        }
    }


    /**
     * Obtains from the attributes the handle icon, background color and handle side which needs to
     * be inflated and adds them on the corresponding stubs.
     *
     * @param array The attributes set on the XML.
     */
    private void setHandle(TypedArray array) {
        // We prepare the correct handle stub (left (0) or right (1)) to be inflated into the view.
        int handleSide = array.getInteger(0, 0);
        // Attribute index 0 is the side, 1 the icon text and 2 the tint; a side of 0 picks the
        // left stub and any other value, such as 1 or 2, picks the right.
        if (handleSide == 0) {
            handle = (LinearLayout) stubHandleLeft.inflate();
        } else {
            handle = (LinearLayout) stubHandleRight.inflate();
        }

        // Both handle layouts must contain these ids, as the lookups run on whichever one was
        // inflated.
        imgIndicator = (ImageView) handle.findViewById(R.id.img_indicator);
        txtIcon = (TextView) handle.findViewById(R.id.txt_icon);

        // Set the handle icon
        String iconText = array.getString(1);
        setIcon(iconText);
        // Sets the color of the background
        int tintColor = array.getColor(2, 0);
        // A color of 0 is treated as unset, so a fully transparent tint cannot be applied from
        // XML.
        if (tintColor != 0) changeBackgroundColor(tintColor);
    }


    public void changeBackgroundColor(int color) {
        // The handle drawable is tinted by multiplying, while the section strip gets the flat
        // color.
        handle.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        lytSections.setBackgroundColor(color);
    }


    public void setIcon(String icon) {
        // A null or empty icon keeps the current text.
        if (!TextUtils.isEmpty(icon)) {
            txtIcon.setText(icon);
        }
    }


    public void setIcon(int iconResId) {
        String string = getResources().getString(iconResId);
        setIcon(string);
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    ///////// SECTION MANAGEMENT.
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Adds the sections to the drawer view, configuring each one with the icon and derivates actions.
     *
     * @param sections The sections we want to add.
     */
    public void addSections(List<DrawerIcon> sections) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (DrawerIcon section : sections) {
            // Inflated without a parent, so the layout params are set by hand below.
            View sectionView = inflater.inflate(R.layout.view_drawer_icon, null);

            // An EMPTY entry gets no text, tag or click handling and only fills a slot as a
            // transparent spacer.
            if (section == DrawerIcon.EMPTY) {
                sectionView.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                ((CustomFontTextView) sectionView.findViewById(R.id.icon)).setText(getResources().getString(section.getIconResId()));
                ((CustomFontTextView) sectionView.findViewById(R.id.text)).setText(getResources().getString(section.getTextResId()));
                sectionView.setTag(section);
                //Button action
                ViewUtils.throttledClick(sectionView)
                        .doOnNext(new Action1<ViewClickEvent>() {
                            @Override
                            public void call(ViewClickEvent event) {
                                for (View view : sectionViews) {
                                    view.setActivated(false);
                                }
                            }
                        })
                        .subscribe(new Action1<ViewClickEvent>() {
                            @Override
                            public void call(ViewClickEvent event) {
                                event.view().setActivated(true);
                                // The tag set above is read back from the event's view to learn
                                // which section was clicked.
                                DrawerIcon tag = (DrawerIcon) event.view().getTag();
                                clickSectionSubject.onNext(tag);
                            }
                        });
            }

            // Each view gets weight 1f and the same margin, so a four-item list such as the live
            // match set splits the strip's free space into four equal parts.
            int spacing = getResources().getDimensionPixelOffset(R.dimen.drawer_view_margin);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(spacing, spacing, spacing, spacing);
            sectionView.setLayoutParams(params);
            lytSections.addView(sectionView);
            lytSections.setPadding(spacing, spacing, spacing, spacing);
            // Appending here keeps sectionViews aligned with the child order in lytSections.
            sectionViews.add(sectionView);
        }
    }


    public void hideSections() {
        if (isOpened) {
            // The sound plays before the animation starts and only when the drawer counts as open.
            MusicManager.playFX(R.raw.plegar_pestana);
            animateHideSections();
        }
    }


    public void showSections() {
        if (!isOpened) {
            MusicManager.playFX(R.raw.desplegar_pestana);
            animateShowSections();
        }
    }

    /**
     * Activates or deactivates the section in a position.
     *
     * @param active Whether we will activate the section or not.
     * @param index  The position of the section.
     */
    public void activateSection(boolean active, int index) {
        // An index outside the list throws from List.get before the null check is reached.
        View view = sectionViews.get(index);
        if (view != null) view.setActivated(active);
    }

    /**
     * Dims the handle while locked.
     *
     * @param active Whether the handle is locked or not.
     */
    public void setLock(boolean active) {
        // Locking only changes alpha; clicks on the handle still reach clickHandle subscribers.
        if (active) {
            // Lock
            handle.setAlpha(0.5f);
        } else {
            handle.setAlpha(1f);
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    ///////// MISC
    ////////////////////////////////////////////////////////////////////////////////////////

    public Observable<ViewClickEvent> clickHandle() {
        // The sound plays in doOnNext, so it sounds for each click delivered to a subscriber.
        return RxView.clickEvents(handle).doOnNext(new Action1<ViewClickEvent>() {
            @Override
            public void call(ViewClickEvent ignored) {
                MusicManager.playFX(R.raw.selection_2);
            }
        });
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    ///////// ANIMATIONS
    ////////////////////////////////////////////////////////////////////////////////////////

    private void animateShowSections() {
        int animationTime = getResources().getInteger(R.integer.animation_time_medium);
        int translationY = getResources().getDimensionPixelOffset(R.dimen.bottom_drawer_height);

        // Opening moves the view from the drawer height offset up to zero; a cancelled opening
        // leaves the drawer counted as closed.
        AnimationUtils.animateViewVertically(this, translationY, 0f, animationTime, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpened = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isOpened = false;
            }
        });
        // Rotate indicator
        AnimationUtils.rotateViewAnimated(imgIndicator, 0f, -180f, animationTime);
    }


    private void animateHideSections() {
        int animationTime = getResources().getInteger(R.integer.animation_time_medium);
        int translationY = getResources().getDimensionPixelOffset(R.dimen.bottom_drawer_height);

        // Ending or cancelling both leave isOpened false, so after a hide the drawer always counts
        // as closed.
        AnimationUtils.animateViewVertically(this, 0f, translationY, animationTime, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpened = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isOpened = false;
            }
        });

        // Rotate indicator
        AnimationUtils.rotateViewAnimated(imgIndicator, -180f, 0f, animationTime);
    }

}
