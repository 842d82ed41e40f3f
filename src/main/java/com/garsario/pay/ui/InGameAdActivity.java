/*
 * Builds a vertical screen in code with the gift offer text, the ad SDK's AdView and two buttons,
 * and hands the player's choice back to the calling activity as its result. Get sends RESULT_OK
 * with giftCount and giftName echoed back; Close sends RESULT_CANCELED with no data.
 */
package com.garsario.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalio.main.AdView;

/**
 * Offers the player a gift beside the ad SDK's in-game banner. Extras giftCount (int) and
 * giftName (String). Taking the gift finishes with RESULT_OK and the same extras; closing (or
 * back) finishes with RESULT_CANCELED.
 */
public class InGameAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing giftCount reads as 0 and a missing giftName as null, so the offer line then
        // shows "Gift: 0 null".
        final int giftCount = getIntent().getIntExtra("giftCount", 0);
        final String giftName = getIntent().getStringExtra("giftName");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView offer = new TextView(this);
        offer.setText("Gift: " + giftCount + " " + giftName);
        layout.addView(offer);
        layout.addView(new AdView(this));
        Button take = new Button(this);
        take.setText("Get");
        take.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The final locals captured in onCreate go back unchanged, so the caller gets
                // exactly the values it sent.
                Intent data = new Intent();
                data.putExtra("giftCount", giftCount);
                data.putExtra("giftName", giftName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(take);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        layout.addView(close);
        setContentView(layout);
    }
}
