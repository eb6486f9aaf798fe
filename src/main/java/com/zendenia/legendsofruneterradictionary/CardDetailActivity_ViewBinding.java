/*
 * Connects CardDetailActivity to its layout. The two-argument constructor finds each view under
 * source, stores eleven of them in the activity's fields and puts debouncing click listeners on
 * four, each calling one of the activity's cardReplyOpen methods. The one-argument constructor
 * only supplies the decor view as source. Both run on the UI thread, and unbind() may run exactly
 * once.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CardDetailActivity's views by ID and attaches the four clicks that open the card's
 * comments. unbind() undoes both so the activity no longer holds its views.
 */
public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which clears it first, so a second call finds it
   * null.
   */
  private CardDetailActivity target;

  /**
   * Kept only so unbind() can clear this view's click listener; the same view also sits in the
   * activity's deckreply_more field.
   */
  private View view_deckreply_more;

  /**
   * The activity has no field for this view, so this reference is unbind()'s only handle for
   * removing its listener; the same holds for the next two views.
   */
  private View view_card_reply_more_read;

  private View view_deck_reply_leave_btn;

  private View view_card_detail_sharedeck_reply_imagview;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException quoting its description string if the ID is
   * missing under source or the view has the wrong type. A layout change that drops or retypes one
   * of these views therefore fails here instead of later.
   */
  @UiThread
  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each click target before it is copied into that target's own
    // field.
    View view;
    target.card_detail_sharedeck = Utils.findRequiredViewAsType(source, R.id.card_detail_sharedeck, "field 'card_detail_sharedeck'", RecyclerView.class);
    target.card_detail_cardreply_text = Utils.findRequiredViewAsType(source, R.id.card_detail_cardreply_text, "field 'card_detail_cardreply_text'", TextView.class);
    target.cardsViewpager = Utils.findRequiredViewAsType(source, R.id.cardsViewpager, "field 'cardsViewpager'", ViewPager.class);
    target.card_detail_line_imageview = Utils.findRequiredViewAsType(source, R.id.card_detail_line_imageview, "field 'card_detail_line_imageview'", ImageView.class);
    target.card_detail_line_imageview2 = Utils.findRequiredViewAsType(source, R.id.card_detail_line_imageview2, "field 'card_detail_line_imageview2'", ImageView.class);
    target.card_detail_deckshares_text = Utils.findRequiredViewAsType(source, R.id.card_detail_deckshares_text, "field 'card_detail_deckshares_text'", TextView.class);
    target.card_detail_more_image = Utils.findRequiredViewAsType(source, R.id.card_detail_more_image, "field 'card_detail_more_image'", ImageView.class);
    // deckreply_more gets both a field and a click handler, so the raw view is also kept here for
    // removing the listener in unbind().
    view = Utils.findRequiredView(source, R.id.deckreply_more, "field 'deckreply_more' and method 'cardReplyOpen2'");
    target.deckreply_more = Utils.castView(view, R.id.deckreply_more, "field 'deckreply_more'", TextView.class);
    view_deckreply_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final target parameter, captured by the listener, not
        // this.target, so the call still reaches the activity while the listener stays attached.
        target.cardReplyOpen2();
      }
    });
    target.card_detail_keywords_recyclerview = Utils.findRequiredViewAsType(source, R.id.card_detail_keywords_recyclerview, "field 'card_detail_keywords_recyclerview'", RecyclerView.class);
    target.card_detail_cardreply_recyclerview = Utils.findRequiredViewAsType(source, R.id.card_detail_cardreply_recyclerview, "field 'card_detail_cardreply_recyclerview'", RecyclerView.class);
    target.card_detail_cardbg = Utils.findRequiredViewAsType(source, R.id.card_detail_cardbg, "field 'card_detail_cardbg'", ImageView.class);
    // Looked up without a cast because only a listener is attached, which is why the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.card_reply_more_read, "method 'cardReplyOpen'");
    view_card_reply_more_read = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardReplyOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.deck_reply_leave_btn, "method 'cardReplyOpen3'");
    view_deck_reply_leave_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardReplyOpen3();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_sharedeck_reply_imagview, "method 'cardReplyOpen4'");
    view_card_detail_sharedeck_reply_imagview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardReplyOpen4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field so that a later unbind() call trips the guard above.
    this.target = null;

    // After these assignments, activity code that still reads one of these fields throws
    // NullPointerException.
    target.card_detail_sharedeck = null;
    target.card_detail_cardreply_text = null;
    target.cardsViewpager = null;
    target.card_detail_line_imageview = null;
    target.card_detail_line_imageview2 = null;
    target.card_detail_deckshares_text = null;
    target.card_detail_more_image = null;
    target.deckreply_more = null;
    target.card_detail_keywords_recyclerview = null;
    target.card_detail_cardreply_recyclerview = null;
    target.card_detail_cardbg = null;

    // Removing the listeners drops the anonymous classes' captured references to the activity.
    view_deckreply_more.setOnClickListener(null);
    view_deckreply_more = null;
    view_card_reply_more_read.setOnClickListener(null);
    view_card_reply_more_read = null;
    view_deck_reply_leave_btn.setOnClickListener(null);
    view_deck_reply_leave_btn = null;
    view_card_detail_sharedeck_reply_imagview.setOnClickListener(null);
    view_card_detail_sharedeck_reply_imagview = null;
  }
}
