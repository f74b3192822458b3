package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * Remote file factory.
 *
 */
class RemoteFileFactory extends CloudCache
{
	/**
	 * Remote file factory constructor.
	 *
	 * @param dropboxManager Dropbox manager
	 * @param storage storage
	 * @param clazz factory created class.
	 * @param state call state.
	 */
	RemoteFileFactory(DropboxManager dropboxManager, AbstractCachedCloudManager storage, Class clazz, boolean state)
	{
		super(storage, clazz, state);
		manager = dropboxManager;
	}

	/**
	 * Creates remote file node class.
	 *
	 * @param path remote file path.
	 * @param name remote file name.
	 * @param renew to renew node
	 * @param haveRenew have renew
	 * @param isRoot is root
	 * @param rootPath root path
	 * @param filter   item filter
	 */
	protected DropboxFolderIterator createRemoteFile(String path, String name, boolean renew, boolean haveRenew, boolean isRoot, String rootPath,
	                                       FileListOption filter)
	{
		// The two fixed true arguments are always passed; only path, name, flags, root data and
		// filter come from the caller.
		return manager.createFile(name, renew, haveRenew, true, true, path, isRoot, rootPath, filter);
	}

	@Override
	protected FileAttributeIterator createNode(String path, String name, boolean renew, boolean haveRenew, boolean isRoot, String rootPath, FileListOption filter)
	{
		// Every node this factory makes is a Dropbox folder iterator built through the manager.
		return createRemoteFile(path, name, renew, haveRenew, isRoot, rootPath, filter);
	}

	/**
	 * Dropbox manager
	 */
	final DropboxManager manager;
}
