package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.Users;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the local server in stubs/: starts it once and points the address settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /** A 40-card Piltover & Zaun / Ionia deck (6 champions, 19 units, 15 spells of the seed cards). */
    protected static final String EXAMPLE_DECK_CODE = "CEAAECABAQJRWHBIFU2DOOYIAEBAMCIMCINCILJZAICACBANE4VCYBABAILR2HRL";

    private static AppServer server;
    private static HttpServer errors;
    private static volatile String[] failing;

    @Before
    public void pointAtServer() {
        if (server == null) server = AppServer.start(0);
        APIService.Address.server = server.url();
        APIService.Address.rankHost = server.url() + "rank/%s/";
        // ButterKnife takes one click until the main looper runs again: a click the last test left must not swallow this one's.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Points the app at a server that answers 500 with an empty body to each request whose path holds one of
     * these parts (every request, when none is given) and hands the others on to the local server.
     */
    protected static void answerErrorsFor(String... parts) throws IOException {
        failing = parts;
        if (errors == null) {
            errors = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            errors.createContext("/", exchange -> {
                String path = exchange.getRequestURI().toString().substring(1), verb = exchange.getRequestMethod();
                byte[] sent = exchange.getRequestBody().readAllBytes();
                if (failing.length == 0 || Arrays.stream(failing).anyMatch(path::contains)) {
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                    return;
                }
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                RequestBody body = verb.equals("GET") ? null : RequestBody.create(sent, type == null ? null : MediaType.get(type));
                Request request = new Request.Builder().url(server.url() + path).method(verb, body).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    byte[] answer = response.body().bytes();
                    exchange.getResponseHeaders().set("Content-Type", response.header("Content-Type", "application/json"));
                    exchange.sendResponseHeaders(response.code(), answer.length == 0 ? -1 : answer.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(answer);
                    }
                }
            });
            errors.start();
        }
        APIService.Address.server = "http://127.0.0.1:" + errors.getAddress().getPort() + "/";
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds; fails after 15 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for this long: time for an answer that leaves nothing on screen to wait for. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the splash (started with this intent, or none) until it has cached the cards; gives the intent it opens the main screen with. */
    protected static Intent runSplash(Intent start) {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class, start).setup().get());
        waitFor(() -> splash.peekNextStartedActivity() != null);
        return splash.getNextStartedActivity();
    }

    /** Runs the splash as the launcher starts it, which caches the cards; gives the intent it opens the main screen with. */
    protected static Intent runSplash() {
        return runSplash(null);
    }

    /** Starts the app as its launcher does: the splash caches the cards and opens the main screen, which is given. */
    protected static MainActivity launchApp() {
        return launchApp(null);
    }

    /** Starts the app with this intent for the splash (a notification's, say), and gives the main screen it opens. */
    protected static MainActivity launchApp(Intent start) {
        return Robolectric.buildActivity(MainActivity.class, runSplash(start)).setup().get();
    }

    /** Runs the splash, which caches the cards, then gives the intent that opens this card's screen as the app's card lists do. */
    protected static Intent cardIntent(String code, Class<? extends Activity> screen) {
        runSplash();
        CardList card = CardListUtil.getCardFromCode(code, RuntimeEnvironment.getApplication());
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cardCode", card.getCardCode())
                .putExtra("name", card.getName()).putExtra("associatedCards", card.getAssociatedCards());
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife takes one click per looper turn). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the local server directly, as another user's app would: the verb, the path under its address, a JSON body or null. */
    protected static String callServer(String verb, String path, String json) {
        RequestBody body = json == null ? null : RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(APIService.Address.server + path).method(verb, body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The server's answer to callServer, read as JSON. */
    protected static JsonElement serverJson(String verb, String path, String json) {
        return JsonParser.parseString(callServer(verb, path, json));
    }

    /** The user as the server's ranking lists it; fails when the server does not hold the user. */
    protected static JsonObject serverUser(String id) {
        for (JsonElement user : serverJson("GET", "users/rank", null).getAsJsonArray())
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) return user.getAsJsonObject();
        throw new AssertionError("the server does not hold " + id);
    }

    /** The user's push token as the server holds it, asked for as the login screen does (which signs a new user up). */
    protected static String tokenAtServer(String id) {
        JsonObject user = serverJson("POST", "users/login", "{\"id\":\"" + id + "\",\"name\":\"" + id + "\"}").getAsJsonObject();
        return user.has("fcm_token") ? user.get("fcm_token").getAsString() : null;
    }

    /** Shares a deck on the server as its user, as NewDeckActivity does; gives the deck the server made. */
    protected static JsonObject shareDeckOnServer(String user, String name, String code) {
        return serverJson("POST", "en/decks", "{\"userId\":\"" + user + "\",\"deckName\":\"" + name
                + "\",\"note\":\"note\",\"deckCode\":\"" + code + "\"}").getAsJsonObject();
    }

    /** A new user on the server, signed up as the login screen does, named by its id + " name"; gives its id. */
    protected static String newUser() {
        String id = "user" + System.nanoTime() + "@example.com";
        callServer("POST", "users/login", "{\"id\":\"" + id + "\",\"name\":\"" + id + " name\"}");
        return id;
    }

    /** A new user on the server (newUser), held by SaveSharedPreference as LoginActivity leaves it; gives its id. */
    protected static String logInNewUser() {
        String id = newUser();
        logInOnPhone(id, id + " name");
        return id;
    }

    /** Holds this user in SaveSharedPreference, as LoginActivity leaves a signed-in user; the server is not asked. */
    protected static void logInOnPhone(String id, String name) {
        Users user = new Users();
        user.setId(id);
        user.setName(name);
        user.setImg("");
        SaveSharedPreference.setUser(RuntimeEnvironment.getApplication(), user);
    }

    /** logInOnPhone with the id as the user's name. */
    protected static void logInOnPhone(String id) {
        logInOnPhone(id, id);
    }

    /** The text of the TextView with this id inside parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id in each shown row of the list, top first. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    /** The shown row whose view textId holds text, or null. */
    protected static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
