// Written for this build (in no file): the Cloud Storage JSON API client GCSManager lists and reads attributes through when one is set (its jsonApiClient); only the members GCSManager calls.
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.AccessTokenProvider;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.gcs.ObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.gcs.listing.response.ListObjectsResponse;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.PathEncoder;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Cloud Storage JSON API client: bearer-token requests to storage.googleapis.com/storage/v1, each
 * resource path segment URL-encoded.
 */
public class GCSJsonApiClient extends RestClient
{
	public GCSJsonApiClient(AccessTokenProvider tokenProvider, GcsAccessInfo accessInfo)
	{
		super(tokenProvider, accessInfo);
	}

	/**
	 * One page (up to 1000 objects) under the path. The prefix ends with "/" so "a/b" lists
	 * "a/b/..." and not "a/bc"; without recursive the "/" delimiter returns subfolders as prefixes.
	 */
	public ListObjectsResponse listObjects(String sBucketName, String sKeyPrefix, boolean bRecursive, String sPageToken) throws RestClientException
	{
		String sPrefix = sKeyPrefix.isEmpty() ? "" : (sKeyPrefix.endsWith("/") ? sKeyPrefix : sKeyPrefix + "/");

		Map<String, Object> paramMap = new HashMap<String, Object>();
		if (!bRecursive)
			paramMap.put("delimiter", "/");
		paramMap.put("maxResults", 1000);
		if (sPageToken != null && !sPageToken.isEmpty())
			paramMap.put("pageToken", sPageToken);
		if (!sPrefix.isEmpty())
			paramMap.put("prefix", sPrefix);

		return performRequest(Constant$RestRequest.GET, ListObjectsResponse.class, null, getBaseUrl(), encode("storage", "v1", "b", sBucketName, "o"), null, paramMap, null, null);
	}

	/**
	 * The object's attribute. A key ending in "/" or "_$folder$" is a folder marker, and its
	 * attribute is the folder's.
	 */
	public GCSFileAttribute getObjectMetadata(String sBucketName, String sKey) throws RestClientException
	{
		ObjectEntity entity = performRequest(Constant$RestRequest.GET, ObjectEntity.class, null, getBaseUrl(), encode("storage", "v1", "b", sBucketName, "o", sKey), null, null, null, null);

		String sKeyPass = sKey.endsWith("/") ? sKey.substring(0, sKey.length() - 1) : sKey;
		boolean isFolder = sKeyPass.length() < sKey.length();
		if (sKeyPass.endsWith("_$folder$")) {
			sKeyPass = sKeyPass.substring(0, sKeyPass.length() - "_$folder$".length());
			isFolder = true;
		}
		String sName = sKeyPass.substring(sKeyPass.lastIndexOf('/') + 1);
		long lLastModified = DateUtil.parseDate(entity.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", IConstant.gmtTimeZone).getTime();

		GCSFileAttribute attr = isFolder
				? new GCSFileAttribute(sKeyPass, sName, FileSystemObjectType.DIRECTORY, lLastModified, 0, 0)
				: new GCSFileAttribute(sKeyPass, sName, FileSystemObjectType.FILE, lLastModified, entity.getSizeLong(), 0);
		attr.setUnderEventBasedHold(entity.isEventBasedHold());
		return attr;
	}

	/** Each segment encoded on its own (a key's slashes included), so it stays one path segment. */
	private static String[] encode(String... segments)
	{
		String[] encoded = new String[segments.length];
		for (int i = 0; i < segments.length; i++)
			encoded[i] = PathEncoder.encode(segments[i]);
		return encoded;
	}

	@Override
	protected BaseRestRequest createRequest(Constant$RestRequest eMethod, String sBaseUrl, String sPathSpec, Map<String, Object> hPathParam, Map<String, Object> hMatrixParam,
			InputStream input, MediaType mediaType, File uploadFile)
	{
		return new GCSBearerRequest(this, eMethod, null, sBaseUrl, sPathSpec, hPathParam, hMatrixParam, input, mediaType);
	}

	public String getBaseUrl()
	{
		return "https://storage.googleapis.com/";
	}

	@Override
	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}
}
