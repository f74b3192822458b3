/*
 * Talks to the Cloud Storage JSON API over REST. It lists the buckets of a project, lists the
 * objects of a bucket page by page, and fetches one object's metadata as a GCSFileAttribute. Every
 * call first checks authentication and builds resource path segments under the
 * storage.googleapis.com base URL. The overridden performRequest encodes each segment, and
 * createRequest makes every request a bearer-token request. When the cache field is set, object
 * listing and attribute fetches are handed to it as callbacks instead of running directly.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ServiceConfig;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.gcs.ObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.gcs.listing.response.ListBucketsResponse;
import com.ixdaria.afc.cloud.restclient.entity.gcs.listing.response.ListObjectsResponse;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RetryCallback;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.Messages;
import com.ixdaria.cbs.PathEncoder;

import jakarta.ws.rs.core.MediaType;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GCSJsonService extends RestClient
{
	/**
	 * When null, listObjects and getAttribute call listObjectsDirect and fetchAttribute straight
	 * away; otherwise they pass those calls to cache.run.
	 */
	CloudCacheRetryController cache; // Nullable

	public GCSJsonService( RestClientConfig restClientConfig, ServiceConfig serviceConfig )
	{
		super( restClientConfig, serviceConfig );
	}

	
	@SneakyThrows
	final ListBucketsResponse listBuckets( String sProjectId, String nextPageToken )
	{
		checkAuthenticated();

		String[] resourcePaths = { "storage", "v1", "b" };
		
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put( "project", sProjectId );
		if ( nextPageToken != null && !nextPageToken.isEmpty() ) paramMap.put( "pageToken", nextPageToken );
		
		return performRequest( Constant$RestRequest.GET, ListBucketsResponse.class, null, getBaseUrl(), resourcePaths, null, paramMap, null, null );
	}
	
	
	/**
	 * Returns one page of objects; a caller passes the previous response's next page token to get
	 * the following page. A RestClientException from either path is rethrown unchanged, while any
	 * other Throwable is wrapped in a RestClientException whose message starts with the function
	 * label.
	 */
	public ListObjectsResponse listObjects( final String sBucketName, final String sKeyPrefix, final boolean bFlat, final String sPageToken ) throws RestClientException
	{
		final String sFuncName = "GCSJsonService.listObjects";
		final String sLabel = "[" + sFuncName + "] Failed. ";
		
		try
		{	
			if ( cache == null ) return listObjectsDirect( sBucketName, sKeyPrefix, bFlat, sPageToken );
			
			ListObjectsResponse result = cache.run( sFuncName, new RetryCallback<ListObjectsResponse>()
            {
                @Override
                public ListObjectsResponse call() throws RestClientException
                {
                	return listObjectsDirect( sBucketName, sKeyPrefix, bFlat, sPageToken );
                }
            } );
			
            return result;
		}
		catch ( RestClientException ex )
		{
			throw ex;
		}
		catch ( Throwable t )
		{
			throw new RestClientException( sLabel + t.getMessage(), t );
		}
	}
	
	
	final ListObjectsResponse listObjectsDirect( String sBucketName, String sKeyPrefix, boolean bFlat, String sPageToken ) throws RestClientException
	{
		checkAuthenticated();
		
		String[] resourcePaths = { "storage", "v1", "b", sBucketName, "o" };
		
		// Example: "photos" becomes "photos/", "photos/" is kept, and "" stays empty, so no prefix
		// parameter is sent and the whole bucket is listed.
		String sPrefix = sKeyPrefix.isEmpty() ? "" : ( sKeyPrefix.endsWith( "/" ) ? sKeyPrefix : sKeyPrefix + "/" ); // Ensure ended with slash(/).
		
		Map<String, Object> paramMap = new HashMap<String, Object>();

		// With delimiter "/", only direct children come back as items and sub-folders come back as
		// prefixes. A flat listing leaves the delimiter out and returns every object under the
		// prefix.
		if ( !bFlat )
		{
			paramMap.put( "delimiter", "/" );
		}
		
		// Each request is capped at 1000 results; larger listings continue through pageToken.
		paramMap.put( "maxResults", 1000 );
		if ( sPageToken != null && !sPageToken.isEmpty() ) paramMap.put( "pageToken", sPageToken );
		if ( !sPrefix.isEmpty() ) paramMap.put( "prefix", sPrefix );
		
		return performRequest( Constant$RestRequest.GET, ListObjectsResponse.class, null, getBaseUrl(), resourcePaths, null, paramMap, null, null );
	}

	
	@SneakyThrows
	final GCSFileAttribute fetchAttribute( final String sBucketName, final String sKeyName )
	{
		checkAuthenticated();
		
		String[] resourcePaths = { "storage", "v1", "b", sBucketName, "o", sKeyName };
		
		String sPrefix = sKeyName.isEmpty() ? "" : ( sKeyName.endsWith( "/" ) ? sKeyName : sKeyName + "/" ); // Ensure ended with slash(/).
		
		Map<String, Object> paramMap = new HashMap<String, Object>();

		if ( !sPrefix.isEmpty() ) paramMap.put( "prefix", sPrefix );
		
		ObjectEntity entity = performRequest( Constant$RestRequest.GET, ObjectEntity.class, null, getBaseUrl(), resourcePaths, null, paramMap, null, null );
		
		final String sKey = entity.getKey();
		
		// Identify for directory as in GCS the key by itself does not indicate it is a directory or not.
		// So we need to determine it accordingly.
		boolean isEndFolderPass = sKey.endsWith( "/" );
		// Example: key "a/b/" ends in a slash and is a folder named from "a/b". Key "a/c_$folder$"
		// is also a folder once the marker is trimmed. Key "a/d.txt" is a file that takes its
		// reported size.
		String sKeyPass = isEndFolderPass ? StringUtil.rTrim( sKey, "/" ) : sKey;
		
		boolean isEndFolderDolar = sKeyPass.endsWith( "_$folder$" );
		sKeyPass = isEndFolderDolar ? StringUtil.rTrim( sKeyPass, "_$folder$" ) : sKeyPass;
		
		boolean isFolder = isEndFolderPass || isEndFolderDolar;
		
		String sName = GcsManager.getFileName( GcsManager.toRelativePath( sKeyPass ) );
		
		// The timestamp is read as GMT, with milliseconds and a literal Z, and stored as epoch
		// milliseconds. Folders get size 0.
		Date date = DateUtil.parseDate( entity.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, IConstant.gmtTimeZone );
		
		FileAttribute fa;
		if ( isFolder )
		{
			fa = new FileAttribute( sName, FileSystemObjectType.DIRECTORY, date.getTime(), 0, 0 );
		}
		else
		{
			long lFileSize = entity.getSizeLong();
			fa = new FileAttribute( sName, FileSystemObjectType.FILE, date.getTime(), lFileSize, 0 );
		}
		
		String sParentPath = GcsManager.getParentPath( sKeyPass );
		
		// The first argument is the parent path of the trimmed key, not the key itself. The
		// event-based hold flag is copied from the response.
		GCSFileAttribute attr = new GCSFileAttribute( sParentPath, sName, "", fa );
		attr.setUnderEventBasedHold( entity.isEventBasedHold() );
		
		return attr;
	}
	
	
	/**
	 * Uses the same cache routing as listObjects with a fixed label, but failures are not wrapped
	 * here.
	 */
	public GCSFileAttribute getAttribute( final String sBucketName, final String sKeyName )
	{
		// If result cache is not set simply fetch and return result.
		if ( cache == null ) return fetchAttribute( sBucketName, sKeyName );
		
		// Support use of result cache.
		GCSFileAttribute result = cache.run( "GCSService.getAttribute", new RetryCallback<GCSFileAttribute>()
		{
            @Override
            public GCSFileAttribute call()
            {
            	return fetchAttribute( sBucketName, sKeyName );
            }
        } );
		
		return result;
	}
	
	
	@SneakyThrows
	private void checkAuthenticated()
	{
		// Fails before any request is built, so an unauthenticated client sends nothing.
		if ( !isAuthenticated() ) throw new RestClientException( Messages.getMessage( "GCSJsonService is not authenticated" ) );
	}
	
	
	// Encode each resource path segment before the request URL is built.
	@SuppressWarnings( "unchecked" )
	@Override
	protected <T> T performRequest(
            Constant$RestRequest eMethod, Class<T> cls, Class clsPayload, String sBaseUrl, String[] arrResourcePath,
            Map<String, Object> hPathParam, Map<String, Object> hMatrixParam, InputStream input, MediaType mediaType, File uploadFile,
            boolean bEncoded ) throws RestClientException
    {
		// A null path array is passed through as is. Otherwise each segment, including bucket and
		// object names, is encoded on its own into a new array of the same length, so the caller's
		// array is left unchanged.
		final String[] arrEncodedResourcePath;

		if ( arrResourcePath == null )
		{
			arrEncodedResourcePath = arrResourcePath;
			
		}
		else
		{
			arrEncodedResourcePath = new String[ arrResourcePath.length ];
			for ( int i = 0; i < arrResourcePath.length; i++ )
			{
				arrEncodedResourcePath[i] = PathEncoder.encode( arrResourcePath[i] );
			}
		}
		
		return super.performRequest( eMethod, cls, clsPayload, sBaseUrl, arrEncodedResourcePath, hPathParam, hMatrixParam, input, mediaType, uploadFile, bEncoded );
    }
	
	
	@Override
	protected BaseRestRequest createRequest( Constant$RestRequest eMethod, String sBaseUrl, String sPathSpec, Map<String, Object> hPathParam, Map<String, Object> hMatrixParam, InputStream input, MediaType mediaType, File uploadFile )
	{
		// Every request from this client is a GCSBearerRequest.
		return new GCSBearerRequest( this, eMethod, null, sBaseUrl, sPathSpec, hPathParam, hMatrixParam, input, mediaType );
	}
	
	
	public String getScheme() { return "https://" ; } 
    
    public String getHost() { return "storage.googleapis.com"; } 
    
    /**
     * Resource paths are appended to this base, for example storage/v1/b/<bucket>/o for an object
     * listing.
     */
    public String getBaseUrl() { return getScheme() + getHost() + "/"; } 


	@Override
	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}


	@Override
	public long getTotalSpace() {
		// Storage capacity is not available through this client, so callers get an
		// UnsupportedOperationException.
		throw new UnsupportedOperationException( "[GCSJsonService.getTotalSpace] Unsupported" );
	}
}
