/*
 * Acts as the launch screen: it picks a language from the device locale, downloads keyword data
 * and then the full card list for that language, saves both through TinyDB, and moves on to
 * MainActivity. The network chain runs in order: each requestKeywords variant starts its matching
 * requestCardList variant only after its own response succeeds. Meanwhile an app-open ad may be
 * shown. The isAdShown, isAdDismissed and isLoadCompleted flags are shared between the ad callback
 * and the card-list callback, and together they decide which callback opens MainActivity. The
 * launch extras "id" and "type" are passed through to MainActivity.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.KeywordInfo;
import com.zendenia.legendsofruneterradictionary.Helper.AppOpenAdManager;
import com.zendenia.legendsofruneterradictionary.Helper.MyApplication;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private Locale locale;
    /**
     * Stays 0 unless the launching intent carries a string extra "id"; it is forwarded to
     * MainActivity as an int extra.
     */
    private int id = 0;
    AppOpenAdManager appOpenAdManager;
    /**
     * Set from the ad callback. Together with isAdDismissed and isLoadCompleted, it decides when
     * openMainActivity runs. All three start false and are only ever set to true.
     */
    private boolean isAdShown = false;
    private boolean isAdDismissed = false;
    /**
     * Set only after the card list has been stored, never after the keywords alone.
     */
    private boolean isLoadCompleted = false;
    /**
     * Null unless an "id" extra was present, since it is read only inside that branch.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String id_str = extras.getString("id");
            if(id_str != null){
                // The extra arrives as a string and must parse as a decimal integer, or
                // Integer.valueOf throws NumberFormatException; for example "12" becomes 12.
                id = Integer.valueOf(id_str);
                type = extras.getString("type");
            }
        }

        appOpenAdManager = ((MyApplication)getApplication()).getAppOpenAdManager();

        // Takes the first locale in the configuration. lang is the first two characters of its
        // string form, so "pt_BR" gives "pt".
        locale = getResources().getConfiguration().getLocales().get(0);
        String lang = locale.toString().substring(0, 2);
        // Korean needs the exact string "ko_KR", so a plain "ko" locale falls through to English.
        // Portuguese matches any region by its prefix. The unsuffixed API methods serve Korean.
        if (locale.toString().equals("ko_KR")) {
            requestKeywords();
        } else if (lang.equals("pt")) {
            requestKeywords_pt();
        } else {
            requestKeywords_en();
        }

        // Called after the keyword request has been enqueued, so loading and the ad run side by
        // side. The callbacks only record state and, on dismissal, open MainActivity if loading
        // has already finished.
        appOpenAdManager.showAdIfAvailable(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isAdShown = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isAdDismissed = true;

                // If the card list is still loading, the card-list callback opens MainActivity
                // later, because isAdDismissed is now true.
                if (isLoadCompleted)
                    openMainActivity();
                else Log.d(TAG, "Waiting resources to be loaded...");
            }
        });
    }

    /**
     * Fetches cards for the given expansion through the Korean endpoint; requestKeywords calls it
     * with "all". Each variant builds its own Retrofit instance against the same server address.
     */
    public void requestCardList(String expansion) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);
        Call<ArrayList<CardList>> call = api.cardsRequest(expansion);

        call.enqueue(new Callback<ArrayList<CardList>>() {
            @Override
            public void onResponse(Call<ArrayList<CardList>> call, Response<ArrayList<CardList>> response) {
                // An HTTP error only shows a toast. isLoadCompleted stays false and no navigation
                // follows, so the splash stays on screen.
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<CardList> ret;

                ret = response.body(); //array object로 받아진다.
                // All three language variants write to the same key, "cardLists".
                new TinyDB(getApplicationContext()).putListObject("cardLists", (ArrayList) ret);
                isLoadCompleted = true;

                // If an ad was shown, this waits for its dismissal unless that has already
                // happened; if no ad was shown, it opens MainActivity at once. Example: ad shown
                // but not yet dismissed, so this only logs, and onAdDismissedFullScreenContent
                // later sees isLoadCompleted true and navigates.
                if (isAdShown) {
                    if (isAdDismissed)
                        openMainActivity();
                    else Log.d(TAG, "Waiting for ad to be dismissed...");
                } else {
                    openMainActivity();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CardList>> call, Throwable t) {
                // Network or parsing failures also end the chain here, after a log entry and a
                // toast.
                Log.e("Err", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as requestCardList, but through cardsRequest_en. It is reached from
     * requestKeywords_en for every locale that is neither "ko_KR" nor Portuguese.
     */
    public void requestCardList_en(String expansion) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);
        Call<ArrayList<CardList>> call = api.cardsRequest_en(expansion);

        call.enqueue(new Callback<ArrayList<CardList>>() {
            @Override
            public void onResponse(Call<ArrayList<CardList>> call, Response<ArrayList<CardList>> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<CardList> ret;

                ret = response.body(); //array object로 받아진다.
                new TinyDB(getApplicationContext()).putListObject("cardLists", (ArrayList) ret);
                isLoadCompleted = true;

                if (isAdShown) {
                    if (isAdDismissed)
                        openMainActivity();
                    else Log.d(TAG, "Waiting for ad to be dismissed...");
                } else {
                    openMainActivity();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CardList>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow through cardsRequest_pt, reached from requestKeywords_pt.
     */
    public void requestCardList_pt(String expansion) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);
        Call<ArrayList<CardList>> call = api.cardsRequest_pt(expansion);

        call.enqueue(new Callback<ArrayList<CardList>>() {
            @Override
            public void onResponse(Call<ArrayList<CardList>> call, Response<ArrayList<CardList>> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<CardList> ret;

                ret = response.body(); //array object로 받아진다.
                new TinyDB(getApplicationContext()).putListObject("cardLists", (ArrayList) ret);
                isLoadCompleted = true;

                if (isAdShown) {
                    if (isAdDismissed)
                        openMainActivity();
                    else Log.d(TAG, "Waiting for ad to be dismissed...");
                } else {
                    openMainActivity();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CardList>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * First step of the Korean chain: it stores the keywords under "keywordInfos", then requests
     * all cards. A failure here means the card list is never requested.
     */
    public void requestKeywords() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);
        Call<ArrayList<KeywordInfo>> call = api.keywordsRequest();

        call.enqueue(new Callback<ArrayList<KeywordInfo>>() {
            @Override
            public void onResponse(Call<ArrayList<KeywordInfo>> call, Response<ArrayList<KeywordInfo>> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<KeywordInfo> ret;

                ret = response.body(); //array object로 받아진다.
                new TinyDB(getApplicationContext()).putListObject("keywordInfos", (ArrayList) ret);
                // Cards are requested only after the keywords are stored, so isLoadCompleted being
                // true means both lists were saved.
                requestCardList("all");
            }

            @Override
            public void onFailure(Call<ArrayList<KeywordInfo>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * English counterpart of requestKeywords; it chains to requestCardList_en.
     */
    public void requestKeywords_en() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);
        Call<ArrayList<KeywordInfo>> call = api.keywordsRequest_en();

        call.enqueue(new Callback<ArrayList<KeywordInfo>>() {
            @Override
            public void onResponse(Call<ArrayList<KeywordInfo>> call, Response<ArrayList<KeywordInfo>> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<KeywordInfo> ret;

                ret = response.body(); //array object로 받아진다.
                new TinyDB(getApplicationContext()).putListObject("keywordInfos", (ArrayList) ret);
                requestCardList_en("all");
            }

            @Override
            public void onFailure(Call<ArrayList<KeywordInfo>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Portuguese counterpart of requestKeywords; it chains to requestCardList_pt.
     */
    public void requestKeywords_pt() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);
        Call<ArrayList<KeywordInfo>> call = api.keywordsRequest_pt();

        call.enqueue(new Callback<ArrayList<KeywordInfo>>() {
            @Override
            public void onResponse(Call<ArrayList<KeywordInfo>> call, Response<ArrayList<KeywordInfo>> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<KeywordInfo> ret;

                ret = response.body(); //array object로 받아진다.
                new TinyDB(getApplicationContext()).putListObject("keywordInfos", (ArrayList) ret);
                requestCardList_pt("all");
            }

            @Override
            public void onFailure(Call<ArrayList<KeywordInfo>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Passes id (0 by default) and type (possibly null) to MainActivity, then finishes, so Back
     * from MainActivity does not return to the splash.
     */
    private void openMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }
}
