/*
 * Talks to Rackspace cloud files as an OpenStack service: it logs the account in when first
 * needed, keeps the resulting session and its location, builds every REST call as a
 * RackspaceRestRequest, and lists a container's objects. getClient must have run before
 * listObjects, which only checks that the service is authenticated; setLocation runs getClient
 * itself before picking a storage URL. listObjects turns the JSON listing into RestObjectAttribute
 * entries, marking directories and trimming names to their last segment unless listing
 * recursively.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.IConstant.RackspaceLocation;
import com.ixdaria.afc.cloud.openstack.OpenStackAccount;
import com.ixdaria.afc.cloud.openstack.OpenStackService;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestAccount;
import com.ixdaria.afc.cloud.restclient.RestCall;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.RestClientSession;
import com.ixdaria.afc.cloud.restclient.RestObjectAttribute;
import com.ixdaria.afc.cloud.restclient.entity.openstack.StorageObjectEntity;
import com.ixdaria.afc.codec.Utf8Codec;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RackspaceStorage extends OpenStackService
{
    /**
     * Null until the first getClient call; after that the same session is returned without logging
     * in again.
     */
    private RestClientSession client = null;

    //-----------------------
    // Constructors
    //-----------------------

    public RackspaceStorage(RackspaceAccount aci)
    {
        super(aci, null, 443, true);
    }

    //-----------------------
    // Overriding methods
    //-----------------------

    @Override
    public RestClient getRestClient()
    {
        return getClient();
    }

    /**
     * Get client to connect to cloud storage, logging in on first use
     *
     * @return the cached client session
     */
    public RestClientSession getClient()
    {
        if (client != null) { return client; }

        final RackspaceAccount aci = getAccount();

        aci.login();

        client = aci.getClientSession();

        // A location already chosen, for example by setLocation, is kept; otherwise the session's
        // own location becomes the default.
        if ( locationCode == null )
        {
            locationCode = client.getLocation();
        }

        return client;
    }

    /**
     * get account information
     *
     * @return RackspaceAccount object
     */
    public RackspaceAccount getAccount()
    {
        // Calls the superclass method, not the override below, which delegates here and would
        // otherwise recurse without end.
        return (RackspaceAccount) super.getOpenStackAccount();
    }

    /**
     * set location
     *
     * @param rackspaceLocation Rackspace Location
     * @throws RestClientException if the location code is not available
     */
    public void setLocation(RackspaceLocation rackspaceLocation)
        throws RestClientException
    {
        // Logging in first means any later getClient call returns early and cannot replace the
        // location chosen here.
        getClient();
        String location = rackspaceLocation.getLocation();

        storageUrl = getAccount().getStorageUrl(location);
        // When this throws, locationCode keeps its old value.
        if ( storageUrl == null )
        { throw new RestClientException("[RackspaceStorageService.setLocation] Location code not available: " + location); }

        locationCode = location;

    }

    @Override
    protected RestCall createRestCall(Constant$RestRequest req, String url, String resourcePath, Map<String, Object> hHeader, Map<String, Object> hParameter, InputStream body, MediaType contentType, File file)
    {
        // Every call this service makes is built as a RackspaceRestRequest, which sends the token
        // in the X-Auth-Token header.
        return new RackspaceRestRequest(this, req, url, resourcePath, hHeader, hParameter, body, contentType, file);
    }

    /**
     * File listing, which returns the result from a single level unless listing recursively.
     *
     * @param containerName the name of the container
     * @param path where the files are located
     * @param maxkeys the maximum number of keys returned from this list operation
     * @param marker the starting point of listing
     * @param listRecursively return a flat list of results when it is set to true, else single level of results can be returned
     * @return List of RestObjectAttribute
     * @throws RestClientException if an error has been encountered
     */
    @Override
    public List<RestObjectAttribute> listObjects(String containerName, String path, int maxkeys, String marker, boolean listRecursively)
        throws RestClientException
    {
        if ( !isAuthenticated() )
        { throw new RestClientException("[RackspaceStorageService.listObjects] RackspaceStorageService is not authenticated"); }

        // Stays null for a null, empty or "/" path, so the listing then starts at the container
        // root with no prefix. Otherwise "a/b/" and "a/b" give the same prefix: the encoded "a/b"
        // followed by "/".
        String encodedPath = null;
        if ((path != null) && !path.equals("") && !path.equals("/"))
        {
            try
            {
                String fullPath = path;
                if (path.endsWith("/"))
                {
                    fullPath = path.substring(0, path.length() - 1);
                }
                encodedPath = Utf8Codec.encode(fullPath) + "/";
            }
            catch (Throwable th)
            {
                throw new RestClientException("[RackspaceStorageService.listObjects] Failed to encode access token in UTF-8 format", th);
            }
        }

        String[] elements = new String[] { containerName };
        Map<String, Object> hParameter = new HashMap<String, Object>();
        hParameter.put("format", "json");

        // Without a delimiter the service returns every object under the prefix; with "/" as the
        // delimiter, deeper levels are folded into subdir entries.
        if (!listRecursively)
        {
            hParameter.put("delimiter", "/");
        }

        if (encodedPath != null)
        {
            hParameter.put("prefix", encodedPath);
        }
        if ( maxkeys > 0 )
        { hParameter.put("limit", maxkeys); }
        // The marker is read as a folder name under the prefix: it is the encoded prefix, then the
        // marker, then an encoded slash.
        if (marker != null && !marker.equals(""))
        {
            if (encodedPath != null)
            {
                hParameter.put("marker", encodedPath + marker + "%2F");
            }
            else
            {
                hParameter.put("marker", marker + "%2F");
            }
        }

        String token = getToken();
        // The container name is the only path element, and the reply is parsed as a list of
        // StorageObjectEntity.
        List<StorageObjectEntity> entities = sendRequest(Constant$RestRequest.GET, List.class, StorageObjectEntity.class, token, elements, hParameter);

        List<RestObjectAttribute> files = new ArrayList<RestObjectAttribute>();

        boolean isDir;
        String filename;
        String subdir;
        StorageObjectEntity entity;
        boolean isAdded;

        Date lastModifiedDate;

        SimpleDateFormat formatter = new SimpleDateFormat(getDateFormat());
        int s = 0;

        for (Object loopObj : entities)
        {
            entity = (StorageObjectEntity) loopObj;

            // Objects whose names end in "_$folder$" or "/" are folder markers and are left out of
            // the result.
            if (entity != null && entity.getName() != null && (entity.getName().endsWith("_$folder$") || entity.getName().endsWith("/")))
            {
                continue;
            }

            try
            {
                filename = null;
                isDir = false;

                // Its trailing slash is cut off, so "a/b/c/" becomes "a/b/c".
                if ((subdir = entity.getSubdir()) != null)
                {
                    isDir = true;
                    filename = subdir.substring(0, subdir.length() - 1);
                }
                else if ("application/directory".equals(entity.getContent_type()))
                {
                    isDir = true;
                    filename = entity.getName();
                }
                else
                {
                    filename = entity.getName();
                }

                // For a single level only the last segment is kept, so "a/b/c" becomes "c";
                // recursive listings keep the full name.
                if (!listRecursively)
                {
                    int lastSlash = filename.lastIndexOf("/");
                    if (lastSlash >= 0)
                    {
                        filename = filename.substring(lastSlash + 1, filename.length());
                    }
                }

                lastModifiedDate = entity.getLast_modified() == null ? null : formatter.parse(entity.getLast_modified());

                // Directories get size 0 whatever the entity reports, and addObject decides
                // whether the entry is added.
                isAdded = addObject(files, new RestObjectAttribute(filename, null, null, isDir, isDir ? 0 : entity.getBytes(), null, lastModifiedDate));

                if ( isAdded )
                { s++; }
            }
            catch (ParseException pe)
            {
                String msg = "[RackspaceStorageService.listObjects] Fail to parse date, last_modified: " + entity.getLast_modified();
                if ( debug )
                {
                    System.out.println(msg);
                }

                // One date that cannot be parsed ends the whole listing with a
                // RestClientException.
                throw new RestClientException(msg, pe);
            }
        } // End of for statement

        return files;
    }

    @Override
    public OpenStackAccount getOpenStackAccount()
    {
        return getAccount();
    }

    @Override
    public RestAccount getRestAccount()
    {
        return getAccount();
    }
}
