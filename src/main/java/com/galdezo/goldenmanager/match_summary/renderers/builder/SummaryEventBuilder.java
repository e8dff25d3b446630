/*
 * Chooses and supplies the row renderer for each match-summary item. The constructor builds one
 * prototype renderer per row kind with the given Context and registers them through setPrototypes.
 * The RendererBuilder base then calls getPrototypeClass for each item to learn which prototype to
 * use. Each of the seven classes the switch can return has exactly one entry in the prototype
 * list. Adding a new summary type therefore needs both a case here and a matching prototype in
 * getPrototypes.
 */
package com.galdezo.goldenmanager.match_summary.renderers.builder;

import android.content.Context;

import com.galdezo.goldenmanager.match_summary.model.MatchSummaryItem;
import com.galdezo.goldenmanager.match_summary.renderers.summary.EventActionRenderer;
import com.galdezo.goldenmanager.match_summary.renderers.summary.EventEmptyRenderer;
import com.galdezo.goldenmanager.match_summary.renderers.summary.EventRenderer;
import com.galdezo.goldenmanager.match_summary.renderers.summary.EventStartRenderer;
import com.galdezo.goldenmanager.match_summary.renderers.summary.LeftEventRenderer;
import com.galdezo.goldenmanager.match_summary.renderers.summary.RightEventRenderer;
import com.galdezo.goldenmanager.match_summary.renderers.summary.StatHeaderRenderer;
import com.galdezo.goldenmanager.match_summary.renderers.summary.StatRenderer;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.LinkedList;
import java.util.List;

public class SummaryEventBuilder extends RendererBuilder<MatchSummaryItem> {


  public SummaryEventBuilder(final Context context) {
    // The prototypes are built once per builder, and all of them share the Context passed in.
    List<Renderer<MatchSummaryItem>> prototypes = getPrototypes(context);
    setPrototypes(prototypes);
  }

  @Override protected Class getPrototypeClass(final MatchSummaryItem content) {
    Class<? extends Renderer> prototypeClass = null;
    // Maps the item's summary type to a renderer class. For example, an EVENT_LEFT item goes to
    // LeftEventRenderer and a STAT item to StatRenderer. A type with no case leaves the result
    // null.
    switch (content.getMatchSummaryType()) {
      case EVENT_START:
        prototypeClass = EventStartRenderer.class;
        break;
      case EVENT_ACTION:
        prototypeClass = EventActionRenderer.class;
        break;
      case EVENT_LEFT:
        prototypeClass = LeftEventRenderer.class;
        break;
      case EVENT_EMPTY:
        prototypeClass = EventEmptyRenderer.class;
        break;
      case EVENT_RIGHT:
        prototypeClass = RightEventRenderer.class;
        break;
      case STAT_HEADER:
        prototypeClass = StatHeaderRenderer.class;
        break;
      case STAT:
        prototypeClass = StatRenderer.class;
        break;
    }
    return prototypeClass;
  }

  private List<Renderer<MatchSummaryItem>> getPrototypes(final Context context) {
    // The order of this list differs from the order of the switch. Only the presence of each class
    // matters, because the prototype is picked by its class rather than by its position.
    List<Renderer<MatchSummaryItem>> prototypes = new LinkedList<>();

    EventStartRenderer eventStartRenderer = new EventStartRenderer(context);
    prototypes.add(eventStartRenderer);
    EventActionRenderer eventActionRenderer = new EventActionRenderer(context);
    prototypes.add(eventActionRenderer);
    EventRenderer leftEventRenderer = new LeftEventRenderer(context);
    prototypes.add(leftEventRenderer);
    EventRenderer rightEventRenderer = new RightEventRenderer(context);
    prototypes.add(rightEventRenderer);
    EventEmptyRenderer eventEmptyRenderer = new EventEmptyRenderer(context);
    prototypes.add(eventEmptyRenderer);
    StatHeaderRenderer statHeaderRenderer = new StatHeaderRenderer(context);
    prototypes.add(statHeaderRenderer);
    StatRenderer statRenderer = new StatRenderer(context);
    prototypes.add(statRenderer);
    return prototypes;
  }
}
