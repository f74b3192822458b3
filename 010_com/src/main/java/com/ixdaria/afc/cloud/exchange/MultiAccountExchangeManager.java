/*
 * Routes file operations for several mailboxes through one set of credentials. Each path begins
 * with a mailbox e-mail address, which is split off and used to pick or create a per-mailbox
 * ExchangeManager that handles the rest of the path. Those managers are kept in a map keyed by
 * mailbox and share this manager's cache. Listing the empty path returns the mailbox list itself,
 * taken from the server's user list or, when that cannot be read, from the logged-in user alone. A
 * missing-mailbox error becomes false or an empty listing in exists, list, mkdirs and delete, but
 * is rethrown by the stream and rename calls.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.InvalidPathException;
import com.ixdaria.afc.cloud.LoginException;
import com.ixdaria.afc.cloud.ManagerOptions;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.util.Profile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.Messages;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiAccountExchangeManager extends ExchangeManager
{
    /**
     * One delegate per mailbox, created on first use by getMailboxManager and emptied by shutdown.
     * Keys are the mailbox part of the path exactly as written, so addresses that differ only in
     * case get separate delegates.
     */
    private Map<String, ExchangeManager> mailboxManagers = new HashMap<>();

    /**
     * The access info's multi-account flag is passed up to ExchangeManager as the last constructor
     * argument.
     */
    public MultiAccountExchangeManager(AccessInfo accessInfo, File file, Profile profile, ManagerOptions options, StreamOptions val)
    {
        super(accessInfo, file, profile, options, val, accessInfo.isMultiAccount());
    }

    /**
     * Returns the cached delegate for the mailbox, or builds one from this manager's host, user
     * name, password, encryption key and proxy together with the mailbox name, then stores it
     * under that mailbox.
     */
    private ExchangeManager getMailboxManager(String mailBox)
    {
        ExchangeManager EM;
        if (this.mailboxManagers.containsKey(mailBox))
        {
            EM = this.mailboxManagers.get(mailBox);
        }
        else
        {
            AccessInfo acInfo = new AccessInfo(this.getAccessInfo().getHost(), this.getAccessInfo().getUserName(), true, mailBox, this.getAccessInfo().getPassword(), this.getAccessInfo()
                    .getEncryptKey(), this.getAccessInfo().getProxyInfo());
            EM = new ExchangeManager(acInfo, file, options, cloudOptions, streamOptions, false, executor);
            this.mailboxManagers.put(mailBox, EM);
        }
        // The cache is reassigned on every lookup, not only on creation, so a delegate fetched
        // after this manager's cache changes picks up whatever getCache returns now.
        EM.setCache(this.getCache());
        return EM;
    }

    @Override
    @SneakyThrows
    public boolean exists(String path, String altPath)
    {
        // Fails only when both paths are empty; otherwise the non-empty one is used, with path
        // taking precedence over altPath.
        if ((path == null || "".equals(path)) && (altPath == null || "".equals(altPath)))
        {
            throw new InvalidPathException(this.describePaths(path, altPath));
        }

        boolean isAlt = path == null || "".equals(path);

        String targetPath = isAlt ? altPath : path;

        String[] pathFragments = ExchangePathUtil.splitPath(targetPath);
        String mailBox        = pathFragments[0];
        String resourcePath   = pathFragments[1];

        try
        {
            ExchangeManager EM = this.getMailboxManager(mailBox);
            // When altPath was used for routing, the delegate receives an empty alternate path;
            // otherwise altPath is passed on as given.
            return EM.exists(resourcePath, isAlt ? "" : altPath);
        }
        catch (CloudServiceException e)
        {
            // A mailbox that does not exist means the path cannot exist, so the answer is false;
            // any other service error is rethrown.
            if (ExchangePathUtil.hasErrorInChain("ErrorNonExistentMailbox", e))
            {
                if (verbose) System.out.println("[ExchangeManager$MultiAccounts.exists] Mail box not exists: " + mailBox);
                return false;
            }

            if (DEBUG) e.printStackTrace();

            throw e;
        }
    }

    @Override
    @SneakyThrows
    public FolderIterator<FileAttribute> list(String path, boolean isRecursive, boolean fullStat, boolean nocache)
    {
        // The empty path names the top level that holds the mailboxes, so the inherited code lists
        // it rather than a per-mailbox delegate.
        if (path == null || "".equals(path))
        {
            return super.list(path, isRecursive, fullStat, nocache);
        }

        String[] pathFragments = ExchangePathUtil.splitPath(path);
        if (pathFragments[0] == null || pathFragments[0].equals(""))
        {
            return this.emptyIterator;
        }

        String mailBox      = pathFragments[0];
        String resourcePath = pathFragments[1];

        try
        {
            ExchangeManager EM = this.getMailboxManager(mailBox);
            return EM.list(resourcePath, isRecursive, fullStat, nocache);
        }
        catch (CloudServiceException e)
        {
            // A missing mailbox lists as empty instead of failing.
            if (ExchangePathUtil.hasErrorInChain("ErrorNonExistentMailbox", e))
            {
                if (verbose) System.out.println("[ExchangeManager$MultiAccounts.list] Mail box not exists: " + mailBox);
                return this.emptyIterator;
            }

            if (DEBUG) e.printStackTrace();
            throw e;
        }
    }

    @Override
    @SneakyThrows
    protected FolderIterator<FileAttribute> listFolder(String path, String mask, boolean fullStat,
            boolean isRoot)
    {
        // Only the empty path can be listed here. Its entries are the mailbox users, fetched once
        // and kept in cachedUsers until that field is replaced.
        if (path == null || "".equals(path))
        {
            if (this.cachedUsers == null)
            {
                // With fallbackToPrimary set, the server user list is requested, and getUsers
                // itself falls back to login on a LoginException; otherwise only the logged-in
                // user is listed.
                this.cachedUsers = this.fallbackToPrimary ? this.getUsers() : this.login();
            }

            Iterator<ExchangeFolder> iterator = this.cachedUsers.iterator();

            // While iterating, the iterator sets currentUser on this manager when it passes the
            // entry whose name equals userName.
            return new ExchangeFolderIterator(this, iterator);
        }
        else
        {
            // Any non-empty path is rejected; paths inside a mailbox go through list and the
            // per-mailbox delegates instead.
            throw new CloudException(
                    Messages.format(
                            "In multi-account mode, listing of path: \"" + path + "\" is not support!"));
        }
    }

    /**
     * A login failure while reading the user list is downgraded to a warning, and the list shrinks
     * to the logged-in user; other CloudExceptions propagate.
     */
    @Override
    public List<ExchangeFolder> getUsers() throws CloudException
    {
        try
        {
            return super.getUsers();
        }
        catch (LoginException e)
        {
            String msg = "Login user failed in listing other mail boxes: " + this.userName
                    + ". Handle own mailbox only.";
            logWarning(Messages.getModuleName(), msg);
            return login();
        }
    }

    /**
     * Builds and caches a one-element list whose only folder reports userName as its folder,
     * display and user name; no server call is made here. The anonymous folder reads userName each
     * time it is asked, so it reflects later changes to that field.
     */
    public List<ExchangeFolder> login()
    {
        this.cachedUsers = Arrays.asList((ExchangeFolder) new AbstractExchangeFolder()
        {
            @Override
            public String getFolderName()
            {
                return MultiAccountExchangeManager.this.userName;
            }

            @Override
            public String getDisplayName()
            {
                return MultiAccountExchangeManager.this.userName;
            }

            @Override
            public String getUserName()
            {
                return MultiAccountExchangeManager.this.userName;
            }
        });

        return this.cachedUsers;
    }

    @Override
    @SneakyThrows
    public boolean mkdirs(String path)
    {
        // An empty path creates nothing and returns false without throwing.
        if (path == null || path.equals(""))
        {
            return false;
        }

        String[] pathFragments = ExchangePathUtil.splitPath(path);
        String mailBox        = pathFragments[0];
        String resourcePath   = pathFragments[1];

        try
        {
            ExchangeManager EM = this.getMailboxManager(mailBox);
            return EM.mkdirs(resourcePath);
        }
        catch (CloudServiceException e)
        {
            // Creating folders in a missing mailbox reports false instead of failing.
            if (ExchangePathUtil.hasErrorInChain("ErrorNonExistentMailbox", e))
            {
                if (verbose) System.out.println("[ExchangeManager$MultiAccounts.mkdirs] Mail box not exists: " + mailBox);
                return false;
            }

            if (DEBUG) e.printStackTrace();
            throw e;
        }
    }

    @Override
    @SneakyThrows
    public boolean delete(String path, String altPath)
    {
        // Same routing as exists: path wins, altPath is used only when path is empty, and both
        // empty is an InvalidPathException.
        boolean isAlt = false;
        String[] pathFragments = null;

        if (path == null || path.equals(""))
        {
            if (altPath == null || altPath.equals(""))
            {
                throw new InvalidPathException(this.describePaths(path, altPath));
            }

            isAlt = true;
            pathFragments = ExchangePathUtil.splitPath(altPath);
        }
        else
        {
            pathFragments = ExchangePathUtil.splitPath(path);
        }

        String mailBox = pathFragments[0];
        String resourcePath = pathFragments[1];

        try
        {
            ExchangeManager EM = this.getMailboxManager(mailBox);
            // When routing came from altPath, the delegate gets an empty alternate path.
            return EM.delete(resourcePath, isAlt ? "" : altPath);
        }
        catch (CloudServiceException e)
        {
            // Deleting from a missing mailbox reports false.
            if (ExchangePathUtil.hasErrorInChain("ErrorNonExistentMailbox", e))
            {
                if (verbose) System.out.println("[ExchangeManager$MultiAccounts.delete] Mail box not exists: " + mailBox);
                return false;
            }

            if (DEBUG) e.printStackTrace();
            throw e;
        }
    }

    @Override
    public InputStream getInputStream(String path, String altPath) throws CloudException
    {
        boolean isAlt = false;
        String[] pathFragments = null;

        // Same path choice as delete; a non-address mailbox segment throws from splitPath before
        // any delegate is created.
        if (path == null || path.equals(""))
        {
            if (altPath == null || altPath.equals(""))
            {
                throw new InvalidPathException(this.describePaths(path, altPath));
            }

            isAlt = true;
            pathFragments = ExchangePathUtil.splitPath(altPath);
        }
        else
        {
            pathFragments = ExchangePathUtil.splitPath(path);
        }
        String mailBox      = pathFragments[0];
        String resourcePath = pathFragments[1];

        try
        {
            ExchangeManager EM = this.getMailboxManager(mailBox);
            return EM.getInputStream(resourcePath, isAlt ? "" : altPath);
        }
        catch (CloudServiceException e)
        {
            // Unlike exists or delete, a missing mailbox is only logged here; the exception still
            // propagates to the caller.
            if (ExchangePathUtil.hasErrorInChain("ErrorNonExistentMailbox", e))
            {
                if (verbose) System.out.println("[ExchangeManager$MultiAccounts.getInputStream] Mail box not exists: " + mailBox);
            }

            if (DEBUG) e.printStackTrace();
            throw e;
        }
    }

    @Override
    public OutputStream getOutputStream(String path, String altPath) throws CloudException
    {
        boolean isAlt = false;
        String[] pathFragments = null;

        if (path == null || path.equals(""))
        {
            if (altPath == null || altPath.equals(""))
            {
                throw new InvalidPathException(this.describePaths(path, altPath));
            }

            isAlt = true;
            pathFragments = ExchangePathUtil.splitPath(altPath);
        }
        else
        {
            pathFragments = ExchangePathUtil.splitPath(path);
        }
        String mailBox      = pathFragments[0];
        String resourcePath = pathFragments[1];

        try
        {
            ExchangeManager EM = this.getMailboxManager(mailBox);
            return EM.getOutputStream(resourcePath, isAlt ? "" : altPath);
        }
        catch (CloudServiceException e)
        {
            // As with input streams, a missing mailbox is logged and the exception is still
            // rethrown.
            if (ExchangePathUtil.hasErrorInChain("ErrorNonExistentMailbox", e))
            {
                if (verbose) System.out.println(
                        "[ExchangeManager$MultiAccounts.getOutputStream] Mail box not exists: " + mailBox);
            }

            if (DEBUG) e.printStackTrace();
            throw e;
        }
    }

    @Override
    @SneakyThrows
    public boolean renameTo(String fromPath, String fromAclPath, String toPath, String toAclPath)
    {
        String methodName = "ExchangeManager$MultiAccounts.renameTo";
        String prefix = "[" + methodName + "] ";

        // Both paths must start with a valid mailbox address. The ACL paths are forwarded
        // unchanged, with no mailbox split.
        String[] pathFragments = ExchangePathUtil.splitPath(fromPath);
        String fromMailBox = pathFragments[0];
        String fromResourcePath = pathFragments[1];

        pathFragments = ExchangePathUtil.splitPath(toPath);
        String toMailBox = pathFragments[0];
        String toResourcePath = pathFragments[1];


        if (!fromMailBox.equals(toMailBox))
        {
            String errMsg = "Re-name of mail between different mail boxes is not support, from: " + fromMailBox + ", to: " + toMailBox;
            throw new CloudException(prefix + errMsg);
        }

        try
        {
            ExchangeManager EM = this.getMailboxManager(fromMailBox);
            return EM.renameTo(fromResourcePath, fromAclPath, toResourcePath, toAclPath);
        }
        catch (CloudServiceException e)
        {
            // A missing mailbox is logged, and the exception is rethrown rather than turned into
            // false.
            if (ExchangePathUtil.hasErrorInChain("ErrorNonExistentMailbox", e))
            {
                if (verbose) System.out.println("[ExchangeManager$MultiAccounts.renameTo] Mail box not exists: " + fromMailBox);
            }

            if (DEBUG) e.printStackTrace();
            throw e;
        }
    }

    /**
     * Each delegate is shut down and its folder cache cleared inside its own try, so a failure on
     * one is logged and the loop moves on to the rest.
     */
    @Override
    public synchronized void shutdown()
    {
        String methodName = "ExchangeManager$MultiAccounts.shutdown";
        String prefix = "[" + methodName + "] ";

        for (Map.Entry<String, ExchangeManager> entry: this.mailboxManagers.entrySet())
        {
            ExchangeManager EM = entry.getValue();
            try
            {
                EM.shutdown();

                if (EM.getFolderCache() != null)
                {
                    EM.getFolderCache().clear();
                }
            }
            catch(Exception e)
            {
                String reason         = "Failed in shutting down ExchangeManager of: " + EM.getUserName();

                logFailure(methodName, reason, e);

                if (DEBUG) e.printStackTrace();
            }
        }
        // The map is emptied before the inherited shutdown, so a later call builds fresh
        // delegates.
        this.mailboxManagers.clear();
        super.shutdown();

        // The shared cache is cleared last, after every delegate that holds it has been shut down.
        if (this.cache != null) this.cache.clear();
    }

    /**
     * Clears each delegate's folder cache and then the shared cache but keeps the delegates
     * themselves. A failure on one delegate is logged and skipped.
     */
    @Override
    public synchronized void clearCache()
    {
        String methodName = "ExchangeManager$MultiAccounts.clearCache";
        String prefix = "[" + methodName + "] ";

        for (Map.Entry<String, ExchangeManager> entry: this.mailboxManagers.entrySet())
        {
            ExchangeManager EM = entry.getValue();

            try
            {
                if (EM.getFolderCache() != null)
                {
                    EM.getFolderCache().clear();
                }
            }
            catch (Exception e)
            {
                String reason = "Failed in clearing cache of ExchangeManager, Mailbox User: " + EM.getUserName();

                logFailure(methodName, reason, e);

                if (DEBUG) e.printStackTrace();
            }
        }

        if (this.cache != null) this.cache.clear();
    }

    /**
     * Returns the access info this manager holds itself, not one of the per-mailbox copies built
     * in getMailboxManager.
     */
    @Override
    public IAccessInfo getPrimaryAccessInfo()
    {
        return super.getAccessInfo();
    }

}
