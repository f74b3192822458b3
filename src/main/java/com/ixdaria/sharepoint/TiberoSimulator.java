/*
 * Simulates database access without a server. connect records the database name and returns no
 * connection. Every method that produces a path creates a small file under _tiberoSimulate in the
 * working directory, holding its own canonical path. Paths resolve under database/<current name>,
 * so connect must run before the file methods. logSeq starts at 2 and grows with each
 * switchLogfile, which sets how many archive logs createArchiveLogs lists. Begin, end and switch
 * calls only log warnings, and privilege checks always pass.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class TiberoSimulator
{
    /**
     * Root of all simulated files; the constructor wipes and recreates it.
     */
    private final File root;

    /**
     * Set by connect; decides where files go and which extra tablespace appears.
     */
    private String currentDb = "";

    /**
     * Number of archive logs reported; switchLogfile adds one.
     */
    private int logSeq = 2;

    /**
     * Deletes any existing _tiberoSimulate folder first, so each new simulator starts empty and
     * also removes the files of an earlier one. Failures are rethrown as RuntimeException.
     */
    protected TiberoSimulator()
    {
        try
        {
            root = new File(".", "_tiberoSimulate");
            if (FileUtil.exists(root))
            {
                FileUtil.delete(root);
            }
            FileUtil.mkdirs(root);
        }
        catch (Throwable e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns fixed license report lines, each laid out as a label, a tab and a value.
     */
    protected static List createLicenseLines()
    {
        List lines = new LinkedList();
        lines.add("\t\t############################");
        lines.add("\t\t     License Information    ");
        lines.add("\t\t############################");
        lines.add("");
        lines.add("          License Version:\t1.0");
        lines.add("                 Licensee:\ttibero");
        lines.add("             License Type:\tdemo");
        lines.add("             Product Name:\tTibero");
        lines.add("          Product Version:\t6");
        lines.add("                  Edition:\tenterprise");
        lines.add("                   Module:\t");
        lines.add("               Issue Time:\t2023/09/06");
        lines.add("               Start Time:\t   0/00/00");
        lines.add("          Expiration Time:\t2024/03/05");
        lines.add("               Limit User:\tUNLIMITED");
        lines.add("                Limit CPU:\tUNLIMITED");
        lines.add("    Identification Method:\tHostname=tibero");
        return lines;
    }

    /**
     * Always returns tibero_simulate1, then tibero_simulate2.
     */
    protected static List getDbNames()
    {
        List db_name = new LinkedList();
        if (!db_name.contains("tibero_simulate1"))
        {
            db_name.add("tibero_simulate1");
        }
        if (!db_name.contains("tibero_simulate2"))
        {
            db_name.add("tibero_simulate2");
        }
        return db_name;
    }

    /**
     * Only tibero_simulate2 is reported as a standby.
     */
    protected List getStandbyDbNames()
    {
        List db_name = new LinkedList();
        if (!db_name.contains("tibero_simulate2"))
        {
            db_name.add("tibero_simulate2");
        }
        return db_name;
    }

    /**
     * Returns null instead of a connection; only the name is kept, for later path resolution.
     */
    protected Connection connect(String dbname, BackupLogger logger)
    {
        logger.logWarning("[TIBERO DEBUG SIMULATE] Enabled");
        currentDb = dbname;
        return null;
    }

    protected String getDbName()
    {
        return currentDb;
    }

    /**
     * Unlike resolvePath, this does not place the file under the database folder; it creates
     * path/name directly.
     */
    protected File createFile(String path, String name)
    {
        File dir = new File(path, name);
        recordPath(dir);
        return dir;
    }

    protected String getCanonicalRoot() throws IOException
    {
        return root.getCanonicalPath();
    }

    protected String getSimulatedDbName()
    {
        return getDbName();
    }

    /**
     * Only a seed that reports isRoot gets tablespaces; any other seed gives an empty list. Each
     * id is the list size at the moment of adding, so SYSTEM gets 0, TEMP 1, UNDO 2, USR 3 and the
     * database-specific one 4. All are built with the seed's id first.
     */
    protected List createTablespaces(TiberoTablespace seed, RootTablespace root)
    {
        List tblss = new LinkedList();
        if (seed.isRoot())
        {
            List tblssDefine = new LinkedList();
            tblssDefine.add(new String[]{"SYSTEM", String.valueOf(tblssDefine.size()), TablespaceType.SYSTEM.name()});
            tblssDefine.add(new String[]{"TEMP", String.valueOf(tblssDefine.size()), TablespaceType.TEMP.name()});
            tblssDefine.add(new String[]{"UNDO", String.valueOf(tblssDefine.size()), TablespaceType.UNDO.name()});
            tblssDefine.add(new String[]{"USR", String.valueOf(tblssDefine.size()), TablespaceType.SYSTEM.name()});

            // tibero_simulate1 adds TBS_1, tibero_simulate2 adds TBS_2, and any other name adds
            // neither.
            if (currentDb.equalsIgnoreCase("tibero_simulate1"))
            {
                tblssDefine.add(new String[]{"TBS_1", String.valueOf(tblssDefine.size()), TablespaceType.DATA.name()});
            }
            else if (currentDb.equalsIgnoreCase("tibero_simulate2"))
            {
                tblssDefine.add(new String[]{"TBS_2", String.valueOf(tblssDefine.size()), TablespaceType.DATA.name()});
            }

            for (Iterator i = tblssDefine.iterator(); i.hasNext(); )
            {
                String[] sub = (String[]) i.next();
                tblss.add(new TiberoTablespace(seed.getId(), sub[1], sub[0], TablespaceType.fromName(sub[2]), true));
            }
        }
        return tblss;
    }

    /**
     * Two control files, c1.ctl and c2.ctl, created in the current database folder.
     */
    protected List createControlFiles()
    {
        List ctls = new LinkedList();
        ctls.add(new TiberoFile(resolvePath("c1.ctl"), TiberoFileType.ControlFile));
        ctls.add(new TiberoFile(resolvePath("c2.ctl"), TiberoFileType.ControlFile));
        return ctls;
    }

    protected List createRedoLogFiles()
    {
        List loggroups = new LinkedList();
        loggroups.add(new TiberoFile(resolvePath("log_group0_001.log"), TiberoFileType.RedoLogFile));
        loggroups.add(new TiberoFile(resolvePath("log_group1_001.log"), TiberoFileType.RedoLogFile));
        return loggroups;
    }

    /**
     * Tablespaces without listed files, such as TEMP, give an empty list. Each file keeps the
     * seed's id as its tablespace id.
     */
    protected List createDataFiles(TiberoTablespace seed)
    {
        List tblsfiles = new LinkedList();
        List files = listDataFilesOf(seed.getName());
        if (files != null)
        {
            for (Iterator i = files.iterator(); i.hasNext(); )
            {
                String[] sub = (String[]) i.next();
                tblsfiles.add(new TiberoDataFile(sub[0], seed.getId(), sub[1]));
            }
        }
        return tblsfiles;
    }

    protected long getLogFileSize()
    {
        return 76922L;
    }

    protected int getLogSequence()
    {
        return logSeq;
    }

    /**
     * Lists logSeq entries numbered from 1; with the initial value 2, the first is
     * archive/log-t0-r76922-s1.arc and the second ends in -s2. Times start at a fixed base, step
     * by 2212 ms and are formatted in UTC. Every entry gets the same switchTime.
     */
    protected List createArchiveLogs(long switchTime)
    {
        long baseTime = 1699585462236L;
        List archivelogs = new LinkedList();
        for (int i = 0; i < logSeq; i++)
        {
            Date date = new Date(baseTime + i * 2212);
            // The UTC setting keeps the text independent of the local time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            TimeZone tz = TimeZone.getTimeZone("UTC");
            sdf.setTimeZone(tz);
            archivelogs.add(new TiberoArchiveLogFile(archiveLogPath(i + 1), "1", sdf.format(date), switchTime));
        }
        return archivelogs;
    }

    /**
     * The tbdsn and tip files are resolved from the canonical root, not the database folder, and
     * the password file comes from TiberoPasswdFile.getPasswdFile. Each one is created by
     * recordPath before it is wrapped.
     */
    protected List createCatalogFiles() throws IOException
    {
        List catalogs = new LinkedList();

        File tbdsnFilex = TiberoTbdsnFile.resolveFile(getCanonicalRoot());
        catalogs.add(new TiberoTbdsnFile(recordPath(tbdsnFilex)));

        File catFile = TiberoTipFile.resolveFile(getCanonicalRoot(), currentDb);
        catalogs.add(new TiberoTipFile(recordPath(catFile)));

        File passwdFile = TiberoPasswdFile.getPasswdFile(getCanonicalRoot(), currentDb);
        catalogs.add(new TiberoPasswdFile(recordPath(passwdFile)));

        return catalogs;
    }

    /**
     * Six fixed users whose second values are passed through unchanged; TIBERO and TIBERO1 share
     * the same value.
     */
    protected List createSysCatalogUsers()
    {
        List userInfo = new LinkedList();
        userInfo.add(new TiberoUserInfo("SYSCAT", "p45Ud4F6Fn7b7/ifeQD3bg=="));
        userInfo.add(new TiberoUserInfo("SYSGIS", "ZDn9sWH5kDMS9yLxF6UZcg=="));
        userInfo.add(new TiberoUserInfo("OUTLN", "vNhIe1qdJmGQvgq82nKdUA=="));
        userInfo.add(new TiberoUserInfo("TIBERO", "+N2TQ1DXn1cB93y5+z83RA=="));
        userInfo.add(new TiberoUserInfo("TIBERO1", "+N2TQ1DXn1cB93y5+z83RA=="));
        userInfo.add(new TiberoUserInfo("SYS", "4vxxTEcn7pOV8yTNLn8zHw=="));
        return userInfo;
    }

    protected boolean checkPrivilege(String username, String password)
    {
        return true;
    }

    /**
     * Describes the TEMP tablespace file temp_001.dbf with fixed sizes and auto-extend set to YES.
     */
    protected TiberoRecoverSqlScript createRecoverSqlScript()
    {
        return new TiberoRecoverSqlScript(resolvePath("temp_001.dbf"), "TEMP", 105054208L, 512L, 204800L, 1073741824L, "YES");
    }

    /**
     * Copies c1.ctl, whose content is its own path, to destfile and returns that file. Null could
     * only come from an empty control file list. Errors become RuntimeException.
     */
    protected File copyControlFile(String destfile)
    {
        try
        {
            // only the first control file is copied
            for (Iterator i = createControlFiles().iterator(); i.hasNext(); )
            {
                TiberoFile tblsfile = (TiberoFile) i.next();
                FileUtil.copyFile(tblsfile.getPath(), destfile);
                return new File(destfile);
            }

            return null;
        }
        catch (Throwable e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes a CREATE CONTROLFILE script for the current database: the redo log groups, then the
     * data files of every root tablespace, then fixed limits and character sets. Calling it also
     * creates the listed files through resolvePath.
     */
    protected File writeControlFileScript(String scriptPath)
    {
        try
        {
            PrintWriter writer = new PrintWriter(new FileWriter(scriptPath));
            try
            {
                writer.println("CREATE CONTROLFILE REUSE DATABASE \"" + getDbName() + "\"");
                writer.println("LOGFILE");

                int i = 0;
                List logs = createRedoLogFiles();
                for (Iterator it = logs.iterator(); it.hasNext(); )
                {
                    TiberoFile log = (TiberoFile) it.next();
                    // i is incremented inside the write, so a comma follows every group but the
                    // last: with two logs, GROUP 0 gets a comma and GROUP 1 does not.
                    writer.write(" GROUP " + i++ + " '" + log.getPath() + "' SIZE 100M");
                    if (i < logs.size())
                        writer.write(",");
                    writer.println();
                }

                writer.println("NORESETLOGS");

                writer.println("DATAFILE");
                i = 0;
                List dataFiles = new LinkedList();
                RootTablespace root = new RootTablespace();
                // A fresh RootTablespace serves as both seed and root. If it reports isRoot, the
                // data files follow tablespace order, so for tibero_simulate1 they are system,
                // undo, usr and the three tbs1 files, six in all.
                for (Iterator j = createTablespaces(root, root).iterator(); j.hasNext(); )
                    dataFiles.addAll(createDataFiles((TiberoTablespace) j.next()));

                for (Iterator j = dataFiles.iterator(); j.hasNext(); )
                {
                    TiberoDataFile data = (TiberoDataFile) j.next();
                    writer.write("\t'" + data.getPath() + "'");
                    // The pre-increment means the last of n files is written without a trailing
                    // comma.
                    if (++i < dataFiles.size())
                        writer.write(",");
                    writer.println();
                }

                writer.println("ARCHIVELOG");
                writer.println("MAXLOGFILES 255");
                writer.println("MAXLOGMEMBERS 8");
                writer.println("MAXDATAFILES 100");
                writer.println("MAXARCHIVELOG 500");
                writer.println("MAXBACKUPSET 500");
                writer.println("MAXLOGHISTORY 500");
                writer.println("CHARACTER SET MSWIN949");
                writer.println("NATIONAL CHARACTER SET UTF16");
                writer.println(";");
            }
            finally
            {
                writer.close();
            }
            return new File(scriptPath);
        }
        catch (Throwable e)
        {
            throw new RuntimeException(e);
        }
    }

    protected boolean beginBackupTablespace(TiberoTablespace tblss, BackupLogger logger)
    {
        logger.logWarning("[TIBERO DEBUG SIMULATE] beginBackupTablespace - " + tblss.getName());
        return true;
    }

    protected void endBackupTablespace(TiberoTablespace tblss, BackupLogger logger)
    {
        logger.logWarning("[TIBERO DEBUG SIMULATE] endBackupTablespace - " + tblss.getName());
    }

    /**
     * Returns the current time as the switch time. The raised logSeq adds one more archive log to
     * the next createArchiveLogs call.
     */
    protected long switchLogfile(BackupLogger logger)
    {
        logger.logWarning("[TIBERO DEBUG SIMULATE] switchLogfile");
        logSeq++;
        return System.currentTimeMillis();
    }

    protected void reset()
    {
    }

    protected void onConnect(Connection connection, String targetName)
    {
    }

    /**
     * Maps a tablespace name, ignoring case, to path and file-id pairs; TBS_1 and TBS_2 both start
     * their ids at 3. Returns null when nothing matches.
     */
    private List listDataFilesOf(String tblsName)
    {
        List dbfiles = new LinkedList();

        if ("SYSTEM".equalsIgnoreCase(tblsName))
        {
            dbfiles.add(new String[]{resolvePath("system_001.dbf"), "0"});
        }
        else if ("UNDO".equalsIgnoreCase(tblsName))
        {
            dbfiles.add(new String[]{resolvePath("undo_001.dbf"), "1"});
        }
        else if ("USR".equalsIgnoreCase(tblsName))
        {
            dbfiles.add(new String[]{resolvePath("usr_001.dbf"), "2"});
        }
        else if ("TBS_1".equalsIgnoreCase(tblsName))
        {
            dbfiles.add(new String[]{resolvePath("tbs1_data.dbf"), "3"});
            dbfiles.add(new String[]{resolvePath("tbs1_data1.dbf"), "4"});
            dbfiles.add(new String[]{resolvePath("tbs1_data2.dbf"), "5"});
        }
        else if ("TBS_2".equalsIgnoreCase(tblsName))
        {
            dbfiles.add(new String[]{resolvePath("tbs2_data.dbf"), "3"});
            dbfiles.add(new String[]{resolvePath("tbs2_data1.dbf"), "4"});
            dbfiles.add(new String[]{resolvePath("tbs2_data2.dbf"), "5"});
            dbfiles.add(new String[]{resolvePath("tbs2_data3.dbf"), "6"});
            dbfiles.add(new String[]{resolvePath("tbs2_data4.dbf"), "7"});
        }

        return (dbfiles.size() > 0) ? dbfiles : null;
    }

    /**
     * Builds archive/log-t0-r<log size>-s<index>.arc inside the database folder; index 1 gives
     * log-t0-r76922-s1.arc.
     */
    private String archiveLogPath(int index)
    {
        String alogs = "archive";
        String alog_name = "log-t0-r" + getLogFileSize() + "-s" + index + ".arc";
        String arch = alogs + File.separator + alog_name;
        return resolvePath(arch);
    }

    /**
     * Places fname under root/database/<current database> and creates the file on first use.
     */
    private String resolvePath(String fname)
    {
        File database = new File(root, "database");
        File file = new File(database, getDbName());
        return recordPath(new File(file, fname));
    }

    // creates the file with its own path as content if it does not exist yet
    private String recordPath(File file)
    {
        try
        {
            String canonical = file.getCanonicalPath();
            // An existing file keeps its content and is not rewritten.
            if (FileUtil.exists(file)) return canonical;
            // Parent folders are created first so that nested names such as archive/... can be
            // written.
            FileUtil.mkdirs(file.getParentFile());
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            try
            {
                writer.write(canonical);
            }
            finally
            {
                writer.close();
            }
            return canonical;
        }
        catch (Throwable e)
        {
            throw new RuntimeException(e);
        }
    }
}
