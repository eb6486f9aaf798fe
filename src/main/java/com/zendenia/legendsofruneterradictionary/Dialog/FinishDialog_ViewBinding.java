/*
 * Looks up FinishDialog's three button TextViews, its card image and its two card text views by
 * id, and assigns them to the dialog's fields. unbind nulls all six fields and the target. No
 * click listeners are set here, because FinishDialog attaches its own in onCreate.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

public class FinishDialog_ViewBinding implements Unbinder {
  private FinishDialog target;

  @UiThread
  public FinishDialog_ViewBinding(FinishDialog target) {
    // Lookups start from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishDialog_ViewBinding(FinishDialog target, View source) {
    this.target = target;

    target.finish_button = Utils.findRequiredViewAsType(source, R.id.finishDialog_finish_btn, "field 'finish_button'", TextView.class);
    target.review_button = Utils.findRequiredViewAsType(source, R.id.finishDialog_review_btn, "field 'review_button'", TextView.class);
    target.cancel_button = Utils.findRequiredViewAsType(source, R.id.finishDialog_finish_cancel, "field 'cancel_button'", TextView.class);
    target.finish_image = Utils.findRequiredViewAsType(source, R.id.finish_image, "field 'finish_image'", ImageView.class);
    target.finish_flavorText = Utils.findRequiredViewAsType(source, R.id.finish_flavorText, "field 'finish_flavorText'", TextView.class);
    // Each required lookup throws if its id is absent or the view has another type, naming the
    // field in the message.
    target.finish_cardname = Utils.findRequiredViewAsType(source, R.id.finish_cardname, "field 'finish_cardname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishDialog target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish_button = null;
    target.review_button = null;
    target.cancel_button = null;
    target.finish_image = null;
    target.finish_flavorText = null;
    target.finish_cardname = null;
  }
}
