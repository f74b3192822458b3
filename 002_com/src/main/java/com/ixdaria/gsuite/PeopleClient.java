/*
 * Calls the Google People API through the execute method inherited from BaseDirectoryService: each
 * public method wraps its request in a RequestExecutor lambda and passes it with an operation
 * name. getPerson reads one person with a fixed field mask and the read sources from
 * ReadSourceTypes. getPhotoStream downloads a photo URL through the People service's own request
 * factory and turns a null result into NotFoundException. HTTP errors from the download are
 * rebuilt with their message cut to the first line.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.ServiceOptions;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Person;

import java.io.IOException;
import java.io.InputStream;

public class PeopleClient extends BaseDirectoryService implements ReadSourceTypes
{
    public PeopleClient( PeopleService oService, ServiceOptions options, boolean bDebug, ErrorReporter oReporter )
    {
        super( oService, options, bDebug, oReporter );
    }
    
    @Override
    protected String getServiceName()
    {
        return "PeopleService";
    }
    
    public Person getPerson( String sId )
    {
        RequestExecutor executor = () -> {
            // Callers pass the bare id, which this prefixes, so "123" becomes "people/123".
            return ( ( PeopleService ) service ).people()
                    .get( "people/" + sId )
                    .setPersonFields( "addresses,ageRanges,biographies,birthdays,calendarUrls,clientData,coverPhotos,emailAddresses,events,externalIds,genders,imClients,interests,locales,locations,memberships,metadata,miscKeywords,names,nicknames,occupations,organizations,phoneNumbers,photos,relations,sipAddresses,skills,urls,userDefined" )
                    .setSources( READ_SOURCE_TYPES )
                    .execute();
        };
        
        return ( Person ) execute( "getPerson", executor );
    }
    
    public InputStream getPhotoStream( String sUrl )
        throws NotFoundException
    {
        RequestExecutor executor = () -> {
            return openPhotoStream( sUrl );
        };
        
        // The handler lambda registers status 404; any null result from execute is turned into
        // NotFoundException below.
        InputStream os = ( InputStream ) execute( "downloadPhoto", executor, ( ErrorHandler h ) -> {
            h.handle( 404 );
        } );
        
        if ( os != null ) return os;
        
        throw new NotFoundException( "Photo not found for download, url:" + sUrl );
    }
    
    private InputStream openPhotoStream( String sUrl )
        throws IOException
    {
        GenericUrl urlObj = new GenericUrl( sUrl );
        HttpRequest request = ( ( PeopleService ) service ).getRequestFactory().buildGetRequest( urlObj );
        
        try
        {
            // The raw content stream is returned open, and the caller must close it.
            return request.execute().getContent();
        }
        catch ( HttpResponseException e )
        {
            // keep only the first line of the error message
            String sMessage = e.getMessage();
            
            if ( sMessage != null )
            {
                int i = sMessage.indexOf( "\n" );
                // The i > 0 check keeps a message that starts with a newline whole. For "404 Not
                // Found\n{...}", only "404 Not Found" is kept.
                if ( i > 0 ) sMessage = sMessage.substring( 0, i );
            }
            
            // The exception is rebuilt with the same status, headers, attempt count and content;
            // only the message is shortened.
            throw new HttpResponseException.Builder( e.getStatusCode(), e.getStatusMessage(), e.getHeaders() )
                .setMessage( sMessage )
                .setAttemptCount( e.getAttemptCount() )
                .setContent( e.getContent() )
                .build();
        }
    }
}
