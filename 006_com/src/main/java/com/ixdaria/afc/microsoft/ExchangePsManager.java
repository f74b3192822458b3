/*
 * Builds and walks a backslash-separated browse tree of Exchange servers, database availability
 * groups and databases, and sorts the databases it finds by status. listChildren is the core: an
 * empty path yields the root entry named by getProductName, a one-piece path yields servers for
 * DAG versions plus a Public Folder entry, and a two-piece path yields mailbox or public folder
 * databases obtained through the native calls. loadAllDatabases resets the five status lists and
 * recurses over listChildren from the root, filling those lists and uploadPathMap; loadDatabases
 * and loadPublicFolderMailboxes need those lists to exist already. getUploadType classifies a path
 * by its piece count without any native call.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.StatusItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ExchangePsManager
{
    public static int MAILBOX_KIND = 1;

    public static int PUBLIC_FOLDER_KIND = 2;

    public static int DAG_KIND = 3;

    /**
     * Logging is on when either the helper's debug flag or the MAPI debug flag is set; every log
     * line goes to standard output prefixed with the current time.
     */
    public static final boolean DEBUG = MsExchangeHelper.DEBUG || ExchangeConstants.MAPI_DEBUG;

    private static boolean loaded = false;

    /**
     * Upload path of each loaded database or public folder mailbox mapped to its getLabel() value;
     * entries accumulate across loads because nothing here clears the map, and a repeated path
     * overwrites its old value.
     */
    private HashMap<String, String> uploadPathMap = new HashMap<String, String>();

    private static ExchangePsManager instance = null;

    private String serverName;

    /**
     * The five status lists stay null until loadAllDatabases runs, which is what the lazy getters
     * test for; each reload replaces all five with new empty lists.
     */
    private ArrayList<ExchangeDatabase> activeDatabases;

    private ArrayList<ExchangeDatabase> activePublicFolderDatabases;

    private ArrayList<ExchangeDatabase> passiveDatabases;

    private ArrayList<ExchangeDatabase> unknownDatabases;

    private ArrayList<ExchangeDatabase> passivePublicFolderDatabases;

    private String productName;

    private String version;

    private native void a(ArrayList<StatusItem> aList, String serverName, String version, String sPath);

    private native void a(ArrayList<ExchangeDatabase> aList, String serverName, String dag, String version, String sPath);

    private native void b(ArrayList<ExchangePublicFolderDatabase> aList, String serverName, String dag, String version,
                          String sPath);

    private native void c(ArrayList<ExchangePublicFolderMailbox> aList, String serverName, String dag, String version,
                          String sPath);

    private native void a(MapiExchangeBackupManager mgr, String serverName, String path, String version);

    /**
     * Passes a new empty list with the server name, version and sPath to the native a and returns
     * that same list, so the result holds whatever the native call added.
     */
    public ArrayList<StatusItem> listServers(String sPath)
    {
        ArrayList<StatusItem> aList = new ArrayList<StatusItem>();
        a(aList, serverName, version, sPath);
        return aList;
    }

    /**
     * Logs the request, then hands a new list with the DAG name and path to the native a overload
     * and returns it; sDagName is the second piece of a browse path, as listChildren passes it.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<ExchangeDatabase> getMailboxDatabases(String sDagName, String sPath)
    {
        ArrayList<com.ixdaria.afc.microsoft.ExchangeDatabase> aList = new ArrayList<com.ixdaria.afc.microsoft.ExchangeDatabase>();

            if (DEBUG)
            {
                String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager][getMailBoxDatabase]" + " DAG =" + sDagName + " Current Server ="
                              + serverName;
                System.out.println(sMsg);
            }
            a(aList, serverName, sDagName, version, sPath);

        return aList;
    }

    public ArrayList<ExchangePublicFolderDatabase> getPublicFolderDatabases(String dag, String sPath)
    {
            if (DEBUG)
            {
                String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager][getPublicFolderDatabase]" + " DAG = " + dag
                              + " Current Server =" + serverName;
                System.out.println(sMsg);
            }

            ArrayList<ExchangePublicFolderDatabase> aList = new ArrayList<ExchangePublicFolderDatabase>();

            try
            {
                b(aList, serverName, dag, version, sPath);

                // Public folder mailboxes are fetched too only when the productName field differs
                // from the non-DAG product name and the version is DAG13 or DAG16; they go into a
                // separate list that is appended afterwards, so if c throws, none of its items are
                // added.
                if (!"Microsoft Exchange Server".equals(productName) && MsExchangeHelper.isDag13Or16(version))
                {
                    ArrayList<ExchangePublicFolderMailbox> moreList = new ArrayList<ExchangePublicFolderMailbox>();
                    c(moreList, serverName, dag, version, sPath);
                    aList.addAll(moreList);
                }
            }
            catch (PsCommandException pce)
            {
                // A missing command is ignored; whatever was fetched is returned
                if (!"CommandNotFoundException".equals(pce.getCommandName()))
                {
                    // Any other command failure propagates to the caller unchanged, and the partly
                    // filled list is lost.
                    throw pce;
                }
            }

            return aList;
    }

    /**
     * Returns the children of one browse-tree node, chosen by how many backslash pieces sPath has;
     * the raw Collection holds StatusItems or database entries and is what loadDatabases iterates.
     */
    public Collection listChildren(String sPath)
    {
        if (MsExchangeHelper.DEBUG)
        {
            String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.list (DAG)]" + " Server='" + serverName + "' " + " Path='" + sPath + "'";
            System.out.println(sMsg);
        }
        // The empty path is the tree root, so the result is a one-item list holding the product
        // root entry; it is handled before splitting, so the split never sees an empty string.
        if ("".equals(sPath))
        {
            ArrayList<StatusItem> aList = new ArrayList();
            aList.add(getRootEntry());
            return aList;
        }
        else
        {
            // One piece is a first-level node such as 'Microsoft Exchange'; two pieces are a DAG
            // or Public Folder node under it.
            String[] saPieces = StringUtil.split(sPath, "\\");
            if (saPieces.length == 1)
            {
                ArrayList<StatusItem> aList;
                // Servers are listed only for DAG versions; for other versions the node holds just
                // the Public Folder entry added below.
                if (isDagServer())
                {
                    aList = listServers(sPath);
                }
                else
                {
                    aList = new ArrayList<StatusItem>();
                }
                // Every first-level node gets a Public Folder child, e.g. 'Microsoft Exchange'
                // gives the path 'Microsoft Exchange\Public Folder'.
                aList.add(new StatusItem("PUBLIC_FOLDER_DIR_TYPE", sPath + "\\" + "Public Folder", "Public Folder"));
                return aList;

            }
            else if (saPieces.length == 2)
            {
                // At the second level a Public Folder node lists public folder databases with an
                // empty DAG name, while any other second piece is taken as a DAG name whose
                // mailbox databases are listed.
                if ("Public Folder".equals(saPieces[1]))
                {
                    // Is Public folder path, so only find public folder databases
                    return getPublicFolderDatabases("", sPath);
                }
                else
                {
                    // get the mailbox database on the server
                    return getMailboxDatabases(saPieces[1], sPath);
                }
            }
            else
            {
                // Database nodes and anything deeper have no children, which is what ends the
                // recursion in loadDatabases and loadPublicFolderMailboxes.
                return new ArrayList();
            }
        }
    }

    /**
     * Classifies an upload path by its backslash piece count; returns an empty string when
     * bIsRootSelected is false or the path has four or more pieces. The dag argument carries a
     * version code, as MsExchangeHelper passes it.
     */
    public static String getUploadType(String sUploadPath, boolean bIsRootSelected, String dag)
    {
        String sUploadType = "";
        if (!bIsRootSelected)
        {
            return sUploadType;
        }
        String[] saPieces = StringUtil.split(sUploadPath, "\\");
        if (DEBUG)
        {
            String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.getUploadType][start]" + " UploadPath ="
                          + sUploadPath + " array size =" + saPieces.length;
            System.out.println(sMsg);
        }
        if (saPieces.length == -1)
        {
            saPieces = StringUtil.split(sUploadPath, "/");
            if (saPieces.length == -1)
            {
                return sUploadType;
            }
        }
        // One piece is the root, e.g. 'Microsoft Exchange'; two pieces are either the Public
        // Folder directory or a DAG node.
        switch (saPieces.length)
        {
            case 1:
                sUploadType = "ROOT_TYPE";
                break;

            case 2:
                if ("Public Folder".equals(saPieces[1]))
                {
                    sUploadType = "PUBLIC_FOLDER_DIR_TYPE";
                }
                else
                {
                    sUploadType = "DAG_TYPE";
                }
                break;

            // At the third level under Public Folder, DAG13 and DAG16 give the mailbox type and
            // any other version the database type, e.g. 'Microsoft Exchange\Public Folder\PF1'
            // with 'DAG' gives PUBLIC_FOLDER_DATABASE_TYPE; any other third-level path is a
            // mailbox database.
            case 3:
                if ("Public Folder".equals(saPieces[1]))
                {
                    if (MsExchangeHelper.isDag13Or16(dag))
                    {
                        sUploadType = "PUBLIC_FOLDER_MAILBOX_TYPE";
                    }
                    else
                    {
                        sUploadType = "PUBLIC_FOLDER_DATABASE_TYPE";
                    }
                }
                else
                {
                    sUploadType = "MAILBOX_DATABASE_TYPE";
                }
                break;

            default:
                break;
        }
        if (DEBUG)
        {
            String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.getUploadType][end]" + " Type =" + sUploadType;
            System.out.println(sMsg);
        }

        return sUploadType;
    }

    /**
     * True only when the version field is exactly DAG, DAG13 or DAG16.
     */
    public boolean isDagServer()
    {
        return isDagType(version);
    }

    /**
     * Null or empty gives false before anything is logged; otherwise the answer comes from
     * MsExchangeHelper.isDagVersion.
     */
    public static boolean isDagType(String dag)
    {
        if (dag == null || "".equals(dag))
        {
            return false;
        }
        if (DEBUG)
        {
            String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.isDAGType]" +
                          " Require version = " + "DAG" + ", version = " + "DAG13"
                          + ", version = " + "DAG16" + ". Version = " + dag;
            System.out.println(sMsg);
        }
        return MsExchangeHelper.isDagVersion(dag);
    }

    /**
     * Loads lazily on first use; after a failed load the lists are empty or partial rather than
     * null, so later calls do not retry.
     */
    public ArrayList<ExchangeDatabase> getPassiveDatabases()
    {
        if (passiveDatabases == null)
        {
            loadAllDatabases();
        }
        return passiveDatabases;
    }

    public ArrayList<ExchangeDatabase> getActiveDatabases()
    {
        if (activeDatabases == null)
        {
            loadAllDatabases();
        }
        return activeDatabases;
    }

    /**
     * Recreates all five lists before loading so a reload starts empty; an ExchangeException
     * during the walk is only logged, leaving whatever was gathered before it.
     */
    public void loadAllDatabases()
    {
        activeDatabases = new ArrayList<ExchangeDatabase>();
        activePublicFolderDatabases = new ArrayList<ExchangeDatabase>();
        passiveDatabases = new ArrayList<ExchangeDatabase>();
        unknownDatabases = new ArrayList<ExchangeDatabase>();
        passivePublicFolderDatabases = new ArrayList<ExchangeDatabase>();
        try
        {
            loadDatabases("");

            // Public folder mailboxes get a second walk of the tree under the same condition that
            // getPublicFolderDatabases uses to append them.
            if (!"Microsoft Exchange Server".equals(productName) && MsExchangeHelper.isDag13Or16(version))
            {
                loadPublicFolderMailboxes("");
            }
        }
        catch (ExchangeException ee)
        {
            if (DEBUG)
            {
                String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadAllDatabase]" + " Failed to load all databases. Reason = \"" + ee.getMessage()
                              + "\"";
                System.out.println(sMsg);
            }
        }
    }

    /**
     * Depth-first walk from sPath: database items are labelled with their upload path and filed by
     * status, and every other item is descended into using its name as the next path piece.
     * Requires loadAllDatabases to have created the lists first.
     */
    public void loadDatabases(String sPath)
    {
        if (DEBUG)
        {
            String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadAllDatabase]" + " List Path = " + sPath;
            System.out.println(sMsg);
        }
        Collection sList = listChildren(sPath);

        for (Iterator it = sList.iterator(); it.hasNext();)
        {
            StatusItem t = (StatusItem) it.next();
            // Only items whose getName() is one of the two database type strings are treated as
            // databases, and the cast below requires such items to be ExchangeDatabase instances.
            if ("MAILBOX_DATABASE_TYPE".equals(t.getName())
                ||
                "PUBLIC_FOLDER_DATABASE_TYPE".equals(t.getName()))
            {
                com.ixdaria.afc.microsoft.ExchangeDatabase exDatabase = (com.ixdaria.afc.microsoft.ExchangeDatabase) t;
                // The upload path is the parent path plus the directory name, e.g. 'Microsoft
                // Exchange\DAG1' and 'DB01' give 'Microsoft Exchange\DAG1\DB01'.
                String sUploadPath = sPath + "\\" + exDatabase.getDirectoryName();
                exDatabase.setLabel(sUploadPath);
                if (exDatabase.isActive())
                {
                    if (DEBUG)
                    {
                        String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadAllDatabase]" + sUploadPath + " is Active";
                        System.out.println(sMsg);
                    }

                    // Public folder mailboxes are ExchangePublicFolderDatabase subclasses, so this
                    // test also routes them to the public folder list.
                    if (exDatabase instanceof ExchangePublicFolderDatabase)
                    {
                        activePublicFolderDatabases.add(exDatabase);
                    }
                    else
                    {
                        activeDatabases.add(exDatabase);
                    }
                }
                else if (exDatabase.isPassive())
                {
                    if (DEBUG)
                    {
                        String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadAllDatabase]" + sUploadPath + " is Passive";
                        System.out.println(sMsg);
                    }
                    if (exDatabase instanceof ExchangePublicFolderDatabase)
                    {
                        passivePublicFolderDatabases.add(exDatabase);
                    }
                    else
                    {
                        passiveDatabases.add(exDatabase);
                    }
                }
                else
                {
                    if (DEBUG)
                    {
                        String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadAllDatabase]" + sUploadPath + " is Unknown";
                        System.out.println(sMsg);
                    }
                    // Public folder databases with unknown status go to the passive public folder
                    // list; only mailbox databases use unknownDatabases.
                    if (exDatabase instanceof ExchangePublicFolderDatabase)
                    {
                        passivePublicFolderDatabases.add(exDatabase);
                    }
                    else
                    {
                        unknownDatabases.add(exDatabase);
                    }
                }
                if (DEBUG)
                {
                    String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadAllDatabase]" + " List Path = " + sPath + " Database upload path= "
                                  + sUploadPath;
                    System.out.println(sMsg);
                }
                // getLabel() returns the database name in ExchangeNamedEntry, so the map pairs the
                // upload path with that name rather than with the label set above.
                uploadPathMap.put(sUploadPath, exDatabase.getLabel());
            }
            else
            {
                // At the root the item's name stands alone; deeper down it is appended after a
                // backslash, e.g. '' leads to 'Microsoft Exchange', which leads to 'Microsoft
                // Exchange\DAG1'.
                String sCurrentPath = ("".equals(sPath)) ? t.getName() : sPath + "\\" + t.getName();
                loadDatabases(sCurrentPath);
            }
        }
    }

    /**
     * Same depth-first walk as loadDatabases, but it picks out only public folder mailbox items;
     * each goes to the active or the passive public folder list, with unknown status treated as
     * passive, and its upload path is recorded in uploadPathMap.
     */
    public void loadPublicFolderMailboxes(String sPath)
    {
        if (DEBUG)
        {
            String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" + " List Path = "
                          + sPath;
            System.out.println(sMsg);
        }
        Collection sList = listChildren(sPath);

        for (Iterator it = sList.iterator(); it.hasNext();)
        {
            StatusItem t = (StatusItem) it.next();
            if ("PUBLIC_FOLDER_MAILBOX_TYPE".equals(t.getName()))
            {
                ExchangePublicFolderMailbox exPubFolderMbox = (ExchangePublicFolderMailbox) t;
                String sUploadPath = sPath + "\\" + exPubFolderMbox.getDirectoryName();
                exPubFolderMbox.setLabel(sUploadPath);

                if (exPubFolderMbox.isActive())
                {
                    if (DEBUG)
                    {
                        String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sUploadPath + " is Active";
                        System.out.println(sMsg);
                    }
                    activePublicFolderDatabases.add(exPubFolderMbox);
                }
                else if (exPubFolderMbox.isPassive())
                {
                    if (DEBUG)
                    {
                        String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sUploadPath + " is Passive";
                        System.out.println(sMsg);
                    }
                    passivePublicFolderDatabases.add(exPubFolderMbox);
                }
                else
                {
                    if (DEBUG)
                    {
                        String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sUploadPath + " is Unknown";
                        System.out.println(sMsg);
                    }
                    passivePublicFolderDatabases.add(exPubFolderMbox);
                }

                if (DEBUG)
                {
                    String sMsg = DateUtil.getCurrentTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" + " List Path = " + sPath + " Database upload path= "
                                  + sUploadPath;
                    System.out.println(sMsg);
                }
                uploadPathMap.put(sUploadPath, exPubFolderMbox.getLabel());
            }
            else
            {
                String sCurrentPath = ("".equals(sPath)) ? t.getName() : sPath + "\\" + t.getName();
                loadPublicFolderMailboxes(sCurrentPath);
            }
        }
    }

    /**
     * Calls the native a overload for the named DAG with a path built from the product name, e.g.
     * 'Microsoft Exchange\DAG1' on a DAG server.
     */
    public ArrayList<ExchangeDatabase> getDagDatabases(String sDagName)
    {
        ArrayList<com.ixdaria.afc.microsoft.ExchangeDatabase> aList = new ArrayList<com.ixdaria.afc.microsoft.ExchangeDatabase>();

            a(aList, serverName, sDagName, version, getProductName() + "\\" + sDagName);

        return aList;
    }

    /**
     * The product name labels the root node, so it becomes the first piece of every browse path:
     * 'Microsoft Exchange' for DAG versions and 'Microsoft Exchange Server' otherwise.
     */
    public String getProductName()
    {
        if (isDagServer())
        {
            return "Microsoft Exchange";
        }
        else
        {
            return "Microsoft Exchange Server";
        }
    }

    /**
     * Forwards the backup manager and upload path to the native a overload together with the
     * server name and version; nothing is returned.
     */
    public void scanDatabase(MapiExchangeBackupManager mgr, String sUploadPath)
    {

            a(mgr, serverName, sUploadPath, version);
    }

    /**
     * The root node uses the product name for both its path and its name, matching the first piece
     * that listChildren paths start with.
     */
    public StatusItem getRootEntry()
    {
        return new StatusItem("ROOT_TYPE", getProductName(), getProductName());
    }
}
