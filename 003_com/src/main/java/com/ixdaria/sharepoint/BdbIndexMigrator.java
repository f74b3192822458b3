/*
 * Obtains the v6 current and retention index tables for a migration job, by one of two routes.
 * downloadIndexes copies the binary index files through the overridable stream hooks into jobPath,
 * retrying with a doubling sleep, and then opens BlockDb tables in indexDir. rebuildCurrentIndex
 * and rebuildRetentionIndex instead fetch the server's XML file lists and stream them through a
 * FileTreeHandler into new tables, retrying under a RetryCounter. The interrupted flag is shared
 * with the handler and read by every loop, and the handler writes lastXmlDir and lastXmlFile so
 * parse errors can name the entry being read. Subclasses change where the streams come from and
 * whether failures are retried.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RetryCounter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupOption;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.FileBackupException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Downloads the v6 current and retention indexes, or rebuilds them from the
 * server's XML file lists, for migration.
 */
public class BdbIndexMigrator extends RemoteBDB$Cloud
{
    /**
     * Both properties are read once, when the class loads, and are only applied by the static
     * block below; changing them later has no effect.
     */
    public static final String retryProperty = System.getProperty("com.ixdaria.cloudbacko.core.backup.file.MigrateV6BDB.retry");
    public static final String upperSleepLimitProperty = System.getProperty("com.ixdaria.cloudbacko.core.backup.file.MigrateV6BDB.upperSleepLimit"); // (in minutes) sleep X minutes for reconnect. 

    /**
     * Passed as the retry limit to each RetryCounter in the rebuild methods; the default is 7
     * unless the retry property holds a positive integer.
     */
    public static int retryCount = 7;
    /**
     * Given in minutes and converted to milliseconds where it is used, so the default of 15
     * becomes 900000 ms.
     */
    public static int upperSleepLimit = 15;
    public ProjectInfo session;
    /**
     * Read by both download loops, by the rebuild retry decisions, by parseXmlIndex just before
     * parsing and by FileTreeHandler on every element.
     */
    protected boolean interrupted = false;

    /**
     * Targets of the raw download copies; deleteIndexFiles removes them together with a sibling
     * ".lck" file.
     */
    protected File indexFile;
    protected File retentionIndexFile;
    /**
     * Set either at the end of downloadIndexes or, during a rebuild, by the FileTreeHandler
     * constructor, which stores the table it is given here.
     */
    protected BlockDb currentIndex;
    protected BlockDb retentionIndex;
    protected int attemptCount = 0;
    protected boolean finished = false;

    /**
     * An instance field shared by both download loops, so the retention loop starts with whatever
     * delay the current-index loop had reached.
     */
    private long retrySleepMillis = 5 * 1000L;

    /**
     * Updated by FileTreeHandler for every F or D element and appended to the message of any
     * SAXException thrown by parseXmlIndex.
     */
    String lastXmlFile = "";
    String lastXmlDir = "";

    /**
     * Only a value that parses to a positive int replaces a default: "10" gives 10 retries, while
     * "0", "-3" or "abc" keep 7. Parse errors are printed only in debug mode.
     */
    static
    {
        if (retryProperty != null)
        {
            try
            {
                int count = Integer.parseInt(retryProperty);
                if (count > 0)
                {
                    retryCount = count;
                }
            }
            catch (NumberFormatException nfe)
            {
                if (DEBUG)
                {
                    nfe.printStackTrace();
                }
            }
        }

        if (DEBUG)
        {
            System.out.println("[MigrateV6BDB] iRetry: " + retryCount);

        }

        // The same rule applies to the sleep limit: "5" gives 5 minutes, and anything else that is
        // not positive keeps 15.
        if (upperSleepLimitProperty != null)
        {
            try
            {
                int limit = Integer.parseInt(upperSleepLimitProperty);
                if (limit > 0)
                {
                    upperSleepLimit = limit;
                }
            }
            catch (NumberFormatException nfe)
            {
                if (DEBUG)
                {
                    nfe.printStackTrace();
                }
            }
        }

        if (DEBUG)
        {
            System.out.println("[MigrateV6BDB] iUpperSleepLimit: " + upperSleepLimit);
        }

    }

    private Idle idleSleeper = new Idle();
    private String sourceName;

    /**
     * Passes BackupOption.NONE and three false flags to the parent, and fixes the download targets
     * as index.bdb and r-index.bdb inside jobPath before switching the inherited flags to
     * migration, index-only mode.
     */
    public BdbIndexMigrator(ProjectInfo pInfo, BackupSet backupSet, String backupDataPath, String jobPath, BackupTimestamp timestamp, String backupSetID, String jobID, String destination, ProgressListener2 mainGUI, BackupProgress report) throws IOException
    {
        super(pInfo, backupSet, backupDataPath, jobPath, timestamp, backupSetID, jobID, destination, mainGUI, report, BackupOption.NONE, false, false, false);

        this.session = pInfo;
        this.sourceName = destination;

        this.indexFile = new File(jobPath, "index.bdb");
        this.retentionIndexFile = new File(jobPath, "r-index.bdb");

        this.migrationMode = true;
        this.indexOnly = true;
    }

    /**
     * Deliberately empty and with no super call, so the parent's cleanup does not run for a
     * migrator.
     */
    @Override
    public void cleanup()
    {

    }

    @Override
    public void prepare() {
        // The working directory is wiped before initialize() runs, so initialization always starts
        // from an empty tree; reversing the order would delete whatever initialize creates.
        workingDir = new File(getWorkingPath());
        workingIndexFile = new File(workingDir, "index.db");

        FileUtil.deleteTree(workingDir);

        initialize();

        jobState.setMigrating(true);
    }

    public BlockDb getCurrentIndex()
    {
        return this.currentIndex;
    }

    public BlockDb getRetentionIndex()
    {
        return this.retentionIndex;
    }

    /**
     * Downloads the current index, then the retention index. Each is retried until it succeeds,
     * the migrator is interrupted, or 30 minutes from the start have passed. The deadline is
     * checked only before an attempt, so an attempt already running is not cut off. When
     * shouldRetry() is false, the first failure is rethrown. A loop that times out without a
     * download throws; otherwise each table is opened once its loop ends.
     */
    public void downloadIndexes() throws IOException
    {

        // set the maximum time to get IDX
        long stopTime = System.currentTimeMillis() + 30 * 60 * 1000L;

        InputStream is;
        OutputStream os;

        // A single 64 KiB buffer is reused by every copy attempt in both loops.
        byte[] buf = new byte[65536];
        int read;
        boolean retry;
        boolean done = false;

        FileUtil.mkdirs(indexDir, true);

        do
        {
            // The deadline is 1800000 ms, which is 30 minutes, after entry. An interrupt or an
            // expired deadline ends the loop without an attempt, and the checks after the loop
            // decide whether to throw.
            if (interrupted || System.currentTimeMillis() > stopTime) {
                break;
            }
            retry = false;

            is = null;
            try
            {
                is = openIndexStream();
                PathInfo pInfo = new PathInfo();
                pInfo.name = sourceName;
                pInfo.description = "";
                pInfo.index = -1;
                progress.showPathInfo(pInfo);
                // Opening a FileOutputStream truncates index.bdb, so each retry overwrites any
                // partial copy from the previous attempt.
                os = new BufferedOutputStream(new FileOutputStream(indexFile));
                try
                {
                    // The interrupt is checked once per chunk. An interrupt stops the copy at a
                    // chunk boundary, but the attempt is still marked done.
                    while (!interrupted && (read = is.read(buf)) != -1)
                    {
                        os.write(buf, 0, read);
                    }
                }
                finally
                {
                    os.close();
                }
                done = true;
            }
            catch (Exception ex)
            {
                // With the default shouldRetry() the failure is always retried; a subclass
                // returning false rethrows the first exception, and the finally block still closes
                // the input.
                if (!shouldRetry()) {
                    throw ex;
                }
                retry = true;

                // An interrupt ends the loop without sleeping; done stays false, so the check
                // below does not throw.
                if (interrupted) {
                    retry = false;
                }
                else
                {
                    String nextRetryTimePrompt =
                            ObxResources.resources.getMessage("BS_RETRY_BLOCK", retrySleepMillis / 1000);

                    PathInfo pInfo = new PathInfo();
                    pInfo.name = nextRetryTimePrompt;
                    pInfo.description = "";
                    pInfo.index = -1;
                    progress.showPathInfo(pInfo);
                    idleSleeper.sleep(retrySleepMillis);

                    // double waiting time
                    if (retrySleepMillis != 300000L)
                    {
                        retrySleepMillis *= 2;

                        // make a limit to 5 minutes
                        if (retrySleepMillis > 300000L)
                        {
                            retrySleepMillis = 300000L;
                        }
                    }
                }
            }
            finally
            {
                if (is != null) is.close();
            }
        } while (retry);

        // Reached only when the deadline expired before any successful copy. When interrupted, no
        // exception is thrown and the table is still opened.
        if (!done && !interrupted)
        {
            throw new IOException("[MigrateV6BDB.downloadIndexes] Failed to download index file within the time limit");
        }

        //Setup of current index
        currentIndex = new BlockDb(null, indexDir, "index", IndexKey.class, BackupFile2.class,
                false,
                true,
                "rw",
                268435584,
                512, (short) 128, 320,
                (byte) 9, 12, 2, Integer.MAX_VALUE, Integer.MIN_VALUE );

        // Reset so the check after the retention loop reflects only that loop's attempts.
        done = false;

        // Same retry scheme for r-index.bdb, sharing the same deadline and the sleep delay already
        // reached above.
        do
        {
            if (interrupted || System.currentTimeMillis() > stopTime) {
                break;
            }
            retry = false;

            is = null;
            try
            {
                is = openRetentionIndexStream();
                PathInfo pInfo = new PathInfo();
                pInfo.name = sourceName;
                pInfo.description = "";
                pInfo.index = -1;
                progress.showPathInfo(pInfo);
                os = new BufferedOutputStream(new FileOutputStream(retentionIndexFile));
                try
                {
                    while (!interrupted && (read = is.read(buf)) != -1)
                    {
                        os.write(buf, 0, read);
                    }
                }
                finally
                {
                    os.close();
                }
                done = true;
            }
            catch (Exception ex)
            {
                if (!shouldRetry()) {
                    throw ex;
                }
                retry = true;

                if (interrupted) {
                    retry = false;
                }
                else
                {
                    String nextRetryTimePrompt =
                            ObxResources.resources.getMessage("BS_RETRY_BLOCK", retrySleepMillis / 1000);

                    PathInfo pInfo = new PathInfo();
                    pInfo.name = nextRetryTimePrompt;
                    pInfo.description = "";
                    pInfo.index = -1;
                    progress.showPathInfo(pInfo);
                    idleSleeper.sleep(retrySleepMillis);
                    // double waiting time
                    if (retrySleepMillis != 300000L)
                    {
                        retrySleepMillis *= 2;

                        // make a limit to 5 minutes
                        if (retrySleepMillis > 300000L)
                        {
                            retrySleepMillis = 300000L;
                        }
                    }
                }
            }
            finally
            {
                if (is != null) is.close();
            }
        } while (retry);

        // Throws only when the retention copy never succeeded before the shared deadline and there
        // was no interrupt.
        if (!done && !interrupted)
        {
            throw new IOException("[MigrateV6BDB.downloadIndexes] Failed to download retention index file within the time limit");
        }

        // Setup retention index
        retentionIndex = new BlockDb(null, indexDir, "r-index", IndexKey.class,
                BackupFile2.class, false,
                true,
                "rw", 268435584,
                512, (short) 128, 320,
                (byte) 9, 12, 2, Integer.MAX_VALUE, Integer.MIN_VALUE );

    }

    /**
     * Default source: the server's current index for this backup set and job, requested with the
     * profile's name and password and the client version. LocalBdbIndexMigrator replaces it with a
     * local file.
     */
    protected InputStream openIndexStream() throws IOException
    {
        UserProfile up = session.getProfile();
        String homeUser = up.getName();
        String homePass = up.getPassword();
        ClientInfo clientInfo = new ClientInfo();
        InputStream is = GetCurrentIndex.openStream(homeUser, homePass, backupSet.getID(), jobId, clientInfo.getClientVersion(), session);
        return is;
    }

    /**
     * Retention counterpart of openIndexStream, with the same credentials and identifiers.
     */
    protected InputStream openRetentionIndexStream() throws IOException
    {
        UserProfile up = session.getProfile();
        String homeUser = up.getName();
        String homePass = up.getPassword();
        ClientInfo clientInfo = new ClientInfo();
        InputStream is = GetRetentionIndex.openStream(homeUser, homePass, backupSet.getID(), jobId, clientInfo.getClientVersion(), session);
        return is;
    }

    public void rebuildCurrentIndex() throws FileBackupException
    {
        // The wait limit is upperSleepLimit converted to milliseconds, for example 15 × 60 × 1000
        // = 900000.
        RetryCounter w = new RetryCounter(RetryCounter.BACKOFF, 2, retryCount, (upperSleepLimit * 60 * 1000));
        PathInfo pInfo = new PathInfo();

        do
        {
            try
            {
                // A successful fetch returns at once; the loop otherwise exits only by throwing.
                fetchCurrentIndexXml();
                return;
            }
            catch (Throwable ex)
            {
                // Catching Throwable also covers the "User Interrupted" RuntimeException that
                // FileTreeHandler throws, which then leads straight to the failure below because
                // interrupted is set.
                if (DebugConfig.ENABLED) ex.printStackTrace();
                // Delete any files produced by the attempt
                deleteIndexFiles();
                // A retry happens only while not interrupted and the counter is not exhausted. The
                // message passes the exception text, the wait in seconds and the retry count so
                // far.
                if (!interrupted && !w.isExhausted())
                {
                    int retried = w.getRetryCount();
                    long status = w.getWaitTime();
                    String SB = MessageResources.RESOURCES.getMessage("FAILED_TO_GET_REBUILT_CURRENT_INDEX", ex.getMessage(), (status / 1000), retried);
                    pInfo.name = SB;
                    pInfo.description = "";
                    pInfo.index = -1;
                    progress.showPathInfo(pInfo);
                    progress.logText(SB);

                    try
                    {
                        // An InterruptedException is swallowed and the loop goes on to the next
                        // attempt; only the interrupted field stops retrying.
                        w.await(this);
                    }
                    catch (InterruptedException ie)
                    {
                        // do nothing
                    }
                    continue;
                }
                // Only the message text of the last failure is kept, and the exception is not
                // attached as a cause.
                String msg = "[MigrateV6BDB.getRebuiltCurrentIndex] Failed to get rebuilt v6 current index. Reason=" + ex.getMessage();
                throw new FileBackupException(msg);
            }
        }while (true);
    }

    public void rebuildRetentionIndex() throws FileBackupException
    {

        // Same retry policy as rebuildCurrentIndex, applied to the retention XML list.
        RetryCounter w = new RetryCounter(RetryCounter.BACKOFF, 2, retryCount, (upperSleepLimit * 60 * 1000));
        PathInfo pInfo = new PathInfo();

        do
        {
            try
            {
                fetchRetentionIndexXml();
                return;
            }
            catch (Throwable ex)
            {
                if (DebugConfig.ENABLED) ex.printStackTrace();
                // Delete any files produced by the attempt
                deleteIndexFiles();
                if (!interrupted && !w.isExhausted())
                {
                    int retried = w.getRetryCount();
                    long status = w.getWaitTime();
                    String SB = MessageResources.RESOURCES.getMessage("FAILED_TO_GET_REBUILT_RETENTION_INDEX", ex.getMessage(), (status / 1000), retried);
                    pInfo.name = SB;
                    pInfo.description = "";
                    pInfo.index = -1;
                    progress.showPathInfo(pInfo);
                    progress.logText(SB);

                    try
                    {
                        w.await(this);
                    }
                    catch (InterruptedException ie)
                    {
                        // do nothing
                    }
                    continue;
                }
                String msg = "[MigrateV6BDB.getRebuiltRetentionIndex] Failed to get rebuilt v6 retention index. Reason=" + ex.getMessage();
                throw new FileBackupException(msg);
            }
        }while (true);

    }

    /**
     * The table name "index" makes FileTreeHandler treat the data as the current index; the XML
     * name is used only when debug saving is on.
     */
    protected void fetchCurrentIndexXml() throws FileBackupException,
            IOException, ParserConfigurationException, SAXException
    {

        UserProfile up = session.getProfile();
        String homeUser = up.getName();
        String homePass = up.getPassword();
        ClientInfo clientInfo = new ClientInfo();
        InputStream is = GetCurrentXmlIndex.openStream(homeUser, homePass, backupSet.getID(), jobId, clientInfo.getClientVersion(), session);

        //Parse the XML index and build the database
        String tableName = "index";
        String xmlName = "C-RemoteBDB_" + jobId + ".xml";
        parseXmlIndex(is, tableName, xmlName);
    }

    /**
     * The "r-index" table name matters because FileTreeHandler uses that prefix to route entries
     * into the retention index and key them by their backup job.
     */
    protected void fetchRetentionIndexXml() throws FileBackupException,
            IOException, ParserConfigurationException, SAXException
    {
        UserProfile up = session.getProfile();
        String homeUser = up.getName();
        String homePass = up.getPassword();
        ClientInfo clientInfo = new ClientInfo();
        InputStream is = GetRetentionXmlIndex.openStream(homeUser, homePass, backupSet.getID(), jobId, clientInfo.getClientVersion(), session);

        String tableName = "r-index";
        String xmlName = "R-RemoteBDB_" + jobId + ".xml";
        parseXmlIndex(is, tableName, xmlName);
    }

    protected void parseXmlIndex(InputStream is, String tbName, String xmlName) throws FileBackupException,
            IOException, ParserConfigurationException, SAXException
    {
        // A null stream is rejected before any table is created.
        if (is == null)
        {
            throw new FileBackupException("[MigrateV6BDB.parseXmlIndex] Unable to parse Xml Index since inputstream is NULL.");
        }
        try
        {
            // Creating the handler below stores this new table on the migrator, replacing any
            // earlier currentIndex or retentionIndex.
            BlockDb rmtDb = new BlockDb(null, indexDir, tbName, IndexKey.class, BackupFile2.class,
                    true,
                    true,
                    "rw", 268435584,
                    512, (short) 128, 320,
                    (byte) 9, 12, 2, Integer.MAX_VALUE, Integer.MIN_VALUE );

            //Debug purpose: to save the remote file tree list to local folder
            if (debugEnabled || DebugConfig.ENABLED)
            {
                // In debug mode the list is first saved beside indexDir and then reparsed from
                // that file, because the copy consumes the server stream.
                File lf = new File(indexDir.getParentFile(), xmlName);
                StreamUtil.copyToFile(is, lf.getAbsolutePath());
                is.close();
                progress.logDebug("[MigrateV6BDB.parseXmlIndex] BDB XML file \"" + lf.getAbsolutePath() + "\" saved");
                is = new FileInputStream(lf);
            }

            // Setup reader and handler
            BufferedReader ins = new BufferedReader(
                    new InputStreamReader(is, "UTF8"));
            // The XML is always decoded as UTF-8, whatever its declaration says.
            org.xml.sax.InputSource isax = new org.xml.sax.InputSource(ins);

            FileTreeHandler handler = new FileTreeHandler(this, rmtDb);

            // Get new factory instance
            javax.xml.parsers.SAXParserFactory f =
                    javax.xml.parsers.SAXParserFactory.newInstance();
            f.setValidating(false);
            try
            {
                Class<?> cls = Class.forName("javax.xml.XMLConstants");
                if (cls != null)
                {
                    f.setFeature((String) cls.getField("FEATURE_SECURE_PROCESSING").get(new String()), false);
                }
            }
            catch (Exception ex)
            {
                // do nothing
            }

            // The index XML never needs external entities
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // External general and parameter entities are turned off, so the parser does not load
            // external entities.
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            /*
                Create a parser instance. Fatal errors will not stop the parsing process!
             */
            f.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);

            // A parser that does not recognise one of the features above fails in setFeature with
            // a SAXException subclass, which the catch below rewraps like any other SAX error.
            javax.xml.parsers.SAXParser p = f.newSAXParser();

            /*
                Set a property to our own error handler class which will not treat control chars as an error
             */
            p.setProperty("http://apache.org/xml/properties/internal/error-handler", new Setting.XMLInvalidCharRefErrorHandler());

            //Parse it
            if (interrupted) return;
            // When interrupted, the method returns without parsing; the finally block still closes
            // the stream.
            p.parse(isax, handler);

        }
        catch (org.xml.sax.SAXException sex)
        {
            // Only SAX errors are rewrapped, with the last directory and file seen added; IO and
            // runtime exceptions pass through unchanged.
            String emsg = sex.getMessage() + " LastXMLDir='" + StringUtil.toLogString(lastXmlDir) + "' LastXMLFile='" + StringUtil.toLogString(lastXmlFile) + "'"; //Clarity on what the exception was...
            throw new SAXException(emsg);
        }
        finally
        {
            // Closes whichever stream is current, which is the saved debug file when that branch
            // ran.
            is.close();
        }
    }

    /**
     * For each index, an existing table object is reopened; only when none exists are its
     * downloaded file and ".lck" sibling deleted.
     */
    public void deleteIndexFiles()
    {
        if (currentIndex != null)
        {
            currentIndex.open();
        }
        else
        {
            indexFile.delete();
            File lckFile = new File(indexFile.getAbsolutePath() + ".lck");
            lckFile.delete();
        }
        if (retentionIndex != null)
        {
            retentionIndex.open();
        }
        else
        {
            retentionIndexFile.delete();
            File lckFile = new File(retentionIndexFile.getAbsolutePath() + ".lck");
            lckFile.delete();
        }
    }

    /**
     * The remote default always retries; LocalBdbIndexMigrator returns false so local read
     * failures surface at once.
     */
    protected boolean shouldRetry()
    {
        return true;
    }
}
