/*
 * Shows one board post with its replies and lets the user like it, reply to it, delete their own
 * post or replies, and open the image viewer or user profiles. onCreate binds the views, builds
 * the reply list and loads an interstitial ad. onCreateOptionsMenu then reads the post id from the
 * intent and starts the post and reply fetches. Their callbacks fill the shared bbsData and
 * bbsReplyDatas fields and redraw the views. Each write is an asynchronous Retrofit call whose
 * success handler re-fetches the post, and the list for replies, so shown counts come from the
 * server; actions needing a user show a login prompt when the stored user id is empty.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zendenia.legendsofruneterradictionary.Adapters.BbsReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Data.BbsData;
import com.zendenia.legendsofruneterradictionary.Data.BbsLikeData;
import com.zendenia.legendsofruneterradictionary.Data.BbsReplyData;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BbsDetailActivity extends AppCompatActivity implements
        BbsReplyAdapter.OnReplyDeleteInterface,
BbsReplyAdapter.OnReReplyInsertInterface,
BbsReplyAdapter.OnUserProfileInterface {
    /**
     * Holds the last post body received from the server. It stays null until the first successful
     * requestBbs response, which is why the click handlers return early while it is null.
     */
    private BbsData bbsData;
    /**
     * Glide manager tied to this activity, reused by setBbs for the avatar and the attached image.
     */
    private RequestManager glide;
    @BindView(R.id.bbs_detail_user_img) ImageView bbs_detail_user_img;
    @BindView(R.id.bbs_detail_user_id) TextView bbs_detail_user_id;
    @BindView(R.id.bbs_detail_content) TextView bbs_detail_content;
    @BindView(R.id.bbs_detail_img)  ImageView bbs_detail_img;
    @BindView(R.id.bbs_detail_like_cnt) TextView bbs_detail_like_cnt;
    @BindView(R.id.bbs_detail_reply_cnt) TextView bbs_detail_reply_cnt;
    @BindView(R.id.bbs_detail_more_image) ImageView bbs_detail_more_image;
    @BindView(R.id.bbs_detail_reply_button) Button bbs_detail_reply_button;
    @BindView(R.id.bbs_detail_create_dt) TextView bbs_detail_create_dt;
    @BindView(R.id.bbs_reply_more) TextView bbs_reply_more;
    @BindView(R.id.bbs_detail_reply_edittext) EditText bbs_detail_reply_edittext;
    @BindView(R.id.bbs_detail_reply_recyclerview) RecyclerView bbs_detail_reply_recyclerview;

    /**
     * Kept from onCreateOptionsMenu so the requestBbs callback can later reveal the delete item
     * for the post's author.
     */
    private Menu menuList;
    /**
     * Post id read from the launching intent; it falls back to 0 when the "id" extra is missing,
     * and onActivityResult reuses it to reload.
     */
    private Integer id;
    /**
     * Whether the current user has liked the post, as last reported by requestLoadLike or set by a
     * successful like or unlike. doLike uses it to choose between insert and delete.
     */
    private boolean isLike = false;

    private InterstitialAd mInterstitialAd;

    private InputMethodManager imm;

    /**
     * Reply list shared with the adapter; requestReply replaces this reference with each response
     * list and passes it to the adapter.
     */
    private ArrayList<BbsReplyData> bbsReplyDatas = new ArrayList<>();
    private BbsReplyAdapter bbsReplyAdapter;

    @OnClick(R.id.bbs_detail_img)
    void openImage() {
        // Passes the post's image URL and a fixed label to ImageviewerActivity.
        String imgURL = bbsData.getImgURL();

        Intent intent = new Intent(this, ImageviewerActivity.class);

        intent.putExtra("imgURL", imgURL);
        intent.putExtra("cardName", "확대보기");

        startActivity(intent);
    }

    @OnClick(R.id.bbs_detail_user_img)
    void openUserProfile() {
        if(bbsData == null) {
            return;
        }

        // Profile pages open only when the first configured locale is exactly "ko_KR"; under any
        // other locale the tap does nothing.
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            Intent intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("user_id", bbsData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.bbs_detail_user_id)
    void openUserProfile2() {
        if(bbsData == null) {
            return;
        }

        // Same locale rule and target as openUserProfile, so tapping the name and tapping the
        // avatar behave alike.
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            Intent intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("user_id", bbsData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.bbs_detail_reply_button)
    void insertReply() {
        if(bbsData == null) {
            return;
        }

        String userId = SaveSharedPreference.getUserId(this);

        // An empty stored user id means nobody is logged in, so the login prompt is shown and
        // nothing is sent.
        if(userId.equals("")) {
            loginPopup();
        } else {
            // The text is filtered through the emoji remover first, so a reply made only of
            // filtered characters becomes empty and is rejected by the check below.
            String reply = remove_Emojis_For_Devices_API_24_Onwards(bbs_detail_reply_edittext.getText().toString());

            if(reply.isEmpty()) {
                Toast.makeText(this, getString(R.string.bbs_insert_require), Toast.LENGTH_LONG).show();
            } else {
                // The button stays disabled until insertBbsReply's callback re-enables it on
                // success, error status or failure. This keeps a second tap from posting the same
                // reply while the call is pending.
                bbs_detail_reply_button.setEnabled(false);

                BbsReplyData bbsReplyData = new BbsReplyData();
                bbsReplyData.setBbsId(bbsData.getId());
                bbsReplyData.setReply(reply);
                bbsReplyData.setUserId(userId);

                insertBbsReply(bbsReplyData);
            }
        }
    }

    /**
     * Builds the result one character at a time, dropping every char whose Unicode script is
     * UNKNOWN. Because it tests single UTF-16 chars, each half of a surrogate pair is checked
     * separately; for example "hi" plus an emoji stored as two surrogate chars gives "hi" when
     * both halves map to UNKNOWN.
     */
    public String remove_Emojis_For_Devices_API_24_Onwards(String input_text){
        List<Character> characterList = new ArrayList<>();
        String output_text = "";
        int android_version = Build.VERSION.SDK_INT;
        // The filtering runs only when SDK_INT is above 23; otherwise output_text is returned as
        // initialised.
        if (android_version > 23) {
            for (int i = 0; i < input_text.length(); i++) {
                // The script enum is turned into its name by string concatenation and compared
                // with "UNKNOWN"; chars that match are left out by the empty branch.
                if((Character.UnicodeScript.of(input_text.charAt(i))+"").equals("UNKNOWN")){
                }else{
                    characterList.add(input_text.charAt(i));
                }
            }
            for (int i = 0; i < characterList.size(); i++) {
                output_text = output_text+characterList.get(i);
            }
        }

        return output_text;
    }

    /**
     * The like card toggles: a logged-in user with isLike set sends a delete, otherwise an insert.
     * Without a login it shows the prompt instead.
     */
    @OnClick(R.id.bbs_detail_like_cardview)
    void doLike() {
        if(bbsData == null) {
            return;
        }

        String userId = SaveSharedPreference.getUserId(this);

        if(userId.equals("")) {
            loginPopup();
        } else {
            // isLike comes from requestLoadLike, so its value depends on that call having
            // completed after the post loaded.
            if(isLike) {
                deleteLike();
            } else {
                insertLike();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_detail);

        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Views must be bound before the adapter and layout manager are attached to the
        // RecyclerView below.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ad is loaded here but shown only from onBackPressed, and only if loading has
        // finished by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        String title = getString(R.string.app_name) + " " + getString(R.string.top_title2);
        setTitle(title);

        glide = Glide.with(this);

        // The activity is passed several times as context and as each of the adapter's listener
        // interfaces. The current user id is handed in too, so the adapter can tell which replies
        // belong to this user.
        bbsReplyAdapter = new BbsReplyAdapter(Glide.with(this), this, this, this, SaveSharedPreference.getUserId(this), this);
        bbsReplyAdapter.setItems(bbsReplyDatas);

        // One span in vertical orientation lays the replies out as a single column list.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        bbs_detail_reply_recyclerview.setLayoutManager(layoutManager);
        bbs_detail_reply_recyclerview.setAdapter(bbsReplyAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu reference is stored before the fetches start so their callbacks can change item
        // visibility.
        menuList = menu;

        getMenuInflater().inflate(R.menu.deck_detail_menu, menu);
        // The done item from the shared deck detail menu is never used here, so it is hidden
        // straight away.
        menuList.findItem(R.id.deck_detail_done).setVisible(false);

        Intent intent = getIntent();

        id = intent.getIntExtra("id", 0);

        // Data is requested here rather than in onCreate, so menuList is already set when
        // requestBbs's callback shows the delete item for the author.
        requestBbs(id);
        requestReply(id);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The stored view count is read and written back unchanged. The interstitial shows when
        // count % 7 equals 3, for example at 3, 10 or 17, and only if the ad has finished loading.
        int viewCount = SaveSharedPreference.getViewCount(this);

        SaveSharedPreference.setViewCount(this, viewCount);

        if(viewCount % 7 == 3) {
            if(mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The like menu item shares doLike with the like card, so both follow the same login
            // and toggle rules.
            case R.id.deck_detail_like:
                doLike();
                return true;
            case R.id.deck_detail_delete:
                // Deleting the post needs confirmation; only the positive button calls deleteBbs,
                // and the negative button just closes the dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog);
                alert.setTitle(getString(R.string.deck_bbs_title));
                alert.setMessage(getString(R.string.deck_bbs_message));

                alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteBbs();
                    }
                });

                alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alert.show();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void requestBbs(Integer id) {
        // Each request builds its own Retrofit instance against the server base address with Gson
        // conversion, as every network method in this class does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<BbsData> call = service.bbsDetailRequest(id);

        call.enqueue(new Callback<BbsData>() {
            @Override
            public void onResponse(Call<BbsData> call, Response<BbsData> response) {
                // A non-success HTTP status is dropped silently; bbsData and the views keep their
                // previous state.
                if(!response.isSuccessful()) {
                    return;
                }

                bbsData = response.body();

                // The like state is loaded after bbsData is set because requestLoadLike reads the
                // post id from that field.
                setBbs(bbsData);
                requestLoadLike();

                // The delete item is made visible when the logged-in user id equals the post's
                // author id; nothing here hides it again.
                if(SaveSharedPreference.getUserId(getApplicationContext()).equals(bbsData.getUserId())){
                    menuList.findItem(R.id.deck_detail_delete).setVisible(true);
                }
            }

            @Override
            public void onFailure(Call<BbsData> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void setBbs(BbsData bbsData) {
        // Text fields are set before the isFinishing check. Only the Glide loads and the date and
        // image updates below are skipped for a finishing activity.
        bbs_detail_content.setText(bbsData.getContent());
        bbs_detail_user_id.setText(bbsData.getName());
        bbs_detail_like_cnt.setText(String.valueOf(bbsData.getLikeCnt()));
        bbs_detail_reply_cnt.setText("댓글: " + bbsData.getReplyCnt() + "개");

        if(isFinishing()) {
            return;
        }

        // The avatar is circle-cropped and sized to 150 by 150 pixels with a cross-fade.
        glide.load(bbsData.getImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().circleCrop())
                .override(150, 150)
                .into(bbs_detail_user_img);

        // date starts as the current time, so if the server string cannot be parsed the relative
        // time is computed from now.
        Date date = new Date();
        String strCurrentDate = bbsData.getCreateDt();
        // The pattern treats the trailing Z as a literal. The time zone is therefore forced to UTC
        // separately so the parsed instant is correct before it is shown relative to the device
        // clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
        // server time is UTC
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            date = format.parse(strCurrentDate);

            // The Calendar round trip sets and reads back the same instant, leaving date as
            // parsed.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            date = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // PrettyTime turns the instant into a Korean relative phrase measured from the current
        // time.
        PrettyTime pt = new PrettyTime(new Locale("ko"));
        String resultDate = pt.format(date);

        bbs_detail_create_dt.setText(resultDate);

        // A null image URL hides the image view entirely, and a non-null one makes it visible
        // again. This matters because setBbs runs again after every re-fetch.
        if(bbsData.getImgURL() == null) {
            bbs_detail_img.setVisibility(View.GONE);
        } else {
            bbs_detail_img.setVisibility(View.VISIBLE);
            glide.load(bbsData.getImgURL())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(bbs_detail_img);
        }
    }

    private void deleteBbs() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        // The whole post object is sent as the delete request body.
        Call<ResponseBody> call = service.deleteBbs(bbsData);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(!response.isSuccessful()) {
                    return;
                }

                // On success the caller receives result code 1001 with refresh set to "ok" before
                // this activity closes, so the list it came from can reload.
                Toast.makeText(getApplicationContext(), getString(R.string.bbs_delete_toast), Toast.LENGTH_LONG).show();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("refresh", "ok");
                setResult(1001, returnIntent);
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void requestReply(Integer id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<ArrayList<BbsReplyData>> call = service.bbsReplyRequest(id);

        call.enqueue(new Callback<ArrayList<BbsReplyData>>() {
            @Override
            public void onResponse(Call<ArrayList<BbsReplyData>> call, Response<ArrayList<BbsReplyData>> response) {
                if(!response.isSuccessful()) {
                    return;
                }

                // The field is replaced by the new response list, so the adapter and this activity
                // keep working on the same list.
                bbsReplyDatas = response.body();

                // With no replies the placeholder image and text are shown; any reply hides them.
                if(bbsReplyDatas.size() == 0) {
                    bbs_detail_more_image.setVisibility(View.VISIBLE);
                    bbs_reply_more.setVisibility(View.VISIBLE);
                } else {
                    bbs_detail_more_image.setVisibility(View.GONE);
                    bbs_reply_more.setVisibility(View.GONE);
                }

                bbsReplyAdapter.setItems(bbsReplyDatas);
            }

            @Override
            public void onFailure(Call<ArrayList<BbsReplyData>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void insertBbsReply(BbsReplyData bbsReplyData) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        // The reply body carries the post id, the filtered text and the user id set in
        // insertReply.
        Call<ResponseBody> call = service.insertBbsReply(bbsReplyData);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The button is re-enabled on an error status so the user can retry; the text is
                // kept in the box.
                if(!response.isSuccessful()) {
                    bbs_detail_reply_button.setEnabled(true);
                    return;
                }

                // Both the list and the post are reloaded, the post so its reply count label
                // updates.
                requestReply(bbsData.getId());
                requestBbs(bbsData.getId());

                Toast.makeText(getApplicationContext(), getString(R.string.reply_insert_toast), Toast.LENGTH_LONG).show();
                // The input is cleared, unfocused and the keyboard hidden only after a successful
                // post.
                bbs_detail_reply_edittext.setText("");
                bbs_detail_reply_edittext.clearFocus();
                imm.hideSoftInputFromWindow(bbs_detail_reply_edittext.getWindowToken(),0);

                bbs_detail_reply_button.setEnabled(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
                bbs_detail_reply_button.setEnabled(true);
            }
        });
    }

    private void deleteReply(BbsReplyData bbsReplyData) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<ResponseBody> call = service.deleteBbsReply(bbsReplyData);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(!response.isSuccessful()) {
                    return;
                }

                // A successful delete reloads the list and the post, so the removed reply and the
                // lower count appear together.
                requestReply(bbsData.getId());
                requestBbs(bbsData.getId());

                Toast.makeText(getApplicationContext(), getString(R.string.reply_delete_toast), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void requestLoadLike() {
        // The like lookup pairs the post id with the stored user id, so it needs bbsData already
        // set.
        BbsLikeData bbsLikeData = new BbsLikeData(bbsData.getId(), SaveSharedPreference.getUserId(this));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<ResponseBody> call = service.loadBbsLike(bbsLikeData);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(!response.isSuccessful()) {
                    return;
                }

                // The body is read as plain text; exactly "true" marks the post as liked, and any
                // other text clears the flag. If the read throws, isLike keeps its old value.
                String isLoaded = null;
                try {
                    isLoaded = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                if("true".equals(isLoaded)) {
                    isLike = true;
                } else {
                    isLike = false;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void insertLike() {
        BbsLikeData bbsLikeData = new BbsLikeData(bbsData.getId(), SaveSharedPreference.getUserId(this));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<ResponseBody> call = service.insertBbsLike(bbsLikeData);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(!response.isSuccessful()) {
                    return;
                }

                // The flag is set from this call's success, and the requestBbs that follows
                // refreshes the like count. Its own requestLoadLike then re-reads the flag from
                // the server.
                isLike = true;
                requestBbs(bbsData.getId());

                Toast.makeText(getApplicationContext(), getString(R.string.like_insert), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void deleteLike() {
        BbsLikeData bbsLikeData = new BbsLikeData(bbsData.getId(), SaveSharedPreference.getUserId(this));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<ResponseBody> call = service.deleteBbsLike(bbsLikeData);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(!response.isSuccessful()) {
                    return;
                }

                // Mirror of insertLike: the flag is cleared and the post re-fetched, so the count
                // and flag come back from the server.
                isLike = false;
                requestBbs(bbsData.getId());

                Toast.makeText(getApplicationContext(), getString(R.string.like_delete), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onDeleteReplySelected(View v, int position, Integer id) {
        if(bbsData == null) {
            return;
        }

        // Confirmation is asked first; the reply to delete is taken from the adapter's items at
        // the position captured when the dialog was built, and the id argument is not used.
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog);
        alert.setTitle(getString(R.string.reply_delete_dialog_title));
        alert.setMessage(getString(R.string.reply_delete_dialog_message));

        alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                BbsReplyData bbsReplyData = bbsReplyAdapter.items.get(position);
                deleteReply(bbsReplyData);
            }
        });

        alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alert.show();
    }

    private void loginPopup() {
        // Shared prompt for actions that need a login: the negative button only closes it, and the
        // positive one opens LoginActivity and then closes it.
        new CFAlertDialog.Builder(this)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle(getString(R.string.login_popup_title))
                .setMessage(getString(R.string.login_popup_message))
                .addButton(getString(R.string.no), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                .addButton(getString(R.string.login_popup_login), -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                        (dialog, which) -> {
                            startActivity(new Intent(this, LoginActivity.class));
                            dialog.dismiss();
                        }
                )
                .show();
    }

    @Override
    public void onInsertReplySelected(View v, int position, Integer replyId) {
        // Replying to a reply needs a login; the reply id is sent to NewBbsReplyActivity under
        // "id", with request code 1002.
        if(SaveSharedPreference.getUserId(this).equals("")) {
            loginPopup();
        } else {
            Intent intent = new Intent(this, NewBbsReplyActivity.class);
            intent.putExtra("id", replyId);
            startActivityForResult(intent, 1002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that carries data with refresh set to "ok" reloads the post and replies for
        // the stored id, whatever the request code.
        if(data != null) {
            if(data.getStringExtra("refresh").equals("ok")) {
                requestBbs(id);
                requestReply(id);
            }
        }
    }

    @Override
    public void onUserSelected(View v, int position, String userId) {
        // Reply authors follow the same locale rule as the post author: profiles open only under
        // "ko_KR".
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            Intent intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("user_id", userId);
            startActivity(intent);
        }
    }
}
