/*
 * Binds the deck analysis screen's views into a DeckAnalysisActivity's fields through Butterknife,
 * and routes clicks on the copy area to copyDeckCode. The constructor resolves each view under a
 * root view and casts most of them to their widget type. It keeps the copy area so unbind can take
 * its listener off. unbind then nulls every field it set and removes that listener; it works once
 * per binding and throws after that.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

public class DeckAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private DeckAnalysisActivity target;

  /**
   * Holds the copy area only so unbind can detach its click listener.
   */
  private View view7f0a0175;

  @UiThread
  public DeckAnalysisActivity_ViewBinding(DeckAnalysisActivity target) {
    // Roots the lookup at the window's decor view, which holds the views only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeckAnalysisActivity_ViewBinding(final DeckAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class, and the quoted field description appears in the message.
    target.deck_analysis_champ_recyclerview = Utils.findRequiredViewAsType(source, R.id.deck_analysis_champ_recyclerview, "field 'deck_analysis_champ_recyclerview'", RecyclerView.class);
    target.deck_analysis_unit_recyclerview = Utils.findRequiredViewAsType(source, R.id.deck_analysis_unit_recyclerview, "field 'deck_analysis_unit_recyclerview'", RecyclerView.class);
    target.deck_analysis_spell_recyclerview = Utils.findRequiredViewAsType(source, R.id.deck_analysis_spell_recyclerview, "field 'deck_analysis_spell_recyclerview'", RecyclerView.class);
    // chart2 is an MPAndroidChart BarChart and is bound like any other view.
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", BarChart.class);
    target.deck_analysis_regionimg_a = Utils.findRequiredViewAsType(source, R.id.deck_analysis_regionimg_a, "field 'deck_analysis_regionimg_a'", ImageView.class);
    target.deck_analysis_regionimg_b = Utils.findRequiredViewAsType(source, R.id.deck_analysis_regionimg_b, "field 'deck_analysis_regionimg_b'", ImageView.class);
    // The two bar views are bound as plain View with no cast, so no widget type is checked for
    // them.
    target.deck_analysis_bar_a = Utils.findRequiredView(source, R.id.deck_analysis_bar_a, "field 'deck_analysis_bar_a'");
    target.deck_analysis_bar_b = Utils.findRequiredView(source, R.id.deck_analysis_bar_b, "field 'deck_analysis_bar_b'");
    target.deck_analysis_common = Utils.findRequiredViewAsType(source, R.id.deck_analysis_common, "field 'deck_analysis_common'", TextView.class);
    target.deck_analysis_rare = Utils.findRequiredViewAsType(source, R.id.deck_analysis_rare, "field 'deck_analysis_rare'", TextView.class);
    target.deck_analysis_epic = Utils.findRequiredViewAsType(source, R.id.deck_analysis_epic, "field 'deck_analysis_epic'", TextView.class);
    target.deck_analysis_champ = Utils.findRequiredViewAsType(source, R.id.deck_analysis_champ, "field 'deck_analysis_champ'", TextView.class);
    target.deck_analysis_shards = Utils.findRequiredViewAsType(source, R.id.deck_analysis_shards, "field 'deck_analysis_shards'", TextView.class);
    target.deck_analysis_coin = Utils.findRequiredViewAsType(source, R.id.deck_analysis_coin, "field 'deck_analysis_coin'", TextView.class);
    target.deck_analysis_deckcode = Utils.findRequiredViewAsType(source, R.id.deck_analysis_deckcode, "field 'deck_analysis_deckcode'", TextView.class);
    // Fetched as a View before the cast so the same instance can be stored for unbind and can
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.deck_analysis_copy, "field 'deck_analysis_copy' and method 'copyDeckCode'");
    target.deck_analysis_copy = Utils.castView(view, R.id.deck_analysis_copy, "field 'deck_analysis_copy'", RelativeLayout.class);
    view7f0a0175 = view;
    // The debounced listener ignores a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap copies the code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyDeckCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeckAnalysisActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deck_analysis_champ_recyclerview = null;
    target.deck_analysis_unit_recyclerview = null;
    target.deck_analysis_spell_recyclerview = null;
    target.chart2 = null;
    target.deck_analysis_regionimg_a = null;
    target.deck_analysis_regionimg_b = null;
    target.deck_analysis_bar_a = null;
    target.deck_analysis_bar_b = null;
    target.deck_analysis_common = null;
    target.deck_analysis_rare = null;
    target.deck_analysis_epic = null;
    target.deck_analysis_champ = null;
    target.deck_analysis_shards = null;
    target.deck_analysis_coin = null;
    target.deck_analysis_deckcode = null;
    target.deck_analysis_copy = null;

    // Detaching the listener removes the copy area's reference to the activity, which the
    // anonymous listener holds.
    view7f0a0175.setOnClickListener(null);
    view7f0a0175 = null;
  }
}
