/*
 * Runs container and object operations against an OpenStack object store over REST; each one
 * builds resource parts and query or header maps and hands them to the inherited executeRequest.
 * Container and object calls use the authToken string as their base URL, which getUserData fills
 * from the authenticator's current endpoint, while the tenants call builds its own URL from host,
 * port and scheme. Folders are virtual: listings ask for delimiter '/' so folders come back as
 * subdir entries, createFolder writes a zero-length object ending in '_$folder$', and listObjects
 * drops such objects. Requests are built as OpenStackRestRequest instances.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.InvalidAccessInfoExpt;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.restclient.AccessTokenProvider;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.OAuthSettings;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.RestStorageService;
import com.ixdaria.afc.cloud.restclient.RestUtils;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;
import com.ixdaria.afc.cloud.restclient.entity.openstack.StorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.openstack.TenantsEntity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jakarta.ws.rs.core.MediaType;

public class OpenStackStorageService extends RestStorageService
{
    /**
     * Read only by buildTenantsUrl; the container and object calls take their base URL from
     * authToken instead.
     */
    private String host;
    private int port;
    private boolean useHttps;
    
    /**
     * Holds the endpoint returned by the authenticator's getCurrentEndpoint, and every container
     * and object call passes it as its base URL. Within this class only getUserData assigns it, so
     * those calls have a null base URL until it has run.
     */
    protected String authToken;
    protected String container;
    
    public OpenStackStorageService (OpenStackCredentials oOSCred, AbstractNetworkAccessInfo accessInfo)
    {
        // Takes host, port and the SSL flag from the access info itself.
        this(oOSCred, accessInfo, accessInfo.getHostName(), accessInfo.getPort(), accessInfo.isUseSsl());
    }

    /**
     * Lets a caller reach the tenants endpoint on a host, port or scheme other than the ones in
     * the access info.
     */
    public OpenStackStorageService (OpenStackCredentials oOSCred, AbstractNetworkAccessInfo accessInfo, String host, int port, boolean useHttps)
    {
        super(oOSCred, accessInfo);
        
        this.host = host;
        this.port = port;
        this.useHttps = useHttps;
        
        this.container = null;
    }
    
    public String getScheme ()
    {
        // The prefix already includes '://', so buildTenantsUrl appends the host right after it.
        return (useHttps ? "https://" : "http://");
    }
    
    public String getDateFormat ()
    {
        // Last modified values are parsed to whole seconds; the fractional digits are ignored and
        // the parsers read the time in UTC.
        return "yyyy-MM-dd'T'HH:mm:ss";
    }

    public String getAuthToken ()
    {
        return authToken;
    }
    
    private String buildTenantsUrl ()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getScheme());
        sb.append(host);
        sb.append(":");
        sb.append(port);

        sb.append("/");
        sb.append("v2.0");
        sb.append("/tenants");

        return sb.toString();
    }
    
    @Override
    public MediaType getDefaultMediaType()
    {
        // Reports JSON as this service's default media type, in line with the format=json
        // parameter that the listing calls send.
        return MediaType.APPLICATION_JSON_TYPE;
    }
    
    /**
     * Requires isAuthenticated() to be true, runs authenticate() again on the token provider,
     * which must be an OpenStackCredentials, and copies its current endpoint into authToken. The
     * returned settings are always null; what the call achieves is setting authToken, which all
     * container and object methods below need.
     */
    public OAuthSettings getUserData() throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.getUserData] OpenStackStorageService is not authenticated");

        OAuthSettings oAuth = null;
        OpenStackCredentials oAuthenticator = (OpenStackCredentials) tokenProvider;
        oAuthenticator.authenticate();

        authToken = oAuthenticator.getCurrentEndpoint();
        
        return oAuth;
    }
    
    /**
     * Needs an authenticated service and OpenStackAccessInfo access info, otherwise it throws
     * before any request. It GETs the tenants URL with no resource parts and maps each tenant name
     * to its id. If two tenants share a name, the one listed later wins, and an empty tenant list
     * gives an empty map.
     */
    public Map<String, String> getTenants () throws InvalidAccessInfoExpt, RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.getTenants] OpenStackStorageService is not authenticated");
        
        if (!(accessInfo instanceof OpenStackAccessInfo))
            throw new InvalidAccessInfoExpt(accessInfo);
        
        OpenStackAccessInfo oOSAccess = (OpenStackAccessInfo) accessInfo;

        String[] resources = new String[0];
        String sUrl = buildTenantsUrl();

        TenantsEntity tenantsEntity = executeRequest(Constant$RestRequest.GET, TenantsEntity.class, sUrl, resources);
        List<TenantsEntity.Tenant> tenants = tenantsEntity.getTenants();
        Map<String, String> tenantsMap = new HashMap<String, String>();
        
        for(TenantsEntity.Tenant tenant : tenants)
        {
            tenantsMap.put(tenant.getName(), tenant.getId());
        }
        
        return tenantsMap;
    }
    
    public OpenStackCredentials getAuthenticator()
    {
        // Goes through super.getTokenProvider(), not this.getTokenProvider(): the override below
        // calls this method, so going through the override would recurse without end.
        return (OpenStackCredentials) super.getTokenProvider();
    }
    
    /**
     * GETs the endpoint itself, with no resource parts and format=json, and reads the reply as a
     * list of ContainerEntity.
     */
    public List<ContainerEntity> listContainers() throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.listContainers] OpenStackStorageService is not authenticated");
        
        String[] resources = new String[0];
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        
        String sUrl = getAuthToken();
        
        return executeRequest(Constant$RestRequest.GET, List.class, ContainerEntity.class, sUrl, resources, params);
    }
    
    /**
     * PUTs an empty-header request with no body to the endpoint plus sTopDir; true is returned
     * whenever executeRequest returns without throwing.
     */
    public boolean createContainer (String sTopDir) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.createContainer] OpenStackStorageService is not authenticated");
        
        String[] resources = { sTopDir };
        Map<String, Object> headers = new HashMap<String, Object>();
        
        String sUrl = getAuthToken();

        executeRequest(Constant$RestRequest.PUT, Void.class, null, sUrl, resources, null, headers);
        
        return true;
    }
    
    /**
     * Splits objectPath at its last '/'. 'a/b/c.txt' gives folder 'a/b' and name 'c.txt'; '/c.txt'
     * and 'c.txt' give a null folder and name 'c.txt'; 'a/' gives folder 'a' with an empty name.
     */
    public StorageObject getStorageObject (String topDir, String objectPath) throws RestServiceException
    {
        String path = null;
        String objectName = null;
        
        int idx = objectPath.lastIndexOf("/");
        
        if (idx >= 0)
        {
            if (idx == 0)
            {
                path = null;
            }
            else
            {
                // object path is not top dir
                path = objectPath.substring(0, idx);
            }
            
            objectName = objectPath.substring(idx + 1, objectPath.length());
        }
        else
        {
            // object path has no folder part
            objectName = objectPath;
        }
        
        return getObjectDetails(topDir, path, objectName);
    }
    
    /**
     * Looks up one object or virtual folder by its full path in container topDir, returning null
     * when nothing with exactly that path is listed.
     */
    public StorageObject getObjectDetails (String topDir, String storageFolder, String storageName) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.getObjectDetails] OpenStackStorageService is not authenticated");
        
        String[] resources = { topDir };
        
        // Prefix gives us the path to list in this container (full path)
        // For example, if the full path to object is folder1/folder2, prefix is folder1/folder2
        String prefix = null;
        
        // Null, empty and '/' folders mean the container root, so the prefix is the bare name;
        // folder 'a' or 'a/' with name 'b' both give prefix 'a/b'.
        if (storageFolder == null || storageFolder.equals("") || storageFolder.equals("/"))
        {
            prefix = storageName;
        }
        else
        {
            if (storageFolder.endsWith("/"))
            {
                prefix = storageFolder + storageName;
            }
            else
            {
                prefix = storageFolder + "/" + storageName;
            }
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        
        // Delimiter gives the true 'folder' priority
        params.put("delimiter", "/");
        
        // Prefix gives us the path to list in this container
        params.put("prefix", prefix);
        
        // Only get the one (object or folder) we want
        params.put("limit", "1");
        
        String sUrl = getAuthToken();

        List<?> result = executeRequest(Constant$RestRequest.GET, List.class, StorageObjectEntity.class, sUrl, resources, params);
        // An empty listing means no object or folder starts with that prefix.
        if (result.size() == 0)
        {
            return null;
        }
        
        // With a limit of 1, the first match by prefix is taken; it is used only if its name is
        // exactly the one asked for, so for name ab another object such as abc is not taken.
        StorageObjectEntity objEntity = (StorageObjectEntity) result.get(0);
        // A virtual folder entry carries only subdir, which ends in '/', so a folder 'a/b' is
        // listed as 'a/b/'; that is why prefix + '/' is also accepted.
        String entryName = (objEntity.getSubdir() != null) ? objEntity.getSubdir() : objEntity.getName();
        if (!prefix.equals(entryName) && !(prefix + "/").equals(entryName))
        {
            return null;
        }

        // Here we need to know whether we have an object or a folder
        boolean isDirectory = false;
        String name = null;
        
        // Subdir tells us we have a virtual folder, not an object
        if (objEntity.getSubdir() != null)
        {
            isDirectory = true;
            
            // Remember to chop off the final slash
            name = objEntity.getSubdir().substring(0, objEntity.getSubdir().length() - 1);
        }
        else
        {
            isDirectory = false;
            name = objEntity.getName();
        }
        
        // Only the last path segment is kept, so 'a/b/c.txt' becomes 'c.txt' and subdir 'a/b/'
        // becomes 'b'.
        int idx = name.lastIndexOf("/");
        
        if (idx >= 0)
        {
            name = name.substring(idx + 1, name.length());
        }
        
        try
        {
            // A new formatter is made per call, since SimpleDateFormat keeps mutable parse state
            // and must not be shared between threads.
            SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            
            return new StorageObject(
                    name,
                    null,
                    null,
                    isDirectory,
                    isDirectory ? 0L : objEntity.getBytes(),
                    null,
                    (objEntity.getLast_modified() == null) ? null : dateFormat.parse(objEntity.getLast_modified()));
        }
        catch(ParseException e)
        {
            // An unparsable last_modified fails the whole lookup rather than yielding an object
            // without a date.
            String msg = "[OpenStackStorageService.getObjectDetails] Fail to parse date, last_modified: " + objEntity.getLast_modified();
            
            if (DEBUG)
                System.out.println(msg);
            
            throw new RestServiceException(msg, e);
        }
    }

    /**
     * Lists one level of container topDir under filePath, turning each listing entry into a
     * StorageObject named by its last path segment. A limitCount above zero caps the server's
     * result count, and marker, a bare name, resumes the listing after that entry.
     */
    public List<StorageObject> listObjects (String topDir, String filePath, int limitCount, String marker) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.listObjects] OpenStackStorageService is not authenticated");

        String path = null;
        
        // File path gives us the path to list in this top dir
        if (filePath == null || filePath.equals("") || filePath.equals("/"))
        {
            // No filePath, list all objects and folders in top dir
            path = null;
        }
        else
        {
            try
            {
                // Remove a trailing '/' if present
                String fPath = filePath;
                
                if (filePath.endsWith("/"))
                {
                    // File path ends with '/', eg a/b/ will be changed to a/b
                    fPath = filePath.substring(0, filePath.length() - 1);
                }
    
                // Both 'a/b' and 'a/b/' end up as the encoded path plus one '/', so they list the
                // same folder.
                String fName = RestUtils.encodePath(fPath);
    
                // Convert to valid name for Prefix
                path = fName + "/";
            }
            catch (IOException e)
            {
                throw new RestServiceException("[OpenStackStorageService.listObjects] Failed to encode access token in UTF-8 format", e);
            }
        }
        
        String[] resources = { topDir };
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        
        // Delimiter gives the true 'folder' priority
        params.put("delimiter", "/");
        
        if (path != null)
        {
            // Prefix gives us the path to list in this container
            params.put("prefix", path);
        }
        
        if (limitCount > 0)
        {
            // Limit the result set only if it is greater than zero
            params.put("limit", limitCount);
        }

        // The marker is joined to the prefix, so listObjectsChunk can pass back a bare
        // last-segment name: prefix 'a/b/' and marker 'x' send 'a/b/x'.
        if (marker != null && !marker.equals(""))
        {
            // Marker is the starting point to return list of objects
            params.put("marker", (path != null ? path : "") + marker);
        }

        String sUrl = getAuthToken();
        
        List<?> result = executeRequest(Constant$RestRequest.GET, List.class, StorageObjectEntity.class, sUrl, resources, params);
        
        List<StorageObject> objects = new ArrayList<StorageObject>();
        
        // One formatter serves the whole loop, parsing each last_modified in UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        int count = 0;
        
        for(Object obj : result)
        {
            StorageObjectEntity objEntity = (StorageObjectEntity) obj;
            
            // Markers written by createFolder end in '_$folder$'; dropping them leaves only real
            // objects and subdir entries in the list.
            if (objEntity != null && objEntity.getName() != null && objEntity.getName().endsWith("_$folder$"))
            {
                // Dummy object, which stands for a real folder
                continue;
            }
            
            try
            {
                // Here we need to know whether we have an object or a folder
                boolean isDirectory = false;
                String name = null;
                
                // Subdir tells us we have a virtual folder, not an object
                if (objEntity.getSubdir() != null)
                {
                    isDirectory = true;
                    
                    // Remember to chop off the final slash
                    name = objEntity.getSubdir().substring(0, objEntity.getSubdir().length() - 1);
                }
                else
                {
                    isDirectory = false;
                    name = objEntity.getName();
                }
                
                int idx = name.lastIndexOf("/");
                
                if (idx >= 0)
                {
                    name = name.substring(idx + 1, name.length());
                }
                
                // Directories always report size 0, and a missing last_modified gives a null date.
                objects.add(new StorageObject(
                        name,
                        null,
                        null,
                        isDirectory,
                        isDirectory ? 0L : objEntity.getBytes(),
                        null,
                        (objEntity.getLast_modified() == null) ? null : dateFormat.parse(objEntity.getLast_modified())));

                count++;
            }
            catch(ParseException pe)
            {
                String msg = "[OpenStackStorageService.listObjects] Fail to parse date, last_modified: " + objEntity.getLast_modified();
                
                if (DEBUG)
                    System.out.println(msg);
                
                // One bad date aborts the listing and discards the entries already converted.
                throw new RestServiceException(msg, pe);
            }
        }
        
        return objects;
    }
    
    public StorageObjectsChunk listObjectsChunk (String topDir, String pathToList) throws RestServiceException
    {
        // Lists from the start of the folder.
        return listObjectsChunk(topDir, pathToList, null);
    }
    
    public StorageObjectsChunk listObjectsChunk (String topDir, String pathToList, String marker) throws RestServiceException
    {
        // Uses a chunk size of 500.
        return listObjectsChunk(topDir, pathToList, 500, marker);
    }
    
    /**
     * Asks listObjects for maxListingLength + 2 entries and keeps at most maxListingLength of
     * them. When the cap is reached, the name of the last kept entry becomes the next marker. With
     * 500 and 502 entries back, 500 are kept and the 500th name is the marker; with 300 back, all
     * 300 are kept and the marker is null, marking the last chunk. Exactly 500 left gives a marker
     * and then an empty final chunk.
     */
    public StorageObjectsChunk listObjectsChunk (String topDir, String pathToList, int maxListingLength, String marker) throws RestServiceException
    {
        List<StorageObject> storageObjects = listObjects(topDir, pathToList, (maxListingLength + 2), marker);
        List<StorageObject> items = new ArrayList<StorageObject>();
        
        StorageObject nextObj = null;
        int countForChunk = 0;
        
        for(StorageObject obj : storageObjects)
        {
            items.add(obj);
            countForChunk++;
            
            if (countForChunk >= maxListingLength)
            {
                nextObj = obj;
                break;
            }
        }
        
        if (nextObj == null)
        {
            // Means we got the last chunk
            return new StorageObjectsChunk(marker, maxListingLength, items, null);
        }
        
        // Keep the next marker here for next iteration
        return new StorageObjectsChunk(marker, maxListingLength, items, nextObj.getName());
    }
    
    /**
     * Creates a virtual folder as a zero-length object whose resource parts are topDir, the
     * encoded folderPath and '_$folder$'. The empty stream serves as the PUT's zero-length body.
     */
    public boolean createFolder (String topDir, String folderPath) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.createFolder] OpenStackStorageService is not authenticated");
        
        if (folderPath == null || folderPath.equals(""))
            throw new IllegalArgumentException("[OpenStackStorageService.createFolder] folder name cannot be null or empty.");
        
        String path = folderPath;
        
        String fName = null;
        
        try
        {
            fName = RestUtils.encodePath(path);
        }
        catch (IOException e)
        {
            throw new RestServiceException("[OpenStackStorageService.createFolder] Failed to encode access token in UTF-8 format", e);
        }
        
        String[] resources = { topDir, fName, "_$folder$" };
        Map<String, Object> headers = new HashMap<String, Object>();
        
        String sUrl = getAuthToken();
        
        executeRequest(Constant$RestRequest.PUT, Void.class, null, sUrl, resources, null, headers, new ByteArrayInputStream(new byte[0]));
        
        return true;
    }
    
    public boolean deleteObject (String topDir, String objName) throws RestServiceException
    {
        // Always deletes a plain object, never a folder marker.
        return deleteStorageObject(topDir, objName, false);
    }
    
    /**
     * DELETEs topDir plus the encoded name, or, with isFolder, the '_$folder$' marker under that
     * name, so a folder delete touches only the marker. The response text is discarded, and true
     * is returned once the request returns.
     */
    public boolean deleteStorageObject (String topDir, String storageName, boolean isFolder) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.deleteStorageObject] OpenStackStorageService is not authenticated");
        
        if (storageName == null || storageName.equals(""))
            throw new IllegalArgumentException("[OpenStackStorageService.deleteStorageObject] storage object name cannot be null or empty.");
        
        String name = storageName;
        
        String fName = null;
        
        try
        {
            fName = RestUtils.encodePath(name);
        }
        catch (IOException e)
        {
            throw new RestServiceException("[OpenStackStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", e);
        }
        
        String[] resources = null;
        
        if (!isFolder)
        {
            resources = new String[] { topDir, fName };
        }
        else
        {
            resources = new String[] { topDir, fName, "_$folder$" };
        }

        String sUrl = getAuthToken();
        
        String result = executeRequest(Constant$RestRequest.DELETE, String.class, sUrl, resources);
        
        return true;
    }
    
    // Copying objects
    public boolean copyStorageObject (String topDir, String srcObjName, String tgtObjName) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.copyStorageObject] OpenStackStorageService is not authenticated");
        
        if (srcObjName == null || srcObjName.equals(""))
            throw new IllegalArgumentException("[OpenStackStorageService.copyStorageObject] storage object name (from) cannot be null or empty.");
        
        if (tgtObjName == null || tgtObjName.equals(""))
            throw new IllegalArgumentException("[OpenStackStorageService.copyStorageObject] storage object name (to) cannot be null or empty.");
        
        String fName = null;
        
        try
        {
            fName = RestUtils.encodePath(tgtObjName);
        }
        catch (IOException e)
        {
            throw new RestServiceException("[OpenStackStorageService.copyStorageObject] Failed to encode access token in UTF-8 format", e);
        }
        
        String[] resources = new String[] { topDir, fName };
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put("X-Copy-From", topDir + "/" + srcObjName);
        
        String sUrl = getAuthToken();
        
        executeRequest(Constant$RestRequest.PUT, Void.class, null, sUrl, resources, null, headers, new ByteArrayInputStream(new byte[0]));
        
        return true;
    }

    public boolean moveStorageObject (String topDir, String srcObjName, String tgtObjName) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.moveStorageObject] OpenStackStorageService is not authenticated");
        
        if (srcObjName == null || srcObjName.equals(""))
            throw new IllegalArgumentException("[OpenStackStorageService.moveStorageObject] storage object name (from) cannot be null or empty.");
        
        if (tgtObjName == null || tgtObjName.equals(""))
            throw new IllegalArgumentException("[OpenStackStorageService.moveStorageObject] storage object name (to) cannot be null or empty.");

        // Copy, then delete, so the move is not atomic. If the copy throws, the source is
        // untouched; if the delete throws after a copy, both objects exist and the exception
        // propagates.
        copyStorageObject(topDir, srcObjName, tgtObjName);
        deleteObject(topDir, srcObjName);
        
        return true;
    }

    /**
     * GETs topDir plus the encoded object name and returns the response body as an InputStream.
     */
    public InputStream getDownloadInputStream (String topDir, String objectName) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.getDownloadInputStream] OpenStackStorageService is not authenticated");
        
        if (objectName == null || objectName.equals(""))
            throw new IllegalArgumentException("[OpenStackStorageService.getDownloadInputStream] storage object name cannot be null or empty.");
        
        String filePath = objectName;
        
        String fName = null;
        
        try
        {
            fName = RestUtils.encodePath(filePath);
        }
        catch (IOException e)
        {
            throw new RestServiceException("[OpenStackStorageService.getDownloadInputStream] Failed to encode access token in UTF-8 format", e);
        }
        
        String[] resources = { topDir, fName };

        String sUrl = getAuthToken();

        return executeRequest(Constant$RestRequest.GET, InputStream.class, null, sUrl, resources);
    }
    
    /**
     * PUTs the given stream as the body of topDir plus the encoded object name and returns the
     * response as a String; UploadTask passes a NonClosingInputStream here.
     */
    public String uploadFile (String topDir, String objectName, InputStream restWriter) throws RestServiceException
    {
        if (!isAuthenticated())
            throw new RestServiceException("[OpenStackStorageService.uploadFile] OpenStackStorageService is not authenticated");
        
        if (objectName == null || objectName.equals(""))
            throw new IllegalArgumentException("[OpenStackStorageService.uploadFile] storage object name cannot be null or empty.");
        
        String filePath = objectName;
        
        String fName = null;
        
        try
        {
            fName = RestUtils.encodePath(filePath);
        }
        catch (IOException e)
        {
            throw new RestServiceException("[OpenStackStorageService.uploadFile] Failed to encode access token in UTF-8 format", e);
        }
        
        String[] resources = { topDir, fName };

        String sUrl = getAuthToken();
        
        return executeRequest(Constant$RestRequest.PUT, String.class, null, sUrl, resources, null, null, restWriter);
    }
    
    @Override
    protected RestRequestBuilder createRequestBuilder (Constant$RestRequest method, String baseUrl, String resourcePath, Map<String, Object> params, Map<String, Object> headers,
                                                       InputStream inputData, MediaType acceptableMediaType, File outData)
    {
        // Every request of this service is built as an OpenStackRestRequest, which carries the
        // token in the X-Auth-Token header.
        return new OpenStackRestRequest(this, method, baseUrl, resourcePath, params, headers, inputData, acceptableMediaType, outData);
    }
    
    @Override
    public AccessTokenProvider getTokenProvider ()
    {
        // Returns the same provider as the base class, cast to OpenStackCredentials by
        // getAuthenticator.
        return getAuthenticator();
    }
}
