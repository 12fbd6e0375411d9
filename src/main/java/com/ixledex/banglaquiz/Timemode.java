/*
 * Runs a two-minute timed multiple-choice quiz. On creation it starts a countdown and copies every
 * question row for the chosen category into parallel arrays. Each answer is graded by comparing
 * the tapped button's text with the stored correct text, and a sound plays. Five answers within
 * two seconds take twenty seconds off the remaining time, and the next question appears one second
 * after each answer. Questions are drawn without repeats from a pool of row indices, and the pool
 * is refilled once it is empty. When time runs out, the player can submit the count of correct
 * answers to the score server under a name.
 */
package com.ixledex.banglaquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixledex.scoremanager.SaveScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Timemode extends Activity implements View.OnClickListener {
	Button a, b, c, d;
	TextView ques, ansone;
	/**
	 * position is the array index of the question on screen. answerednumber is the number shown to
	 * the player, starting at 1. correct and wrong count graded answers, and correct is the score
	 * that gets submitted.
	 */
	int id, position = 0, correct = 0, wrong = 0, practicbadge = 0,answerednumber=1,totalplayed=0;
	Button menu;
	ConnectivityReceiver connection;
	/**
	 * Holds the text from option column 1 of the current row. Buttons are graded by text, so this
	 * must be updated whenever the buttons are refilled.
	 */
	String correctAnswer;
	ArrayList<String> ansList;
	QuestionData questiondb;
	View obj;

	Cursor cursor;
	String[] arrques, arransone, arranstwo, arransthree, arransfour,
			arrcorrectans;
	SharedPreferences preference;
	public static String filename = "Stepbrothers";
	Typeface font;
	MediaPlayer mp;
	TextView display;
	TextView questionnum;
	TimeModeTime modeTimer;
	/**
	 * Row indices not yet asked in the current cycle; getRandomNumber draws from it and removes
	 * what it draws.
	 */
	ArrayList<Integer> availableIndices = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.timemood);

		// Must run first, because it fills the arrays and the index pool that are read below.
		initializer();
		questionnum.setText("Question Number " + answerednumber);
		position = getRandomNumber(availableIndices);
		correctAnswer = arransone[position];
		ansList = new ArrayList<String>();
		ansList.add(arransone[position]);
		ansList.add(arranstwo[position]);
		ansList.add(arransthree[position]);
		ansList.add(arransfour[position]);

		// The correct text ends up on a random button, and grading still works because it compares
		// text, not the button.
		Collections.shuffle(ansList);
		ques.setText(arrques[position]);
		a.setText(ansList.get(0));
		b.setText(ansList.get(1));
		c.setText(ansList.get(2));
		d.setText(ansList.get(3));
		a.setTextColor(Color.BLACK);
		b.setTextColor(Color.BLACK);
		c.setTextColor(Color.BLACK);
		d.setTextColor(Color.BLACK);

		a.setOnClickListener(this);
		b.setOnClickListener(this);
		c.setOnClickListener(this);
		d.setOnClickListener(this);

	}

	private void SetTypeface() {

		a.setTypeface(font);
		b.setTypeface(font);
		c.setTypeface(font);
		d.setTypeface(font);
		ques.setTypeface(font);
		ansone.setTypeface(font);

	}

	/**
	 * Sets up the views, starts the countdown and copies all rows for the category passed in the
	 * intent, so the cursor and database can be closed before play begins.
	 */
	private void initializer() {
		connection = new ConnectivityReceiver(this);
		preference = getSharedPreferences(filename, Context.MODE_PRIVATE);

		// Starts from timeremain, 120000 ms at this point, with a 1 ms tick. onResume runs right
		// after onCreate and swaps this timer for a new one with the same remaining time.
		modeTimer = new TimeModeTime(timeremain, 1);
		modeTimer.start();

		a = (Button) findViewById(R.id.btna);
		b = (Button) findViewById(R.id.btnb);
		c = (Button) findViewById(R.id.btnc);
		d = (Button) findViewById(R.id.btnd);
		ques = (TextView) findViewById(R.id.tvtimeques);
		ansone = (TextView) findViewById(R.id.txttimeopt1);

		font = Typeface.createFromAsset(getAssets(), "Siyamrupali.ttf");
		questionnum = (TextView) findViewById(R.id.tvtimequesnumber);

		SetTypeface();

		questiondb = new QuestionData(this);
		cursor = questiondb.getAll(getIntent().getStringExtra("keyquizdata"));

		arrques = new String[cursor.getCount()];
		arransone = new String[cursor.getCount()];
		arranstwo = new String[cursor.getCount()];
		arransthree = new String[cursor.getCount()];
		arransfour = new String[cursor.getCount()];
		arrcorrectans = new String[cursor.getCount()];

		// Each index from 0 to count-1 enters the pool once, so a cycle asks every row exactly
		// once.
		for (int i = 0; i < arrques.length; i++) {
			availableIndices.add(i);
		}

		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {

			// The cursor position is the array index. Column 5 is the question and columns 1 to 4
			// are the options; column 1 is the one treated as correct.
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

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btna:
			answerednumber++;
			settext(a);
			answerTime.add(System.currentTimeMillis());
			try {
				// With fewer than five timestamps, size-5 is negative and get throws. timecheck
				// then keeps its old value, and the size guard below stops it counting. For
				// example, answers at 0, 400, 800, 1200 and 1600 ms give 1600 - 0 = 1600, which is
				// at most 2000, so the penalty applies.
				timecheck = System.currentTimeMillis()
						- answerTime.get(answerTime.size() - 5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Five answers within two seconds cost twenty seconds of play time
			if (timecheck <= 2000 && answerTime.size() > 4) {
				setalert();
				modeTimer.cancel();
				// timeremain holds the last tick, so 90000 ms left becomes 70000. Because the
				// check slides over the last five timestamps, a sixth quick answer is penalised
				// again.
				modeTimer = new TimeModeTime(timeremain - 20000, 1);
				modeTimer.start();
			}

			break;
		case R.id.btnb:
			answerednumber++;
			settext(b);
			answerTime.add(System.currentTimeMillis());
			try {
				timecheck = System.currentTimeMillis()
						- answerTime.get(answerTime.size() - 5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Same timing check and penalty as for button a.
			if (timecheck <= 2000 && answerTime.size() > 4) {
				setalert();
				modeTimer.cancel();
				modeTimer = new TimeModeTime(timeremain - 20000, 1);
				modeTimer.start();
			}

			break;
		case R.id.btnc:
			answerednumber++;
			settext(c);
			answerTime.add(System.currentTimeMillis());
			try {
				timecheck = System.currentTimeMillis()
						- answerTime.get(answerTime.size() - 5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (timecheck <= 2000 && answerTime.size() > 4) {
				setalert();
				modeTimer.cancel();
				modeTimer = new TimeModeTime(timeremain - 20000, 1);
				modeTimer.start();
			}

			break;
		case R.id.btnd:
			answerednumber++;
			settext(d);
			answerTime.add(System.currentTimeMillis());
			try {
				timecheck = System.currentTimeMillis()
						- answerTime.get(answerTime.size() - 5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (timecheck <= 2000 && answerTime.size() > 4) {
				setalert();
				modeTimer.cancel();
				modeTimer = new TimeModeTime(timeremain - 20000, 1);
				modeTimer.start();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Only shows the message; the caller applies the time penalty.
	 */
	private void setalert() {
		final AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setMessage("You are Cheating!!!");
		alert.setButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alert.dismiss();

			}
		});
		alert.show();
	}

	/**
	 * id is set before each SoundPlayer is started, because doInBackground reads that field rather
	 * than a parameter.
	 */
	public void settext(Button view) {
		if (correctAnswer.contentEquals(view.getText().toString())) {
			id = R.raw.right;
			new SoundPlayer().execute();
			ansone.setTextColor(Color.GREEN);
			view.setTextColor(Color.GREEN);
			if (getIntent().getStringExtra("keyquizlan").contentEquals(
					"bangla")) {
				ansone.setText("সঠিক");
			} else {
				ansone.setText("Correct");
			}

			correct++;
		} else {

			// On a wrong answer, the button holding the correct text turns green. The label text
			// set in these branches is overwritten further down by the wrong-answer label.
			if (a.getText().toString().contentEquals(correctAnswer)) {
				ansone.setTextColor(Color.GREEN);
				a.setTextColor(Color.GREEN);
				if (getIntent().getStringExtra("keyquizlan").contentEquals(
						"bangla")) {
					ansone.setText("সঠিক");
				} else {
					ansone.setText("Correct");
				}

			}
			if (b.getText().toString().contentEquals(correctAnswer)) {
				ansone.setTextColor(Color.GREEN);
				b.setTextColor(Color.GREEN);
				ansone.setText("Correct");
			}
			if (c.getText().toString().contentEquals(correctAnswer)) {
				ansone.setTextColor(Color.GREEN);
				c.setTextColor(Color.GREEN);
				if (getIntent().getStringExtra("keyquizlan").contentEquals(
						"bangla")) {
					ansone.setText("সঠিক");
				} else {
					ansone.setText("Correct");
				}

			}
			if (d.getText().toString().contentEquals(correctAnswer)) {
				ansone.setTextColor(Color.GREEN);
				d.setTextColor(Color.GREEN);
				if (getIntent().getStringExtra("keyquizlan").contentEquals(
						"bangla")) {
					ansone.setText("সঠিক");
				} else {
					ansone.setText("Correct");
				}

			}
			id = R.raw.wrong;
			new SoundPlayer().execute();
			if (getIntent().getStringExtra("keyquizlan").contentEquals(
					"bangla")) {
				ansone.setText("ভুল");
			} else {
				ansone.setText("Wrong");
			}
			ansone.setTextColor(Color.RED);
			view.setTextColor(Color.RED);
			wrong++;
		}
		// Show the next question after one second
		Thread timer = new Thread() {
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					runOnUiThread(new Runnable() {
						public void run() {

							questionnum.setText("Question Number "
									+ answerednumber);
							// The next question is drawn and shuffled the same way as in onCreate,
							// and colours and the result label are reset.
							position = getRandomNumber(availableIndices);
							correctAnswer = arransone[position];
							ansList.clear();
							ansList.add(arransone[position]);
							ansList.add(arranstwo[position]);
							ansList.add(arransthree[position]);
							ansList.add(arransfour[position]);
							Collections.shuffle(ansList);
							ques.setText(arrques[position]);
							a.setText(ansList.get(0));
							b.setText(ansList.get(1));
							c.setText(ansList.get(2));
							d.setText(ansList.get(3));
							a.setTextColor(Color.BLACK);
							b.setTextColor(Color.BLACK);
							c.setTextColor(Color.BLACK);
							d.setTextColor(Color.BLACK);
							ansone.setText("");

						}
					});
				}

			}
		};
		timer.start();

	}

	/**
	 * Picks a random slot and removes it by position, since remove(int) on an ArrayList removes by
	 * index. For example, with a pool of [0, 3, 5] and select = 1, it returns 3 and leaves [0, 5].
	 * An empty pool makes nextInt(0) throw IllegalArgumentException, which leads to the refill.
	 */
	public int getRandomNumber(ArrayList<Integer> arr)throws IllegalArgumentException {
		try {
			Random random = new Random();
			int select = random.nextInt(arr.size());
			int num = arr.get(select);
			availableIndices.remove(select);
			return num;
		} catch (IllegalArgumentException e) {
			// All questions used: refill the index list
			for (int i = 0; i < arrques.length; i++) {
				availableIndices.add(i);
			}
			// After a refill, index 0 is returned and leaves the refilled list.
			availableIndices.remove(0);
			return 0;
		}
	}

	@Override
	protected void onPause() {
		// The countdown is cancelled here, and onResume goes on from the time left.
		modeTimer.cancel();
		connection.unbind(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		connection.bind(this);
		// A round that has not ended goes on; onFinish sets timeremain to 0.
		if (timeremain > 0) {
			modeTimer.cancel();
			modeTimer = new TimeModeTime(timeremain, 1);
			modeTimer.start();
		}
	}

	/**
	 * Builds a GET URL for the score server. The name is trimmed and URI-encoded, the score is the
	 * number of correct answers, and the category comes from Menupage.value.
	 */
	private void dataentry(String Name) {
		String baseurl = Globaldata.scoreserver + "savescore.php?name="
				+ Uri.encode(Name.trim())
				+ "&score="
				+ correct
				+ "&mode="
				+ "timed"
				+ "&catagory=" + Menupage.value;
		new SaveScore(this).execute(baseurl);
	}

	/**
	 * Plays the clip named by the current id off the UI thread; the Integer parameters are not
	 * used.
	 */
	public class SoundPlayer extends AsyncTask<Integer, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Integer... params) {
			try {
				mp = MediaPlayer.create(Timemode.this, id);
				mp.start();
				// The loop holds the background thread until playback stops, so release only
				// happens after the sound has finished.
				while (mp.isPlaying()) {
					// Waiting to End!.
				}
				mp.release();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Countdown for the round. onTick keeps timeremain current, and both the cheating penalty and
	 * onResume restart the countdown from that value.
	 */
	public class TimeModeTime extends CountDownTimer {

		public TimeModeTime(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Shown when the countdown reaches zero. Cancel ends the activity, and Ok leads on to
			// the name prompt.
			timeremain = 0;
			AlertDialog alert = new AlertDialog.Builder(Timemode.this).create();
			alert.setTitle("Your Score is " + correct);
			alert.setMessage("Do you want to submit your score?");
			alert.setButton("Ok", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Second dialog, asking for the name to submit with the score.
					AlertDialog alert2 = new AlertDialog.Builder(Timemode.this)
							.create();
					final EditText et = new EditText(Timemode.this);
					et.setHint("Enter Your Name");
					alert2.setView(et);
					alert2.setButton("Ok", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The score is sent only when a connection is present and the name is
							// not empty, and then the activity ends. Otherwise the score is offered
							// again.
							if (connection.hasConnection()) {
								if (!et.getText().toString().contentEquals("")) {
									dataentry(et.getText().toString());
									finish();
								} else {
									// Calling onFinish again shows the score dialog once more,
									// while timeremain stays 0.
									onFinish();
								}

							} else {
								Toast.makeText(
										getApplicationContext(),
										"Error: Please check Internet Connection",
										Toast.LENGTH_LONG).show();
								onFinish();
							}

						}
					});
					alert2.show();

				}
			});
			alert.setButton2("Cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();

				}
			});
			alert.show();

		}

		@Override
		public void onTick(long millisUntilFinished) {
			timeremain = millisUntilFinished;

		}

	}
	
	/**
	 * Time in milliseconds of every answer, in order. The list is never trimmed; only its last
	 * five entries are compared.
	 */
	ArrayList<Long> answerTime = new ArrayList<Long>();
	long timecheck = 0;
	/**
	 * Milliseconds left in the round. It starts at 120000 (two minutes) and is 0 once the
	 * countdown has finished.
	 */
	long timeremain = 120000;
}
