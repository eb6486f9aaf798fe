/*
 * Checks the splash screen against a server in three cases. A plain start should store the card
 * list and keyword info in TinyDB and then open MainActivity. Push extras id and type "bbs" should
 * route to that board post instead. An error answer to either the keywords or the cards request
 * should show the network-error toast and start nothing.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.widget.TextView;

import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends ServerTest {
    @Test
    public void storesKeywordsAndCardsThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it once waitFor sees it.
        waitFor(() -> shadow.peekNextStartedActivity() != null);

        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TinyDB db = new TinyDB(splash);
        // The lower bound of 500 rejects a stored list that holds only a few cards.
        assertTrue(db.getListObject("cardLists", CardList.class).size() >= 500);
        assertTrue(db.getListObject("keywordInfos", Object.class).size() > 0);
    }

    @Test
    public void idAndTypeExtrasOpenThatBoardPost() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("id", "1683").putExtra("type", "bbs");
        // The intent goes through launchApp; the activity it returns should have started the post
        // detail rather than MainActivity.
        Intent open = shadowOf(launchApp(push)).getNextStartedActivity();
        assertEquals(BbsDetailActivity.class.getName(), open.getComponent().getClassName());
        // Builds the detail from the forwarded intent, so the post it loads is the one those
        // extras name.
        BbsDetailActivity post = Robolectric.buildActivity(BbsDetailActivity.class, open).setup().get();
        TextView content = post.findViewById(R.id.bbs_detail_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("오늘 만든 덱 사진입니다.", content.getText().toString());
    }

    @Test
    public void errorAnswerToKeywordsOrCardsShowsTheNetworkErrorAndStays() throws IOException {
        // Each pass makes only one path answer with errors, so the toast can be tied to that
        // request.
        for (String failing : new String[]{"keywords", "cards"}) {
            answerErrorsFor(failing);
            // Clears the toast left by the previous pass; otherwise waitFor would succeed at once
            // on the old toast.
            ShadowToast.reset();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> ShadowToast.getLatestToast() != null);

            // The failing path is the assertion message, so a failure names which request was not
            // handled.
            assertEquals(failing, splash.getString(R.string.splash_network_error), ShadowToast.getTextOfLatestToast());
            assertNull(failing, shadowOf(splash).peekNextStartedActivity());
        }
    }
}
