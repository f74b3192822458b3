/*
 * Caches folder listings of a cloud store as FolderNodeCache wrappers around FileAttributeIterator
 * nodes, keyed by normalized path; the subclass's createNode builds these nodes. get, getChild,
 * list and save all go through getFolderNode. It reuses a cached node when the node's compression,
 * encryption and cancellation state fit the request, and otherwise flushes the node and builds a
 * new one, first resolving each parent folder recursively when parent resolution is on. Nodes
 * built here are read-locked before they are cached, and every caller of getFolderNode releases
 * the returned node with unlock in a finally block; invalidate, purge and removeFromCache flush
 * nodes, which needs the node's write lock. SQLException from the node layer surfaces as
 * CacheException.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public abstract class CloudCache implements CloudConstants
{
	/**
	 * Shared iterator that list returns when the requested folder cannot be resolved, so callers
	 * get an empty listing instead of null.
	 */
	public final FileAttributeIterator emptyResult = new EmptyFolder();
	/**
	 * Folder nodes keyed by the normalized path string; getFolderNode and cacheNode fill it,
	 * remove and invalidate read it, and purgeFolders empties it.
	 */
	private final LruCache folderCache;
	private final AbstractCachedCloudManager cacheOperations;
	/**
	 * When true, getFolderNode walks up through each parent and checks that the child exists and
	 * is a directory before building a node; when false the node is built straight from the path.
	 */
	private final boolean isResolveParents;
	private final Class nodeType;

	public CloudCache(AbstractCachedCloudManager pCacheOps, Class pNodeType)
	{
		this(pCacheOps, pNodeType, true);
	}

	public CloudCache(AbstractCachedCloudManager pCacheOps, Class pNodeType, boolean bResolveParent)
	{
		this(pCacheOps, pNodeType, bResolveParent, 256);
	}

	public CloudCache(AbstractCachedCloudManager pCacheOps, Class pNodeType, int iCacheSize)
	{
		this(pCacheOps, pNodeType, true, iCacheSize);
	}

	public CloudCache(AbstractCachedCloudManager pCacheOperations, Class pNodeType, boolean bResolveParents, int iCacheSize)
	{
		cacheOperations = pCacheOperations;
		nodeType = pNodeType;
		isResolveParents = bResolveParents;
		folderCache = new LruCache(iCacheSize);
	}

	/**
	 * Returns the text before the last slash, or "" when there is no slash or the path is null;
	 * "/a/b" gives "/a", while "/a" gives "", which get and getFolderNode turn back into "/".
	 */
	public static String parentPath(String sPath)
	{
		int iLastPos = sPath == null ? -1 : sPath.lastIndexOf("/");

		if(iLastPos < 0)
		{
			return "";
		}

		return sPath.substring(0, iLastPos);
	}

	/**
	 * Returns the text after the last slash, the whole path when there is no slash, or "" for
	 * null; "/a/b" gives "b", "a" gives "a" and "/" gives "".
	 */
	public static String baseName(String sPath)
	{
		int iLastPos = sPath == null ? -1 : sPath.lastIndexOf("/");

		if(iLastPos < 0)
		{
			return sPath == null ? "" : sPath;
		}

		return sPath.substring(iLastPos + 1, sPath.length());
	}

	/**
	 * Subclass hook that builds the uncached node for a normalized path; refreshChild passes the
	 * wrapper value as the first argument and forwards the flags, list mode, node name and filter
	 * unchanged.
	 */
	protected abstract FileAttributeIterator createNode(String sParentName, String sPath, boolean bIsGZip, boolean bIsEncrypt, boolean bIsForList, String sNodeName, FileListOption pFilter);

	public FileAttribute get(String sPath) throws BackupException2
	{
		return get(sPath, false, false);
	}

	/**
	 * Splits the path and looks the name up in its parent folder: "/x" becomes parent "/" and name
	 * "x", and "" becomes parent "" and name "", which getChild answers with the root folder.
	 */
	public FileAttribute get(String sPath, boolean bIsGZip, boolean bIsEncrypt) throws BackupException2
	{
		String sParent = parentPath(sPath);
		String sName = baseName(sPath);

		// A rooted one-level path such as "/x" gets an empty parent from parentPath, so the parent
		// is set to "/"; "/" itself is excluded and keeps parent "" with name "".
		if((sParent == null || sParent.equals("")) && !"/".equals(sPath) && sPath.startsWith("/"))
		{
			sParent = "/";
		}

		return getChild(sParent, sName, bIsGZip, bIsEncrypt);
	}

	public FileAttribute getChild(String sParent, String sName) throws BackupException2
	{
		return getChild(sParent, sName, false, false);
	}

	public FileAttribute getChild(String sParent, String sName, boolean bIsGZip, boolean bIsEncrypt) throws BackupException2
	{
		if(debug)
		{
			System.out.println("[CloudCache.get]" +
				" sParent: " + sParent +
				", sName: " + sName +
				", cacheOperations.isShutdown(): " + cacheOperations.isShutdown()
				);
		}

		try
		{
			// A null result means the parent or one of its ancestors does not exist, so the lookup
			// answers null.
			FolderNodeCache fnParent = getFolderNode(sParent, bIsGZip, bIsEncrypt, "");

			if(fnParent == null)
			{
				return null;
			}

			try
			{
				// The empty parent with an empty name is the backup root, which appears in no
				// listing, so a DIRECTORY attribute of size 0 is built by reflection from the node
				// class's (String, FileType2, long) constructor.
				if("".equals(sParent) && "".equals(sName)) // backup root folder
				{
					// <CLOUD_PATH_ROOT>
					try
					{
						return (FileAttribute)fnParent.node.getNodeClass()
								.getConstructor(String.class, FileType2.class, long.class)
								.newInstance(sName, FileType2.DIRECTORY, 0);
					}
					catch(Throwable t)
					{
						throw new BackupException2("[CloudCache.get] Failed to create ROOT folder node. Error=" + DebugMessages.getStackMessages(t, true));
					}
				}
				else
				{
					return fnParent.getChild(sName);
				}
			}
			finally
			{
				// Released on every exit, including a throwing lookup, so a later flush of this
				// folder can take the write lock.
				fnParent.unlock();
			}
		}
		catch(SQLException e)
		{
			String sMessage = "[CloudCache.get] Failed in FolderNode.getChild(), sName: " + sName +
				", Error=" + DebugMessages.getStackMessages(e, true);

			throw new CacheException(sMessage, e);
		}
	}


	/**
	 * Returns the iterator for sNodeName inside the folder at sPath, or emptyResult when the
	 * folder cannot be resolved; with the for-list flag, a cancelled cached node is still reused.
	 */
	public FileAttributeIterator list(String sPath, boolean bIsGZip, boolean bIsEncrypt, boolean bIsForList, String sNodeName, FileListOption pFilter)
	{
		try
		{
			if(debug)
			{
				System.out.println("[CloudCache.list] sPath=" + sPath + " bGZip=" + bIsGZip + " bEncrypt=" + bIsEncrypt);
			}

			try
			{
				FolderNodeCache fnParent = getFolderNode(sPath, bIsGZip, bIsEncrypt, bIsForList, sNodeName, pFilter);

				if(fnParent == null)
				{
					return emptyResult;
				}

				try
				{
					return fnParent.getFolder(sNodeName);
				}
				finally
				{
					fnParent.unlock();
				}
			}
			catch(SQLException e)
			{
				String sMessage = "[CloudCache.list] sPath " + sPath + ", Error=" + DebugMessages.getStackMessages(e, true);

				throw new CacheException(sMessage, e);
			}
		}
		catch(Throwable t)
		{
			// The CacheException built above, like any other throwable, leaves unchanged even
			// though list declares no checked exception.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Flushes the cached node of one folder after normalizing the path; a path with no cached node
	 * is a no-op.
	 */
	public void invalidate(String sDirPath) throws CacheException
	{
		if(debug)
		{
			System.out.println("[CloudCache.invalidate] sDirPath=" + sDirPath);
		}

		String sNormedPath = cacheOperations.getPathNormalizer().normalize(sDirPath);
		FolderNodeCache cacheNode = (FolderNodeCache)folderCache.peek(sNormedPath);

		if(cacheNode == null)
		{
			return;
		}

		try
		{
			// flush() declares no SQLException; this keeps the handler below valid
			if(false)
			{
				throw (SQLException)null;
			}

			cacheNode.flush();
		}
		catch(SQLException e)
		{
			String sMessage = "[CloudCache.invalidate] Failed to invalidate the cache, sDirPath: " + sNormedPath +
				", Error=" + DebugMessages.getStackMessages(e, true);

			throw new CacheException(sMessage, e);
		}
	}

	/**
	 * Removes the child named sName from the cached listing of sParent and returns what
	 * removeChild reports; it returns false when the parent is not cached or has no such child,
	 * and it never builds an uncached parent.
	 */
	public boolean remove(String sParent, String sName) throws CacheException
	{
		if(debug)
		{
			System.out.println("[CloudCache.remove] sParent=" + sParent + " sName=" + sName);
		}

		String sNormedPath = cacheOperations.getPathNormalizer().normalize(sParent);
		FolderNodeCache cacheNode = (FolderNodeCache)folderCache.get(sNormedPath);

		if(cacheNode == null)
		{
			return false;
		}

		FileAttribute fChild;
		boolean bOK;

		try
		{
			fChild = cacheNode.getChild(sName);

			if(fChild == null)
			{
				return false;
			}

			bOK = cacheNode.removeChild(fChild);
		}
		catch(SQLException e)
		{
			String sMessage = "[CloudCache.remove] Failed to delete fChild='" + sNormedPath +
				"' sName='" + sName + "' from cache" +
				", Error=" + DebugMessages.getStackMessages(e, true);

			throw new CacheException(sMessage, e);
		}
		finally
		{
			// Runs on every exit, including the early false return when the child is missing.
			cacheNode.unlock();
		}

		// A removed directory may have a cached node of its own, which removeFromCache flushes as
		// well.
		removeFromCache(cacheNode, fChild);

		return bOK;
	}

	public boolean remove(String sParent, FileAttribute fChild) throws CacheException
	{
		if(debug)
		{
			System.out.println("[CloudCache.remove] sParent=" + sParent + " fChild=" + fChild.toString());
		}

		String sNormedPath = cacheOperations.getPathNormalizer().normalize(sParent);
		FolderNodeCache cacheNode = (FolderNodeCache)folderCache.get(sNormedPath);

		if(cacheNode == null)
		{
			return false;
		}

		boolean bOK;

		try
		{
			bOK = cacheNode.removeChild(fChild);
		}
		catch(SQLException e)
		{
			String sMessage = "[CloudCache.remove] Failed to delete fChild='" + sNormedPath +
				"' fChild='" + fChild + "' from cache" +
				", Error=" + DebugMessages.getStackMessages(e, true);

			throw new CacheException(sMessage, e);
		}
		finally
		{
			cacheNode.unlock();
		}

		removeFromCache(cacheNode, fChild);

		return bOK;
	}

	/**
	 * Only directories need work: the child's path is joined to the parent node's path to form the
	 * child folder's key, and that cached node, if present, is flushed.
	 */
	private void removeFromCache(FolderNodeCache fnParent, FileAttribute fChild) throws CacheException
	{
		if(debug)
		{
			System.out.println("[CloudCache.remove] fnParent=" + fnParent + " fChild=" + fChild.toString());
		}

		String sParent = fnParent.getPath();

		try
		{
			// flush() declares no SQLException; this keeps the handler below valid
			if(false)
			{
				throw (SQLException)null;
			}

			if(fChild.getType() == FileType2.DIRECTORY)
			{
				String sName = fChild.getPath();
				String sPath = cacheOperations.getPathNormalizer().join(sParent, sName);
				FolderNodeCache cacheNode = (FolderNodeCache)folderCache.peek(sPath);

				if(cacheNode != null)
				{
					cacheNode.flush();
				}
			}
		}
		catch(SQLException e)
		{
			String sMessage = "[CloudCache.remove] Failed to remove file attribute '" + fChild.toString() +
				"' from path, " + sParent +
				", Error=" + DebugMessages.getStackMessages(e, true);

			throw new CacheException(sMessage, e);
		}
	}

	public boolean save(String sParent, FileAttribute fChild)
	{
		return save(sParent, fChild, false);
	}

	/**
	 * Writes one attribute into the cached listing of sParent and returns true. It returns false
	 * when the type is UNKNOWN, when the parent can neither be resolved nor opened, or when the
	 * parent node is invalid.
	 */
	public boolean save(String sParent, FileAttribute fChild, boolean bSaveAsNewFolder)
	{
		try
		{
			if(debug)
			{
				System.out.println("[CloudCache.save] sParent=" + sParent + " fa=" + fChild.toString() + " bSaveAsNewFolder=" + bSaveAsNewFolder);
			}

			FileType2 afType = fChild.getType();

			if(afType == FileType2.UNKNOWN)
			{
				return false;
			}

			// A NamePair2 attribute keeps its first value as sNewName, which is compared below
			// with an existing NamePair2 entry of the same name; other attributes use
			// FileAttributeIterator.DEFAULT_VALUE.
			String sNewName = FileAttributeIterator.DEFAULT_VALUE;

			if(fChild instanceof NamePair2)
			{
				NamePair2 np = (NamePair2)fChild;

				np.getSecond();
				sNewName = np.getFirst();
			}

			FileAttribute faExisting = null;

			try
			{
				// A cached parent is reused with its own compression and encryption flags, so it
				// is not flushed and rebuilt with different settings.
				FolderNodeCache fnCached = (FolderNodeCache)folderCache.peek(cacheOperations.getPathNormalizer().normalize(sParent));
				// With no cached node both flags are false, so getFolderNode looks for, or builds,
				// a plain node.
				boolean bCachedGZip = fnCached != null && fnCached.node.isCompressed();
				boolean bCachedEncrypt = fnCached != null && fnCached.node.isEncrypted();
				FolderNodeCache fnParent = getFolderNode(sParent, bCachedGZip, bCachedEncrypt, "");

				// In this class findExisting and openFolderNode both return null, so an
				// unresolvable parent makes save return false unless a subclass overrides them.
				if(fnParent == null)
				{
					faExisting = findExisting(fChild);
					fnParent = openFolderNode(sParent, faExisting != null && faExisting.isHidden(), faExisting != null && faExisting.isReadOnly(), "", faExisting);

					if(fnParent == null)
					{
						return false;
					}
				}

				try
				{
					if(!fnParent.isValid())
					{
						return false;
					}
					fnParent.updateChild(fChild);
					FileAttribute faSameName = fnParent.getChild(fChild.getPath());

					if(faSameName == null)
					{
						fnParent.addChild(fChild);
					}
					else
					{
						// The old entry is replaced when its type differs, or when it is a
						// NamePair2 whose first value differs from sNewName, because && binds
						// tighter than ||. For example, a FILE "a" meeting a new DIRECTORY "a" is
						// swapped, while two plain FILE entries named "a" go to compareChild.
						if(
							(faSameName.getType() != fChild.getType()) ||
							((faSameName instanceof NamePair2)) &&
							(!StringUtil.isEqual(((NamePair2)faSameName).getFirst(), sNewName))
						  )
						{
							fnParent.removeChild(faSameName);
							fnParent.addChild(fChild);
						}
						else
						{
							fnParent.compareChild(faSameName, fChild);
						}
					}

					return true;
				}
				finally
				{
					fnParent.unlock();
				}
			}
			catch(SQLException e)
			{
				String sMessage = "[CloudCache.save] Failed to save file attribute '" + fChild.toString() + "' in path = " +
					sParent + ". Reason = " + DebugMessages.getStackMessages(e, true);

				throw new CacheException(sMessage, e);
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	protected FileAttribute findExisting(FileAttribute fa)
	{
		return null;
	}

	/**
	 * Hook that save calls when getFolderNode cannot resolve the parent; this version returns
	 * null.
	 */
	protected FolderNodeCache openFolderNode(String sParent, boolean bIsGZip, boolean bIsEncrypt, String sNodeName, FileAttribute faExisting) throws CacheException, SQLException
	{
		return null;
	}

	/**
	 * Flushes and drops every cached folder node, then throws one CacheException that lists the
	 * paths whose flush failed; all entries are handled before that exception is thrown.
	 */
	public void purge() throws CacheException
	{
		if(debug)
		{
			System.out.println("[CloudCache.purge] Start");
		}

		ArrayList failedList = new ArrayList(16);

		purge(failedList);

		if(debug)
		{
			System.out.println("[CloudCache.purge] End");
		}

		if(failedList.isEmpty())
		{
			return;
		}

		String sStackMsgList = failedList.toString();
		String sMessage = "[CloudCache.purge] Failed to close cache for path, " + sStackMsgList;

		throw new CacheException(sMessage);
	}

	protected void purge(List<String> pFailedList)
	{
		purgeFolders(folderCache, pFailedList);
	}

	protected void purgeFolders(Cache pLruCache, List<String> pFailedList)
	{
		Iterator it = pLruCache.entries();

		while(it.hasNext())
		{
			MapEntry mapEntry = (MapEntry)it.next();

			if(debug)
			{
				String sKey = (String)mapEntry.getKey();
				System.out.println("[CloudCache.purge] Folder '" + sKey + "' removed from cache");
			}

			FolderNodeCache cacheNode = (FolderNodeCache)mapEntry.getValue();

			try
			{
				// flush() declares no SQLException; this keeps the handler below valid
				if(false)
				{
					throw (SQLException)null;
				}

				cacheNode.flush();
			}
			catch(SQLException e)
			{
				pFailedList.add(cacheNode.getPath());
			}

			// The entry is removed whether or not its flush succeeded, so a failed folder does not
			// stay cached.
			it.remove();
		}
	}

	protected FolderNodeCache getFolderNode(String sPath, boolean bIsGZip, boolean bIsEncrypt, String sNodeName) throws CacheException, SQLException
	{
		return getFolderNode(sPath, bIsGZip, bIsEncrypt, sNodeName, null);
	}

	private FolderNodeCache getFolderNode(String sPath, boolean bIsGZip, boolean bIsEncrypt, String sNodeName, FileListOption pFilter) throws CacheException, SQLException
	{
		return getFolderNode(sPath, bIsGZip, bIsEncrypt, false, sNodeName, pFilter);
	}

	/**
	 * Returns a cached or newly built node for the folder, or null when the folder or an ancestor
	 * is missing. With parent resolution on, "/a/b" recurses to "/a", then "/", then "", checking
	 * at each level that the named child exists and is a directory.
	 */
	private FolderNodeCache getFolderNode(String sPath, boolean bIsGZip, boolean bIsEncrypt, boolean bIsForList, String sNodeName, FileListOption pFilter) throws CacheException, SQLException
	{
		String sNormedPath = cacheOperations.getPathNormalizer().normalize(sPath);
		FolderNodeCache fnFolder = null;

		if(debug)
		{
			System.out.println("[CloudCache.getFolderNode] sPath: " + sNormedPath + ", cacheOperations.isShutdown(): " + cacheOperations.isShutdown());
		}

		FolderNodeCache cacheNode = (FolderNodeCache)folderCache.get(sNormedPath);

		if(cacheNode != null)
		{
			// A cached node is reused only when its compression and encryption match and it is not
			// a cancelled Cancellable2 node; list calls accept a cancelled node too.
			if((cacheNode.node.isCompressed() == bIsGZip) && (cacheNode.node.isEncrypted() == bIsEncrypt) && (bIsForList || !(cacheNode.node instanceof Cancellable2) || !((Cancellable2)cacheNode.node).isCancelled()))
			{
				if(debug)
				{
					System.out.println("[CloudCache.getFolderNode] Obtained " + sNormedPath + " from cache");
				}

				return cacheNode;
			}

			// Unlocked before invalidate, whose flush takes the write lock; a
			// ReentrantReadWriteLock does not let a thread holding the read lock acquire the write
			// lock.
			cacheNode.unlock();

			invalidate(sNormedPath);
			cacheNode = null;
		}

		String sNodeWrapper = FileAttributeIterator.DEFAULT_VALUE;

		if(isResolveParents && !sNormedPath.equals(""))
		{
			String sParent = parentPath(sNormedPath);
			String sName = baseName(sNormedPath);

			if((sParent == null || sParent.equals("")) && !"/".equals(sNormedPath) && sNormedPath.startsWith("/"))
			{
				sParent = "/";
			}

			fnFolder = getFolderNode(sParent, bIsGZip, bIsEncrypt, bIsForList, "", pFilter);

			if(fnFolder == null)
			{
				return null;
			}

			FileAttribute fa;

			try
			{
				fa = fnFolder.getChild(sName);
			}
			finally
			{
				// The parent is released right after the lookup; only its name is read later, for
				// refreshChild.
				fnFolder.unlock();
			}

			if(fa == null)
			{
				return null;
			}

			if(fa.getType() != FileType2.DIRECTORY)
			{
				String sMessage = "[CloudCache.getFolderNode] Cannot obtain a folder node for '" + sNormedPath +
					"' because the parent path '" + sParent + " is not a directory";

				throw new CacheException(sMessage);
			}

			// A NamePair2 entry's first value becomes the wrapper value handed to createNode.
			if(fa instanceof NamePair2)
			{
				sNodeWrapper = ((NamePair2)fa).getFirst();
			}
		}

		return refreshChild(fnFolder == null ? null : fnFolder.getName(), sNodeWrapper, sNormedPath, bIsGZip, bIsEncrypt, bIsForList, sNodeName, pFilter);
	}

	private FolderNodeCache refreshChild(String sParentName, String sNodeWrapper, String sPath, boolean bIsGZip, boolean bIsEncrypt, boolean bIsForList, String sNodeName, FileListOption pFilter) throws SQLException
	{
		String sNormedPath = cacheOperations.getPathNormalizer().normalize(sPath);

		if(debug)
		{
			System.out.println("[CloudCache.refreshChild] sPath: [" + sNormedPath + "] need to be listed again for update...");
		}

		// Only a null wrapper on the root path is replaced by the root name from cacheOperations;
		// any other value is used as given.
		if(sNodeWrapper == null)
		{
			if(sNormedPath.equals(""))
			{
				sNodeWrapper = cacheOperations.getRootName(); // <CLOUD_PATH_ROOT>
			}
		}

		FileAttributeIterator node = createNode(sNodeWrapper, sNormedPath, bIsGZip, bIsEncrypt, bIsForList, sNodeName, pFilter);

		return cacheNode(node, sParentName, sNodeWrapper, sNormedPath);
	}

	/**
	 * Wraps the node, read-locks it for the caller and stores it under the path. If a node was
	 * already cached for that path, the old one is flushed; should that fail, the new one is
	 * unlocked before the error propagates.
	 */
	private FolderNodeCache cacheNode(FileAttributeIterator node, String sParentName, String sNodeWrapper, String sNormedPath) throws SQLException
	{
		try
		{
			FolderNodeCache fncFolder = newFolderNode(node, sParentName, sNodeWrapper, sNormedPath);

			fncFolder.lock();

			MapEntry oldValue = folderCache.put(sNormedPath, fncFolder);

			if(oldValue != null)
			{
				FolderNodeCache fnOldEntry = (FolderNodeCache)oldValue.getValue();

				// two folders with the same path, so need to close the old one.

				try
				{
					// flush() declares no SQLException; this keeps the handler below valid
					if(false)
					{
						throw (SQLException)null;
					}

					fnOldEntry.flush();
				}
				catch(SQLException e)
				{
					fncFolder.unlock();

					throw e;
				}
			}

			return fncFolder;
		}
		finally
		{
			// The freshly created iterator is flushed on every exit, whether it was cached or
			// creation failed.
			node.flush();
		}
	}

	/**
	 * The parent name and wrapper value go to the FolderNodeCache constructor's path and name
	 * parameters in that order; the normalized path is not passed on.
	 */
	protected FolderNodeCache newFolderNode(FileAttributeIterator node, String sParentName, String sNodeWrapper, String sNormedPath)
	{
		return new FolderNodeCache(node, sParentName, sNodeWrapper);
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// Java erases the cast to T, so the original throwable leaves unchanged; the
		// RuntimeException return type lets callers write throw sneakyThrow(t).
		throw (T)t;
	}

}
