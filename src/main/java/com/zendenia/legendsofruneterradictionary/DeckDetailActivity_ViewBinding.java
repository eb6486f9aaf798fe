/*
 * Binds the deck detail screen's views into a DeckDetailActivity's fields through Butterknife and
 * connects six clickable views to its handlers. These are the author's image and id, the reply
 * button, the deck code copy area and two like cards. Views that only take clicks, the copy area
 * and the like cards, get no activity field and are held only in this binding's private fields.
 * The constructor must finish before any handler can fire. unbind nulls every field, then detaches
 * all six listeners in the order they were added; it may run once.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

public class DeckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind's null check on it rejects a second call.
   */
  private DeckDetailActivity target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener; none of
   * them is read anywhere else.
   */
  private View view7f0a019f;

  private View view7f0a019e;

  private View view7f0a0196;

  private View view7f0a0185;

  private View view7f0a018d;

  private View view7f0a018e;

  @UiThread
  public DeckDetailActivity_ViewBinding(DeckDetailActivity target) {
    // Looks views up under the window's decor view, which holds them only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeckDetailActivity_ViewBinding(final DeckDetailActivity target, View source) {
    this.target = target;

    View view;
    // Any required lookup throws if its id is missing under source, and the typed form also throws
    // if the view is of another class; the message names the quoted field.
    target.deck_detail_more_image = Utils.findRequiredViewAsType(source, R.id.deck_detail_more_image, "field 'deck_detail_more_image'", ImageView.class);
    target.deck_reply_more = Utils.findRequiredViewAsType(source, R.id.deck_reply_more, "field 'deck_reply_more'", TextView.class);
    // The author's image is both a field and a click target, so it is found as a View, then cast
    // and stored.
    view = Utils.findRequiredView(source, R.id.deck_detail_user_img, "field 'deck_detail_user_img' and method 'openDetailWithImg'");
    target.deck_detail_user_img = Utils.castView(view, R.id.deck_detail_user_img, "field 'deck_detail_user_img'", ImageView.class);
    view7f0a019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDetailWithImg();
      }
    });
    // The author's id text is a second click target with its own handler, openDetailWithName,
    // separate from the image's openDetailWithImg.
    view = Utils.findRequiredView(source, R.id.deck_detail_user_id, "field 'deck_detail_user_id' and method 'openDetailWithName'");
    target.deck_detail_user_id = Utils.castView(view, R.id.deck_detail_user_id, "field 'deck_detail_user_id'", TextView.class);
    view7f0a019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDetailWithName();
      }
    });
    target.deck_detail_note = Utils.findRequiredViewAsType(source, R.id.deck_detail_note, "field 'deck_detail_note'", TextView.class);
    target.deck_detail_deckname = Utils.findRequiredViewAsType(source, R.id.deck_detail_deckname, "field 'deck_detail_deckname'", TextView.class);
    target.deck_detail_create_dt = Utils.findRequiredViewAsType(source, R.id.deck_detail_create_dt, "field 'deck_detail_create_dt'", TextView.class);
    target.deck_detail_champ_recyclerview = Utils.findRequiredViewAsType(source, R.id.deck_detail_champ_recyclerview, "field 'deck_detail_champ_recyclerview'", RecyclerView.class);
    target.deck_detail_unit_recyclerview = Utils.findRequiredViewAsType(source, R.id.deck_detail_unit_recyclerview, "field 'deck_detail_unit_recyclerview'", RecyclerView.class);
    target.deck_detail_spell_recyclerview = Utils.findRequiredViewAsType(source, R.id.deck_detail_spell_recyclerview, "field 'deck_detail_spell_recyclerview'", RecyclerView.class);
    // Two like counters are bound here, matching the two like cards wired to doLike and doLike2
    // further down.
    target.deck_detail_like_cnt = Utils.findRequiredViewAsType(source, R.id.deck_detail_like_cnt, "field 'deck_detail_like_cnt'", TextView.class);
    target.deck_detail_like_cnt2 = Utils.findRequiredViewAsType(source, R.id.deck_detail_like_cnt2, "field 'deck_detail_like_cnt2'", TextView.class);
    target.deck_detail_reply_cnt = Utils.findRequiredViewAsType(source, R.id.deck_detail_reply_cnt, "field 'deck_detail_reply_cnt'", TextView.class);
    target.deck_detail_reply_recyclerview = Utils.findRequiredViewAsType(source, R.id.deck_detail_reply_recyclerview, "field 'deck_detail_reply_recyclerview'", RecyclerView.class);
    target.deck_detail_reply_edittext = Utils.findRequiredViewAsType(source, R.id.deck_detail_reply_edittext, "field 'deck_detail_reply_edittext'", EditText.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", BarChart.class);
    target.deck_detail_common = Utils.findRequiredViewAsType(source, R.id.deck_detail_common, "field 'deck_detail_common'", TextView.class);
    target.deck_detail_rare = Utils.findRequiredViewAsType(source, R.id.deck_detail_rare, "field 'deck_detail_rare'", TextView.class);
    target.deck_detail_epic = Utils.findRequiredViewAsType(source, R.id.deck_detail_epic, "field 'deck_detail_epic'", TextView.class);
    target.deck_detail_champ = Utils.findRequiredViewAsType(source, R.id.deck_detail_champ, "field 'deck_detail_champ'", TextView.class);
    target.deck_detail_shards = Utils.findRequiredViewAsType(source, R.id.deck_detail_shards, "field 'deck_detail_shards'", TextView.class);
    target.deck_detail_coin = Utils.findRequiredViewAsType(source, R.id.deck_detail_coin, "field 'deck_detail_coin'", TextView.class);
    target.deck_detail_regionimg_a = Utils.findRequiredViewAsType(source, R.id.deck_detail_regionimg_a, "field 'deck_detail_regionimg_a'", ImageView.class);
    target.deck_detail_regionimg_b = Utils.findRequiredViewAsType(source, R.id.deck_detail_regionimg_b, "field 'deck_detail_regionimg_b'", ImageView.class);
    // The bar views are bound without a cast, so their fields receive a plain View.
    target.deck_detail_bar_a = Utils.findRequiredView(source, R.id.deck_detail_bar_a, "field 'deck_detail_bar_a'");
    target.deck_detail_bar_b = Utils.findRequiredView(source, R.id.deck_detail_bar_b, "field 'deck_detail_bar_b'");
    target.deck_detail_deckcode = Utils.findRequiredViewAsType(source, R.id.deck_detail_deckcode, "field 'deck_detail_deckcode'", TextView.class);
    // The reply button is kept both as an activity field and for its listener, which calls
    // insertReply.
    view = Utils.findRequiredView(source, R.id.deck_detail_reply_button, "field 'deck_detail_reply_button' and method 'insertReply'");
    target.deck_detail_reply_button = Utils.castView(view, R.id.deck_detail_reply_button, "field 'deck_detail_reply_button'", Button.class);
    view7f0a0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertReply();
      }
    });
    // The copy area has no field on the activity; its description names only the method, and the
    // view is kept only in view7f0a0185.
    view = Utils.findRequiredView(source, R.id.deck_detail_copy, "method 'copyDeckCode'");
    view7f0a0185 = view;
    // Each debounced listener drops a click that comes before clicks are re-enabled on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyDeckCode();
      }
    });
    // The two like cards are separate views that call separate handlers, doLike and doLike2.
    view = Utils.findRequiredView(source, R.id.deck_detail_like_cardview, "method 'doLike'");
    view7f0a018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.deck_detail_like_cardview2, "method 'doLike2'");
    view7f0a018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLike2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeckDetailActivity target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order the constructor set them; click-only views have no field and
    // are handled below.
    target.deck_detail_more_image = null;
    target.deck_reply_more = null;
    target.deck_detail_user_img = null;
    target.deck_detail_user_id = null;
    target.deck_detail_note = null;
    target.deck_detail_deckname = null;
    target.deck_detail_create_dt = null;
    target.deck_detail_champ_recyclerview = null;
    target.deck_detail_unit_recyclerview = null;
    target.deck_detail_spell_recyclerview = null;
    target.deck_detail_like_cnt = null;
    target.deck_detail_like_cnt2 = null;
    target.deck_detail_reply_cnt = null;
    target.deck_detail_reply_recyclerview = null;
    target.deck_detail_reply_edittext = null;
    target.chart1 = null;
    target.deck_detail_common = null;
    target.deck_detail_rare = null;
    target.deck_detail_epic = null;
    target.deck_detail_champ = null;
    target.deck_detail_shards = null;
    target.deck_detail_coin = null;
    target.deck_detail_regionimg_a = null;
    target.deck_detail_regionimg_b = null;
    target.deck_detail_bar_a = null;
    target.deck_detail_bar_b = null;
    target.deck_detail_deckcode = null;
    target.deck_detail_reply_button = null;

    // Each listener captures the activity, so removing it from its view and then dropping the view
    // leaves no path from the views back to the activity through this binding.
    view7f0a019f.setOnClickListener(null);
    view7f0a019f = null;
    view7f0a019e.setOnClickListener(null);
    view7f0a019e = null;
    view7f0a0196.setOnClickListener(null);
    view7f0a0196 = null;
    view7f0a0185.setOnClickListener(null);
    view7f0a0185 = null;
    view7f0a018d.setOnClickListener(null);
    view7f0a018d = null;
    view7f0a018e.setOnClickListener(null);
    view7f0a018e = null;
  }
}
