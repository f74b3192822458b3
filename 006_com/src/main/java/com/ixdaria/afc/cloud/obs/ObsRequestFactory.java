/*
 * Builds REST requests for the object store on top of RestStorageService. The base URL is the
 * scheme, the host name, a colon and the port, with no path. Each request's header values are
 * encoded with HeaderCodec before an ObsPostRequest is created. The token provider is exposed as
 * the ObsRestClient that the manager passes in.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.restclient.AccessTokenProvider;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestStorageService;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.core.MediaType;

class ObsRequestFactory extends RestStorageService implements ObsConstants
{
    private ObsAccessInfo accessInfo;
    protected String baseUrl;

    public ObsRequestFactory(AccessTokenProvider restClient, ObsAccessInfo accessInfo)
    {
        super(restClient, accessInfo);
        this.accessInfo = accessInfo;
        baseUrl = getScheme() + accessInfo.getHostName() + ":" + accessInfo.getPort();
    }

    public String getScheme()
    {
        return accessInfo.isUseSsl() ? "https://" : "http://";
    }

    @Override
    public MediaType getDefaultMediaType()
    {
        return MediaType.WILDCARD_TYPE;
    }

    public ObsRestClient getClient()
    {
        // Casts the stored provider; a provider that is not an ObsRestClient fails here with
        // ClassCastException, while null passes through.
        return (ObsRestClient)super.getTokenProvider();
    }

    @Override
    protected RestRequestBuilder createRequestBuilder(Constant$RestRequest requestType, String accountName, String path, Map<String, Object> parameters, Map<String, Object> headers, InputStream data, MediaType mediaType, File file)
    {
        // Values are replaced in the caller's map, so the map holds encoded values afterwards; the
        // map must not be null, and each value must be non-null because toString() is called on
        // it.
        for (Map.Entry entry : headers.entrySet()) {
            entry.setValue(HeaderCodec.encodeValue((String) entry.getKey(), entry.getValue().toString()));
        }
        return new ObsPostRequest(this, requestType, accountName, path, parameters, headers, data, mediaType, file);
    }

    @Override
    public AccessTokenProvider getTokenProvider()
    {
       
        return getClient();
    }
}
