package com.ixledex.banglaquiz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The network helpers that the score screens share: the connectivity check and a plain GET.
 */
public class HTTPmanage {

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Sends a GET to url and returns the body of the reply, or a short message when the server
	 * cannot be reached.
	 */
	public static String httpRetrieve(String url) {
		try {
			return EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(url)).getEntity());
		} catch (IOException e) {
			return "Could not reach the score server";
		}
	}
}
