/*
 * Connects NewReplyActivity's list, text field and post button to the views with matching ids
 * under a root view, and routes clicks on the button to insertReplyButton. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls the fields and
 * removes the click listener. Calling unbind a second time throws IllegalStateException.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewReplyActivity_ViewBinding implements Unbinder {
  private NewReplyActivity target;

  /**
   * Holds the button view so unbind can remove the listener from the same view.
   */
  private View view2131362592;

  public NewReplyActivity_ViewBinding(NewReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewReplyActivity_ViewBinding(final NewReplyActivity target, View source) {
    this.target = target;

    View view;
    target.new_reply_recyclerview = Utils.findRequiredViewAsType(source, R.id.new_reply_recyclerview, "field 'new_reply_recyclerview'", RecyclerView.class);
    target.new_reply_reply_edittext = Utils.findRequiredViewAsType(source, R.id.new_reply_reply_edittext, "field 'new_reply_reply_edittext'", EditText.class);
    // If the id is missing from the layout, findRequiredView fails with this description. The
    // single view found here serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.new_reply_reply_button, "field 'new_reply_reply_button' and method 'insertReplyButton'");
    target.new_reply_reply_button = Utils.castView(view, R.id.new_reply_reply_button, "field 'new_reply_reply_button'", Button.class);
    view2131362592 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a burst of clicks usually
    // reaches insertReplyButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertReplyButton();
      }
    });
  }

  @Override
  public void unbind() {
    NewReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_reply_recyclerview = null;
    target.new_reply_reply_edittext = null;
    target.new_reply_reply_button = null;

    view2131362592.setOnClickListener(null);
    view2131362592 = null;
  }
}
