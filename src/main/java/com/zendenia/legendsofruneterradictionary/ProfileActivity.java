/*
 * Lets the signed-in user change their nickname and profile photo, or sign out. onCreate loads the
 * stored Users record into the name field and the circular avatar, and builds a Google sign-in
 * client. Tapping the avatar opens an image picker. onActivityResult sends the picked image to a
 * square crop, and handleCrop then previews the result, compresses it and uploads it if it is no
 * larger than about 1 MB. The update button sends the edited name. Each successful server change
 * is saved through SaveSharedPreference using the shared users field.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.zendenia.legendsofruneterradictionary.Data.Users;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;
import com.soundcloud.android.crop.Crop;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileActivity extends AppCompatActivity {
    @BindView(R.id.login_imageView_img) ImageView login_imageView_img ;
    @BindView(R.id.login_editText_name) EditText login_editText_name ;
    /**
     * Uri of the most recent successful crop.
     */
    private Uri imgUri;
    private static final int RC_SIGN_IN = 9001;
    private FirebaseAuth mAuth = null;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Loaded once in onCreate. Both the name update and the photo update change this same object
     * and then save it.
     */
    private Users users;
    @OnClick(R.id.login_imageView_img) void openGallery() {
        Crop.pickImage(this);
    }
    /**
     * The name is set on users before the request is sent. If the request fails, the new name
     * stays in memory but is not saved to preferences.
     */
    @OnClick(R.id.user_update_btn) void updateButton() {
        if(login_editText_name.getText().toString().isEmpty()){
            Toast.makeText(this,getString(R.string.profile_nickname_insert),Toast.LENGTH_LONG).show();
        }else{
            users.setName(login_editText_name.getText().toString());
            updateUser(users);
         }

    }
    /**
     * onComplete runs whether or not the sign-out task succeeded, so the stored user is cleared
     * and the screen closes in both cases.
     */
    @OnClick(R.id.user_logout_btn) void logoutButton() {
        mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
              Toast.makeText(getApplicationContext(),getString(R.string.profile_logout),Toast.LENGTH_LONG).show();
              SaveSharedPreference.clearUser(getApplicationContext());
              finish();
            }
        });
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        users  =  SaveSharedPreference.getUser(getApplicationContext());
        login_editText_name.setText( users.getName());
        Glide.with(getApplicationContext()).load(users.getImg()).apply(new RequestOptions().circleCrop()).into(login_imageView_img);
        mAuth = FirebaseAuth.getInstance();
        mAuth.getCurrentUser();
        // The client built from these options is used only by logoutButton.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

    }

    /**
     * A non-success status returns silently and leaves the screen open. A network failure is only
     * logged.
     */
    public void updateUser(Users users) {
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(APIService.Address.server)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    APIService service = retrofit.create(APIService.class);
    service.updateUserName(users).enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if(!response.isSuccessful()){
                return;
            }
            SaveSharedPreference.setUser(getApplicationContext(),users);
            finish();
        }
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Log.e("Err", String.valueOf(t.getMessage()));
        }
    });
}


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is cropped only when the picker returned RESULT_OK. Every crop result
        // goes to handleCrop, which does nothing on cancellation.
        if (requestCode == Crop.REQUEST_PICK && resultCode ==RESULT_OK) {
            beginCrop(data.getData());
        }
        else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode,data);
        }
    }
    /**
     * The destination file in the cache directory is named with the current time to the second, so
     * two crops started within the same second write to the same file.
     */
    private void beginCrop(Uri source){
        Date today = new Date();
        SimpleDateFormat format =new SimpleDateFormat("yyyyMMddHHmmss");
        String result = format.format(today);
        Uri destination = Uri.fromFile(new File(getCacheDir(), result));
        Crop.of(source, destination).asSquare().start(this);
    }
    private void handleCrop(int resultCode,@Nullable Intent data){
        if (resultCode ==RESULT_OK) {
            imgUri = Crop.getOutput(data);
            login_imageView_img.setImageURI(imgUri);
            Glide.with(this).load(imgUri).apply(new RequestOptions().circleCrop()).into(login_imageView_img);
            uriToFile(imgUri);
        }
        else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Compresses at quality 25. Sizes are checked in whole kilobytes using integer division. For
     * example, 1,100,000 bytes gives 1074, which is rejected, while anything up to 1,049,599 bytes
     * gives 1024 and is uploaded.
     */
    public void uriToFile(final Uri uri) {
        File profileImg = new File(uri.getPath());
        try {
            File compressFile = new Compressor(this).setQuality(25).compressToFile(profileImg);
            // Reject compressed images larger than 1 MB
            if ((compressFile.length()/1024)>1024L){
            Toast.makeText(this,getString(R.string.profile_photo_size),Toast.LENGTH_LONG).show();
            }
            else{
                updateUserImgProfile(compressFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A compression error shows the failure toast, and the avatar keeps showing the
            // cropped preview.
            Toast.makeText(this,getString(R.string.profile_photo_fail),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the stored user id and the image as multipart parts, with the image in the part named
     * "photo". Retrofit leaves body() null for non-2xx responses, so those responses show the
     * failure toast. A body that is not JSON, or that lacks a "msg" string, also shows the failure
     * toast, and users is then left unchanged.
     */
    public void updateUserImgProfile(File file) {
        String userId = SaveSharedPreference.getUserId(getApplicationContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
        RequestBody name = RequestBody.create(userId, MediaType.parse("multipart/form-data"));
        service.updateUserImg(name,body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.body() != null){
                    String imgPath = null;
                    try {
                        imgPath = response.body().string();
                        JSONObject obj = new JSONObject(imgPath);
                        // The "msg" value becomes the user's new image and is saved, so later
                        // screens that read the stored user load it.
                        String img = obj.getString("msg");
                        users.setImg(img);
                        SaveSharedPreference.setUser(getApplicationContext(),users);
                        Toast.makeText(getApplicationContext(),getString(R.string.profile_photo_update),Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),getString(R.string.profile_photo_fail),Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),getString(R.string.profile_photo_fail),Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),getString(R.string.profile_photo_fail),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(),getString(R.string.profile_photo_fail),Toast.LENGTH_LONG).show();
            }
        });
    }
}
