package com.ixledex.scoremanager;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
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
	
	/**
	 * Returns null on any non-200 status; callers must check for it before use.
	 */
	public ArrayList<Score> parseInitiator() throws ClientProtocolException, IOException, JSONException{
		final StringBuilder builder;
		HttpGet gt = null;
		HttpResponse resp;
		
		   builder = new StringBuilder(Url);
		   gt = new HttpGet(builder.toString());
		
		resp = client.execute(gt);
		final int statuscode = resp.getStatusLine().getStatusCode();
		if(statuscode == HttpStatus.SC_OK){
			HttpEntity getResponseEntity = resp.getEntity();
			String getEntityContent = EntityUtils.toString(getResponseEntity);
			 JSONArray arr = new JSONArray(getEntityContent);
			 JSONObject[] obj = new JSONObject[arr.length()];
			 // Each array element must carry string fields name, score and mode, or getString
			 // throws JSONException.
			 for(int i = 0; i < obj.length; i++){
				 obj[i] = arr.getJSONObject(i);
				String name =  obj[i].getString("name");
				String scorex = obj[i].getString("score");
				String Modex = obj[i].getString("mode");
				
				// Results append to the same list, so calling this twice on one instance
				// duplicates every score.
				arscore.add(new Score(name,scorex,Modex));

			 }
			
			       return arscore;
				
		}else{
			return null;
		}
		
	}
}
