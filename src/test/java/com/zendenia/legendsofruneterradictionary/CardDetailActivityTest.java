/*
 * Robolectric tests of the card detail screen against the test server. Tests first post decks or
 * comments through callServer, then open CardDetailActivity for a card code. They wait for its
 * lists to load, then compare the pager, keyword, deck and comment lists, as well as the comment
 * count text, with what was posted. Other tests follow the screen's links to the image viewer and
 * the comment screen. They also make the server answer errors to check that the card still shows
 * without its server data, in English and in Korean.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CardDetailActivityTest extends ServerTest {
    /**
     * A deck code sent with the posted deck so that the deck can be listed for the card.
     */
    private static final String DECK_CODE = "CEBAKAIFCQLBOGI4A4AQGCQLBUHBAEI6AEBACBI2FIAA";

    @Test
    public void showsCardAssociatedCardKeywordsDecksAndLatestComments() throws IOException {
        // The nanoTime stamp makes the deck name and comment texts unique, so they can be picked
        // out from other data the server holds.
        String stamp = " " + System.nanoTime(), deckName = "Detail deck" + stamp;
        callServer("POST", "en/decks", "{\"userId\":\"dana@example.com\",\"deckName\":\"" + deckName + "\",\"note\":\"\",\"deckCode\":\""
                + DECK_CODE + "\",\"cardCodes\":\"01SI020\\n01NX030\\n\"}");
        // Four comments are posted, but the screen is expected to list only the latest three,
        // newest first.
        for (int i = 1; i <= 4; i++)
            callServer("POST", "en/cardreplies", "{\"cardCode\":\"01NX030\",\"reply\":\"Detail " + i + stamp + "\",\"userId\":\"cato@example.com\"}");
        // The count is read from the server after posting, so the expected number includes
        // comments from earlier runs.
        int count = serverJson("GET", "en/cardreplies/01NX030/count", null).getAsJsonObject().get("reply_cnt").getAsInt();

        CardDetailActivity detail = openDetail("01NX030");
        RecyclerView decks = detail.findViewById(R.id.card_detail_sharedeck);
        RecyclerView comments = detail.findViewById(R.id.card_detail_cardreply_recyclerview);
        TextView countText = detail.findViewById(R.id.card_detail_cardreply_text);
        // The decks, comments and count load separately, so the test waits until the deck and
        // comment lists have rows and the count text has its "(".
        waitFor(() -> decks.getChildCount() > 0 && comments.getChildCount() > 0 && countText.getText().toString().contains("("));

        // the card and its level-2 card; its two keywords (Overwhelm, Lifesteal) with their descriptions
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.cardsViewpager)).getAdapter().getCount());
        assertEquals(Arrays.asList("Overwhelm", "Lifesteal"), texts(detail.findViewById(R.id.card_detail_keywords_recyclerview), R.id.list_keyword_keyword));
        assertEquals(deckName, texts(decks, R.id.deckshare_list_deckname).get(0));
        assertEquals(Arrays.asList("Detail 4" + stamp, "Detail 3" + stamp, "Detail 2" + stamp), texts(comments, R.id.reply_list_reply));
        // The count text is the label followed by the server's count in parentheses.
        assertEquals(detail.getString(R.string.cardcode_deckreply_text) + " (" + count + ")", countText.getText().toString());
    }

    @Test
    public void menuOpensTheImageViewerForThePageOnScreen() {
        CardDetailActivity detail = openDetail("01NX030");
        waitFor(() -> ((ViewPager) detail.findViewById(R.id.cardsViewpager)).getAdapter() != null);
        ((ViewPager) detail.findViewById(R.id.cardsViewpager)).setCurrentItem(1);
        shadowOf(detail).clickMenuItem(R.id.card_detail_imageviewer);

        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The viewer is built from the very intent the menu item started, so it is checked with
        // the extras the detail screen sent.
        ImageviewerActivity viewer = Robolectric.buildActivity(ImageviewerActivity.class, intent).setup().get();
        CardList levelTwo = CardListUtil.getCardFromCode("01NX130", detail);
        assertEquals(levelTwo.getName(), ((TextView) viewer.findViewById(R.id.imageviewer_card_name)).getText().toString());
        assertEquals(levelTwo.getFlavorText(), ((TextView) viewer.findViewById(R.id.imageviewer_flavor_text)).getText().toString());
    }

    @Test
    public void cardWithoutKeywordsOrCommentsInvitesTheFirstComment() {
        CardDetailActivity detail = openDetail("01FR004");
        TextView invite = detail.findViewById(R.id.deckreply_more);
        // The invite text appears only once the empty comment load has finished.
        waitFor(() -> invite.getText().toString().equals(detail.getString(R.string.card_reply_first_leave)));

        assertEquals(View.GONE, detail.findViewById(R.id.card_detail_keywords_recyclerview).getVisibility());
        invite.performClick();
        Intent replies = shadowOf(detail).getNextStartedActivity();
        assertEquals(CardReplyActivity.class.getName(), replies.getComponent().getClassName());
        // The comment screen is opened for the same card code, passed as the "cardCode" extra.
        assertEquals("01FR004", replies.getStringExtra("cardCode"));
    }

    @Test
    public void errorAnswersLeaveTheCardOnScreen() throws IOException {
        // The same error check also runs under the Korean locale below.
        showsTheCardWhenTheServerAnswersErrors();
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void errorAnswersLeaveTheCardOnScreenInKorean() throws IOException {
        showsTheCardWhenTheServerAnswersErrors();
    }

    /** The card's decks, latest comments and comment count answered with an error: the card stays, without them. */
    private static void showsTheCardWhenTheServerAnswersErrors() throws IOException {
        Intent intent = cardIntent("01NX030", CardDetailActivity.class);
        // The error answers are set before the activity is built, so its first requests for decks
        // and comments already fail.
        answerErrorsFor("decks/card", "cardreplies");
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
        // Waiting a fixed time lets the failed requests finish, since there is no loaded content
        // to wait for.
        idleFor(1500);

        assertEquals(2, ((ViewPager) detail.findViewById(R.id.cardsViewpager)).getAdapter().getCount());
        assertEquals(0, detail.<RecyclerView>findViewById(R.id.card_detail_sharedeck).getChildCount());
        assertEquals(0, detail.<RecyclerView>findViewById(R.id.card_detail_cardreply_recyclerview).getChildCount());
        // Without a "(" the count text shows that no count was filled in.
        assertFalse(detail.<TextView>findViewById(R.id.card_detail_cardreply_text).getText().toString().contains("("));
    }

    /** Runs the splash, which caches the cards, then opens the card as the Cards tab does. */
    private static CardDetailActivity openDetail(String code) {
        return Robolectric.buildActivity(CardDetailActivity.class, cardIntent(code, CardDetailActivity.class)).setup().get();
    }
}
