package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;

import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends ServerTest {
    @Test
    public void storesKeywordsAndCardsThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        waitFor(() -> shadow.peekNextStartedActivity() != null);

        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TinyDB db = new TinyDB(splash);
        assertTrue(db.getListObject("cardLists", CardList.class).size() >= 500);
        assertTrue(db.getListObject("keywordInfos", Object.class).size() > 0);
    }
}
