package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jakarta.ws.rs.core.MediaType;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * JSON API access to Google Cloud Storage, used for listing objects and reading object attributes.
 *
 * <p><strong>JSON API Endpoint:</strong>
 * <pre>
 * https://storage.googleapis.com/storage/v1/b/{bucket}/o[?query]
 * </pre>
 *
 * <p>When an executor is set, calls run through it with a retry task; otherwise they run directly.
 *
 * @see RestService
 * @see GcsManager
 * @see JsonObjectListing
 */
public class GcsJsonService extends RestService
{
    private AbstractCachedCloudManager executor;

    /**
     * List one page of objects in a GCS bucket using JSON API.
     *
     * <p><strong>GCS Prefix Handling:</strong>
     * <ul>
     *   <li>If {@code !isDeepScan}: Uses delimiter to list current level only</li>
     *   <li>If {@code isDeepScan}: Lists all objects recursively under prefix</li>
     *   <li>Trailing slash added to prefix if missing</li>
     * </ul>
     *
     * <p><strong>Execution Paths:</strong>
     * <ul>
     *   <li><strong>Direct</strong>: If {@code executor == null}, calls {@link #listObjectsDirect}</li>
     *   <li><strong>Retry</strong>: If {@code executor != null}, wraps call in {@link GcsListObjectsTask}</li>
     * </ul>
     *
     * @param bucketName GCS bucket name
     * @param sourcePath source path prefix to list
     * @param isDeepScan true for recursive listing (all nested objects), false for current level only
     * @param continueToken pagination token from previous response, or null for first page
     * @return JsonObjectListing with files, prefixes, and next page token
     * @throws ServiceException if the request fails
     */
    public JsonObjectListing listObjects(String bucketName, String sourcePath, boolean isDeepScan, String continueToken) throws ServiceException
    {
        String METHOD_NAME = "GCSJsonService.listObjects";
        String METHOD_MSG = "[" + METHOD_NAME + "] Failed. ";
        try {
            if (executor == null) {
                return listObjectsDirect(bucketName, sourcePath, isDeepScan, continueToken);
            }
            return (JsonObjectListing) executor.execute(METHOD_NAME, new GcsListObjectsTask(this, bucketName, sourcePath, isDeepScan, continueToken));
        }
        catch (ServiceException se) {
            throw se;
        }
        catch (Throwable t) {
            throw new ServiceException(METHOD_MSG + t.getMessage(), t);
        }
    }

    /**
     * Lists objects directly without the retry wrapper.
     *
     * <p>Called by {@link GcsListObjectsTask#listPage()}.
     *
     * @param bucketName GCS bucket name
     * @param sourcePath source path prefix to list
     * @param isDeepScan true for recursive listing, false for current level only
     * @param continueToken pagination token or null for first page
     * @return JsonObjectListing with files and prefixes
     * @throws ServiceException if listing fails
     */
    final JsonObjectListing listObjectsDirect(String bucketName, String sourcePath, boolean isDeepScan, String continueToken) throws ServiceException
    {
        checkAuthenticated();

        String[] listPaths = {"storage", "v1", "b", bucketName, "o"};
        String path;
        // The prefix needs a trailing slash so that, for example, "a" lists "a/x" but not "ab".
        if (sourcePath.isEmpty()) {
            path = ("");
        } else if (sourcePath.endsWith("/")) {
            path = sourcePath;
        } else {
            path = sourcePath + "/";
        }
        Map<String, Object> queryParams = new HashMap<>();
        // Without a delimiter the listing is recursive; with "/" it returns only one level plus
        // common prefixes.
        if (!isDeepScan) {
            queryParams.put("delimiter", "/");
        }
        // Asks for at most 1000 items per page; the rest comes back through pageToken.
        queryParams.put("maxResults", 1000);
        if (continueToken != null && !continueToken.isEmpty()) {
            queryParams.put("pageToken", continueToken);
        }
        if (!path.isEmpty()) {
            queryParams.put("prefix", path);
        }

        return (JsonObjectListing) request(HttpMethod.GET, JsonObjectListing.class, /* errorClass= */null,
                /* baseUrl= */getBaseUrl(), /* paths= */listPaths, queryParams);
    }

    /**
     * Gets the metadata for one object named by its URL-encoded path and turns it into a file
     * attribute.
     */
    final GcsFileAttribute fetchAttribute(String bucketName, String sourcePath) throws ServiceException
    {
        checkAuthenticated();

        String[] listPaths = {"storage", "v1", "b", bucketName, "o", sourcePath};
        String path;
        if (sourcePath.isEmpty()) {
            path = ("");
        } else if (sourcePath.endsWith("/")) {
            path = sourcePath;
        } else {
            path = sourcePath + "/";
        }
        Map<String, Object> queryParams = new HashMap<>();
        if (!path.isEmpty()) {
            queryParams.put("prefix", path);
        }

        JsonStorageObject jcResponse = (JsonStorageObject) request(HttpMethod.GET, JsonStorageObject.class, /* errorClass= */null,
                /* baseUrl= */getBaseUrl(), /* paths= */listPaths, queryParams);

        String key = jcResponse.getKey();
        // A trailing slash or a _$folder$ suffix marks a folder; both are removed before the name
        // is taken.
        boolean trailingSlash = key.endsWith("/");
        key = trailingSlash ? StringUtil.removeSuffix(key, "/") : key;
        boolean directory = key.endsWith("_$folder$");
        if (directory) {
            key = StringUtil.removeSuffix(key, "_$folder$");
        }

        String fileName = GcsManager.getFileName(key);
        FileType2 type = trailingSlash || directory ? FileType2.DIRECTORY : FileType2.FILE;
        fileName = GcsManager.decodeName(fileName);

        Date d = DateUtil.parse(jcResponse.getUpdated(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, gmtZone);

        RemoteFile remoteFile = null;
        if (type == FileType2.DIRECTORY) {
            remoteFile = new RemoteFile(fileName, type, d.getTime(), 0, 0);
        } else {
            long fileSize = jcResponse.getSize();
            remoteFile = new RemoteFile(fileName, type, d.getTime(), fileSize, 0);
        }

        String objectName = GcsManager.decodePath(key);
        GcsFileAttribute fa = new GcsFileAttribute(
                // objectName=
                objectName
                // , path=
                , fileName
                // , etag=
                , ""
                // , remoteFile=
                , remoteFile);
        // The object name from the response replaces the decoded key passed to the constructor.
        fa.setObjectName(jcResponse.getObjectName());
        return fa;
    }

    /**
     * With an executor the call goes through the retrying task; without one it runs once.
     */
    public GcsFileAttribute getAttribute(String bucketName, String sourcePath) throws ServiceException
    {
        if (executor == null) {
            return fetchAttribute(bucketName, sourcePath);
        }
        return (GcsFileAttribute) executor.execute("GCSService.getAttribute", new GcsGetAttributeTask(this, bucketName, sourcePath));
    }

    /**
     * Verifies that the service is authenticated.
     *
     * @throws ServiceException if no credentials are configured
     */
    private void checkAuthenticated() throws ServiceException
    {
        if (!hasCredentials()) {
            throw new ServiceException(DebugMessages.prefixWithCaller("GCSJsonService is not authenticated"));
        }
    }

    /**
     * Encodes each path segment, so a bucket or object name with reserved characters stays within
     * a single segment.
     */
    @Override
    protected Object performRequest(HttpMethod method, Class resultClass, Class errorClass, String completeUrl, String[] paths, Map queryParams, Map headers, InputStream bodyData, MediaType mediaType, File inputFile, boolean binaryModeEnabled)
    {
        String[] newPaths = null;
        if (paths != null) {
            newPaths = new String[paths.length];
            for (int i = 0; i < paths.length; i++) {
                newPaths[i] = PathUtil.encodeSegment(paths[i]);
            }
        }
        return super.performRequest(method, resultClass, errorClass, completeUrl, newPaths, queryParams, headers, bodyData, mediaType, inputFile, binaryModeEnabled);
    }

    @Override
    protected RestRequestBuilder createRequest(HttpMethod method, String baseUrl, String path, Map queryParams, Map headers, InputStream jsonBody, MediaType contentType, File binaryBody)
    {
        return new GcsJsonRequest(this, method, baseUrl, path, queryParams, headers, jsonBody, contentType);
    }

    public String getScheme()
    {
        return "https://";
    }

    public String getHost()
    {
        return "storage.googleapis.com";
    }

    public String getBaseUrl()
    {
        return getScheme() + getHost() + "/";
    }

    @Override
    public MediaType getDefaultMediaType()
    {
        return MediaType.APPLICATION_JSON_TYPE;
    }

}
