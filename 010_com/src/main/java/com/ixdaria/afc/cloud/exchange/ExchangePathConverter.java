package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.IConstant;
import com.syterel.exchange.ShapeType;
import com.syterel.exchange.StandardFolder;
import com.syterel.exchange.W;
import com.syterel.exchange.X;
import com.syterel.exchange.Z;
import com.syterel.exchange.aa;
import com.syterel.exchange.ai;
import com.syterel.exchange.an;
import com.syterel.exchange.bD;
import com.syterel.exchange.bG;

import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 
 * Utility to convert a mailbox folder path to an EWS folder id.
 * 
 *
 */
public class ExchangePathConverter
{
    private bD service;
    
    private final aa m_byDisplayName = new aa(Z.a());
    private final aa m_byId = new aa(ShapeType.ID);

    /**
     * Caches folder ids by folder path.
     */
    private HashMap<String, X> pathCache;
    
    /**
     * 
     * @param service - the Exchange service.
     */
    public ExchangePathConverter(bD service)
    {
        this.service = service;
        // Entries are never removed, so ids stay cached for the life of this converter. A folder
        // renamed or deleted on the server keeps its old id here.
        pathCache = new HashMap();
    }
    
    /**
     * Retrieve folder according to client request.
     * 
     * @param path -  path of the folder to retrieve. eg:
     *                'Office 365 Exchange Online/<mailbox name>/<folder path>'
     *                A path without '/' is looked up under the mailbox root.
     *                
     * @return the folder id if the requested folder is available, otherwise null.
     * @throws IllegalArgumentException if the path does not start with 'Office 365 Exchange Online'.
     */
    public X getFolderByPath(String path)
    {
        
        // path must not be null. With a '/', the first segment must be the drive name, the second
        // the mailbox, and the rest the folder path under the mailbox root. A drive name followed
        // only by a mailbox gives null.
        int delimiterIndex = path.indexOf("/");
        if (delimiterIndex <= -1)
        {
            return getFolderUnder(null, path);
        }
        else
        {
            String driveName = path.substring(0, delimiterIndex);
            String subPath = path.substring(delimiterIndex + 1, path.length());

            if ("Office 365 Exchange Online".equals(driveName))
            {
                int subIndex = subPath.indexOf("/");
                if (subIndex <= -1)
                {
                    return null;
                }
                else
                {
                    String mailbox = subPath.substring(0, subIndex);
                    String folderPath = subPath.substring(subIndex + 1,
                            subPath.length());
                    ai impersonation = this.service
                            .d();
                    // Only a mailbox equal to the name compared here is resolved; any other
                    // mailbox falls through to null.
                    if (mailbox.equals(impersonation != null
                            ? impersonation.a()
                            : this.service.b()))
                    {
                        try
                        {
                            return getFolderFromMailboxRoot(folderPath);
                        }
                        catch (NoSuchElementException e)
                        {
                            return null;
                        }
                    }

                }
            }
            else
            {
                throw new IllegalArgumentException();
            }

        }

        return null;

    }

    /**
     * Get the folder id of a folder by a certain path under a standard folder.
     * eg: 
     * For 'Inbox' under the mailbox root, path could be 'Inbox'
     * 
     * @param under - folder under which; the mailbox root if null.
     * @param path - path of the target folder under {@code under}.
     * @return the folder id if such folder is available. Otherwise, null.
     */
    public X getFolderUnder(StandardFolder under, String path)
    {
        // Strips one leading and one trailing '/': "/Inbox/" becomes "Inbox", but "//Inbox" only
        // becomes "/Inbox".
        String normalization = path.replaceAll("/$|^/", "");
        if (under == null)
        {
            under = StandardFolder.MAILBOX_ROOT;
        }
        try
        {
            return findFolder(new bG(under), under.name(), normalization);
        }
        catch (NoSuchElementException e)
        {
            return null;
        }
    }
    
    private X getFolderFromMailboxRoot(String path)
    {
        return findFolder(new bG(StandardFolder.MAILBOX_ROOT),
                StandardFolder.MAILBOX_ROOT.name(), path);
    }

    /**
     * Recursively find target folder by a relative path.
     * 
     * @param parent - Parent folder of folder with path as {@code path}
     * @param prefix  - the cache key prefix of {@code parent}.
     * @param path - relative path of the target folder under {@code parent}
     * @return folder id of target folder on the specified path.
     * @throws NoSuchElementException if target folder is not available.
     */
    private X findFolder(X parent, String prefix, String path)
    {

        X ret;

        // An empty path means the parent itself. Its id is fetched once and cached under the bare
        // prefix, e.g. "MAILBOX_ROOT".
        if (path == null || "".equals(path))
        {

            if (pathCache.containsKey(prefix))
            {
                return pathCache.get(prefix);
            }

            ret = service.a(parent).b();
            pathCache.put(prefix, ret);

            if (IConstant.DEBUG)
            {
                System.out.println(
                        "[ExchangePathConverter] record added: "
                                + prefix + " : " + ret);
            }

            return ret;
        }

        if (pathCache.containsKey(prefix + "/" + path))
        {
            return pathCache.get(prefix + "/" + path);
        }

        // A multi-segment path is resolved one segment at a time from the left, each lookup
        // relative to the folder found before it.
        int delimiterIndex = path.indexOf("/");

        if (delimiterIndex > -1)
        {
            String parentPath = path.substring(0, delimiterIndex);
            String subPath = path.substring(delimiterIndex + 1,
                    path.length());

            X parentFolderId = findFolder(parent, prefix, parentPath);
            X subFolderId = findFolder(parentFolderId, prefix + parentPath + "/", subPath);

            return subFolderId;
        }
        else
        {

            List folders = null;
            // Segments are compared by display name after unescaping. A folder whose name contains
            // '/' must appear escaped, e.g. "A¶fs;B", or it would be split into two segments.
            an restriction = new an(Z.DISPLAY_NAME,
                    PathEscaper.unescape(path));

            folders = service.a(parent, m_byId,
                    restriction).b();

            // No match throws NoSuchElementException, which the public methods turn into null.
            if (folders.size() <= 0)
            {
                System.out.println(PathEscaper.unescape(path) + " is not found in " + parent);
                throw new NoSuchElementException();
            }

            // If several subfolders share the display name, the first one returned wins. For
            // example, "Inbox" under the root is cached as "MAILBOX_ROOT/Inbox".
            ret = ((W) folders.get(0)).b();
            pathCache.put(prefix + "/" + path, ret);

            if (IConstant.DEBUG)
            {
                System.out.println(
                        "[ExchangePathConverter] record added: "
                                + prefix + "/" + path + " : " + ret);
            }

            return ret;
        }
    }
}
