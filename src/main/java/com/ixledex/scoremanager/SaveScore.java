/*
 * Shows a wait toast, then fetches the URL passed to execute off the UI thread when a connection
 * is present, and finally toasts the stored Response text on the UI thread.
 */
package com.ixledex.scoremanager;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixledex.banglaquiz.HTTPmanage;

public class SaveScore extends AsyncTask<String, Void, Void> {


    Context c;
    String Response;

    public SaveScore(Context c){
        this.c = c;
    }

    @Override
    protected void onPreExecute() {
        Toast.makeText(c.getApplicationContext(),"Please Wait...",Toast.LENGTH_LONG).show();
    }

    @Override
    protected Void doInBackground(String... strings) {
        boolean isconnected =  HTTPmanage.isConnected(c.getApplicationContext());
        if(isconnected){
             // Only strings[0] is read, so execute needs at least one argument whenever a
             // connection exists.
             Response = HTTPmanage.httpRetrieve(strings[0]);
        }
        else{
            Response = "Net Connection Unavailable";
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Toast.makeText(c.getApplicationContext(),Response,Toast.LENGTH_LONG).show();
    }
}
