/*
 * Shows one card image at full size, with the card's name as the title and caption and its flavour
 * text below, all taken from the starting intent's extras.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ImageviewerActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the viewer and returns to the screen that opened it.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageviewer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imageviewer_image = findViewById(R.id.imageviewer_image);
        TextView imageviewer_card_name = findViewById(R.id.imageviewer_card_name);
        TextView imageviewer_flavor_text = findViewById(R.id.imageviewer_flavor_text);

        // The board sends only imgURL and cardName, so the flavour text may be absent.
        Intent intent = getIntent();
        String imgURL = intent.getStringExtra("imgURL");
        String cardName = intent.getStringExtra("cardName");
        String flavorText = intent.getStringExtra("flavorText");

        setTitle(cardName);
        imageviewer_card_name.setText(cardName);
        // A missing flavour text extra is null, which the TextView shows as empty.
        imageviewer_flavor_text.setText(flavorText);

        // Glide loads the URL off the main thread and cross-fades the image in when it arrives.
        Glide.with(this).load(imgURL).transition(DrawableTransitionOptions.withCrossFade()).into(imageviewer_image);
    }
}
