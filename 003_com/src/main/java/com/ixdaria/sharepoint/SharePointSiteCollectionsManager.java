/*
 * Manages child SharePointManagers on top of a base manager. Each child shares this object's
 * connection, store, tenant, policy and cache settings. A child gets the app GraphService only
 * when isUseApp finds a private team channel site after reset0 has run, and the base graph
 * otherwise. Routed methods give the child the full resolved path, and invalid paths surface as
 * InvalidPathException through rethrow. clearCache, reset and shutdownImpl fan out over every
 * child.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import com.ixdaria.afc.io.StreamPool;
import com.ixdaria.afc.util.Configuration;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

/**
 * Routes each path to a per site collection SharePointManager. Each one is created on first use
 * and kept in managers, keyed by FolderType.keyOf of the collection segment. Paths with no such
 * manager fall back to the inherited implementation.
 */
public class SharePointSiteCollectionsManager extends SharePointManager
{

	private Map managers = new ConcurrentHashMap();
	String siteCollection;
	private GraphService graph = null;
	private SharePointService siteService = null;
	/**
	 * Set only by reset0. While it is false, isUseApp returns false without any lookup.
	 */
	private boolean appEnabled = false;

	public SharePointSiteCollectionsManager(String siteCollection, String listName,
			CloudConnection auth, File metaFile, Configuration config, ProgressListener2 listener,
			StreamPool pool, boolean enableCache, GraphService service)
	{
		super(siteCollection, auth, metaFile, config, listener, pool, enableCache, service);
		this.siteCollection = listName;
	}

	/**
	 * Managed metadata and external content types are not loaded by this manager, because both
	 * hooks do nothing.
	 */
	@Override
	protected void loadManagedMetadata(SharePointService service)
	{
	}

	@Override
	protected void loadExternalContentTypes(SharePointService service)
	{
	}

	@Override
	protected boolean isSiteAdmin(SharePointService service)
	{
		// Every service is treated as site admin without a check.
		return true;
	}

	@Override
	protected LoginInfo login(CloudConnection auth, SharePointService service)
	{
		// Any Throwable from the base login is swallowed. The result gets a loader over an empty
		// AclEntry whose principal is the service settings, plus a reason carrying the error
		// message. The failure then shows only through reason.
		try
		{
			return super.login(auth, service);
		}
		catch (Throwable e)
		{
			AclEntry site = new AclEntry();
			site.setPrincipal(service.getSettings());

			LoginInfo info = new LoginInfo();
			info.loader = newSiteWrapper(new SiteLoader(site));
			info.reason = ("Skip to login. Reason=" + e.getMessage());

			return info;
		}
	}

	@Override
	protected SiteWrapperBase newSiteWrapper(SiteLoader loader)
	{
		// A null loader gives a root wrapper with an empty name and the locale from
		// SourceFileMissingException's instance.
		if (loader == null)
			return new RootSiteWrapper(this,
					null,
					SourceFileMissingException.getInstance().getLocale(),
					"",
					this);
		else
			return new SiteWrapper(this, loader, this);
	}

	private GraphService graphService()
	{
		// Built once, on the first call after the connection is configured. Until then null is
		// returned, and the next call tries again.
		if (graph == null)
		{
			if (!connection.isConfigured())
				return null;
			graph = new GraphService(this,
					connection,
					isPolicyEnabled(),
					tenantName,
					true,
					cacheEnabled);
		}
		return graph;
	}

	private SharePointService siteService()
	{
		// Stays null while graphService does. Once built, it is reused and is closed by close().
		if (siteService == null)
		{
			GraphService service = graphService();
			if (service == null)
				return null;
			siteService = createService(SourceFileMissingException.getInstance()
					.getLocale(),
					connection,
					service,
					isPolicyEnabled(),
					getLogger(),
					this.listener,
					this.cacheManager);
		}
		return siteService;
	}

	protected void reset0()
	{
		appEnabled = true;
	}

	private boolean isUseApp(String pathOfSession)
	{
		try
		{
			// Returns true only when app mode is on, the path's access level is PRIVATE, a site
			// service exists and the site template starts with TEAMCHANNEL. The last check is a
			// getSite request.
			if (!appEnabled)
				return false;

			if (AccessLevel.of(pathOfSession) != AccessLevel.PRIVATE)
				return false;

			SharePointService service = siteService();
			if (service == null)
				return false;

			try
			{
				SiteBase site = service.getSite(toHttpsUrl(pathOfSession),
						WebQueries.getWebFields(0),
						new ServiceOption(getLogger(), SiteLoader.defaultOption));
				String template = site.getTemplate();
				return template != null && template.startsWith("TEAMCHANNEL");
			}
			catch (SharePointException error)
			{
				// The lookup failure is wrapped in CloudException2. rethrow then passes it, and
				// any other Throwable, out unchanged and unchecked.
				throw new CloudException2("[SharePointSiteCollectionsManager.isUseApp] Failed. Reason="
						+ error,
						error);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	private synchronized SharePointManager getManager(String sessionKey, boolean createIfMissing)
	{
		// synchronized makes check and create one step, so concurrent callers with the same key
		// get the same manager. The isUseApp lookup also runs while the lock is held.
		SharePointManager manager = (SharePointManager) managers.get(sessionKey);
		if (manager == null && createIfMissing)
		{
			String sessionPath = SharePointElement.extractName(sessionKey);
			manager = new SharePointManager(sessionPath,
					connection,
					super.getOptions(),
					getStore(),
					tenantName,
					policy,
					cacheEnabled,
					isUseApp(sessionPath) ? graphService()
							: this.getBaseGraph());
			managers.put(sessionKey, manager);
		}
		return manager;
	}

	private SharePointManager findManager(String path)
	{
		String sessionPath = getSiteCollectionPath(path);
		// A null or empty collection path gives null, which callers treat as the cue to use the
		// inherited code. A non-empty path with no site collection segment throws earlier, in
		// getSiteCollectionPath.
		if (sessionPath == null || sessionPath.equals(""))
			return null;
		else
			return getManager(FolderType.keyOf(sessionPath), true);
	}

	public SharePointManager getListPath(String fullPath)
	{
		SharePointManager manager = findManager(fullPath);
		// Raises only when findManager returns null, that is for a null or empty path or
		// collection segment.
		if (manager != null)
			return manager;
		else
			throw new RuntimeException("Fail to find valid action manager by bath \""
					+ fullPath
					+ "\"");
	}

	public void removeManager(String path)
	{
		String sessionPath = getSiteCollectionPath(path);
		if (sessionPath == null || "".equals(sessionPath))
			return;

		String key = FolderType.keyOf(sessionPath);

		// Passing false keeps this lookup from creating a manager just to remove it. The child is
		// shut down and its cache cleared before it leaves the map.
		SharePointManager manager = getManager(key, false);
		if (manager != null)
		{
			manager.shutdown();
			manager.clearCache();

			managers.remove(key);
		}
	}

	@Override
	public void close()
	{
		// Base resources close first. The site service is closed only if it was ever built.
		super.close();
		if (siteService != null)
			siteService.close();
	}

	public SharePointAttribute lookupAttribute(String parent, String name,
			ItemKind expected, boolean recursive, boolean convertIfError)
	{
		try
		{
			// && binds tighter than ||, so the test passes when name is not empty and either
			// parent is non-empty or name is non-null. For example, parent "p" with name ""
			// throws, while parent null with name "f" passes.
			if ((parent != null && !"".equals(parent) || name != null) && !"".equals(name))
			{
				String path = resolvePath(parent, name);

				SharePointManager action = findManager(path);
				// The child's parent is the resolved path with name removed by removeSuffix. The
				// fallback instead gets the caller's parent as given.
				if (action != null)
					return (SharePointAttribute) action.getAttribute(StringUtil.removeSuffix(path,
							name),
							name,
							expected,
							recursive,
							convertIfError);
				else
					return (SharePointAttribute) super.getAttribute(parent,
							name,
							expected,
							recursive,
							convertIfError);
			}
			else
				throw new InvalidPathException(resolvePath(parent, name));
		}
		catch (Throwable e)
		{
			// Every failure, InvalidPathException included, leaves without wrapping.
			throw rethrow(e);
		}
	}

	@Override
	public ListRows listRows(String parent, boolean isMs, boolean isRecursive,
			boolean isIncremental, boolean skipCache, boolean orderBy,
			String aHashList, boolean isSet, String ctOrder, ListOptions options)
	{
		SharePointManager manager = findManager(parent);
		if (manager != null)
		{
			return manager.listRows(parent,
					isMs,
					isRecursive,
					isIncremental,
					skipCache,
					orderBy,
					aHashList,
					isSet,
					ctOrder,
					options);
		}
		else
			return super.listRows(parent,
					isMs,
					isRecursive,
					isIncremental,
					skipCache,
					orderBy,
					aHashList,
					isSet,
					ctOrder,
					options);
	}

	@Override
	protected FileList listFiles(String parent, boolean recursive, boolean includeDocId,
			boolean queryDocLink, boolean docIdOnly, String ver, boolean isSet,
			String ctOrder, final ListOptions options)
	{
		SharePointManager manager = findManager(parent);
		if (manager != null)
		{
			return manager.listFiles(parent,
					recursive,
					includeDocId,
					queryDocLink,
					docIdOnly,
					ver,
					isSet,
					ctOrder,
					options);
		}
		else
			return super.listFiles(parent,
					recursive,
					includeDocId,
					queryDocLink,
					docIdOnly,
					ver,
					isSet,
					ctOrder,
					options);
	}

	@Override
	public boolean isKnownPath(String parent, String name, boolean convertIfError)
			throws CloudException2
	{
		// Same validity test and routing as lookupAttribute.
		if ((parent != null && !"".equals(parent) || name != null) && !"".equals(name))
		{
			String path = resolvePath(parent, name);
			SharePointManager action = findManager(path);
			if (action != null)
				return action.isKnownPath(StringUtil.removeSuffix(path,
						name),
						name,
						convertIfError);
			else
				return super.isKnownPath(parent, name, convertIfError);
		}
		else
			throw new InvalidPathException(resolvePath(parent, name));
	}

	@Override
	public InputStream getInputStream(String parent, String name)
	{
		String path = resolvePath(parent, name);

		SharePointManager action = findManager(path);
		if (action != null)
			return action.getInputStream(StringUtil.removeSuffix(path, name), name);
		else
			return super.getInputStream(parent, name);
	}

	@Override
	public OutputStream getOutputStream(String parent, String name)
			throws CloudException2
	{
		String path = resolvePath(parent, name);
		SharePointManager action = findManager(path);
		if (action != null)
			return action.getOutputStream(StringUtil.removeSuffix(path, name), name);
		else
			return super.getOutputStream(parent, name);
	}

	@Override
	public boolean deleteItem(DeleteOptions opts, String parent, String name,
			ItemKind expected) throws CloudException2
	{
		String path = resolvePath(parent, name);

		try
		{
			// No routing happens here. CloudException2 passes through, and any other failure is
			// wrapped in one with the same message.
			return removeEntry(path, resolveId(parent, name));
		}
		catch (CloudException2 e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new CloudException2(e.getMessage(), e);
		}
	}

	@Override
	protected boolean deleteEntry(Object id, String path, boolean isDir)
			throws CloudException2
	{
		SharePointManager action = findManager(path);
		if (action != null)
			return action.deleteEntry(id, path, isDir);
		else
			return super.deleteEntry(id, path, isDir);
	}

	@Override
	public boolean exists(String path) throws CloudException2
	{
		SharePointManager action = findManager(path);
		if (action != null)
			return action.exists(path);
		else
			return super.exists(path);
	}

	@Override
	public synchronized SharePointAttribute getItem(String path) throws CloudException2
	{
		// Unlike the other routed lookups this one holds the object lock, so it is serialized with
		// getManager, clearCache and reset.
		SharePointManager action = findManager(path);
		if (action != null)
			return action.getItem(path);
		else
			return super.getItem(path);
	}

	@Override
	public SharePointAttribute getFileAttribute(String path) throws CloudException2
	{
		SharePointManager action = findManager(path);
		if (action != null)
			return action.getFileAttribute(path);
		else
			return super.getFileAttribute(path);
	}

	private void clearManagerCache(SharePointManager action)
	{
		String failurLabel = "SharePointSiteCollectionsManager.clearCacheImpl";
		if (action != null)
			action.clearCache();
	}

	@Override
	public synchronized void clearCache()
	{
		// Children are cleared before the base cache, all under the object lock.
		Iterator itr = managers.values().iterator();
		while (itr.hasNext())
		{
			SharePointManager am = (SharePointManager) itr.next();
			clearManagerCache(am);
		}
		super.clearCache();
	}

	@Override
	protected void shutdownImpl()
	{
		String failurLabel = "SharePointSiteCollectionsManager.shutdownImpl";
		Iterator itr = managers.values().iterator();
		SharePointManager action = null;
		// Each child is shut down and cleared, and an Exception from one is logged while the loop
		// continues. The map is then emptied, and the base shuts down and clears its own cache.
		// Unlike reset, this catches only Exception and takes no lock.
		while (itr.hasNext())
		{
			action = (SharePointManager) itr.next();
			try
			{
				action.shutdown();
				action.clearCache();
			}
			catch (Exception e)
			{
				logError(failurLabel,
						"Failed in shutting down SharePointManager, Site Collection: "
								+ action.getSiteCollectionName(),
						e);
			}
		}
		managers.clear();

		super.shutdownImpl();

		super.clearCache();
	}

	public static String getSiteCollectionPath(String path)
	{
		try
		{
			if (path == null || path.equals(""))
				return null;

			// Returns the first segment whose FolderType is SITE_COLLECTION, so for segments a, b,
			// c where only b is one, the result is "b". With none, InvalidPathException is thrown
			// and reaches the caller unchanged.
			String[] list = StringUtil.split(path, "/");
			for (int i = 0; i < list.length; i++)
			{
				String name = list[i];
				if (FolderType.SITE_COLLECTION == FolderType.typeOf(name))
					return name;
			}

			throw new InvalidPathException(path);
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	public static String getParentPath(String path)
	{
		// Joins with "/" the segments before the first site collection segment. For a, b, c with b
		// a collection the result is "a", and a path whose first segment is a collection gives "".
		// Null or empty input is returned as is.
		if (path == null || path.equals(""))
			return path;

		String parentPath = "";

		String[] list = StringUtil.split(path, "/");
		for (int i = 0; i < list.length; i++)
		{
			String name = list[i];
			if (FolderType.SITE_COLLECTION == FolderType.typeOf(name))
				break;

			parentPath += (("".equals(parentPath) ? "" : "/") + name);
		}
		return parentPath;
	}

	public synchronized void reset()
	{
		// Does the same child shutdown as shutdownImpl, but under the lock and catching any
		// Throwable, and it leaves the base manager running. Children are created again on their
		// next lookup.
		String failurLabel = "SharePointSiteCollectionsManager.reset";
		Iterator itr = managers.values().iterator();
		SharePointManager action = null;
		while (itr.hasNext())
		{
			action = (SharePointManager) itr.next();
			try
			{
				action.shutdown();
				action.clearCache();
			}
			catch (Throwable e)
			{
				logError(failurLabel,
						"Failed in shutting down SharePointManager, Site Collection: "
								+ action.getSiteCollectionName(),
						e);
			}
		}
		managers.clear();
	}

	@Override
	public FileAttribute getAttribute(String parent, String name, ItemKind expected,
			boolean recursive, boolean convertIfError)
	{
		return lookupAttribute(parent, name, expected, recursive, convertIfError);
	}

	private static <T extends Throwable> RuntimeException rethrow(
			Throwable error) throws T
	{
		// The generic cast is erased, so the original Throwable is thrown unwrapped even when it
		// is checked. The RuntimeException return type lets callers write throw rethrow(e), and
		// nothing is ever returned.
		throw (T) error;
	}

}
