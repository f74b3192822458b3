/*
 * Base client for text requests to the object-store service. The constructor fixes the endpoint
 * from the configuration. postRequest and sendRequest send a string body to one path under that
 * endpoint through the inherited execute. createRequest trims and encodes the header map before
 * building an ObsPutRequest. The configuration also serves as the access info for requests.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;

import jakarta.ws.rs.core.MediaType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

abstract public class ObsRestClient extends RestClient implements IConstant
{
    private final ObsConfig config;

    private final CloudCacheRetryController sourceInfoCache;
    
    private final String endpoint;

    public ObsRestClient(TokenCredentials tokenCredentials, final ObsConfig config, CloudCacheRetryController sourceInfoCache)
    {
        super(tokenCredentials, config, false, true);
        this.config = config;
        this.sourceInfoCache = sourceInfoCache;
        this.endpoint = getScheme() + config.getHost() + ":"+ config.getPort()+config.getBasePath();
    }

    public ObsConfig getConfig()
    {
        return config;
    }
    
    protected CloudCacheRetryController getSourceInfoCache()
    {
        return sourceInfoCache;
    }
    
    
    protected <T> T postRequest(final Class<T> classType, final String requestPath, final Map<String, Object> params, final String data)
    {
        return sendRequest(Constant$RestRequest.POST, classType, requestPath, params, data);
    }
    
    protected <T> T sendRequest(final Constant$RestRequest requestType, final Class<T> classType, final String requestPath, final Map<String, Object> params, final String data )
    {
        InputStream dataStream = null;
        try
        {
            // data must be non-null. The body is always sent as UTF-8 text/plain, and the finally
            // block closes the stream once execute returns, so the stream serves only this call.
            dataStream = new ByteArrayInputStream( data.getBytes("UTF-8"));
            return execute(requestType, classType, null, getEndpoint(), new String[]{requestPath}, new TreeMap<String, Object>(), params, dataStream, MediaType.TEXT_PLAIN_TYPE);      
        }
        catch (UnsupportedEncodingException e)
        {
            // should not occur.
            throw new RuntimeException(e.getMessage(), e);
        }
        finally
        {
            if (dataStream != null)
            {
                try
                {
                    dataStream.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            }
        }
    }

    @Override
    protected BaseRestRequest createRequest(Constant$RestRequest requestType, String requestPath, String key, Map<String, Object> params, Map<String, Object> headersMap, InputStream inStream, MediaType mediaType, File file)
    {
        // Runs for every request this client builds, and changes the given header map in place
        // before it reaches ObsPutRequest.
        sanitizeHeaders(headersMap);
        return new ObsPutRequest(this, requestType, requestPath, key, params, headersMap, inStream, mediaType);
    }

    public String getScheme()
    {
        return  config.isSecure()?"https://":"http://";
    }

    /**
     * headersMap must be non-null. Values are first shortened to fit the length budget, then
     * encoded.
     */
    protected static void sanitizeHeaders(Map<String, Object> headersMap)
    {
        if ( headersMap.size() > 0 )
        {
            // The 8192-character budget is shared evenly by all headers. Example: 4 headers give
            // 2048 characters each.
            int maxHeaderLength = ( 8192 / headersMap.size() ); 
            
            // Only these two headers are shortened, and only when their value is a String; other
            // headers keep their full length.
            for ( String headerName : new String[]{
                IRequestMeta.MetaData.LastMessage.getHeader()
            ,   IRequestMeta.MetaData.CurrentFile.getHeader()
            } )
            {
                Object headerValue = headersMap.get(headerName);
                if ( headerValue instanceof String )
                {
                    String valueStr = (String)headerValue;
                    
                    // HTTP header length may be limit to 8K
                    if ( valueStr.length() > maxHeaderLength )
                    {
                        // Keeps the head and the tail around "...". Example: a 5000-character
                        // value with a 2048 budget keeps the first 1022 and the last 1022
                        // characters, 2047 in all, which fits the budget.
                        int value1Len = (( maxHeaderLength - 4) / 2 );
                        int value2Len = valueStr.length() - value1Len;
                        headerValue = valueStr.substring(0, value1Len) + "..." + valueStr.substring(value2Len);
                        headersMap.put( headerName, headerValue );
                    }
                }
            }
        }
        
        for ( Iterator<Entry<String, Object>> iter = headersMap.entrySet().iterator(); iter.hasNext(); )
        {
            Entry<String, Object> entry = iter.next();
            // Runs after truncation and replaces every value with its encoded string. A null value
            // is sent as an empty string.
            entry.setValue( com.ixdaria.afc.cloud.obs.HeaderCodec.encodeHeader( entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString() ) );
        }  
    }

    public String getEndpoint()
    {
        return endpoint;
    }
    

    @Override
    public MediaType getMediaType()
    {
        // No media type is fixed for the whole client; sendRequest passes text/plain with each
        // request.
        return null;
    }

    @Override
    public CloudAccessInfo getRequestConfig()
    {
        // The ObsConfig doubles as the access info for requests.
        return getConfig();
    }
        
}
