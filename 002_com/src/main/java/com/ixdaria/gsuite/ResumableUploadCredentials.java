/*
 * Adds credentials to each outgoing request and sets fixed connect and read timeouts. Resumable
 * uploads also get an exponential back-off retry handler that reports through the given reporter.
 */
package com.ixdaria.gsuite;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.auth.Credentials;
import com.google.auth.http.HttpCredentialsAdapter;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.cloud.CloudStorage;

class ResumableUploadCredentials extends HttpCredentialsAdapter
{
    final ErrorReporter reporter;
    
    ResumableUploadCredentials( Credentials fCredentials, ErrorReporter fReporter )
    {
        super( fCredentials );
        
        reporter = fReporter;
    }
    
    @Override
    public void initialize( HttpRequest request ) throws IOException
    {
        super.initialize( request );
        
        request.setConnectTimeout( CloudStorage.CONNECT_TIMEOUT_MS );
        request.setReadTimeout( CloudStorage.READ_TIMEOUT_MS );
        
        GenericUrl url = request.getUrl();
        
        if( url != null )
        {
            // The query parameter may hold a single value or a list, so both forms are checked for
            // "resumable".
            Object oUploadType = (Object)url.get( "uploadType" );
            
            if( "resumable".equals( oUploadType ) || ( ( oUploadType instanceof List ) && ( (List)oUploadType ).contains( "resumable" ) ) )
            {
                // One handler instance serves both IO exceptions and unsuccessful responses, so
                // both draw on the same back-off sequence for this request.
                ExponentialBackOffRetryHandler strategy = new ExponentialBackOffRetryHandler( reporter );
                
                request.setIOExceptionHandler( strategy );
                request.setUnsuccessfulResponseHandler( strategy );
            }
        }
    }
}
