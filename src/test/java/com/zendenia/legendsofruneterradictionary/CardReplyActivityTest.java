package com.zendenia.legendsofruneterradictionary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.Users;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CardReplyActivityTest extends ServerTest {
    private CardReplyActivity screen;

    @Test
    public void postsACommentAndDeletesItAfterConfirming() throws IOException {
        logIn();
        open("01PZ018");
        int before = count("01PZ018");
        String text = "Posted " + System.nanoTime();
        post(text);
        waitFor(() -> comments().contains(text));
        assertEquals(before + 1, count("01PZ018"));

        RecyclerView list = screen.findViewById(R.id.card_reply_cardreply_recyclerview);
        View delete = list.getChildAt(comments().indexOf(text)).findViewById(R.id.reply_list_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !comments().contains(text));
        assertEquals(before, count("01PZ018"));
    }

    /** Issue 9: every comment (not the latest three) and the card's keywords are shown. */
    @Test
    public void listsEveryCommentAndTheCardsKeywords() throws IOException {
        List<String> posted = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            posted.add("Listed " + i + " " + System.nanoTime());
            call("POST", "en/cardreplies", "{\"cardCode\":\"01DE030\",\"reply\":\"" + posted.get(i - 1) + "\",\"userId\":\"bren@example.com\"}");
        }
        open("01DE030");
        waitFor(() -> comments().contains(posted.get(3)));

        List<String> shown = comments();
        assertEquals(posted, shown.subList(Math.max(0, shown.size() - 4), shown.size()));
        assertEquals(Arrays.asList("Quick Attack", "Elusive"), texts(R.id.card_reply_keywords_recyclerview, R.id.list_keyword_keyword));
    }

    @Test
    public void loggedOutUserIsSentToLoginInsteadOfPosting() throws IOException {
        open("01PZ030");
        int before = count("01PZ030");
        post("Not logged in");

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(before, count("01PZ030"));
    }

    @Test
    public void emptyOrEmojiOnlyCommentIsRefused() throws IOException {
        logIn();
        open("01PZ030");
        int before = count("01PZ030");
        for (String text : new String[]{"", "\uD83D\uDE00\uD83D\uDE00"}) {
            ShadowToast.reset();
            post(text);
            assertEquals(screen.getString(R.string.bbs_insert_require), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before, count("01PZ030"));
    }

    private static void logIn() {
        Users user = new Users();
        user.setId("cato@example.com");
        user.setName("Cato");
        user.setImg("");
        SaveSharedPreference.setUser(RuntimeEnvironment.getApplication(), user);
    }

    /** Runs the splash, which caches the cards, then opens the card's comments as the card detail does. */
    private void open(String code) {
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity splash = shadowOf(splashActivity);
        waitFor(() -> splash.peekNextStartedActivity() != null);
        splash.getNextStartedActivity();
        CardList card = CardListUtil.getCardFromCode(code, splashActivity);
        Intent intent = new Intent(splashActivity, CardReplyActivity.class);
        intent.putExtra("cardCode", card.getCardCode());
        intent.putExtra("name", card.getName());
        intent.putExtra("associatedCards", card.getAssociatedCards());
        screen = Robolectric.buildActivity(CardReplyActivity.class, intent).setup().get();
        TextView countText = screen.findViewById(R.id.card_reply_cardreply_text);
        waitFor(() -> countText.getText().toString().contains("("));
    }

    /** Types the text and taps send; the server's answer, if any, is waited for. */
    private void post(String text) {
        ((EditText) screen.findViewById(R.id.card_reply_edittext)).setText(text);
        screen.findViewById(R.id.card_reply_button).performClick();
        waitFor(() -> screen.findViewById(R.id.card_reply_button).isEnabled());
    }

    private List<String> comments() {
        return texts(R.id.card_reply_cardreply_recyclerview, R.id.reply_list_reply);
    }

    private List<String> texts(int listId, int id) {
        RecyclerView list = screen.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    private static int count(String code) throws IOException {
        return new Gson().fromJson(call("GET", "en/cardreplies/" + code + "/count", null), JsonObject.class).get("reply_cnt").getAsInt();
    }

    /** Asks the local server directly, as another user's app would. */
    private static String call(String verb, String path, String json) throws IOException {
        RequestBody body = json == null ? null : RequestBody.create(json, MediaType.get("application/json"));
        Request request = new Request.Builder().url(APIService.Address.server + path).method(verb, body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
