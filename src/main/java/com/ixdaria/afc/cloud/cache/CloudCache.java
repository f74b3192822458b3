/*
 * Keeps an in-memory, size-bounded map from validated folder paths to FolderNode listings, so file
 * attribute lookups, listings and edits can be answered without listing the cloud folder again. A
 * lookup goes through loadFolderNode. It reuses a cached node when the node's gzip, encrypt and
 * expiry state still fit. Otherwise it walks up the parents first when loadParentFolders is set,
 * lists the folder through the createIterator chain that subclasses override, and caches the new
 * node. Nodes handed out are read-locked and every caller unlocks them in a finally block, while
 * invalidating or purging closes a node's iterator under its write lock. The many short public
 * methods at the end are other names for the same few operations.
 */
package com.ixdaria.afc.cloud.cache;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.EmptyFileAttributeIterator;
import com.ixdaria.afc.cloud.ExpiringFileAttributeIterator;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileIdentifiable;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

public abstract class CloudCache<F extends FileAttribute, I extends FileAttributeIterator> implements IConstant
{

	/**
	 * One instance shared by every listFiles call whose folder cannot be loaded, returned instead
	 * of null.
	 */
	public final FileAttributeIterator<F, I> emptyIterator = new EmptyFileAttributeIterator<F, I>();

	/**
	 * Cached listings keyed by the path as returned by the path resolver's validatePath; each node
	 * holds its folder's iterator until it is invalidated, replaced or purged.
	 */
	private final BoundedCache<String, FolderNode<F, I>> folderNodes;

	private final AbstractCachedCloudManager<F, I> cacheOperations;

	/**
	 * When set, loading a folder first loads its parent and requires the folder to appear there as
	 * a directory, which also supplies the folder id used for listing it.
	 */
	private final boolean loadParentFolders;

	private final Class<F> attributeClass;

	/**
	 * Defaults to loading parent folders and a cache of 256 folder nodes.
	 */
	public CloudCache(AbstractCachedCloudManager<F, I> cacheOperations, Class<F> attributeClass)
	{
		this(cacheOperations, attributeClass, true);
	}

	public CloudCache(AbstractCachedCloudManager<F, I> cacheOperations, Class<F> attributeClass, boolean loadParentFolders)
	{
		this(cacheOperations, attributeClass, loadParentFolders, 256);
	}

	public CloudCache(AbstractCachedCloudManager<F, I> cacheOperations, Class<F> attributeClass, int size)
	{
		this(cacheOperations, attributeClass, true, size);
	}

	public CloudCache(AbstractCachedCloudManager<F, I> cacheOperations, Class<F> attributeClass, boolean loadParentFolders, int capacity)
	{
		this.cacheOperations = cacheOperations;
		this.attributeClass = attributeClass;
		this.loadParentFolders = loadParentFolders;
		folderNodes = new BoundedCache<String, FolderNode<F, I>>(capacity);
	}

	/**
	 * Everything before the last slash: "a/b/c" gives "a/b", "/a" gives "", and a null or
	 * slash-free path gives "".
	 */
	public static String getParentPath(String path)
	{
		int iLast = path == null ? -1 : path.lastIndexOf("/");
		if (iLast >= 0)
		{
			return path.substring(0, iLast);
		}
		else
		{
			return "";
		}
	}

	/**
	 * Everything after the last slash: "a/b/c" gives "c", "a/" gives "", a slash-free path is
	 * returned as is and null gives "".
	 */
	public static String getBaseName(String path)
	{
		int iLast = path == null ? -1 : path.lastIndexOf("/");
		if (iLast >= 0)
		{
			return path.substring(iLast + 1, path.length());
		}
		else
		{
			return path == null ? "" : path;
		}
	}

	/**
	 * A null or empty parent returns the base name alone, so joinPath("", "x") is "x" and
	 * joinPath("a", "x") is "a/x".
	 */
	public static String joinPath(String parentPath, String baseName)
	{
		return parentPath == null || parentPath.equals("") ? baseName : parentPath + "/" + baseName;
	}

	/**
	 * @param folderId cloud service's id of the folder to be listed
	 * @param path relative path of the cloud directory to be listed
	 * @param isGZip gzip option of the listing
	 * @param isEncrypt encrypt option of the listing
	 * @param forceUpdate force update option of the listing
	 * @param userFilter filter of the listing
	 * @param option listing option
	 * @return iterator over the listed directory
	 */
	protected FileAttributeIterator<F, I> createIterator(String folderId, String path, boolean isGZip, boolean isEncrypt, boolean forceUpdate, String userFilter, FileListOption option)
	{
		// The one place a listing is fetched; refreshFolderNode calls it only when no usable node
		// is cached.
		return loadIterator(folderId, path, isGZip, isEncrypt, forceUpdate, userFilter, option);
	}

	// The caches' names of createIterator: loadIterator (Rps); the 007 ones take the 007 SyncOptions in the
	// FileListOption's place (none is given): listChildren (Ftp), listFromCloud (Exchange), list (ExchangeOnline).
	// Each hands on to the next; a cache overrides its own.
	@SneakyThrows
	protected FileAttributeIterator<F, I> loadIterator(String folderId, String path, boolean isGZip, boolean isEncrypt, boolean forceUpdate, String userFilter, FileListOption option)
	{
		// @SneakyThrows lets the CloudException declared further down the chain escape without
		// being declared here; the FileListOption is not passed on. Unless a subclass overrides a
		// step, list ends the chain with UnsupportedOperationException.
		return listChildren(folderId, path, isGZip, isEncrypt, forceUpdate, userFilter, (SyncOptions)null);
	}

	protected FileAttributeIterator listChildren(String folderId, String path, boolean isGZip, boolean isEncrypt, boolean forceUpdate, String userFilter, SyncOptions options) throws CloudException
	{
		return listFromCloud(folderId, path, isGZip, isEncrypt, forceUpdate, userFilter, options);
	}

	protected FileAttributeIterator listFromCloud(String folderId, String path, boolean isGZip, boolean isEncrypt, boolean forceUpdate, String userFilter, SyncOptions options) throws CloudException
	{
		return list(folderId, path, isGZip, isEncrypt, forceUpdate, userFilter, options);
	}

	protected FileAttributeIterator list(String folderId, String path, boolean isGZip, boolean isEncrypt, boolean forceUpdate, String userFilter, SyncOptions options) throws CloudException
	{
		// Reached only when no subclass overrides any step of the chain.
		throw new UnsupportedOperationException("createIterator");
	}

	public F getFile(String path) throws CloudException
	{
		return resolveFile(path, false, false);
	}

	/**
	 * path must not be null. A top-level absolute path such as "/a" is looked up as "a" in parent
	 * "/"; "a/b" becomes "b" in "a"; and "/" yields parent "" and name "", which getChildFile
	 * treats as the root.
	 */
	public F resolveFile(String path, boolean isGZip, boolean isEncrypt) throws CloudException
	{
		String sParent, sName;
		sParent = getParentPath(path);
		sName = getBaseName(path);
		if ((sParent == null || sParent.equals("")) && !"/".equals(path) && path.startsWith("/"))
		{
			sParent = "/";
		}
		return getChildFile(sParent, sName, isGZip, isEncrypt);
	}

	public F getFileFromParent(String sParent, String sName) throws CloudException
	{
		return getChildFile(sParent, sName, false, false);
	}

	/**
	 * get the FileAttribute of a file from cache.<br>
	 * If the parent folder is not in cache, it will be loaded 1st.
	 * 
	 * @param sParent String parent path of the file
	 * @param sName String file name
	 * @param bGZip <strong>boolean </strong><br>
	 *            gzip option for loading the parent folder
	 * @param bEncrypt <strong>boolean </strong><br>
	 *            encrypt option for loading the parent folder
	 * @return F
	 */
	public F getChildFile(String sParent, String sName, boolean bGZip, boolean bEncrypt) throws CloudException
	{
		if (debug)
		{
			System.out.println("[CloudCache.get] sParent: " + sParent + ", sName: " + sName + ", cacheOperations.isShutdown(): " + cacheOperations.isShutdown());
		}
		try
		{
			// Loads or reuses the parent listing with the caller's gzip and encrypt options; a
			// null node means the parent could not be listed or is not a listed directory, and the
			// file is then reported as absent.
			FolderNode<F, I> folder = getFolderNode(sParent, bGZip, bEncrypt, "");
			if (folder == null)
			{
				return null;
			}
			F fResult;
			try
			{
				// The root has no parent listing to look it up in, so a directory attribute with
				// an empty name and size 0 is built through the attribute class's (String,
				// FileSystemObjectType, long) constructor.
				if ("".equals(sParent) && "".equals(sName))
				{// special handling for root folder
					try
					{
						fResult = folder.iterator.getAttributeClass().getConstructor(String.class, FileSystemObjectType.class, long.class).newInstance(sName, FileSystemObjectType.DIRECTORY, 0);
					}
					catch (Throwable t)
					{
						throw new CloudException("[CloudCache.get] Failed to create ROOT folder node. Error=" + ExceptionFormatter.format(t, true));
					}
				}
				else
				{
					fResult = folder.getChild(sName);
				}
			}
			finally
			{
				// Releases the read lock held since the node was obtained, on both the normal and
				// the failing path; a node left locked would make a later invalidate wait forever
				// on its write lock.
				folder.unlock();
			}

			return fResult;
		}
		catch (SQLException e)
		{
			// FolderNode.getChild reports reflection failures as SQLException; they are rethrown
			// unchecked with the message and cause kept.
			String sMessage = "[CloudCache.get] Failed in FolderNode.getChild(), sName: " + sName + ", Error=" + ExceptionFormatter.format(e, true);
			throw new CloudRuntimeException(sMessage, e);
		}
	}

	/**
	 * get the FileAttributeIterator of a directory from cache.<br>
	 * If the directory is not in cache, it will be loaded 1st.
	 * 
	 * @param sPath String
	 *            file path
	 * @param bGZip <strong>boolean </strong><br>
	 *            gzip option for loading the directory
	 * @param bEncrypt <strong>boolean </strong><br>
	 *            encrypt option for loading the directory
	 * @return FileAttributeIterator of the directory's children
	 */
	public FileAttributeIterator<F, I> listFiles(String sPath, boolean bGZip, boolean bEncrypt, boolean forceUpdate, String userFilter, FileListOption option)
	{
		try
		{
			FileAttributeIterator<F, I> nResult;
			if (debug)
			{
				System.out.println("[CloudCache.list] sPath=" + sPath + " bGZip=" + bGZip + " bEncrypt=" + bEncrypt);
			}
			try
			{
				// forceUpdate and option reach the loader only on this path; a null node yields
				// the shared emptyIterator rather than null.
				FolderNode<F, I> folder = loadFolderNode(sPath, bGZip, bEncrypt, forceUpdate, userFilter, option);
				if (folder == null)
				{
					return emptyIterator;
				}

				try
				{
					// The filtered iterator is produced while the node is still read-locked, so
					// the listing cannot be closed while it is being read.
					nResult = folder.listChildren(userFilter);
				}
				finally
				{
					folder.unlock();
				}
			}
			catch (SQLException e)
			{
				String sMessage = "[CloudCache.list] sPath " + sPath + ", Error=" + ExceptionFormatter.format(e, true);
				throw new CloudRuntimeException(sMessage, e);
			}
			return nResult;
		}
		catch (Throwable t)
		{
			// rethrow passes any Throwable on unchanged, checked ones included; the throw keyword
			// only satisfies the compiler, as rethrow never returns.
			throw rethrow(t);
		}
	}

	/**
	 * invalidate cached folder
	 * 
	 * @param sDirPath String relative to root path (&quot;/&quot;)
	 * @throws CloudRuntimeException
	 */
	public void invalidate(String sDirPath) throws CloudRuntimeException
	{
		if (debug)
		{
			System.out.println("[CloudCache.invalidate] sDirPath=" + sDirPath);
		}
		// The path is normalised the same way as when nodes are stored, so differently written
		// forms of one folder hit the same key.
		sDirPath = cacheOperations.getPathResolver().validatePath(sDirPath);
		FolderNode<F, I> fnDir = folderNodes.remove(sDirPath);
		if (fnDir == null)
		{
			return;
		}
		// closeIterator takes the node's write lock, so this waits until every reader holding the
		// node has unlocked it.
		fnDir.closeIterator();
	}

	public boolean removeFileByName(String sParent, String sName) throws CloudException
	{
		if (debug)
		{
			System.out.println("[CloudCache.remove] sParent=" + sParent + " sName=" + sName);
		}
		String sPath = cacheOperations.getPathResolver().validatePath(sParent);
		// Only an already cached listing is edited and nothing is loaded, so an uncached parent
		// returns false.
		FolderNode<F, I> fn = folderNodes.get(sPath);
		if (fn == null)
		{
			return false;
		}
		boolean bResult;
		F fChild;
		try
		{
			fChild = fn.getChild(sName);
			if (fChild == null)
			{
				// Returning here still runs the finally block, which releases the node.
				return false;
			}
			else
			{
				bResult = fn.removeChild(fChild);
			}
		}
		catch (SQLException e)
		{
			throw new CloudRuntimeException("[CloudCache.remove] Failed to delete fChild='" + sPath + "' sName='" + sName + "' from cache, Error=" + ExceptionFormatter.format(e, true), e);
		}
		finally
		{
			fn.unlock();
		}
		// A removed directory also loses its own cached listing, so that listing is not served
		// again for paths below it.
		invalidateChildFolder(fn, fChild);
		return bResult;
	}

	public boolean removeFile(String sParent, F fChild) throws CloudException
	{
		if (debug)
		{
			System.out.println("[CloudCache.remove] sParent=" + sParent + " fChild=" + fChild.toString());
		}
		String sPath = cacheOperations.getPathResolver().validatePath(sParent);
		FolderNode<F, I> fn = folderNodes.get(sPath);
		if (fn == null)
		{
			return false;
		}
		boolean bResult;
		try
		{
			// Unlike removeFileByName, fChild goes straight to the iterator without first being
			// looked up by name.
			bResult = fn.removeChild(fChild);
		}
		finally
		{
			fn.unlock();
		}
		invalidateChildFolder(fn, fChild);
		return bResult;
	}

	private void invalidateChildFolder(FolderNode<F, I> fnParent, F fChild) throws CloudRuntimeException
	{
		if (debug)
		{
			System.out.println("[CloudCache.remove] fnParent=" + fnParent + " fChild=" + fChild.toString());
		}
		String sPath = fnParent.getPath();
		// Only directories have listings of their own; the child's key is built by the path
		// resolver from the parent's path and the child's name.
		if (fChild.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
		{
			String sName = fChild.getName();
			String sChld = cacheOperations.getPathResolver().validate(sPath, sName);
			FolderNode<F, I> fnChild = folderNodes.remove(sChld);
			if (fnChild != null)
			{
				fnChild.closeIterator();
			}
		}
	}

	public boolean saveFile(String sParent, F fChild)
	{
		return writeFile(sParent, fChild, false);
	}

	public boolean writeFile(String sParent, F fChild, boolean bCreateFolderNode)
	{
		try
		{
			if (debug)
			{
				System.out.println("[CloudCache.save] sParent=" + sParent + " fa=" + fChild.toString() + " bSaveAsNewFolder=" + bCreateFolderNode);
			}
			// An entry of UNKNOWN type is never stored and false is returned.
			if (fChild.getFileSystemObjectType() == FileSystemObjectType.UNKNOWN)
			{
				return false;
			}

			String sParentId = FileAttributeIterator.NO_FILE_ID;
			String sId = FileAttributeIterator.NO_FILE_ID;
			if (fChild instanceof FileIdentifiable)
			{
				FileIdentifiable faFileId = (FileIdentifiable) fChild;
				sParentId = faFileId.getParentFileId();
				sId = faFileId.getFileId();
			}
			FolderNode<F, I> fn = null;
			try
			{
				// The parent is fetched with the child's own gzip and encrypt flags, so a cached
				// parent listed with other flags is dropped and listed again.
				fn = getFolderNode(sParent, fChild.isGzip(), fChild.isEncrypt(), "");
				F faParent = null;
				if (fn == null)
				{
					// Both hooks return null in this class, so an unlisted parent makes the save
					// return false; an override of createFolderNode must return a node already
					// read-locked, since the finally below unlocks it.
					faParent = createMissingAttribute(fChild);
					fn = createFolderNode(sParent, faParent == null ? false : faParent.isGzip(), faParent == null ? false : faParent.isEncrypt(), "", faParent);
					if (fn == null)
					{
						return false;
					}
				}
				try
				{
					// A node whose iterator is null or no longer valid is left untouched and false
					// is returned.
					if (!fn.isReady())
					{
						return false;
					}
					else
					{
						// attachChild runs before the lookup, whichever branch follows. If no
						// entry has that name, the new one is inserted. An entry of the same type,
						// with the same file id where ids exist, is replaced in place. Anything
						// else, such as a FILE "a" saved over a DIRECTORY "a", or a different id,
						// removes the old entry before inserting.
						fn.attachChild(fChild);
						F faChild = fn.getChild(fChild.getName());
						if (faChild == null)
						{
							fn.insertChild(fChild);
						}
						else if (faChild.getFileSystemObjectType() == fChild.getFileSystemObjectType() && (!(faChild instanceof FileIdentifiable) || StringUtil.isEqual(((FileIdentifiable) faChild).getFileId(), sId)))
						{
							fn.replaceChild(faChild, fChild);
						}
						else
						{
							fn.removeChild(faChild);
							fn.insertChild(fChild);
						}
					}
				}
				finally
				{
					fn.unlock();
				}
			}
			catch (SQLException e)
			{
				throw new CloudRuntimeException("[CloudCache.save] Failed to save file attribute '" + fChild.toString() + "' in path = " + sParent + ". Reason = " + ExceptionFormatter.format(e, true), e);
			}
			return true;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Subclass hook to build the parent's attribute when the parent listing is missing; null here
	 * means no parent node is created.
	 */
	protected F createMissingAttribute(F fChild)
	{
		return null;
	}

	/**
	 * Subclass hook; a returned node must be read-locked, as writeFile unlocks it.
	 */
	protected FolderNode<F, I> createFolderNode(String sPath, boolean bGZip, boolean bEncrypt, String userFilter, F fAO) throws CloudRuntimeException, SQLException
	{
		return null;
	}

	public void purge()
	{
		try
		{
			if (debug)
			{
				System.out.println("[CloudCache.purge] Start");
			}
			List<String> lstPath = new ArrayList<String>(16);
			// lstPath collects paths whose nodes could not be closed; closeFolderNodesIn here adds
			// none, but an override of closeFolderNodes may.
			closeFolderNodes(lstPath);
			if (debug)
			{
				System.out.println("[CloudCache.purge] End");
			}

			if (!lstPath.isEmpty())
			{
				// Nodes that did close are already out of the cache when the remaining paths are
				// reported.
				throw new CloudRuntimeException("[CloudCache.purge] Failed to close cache for path, " + lstPath.toString());
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	protected void closeFolderNodes(List<String> lPath)
	{
		closeFolderNodesIn(folderNodes, lPath);
	}

	protected void closeFolderNodesIn(AbstractCache<String, FolderNode<F, I>> fns, List<String> lPath)
	{
		// Each node's iterator is closed, waiting for its readers, before its entry is removed
		// through the cache iterator, so the map is emptied while it is walked.
		Iterator<CacheEntry2<String, FolderNode<F, I>>> it = fns.iterator();
		while (it.hasNext())
		{
			CacheEntry2<String, FolderNode<F, I>> ce = it.next();
			if (debug)
			{
				System.out.println("[CloudCache.purge] Folder '" + ce.key() + "' removed from cache");
			}
			FolderNode<F, I> fn = ce.getValue();
			fn.closeIterator();
			it.remove();
		}
	}

	protected FolderNode<F, I> getFolderNode(String sPath, boolean bGZip, boolean bEncrypt, String userFilter) throws CloudRuntimeException, SQLException
	{
		return getFolderNodeForList(sPath, bGZip, bEncrypt, userFilter, null);
	}

	private FolderNode<F, I> getFolderNodeForList(String sPath, boolean bGZip, boolean bEncrypt, String userFilter, FileListOption option) throws CloudRuntimeException, SQLException
	{
		return loadFolderNode(sPath, bGZip, bEncrypt, false, userFilter, option);
	}

	private FolderNode<F, I> loadFolderNode(String sPath, boolean bGZip, boolean bEncrypt, boolean forceUpdate, String userFilter, FileListOption option) throws CloudRuntimeException, SQLException
	{
		FolderNode<F, I> fnParent;
		F faSelf;
		String sParentPath, sSelfName;
		String sFileId;
		sPath = cacheOperations.getPathResolver().validatePath(sPath);
		fnParent = null;
		if (debug)
		{
			System.out.println("[CloudCache.getFolderNode] sPath: " + sPath + ", cacheOperations.isShutdown(): " + cacheOperations.isShutdown());
		}
		FolderNode<F, I> fnSelf = folderNodes.get(sPath);
		if (fnSelf != null)
		{
			// A cached node is reused only when its gzip and encrypt flags both equal the
			// requested ones and, for an expiring iterator, it has not expired; with forceUpdate
			// set the expiry is not checked.
			boolean bClearOld = fnSelf.iterator.isGzip() == bGZip && fnSelf.iterator.isEncrypt() == bEncrypt && (forceUpdate ? true : !(fnSelf.iterator instanceof ExpiringFileAttributeIterator) ? true : !((ExpiringFileAttributeIterator<F, I>) fnSelf.iterator).isExpired());
			if (!bClearOld)
			{// options changed, or expired
				// The read lock from folderNodes.get is released first, because a
				// ReentrantReadWriteLock cannot upgrade a read lock and invalidate closes this
				// same node under its write lock.
				fnSelf.unlock();
				invalidate(sPath);
				fnSelf = null;
			}
			else
			{// still usable
				if (debug)
				{
					System.out.println("[CloudCache.getFolderNode] Obtained " + sPath + " from cache");
				}
				return fnSelf;
			}
		}
		sFileId = FileAttributeIterator.NO_FILE_ID;
		// The root path "" has no parent, so the walk up ends there. For "a/b" the recursion loads
		// "", then "a", each time finding the next name in the listing just loaded.
		if (loadParentFolders && !sPath.equals(""))
		{
			// check if parent folder exists or not
			sParentPath = getParentPath(sPath);
			sSelfName = getBaseName(sPath);
			// A top-level absolute path "/a" takes "/" as its parent rather than "".
			if ((sParentPath == null || sParentPath.equals("")) && !"/".equals(sPath) && sPath.startsWith("/"))
			{
				sParentPath = "/";
			}
			// The parent is listed with no user filter but with the same gzip, encrypt,
			// forceUpdate and option values.
			fnParent = loadFolderNode(sParentPath, bGZip, bEncrypt, forceUpdate, "", option);
			if (fnParent == null)
			{// parent folder is not available
				return null;
			}
			try
			{
				faSelf = fnParent.getChild(sSelfName);
				if (faSelf == null)
				{// self has not been listed in parent
					return null;
				}
			}
			finally
			{
				// Only the child's attribute is needed, so the parent is unlocked before this
				// folder is listed.
				fnParent.unlock();
			}
			
			if (faSelf.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
			{
				throw new CloudRuntimeException("[CloudCache.getFolderNode] Cannot obtain a folder node for '" + sPath + "' because the parent path " + "'" + sParentPath + " is not a directory");
			}

			// The folder's own file id from the parent listing becomes the id used to list it;
			// otherwise NO_FILE_ID is passed on.
			if (faSelf instanceof FileIdentifiable)
			{
				FileIdentifiable faFileId = (FileIdentifiable) faSelf;
				sFileId = faFileId.getFileId();

			}
		}
		// Reached on a cache miss or after invalidation; the parent's folder id, or null when no
		// parent was loaded, is stored on the new node.
		return refreshFolderNode(fnParent == null ? null : fnParent.getFolderId(), sFileId, sPath, bGZip, bEncrypt, forceUpdate, userFilter, option);

	}

	private FolderNode<F, I> refreshFolderNode(String sParentId, String sFolderId, String sPath, boolean bGZip, boolean bEncrypt, boolean forceUpdate, String sFilter, FileListOption option) throws SQLException
	{
		sPath = cacheOperations.getPathResolver().validatePath(sPath);
		if (debug)
		{
			System.out.println("[CloudCache.refreshChild] sPath: [" + sPath + "] need to be listed again for update...");
		}
		// Only a null id on the root path is replaced by the manager's root file id.
		if (sFolderId == null && sPath.equals(""))
		{
			sFolderId = cacheOperations.getRootFileId();
		}
		FileAttributeIterator<F, I> iterator = createIterator(sFolderId, sPath, bGZip, bEncrypt, forceUpdate, sFilter, option);
		return cacheFolderNode(iterator, sParentId, sFolderId, sPath);
	}

	private FolderNode<F, I> cacheFolderNode(FileAttributeIterator<F, I> iNew, String sParentId, String sFolderId, String sPath) throws SQLException
	{
		// iNew is closed in the finally on every exit, failures included; the node took its own
		// reference through addReference in its constructor before this close.
		try
		{
			// The new node is read-locked before it is cached or returned, so callers get it in
			// the same state as a cache hit and it cannot be closed before they use it.
			FolderNode<F, I> fn, fnReplace;
			CacheEntry2<String, FolderNode<F, I>> ce;
			// create FolderNode
			fn = newFolderNode(iNew, sParentId, sFolderId, sPath);
			// lock
			fn.lock();
			// check keep folder node
			if (shouldKeepFolderNode(fn))
			{ // return folder node without caching
				// A node kept by shouldKeepFolderNode is returned locked but never stored, so
				// later lookups list the folder again.
				return fn;
			}
			// cache folder node
			ce = folderNodes.put(sPath, fn);
			// close replaced folder node cached under the same path
			if (ce != null)
			{
				// put hands back the entry it displaced under the same path; that older node's
				// iterator is closed, waiting for any reader still using it.
				fnReplace = ce.getValue();
				fnReplace.closeIterator();
			}
			// return the newly created folder node
			return fn;
		}
		finally
		{
			// close iterator
			iNew.close();
		}
	}

	/**
	 * Subclass hook; false here means every new node is cached.
	 */
	protected boolean shouldKeepFolderNode(FolderNode<F, I> fn)
	{
		return false;
	}

	/**
	 * Subclass hook for a FolderNode subtype; the default does not use sPath.
	 */
	protected FolderNode<F, I> newFolderNode(FileAttributeIterator<F, I> iNew, String sParentId, String sFolderId, String sPath)
	{
		return new FolderNode<F, I>(iNew, sParentId, sFolderId);
	}

	/**
	 * Generic erasure turns the cast to T into no runtime check, so any Throwable, checked or not,
	 * is thrown as is; the RuntimeException return type only lets callers write throw rethrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}

	// The managers' own names for the cache operations above.
	public F getEntry(String path) throws CloudException { return getFile(path); }

	/**
	 * put and update take the same path as saveFile, so an existing entry of that name is replaced
	 * and a new name is inserted.
	 */
	public boolean put(String sParent, F fChild) { return saveFile(sParent, fChild); }

	public boolean update(String sParent, F fChild) { return saveFile(sParent, fChild); }

	public boolean add(String sParent, F fChild, boolean bCreateFolderNode) { return writeFile(sParent, fChild, bCreateFolderNode); }

	public boolean addEntry(String sParent, F fChild, boolean bCreateFolderNode) { return writeFile(sParent, fChild, bCreateFolderNode); }

	public boolean remove(String sParent, String sName) throws CloudException { return removeFileByName(sParent, sName); }

	public boolean remove(String sParent, F fChild) throws CloudException { return removeFile(sParent, fChild); }

	public boolean removeEntry(String sParent, String sName) throws CloudException { return removeFileByName(sParent, sName); }

	public boolean removeEntry(String sParent, F fChild) throws CloudException { return removeFile(sParent, fChild); }

	public F getFileAttribute(String path) throws CloudException { return getFile(path); }

	public boolean removeFileAttribute(String sParent, String sName) throws CloudException { return removeFileByName(sParent, sName); }

	/**
	 * clearDirectory drops the whole cached listing of sDirPath, not a single entry.
	 */
	public void clearDirectory(String sDirPath) { invalidate(sDirPath); }
	public void remove(String sDirPath) { invalidate(sDirPath); } // ObsManager, where a rename/delete failed

	// More managers' names for the same operations (aliases on the base cost no first-commit lines).
	public F get(String path) throws CloudException { return getFile(path); }

	public F getAttribute(String path) throws CloudException { return getFile(path); }

	/**
	 * The two-argument getters take an already split parent and name and skip resolveFile's
	 * handling of a leading slash.
	 */
	public F get(String sParent, String sName) throws CloudException { return getFileFromParent(sParent, sName); }

	public F getEntry(String sParent, String sName) throws CloudException { return getFileFromParent(sParent, sName); }

	public F findEntry(String sParent, String sName) throws CloudException { return getFileFromParent(sParent, sName); }

	public boolean add(String sParent, F fChild) { return saveFile(sParent, fChild); }

	public boolean save(String sParent, F fChild) { return saveFile(sParent, fChild); }

	public boolean updateEntry(String sParent, F fChild) { return saveFile(sParent, fChild); }

	public boolean updateAttribute(String sParent, F fChild) { return saveFile(sParent, fChild); }

	public boolean addFileAttribute(String sParent, F fChild) { return saveFile(sParent, fChild); }

	public boolean putChild(String sParent, F fChild) { return saveFile(sParent, fChild); }

	public boolean put(String sParent, F fChild, boolean bCreateFolderNode) { return writeFile(sParent, fChild, bCreateFolderNode); }

	public boolean save(String sParent, F fChild, boolean bCreateFolderNode) { return writeFile(sParent, fChild, bCreateFolderNode); }

	public boolean putFileAttribute(String sParent, F fChild, boolean bCreateFolderNode) { return writeFile(sParent, fChild, bCreateFolderNode); }

	public boolean addChild(String sParent, F fChild, boolean bCreateFolderNode) { return writeFile(sParent, fChild, bCreateFolderNode); }

	public boolean addAttribute(String sParent, F fChild, boolean bCreateFolderNode) { return writeFile(sParent, fChild, bCreateFolderNode); }

	// GmailManager's (GWS), which invalidates the folder when the cache cannot take the entry
	public boolean addAttribute(String sParent, F fChild) throws CloudException { return saveFile(sParent, fChild); }

	public boolean removeAttribute(String sParent, String sName) throws CloudException { return removeFileByName(sParent, sName); }

	public boolean removeAttribute(String sParent, F fChild) throws CloudException { return removeFile(sParent, fChild); }

	public boolean removeChild(String sParent, F fChild) throws CloudException { return removeFile(sParent, fChild); }

	/**
	 * markDeleted removes the cached entry exactly as removeFile does, including dropping the
	 * cached listing of a removed directory.
	 */
	public boolean markDeleted(String sParent, F fChild) throws CloudException { return removeFile(sParent, fChild); }
}
