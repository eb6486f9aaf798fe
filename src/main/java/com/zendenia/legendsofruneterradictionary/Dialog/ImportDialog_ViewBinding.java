/*
 * Binds ImportDialog's code field, name field and list to views in its layout. It also makes the
 * open and paste buttons call deckOpen and paste through DebouncingOnClickListener. The two button
 * views are stored only so unbind can remove their listeners. unbind clears the three fields,
 * detaches both listeners, and throws IllegalStateException if it runs again.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

public class ImportDialog_ViewBinding implements Unbinder {
  private ImportDialog target;

  /**
   * Holds the open button (R.id.import_deck_open) for unbind.
   */
  private View view7f0a0254;

  /**
   * Holds the paste button (R.id.import_clip_paste) for unbind.
   */
  private View view7f0a0253;

  @UiThread
  public ImportDialog_ViewBinding(ImportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportDialog_ViewBinding(final ImportDialog target, View source) {
    this.target = target;

    View view;
    // import_deckcode must be an EditText in the layout, or this lookup throws naming the field.
    target.import_deckcode = Utils.findRequiredViewAsType(source, R.id.import_deckcode, "field 'import_deckcode'", EditText.class);
    target.import_deckname = Utils.findRequiredViewAsType(source, R.id.import_deckname, "field 'import_deckname'", TextView.class);
    target.import_recyclerview = Utils.findRequiredViewAsType(source, R.id.import_recyclerview, "field 'import_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.import_deck_open, "method 'deckOpen'");
    view7f0a0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deckOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.import_clip_paste, "method 'paste'");
    view7f0a0253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paste();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.import_deckcode = null;
    target.import_deckname = null;
    target.import_recyclerview = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the dialog.
    view7f0a0254.setOnClickListener(null);
    view7f0a0254 = null;
    view7f0a0253.setOnClickListener(null);
    view7f0a0253 = null;
  }
}
