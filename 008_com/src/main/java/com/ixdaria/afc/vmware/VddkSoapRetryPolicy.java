package com.ixdaria.afc.vmware;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.vmware.vddk.AbortableRequest;
import com.ixdaria.ani.util.VersionUtil;

/**
 * Extension of SoapRetryPolicy which honors the isAbort flag upon retrying
 */
public class VddkSoapRetryPolicy
    extends SoapRetryPolicy
    implements AbortableRequest
{
    final ServiceClient client;
    
    protected VddkSoapRetryPolicy( ServiceClient client )
    {
        super( client );
        this.client = client;
    }
    
    /**
     * Implements the AbortableRequest interface with {@link #client} as context
     * 
     * @return true if the client's debug logger reports an abort
     */
    public boolean isAborted()
    {
        return client.debugLogger.isAborted();
    }
    
    /**
     * Print more informative retry message
     */
    @Override
    protected void logRetry( String text, Throwable exception, int seconds )
    {
        super.logRetry( text, exception, seconds );
        
        String message = text + " - " + "Request will retry in " + seconds + " second(s).";
        message += " " + "Reason = " + ExceptionFormatter.format( exception, client.isDebugEnabled() );
        client.debugLogger.log( message );
    }

    /**
     * Do not retry if either isAbort is flagged
     */
    @Override
    public long getRetryAfterMs( Throwable exception, int retryCount, String text )
    {
        // An abort stops retrying at once, before any policy check, including the bind-failure
        // path.
        if ( isAborted() )
        {
            return -1;
        }
        return super.getRetryAfterMs( exception, retryCount, text );
    }
    
    /**
     * Keep-alive is turned off when the host version matches 7.0.3.
     */
    @Override
    public boolean isKeepConnectionAlive()
    {
        // A null vimVersion falls through to the default of keeping connections alive.
        if(client.vimVersion != null && VersionUtil.isVersion( client.vimVersion, "7.0.3" ))
        {
            return false;
        }
        return super.isKeepConnectionAlive();
    }
}
