package com.sylatia.HaoConnect;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Holds the one AsyncHttpClient that every HaoConnect request goes through.
 */
public class HaoHttpClient {
    static final AsyncHttpClient client = new AsyncHttpClient();

    //applies to the shared client, so it stays in force for later requests
    public void setCustomTimeout(int timeout) {
        client.setTimeout(timeout);
    }
}
