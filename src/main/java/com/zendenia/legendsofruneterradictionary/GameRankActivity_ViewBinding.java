/*
 * Binds a GameRankActivity's three ranking RecyclerViews through Butterknife and clears them again
 * on unbind. There are no click handlers, so unbind only nulls the fields, and it throws if the
 * binding was already cleared.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GameRankActivity_ViewBinding implements Unbinder {
  private GameRankActivity target;

  @UiThread
  public GameRankActivity_ViewBinding(GameRankActivity target) {
    // Looks under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameRankActivity_ViewBinding(GameRankActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RecyclerView.
    target.game_rank_recyclerview_region1 = Utils.findRequiredViewAsType(source, R.id.game_rank_recyclerview_region1, "field 'game_rank_recyclerview_region1'", RecyclerView.class);
    target.game_rank_recyclerview_region2 = Utils.findRequiredViewAsType(source, R.id.game_rank_recyclerview_region2, "field 'game_rank_recyclerview_region2'", RecyclerView.class);
    target.game_rank_recyclerview_region3 = Utils.findRequiredViewAsType(source, R.id.game_rank_recyclerview_region3, "field 'game_rank_recyclerview_region3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankActivity target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_rank_recyclerview_region1 = null;
    target.game_rank_recyclerview_region2 = null;
    target.game_rank_recyclerview_region3 = null;
  }
}
