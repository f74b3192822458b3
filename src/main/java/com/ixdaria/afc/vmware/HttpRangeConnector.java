// Joined for this build: 008 afc.vmware.HttpDownloader (its only form) under the v10 name its callers use (007 ResumableInputStream, AlignedHttpRangeConnector): the host is the built VMServer2Host (008's AbstractVMHost) and its members take the built names (getRetryPolicy, isLogEnabled/logAction, readTimeout; the retry rule is its RetryHandler, which getRetryPolicy hands out); getStartOffset is adjustOffset, as AlignedHttpRangeConnector overrides it; the stream fault is VMHostRuntimeException, as 007 ResumableInputStream (the v10 copy of 008's) raises where 008 raises VmwareException.
package com.ixdaria.afc.vmware;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import com.ixdaria.afc.util.Sleeper;

/**
 * Opens HTTP GET connections for downloading a file from the host.
 */
public class HttpRangeConnector
{
    /** Context */
    private VMServer2Host context = null;
    
    /** URL To Get */
    String url;
    
    protected HttpRangeConnector( VMServer2Host context, String url )
    {
        this.context = context;
        this.url = url;
    }
    
    /**
     * position is the file offset at which reading should start; 0 means the whole file.
     */
    final HttpURLConnection connectWithRetry( long position )
        throws IOException
    {
        int retryCount = 0;
        while ( true )
        {
            try
            {
                return createConnection( position );
            }
            catch ( RuntimeException rE )
            {
                throw rE;
            }
            catch ( Throwable e )
            {
                // A failed partial content request is not retried
                if ( e instanceof PartialContentException )
                {
                    throw ( (PartialContentException)e );
                }
                
                RetryHandler rp = context.getRetryPolicy();
                // retryCount counts failures, so the first failure is passed as 1. A negative
                // delay ends the loop: IOExceptions are rethrown unchanged and others are wrapped
                // in VMHostRuntimeException. A zero delay retries immediately.
                retryCount += 1;
                long deltaMillis = rp.getRetryAfterMs( e, retryCount, "create connect get to " + "\"" + url + "\"" );
                if ( deltaMillis < 0 )
                {
                    if ( e instanceof IOException )
                    {
                        throw ( (IOException)e );
                    }
                    throw new VMHostRuntimeException( "Fail to create connect get to " + "\"" + url + "\"", e );
                }
                
                if ( deltaMillis > 0 )
                {
                    new Sleeper().sleep( deltaMillis );
                }
            }
        }
    }
    
    private HttpURLConnection createConnection( long position )
        throws IOException, URISyntaxException
    {
        // The request starts at adjustOffset(position), which may lie before position; openStream
        // then skips the difference.
        long lStartPos = adjustOffset( position );
        
        if ( context.isLogEnabled() )
        {
            context.logAction( "createHttpConnectionGet", "sURL=" + "'" + url + "', lStartPos=" + lStartPos );
        }
        
        URL urlCreate = new URI( url ).toURL();
        
        HttpsURLConnection urlConnection = (HttpsURLConnection)urlCreate.openConnection();
        context.configureConnection( urlConnection );
        urlConnection.setDoInput( true );
        urlConnection.setDoOutput( true );
        urlConnection.setAllowUserInteraction( true );
        // The read timeout comes from the host's static setting, while the connect timeout is
        // fixed at 30 seconds.
        urlConnection.setReadTimeout( VMServer2Host.readTimeout );
        urlConnection.setConnectTimeout( 30 * 1000 );
        urlConnection.setRequestProperty( "Connection", "close" );
        
        if ( context.session != null )
        {
            urlConnection.setRequestProperty( "Cookie", context.session.getServerConnection().getSessionStr() );
        }
        
        // Offset 0 sends no Range header, so the server answers with the whole file. For lStartPos
        // 1000 the header is "bytes=1000-", which asks for everything from byte 1000 to the end.
        if ( lStartPos > 0 )
        {
            urlConnection.setRequestProperty( "Range", "bytes=" + lStartPos + "-" );
        }
        
        urlConnection.connect();
        
        // Get header
        Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
        StringBuffer sbTextLog = null;
        
        if ( IConstants.DEBUG_HTTP_HEADER )
        {
            sbTextLog = new StringBuffer();
        }
        
        for ( Map.Entry<String, List<String>> entry : headerFields.entrySet() )
        {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            
            // The status line appears under a null key in getHeaderFields, hence the null check.
            // Cookie updates go to logAction without the isLogEnabled check. The full header dump
            // is logged only when DEBUG_HTTP_HEADER is set.
            if ( key != null && key.equalsIgnoreCase( "Set-Cookie" ) )
            {
                for ( String o : values )
                {
                    context.logAction( "createHttpURLConnection-CookieUpdated", key + "=" + o );
                }
            }
            
            if ( sbTextLog != null )
            {
                sbTextLog.append( key + "=" + values );
                sbTextLog.append( "," );
            }
        }
        
        if ( sbTextLog != null )
        {
            context.logAction( "createHttpConnectionGet", "Header: " + sbTextLog.toString() );
        }
        
        if ( lStartPos > 0 )
        {
            // A ranged request must be answered with 206 Partial Content. Any other code, such as
            // 200 with the whole file, would put the data at the wrong offset. The connection is
            // therefore dropped and PartialContentException raised, which connectWithRetry does
            // not retry.
            int responseCode = urlConnection.getResponseCode();
            if ( responseCode != HttpURLConnection.HTTP_PARTIAL )
            {
                urlConnection.disconnect();
                throw new PartialContentException( this, "Fail to connect with partial content at " + lStartPos, urlConnection.getResponseMessage(), responseCode );
            }
        }
        return urlConnection;
    }
    
    final StreamHandle openStream( HttpURLConnection connection, long position )
        throws IOException
    {
        StreamHandle sh = new StreamHandle( this );
        sh.stream = connection.getInputStream();
        sh.position = 0;
        try
        {
            // A missing header makes parseLong fail on null, and any parse failure leaves length
            // at -1.
            sh.length = Long.parseLong( connection.getHeaderField( "content-length" ) );
        }
        catch ( Throwable e )
        {
            sh.length = -1;
        }
        
        if ( sh.stream != null && position > 0 )
        {
            // With the base adjustOffset the two offsets are equal and nothing is skipped. If a
            // subclass returns an earlier offset, the loop reads and discards the gap; for
            // example, position 1000 and newOffset 512 skip 488 bytes.
            long newOffset = adjustOffset( position );
            
            if ( newOffset != position )
            {
                if ( context.isLogEnabled() )
                {
                    context.logAction( "getInputStream", "Seek input stream " + "\"" + url + "\"" + " from " + newOffset + " to " + position );
                }
                
                int seekCount = (int)( position - newOffset );
                byte[] buff = new byte[seekCount];
                for ( int i = 0; i < seekCount; )
                {
                    // read may return fewer bytes than asked, so the loop continues until the
                    // whole gap is consumed. An early end of stream is an error.
                    int cnt = sh.stream.read( buff, 0, ( seekCount - i ) );
                    if ( cnt < 0 )
                    {
                        throw new IOException( "Fail to seek stream to target offset " + position );
                    }
                    i += cnt;
                }
            }
            
            // Content-Length counts only the bytes from newOffset, so adding newOffset turns
            // length into the total size, while position becomes the target offset. For example,
            // position 1000, newOffset 512 and a Content-Length of 9488 give position 1000 and
            // length 10000.
            if ( sh.position >= 0 )
            {
                sh.position += position;
            }
            if ( sh.length >= 0 )
            {
                sh.length += newOffset;
            }
        }
        return sh;
    }
    
    /**
     * Offset to request from the server for the given position.
     */
    protected long adjustOffset( long position )
    {
        // Subclasses may return a smaller offset. A larger value would make the skip count in
        // openStream negative.
        return position;
    }
}
