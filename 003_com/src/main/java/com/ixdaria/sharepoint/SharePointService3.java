/*
 * Implements SharePoint REST (_api) calls by building a site-relative path, sending it through the
 * inherited executeRequest family and returning what a loader object collected from the response.
 * Most methods reject null arguments, turn OData options into a query string with XmlEscaper2,
 * trace the URL if the callback asks for it, and then send the request. On a 400
 * System.InvalidOperationException, list item reads retry one item at a time. Items that still
 * fail while File/Versions is selected are re-read without it, with version data added from
 * cloudClient. When a list query is throttled, getLists filters the site's lists from cloudClient
 * itself and fetches them through one $batch request per group.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.VersionFileDownloader;

import com.ixdaria.afc.io.CachedInputStream2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.SneakyThrows;

import org.apache.http.HttpHost;
import org.apache.http.auth.Credentials;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

/**
  * SharePoint REST (_api) service.
  */
  
public class SharePointService3 extends SharePointClient
{

    public SharePointService3(String sApiUrl,
                              String sUserName,
                              String sPassword,
                              FolderProxy folderProxy,
                              String sClientInfo,
                              HttpHost proxy,
                              Credentials credentials,
                              DatabaseAccess connection,
                              GraphService graphService)
    {
		// All arguments go straight to SharePointClient, with null in its fourth position. The
		// request methods, cloudClient and itemParseOption used throughout this class are
		// inherited from it.
		super(sApiUrl, sUserName, sPassword, null, folderProxy, sClientInfo, proxy, credentials, connection, graphService);
    }

    /**
     * Lists the subfolders of the folder at a server-relative path, read through FolderListLoader.
     * A null site URL or path is rejected before any request is made.
     */
    @Override
    public List getFolders(
        final String sSiteUrl, 
        final String sServerRelativePath, 
        List options, 
        ServiceOption serviceOption) throws SharePointException {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl");
        }
        else if (sServerRelativePath == null)
        { 
            throw new IllegalArgumentException("parentFolder"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // The path is passed as the @v parameter alias instead of inside the path segment. It
            // is quote-escaped for the single-quoted literal and then URL-encoded, so it travels
            // as an encoded query parameter rather than as raw path text.
            StringBuilder queryUrl = new StringBuilder("_api/web/GetFolderByServerRelativePath(decodedUrl=@v)/folders?@v='" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sServerRelativePath)) + "'");
            // The URL already carries a query string for @v, so the first character of the option
            // string is dropped and '&' is used instead; an option string such as ?$top=5 would be
            // joined as &$top=5. Nothing is appended when the options produce no text.
            if (optionString.length() > 0) { queryUrl.append("&").append(optionString.substring(1)); }
            // serviceOption and its callback are dereferenced without a check, so both must be
            // non-null; the same callback is used for tracing and handed to executeRequest.
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                // Tracing is checked first, so the URL is only reported when the callback has
                // tracing on. Most request methods below repeat this guard.
                callback.trace("getFolders", sSiteUrl, queryUrl.toString());
            }
            
            FolderListLoader loader = new FolderListLoader(serviceOption.getSerializeOption());
            // executeRequest fills the loader while it reads the response, and getItems is read
            // only afterwards. A fresh loader for each call keeps the results of one request apart
            // from another's.
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }
    
    /**
      * {@inheritDoc}
      * 
      * @return The list of files info of type <code>FileRecord</code> found in the specified server relative path.
      */
    @Override
    public List getFiles(
        final String sSiteUrl, 
        final String sServerRelativePath, 
        List options, 
        ServiceOption serviceOption) throws SharePointException 
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sServerRelativePath == null)
        {
            throw new IllegalArgumentException("folderPath"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // Same @v addressing as getFolders, but for the folder's /files collection.
            // FileListLoader turns the entries into FileRecord objects.
            StringBuilder queryUrl = new StringBuilder("_api/web/GetFolderByServerRelativePath(decodedUrl=@v)/files?@v='" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sServerRelativePath)) + "'");
            if (optionString.length() > 0) { queryUrl.append("&").append(optionString.substring(1)); }
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getFiles", sSiteUrl, queryUrl.toString());
            }
            
            FileListLoader loader = new FileListLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }

    /**
      * {@inheritDoc}
      * 
      * @return The retrieved <code>list</code> info.
      */
    @Override
    public BatchResponse getList(
        final String sSiteUrl, 
        final String sListId, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl");
        }
        else if (sListId == null)
        {
            throw new IllegalArgumentException("listId"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // sListId is placed inside lists('...') as given, without quote escaping or encoding,
            // so callers must pass an ID string that is valid there as it stands.
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')");
            // This URL has no query string yet, so the whole option string is appended as
            // XmlEscaper2 produced it, unlike the @v-based methods that rewrite its first
            // character.
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getList", sSiteUrl, queryUrl.toString());
            }
            
            // ListRecordLoader is shared with getListByTitle, getListByUrl and getUserInfoList, so
            // all four return the same BatchResponse record shape.
            ListRecordLoader loader = new ListRecordLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }

    /**
      * {@inheritDoc}
      *
      * @return The retrieved list info.
      */
    @Override
    public BatchResponse getListByTitle(
        final String sSiteUrl, 
        final String sListTitle, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListTitle == null)
        {
            throw new IllegalArgumentException("title");
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // The title sits inside GetByTitle('...'), so its quotes are escaped for that literal
            // before the whole value is URL-encoded.
            StringBuilder queryUrl = new StringBuilder("_api/web/lists/GetByTitle('" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sListTitle)) + "')");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListByTitle", sSiteUrl, queryUrl.toString());
            }
            
            ListRecordLoader loader = new ListRecordLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved list info.
     */
    @Override
    public BatchResponse getListByUrl(
        final String sSiteUrl, 
        final String sListServerRelativeUrl, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl");
        }
        else if (sListServerRelativeUrl == null)
        {
            throw new IllegalArgumentException("url"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // GetList addresses the list by its server-relative URL rather than by ID or title.
            // The URL is escaped and encoded the same way as a title.
            StringBuilder queryUrl = new StringBuilder("_api/web/GetList('" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sListServerRelativeUrl)) + "')");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListByUrl", sSiteUrl, queryUrl.toString());
            }
            
            ListRecordLoader loader = new ListRecordLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The list of info of <code>List Item</code> found in the specified <code>list ID</code>.
     */
    @Override
    public List getListItems(
        final String sSiteUrl, 
        final String sListId, 
        List options, 
        ServiceOption serviceOption) throws SharePointException 
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListId == null)
        { 
            throw new IllegalArgumentException("listId");
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // Reads the list's plain items collection. Paging, filters and selected fields come
            // only from the options.
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/items");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListItems", sSiteUrl, queryUrl.toString());
            }
            
            // itemParseOption is an inherited field used by every item read in this class, so the
            // same parse settings apply here, in GetItems queries and in single-item reads.
            ItemListHandler loader = new ItemListHandler(serviceOption.getSerializeOption(), 
                                                         itemParseOption);
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }
    
    /**
     * {@inheritDoc}
     * 
     * @return The list of info of <code>List Item</code> found in the specified <code>list ID</code>.
     */ 
    @Override
    public List getListItemsPage(
        final String sSiteUrl, 
        final String sListId, 
        final List itemIds, 
        final int nStartIndex, 
        final int nMaxCount, 
        final List options, 
        final ServiceOption serviceOption) throws SharePointException 
    {
        // Passes a null collection position, so queryListItems posts a GetItems query only when
        // itemIds has entries. With null or empty itemIds it falls through to getListItems, and
        // the start index and count are not applied.
        return getListItemsByQuery(sSiteUrl, 
                                   sListId, 
                                   null, 
                                   itemIds, 
                                   nStartIndex, 
                                   nMaxCount, 
                                   options, 
                                   serviceOption);
    }

    /**
     * @return The list of info of <code>List Item</code> found in the specified <code>list ID</code>.
     */
    private List getListItemsByQuery(
        final String sSiteUrl, 
        final String sListId, 
        final String sListItemCollectionPositionNext, 
        final List itemIds, 
        final int nStartIndex, 
        final int nMaxCount, 
        final List options, 
        final ServiceOption serviceOption) throws SharePointException 
    {
        // Fixes bRetry to true, so items that fail because File/Versions is selected are collected
        // and re-read through getInvalidOperationListItems instead of being skipped.
        return queryListItems(sSiteUrl, 
                              sListId, 
                              sListItemCollectionPositionNext, 
                              itemIds, 
                              nStartIndex, 
                              nMaxCount, 
                              true, 
                              options, 
                              serviceOption);
    }
    
    /**
     * Reads list items with an XML query body when a collection position or item IDs are given,
     * and otherwise through the plain items endpoint. In the fallback, bRetry decides how per-item
     * File/Versions failures are handled: true gathers them for getInvalidOperationListItems,
     * while false only warns. getInvalidOperationListItems calls back in with false.
     */
    private List queryListItems(
        final String sSiteUrl, 
        final String sListId, 
        final String sListItemCollectionPositionNext, 
        final List itemIds, 
        final int nStartIndex, 
        final int nMaxCount, 
        final boolean bRetry, 
        List options, 
        ServiceOption serviceOption) throws SharePointException 
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListId == null)
        { 
            throw new IllegalArgumentException("listId");
        }
        else if ((sListItemCollectionPositionNext != null && !"".equals(sListItemCollectionPositionNext)) || 
                 (itemIds != null && !itemIds.isEmpty()))
        {
            // This branch is taken for a non-empty position string or a non-empty ID list. An
            // empty position string counts the same as null.
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // GetItems takes its query in the request body, so the options go on the URL and the
            // XML built below goes in the POST.
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/GetItems");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListItems", sSiteUrl, queryUrl.toString());
            }

            // The XML combines the position token, the item IDs and the nStartIndex/nMaxCount
            // window. Its exact form is decided by ListItemFetcher.
            String sQueryXml = ListItemFetcher.buildQueryXml(sListItemCollectionPositionNext, itemIds, nStartIndex, nMaxCount);
            ItemListHandler loader = new ItemListHandler(serviceOption.getSerializeOption(), 
                                                         itemParseOption);
            
            try
            {
		executeRequestWithBody(sSiteUrl, "POST", queryUrl.toString(), sQueryXml, callback, loader);
                // With item IDs, the result is checked against the requested window so that IDs
                // the server left out are reported. A position-only query returns its items
                // unchecked.
                if (itemIds != null && !itemIds.isEmpty())
                {
                    List items = loader.getItems();
                    List skippedItemIds = new ArrayList();
                    
                    // skippedItemIds ends up holding the IDs of the items that came back. They are
                    // boxed as Integer so that removeAll below can match them against the Integer
                    // entries of itemIds.
                    for (Iterator ai = items.iterator(); ai.hasNext();)
                    {
                        SharePointListItem item = (SharePointListItem)ai.next();
                        skippedItemIds.add(Integer.valueOf(item.getId()));
                    }
                    
                    // The window is itemIds from nStartIndex up to min(nStartIndex + nMaxCount,
                    // size), exclusive. With 250 IDs, nStartIndex 200 and nMaxCount 100 it covers
                    // indexes 200 to 249. subList throws IndexOutOfBoundsException if nStartIndex
                    // exceeds the list size, and the HashSet drops duplicate IDs.
                    Set reqItemIds = new HashSet(itemIds.subList(nStartIndex, Math.min(nStartIndex + nMaxCount, itemIds.size())));
                    reqItemIds.removeAll(skippedItemIds);
                    
                    // What remains are requested IDs that are missing from the response. Each one
                    // gets a warning but does not fail the call, and the returned list holds only
                    // the items that were found.
                    for (Iterator ai = reqItemIds.iterator(); ai.hasNext();)
                    {
                        int nLitItemId = ((Integer)ai.next()).intValue();
                        String sListItem = 
                            "sSiteUrl: " + sSiteUrl + ", List ID: " + sListId + ", ListItemID: " + nLitItemId;
                        callback.warn(new ApplicationType("Cannot get ListItem as it may have been deleted. " + sListItem));
                    }
                    
                    return items;
                }
                else
                {
                    return loader.getItems();
                }
            }
            catch (SharePointException e)
            {
                // Only a 400 whose detail is exactly -1, System.InvalidOperationException triggers
                // the one-by-one fallback. Every other SharePointException propagates unchanged.
                if (e.getErrorCode() == 400 && 
                    "-1, System.InvalidOperationException".equals(e.getErrorDetail()))
                {
                    if (itemIds != null && !itemIds.isEmpty())
                    {
                        // The fallback reads each ID in itemIds with its own request and builds a
                        // new list, so the directly read items follow itemIds order.
                        List items = new LinkedList();
                        List itemIdsWithInvalidOperationException = new LinkedList();
                        
                        for (Iterator ai = itemIds.iterator(); ai.hasNext();)
                        {
                            int nLitItemId = ((Integer)ai.next()).intValue();
                            
                            try
                            {
                                // bRetry false stops getListItem from starting its own
                                // getInvalidOperationListItems call. Those IDs are gathered here
                                // instead and re-read together after the loop.
                                items.add(getListItem(sSiteUrl, 
                                                      sListId, 
                                                      nLitItemId, 
                                                      false, 
                                                      options, 
                                                      serviceOption));
                            }
                            catch (SharePointException ex1)
                            {
                                String sListItem = 
                                    "sSiteUrl: " + sSiteUrl + ", List ID: " + sListId + ", ListItemID: " + nLitItemId;
                                
                                // An item that fails the same way while File/Versions is selected
                                // is queued for re-reading without that field when bRetry is true.
                                // When bRetry is false it is left out, with a warning unless the
                                // callback is quiet.
                                if (ex1.getErrorCode() == 400 && 
                                    "-1, System.InvalidOperationException".equals(ex1.getErrorDetail()) && 
                                    QueryUtil.containsSelectField(options, "File/Versions"))
                                {
                                    if (bRetry)
                                    {
                                        itemIdsWithInvalidOperationException.add(Integer.valueOf(nLitItemId));
                                    }
                                    else if (!callback.isQuiet())
                                    {
                                        callback.warn(new ApplicationType("Skip getting ListItem. " + sListItem), ex1);
                                    }
                                }
                                else if (ex1.getErrorCode() == 404)
                                {
                                    // A 404 means the item is gone, so it is warned about and left
                                    // out. Any other per-item error leaves the item out without a
                                    // message.
                                    callback.warn(new ApplicationType("Cannot get ListItem as it may have been deleted. " + sListItem));
                                }
                            }
                        }
                        
                        // Items recovered without File/Versions are appended after the items read
                        // directly, so in this case the result is not in itemIds order.
                        if (bRetry && !itemIdsWithInvalidOperationException.isEmpty())
                        {
                            items.addAll(getInvalidOperationListItems(sSiteUrl,
                                                                      sListId,
                                                                      itemIdsWithInvalidOperationException,
                                                                      options,
                                                                      serviceOption));
                        }
                        
                        return items;
                    }
                    else
                    {
                        // Without IDs there is nothing to read one at a time, so the original
                        // exception is rethrown after the warning.
                        callback.warn(new ApplicationType("Skip trying to get ListItem one by one as itemIds is null or empty"));
                        throw e;
                    }
                }
                else
                {
                    throw e;
                }
            }
        }
        else
        {
            // When neither a position nor IDs are given, the plain items endpoint is used, and
            // nStartIndex, nMaxCount and bRetry have no effect.
            return getListItems(sSiteUrl, sListId, options, serviceOption);
        }
    }
    
    /**
     * Re-reads items whose reads fail while File/Versions is selected. It queries them without
     * that field, then fills each item's version properties from cloudClient through
     * loadVersionInfo. The whole ID list is passed as one window starting at index 0.
     */
    private List getInvalidOperationListItems(
        String sSiteUrl, 
        String sListId, 
        List itemIds, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        ServiceCallback callback = serviceOption.getCallback();
        callback.log("[Service.getInvalidOperationListItems] siteUrl=" + sSiteUrl + ", listID=" + sListId + 
                   ", num of IDs=" + itemIds.size());
        // Drops File/Versions, the field whose presence led to the failure, from the select fields
        // used for this query.
        List itemVersionRemoved = QueryUtil.removeSelectFields(options, "File/Versions");
        // Passing bRetry false, together with options that no longer select File/Versions, keeps
        // queryListItems from calling back into this method.
        List items = queryListItems(sSiteUrl, sListId, null, itemIds, 0, itemIds.size(), 
                                    false, itemVersionRemoved, serviceOption);
        
        for (Iterator ai = items.iterator(); ai.hasNext();)
        {
            SharePointListItem item = (SharePointListItem)ai.next();
            // Each returned item gets its version properties from cloudClient. A CloudException
            // there aborts the whole call as a SharePointException.
            loadVersionInfo(sSiteUrl, sListId, item);
        }
        
        return items;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadListItems(
        final String sSiteUrl, 
        final String sListId, 
        final String sListItemCollectionPositionNext, 
        final List itemIds, 
        final int nStartIndex, 
        final int nMaxCount, 
        List options, 
        ServiceOption serviceOption, 
        TemporaryTable tbListItems, 
        Map mStreams) throws SharePointException
    {
        // Streams the requested items into tbListItems and records each item's cached content
        // stream in mStreams under its item ID, replacing whatever both held before. itemIds must
        // be non-null; an empty list leaves both the table and the map emptied.
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListId == null)
        { 
            throw new IllegalArgumentException("listId");
        }
        else if (itemIds == null)
        { 
            throw new IllegalArgumentException("itemIds");
        }
        else
        {
            try
            {
                // The table is cleared before any request, so a failed load leaves it empty or
                // partly filled rather than holding the previous batch.
                tbListItems.clearAndCount();
            }
            catch (SQLException e)
            {
                throw new SharePointException(e.getMessage(), e);
            }
            
            // Streams kept from the previous call are closed before the map is cleared, so this
            // method owns them between calls. Values must be CachedInputStream2, and a failure to
            // close one is ignored so that the rest still get closed.
            for (Iterator ai = mStreams.values().iterator(); ai.hasNext();)
            {
                CachedInputStream2 cis = (CachedInputStream2)ai.next();
                
                try
                { 
                    cis.close(); 
                }
                catch (IOException e)
                { 
                    // Do Nothing. ignore this error.
                }
            }
            
            mStreams.clear();
            // An empty ID list returns here, after the table and the map have been emptied,
            // without sending a request.
            if (itemIds.isEmpty()) { return; }
            
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/GetItems");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("loadListItems", sSiteUrl, queryUrl.toString());
            }
            
            String sQueryXml = ListItemFetcher.buildQueryXml(sListItemCollectionPositionNext, itemIds, nStartIndex, nMaxCount);
            
            try
            {
                // The response is opened as a stream instead of being read into a loader, so
                // entries can be inserted one at a time as they are parsed.
                InputStream in = 
                    openRequestStream(sSiteUrl, "POST", queryUrl.toString(), sQueryXml, null, null, null, false, true, false, SettingsScope.DEFAULT, callback);
                
                AtomEntryReader reader = new AtomEntryReader(in, 
                                                             serviceOption.getSerializeOption(), 
                                                             itemParseOption);
                
                try
                {
                    // Each parsed item becomes one table row, and its cached stream is kept under
                    // its ID. A later item with the same ID replaces the earlier stream in the
                    // map.
                    while (reader.hasNextEntry())
                    {
                        SharePointListItem item = reader.getNextEntry();
                        tbListItems.insert(new ListItemRow(item));
                        mStreams.put(Integer.valueOf(item.getId()), item.getCachedStream());
                    }
                }
                finally
                {
                    // The finally block closes the reader and then the input stream, even when
                    // parsing or an insert failed.
                    reader.close();
                    in.close();
                }
            }
            catch (SharePointException e)
            {
                // Same fallback trigger as in queryListItems, but here each recovered item is
                // written to the table and the map instead of being returned.
                if (e.getErrorCode() == 400 && 
                    "-1, System.InvalidOperationException".equals(e.getErrorDetail()))
                {
                    List retryItemIds = new LinkedList();
                    
                    for (Iterator ai = itemIds.iterator(); ai.hasNext();)
                    {
                        int nListItemId = ((Integer)ai.next()).intValue();
                        
                        try
                        {
                            // Read with bRetry false so that version failures come back to this
                            // loop and are queued in retryItemIds.
                            SharePointListItem item = 
                                getListItem(sSiteUrl, 
                                            sListId, 
                                            nListItemId, 
                                            false, 
                                            options, 
                                            serviceOption);
                            
                            tbListItems.insert(new ListItemRow(item));
                            mStreams.put(Integer.valueOf(item.getId()), item.getCachedStream());
                        }
                        catch (SharePointException ex1)
                        {
                            String sListItem = 
                                "sSiteUrl: " + sSiteUrl + ", List ID: " + sListId + ", ListItemID: " + nListItemId;

                            if (ex1.getErrorCode() == 400 && 
                                "-1, System.InvalidOperationException".equals(ex1.getErrorDetail()) && 
                                QueryUtil.containsSelectField(options, "File/Versions"))
                            {
                                retryItemIds.add(Integer.valueOf(nListItemId));
                            }
                            else if (ex1.getErrorCode() == 404)
                            {
                                callback.warn(new ApplicationType("Cannot get ListItem as it may have been deleted. " + sListItem));
                            }
                            else
                            {
                                // Unlike queryListItems, an error other than the recoverable 400
                                // or a 404 stops the load and is rethrown.
                                throw ex1;
                            }
                        }
                        catch (SQLException ex1)
                        {
                            // A table insert failure inside the fallback is wrapped as a
                            // SharePointException.
                            throw new SharePointException(ex1.getMessage(), ex1);
                        }
                    }
                    
                    // Queued IDs are re-read one at a time, each as a single-element list. Only
                    // the first item returned, if any, is stored, and an empty result skips the
                    // item without a warning here.
                    for (Iterator ai = retryItemIds.iterator(); ai.hasNext();)
                    {
                        int nLitItemId = ((Integer)ai.next()).intValue();
                        List items = 
                        getInvalidOperationListItems(sSiteUrl, 
                                                     sListId, 
                                                     Collections.singletonList(Integer.valueOf(nLitItemId)), 
                                                     options, 
                                                     serviceOption);
                        
                        if (!items.isEmpty())
                        {
                            try
                            {
                                SharePointListItem item = (SharePointListItem)items.get(0);
                                tbListItems.insert(new ListItemRow(item));
                                mStreams.put(Integer.valueOf(item.getId()), item.getCachedStream());
                            }
                            catch (SQLException ex1)
                            {
                                throw new SharePointException(ex1.getMessage(), ex1);
                            }
                        }
                    }
                }
                else
                {
                    throw e;
                }
            }
            catch (Exception e)
            {
                // Exceptions other than SharePointException raised in the try, such as
                // SQLException from insert or IOException from closing, are wrapped with the
                // request URL. A SharePointException rethrown by the catch above does not reach
                // this handler, because a sibling catch clause does not see exceptions thrown from
                // another.
                throw new SharePointException(e.getMessage(), e, queryUrl.toString());
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved list item info.
     */
    @Override
    public SharePointListItem getListItem(
        final String sSiteUrl, 
        final String sListId, 
        final int nListItemId, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        // Public entry point with bRetry true. The fallbacks use the six-argument overload with
        // false, so their own retry handling decides what happens.
        return getListItem(sSiteUrl, sListId, nListItemId, true, options, serviceOption);
    }
    
    public SharePointListItem getListItem(
        final String sSiteUrl, 
        final String sListId, 
        final int nListItemId, 
        final boolean bRetry, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListId == null)
        {
            throw new IllegalArgumentException("listId");
        }
        else if (nListItemId < 0)
        { 
            // Only negative IDs are rejected; 0 passes the check and is sent as items(0).
            throw new IllegalArgumentException("The parameter itemId must be non-negative."); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // The ID goes into the path unquoted, as items(n), for example items(42).
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/items(" + nListItemId + ")");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListItem", sSiteUrl, queryUrl.toString());
            }
            
            SingleItemHandler loader = new SingleItemHandler(serviceOption.getSerializeOption(), itemParseOption);
            
            try
            {
                executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
                return loader.getItem();
            }
            catch (SharePointException e)
            {
                // With bRetry true, a 400 InvalidOperationException while File/Versions is
                // selected leads to re-reading this one item without that field. Any other error,
                // or the same error with bRetry false, is rethrown.
                if (bRetry && e.getErrorCode() == 400 && 
                    "-1, System.InvalidOperationException".equals(e.getErrorDetail()) && 
                    QueryUtil.containsSelectField(options, "File/Versions"))
                {
                    List items = 
                        getInvalidOperationListItems(sSiteUrl, 
                                                     sListId, 
                                                     Arrays.asList(new Integer[]{Integer.valueOf(nListItemId)}), 
                                                     options, 
                                                     serviceOption);
                    
                    // If the re-read returns nothing, the exception from the first request is
                    // rethrown instead of returning null.
                    if (items.isEmpty())
                    {
                        throw e;
                    }
                    else
                    {
                        return (SharePointListItem)items.get(0);
                    }
                }
                else
                {
                    throw e;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The found search result items info.
     */
    public List searchItems(
        final String sSiteUrl, 
        final String sSiteFullPath, 
        final boolean bIsContainer, 
        final int nStartRow, 
        final int nRowLimit, 
        ServiceOption serviceOption) throws SharePointException, MalformedURLException, URISyntaxException 
    {
        // Queries the search endpoint for entries whose ParentLink matches the given path, with
        // IsContainer refined to bIsContainer, and returns them as FileSearchResult rows.
        // nStartRow and nRowLimit page through the hits.
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sSiteFullPath == null)
        {
            throw new IllegalArgumentException("sSiteFullPath"); 
        }   
        else
        {
            // URI parsing and toURL can throw URISyntaxException or MalformedURLException, which
            // this method declares instead of wrapping.
            URL siteUrlObj = (new URI(sSiteUrl)).toURL();
            String sHostUrl = siteUrlObj.getProtocol() + "://" + siteUrlObj.getHost();
            // The variable holds the whole search path; it starts with '/' and is passed to
            // executeRequest as the request path. The parent link is host plus sSiteFullPath,
            // quote-escaped and encoded, and wrapped in %22, the URL-encoded double quote.
            String sListItemCollectionPositionNext =
                "/_api/search/query?querytext=" +
                "'ParentLink:%22" + XmlEscaper2.encodeQueryText(XmlEscaper2.escapeSingleQuotes(sHostUrl + sSiteFullPath)) + "%22'" +
                "&refinementfilters='IsContainer:" + bIsContainer + "'" +
                "&selectproperties='Filename,DocumentLink,Write,LastModifiedTime,Size'" +
                "&startrow=" + nStartRow +
                "&rowlimit=" + nRowLimit;

            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getItemsViaSearch", sSiteUrl, sListItemCollectionPositionNext);
            }
            
            List searchResultTable = new LinkedList();
            SearchResultLoader loader = new SearchResultLoader();
            executeRequest(sSiteUrl, "GET", sListItemCollectionPositionNext, callback, loader);
            SearchResult reader = loader.getReader();
            
            // A null reader yields an empty list rather than an error.
            if (reader != null)
            {
                Iterator ai = reader.getQueryResult().getRelevantResults().getTable().getRows().iterator();
                
                while (ai.hasNext())
                {
                    SearchRow row = (SearchRow)ai.next();
                    // Fields that are missing from a row stay as empty strings, so every row
                    // produces a FileSearchResult.
                    String sFilename = "";
                    String sDocumentLink = "";
                    String sWrite = "";
                    String sLastModifiedTime = "";
                    String sSize = "";
                    List cells = row.getCells();
                    Iterator hi = cells.iterator();
                    
                    while (hi.hasNext())
                    {
                        SearchCell cell = (SearchCell)hi.next();
                        if(cell.getKey().equals("Filename")) { sFilename = cell.getValue(); }
                        if(cell.getKey().equals("DocumentLink")) { sDocumentLink = cell.getValue().substring(sHostUrl.length()); }
                        if(cell.getKey().equals("LastModifiedTime")) { sLastModifiedTime = cell.getValue(); }
                        if(cell.getKey().equals("Write")) { sWrite = cell.getValue(); }
                        if(cell.getKey().equals("Size")) { sSize = cell.getValue(); }
                    }
                    
                    searchResultTable.add(new FileSearchResult(sDocumentLink, sFilename, sWrite, sLastModifiedTime, sSize));
                }
            }
            
            return searchResultTable;
        }
    }

    /**
      * {@inheritDoc}
      */
    @Override
    public AclEntry getSite(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        // Sets ignoreUserAccessDenied to true for callers of the three-argument form.
        return getSite(sSiteUrl, true, options, serviceOption);
    }
  
    /**
     * {@inheritDoc}
     */
    @Override
    public AclEntry getSite(String sSiteUrl, boolean ignoreUserAccessDenied, List options, ServiceOption serviceOption) 
        throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getSite", sSiteUrl, queryUrl.toString());
            }
            
            // The ignoreUserAccessDenied flag is handed to SiteRecordLoader, which applies it
            // while the response is parsed.
            SiteRecordLoader loader = new SiteRecordLoader(ignoreUserAccessDenied, serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }
  
    /**
     * {@inheritDoc}
     * 
     * @return The result list info.
     */
    @Override
    public List getSites(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // Webs is the collection of subsites directly under the site at sSiteUrl.
            StringBuilder queryUrl = new StringBuilder("_api/web/Webs");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getSites", sSiteUrl, queryUrl.toString());
            }
            
            SiteListLoader loader = new SiteListLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }

    /**
      * {@inheritDoc}
      * 
      * @return The retrieved site info.
      */
    @Override
    public SitePropertiesRecord getSiteProperties(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // _api/site addresses the site collection, whereas the other calls here use _api/web
            // for the individual site.
            StringBuilder queryUrl = new StringBuilder("_api/site");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getSiteProperties", sSiteUrl, queryUrl.toString());
            }
            
            SitePropertiesLoader loader = new SitePropertiesLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved changed list info.
     */
    @Override
    public List getChanges(
        String sSiteUrl, 
        ChangeQuery query, 
        ServiceOption serviceOption) throws SharePointException
    {
        // Delegates with a new empty option list, so no query options are added to the URL.
        return getChanges(sSiteUrl, query, new LinkedList(), serviceOption);
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved change token info.
     */
    @Override
    public List getChanges(String sSiteUrl,
                           ChangeQuery query, 
                           List options, 
                           ServiceOption serviceOption) throws SharePointException
    {
        if (query == null) 
        { 
            throw new IllegalArgumentException("query"); 
        }
        else if (sSiteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/GetChanges");
            queryUrl.append(optionString);
            // The ChangeQuery's toString is the POST body. It is computed once and used for both
            // the trace and the request.
            String sQuery = query.toString();
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getChanges", sSiteUrl, queryUrl.toString(), sQuery);
            }

            // ChangeListParser collects the changes from the response; no serialize option is
            // passed to it.
            ChangeListParser parser = new ChangeListParser();
            executeRequestWithBody(sSiteUrl, "POST", queryUrl.toString(), sQuery, callback, parser);
            return parser.getChanges();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The new <code>ChangeToken</code> which specifies the future starting point for retrieving changes.
     */
    @Override
    public ChangesSinceToken getListItemChangesSinceToken(String sSiteUrl, 
                                                          String sListId, 
                                                          ChangeLogItemQuery query, 
                                                          SharePointEventBuffer eventBuffer) 
        throws SharePointException
    {
        if (sListId == null)
        { 
            throw new IllegalArgumentException("listId");
        }
        else if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl");
        }
        else if (query == null)
        { 
            throw new IllegalArgumentException("query");
        }
        else
        {
            // Unlike most methods here, this one takes no OData options, and its callback comes
            // from eventBuffer rather than from a ServiceOption.
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/getlistitemchangessincetoken");
            // The query is sent as JSON in the POST body.
            String queryString = query.toJson();
            ServiceCallback callback = eventBuffer.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListItemChangesSinceToken", sSiteUrl, queryUrl.toString(), queryString);
            }
            
            // The handler is told whether the query carries a change token and receives
            // eventBuffer for use while the response is read. The return value is then taken from
            // the handler.
            ListItemChangesSinceTokenHandler loader = new ListItemChangesSinceTokenHandler(query.getChangeToken() == null, eventBuffer);
            executeRequestWithBody(sSiteUrl, "POST", queryUrl.toString(), queryString, callback, loader);
            return loader.getChanges();
        }
    }
    
    @Override
    public ItemResult getSharingInformation(
        String sSiteUrl, 
        String sListId, 
        int nListItemId, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        // The item ID is written inside quotes, as GetItemById('7'), and the request is a POST
        // without a body. The result comes from ListDataHandler.
        StringBuilder optionString = new StringBuilder("");
        XmlEscaper2.appendQueryOptions(optionString, options);
        StringBuilder queryUrl = new StringBuilder("_api/web/Lists('" + sListId + "')/GetItemById('" + nListItemId + "')/GetSharingInformation");
        queryUrl.append(optionString);
        
        ListDataHandler loader = new ListDataHandler(serviceOption.getSerializeOption());
        executeRequest(sSiteUrl, "POST", queryUrl.toString(), serviceOption.getCallback(), loader);
        return loader.getData();
    }
 
    /**
     * {@inheritDoc}
     * 
     * @return The list of retrieved groups info.
     */
    @Override
    public List getGroups(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        if(sSiteUrl == null) 
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // Returns the groups parsed by GroupListLoader; the options can shape or restrict
            // them.
            StringBuilder queryUrl = new StringBuilder("_api/web/SiteGroups");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getGroups", sSiteUrl, queryUrl.toString());
            }
            
            GroupListLoader loader = new GroupListLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved group info.
     */
    @Override
    public GroupRecord getGroup(
        String sSiteUrl, 
        String sGroupLoginName, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sGroupLoginName == null)
        { 
            throw new IllegalArgumentException("loginName"); 
        }
        else if (sSiteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // The group's login name is quote-escaped for GetByName('...') and URL-encoded.
            StringBuilder queryUrl = new StringBuilder("_api/web/SiteGroups/GetByName('" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sGroupLoginName)) + "')");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getGroup", sSiteUrl, queryUrl.toString());
            }
            
            GroupRecordLoader loader = new GroupRecordLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }

    @Override
    public RoleAssignmentRecord getRoleAssignment(String sSiteUrl,
                                      int nPrincipalId, 
                                      List options, 
                                      ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // The principal ID is written inside quotes, as GetByPrincipalId('12').
            StringBuilder queryUrl = new StringBuilder("_api/web/roleassignments/GetByPrincipalId('" + nPrincipalId + "')");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getRoleAssignment", sSiteUrl, queryUrl.toString());
            }
            
            RoleAssignmentLoader loader = new RoleAssignmentLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }
 
    /**
     * {@inheritDoc}
     * 
     * @return The retrieved time zone setting info.
     */
    @Override 
    public TimeZoneRecord getTimeZone(String sSiteUrl, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null) 
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            // No options are accepted; the time zone record is returned as TimeZoneLoader parses
            // it.
            StringBuilder queryUrl = new StringBuilder("_api/web/RegionalSettings/TimeZone");
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getTimeZone", sSiteUrl, queryUrl.toString());
            }
            
            TimeZoneLoader loader = new TimeZoneLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }
  
    /**
     * {@inheritDoc}
     * 
     * @return The retrieved theme info.
     */
    @Override 
    public ThemeInfo getThemeInfo(String sSiteUrl, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null) 
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder queryUrl = new StringBuilder("_api/web/ThemeInfo");
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getThemeInfo", sSiteUrl, queryUrl.toString());
            }
            
            // ThemeInfoLoader takes no serialize option. getReader returns the parsed ThemeInfo,
            // which fillCurrentThemeInfo also uses for the background image.
            ThemeInfoLoader loader = new ThemeInfoLoader();
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getReader();
        }
    }
 
    /**
     * {@inheritDoc}
     *
     * @return The retrieved user info.
     */
    @Override 
    public BatchResponse getUserInfoList(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null) 
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // The user information list is read with ListRecordLoader, so it comes back as the
            // same record type as an ordinary list.
            StringBuilder queryUrl = new StringBuilder("_api/web/SiteUserInfoList");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getUserInfoList", sSiteUrl, queryUrl.toString());
            }
            
            ListRecordLoader loader = new ListRecordLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved top navigation list info.
     */
    @Override 
    public List getTopNavigationBar(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null) 
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/Navigation/TopNavigationBar");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getTopNavigationBar", sSiteUrl, queryUrl.toString());
            }
            
            // -1 goes to the handler in place of a parent node ID for this top-level collection.
            // getNavigationNodeChildren passes the requested node ID instead.
            VersionedItemHandler loader = new VersionedItemHandler(sSiteUrl, -1, serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }

    /**
      * {@inheritDoc}
      * 
      * @return The retrieved quick launch list info.
      * */
    @Override 
    public List getQuickLaunch(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/Navigation/QuickLaunch");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getQuickLaunch", sSiteUrl, queryUrl.toString());
            }
            
            // Same handler and -1 parent as the top navigation bar, here for the quick launch
            // collection.
            VersionedItemHandler loader = new VersionedItemHandler(sSiteUrl, -1, serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }

    /**
      * {@inheritDoc}
      * 
      * @return The list of retrieved children navigation nodes info.
      */
    @Override
    public List getNavigationNodeChildren(
        String sSiteUrl, 
        int nNavigationNodeId, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        // Node IDs of 0 or below are rejected before the site URL is checked.
        if (nNavigationNodeId <= 0) 
        { 
            throw new IllegalArgumentException("Invalid node id"); 
        }
        else if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/Navigation/GetNodeById(" + nNavigationNodeId + ")/Children");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getNavigationNodeChildren", sSiteUrl, queryUrl.toString());
            }
            
            // The requested node ID is passed to the handler as the parent of the children that
            // are read.
            VersionedItemHandler loader = new VersionedItemHandler(sSiteUrl, nNavigationNodeId, serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The list of retrieved role info.
     */
    @Override
    public List getRoles(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException 
    {
        if (sSiteUrl == null) 
        {
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/RoleDefinitions");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getRoles", sSiteUrl, queryUrl.toString());
            }
            
            RoleListLoader loader = new RoleListLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }
 
    /**
     * {@inheritDoc}
     * 
     * @return The retrieved role info.
     */
    @Override 
    public RoleRecord getRole(String sSiteUrl, int nRoleId, List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        // Role IDs of 0 or below are rejected, and the ID goes unquoted into RoleDefinitions(n).
        if (nRoleId <= 0) 
        {
            throw new IllegalArgumentException("The parameter roleId must be non-negative."); 
        }
        else if (sSiteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/RoleDefinitions(" + nRoleId + ")");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getRole", sSiteUrl, queryUrl.toString());
            }
            
            RoleRecordLoader loader = new RoleRecordLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }
 
    /**
     * {@inheritDoc}
     * 
     * @return The retrieved role info.
     */
    @Override
    public RoleRecord getRoleByName(String sSiteUrl, String sName, ServiceOption serviceOption) 
        throws SharePointException
    {
        if (sName == null) 
        { 
            throw new IllegalArgumentException("name"); 
        }
        else if (sSiteUrl == null) 
        { 
            throw new IllegalArgumentException("siteUrl");
        }
        else
        {
            // Looks up the role definition by name. The name is quote-escaped for GetByName('...')
            // and encoded, and no options are appended.
            StringBuilder queryUrl = new StringBuilder("_api/web/RoleDefinitions/GetByName('" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sName)) + "')");
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getRole", sSiteUrl, queryUrl.toString());
            }
            
            RoleRecordLoader loader = new RoleRecordLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The list of retrieved built-in or custom column field info.
     */

    @Override
    public List getFields(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException 
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/Fields");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getFields", sSiteUrl, queryUrl.toString());
            }
            
            // getFields, getAvailableFields and getListFields all read through EntryListResponse
            // and return its entries.
            EntryListResponse loader = new EntryListResponse(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getEntries();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @return The list of retrieved available website column fields info.
     */
    @Override
    public List getAvailableFields(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl");
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // Differs from getFields only in the endpoint; parsing is the same.
            StringBuilder queryUrl = new StringBuilder("_api/web/AvailableFields");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getAvailableFields", sSiteUrl, queryUrl.toString());
            }
            
            EntryListResponse loader = new EntryListResponse(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getEntries();
        }
    }
    
    /**
     * {@inheritDoc}
     * 
     * @return The list of retrieved field info.
     */
    @Override
    public List getListFields(String sSiteUrl, String sListId, List options, ServiceOption serviceOption) 
        throws SharePointException 
    {
        if (sListId == null)
        {
            throw new IllegalArgumentException("listId"); 
        }
        else if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/Fields");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListFields", sSiteUrl, queryUrl.toString());
            }
            
            EntryListResponse loader = new EntryListResponse(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getEntries();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The list of retrieved list forms info.
     */
    @Override
    public List getListForms(String sSiteUrl, String sListId, List options, ServiceOption serviceOption)
        throws SharePointException
    {
        if (sListId == null)
        { 
            throw new IllegalArgumentException("listId"); 
        }
        else if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/Forms");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListForms", sSiteUrl, queryUrl.toString());
            }
            
            FormListLoader loader = new FormListLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The list of retrieved list content type info.
     */
    @Override 
    public List getListContentTypes(
        String sSiteUrl, 
        String sListId, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sListId == null)
        { 
            throw new IllegalArgumentException("listId"); 
        }
        else if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/ContentTypes");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListContentTypes", sSiteUrl, queryUrl.toString());
            }
            
            // Content types are read with EntryListReader, not with the EntryListResponse used for
            // fields.
            EntryListReader reader = new EntryListReader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, reader);
            return reader.getEntries();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @return The list of retrieved available content type info.
     */
    @Override
    public List getAvailableContentTypes(String sSiteUrl, List options, ServiceOption serviceOption)
        throws SharePointException
    {
        if (sSiteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl");
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/AvailableContentTypes");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getAvailableContentTypes", sSiteUrl, queryUrl.toString());
            }
            
            EntryListReader reader = new EntryListReader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, reader);
            return reader.getEntries();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved current user info.
     */
    @Override 
    public UserInfo2 getCurrentUser(String sSiteUrl, ServiceOption serviceOption) throws SharePointException
    {
        if(sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl");
        }
        else
        {
            StringBuilder queryUrl = new StringBuilder("_api/web/CurrentUser");
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getCurrentUser", sSiteUrl, queryUrl.toString());
            }
            
            // CurrentUser is resolved by the server for the identity the request is sent with, so
            // the result depends on the client's credentials.
            CurrentUserLoader loader = new CurrentUserLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getRecord();
        }
    }

    /**
      * {@inheritDoc}
      * 
      * @return The list of retrieved list info.
      */
    @Override
    public List getLists(String sSiteUrl, List options, ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null) 
        {
            throw new IllegalArgumentException("siteUrl");
        }
        else
        {
            // The try covers the normal query so that a throttled answer can be turned into the
            // fallback below.
            try
            {
                StringBuilder optionString = new StringBuilder("");
                XmlEscaper2.appendQueryOptions(optionString, options);
                StringBuilder queryUrl = new StringBuilder("_api/web/lists");
                queryUrl.append(optionString);
                ServiceCallback callback = serviceOption.getCallback();
                
                if (callback.isTraceEnabled())
                {
                    callback.trace("getLists", sSiteUrl, queryUrl.toString());
                }
                
                ListEntryHandler loader = new ListEntryHandler(serviceOption.getSerializeOption());
                executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
                return loader.getItems();
            }
            catch (SharePointException e)
            {
                // Only a SharePointException whose detail is exactly -2147024860,
                // Microsoft.SharePoint.SPQueryThrottledException triggers the fallback. Every
                // other error is rethrown.
                if ("-2147024860, Microsoft.SharePoint.SPQueryThrottledException".equals(e.getErrorDetail()))
                {
                    // The fallback filters lists itself, so options that hold a filter it cannot
                    // apply end the call with a RuntimeException rather than a
                    // SharePointException.
                    if(WebQueryFactory.hasUnsupportedFilter(options))
                    {
                        throw new RuntimeException("[SharePointService.getLists] queryOptions contains post " +
                                                   "process unsupported filter. " + options);
                    }
                    else
                    {
                        List items = new ArrayList();
                        // Three filters are read from the options: flagged, unflagged and list
                        // type. If both flag filters are set, no list passes, since a single list
                        // cannot be both flagged and unflagged.
                        boolean bFlagged = WebQueryFactory.hasFlaggedFilter(options);
                        boolean bUnflagged = WebQueryFactory.hasUnflaggedFilter(options);
                        ExtensibleTypeValue typeFilter = WebQueryFactory.getTypeFilter(options);
                        String sBaseTemplate = null;
                        
                        // An UNKNOWN type is treated as no type filter. Underscores are removed on
                        // both sides and the comparison ignores case, so a type name A_B matches a
                        // base template written AB or a_b.
                        if (typeFilter != null && typeFilter.getType() != ChangeFilterType.UNKNOWN)
                        {
                            sBaseTemplate = typeFilter.getTypeName().replace("_", "");
                        }
                            
                        List listIds = new ArrayList(100);
                        EntryIterator2 it = null;
                        
                        try
                        {
                            // cloudClient supplies the site's lists without going through the
                            // throttled REST query. A CloudException is wrapped as a
                            // SharePointException.
                            it = cloudClient.getSiteLists(sSiteUrl);
                        }
                        catch (CloudException ex)
                        {
                            throw new SharePointException(ex.toString(), ex);
                        }
                        
                        while(it.hasNext())
                        {
                            SiteEntry sle = (SiteEntry)it.next();
                            ListEntry le = sle.getListEntry();
                            boolean bSiteFlagged = le.isFlagged();
                            boolean bSiteUnflagged = !bSiteFlagged;
                            
                            // A list is skipped if it fails any active filter, and the lists that
                            // pass contribute their IDs.
                            if ((bFlagged && !bSiteFlagged) || 
                                (bUnflagged && !bSiteUnflagged) || 
                                sBaseTemplate != null && !sBaseTemplate.equalsIgnoreCase(le.getBaseTemplate().replace("_", "")))
                            {
                                continue;
                            }
                            else
                            {
                                listIds.add(sle.getListId());
                            }
                            
                            // IDs are sent in groups of 100, one $batch request per group, so 250
                            // matching lists give batches of 100, 100 and 50.
                            if (listIds.size() == 100)
                            {
                                items.addAll(createListItems(sSiteUrl, listIds, options, serviceOption));
                                listIds.clear();
                            }
                        }
                        
                        // The last partial group is sent after the loop. If nothing matched, no
                        // batch request is made and an empty list is returned.
                        if (!listIds.isEmpty())
                        {
                            items.addAll(createListItems(sSiteUrl, listIds, options, serviceOption));
                        }
                        
                        return items;
                    }
                }
                else
                { 
                    throw e; 
                }
            }	
        }
    }
    
    /**
      * Retrieves the given lists with a single $batch request.
      */
    public List createListItems(
        String sSiteUrl, 
        List itemIds, 
        List options, 
        ServiceOption serviceOption) throws SharePointException 
    {
        // itemIds holds list ID strings, not item numbers, and each one is cast to String when it
        // is formatted. Each ID becomes one GET part of the batch body.
        if (sSiteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl"); 
        }
        if (sSiteUrl.endsWith("/"))
        {
            sSiteUrl = sSiteUrl.substring(0, sSiteUrl.length() - 1);
        }
        
        String queryUrl = "_api/$batch";
        // A random UUID names the batch boundary. The same ID marks each part, closes the body and
        // is passed to executeBatchRequest.
        String batchId = UUID.randomUUID().toString();
        StringBuilder optionString = new StringBuilder();
        XmlEscaper2.appendQueryOptions(optionString, options);
        // The part is a MessageFormat pattern: each '' becomes one literal quote and {0} becomes
        // the list id, so the id "abc" gives GET <site>/_api/web/lists('abc'). optionString is
        // passed as argument {1}, so its quotes and braces are copied as is.
        String sBatchUrl = "--batch_" + batchId
                           + "\r\nContent-Type: application/http\r\nContent-Transfer-Encoding: binary\r\n\r\nGET "
                           + sSiteUrl
                           + "/_api/web/lists(''" + "{0}''" + ")"
                           + "{1}"
                           + " HTTP/1.1\r\n\r\n";
        
        StringBuilder sb = new StringBuilder();
        
        for (Iterator i = itemIds.iterator(); i.hasNext();)
        {
            // Each list ID is formatted into the part template, and the same option string is
            // repeated in every part.
            sb.append(MessageFormat.format(sBatchUrl, (String)i.next(), optionString.toString()));
        }
        
        // The closing delimiter ends in two dashes. With an empty ID list the body is only this
        // delimiter.
        sb.append("--batch_").append(batchId).append("--");
        String sData = sb.toString();
        ServiceCallback callback = serviceOption.getCallback();
        
        if (callback.isTraceEnabled())
        {
            callback.trace("createListItems", sSiteUrl, queryUrl, sData);
        }
        
        BatchResponseReader reader = new BatchResponseReader(serviceOption.getSerializeOption());
        // The body is POSTed to the site's _api/$batch, and the responses collected by
        // BatchResponseReader are returned as the result.
        executeBatchRequest(sSiteUrl, "POST", queryUrl, sData, batchId, SettingsScope.DEFAULT, callback, reader);
        return reader.getResponses();
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved file stream.
     */
    @Override
    public InputStream getFileStream(
        String sSiteUrl, 
        String sServerRelativePath, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sServerRelativePath == null)
        { 
            throw new IllegalArgumentException("filePath"); 
        }
        else
        {
            // $value asks for the raw file content. The path travels as the @v alias,
            // quote-escaped and encoded.
            StringBuilder queryUrl = new StringBuilder("_api/web/GetFileByServerRelativePath(decodedUrl=@v)/$value?@v='" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sServerRelativePath)) + "'");
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getFileStream", sSiteUrl, queryUrl.toString());
            }
            
            try
            {
                // The open response stream is returned to the caller, who must close it; nothing
                // here reads or buffers it.
                return openStream(sSiteUrl, "GET", queryUrl.toString(), null, null, null, null, false, false, SettingsScope.DEFAULT, callback);
            }
            catch (SharePointException e)
            { 
                // A SharePointException passes through unchanged, while any other exception is
                // wrapped with the request URL so that the failing path is reported.
                throw e; 
            }
            catch (Exception e)
            { 
                throw new SharePointException(e.getMessage(), e, queryUrl.toString()); 
            }
        }
    }

    /**
      * {@inheritDoc}
      * 
      * @return The retrieved file stream.
      */
    @Override 
    public InputStream getFileVersionStream(
        String sSiteUrl, 
        String sServerRelativePath, 
        int nVersion, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sServerRelativePath == null)
        { 
            throw new IllegalArgumentException("filePath"); 
        }
        else
        {
            getRelativePath(sSiteUrl, sServerRelativePath);
            // versions(n) selects a stored version by its numeric ID, placed unquoted in the path
            // before $value.
            StringBuilder queryUrl = new StringBuilder("_api/web/GetFileByServerRelativePath(decodedUrl=@v)/versions(" + nVersion + ")/$value?@v='" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sServerRelativePath)) + "'");
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getFileStream", sSiteUrl, queryUrl.toString());
            }
            
            try
            {
                return openStream(sSiteUrl, "GET", queryUrl.toString(), null, null, null, null, false, false, SettingsScope.DEFAULT, callback);
            }
            catch (SharePointException e)
            { 
                throw e; 
            }
            catch (Exception e)
            { 
                throw new SharePointException(e.getMessage(), e, queryUrl.toString()); 
            }
        }
    }
    
    /**
     * Removes from the second path each '/'-separated piece that also occurs in the first,
     * matching by value rather than by position, and joins what is left with '/'. A leading '/' on
     * sFullSiteUrl is ignored. With pieces [sites, a] and [sites, a, Shared, doc.txt] the result
     * is Shared/doc.txt.
     */
    public static String getRelativePath(String sSiteUrl, String sFullSiteUrl)
    {
        if (sFullSiteUrl.startsWith("/"))
        { 
            sFullSiteUrl = sFullSiteUrl.substring(1); 
        }
        
        List listSiteUrl = new LinkedList();
        List fullSiteList = new LinkedList();
        Collections.addAll(listSiteUrl, StringUtil.split(sSiteUrl, "/"));
        Collections.addAll(fullSiteList, StringUtil.split(sFullSiteUrl, "/"));
        Iterator iterator = listSiteUrl.iterator();
        
        while (iterator.hasNext())
        {
            String sCommon = (String)iterator.next();
            // Only the first occurrence of each piece is removed, so pieces [a] and [x, a, a]
            // leave x/a. A piece that is missing from the full path is ignored.
            int nIndex = fullSiteList.indexOf(sCommon);
            
            if (nIndex != -1)
            { 
                fullSiteList.remove(nIndex); 
            }
        }
        
        return StringUtil.join(fullSiteList.toArray(), "/");
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved file info.
     */
  public FileRecord getFile(
     final String sSiteUrl, 
     final String sServerRelativePath, 
     List options, 
     ServiceOption serviceOption) throws SharePointException
  {
    // Uses the same @v addressing as the other file calls. Null options are allowed and add
    // nothing to the URL.
    if (sSiteUrl == null) { throw new IllegalArgumentException("siteUrl"); }
    if (sServerRelativePath == null) { throw new IllegalArgumentException("filePath"); }
    StringBuilder queryUrl = new StringBuilder("_api/web/GetFileByServerRelativePath(decodedUrl=@v)?@v='" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sServerRelativePath)) + "'");
    if (options != null)
    {
      StringBuilder optionString = new StringBuilder("");
      // The three-argument appendQueryOptions is used here, and its result is appended as it is,
      // unlike getFiles, which replaces the first character of the option string with '&'.
      XmlEscaper2.appendQueryOptions(optionString, options, true);
      queryUrl.append(optionString);
    }
    ServiceCallback callback = serviceOption.getCallback();
    if (callback.isTraceEnabled())
    {
      callback.trace("getFile", sSiteUrl, queryUrl.toString());
    }
    FileRecordLoader loader = new FileRecordLoader(serviceOption.getSerializeOption());
    try
    {
      executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
      return loader.getRecord();  
    }
    catch (SharePointException e)
    {
      // A 404 yields null rather than an exception, so callers check for null to detect a missing
      // file. Other errors propagate.
      if (e.getErrorCode() == 404)
      {
        return null;
      }
      else
      {
        throw e;
      }
    }
  }

    /**
     * {@inheritDoc}
     * 
     * @return The list of retrieved file versions info.
     */
    @Override 
    public List getFileVersions(
        String sSiteUrl, 
        String sServerRelativePath, 
        List options, 
        ServiceOption serviceOption) throws SharePointException 
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sServerRelativePath == null)
        { 
            throw new IllegalArgumentException("filePath"); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            StringBuilder queryUrl = new StringBuilder("_api/web/GetFileByServerRelativePath(decodedUrl=@v)/Versions?@v='"+ XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sServerRelativePath)) + "'");
            // As in getFolders, the @v query string is already open, so the options are joined
            // with '&'.
            if (optionString.length() > 0) { queryUrl.append("&").append(optionString.substring(1)); }
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getFileVersions", sSiteUrl, queryUrl.toString());
            }
            
            FileVersionListLoader loader = new FileVersionListLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return The retrieved file version info.
     */
    @Override 
    public FileVersion getFileVersion(
        String sSiteUrl, 
        String sServerRelativePath, 
        int nVersion, 
        ServiceOption serviceOption) throws SharePointException 
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sServerRelativePath == null)
        { 
            throw new IllegalArgumentException("filePath"); 
        }
        else
        {
            // A single version is addressed as Versions(n), with n unquoted, before the @v alias.
            String queryUrl = "_api/web/GetFileByServerRelativePath(decodedUrl=@v)/Versions(" + nVersion + ")?@v='"
                              + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sServerRelativePath)) + "'";
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getFileVersion", sSiteUrl, queryUrl);
            }
            
            FileVersionLoader loader = new FileVersionLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl, callback, loader);
            return loader.getRecord();
        }
    }
    
    /**
     * {@inheritDoc}
     * 
     * @return The retrieved folder info.
     */
    @Override
    public FolderRecord getFolder(
        final String sSiteUrl, 
        final String sServerRelativePath, 
        List options,
        ServiceOption serviceOption) throws SharePointException {
        // The four-argument form asks for folder details.
        return getFolder(sSiteUrl, sServerRelativePath, options, true, serviceOption);
    }
    
    public FolderRecord getFolder(
        final String sSiteUrl, 
        final String sServerRelativePath, 
        List options,
        final boolean withDetails, 
        ServiceOption serviceOption) throws SharePointException 
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sServerRelativePath == null)
        { 
            throw new IllegalArgumentException("folderPath"); 
        }
        else
        {
            StringBuilder queryUrl = new StringBuilder("_api/web/GetFolderByServerRelativePath(decodedUrl=@v)?@v='" + XmlEscaper2.urlEncode(XmlEscaper2.escapeSingleQuotes(sServerRelativePath)) + "'");
            if (options != null)
            {
                StringBuilder optionString = new StringBuilder("");
                XmlEscaper2.appendQueryOptions(optionString, options, true);
                queryUrl.append(optionString);
            }
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getFolder", sSiteUrl, queryUrl.toString());
            }
            
            // withDetails is handed to FolderRecordLoader, which applies it while the response is
            // parsed.
            FolderRecordLoader loader = new FolderRecordLoader(withDetails, serviceOption.getSerializeOption());
            try
            {
                executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
                return loader.getRecord();  
            }
            catch (SharePointException e)
            {
                // A missing folder returns null, the same as in getFile.
                if (e.getErrorCode() == 404)
                { 
                    return null;
                }
                else
                { 
                    throw e; 
                }
            }
        }
    }

    /**
     * Fetches the raw text behind one settings link. It returns an empty string when the link has
     * no URL or its request fails, and null for a link type it does not handle. A ListHtmlLink
     * fetches a page URL with the list ID as a query parameter, and a FeatureSpec reads the list
     * resource with options from buildParts.
     */
    private String getLinkValue(String sSiteUrl, 
                                String sListId, 
                                SettingsBase link, 
                                ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListId == null)
        { 
            throw new IllegalArgumentException("listId"); 
        }
        else if (link == null)
        { 
            throw new IllegalArgumentException("link"); 
        }
        else
        {
            // The list ID is wrapped in braces before encoding, so ID abc becomes List= followed
            // by the encoded form of {abc}.
            final String sQueryParam = "?List=" + XmlEscaper2.urlEncode("{" + sListId + "}");
            StringContentLoader loader = new StringContentLoader();
            
            try
            {
                if (link instanceof ListHtmlLink)
                {
                    String sQueryUrl = "";
                    String sListHtmlUrl = ((ListHtmlLink)link).getUrl();
                    
                    // A link without a URL yields an empty string, and no request is made.
                    if (sListHtmlUrl == null || "".equals(sListHtmlUrl)) 
                    {
                        return sQueryUrl; 
                    }
                    else
                    {
                        sQueryUrl = sListHtmlUrl + sQueryParam;
                        ServiceCallback callback = serviceOption.getCallback();
                        
                        if (callback.isTraceEnabled())
                        {
                            callback.trace("getListHtmlSettings", sSiteUrl, sQueryUrl);
                        }
                        
                        try
                        {
                            // ListHtmlLink requests go through executeRequestWithHeaders with a
                            // null body, fresh ODataRequestHeaders and the link's own request
                            // option.
                            executeRequestWithHeaders(sSiteUrl, 
                              "GET", 
                              sQueryUrl, 
                              null, 
                              new ODataRequestHeaders(), 
                              ((ListHtmlLink)link).getRequestOption(), 
                              callback, 
                              loader);
                            return loader.getContent();
                        }
                        catch (Throwable t)
                        {
                            // A failed link is logged as a warning that names the link and, for a
                            // SharePointException, the requested URL. It then reads as an empty
                            // string, so the remaining links are still processed.
                            String sMessage = "Skipping '" + ((ListHtmlLink)link).getName() + "'";
                            
                            if (t instanceof SharePointException) 
                            { 
                                sMessage += " from '" + ((SharePointException)t).getRequestUrl() + "'"; 
                            }
                            
                            sMessage += ". Reason=" + t.getMessage();
                            callback.warn(new ApplicationType(sMessage));
                            return "";
                        }
                    }
                }
                else if (link instanceof FeatureSpec)
                {
                    StringBuilder sb = new StringBuilder("");
                    // FeatureSpec builds its own option parts, which become the query string on
                    // the list resource.
                    XmlEscaper2.appendQueryOptions(sb, ((FeatureSpec)link).buildParts());
                    StringBuilder sQueryUrl = new StringBuilder("_api/web/lists('" + sListId + "')");
                    sQueryUrl.append(sb);
                    ServiceCallback callback = serviceOption.getCallback();
                    
                    if (callback.isTraceEnabled())
                    {
                        callback.trace("getListXmlSettings", sSiteUrl, sQueryUrl.toString());
                    }
                    
                    try
                    {
                        executeRequest(sSiteUrl, "GET", sQueryUrl.toString(), callback, loader);
                        return loader.getContent();
                    }
                    catch (Throwable t)
                    {
                        String sMessage = "Skipping XML attributes";
                        if (t instanceof SharePointException)
                        { 
                            sMessage += " from '" + ((SharePointException)t).getRequestUrl() + "'"; 
                        }
                        sMessage += ". Reason=" + t.getMessage();
                        callback.warn(new ApplicationType(sMessage));
                        return "";
                    }
                }
                else 
                { 
                    // Other link types return null; fillLinks treats null like an empty string and
                    // leaves the attribute unset.
                    return null; 
                }
            }
            catch (Throwable t)
            {
                // The outer handler only sees what escapes the inner ones. A SharePointException
                // passes through, and anything else is wrapped.
                if (t instanceof SharePointException) 
                { 
                    throw (SharePointException)t; 
                }
                
                throw new SharePointException(t.getMessage(), t);
            }
        }
    }
    
    /**
     * Resolves each link in mLinks through getLinkValue and parses the text into settings under
     * the link's key. settings is dereferenced without a check, so it must be non-null.
     */
    private void fillLinks(String sSiteUrl, 
                           String sListId, 
                           Map mLinks, 
                           boolean bFillAll, 
                           ListSettings settings, 
                           ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListId == null)
        { 
            throw new IllegalArgumentException("listId");
        }
        else if (mLinks == null)
        {
            throw new IllegalArgumentException("mLinks");
        }
        else
        {
            try
            {
                Iterator iter = mLinks.entrySet().iterator();
                
                while (iter.hasNext())
                {
                    Map.Entry entry = (Map.Entry)iter.next();
                    String n = (String)entry.getKey();
                    
                    // When bFillAll is false, keys that settings already has are skipped and no
                    // request is made for them. When it is true, every link is fetched again.
                    if (!bFillAll && settings.hasAttribute(n)) 
                    {
                        continue;
                    }
                    
                    String v = getLinkValue(sSiteUrl, sListId, (SettingsBase)entry.getValue(), serviceOption);
                    // A null or empty value, which getLinkValue returns for failures, missing URLs
                    // and unhandled link types, leaves the attribute unparsed.
                    if (v == null || "".equals(v)) { continue; }
                    settings.parseField(serviceOption.getSerializeOption(), n, v);
                }
            }
            catch (SharePointException e)
            {
                throw e;
            }
            catch (Throwable t)
            {
                throw new SharePointException(t.getMessage(), t);
            }
        }
    }
    
    /**
     * Returns the link map stored under sectionType in the map that settings builds for sListUrl,
     * or null when that section has no entry. The site URL and list ID are checked here but not
     * otherwise used.
     */
    public Map getSettingsMap(String sSiteUrl, 
                              String sListId, 
                              String sListUrl, 
                              SettingsType sectionType, 
                              ListSettings settings) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl");
        }
        else if (sListId == null)
        { 
            throw new IllegalArgumentException("listId"); 
        }
        else if (settings == null)
        { 
            throw new IllegalArgumentException("settings");
        }
        else
        {
            try
            {
                Map mSections = settings.getSettingsMap(sListUrl);
                return (Map)mSections.get(sectionType);  
            }
            catch (Throwable t)
            {
                if (t instanceof SharePointException)
                {
                    throw (SharePointException)t;
                }
                
                throw new SharePointException(t.getMessage(), t);
            }
        }
    }
    
    public ListSettingsSection getSettings(String sSiteUrl, 
                                           String sListId, 
                                           String sListUrl, 
                                           SettingsType sectionType, 
                                           boolean bFillAll, 
                                           ListSettings settings, 
                                           ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListId == null)
        { 
            throw new IllegalArgumentException("listId"); 
        }
        else if (sectionType == null)
        { 
            throw new IllegalArgumentException("type"); 
        }
        else if (settings == null)
        { 
            throw new IllegalArgumentException("settings");
        }
        else
        {
            try
            {
                // The link map is fetched first and filled second, and settings.getSection then
                // reads back what fillLinks parsed, so this order must be kept.
                Map mLinks = getSettingsMap(sSiteUrl, sListId, sListUrl, sectionType, settings);
                // A section type with no link map returns null without sending any request.
                if (mLinks == null) { return null; }
                fillLinks(sSiteUrl, sListId, mLinks, bFillAll, settings, serviceOption);
                return settings.getSection(sectionType);
            }
            catch (SharePointException e)
            {
                throw e;
            }
            catch (Throwable t)
            {
                throw new SharePointException(t.getMessage(), t);
            }
        }
    }

    /**
     * Throws on every call, whatever its arguments.
     */
    private List getWorkflow2010(
        String sSiteUrl, 
        String sParent, 
        boolean bIncludeAssociated, 
        ServiceOption serviceOption)
    {
        throw new RuntimeException("Workflow 2010 is not supported");
    }
    
    /**
     * {@inheritDoc}
     * 
     * @return The list of Workflow Definition info.
     */
    @Override
    public List getWorkflows(String sSiteUrl, ServiceOption serviceOption, SharePointService ci) throws SharePointException
    {
        // When workflow support is off, an empty list is returned before any request is made.
        if (!WorkflowElement.isEnabled()) { return new LinkedList(); }
        List workflows = getWorkflow2010(sSiteUrl, "Workflows", false, serviceOption);

        try
        {
            // Definitions from SharePointSoapClient are added to the list, and any exception from
            // that call is wrapped as a SharePointException.
            workflows.addAll(SharePointSoapClient.getWorkflowDefinitions(ci, sSiteUrl, serviceOption));
        }
        catch (Exception e)
        {
            throw new SharePointException(e.getMessage(), e);
        }

        // Collections.sort is stable, so sorting by name and then by type leaves the list grouped
        // by type, with names in order inside each group.
        Collections.sort(workflows, WorkflowDefinition.nameComparator);
        Collections.sort(workflows, WorkflowDefinition.typeComparator);
        return workflows;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fillCurrentThemeInfo(String sSiteUrl, ThemeSettings themeSettings, ServiceOption serviceOption) throws SharePointException
    {
        // Gathers theme data from three requests: the raw content at the site's base path, the
        // theme info and the site record. Only after that are the five entries set on
        // themeSettings, so if any request fails, themeSettings is left untouched.
        StringContentLoader loader = new StringContentLoader();
        ServiceCallback callback = serviceOption.getCallback();
        
        if (callback.isTraceEnabled())
        {
          callback.trace("getCurrentThemeInfo", sSiteUrl);
        }
        
        // An empty relative path requests the site URL itself, and the loader's text is stored
        // below as the themed CSS.
        executeRequest(sSiteUrl, "GET", "", callback, loader);
        
        ThemeInfo reader = getThemeInfo(sSiteUrl, serviceOption);
        
        AclEntry se = getSite(sSiteUrl, (List)null, serviceOption);
        
        try
        {
            // Each value is wrapped in its own SerializableRawStringEntity with the serialize
            // option; the logo entry receives the site URL.
            SerializableRawStringEntity logo = new SerializableRawStringEntity();
            logo.setText(serviceOption.getSerializeOption(), sSiteUrl);
            themeSettings.setSiteLogo(logo);
            SerializableRawStringEntity css = new SerializableRawStringEntity();
            css.setText(serviceOption.getSerializeOption(), loader.getContent());
            themeSettings.setThemedCss(css);
            SerializableRawStringEntity background = new SerializableRawStringEntity();
            background.setText(serviceOption.getSerializeOption(), reader.getBackgroundImageUrl());
            themeSettings.setBackgroundImage(background);
            SerializableRawStringEntity master = new SerializableRawStringEntity();
            // The master page URLs come from the site record that getSite read without options.
            master.setText(serviceOption.getSerializeOption(), se.getMasterUrl());
            themeSettings.setMasterPage(master);
            SerializableRawStringEntity customMaster = new SerializableRawStringEntity();
            customMaster.setText(serviceOption.getSerializeOption(), se.getCustomMasterUrl());
            themeSettings.setCustomMaster(customMaster);
        }
        catch(Throwable t)
        {
            if (t instanceof SharePointException) 
            { 
                throw (SharePointException)t; 
            }
           
            throw new SharePointException(t.getMessage(), t);
        }
    }

    @Override
    public List getListItemVersionsPage(
        String sSiteUrl, 
        String sListId, 
        int nListItemId, 
        int nSkip, 
        int nLimit, 
        ServiceOption serviceOption) throws SharePointException
    {

        // A non-positive nSkip or nLimit adds no option, so nSkip 0 with nLimit 50 produces only
        // TopOption(50), the first 50 versions.
        List options = new LinkedList();
        if (nSkip > 0) { options.add(new SkipOption(nSkip)); }
        if (nLimit > 0) { options.add(new TopOption(nLimit)); }
        return getListItemVersions(sSiteUrl, sListId, nListItemId, options, serviceOption);
    }
    
    @Override
    public List getListItemVersions(
        final String sSiteUrl, 
        final String sListId, 
        final int nListItemId, 
        List options, 
        ServiceOption serviceOption) throws SharePointException
    {
        if (sSiteUrl == null)
        { 
            throw new IllegalArgumentException("siteUrl"); 
        }
        else if (sListId == null)
        { 
            throw new IllegalArgumentException("listId");
        }
        else if (nListItemId < 0)
        { 
            // Item ID 0 is accepted; only negative IDs are rejected.
            throw new IllegalArgumentException("The parameter itemId must be non-negative."); 
        }
        else
        {
            StringBuilder optionString = new StringBuilder("");
            XmlEscaper2.appendQueryOptions(optionString, options);
            // The versions of one item are addressed as items(n)/Versions, for example
            // items(42)/Versions, with the options appended after.
            StringBuilder queryUrl = new StringBuilder("_api/web/lists('" + sListId + "')/items(" + nListItemId + ")/Versions");
            queryUrl.append(optionString);
            ServiceCallback callback = serviceOption.getCallback();
            
            if (callback.isTraceEnabled())
            {
                callback.trace("getListItemVersions", sSiteUrl, queryUrl.toString());
            }
            
            ListItemVersionListLoader loader = new ListItemVersionListLoader(serviceOption.getSerializeOption());
            executeRequest(sSiteUrl, "GET", queryUrl.toString(), callback, loader);
            return loader.getItems();
        }
    }
    
    @SneakyThrows
    private void loadVersionInfo(
        String sSiteUrl, 
        String sListId, 
        SharePointListItem item)
    {
        VersionsResult result = null;
        
        try
        {
            result = cloudClient.getListItem(sSiteUrl, sListId, item.getId());  
        }
        catch (CloudException e)
        {
            throw new SharePointException(e);
        }
        
        for (Iterator i = result.getVersions().iterator(); i.hasNext();)
        {
            VersionEntry ve = (VersionEntry)i.next();
            String sVersion = ve.getVersionLabel();
            // Version labels are turned into version IDs with FileVersion.toVersionId, and that ID
            // is the key used to find the item's entry.
            String sId = FileVersion.toVersionId(sVersion);
            ListItemVersionFields lifields = item.getVersion(sId);
            if (lifields == null) { continue; }
            // The check-in comment and the creation time default to an empty string when the field
            // is absent from the version.
            JsonNode checkInComment = (JsonNode)ve.getFields().get("_CheckinComment");
            lifields.properties.put("CheckInComment", new ODataPrimitive(checkInComment != null ? checkInComment.asText() : ""));
            JsonNode created = (JsonNode)ve.getFields().get("Created");
            lifields.properties.put("Created", new ODataPrimitive(created != null ? created.asText() : ""));
            lifields.properties.put("ID", new ODataPrimitive(sId));
            // IsCurrentVersion is true only when this version's ID equals the item's UI version
            // key.
            lifields.properties.put("IsCurrentVersion", new ODataPrimitive(StringUtil.isEqual(sId, item.getUiVersionKey())));
            // The version path from VersionFileDownloader has its first character cut off before
            // it is stored as Url.
            lifields.properties.put("Url", new ODataPrimitive(VersionFileDownloader.buildVersionPath(sSiteUrl, item.getFileRef(), sId).substring(1)));
            lifields.properties.put("VersionLabel", new ODataPrimitive(sVersion));
        }
        
        // Sizes come from a second list in the file info and are matched to entries by version ID
        // in the same way; sizes with no matching entry are ignored.
        for (Iterator i = result.getFileInfo().getVersionSizes().iterator(); i.hasNext();)
        {
            SizeEntry se = (SizeEntry)i.next();
            ListItemVersionFields lifields = item.getVersion(FileVersion.toVersionId(se.getVersionLabel()));
            if (lifields == null) { continue; }
            lifields.properties.put("Size", new ODataPrimitive(se.getSize()));
        }
    }

}
