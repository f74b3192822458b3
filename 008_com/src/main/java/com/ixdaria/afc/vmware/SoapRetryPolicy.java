/*
 * Decides retry delays for a VM host's requests and answers the SOAP client's controller
 * questions. Debug switches come from the host's debug logger or the global debug flag, secure
 * connection setup is delegated to the host, and keep-alive is always requested. Retry mode 1, set
 * through setRetryMode, shrinks the ordinary retry budget.
 */
package com.ixdaria.afc.vmware;

import java.net.BindException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Retry policy of a VM host, also acting as controller of its SOAP client.
 */
public class SoapRetryPolicy
    extends RetryPolicy
    implements com.vmware.vim25.ws.SoapClient.IController
{
    /** Retry mode, 1 for reduced retries */
    private int retryMode = 0;
    
    /** Context */
    final AbstractVMHost context;
    
    protected SoapRetryPolicy( AbstractVMHost context )
    {
        super( context );
        this.context = context;
    }
    
    public boolean isDebugSoapRequest()
    {
        return context.debugLogger.isEnabled() || IConstants.DEBUG_ALL;
    }
    
    public boolean isDebugAll()
    {
        return context.debugLogger.isVerbose() || IConstants.DEBUG_ALL;
    }
    
    public void printDebug( String tag, String text, String detail )
    {
        context.debugLogger.log( DefaultLogger.format( tag, text, detail ) );
    }

    @Override
    public long getRetryAfterMs( Throwable exception, int retryCount, String text )
    {
        // A BindException, raised when a local address and port could not be bound, gets its own
        // schedule from getRetrySeconds. A negative result or a wait of 240 seconds or more stops
        // retrying. The int product stays below 240000, so it cannot overflow.
        if ( exception instanceof BindException )
        {
            int seconds = getRetrySeconds( retryCount, maxRetries, -1 );
            
            int maxWaitSeconds = 240;
            
            if ( seconds >= 0 && seconds < maxWaitSeconds )
            {
                logRetry( text, exception, seconds );
                return seconds * 1000;
            }
            else
            {
                return -1;
            }
        }
        // Other errors the host classifies as fatal are not retried, whatever the retry mode.
        if ( AbstractVMHost.isFatal( exception ) )
        {
            return -1;
        }
        int maxRetriesTmp = maxRetries;
        int maxSecondsTmp = 60;
        // In retry mode 1 the retry count is capped at 2 and the seconds limit drops from 60 to 2.
        // For example, with maxRetries 5, computeRetryDelay is called with 2 and 2 instead of 5
        // and 60.
        if ( retryMode == 1 )
        {
            if ( maxRetriesTmp > 2 )
            {
                maxRetriesTmp = 2;
            }
            if ( maxSecondsTmp > 2 )
            {
                maxSecondsTmp = 2;
            }
        }
        return super.computeRetryDelay( exception, retryCount, maxRetriesTmp, maxSecondsTmp, text );
    }
    
    /**
     * Applies the host's secure connection settings to the given connection.
     */
    public boolean setSecureConnectionConfig( HttpsURLConnection conn )
    {
        return context.configureSecureConnection( conn );
    }
    
    public boolean isKeepConnectionAlive()
    {
        return true;
    }
    
    public int getRetryMode()
    {
        return retryMode;
    }
    
    public void setRetryMode( int retryMode )
    {
        this.retryMode = retryMode;
    }
}
