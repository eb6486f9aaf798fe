/*
 * Finds the views of a post detail screen and stores them on a BbsDetailActivity, then attaches
 * click handlers that forward taps to the activity's methods. The constructor searches a source
 * view for each id in turn. It keeps every clickable view in its own field so that unbind can
 * later remove the listeners and clear the activity's view fields. An instance supports exactly
 * one unbind, after which it holds no references.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BbsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private BbsDetailActivity target;

  /**
   * Each of these fields keeps one clickable view so its listener can be detached in unbind.
   */
  private View view7f0a00a0;

  private View view7f0a0099;

  private View view7f0a009c;

  private View view7f0a0098;

  private View view7f0a00a1;

  public BbsDetailActivity_ViewBinding(BbsDetailActivity target) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public BbsDetailActivity_ViewBinding(final BbsDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws an exception if the id is not found or the view is not of the requested
    // class, so a layout without these views fails here rather than later.
    target.bbs_detail_more_image = Utils.findRequiredViewAsType(source, R.id.bbs_detail_more_image, "field 'bbs_detail_more_image'", ImageView.class);
    target.bbs_reply_more = Utils.findRequiredViewAsType(source, R.id.bbs_reply_more, "field 'bbs_reply_more'", TextView.class);
    // The description names both the field and the click method, so a lookup failure identifies
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.bbs_detail_img, "field 'bbs_detail_img' and method 'openImage'");
    target.bbs_detail_img = Utils.castView(view, R.id.bbs_detail_img, "field 'bbs_detail_img'", ImageView.class);
    view7f0a0098 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.bbs_detail_user_img, "field 'bbs_detail_user_img' and method 'openUserProfile'");
    target.bbs_detail_user_img = Utils.castView(view, R.id.bbs_detail_user_img, "field 'bbs_detail_user_img'", ImageView.class);
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openUserProfile();
      }
    });
    // The user id text and the user image each open the profile, but they call separate activity
    // methods.
    view = Utils.findRequiredView(source, R.id.bbs_detail_user_id, "field 'bbs_detail_user_id' and method 'openUserProfile2'");
    target.bbs_detail_user_id = Utils.castView(view, R.id.bbs_detail_user_id, "field 'bbs_detail_user_id'", TextView.class);
    view7f0a00a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openUserProfile2();
      }
    });
    target.bbs_detail_content = Utils.findRequiredViewAsType(source, R.id.bbs_detail_content, "field 'bbs_detail_content'", TextView.class);
    target.bbs_detail_create_dt = Utils.findRequiredViewAsType(source, R.id.bbs_detail_create_dt, "field 'bbs_detail_create_dt'", TextView.class);
    target.bbs_detail_like_cnt = Utils.findRequiredViewAsType(source, R.id.bbs_detail_like_cnt, "field 'bbs_detail_like_cnt'", TextView.class);
    target.bbs_detail_reply_cnt = Utils.findRequiredViewAsType(source, R.id.bbs_detail_reply_cnt, "field 'bbs_detail_reply_cnt'", TextView.class);
    target.bbs_detail_reply_recyclerview = Utils.findRequiredViewAsType(source, R.id.bbs_detail_reply_recyclerview, "field 'bbs_detail_reply_recyclerview'", RecyclerView.class);
    target.bbs_detail_reply_edittext = Utils.findRequiredViewAsType(source, R.id.bbs_detail_reply_edittext, "field 'bbs_detail_reply_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bbs_detail_reply_button, "field 'bbs_detail_reply_button' and method 'insertReply'");
    target.bbs_detail_reply_button = Utils.castView(view, R.id.bbs_detail_reply_button, "field 'bbs_detail_reply_button'", Button.class);
    view7f0a009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.insertReply();
      }
    });
    // The like card view is only bound to a click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.bbs_detail_like_cardview, "method 'doLike'");
    view7f0a0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLike();
      }
    });
  }

  @Override
  public void unbind() {
    BbsDetailActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views after unbind.
    target.bbs_detail_more_image = null;
    target.bbs_reply_more = null;
    target.bbs_detail_img = null;
    target.bbs_detail_user_img = null;
    target.bbs_detail_user_id = null;
    target.bbs_detail_content = null;
    target.bbs_detail_create_dt = null;
    target.bbs_detail_like_cnt = null;
    target.bbs_detail_reply_cnt = null;
    target.bbs_detail_reply_recyclerview = null;
    target.bbs_detail_reply_edittext = null;
    target.bbs_detail_reply_button = null;

    // Removing each listener also drops that listener's reference to the activity.
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a009c.setOnClickListener(null);
    view7f0a009c = null;
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
  }
}
