/*
 * Signs the user in with Google, then sends the account's id, name, photo and messaging token to
 * the server's login endpoint. The steps chain through callbacks: the sign-in result arrives in
 * onActivityResult, and a successful token request calls loginUser. The server's reply is stored
 * before the screen finishes with RESULT_OK. A failed or cancelled step only logs or does nothing,
 * and the screen stays open.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zendenia.legendsofruneterradictionary.Data.Users;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity {
    /**
     * Request code that matches the sign-in result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private FirebaseAuth mAuth = null;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Bound to the sign-in button by the ButterKnife binding; onCreate must have built the client
     * first.
     */
    @OnClick(R.id.login_sign_in_button) void signInButton() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAuth = FirebaseAuth.getInstance();
        // Asks for an ID token for the web client id, plus the email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // A cancelled or failed sign-in throws here and leaves the user logged out on this screen.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Declared final so the token callback can fill it in.
                final Users users = new Users();
                users.setId(account.getId());
                users.setName(account.getDisplayName());
                // The account may have no photo, which leaves img unset.
                if (account.getPhotoUrl() != null) users.setImg(account.getPhotoUrl().toString());
                // Fetched asynchronously; loginUser runs only on success, and the listener is tied
                // to this activity, so it is dropped when the activity stops.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                users.setFcm_token(instanceIdResult.getToken());
                                loginUser(users);
                            }
                        });
            } catch (ApiException e) {
                Log.w("Login", "signInResult:failed code=" + e.getStatusCode());
            }
        }
    }

    public void loginUser(Users users) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        service.loginRequest(users).enqueue(new Callback<Users>() {
            @Override
            public void onResponse(Call<Users> call, Response<Users> response) {
                // The server's user record replaces the stored user before the caller is told.
                SaveSharedPreference.setUser(getApplicationContext(), response.body());
                // RESULT_OK tells the screen that started this one that sign-in finished.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onFailure(Call<Users> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }
}
