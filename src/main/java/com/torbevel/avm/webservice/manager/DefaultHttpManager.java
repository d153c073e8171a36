package com.torbevel.avm.webservice.manager;

import android.net.SSLCertificateSocketFactory;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The Class DefaultHttpManager.
 */
public class DefaultHttpManager extends BaseHttpManager<DefaultHttpClient> {
    
    /** The http params. */
    private HttpParams httpParams;
	
	/** The scheme registry. */
	private SchemeRegistry schemeRegistry;
	
	/**
	 * Instantiates a new default http manager.
	 */
	public DefaultHttpManager() {
		// The parameters and registry set here are shared by every client this manager creates.
		httpParams = new BasicHttpParams();
		
		// With stale checking off, a pooled connection is reused without first being probed.
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeOutDefault);
		HttpConnectionParams.setSoTimeout(httpParams, socketTimeOutDefault);
		// Socket buffer size is 8192 bytes.
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		
		// Redirects are followed automatically.
		HttpClientParams.setRedirecting(httpParams, true);
		
		schemeRegistry = new SchemeRegistry();
		// The ports from resources apply to URLs that name no port.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPortDefault));
		// The socket timeout also serves as the SSL handshake timeout; null means no session
		// cache.
		schemeRegistry.register(new Scheme("https", SSLCertificateSocketFactory.getHttpSocketFactory(socketTimeOutDefault, null), httpsPortDefault));
	}
	
	/**
	 * Instantiates a new default http manager.
	 * 
	 * @param httpParams the http params
	 * @param schemeRegistry the scheme registry
	 */
	public DefaultHttpManager(HttpParams httpParams, SchemeRegistry schemeRegistry) {
		// The given objects are used as they are; no defaults are applied.
		this.httpParams = httpParams;
		this.schemeRegistry = schemeRegistry;
	}
	
	/**
	 * Gets the http params.
	 * 
	 * @return the http params
	 */
	public synchronized HttpParams getHttpParams() {
		return httpParams;
	}
	
	/**
	 * Sets the http params.
	 * 
	 * @param httpParams the new http params
	 */
	public synchronized void setHttpParams(HttpParams httpParams) {
		this.httpParams = httpParams;
	}
	
	/**
	 * Gets the scheme registry.
	 * 
	 * @return the scheme registry
	 */
	public synchronized SchemeRegistry getSchemeRegistry() {
		return schemeRegistry;
	}
	
	/**
	 * Sets the scheme registry.
	 * 
	 * @param schemeRegistry the new scheme registry
	 */
	public synchronized void setSchemeRegistry(SchemeRegistry schemeRegistry) {
		this.schemeRegistry = schemeRegistry;
	}
	
	@Override
	protected synchronized DefaultHttpClient getHttpClient() {
		// A new connection manager is made per request; synchronized so it sees params and
		// registry consistently with the setters.
		ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		return new DefaultHttpClient(connectionManager, httpParams);
	}
	
	@Override
	protected void close(DefaultHttpClient httpClient) {
		if (httpClient != null) {
			// Shutting down the manager releases the connections of this single-use client.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
