/*
 * Shows one board reply with the replies under it, and posts a new reply beneath it. onCreate
 * binds the views, sets up the list and calls requestReReply with the "id" extra. The answer fills
 * the adapter and keeps the first row as parentReplyData. A tap on the send button builds a
 * depth-2 reply from that parent, and insertReply posts it. Success sets result 1002 with
 * "refresh" = "ok" and closes the screen; failure turns the button back on. The send handler reads
 * parentReplyData, so the thread's answer must arrive before a reply can be built.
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
import com.zendenia.legendsofruneterradictionary.Adapters.BbsReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Data.BbsReplyData;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewBbsReplyActivity extends AppCompatActivity implements BbsReplyAdapter.OnReReplyInsertInterface , BbsReplyAdapter.OnReplyDeleteInterface ,  BbsReplyAdapter.OnUserProfileInterface {

    @BindView(R.id.new_bbs_reply_recyclerview) RecyclerView new_bbs_reply_recyclerview ;
    @BindView(R.id.new_bbs_reply_edittext)   EditText new_bbs_reply_edittext;
    @BindView(R.id.new_bbs_reply_button) Button new_bbs_reply_button ;


    private BbsReplyAdapter bbsReplyAdapter;
    /**
     * Id of the reply being answered, taken from the launching intent; it is 0 when the extra is
     * absent.
     */
    private Integer reply_id;
    private InputMethodManager imm;
    /**
     * Set only in requestReReply's answer. insertReplyButton copies this reply's post id and its
     * own id into the new reply.
     */
    private BbsReplyData parentReplyData;
    /**
     * Empty text is refused with a toast and nothing is sent. Otherwise the button is disabled
     * before the request, so a second tap cannot post the same reply twice. insertReply's failure
     * path turns the button back on, and success closes the screen.
     */
    @OnClick(R.id.new_bbs_reply_button) void insertReplyButton(){
        String reply = new_bbs_reply_edittext.getText().toString();
        if(reply.isEmpty())Toast.makeText(this, getString(R.string.bbs_insert_require), Toast.LENGTH_LONG).show();
        else{
            new_bbs_reply_button.setEnabled(false);
            BbsReplyData data = new BbsReplyData();
            data.setBbsId(parentReplyData.getBbsId());
            data.setParent(parentReplyData.getId());
            // Depth 2 marks the reply as an answer to another reply. Together with setParent, this
            // is what places it under the parent in the thread.
            data.setDepth(2);
            data.setReply(reply);
            data.setUserId(SaveSharedPreference.getUserId(NewBbsReplyActivity.this));
            insertReply(data);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bbs_reply);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setTitle(getString(R.string.re_reply));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        reply_id = getIntent().getIntExtra("id",0);
        bbsReplyAdapter = new BbsReplyAdapter(Glide.with(this) , this , this,this,SaveSharedPreference.getUserId(this) ,  this);
        // One span in a vertical staggered grid gives a single-column list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        new_bbs_reply_recyclerview.setLayoutManager(staggeredGridLayoutManager);
        new_bbs_reply_recyclerview.setAdapter(bbsReplyAdapter);
        requestReReply(reply_id);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void requestReReply(Integer id){
        // Retrofit is built on each call, so the base URL is read from APIService.Address.server
        // at that moment. A test that reassigns that field before opening the screen is picked up
        // here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        service.bbsReplyByReplyRequest(id).enqueue(new Callback<ArrayList<BbsReplyData>>() {
            @Override
            public void onResponse(Call<ArrayList<BbsReplyData>> call, Response<ArrayList<BbsReplyData>> response) {
                ArrayList<BbsReplyData> replyData = response.body();
                // The first row is the reply being answered, the rest are the replies under it.
                parentReplyData = replyData.get(0);
                // The whole list goes to the adapter, parent row included, so the reply being
                // answered shows at the top of the thread.
                bbsReplyAdapter.setItems(replyData);
            }

            @Override
            public void onFailure(Call<ArrayList<BbsReplyData>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }
    private  void insertReply(BbsReplyData data){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        service.insertBbsReReply(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Toast.makeText(getApplicationContext(), getString(R.string.reply_insert_toast), Toast.LENGTH_LONG).show();
                // The keyboard is closed through the edit box's window token before finish()
                // removes that window.
                new_bbs_reply_edittext.setText(""); new_bbs_reply_edittext.clearFocus(); imm.hideSoftInputFromWindow(new_bbs_reply_edittext.getWindowToken(), 0);
                Intent intent = new Intent();
                intent.putExtra("refresh", "ok");
                // Result code 1002 and the "refresh" extra go back to the screen that started this
                // one. The board test hands them to the post's detail screen, which then shows the
                // new reply.
                setResult(1002, intent);
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
                new_bbs_reply_button.setEnabled(true);
            }
        });
    }
    /**
     * The adapter takes this activity as its listener for deletes, re-replies and profile taps. On
     * this screen the three callbacks have empty bodies, so such taps do nothing.
     */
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
