package com.ixdaria.afc.vmware;

import java.net.BindException;

import javax.net.ssl.HttpsURLConnection;

/**
 * The retry and debug hooks of the vCenter SOAP client. The patched vijava these were written for
 * had a SoapClient.IController interface calling them; the yavijava the build uses has none, so
 * the hooks are called only by this package (getRetryAfterMs by VMHostVCenter).
 */
public class SoapRetryHandler extends RetryHandler {
	
	private int retryMode = 0;
	
	final VMServer2Host client;

	protected SoapRetryHandler( VMServer2Host client ) {
		super( client );
		this.client = client;
	}
	
	public boolean isDebugSoapRequest() {
		return client.logger.isDebugSoapRequest() || IConstants.DEBUG_MODE;
	}

	public boolean isDebugAll() {
		return client.logger.isDebugAll() || IConstants.DEBUG_MODE;
	}

	public void printDebug( String hint, String methodName, String message ) {
		client.logger.printDebug( LevelLogger.formatMessage( hint, methodName, message ) );
	}

	/**
	 * Returns the wait in ms, or -1 to stop retrying. A BindException retries only with a bind
	 * delay of 0..239 s, for example 30 s gives 30000 ms. Fatal errors stop at once.
	 */
	@Override
	public long getRetryAfterMs( Throwable e, int attempts, String hint ) {
		if ( e instanceof BindException ) {
			int bindRetryAfterSeconds = getBindRetrySeconds( attempts, maxRetries, -1 );
			if ( bindRetryAfterSeconds >= 0 && bindRetryAfterSeconds < 240 ) {
				logRetry( hint, e, bindRetryAfterSeconds );
				return bindRetryAfterSeconds * 1000;
			}
			else {
				return -1;
			}
		}
		else if ( VMServer2Host.isFatal( e ) ) {
            return -1;
        }
		else {
			// Other errors use maxRetries and at most 60 s per wait.
			int mxRetries = maxRetries;
			int mxWSecs = 60;
			// retry mode 1 caps both the retry count and the wait time
			if ( retryMode == 1 ) {
				if ( mxRetries > 2 ) mxRetries = 2;
				if (mxWSecs > 2) mxWSecs = 2;
			}
			return super.computeRetryDelay(e, attempts, mxRetries, mxWSecs, hint);
		}
	}
	
	public boolean setSecureConnectionConfig(HttpsURLConnection conn) {
		return client.configureConnection(conn);
	}

	/**
	 * Always keeps connections alive here. Subclasses may override this.
	 */
	public boolean isKeepConnectionAlive() {
		return true;
	}

	public int getRetryMode() {
		return retryMode;
	}

	public void setRetryMode(int retryMode) {
		this.retryMode = retryMode;
	}

}
