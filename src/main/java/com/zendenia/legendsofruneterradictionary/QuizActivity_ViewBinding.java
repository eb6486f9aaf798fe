/*
 * Wires QuizActivity to its layout. The constructor looks up eight display views by ID into the
 * activity's fields, then finds each of the twenty answer buttons, keeps a reference to it and
 * gives it a click listener that calls the matching clickNum method. unbind undoes both steps,
 * nulling the activity's fields and detaching and dropping every button listener, after which the
 * binding can't be used again. The activity gets this binding through ButterKnife.bind(this) in
 * onCreate, so every view must exist in activity_quiz before that call.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

public class QuizActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private QuizActivity target;

  /**
   * Each button is kept so unbind can remove its listener; the names follow the button IDs, not
   * their place on screen.
   */
  private View num1View;
  private View num2View;
  private View num3View;
  private View num4View;
  private View num5View;
  private View num6View;
  private View num7View;
  private View num8View;
  private View num9View;
  private View num0View;
  private View num10View;
  private View num11View;
  private View num12View;
  private View num13View;
  private View num30View;
  private View num14View;
  private View num15View;
  private View num16View;
  private View num17View;
  private View num18View;

  /**
   * Binds against the activity's whole window by using its decor view as the search root.
   */
  public QuizActivity_ViewBinding(QuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call its methods.
   */
  public QuizActivity_ViewBinding(final QuizActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time, naming the field in its message, when the ID is
    // missing or the view has another type, instead of leaving a null field to break later.
    target.quiz_point = Utils.findRequiredViewAsType(source, R.id.quiz_point, "field 'quiz_point'", TextView.class);
    target.quiz_name = Utils.findRequiredViewAsType(source, R.id.quiz_name, "field 'quiz_name'", TextView.class);
    target.quiz_category = Utils.findRequiredViewAsType(source, R.id.quiz_category, "field 'quiz_category'", TextView.class);
    target.quiz_image_cost = Utils.findRequiredViewAsType(source, R.id.quiz_image_cost, "field 'quiz_image_cost'", ImageView.class);
    target.quiz_image_attack = Utils.findRequiredViewAsType(source, R.id.quiz_image_attack, "field 'quiz_image_attack'", ImageView.class);
    target.quiz_image_health = Utils.findRequiredViewAsType(source, R.id.quiz_image_health, "field 'quiz_image_health'", ImageView.class);
    target.quiz_cardImg = Utils.findRequiredViewAsType(source, R.id.quiz_cardImg, "field 'quiz_cardImg'", ImageView.class);
    target.quiz_countdown = Utils.findRequiredViewAsType(source, R.id.quiz_countdown, "field 'quiz_countdown'", CountdownView.class);
    // Buttons only need to be Views here, since only their click listener is set.
    view = Utils.findRequiredView(source, R.id.num1, "method 'clickNum1'");
    num1View = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap can't reach checkTest twice; the flag is shared by all
    // such listeners, so a near-simultaneous tap on another button is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum1();
      }
    });
    view = Utils.findRequiredView(source, R.id.num2, "method 'clickNum2'");
    num2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum2();
      }
    });
    view = Utils.findRequiredView(source, R.id.num3, "method 'clickNum3'");
    num3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum3();
      }
    });
    view = Utils.findRequiredView(source, R.id.num4, "method 'clickNum4'");
    num4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum4();
      }
    });
    view = Utils.findRequiredView(source, R.id.num5, "method 'clickNum5'");
    num5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum5();
      }
    });
    view = Utils.findRequiredView(source, R.id.num6, "method 'clickNum6'");
    num6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum6();
      }
    });
    view = Utils.findRequiredView(source, R.id.num7, "method 'clickNum7'");
    num7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum7();
      }
    });
    view = Utils.findRequiredView(source, R.id.num8, "method 'clickNum8'");
    num8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum8();
      }
    });
    view = Utils.findRequiredView(source, R.id.num9, "method 'clickNum9'");
    num9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum9();
      }
    });
    view = Utils.findRequiredView(source, R.id.num0, "method 'clickNum0'");
    num0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum0();
      }
    });
    view = Utils.findRequiredView(source, R.id.num10, "method 'clickNum10'");
    num10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum10();
      }
    });
    view = Utils.findRequiredView(source, R.id.num11, "method 'clickNum11'");
    num11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum11();
      }
    });
    view = Utils.findRequiredView(source, R.id.num12, "method 'clickNum12'");
    num12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum12();
      }
    });
    view = Utils.findRequiredView(source, R.id.num13, "method 'clickNum13'");
    num13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum13();
      }
    });
    // num30 is bound between num13 and num14, as it is declared in QuizActivity; the order has no
    // effect on behaviour.
    view = Utils.findRequiredView(source, R.id.num30, "method 'clickNum30'");
    num30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum30();
      }
    });
    view = Utils.findRequiredView(source, R.id.num14, "method 'clickNum14'");
    num14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum14();
      }
    });
    view = Utils.findRequiredView(source, R.id.num15, "method 'clickNum15'");
    num15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum15();
      }
    });
    view = Utils.findRequiredView(source, R.id.num16, "method 'clickNum16'");
    num16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum16();
      }
    });
    view = Utils.findRequiredView(source, R.id.num17, "method 'clickNum17'");
    num17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum17();
      }
    });
    view = Utils.findRequiredView(source, R.id.num18, "method 'clickNum18'");
    num18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNum18();
      }
    });
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding counts as unbound before any field is reset.
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views after unbinding.
    target.quiz_point = null;
    target.quiz_name = null;
    target.quiz_category = null;
    target.quiz_image_cost = null;
    target.quiz_image_attack = null;
    target.quiz_image_health = null;
    target.quiz_cardImg = null;
    target.quiz_countdown = null;

    // Removing each listener also drops that listener's reference to the activity, and nulling the
    // field releases the button.
    num1View.setOnClickListener(null);
    num1View = null;
    num2View.setOnClickListener(null);
    num2View = null;
    num3View.setOnClickListener(null);
    num3View = null;
    num4View.setOnClickListener(null);
    num4View = null;
    num5View.setOnClickListener(null);
    num5View = null;
    num6View.setOnClickListener(null);
    num6View = null;
    num7View.setOnClickListener(null);
    num7View = null;
    num8View.setOnClickListener(null);
    num8View = null;
    num9View.setOnClickListener(null);
    num9View = null;
    num0View.setOnClickListener(null);
    num0View = null;
    num10View.setOnClickListener(null);
    num10View = null;
    num11View.setOnClickListener(null);
    num11View = null;
    num12View.setOnClickListener(null);
    num12View = null;
    num13View.setOnClickListener(null);
    num13View = null;
    num30View.setOnClickListener(null);
    num30View = null;
    num14View.setOnClickListener(null);
    num14View = null;
    num15View.setOnClickListener(null);
    num15View = null;
    num16View.setOnClickListener(null);
    num16View = null;
    num17View.setOnClickListener(null);
    num17View = null;
    num18View.setOnClickListener(null);
    num18View = null;
  }
}
