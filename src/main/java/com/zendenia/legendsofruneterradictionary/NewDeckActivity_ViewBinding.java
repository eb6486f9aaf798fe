/*
 * Connects NewDeckActivity to its layout: it finds the three lists and the two text fields by id,
 * stores them in the activity's fields, and makes the import button call openDeckcode. unbind
 * reverses this and may run only once.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewDeckActivity_ViewBinding implements Unbinder {
  private NewDeckActivity target;

  private View deckcodeImportView;

  public NewDeckActivity_ViewBinding(NewDeckActivity target) {
    // Uses the window's decor view as the root when looking up the views.
    this(target, target.getWindow().getDecorView());
  }

  public NewDeckActivity_ViewBinding(final NewDeckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another view type; the string
    // names the field in that error.
    target.newdeck_champ_recyclerview = Utils.findRequiredViewAsType(source, R.id.newdeck_champ_recyclerview, "field 'newdeck_champ_recyclerview'", RecyclerView.class);
    target.newdeck_unit_recyclerview = Utils.findRequiredViewAsType(source, R.id.newdeck_unit_recyclerview, "field 'newdeck_unit_recyclerview'", RecyclerView.class);
    target.newdeck_spell_recyclerview = Utils.findRequiredViewAsType(source, R.id.newdeck_spell_recyclerview, "field 'newdeck_spell_recyclerview'", RecyclerView.class);
    target.newdeck_deckname = Utils.findRequiredViewAsType(source, R.id.newdeck_deckname, "field 'newdeck_deckname'", EditText.class);
    target.newdeck_note = Utils.findRequiredViewAsType(source, R.id.newdeck_note, "field 'newdeck_note'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newdeck_deckcode_import, "method 'openDeckcode'");
    deckcodeImportView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap opens only one import dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDeckcode();
      }
    });
  }

  @Override
  public void unbind() {
    NewDeckActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newdeck_champ_recyclerview = null;
    target.newdeck_unit_recyclerview = null;
    target.newdeck_spell_recyclerview = null;
    target.newdeck_deckname = null;
    target.newdeck_note = null;

    // Removing the listener drops its reference to the activity.
    deckcodeImportView.setOnClickListener(null);
    deckcodeImportView = null;
  }
}
