/*
 * ButterKnife binding for LoginActivity: it wires the sign-in button to signInButton, and unbind
 * removes that listener.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view_login_sign_in_button;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so setContentView must run first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_sign_in_button, "method 'signInButton'");
    view_login_sign_in_button = view;
    // The debouncing listener ignores a quick repeat click, so a double tap starts sign-in once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInButton();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_login_sign_in_button.setOnClickListener(null);
    view_login_sign_in_button = null;
  }
}
