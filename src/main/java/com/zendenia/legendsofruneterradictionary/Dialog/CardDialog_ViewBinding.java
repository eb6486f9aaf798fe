/*
 * Wires CardDialog's pager field to the view with id card_dialog_cardsViewpager, looked up under
 * the dialog window's decor view unless another root is given. unbind clears the field and the
 * stored target, and a second call throws.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

public class CardDialog_ViewBinding implements Unbinder {
  private CardDialog target;

  @UiThread
  public CardDialog_ViewBinding(CardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDialog_ViewBinding(CardDialog target, View source) {
    this.target = target;

    // Throws with a message naming the field if the view is missing or is not a ViewPager.
    target.card_dialog_cardsViewpager = Utils.findRequiredViewAsType(source, R.id.card_dialog_cardsViewpager, "field 'card_dialog_cardsViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_dialog_cardsViewpager = null;
  }
}
