/*
 * Binds ProfileActivity's avatar image and name field from a root view and attaches click
 * handlers. The avatar calls openGallery, and the update and logout buttons call updateButton and
 * logoutButton. The two buttons are not stored on the activity, only here, so their listeners can
 * be removed later. The one-argument constructor uses the window's decor view as root. unbind
 * clears the two activity fields and removes all three listeners, and throws IllegalStateException
 * if called again.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Each of these three views is held only so unbind can remove its click listener.
   */
  private View view2131362540;

  private View view2131363024;

  private View view2131363023;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both as the avatar field and as the source of the gallery click.
    view = Utils.findRequiredView(source, R.id.login_imageView_img, "field 'login_imageView_img' and method 'openGallery'");
    target.login_imageView_img = Utils.castView(view, R.id.login_imageView_img, "field 'login_imageView_img'", ImageView.class);
    view2131362540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    target.login_editText_name = Utils.findRequiredViewAsType(source, R.id.login_editText_name, "field 'login_editText_name'", EditText.class);
    // This button is looked up only for its click handler. The description names the method, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.user_update_btn, "method 'updateButton'");
    view2131363024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_logout_btn, "method 'logoutButton'");
    view2131363023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutButton();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // target is set to null right after this check, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_imageView_img = null;
    target.login_editText_name = null;

    view2131362540.setOnClickListener(null);
    view2131362540 = null;
    view2131363024.setOnClickListener(null);
    view2131363024 = null;
    view2131363023.setOnClickListener(null);
    view2131363023 = null;
  }
}
