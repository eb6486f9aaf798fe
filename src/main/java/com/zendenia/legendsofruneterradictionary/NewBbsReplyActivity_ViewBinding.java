/*
 * Connects NewBbsReplyActivity's three @BindView fields to the views of its layout, and routes the
 * send button's clicks to insertReplyButton; unbind undoes both. ButterKnife.bind in onCreate
 * creates this object from the activity's decor view.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewBbsReplyActivity_ViewBinding implements Unbinder {
  private NewBbsReplyActivity target;

  private View view_new_bbs_reply_button;

  public NewBbsReplyActivity_ViewBinding(NewBbsReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBbsReplyActivity_ViewBinding(final NewBbsReplyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout, naming the field in the
    // quoted text. A missing view therefore fails at bind time rather than later.
    target.new_bbs_reply_recyclerview = Utils.findRequiredViewAsType(source, R.id.new_bbs_reply_recyclerview, "field 'new_bbs_reply_recyclerview'", RecyclerView.class);
    target.new_bbs_reply_edittext = Utils.findRequiredViewAsType(source, R.id.new_bbs_reply_edittext, "field 'new_bbs_reply_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_bbs_reply_button, "field 'new_bbs_reply_button' and method 'insertReplyButton'");
    target.new_bbs_reply_button = Utils.castView(view, R.id.new_bbs_reply_button, "field 'new_bbs_reply_button'", Button.class);
    view_new_bbs_reply_button = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap reaches insertReplyButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertReplyButton();
      }
    });
  }

  @Override
  public void unbind() {
    NewBbsReplyActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_bbs_reply_recyclerview = null;
    target.new_bbs_reply_edittext = null;
    target.new_bbs_reply_button = null;

    view_new_bbs_reply_button.setOnClickListener(null);
    view_new_bbs_reply_button = null;
  }
}
