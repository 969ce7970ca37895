/*
 * Shows the questions one at a time, puts each question's four options on the buttons and counts
 * clicks on the right one. After the last question it opens ResultActivity with the name, a score
 * of 100 points per right answer and a right/total tally, then finishes itself.
 */
package com.app.freecoinsquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The quiz: one question at a time, 100 points for each right option, then the result.
 */
public class HomeActivity extends AppCompatActivity {
    public TextView txtQuestion;
    public Button[] btnOptions;
    private String name;
    private String[] questions, options;
    private int[] answers;
    private int question, right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        name = getIntent().getStringExtra("name");
        questions = getResources().getStringArray(R.array.questions);
        options = getResources().getStringArray(R.array.options);
        answers = getResources().getIntArray(R.array.answers);
        txtQuestion = findViewById(R.id.txtQuestion);
        btnOptions = new Button[]{findViewById(R.id.btnOption1), findViewById(R.id.btnOption2),
                findViewById(R.id.btnOption3), findViewById(R.id.btnOption4)};
        showQuestion();
    }

    private void showQuestion() {
        txtQuestion.setText(questions[question]);
        for (int i = 0; i < btnOptions.length; i++) {
            // options holds four entries per question in order, so question 2 puts options 8 to 11
            // on the buttons.
            btnOptions[i].setText(options[question * btnOptions.length + i]);
        }
    }

    public void onClick(View view) {
        // answers gives the 0-based index of the right button. A click on any other button just
        // moves on to the next question.
        if (view == btnOptions[answers[question]]) {
            right++;
        }
        question++;
        if (question < questions.length) {
            showQuestion();
            return;
        }
        Intent intent = new Intent(HomeActivity.this, ResultActivity.class);
        intent.putExtra("name", name);
        // Both values go out as strings: 3 right answers out of 5 give score "300" and outOf
        // "3/5".
        intent.putExtra("score", String.valueOf(right * 100));
        intent.putExtra("outOf", right + "/" + questions.length);
        startActivity(intent);
        finish();
    }
}
