package com.ixdaria.cbs;

import com.ixdaria.afc.acp.ws.AcpSettings;
import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.InvalidParameterExpt;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.ws.rs.core.MediaType;

/**
 * AcpManager sends the ACP requests (build, update, status, download and clean up)
 * to the ACP service.
 */
public class AcpManager
    extends AbstractCachedCloudManager
    implements IConstant, Constant
{
    /**
     * Read once when the class loads; only the value "true", in any case, turns on the request
     * trace in methodExecute, so setting the property later has no effect.
     */
    private static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.acp.ws.request.acpManager.Debug"));

    private AcpSettings settings;

    /**
     * Prefix of every request URL; fixed at construction, so later changes to the settings' host
     * or port are not picked up.
     */
    private String baseUrl;

    /**
     * To instantiate a new object with the given settings.
     * 
     * @param settings The ACP settings.
     */
    public AcpManager(AcpSettings settings)
    {
        super(settings, null, null, null, null, null);
        this.settings = settings;

        baseUrl = "https://" + settings.getHost() + ":" + settings.getPort();
    }
    
    @Override
    public IAccessInfo getAccessInfo()
    {
        return this.settings;
    }
    
    /**
     * Not supported.
     */
    @Override
    protected FolderIterator<FileAttribute> newFolderIterator(String id, String directoryId, boolean includeDirectories, boolean includeFiles)
    {
        // newFolderIterator, mkdirs and delete do not declare CloudException, so sneakyThrow
        // throws it anyway; the other unsupported methods declare it and throw it directly.
        throw sneakyThrow(new CloudException("[AcpManager.newFolderIterator] It should never be called."));
    }
    
    /**
     * Not supported.
     */    
    @Override
    public InputStream getInputStream(String id, String fileId)
        throws CloudException
    {
        throw new CloudException("[AcpManager.getInputStream] It should never be called.");
    }

    /**
     * Not supported.
     */    
    @Override
    public OutputStream getOutputStream(String id, String fileId)
        throws CloudException
    {
        throw new CloudException("[AcpManager.getOutputStream] It should never be called.");
    }

    /**
     * Not supported.
     */    
    @Override
    public boolean mkdirs(String id)
    {
        throw sneakyThrow(new CloudException("[AcpManager.mkdirs] It should never be called."));
    }

    /**
     * Not supported.
     */    
    @Override
    public boolean renameTo(String id, String oldId, String newId, String newName)
        throws CloudException
    {
        throw new CloudException("[AcpManager.renameTo] It should never be called.");
    }
    
    /**
     * Not supported.
     */
    @Override
    public boolean delete(String id, String fileId)
    {
        throw sneakyThrow(new CloudException("[AcpManager.delete] It should never be called."));
    }

    /**
     * Used by methodExecute as the Accept type and, for a POST with a body, as the request content
     * type; the wildcard admits any type.
     */
    public MediaType getMediaType()
    {
        return MediaType.WILDCARD_TYPE;
    }

    private InputStream postStream(String path, String method, String version, Map headers, Map params, InputStream input)
    {
        return (InputStream) performRequest(InputStream.class, path, method, version, headers, params, input);
    }

    /**
     * The params map passed in is changed in place: ver, os, ip and host are added, replacing any
     * entries with those keys, and a new TreeMap is used when params is null. The public methods
     * pass the map they call params in the headers position and the map holding u in the params
     * position, so the X-RSW entries travel as request headers and u travels as a query parameter.
     */
    private Object performRequest(Class classType, String path, String method, String version, Map headers, Map params, InputStream input)
    {
        if (path == null || "".equals(path))
        {
            // The checked InvalidParameterExpt is thrown undeclared through sneakyThrow, before
            // any URL is built.
            throw sneakyThrow(new InvalidParameterExpt("[AcpService.performRequest] path cannot be null or empty."));
        }

        // With a null method no segment is appended, so the request goes to baseUrl plus path
        // alone.
        String methods[] = null;
        if (method != null)
        {
            methods = new String[] { method };
        }
        else
        {
            methods = new String[0];
        }

        String url = baseUrl + path;

        // Prepare the parameters in simple key value format
        if (params == null)
        {
            params = new TreeMap();
        }
        // The public methods pass licenseId as version, so it is sent URL-encoded as the ver
        // parameter.
        params.put("ver", UrlCodec.encode(version));	
        params.put("os", UrlCodec.encode(Platform.OS_NAME));	
        params.put("ip", UrlCodec.encode(Platform.getLocalhostIP()));
        params.put("host", UrlCodec.encode(Platform.getLocalhostName()));
        
        // Every ACP call is a POST; the action name only changes the URL.
        return executeRequest(Constant$RestRequest.POST, classType, url, methods, headers, params, input);
    }

    private Object executeRequest(Constant$RestRequest restMethod, Class classType, String url, String[] path, Map headers, Map params, InputStream input)
    {
        for (String subPath : path)
        {
            url += url.endsWith("/") ? subPath : "/" + subPath;
        }

        for (Map.Entry<String, Object> entry : ((Set<Map.Entry<String, Object>>) headers.entrySet()))
        {
            // Values are rewritten in place, keyed by header name, so the caller's map holds
            // encoded values afterwards; a null value, such as a null password from a public
            // method, throws NullPointerException at toString.
            entry.setValue(HeaderCodec.encodeValue(entry.getKey(), entry.getValue().toString()));
        }

        ClientResponse response = null;
        try
        {
            response = methodExecute(restMethod, url, headers, params, input);
        }
        catch (IOException e)
        {
            throw sneakyThrow(new RestServiceException("[AcpManager.performRequest] Failed in methodExecute: " + e.getMessage(), e));
        }

        if (response == null)
        {
            return null;
        }

        // The response is closed before throwing so its resources are released; the message
        // carries the status and the URL without its query parameters.
        if (response.getStatus() >= 400)
        {
            int status = response.getStatus();
            response.close();
            throw sneakyThrow(new RestServiceException("[AcpManager.performRequest] Request to " + url + " failed with HTTP status " + status, (IOException) null));
        }

        if (response.hasEntity())
        {
            // The response stays open for the stream, which the caller reads and must close.
            if (classType.equals(InputStream.class))
            {
                return response.getEntityInputStream();
            }
            else if (classType.equals(String.class))
            {
                // Reads the whole body as text; any other classType, or a response without a body,
                // falls through to null.
                return response.getEntity(String.class);
            }
        }

        return null;
    }

    /**
     * Query parameters are added in the map's iteration order, which for the TreeMaps used here is
     * sorted by key; a null parameter value is sent as an empty string, while a null header value
     * throws NullPointerException.
     */
    private ClientResponse methodExecute(Constant$RestRequest restMethod, String url, Map headers, Map params, InputStream input)
        throws IOException
    {
        if (DEBUG)
        {
            System.out.println(System.currentTimeMillis() + ", [AcpManager.methodExecute] Sending request to " + url);
        }

        WebResource resource = getClient().resource(url);
        if (params != null && params.size() > 0)
        {
            String key;
            String value;
            for (Map.Entry<String, Object> entry : ((Set<Map.Entry<String, Object>>) params.entrySet()))
            {
                key = entry.getKey();
                Object tempVal = entry.getValue();
                if (tempVal == null)
                {
                    value = "";
                }
                else
                {
                    value = tempVal.toString(); 
                }
                
                // queryParam returns a new WebResource instead of changing this one, so without
                // the reassignment the parameters would be lost.
                resource = resource.queryParam(key, value);
            }
        }

        WebResource.Builder builder = resource.getRequestBuilder();
        if (headers != null)
        {
            for (Map.Entry<String, Object> entry : ((Set<Map.Entry<String, Object>>) headers.entrySet()))
            {
                builder.header(entry.getKey(), entry.getValue().toString());
            }
        }
        builder = builder.accept(this.getMediaType());

        // Only a POST that carries a body gets a content type; body-less requests are sent without
        // one.
        if (restMethod == Constant$RestRequest.POST && input != null)
        {
            builder.type(this.getMediaType());
            resource.type(MediaType.APPLICATION_OCTET_STREAM_TYPE);
        }

        if (input == null)
        {
            // restMethod.name() gives the enum constant's name, e.g. POST, as the HTTP verb; the
            // overload without an entity is used when there is no input.
            return builder.method(restMethod.name(), ClientResponse.class);
        }
        else
        {
            return builder.method(restMethod.name(), ClientResponse.class, input);
        }
    }

    /**
     * Posts inputStream as the body and returns the response text, or null without one. compressed
     * is Y when useFEXKeypairsFlag is true, otherwise N; expiryDate is boxed to a Long and sent as
     * its decimal text; a null product throws NullPointerException before any request.
     */
    public String update(String user, String password, String licenseeName, String appId, String appKey, long expiryDate, String licenseId, boolean useFEXKeypairsFlag, Product product, InputStream inputStream)
    {
        Map headers = new TreeMap();
        headers.put("u", UrlCodec.encode(user));
        
        Map params = new TreeMap();
        params.put("X-RSW-custom-encode-username", user);       
        params.put("X-RSW-custom-encode-password", password); 
        params.put("X-RSW-custom-encode-licenseeName", licenseeName);        
        params.put("X-RSW-custom-encode-productKey", appId); 
        params.put("X-RSW-custom-encode-licenseKey", appKey);                
        params.put("X-RSW-custom-encode-expiryDate", expiryDate); 
        params.put("X-RSW-custom-encode-compressed", useFEXKeypairsFlag ? "Y" : "N");
        params.put("X-RSW-custom-encode-product", product.getName());
        
        return (String) performRequest(String.class, "/acp", "update", licenseId, params, headers, inputStream);
    }
    
    /**
     * Same fields as update plus userID and minus the compressed flag; nothing is posted as a
     * body.
     */
    public String build(String user, String password, String userId, String licenseeName, String appId, String appKey, long expiryDate, String licenseId, Product product)
    {
        Map headers = new TreeMap();
        headers.put("u", UrlCodec.encode(user));
        
        Map params = new TreeMap();
        params.put("X-RSW-custom-encode-username", user);       
        params.put("X-RSW-custom-encode-password", password);   
        params.put("X-RSW-custom-encode-userID", userId);         
        params.put("X-RSW-custom-encode-licenseeName", licenseeName);        
        params.put("X-RSW-custom-encode-productKey", appId); 
        params.put("X-RSW-custom-encode-licenseKey", appKey);                
        params.put("X-RSW-custom-encode-expiryDate", expiryDate); 
        params.put("X-RSW-custom-encode-product", product.getName());
        
        return (String) performRequest(String.class, "/acp", "build", licenseId, params, headers, null);
    }
    
    /**
     * Sends exactly the fields of build; only the action segment of the URL differs.
     */
    public String status(String user, String password, String userId, String licenseeName, String appId, String appKey, long expiryDate, String licenseId, Product product)
    {
        Map headers = new TreeMap();
        headers.put("u", UrlCodec.encode(user));
        
        Map params = new TreeMap();
        params.put("X-RSW-custom-encode-username", user);       
        params.put("X-RSW-custom-encode-password", password); 
        params.put("X-RSW-custom-encode-userID", userId);         
        params.put("X-RSW-custom-encode-licenseeName", licenseeName);        
        params.put("X-RSW-custom-encode-productKey", appId); 
        params.put("X-RSW-custom-encode-licenseKey", appKey);                
        params.put("X-RSW-custom-encode-expiryDate", expiryDate); 
        params.put("X-RSW-custom-encode-product", product.getName());
        
        return (String) performRequest(String.class, "/acp", "status", licenseId, params, headers, null);
    }
    
    /**
     * Sends the build fields plus the compressed flag, adds filename next to u, and returns the
     * raw response stream, or null when there is no body; the caller must close the stream.
     */
    public InputStream download(String user, String password, String userId, String licenseeName, String appId, String appKey, long expiryDate, String licenseId, DownloadFile fileName, boolean useFEXKeypairsFlag, Product product)
    {
        Map headers = new TreeMap();
        headers.put("u", UrlCodec.encode(user));
        headers.put("filename", UrlCodec.encode(fileName.getFilename()));
        
        Map params = new TreeMap();
        params.put("X-RSW-custom-encode-username", user);       
        params.put("X-RSW-custom-encode-password", password);   
        params.put("X-RSW-custom-encode-userID", userId);         
        params.put("X-RSW-custom-encode-licenseeName", licenseeName);        
        params.put("X-RSW-custom-encode-productKey", appId); 
        params.put("X-RSW-custom-encode-licenseKey", appKey);                
        params.put("X-RSW-custom-encode-expiryDate", expiryDate); 
        params.put("X-RSW-custom-encode-compressed", useFEXKeypairsFlag ? "Y" : "N");
        params.put("X-RSW-custom-encode-product", product.getName());
        
        return postStream("/acp", "download", licenseId, params, headers, null);
    } 
        
    /**
     * Same request shape as build and status, sent with the cleanUp action segment.
     */
    public String cleanUp(String user, String password, String userId, String licenseeName, String appId, String appKey, long expiryDate, String licenseId, Product product)
    {
        Map headers = new TreeMap();
        headers.put("u", UrlCodec.encode(user));
        
        Map params = new TreeMap();
        params.put("X-RSW-custom-encode-username", user);       
        params.put("X-RSW-custom-encode-password", password); 
        params.put("X-RSW-custom-encode-userID", userId);           
        params.put("X-RSW-custom-encode-licenseeName", licenseeName);        
        params.put("X-RSW-custom-encode-productKey", appId); 
        params.put("X-RSW-custom-encode-licenseKey", appKey);                
        params.put("X-RSW-custom-encode-expiryDate", expiryDate); 
        params.put("X-RSW-custom-encode-product", product.getName());
        
        return (String) performRequest(String.class, "/acp", "cleanUp", licenseId, params, headers, null);
    }    

    /**
     * Throws the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass the
        // compiler undeclared; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the line counts as terminating, and nothing is ever returned.
        throw (T) thrown;
    }
}
