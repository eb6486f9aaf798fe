/*
 * Wires a TimeoverDialog to the views in its window: the constructor looks up each id, stores the
 * add-time button, score text and rank list in the dialog's fields, and attaches click listeners
 * that call addtime, end and restart. The three clicked views are also kept here so unbind can
 * detach their listeners. Unbind works once; a second call throws.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

/**
 * Binds TimeoverDialog's score, rank list and add-time button, and its end, add-time and restart
 * clicks, and releases them on unbind.
 */
public class TimeoverDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses to run again.
   */
  private TimeoverDialog target;

  private View view_timeover_addtime_button;

  private View view_timeover_end_button;

  private View view_timeover_restart_button;

  @UiThread
  public TimeoverDialog_ViewBinding(TimeoverDialog target) {
    // The dialog's layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeoverDialog_ViewBinding(final TimeoverDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target; a missing id throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.timeover_addtime_button, "field 'timeover_addtime_button' and method 'addtime'");
    target.timeover_addtime_button = Utils.castView(view, R.id.timeover_addtime_button, "field 'timeover_addtime_button'", Button.class);
    view_timeover_addtime_button = view;
    // The debouncing listener passes one click per main-looper turn, so a quick double tap calls
    // addtime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addtime();
      }
    });
    target.timeover_score = Utils.findRequiredViewAsType(source, R.id.timeover_score, "field 'timeover_score'", TextView.class);
    target.timeover_rank_recyclerview = Utils.findRequiredViewAsType(source, R.id.timeover_rank_recyclerview, "field 'timeover_rank_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.timeover_end_button, "method 'end'");
    view_timeover_end_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.end();
      }
    });
    view = Utils.findRequiredView(source, R.id.timeover_restart_button, "method 'restart'");
    view_timeover_restart_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeoverDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeover_addtime_button = null;
    target.timeover_score = null;
    target.timeover_rank_recyclerview = null;

    // Removing the listeners stops these views from keeping the dialog reachable through the
    // anonymous listeners.
    view_timeover_addtime_button.setOnClickListener(null);
    view_timeover_addtime_button = null;
    view_timeover_end_button.setOnClickListener(null);
    view_timeover_end_button = null;
    view_timeover_restart_button.setOnClickListener(null);
    view_timeover_restart_button = null;
  }
}
