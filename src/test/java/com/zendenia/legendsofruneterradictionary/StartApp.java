package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README, "Start the app"): runs the app against the local server as its launcher
 * does, prints what the main screen shows and saves a picture of it as target/main-screen.png.
 * Not part of the normal test run (pom.xml excludes it): mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class StartApp extends ServerTest {
    @Test
    public void start() throws IOException {
        System.out.println("Server: " + APIService.Address.server);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = launchApp(launch);
        RecyclerView decks = main.findViewById(R.id.home_fragment__recyclerview_deckshare);
        RecyclerView replies = main.findViewById(R.id.home_fragment__recyclerview_cardreply);
        waitFor(() -> decks.getChildCount() > 0 && replies.getChildCount() > 0);

        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewpagertab)).getChildAt(0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) tabs.add(texts(strip.getChildAt(i)).toString());
        System.out.println("Tabs: " + String.join(" | ", tabs));
        System.out.println("Home, shared decks:");
        for (int i = 0; i < decks.getChildCount(); i++) System.out.println("  " + texts(decks.getChildAt(i)));
        System.out.println("Home, card comments:");
        for (int i = 0; i < Math.min(3, replies.getChildCount()); i++) System.out.println("  " + texts(replies.getChildAt(i)));

        // Images arrive from the server through Glide; give them a moment before the picture.
        idleFor(1500);
        View decor = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the main screen: " + file.getAbsolutePath());
    }

    /** The texts a view shows, in layout order, joined with " / ". */
    private static StringBuilder texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText());
        } else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                StringBuilder child = texts(((ViewGroup) v).getChildAt(i));
                if (child.length() > 0) sb.append(sb.length() > 0 ? " / " : "").append(child);
            }
        }
        return sb;
    }
}
