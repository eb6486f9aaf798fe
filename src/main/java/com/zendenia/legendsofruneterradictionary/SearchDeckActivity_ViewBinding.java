/*
 * Connects SearchDeckActivity's annotated fields and click handlers to the views in its layout.
 * The constructor finds each required view under a root view, stores it in the activity's
 * package-private fields, and wires the nine region buttons and the search button to the matching
 * activity methods. It keeps the clicked views so that unbind can later remove their listeners and
 * null both the activity's fields and its own. unbind works only once: a second call throws.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchDeckActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private SearchDeckActivity target;

  /**
   * Region button references kept only so unbind can detach their listeners.
   */
  private View demaciaClickView;
  private View freljordClickView;
  private View ioniaClickView;
  private View noxusClickView;
  private View piltoverzaunClickView;
  private View shadowislesClickView;
  private View bilgeClickView;
  private View targonClickView;
  private View shurimaClickView;

  /**
   * The search button is not stored in the activity. It is only wired to doSearch.
   */
  private View searchButtonClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public SearchDeckActivity_ViewBinding(SearchDeckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is not
   * found under source, and castView throws when the view has the wrong type. The quoted
   * description goes into that error message.
   */
  public SearchDeckActivity_ViewBinding(final SearchDeckActivity target, View source) {
    this.target = target;

    View view;
    target.search_deck_recyclerview = Utils.findRequiredViewAsType(source, R.id.search_deck_recyclerview, "field 'search_deck_recyclerview'", RecyclerView.class);
    target.search_deck_edittext = Utils.findRequiredViewAsType(source, R.id.search_deck_edittext, "field 'search_deck_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_deck_demacia, "field 'search_deck_demacia' and method 'selectDemacia'");
    target.search_deck_demacia = Utils.castView(view, R.id.search_deck_demacia, "field 'search_deck_demacia'", ImageButton.class);
    demaciaClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until a
    // runnable posted to the main looper turns them back on. Rapid double taps therefore call the
    // region toggle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectDemacia();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_deck_freljord, "field 'search_deck_freljord' and method 'selectFreljord'");
    target.search_deck_freljord = Utils.castView(view, R.id.search_deck_freljord, "field 'search_deck_freljord'", ImageButton.class);
    freljordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectFreljord();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_deck_ionia, "field 'search_deck_ionia' and method 'selectIonia'");
    target.search_deck_ionia = Utils.castView(view, R.id.search_deck_ionia, "field 'search_deck_ionia'", ImageButton.class);
    ioniaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectIonia();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_deck_noxus, "field 'search_deck_noxus' and method 'selectNoxus'");
    target.search_deck_noxus = Utils.castView(view, R.id.search_deck_noxus, "field 'search_deck_noxus'", ImageButton.class);
    noxusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectNoxus();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_deck_piltoverzaun, "field 'search_deck_piltoverzaun' and method 'selectPiltoverzaun'");
    target.search_deck_piltoverzaun = Utils.castView(view, R.id.search_deck_piltoverzaun, "field 'search_deck_piltoverzaun'", ImageButton.class);
    piltoverzaunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectPiltoverzaun();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_deck_shadowisles, "field 'search_deck_shadowisles' and method 'selectShadowisles'");
    target.search_deck_shadowisles = Utils.castView(view, R.id.search_deck_shadowisles, "field 'search_deck_shadowisles'", ImageButton.class);
    shadowislesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectShadowisles();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_deck_bilge, "field 'search_deck_bilge' and method 'selectBilgeWater'");
    target.search_deck_bilge = Utils.castView(view, R.id.search_deck_bilge, "field 'search_deck_bilge'", ImageButton.class);
    bilgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectBilgeWater();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_deck_targon, "field 'search_deck_targon' and method 'selectTargon'");
    target.search_deck_targon = Utils.castView(view, R.id.search_deck_targon, "field 'search_deck_targon'", ImageButton.class);
    targonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTargon();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_deck_shurima, "field 'search_deck_shurima' and method 'selectShurima'");
    target.search_deck_shurima = Utils.castView(view, R.id.search_deck_shurima, "field 'search_deck_shurima'", ImageButton.class);
    shurimaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectShurima();
      }
    });
    // Only the click is bound here, because the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.search_deck_search_button, "method 'doSearch'");
    searchButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doSearch();
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches every listener so no click reaches the
   * activity after unbinding.
   */
  @Override
  public void unbind() {
    SearchDeckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_deck_recyclerview = null;
    target.search_deck_edittext = null;
    target.search_deck_demacia = null;
    target.search_deck_freljord = null;
    target.search_deck_ionia = null;
    target.search_deck_noxus = null;
    target.search_deck_piltoverzaun = null;
    target.search_deck_shadowisles = null;
    target.search_deck_bilge = null;
    target.search_deck_targon = null;
    target.search_deck_shurima = null;

    // Each stored click view is non-null at this point, because the constructor assigns all of
    // them or throws.
    demaciaClickView.setOnClickListener(null);
    demaciaClickView = null;
    freljordClickView.setOnClickListener(null);
    freljordClickView = null;
    ioniaClickView.setOnClickListener(null);
    ioniaClickView = null;
    noxusClickView.setOnClickListener(null);
    noxusClickView = null;
    piltoverzaunClickView.setOnClickListener(null);
    piltoverzaunClickView = null;
    shadowislesClickView.setOnClickListener(null);
    shadowislesClickView = null;
    bilgeClickView.setOnClickListener(null);
    bilgeClickView = null;
    targonClickView.setOnClickListener(null);
    targonClickView = null;
    shurimaClickView.setOnClickListener(null);
    shurimaClickView = null;

    searchButtonClickView.setOnClickListener(null);
    searchButtonClickView = null;
  }
}
