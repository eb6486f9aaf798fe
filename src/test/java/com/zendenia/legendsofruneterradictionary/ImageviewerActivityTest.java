/*
 * Follows a card from the splash through its detail screen to the image viewer. The splash caches
 * the cards, the detail screen is started with the first card's extras, and tapping the pager
 * image gives the viewer's intent. That intent is then started by hand to check the image, name
 * and flavour text.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImageviewerActivityTest extends ServerTest {
    @Test
    public void tappedCardOpensTheViewerWithItsArtNameAndFlavour() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once the splash has started its next screen, the card list is cached and can be read.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        CardList card = CardListUtil.getCardLists(splash).get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CardDetailActivity.class)
                .putExtra("cardCode", card.getCardCode()).putExtra("name", card.getName()).putExtra("associatedCards", card.getAssociatedCards());
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, open).setup().get();
        ViewPager pager = detail.findViewById(R.id.cardsViewpager);
        waitFor(() -> pager.getChildCount() > 0);

        pager.getChildAt(0).findViewById(R.id.viewpager_card_image).performClick();
        // The detail screen only records the viewer intent here, so the viewer is built from the
        // captured intent by hand.
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        ImageviewerActivity activity = Robolectric.buildActivity(ImageviewerActivity.class, viewer).setup().get();
        ImageView image = activity.findViewById(R.id.imageviewer_image);
        // The art loads asynchronously, so the test waits for a drawable before checking the text.
        waitFor(() -> image.getDrawable() != null);

        assertEquals(card.getImgURL(), viewer.getStringExtra("imgURL"));
        assertEquals(card.getName(), ((TextView) activity.findViewById(R.id.imageviewer_card_name)).getText().toString());
        assertEquals(card.getFlavorText(), ((TextView) activity.findViewById(R.id.imageviewer_flavor_text)).getText().toString());
    }
}
