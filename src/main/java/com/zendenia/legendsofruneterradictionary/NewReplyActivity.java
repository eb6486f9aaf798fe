/*
 * Shows one reply with its nested replies and lets the signed-in user post a second-level reply
 * under it. onCreate reads the reply id from the launching intent, sets up the list and calls
 * requestReReply. That request's response fills the adapter and stores the first returned item as
 * parentReplyData. The post button builds a ReplyData from that parent and the stored user details
 * and passes it to insertReply, which on success returns result code 1002 with a "refresh" extra
 * and closes the screen. Both requests pick the Korean or the English endpoint from the device's
 * first locale.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zendenia.legendsofruneterradictionary.Adapters.ReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Data.ReplyData;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is registered with ReplyAdapter as the handler for delete, nested-reply and user
 * taps. All three handlers are empty, so those taps have no effect on this screen.
 */
public class NewReplyActivity extends AppCompatActivity implements ReplyAdapter.OnReReplyInsertInterface , ReplyAdapter.OnReplyDeleteInterface ,  ReplyAdapter.OnUserProfileInterface {

    @BindView(R.id.new_reply_recyclerview) RecyclerView new_reply_recyclerview ;
    @BindView(R.id.new_reply_reply_edittext)   EditText new_reply_reply_edittext;
    @BindView(R.id.new_reply_reply_button) Button new_reply_reply_button ;


    private ReplyAdapter replyAdapter;
    /**
     * Id of the reply being answered, from the "id" intent extra. It is 0 when the extra is
     * absent.
     */
    private Integer reply_id;
    private InputMethodManager imm;
    /**
     * Stays null until requestReReply receives a non-empty list. While it is null, tapping post
     * with non-empty text does nothing.
     */
    private ReplyData parentReplyData;
    /**
     * Empty text only shows a toast. The button is disabled before sending and is re-enabled only
     * by insertReply's failure paths, so repeated taps cannot post twice while a request is
     * pending.
     */
    @OnClick(R.id.new_reply_reply_button) void insertReplyButton(){
        String reply = new_reply_reply_edittext.getText().toString();
        if(reply.isEmpty())Toast.makeText(this, "답글을 입력해주세요.", Toast.LENGTH_LONG).show();
        else if(parentReplyData != null){
            new_reply_reply_button.setEnabled(false);
            ReplyData data = new ReplyData();
            data.setDeckId(parentReplyData.getDeckId());
            data.setParent(parentReplyData.getId());
            // Depth 2 marks the new item as a reply to a reply. Deck id and parent id are copied
            // from the loaded parent so the new reply belongs to the same deck and thread.
            data.setDepth(2);
            data.setReply(reply);
            // User id, name and image come from the values SaveSharedPreference has stored for the
            // signed-in user.
            data.setUserId(SaveSharedPreference.getUserId(NewReplyActivity.this));
            data.setUserName(SaveSharedPreference.getUserName(NewReplyActivity.this));
            data.setUserImg(SaveSharedPreference.getImg(NewReplyActivity.this));
            insertReply(data);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reply);
        ButterKnife.bind(this);
        // Kept so the keyboard can be hidden after a successful post.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setTitle(getString(R.string.re_reply));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        reply_id = getIntent().getIntExtra("id",0);
        replyAdapter = new ReplyAdapter(Glide.with(this) , this , this,this,SaveSharedPreference.getUserId(this) ,  this);
        // One span in vertical orientation makes the staggered grid lay items out as a plain
        // vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        new_reply_recyclerview.setLayoutManager(staggeredGridLayoutManager);
        new_reply_recyclerview.setAdapter(replyAdapter);
        // The request starts after the adapter is attached, so its callback can fill the list
        // directly.
        requestReReply(reply_id);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen without calling setResult, so the caller gets the
            // default canceled result rather than 1002.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Builds a new Retrofit client on each call. The locale string is compared exactly, so "ko_KR"
     * uses the Korean endpoint and any other value, including plain "ko", uses the _en endpoint. A
     * null or empty body leaves the list and parentReplyData unchanged, and a network failure is
     * only logged.
     */
    private void requestReReply(Integer id){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        String lang = getResources().getConfiguration().getLocales().get(0).toString();
        if(lang.equals("ko_KR")) {
            service.replyByReplyRequest(id).enqueue(new Callback<ArrayList<ReplyData>>() {
                @Override
                public void onResponse(Call<ArrayList<ReplyData>> call, Response<ArrayList<ReplyData>> response) {
                    ArrayList<ReplyData> replyData = response.body();
                    if(replyData == null || replyData.isEmpty()) return;
                    // The first item is treated as the parent reply, and the post button depends
                    // on it.
                    parentReplyData = replyData.get(0);
                    replyAdapter.setItems(replyData);
                }

                @Override
                public void onFailure(Call<ArrayList<ReplyData>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
        else {
            service.replyByReplyRequest_en(id).enqueue(new Callback<ArrayList<ReplyData>>() {
                @Override
                public void onResponse(Call<ArrayList<ReplyData>> call, Response<ArrayList<ReplyData>> response) {
                    ArrayList<ReplyData> replyData = response.body();
                    if(replyData == null || replyData.isEmpty()) return;
                    parentReplyData = replyData.get(0);
                    replyAdapter.setItems(replyData);
                }

                @Override
                public void onFailure(Call<ArrayList<ReplyData>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
    }
    /**
     * Posts data using the same exact locale check as requestReReply to choose the endpoint. A
     * non-success HTTP status or a network failure re-enables the button so the user can retry.
     */
    private  void insertReply(ReplyData data){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        String lang = getResources().getConfiguration().getLocales().get(0).toString();
        if(lang.equals("ko_KR")) {
            service.insertReReply(data).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(!response.isSuccessful()) {
                        new_reply_reply_button.setEnabled(true);
                        return;
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_insert_toast), Toast.LENGTH_LONG).show();
                    // Clearing focus and hiding the keyboard through the edit text's window token
                    // closes the soft keyboard before the activity finishes.
                    new_reply_reply_edittext.setText(""); new_reply_reply_edittext.clearFocus(); imm.hideSoftInputFromWindow(new_reply_reply_edittext.getWindowToken(), 0);
                    new_reply_reply_edittext.setEnabled(true);
                    Intent intent = new Intent();
                    intent.putExtra("refresh", "ok");
                    // The caller receives code 1002 and refresh=ok only after the server accepted
                    // the reply.
                    setResult(1002, intent);
                    finish();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                    new_reply_reply_button.setEnabled(true);
                }
            });
        }
        else {

            // Same handling as the Korean branch, sent to the _en endpoint.
            service.insertReReply_en(data).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(!response.isSuccessful()) {
                        new_reply_reply_button.setEnabled(true);
                        return;
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_insert_toast), Toast.LENGTH_LONG).show();
                    new_reply_reply_edittext.setText(""); new_reply_reply_edittext.clearFocus(); imm.hideSoftInputFromWindow(new_reply_reply_edittext.getWindowToken(), 0);
                    new_reply_reply_edittext.setEnabled(true);
                    Intent intent = new Intent();
                    intent.putExtra("refresh", "ok");
                    setResult(1002, intent);
                    finish();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                    new_reply_reply_button.setEnabled(true);
                }
            });
        }
    }
    @Override
    public void onDeleteReplySelected(View view, int position, Integer id) {

    }
    @Override
    public void onInsertReplySelected(View view, int position, Integer id) {

    }
    @Override
    public void onUserSelected(View view, int position, String id) {

    }
}
