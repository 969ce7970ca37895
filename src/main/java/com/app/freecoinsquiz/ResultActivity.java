/*
 * Shows the player's name, score and out-of text from the launching intent. It decides from three
 * stored Prefs strings whether a button that opens a stored link should be shown. It also handles
 * the rate button and a button that returns to the previous screen.
 */
package com.app.freecoinsquiz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pixplicity.easyprefs.library.Prefs;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView txtScore,txtCongratulations,txtCorrectly;
    public Button btnDynamic;
    /**
     * name, outOf and score start as empty strings and keep those values when the intent has no
     * extras.
     */
    public String name = "", outOf = "", score = "", showButton, link, buttonText, scores;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        if (getIntent().getExtras() != null) {
            name = getIntent().getExtras().getString("name");
            score = getIntent().getExtras().getString("score");
            outOf = getIntent().getExtras().getString("outOf");
        }
        txtCongratulations = findViewById(R.id.txtCongratulations);
        txtScore = findViewById(R.id.txtScore);
        btnDynamic = findViewById(R.id.btnDynamic);
        txtCorrectly = findViewById(R.id.txtCorrectly);
        txtCongratulations.setText("Congratulation! "+name+"\nYou have completed the quiz.");
        txtScore.setText(score);
        txtCorrectly.setText(outOf);
        /*Checking for dynamic link*/
        showButton = Prefs.getString("show_btn", "false");
        scores = Prefs.getString("is_score", "false");
        link = Prefs.getString("link", "https://quizgames.example/LP/1zepeto");
        buttonText = Prefs.getString("btn_text", "Claim Free Coins");
        // score must be a decimal integer string, or parseInt throws and onCreate fails.
        int scoreValue = Integer.parseInt(score);
        // condition for showing claim free coin button
        if (scores.equals("false") && showButton.equals("false")) {
            btnDynamic.setVisibility(View.GONE);
        } else if (scores.equals("true")) {
            // The threshold is strict: 251 shows the button, while 250 leaves its visibility
            // untouched.
            if (scoreValue > 250) {
                btnDynamic.setVisibility(View.VISIBLE);
                btnDynamic.setText(buttonText);
                btnDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(link));
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(ResultActivity.this, "You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else if (showButton.equals("true")) {
            btnDynamic.setVisibility(View.VISIBLE);
            btnDynamic.setText(buttonText);
            btnDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(link));
                        startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(ResultActivity.this, "You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnRate:
                // The market: scheme needs a store app. If none can handle it, the web URL below
                // is tried, and that second call has no catch of its own.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.btnPayAgain:
                // The previous screen is shown by popping this activity.
                onBackPressed();
                break;

        }
    }
}
