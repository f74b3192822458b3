/*
 * Walks an Exchange backup source tree and sorts its databases by role, while native methods query
 * the local server. Paths are backslash-separated: the empty path is the root, one segment is the
 * level under the root, and two segments list mailbox or public folder databases. loadAllDatabases
 * walks this tree recursively through list, fills five role lists and records upload paths. The
 * getters load lazily while their list is null, and clear resets everything. localServer and
 * backupSetVersion are passed to every native call.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is the manager for MSExchangePS platform. It calls the native part of Exchange
 * backup.
 * 
 */
public class MsExchangePsManager {

    public static int LEVEL_LOW    = 1;
    public static int LEVEL_MEDIUM = 2;
    public static int LEVEL_HIGH   = 3;

    /**
     * Computed once when the class initializes, so later changes to either source flag do not
     * switch debug output on or off.
     */
    public static final boolean debug = ExchangeVersionUtil.DEBUG || MapiConfig.mapiDebug;

    private static boolean initialized = false;
    private HashMap<String, String> serverNames;
    /**
     * Maps each database upload path to the entry's upload path; loadDatabases stores the same
     * string as both key and value.
     */
    private HashMap<String, String> uploadPaths;
    private static MsExchangePsManager instance = null;
    private String localServer;
    /**
     * Role lists filled by the two load walks. Public folder entries go to activeMailboxes or
     * passiveMailboxes, and null means not yet loaded or already cleared.
     */
    private ArrayList<DatabaseEntry> activeDatabases, activeMailboxes, passiveDatabases, unknownDatabases, passiveMailboxes;

    private String productName;
    private String backupSetVersion;

    private native void a(ArrayList<StatusItem> children, String localServer, String sBSetVersion, String sParent);

    private native void a(ArrayList<DatabaseEntry> children, String localServer, String sDAG, String sBSetVersion, String sParent) throws ExchangeException2;

    private native void b(ArrayList<PublicFolderDatabase> children, String localServer, String sDAG, String sBSetVersion,
                                                  String sParent) throws ExchangeException2;

    private native void c(ArrayList<PublicFolderMailbox> children, String localServer, String sDAG, String sBSetVersion,
                                                  String sParent) throws ExchangeException2;

    private native void a(MapiExMessageBackupManager mbm, String localServer, String source, String sBSetVersion);

    private native ExchangeItem a(String localServer, String path, String sBSetVersion);

    private native boolean c(String localServer, String sBSetVersion);

    private native DagInfo d(String localServer, String sBSetVersion);

    /**
     * Starts with an empty list and returns it after the native call, so the result holds only
     * what that call adds.
     */
    public ArrayList<StatusItem> listChildren(String source) {
        ArrayList<StatusItem> children = new ArrayList<StatusItem>();
        this.a(children, localServer, backupSetVersion, source);
        return children;
    }

    /**
     * Makes up to three attempts, with nRetry at 0, 1 and 2, and pauses with ProgressiveSleep
     * between failed attempts. A failure is rethrown once the sleeper reports exhaustion; if the
     * loop ends first, an empty list is returned instead.
     */
    public ArrayList<DatabaseEntry> getMailboxDatabases(String sDAG, String sParent) throws ExchangeException2 {
        ProgressiveSleep sleeper = new ProgressiveSleep(ProgressiveSleep.DEFAULT_INTERVAL, 2, 2);
        int nRetry = 0;

        // Retry 3 times
        while (nRetry <= 2) {
            try {
                // A new list for each attempt keeps entries from a failed try out of the returned
                // result.
                ArrayList<DatabaseEntry> children = new ArrayList<DatabaseEntry>();
                if (debug) {
                    System.out.println(DateUtil.getLogTime() + " [MSExchangePSManager][getMailBoxDatabase] " +
                            "LocalServer = " + localServer + ", DAG =" + sDAG +
                            ", sBSetVersion=" + backupSetVersion + ", sParent=" + sParent);
                }
                a(children, localServer, sDAG, backupSetVersion, sParent);
                return children;
            } catch (ExchangeException2 ex2) {
                if (debug) {
                    System.out.println(DateUtil.getLogTime() + " [MSExchangePSManager][getMailBoxDatabase] Failed to get mailbox database, reason = " +
                            MessageUtil.getErrorMessage(ex2, true) + ", retry=" + sleeper.getAttempts() + "/2");
                }

                if (sleeper.isExhausted()) {
                    throw ex2;
                }

                try {
                    sleeper.sleep(this);
                } catch (InterruptedException ex) {
                }

                nRetry++;
            }
        }

        return new ArrayList<DatabaseEntry>();
    }

    /**
     * Uses the same three-attempt retry as getMailboxDatabases. When the product name is not
     * 'Microsoft Exchange Server' and the backup set version is a DAG version, a second native
     * call's mailbox list is appended to the result.
     */
    public ArrayList<PublicFolderDatabase> getPublicFolderDatabases(String sDAG, String sParent) throws ExchangeException2 {
        ProgressiveSleep sleeper = new ProgressiveSleep(ProgressiveSleep.DEFAULT_INTERVAL, 2, 2);
        int nRetry = 0;

        // Retry 3 times
        while (nRetry <= 2) {
            if (debug) {
                System.out.println(DateUtil.getLogTime() + " [MSExchangePSManager][getPublicFolderDatabase] " +
                        "LocalServer = " + localServer + ", DAG =" + sDAG +
                        ", sBSetVersion=" + backupSetVersion + ", sParent=" + sParent);
            }

            // Built again on each attempt so that results from a failed try are dropped.
            ArrayList<PublicFolderDatabase> children = new ArrayList<PublicFolderDatabase>();

            try {
                b(children, localServer, sDAG, backupSetVersion, sParent);

                if (!"Microsoft Exchange Server".equals(productName) &&
                        ExchangeVersionUtil.isDagVersion(backupSetVersion)) {
                    ArrayList<PublicFolderMailbox> mailboxes = new ArrayList<PublicFolderMailbox>();
                    c(mailboxes, localServer, sDAG, backupSetVersion, sParent);

                    // This works because PublicFolderMailbox extends PublicFolderDatabase, so
                    // mailboxes fit the same list.
                    children.addAll(mailboxes);
                }

                return children;
            } catch (ExchangeException2 ex2) {
                if (ex2 instanceof ExchangeDetailException) {
                    // A CommandNotFoundException detail returns an empty list at once, with no
                    // retry and no rethrow; other exceptions fall through to the retry logic.
                    if ("CommandNotFoundException".equals(((ExchangeDetailException) ex2).getDetail())) {
                        return new ArrayList<PublicFolderDatabase>();
                    }
                }

                if (debug) {
                    System.out.println(DateUtil.getLogTime() + " [MSExchangePSManager][getPublicFolderDatabase] Failed to get public folder database, reason = " +
                            MessageUtil.getErrorMessage(ex2, true) + ", retry = " + sleeper.getAttempts() + "/2");
                }

                if (sleeper.isExhausted()) {
                    throw ex2;
                }

                try {
                    sleeper.sleep(this);
                } catch (InterruptedException ex) {
                }

                nRetry++;
            }
        }

        return new ArrayList<PublicFolderDatabase>();
    }

    /**
     * Lists one level of the tree. The empty path gives the single root node. One segment gives
     * the native children on DAG versions, plus a 'Public Folder' node. Two segments give the
     * databases for the second segment, and deeper paths give an empty list.
     */
    public List<? extends StatusItem> list(String source) throws ExchangeException2 {

        if (ExchangeVersionUtil.DEBUG) {
            String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.list (DAG)]" +
                    " Server='" +
                    localServer +
                    "'" +
                    "  Path='" + source + "'";
            System.out.println(debugMessage);
        }

        ArrayList<StatusItem> list = null;
        // The root list.
        if ("".equals(source)) {
            list = new ArrayList<StatusItem>();
            list.add(getRootNode());
            return list;
        }

        String[] splits = StringUtil.split(source, "\\");

        if (splits.length == 1) {
            if (isDagVersion()) {
                list = listChildren(source);
            } else {
                list = new ArrayList<>();
            }

            // The second argument joins the source and 'Public Folder' with a backslash, which
            // gives a two-segment path that list sends to getPublicFolderDatabases.
            StatusItem publicFolder = new StatusItem("PUBLIC_FOLDER_DIR_TYPE",
                    source + "\\" + "Public Folder",
                    "Public Folder");
            list.add(publicFolder);
            return list;
        } else if (splits.length == 2) {
            if ("Public Folder".equals(splits[1])) {
                // Public folders are listed with an empty DAG argument; any other second segment
                // is passed as the DAG name to getMailboxDatabases.
                return getPublicFolderDatabases("", source);
            }
            // get database list need exchange natives.
            return getMailboxDatabases(splits[1], source);
        }
        list = new ArrayList<StatusItem>();
        return list;
    }

    /**
     * Classifies an upload path by segment count and returns an empty string when isDAG is false.
     * 'Root' gives ROOT_TYPE, 'Root\Public Folder' gives PUBLIC_FOLDER_DIR_TYPE and 'Root\DAG1'
     * gives DAG_TYPE. 'Root\Public Folder\PF1' gives PUBLIC_FOLDER_MAILBOX_TYPE on DAG versions
     * and PUBLIC_FOLDER_DATABASE_TYPE otherwise, 'Root\DAG1\DB1' gives MAILBOX_DATABASE_TYPE, and
     * four or more segments leave the empty string.
     */
    public static String getUploadType(String source, boolean isDAG, String version) {
        // find the database type.
        if (!isDAG) {
            return "";
        }

        String[] splits = StringUtil.split(source, "\\");
        String source_type = "";
        if (debug) {
            String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.getUploadType][start]" +
                    " UploadPath =" +
                    source +
                    " array size =" +
                    splits.length;
            System.out.println(debugMessage);
        }

        if (splits.length == 1) {
            // Falls back to forward slashes only when the backslash split gave a single segment,
            // so 'Root/DAG1' is also counted as two segments.
            splits = StringUtil.split(source, "/");
            if (splits.length == -1) {
                return source_type;
            }
        }

        switch (splits.length) {
            case 1:
                source_type = "ROOT_TYPE";
                break;
            case 2:
                if ("Public Folder".equals(splits[1])) {
                    source_type = "PUBLIC_FOLDER_DIR_TYPE";
                } else {
                    source_type = "DAG_TYPE";
                }
                break;
            case 3:
                if ("Public Folder".equals(splits[1])) {
                    if (ExchangeVersionUtil.isDagVersion(version)) {
                        source_type = "PUBLIC_FOLDER_MAILBOX_TYPE";
                    } else {
                        source_type = "PUBLIC_FOLDER_DATABASE_TYPE";
                    }
                } else {
                    source_type = "MAILBOX_DATABASE_TYPE";
                }
                break;
        }

        if (debug) {
            String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.getUploadType][end]" +
                    " Type =" +
                    source_type;
            System.out.println(debugMessage);
        }

        return source_type;
    }

    /**
     * Empties and nulls each role list so that the next getActiveDatabases or getPassiveDatabases
     * call loads again; the two maps are emptied but kept.
     */
    public void clear() {
        if (activeDatabases != null) {
            activeDatabases.clear();
            activeDatabases = null;
        }
        if (activeMailboxes != null) {
            activeMailboxes.clear();
            activeMailboxes = null;
        }

        if (passiveDatabases != null) {
            passiveDatabases.clear();
            passiveDatabases = null;
        }

        if (unknownDatabases != null) {
            unknownDatabases.clear();
            unknownDatabases = null;
        }

        if (passiveMailboxes != null) {
            passiveMailboxes.clear();
            passiveMailboxes = null;
        }

        serverNames.clear();
        uploadPaths.clear();
    }

    public boolean isDagVersion() {
        return isDagType(backupSetVersion);
    }

    public static boolean isDagType(String version) {
        // Returns false for a null or empty version before any logging; otherwise
        // ExchangeVersionUtil.isDag decides.
        if (version == null || "".equals(version)) {
            return false;
        }

        if (debug) {
            String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.isDAGType]" +
                    " Require version = DAG, version = DAG13, version = DAG16." +
                    " Version = " +
                    version;

            System.out.println(debugMessage);
        }

        return ExchangeVersionUtil.isDag(version);
    }

    public ArrayList<DatabaseEntry> getPassiveDatabases() {
        // Loads every role list the first time or after clear, then returns the cached list.
        if (passiveDatabases == null) {
            loadAllDatabases();
        }
        return passiveDatabases;
    }

    public ArrayList<DatabaseEntry> getActiveDatabases() {
        if (activeDatabases == null) {
            loadAllDatabases();
        }
        return activeDatabases;
    }

    /**
     * Creates all five lists before the walk, so a failure partway leaves them non-null and partly
     * filled; the getters then return that partial data until clear is called. Failures are only
     * logged, and only in debug mode. Public folder mailboxes get a second walk from the root
     * under the same product and version test that getPublicFolderDatabases uses.
     */
    public void loadAllDatabases() {
        activeDatabases = new ArrayList<DatabaseEntry>();
        activeMailboxes = new ArrayList<DatabaseEntry>();
        passiveDatabases = new ArrayList<DatabaseEntry>();
        unknownDatabases = new ArrayList<DatabaseEntry>();
        passiveMailboxes = new ArrayList<DatabaseEntry>();
        try {
            loadDatabases("");
            if (!"Microsoft Exchange Server".equals(productName) &&
                    ExchangeVersionUtil.isDagVersion(backupSetVersion)) {
                loadPublicFolderMailboxes("");
            }
        } catch (ExchangeException2 ex) {
            if (debug) {
                System.out.println(DateUtil.getLogTime() + " [MSExchangePSManager.loadAllDatabase]" +
                        " Failed to load all databases. Reason = " +
                        "\"" +
                        ex.getMessage() +
                        "\"");
            }
        }
    }

    /**
     * Depth-first walk. Items whose name is neither database type are treated as containers and
     * listed again with their id appended to the path, while database items get an upload path and
     * go into a role list. list returns nothing beyond two segments, so any descent below that
     * depth finds no items.
     */
    public void loadDatabases(String Path) throws ExchangeException2 {
        if (debug) {
            String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadAllDatabase]" +
                    " List Path = " + Path;
            System.out.println(debugMessage);
        }
        List<? extends StatusItem> items = list(Path);
        for (StatusItem item : items) {
            if (!"MAILBOX_DATABASE_TYPE".equals(item.getName()) &&
                    !"PUBLIC_FOLDER_DATABASE_TYPE".equals(item.getName())) {
                // The root path is empty, so its children are addressed by id alone, without a
                // leading backslash.
                String Database = "".equals(Path) ? item.getId() : Path + "\\" + item.getId();
                loadDatabases(Database);
                continue;
            }
            // The cast depends on list returning DatabaseEntry objects for these two type names.
            DatabaseEntry entry = (DatabaseEntry) item;
            // The upload path is the parent path plus the component name; for example, 'Microsoft
            // Exchange\DAG1' and 'DB1' give 'Microsoft Exchange\DAG1\DB1'.
            String UploadFileName = Path + "\\" + entry.getComponentName();
            entry.setUploadPath(UploadFileName);
            if (entry.isActive()) {
                if (debug) {
                    String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadAllDatabase]" +
                            UploadFileName +
                            " is Active";
                    System.out.println(debugMessage);
                }

                // Active public folder databases go to activeMailboxes, not activeDatabases.
                if (entry instanceof PublicFolderDatabase) {
                    activeMailboxes.add(entry);
                } else {
                    activeDatabases.add(entry);
                }
            } else if (entry.isPassive()) {
                if (debug) {
                    String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadAllDatabase]" +
                            UploadFileName +
                            " is Passive";
                    System.out.println(debugMessage);
                }

                if (entry instanceof PublicFolderDatabase) {
                    passiveMailboxes.add(entry);
                } else {
                    passiveDatabases.add(entry);
                }
            } else {
                if (debug) {
                    String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadAllDatabase]" +
                            UploadFileName +
                            " is Unknown";
                    System.out.println(debugMessage);
                }

                // Unknown public folder entries join the passive mailboxes, while other unknown
                // databases go to unknownDatabases.
                if (entry instanceof PublicFolderDatabase) {
                    passiveMailboxes.add(entry);
                } else {
                    unknownDatabases.add(entry);
                }
            }
            if (debug) {
                String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadAllDatabase]" +
                        " List Path = " + Path +
                        " Database upload path= " + UploadFileName;
                System.out.println(debugMessage);
            }
            uploadPaths.put(UploadFileName, entry.getUploadPath());
        }
    }

    /**
     * Does the same depth-first walk as loadDatabases but collects only PUBLIC_FOLDER_MAILBOX_TYPE
     * items; every other item, database types included, is descended into. Active mailboxes go to
     * activeMailboxes, and passive or unknown ones go to passiveMailboxes.
     */
    public void loadPublicFolderMailboxes(String Path) throws ExchangeException2 {
        if (debug) {
            String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" +
                    " List Path = " + Path;
            System.out.println(debugMessage);
        }
        List<? extends StatusItem> items = list(Path);
        for (StatusItem item : items) {
            if ("PUBLIC_FOLDER_MAILBOX_TYPE".equals(item.getName())) {
                PublicFolderMailbox entry = (PublicFolderMailbox) item;
                String UploadFileName = Path + "\\" + entry.getComponentName();
                entry.setUploadPath(UploadFileName);
                if (entry.isActive()) {
                    if (debug) {
                        String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" +
                                UploadFileName +
                                " is Active";
                        System.out.println(debugMessage);
                    }
                    activeMailboxes.add(entry);
                } else if (entry.isPassive()) {
                    if (debug) {
                        String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" +
                                UploadFileName +
                                " is Passive";
                        System.out.println(debugMessage);
                    }
                    passiveMailboxes.add(entry);
                } else {
                    if (debug) {
                        String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" +
                                UploadFileName +
                                " is Unknown";
                        System.out.println(debugMessage);
                    }
                    passiveMailboxes.add(entry);
                }
                if (debug) {
                    String debugMessage = DateUtil.getLogTime() + " [MSExchangePSManager.loadPublicFolderMailbox]" +
                            " List Path = " + Path +
                            " Database upload path= " + UploadFileName;
                    System.out.println(debugMessage);
                }
                uploadPaths.put(UploadFileName, entry.getUploadPath());
                continue;
            }
            String Database = "".equals(Path) ? item.getId() : Path + "\\" + item.getId();
            loadPublicFolderMailboxes(Database);
        }
    }

    /**
     * Lists the databases under the given parent node.
     * 
     */
    public ArrayList<DatabaseEntry> listDatabases(String sParent) throws ExchangeException2 {

        // sParent is passed as the DAG argument, and the parent path passed is the root name plus
        // a backslash and sParent, so 'DAG1' becomes 'Microsoft Exchange\DAG1' on DAG versions.
        ArrayList<DatabaseEntry> children = new ArrayList<DatabaseEntry>();

        this.a(children, localServer, sParent, backupSetVersion, this.getRootName() + "\\" + sParent);

        return children;
    }

    public String getRootName() {
        // The choice follows isDagVersion, so a null or empty backupSetVersion gives 'Microsoft
        // Exchange Server'.
        return isDagVersion() ? "Microsoft Exchange" : "Microsoft Exchange Server";
    }

    public void updateEntry(MapiExMessageBackupManager mbm, String source) {
        this.a(mbm, localServer, source, backupSetVersion);
    }

    public ExchangeItem getServer(String source) {
        return this.a(localServer, source, backupSetVersion);
    }

    public StatusItem getRootNode() {
        return new StatusItem("ROOT_TYPE", getRootName(), getRootName());
    }

    public DagInfo getDagInfo() {
        return this.d(localServer, backupSetVersion);
    }

    public boolean isDagServer() {
        return this.c(localServer, backupSetVersion);
    }
}
