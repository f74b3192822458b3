/*
 * Builds versioned REST paths under the signed-in user or a named user for contact folders and
 * contacts, and sends them through performRequest. Each public operation checks its arguments
 * first. When cache is null it calls its package-private worker directly; otherwise it wraps the
 * worker's arguments in a task object and hands that task to cache.execute under the method's
 * name, and the task calls back into the same worker. ServiceException passes through unchanged,
 * and any other throwable becomes a ServiceException whose message starts with '[method] Failed.
 * '. Single-item lookups turn a 404 into null, and list calls page with putTopParam and $skip.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import jakarta.ws.rs.core.MediaType;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.ixdaria.afc.io.InputStreamWrapper;

public class ContactService
extends GraphService
{
    /**
     * Selects the user segment of every path; null or empty means the signed-in user.
     */
    private final String userId;

    public ContactService(OAuthCredentials oauthCredential, AccountInfo accountInfo, ContactManager cache, String userId, boolean enabled, ProgressListener2 logger, boolean enableTraceLog)
    {
        super(oauthCredential, accountInfo, cache, enabled, logger, enableTraceLog);

        this.userId = userId;
    }

    private String userPath()
    {
        // Example: userId null or "" gives "me"; userId "abc" gives "users/abc".
        return userId == null || userId.isEmpty() ? "me" : "users/" + userId;
    }

    // ======================================================================
    // Contact Folder Services
    // ======================================================================

    public BaseRequest contactFolders(String rootId)
    {
        // Only builds the listing object; no request is sent until a page is fetched through it.
        return new ContactFolderListing(this, rootId);
    }

    /**
     * Worker for one page of folders; both ContactFolderListing and ListFoldersCallable end here.
     */
    ScopeOne fetchFolders(String rootId, int skip)
    {
        // Null or empty rootId lists the user's top-level folders; otherwise the childFolders of
        // that folder, e.g. rootId "F1" gives v1.0/me/contactFolders/F1/childFolders.
        String[] path = (rootId == null || rootId.isEmpty())
                        ? new String[] {"v1.0", userPath(), "contactFolders"}
                        : new String[] {"v1.0", userPath(), "contactFolders", rootId, "childFolders"};
        Map<String, Object> param = new HashMap<>();
        param.put("$select", "*");

        putTopParam(param);

        // $skip is sent only for later pages; a skip of 0 or less leaves the parameter out.
        if (skip > 0)
        {
            param.put("$skip", skip);
        }

        return (ScopeOne)performRequest(HttpMethod.GET,
                              ScopeOne.class,
                              null,
                              baseUrl,
                              path,
                              param);
    }

    public KeyValue getContactFolder(String folderId)
        throws ServiceException
    {
        final String methodName = "ContactService.getContactFolder";
        String errMsg = "[" + methodName + "] Failed. ";
        // The argument check runs before the cache or the network is touched.
        checkNotEmpty(methodName + ".sFolderID", folderId);

        try
        {
            // Without a cache the folder is fetched on this thread; with one, FetchFolderCallable
            // calls fetchContactFolder from inside cache.execute, keyed by methodName. Either way
            // a missing folder yields null.
            return cache == null ? fetchContactFolder(folderId) : (KeyValue)cache.execute(methodName, new FetchFolderCallable(this, folderId));
        }
        catch(ServiceException warn)
        {
            // Rethrown as is so its status code stays visible; this clause must stay ahead of the
            // Throwable clause, which would otherwise wrap it.
            throw warn;
        }
        catch(Throwable thr)
        {
            throw new ServiceException(errMsg + thr.getMessage(), thr);
        }
    }

    /**
     * Worker shared by getContactFolder and FetchFolderCallable.
     */
    final KeyValue fetchContactFolder(String folderId)
        throws ServiceException
    {
        // The $select map built below is passed to the request, so the folder is fetched with all
        // fields.
        String[] path = { "v1.0", userPath(), "contactFolders", folderId };
        Map<String, Object> param = new HashMap<>();
        param.put("$select", "*");
        try
        {
            return (KeyValue)performRequest(HttpMethod.GET, KeyValue.class, null, baseUrl, path, param);
        }
        catch(ServiceException error)
        {
            // Only 404 becomes null; every other status, such as 401 or 500, propagates to the
            // caller.
            if ( error.getStatusCode() == 404 )
            {
                // No such folder, use null as place holder instead of exception
                return null;
            }
            throw error;
        }
    }


    // ======================================================================
    // Contact Services
    // ======================================================================

    public BaseResponse contacts(String rootId)
    {
        return new ListContactsTask(this, rootId);
    }

    /**
     * Pages like fetchFolders, but the path is the user's contacts (or a folder's contacts when
     * rootId is given) and the fields are narrowed by selectContactFields.
     */
    ScopeTwo fetchContacts(String rootId, int skip)
    {
        String[] path = (rootId == null || rootId.isEmpty())
                        ? new String[] { "v1.0", userPath(), "contacts" }
                        : new String[] { "v1.0", userPath(), "contactFolders", rootId, "contacts" };
        Map<String, Object> param = new HashMap<>();
        selectContactFields(param);
        putTopParam(param);

        if (skip > 0)
        {
            param.put("$skip", skip);
        }

        return (ScopeTwo)performRequest(HttpMethod.GET,
                              ScopeTwo.class,
                              null,
                              baseUrl,
                              path,
                              param);
    }

    public ObsObjectInfo getContact(String contactId)
        throws ServiceException
    {
        final String methodName = "ContactService.getContact";
        String errMsg = "[" + methodName + "] Failed. ";
        checkNotEmpty(methodName + ".sContactID", contactId);

        try
        {
            // A single contact is fetched with every field, unlike listings, which carry only the
            // five fields of selectContactFields.
            return cache == null ? fetchContact(contactId) : (ObsObjectInfo)cache.execute(methodName, new FetchItemTask(this, contactId));
        }
        catch(ServiceException warn)
        {
            throw warn;
        }
        catch(Throwable thr)
        {
            throw new ServiceException(errMsg + thr.getMessage(), thr);
        }
    }

    final ObsObjectInfo fetchContact(String contactId)
        throws ServiceException
    {
        String[] path = { "v1.0", userPath(), "contacts", contactId };
        Map<String, Object> param = new HashMap<String, Object>();
        selectAllFields(param);

        try
        {
            return (ObsObjectInfo) performRequest(HttpMethod.GET,
                                                  ObsObjectInfo.class,
                                                  null,
                                                  baseUrl,
                                                  path,
                                                  param);
        }
        catch(ServiceException error)
        {
            if ( error.getStatusCode() == 404 )
            {
                // No such item, use null as place holder instead of exception
                return null;
            }
            throw error;
        }
    }

    public InputStream downloadContact(String contactId)
        throws ServiceException
    {
        final String methodName = "ContactService.downloadContact";
        String errMsg = "[" + methodName + "] Failed. ";
        checkNotEmpty(methodName + ".sContactID", contactId);

        try
        {
            // Unlike getContact, a missing contact is not mapped to null: fetchContactContent has
            // no 404 handling, so the ServiceException reaches the caller.
            return cache == null ? fetchContactContent(contactId) : (InputStream)cache.execute(methodName, new DownloadContactTask(this, contactId));
        }
        catch(ServiceException warn)
        {
            throw warn;
        }
        catch(Throwable thr)
        {
            throw new ServiceException(errMsg + thr.getMessage(), thr);
        }
    }

    /**
     * Same request as fetchContact, but performRequest is asked for InputStream.class, so the
     * response comes back as a stream instead of being mapped to ObsObjectInfo.
     */
    final InputStream fetchContactContent(String contactId)
    {
        String[] path = { "v1.0", userPath(), "contacts", contactId};
        Map<String, Object> param = new HashMap<>();
        selectAllFields(param);

        return (InputStream) performRequest(HttpMethod.GET,
                                            InputStream.class,
                                            null,
                                            baseUrl,
                                            path,
                                            param);
    }

    public KeyValue createFolder(String rootId, String displayName)
        throws ServiceException
    {
        final String methodName = "ContactService.createFolder";
        String errMsg = "[" + methodName + "] Failed. ";
        // Only displayName is checked; a null or empty rootId is allowed and creates a top-level
        // folder.
        checkNotEmpty(methodName + ".sDisplayName", displayName);

        try
        {
            return cache == null ? postFolder(rootId, displayName) : (KeyValue)cache.execute(methodName, new CreateFolderTask(this, rootId, displayName));
        }
        catch(ServiceException warn)
        {
            throw warn;
        }
        catch(Throwable thr)
        {
            throw new ServiceException(errMsg + thr.getMessage(), thr);
        }
    }

    final KeyValue postFolder(String rootId, String displayName)
    {
        try
        {
            String[] path = (rootId == null || rootId.isEmpty())
                            ? new String[] { "v1.0", userPath(), "contactFolders" }
                            : new String[] { "v1.0", userPath(), "contactFolders", rootId, "childFolders" };
            Map<String, Object> param = new HashMap<>();
            param.put("$select", "*");

            // The request body is a JSON object holding only displayName, e.g.
            // {"displayName":"Friends"}, sent as UTF-8 bytes.
            JSONObject folder = new JSONObject().put("displayName", displayName);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(folder.toString().getBytes("UTF-8"));

            try
            {
                return (KeyValue)performRequest(HttpMethod.POST,
                                                KeyValue.class,
                                                null,
                                                baseUrl,
                                                path,
                                                param,
                                                null,
                                                inputStream,
                                                MediaType.APPLICATION_JSON_TYPE);

            }
            finally
            {
                // Closes the body stream after the request whether it succeeded or not; with a
                // null consumer a close failure is ignored.
                IOUtils.closeQuietly(inputStream, null);
            }
        }
        catch(Throwable thr)
        {
            // postFolder declares no exceptions, so rethrow lets a checked exception, such as
            // UnsupportedEncodingException from getBytes, escape unwrapped.
            throw rethrow(thr);
        }
    }

    public ObsObjectInfo createContact(String rootId, InputStream isContact)
    {
        try
        {
            final String methodName = "ContactService.createContact";
            String errMsg = "[" + methodName + "] Failed. ";
            // The argument check runs inside the outer try, so a failure there also leaves through
            // rethrow below.
            checkNotNull(methodName + ".isContact", isContact);

            // The reader decodes the caller's bytes with the platform default charset.
            InputStreamReader inputStreamReader = new InputStreamReader(new InputStreamWrapper(isContact));

            try
            {
                // Input that is not a JSON object fails here with a JSONException, which is
                // wrapped below; the parsed object is then serialised again, so the body that is
                // sent is compact JSON in UTF-8.
                JSONObject contact = new JSONObject(new JSONTokener(inputStreamReader));

                ByteArrayInputStream inputStream = new ByteArrayInputStream(contact.toString().getBytes("UTF-8"));
                try
                {
                    if(cache == null)
                    {
                        return postContact(rootId, inputStream);
                    }
                    // Marks the start of the buffered body, so a task that sends it again can
                    // rewind with reset(); ByteArrayInputStream ignores the read-limit argument.
                    inputStream.mark(inputStream.available());
                    return (ObsObjectInfo)cache.execute(methodName, new CreateContactTask(this, inputStream, rootId));
                }
                finally
                {
                    inputStream.close();
                }
            }
            catch(ServiceException warn)
            {
                throw warn;
            }
            catch(Throwable thr)
            {
                // Any non-ServiceException, such as a JSON parse failure, gets the
                // '[ContactService.createContact] Failed. ' prefix.
                throw new ServiceException(errMsg + thr.getMessage(), thr);
            }
            finally
            {
                // The reader is closed last; closing an InputStreamReader also closes the stream
                // beneath it.
                IOUtils.closeQuietly(inputStreamReader, null);
            }
        }
        catch(Throwable thr)
        {
            // Rethrows whatever escaped, including the ServiceException built above, without
            // wrapping it again, since createContact declares no throws clause.
            throw rethrow(thr);
        }
    }

    /**
     * Posts to the user's contacts, or to a folder's contacts when rootId is set; the response is
     * limited to the selectContactFields list.
     */
    ObsObjectInfo postContact(String rootId, InputStream inputStream)
    {
        String[] path = (rootId == null || rootId.isEmpty())
                        ? new String[] { "v1.0", userPath(), "contacts" }
                        : new String[] { "v1.0", userPath(), "contactFolders", rootId, "contacts" };
        Map<String, Object> param = new HashMap<>();
        selectContactFields(param);

        return (ObsObjectInfo)performRequest(HttpMethod.POST,
                                             ObsObjectInfo.class,
                                             null,
                                             baseUrl,
                                             path,
                                             param,
                                             null,
                                             inputStream,
                                             MediaType.APPLICATION_JSON_TYPE);
    }

    /**
     * The five fields used for contact listings and for the response to a created contact.
     */
    private void selectContactFields(Map<String, Object> param)
    {
        param.put("$select", "displayName,emailAddresses,id,lastModifiedDateTime,parentFolderId");
    }

    private void selectAllFields(Map<String, Object> param)
    {
        param.put("$select", "*");
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
    {
        // At each call site T is inferred as RuntimeException, so the compiler accepts a checked
        // throwable here. The RuntimeException return type is never produced and only lets callers
        // write 'throw rethrow(thr)'.
        throw (T)thrown;
    }
}
