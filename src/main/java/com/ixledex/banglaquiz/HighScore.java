/*
 * Builds a two-tab high score screen, Points Mode and Timed Mode, and fills each tab's list from
 * the score server for the category last chosen on the main menu. onCreate sets up the tabs and
 * then starts Loader only when ConnectivityReceiver reports a connection; otherwise it shows a
 * toast. Loader fetches both lists off the UI thread through ScoreParser and turns each Score into
 * a Scorelist row numbered from 1. onPostExecute then attaches the rows to the two ListViews. The
 * receiver is unbound in onPause and bound again in onResume.
 */
package com.ixledex.banglaquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.ixledex.scoremanager.Score;
import com.ixledex.scoremanager.ScoreParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class HighScore extends Activity implements OnClickListener  {

	ArrayList<Score> scorelistTimed=new ArrayList<Score>();
	ArrayList<Score> scorelistPoints=new ArrayList<Score>();
	List<Scorelist> listTime=new ArrayList<Scorelist>();
	List<Scorelist> listPoint=new ArrayList<Scorelist>();
	ListView point,time;
	
	ConnectivityReceiver connection;
	Button menu;
	
	TabHost th;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.highscore);

		connection = new ConnectivityReceiver(this);
		point=(ListView)findViewById(R.id.lvPoint);
		time=(ListView)findViewById(R.id.lvTime);
		
		th=(TabHost)findViewById(R.id.tabHost);
		// A TabHost found by id must be set up before addTab is called.
		th.setup();
		
		TabHost.TabSpec spec= th.newTabSpec("Tag 1");
		spec.setContent(R.id.tab1);
		spec.setIndicator("Points Mode");
		th.addTab(spec);
		
		spec= th.newTabSpec("Tag 2");
		spec.setContent(R.id.tab2);
		spec.setIndicator("Timed Mode");
		th.addTab(spec);
		
		if (connection.hasConnection()) {
			try{
				// This catch only covers failures while the task is being started. Errors during
				// the fetch are caught inside doInBackground.
				new Loader().execute();
			}catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
			}
			
		} else {
			Toast.makeText(getApplicationContext(),
					"Check Internet Connection", Toast.LENGTH_LONG).show();
		}
	}

	
	public class Loader extends AsyncTask<Void,Void,Void>{
		
		ProgressDialog dialog;
		/**
		 * The query is built when Loader is constructed, so it uses Menupage.value at that moment.
		 * For example, "songskrite" gives mode=points&catagory=songskrite.
		 */
		ScoreParser psrPoint=new ScoreParser(Globaldata.scoreserver+"getscore.php?mode=points&catagory="+Menupage.value);
		ScoreParser psrTimed=new ScoreParser(Globaldata.scoreserver+"getscore.php?mode=timed&catagory="+Menupage.value);
		
		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(HighScore.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Fetching HighScore Details...");
			dialog.setMax(100);
			dialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				// If the points fetch throws, the timed fetch is skipped, and both lists keep
				// their earlier empty values. In that case both tabs show no rows.
				scorelistPoints=psrPoint.parseInitiator();
				scorelistTimed=psrTimed.parseInitiator();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// parseInitiator returns null for a reply other than 200: that list stays empty.
			if (scorelistPoints == null) scorelistPoints = new ArrayList<Score>();
			if (scorelistTimed == null) scorelistTimed = new ArrayList<Score>();
			// The rank is the position in the server's list plus one, as a string, so the first
			// entry shows "1".
			for (int i = 0; i < scorelistPoints.size(); i++) {
				listPoint.add(new Scorelist(""+(i+1),scorelistPoints.get(i).getName(),scorelistPoints.get(i).getScore()));
			}
			for (int j = 0; j < scorelistTimed.size(); j++) {
				listTime.add(new Scorelist(""+(j+1),scorelistTimed.get(j).getName(),scorelistTimed.get(j).getScore()));
			}
			dialog.dismiss();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, so the adapters are attached here and not in
			// doInBackground.
			ArrayAdapter<Scorelist> pointAdapter = new Customarrayadapter(HighScore.this, listPoint);
			ArrayAdapter<Scorelist> timeAdapter = new Customarrayadapter(HighScore.this, listTime);
			point.setAdapter(pointAdapter);
			time.setAdapter(timeAdapter);
			super.onPostExecute(result);
		}
	}

	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	protected void onPause() {
		// The receiver is unbound whenever the screen leaves the foreground, and onResume binds it
		// again.
		connection.unbind(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		connection.bind(this);
	}

}
