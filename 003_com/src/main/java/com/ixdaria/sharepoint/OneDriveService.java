/*
 * Wraps the OneDrive REST API behind storage calls. Each network method first checks that the
 * service is authenticated, then builds path segments under the base URL and runs them through the
 * inherited execute. Item responses are turned into StorageObject values by toStorageObject, which
 * rewrites timestamps into one fixed shape before parsing them as UTC. useAppRoot switches the
 * path-based calls between the drive root and the app folder. Large uploads go through
 * createUploadSession, then uploadFragment, with cancelUploadSession as the way out; the fragment
 * and cancel calls use the session's own upload URL as their base.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class OneDriveService extends BaseCloudService {
    /**
     * Applied to every date formatter, so timestamps ending in a literal Z are read as UTC and not
     * as local time.
     */
    private final TimeZone utcZone;

    /**
     * When true, path-based calls address drive/special/approot instead of drive/root. It starts
     * out false.
     */
    private boolean useAppRoot;

    /**
     * SimpleDateFormat pattern. It must fit the 24-character shape that normalizeDate produces;
     * the default is yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
     */
    private String dateFormatPattern;

    public OneDriveService(ServiceSettings settings, OneDriveAccessInfo context) {
        // The access info is passed on as the client options, together with the default pattern
        // with milliseconds.
        this(settings, context, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    protected OneDriveService(ServiceSettings settings, ClientOptions options, String dateFormatPattern) {
        super(settings, options);
        utcZone = TimeZone.getTimeZone("UTC");
        useAppRoot = false;
        this.dateFormatPattern = dateFormatPattern;
    }

    public void setUseAppRoot(boolean value) {
        useAppRoot = value;
    }

    public String getHost() {
        return "api.onedrive.com";
    }

    public String getBaseUrl() {
        return buildUrl("v1.0");
    }

    public String buildUrl(String version) {
        return "https://api.onedrive.com/" + version + "/";
    }

    public String getDefaultBaseUrl() {
        return this.getBaseUrl();
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    /**
     * Fetches the drive with select=owner, so only the owner field is requested, and wraps the
     * response with this service in a DriveOwnerInfo.
     */
    public UserData getUserData() throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments = new String[]{"drive"};
            String sBaseUrl = this.getBaseUrl();
            Map<String, String> oQueryParameters = new HashMap();
            oQueryParameters.put("select", "owner");
            DriveResponse oItem = (DriveResponse) this.execute(HttpMethod.GET, DriveResponse.class, (Object) null, sBaseUrl, oPathSegments, oQueryParameters);
            return new DriveOwnerInfo(this, oItem);
        }
    }

    public long getQuota() throws CloudException {
        return this.getQuota("v1.0");
    }

    /**
     * Requests only the quota field of the drive at the given API version and returns the total
     * figure from it.
     */
    public long getQuota(String version) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments = new String[]{"drive"};
            String sBaseUrl = this.buildUrl(version);
            Map<String, String> oQueryParameters = new HashMap();
            oQueryParameters.put("select", "quota");
            DriveResponse oItem = (DriveResponse) this.execute(HttpMethod.GET, DriveResponse.class, (Object) null, sBaseUrl, oPathSegments, oQueryParameters);
            return oItem.getQuota().getTotal();
        }
    }

    /**
     * Brings timestamps to 24 characters with three fraction digits. "2020-01-02T03:04:05Z"
     * becomes "2020-01-02T03:04:05.000Z"; ".1Z" becomes ".100Z"; ".12Z" becomes ".120Z";
     * ".1234567Z" is cut to ".123Z". Input shorter than 20 characters throws
     * StringIndexOutOfBoundsException.
     */
    private String normalizeDate(String sDate) {
        if (sDate.length() == 24) {
            return sDate;
        } else {
            StringBuffer oBuffer = new StringBuffer(sDate.substring(0, 19));
            String sMilli;
            // A Z right after the seconds means there are no fraction digits.
            if (sDate.charAt(19) == 'Z') {
                oBuffer.append(".000Z");
                return oBuffer.toString();
            } else {
                // Takes the fraction digits, at most three, and stops before the final character,
                // which is taken to be the Z.
                sMilli = sDate.substring(20, Math.min(sDate.length() - 1, 23));
                oBuffer.append(".");
                oBuffer.append(sMilli);
                // 21 or 22 characters means one or two fraction digits. The zeros pad them to
                // three, so the pattern's SSS reads ".1" as 100 ms and not 1 ms.
                if (oBuffer.length() == 21) {
                    oBuffer.append("00");
                } else if (oBuffer.length() == 22) {
                    oBuffer.append("0");
                }

                oBuffer.append("Z");
                return oBuffer.toString();
            }
        }
    }

    /**
     * A missing date becomes the epoch, new Date(0), instead of failing.
     */
    private Date parseDate(String sDate) throws ParseException {
        if (sDate == null) {
            return new Date(0L);
        } else {
            sDate = this.normalizeDate(sDate);
            // A new formatter is made on each call because SimpleDateFormat keeps mutable parse
            // state.
            SimpleDateFormat oDateFormat = new SimpleDateFormat(this.dateFormatPattern);
            oDateFormat.setTimeZone(this.utcZone);
            return oDateFormat.parse(sDate);
        }
    }

    /**
     * Maps a response item to a StorageObject. The parent id is taken when present. The boolean is
     * true when the item has no folder facet. The size is taken only when a folder facet is
     * present, otherwise 0. Absent dates stay null. Revisions are 0 without file info. The deleted
     * flag is set when the deleted value is non-null and non-empty.
     */
    private StorageObject toStorageObject(ItemResponse oItem) throws ParseException {
        String sCreatedDateTime = oItem.getCreatedDateTime() == null ? null : this.normalizeDate(oItem.getCreatedDateTime());
        String sLastModifiedDateTime = oItem.getLastModifiedDateTime() == null ? null : this.normalizeDate(oItem.getLastModifiedDateTime());
        SimpleDateFormat oDateFormat = new SimpleDateFormat(this.dateFormatPattern);
        oDateFormat.setTimeZone(this.utcZone);
        return new StorageObject(oItem.getName(), oItem.getId(), oItem.getParentReference() == null ? null : oItem.getParentReference().getId(), oItem.getFolder() == null, oItem.getFolder() != null ? oItem.getSize() : 0L, oItem.getCreatedDateTime() == null ? null : oDateFormat.parse(sCreatedDateTime), oItem.getLastModifiedDateTime() == null ? null : oDateFormat.parse(sLastModifiedDateTime), oItem.getFileInfo() == null ? 0 : oItem.getFileInfo().getRevisions(), oItem.getETag(), oItem.getDeleted() != null && !"".equals(oItem.getDeleted()));
    }

    /**
     * Returns null without a request when the name is null, "" or "/". Otherwise it POSTs the name
     * and an empty folder object to drive/items/{parent}/children.
     */
    public StorageObject createFolder(String sParentFolderId, String sName) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else if (sName != null && !sName.equals("") && !sName.equals("/")) {
            String[] oPathSegments = new String[]{"drive", "items", sParentFolderId, "children"};
            String sBaseUrl = this.getBaseUrl();
            Map<String, Object> oFormParameters = new HashMap();
            oFormParameters.put("name", sName);
            oFormParameters.put("folder", new HashMap());
            ItemResponse oItem = (ItemResponse) this.execute(HttpMethod.POST, ItemResponse.class, (Object) null, sBaseUrl, oPathSegments, oFormParameters);

            try {
                return this.toStorageObject(oItem);
            } catch (ParseException e) {
                String sMessage = ErrorFormatter.format("Fail to parse date of object: " + oItem.getName() + ", object id: " + oItem.getId() + ", created date: " + oItem.getCreatedDateTime() + ", last modified date: " + oItem.getLastModifiedDateTime());
                // The message is printed only in debug mode. It is always rethrown as
                // CloudException with the parse error as cause.
                if (this.debug) {
                    System.out.println(sMessage);
                }

                throw new CloudException(sMessage, e);
            }
        } else {
            return null;
        }
    }

    /**
     * Addresses the parent by path with the colon syntax: parent "/Docs" gives
     * drive/root:/Docs:/children, or drive/special/approot:/Docs:/children when useAppRoot is set.
     * A null, empty or "/" name returns null with no request.
     */
    public StorageObject createFolderByPath(String sParentFolderPath, String sName) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else if (sName != null && !sName.equals("") && !sName.equals("/")) {
            String[] oPathSegments;
            if (this.useAppRoot) {
                oPathSegments = new String[]{"drive", "special", "approot:", sParentFolderPath + ":", "children"};
            } else {
                oPathSegments = new String[]{"drive", "root:", sParentFolderPath + ":", "children"};
            }

            String sBaseUrl = this.getBaseUrl();
            Map<String, Object> oFormParameters = new HashMap();
            oFormParameters.put("name", sName);
            oFormParameters.put("folder", new HashMap());
            ItemResponse oItem = (ItemResponse) this.execute(HttpMethod.POST, ItemResponse.class, (Object) null, sBaseUrl, oPathSegments, oFormParameters);

            try {
                return this.toStorageObject(oItem);
            } catch (ParseException e) {
                String sMessage = ErrorFormatter.format("Fail to parse date of object: " + oItem.getName() + ", object id: " + oItem.getId() + ", created date: " + oItem.getCreatedDateTime() + ", last modified date: " + oItem.getLastModifiedDateTime());
                if (this.debug) {
                    System.out.println(sMessage);
                }

                throw new CloudException(sMessage, e);
            }
        } else {
            return null;
        }
    }

    /**
     * A null, empty or "/" path addresses the root item itself. Any other path follows "root:", so
     * "/Docs/a.txt" gives drive/root:/Docs/a.txt.
     */
    public StorageObject getObjectByPath(String sPath) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments;
            if (sPath != null && !sPath.equals("") && !sPath.equals("/")) {
                if (this.useAppRoot) {
                    oPathSegments = new String[]{"drive", "special", "approot:", sPath};
                } else {
                    oPathSegments = new String[]{"drive", "root:", sPath};
                }
            } else if (this.useAppRoot) {
                oPathSegments = new String[]{"drive", "special", "approot"};
            } else {
                oPathSegments = new String[]{"drive", "root"};
            }

            String sBaseUrl = this.getBaseUrl();
            ItemResponse oItem = (ItemResponse) this.execute(HttpMethod.GET, ItemResponse.class, sBaseUrl, oPathSegments);

            try {
                return this.toStorageObject(oItem);
            } catch (ParseException e) {
                String sMessage = ErrorFormatter.format("Fail to parse date of object: " + oItem.getName() + ", object id: " + oItem.getId() + ", created date: " + oItem.getCreatedDateTime() + ", last modified date: " + oItem.getLastModifiedDateTime());
                if (this.debug) {
                    System.out.println(sMessage);
                }

                throw new CloudException(sMessage, e);
            }
        }
    }

    /**
     * Fetches one item by its id under drive/items.
     */
    public StorageObject getObjectById(String sPathId) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments = new String[]{"drive", "items", sPathId};
            String sBaseUrl = this.getBaseUrl();
            ItemResponse oItem = (ItemResponse) this.execute(HttpMethod.GET, ItemResponse.class, sBaseUrl, oPathSegments);

            try {
                return this.toStorageObject(oItem);
            } catch (ParseException e) {
                String sMessage = ErrorFormatter.format("Fail to parse date of object: " + oItem.getName() + ", object id: " + oItem.getId() + ", created date: " + oItem.getCreatedDateTime() + ", last modified date: " + oItem.getLastModifiedDateTime());
                if (this.debug) {
                    System.out.println(sMessage);
                }

                throw new CloudException(sMessage, e);
            }
        }
    }

    /**
     * A null or empty id makes this a no-op with no request and no error.
     */
    public void deleteObject(String sPathId) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else if (sPathId != null && !sPathId.equals("")) {
            String[] oPathSegments = new String[]{"drive", "items", sPathId};
            String sBaseUrl = this.getBaseUrl();
            this.execute(HttpMethod.DELETE, Void.class, sBaseUrl, oPathSegments);
        }
    }

    /**
     * The content request answers with a redirect. The first pass sends it to the API and catches
     * the RedirectException. The next pass GETs the redirect URL and returns its body as a stream,
     * with resume passed to execute.
     */
    public InputStream downloadObject(String sPathId, Map resume) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments = new String[]{"drive", "items", sPathId, "content"};
            String sOriginalUrl = this.getBaseUrl();
            String sUrl = null;

            // The counter runs 0 to 10 inclusive, so at most 11 requests are made before giving
            // up.
            for(int iRedirectCount = 0; iRedirectCount <= 10; ++iRedirectCount) {
                try {
                    if (sUrl != null) {
                        return (InputStream) this.execute(HttpMethod.GET, InputStream.class, (Object) null, sUrl, (String[]) null, (Map) null, resume, (InputStream) null, (String) null, (String) null, true);
                    }

                    // If the content request completes without redirecting, there is no download
                    // URL. The break leads to the exception after the loop.
                    this.execute(HttpMethod.GET, String.class, (Object) null, sOriginalUrl, oPathSegments);
                    break;
                } catch (RedirectException e) {
                    String sRedirectUrl = e.getRedirectUrl();
                    // A redirect without a target URL aborts at once. The message holds the URLs
                    // and the count for diagnosis.
                    if (sRedirectUrl == null) {
                        throw new CloudException("Failed to get redirect URL of object: " + sPathId + " sOriginalUrl=\"" + sOriginalUrl + "\" sUrl=\"" + sUrl + "\" iRedirectCount=" + iRedirectCount);
                    }
                    sUrl = sRedirectUrl;
                }
            }

            // Reached when the first request did not redirect, or when every one of the 11
            // attempts redirected again.
            throw new CloudException("Failed to get download URL for object: " + sPathId);
        }
    }

    /**
     * Renames, moves, or both, with one PATCH. A null id returns null before any request.
     */
    public StorageObject updateObject(String sOriginalPathId, String sDestinationParentId, String sName) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else if (sOriginalPathId == null) {
            return null;
        } else {
            String[] oPathSegments = new String[]{"drive", "items", sOriginalPathId};
            String sBaseUrl = this.getBaseUrl();
            Map<String, Object> oFormParameters = new HashMap();
            // An empty or null name leaves the name unchanged.
            if (sName != null && !sName.equals("")) {
                oFormParameters.put("name", sName);
            }

            // A move is sent only when a destination is given and differs from the item's own id.
            if (sDestinationParentId != null && !sDestinationParentId.equals(sOriginalPathId)) {
                Map<String, Object> oParentReference = new HashMap();
                oParentReference.put("id", sDestinationParentId);
                oFormParameters.put("parentReference", oParentReference);
            }

            // With nothing to change, no PATCH is sent. The current state of the item is fetched
            // and returned instead.
            if (oFormParameters.size() == 0) {
                if (this.debug) {
                    System.out.println(ErrorFormatter.format("Nothing to be changed, sOriginalPathId: " + sOriginalPathId + ", sDestinationParentId: " + sDestinationParentId + ", sName: " + sName));
                }

                return this.getObjectById(sOriginalPathId);
            } else {
                ItemResponse oItem = (ItemResponse) this.execute(HttpMethod.PATCH, ItemResponse.class, (Object) null, sBaseUrl, oPathSegments, oFormParameters);

                try {
                    return this.toStorageObject(oItem);
                } catch (ParseException e) {
                    String sMessage = ErrorFormatter.format("Failed to parse date of object: " + oItem.getName() + ", object id: " + oItem.getId() + ", created date: " + oItem.getCreatedDateTime() + ", last modified date: " + oItem.getLastModifiedDateTime());
                    if (this.debug) {
                        System.out.println(sMessage);
                    }

                    throw new CloudException(sMessage, e);
                }
            }
        }
    }

    /**
     * Lists one page of children of the folder at a path, for example "/Docs" gives
     * drive/root:/Docs:/children. A null, empty or "/" path lists the root, or the app folder when
     * useAppRoot is set.
     */
    public ListPage listChildrenByPath(String sPath, String sPageId, Map oParameters) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments;
            if (sPath != null && !sPath.equals("") && !sPath.equals("/")) {
                if (this.useAppRoot) {
                    oPathSegments = new String[]{"drive", "special", "approot:", sPath, ":", "children"};
                } else {
                    oPathSegments = new String[]{"drive", "root:", sPath, ":", "children"};
                }
            } else if (this.useAppRoot) {
                oPathSegments = new String[]{"drive", "special", "approot", "children"};
            } else {
                oPathSegments = new String[]{"drive", "root", "children"};
            }

            String sBaseUrl = this.getBaseUrl();
            // Without a page id, the caller's map is sent as is and may be null. With one, the
            // parameters are copied into a new map and skiptoken is added, so the caller's map is
            // never changed.
            Map<String, String> oQueryParameters = oParameters;
            if (sPageId != null) {
                oQueryParameters = new HashMap();
                if (oParameters != null) {
                    ((Map) oQueryParameters).putAll(oParameters);
                }

                ((Map) oQueryParameters).put("skiptoken", sPageId);
            }

            ListResponse oResponseList = (ListResponse) this.execute(HttpMethod.GET, ListResponse.class, (Object) null, sBaseUrl, oPathSegments, (Map) oQueryParameters);
            List<StorageObject> oObjectList = new ArrayList();
            Iterator oIterator = oResponseList.getValue().iterator();

            // The outer loop returns on its first pass, once every item on the page is converted.
            while (true) {
                while (oIterator.hasNext()) {
                    ItemResponse oItem = (ItemResponse) oIterator.next();

                    try {
                        oObjectList.add(this.toStorageObject(oItem));
                    } catch (ParseException e) {
                        String sMessage = ErrorFormatter.format("Fail to parse date of object: " + oItem.getName() + ", object id: " + oItem.getId() + ", created date: " + oItem.getCreatedDateTime() + ", last modified date: " + oItem.getLastModifiedDateTime());
                        if (this.debug) {
                            System.out.println(sMessage);
                        }

                        // One unparsable item fails the whole page. No partial list is returned.
                        throw new CloudException(sMessage, e);
                    }
                }

                // The next page token is pulled from the response's nextLink. The ListPage pairs
                // it with the requested page id and the converted items.
                String sNextPageId = SkipTokenParser.parse(oResponseList.getNextLink());
                return new ListPage(sPageId, oObjectList, sNextPageId);
            }
        }
    }

    /**
     * Same paging as listChildrenByPath, but the folder is addressed by id at
     * drive/items/{id}/children.
     */
    public ListPage listChildren(String sPathId, String sPageId, Map oParameters) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments = new String[]{"drive", "items", sPathId, "children"};
            String sBaseUrl = this.getBaseUrl();
            Map<String, String> oQueryParameters = oParameters;
            if (sPageId != null) {
                oQueryParameters = new HashMap();
                if (oParameters != null) {
                    ((Map) oQueryParameters).putAll(oParameters);
                }

                ((Map) oQueryParameters).put("skiptoken", sPageId);
            }

            ListResponse oResponseList = (ListResponse) this.execute(HttpMethod.GET, ListResponse.class, (Object) null, sBaseUrl, oPathSegments, (Map) oQueryParameters);
            List<StorageObject> oObjectList = new ArrayList();
            Iterator oIterator = oResponseList.getValue().iterator();

            while (true) {
                while (oIterator.hasNext()) {
                    ItemResponse oItem = (ItemResponse) oIterator.next();

                    try {
                        oObjectList.add(this.toStorageObject(oItem));
                    } catch (ParseException e) {
                        String sMessage = ErrorFormatter.format("Fail to parse date of object: " + oItem.getName() + ", object id: " + oItem.getId() + ", created date: " + oItem.getCreatedDateTime() + ", last modified date: " + oItem.getLastModifiedDateTime());
                        if (this.debug) {
                            System.out.println(sMessage);
                        }

                        throw new CloudException(sMessage, e);
                    }
                }

                String sNextPageId = SkipTokenParser.parse(oResponseList.getNextLink());
                return new ListPage(sPageId, oObjectList, sNextPageId);
            }
        }
    }

    public StorageObject uploadFile(String sParentFolderId, String sName, InputStream stream) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            // Uploads in one PUT to drive/items/{parent}:/{name}:/content. The name goes through
            // Rfc3986Encoder before it is placed in the path, and the stream is sent as the
            // request body.
            String[] oPathSegments = new String[]{"drive", "items", sParentFolderId + ":", Rfc3986Encoder.encode(sName) + ":", "content"};
            String sBaseUrl = this.getBaseUrl();
            ItemResponse oItem = (ItemResponse) this.execute(HttpMethod.PUT, ItemResponse.class, (Object) null, sBaseUrl, oPathSegments, (Map) null, (Map) null, stream);

            try {
                return this.toStorageObject(oItem);
            } catch (ParseException e) {
                String sMessage = ErrorFormatter.format("Fail to parse date of object: " + oItem.getName() + ", object id: " + oItem.getId() + ", created date: " + oItem.getCreatedDateTime() + ", last modified date: " + oItem.getLastModifiedDateTime());
                if (this.debug) {
                    System.out.println(sMessage);
                }

                throw new CloudException(sMessage, e);
            }
        }
    }

    /**
     * POSTs {"item": {"name": name}} to createUploadSession under the parent folder. The returned
     * session keeps the upload URL, the expiry, and the parent and name for later fragments.
     */
    public UploadSession createUploadSession(String sParentFolderId, String sName) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments = new String[]{"drive", "items", sParentFolderId + ":", Rfc3986Encoder.encode(sName) + ":", "createUploadSession"};
            String sBaseUrl = this.getBaseUrl();
            Map<String, String> oItem = new HashMap();
            oItem.put("name", sName);
            Map<String, Object> oPostBody = new HashMap();
            oPostBody.put("item", oItem);
            UploadSessionResponse oResponse = (UploadSessionResponse) this.execute(HttpMethod.POST, UploadSessionResponse.class, (Object) null, sBaseUrl, oPathSegments, oPostBody);

            try {
                String sUploadUrl = oResponse.getUploadUrl();
                // parseDate turns a missing expiry into the epoch instead of throwing.
                Date oExpirationDate = this.parseDate(oResponse.getExpirationDateTime());
                return new UploadSession(sUploadUrl, oExpirationDate, sParentFolderId, sName);
            } catch (ParseException e) {
                String sMessage = ErrorFormatter.format("Fail to parse date of object, name: " + sName + ", parent ID: " + sParentFolderId + ", expiration date: " + oResponse.getExpirationDateTime());
                if (this.debug) {
                    System.out.println(sMessage);
                }

                throw new CloudException(sMessage, e);
            }
        }
    }

    /**
     * PUTs one fragment straight to the session's upload URL with no extra path segments. Range
     * details travel in the caller-supplied headers, and the fragment bytes are the body.
     */
    public UploadResult uploadFragment(UploadSession session, Map oHeaders, InputStream oStream) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments = new String[0];
            String sBaseUrl = session.getUploadUrl();
            UploadFragmentResponse oResponse = (UploadFragmentResponse) this.execute(HttpMethod.PUT, UploadFragmentResponse.class, (Object) null, sBaseUrl, oPathSegments, (Map) null, oHeaders, oStream, (String) null, (String) null, true);
            String[] sNextExpectedRanges = oResponse.getNextExpectedRanges();
            if (sNextExpectedRanges != null) {
                ;
            }

            // The result is built from the id, size, name and file id fields of the fragment
            // response.
            return new UploadResult(oResponse.getId(), oResponse.getSize(), oResponse.getName(), oResponse.getFileId());
        }
    }

    /**
     * Ends the session with a DELETE sent to its upload URL.
     */
    public void cancelUploadSession(UploadSession session) throws CloudException {
        if (!this.isAuthenticated()) {
            throw new CloudException(ErrorFormatter.format("OneDriveStorageService is not authenticated"));
        } else {
            String[] oPathSegments = new String[0];
            String sBaseUrl = session.getUploadUrl();
            this.execute(HttpMethod.DELETE, Void.class, (Object) null, sBaseUrl, oPathSegments, (Map) null, (Map) null, (InputStream) null, (String) null, (String) null, true);
        }
    }

    @Override
    protected CloudRequest createRequest(HttpMethod oMethodType, String sAbsoluteUrl, String sBaseUrl, Map oQueryParameters, Map oHeaderData, InputStream oInputStream, MediaType oMediaType, File oFile) {
        // Each request this service sends is built as a OneDriveRequest bound to this service.
        return new OneDriveRequest(this, oMethodType, sAbsoluteUrl, sBaseUrl, oQueryParameters, oHeaderData, oInputStream, oMediaType);
    }
}
