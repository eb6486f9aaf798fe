/*
 * Shows an exit prompt with a random card's image, name and flavor text. It offers three choices:
 * close the app, open the store listing, or just close the dialog. onCreate picks the card through
 * CardListUtil, loads the image with Glide and attaches the three button listeners. The finish
 * path casts the constructor's context to Activity, so the dialog must be created with an
 * Activity.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.R;

public class FinishDialog extends Dialog {

    public FinishDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @BindView(R.id.finishDialog_finish_cancel) TextView cancel_button;
    @BindView(R.id.finishDialog_finish_btn) TextView finish_button;
    @BindView(R.id.finishDialog_review_btn) TextView review_button;
    @BindView(R.id.finish_image) ImageView finish_image;
    @BindView(R.id.finish_flavorText) TextView finish_flavorText;
    @BindView(R.id.finish_cardname) TextView finish_cardname;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finish);
        ButterKnife.bind(this);
        CardList card = CardListUtil.getRandomCard(this.getContext());

        String imgURL = card.getImgURL();
        String flavorText = card.getFlavorText();
        String cardname = card.getName();
        // Glide loads the image asynchronously, so the view may stay empty until it arrives.
        Glide.with(this.getContext()).load(imgURL).into(finish_image);
        finish_cardname.setText(cardname);
        finish_flavorText.setText(flavorText);
        finish_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the Activity finishes; a ClassCastException
                // results if context is not an Activity.
                dismiss();
                ((Activity) context).finish();
            }
        });
        review_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                // The market scheme opens this app's store page, identified by its package name.
                Uri uri = Uri.parse("market://details?id="+getContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch(ActivityNotFoundException e){
                    Toast.makeText(getContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }
}
