/*
 * Fetches a backup set's v6 current index and retention index from the server and turns each into
 * a local BlockDB table. There are two paths. downloadIndexFiles copies the raw index streams to
 * index.bdb and r-index.bdb in the temp dir, retrying with doubling delays inside one 30-minute
 * window, and opens the index and r-index tables in bdbDir. getRebuiltCurrentIndex and
 * getRebuiltRetentionIndex instead download rebuilt XML and parse it through BdbXmlHandler,
 * retrying under a RetryPolicy. Both paths share the stopped flag, and the rebuilt path calls
 * deleteIndexFiles after every failed attempt. Retry tuning is read from system properties once,
 * when the class loads.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.adt.Hash;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.v6.BackupFileKey;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.setting.LenientErrorHandler;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.action.Debug;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.DownloadCurrentIndex;
import com.ixdaria.backup.cmd.DownloadRebuiltCurrentIndex;
import com.ixdaria.backup.cmd.DownloadRebuiltRetentionIndex;
import com.ixdaria.backup.cmd.DownloadRetentionIndex;
import com.ixdaria.obx.core.FileStreams;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RebuildV6IndexExpt;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.cxp.cloud.BackupSet;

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
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Downloads and rebuilds the remote v6 current index and retention index.
 */
public class MigrateV6BDB extends RemoteBDB$Cloud 
{
	/**
	 * Raw text of the retry property, or null when unset; it is parsed only once, in the static
	 * block below.
	 */
	public final static String retryProperty = System.getProperty("com.ixdaria.cloudbacko.core.backup.file.MigrateV6BDB.retry");
	public final static String upperSleepLimitProperty = System.getProperty("com.ixdaria.cloudbacko.core.backup.file.MigrateV6BDB.upperSleepLimit");
	/**
	 * Retry limit given to the RetryPolicy of both getRebuilt methods. It stays 7 unless the
	 * property holds a positive integer. Being public and non-final, it can be reassigned at run
	 * time, which affects only policies built afterwards.
	 */
	public static int retryCount = 7;
	/**
	 * Upper bound on one RetryPolicy wait, in minutes; it is multiplied by 60 * 1000 when a policy
	 * is built, so the default 15 gives 900000 ms.
	 */
	public static int upperSleepLimit = 15;

	public ProjectInfo context;

	/**
	 * Checked by every loop here. When it is set, downloadIndexFiles ends without an exception and
	 * parseXmlIndex returns before parsing. The getRebuilt methods throw RebuildV6IndexExpt on
	 * their next failure instead of retrying.
	 */
	protected boolean stopped = false;

	/**
	 * Targets of the raw downloads, both placed in the temp dir given to the constructor.
	 * deleteIndexFiles removes them and their .lck files while the matching BlockDB is still null.
	 */
	protected File indexFile;
	protected File rIndexFile;

	/**
	 * Set only by downloadIndexFiles, each after its download finishes; while null,
	 * deleteIndexFiles deletes the raw file instead of a table.
	 */
	protected BlockDB indexDb;
	protected BlockDB rIndexDb;

	protected int attempts = 0;
	protected boolean completed = false;

	/**
	 * Current wait between download retries, in ms. Because it is a field, it carries over from
	 * the first loop to the second and across calls. It doubles after each failure (5000, 10000,
	 * 20000 ... 160000) and then stays capped at 300000.
	 */
	private long retryDelay = 5000;

    /**
     * Both are added, XML-escaped, to the message of any SAXException rethrown by parseXmlIndex.
     */
    String lastXmlFile = "";
    String lastXmlDir = "";

    /**
     * Performs the waits between download retries in downloadIndexFiles.
     */
    private Sleeper sleeper = new Sleeper();
	
	/**
	 * Used as the message of the log event fired before each download attempt.
	 */
	private String eventName;

   /**
    * A missing, non-numeric, zero or negative value keeps the default: "3" sets retryCount to 3,
    * while "0" or "abc" keeps 7. Parse errors are printed only when DEBUG is on.
    */
   static
    {
        if (retryProperty != null)
        {
            try
            {
                int value = Integer.parseInt(retryProperty);
                if (value > 0)
                {
                    retryCount = value;
                }
            }
            catch (NumberFormatException x)
            {
                if (DEBUG) { x.printStackTrace(); }
            }
        }

        if (DEBUG) { System.out.println("[MigrateV6BDB] iRetry: " + retryCount); }

        if (upperSleepLimitProperty != null)
        {
            try
            {
                int value = Integer.parseInt(upperSleepLimitProperty);
                if (value > 0)
                {
                    upperSleepLimit = value;
                }
            }
            catch (NumberFormatException x)
            {
                if (DEBUG) { x.printStackTrace(); }
            }
        }

        if (DEBUG) { System.out.println("[MigrateV6BDB] iUpperSleepLimit: " + upperSleepLimit); }
    }

	/**
	 * Sets up a migration run. The superclass gets validation level NONE and three false flags.
	 * The raw targets are fixed as index.bdb and r-index.bdb under pTempFileDir, and the inherited
	 * isMigration and isRebuild flags are set. Nothing is downloaded here.
	 */
	public MigrateV6BDB(ProjectInfo pContext, BackupSet pVb, String pContentID, String pTempFileDir, BackupSetEvent pEventHandler, String pWorkDir, String pBackupSourcePath, String pEventName, CloudOptions pPbsa, ProgressInfo pPI) throws IOException
	{
		super(pContext, pVb, pContentID, pTempFileDir, pEventHandler, pWorkDir, pBackupSourcePath, pEventName, pPbsa, pPI, RemoteBDB$Cloud$ValidationLevel.NONE, false, false, false);
		context = pContext;
		eventName = pEventName;
		indexFile = new File(pTempFileDir, "index.bdb");
		rIndexFile = new File(pTempFileDir, "r-index.bdb");
		isMigration = true;
		isRebuild = true;
	}
	
	/**
	 * The whole directory from getLocalIndexPath is deleted before openLocalIndex is called, so
	 * nothing from an earlier run is reused; the opened index is then enabled.
	 */
	@Override
	public void initLocalIndex() throws Exception
	{
		String vTmpDirPath = getLocalIndexPath();
		localIndexDir = new File(vTmpDirPath);
		localIndexFile = new File(localIndexDir, "index.db");
		FileUtil.deleteTree(localIndexDir);
		openLocalIndex();  
		localIndex.setEnabled(true);
	}
	
	public BlockDB getIndexDb()
	{
		return indexDb;
	}
	
	public BlockDB getRIndexDb()
	{
		return rIndexDb;
	}
	
	/**
	 * Downloads the current index and then the retention index, each in its own retry loop, and
	 * opens each BlockDB only after its copy loop ends. Both loops share one deadline of 1800000
	 * ms (30 minutes) from the start of the call, so time spent on the first shortens the second.
	 * If the current index runs out of time without a stop, an IOException is thrown and the
	 * retention index is never tried.
	 */
	public void downloadIndexFiles() throws IOException
	{
		long lStart = System.currentTimeMillis();

		String vStartMsg;

		LogEvent vQ;

        // One 64 KiB buffer is reused for both copies.
        int vBytes = 65536;

        byte[] vBuf = new byte[vBytes];

        int vLen;
        
		// Ensures bdbDir exists before either table is opened in it.
		FileUtil.mkdirs(bdbDir, true);
		
		boolean vDone = false;

		// retries for up to 30 minutes
		retryLoop:
		while (!stopped && System.currentTimeMillis() <= lStart + 1800000L)
		{
			// The stream is opened outside the try, so a failure to open it is not retried and
			// leaves the method at once; only errors while copying reach the retry branch.
			InputStream von = openIndexStream();

			try
			{
				vStartMsg = "";

	            vQ = new LogEvent();
	            vQ.message = eventName;
	            vQ.detail = vStartMsg;
	            vQ.code = -1;

	            eventHandler.fireLogBackupEvent(vQ);
				
                OutputStream bdbOut = new BufferedOutputStream(new FileOutputStream(indexFile));

	            try
	            {
	                // Checking stopped before each chunk lets a stop end the copy early; the
	                // finally still closes the file.
	                while (!stopped && (vLen = von.read(vBuf)) != -1)
	                {
	                	bdbOut.write(vBuf, 0, vLen);
	                }
	            }
	            finally
	            {
	            	bdbOut.close();
	            }

	            vDone = true;
	            break retryLoop;
			}
			catch (Exception x)
			{
				// Since shouldRetry returns true here, copy errors keep being retried until the
				// deadline; an override that returns false makes the first error propagate
				// unchanged.
				if (!shouldRetry())
				{
					throw x;
				}

				// After a stop there is no wait, and the loop condition ends the loop.
				if (!stopped)
				{
					String xmsg = ObxResources.resources.getMessage("BS_RETRY_BLOCK", retryDelay / 1000);

		            LogEvent xQ = new LogEvent();
		            xQ.message = xmsg;
		            xQ.detail = "";
		            xQ.code = -1;

		            eventHandler.fireLogBackupEvent(xQ);

					sleeper.sleep(retryDelay);

					// Once the delay reaches the 300000 ms cap it is left alone. Otherwise it
					// doubles; from 160000 that gives 320000, which is cut back to 300000.
					if (retryDelay != 300000L)
					{
						retryDelay *= 2;

						if (retryDelay > 300000L)
						{
							retryDelay = 300000L;
						}
					}
				}
			}
			finally
			{
				// Closes the download stream after every attempt, successful or not, and after the
				// retry wait.
				von.close();
			}
		}

		if (!vDone && !stopped)
		{
			throw new IOException("[MigrateV6BDB.downloadIndexFiles] Failed to download index file within the time limit");
		}

		// The numeric settings are the same ones used for r-index and in parseXmlIndex.
		indexDb = new BlockDB(null, bdbDir, "index", BackupFileKey.class, BackupFile.class, false, true, "rw", 268435584, 512, (short) 128, 320, (byte) 9, 12, 2, Integer.MAX_VALUE, Integer.MIN_VALUE);

		vDone = false;
		
		// Same scheme for the retention index, with the same deadline and whatever retryDelay the
		// first loop reached.
		retryLoop2:
		while (!stopped && System.currentTimeMillis() <= lStart + 1800000L)
		{
			InputStream von = openRIndexStream();

			try
			{
				vStartMsg = "";

	            vQ = new LogEvent();
	            vQ.message = eventName;
	            vQ.detail = vStartMsg;
	            vQ.code = -1;

	            eventHandler.fireLogBackupEvent(vQ);
				
				OutputStream bdbOut = new BufferedOutputStream(new FileOutputStream(rIndexFile));

	            try
	            {
	                while (!stopped && (vLen = von.read(vBuf)) != -1)
	                {
	                	bdbOut.write(vBuf, 0, vLen);
	                }
	            }
	            finally
	            {
	            	bdbOut.close();
	            }
				
				vDone = true;
				break retryLoop2;
			}
			catch (Exception x)
			{
				if (!shouldRetry())
				{
					throw x;
				}

				if (!stopped)
				{
					String xmsg = ObxResources.resources.getMessage("BS_RETRY_BLOCK", retryDelay / 1000);

		            LogEvent xQ = new LogEvent();
		            xQ.message = xmsg;
		            xQ.detail = "";
		            xQ.code = -1;

		            eventHandler.fireLogBackupEvent(xQ);

					sleeper.sleep(retryDelay);

					if (retryDelay != 300000L)
					{
						retryDelay *= 2;

						if (retryDelay > 300000L)
						{
							retryDelay = 300000L;
						}
					}
				}
			}
			finally
			{
				von.close();
			}
		}
		
		if (!vDone && !stopped)
		{
			throw new IOException("[MigrateV6BDB.downloadIndexFiles] Failed to download retention index file within the time limit");
		}

		rIndexDb = new BlockDB(null, bdbDir, "r-index", BackupFileKey.class, BackupFile.class, false, true, "rw", 268435584, 512, (short) 128, 320, (byte) 9, 12, 2, Integer.MAX_VALUE, Integer.MIN_VALUE);
	}
	
    /**
     * Opens the raw current index for this backup set and content id using the profile's name and
     * password and a value from a fresh Hash. openRIndexStream differs only in the download
     * command.
     */
    protected InputStream openIndexStream() throws IOException
    {
    	UserProfile profile = context.getUserProfile();
    	String usr = profile.getName();
    	String pwd = profile.getPassword();
    	Hash vHash = new Hash();
    	
        return DownloadCurrentIndex.open(usr, pwd, backupSet.getID(), contentId, vHash.get(), context);
    }
    
    protected InputStream openRIndexStream() throws IOException
    {
    	UserProfile profile = context.getUserProfile();
    	String usr = profile.getName();
    	String pwd = profile.getPassword();
    	Hash vHash = new Hash();
    	
        return DownloadRetentionIndex.open(usr, pwd, backupSet.getID(), contentId, vHash.get(), context);
    }
    
    /**
     * Retries fetchCurrentIndex until it succeeds. After each failure it clears both indexes and
     * fires a log event and an info event with the reason, the wait in seconds and the retry
     * count. When the policy is exhausted or a stop was requested, it throws a RebuildV6IndexExpt
     * that carries only the message, not the cause.
     */
    public void getRebuiltCurrentIndex() throws RebuildV6IndexExpt 
    {
        RetryPolicy vRetryPolicy = new RetryPolicy(RetryPolicy.DEFAULT_TYPE, 2, retryCount, upperSleepLimit * 60 * 1000);
        LogEvent vL = new LogEvent();
        while (true)
        {
            try
            {
            	fetchCurrentIndex();
            	
                // completed successfully
                break;
            }
            catch (Throwable pT)
            {
                if (Debug.enabled)
                {
                	pT.printStackTrace();
                }
                // Clears partial output so the next attempt starts empty; this also removes the
                // retention index, not only the current one.
                deleteIndexFiles();
                if (!stopped && !vRetryPolicy.isExhausted())
                {
                    int vRetryCount = vRetryPolicy.getRetryCount();
                    long vSleepTime = vRetryPolicy.getSleepTime();
                    String vMsg = ObcRes.resources.getMessage("FAILED_TO_GET_REBUILT_CURRENT_INDEX", pT.getMessage(), vSleepTime / 1000, vRetryCount);
                    vL.message = vMsg;
                    vL.detail = "";
                    vL.code = -1;
                    eventHandler.fireLogBackupEvent(vL);
                    eventHandler.fireLogInfoEvent(vMsg);
                    try
                    {
                        // An interrupt during the wait is swallowed, so the next attempt just
                        // starts early.
                        vRetryPolicy.waitFor(this);
                    }
                    catch (InterruptedException pInterruptedExcpt)
                    {
                    }
                }
                else
                {
                    String vMsg = "[MigrateV6BDB.getRebuiltCurrentIndex] Failed to get rebuilt v6 current index. Reason=" + pT.getMessage();
                    throw new RebuildV6IndexExpt(vMsg);
                }
            }
        }
    }
    
    /**
     * Same retry scheme as getRebuiltCurrentIndex, applied to fetchRetentionIndex and reported
     * with the retention message key.
     */
    public void getRebuiltRetentionIndex() throws RebuildV6IndexExpt 
    {
        RetryPolicy vRetryPolicy = new RetryPolicy(RetryPolicy.DEFAULT_TYPE, 2, retryCount, upperSleepLimit * 60 * 1000);
        LogEvent vL = new LogEvent();
        while (true)
        {
            try
            {
            	fetchRetentionIndex();
            	
                // completed successfully
                break;
            }
            catch (Throwable pT)
            {
                if (Debug.enabled)
                {
                	pT.printStackTrace();
                }
                deleteIndexFiles();
                if (!stopped && !vRetryPolicy.isExhausted())
                {
                    int vRetryCount = vRetryPolicy.getRetryCount();
                    long vSleepTime = vRetryPolicy.getSleepTime();
                    String vMsg = ObcRes.resources.getMessage("FAILED_TO_GET_REBUILT_RETENTION_INDEX", pT.getMessage(), vSleepTime / 1000, vRetryCount);
                    vL.message = vMsg;
                    vL.detail = "";
                    vL.code = -1;
                    eventHandler.fireLogBackupEvent(vL);
                    eventHandler.fireLogInfoEvent(vMsg);
                    try
                    {
                        vRetryPolicy.waitFor(this);
                    }
                    catch (InterruptedException pInterruptedExcpt)
                    {
                    }
                }
                else
                {
                    String vMsg = "[MigrateV6BDB.getRebuiltRetentionIndex] Failed to get rebuilt v6 retention index. Reason=" + pT.getMessage();
                    throw new RebuildV6IndexExpt(vMsg);
                }
            }
        }
    }
    
    /**
     * Downloads the rebuilt current index as XML and loads it into the table named index; the XML
     * file name matters only when the debug copy is saved.
     */
    protected void fetchCurrentIndex() throws RebuildV6IndexExpt, IOException, ParserConfigurationException, SAXException 
    {
    	UserProfile profile = context.getUserProfile();
    	String usr = profile.getName();
    	String pwd = profile.getPassword();
    	Hash vHash = new Hash();
    	
        InputStream von = DownloadRebuiltCurrentIndex.open(usr, pwd, backupSet.getID(), contentId, vHash.get(), context);
        parseXmlIndex(von, "index", "C-RemoteBDB_" + contentId + ".xml");
    }
    
    protected void fetchRetentionIndex() throws RebuildV6IndexExpt, IOException, ParserConfigurationException, SAXException 
    {
    	UserProfile profile = context.getUserProfile();
    	String usr = profile.getName();
    	String pwd = profile.getPassword();
    	Hash vHash = new Hash();
    	
        InputStream von = DownloadRebuiltRetentionIndex.open(usr, pwd, backupSet.getID(), contentId, vHash.get(), context);
        parseXmlIndex(von, "r-index", "R-RemoteBDB_" + contentId + ".xml");
    }
    
    /**
     * Fills the BlockDB table pFileName in bdbDir from the XML in von through BdbXmlHandler, and
     * rejects a null stream. The finally closes whichever stream is current: the original one, or
     * in debug mode the stream on the saved copy.
     */
    protected void parseXmlIndex(InputStream von, String pFileName, String pXmlFileName) throws RebuildV6IndexExpt, IOException, ParserConfigurationException, SAXException
    {
        if (von == null) 
        {
            throw new RebuildV6IndexExpt("[MigrateV6BDB.parseXmlIndex] Unable to parse Xml Index since inputstream is NULL.");
        }

        try
        {
            // Unlike the tables opened in downloadIndexFiles, this one passes true as the sixth
            // argument.
            BlockDB db = new BlockDB(null, bdbDir, pFileName, BackupFileKey.class, BackupFile.class, true, true, "rw", 268435584, 512, (short) 128, 320, (byte) 9, 12, 2, Integer.MAX_VALUE, Integer.MIN_VALUE);

            // in debug mode the XML is saved to a local file and parsed from there
            if (SYS_DK || Debug.enabled)
            {
                // The copy is written to the parent of bdbDir, for example as C-RemoteBDB_
                // followed by the content id and .xml. von is then replaced by a stream on that
                // copy, so parsing reads the same bytes.
                File vLocalFile = new File(bdbDir.getParentFile(), pXmlFileName);
                FileStreams.copyStreamToFile(von, vLocalFile.getAbsolutePath());

                von.close();
 
                eventHandler.fireInfoEvent("[MigrateV6BDB.parseXmlIndex] BDB XML file \"" + vLocalFile.getAbsolutePath() + "\" saved");

                von = new FileInputStream(vLocalFile);
            }
            
            // Wrapping the bytes in a UTF-8 Reader means the parser reads characters, so any
            // encoding declared inside the XML is not used.
            BufferedReader br = new BufferedReader(new InputStreamReader(von, "UTF8"));
            InputSource is = new InputSource(br);
            BdbXmlHandler vHandler = new BdbXmlHandler(this, db);

            SAXParserFactory spf = SAXParserFactory.newInstance();
            /*
             * Indicates whether or not the factory is validating parsers. This does NOT turn on the DTD validation. If
             * (f=false, o=false) - turns off validation; (f=true, o=false) - turns on validation; (f=false, o=true) or
             * (f=true, o=true) - throw an IllegalArgumentException at the time of parsing.
             */
            spf.setValidating(false);
            // XMLConstants is looked up by reflection so that parsing goes on where it is missing
            try
            {
                Class vC1 = Class.forName("javax.xml.XMLConstants");
                if (vC1 != null)
                {
                    spf.setFeature((String)vC1.getField("FEATURE_SECURE_PROCESSING").get(new String()), true);
                }
            }
            catch (Exception e)
            {
                // ignored
            }
            
            // Turning off external entities and external DTD loading keeps the parser from reading
            // anything beyond the given stream. Continuing after fatal errors, together with
            // LenientErrorHandler, lets parsing go on past malformed parts.
            spf.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            SAXParser sp = spf.newSAXParser();
            sp.setProperty("http://apache.org/xml/properties/internal/error-handler", new LenientErrorHandler());

            // If a stop arrives during setup, parsing is skipped, the opened table stays as it is,
            // and the finally still closes the stream.
            if (stopped) return;

            sp.parse(is, vHandler);
        }
        catch (SAXException pSX)
        {
            // The new exception keeps only the message, not the original cause or stack.
            String vMsg = pSX.getMessage() +
                " LastXMLDir='" +
                StringUtil.escapeXML(lastXmlDir) +
                "' LastXMLFile='" +
                StringUtil.escapeXML(lastXmlFile) +
                "'";

            SAXException vSXException = new SAXException(vMsg);
            throw vSXException;
        }
        finally
        {
            von.close();
        }
    }
    
	/**
	 * Removes both indexes, through deleteTable when the BlockDB is open and otherwise by deleting
	 * the raw .bdb file and its .lck file. Files that do not exist are ignored, since File.delete
	 * just returns false.
	 */
	public void deleteIndexFiles()
	{
		if (indexDb != null)
		{
			indexDb.deleteTable();
		}
		else
		{
			indexFile.delete();
			(new File(indexFile.getAbsolutePath() + ".lck")).delete();
		}
		
		if (rIndexDb != null)
		{
			rIndexDb.deleteTable();
		}
		else
		{
			rIndexFile.delete();
			(new File(rIndexFile.getAbsolutePath() + ".lck")).delete();
		}
	}
	
	/**
	 * Decides whether a copy failure in downloadIndexFiles is retried. Here it is always yes, so
	 * only the deadline or a stop ends the retries.
	 */
	protected boolean shouldRetry()
    {
		return true;
    }

	/**
	 * Empty override, so nothing is released and the inherited cleanup does not run.
	 */
	@Override
	public void cleanup()
	{

	}
}
