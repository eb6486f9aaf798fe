/*
 * Wires QuizFragment to its layout: the constructor looks up the four display views and the two
 * buttons in the given root view, stores them in the fragment's fields and routes button clicks to
 * startGame and startGameBbs. unbind undoes this by clearing those fields, removing both click
 * listeners and dropping the fragment reference, and a second call throws.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

public class QuizFragment_ViewBinding implements Unbinder {
  private QuizFragment target;

  private View view7f0a0206;

  private View view7f0a0201;

  @UiThread
  public QuizFragment_ViewBinding(final QuizFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the quoted
    // field name appears in the error message.
    target.fragment_quiz_myscore = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_myscore, "field 'fragment_quiz_myscore'", TextView.class);
    target.fragment_quiz_usercount = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_usercount, "field 'fragment_quiz_usercount'", TextView.class);
    target.fragment_quiz_gamecount = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_gamecount, "field 'fragment_quiz_gamecount'", TextView.class);
    target.fragment_quiz_rank_recyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_rank_recyclerview, "field 'fragment_quiz_rank_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gamestart_button, "method 'startGame'");
    view7f0a0206 = view;
    // The debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.game_bbs_button, "method 'startGameBbs'");
    view7f0a0201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGameBbs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizFragment target = this.target;
    // target also serves as the bound flag: it is set to null here, so a repeated unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_quiz_myscore = null;
    target.fragment_quiz_usercount = null;
    target.fragment_quiz_gamecount = null;
    target.fragment_quiz_rank_recyclerview = null;

    // Clearing the listeners removes the buttons' references back to the fragment.
    view7f0a0206.setOnClickListener(null);
    view7f0a0206 = null;
    view7f0a0201.setOnClickListener(null);
    view7f0a0201 = null;
  }
}
