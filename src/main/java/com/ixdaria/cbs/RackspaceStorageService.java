/*
 * Talks to Rackspace object storage through the OpenStack storage base, using a
 * RackspaceCredential for tokens and endpoints. The first call to getTenantsUrl authenticates the
 * credential and caches its user profile. setLocation relies on that to pick the region's endpoint
 * as baseUrl, and createRequest makes every request a RackspaceRestRequest. listObjects builds a
 * JSON container-listing query, runs it against baseUrl and turns the entries into StorageObjects
 * with folder flags and parsed dates.
 */
package com.ixdaria.cbs;

import com.ixdaria.sharepoint.RackspaceLocation;
import com.ixdaria.afc.cloud.openstack.OpenStackCredentials;
import com.ixdaria.afc.cloud.openstack.OpenStackStorageService;
import com.ixdaria.afc.cloud.restclient.AppAuthSession;
import com.ixdaria.afc.cloud.restclient.AuthSession;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;
import com.ixdaria.afc.cloud.restclient.entity.openstack.StorageObjectEntity;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RackspaceStorageService extends OpenStackStorageService {

	/**
	 * Cached after the first getTenantsUrl call; once set, this path does not authenticate the
	 * credential again.
	 */
	private AppAuthSession authSession = null;
	
	public RackspaceStorageService(RackspaceCredential credential) {
		super(credential, null, 443, true);
	}
	
	@Override
	public AuthSession getUserData() {
		return getTenantsUrl();
	}
	
	public AppAuthSession getTenantsUrl() {
		if (null != authSession) { return authSession; }
		
		RackspaceCredential credential = getCredential();
		
	    credential.authenticate();
	    authSession = credential.getUserProfile();

	    // An unset location falls back to the profile's client id, the default region from the
	    // identity reply.
	    if (null == location) {
	    	location = authSession.getClientId();
	    }
	    
	    return authSession;
	}
	
	public RackspaceCredential getCredential() {
		return (RackspaceCredential) super.getConnection();
	}

	/**
	 * baseUrl is assigned before the null check, so an unknown code leaves baseUrl null as well as
	 * throwing; location changes only on success.
	 */
	public void setLocation(RackspaceLocation location) throws RestClientException {
		getTenantsUrl();
		String locationKey = location.getCode();
		baseUrl = getCredential().getEndpoint(locationKey);
		if (null == baseUrl) {
			throw new RestClientException("[RackspaceStorageService.setLocation] Location code not available: " + locationKey);
		}
		this.location = locationKey;
	}

	@Override
	protected BaseRestRequest createRequest(
            Constant$RestRequest requestType,
            String path,
            String subPath,
            Map<String, Object> headerParameterMap,
            Map<String, Object> queryParameterMap,
            InputStream entityStream,
            MediaType mediaType,
            File entityFile) {
 		return new RackspaceRestRequest(this, requestType, path, subPath, headerParameterMap, queryParameterMap, entityStream, mediaType, entityFile);
	}

	@Override
	public List<StorageObject> listObjects(String containerId, String prefixFolder, int maxObjectsPerPage, String lastObject, boolean recursive)
			throws RestClientException {
        if (! isAuthenticated())
        {
          throw new RestClientException("[RackspaceStorageService.listObjects] RackspaceStorageService is not authenticated");
        }

        // A null, empty or "/" prefix means no prefix. Otherwise one trailing slash is removed,
        // the rest is encoded and a slash is appended, so "docs/" and "docs" both become encoded
        // docs followed by "/".
        String subPath = null;
        if (prefixFolder != null) {
          if ((!prefixFolder.equals("")) && (!prefixFolder.equals("/"))) {
            try {
              if (prefixFolder.endsWith("/")) {
                prefixFolder = prefixFolder.substring(0, prefixFolder.length() - 1);
              }
              subPath = PathEncoder.encode(prefixFolder) + "/";
            } catch (Throwable e) {
              throw new RestClientException("[RackspaceStorageService.listObjects] Failed to encode access token in UTF-8 format", e);
            }
          }
        }

        String[] params = new String[1];
        params[0] = containerId;

        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("format", "json");
        if (!recursive) {
          queryMap.put("delimiter", "/");
        }
        if (subPath != null) {
          queryMap.put("prefix", subPath);
        }
        if (maxObjectsPerPage > 0) {
          queryMap.put("limit", Integer.valueOf(maxObjectsPerPage));
        }
        // The marker is the prefix, then lastObject, then an encoded slash: prefix "docs/" and
        // lastObject "a" give "docs/a%2F". An empty lastObject adds no marker.
        if ((lastObject != null) && (!lastObject.equals(""))) {
          if (subPath != null) {
            queryMap.put("marker", subPath + lastObject + "%2F");
          } else {
            queryMap.put("marker", lastObject + "%2F");
          }
        }

        String requestUrl = getBaseUrl();

        List<StorageObjectEntity> response = executeRequest(Constant$RestRequest.GET, List.class, StorageObjectEntity.class, requestUrl, params, queryMap);

        ArrayList<StorageObject> objectList = new ArrayList<StorageObject>();
        SimpleDateFormat dateFormat = new SimpleDateFormat(getDatePattern());
        int sizeLimit = 0;
        for (StorageObjectEntity object : response) {
          // Named entries ending in "_$folder$" or "/" are skipped; an entry with a null name
          // passes this test.
          if ((object == null) || (object.getName() == null) || ((!object.getName().endsWith("_$folder$")) && (!object.getName().endsWith("/"))))
          {
            try {
              boolean isFolder = false;

              String objectKey = null;
              // A subdir entry loses its last character and counts as a folder, as does an entry
              // typed application/directory; folders get size 0.
              if (object.getSubdir() != null) {
                isFolder = true;
                objectKey = object.getSubdir().substring(0, object.getSubdir().length() - 1);
              } else if ("application/directory".equals(object.getContent_type())) {
                isFolder = true;
                objectKey = object.getName();
              } else {
                objectKey = object.getName();
              }

              // Without recursion only the part after the last slash is kept: subdir
              // "docs/reports/" becomes "docs/reports" and then "reports".
              if (!recursive) {
                int slashIndex = objectKey.lastIndexOf("/");
                if (slashIndex >= 0) { objectKey = objectKey.substring(slashIndex + 1, objectKey.length());
                }
              }

              StorageObject storageObject = new StorageObject(objectKey, null, null, isFolder, isFolder ? 0L : object.getBytes(), null, object.getLast_modified() == null ? null : dateFormat.parse(object.getLast_modified()));

              if (addUniqueObject(objectList, storageObject))
                sizeLimit++;
            }
            catch (ParseException e) {
              // A last_modified value that does not fit getDatePattern stops the whole listing
              // with a RestClientException.
              String exMsg = "[RackspaceStorageService.listObjects] Fail to parse date, last_modified: " + object.getLast_modified();
              if (DEBUG) {
                System.out.println(exMsg);
              }
              throw new RestClientException(exMsg, e);
            }
          }
        }

        return objectList;
	}

	@Override
	public OpenStackCredentials getConnection() {
		return getCredential();
	}

	@Override
	public TokenCredentials getCredentials() {
		return getCredential();
	}

	
	
}
