/*
 * Wires HomeFragment's four @BindView fields to views in its inflated layout when
 * ButterKnife.bind(this, v) constructs this binder, and clears them again in unbind. The binder
 * keeps the fragment in target between those two calls.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.home_fragment__recyclerview_cardreply = Utils.findRequiredViewAsType(source, R.id.home_fragment__recyclerview_cardreply, "field 'home_fragment__recyclerview_cardreply'", RecyclerView.class);
    target.home_fragment__recyclerview_bbs = Utils.findRequiredViewAsType(source, R.id.home_fragment__recyclerview_bbs, "field 'home_fragment__recyclerview_bbs'", RecyclerView.class);
    target.home_fragment__recyclerview_deckshare = Utils.findRequiredViewAsType(source, R.id.home_fragment__recyclerview_deckshare, "field 'home_fragment__recyclerview_deckshare'", RecyclerView.class);
    target.home_fragment_bbs_title = Utils.findRequiredViewAsType(source, R.id.home_fragment_bbs_title, "field 'home_fragment_bbs_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails here instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its layout without holding on to it.
    target.home_fragment__recyclerview_cardreply = null;
    target.home_fragment__recyclerview_bbs = null;
    target.home_fragment__recyclerview_deckshare = null;
    target.home_fragment_bbs_title = null;
  }
}
