/*
 * Wires LibraryFragment's RecyclerView field to the inflated layout when ButterKnife.bind
 * constructs this binder, and clears it in unbind.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  @UiThread
  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    target.libraryListRecyclerView = Utils.findRequiredViewAsType(source, R.id.libraryListRecyclerView, "field 'libraryListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // A second unbind call throws here because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.libraryListRecyclerView = null;
  }
}
