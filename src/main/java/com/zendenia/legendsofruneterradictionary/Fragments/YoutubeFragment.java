/*
 * Shows a single-column list of YouTube entries. onCreateView inflates the layout, attaches a
 * staggered grid manager with one vertical span and the adapter that is created with the fragment,
 * and then calls requestYoutubeList. That method builds a Retrofit client for the server address
 * with Gson conversion and creates the APIService proxy.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.zendenia.legendsofruneterradictionary.APIService;
import com.zendenia.legendsofruneterradictionary.Adapters.YoutubeAdapter;
import com.zendenia.legendsofruneterradictionary.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YoutubeFragment extends Fragment {
    /**
     * Created once for each fragment instance, so it outlives view recreation and is attached
     * again each time onCreateView runs.
     */
    private YoutubeAdapter adapter = new YoutubeAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_youtube, container, false);
        ButterKnife.bind(this, rootView);

        // Looked up directly by id, since the fragment has no bound field for it.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.youtubeRecyclerView);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        requestYoutubeList();

        return rootView;
    }

    public void requestYoutubeList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)   // 레트로핏 서버 URL 설정
                .addConverterFactory(GsonConverterFactory.create())  // json 파싱 라이브러리 설정
                .build();

        APIService service = retrofit.create(APIService.class);
    }
}
