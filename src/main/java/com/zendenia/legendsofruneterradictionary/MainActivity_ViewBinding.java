/*
 * Binds MainActivity's header views and click handlers. The constructor looks up each view by id,
 * stores the two image buttons in the activity's fields and attaches listeners that call
 * openLoginActivity, openRankActivity and openGameRankActivity. unbind reverses all of this and
 * may run only once.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each view field keeps the view that got a listener, so unbind can detach it.
   */
  private View view7f0a02ed;

  private View view7f0a02f2;

  private View view7f0a0202;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string in its message.
    // castView does the same when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.login_image_button, "field 'login_image_button' and method 'openLoginActivity'");
    target.login_image_button = Utils.castView(view, R.id.login_image_button, "field 'login_image_button'", ImageView.class);
    view7f0a02ed = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier one has been handled,
    // so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLoginActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_rank_button, "field 'main_rank_button' and method 'openRankActivity'");
    target.main_rank_button = Utils.castView(view, R.id.main_rank_button, "field 'main_rank_button'", ImageView.class);
    view7f0a02f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRankActivity();
      }
    });
    // game_rank_button has no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.game_rank_button, "method 'openGameRankActivity'");
    view7f0a0202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGameRankActivity();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_image_button = null;
    target.main_rank_button = null;

    // Clearing the listeners drops their references back to the activity.
    view7f0a02ed.setOnClickListener(null);
    view7f0a02ed = null;
    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;
    view7f0a0202.setOnClickListener(null);
    view7f0a0202 = null;
  }
}
