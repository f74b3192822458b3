/*
 * Opens an HTTPS PUT connection to one fixed URL on a VM host and hands out its request body
 * stream. connectWithRetry repeats createConnection until it succeeds or the host's retry policy
 * gives up, and sleeps between attempts as the policy says. The host also supplies connection
 * settings, debug logging and, when a session exists, the session cookie. Callers connect first,
 * then pass the returned connection to getOutputStream.
 */
package com.ixdaria.afc.vmware;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import com.ixdaria.afc.util.Sleeper;

public class HttpUploader
{
    /** Context */
    private AbstractVMHost context = null;
    
    /** URL To Put */
    private String url;
    
    private String user;
    
    private String password;
    
    protected HttpUploader( AbstractVMHost context, String url, String userName, String password )
    {
        this.context = context;
        this.url = url;
        this.user = userName;
        this.password = password;
    }
    
    /**
     * Any Throwable counts as a failure and bumps retryCount before the policy sees it, so the
     * first failure is reported as attempt 1. A negative delay ends the loop: IOExceptions are
     * rethrown unchanged and everything else is wrapped in VmwareException. A zero delay retries
     * at once.
     */
    final HttpURLConnection connectWithRetry()
        throws IOException
    {
        int retryCount = 0;
        while ( true )
        {
            try
            {
                return createConnection();
            }
            catch ( Throwable e )
            {
                RetryPolicy rp = context.getRetryPolicy();
                retryCount += 1;
                long deltaMillis = rp.getRetryAfterMs( e, retryCount, "create connect put to " + "\"" + url + "\"" );
                if ( deltaMillis < 0 )
                {
                    if ( e instanceof IOException )
                    {
                        throw ( (IOException)e );
                    }
                    throw new VmwareException( "Fail to create connect put to " + "\"" + url + "\"", e );
                }
                
                if ( deltaMillis > 0 )
                {
                    new Sleeper().sleep( deltaMillis );
                }
            }
        }
    }
    
    private HttpURLConnection createConnection()
        throws IOException, URISyntaxException
    {
        if ( context.isDebugEnabled() )
        {
            context.logDebug( "createHttpConnectionPut", "sURL=" + "'" + url + "'" );
        }
        
        URL url = new URI( this.url ).toURL();
        
        // The cast assumes an https URL. For any other scheme the resulting ClassCastException is
        // caught in connectWithRetry and goes through the retry policy like any other failure.
        HttpsURLConnection urlConnection = (HttpsURLConnection)url.openConnection();
        urlConnection.setRequestMethod( "PUT" );
        context.configureConnection( urlConnection );
        urlConnection.setDoInput( true );
        urlConnection.setDoOutput( true );
        urlConnection.setAllowUserInteraction( true );
        urlConnection.setConnectTimeout( AbstractVMHost.CONNECT_TIMEOUT_MS );
        // Chunked streaming lets the body be sent without knowing its length in advance. It also
        // keeps HttpURLConnection from buffering the whole upload in memory before sending.
        urlConnection.setChunkedStreamingMode( AbstractVMHost.CHUNK_SIZE );
        urlConnection.setUseCaches( false );
        urlConnection.setRequestProperty( "Connection", "close" );
        
        if ( context.session != null )
        {
            urlConnection.setRequestProperty( "Cookie", context.session.getServerConnection().getSessionStr() );
        }
        
        urlConnection.connect();
        return urlConnection;
    }
    
    final OutputStream getOutputStream( HttpURLConnection connection )
        throws IOException
    {
        return connection.getOutputStream();
    }
}
