/*
 * Talks to the Cloud Storage JSON API over REST, listing a bucket's objects page by page and
 * fetching the attributes of a single object. listObjects and getAttribute call their
 * package-level workers directly, or through the retry controller when one is set. Each worker
 * checks authentication, builds path segments and query parameters, and sends a GET through the
 * inherited sendRequest. doRequest percent-encodes every path segment before the base class builds
 * the URL. createRequest puts the authorization value into a plain Authorization header.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GcsJsonService extends BaseCloudService {

    /**
     * Optional; while it is null, calls run once with no retry.
     */
    private CachedCloudRetryController retryController;

    public GcsJsonService() {
    }

    /**
     * A CloudException from the page request passes through unchanged. Any other throwable is
     * wrapped, with "[GCSJsonService.listObjects] Failed. " placed ahead of its message.
     */
    public ObjectListing listObjects(String bucketName, String rawPrefix, boolean isFlatListing,
            String startAfter) throws CloudException {
        String opName = "GCSJsonService.listObjects";
        String logPrefix = "[" + opName + "] Failed. ";
        try {
            if (retryController == null) {
                return this.listObjectsPage(bucketName, rawPrefix, isFlatListing, startAfter);
            } else {
                return (ObjectListing) retryController.execute(opName,
                        () -> this.listObjectsPage(bucketName, rawPrefix, isFlatListing, startAfter));
            }
        } catch (CloudException e) {
            throw e;
        } catch (Throwable e) {
            throw new CloudException(logPrefix + e.getMessage(), e);
        }
    }

    final ObjectListing listObjectsPage(String bucketName, String rawPrefix, boolean isFlatListing,
            String startAfter) throws CloudException {
        this.checkAuthenticated();

        String[] paths = {"storage", "v1", "b", bucketName, "o"};

        // A non-empty prefix always ends in a slash, so "docs" becomes "docs/". The empty prefix
        // lists from the bucket root and sends no prefix parameter.
        String prefix = rawPrefix.isEmpty() ? "" : (rawPrefix.endsWith("/") ? rawPrefix : rawPrefix + "/");

        Map querys = new HashMap();

        // Without a flat listing, the "/" delimiter limits results to direct children and returns
        // subfolders as prefixes. A flat listing returns every object below the prefix.
        if (!isFlatListing) {
            querys.put("delimiter", "/");
        }

        // Each page holds at most 1000 results. startAfter is sent as the API page token, not as a
        // key to start after.
        querys.put("maxResults", 1000);

        if (startAfter != null && !startAfter.isEmpty()) {
            querys.put("pageToken", startAfter);
        }

        if (!prefix.isEmpty()) {
            querys.put("prefix", prefix);
        }

        return (ObjectListing) this.sendRequest(HttpMethod.GET, ObjectListing.class, null, this.getBaseUrl(), paths,
                querys);
    }

    /**
     * Requests one object by name and strips a trailing slash, then a "_$folder$" suffix, to
     * decide whether it is a directory. It returns an attribute whose path is the stripped name
     * and whose name is the object name from the response.
     */
    final GcsFileAttribute fetchAttribute(String bucketName, String objectName) throws CloudException {
        this.checkAuthenticated();
        String[] paths = {"storage", "v1", "b", bucketName, "o", objectName};

        String prefix = objectName.isEmpty() ? "" : (objectName.endsWith("/") ? objectName : objectName + "/");

        Map querys = new HashMap();

        if (!prefix.isEmpty()) {
            querys.put("prefix", prefix);
        }

        GcsJsonObject jsonObj = (GcsJsonObject) this.sendRequest(HttpMethod.GET, GcsJsonObject.class, null,
                this.getBaseUrl(), paths, querys);
        String rawName = jsonObj.getName();

        boolean isSlashSuffixed = rawName.endsWith("/");
        if (isSlashSuffixed) {
            rawName = StringUtil.removeEnd(rawName, "/");
        }

        boolean isDollarSuffixed = rawName.endsWith("_$folder$");
        if (isDollarSuffixed) {
            rawName = StringUtil.removeEnd(rawName, "_$folder$");
        }

        boolean directory = isSlashSuffixed || isDollarSuffixed;

        String objName = ObjectNames.toEntryName(ObjectNames.getLastPart(rawName));

        // The last-modified text must match the ISO pattern with milliseconds and a literal Z, and
        // is read in gmtTimeZone.
        Date mTime = LogPrefixProvider.parseDate(jsonObj.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.US, gmtTimeZone);

        FileAttribute att;
        if (directory) {
            att = new FileAttribute(objName, FileType2.DIRECTORY, mTime.getTime(), 0L, 0);
        } else {
            long size = jsonObj.getSize();
            att = new FileAttribute(objName, FileType2.FILE, mTime.getTime(), size, 0);
        }
        String objPath = ObjectNames.toEntryPath(rawName);
        GcsFileAttribute file = new GcsFileAttribute(objPath, objName, "", att);

        file.setName(jsonObj.getObjectName());

        return file;
    }

    /**
     * Uses the retry controller, under the label "GCSService.getAttribute", when one is set;
     * unlike listObjects, errors are not wrapped here.
     */
    public GcsFileAttribute getAttribute(String bucketName, String file) throws CloudException {
        if (retryController == null) {
            return fetchAttribute(bucketName, file);
        } else
            return (GcsFileAttribute) retryController.execute("GCSService.getAttribute",
                    () -> fetchAttribute(bucketName, file));
    }

    private void checkAuthenticated() throws CloudException {
        if (!isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("GCSJsonService is not authenticated"));
        }
    }

    @Override
    protected Object doRequest(HttpMethod method, Class returnClass, Class exceptionClass, String baseUri,
            String[] path, Map querys, Map headers, InputStream requestContent, MediaType contentType,
            File reqBodyFile, boolean preventPathEncoding) {
        // Each path segment is encoded on its own, so bucket and object names reach the base class
        // already escaped; a null path is passed on as null.
        String[] newPath = null;
        if (path != null) {
            newPath = new String[path.length];
            for (int i = 0; i < path.length; i++) {
                newPath[i] = Rfc3986Encoder.encode(path[i]);
            }
        }

        return super.doRequest(method, returnClass, exceptionClass, baseUri, newPath, querys, headers,
                requestContent, contentType, reqBodyFile, preventPathEncoding);
    }

    @Override
    protected RestRequest createRequest(HttpMethod method, String baseUri, String endpoint, Map queryParams,
            Map headers, InputStream requestBody, MediaType contentType, File reqBodyFile) {
        // The authorization value is added to the request headers unchanged.
        return new RestRequest(method, baseUri, endpoint, queryParams, headers, requestBody, contentType) {
            @Override
            protected void setAuthorization(String authValue) {
                this.requestHeaders.add("Authorization", authValue);
            }
        };
    }

    public String getScheme() {
        return "https://";
    }

    public String getHost() {
        return "storage.googleapis.com";
    }

    public String getBaseUrl() {
        return getScheme() + getHost() + "/";
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.APPLICATION_JSON_TYPE;
    }
}
