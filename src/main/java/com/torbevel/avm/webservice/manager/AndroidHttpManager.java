/*
 * Supplies the base manager with AndroidHttpClient instances set up with connection and socket
 * timeouts. These default to the base class's resource-based values unless passed to the
 * constructor or changed through the setters. Each getHttpClient call creates a new client, and
 * close releases it.
 */
package com.torbevel.avm.webservice.manager;

import android.net.http.AndroidHttpClient;

import org.apache.http.params.HttpConnectionParams;

public class AndroidHttpManager extends BaseHttpManager<AndroidHttpClient> {
    
    public int connectionTimeOut;
    public int socketTimeOut;

	public AndroidHttpManager() {
		this.connectionTimeOut = connectionTimeOutDefault;
		this.socketTimeOut = socketTimeOutDefault;
	}

    public AndroidHttpManager(int connectionTimeOut, int socketTimeOut) {
        this.connectionTimeOut = connectionTimeOut;
        this.socketTimeOut = socketTimeOut;
    }

    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    public void setConnectionTimeOut(int connectionTimeOut) {
        this.connectionTimeOut = connectionTimeOut;
    }

    public int getSocketTimeOut() {
        return socketTimeOut;
    }

    public void setSocketTimeOut(int socketTimeOut) {
        this.socketTimeOut = socketTimeOut;
    }

    @Override
	protected synchronized AndroidHttpClient getHttpClient() {
		// A new client is created on every call, so timeouts changed through the setters apply
		// from the next request. The base sendRequest closes this client in its finally block.
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Android:httpClient");
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connectionTimeOut);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), socketTimeOut);
		return httpClient;
	}

	@Override
	protected void close(AndroidHttpClient httpClient) {
		// Accepts null so that closing does nothing when there is no client.
		if (httpClient != null) {
			httpClient.close();
		}
	}
}
