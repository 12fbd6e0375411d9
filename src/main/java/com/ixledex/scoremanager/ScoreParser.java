/*
 * Fetches a JSON array from the stored URL with a blocking GET and builds a Score from each
 * element's name, score and mode strings. parseInitiator returns the list on HTTP 200 and null for
 * any other status, while network or JSON errors, including a missing key, propagate as
 * exceptions.
 */
package com.ixledex.scoremanager;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreParser {

	DefaultHttpClient client;
	String Url;
	JSONObject json;
	String updatedate;
	ArrayList<Score> arscore;
	
	public ScoreParser(String Url){
		this.Url = Url;
		 client = new DefaultHttpClient();
		 arscore = new ArrayList<Score>();
	}
	
	public ArrayList<Score> parseInitiator() throws ClientProtocolException, IOException, JSONException{
		HttpResponse resp = client.execute(new HttpGet(Url));
		final int statuscode = resp.getStatusLine().getStatusCode();
		// Any status other than 200 gives null rather than an empty list.
		if(statuscode == HttpStatus.SC_OK){
			String content = EntityUtils.toString(resp.getEntity());
			 JSONArray arr = new JSONArray(content);
			 for(int i = 0; i < arr.length(); i++){
				 JSONObject obj = arr.getJSONObject(i);
				String name =  obj.getString("name");
				String score = obj.getString("score");
				String mode = obj.getString("mode");
				
				// arscore is a field, so a second call on the same parser appends to the list the
				// first call returned.
				arscore.add(new Score(name,score,mode));

			 }
			
			       return arscore;
				
		}else{
			return null;
		}
		
	}
}
