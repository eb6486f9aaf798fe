/*
 * Lists the user's saved decks in a three-column grid and opens an analysis screen for a tapped
 * deck. setDecks rebuilds the list from TinyDB storage, and it is called on view creation, on
 * swipe-to-refresh, on onResume and whenever setUserVisibleHint reports the fragment visible. A
 * tapped tile stays disabled until onActivityResult re-enables it. loadBanner and getAdSize size
 * and load an adaptive banner to the screen width.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendenia.legendsofruneterradictionary.Adapters.LibraryAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.LibraryList;
import com.zendenia.legendsofruneterradictionary.Data.SavedDeck;
import com.zendenia.legendsofruneterradictionary.DeckAnalysisActivity;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class LibraryFragment extends Fragment implements LibraryAdapter.OnLibraryItemSelectedInterface{
    @BindView(R.id.libraryListRecyclerView) RecyclerView libraryListRecyclerView;

    private LibraryAdapter libraryAdapter;

    /**
     * Holds the last tapped tile so onActivityResult can re-enable it.
     */
    private View clickedView;

    public LibraryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);

        ButterKnife.bind(this, view);

        ArrayList<CardList> cardLists = CardListUtil.getCardLists(getContext());
        libraryAdapter = new LibraryAdapter(Glide.with(getContext()), this::onLibraryItemSelected, getContext(), cardLists);

        // The GridLayoutManager with 3 columns is the one installed on the RecyclerView below.
        GridLayoutManager layoutCustomDeckManager = new GridLayoutManager(getActivity(), 3);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        libraryListRecyclerView.setLayoutManager(layoutCustomDeckManager);
        libraryListRecyclerView.setAdapter(libraryAdapter);

        // Runs after the adapter exists, because setDecks writes straight into libraryAdapter.
        setDecks();

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.library_swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // update RecyclerView
                    setDecks();
                    // setDecks reads storage synchronously, so the spinner can be stopped right
                    // after it returns.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        );

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setDecks();
        }
    }

    /**
     * Reads the "savedDecks" list from TinyDB as SavedDeck objects, maps each one to a LibraryList
     * of (name, code) in stored order, and replaces all the adapter's items. No saved decks gives
     * an empty list.
     */
    public void setDecks() {
        ArrayList<SavedDeck> savedDecks;
        TinyDB tinyDB = new TinyDB(getContext());
        savedDecks = (ArrayList) tinyDB.getListObject("savedDecks", SavedDeck.class);

        ArrayList<LibraryList> list = new ArrayList<>();

        for(SavedDeck savedDeck: savedDecks) {
            list.add(new LibraryList(savedDeck.getDeckName(), savedDeck.getDeckCode()));
        }

        libraryAdapter.setItems(list);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("onresume", "library");
        setDecks();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLibraryItemSelected(View clickedView, int position, String deckCode, String deckName) {
        this.clickedView = clickedView;
        // Disabling the tile blocks a second tap from starting the activity twice before it
        // returns.
        clickedView.setEnabled(false);
        Intent intent = new Intent(getContext(), DeckAnalysisActivity.class);
        intent.putExtra("deckCode", deckCode);
        intent.putExtra("deckName", deckName);
        intent.putExtra("position", position);
        // The deck code, name and list position go to DeckAnalysisActivity under request code
        // 1008.
        startActivityForResult(intent, 1008);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the tile for any returning request code or result. The null check covers
        // results that arrive before any tap.
        if(clickedView != null) {
            clickedView.setEnabled(true);
        }
    }

    /**
     * Creates a new AdView and replaces anything already in the container with it. The ad size is
     * set before loadAd is called.
     */
    private void loadBanner() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.bannerAd_library));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp, because the adaptive banner size takes dp.
        // For example, 1080 px at density 2.625 gives 411.43, which the cast truncates to 411.
        int adWidth = (int) (widthPixels / density);

        // Return the optimal size depends on the orientation (landscape or portrait).
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    /**
     * Used only by loadBanner.
     */
    private FrameLayout adContainerView;
    private AdView adView;
}
