/*
 * Runs a four-option practice quiz. initializer copies every row of the table named by the
 * keyquizdata extra into parallel arrays. onCreate and each answered question then draw a random
 * row from availableIndices, with no repeats until the pool runs out. Each row's four options are
 * shuffled onto the buttons. onClick routes a tap to settext, which marks it right or wrong, plays
 * a sound through SoundPlayer, and after one second loads the next row on the UI thread.
 * Twenty-five correct taps in one session set a flag in the preferences file and show a dialog,
 * and labels are Bangla when keyquizlan is bangla.
 */
package com.ixledex.banglaquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Practice extends Activity implements View.OnClickListener {

   
   
    /**
     * The four answer buttons hold the shuffled options, so the button that carries the answer
     * changes with every question.
     */
    Button optionA;

    Button optionB;

    Button optionC;

    Button optionD;
    /**
     * Shows the verdict for the last tap; it is cleared when the next question loads.
     */
    TextView ansone;
     Typeface font;

    QuestionData questiondb;
    Cursor cursor;

    /**
     * The raw sound resource that the next SoundPlayer plays; settext sets it just before each
     * execute.
     */
    MediaPlayer mp;
    int id;


    /**
     * Parallel arrays in which index i holds row i's field, each sized from the cursor's row count
     * in initializer.
     */
    String[] arrques, arransone, arranstwo, arransthree, arransfour, arrcorrectans;
    /**
     * Reused list of the current row's four options, shuffled to decide which button gets which
     * text.
     */
    ArrayList<String> ansList;

    /**
     * Handles one tap on temp: it grades the tap, updates the labels and counters, then schedules
     * the next question. Called from onClick.
     */
    public void settext(Button temp) {
        // A tapped answer is judged by comparing its button text to the first option column, so
        // two options with identical text would both count as correct. The options stay locked
        // until the next question shows.
        optionA.setClickable(false);
        optionB.setClickable(false);
        optionC.setClickable(false);
        optionD.setClickable(false);
        if (correctAnswer.contentEquals(temp.getText().toString())) {
            id = R.raw.right;
            new SoundPlayer().execute();
            ansone.setTextColor(Color.GREEN);
            temp.setTextColor(Color.GREEN);
            if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla"))
                ansone.setText("সঠিক");
            else
            ansone.setText("Correct");
            correct++;
            practicbadge++;

                // The check is for equality, so the flag and dialog fire once per session, on the
                // 25th correct tap; later taps push the count past 25 and never match again.
                // commit writes synchronously before the dialog appears.
                if (practicbadge == 25)
                {
                    SharedPreferences.Editor edit = preference.edit();
                    edit.putBoolean("practisebadge",true);
                    edit.commit();
                    setalert();
                }


        } else {

            // On a wrong tap, the button whose text equals the answer turns green to reveal it.
            // The verdict text set in these blocks is replaced below by the wrong-answer text and
            // red colour.
            if (optionA.getText().toString().contentEquals(correctAnswer)) {
                ansone.setTextColor(Color.GREEN);
                optionA.setTextColor(Color.GREEN);
                if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla"))
                    ansone.setText("সঠিক");
                else
                    ansone.setText("Correct");
            }

            if (optionB.getText().toString().contentEquals(correctAnswer)) {
                ansone.setTextColor(Color.GREEN);
                optionB.setTextColor(Color.GREEN);
                if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla"))
                    ansone.setText("সঠিক");
                else
                    ansone.setText("Correct");
            }
            if (optionC.getText().toString().contentEquals(correctAnswer)) {
                ansone.setTextColor(Color.GREEN);
                optionC.setTextColor(Color.GREEN);
                if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla"))
                    ansone.setText("সঠিক");
                else
                    ansone.setText("Correct");
            }
            if (optionD.getText().toString().contentEquals(correctAnswer)) {
                ansone.setTextColor(Color.GREEN);
                optionD.setTextColor(Color.GREEN);
                if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla"))
                    ansone.setText("সঠিক");
                else
                    ansone.setText("Correct");
            }
            id = R.raw.wrong;
            new SoundPlayer().execute();
            if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla"))
                ansone.setText("ভুল");
            else
                ansone.setText("Wrong");
            ansone.setTextColor(Color.RED);
            temp.setTextColor(Color.RED);
            wrong++;
        }


        // After a short pause, show the next random question
        Thread timer = new Thread() {

            @Override
            public void run() {

                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(new Runnable() {

                        public void run() {

                            // Mirrors the first-question setup in onCreate. Resetting the colours
                            // to black clears the previous green or red, and the buttons become
                            // clickable again only after the new texts are in place.
                            position = getRandomNumber(availableIndices);
                            correctAnswer = arransone[position];
                            ansList.clear();
                            ansList.add(arransone[position]);
                            ansList.add(arranstwo[position]);
                            ansList.add(arransthree[position]);
                            ansList.add(arransfour[position]);
                            Collections.shuffle(ansList);

                           ques.setText(arrques[position]);
                            optionA.setText(ansList.get(0));
                            optionB.setText(ansList.get(1));
                            optionC.setText(ansList.get(2));
                            optionD.setText(ansList.get(3));
                            optionA.setTextColor(Color.BLACK);
                            optionB.setTextColor(Color.BLACK);
                            optionC.setTextColor(Color.BLACK);
                            optionD.setTextColor(Color.BLACK);
                            ansone.setText("");
                            optionA.setClickable(true);
                            optionB.setClickable(true);
                            optionC.setClickable(true);
                            optionD.setClickable(true);
                        }
                    });
                }
            }
        };
        timer.start();
    }

    /**
     * position is the current row index; correct and wrong count taps for this activity instance
     * and start at zero on each creation.
     */
    int position = 0;
    int correct = 0;
    int wrong = 0;
    /**
     * Option-one text of the current row; every tap is graded against it.
     */
    String correctAnswer;

    /**
     * initializer must run before the first draw, because it fills the arrays and availableIndices
     * that getRandomNumber reads. The listeners are attached last, after the buttons hold their
     * first texts.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.practicemood);

        initializer();

        position = getRandomNumber(availableIndices);
        correctAnswer = arransone[position];
        ansList = new ArrayList<String>();
        ansList.add(arransone[position]);
        ansList.add(arranstwo[position]);
        ansList.add(arransthree[position]);
        ansList.add(arransfour[position]);
        Collections.shuffle(ansList);

      ques.setText(arrques[position]);
        optionA.setText(ansList.get(0));
        optionB.setText(ansList.get(1));
        optionC.setText(ansList.get(2));
        optionD.setText(ansList.get(3));
        optionA.setTextColor(Color.BLACK);
        optionB.setTextColor(Color.BLACK);
        optionC.setTextColor(Color.BLACK);
        optionD.setTextColor(Color.BLACK);
        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);

    }

    TextView ques;
    int practicbadge = 0;

    /**
     * Applies the asset font to every text widget. It needs both font and the views, so
     * initializer calls it after setting them.
     */
    private void SetTypeface() {

        optionA.setTypeface(font);
        optionB.setTypeface(font);
        optionC.setTypeface(font);
        optionD.setTypeface(font);
        ques.setTypeface(font);
        ansone.setTypeface(font);

    }
    SharedPreferences preference;
    /**
     * Names the SharedPreferences file that holds the practisebadge flag; initializer opens it in
     * private mode.
     */
    public static String filename = "Dundermufflin";
    /**
     * Must run after setContentView, because findViewById searches the inflated layout. The arrays
     * and the index pool are sized from the row count, so a table of n rows gives a pool of 0 to
     * n-1.
     */
    private void initializer() {
        preference = getSharedPreferences(filename,MODE_PRIVATE);
        optionA = (Button) findViewById(R.id.btna);
        optionB = (Button) findViewById(R.id.btnb);
        optionC = (Button) findViewById(R.id.btnc);
        optionD = (Button) findViewById(R.id.btnd);
        ques = (TextView) findViewById(R.id.tvpracticeques);
        ansone = (TextView) findViewById(R.id.txtpracticeopt1);
        font=Typeface.createFromAsset(getAssets(),"Siyamrupali.ttf");
        SetTypeface();
        questiondb = new QuestionData(Practice.this);
        cursor = questiondb.getAll(getIntent().getStringExtra("keyquizdata"));
        arrques = new String[cursor.getCount()];
        arransone = new String[cursor.getCount()];
        arranstwo = new String[cursor.getCount()];
        arransthree = new String[cursor.getCount()];
        arransfour = new String[cursor.getCount()];
        arrcorrectans = new String[cursor.getCount()];

        for (int i = 0; i < arrques.length; i++) {
            availableIndices.add(i);
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            // The rows are copied into arrays by cursor position, so array index i is row i; the
            // arrays stay usable after the cursor and database are closed below.
            // Column indexes follow the projection order in QuestionData.getAll: 0 answer, 1 to 4
            // options, 5 question text.
            arrques[cursor.getPosition()] = cursor.getString(5);
            arransone[cursor.getPosition()] = cursor.getString(1);
            arranstwo[cursor.getPosition()] = cursor.getString(2);
            arransthree[cursor.getPosition()] = cursor.getString(3);
            arransfour[cursor.getPosition()] = cursor.getString(4);
            arrcorrectans[cursor.getPosition()] = cursor.getString(0);

            cursor.moveToNext();
        }

        cursor.close();
        questiondb.close();
    }

    /**
     * Shows a one-button dialog when the badge is earned. The button's handler is empty, so
     * pressing it only dismisses the dialog.
     */
    private void setalert()
    {
        AlertDialog alert = new AlertDialog.Builder(Practice.this).create();
        alert.setMessage("You've earned yourself a brandy.");
        alert.setButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }

   
	 
   

    /**
     * Passes the tapped button to settext by matching its id; any other id matches no case and
     * nothing happens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btna:
                settext(optionA);

                break;

            case R.id.btnb:
                settext(optionB);
                break;

            case R.id.btnc:
                settext(optionC);
                break;

            case R.id.btnd:
                settext(optionD);
                break;

        }
    }

    /**
     * Pool of row indexes not yet drawn in the current round; initializer fills it and
     * getRandomNumber refills it when it is empty.
     */
    ArrayList<Integer> availableIndices = new ArrayList<Integer>();

    // Picks and removes a random index; refills the pool when it is empty
    public int getRandomNumber(ArrayList<Integer> arr)
            throws IllegalArgumentException {
        try {

            Random rand = new Random();
            // nextInt throws IllegalArgumentException when the pool is empty, because its bound
            // must be positive, and that exception triggers the refill. With three rows: three
            // calls drain [0,1,2], the fourth call's nextInt(0) throws, the pool becomes [0,1,2],
            // 0 is returned and [1,2] remains.
            int sel = rand.nextInt(arr.size());
            // The value is read before removal, because remove(int) drops the element at position
            // sel, not the value sel.
            int re = arr.get(sel);
            // The draw removes from the field availableIndices, not from the argument, so this only
            // works while the caller passes availableIndices itself.
            availableIndices.remove(sel);
            return re;
        } catch (IllegalArgumentException e) {

            // The refill starts with 0, which is returned and leaves the pool. With an empty table
            // the refill adds nothing, and removing 0 throws.
            for (int i = 0; i < arrques.length; i++) {
                availableIndices.add(i);
            }
            availableIndices.remove(0);
            return 0;
        }
    }

    /**
     * Plays the outer field id's sound on a background thread, waits until playback ends, then
     * releases the player. Any exception, including the one after MediaPlayer.create returns null,
     * is printed and the task ends.
     */
    public class SoundPlayer extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Integer... data) {
            try {
                mp = MediaPlayer.create(Practice.this, id);
                mp.start();

                while (mp.isPlaying()) {

                }

                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }
}
