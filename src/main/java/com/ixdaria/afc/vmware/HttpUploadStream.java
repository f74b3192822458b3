/*
 * Wraps the request body of an HTTP PUT connection, flushing it in chunks as written bytes
 * accumulate. On close it reads the server's response and turns a 4xx or 5xx status into an
 * exception. open gets the connection and its output stream from the factory, write forwards bytes
 * and counts them, and close flushes, closes the body, logs Set-Cookie headers and checks the
 * status. It then marks the stream closed and disconnects. IO failures during close are recorded
 * in failed and errorMessage before being rethrown.
 */
package com.ixdaria.afc.vmware;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ixdaria.afc.net.HttpStatusException;

public class HttpUploadStream
    extends FilterOutputStream
{
    /** Http Connection */
    private HttpURLConnection connection = null;
    
    /** Logger for debug */
    private RestoreLogger logger = null;
    
    /** Expected length of the input we will be uploading. */
    private long expectedLength = 0;
    
    /** Count bytes written but not flushed yet. */
    private int pendingBytes = 0;
    
    /** Count bytes already flushed to the connection. */
    private long flushedBytes = 0;
    
    /** Closed */
    private boolean closed;
    
    /** Description */
    private String description;
    
    /** Error Message */
    private String errorMessage = null;
    
    /** Failed flag */
    private boolean failed = false;
    
    /**
     * os is expected to be the request body of connection, since close reads the response from
     * that same connection.
     */
    protected HttpUploadStream( HttpURLConnection connection, OutputStream os, RestoreLogger logger, long expectedLength, String description )
    {
        super( os );
        this.connection = connection;
        // A null logger is replaced by a LevelLogger, so later logging calls never need a null
        // check.
        this.logger = logger != null ? logger : new LevelLogger();
        
        if ( shouldLog() )
        {
            logDebug( "", "URL=" + "'" + this.connection.getURL() + "'" );
        }
        
        this.expectedLength = expectedLength;
        this.pendingBytes = 0;
        this.flushedBytes = 0;
        closed = false;
        this.description = description;
    }
    
    public void close()
        throws IOException
    {
        try
        {
            // The body stream is flushed and closed before any response access, because reading
            // headers or the status completes the request.
            try
            {
                try
                {
                    super.flush();
                    // flushedBytes grows only if the flush succeeds; the finally still closes the
                    // body stream when flushing throws.
                    flushedBytes += pendingBytes;
                    pendingBytes = 0;
                }
                finally
                {
                    super.close();
                }
                
                // Get header
                Map<String, List<String>> headerFields = connection.getHeaderFields();
                StringBuffer sbTextLog = null;
                
                if ( IConstants.DEBUG_HTTP_HEADER )
                {
                    sbTextLog = new StringBuffer();
                }
                
                for ( Map.Entry<String, List<String>> entry : headerFields.entrySet() )
                {
                    String key = entry.getKey();
                    List<String> values = entry.getValue();
                    
                    if ( key != null && key.equalsIgnoreCase( "Set-Cookie" ) )
                    {
                        for ( Iterator<String> iter = values.iterator(); iter.hasNext(); )
                        {
                            String o = iter.next();
                            logDebug( "createHttpConnectionPut-CookieUpdated", key + "=" + o );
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
                    logDebug( "createHttpConnectionPut", "Header: " + sbTextLog.toString() );
                }
                
                int responseCode = connection.getResponseCode();
                String responseMessage = connection.getResponseMessage();
                
                if ( shouldLog() )
                {
                    logDebug( "close", "URL=" + "'" + connection.getURL() + "'" + "  Response=" + "'" + responseMessage + "'" );
                }
                
                // Any status from 400 to 599 becomes an HttpStatusException carrying the server's
                // message and code; lower codes let close finish normally.
                if ( responseCode >= 400 && responseCode <= 599 )
                {
                    throw new HttpStatusException( responseMessage, responseCode, null );
                }
            }
            finally
            {
                // Whatever happened above, the stream is marked closed and the connection is
                // disconnected.
                this.closed = true;
                connection.disconnect();
            }
        }
        catch ( IOException e )
        {
            // IOExceptions are remembered in failed and errorMessage before being rethrown; other
            // exceptions pass through without being recorded.
            failed = true;
            errorMessage = e.getMessage();
            throw e;
        }
    }
    
    private boolean shouldLog()
    {
        return logger.isLogEnabled() || IConstants.DEBUG_ALL;
    }
    
    private void logDebug( String tag, String text )
    {
        logger.log( LevelLogger.formatMessage( "DisconnectOnCloseOS", tag, text ) );
    }
    
    protected void accountBytes( long bytesWritten )
        throws IOException
    {
        // The flush happens on the first write after the pending count has reached the chunk size,
        // before the new bytes are counted. For example, with a chunk size of 100 and writes of
        // 60, 60 and 60 bytes, the third call flushes, adds 120 to flushedBytes and leaves pending
        // at 60.
        if ( pendingBytes >= VMServer2Host.chunkSize )
        {
            super.flush();
            flushedBytes += pendingBytes;
            pendingBytes = 0;
        }
        pendingBytes += bytesWritten;
    }
    
    /**
     * FilterOutputStream.write(byte[]) routes through this overload, so those writes are counted
     * too; single-byte write(int) calls do not reach accountBytes.
     */
    public void write( byte[] b, int off, int len )
        throws IOException
    {
        super.write( b, off, len );
        accountBytes( len );
    }
    
    /**
     * Opens a connection with retries and wraps its output stream. If wrapping fails, the
     * connection is disconnected, and non-IO failures become a VMHostRuntimeException.
     */
    protected static HttpUploadStream open( PutConnectionFactory uploader, RestoreLogger logger, long expectedLength, String description )
        throws IOException
    {
        HttpURLConnection connection = uploader.openConnectionWithRetry();
        try
        {
            return new HttpUploadStream( connection, uploader.getOutputStream( connection ), logger, expectedLength, description );
        }
        catch ( Throwable e )
        {
            // The connection is disconnected on any failure, including a failing getOutputStream,
            // so it is not left open when no stream is returned.
            connection.disconnect();
            if ( e instanceof IOException )
            {
                throw ( (IOException)e );
            }
            throw new VMHostRuntimeException( "Fail to HttpURLConnection '" + description, e );
        }
    }
}
