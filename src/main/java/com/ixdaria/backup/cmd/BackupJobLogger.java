package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class BackupJobLogger
    extends FileLogger
{
    protected static final String lineSeparator = System.getProperty("line.separator");
    protected static final byte[] newlineBytes = {0x0A};
    protected static final byte[] carriageReturnBytes = {0x0D};
    protected static final String newlineString = new String(newlineBytes);
    protected static final String carriageReturnString = new String(carriageReturnBytes);
    protected String ownerName;
    protected String setName;

    protected Thread logThread = null;
    protected boolean verbose = true;
    protected Locale locale;

    // for parsing log files
    private static String version;
    private static boolean nextFullBackupFlag = false;

    protected BackupJobLogger(AbstractCommandInfo commandInfo, File logFile)
    {
        super(logFile, -1, -1, 5000L);

        verbose = commandInfo.isSyncEnabled(); // 007 cbs/003 twins set this flag from isSyncEnabled
        locale = Locale.getDefault();
    }

    public BackupJobLogger(AbstractCommandInfo commandInfo, String ownerName, String setName)
    {
        this(commandInfo, prepareLogFile(commandInfo.getLogDir(), ownerName, setName, true), ownerName, setName);
    }

    public BackupJobLogger(AbstractCommandInfo commandInfo, File logFile, String ownerName, String setName)
    {
        this(commandInfo, logFile);

        this.ownerName = ownerName;
        this.setName = setName;
    }

    // -- Static

    public static File getBackupFolder(AbstractCommandInfo commandInfo, String setName)
    {
        return getBackupFolder(commandInfo.getLogDir(), setName);
    }

    public static File getBackupFolder(File logDir, String setName)
    {
        File setFolder = new File(logDir, setName);

        return new File(setFolder, "Backup");
    }

    public static File getLogFile(File logDir, String setName, String fileName)
    {
        File backupFolder = BackupJobLogger.getBackupFolder(logDir, setName);

        fileName = fileName + ".log";

        return new File(backupFolder, fileName);
    }

    public static List<String> listLogNames(File folder)
    {
        File[] fileList = folder.listFiles();
        if (fileList == null)
        {
            return new ArrayList<>(1); // don't return null
        }

        List<String> fileNames = new ArrayList<>(fileList.length);
        for (int i = 0; i < fileList.length; i++)
        {
            fileNames.add(StringUtil.rTrim(fileList[i].getName(), ".log")); // don't care if file doesn't end with .log
        }

        return fileNames;
    }

    public static List<String> listSetLogNames(File logDir, String setName)
    {
        File backupFolder = BackupJobLogger.getBackupFolder(logDir, setName);

        return listLogNames(backupFolder);
    }

    // -- Logging

    protected void log(String msg, String type)
    {
        msg = StringUtil.StringReplace(msg, BackupJobLogger.newlineString, " ");
        msg = StringUtil.StringReplace(msg, BackupJobLogger.carriageReturnString, " ");

        String logMsg = DateUtil.getTimestamp(locale, verbose) + " [" + type + "] ";
        logMsg = logMsg + StringUtil.getWindowsRTLSupportedDisplayString(msg);

        addMessage(logMsg);
    }

    public void logError(String msg)
    {
        log(msg, "erro");
    }

    public void logHidden(String msg)
    {
        log(msg, "hide");
    }

    public void logInfo(String msg)
    {
        log(msg, "info");
    }

    public void logWarning(String msg)
    {
        log(msg, "warn");
    }

    public void logCbs(String msg)
    {
        log(msg, "cbs");
    }

    /** Whether the log is closed (stopped): the job's BackupLogListener writes its report lines only while it is open. */
    public boolean isClosed()
    {
        return isStopped();
    }

    // -- Reading

    public int readLog(Collection<LogEntry> msgList, int logNumber, int logLimit, String logCategory)
        throws IOException
    {
        return readLog(msgList, logNumber, logLimit, "", logCategory, "");
    }

    /**
     * See <tt>readLog(Collection, int, int, String, String, String)</tt>.
     * Same search without an action type filter.
     */
    public int readLog(Collection<LogEntry> msgList, int logNumber, int logLimit, String uuid, String logCategory)
        throws IOException
    {
        return readLog(msgList, logNumber, logLimit, uuid, logCategory, "");
    }

    /**
     * Search for log entries matching the given UUID, category and action type.
     *
     * @param msgList receives the entries of the requested page, or null to only count
     * @param logNumber number of matching entries to skip before adding to msgList
     * @param logLimit maximum number of entries to add to msgList
     * @param uuid to find, or blank to search with type
     * @param logCategory erro, hide, info, warn, or blank for all categories except hide
     * @param actionType cpy, del, gdt, mov, new, upd, or blank to disable action filtering
     * @return Number of matching entries in the whole log.
     * @throws IOException
     */
    public int readLog(Collection<LogEntry> msgList, int logNumber, int logLimit, String uuid, String logCategory,
                       String actionType)
        throws IOException
    {
        return readLog(getFile(), msgList, logNumber, logLimit, uuid, logCategory, actionType);
    }

    /**
     * See <tt>readLog(File, Collection, int, int, String, String, String)</tt>.
     * Same search without an action type filter.
     */
    public static int readLog(File file, Collection<LogEntry> msgList, int logNumber, int logLimit, String uuid, String logCategory)
        throws IOException
    {
        return readLog(file, msgList, logNumber, logLimit, uuid, logCategory, "");
    }

    /**
     * See <tt>readLog(File, Collection, int, int, String, String, String, LogCounts, ArrayList)</tt>.
     * Same search without counts nor a uuid list.
     */
    public static int readLog(File file, Collection<LogEntry> msgList, int logNumber, int logLimit, String uuid, String logCategory,
                              String actionType)
        throws IOException
    {
        return readLog(file, msgList, logNumber, logLimit, uuid, logCategory, actionType, null, null);
    }

    /**
     * Static safe method to read log. Doesn't save any instance variables.
     *
     * @param file The log file to use.
     * @see #readLog(Collection, int, int, String, String, String)
     */
    public static int readLog(File file, Collection<LogEntry> msgList, int logNumber, int logLimit, String uuid,
                              String logCategory, String actionType, LogCounts counts, ArrayList<String> uuidList)
        throws IOException
    {
        LogFilter logFilter = new LogFilter();
        return parseLog(file, msgList, logNumber, logLimit, uuid, logCategory, actionType, counts, uuidList, logFilter);
    }

    protected static synchronized int parseLog(File file, Collection<LogEntry> msgList, int logNumber, int logLimit, String uuid,
                                  String logCategory, String actionType, LogCounts counts, ArrayList<String> uuidList,
                                  LogFilter filter)
        throws IOException
    {
        if (counts != null)
        {
            counts.reset();
        }

        if (logNumber < 0 || logLimit < 0)
        {
            return 0;
        }

        int totalEntryCount = 0;
        int entriesAdded = 0;

        LogEntry lastMsg = null;
        String timestamp = "";

        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));

        try
        {
            while (true)
            {
                String line = reader.readLine();
                // ended reading when hit the end of the file
                if (line == null)
                {
                    break; // while
                }

                line = line.trim();
                if ("".equals(line))
                {
                    continue; // while
                }

                if (Pattern.matches(".*v\\d+(\\.\\d+){3} ]$", line))
                {
                    BackupJobLogger.version = line.substring(line.lastIndexOf("v") + 1, line.lastIndexOf(" ]"));
                }

                // -- look for first block, must be Timestamp block

                int index = 0;

                // Timestamp
                BracketRange timestampRange = findBrackets(line, index);
                String lineTimestamp = bracketContent(timestampRange, line);
                if (lineTimestamp == null)
                {
                    // Doesn't start with a timestamp? Must be continuation of last message.
                    if (lastMsg != null)
                    {
                        lastMsg.message += line;
                    }

                    continue; // while
                }

                // validate timestamp
                if (!Pattern.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}(| AM| PM)", lineTimestamp))
                {
                    // not a timestamp, probably a message in the middle of a multi-line block
                    continue; // while
                }

                index = timestampRange.end + 1;

                // Log Level
                BracketRange levelRange = findBrackets(line, index);
                String lineLevel = bracketContent(levelRange, line);
                if (lineLevel == null)
                {
                    continue; // while
                }
                index = levelRange.end + 1;

                // hidden entries may carry the DB_NEXT_FULL_BACKUP marker
                if ("hide".equals(lineLevel))
                {
                    if (line.indexOf("DB_NEXT_FULL_BACKUP") > 0)
                    {
                        nextFullBackupFlag = true;
                    }

                    // hidden entries are only returned when the category is "hide"
                    if (!"hide".equals(logCategory))
                    {
                        continue; // while
                    }
                }
                else if ("cbs".equals(lineLevel))
                {
                    continue; // while
                }
                else if (!"info".equals(lineLevel) && !"erro".equals(lineLevel) && !"warn".equals(lineLevel))
                {
                    continue; // while
                }

                // Filter log level
                if (!"".equals(logCategory) && !lineLevel.equals(logCategory))
                {
                    continue; // while
                }

                // Optional action block
                BracketRange actionRange = findBrackets(line, index);
                String lineAction = bracketContent(actionRange, line);
                if (lineAction != null && filter != null && filter.isWriteAction(lineAction))
                {
                    index = actionRange.end + 1;
                }
                else
                {
                    lineAction = null;
                }

                if (filter != null && !filter.matchesFilter(lineAction, actionType))
                {
                    continue;
                }

                // UUID block
                BracketRange uuidRange = findBrackets(line, index);
                String lineUuid = bracketContent(uuidRange, line);
                if (lineUuid != null)
                {
                    if ("-".equals(lineUuid))
                    {
                        index = uuidRange.end + 1;
                    }
                    else if (lineUuid.matches("[\\-]?\\d+")) // numeric uuid
                    {
                        if (uuidList != null)
                        {
                            if (!uuidList.contains(lineUuid))
                            {
                                uuidList.add(lineUuid);
                            }
                        }

                        if (lineUuid.equals(uuid))
                        {
                            index = uuidRange.end + 1;
                        }
                        else if (!"".equals(uuid))
                        {
                            // filtering by uuid and we didn't find a match
                            continue;
                        }
                    }
                }

                String msg = line.substring(index).trim();

                totalEntryCount++;

                // add to list when past the skipped entries and below the limit
                if (msgList != null && totalEntryCount > logNumber && entriesAdded < logLimit)
                {
                    entriesAdded++;
                    lastMsg = new LogEntry(lineTimestamp, lineLevel, lineAction, msg);
                    msgList.add(lastMsg);
                }

                if (counts != null)
                {
                    if ("info".equals(lineLevel))
                    {
                        counts.infoCount++;
                    }
                    else if ("erro".equals(lineLevel))
                    {
                        counts.errorCount++;
                    }
                    else if ("warn".equals(lineLevel))
                    {
                        counts.warningCount++;
                    }
                    else if ("hide".equals(lineLevel))
                    {
                        counts.hiddenCount++;
                    }
                }
            }
        }
        finally
        {
            reader.close();
        }

        return totalEntryCount;
    }

    public ArrayList<String> rotateFiles()
        throws IOException
    {
        ArrayList<String> uuidList = new ArrayList<>();
        readLog(getFile(), null, 0, 0, "", "", "", null, uuidList);

        return uuidList;
    }

    // -- Private Parsing

    private static BracketRange findBrackets(String line, int start)
    {
        char LEFT = '[';
        char RIGHT = ']';

        if (line == null || "".equals(line) || start < 0 || start >= line.length())
        {
            return null;
        }

        int left = line.indexOf(LEFT, start);
        if (left == -1)
        {
            return null;
        }

        int right = line.indexOf(RIGHT, left + 1);
        if (right == -1)
        {
            return null;
        }

        return new BracketRange(left, right);
    }

    private static String bracketContent(BracketRange range, String line)
    {
        if (range == null)
        {
            return null;
        }

        return line.substring(range.start + 1, range.end);
    }

    public static void moveLogFiles(File logDir, File backupFolder)
    {
        File[] fileList = null;

        try
        {
            fileList = logDir.listFiles();
        }
        catch (Throwable t)
        {
            return;
        }

        if (fileList == null || fileList.length <= 0)
        {
            return;
        }

        if (!backupFolder.exists())
        {
            FileUtil.mkdirs(backupFolder, true);
        }

        for (int i = 0; i < fileList.length; i++)
        {
            File logFile = fileList[i];

            if (logFile.isFile())
            {
                String fileName = logFile.getName();
                if (fileName.endsWith(".log"))
                {
                    File newLogFile = new File(backupFolder, fileName);
                    logFile.renameTo(newLogFile);
                }
            }
        }

        // remove the folder only when nothing is left in it
        fileList = logDir.listFiles();
        if (fileList.length > 0)
        {
            return;
        }

        FileUtil.delete(logDir);
    }

    public static void moveSetLogFiles(AbstractCommandInfo commandInfo, String setName)
    {
        File logDir = commandInfo.getLogDir();
        File setDir = new File(logDir, setName);
        File backupFolder = new File(setDir, "Backup");

        BackupJobLogger.moveLogFiles(setDir, backupFolder);
    }

    // -- Start Logging

    protected String getThreadPrefix()
    {
        return "[Thread-BackupJobLogger] ";
    }

    public void startLogThread()
    {
        String threadName = getThreadPrefix() + "[" + ownerName + "][" + setName + "]";

        logThread = new Thread(this, threadName);
        logThread.setPriority(Thread.MIN_PRIORITY);
        logThread.setDaemon(true);
        logThread.start();
    }

    public static File prepareLogFile(File jobLogDir, String ownerName, String setName, boolean shouldBackup)
    {
        File backupFolder = BackupJobLogger.getBackupFolder(jobLogDir, ownerName);
        File logFile = BackupJobLogger.getLogFile(jobLogDir, ownerName, setName);

        // prepare log before logger
        if (shouldBackup)
        {
            ensureLogFile(backupFolder, logFile);
        }

        return logFile;
    }

    protected static void ensureLogFile(File backupFolder, File logFile)
    {
        if (!FileUtil.exists(backupFolder))
        {
            FileUtil.mkdirs(backupFolder, true);
        }

        FileUtil.changeFileModes(backupFolder, "755");

        // make sure log file exists before logging
        if (!logFile.exists())
        {
            FileUtil.createFile(logFile);
        }
    }

    public String getVersion()
        throws IOException
    {
        synchronized (BackupJobLogger.class)
        {
            version = null;
            readLog(getFile(), null, 0, 0, "", "");
            return version;
        }
    }

    public boolean hasNextFullBackup()
        throws IOException
    {
        synchronized (BackupJobLogger.class)
        {
            nextFullBackupFlag = false;
            readLog(getFile(), null, 0, 0, "", "");
            return nextFullBackupFlag;
        }
    }
}
