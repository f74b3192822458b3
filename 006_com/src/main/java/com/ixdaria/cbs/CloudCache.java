package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CacheExpt;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Per-folder cache of FileAttribute children backed by FolderNode stores held in an LRU cache; all
 * structural changes are serialized on the service object, which also serves as the monitor
 * purge() waits on.
 */
public abstract class CloudCache implements IConstant
{
    private AbstractLruCache lruCache;

    private CloudOperations service;

    private File cacheFolder;

    private Class folderNodeClass;

    /**
     * Paths of folders with an open iterator; their FolderNodes are never closed on eviction and
     * purge() waits until this map is empty.
     */
    private Map<String, CacheFolderIterator> cursorMap;
    // True if path must exist in FolderNode before a value of this path can be put into cache
    private boolean requireParent;

    protected abstract CacheFolderIterator createIterator(CloudOperations aService, String aPath, boolean aRecursive, boolean aMostImportant);

    public CloudCache(CloudOperations aService, Class aFolderNodeClass, File aCacheFolder)
    {
        this(aService, aFolderNodeClass, aCacheFolder, true);
    }

    public CloudCache(CloudOperations aService, Class aFolderNodeClass, File aCacheFolder, boolean aRequireParent)
    {
        this(aService, aFolderNodeClass, aCacheFolder, aRequireParent, 128);
    }

    // The LRU cache holds at least 16 folder nodes.
    public CloudCache(CloudOperations aService, Class aFolderNodeClass, File aCacheFolder, boolean aRequireParent, int aCapacity)
    {
        service = aService;
        cacheFolder = aCacheFolder;
        requireParent = aRequireParent;

        cursorMap = new HashMap<String, CacheFolderIterator>();

        folderNodeClass = aFolderNodeClass;

        // Capacity is raised to at least 16; e.g. a request for 4 yields 16 while the default is
        // 128.
        lruCache = new LruCache(Math.max(aCapacity, 16));
    }

    //-------------------------------------- Private Methods -------------------------------------------------//

    // Re-list the children of aFolderNode from the service.
    // aFolderNode cannot be null.
    private void updateFolderNode(FolderNode aFolderNode)
    {
        String sPath = aFolderNode.getPath();
        if (debugEnabled)
        {
            System.out.println("[CloudCache.updateFolderNode] sPath: ["+sPath+"] need to be listed again for update...");
        }

        // Existing children are cleared first so entries deleted on the service do not survive the
        // re-list.
        if (aFolderNode.getCount() > 0)
        {
            try
            {
                aFolderNode.clear();
            }
            catch (BdbException be)
            {
                String sMessage = "[CloudCache.updateFolderNode] Failed to clear up existing folderNode, sPath: "+sPath;
                if (debugEnabled)
                {
                    System.out.println(sMessage);
                }
                throw new CacheExpt(sMessage, be);
            }
        }

        FolderIterator iterator = service.listEntries(sPath, false, false, false);
        int iCount = 0;
        try
        {
            while (iterator.hasNext())
            {
                iCount++;
                // Flushes every 1024 children (mask 0x3FF), bounding unflushed data during large
                // listings; e.g. at counts 1024 and 2048.
                if ((iCount & 0x3FF) == 0)
                {
                    aFolderNode.flush();
                }

                FileAttribute fa = (FileAttribute)iterator.next();
                aFolderNode.addChild(fa);
            }

            if (debugEnabled)
            {
                System.out.println("[CloudCache.updateFolderNode] sPath: ["+sPath+"], "+aFolderNode.getCount()+" # of items are updated.");
            }

            // finish() comes before the last flush so the node's completed state is persisted with
            // the final batch.
            aFolderNode.finish();
            aFolderNode.flush();

            if (debugEnabled)
            {
                System.out.println("[CloudCache.updateFolderNode] sPath: ["+sPath+"] has been listed successfully.");
            }
        }
        catch (BdbException be)
        {
            String sMessage = "[CloudCache.updateFolderNode] failed in listing sPath: "+sPath	;
            if (debugEnabled)
            {
                be.printStackTrace();
            }
            throw new CacheExpt(sMessage, be);
        }
        finally
        {
            // The service iterator is closed even when adding a child fails.
            if (iterator != null) iterator.close();
        }
    }

    public FileAttribute get(String aPath)
    throws CacheExpt
    {
        String sParent	= FolderNode.getParentPath(aPath);
        String sName	= FolderNode.getBaseName(aPath);

        // Ensure the sParent for root node.
        //
        if ( (sParent==null || sParent.equals("")) &&  aPath.startsWith("/") )
        {
            sParent	= "/";
        }

        return ( get(sParent, sName) );
    }

    /**
     * Get the cached FileAttribute of the child aName in the folder aParent.
     *
     * @param aParent path of the parent folder.
     * @param aName name of the child.
     * @return null if the parent folder or the child is not found.
     */
    public FileAttribute get(String aParent, String aName)
    throws CacheExpt
    {
        if (debugEnabled)
        {
            System.out.println("[CloudCache.get] sParent: "+aParent+", sName: "+aName);
        }

        FolderNode folderNode = null;
        //
        // The cache is bypassed while service.isReady() returns true.
        if (service.isReady() == true)
        {
            return ( null );
        }

        // This may list the parent from the service and create its node, so a cache read can
        // trigger network I/O.
        folderNode = getFolderNode(aParent);
        if (folderNode == null)
        {
            return ( null );
        }

        try
        {
            return ( folderNode.getChild(aName) );
        }
        catch (BdbException ex)
        {
            String sMessage = "[CloudCache.get] Failed in FolderNode.getChild(), sName: " + aName;
            throw new CacheExpt(sMessage, ex);
        }
    }

    /**
     * Mark the cached folderNode of aPath in use, if it exists.
     */
    public void invalidate(String aPath)
    {
        synchronized(service)
        {
            // The cache is bypassed while service.isReady() returns true.
            if (service.isReady() == true)
            {
                return;
            }

            // Read-only lookup; no folderNode is created here.
            FolderNode folderNode = getFolderNode(aPath, true);
            if (folderNode != null)
            {
                folderNode.setInUse(true);
            }
        }
    }

    /**
     * Returns an iterator that iterates over items in a folder.
     *
     * @param aPath Specify a path to list items.
     * @return FolderIterator
     */
    public FolderIterator<FileAttribute> list(String aPath, boolean aRecursive, boolean aMostImportant)
    {
        synchronized(service)
        {
            // The cache is bypassed while service.isReady() returns true.
            FolderNode folderNode = null;
            if (service.isReady() == true)
            {
                // Return an empty iterator instead of null.
                return ( new CacheFolderIterator(service, aPath, aRecursive, aMostImportant)
                {
                    @Override
                public boolean hasNext()
                {
                    return ( false );
                }
                @Override
                public FileAttribute nextAttribute()
                {
                    return ( null );
                }
                @Override
                public FileAttribute next()
                {
                    return ( nextAttribute() );
                }
                });
            }
            //
            // Get an updated folderNode for the list operation below.
            folderNode = getFolderNode(aPath);

            // A folder that could not be made current yields an empty listing rather than stale or
            // partial entries.
            if (folderNode==null || !folderNode.isUpToDate())
            {
                // Return an empty iterator instead of null.
                return ( new CacheFolderIterator(service, aPath, aRecursive, aMostImportant)
                {
                    @Override
                public boolean hasNext()
                {
                    return ( false );
                }
                @Override
                public FileAttribute nextAttribute()
                {
                    return ( null );
                }
                @Override
                public FileAttribute next()
                {
                    return ( nextAttribute() );
                }
                });
            }
            // Retrieve a list of FileAttributes and register the cursor in cursorMap.
            CacheFolderIterator cursor = createIterator(service, aPath, aRecursive, aMostImportant);
            // Registering the cursor pins this folder in the LRU cache until removeIterator() is
            // called; one cursor is kept per path, so a second list() of the same path replaces
            // the first entry.
            cursorMap.put(aPath, cursor);
            return ( cursor );
        }
    }

    /**
     * Create a folderNode and put it into lruCache.
     *
     * An entry evicted from lruCache is closed, unless it has an active CacheFolderIterator;
     * then it is put back into lruCache.
     *
     * @param aPath folder path of the new folderNode.
     * @return FolderNode
     */
    protected FolderNode newFolderNode(String aPath)
    throws CloudException
    {
        return ( newFolderNode(aPath, false) );
    }

    /**
     * Create a folderNode and put it into lruCache.
     *
     * An entry evicted from lruCache is closed, unless it has an active CacheFolderIterator;
     * then it is put back into lruCache.
     *
     * @param aPath folder path of the new folderNode.
     * @param aReadOnly selects the FolderNode constructor with the extra false flag.
     * @return FolderNode
     */
    protected FolderNode newFolderNode(String aPath, boolean aReadOnly)
    throws CloudException
    {
        synchronized(service)
        {
            FolderNode folderNode;
            try
            {
                if (aReadOnly)
                {
                    folderNode = new FolderNode(aPath, folderNodeClass, cacheFolder, false);
                }
                else
                {
                    folderNode = new FolderNode(aPath, folderNodeClass, cacheFolder);
                }
            }
            catch (BdbException ex)
            {
                throw new CacheExpt("[CloudCache.newFolderNode] Failed in creating instance of new FolderNode, sPath: " + aPath, ex);
            }

            // Save it in lruCache.
            LruCacheEntry lruCacheEntry = lruCache.put(aPath, folderNode);

            boolean bNeedRetry = false;
            int iLruSize = lruCache.getSize();
            int iRetryCount = 0;

            // Check every item might be removed in the lruCache.
            do
            {
                if (lruCacheEntry != null)
                {
                    FolderNode nodeToBeRemoved = (FolderNode) lruCacheEntry.getValue();
                    if (debugEnabled)
                    {
                        System.out.println("[CloudCache.newFolderNode] FolderNode of path: "+nodeToBeRemoved.getPath()+" will be discarded from cache.");
                    }
                    // A node under an open iterator cannot be closed; it is put back, which evicts
                    // another entry, and the loop repeats with that one.
                    if (cursorMap.containsKey(nodeToBeRemoved.getPath()))
                    {
                        if (debugEnabled)
                        {
                            System.out.println("[CloudCache.newFolderNode] FolderNode of path: "+nodeToBeRemoved.getPath()+"is found in mapCacheFolderIterator and will be saved back to the LRUCache.");
                        }
                        bNeedRetry = true;
                        lruCacheEntry = lruCache.put(nodeToBeRemoved.getPath(), nodeToBeRemoved);
                        iRetryCount++;
                    }
                    else
                    {
                        try
                        {
                            bNeedRetry = false;
                            nodeToBeRemoved.close();
                        }
                        catch (BdbException be)
                        {
                            if (debugEnabled)
                            {
                                System.out.println("[CloudCache.newFolderNode] Failed in closing removed folderNode, sPath: "+nodeToBeRemoved.getPath());
                                be.printStackTrace();
                            }
                        }
                    }

                    // Gives up after as many re-inserts as the cache holds, since then every entry
                    // is pinned by an iterator; the new node stays in the cache.
                    if (iRetryCount >= iLruSize)
                    {
                        String sMessage = "[CloudCache.newFolderNode] The retry of saving folderNode has reached the maximum limit. LRUCache size:"+
                                iLruSize + " All the folderNodes in LRUCache are still in mapCacheFolderIterators";
                        throw new CloudException(sMessage);
                    }
                }
            } while (bNeedRetry);

            return ( folderNode );
        }
    }

    /**
     * Get a folderNode on demand, creating and updating it if necessary.
     *
     * @param aPath folder path.
     * @return FolderNode
     */
    protected FolderNode getFolderNode(String aPath)
    {
        return ( getFolderNode(aPath, false) );
    }

    /**
     * Get a folderNode on demand. In read-only mode only the cached folderNode is returned.
     *
     * @param aPath folder path.
     * @return FolderNode
     */
    protected FolderNode getFolderNode(String aPath, boolean aReadOnly)
    {
        return ( getFolderNode(aPath, aReadOnly, requireParent, false) );
    }

    /**
     * Get a folderNode from lruCache, creating and updating it if necessary.
     *
     * @param aPath folder path. "" is root folder.
     * @param aCreateParents Please refer to variable requireParent.
     * @param aAcceptStale accept a folderNode for which isStale() returns true without updating it.
     * @return FolderNode
     */
    private FolderNode getFolderNode(String aPath, boolean aReadOnly, boolean aCreateParents, boolean aAcceptStale)
    {
        synchronized(service)
        {
            if (debugEnabled)
            {
                System.out.println("[CloudCache.getFolderNode] sPath: "+aPath);
            }

            FolderNode folderNode;
            FileAttribute fa;

            // The cache is bypassed while service.isReady() returns true.
            if (service.isReady() == true)
            {
                return ( null );
            }

            // Lookup order matters: an up-to-date or acceptably stale node is returned before
            // read-only handling, so read-only callers may still receive an outdated node or null.
            folderNode = (FolderNode) lruCache.get(aPath);
            // 3 Possible outcomes:
            // First: folderNode has been updated or the stale one is ok along with flag
            // aAcceptStale was true.
            if ( (folderNode != null) && (folderNode.isUpToDate()==true || (aAcceptStale==true && folderNode.isStale()==true)) )
            {
                if (debugEnabled)
                {
                    System.out.println("[CloudCache.getFolderNode] sPath: "+aPath+" already up to date.");
                }

                return ( folderNode );
            }

            // Second: Someone asks for readOnly mode; return whatever is cached.
            if (aReadOnly)
            {
                if (debugEnabled)
                {
                    System.out.println("[CloudCache.getFolderNode] sPath: "+aPath+" read-only mode is on. Just return");
                }
                return ( folderNode );
            }

            // Third: Someone asks for an updated FolderNode or the stale one is unacceptable
            FolderNode parentNode;
            // No parent check required: create the folderNode if missing.
            if (aCreateParents == false || aPath.equals("") || aPath.equals("/"))
            {
                if (folderNode == null)
                {
                    folderNode = newFolderNode(aPath);
                }
            }
            else
            {
                String sParent	= FolderNode.getParentPath(aPath);
                String sName	= FolderNode.getBaseName(aPath);

                // Ensure the sParent for root node.
                //
                if ( (sParent==null || sParent.equals("")) &&  aPath.startsWith("/") )
                {
                    sParent	= "/";
                }
                //
                parentNode = getFolderNode(sParent, aReadOnly, true, true);
                //
                if (parentNode == null)
                {
                    return null;
                }

                // Ensure the item in parent node is updated.
                if ( (!parentNode.isUpToDate()) && (aAcceptStale==false || !parentNode.isStale()) )
                {
                    if (debugEnabled)
                    {
                        System.out.println("[CloudCache.getFolderNode] sPath: "+aPath+" parent path: "+parentNode.getPath()+" need to be update!");
                    }

                    updateFolderNode(parentNode);
                }

                try
                {
                    fa = parentNode.getChild(sName);
                }
                catch (BdbException ex)
                {
                    String sMessage = "[CloudCache.getFolderNode] Failed in FolderNode.getChild(), sName: " + sName;
                    throw new CacheExpt(sMessage, ex);
                }

                // Item does not exist, just delete it if current folderNode is still present in lruCache.
                if (fa == null)
                {
                    if (folderNode != null)
                    {
                        if (debugEnabled)
                        {
                            System.out.println("[CloudCache.getFolderNode] FolderNode is not found in its parent node, remove it: "+aPath);
                        }

                        remove(aPath);
                    }
                    return ( null );
                }
                // The item must be a directory.
                else
                {
                    // A path naming a file gets no FolderNode.
                    if (fa.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
                    {
                        if (debugEnabled)
                        {
                            System.out.println("[CloudCache.getFolderNode] FileAttribute of parent path is not a directory: "+aPath);
                        }

                        return ( null );
                    }

                    // Fine. Now create any new FolderNode object.
                    if (folderNode == null)
                    {
                        folderNode = newFolderNode(aPath);
                    }
                }
            }

            // Must make the folderNode up to date unless a stale one is acceptable.
            if (folderNode.isUpToDate() != true)
            {
                if (aAcceptStale != true)
                {
                    updateFolderNode(folderNode);
                }
                else
                {
                    // Update only if it isn't stale.
                    if (folderNode.isStale() == false)
                    {
                        updateFolderNode(folderNode);
                    }
                }
            }

            return ( folderNode );
        }
    }

    //-------------------------------------- Public Methods ---------------------------------------------//

    /**
     * Save aFileAttribute into the folderNode of the parent of aPath.
     *
     * @param aPath
     * @param aFileAttribute
     */
    public void save(String aPath, FileAttribute aFileAttribute)
    {
        save(aPath, aFileAttribute, false);
    }

    /*
     * Save aFileAttribute into the folderNode of the parent of aPath.
     * If aForce is true, a new folderNode is also created for aPath.
     */
    public void save(String aPath, FileAttribute aFileAttribute, boolean aForce)
    {
        String sParent	= FolderNode.getParentPath(aPath);
        String sName	= FolderNode.getBaseName(aPath);

        // Ensure the sParent for root node.
        //
        if ( (sParent==null || sParent.equals("")) &&  aPath.startsWith("/") )
        {
            sParent	= "/";
        }

        // The attribute's name must equal the last path segment, or it would be stored under the
        // wrong child key.
        if (!aFileAttribute.getName().equals(sName))
        {
            throw new RuntimeException("[CloudCache.save] File name mismatched, FileAttribute :"
                    +aFileAttribute.getName() +", sPath: "+aPath);
        }

        try
        {
            FolderNode parentNode;

            // The cache is bypassed while service.isReady() returns true.
            if (service.isReady() == true)
            {
                return;
            }

            parentNode = getFolderNode(sParent);
            if (parentNode == null)
            {
                // With requireParent, saving under an unknown parent fails instead of creating an
                // unverified parent node.
                if (requireParent == true)
                {
                    throw new CacheExpt("[CloudCache.save] Failed to locate parent FolderNode, parent path: " + sParent);
                }
                else
                {
                    parentNode = newFolderNode(sParent);
                }
            }

            if (debugEnabled)
            {
                System.out.println("[CloudCache.save] sPath: "+aPath+", fAtt: "+aFileAttribute);
            }

            parentNode.addChild(aFileAttribute);
            if (aForce==true)
            {
                // With aForce, an empty node for aPath is also created through the read-only
                // constructor and added to the LRU cache.
                newFolderNode(aPath, true);
            }
        }
        catch (BdbException be)
        {
            String sMessage = "[CloudCache.save] failed in saving FileAttribute of sPath: "+aPath;
            if (debugEnabled)
            {
                be.printStackTrace();
            }
            throw new CacheExpt(sMessage, be);
        }
    }

    /**
     * Remove aPath from the cache.
     * @param aPath
     * @return boolean
     */
    public boolean remove(String aPath)
    throws CacheExpt
    {
        // The parent stays in use unless the removal succeeds.
        boolean lockParent = false;
        synchronized(service)
        {
            if (traceEnabled)
            {
                System.out.println("[CloudCache.remove] Path: "+aPath);
            }

            // The cache is bypassed while service.isReady() returns true.
            if (service.isReady() == true)
            {
                return ( false );
            }

            String sParent = FolderNode.getParentPath(aPath);
            String sName = FolderNode.getBaseName(aPath);

            // Ensure the sParent for root node.
            //
            if ( (sParent==null || sParent.equals("")) &&  aPath.startsWith("/") )
            {
                sParent	= "/";
            }

            // This lookup may itself list the parent from the service.
            FileAttribute fa = get(aPath);
            // Target path not exists, even in the cache. No need to delete.
            if (fa == null)
            {
                if (debugEnabled)
                {
                    System.out.println("[CloudCache.remove] Target path not exist, return false. sPath: "+aPath);
                }
                return ( false );
            }

            FolderNode parentNode = (FolderNode) lruCache.get(sParent);
            if (parentNode == null)
            {
                return ( false );
            }

            // The parent is marked in use during removal; it is released only when a child was
            // actually removed, otherwise it stays in use.
            parentNode.setInUse(true);

            try
            {
                if (fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
                {
                    FolderNode folderNode = (FolderNode) lruCache.get(aPath);
                    if (folderNode != null)
                    {
                        // A directory's cached subtree is closed before its entry is removed from
                        // the parent.
                        removeFolderNode(folderNode);
                    }
                    else
                    {
                        if (debugEnabled)
                        {
                            System.out.println("[CloudCache.remove] FolderNode of path "+aPath+" is not found. No need to delete from cache.");
                        }
                    }
                }

                CacheFolderIterator cursor;
                // While the parent is being iterated, only the element the cursor last returned
                // may be removed, and it must be removed through the cursor.
                if ((cursor = cursorMap.get(sParent)) != null)
                {
                    FileAttribute cursorFileAtt = cursor.getLastAttribute();
                    if (cursorFileAtt != null && sName.equals(cursorFileAtt.getName()))
                    {
                        // Remove the current element through the cursor.
                        cursor.remove();
                        lockParent = true;
                    }
                    else
                    {
                        if (debugEnabled)
                        {
                            System.out.println("[CloudCache.remove] Failed to remove element other than the cursor during iterating, current: "+(cursorFileAtt == null ? null : cursorFileAtt.getName()) + ", try to delete: " + sName);
                        }
                        // Any other child cannot be removed mid-iteration, so false is returned
                        // and nothing changes.
                        return ( false );
                    }
                }
                else
                {
                    // Remove from the parent entry.
                    boolean bRemoved = parentNode.removeChild(fa);
                    lockParent = true;
                    return ( bRemoved );
                }
            }
            catch (BdbException be)
            {
                String sMessage = "[CloudCache.remove] failed in remove path: "+aPath;
                if (debugEnabled)
                {
                    be.printStackTrace();
                }
                throw new CacheExpt(sMessage, be);
            }
            finally
            {
                if (lockParent == true)
                {
                	parentNode.setInUse(false);
                }
            }
            // Removed through the cursor.
            return ( true );
        }
    }

    /**
     * If folderNode is null, return false. Else, remove its cached sub folderNodes, then
     * remove folderNode from lruCache and close it.
     *
     * @param folderNode
     * @return boolean
     */
    private boolean removeFolderNode(FolderNode folderNode)
    {
        // The null check is repeated because recursive calls pass lruCache.get() results, which
        // may be null.
        String sFolderNodePath = (folderNode == null) ? null : folderNode.getPath();
        if (folderNode == null)
        {
            if (debugEnabled)
            {
                System.out.println("[CloudCache.remove] FolderNode of path "+sFolderNodePath+" is not found. No need to delete from cache.");
            }
            return false;
        }

        if (folderNode.isLeafNode() == false)
        {
            Iterator it = folderNode.iterator();
            while (it.hasNext())
            {
                FileAttribute fa = (FileAttribute) it.next();
                // A file has no subFolderNode. It will be deleted without operating with lruCache.
                if (fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
                {
                    // Child paths are built by joining with "/"; e.g. "/a" and "b" give "/a/b".
                    String subFolderNodePath = sFolderNodePath + "/" + fa.getName();
                    folderNode.setInUse(true);
                    FolderNode subFolderNode = (FolderNode) lruCache.get(subFolderNodePath);
                    removeFolderNode(subFolderNode);
                    if (debugEnabled)
                    {
                        System.out.println("[CloudCache.remove] Remove child path " + subFolderNodePath + " success.");
                    }
                }
                else
                {
                    if (debugEnabled)
                    {
                        System.out.println("[CloudCache.remove] " + fa + " is not a folder. To be cleared later.");
                    }
                }
            }
        }
        // Remove itself
        FolderNode removeNode = (FolderNode) lruCache.remove(sFolderNodePath);
        if (removeNode != null)
        {
            try
            {
                removeNode.close();
            }
            catch (BdbException be)
            {
                if (debugEnabled)
                {
                    System.out.println("[CloudCache.remove] Failed in closing removed folderNode, sPath: "+removeNode.getPath());
                    be.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Purge the cache: wait for all iterators to be closed, then close and clear all folder node entries.
     */
    public void purge()
    {
        // Holding the service monitor blocks new list() calls while waiting; wait() releases it so
        // iterators can close.
        synchronized(service)
        {
            // Wait for all CacheFolderIterator entries to be closed.
            while (cursorMap.size() > 0)
            {
                if (debugEnabled)
                {
                    System.out.println("[CloudCache.purge] Wait for all CacheFolderIterator to be closed ("+cursorMap.size()+") ...");
                }

                try
                {
                    // Don't wait too long. it keeps loop.
                    service.wait(1000);
                }
                catch (InterruptedException ex)
                {
                    if (debugEnabled)
                    {
                        ex.printStackTrace();
                    }
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            Iterator iterator = lruCache.entries().iterator();
            while (iterator.hasNext())
            {
                LruCacheEntry lruCacheEntry = (LruCacheEntry) iterator.next();
                FolderNode folderNode = (FolderNode) lruCacheEntry.getValue();
                try
                {
                    folderNode.close();
                }
                catch (BdbException be)
                {
                    if (debugEnabled)
                    {
                        System.out.println("[CloudCache.purge] Failed in closing removed folderNode, sPath: "+folderNode.getPath());
                        be.printStackTrace();
                    }
                }
            }
            // Entries are closed before clear(), since clear() alone does not close the FolderNode
            // stores.
            lruCache.clear();
        }
    }

    /**
     * Remove an iterator from cursorMap
     *
     * @param aPath
     */
    protected void removeIterator(String aPath)
    {
        // Synchronized on service, like the other cursorMap accesses.
        synchronized(service)
        {
            cursorMap.remove(aPath);
        }
    }
}
