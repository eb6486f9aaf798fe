/*
 * Connects a BuilderFragment to the views under a root view and routes their clicks and text edits
 * to the fragment's methods. The constructor looks up each view by id and stores the typed ones in
 * the fragment's fields. It also keeps its own reference to every view that gets a handler, so
 * unbind can detach those handlers later. unbind clears the fragment's fields and the handlers in
 * one pass and may run only once per binding. Between the two calls, a tap or keystroke on a bound
 * view reaches the fragment only through the listeners attached here.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.zendenia.legendsofruneterradictionary.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Must be created after the fragment's layout is inflated, because every lookup in the constructor
 * is required. unbind must run before the views are discarded so that no listener keeps pointing
 * at the fragment.
 */
public class BuilderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards; unbind relies on that null to detect a
   * second call.
   */
  private BuilderFragment target;

  /**
   * Each view field from here on keeps a view that received a click handler in the constructor, so
   * unbind can call setOnClickListener(null) on that exact view without another lookup. There are
   * 33 such fields in all: 32 click targets and the search box.
   */
  private View view7f0a00e5;

  private View view7f0a00e6;

  private View view7f0a00e7;

  private View view7f0a00e8;

  private View view7f0a00e9;

  private View view7f0a00ea;

  private View view7f0a00e4;

  private View view7f0a00ec;

  private View view7f0a00eb;

  private View view7f0a00f6;

  private View view7f0a00d2;

  private View view7f0a00d6;

  private View view7f0a00c8;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added; a new
   * TextWatcher passed to it would match nothing and leave the original attached.
   */
  private TextWatcher view7f0a00c8TextWatcher;

  private View view7f0a00bd;

  private View view7f0a00d4;

  private View view7f0a00f9;

  private View view7f0a00f8;

  private View view7f0a00f7;

  private View view7f0a00da;

  private View view7f0a00d8;

  private View view7f0a00d7;

  private View view7f0a00db;

  private View view7f0a00d9;

  private View view7f0a00ca;

  private View view7f0a00cb;

  private View view7f0a00cc;

  private View view7f0a00cd;

  private View view7f0a00ce;

  private View view7f0a00cf;

  private View view7f0a00d0;

  private View view7f0a00d1;

  private View view7f0a00d5;

  private View view7f0a00d3;

  /**
   * Binds in one fixed order: first the display-only views, then the region buttons, then the
   * three "all" radio buttons, then more display views, then the search box, and last the views
   * that exist only to call a method. If any id is absent from source, the required lookup throws
   * and construction stops partway. In that case some fields are already set and no unbinder is
   * returned.
   */
  public BuilderFragment_ViewBinding(final BuilderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast. The quoted text names the field in the
    // exception message when the id is missing or the view has the wrong class. These first six
    // views get no listener, so no view field keeps them.
    target.builderRecyclerView = Utils.findRequiredViewAsType(source, R.id.builderRecyclerView, "field 'builderRecyclerView'", RecyclerView.class);
    target.deckRecyclerView = Utils.findRequiredViewAsType(source, R.id.deckRecyclerView, "field 'deckRecyclerView'", RecyclerView.class);
    target.builder_segmentedCost = Utils.findRequiredViewAsType(source, R.id.builder_segmentedCost, "field 'builder_segmentedCost'", SegmentedGroup.class);
    target.builder_segmentedRarity = Utils.findRequiredViewAsType(source, R.id.builder_segmentedRarity, "field 'builder_segmentedRarity'", SegmentedGroup.class);
    target.builder_segmentedType = Utils.findRequiredViewAsType(source, R.id.builder_segmentedType, "field 'builder_segmentedType'", SegmentedGroup.class);
    target.builder_segmentedRegion = Utils.findRequiredViewAsType(source, R.id.builder_segmentedRegion, "field 'builder_segmentedRegion'", SegmentedGroup.class);
    // Fetches the view once as a plain View because it serves two purposes. It is cast into the
    // fragment's ImageButton field and also used for the click handler below. The message names
    // both uses, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.builder_search_demacia, "field 'builder_search_demacia' and method 'selectDemacia'");
    target.builder_search_demacia = Utils.castView(view, R.id.builder_search_demacia, "field 'builder_search_demacia'", ImageButton.class);
    // Kept for unbind; the fragment's field holds the same object, but unbind nulls that field
    // first and could not reach the view through it afterwards.
    view7f0a00e5 = view;
    // DebouncingOnClickListener calls doClick only when it is enabled and then disables itself
    // until a posted reset runs. Two taps in quick succession therefore call selectDemacia once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDemacia();
      }
    });
    // Same three steps as the button above: required lookup, cast into the fragment field, then a
    // debounced click that calls the matching fragment method.
    view = Utils.findRequiredView(source, R.id.builder_search_freljord, "field 'builder_search_freljord' and method 'selectFreljord'");
    target.builder_search_freljord = Utils.castView(view, R.id.builder_search_freljord, "field 'builder_search_freljord'", ImageButton.class);
    view7f0a00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFreljord();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_search_ionia, "field 'builder_search_ionia' and method 'selectIonia'");
    target.builder_search_ionia = Utils.castView(view, R.id.builder_search_ionia, "field 'builder_search_ionia'", ImageButton.class);
    view7f0a00e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIonia();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_search_noxus, "field 'builder_search_noxus' and method 'selectNoxus'");
    target.builder_search_noxus = Utils.castView(view, R.id.builder_search_noxus, "field 'builder_search_noxus'", ImageButton.class);
    view7f0a00e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNoxus();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_search_piltoverzaun, "field 'builder_search_piltoverzaun' and method 'selectPiltoverzaun'");
    target.builder_search_piltoverzaun = Utils.castView(view, R.id.builder_search_piltoverzaun, "field 'builder_search_piltoverzaun'", ImageButton.class);
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPiltoverzaun();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_search_shadowisles, "field 'builder_search_shadowisles' and method 'selectShadowisles'");
    target.builder_search_shadowisles = Utils.castView(view, R.id.builder_search_shadowisles, "field 'builder_search_shadowisles'", ImageButton.class);
    view7f0a00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectShadowisles();
      }
    });
    // The method name here, selectBilgeWater, differs in form from the field name
    // builder_search_bilge. Each region button is tied to its method only by this constructor
    // code.
    view = Utils.findRequiredView(source, R.id.builder_search_bilge, "field 'builder_search_bilge' and method 'selectBilgeWater'");
    target.builder_search_bilge = Utils.castView(view, R.id.builder_search_bilge, "field 'builder_search_bilge'", ImageButton.class);
    view7f0a00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBilgeWater();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_search_targon, "field 'builder_search_targon' and method 'selectTargon'");
    target.builder_search_targon = Utils.castView(view, R.id.builder_search_targon, "field 'builder_search_targon'", ImageButton.class);
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTargon();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_search_shurima, "field 'builder_search_shurima' and method 'selectShurima'");
    target.builder_search_shurima = Utils.castView(view, R.id.builder_search_shurima, "field 'builder_search_shurima'", ImageButton.class);
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectShurima();
      }
    });
    // The three "all" radio buttons, for type, cost and rarity, are the only radio buttons stored
    // in fragment fields. The other type, rarity and cost buttons further down are bound for their
    // click methods alone.
    view = Utils.findRequiredView(source, R.id.builder_typeAll, "field 'builder_typeAll' and method 'type_all'");
    target.builder_typeAll = Utils.castView(view, R.id.builder_typeAll, "field 'builder_typeAll'", RadioButton.class);
    view7f0a00f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_costAll, "field 'builder_costAll' and method 'cost_all'");
    target.builder_costAll = Utils.castView(view, R.id.builder_costAll, "field 'builder_costAll'", RadioButton.class);
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_rarityAll, "field 'builder_rarityAll' and method 'rarity_all'");
    target.builder_rarityAll = Utils.castView(view, R.id.builder_rarityAll, "field 'builder_rarityAll'", RadioButton.class);
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rarity_all();
      }
    });
    // These seven views receive no handlers. They are set only so the fragment can write to them,
    // such as the count texts, chart3 and the deck code field, and unbind only nulls the fields.
    target.builder_unit_count_text = Utils.findRequiredViewAsType(source, R.id.builder_unit_count_text, "field 'builder_unit_count_text'", TextView.class);
    target.builder_sum_count_text = Utils.findRequiredViewAsType(source, R.id.builder_sum_count_text, "field 'builder_sum_count_text'", TextView.class);
    target.builder_champ_count_text = Utils.findRequiredViewAsType(source, R.id.builder_champ_count_text, "field 'builder_champ_count_text'", TextView.class);
    target.builder_spell_count_text = Utils.findRequiredViewAsType(source, R.id.builder_spell_count_text, "field 'builder_spell_count_text'", TextView.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", BarChart.class);
    target.builder_region_info_text = Utils.findRequiredViewAsType(source, R.id.builder_region_info_text, "field 'builder_region_info_text'", TextView.class);
    target.build_deckcode_text = Utils.findRequiredViewAsType(source, R.id.build_deckcode_text, "field 'build_deckcode_text'", EditText.class);
    // The search box is stored both as an EditText field and as view7f0a00c8. It gets a text
    // watcher in place of a click listener.
    view = Utils.findRequiredView(source, R.id.builder_cardSearchEditText, "field 'builder_cardSearchEditText' and method 'searchName'");
    target.builder_cardSearchEditText = Utils.castView(view, R.id.builder_cardSearchEditText, "field 'builder_cardSearchEditText'", EditText.class);
    view7f0a00c8 = view;
    // onTextChanged fires for every change to the text, including ones made with setText in code.
    // Typing "ash" one letter at a time calls searchName three times, once per character. No
    // debouncing applies here.
    view7f0a00c8TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.searchName();
      }

      // Left empty; only onTextChanged calls into the fragment.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00c8TextWatcher);
    // The message mentions only a method and no field. The view is kept solely in view7f0a00bd,
    // and the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.build_deckcode_button, "method 'deckcodeButton'");
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deckcodeButton();
      }
    });
    // Import is bound the same way as the deck code button: required lookup, kept view, debounced
    // call to deckcodeImport.
    view = Utils.findRequiredView(source, R.id.builder_deckcode_import, "method 'deckcodeImport'");
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deckcodeImport();
      }
    });
    // The unit, spell and champion type buttons each call their own method. The matching
    // builder_typeAll button above calls type_all.
    view = Utils.findRequiredView(source, R.id.builder_typeUnit, "method 'type_unit'");
    view7f0a00f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type_unit();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_typeSpell, "method 'type_spell'");
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type_spell();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_typeChampion, "method 'type_champion'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type_champion();
      }
    });
    // Five rarity buttons follow. Each one calls a distinct fragment method, and none is stored in
    // a fragment field.
    view = Utils.findRequiredView(source, R.id.builder_rarityNone, "method 'rarity_none'");
    view7f0a00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rarity_none();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_rarityCommon, "method 'rarity_common'");
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rarity_common();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_rarityChampion, "method 'rarity_champion'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rarity_champion();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_rarityRare, "method 'rarity_rare'");
    view7f0a00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rarity_rare();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_rarityEpic, "method 'rarity_epic'");
    view7f0a00d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rarity_epic();
      }
    });
    // Eight cost buttons follow, for 0 through 7, each calling its own cost_N method. Pressing
    // builder_cost3, for example, reaches cost_3 through view7f0a00cd.
    view = Utils.findRequiredView(source, R.id.builder_cost0, "method 'cost_0'");
    view7f0a00ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_0();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_cost1, "method 'cost_1'");
    view7f0a00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_cost2, "method 'cost_2'");
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_cost3, "method 'cost_3'");
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_cost4, "method 'cost_4'");
    view7f0a00ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_cost5, "method 'cost_5'");
    view7f0a00cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_5();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_cost6, "method 'cost_6'");
    view7f0a00d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_6();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_cost7, "method 'cost_7'");
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cost_7();
      }
    });
    // The filter switch is bound for clicks like the buttons. Only a click on it calls
    // filterSwitchOnoff, so a state change that does not come from a click will not call it.
    view = Utils.findRequiredView(source, R.id.builder_filterSwitch, "method 'filterSwitchOnoff'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterSwitchOnoff();
      }
    });
    // Last binding in the constructor. If this id is missing, every binding above has already been
    // applied to the fragment before the exception is thrown.
    view = Utils.findRequiredView(source, R.id.builder_deckcode_clear, "method 'deckClear'");
    view7f0a00d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deckClear();
      }
    });
  }

  /**
   * Undoes the constructor in two stages. It first nulls the 26 fragment fields, then detaches and
   * drops each of the 33 kept views and the watcher reference.
   */
  @Override
  public void unbind() {
    // Copied to a local because this.target is nulled on the next lines, and the fragment is still
    // needed to clear its fields.
    BuilderFragment target = this.target;
    // A second call finds target already null and throws instead of running the clearing code
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any fragment method that reads one of them will see null, so code in
    // the fragment must not use them after unbind.
    target.builderRecyclerView = null;
    target.deckRecyclerView = null;
    target.builder_segmentedCost = null;
    target.builder_segmentedRarity = null;
    target.builder_segmentedType = null;
    target.builder_segmentedRegion = null;
    target.builder_search_demacia = null;
    target.builder_search_freljord = null;
    target.builder_search_ionia = null;
    target.builder_search_noxus = null;
    target.builder_search_piltoverzaun = null;
    target.builder_search_shadowisles = null;
    target.builder_search_bilge = null;
    target.builder_search_targon = null;
    target.builder_search_shurima = null;
    target.builder_typeAll = null;
    target.builder_costAll = null;
    target.builder_rarityAll = null;
    target.builder_unit_count_text = null;
    target.builder_sum_count_text = null;
    target.builder_champ_count_text = null;
    target.builder_spell_count_text = null;
    target.chart3 = null;
    target.builder_region_info_text = null;
    target.build_deckcode_text = null;
    target.builder_cardSearchEditText = null;

    // Detaching the listener stops a late click from reaching the fragment, which the listener
    // holds through the final constructor parameter. Nulling the field then drops this binding's
    // reference to the view.
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
    view7f0a00e7.setOnClickListener(null);
    view7f0a00e7 = null;
    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a00ea.setOnClickListener(null);
    view7f0a00ea = null;
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a00f6.setOnClickListener(null);
    view7f0a00f6 = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    ((TextView) view7f0a00c8).removeTextChangedListener(view7f0a00c8TextWatcher);
    // The watcher was removed from the search box just before this line, which required both the
    // watcher and the view reference. Both are cleared only now, because clearing them first would
    // leave nothing to pass to removeTextChangedListener.
    view7f0a00c8TextWatcher = null;
    view7f0a00c8 = null;
    // The views bound only for a method are cleared the same way as the others, by detaching the
    // click listener and then nulling the field.
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a00da.setOnClickListener(null);
    view7f0a00da = null;
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
    view7f0a00db.setOnClickListener(null);
    view7f0a00db = null;
    view7f0a00d9.setOnClickListener(null);
    view7f0a00d9 = null;
    view7f0a00ca.setOnClickListener(null);
    view7f0a00ca = null;
    view7f0a00cb.setOnClickListener(null);
    view7f0a00cb = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
    view7f0a00cf.setOnClickListener(null);
    view7f0a00cf = null;
    view7f0a00d0.setOnClickListener(null);
    view7f0a00d0 = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    // The last view detached matches the last one bound in the constructor. After this, the
    // binding holds no views and no fragment, and calling unbind again throws.
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
  }
}
