/*
 * Lists every item of a SharePoint list into the iterator's temporary table and hands out rows
 * through copies that share that table. load first runs a ListingRequest with an
 * AllItemsListCallback bound to this iterator and commits the table. It then pages through
 * ListItemFetcher with a NextInfoByToken cursor until a page reports it is the last, reporting
 * progress and keeping the latest page label in currentPath. toElement turns a raw item into a
 * ListItemElement whose base and relative paths include every folder between the list root and the
 * item. It resolves each folder's GUID through a cache or a fetch per folder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class AllItemsListIterator extends AbstractCloudIterator
{
    /**
     * Holds the label of the most recent page that had a non-empty one. It seeds the
     * NextInfoByToken at the start of load, is reset to "" when load fails, and is carried into
     * every copy.
     */
    protected String currentPath;
    /**
     * Keyed by full folder or file ref. toElement stores fetched folder GUIDs here and, for
     * visible items, their description, so later items under the same folder skip the fetch. Each
     * instance has its own map, so copies made by copyWith start empty.
     */
    private Map folderCache = new HashMap();

    /**
     * Used by copyWith to build a cursor-backed view over the same table, source and loaded flag.
     */
    private AllItemsListIterator(String rootPath, String path, String relativePath,
    SharePointManager manager, Class cls, boolean includeFile, boolean recursive, 
    TemporaryTable table, RowCursor cursor, boolean loaded,
    ListElement source, boolean is_owned,String currentPath)
    {
        super(rootPath, path, relativePath, manager, cls, includeFile, recursive, table, cursor, loaded,
                source, is_owned);
        this.currentPath = currentPath;
    }

    /**
     * currentPath starts empty, so the first load begins its token cursor from an empty string.
     */
    public AllItemsListIterator(ListElement source)
    {
        super(source, SharePointAttribute.class, false, false);
        this.currentPath = "";
    }

    @Override
    protected void load()
    throws CloudException2
    {

    	
    	try
    	{
    		ListingRequest iterator = new ListingRequest((ListElement)source);
    		RequestRunner.run(iterator, new AllItemsListCallback(this));
    		table.commit();
    		

            SharePointEventBuffer buffer = new AllItemsListBuffer(this, ((ListElement)source).getMonitor(),
            PageLoader.getPath);
            int count = 0;
            // The cursor starts from currentPath, and each iteration replaces it with the page's
            // own next info. That is how the fetch advances, since the offset argument stays 0.
            NextInfoByToken nextInfo = new NextInfoByToken(currentPath);
    		int oldPercent = 0;
    		long oldElapseTime = System.currentTimeMillis();
    		int start, end;
    		ProgressListener2 logger = cloudManager.getLogger();
    		ListPageResult page;
            ServiceCallback callback = buffer.getCallback();
    		// At least one page is always fetched; the loop ends only when the page itself says it
    		// is the last.
    		do
    		{
                // Cancellation is checked before each fetch, so a cancelled listing stops between
                // pages. The thrown exception is caught below and rewrapped like any other
                // failure.
                if (callback.isCancelled())
                {
                    throw new CloudInterruptedException();
                }
                page = ListItemFetcher.fetchPage(
                	((ListElement)source).getClient().getSharePointService(),
                    ((ListElement)source).getSiteUrl(),
                    (PageOptions)((ListElement)source).getOwner(),
                    0,
                    pageSize,
                	nextInfo,
                    buffer);
                nextInfo = page.getNextInfo();
                // A null next info or an end of -1 means the page carries no position, so no
                // progress is computed for it.
                if(nextInfo != null && nextInfo.end != -1) {
                	start = nextInfo.start;
                	end = nextInfo.end;
                    ListingProgress progress = new ListingProgress(logger, end, start, path);
                    // oldElapseTime is reset on each report, so a page reports on a change in
                    // percentage or once 60000 ms have passed since the last report.
                    if(oldPercent != progress.getPercent() || (oldElapseTime + 60000 < System.currentTimeMillis())) {
                    	logger.reportProgress(progress);
                    	oldPercent = progress.getPercent();
                    	oldElapseTime = System.currentTimeMillis();
                    }
                }
                // A null or empty label leaves the previous value, so currentPath keeps the last
                // non-empty label.
                String sCurrentPath = page.getLabel();
                if(sCurrentPath != null && !"".equals(sCurrentPath))
                    currentPath = sCurrentPath;                
    		}
            while(!page.isLast());
    	}
    	catch(Throwable t)
    	{
        	// Every failure, cancellation included, clears currentPath before it is wrapped with
        	// the base path and full stack trace, so a later load starts its token from empty.
        	currentPath = "";
    		throw new CloudException2("[SharePointAllItemsListIterator.load] Failed to list recursively from path '" + ((ListElement)source).getBasePath() + "'. Error stacktrace: " + ErrorFormatter.getStackTrace(t, true) + "'", t); 
    	}
	}

    /**
     * Rows written before the batch are committed before it starts, with the same call endBatch
     * uses.
     */
    public void beginBatch() 
    throws SQLException
    {
        this.table.commitIfNeeded(true);
    }

    public void endBatch() 
    throws SQLException
    {
        // Rows written in the batch are committed.
        this.table.commitIfNeeded(true);
    }

    /**
     * All rows come from load; this iterator has no further batch stage.
     */
    @Override
    protected boolean hasMoreBatches()
    {
        return false;
    }
    
    /**
     * Returns null because there are no batches to produce.
     */
    @Override
    protected SharePointAttribute nextBatch()
    {
        return null;
    }

    @Override
    protected AbstractFileIterator wrapDelegate(RowCursor iterator)
    {
        return copyWith(iterator);
    }

    /**
     * The copy shares table, source and ownership flag and takes the current currentPath; its
     * folder cache starts empty.
     */
    protected AllItemsListIterator copyWith(RowCursor iterator)
    {
        return new AllItemsListIterator(rootPath2, path, relativePath, getManager(), itemClass, includeFiles, recursive,
            table, iterator, loaded, (ListElement)source, ownsSource, currentPath);
    }
            
    public String getCurrentPath()
    {
        return currentPath;
    }

    /**
     * Writes three rows per item: the item element, a meta-folder wrapper of the folder container,
     * and the container itself. Any failure is reported to the logger and swallowed, and rows
     * inserted before the failure stay in the table.
     */
    private void emit(SharePointListItem item)
    {
        try
        {
            ListItemElement element = toElement((ListElement)source, item, folderCache);
            SharePointAttribute folder = new SharePointAttribute(element);
            table.insert(folder);
            // emit the metadata as a folder
            FolderListItem container = ListFolderIterator.wrapFolder(element, item);
            table.insert(SharePointManager.wrapAsMetaFolder(new SharePointAttribute(container)));
            table.insert(new SharePointAttribute(container));
        }
        catch (Throwable ex)
        {
            cloudManager.getLogger().reportError(ex);
        }
    }

    /**
     * Fetches the list once with a zero-valued query and wraps the response in PageOptions, which
     * toElement later reads back as the source's owner. Service failures pass through as
     * SharePointException.
     */
    public static ListElement createSource(SharePointManager manager, String url, String id, String path, String relativePath)
    throws SharePointException
    {
        BatchResponse resp = manager.getService().getSharePointService().getList(url, id,
        WebQueryFactory.create(0), new ServiceOption(manager.getMonitor(),
        PageOptions.defaultToken));
        return new ListElement(new PageOptions(resp), url, path, relativePath, manager);
    }

    /**
     * SneakyThrows lets the checked Exception thrown for a missing GUID escape without a throws
     * clause. Returns null when the item is neither a PageLoader nor a SharePointListItem.
     */
    @SneakyThrows
    public static ListItemElement toElement(ListElement source, Object item, Map folderCache)
    {
        ListDependencyController controller = source.getDependencyController();
        PageLoader list = null;
        if (item instanceof PageLoader)
        {
            list = (PageLoader)item;
        }
        else if (item instanceof SharePointListItem)
        {
            list = new PageLoader((SharePointListItem)item, controller.isHidden());
        }
        if (list == null)
            return null;

        // The source's owner must be PageOptions. Its description is the ancestor path that each
        // item's parent folder is compared against.
        PageOptions option = (PageOptions)source.getOwner();
        String ancestorPath = option.getDescription();
        
        String basePath = source.getBasePath();
        String relativePath = source.getRelativePath();
        // Items whose parent folder equals the ancestor path keep the source's paths unchanged.
        // Deeper items get one segment appended per intermediate folder.
        if (!ancestorPath.equals(UrlUtil.parentPath(list.getFileRef())))
        {
            // resolve all the parent path
            StringBuilder sb1 = new StringBuilder();
            String path = UrlUtil.resolveUrl(source.getSiteUrl(), ancestorPath);
            String relative = UrlUtil.resolveUrl(source.getSiteUrl(), list.getFileRef());
            // The resolved file ref must start with the resolved ancestor path, since that prefix
            // is cut by length. Example: ancestor "/s/L" and file ref "/s/L/f1/f2/doc" give
            // "f1/f2/doc", so folders is [f1, f2, doc].
            relative = StringUtil.trimLeading(relative.substring(path.length()), "/");
            String[] folders = StringUtil.split(relative, "/");
            StringBuilder sb = new StringBuilder();
            String sFileRef = ancestorPath;
            // The last segment is the item itself, so only folders are walked. In the example, f1
            // and f2 are visited, adding "/f1/f2" to relativePath and one formatted folder name
            // per segment to basePath.
            for (int i = 0; i < folders.length-1; i ++) 
            {
                String caml = null;
                // With numbered options the segment name itself is used, and no cache lookup or
                // fetch happens.
                if(option.isNumbered()) {
                    caml = folders[i];
                }
                else {
                    // sFileRef accumulates, for example "/s/L/f1" and then "/s/L/f1/f2", so each
                    // cache key is the full path of that folder.
                    sFileRef = sFileRef + "/" + folders[i];
                    // the folder is also stored in cache
                    caml = folderCache != null ? (String)folderCache.get(sFileRef) : null;
                    if(caml == null || "".equals(caml)) {
                        // retrieve the metadata of the folder
                        SharePointListItem folder = ListItemFetcher.fetchItem(source.getClient().getSharePointService(), source.getSiteUrl(), sFileRef, 
                            option, 0, new ServiceOption(source.getMonitor(),
                        PageLoader.getPath), true);
                        if(folder != null) {
                            caml = folder.getGuidOrNil();
                            if(folderCache != null) folderCache.put(sFileRef, caml);
                        }
                    }
                    if(caml == null || "".equals(caml)) {
                        throw new Exception("Cannot get the Guid, sFileRef: " + sFileRef);
                    }
                }
                String guid = ListItemElement.encodeName(caml);
                sb.append("/" + ListItemElement.formatName(guid, FolderType.LIST_FOLDER_ITEM));
                sb1.append("/").append(folders[i]);
            }   
            basePath += sb.toString();
            relativePath += sb1.toString();
        }
        // Visible items are the ones ListItemElement marks as folder items. Caching their
        // description under their file ref lets items inside them reuse the entry without a fetch.
        if(list.isVisible() && folderCache != null)
            folderCache.put(list.getFileRef(), list.getDescription());
        return new ListItemElement(list, source.getSiteUrl(), basePath, relativePath,
        source.getManager(), source.getDependencyController());
    }
}
