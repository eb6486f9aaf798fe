/*
 * Connects DeckcodeDialog's two text fields and its save, copy and share buttons to views in the
 * dialog layout. Each button gets a DebouncingOnClickListener that calls the matching dialog
 * method. The button views are kept in fields only so unbind can remove those listeners. unbind
 * nulls the target's fields and throws IllegalStateException on a second call.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

public class DeckcodeDialog_ViewBinding implements Unbinder {
  private DeckcodeDialog target;

  /**
   * Holds the save button (R.id.dialog_save) so unbind can detach its listener.
   */
  private View view7f0a01c4;

  /**
   * Holds the copy button (R.id.dialog_copy) for unbind.
   */
  private View view7f0a01c3;

  /**
   * Holds the share button (R.id.dialog_share) for unbind.
   */
  private View view7f0a01c5;

  @UiThread
  public DeckcodeDialog_ViewBinding(DeckcodeDialog target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeckcodeDialog_ViewBinding(final DeckcodeDialog target, View source) {
    this.target = target;

    View view;
    target.deckcode_text = Utils.findRequiredViewAsType(source, R.id.deckcode_text, "field 'deckcode_text'", TextView.class);
    target.deckcode_name = Utils.findRequiredViewAsType(source, R.id.deckcode_name, "field 'deckcode_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_save, "method 'save'");
    view7f0a01c4 = view;
    // The debouncing listener ignores further taps until the main thread runs the re-enable step
    // it posts after a click, so a quick double tap calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_copy, "method 'copy'");
    view7f0a01c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share, "method 'share'");
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeckcodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deckcode_text = null;
    target.deckcode_name = null;

    view7f0a01c4.setOnClickListener(null);
    view7f0a01c4 = null;
    view7f0a01c3.setOnClickListener(null);
    view7f0a01c3 = null;
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
  }
}
