/*
 * ButterKnife binding for BbsFragment: the constructor looks up bbsRecyclerView in the given view
 * and throws if it is missing or is not a RecyclerView. unbind clears the field and may be called
 * only once.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

public class BbsFragment_ViewBinding implements Unbinder {
  private BbsFragment target;

  @UiThread
  public BbsFragment_ViewBinding(BbsFragment target, View source) {
    this.target = target;

    target.bbsRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbsRecyclerView, "field 'bbsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbsRecyclerView = null;
  }
}
