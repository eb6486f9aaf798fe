/*
 * Connects the CardFragment's layout to its fields and handler methods. The constructor looks up
 * each required view in the inflated source by id, casts it to the widget type of the matching
 * fragment field and stores it there. For interactive views it also attaches a listener that
 * forwards the event to a named method on the fragment: the search box calls searchName on every
 * text change, and the radio buttons, search views, filter switch and reset button each call their
 * own handler on click. Each view that received a listener is also kept in a private field, so
 * unbind can later detach that listener, clear the fragment's view fields and drop every
 * reference; a second unbind call throws.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenia.legendsofruneterradictionary.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds the fragment being bound plus one reference for each view that got a listener. That set
 * differs from the fragment's fields: the filter switch, the seven search views without the _text
 * suffix and the reset button get a listener here but no fragment field, while the four segmented
 * groups, the recycler view and the count text get a fragment field but no listener.
 */
public class CardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it; a null value tells a later unbind
   * call that the bindings are already gone.
   */
  private CardFragment target;

  /**
   * The search box and the watcher attached to it are kept as a pair, because
   * removeTextChangedListener in unbind needs the very watcher instance that was added.
   */
  private View boundCardSearchEditTextView;

  private TextWatcher boundCardSearchEditTextWatcher;

  /**
   * The seven search text views below are held only so unbind can clear their click listeners;
   * each one is assigned in the constructor right after its lookup.
   */
  private View boundSearchAllTextView;

  private View boundSearchShadowislesTextView;

  private View boundSearchPiltoverzaunTextView;

  private View boundSearchNoxusTextView;

  private View boundSearchIoniaTextView;

  private View boundSearchFreljordTextView;

  private View boundSearchDemaciaTextView;

  /**
   * Region radio buttons, rarity, type and cost buttons follow the same rule: one field per view,
   * used only to detach its click listener in unbind.
   */
  private View boundRegionAllView;

  private View boundRegionDemaciaView;

  private View boundRegionFiltView;

  private View boundRegionFrelourdView;

  private View boundRegionIoniaView;

  private View boundRegionNoxusView;

  private View boundRegionShadowView;

  private View boundRegionBilgeView;

  private View boundRegionShurimaView;

  private View boundRegionTargonView;

  private View boundRarityAllView;

  private View boundRarityChampionView;

  private View boundRarityCommonView;

  private View boundRarityEpicView;

  private View boundRarityNoneView;

  private View boundRarityRareView;

  private View boundTypeAllView;

  private View boundTypeChampionView;

  private View boundTypeSpellView;

  private View boundTypeUnitView;

  /**
   * Cost views cover costAll plus cost0 through cost7, nine fields in all.
   */
  private View boundCostAllView;

  private View boundCost0View;

  private View boundCost1View;

  private View boundCost2View;

  private View boundCost3View;

  private View boundCost4View;

  private View boundCost5View;

  private View boundCost6View;

  private View boundCost7View;

  /**
   * The filter switch and the search and reset views from here down have no counterpart field on
   * the fragment, so these private fields are the only place their references are kept.
   */
  private View boundFilterSwitchView;

  private View boundSearchAllView;

  private View boundSearchDemaciaView;

  private View boundSearchFreljordView;

  private View boundSearchIoniaView;

  private View boundSearchNoxusView;

  private View boundSearchPiltoverzaunView;

  private View boundSearchShadowislesView;

  private View boundSearchResetBtnView;

  /**
   * Binds everything in one pass over the inflated source. If an id is absent, findRequiredView
   * throws IllegalStateException whose message includes the description string, such as field
   * 'cardRecyclerView'. If an id resolves to the wrong widget type, castView throws the same way.
   * Either failure stops construction partway, and the fragment fields bound before that point are
   * left set. target is final so the anonymous listeners can capture it and call back into the
   * fragment.
   */
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    // Reused for every lookup; each block assigns it, stores it on the fragment, and copies it
    // into its bound field before the next lookup overwrites it.
    View view;
    // findRequiredView throws rather than returning null, so every fragment field assigned here is
    // non-null once the constructor returns.
    view = Utils.findRequiredView(source, R.id.cardRecyclerView, "field 'cardRecyclerView'");
    // Casting is a separate step so a layout that uses a different widget type under this id fails
    // here with a message naming the field, not later at its first use.
    target.cardRecyclerView = Utils.castView(view, R.id.cardRecyclerView, "field 'cardRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cardCountText, "field 'cardCountText'");
    target.cardCountText = Utils.castView(view, R.id.cardCountText, "field 'cardCountText'", TextView.class);
    // The description names both the field and the method because this one view serves two
    // bindings: the EditText field and the searchName text listener.
    view = Utils.findRequiredView(source, R.id.cardSearchEditText, "field 'cardSearchEditText' and method 'searchName'");
    target.cardSearchEditText = Utils.castView(view, R.id.cardSearchEditText, "field 'cardSearchEditText'", EditText.class);
    boundCardSearchEditTextView = view;
    // Only onTextChanged does anything. Each edit, paste or programmatic setText on the box calls
    // searchName once, with no debouncing, so typing five characters means five calls.
    boundCardSearchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The callback's text and range arguments are not passed on, so the fragment is told only
        // that the text changed, not what changed.
        target.searchName();
      }

      // Empty, as is afterTextChanged; the TextWatcher interface requires all three callbacks to
      // be present.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(boundCardSearchEditTextWatcher);
    // Each _text search view is stored on the fragment as a TextView and also gets a click handler
    // that has the same name as the field.
    view = Utils.findRequiredView(source, R.id.search_all_text, "field 'search_all_text' and method 'search_all_text'");
    target.search_all_text = Utils.castView(view, R.id.search_all_text, "field 'search_all_text'", TextView.class);
    boundSearchAllTextView = view;
    // ButterKnife's DebouncingOnClickListener calls doClick only when no earlier debounced click
    // is still pending on the main thread. The flag behind that check is shared by all such
    // listeners, so two quick taps on different controls here can result in a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view argument is ignored; which handler runs is fixed by which view the
        // listener was attached to.
        target.search_all_text();
      }
    });
    // The remaining search text views repeat the same three steps: look up, store on the fragment,
    // attach a debounced click forwarding to the handler of the same name.
    view = Utils.findRequiredView(source, R.id.search_shadowisles_text, "field 'search_shadowisles_text' and method 'search_shadowisles_text'");
    target.search_shadowisles_text = Utils.castView(view, R.id.search_shadowisles_text, "field 'search_shadowisles_text'", TextView.class);
    boundSearchShadowislesTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_shadowisles_text();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_piltoverzaun_text, "field 'search_piltoverzaun_text' and method 'search_piltoverzaun_text'");
    target.search_piltoverzaun_text = Utils.castView(view, R.id.search_piltoverzaun_text, "field 'search_piltoverzaun_text'", TextView.class);
    boundSearchPiltoverzaunTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_piltoverzaun_text();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_noxus_text, "field 'search_noxus_text' and method 'search_noxus_text'");
    target.search_noxus_text = Utils.castView(view, R.id.search_noxus_text, "field 'search_noxus_text'", TextView.class);
    boundSearchNoxusTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_noxus_text();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ionia_text, "field 'search_ionia_text' and method 'search_ionia_text'");
    target.search_ionia_text = Utils.castView(view, R.id.search_ionia_text, "field 'search_ionia_text'", TextView.class);
    boundSearchIoniaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_ionia_text();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_freljord_text, "field 'search_freljord_text' and method 'search_freljord_text'");
    target.search_freljord_text = Utils.castView(view, R.id.search_freljord_text, "field 'search_freljord_text'", TextView.class);
    boundSearchFreljordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_freljord_text();
      }
    });
    // Last of the seven _text views; the ones without the suffix are bound further down, with
    // handlers only.
    view = Utils.findRequiredView(source, R.id.search_demacia_text, "field 'search_demacia_text' and method 'search_demacia_text'");
    target.search_demacia_text = Utils.castView(view, R.id.search_demacia_text, "field 'search_demacia_text'", TextView.class);
    boundSearchDemaciaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_demacia_text();
      }
    });
    // The four segmented groups are bound as fields only and get no listener here, so selection
    // changes inside them reach the fragment only through the per-button click handlers below.
    view = Utils.findRequiredView(source, R.id.segmentedCost, "field 'segmentedCost'");
    target.segmentedCost = Utils.castView(view, R.id.segmentedCost, "field 'segmentedCost'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.segmentedRarity, "field 'segmentedRarity'");
    target.segmentedRarity = Utils.castView(view, R.id.segmentedRarity, "field 'segmentedRarity'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.segmentedType, "field 'segmentedType'");
    target.segmentedType = Utils.castView(view, R.id.segmentedType, "field 'segmentedType'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.segmentedRegion, "field 'segmentedRegion'");
    target.segmentedRegion = Utils.castView(view, R.id.segmentedRegion, "field 'segmentedRegion'", SegmentedGroup.class);
    // Region buttons are RadioButtons; a click fires the handler whether or not the button was
    // already checked, so the fragment may be called again for the choice already shown.
    view = Utils.findRequiredView(source, R.id.regionAll, "field 'regionAll' and method 'region_all'");
    target.regionAll = Utils.castView(view, R.id.regionAll, "field 'regionAll'", RadioButton.class);
    boundRegionAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.regionDemacia, "field 'regionDemacia' and method 'region_demacia'");
    target.regionDemacia = Utils.castView(view, R.id.regionDemacia, "field 'regionDemacia'", RadioButton.class);
    boundRegionDemaciaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_demacia();
      }
    });
    // Field and handler names differ here: regionFilt calls region_piltoverzaun, as the
    // description string records; a rename must change both.
    view = Utils.findRequiredView(source, R.id.regionFilt, "field 'regionFilt' and method 'region_piltoverzaun'");
    target.regionFilt = Utils.castView(view, R.id.regionFilt, "field 'regionFilt'", RadioButton.class);
    boundRegionFiltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_piltoverzaun();
      }
    });
    // Again the names differ: regionFrelourd calls region_freljord.
    view = Utils.findRequiredView(source, R.id.regionFrelourd, "field 'regionFrelourd' and method 'region_freljord'");
    target.regionFrelourd = Utils.castView(view, R.id.regionFrelourd, "field 'regionFrelourd'", RadioButton.class);
    boundRegionFrelourdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_freljord();
      }
    });
    view = Utils.findRequiredView(source, R.id.regionIonia, "field 'regionIonia' and method 'region_ionia'");
    target.regionIonia = Utils.castView(view, R.id.regionIonia, "field 'regionIonia'", RadioButton.class);
    boundRegionIoniaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_ionia();
      }
    });
    view = Utils.findRequiredView(source, R.id.regionNoxus, "field 'regionNoxus' and method 'region_noxus'");
    target.regionNoxus = Utils.castView(view, R.id.regionNoxus, "field 'regionNoxus'", RadioButton.class);
    boundRegionNoxusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_noxus();
      }
    });
    view = Utils.findRequiredView(source, R.id.regionShadow, "field 'regionShadow' and method 'region_shadow'");
    target.regionShadow = Utils.castView(view, R.id.regionShadow, "field 'regionShadow'", RadioButton.class);
    boundRegionShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_shadow();
      }
    });
    // regionBilge calls region_bilgewater.
    view = Utils.findRequiredView(source, R.id.regionBilge, "field 'regionBilge' and method 'region_bilgewater'");
    target.regionBilge = Utils.castView(view, R.id.regionBilge, "field 'regionBilge'", RadioButton.class);
    boundRegionBilgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_bilgewater();
      }
    });
    view = Utils.findRequiredView(source, R.id.regionShurima, "field 'regionShurima' and method 'region_shurima'");
    target.regionShurima = Utils.castView(view, R.id.regionShurima, "field 'regionShurima'", RadioButton.class);
    boundRegionShurimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_shurima();
      }
    });
    // Ten region buttons in all, from regionAll to regionTargon, each with its own handler.
    view = Utils.findRequiredView(source, R.id.regionTargon, "field 'regionTargon' and method 'region_targon'");
    target.regionTargon = Utils.castView(view, R.id.regionTargon, "field 'regionTargon'", RadioButton.class);
    boundRegionTargonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region_targon();
      }
    });
    // Rarity buttons: six in all. rarityRare is bound before rarityNone, the reverse of their
    // declaration order; the order only decides which lookup fails first when several ids are
    // missing.
    view = Utils.findRequiredView(source, R.id.rarityAll, "field 'rarityAll' and method 'rarity_all'");
    target.rarityAll = Utils.castView(view, R.id.rarityAll, "field 'rarityAll'", RadioButton.class);
    boundRarityAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rarity_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.rarityChampion, "field 'rarityChampion' and method 'rarity_champion'");
    target.rarityChampion = Utils.castView(view, R.id.rarityChampion, "field 'rarityChampion'", RadioButton.class);
    boundRarityChampionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rarity_champion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rarityCommon, "field 'rarityCommon' and method 'rarity_common'");
    target.rarityCommon = Utils.castView(view, R.id.rarityCommon, "field 'rarityCommon'", RadioButton.class);
    boundRarityCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rarity_common();
      }
    });
    view = Utils.findRequiredView(source, R.id.rarityEpic, "field 'rarityEpic' and method 'rarity_epic'");
    target.rarityEpic = Utils.castView(view, R.id.rarityEpic, "field 'rarityEpic'", RadioButton.class);
    boundRarityEpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rarity_epic();
      }
    });
    view = Utils.findRequiredView(source, R.id.rarityRare, "field 'rarityRare' and method 'rarity_rare'");
    target.rarityRare = Utils.castView(view, R.id.rarityRare, "field 'rarityRare'", RadioButton.class);
    boundRarityRareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rarity_rare();
      }
    });
    view = Utils.findRequiredView(source, R.id.rarityNone, "field 'rarityNone' and method 'rarity_none'");
    target.rarityNone = Utils.castView(view, R.id.rarityNone, "field 'rarityNone'", RadioButton.class);
    boundRarityNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rarity_none();
      }
    });
    // Type buttons: typeAll, typeChampion, typeSpell and typeUnit, each calling a handler of the
    // matching snake_case name.
    view = Utils.findRequiredView(source, R.id.typeAll, "field 'typeAll' and method 'type_all'");
    target.typeAll = Utils.castView(view, R.id.typeAll, "field 'typeAll'", RadioButton.class);
    boundTypeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.typeChampion, "field 'typeChampion' and method 'type_champion'");
    target.typeChampion = Utils.castView(view, R.id.typeChampion, "field 'typeChampion'", RadioButton.class);
    boundTypeChampionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type_champion();
      }
    });
    view = Utils.findRequiredView(source, R.id.typeSpell, "field 'typeSpell' and method 'type_spell'");
    target.typeSpell = Utils.castView(view, R.id.typeSpell, "field 'typeSpell'", RadioButton.class);
    boundTypeSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type_spell();
      }
    });
    view = Utils.findRequiredView(source, R.id.typeUnit, "field 'typeUnit' and method 'type_unit'");
    target.typeUnit = Utils.castView(view, R.id.typeUnit, "field 'typeUnit'", RadioButton.class);
    boundTypeUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type_unit();
      }
    });
    // Cost buttons: costAll, then one button per value from 0 to 7, each with a separate handler,
    // such as cost3 calling cost_3.
    view = Utils.findRequiredView(source, R.id.costAll, "field 'costAll' and method 'cost_all'");
    target.costAll = Utils.castView(view, R.id.costAll, "field 'costAll'", RadioButton.class);
    boundCostAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.cost0, "field 'cost0' and method 'cost_0'");
    target.cost0 = Utils.castView(view, R.id.cost0, "field 'cost0'", RadioButton.class);
    boundCost0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_0();
      }
    });
    view = Utils.findRequiredView(source, R.id.cost1, "field 'cost1' and method 'cost_1'");
    target.cost1 = Utils.castView(view, R.id.cost1, "field 'cost1'", RadioButton.class);
    boundCost1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.cost2, "field 'cost2' and method 'cost_2'");
    target.cost2 = Utils.castView(view, R.id.cost2, "field 'cost2'", RadioButton.class);
    boundCost2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.cost3, "field 'cost3' and method 'cost_3'");
    target.cost3 = Utils.castView(view, R.id.cost3, "field 'cost3'", RadioButton.class);
    boundCost3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.cost4, "field 'cost4' and method 'cost_4'");
    target.cost4 = Utils.castView(view, R.id.cost4, "field 'cost4'", RadioButton.class);
    boundCost4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.cost5, "field 'cost5' and method 'cost_5'");
    target.cost5 = Utils.castView(view, R.id.cost5, "field 'cost5'", RadioButton.class);
    boundCost5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_5();
      }
    });
    view = Utils.findRequiredView(source, R.id.cost6, "field 'cost6' and method 'cost_6'");
    target.cost6 = Utils.castView(view, R.id.cost6, "field 'cost6'", RadioButton.class);
    boundCost6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_6();
      }
    });
    view = Utils.findRequiredView(source, R.id.cost7, "field 'cost7' and method 'cost_7'");
    target.cost7 = Utils.castView(view, R.id.cost7, "field 'cost7'", RadioButton.class);
    boundCost7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cost_7();
      }
    });
    // From here on the views are bound for click handlers only: the description names just the
    // method, and no fragment field is set, but the id is still required, so a missing
    // filterSwitch still fails construction.
    view = Utils.findRequiredView(source, R.id.filterSwitch, "method 'filterSwitchOnoff'");
    boundFilterSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterSwitchOnoff();
      }
    });
    // search_all and search_all_text are separate ids with separate handlers. The same holds for
    // each region search view, so the fragment has two click entry points per search option.
    view = Utils.findRequiredView(source, R.id.search_all, "method 'search_all'");
    boundSearchAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_demacia, "method 'search_demacia'");
    boundSearchDemaciaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_demacia();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_freljord, "method 'search_freljord'");
    boundSearchFreljordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_freljord();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ionia, "method 'search_ionia'");
    boundSearchIoniaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_ionia();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_noxus, "method 'search_noxus'");
    boundSearchNoxusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_noxus();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_piltoverzaun, "method 'search_piltoverzaun'");
    boundSearchPiltoverzaunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_piltoverzaun();
      }
    });
    // Seven plain search views in all, matching the seven _text ones above.
    view = Utils.findRequiredView(source, R.id.search_shadowisles, "method 'search_shadowisles'");
    boundSearchShadowislesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_shadowisles();
      }
    });
    // The reset button's handler, resetSearch, does not follow the id's name; a rename must update
    // the id, the description and the call together.
    view = Utils.findRequiredView(source, R.id.search_reset_btn, "method 'resetSearch'");
    boundSearchResetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetSearch();
      }
    });
  }

  /**
   * Copies target into a local before nulling the field. The rest of the method can still clear
   * the fragment's fields, while a repeat call finds null and throws
   * IllegalStateException("Bindings already cleared.").
   */
  @Override
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other cleanup, so if a later step throws, the binding still counts as
    // cleared and a retry throws instead of clearing twice.
    this.target = null;

    // Nulls every fragment field set in the constructor, so the fragment holds no view references
    // after unbind; fragment code that reads them afterwards gets null.
    target.cardRecyclerView = null;
    target.cardCountText = null;
    target.cardSearchEditText = null;
    target.search_all_text = null;
    target.search_shadowisles_text = null;
    target.search_piltoverzaun_text = null;
    target.search_noxus_text = null;
    target.search_ionia_text = null;
    target.search_freljord_text = null;
    target.search_demacia_text = null;
    // The segmented groups are cleared here like any other field; they had no listener, so nothing
    // else is needed for them.
    target.segmentedCost = null;
    target.segmentedRarity = null;
    target.segmentedType = null;
    target.segmentedRegion = null;
    target.regionAll = null;
    target.regionDemacia = null;
    target.regionFilt = null;
    target.regionFrelourd = null;
    target.regionIonia = null;
    target.regionNoxus = null;
    target.regionShadow = null;
    target.regionBilge = null;
    target.regionShurima = null;
    target.regionTargon = null;
    target.rarityAll = null;
    target.rarityChampion = null;
    target.rarityCommon = null;
    target.rarityEpic = null;
    target.rarityRare = null;
    target.rarityNone = null;
    target.typeAll = null;
    target.typeChampion = null;
    target.typeSpell = null;
    target.typeUnit = null;
    target.costAll = null;
    target.cost0 = null;
    target.cost1 = null;
    target.cost2 = null;
    target.cost3 = null;
    target.cost4 = null;
    target.cost5 = null;
    target.cost6 = null;
    target.cost7 = null;

    ((TextView) boundCardSearchEditTextView).removeTextChangedListener(boundCardSearchEditTextWatcher);
    // Dropping the watcher also drops its captured reference to the fragment.
    boundCardSearchEditTextWatcher = null;
    boundCardSearchEditTextView = null;
    // Each bound view has its click listener set to null before its own reference is dropped. This
    // breaks the chain from view to anonymous listener to fragment, so a view that outlives the
    // fragment no longer holds it.
    boundSearchAllTextView.setOnClickListener(null);
    boundSearchAllTextView = null;
    boundSearchShadowislesTextView.setOnClickListener(null);
    boundSearchShadowislesTextView = null;
    boundSearchPiltoverzaunTextView.setOnClickListener(null);
    boundSearchPiltoverzaunTextView = null;
    boundSearchNoxusTextView.setOnClickListener(null);
    boundSearchNoxusTextView = null;
    boundSearchIoniaTextView.setOnClickListener(null);
    boundSearchIoniaTextView = null;
    boundSearchFreljordTextView.setOnClickListener(null);
    boundSearchFreljordTextView = null;
    boundSearchDemaciaTextView.setOnClickListener(null);
    boundSearchDemaciaTextView = null;
    // Region, rarity, type and cost buttons are cleared the same way, in the order they were
    // bound.
    boundRegionAllView.setOnClickListener(null);
    boundRegionAllView = null;
    boundRegionDemaciaView.setOnClickListener(null);
    boundRegionDemaciaView = null;
    boundRegionFiltView.setOnClickListener(null);
    boundRegionFiltView = null;
    boundRegionFrelourdView.setOnClickListener(null);
    boundRegionFrelourdView = null;
    boundRegionIoniaView.setOnClickListener(null);
    boundRegionIoniaView = null;
    boundRegionNoxusView.setOnClickListener(null);
    boundRegionNoxusView = null;
    boundRegionShadowView.setOnClickListener(null);
    boundRegionShadowView = null;
    boundRegionBilgeView.setOnClickListener(null);
    boundRegionBilgeView = null;
    boundRegionShurimaView.setOnClickListener(null);
    boundRegionShurimaView = null;
    boundRegionTargonView.setOnClickListener(null);
    boundRegionTargonView = null;
    boundRarityAllView.setOnClickListener(null);
    boundRarityAllView = null;
    boundRarityChampionView.setOnClickListener(null);
    boundRarityChampionView = null;
    boundRarityCommonView.setOnClickListener(null);
    boundRarityCommonView = null;
    boundRarityEpicView.setOnClickListener(null);
    boundRarityEpicView = null;
    boundRarityRareView.setOnClickListener(null);
    boundRarityRareView = null;
    boundRarityNoneView.setOnClickListener(null);
    boundRarityNoneView = null;
    boundTypeAllView.setOnClickListener(null);
    boundTypeAllView = null;
    boundTypeChampionView.setOnClickListener(null);
    boundTypeChampionView = null;
    boundTypeSpellView.setOnClickListener(null);
    boundTypeSpellView = null;
    boundTypeUnitView.setOnClickListener(null);
    boundTypeUnitView = null;
    boundCostAllView.setOnClickListener(null);
    boundCostAllView = null;
    boundCost0View.setOnClickListener(null);
    boundCost0View = null;
    boundCost1View.setOnClickListener(null);
    boundCost1View = null;
    boundCost2View.setOnClickListener(null);
    boundCost2View = null;
    boundCost3View.setOnClickListener(null);
    boundCost3View = null;
    boundCost4View.setOnClickListener(null);
    boundCost4View = null;
    boundCost5View.setOnClickListener(null);
    boundCost5View = null;
    boundCost6View.setOnClickListener(null);
    boundCost6View = null;
    boundCost7View.setOnClickListener(null);
    boundCost7View = null;
    // The filter switch, the plain search views and the reset button are cleared here even though
    // the fragment never had fields for them.
    boundFilterSwitchView.setOnClickListener(null);
    boundFilterSwitchView = null;
    boundSearchAllView.setOnClickListener(null);
    boundSearchAllView = null;
    boundSearchDemaciaView.setOnClickListener(null);
    boundSearchDemaciaView = null;
    boundSearchFreljordView.setOnClickListener(null);
    boundSearchFreljordView = null;
    boundSearchIoniaView.setOnClickListener(null);
    boundSearchIoniaView = null;
    boundSearchNoxusView.setOnClickListener(null);
    boundSearchNoxusView = null;
    boundSearchPiltoverzaunView.setOnClickListener(null);
    boundSearchPiltoverzaunView = null;
    boundSearchShadowislesView.setOnClickListener(null);
    boundSearchShadowislesView = null;
    // Last step. After this, every listener added by the constructor has been removed and this
    // object holds no references to views or to the fragment.
    boundSearchResetBtnView.setOnClickListener(null);
    boundSearchResetBtnView = null;
  }
}
