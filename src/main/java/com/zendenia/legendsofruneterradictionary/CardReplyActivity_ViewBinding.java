/*
 * Binds the views of the card reply screen into a CardReplyActivity's fields through Butterknife,
 * and wires the reply button to insertReply. The constructor looks up each view under a root view
 * and fails on the first one missing. It also keeps the button so unbind can later detach the
 * button's listener. unbind nulls the activity's view fields and may run once per binding.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardReplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private CardReplyActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button, since that listener
   * captures the activity.
   */
  private View view7f0a0122;

  @UiThread
  public CardReplyActivity_ViewBinding(CardReplyActivity target) {
    // Uses the window's decor view as the root, so it finds the views only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardReplyActivity_ViewBinding(final CardReplyActivity target, View source) {
    this.target = target;

    View view;
    target.card_reply_cardsViewpager = Utils.findRequiredViewAsType(source, R.id.card_reply_cardsViewpager, "field 'card_reply_cardsViewpager'", ViewPager.class);
    target.card_reply_keywords_recyclerview = Utils.findRequiredViewAsType(source, R.id.card_reply_keywords_recyclerview, "field 'card_reply_keywords_recyclerview'", RecyclerView.class);
    target.card_reply_line_imageview = Utils.findRequiredViewAsType(source, R.id.card_reply_line_imageview, "field 'card_reply_line_imageview'", ImageView.class);
    target.card_reply_cardreply_recyclerview = Utils.findRequiredViewAsType(source, R.id.card_reply_cardreply_recyclerview, "field 'card_reply_cardreply_recyclerview'", RecyclerView.class);
    target.card_reply_cardreply_text = Utils.findRequiredViewAsType(source, R.id.card_reply_cardreply_text, "field 'card_reply_cardreply_text'", TextView.class);
    target.card_reply_first = Utils.findRequiredViewAsType(source, R.id.card_reply_first, "field 'card_reply_first'", TextView.class);
    target.card_reply_edittext = Utils.findRequiredViewAsType(source, R.id.card_reply_edittext, "field 'card_reply_edittext'", EditText.class);
    // Looked up as a plain View first because the same view serves both as the button field and as
    // the target of the click listener below.
    view = Utils.findRequiredView(source, R.id.card_reply_button, "field 'card_reply_button' and method 'insertReply'");
    target.card_reply_button = Utils.castView(view, R.id.card_reply_button, "field 'card_reply_button'", Button.class);
    view7f0a0122 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap calls insertReply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardReplyActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_reply_cardsViewpager = null;
    target.card_reply_keywords_recyclerview = null;
    target.card_reply_line_imageview = null;
    target.card_reply_cardreply_recyclerview = null;
    target.card_reply_cardreply_text = null;
    target.card_reply_first = null;
    target.card_reply_edittext = null;
    target.card_reply_button = null;

    // Removing the listener breaks the view's link back to the activity through the anonymous
    // listener.
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
  }
}
