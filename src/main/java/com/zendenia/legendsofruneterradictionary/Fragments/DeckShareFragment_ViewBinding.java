/*
 * Connects the deck share fragment to its layout: it looks up eight views by id, stores seven of
 * them in the fragment's fields, and attaches click listeners that call the fragment's tab, search
 * and create handlers. unbind reverses this work by nulling the fragment's fields and removing the
 * listeners.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

/**
 * Holds the fragment and the clicked views so unbind can undo exactly what the constructor
 * attached.
 */
public class DeckShareFragment_ViewBinding implements Unbinder {
  private DeckShareFragment target;

  /**
   * Each of these fields keeps one clickable view, so its listener can be removed in unbind.
   */
  private View view7f0a01b2;

  private View view7f0a01b3;

  private View view7f0a01b1;

  private View view7f0a01b5;

  private View view7f0a01b6;

  private View view7f0a01b7;

  private View view7f0a01b4;

  private View view7f0a031e;

  @UiThread
  public DeckShareFragment_ViewBinding(final DeckShareFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted description when the layout lacks the id, so a
    // mismatch between layout and fields fails at bind time.
    target.deckshareRecyclerView = Utils.findRequiredViewAsType(source, R.id.deckshareRecyclerView, "field 'deckshareRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.deckshare_order_like, "field 'deckshare_order_like' and method 'requestDeckByLike'");
    target.deckshare_order_like = Utils.castView(view, R.id.deckshare_order_like, "field 'deckshare_order_like'", TextView.class);
    view7f0a01b2 = view;
    // The debouncing listener drops a repeat click that arrives back to back, before the handler
    // runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestDeckByLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.deckshare_order_recent, "field 'deckshare_order_recent' and method 'requestDeckByRecent'");
    target.deckshare_order_recent = Utils.castView(view, R.id.deckshare_order_recent, "field 'deckshare_order_recent'", TextView.class);
    view7f0a01b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestDeckByRecent();
      }
    });
    view = Utils.findRequiredView(source, R.id.deckshare_order_hot, "field 'deckshare_order_hot' and method 'requestDeckByHot'");
    target.deckshare_order_hot = Utils.castView(view, R.id.deckshare_order_hot, "field 'deckshare_order_hot'", TextView.class);
    view7f0a01b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestDeckByHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.deckshare_order_user_id, "field 'deckshare_order_user_id' and method 'requestDeckByUserId'");
    target.deckshare_order_user_id = Utils.castView(view, R.id.deckshare_order_user_id, "field 'deckshare_order_user_id'", TextView.class);
    view7f0a01b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestDeckByUserId();
      }
    });
    view = Utils.findRequiredView(source, R.id.deckshare_reply_user_id, "field 'deckshare_reply_user_id' and method 'requestDeckReplyByUserId'");
    target.deckshare_reply_user_id = Utils.castView(view, R.id.deckshare_reply_user_id, "field 'deckshare_reply_user_id'", TextView.class);
    view7f0a01b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestDeckReplyByUserId();
      }
    });
    view = Utils.findRequiredView(source, R.id.deckshare_search_open, "field 'deckshare_search_open' and method 'openSearchDeck'");
    target.deckshare_search_open = Utils.castView(view, R.id.deckshare_search_open, "field 'deckshare_search_open'", ImageView.class);
    view7f0a01b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchDeck();
      }
    });
    view = Utils.findRequiredView(source, R.id.deckshare_order_search, "field 'deckshare_order_search' and method 'openSearchDeck2'");
    target.deckshare_order_search = Utils.castView(view, R.id.deckshare_order_search, "field 'deckshare_order_search'", TextView.class);
    view7f0a01b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchDeck2();
      }
    });
    // The create button is only looked up for its listener. The fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.new_deckshare_button, "method 'openDeckShareActivity'");
    view7f0a031e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDeckShareActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeckShareFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deckshareRecyclerView = null;
    target.deckshare_order_like = null;
    target.deckshare_order_recent = null;
    target.deckshare_order_hot = null;
    target.deckshare_order_user_id = null;
    target.deckshare_reply_user_id = null;
    target.deckshare_search_open = null;
    target.deckshare_order_search = null;

    // Removing the listeners means the views stop holding references to the fragment through these
    // callbacks.
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
    view7f0a01b3.setOnClickListener(null);
    view7f0a01b3 = null;
    view7f0a01b1.setOnClickListener(null);
    view7f0a01b1 = null;
    view7f0a01b5.setOnClickListener(null);
    view7f0a01b5 = null;
    view7f0a01b6.setOnClickListener(null);
    view7f0a01b6 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
    view7f0a01b4.setOnClickListener(null);
    view7f0a01b4 = null;
    view7f0a031e.setOnClickListener(null);
    view7f0a031e = null;
  }
}
