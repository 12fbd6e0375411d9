/*
 * Runs a timed, twenty-question multiple-choice round and offers to submit the points earned.
 * initializer copies the cursor rows for the category named by the "keyquizdata" extra into
 * parallel arrays. Each question is drawn at random from availableIndices, with its four options
 * shuffled onto the buttons. timerStart locks the buttons for a second and then starts a
 * ten-second Timer. An answer goes through settext, which adds the seconds still shown in
 * remaintime to correct when right, while a timeout goes through Timer.onFinish; both load the
 * next question until question 20 ends, when setAlert shows the score once and dataentry can send
 * it.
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
import java.util.Locale;
import java.util.Random;

public class Pointmood extends Activity implements View.OnClickListener {
	TextView ques, ansone, remaintime, questionnumber;
	Button optionA, optionB, optionC, optionD;
	/**
	 * Parallel arrays indexed by cursor row: slot i of each holds the same question's text, its
	 * options and the value read from column 0.
	 */
	String arrques[], arransone[], arranstwo[], arransthree[], arransfour[], arrcorrectans[];
	Cursor cursor;
	QuestionData questiondb;
	Typeface font;
	SharedPreferences preference;
	/**
	 * Indices not yet asked; getRandomNumber removes each one it returns and refills the list when
	 * it runs out.
	 */
	ArrayList<Integer> availableIndices = new ArrayList<Integer>();
	/**
	 * answerednumber is the number of the question on screen, starting at 1.
	 */
	int position = 0, wrong = 0, answerednumber = 1, id, totalCorrect = 0, totalwrong = 0, totalplayed = 0;
	MediaPlayer mp;
	ArrayList<String> ansList;
	Thread interval;
	Timer countDown;
	String correctAnswer;
	/**
	 * Running score, the sum of the remaining seconds at each right answer, as parsed from the
	 * remaintime text.
	 */
	double correct = 0;
	public static String filename = "Stepbrothers";
	ConnectivityReceiver connection;
	/**
	 * Set when the score dialog is first shown, so neither a click nor a timeout opens it a second
	 * time.
	 */
	boolean alertshown = false;
	Button menu;
	Thread timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.pointmood);

		// Must run first: the arrays and availableIndices it fills are read by getRandomNumber and
		// by the option setup below.
		initializer();

		questionnumber.setText("Question Number " + answerednumber);

		position = getRandomNumber(availableIndices);

		// The correct answer is the option from cursor column 1; shuffling below only moves it
		// among the buttons, and settext finds it again by comparing button text.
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

		// Counts rounds started; on the first launch the default of 1 is read and 2 is stored.
		totalplayed = preference.getInt("TotalPlayed", 1);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("TotalPlayed", totalplayed + 1);
		editor.commit();

		optionA.setTextColor(Color.BLACK);
		optionB.setTextColor(Color.BLACK);
		optionC.setTextColor(Color.BLACK);
		optionD.setTextColor(Color.BLACK);

		optionA.setOnClickListener(this);
		optionB.setOnClickListener(this);
		optionC.setOnClickListener(this);
		optionD.setOnClickListener(this);

		// The buttons stay locked for the first second, then the first countdown starts.
		timerStart();
	}

	public int getRandomNumber(ArrayList<Integer> arr) throws IllegalArgumentException {
		int select;
		try {
			Random rand = new Random();
			// nextInt throws IllegalArgumentException when the list is empty, which is what sends
			// control to the refill below.
			int index = rand.nextInt(arr.size());
			select = arr.get(index);
			availableIndices.remove(index);

		} catch (IllegalArgumentException e) {
			// all questions used: refill the pool and fall back to the first one, taken out of it
			for (int i = 0; i < arrques.length; i++)
				availableIndices.add(i);
			// With three questions, the fourth call refills the pool to 0, 1, 2, drops 0 and
			// returns 0, so the next picks come from 1 and 2.
			availableIndices.remove(0);
			select = 0;
		}
		return select;
	}

	private void SetTypeface() {
		optionA.setTypeface(font);
		optionB.setTypeface(font);
		optionC.setTypeface(font);
		optionD.setTypeface(font);
		ques.setTypeface(font);
		ansone.setTypeface(font);

	}

	private void initializer() {
		connection = new ConnectivityReceiver(this);
		// Only cancelled, by onPause or settext, until timerStart puts each question's countdown
		// here. Its 1 ms ticks rewrite remaintime, which settext later parses as the score.
		countDown = new Timer(10000, 1);
		preference = this.getSharedPreferences(filename, Context.MODE_PRIVATE);
		ques = (TextView) this.findViewById(R.id.tvpointques);
		ansone = (TextView) this.findViewById(R.id.tvpointoption1);
		remaintime = (TextView) this.findViewById(R.id.tvpointremaintime);
		questionnumber = (TextView) this.findViewById(R.id.tvpointsquesnumber);

		// Loaded before SetTypeface, which applies it to every view found above, so those lookups
		// must stay ahead of that call.
		font = Typeface.createFromAsset(getAssets(), "Siyamrupali.ttf");

		optionA = (Button) this.findViewById(R.id.btna);
		optionB = (Button) this.findViewById(R.id.btnb);
		optionC = (Button) this.findViewById(R.id.btnc);
		optionD = (Button) this.findViewById(R.id.btnd);

		SetTypeface();

		questiondb = new QuestionData(this);
		// The extra names which rows getAll returns; the cursor is read fully into the arrays and
		// closed before the database is.
		cursor = questiondb.getAll(getIntent().getStringExtra("keyquizdata"));

		arrques = new String[cursor.getCount()];
		arransone = new String[cursor.getCount()];
		arranstwo = new String[cursor.getCount()];
		arransthree = new String[cursor.getCount()];
		arransfour = new String[cursor.getCount()];
		arrcorrectans = new String[cursor.getCount()];

		for (int i = 0; i < arrques.length; i++)
			availableIndices.add(i);

		cursor.moveToFirst();
		// getPosition matches the loop count, so row i lands in slot i of every array and matches
		// pool entry i added above; column 5 holds the question text.
		while (!cursor.isAfterLast()) {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btna:
			// answerednumber begins at 1 and goes up before each of the first 19 answers. The
			// answer given on question 20 is scored, then opens the score dialog.
			if (answerednumber < 20) {
				// Incremented before settext so the delayed refresh in settext labels the next
				// question with the new number.
				answerednumber++;
				settext(optionA);
			} else {
				if (!alertshown) {
					settext(optionA);
					setAlert();
					alertshown = true;
				}
			}
			break;

		case R.id.btnb:

			if (answerednumber < 20) {
				answerednumber++;
				settext(optionB);
			} else {
				if (!alertshown) {
					settext(optionB);
					setAlert();
					alertshown = true;
				}
			}
			break;

		case R.id.btnc:
			if (answerednumber < 20) {
				answerednumber++;
				settext(optionC);
			} else {
				if (!alertshown) {
					settext(optionC);
					setAlert();
					alertshown = true;
				}
			}
			break;

		case R.id.btnd:
			if (answerednumber < 20) {
				answerednumber++;
				settext(optionD);
			} else {
				if (!alertshown) {
					settext(optionD);
					setAlert();
					alertshown = true;
				}
			}
			break;
		}
	}

	public void setAlert() {
		AlertDialog alert1 = new AlertDialog.Builder(this).create();
		alert1.setTitle("Your Score is " + correct);
		alert1.setMessage("Do you want to submit your score?");

		// Ok opens a second dialog asking for a name; Cancel closes the activity without sending
		// anything.
		alert1.setButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				AlertDialog alert2 = new AlertDialog.Builder(Pointmood.this).create();
				final EditText et = new EditText(Pointmood.this);

				et.setHint("Enter Your Name");

				alert2.setView(et);

				alert2.setButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A missing connection, like an empty name, shows a toast and reopens the
						// score dialog so the player can try again.
						if (connection.hasConnection()) {

							// An empty name only shows a toast and offers the score again, so it
							// is not lost; the activity closes once the score is sent.
							if (!et.getText().toString().contentEquals("")) {
								dataentry(et.getText().toString());
								finish();
							} else {
								Toast.makeText(getApplicationContext(), "Error: Please input your name.",
										Toast.LENGTH_LONG).show();
								setAlert();
							}
						} else {
							Toast.makeText(getApplicationContext(), "Error: Please check Internet Connection",
									Toast.LENGTH_LONG).show();
							setAlert();
						}
					}
				});
				alert2.show();

			}
		});

		alert1.setButton2("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		alert1.show();
	}

	private void timerStart() {

		// Shows the full time during the one-second lock; onTick replaces it once the countdown
		// runs.
		remaintime.setText("10.00");

		// keep the options locked for a second before the countdown begins; the views change on
		// the UI thread only
		optionA.setClickable(false);
		optionB.setClickable(false);
		optionC.setClickable(false);
		optionD.setClickable(false);
		interval = new Thread() {

			@Override
			public void run() {
				try {
					// Sleeping off the UI thread keeps the screen responsive; the finally block
					// posts the unlock even if the sleep is interrupted.
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// A new Timer replaces the field for each question, so the cancel
							// calls in settext, onPause and onResume reach the countdown now
							// running.
							countDown = new Timer(10000, 1);
							countDown.start();
							optionA.setClickable(true);
							optionB.setClickable(true);
							optionC.setClickable(true);
							optionD.setClickable(true);
						}
					});
				}
			}
		};
		interval.start();

	}

	public void settext(Button view) {
		// The countdown is cancelled first so onFinish cannot also move to the next question while
		// this answer is handled, and the options stay locked until timerStart frees them.
		countDown.cancel();
		optionA.setClickable(false);
		optionB.setClickable(false);
		optionC.setClickable(false);
		optionD.setClickable(false);
		// The answer is right only when the clicked button's text equals correctAnswer exactly.
		if (correctAnswer.contentEquals(view.getText().toString())) {
			id = R.raw.right;
			new SoundPlayer().execute();
			if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla")) {
				ansone.setText("সঠিক");
			} else
				ansone.setText("Correct");

			view.setTextColor(Color.GREEN);
			ansone.setTextColor(Color.GREEN);
			// remaintime is frozen at its last tick because the countdown was cancelled above;
			// answering while "7.45" shows adds 7.45 to correct.
			correct += Double.parseDouble(remaintime.getText().toString());
			totalCorrect++;

		} else {
			// These checks turn the button holding the right answer green; the label text they set
			// is then overwritten by the wrong-answer text and red colour below.
			if (optionA.getText().toString().contentEquals(correctAnswer)) {
				if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla")) {
					ansone.setText("সঠিক");
				} else
					ansone.setText("Correct");
				ansone.setTextColor(Color.GREEN);
				optionA.setTextColor(Color.GREEN);
			}
			if (optionB.getText().toString().contentEquals(correctAnswer)) {
				if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla")) {
					ansone.setText("সঠিক");
				} else
					ansone.setText("Correct");
				ansone.setTextColor(Color.GREEN);
				optionB.setTextColor(Color.GREEN);
			}
			if (optionC.getText().toString().contentEquals(correctAnswer)) {
				if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla")) {
					ansone.setText("সঠিক");
				} else
					ansone.setText("Correct");
				ansone.setTextColor(Color.GREEN);
				optionC.setTextColor(Color.GREEN);
			}
			if (optionD.getText().toString().contentEquals(correctAnswer)) {
				if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla")) {
					ansone.setText("সঠিক");
				} else
					ansone.setText("Correct");
				ansone.setTextColor(Color.GREEN);
				optionD.setTextColor(Color.GREEN);
			}

			// id is the shared field SoundPlayer reads when its background work starts, so it is
			// set before execute.
			id = R.raw.wrong;
			new SoundPlayer().execute();
			if (getIntent().getStringExtra("keyquizlan").contentEquals("bangla")) {
				ansone.setText("ভুল");
			} else
				ansone.setText("Wrong");
			ansone.setTextColor(Color.RED);
			view.setTextColor(Color.RED);
			totalwrong++;
		}
		// After a one-second pause that leaves the coloured result visible, the UI thread resets
		// the colours, draws the next question and calls timerStart, which locks the options for
		// another second.
		Thread timer = new Thread() {

			@Override
			public void run() {
				try {
					sleep(1000);

				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							questionnumber.setText("Question Number " + answerednumber);
							position++;
							optionA.setTextColor(Color.BLACK);
							optionB.setTextColor(Color.BLACK);
							optionC.setTextColor(Color.BLACK);
							optionD.setTextColor(Color.BLACK);
							ansone.setText("");

							// Replaces the incremented value above with a random index drawn from
							// the unused pool.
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
							remaintime.setText("10.00");

							optionA.setTextColor(Color.BLACK);
							optionB.setTextColor(Color.BLACK);
							optionC.setTextColor(Color.BLACK);
							optionD.setTextColor(Color.BLACK);
							timerStart();
						}
					});

				}
			}
		};
		timer.start();
	}

	/**
	 * Plays the clip named by id off the UI thread, so the answer feedback does not wait for the
	 * sound.
	 */
	public class SoundPlayer extends AsyncTask<Integer, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Integer... params) {
			try {
				// Creates a player for the resource in id, waits in the loop below until playback
				// stops, then releases it; any exception is printed and the task simply ends.
				mp = MediaPlayer.create(Pointmood.this, id);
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

	private void dataentry(String Name) {
		String url;
		// The name is trimmed and URL-encoded; correct is appended through double-to-string
		// conversion, so a score of zero is sent as "0.0".
		url = Globaldata.scoreserver + "savescore.php?name=" + Uri.encode(Name.trim())
				+ "&score=" + correct + "&mode=points&catagory=" + Menupage.value;
		// In setAlert, finish runs right after this call returns.
		new SaveScore(this).execute(url);
	}

	public class Timer extends CountDownTimer {

		public Timer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Time ran out: the question counts as passed without changing correct or totalwrong.
			remaintime.setText("0.00");
			answerednumber++;
			// A timeout on question 20 takes answerednumber to 21, which falls through to the
			// score dialog instead of a new question.
			if (answerednumber <= 20) {

				questionnumber.setText("Question Number " + answerednumber);
				position++;
				optionA.setTextColor(Color.BLACK);
				optionB.setTextColor(Color.BLACK);
				optionC.setTextColor(Color.BLACK);
				optionD.setTextColor(Color.BLACK);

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
				remaintime.setText("10.00");
				timerStart();
			} else {
				if (!alertshown) {
					setAlert();
					alertshown = true;
				}
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Seconds and zero-padded hundredths: 7450 ms shows "7.45" and 7005 ms shows "7.00". The
			// digits stay ASCII in every locale, as settext parses them.
			int seconds = (int) millisUntilFinished / 1000;
			long miliseconds = millisUntilFinished % 1000 / 10;
			remaintime.setText(String.format(Locale.US, "%d.%02d", seconds, miliseconds));
		}
	}

	@Override
	protected void onPause() {
		// The timer is cancelled on pause so it does not advance questions while the screen is
		// hidden. onResume starts it again from the time shown.
		countDown.cancel();
		connection.unbind(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		connection.bind(this);
		// Options that can be clicked mean a question's countdown was running.
		if (optionA.isClickable()) {
			countDown.cancel();
			// Restarts from the time on screen: pausing while "6.30" shows gives a new countdown
			// of about 6300 ms. While the options are locked, nothing starts here, since a pending
			// thread from timerStart or settext starts the next countdown itself.
			countDown = new Timer((long) (Double.parseDouble(remaintime.getText().toString()) * 1000), 1);
			countDown.start();
		}
	}
}
