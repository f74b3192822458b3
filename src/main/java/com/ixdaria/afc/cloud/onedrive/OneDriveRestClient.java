package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.cloud.restclient.AuthSession;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RedirectException;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.RestClientException2;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.DriveEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.ListOfStorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.StorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.UploadFragmentEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.UploadSessionEntity;
import com.ixdaria.cbs.PathEncoder;
import com.ixdaria.cbs.MultipartFragmentResult;
import com.ixdaria.cbs.MultipartSession;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * <pre>
 * Summary:
 *       Provides the generic RESTful APIs client of OneDrive
 * 
 * Flow:
 *       For each RESTful API of OneDrive, do the following:
 *       (1). Define the actual part of the request URL as an array of String
 *       (2). Define a REST entity object as query and content parameters of the request
 *       (3). Define the expected return class
 *       (4). Pass the request to super.sendRequest() method and get back the result object
 * </pre>
 */

public class OneDriveRestClient extends RestClient
{
    private boolean                    useAppFolder      = false;
    private String                     dateFormatPattern = null;
    private final TimeZone             utcTimeZone       = TimeZone.getTimeZone("UTC");

    public OneDriveRestClient(AbstractAppCredentials credentials, OneDriveAccessInfo accessInfo) {
        this(credentials, accessInfo, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // create OneDriveRestClient object with the default date format
    }

    /**
     * Subclasses may supply another date pattern. normalizeDate still produces three-digit
     * fractions ending in 'Z', so any pattern given here must accept that form.
     */
    protected OneDriveRestClient(AbstractAppCredentials credentials, CloudAccessInfo accessInfo, String sDateFormatPattern) {
        super(credentials, accessInfo);

        dateFormatPattern = sDateFormatPattern;
    }

    public void setUseAppFolder(boolean isUseAppFolder) {
        useAppFolder = isUseAppFolder;
    }

    public String getHost() {
        return "api.onedrive.com";
    }

    public String getV1Url() {
        return buildUrl("v1.0");
    }

    public String buildUrl(String sVersion) {
        return "https://api." + "onedrive.com" + "/" + sVersion + "/";
    }

    public String getBaseUrl() {
        return getV1Url();
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    public AuthSession getDrive() throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sPath = null;
        String sUrl = null;
        Map<String, Object> qParams = null;
        final DriveEntity driveEntity;

        sPath = new String[] {"drive",
        };

        sUrl = getV1Url();

        qParams = new HashMap<>();
        // "select=owner" limits the response to the owner facet, which is all the returned session
        // reads.
        qParams.put("select", "owner");

        driveEntity = sendRequest(Constant$RestRequest.GET, DriveEntity.class, null, sUrl, sPath, qParams);

        return new AuthSession() {
            final DriveEntity              entity             = driveEntity;
            private DriveEntity            cachedEntity       = entity;

            @Override
            public String getAccessToken() {
                return cachedEntity.getOwner().getUser().getId();
            }

            @Override
            public String getStorageUrl() {
                return cachedEntity.getOwner().getUser().getDisplayName();
            }
        };
    }

    public long getRemainingQuota() throws RestClientException {
        return getRemainingQuota("v1.0");
    }

    public long getRemainingQuota(String sVersion) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sPath = null;
        String sUrl = null;
        Map<String, Object> qParams = null;
        DriveEntity mInfo = null;

        sPath = new String[] {"drive",
        };

        sUrl = buildUrl(sVersion);

        qParams = new HashMap<>();
        // "select=quota" limits the response to the quota facet.
        qParams.put("select", "quota");

        mInfo = sendRequest(Constant$RestRequest.GET, DriveEntity.class, null, sUrl, sPath, qParams);

        return mInfo.getQuota().getRemaining();
    }

    public long getTotalQuota() throws RestClientException {
        return getTotalQuota("v1.0");
    }

    public long getTotalQuota(String sVersion) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sPath = null;
        String sUrl = null;
        Map<String, Object> qParams = null;
        DriveEntity mInfo = null;

        sPath = new String[] {"drive",
        };

        sUrl = buildUrl(sVersion);

        qParams = new HashMap<>();
        // "select=quota" limits the response to the quota facet.
        qParams.put("select", "quota");

        mInfo = sendRequest(Constant$RestRequest.GET, DriveEntity.class, null, sUrl, sPath, qParams);

        return mInfo.getQuota().getTotal();
    }

    private String normalizeDate(String sInputDate) {
        // Brings timestamps to the 24-character form "yyyy-MM-ddTHH:mm:ss.SSSZ" that the default
        // pattern expects. Input must have at least 20 characters and end in 'Z' when fractional
        // seconds are present. Examples: "2015-01-29T09:21:55Z" (20 chars) becomes
        // "2015-01-29T09:21:55.000Z". "2015-01-29T09:21:55.5Z" (22 chars) becomes
        // "2015-01-29T09:21:55.500Z".
        if (sInputDate.length() == 24)
        {
            // date string is already in normalized form
            return sInputDate;
        }

        StringBuffer sbDate = new StringBuffer(sInputDate.substring(0, 19));
        if (sInputDate.charAt(19) == 'Z')
        {
            sbDate.append(".000Z");
            return sbDate.toString();
        }

        // get the milliseconds portion, and exclude the "Z"; digits past the third are cut off
        String sMilliSecs = sInputDate.substring(20, Math.min(sInputDate.length() - 1, 23));
        sbDate.append(".");
        sbDate.append(sMilliSecs);
        // The buffer holds the 19 date-time characters, the dot and the digits. A length of 21 or
        // 22 means one or two fraction digits.
        if (sbDate.length() == 21)
        {
            sbDate.append("00"); // only one digit after the ".", pad to three digits
        } else if (sbDate.length() == 22)
        {
            sbDate.append("0"); // only two digits after the ".", pad to three digits
        }
        sbDate.append("Z");

        return sbDate.toString();
    }

    private Date parseDate(String sDate) throws ParseException {
        if (sDate == null)
        {
            // A missing date yields the epoch (time 0) rather than null, so callers of parseDate
            // always get a Date.
            return new Date(0);
        }

        sDate = normalizeDate(sDate);

        // A new formatter is built per call because SimpleDateFormat keeps mutable state and must
        // not be shared between threads. The 'Z' in the pattern is a quoted literal, so the UTC
        // zone must be set explicitly. Otherwise the time would be read in the JVM's local zone.
        DateFormat df = new SimpleDateFormat(dateFormatPattern);
        df.setTimeZone(utcTimeZone);
        return df.parse(sDate);
    }

    private StorageObject toStorageObject(StorageObjectEntity objInfo) throws ParseException {
        StorageObjectEntity.File fileInfo = objInfo.getFile();
        StorageObjectEntity.Folder folderInfo = objInfo.getFolder();

        // Items that are neither file nor folder are rejected with RestClientException2. The
        // listing methods catch that type to skip such items instead of failing the whole page.
        if (fileInfo == null && folderInfo == null)
        {
            throw new RestClientException2("Unsupported object type: " + objInfo.getName() + " (id: " + objInfo.getId() + ")");
        }

        String sCreatedDateTime = objInfo.getCreatedDateTime() == null ? null : normalizeDate(objInfo.getCreatedDateTime());
        String sLastModifiedDateTime = objInfo.getLastModifiedDateTime() == null ? null : normalizeDate(objInfo.getLastModifiedDateTime());

        DateFormat df = new SimpleDateFormat(dateFormatPattern);
        df.setTimeZone(utcTimeZone);
        // Size is taken only for files and child count only for folders; the other is 0. Missing
        // created or modified dates stay null here, unlike parseDate. The shared flag is true
        // whenever the item carries a shared facet.
        return new StorageObject(objInfo.getName(), objInfo.getId(), objInfo.getParentReference() == null ? null : objInfo.getParentReference().getId(), folderInfo != null,

                ((fileInfo != null) ? objInfo.getSize() : 0), objInfo.getCreatedDateTime() == null ? null : df.parse(sCreatedDateTime), objInfo.getLastModifiedDateTime() == null ? null : df.parse(sLastModifiedDateTime), (folderInfo != null) ? folderInfo.getChildCount() : 0, objInfo.geteTag(), objInfo.getShared() != null);
    }

    public StorageObject createFolder(String sDestinationParentId, String sName) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        // No request is made for a null, empty or "/" name; the method returns null.
        if (sName == null || sName.equals("") || sName.equals("/"))
        {
            return null;
        }

        String[] sPath = null;
        String sUrl = null;
        Map<String, Object> content = null;
        StorageObjectEntity objInfo = null;

        sPath = new String[] {"drive",
            "items",
            sDestinationParentId,
            "children"
        };

        sUrl = getV1Url();

        content = new HashMap<String, Object>();
        content.put("name", sName);
        // An empty "folder" object in the body makes the server create a folder rather than a
        // file.
        content.put("folder", new HashMap<String, Object>()); // Indicate we will create a folder

        objInfo = sendRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null, sUrl, sPath, content);

        try
        {
            return toStorageObject(objInfo);
        } catch (ParseException e)
        {
            String sMsg = MessageUtil.format("Fail to parse date of object: " + objInfo.getName() + ", object id: " + objInfo.getId() + ", created date: " + objInfo.getCreatedDateTime() + ", last modified date: " + objInfo.getLastModifiedDateTime());
            if (DEBUG)
            {
                System.out.println(sMsg);
            }
            throw new RestClientException(sMsg, e);
        }
    }

    public StorageObject createFolderInRoot(String sDestinationPath, String sName) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        // No request is made for a null, empty or "/" name; the method returns null.
        if (sName == null || sName.equals("") || sName.equals("/"))
        {
            return null;
        }

        String[] sPath = null;
        String sUrl = null;
        Map<String, Object> content = null;
        StorageObjectEntity objInfo = null;

        // A trailing colon after the path closes OneDrive's path-based addressing, so "children"
        // applies to the item at that path. With the app folder enabled, paths are resolved under
        // the app's own root instead of the drive root.
        if (useAppFolder)
        {
            sPath = new String[] {"drive",
                "special",
                "approot:",
                sDestinationPath + ":",
                "children",
            };
        } else
        {
            sPath = new String[] {"drive",
                "root:",
                sDestinationPath + ":",
                "children",
            };
        }

        sUrl = getV1Url();

        content = new HashMap<String, Object>();
        content.put("name", sName);
        content.put("folder", new HashMap<String, Object>()); // Indicate we will create a folder

        objInfo = sendRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null, sUrl, sPath, content);

        try
        {
            return toStorageObject(objInfo);
        } catch (ParseException e)
        {
            String sMsg = MessageUtil.format("Fail to parse date of object: " + objInfo.getName() + ", object id: " + objInfo.getId() + ", created date: " + objInfo.getCreatedDateTime() + ", last modified date: " + objInfo.getLastModifiedDateTime());
            if (DEBUG)
            {
                System.out.println(sMsg);
            }
            throw new RestClientException(sMsg, e);
        }
    }

    /**
     * <pre>
     * Summary:
     *       Get a store object by path.
     * 
     * Input:
     *       sPath - path of the object to get
     * 
     * Design:
     *       For each RESTful API of OneDrive, do the following:
     *       (1). Define the actual part of the request URL as an array of String
     *       (2). Define a REST entity object as query and content parameters of the request
     *       (3). Define the expected return class
     *       (4). Pass the request to super.sendRequest() method and get back the result object
     * </pre>
     * 
     * @param sPath - path of the object to get
     * @throws RestClientException
     */
    public StorageObject getObjectByPath(String sPath) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sRefPath = null;
        String sUrl = null;
        StorageObjectEntity objInfo = null;

        // A null, empty or "/" path means the root itself, which is addressed without the colon
        // syntax.
        if (sPath == null || sPath.equals("") || sPath.equals("/"))
        {
            if (useAppFolder)
            {
                sRefPath = new String[] {"drive",
                    "special",
                    "approot"
                };
            } else
            {
                sRefPath = new String[] {"drive",
                    "root"
                };
            }
        } else
        {
            if (useAppFolder)
            {
                sRefPath = new String[] {"drive",
                    "special",
                    "approot:",
                    sPath
                };
            } else
            {
                sRefPath = new String[] {"drive",
                    "root:",
                    sPath
                };
            }
        }

        sUrl = getV1Url();

        objInfo = sendRequest(Constant$RestRequest.GET, StorageObjectEntity.class, sUrl, sRefPath);

        try
        {
            return toStorageObject(objInfo);
        } catch (ParseException e)
        {
            String sMsg = MessageUtil.format("Fail to parse date of object: " + objInfo.getName() + ", object id: " + objInfo.getId() + ", created date: " + objInfo.getCreatedDateTime() + ", last modified date: " + objInfo.getLastModifiedDateTime());
            if (DEBUG)
            {
                System.out.println(sMsg);
            }
            throw new RestClientException(sMsg, e);
        }
    }

    /**
     * <pre>
     * Summary:
     *       Get a store object by Id.
     * 
     * Input:
     *       sObjectId - Id of the object to get
     * 
     * Design:
     *       For each RESTful API of OneDrive, do the following:
     *       (1). Define the actual part of the request URL as an array of String
     *       (2). Define a REST entity object as query and content parameters of the request
     *       (3). Define the expected return class
     *       (4). Pass the request to super.sendRequest() method and get back the result object
     * </pre>
     * 
     * @param sObjectId - Id of the object to get
     * @throws RestClientException
     */
    public StorageObject getObjectById(String sObjectId) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sRefPath = null;
        String sUrl = null;
        StorageObjectEntity objInfo = null;

        sRefPath = new String[] {"drive",
            "items",
            sObjectId
        };

        sUrl = getV1Url();

        objInfo = sendRequest(Constant$RestRequest.GET, StorageObjectEntity.class, sUrl, sRefPath);

        try
        {
            return toStorageObject(objInfo);
        } catch (ParseException e)
        {
            String sMsg = MessageUtil.format("Fail to parse date of object: " + objInfo.getName() + ", object id: " + objInfo.getId() + ", created date: " + objInfo.getCreatedDateTime() + ", last modified date: " + objInfo.getLastModifiedDateTime());
            if (DEBUG)
            {
                System.out.println(sMsg);
            }
            throw new RestClientException(sMsg, e);
        }
    }

    /**
     * <pre>
     * Summary:
     *       Delete a store object by Id.
     * 
     * Input:
     *       sObjectId - Id of the object to delete
     * 
     * Design:
     *       For each RESTful API of OneDrive, do the following:
     *       (1). Define the actual part of the request URL as an array of String
     *       (2). Define a REST entity object as query and content parameters of the request
     *       (3). Define the expected return class
     *       (4). Pass the request to super.sendRequest() method and get back the result object
     * </pre>
     * 
     * @param sObjectId - Id of the object to delete
     * @throws RestClientException
     */
    public void deleteObject(String sObjectId) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        // A null or empty id is ignored and no request is sent.
        if (sObjectId == null || sObjectId.equals(""))
        {
            return;
        }

        String[] sRefPath = null;
        String sUrl = null;

        sRefPath = new String[] {"drive",
            "items",
            sObjectId
        };

        sUrl = getV1Url();

        sendRequest(Constant$RestRequest.DELETE, Void.class, sUrl, sRefPath);
    }

    public InputStream downloadObject(String sObjectId, Map<String, Object> headers) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sRefPath = null;
        String sUrl = null;

        sRefPath = new String[] {"drive",
            "items",
            sObjectId,
            "content",
        };
        sUrl = getV1Url();
        String sRedirectUrl = null;
        int iRedirectCount = 0;
        // The first pass sends the plain content request only to obtain the redirect. Each
        // RedirectException replaces the target URL and loops again, so a chain of redirects is
        // followed up to the counter limit. The counter runs 0 to 10, so there are at most 11
        // requests in total.
        outer: while (iRedirectCount <= 10)
        {
            try
            {
                if (sRedirectUrl == null)
                {
                    sendRequest(Constant$RestRequest.GET, String.class, null, sUrl, sRefPath); // just to get the redirect URL
                } else
                {
                    return sendRequest(Constant$RestRequest.GET, InputStream.class, null, sRedirectUrl, null, null, headers, null, null, null, true);
                }
                // The content request returned without redirecting, so no download URL is known.
                // The loop is left and the method fails below instead of returning data.
                break outer;
            } catch (RedirectException e)
            {
                String sNextUrl = e.getRedirectUrl();
                if (sNextUrl == null)
                {
                    throw new RestClientException("Failed to get redirect URL of object: " + sObjectId + " sOriginalUrl=\"" + sUrl + "\" sUrl=\"" + sRedirectUrl + "\" iRedirectCount=" + iRedirectCount);
                }
                sRedirectUrl = sNextUrl;
            }
            iRedirectCount += 1;
        }

        throw new RestClientException("Failed to get download URL for object: " + sObjectId);
    }

    /**
     * <pre>
     * Summary:
     *       Update an object.
     * 
     * Input:
     *       sObjectId - Id of the object to update
     *       sDestinationParentId - Id of the destination folder
     *       sName - new name of the object after update
     * 
     * Design:
     *       For each RESTful API of OneDrive, do the following:
     *       (1). Define the actual part of the request URL as an array of String
     *       (2). Define a REST entity object as query and content parameters of the request
     *       (3). Define the expected return class
     *       (4). Pass the request to super.sendRequest() method and get back the result object
     * </pre>
     * 
     * @param sObjectId - Id of the object to update
     * @param sDestinationParentId - Id of the destination folder
     * @param sName - new name of the object after update
     * @throws RestClientException
     */
    public StorageObject updateObject(String sObjectId, String sDestinationParentId, String sName) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        // A null id returns null and no request is sent.
        if (sObjectId == null)
        {
            return null;
        }

        String[] sRefPath = null;
        String sUrl = null;
        Map<String, Object> content = new HashMap<String, Object>();
        StorageObjectEntity objInfo = null;

        sRefPath = new String[] {"drive",
            "items",
            sObjectId,
        };
        sUrl = getV1Url();
        if (sName != null && !sName.equals(""))
        {
            content.put("name", sName);
        }
        // A destination equal to the object's own id is not sent as a move. Only the fields that
        // change go into the PATCH body.
        if (sDestinationParentId != null && !sDestinationParentId.equals(sObjectId))
        {
            Map<String, Object> nestedMap = new HashMap<String, Object>();
            nestedMap.put("id", sDestinationParentId);
            content.put("parentReference", nestedMap);
        }
        // With nothing to change, no PATCH is sent and the current state of the object is fetched
        // instead.
        if (content.size() == 0)
        {
            if (DEBUG)
            {
                System.out.println(MessageUtil.format("Nothing to be changed, sOriginalPathId: " + sObjectId + ", sDestinationParentId: " + sDestinationParentId + ", sName: " + sName));
            }
            return getObjectById(sObjectId);
        }
        objInfo = sendRequest(Constant$RestRequest.PATCH, StorageObjectEntity.class, null, sUrl, sRefPath, content);

        try
        {
            return toStorageObject(objInfo);
        } catch (ParseException e)
        {
            String sMsg = MessageUtil.format("Failed to parse date of object: " + objInfo.getName() + ", object id: " + objInfo.getId() + ", created date: " + objInfo.getCreatedDateTime() + ", last modified date: " + objInfo.getLastModifiedDateTime());
            if (DEBUG)
            {
                System.out.println(sMsg);
            }
            throw new RestClientException(sMsg, e);
        }
    }

    /**
     * <pre>
     * Summary:
     *       Get children of a store object by path.
     * 
     * Input:
     *       sPath - path of the object to get children
     *       sLoc - continuation token
     *       qParams - query parameters
     * 
     * Design:
     *       For each RESTful API of OneDrive, do the following:
     *       (1). Define the actual part of the request URL as an array of String
     *       (2). Define a REST entity object as query and content parameters of the request
     *       (3). Define the expected return class
     *       (4). Pass the request to super.sendRequest() method and get back the result object
     * </pre>
     * 
     * @param sPath - path of the object to get children
     * @param sLoc - continuation token
     * @param qParams - query parameters
     * @throws RestClientException
     */
    public StorageObjectsChunk listChildrenByPath(String sPath, String sLoc, Map<String, Object> qParams) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sRefPath = null;
        String sUrl = null;
        ListOfStorageObjectEntity mInfo = null;

        // A null, empty or "/" path lists the root itself. Otherwise the colon segments wrap the
        // path so that "children" applies to the addressed item.
        if (sPath == null || sPath.equals("") || sPath.equals("/"))
        {
            if (useAppFolder)
            {
                sRefPath = new String[] {"drive",
                    "special",
                    "approot",
                    "children"
                };
            } else
            {
                sRefPath = new String[] {"drive",
                    "root",
                    "children"
                };
            }
        } else
        {
            if (useAppFolder)
            {
                sRefPath = new String[] {"drive",
                    "special",
                    "approot:",
                    sPath,
                    ":",
                    "children"
                };
            } else
            {
                sRefPath = new String[] {"drive",
                    "root:",
                    sPath,
                    ":",
                    "children"
                };
            }
        }

        sUrl = getV1Url();
        // The skip token is merged into a new map, so the caller's qParams is never modified. A
        // null qParams is allowed.
        if (sLoc != null)
        {
            Map<String, Object> nestedMap = new HashMap<String, Object>();
            if (qParams != null)
            {
                nestedMap.putAll(qParams);
            }
            nestedMap.put("skiptoken", sLoc);
            qParams = nestedMap;
        }
        mInfo = sendRequest(Constant$RestRequest.GET, ListOfStorageObjectEntity.class, null, sUrl, sRefPath, qParams);

        List<StorageObject> children = new ArrayList<StorageObject>();
        // A date that cannot be parsed fails the whole page. An unsupported item type is only
        // skipped, so the returned list can be shorter than the page the server sent.
        for (StorageObjectEntity objInfo : mInfo.getValue())
        {
            try
            {
                children.add(toStorageObject(objInfo));
            } catch (ParseException e)
            {
                String sMsg = MessageUtil.format("Fail to parse date of object: " + objInfo.getName() + ", object id: " + objInfo.getId() + ", created date: " + objInfo.getCreatedDateTime() + ", last modified date: " + objInfo.getLastModifiedDateTime());
                if (DEBUG)
                {
                    System.out.println(sMsg);
                }
                throw new RestClientException(sMsg, e);
            } catch (RestClientException2 e)
            {
                if (DEBUG)
                {
                    String sMsg = MessageUtil.format("Skipping unsupported entity: " + objInfo.getName() + ", id: " + objInfo.getId());
                    System.out.println(sMsg);
                }
            }
        }
        String sNextLoc = NextLinkParser.parseSkipToken(mInfo.getNextLink());

        // The chunk records the token it was fetched with and the token for the next page, taken
        // from the response's next link.
        return new StorageObjectsChunk(sLoc, children, sNextLoc);
    }

    /**
     * <pre>
     * Summary:
     *       Get children of a store object.
     * 
     * Input:
     *       sObjectId - Id of the object to get children
     *       sLoc - continuation token
     *       qParams - query parameters
     * 
     * Design:
     *       For each RESTful API of OneDrive, do the following:
     *       (1). Define the actual part of the request URL as an array of String
     *       (2). Define a REST entity object as query and content parameters of the request
     *       (3). Define the expected return class
     *       (4). Pass the request to super.sendRequest() method and get back the result object
     * </pre>
     * 
     * @param sObjectId - sObjectId of the object to get children
     * @param sLoc - continuation token
     * @param qParams - query parameters
     * @throws RestClientException
     */
    public StorageObjectsChunk listChildren(String sObjectId, String sLoc, Map<String, Object> qParams) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sRefPath = null;
        String sUrl = null;
        ListOfStorageObjectEntity mInfo = null;

        sRefPath = new String[] {"drive",
            "items",
            sObjectId,
            "children"
        };

        sUrl = getV1Url();
        // The skip token is merged into a new map, so the caller's qParams is never modified. A
        // null qParams is allowed.
        if (sLoc != null)
        {
            Map<String, Object> nestedMap = new HashMap<String, Object>();
            if (qParams != null)
            {
                nestedMap.putAll(qParams);
            }
            nestedMap.put("skiptoken", sLoc);
            qParams = nestedMap;
        }
        mInfo = sendRequest(Constant$RestRequest.GET, ListOfStorageObjectEntity.class, null, sUrl, sRefPath, qParams);

        List<StorageObject> children = new ArrayList<StorageObject>();
        // A date that cannot be parsed fails the whole page. An unsupported item type is only
        // skipped, so the returned list can be shorter than the page the server sent.
        for (StorageObjectEntity objInfo : mInfo.getValue())
        {
            try
            {
                children.add(toStorageObject(objInfo));
            } catch (ParseException e)
            {
                String sMsg = MessageUtil.format("Fail to parse date of object: " + objInfo.getName() + ", object id: " + objInfo.getId() + ", created date: " + objInfo.getCreatedDateTime() + ", last modified date: " + objInfo.getLastModifiedDateTime());
                if (DEBUG)
                {
                    System.out.println(sMsg);
                }
                throw new RestClientException(sMsg, e);
            } catch (RestClientException2 e)
            {
                if (DEBUG)
                {
                    String sMsg = MessageUtil.format("Skipping unsupported entity: " + objInfo.getName() + ", id: " + objInfo.getId());
                    System.out.println(sMsg);
                }
            }
        }
        String sNextLoc = NextLinkParser.parseSkipToken(mInfo.getNextLink());

        return new StorageObjectsChunk(sLoc, children, sNextLoc);
    }

    /**
     * <pre>
     * Summary:
     *       Upload a file as single shot.
     * 
     * Input:
     *       sDestinationParentId - Id of the destination folder
     *       sFileName - name of the file uploaded
     *       is - input stream for the content of the uploaded file
     * 
     * Design:
     *       For each RESTful API of OneDrive, do the following:
     *       (1). Define the actual part of the request URL as an array of String
     *       (2). Define a REST entity object as query and content parameters of the request
     *       (3). Define the expected return class
     *       (4). Pass the request to super.sendRequest() method and get back the result object
     * </pre>
     * 
     * @param sDestinationParentId - Id of the destination folder
     * @param sFileName - name of the file uploaded
     * @param is - input stream for the content of the uploaded file
     * @throws RestClientException
     */
    public StorageObject uploadFile(String sDestinationParentId, String sFileName, InputStream is) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sRefPath = null;
        String sUrl = null;
        StorageObjectEntity objInfo = null;

        // The file name is encoded because it becomes part of the URL path; the parent id is used
        // as given. The whole stream is sent in a single PUT, with no fragmenting.
        sRefPath = new String[] {"drive",
            "items",
            sDestinationParentId + ":",
            PathEncoder.encode(sFileName) + ":",
            "content"
        };

        sUrl = getV1Url();

        objInfo = sendRequest(Constant$RestRequest.PUT, StorageObjectEntity.class, null, sUrl, sRefPath, null, null, is);

        try
        {
            return toStorageObject(objInfo);
        } catch (ParseException e)
        {
            String sMsg = MessageUtil.format("Fail to parse date of object: " + objInfo.getName() + ", object id: " + objInfo.getId() + ", created date: " + objInfo.getCreatedDateTime() + ", last modified date: " + objInfo.getLastModifiedDateTime());
            if (DEBUG)
            {
                System.out.println(sMsg);
            }
            throw new RestClientException(sMsg, e);
        }
    }

    /**
     * <pre>
     * Summary:
     *       Call the RESTful API to create an upload session.
     * 
     * Input:
     *       sDestinationParentId - Id of the destination folder
     *       sFileName - name of the file uploaded
     * 
     * Output:
     *       MultipartSession object with the upload URL and expiration date
     *       
     * Design:
     *       For each RESTful API of OneDrive, do the following:
     *       (1). Define the actual part of the request URL as an array of String
     *       (2). Define a REST entity object as query and content parameters of the request
     *       (3). Define the expected return class
     *       (4). Pass the request to super.sendRequest() method and get back the result object
     * </pre>
     * 
     * @param sDestinationParentId - Id of the destination folder
     * @param sFileName - name of the file uploaded
     * @throws RestClientException
     */
    public MultipartSession createUploadSession(String sDestinationParentId, String sFileName) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sRefPath = null;
        String sUrl = null;
        UploadSessionEntity uInfo = null;
        Map<String, Object> mObjectIdObj = null;

        // The file name appears both in the URL and in the body's "item" map.
        sRefPath = new String[] {"drive",
            "items",
            sDestinationParentId + ":",
            PathEncoder.encode(sFileName) + ":",
            "createUploadSession"
        };

        sUrl = getV1Url();

        mObjectIdObj = new HashMap<String, Object>();
        mObjectIdObj.put("name", sFileName);

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("item", mObjectIdObj);

        uInfo = sendRequest(Constant$RestRequest.POST, UploadSessionEntity.class, null, sUrl, sRefPath, content);

        try
        {
            String sUploadUrl = uInfo.getUploadUrl();
            // A missing expiration time becomes the epoch through parseDate rather than null.
            Date expirationDateTime = parseDate(uInfo.getExpirationDateTime());
            return new MultipartSession(sUploadUrl, expirationDateTime, sDestinationParentId, sFileName);
        } catch (ParseException e)
        {
            String sMsg = MessageUtil.format("Fail to parse date of object, name: " + sFileName + ", parent ID: " + sDestinationParentId + ", expiration date: " + uInfo.getExpirationDateTime());
            if (DEBUG)
            {
                System.out.println(sMsg);
            }
            throw new RestClientException(sMsg, e);
        }
    }

    public MultipartFragmentResult uploadFragment(MultipartSession session, Map<String, Object> header, InputStream is) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }

        String[] sRefPath = null;
        String sUrl = null;
        UploadFragmentEntity uploadFragmentEntity = null;

        // The upload URL from the session is already complete, so no path segments are appended.
        // The caller's headers are sent unchanged with the fragment body.
        sRefPath = new String[] {};
        sUrl = session.getUploadUrl();
        uploadFragmentEntity = sendRequest(Constant$RestRequest.PUT, UploadFragmentEntity.class, null, sUrl, sRefPath, null, header, is, null, null, true);
        if (uploadFragmentEntity.getExpirationDateTime() != null)
        {
        }
        // The next expected ranges from the response tell the caller which bytes the server still
        // needs.
        return new MultipartFragmentResult(uploadFragmentEntity.getId(), uploadFragmentEntity.getName(), uploadFragmentEntity.getSize(), uploadFragmentEntity.getNextExpectedRanges());

    }

    /**
     * Cancel an upload session (for one drive only)
     * 
     * @param session multipart session with all required info.
     * @throws RestClientException cloud API restclient exception.
     */
    public void cancelUploadSession(MultipartSession session) throws RestClientException {
        if (!isAuthenticated())
        {
            throw new RestClientException(MessageUtil.format("OneDriveStorageService is not authenticated"));
        }
        String[] sRefPath = null;
        String sUrl = null;
        sRefPath = new String[] {};
        sUrl = session.getUploadUrl();

        // Cancelling is a DELETE on the session's own upload URL, not on a drive item.
        sendRequest(Constant$RestRequest.DELETE, Void.class, null, sUrl, sRefPath, null, null, null, null, null, true);
    }

    /**
     * Every request this client sends is built here as a OneDriveRequest. The file argument is not
     * passed on, so file content reaches the server only through the input stream.
     */
    @Override
    protected BaseRestRequest createRequest(Constant$RestRequest type, String sAccessToken, String sRequestUrl, Map<String, Object> mUriQueryParamMap, Map<String, Object> mRequestHeaderMap, InputStream is, MediaType contentType, File file) {
        return new OneDriveRequest(this, type, sAccessToken, sRequestUrl, mUriQueryParamMap, mRequestHeaderMap, is, contentType);
    }
}
