package com.ixledex.banglaquiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Keeps track of the network connection for the screens that send or fetch scores. It is
 * registered for connectivity changes while its screen is in the foreground.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	boolean connected;

	public ConnectivityReceiver(Context context) {
		connected = HTTPmanage.isConnected(context);
	}

	public boolean hasConnection() {
		return connected;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		connected = HTTPmanage.isConnected(context);
	}

	public void bind(Context context) {
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void unbind(Context context) {
		context.unregisterReceiver(this);
	}
}
