/*
 * Presents SharePoint Online as a tree with two virtual levels, "Office 365" and below it "Site
 * Collections", and hands paths under them to a SharePointSiteCollectionsManager. Many overrides
 * first answer for the two virtual nodes. They then strip the "Office 365" prefix with getListPath
 * and ask getSubManager for a SubManagerRef. When the path is under "Site Collections", the call
 * goes to the ref's manager with the ref's path; otherwise it goes to the superclass. When listing
 * all sites is denied, getSubManager limits access to the login user's personal site, which is
 * looked up once and cached in personalSiteRoot.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import com.ixdaria.afc.io.RingBuffer;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback;

public class SharePointOnlineManager extends SharePointManager
{
    /**
     * Created in the constructor. If creating it fails, the constructor shuts the manager down and
     * throws, so a constructed instance always has a delegate.
     */
    private SharePointSiteCollectionsManager delegate;

    /**
     * Null until first needed. The value "~" marks a failed lookup.
     */
    private volatile String personalSiteRoot = null;

    /**
     * Lombok's SneakyThrows lets checked exceptions such as CloudException2 leave without a throws
     * clause.
     */
    @SneakyThrows
    public SharePointOnlineManager(CloudConnection connection, File rTmpDir, AccessControl acl, ProgressListener2 progressListener, RingBuffer ringBuffer, boolean verbose)
    {
        super(getSiteDomain(connection), connection, rTmpDir, acl, progressListener, ringBuffer, verbose, null);

        // Stays true unless the delegate is built, so the finally block calls shutdown on every
        // failure path.
        boolean shutdown = true;
        try
        {
            delegate = new SharePointSiteCollectionsManager(getSiteDomain(connection), getPersonalSiteDomain(connection), connection, rTmpDir, acl, progressListener, ringBuffer, detailedLogging, getClientConfig());
            shutdown = false;
        }
        catch (CloudException2 e)
        {
            // CloudException2 is rethrown unchanged. Any other Throwable is wrapped with the site
            // domain and the formatted error.
            throw e;
        }
        catch (Throwable e)
        {
            throw new CloudException2("Failed to create SharePointOnlineManager for site \"" + getSiteDomain(connection) + "\". Error=" + ErrorFormatter.format(e, true), e);
        }
        finally
        {
            if (shutdown)
            {
                shutdown();
            }
        }
    }

    @Override
    public SharePointContext getService()
    {
        return delegate.getService();
    }

    // logs in to the personal site with a temporary service, which is closed afterwards
    @SneakyThrows
    public void testPersonalSiteAvailability()
    {
        // The temporary service targets the personal site domain, not the main one, and is closed
        // in the finally block whatever happens.
        SharePointService ci = createService(getSiteUrl(getPersonalSiteDomain(connection)), connection, getClientConfig(), getTempDir(), getCallback(), progressListener, ringBuffer);

        try
        {
            UserInfo2 user = ci.getCurrentUser(ci.getWebUrl(), new ServiceOption(getCallback()));
            if (verbose)
            {
                System.out.println("User: " + user.getLoginName() + " logged in.");
            }
        }
        catch (SharePointException se)
        {
            String prefix = "[SharePointOnlineManager.testPersonalSiteAvailability] ";
            // A 403 is reported as a login failure. Any other SharePoint error is wrapped in a
            // CloudException2 with the method prefix.
            if (se.getErrorCode() == HttpURLConnection.HTTP_FORBIDDEN)
            {
                throw new LoginException2(prefix + "Failed to login Microsoft 365, incorrect username, account password or app password.");
            }
            else
            {
                throw new CloudException2(prefix + se.getMessage(), se);
            }
        }
        finally
        {
            ci.close();
        }
    }

    protected static String getSiteDomain(CloudConnection connection)
    {
        SiteDomain domain = connection.getDomain();

        // For example, tenant "abc" and suffix "example.com" give "abc.example.com".
        String host = domain.getTenant() + "." + domain.getSuffix();
        return host;
    }

    protected static String getPersonalSiteDomain(CloudConnection connection)
    {
        SiteDomain domain = connection.getDomain();

        // With the same inputs this gives "abc-my.example.com".
        return domain.getTenant() + "-my." + domain.getSuffix();
    }

    @Override
    protected void loadManagedMetadata(SharePointService ci)
    {
    }

    @Override
    protected void loadExternalContentTypes(SharePointService ci)
    {
    }

    @Override
    protected LoginInfo login(CloudConnection connection, SharePointService ci)
    {
        // Returns a LoginInfo with a null token without making any request.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.token = null;
        loginInfo.message = "Skip to login";
        return loginInfo;
    }

    /**
     * Returns the fixed top-level node name "Office 365", which the path helpers below use as
     * their prefix.
     */
    public static String setSsoCookies()
    {
        return "Office 365";
    }

    /**
     * For example, "Office 365/Site Collections/a" becomes "Site Collections/a", "Office 365"
     * alone becomes an empty string, and a path without the prefix is returned unchanged.
     */
    public static String getListPath(String path)
    {
        return stripPrefix(setSsoCookies(), path);
    }

    public static String hasAnyFolderType(String path)
    {
        return addPrefix(setSsoCookies(), path);
    }

    /**
     * Searches for the prefix anywhere in the path. If it is absent, the path is returned
     * unchanged; if it is found after the start, this throws IllegalArgumentException. If found at
     * the start, the prefix and the one character after it are cut off.
     */
    private static String stripPrefix(String prefix, String path)
    {
        if (path == null || "".equals(path))
        {
            return path;
        }
        int idx = path.indexOf(prefix);
        if (idx < 0)
        {
            return path; //not starting with given prefix
        }
        if (idx > 0)
        {
            throw new IllegalArgumentException("[SharePointOnlineManager.convertToOriginalFullPath] Rooted path \"" + path + "\" should starts with \"" + prefix + "\"");
        }
        idx += prefix.length() + 1;
        return path.length() > idx ? path.substring(idx) : "";
    }

    /**
     * Null stays null and an empty path gives the bare prefix. A slash is added only when the path
     * lacks a leading one, so "a" gives "Office 365/a".
     */
    private static String addPrefix(String prefix, String path)
    {
        if (path == null)
        {
            return null;
        }
        if ("".equals(path))
        {
            return prefix;
        }
        return prefix + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * True when FileUtil splits the path into an empty or null parent and the name "Office 365".
     */
    public static boolean isRootPath(String path)
    {
        return createDirectoryInfo(FileUtil.getParentPath(path), FileUtil.getName(path));
    }

    public static boolean createDirectoryInfo(String path, String name)
    {
        return (path == null || "".equals(path)) && setSsoCookies().equals(name);
    }

    /**
     * True for the "Site Collections" entry directly under "Office 365".
     */
    public static boolean isSiteCollectionsNode(String path, String name)
    {
        return setSsoCookies().equals(path) && "Site Collections".equals(name);
    }

    /**
     * For example, "Office 365/Site Collections/x" gives "x".
     */
    public static String getSiteCollectionsPath(String path)
    {
        return stripPrefix("Site Collections", getListPath(path));
    }

    /**
     * For example, "x" gives "Office 365/Site Collections/x".
     */
    public static String addSiteCollectionsPrefix(String path)
    {
        return hasAnyFolderType(addPrefix("Site Collections", path));
    }

    /**
     * Expects a path with "Office 365" already stripped. It returns null for anything not starting
     * with "Site Collections", and callers treat null as the superclass case.
     */
    private SubManagerRef getSubManager(String path)
    {
        if (path == null || !path.startsWith("Site Collections"))
        {
            return null;
        }

        // The bare "Site Collections" path gives an empty activatePath, which skips the permission
        // check below.
        final String activatePath = stripPrefix("Site Collections", path);

        // verify permission here (Check if the Site Collection is Personal Site)
        if (activatePath != null && !activatePath.isEmpty() && getListAllSitesAccess() == ListAllSitesPolicy.DENY)
        {
            // The lookup runs under the instance lock, and the field is non-null once the block
            // ends.
            if (personalSiteRoot == null)
            {
                synchronized (this)
                {
                    CloudException cause = null;
                    try
                    {
                        // Looks up the personal site for the user name in the auth settings. A
                        // null source leaves the field null.
                        SiteCollectionSource source = PersonalSiteLookup.lookupPersonalSite(getClientConfig(), getAuthSettings().getUserName());
                        if (source != null)
                        {
                            personalSiteRoot = PersonalSiteLookup.fromObject(source).getSite().getPath();
                        }
                    }
                    catch (CloudException e)
                    {
                        cause = e;
                    }
                    if (personalSiteRoot == null)
                    {
                        String msg = "[SharePointOnlineManager.getActivateManager] Failed to get login user personal site target path.";
                        if (cause != null)
                        {
                            msg += " Reason=" + cause;
                        }
                        getCallback().hide(msg);
                        // Caching "~" means the lookup is not repeated. Afterwards, only paths
                        // starting with "~" pass the check below.
                        personalSiteRoot = "~";
                    }
                }
            }

            // can only get the selected Personal Site
            if (!activatePath.startsWith(personalSiteRoot))
            {
                throw new PersonalSiteAccessException(activatePath);
            }
        }

        // The ref pairs this manager and the delegate with the path below "Site Collections".
        // Callers use its manager and path fields.
        return new SubManagerRef(this, delegate, activatePath);
    }

    /**
     * Return the manager of the site collection that holds the given path.
     *
     * @param path A path under "Site Collections".
     * @return The site manager, or null if the path is not under "Site Collections".
     */
    @Override
    public SharePointManager getSiteFor(String path)
    {
        SubManagerRef ref = getSubManager(getListPath(path));
        return ref != null ? ref.manager.getSiteManager(ref.path) : null;
    }

    public SharePointAttribute getAttributeFor(String dir, boolean dirAttPath)
    {
        String path = FileUtil.getParentPath(dir);
        // With no parent, the whole dir string is passed as the name.
        return lookupAttribute(path, path != null ? FileUtil.getName(dir) : dir, FileType2.UNKNOWN, false, false);
    }

    public SharePointAttribute lookupAttribute(String path, String name, FileType2 hint, boolean nameAbsolutePath, boolean includeStat)
    {
        // virtual node
        if (createDirectoryInfo(path, name))
        {
            // Virtual nodes are built here and are never looked up in SharePoint.
            return new RootAttribute("Office 365", AttributeType.OFFICE365);
        }
        // virtual node
        if (isSiteCollectionsNode(path, name))
        {
            return new RootAttribute("Site Collections", AttributeType.SITE_COLLECTIONS);
        }
        // delegate
        SubManagerRef ref = getSubManager(getListPath(path));
        // Outside "Site Collections", this falls back to the superclass getAttribute with the
        // stripped path and casts the result to SharePointAttribute.
        return ref != null ? ref.manager.lookupAttribute(ref.path, name, hint, nameAbsolutePath, includeStat) : (SharePointAttribute)super.getAttribute(getListPath(path), name, hint, nameAbsolutePath, includeStat);
    }

    @Override
    public SharePointListNodes listNodes(String path, boolean internalCall, boolean selectOnly, boolean isVersion, boolean filterFolders, boolean ignoreNotFound, String index, boolean incrementalIndex, String userOrGroupID, ListOptions options)
    {
        // root node
        if ("".equals(path))
        {
            ArrayList virtualNodes = new ArrayList(1);
            virtualNodes.add(new RootAttribute("Office 365", AttributeType.OFFICE365));
            return new SharePointAttributeList(this, virtualNodes.iterator());
        }
        // virtual node
        if (isRootPath(path))
        {
            ArrayList virtualNodes = new ArrayList(1);
            virtualNodes.add(new RootAttribute("Site Collections", AttributeType.SITE_COLLECTIONS));
            return new SharePointAttributeList(this, virtualNodes.iterator());
        }
        // delegate
        SubManagerRef ref = getSubManager(getListPath(path));
        return ref != null ? ref.manager.listNodes(ref.path, internalCall, selectOnly, isVersion, filterFolders, ignoreNotFound, index, incrementalIndex, userOrGroupID, options) :
            super.listNodes(getListPath(path), internalCall, selectOnly, isVersion, filterFolders, ignoreNotFound, index, incrementalIndex, userOrGroupID, options);
    }

    @Override
    protected AbstractFileIterator listNodesInternal(String path, boolean isVersion, boolean filterRecycleBin, boolean filterHiddenFolders, boolean filterHiddenFiles, String host, boolean isRecover, String index, ListOptions options)
    {
        // root node
        if ("".equals(path))
        {
            ArrayList virtualNodes = new ArrayList(1);
            virtualNodes.add(new RootAttribute("Office 365", AttributeType.OFFICE365));
            return new SharePointAttributeList(this, virtualNodes.iterator());
        }
        // virtual node
        if (isRootPath(path))
        {
            ArrayList virtualNodes = new ArrayList(1);
            virtualNodes.add(new RootAttribute("Site Collections", AttributeType.SITE_COLLECTIONS));
            return new SharePointAttributeList(this, virtualNodes.iterator());
        }
        // delegate
        SubManagerRef ref = getSubManager(getListPath(path));
        return ref != null ? ref.manager.listNodesInternal(ref.path, isVersion, filterRecycleBin, filterHiddenFolders, filterHiddenFiles, host, isRecover, index, options) :
            super.listNodesInternal(getListPath(path), isVersion, filterRecycleBin, filterHiddenFolders, filterHiddenFiles, host, isRecover, index, options);
    }

    @Override
    public boolean validateAccess(DeleteOptions deleteFlag, String parentPath, String relPath, FileType2 type)
        throws CloudException2
    {
        // Existence is checked before access. Any failure other than CloudException2 is wrapped,
        // so callers see one exception type.
        String path = buildPath(parentPath, relPath);
        try
        {
            return canAccess(path, exists(parentPath, relPath));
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
    protected boolean restoreTo(Object node, String path, boolean ignoreFilter)
        throws CloudException2
    {
        String parentPath = FileUtil.getParentPath(path);
        String relPath = FileUtil.getName(path);
        // virtual node
        if (createDirectoryInfo(parentPath, relPath) || isSiteCollectionsNode(parentPath, relPath))
        {
            return false;
        }
        // delegate
        String delegatePath = getListPath(parentPath);
        SubManagerRef ref = getSubManager(delegatePath);
        // The delegated call receives a null node, the joined path, and whether that path exists.
        return ref != null ? ref.manager.restoreTo(null, buildPath(ref.path, relPath), exists(ref.path, relPath)) :
            super.restoreTo(null, buildPath(delegatePath, relPath), exists(delegatePath, relPath));
    }

    @Override
    public long getSize(DeleteOptions deleteFlag, String relPath, boolean ignoreFilter)
        throws CloudException2
    {
        // No virtual-node check here. For the virtual paths, getSubManager returns null and the
        // superclass sees the stripped path.
        SubManagerRef ref = getSubManager(getListPath(relPath));
        return ref != null ? ref.manager.getSize(deleteFlag, ref.path, ignoreFilter) : super.getSize(deleteFlag, getListPath(relPath), ignoreFilter);
    }

    @Override
    public boolean isKnownPath(String parentPath, String relPath, boolean isTraverseMount)
        throws CloudException2
    {
        // Both virtual nodes count as known paths.
        if (createDirectoryInfo(parentPath, relPath) || isSiteCollectionsNode(parentPath, relPath))
        {
            return true;
        }
        SubManagerRef ref = getSubManager(getListPath(parentPath));
        return ref != null ? ref.manager.isKnownPath(ref.path, relPath, isTraverseMount) : super.isKnownPath(getListPath(parentPath), relPath, isTraverseMount);
    }

    @Override
    public InputStream openInputStream(String parentPath, String relPath)
    {
        if (createDirectoryInfo(parentPath, relPath) || isSiteCollectionsNode(parentPath, relPath))
        {
            // Virtual nodes have no content, so this returns null.
            return null;
        }
        SubManagerRef ref = getSubManager(getListPath(parentPath));
        return ref != null ? ref.manager.openInputStream(ref.path, relPath) : super.openInputStream(getListPath(parentPath), relPath);
    }

    @Override
    public OutputStream openOutputStream(String parentPath, String relPath)
        throws CloudException2
    {
        if (createDirectoryInfo(parentPath, relPath) || isSiteCollectionsNode(parentPath, relPath))
        {
            // Virtual nodes cannot be written, so this returns null.
            return null;
        }
        SubManagerRef ref = getSubManager(getListPath(parentPath));
        return ref != null ? ref.manager.openOutputStream(ref.path, relPath) : super.openOutputStream(getListPath(parentPath), relPath);
    }

    @Override
    public boolean exists(String parentPath, String relPath)
        throws CloudException2
    {
        if (createDirectoryInfo(parentPath, relPath) || isSiteCollectionsNode(parentPath, relPath))
        {
            // Both virtual nodes always exist.
            return true;
        }
        SubManagerRef ref = getSubManager(getListPath(parentPath));
        return ref != null ? ref.manager.exists(ref.path, relPath) : super.exists(getListPath(parentPath), relPath);
    }

    @Override
    public boolean isFile(String parentPath, String relPath)
        throws CloudException2
    {
        if (createDirectoryInfo(parentPath, relPath) || isSiteCollectionsNode(parentPath, relPath))
        {
            // Virtual nodes are never files.
            return false;
        }
        SubManagerRef ref = getSubManager(getListPath(parentPath));
        return ref != null ? ref.manager.isFile(ref.path, relPath) : super.isFile(getListPath(parentPath), relPath);
    }

    @Override
    public long getLastModified(String parentPath, String relPath)
        throws CloudException2
    {
        SubManagerRef ref = getSubManager(getListPath(parentPath));
        return ref != null ? ref.manager.getLastModified(ref.path, relPath) : super.getLastModified(getListPath(parentPath), relPath);
    }

    @Override
    public boolean isFolder(String relPath)
        throws CloudException2
    {
        SubManagerRef ref = getSubManager(getListPath(relPath));
        return ref != null ? ref.manager.isFolder(ref.path) : super.isFolder(getListPath(relPath));
    }

    @Override
    public boolean moveNode(String srcParentPath, String srcName, String rootPath, String destName)
        throws CloudException2
    {
        SubManagerRef src = getSubManager(getListPath(srcParentPath));
        SubManagerRef dst = getSubManager(getListPath(rootPath));
        // Both ends must resolve under "Site Collections" to go to the delegate. If either does
        // not, both stripped paths go to the superclass.
        if (src == null || dst == null)
        {
            return super.moveNode(getListPath(srcParentPath), srcName, getListPath(rootPath), destName);
        }
        // The move is sent to the destination's manager with the source and destination paths
        // below "Site Collections".
        return dst.manager.moveNode(src.path, srcName, dst.path, destName);
    }

    @Override
    public synchronized void setLastModified(String parentPath, String relPath, long ms)
        throws CloudException2
    {
        SubManagerRef ref = getSubManager(getListPath(parentPath));
        if (ref != null)
        {
            ref.manager.setLastModified(ref.path, relPath, ms);
        }
        else
        {
            super.setLastModified(getListPath(parentPath), relPath, ms);
        }
    }

    @Override
    public synchronized SharePointAttribute getItem(String relPath)
        throws CloudException2
    {
        // delegate
        SubManagerRef ref = getSubManager(getListPath(relPath));
        return ref != null ? ref.manager.getItem(ref.path) : super.getItem(getListPath(relPath));
    }

    @Override
    public SharePointAttribute getFileAttribute(String relPath)
        throws CloudException2
    {
        SubManagerRef ref = getSubManager(getListPath(relPath));
        return ref != null ? ref.manager.getFileAttribute(ref.path) : super.getFileAttribute(getListPath(relPath));
    }


    private void closeManager(SharePointSiteCollectionsManager manager)
    {
        // Accepts a null manager and does nothing in that case.
        if (manager != null)
        {
            manager.close();
        }
    }

    @Override
    public synchronized void close()
    {
        // The delegate is closed before this manager's own resources.
        closeManager(delegate);
        super.close();
    }

    @Override
    protected void onShutdown()
    {
        String methodName = "SharePointOnlineManager.shutdownImpl";

        // Guards against a delegate that was never created.
        if (delegate != null)
        {
            delegate.shutdown();
            delegate.close();
        }

        super.onShutdown();
        // Calls the superclass close directly rather than this class's close, so the delegate is
        // not closed a second time.
        super.close();
    }

    public void setRootPath(String rootPath)
    {
        // Does nothing before the delegate exists.
        if (delegate != null)
        {
            delegate.updateRootPath(rootPath);
        }
    }

    public ListAllSitesPolicy getListAllSitesAccess()
    {
        // dynamically check if it is set
        if (delegate.canListAllSites() == null)
        {
            try
            {
                SharePointListNodes nodes = delegate.listChildren("", false, false, false, "", null);
                if (nodes != null)
                {
                    nodes.fetchAll();
                }
                if (delegate.canListAllSites() == null)
                {
                    throw new Exception("bCanListAllSites is still null after listing site collections");
                }
            }
            catch (Exception e)
            {
                // If a ThrottleException appears anywhere in the cause chain, it is reported
                // through its own cause's message. Without a cause, the message says a global
                // admin login is needed.
                Throwable t = CloudManager.findCause(e, ThrottleException.class);
                if (t != null)
                {
                    Throwable cause = t.getCause();
                    if (cause != null)
                    {
                        throw new RuntimeException("[SharePointOnlineManager] Failed to get ListAllSites status, reason=" + cause.getMessage(), cause);
                    }
                    else
                    {
                        throw new RuntimeException("For backup of entire organization, global admin should be used for Microsoft login");
                    }
                }
                else
                {
                    throw new RuntimeException("[SharePointOnlineManager] Failed to get ListAllSites status, reason=" + e.getMessage(), e);
                }
            }
        }
        // Unboxes the flag: true gives ALLOW and false gives DENY.
        return (delegate.canListAllSites()) ? ListAllSitesPolicy.ALLOW : ListAllSitesPolicy.DENY;
    }

    @Override
    public void setLogger(SharePointCallback logger)
    {
        super.setLogger(logger);
        // This manager and the delegate get the same logger.
        delegate.setLogger(logger);
    }

    public synchronized void refreshSiteCollections()
    {
        delegate.reloadSiteCollections();
    }

    public void refreshPersonalSites()
    {
        delegate.reloadPersonalSites();
    }

    @Override
    public FileAttribute getAttribute(String dir, boolean dirAttPath)
    {
        // Routes to getAttributeFor, so the virtual-node handling and delegation apply here too.
        return getAttributeFor(dir, dirAttPath);
    }

    @Override
    public FileAttribute getAttribute(String path, String name, FileType2 hint, boolean nameAbsolutePath, boolean includeStat)
    {
        // Routes to lookupAttribute for the same virtual-node handling and delegation.
        return lookupAttribute(path, name, hint, nameAbsolutePath, includeStat);
    }
}
