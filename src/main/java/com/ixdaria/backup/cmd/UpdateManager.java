/*
 * Checks an update site for a newer version of the installed product, then downloads, extracts and
 * schedules it. checkUpdate fetches an index, over HTTP following one redirect or from a local
 * folder named by a system property, and parseAndSelectUpdate stores the first applicable newer
 * entry in selectedUpdate, which the later steps read for the version and patch list. The expected
 * order is a check, then beginUpdate (permission test, downloadPatches, extractPatches), then
 * stopBackupServices and installUpdate (runUpgrade, applyUpdate); rollback undoes a failed
 * install. Download and extraction share patch files through downloadedFiles, and status, progress
 * and errors reach listeners through eventDispatcher.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.LogWriterListener;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.net.RedirectException;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * This class checks and downloads update patches from internet and
 * schedules the upgrade.
 * </p>
 */
public class UpdateManager
{
    // internal properties
    private static final String debugPatchPath = System.getProperty( "internal.UpdateManager.debug.patch.path" );
    /**
     * Relative path joined to each backup set folder read from backupSetListFile; isBackupRunning
     * looks for running markers in the subfolders of the folder it names.
     */
    private static final String backupSetDir =  "ipc" + File.separator + "BackupSet";

    /**
     * Passed to every HttpDownloader.open call, for the index and for the patches alike.
     */
    private ProxySettings   proxySettings;
    private LogManager2     jobMonitor;
    /**
     * Receives status, progress and error events; the constructor registers updateListener on it
     * first, so later events also reach the progress tracer under the task name that
     * unregisterTask flushes.
     */
    EventDispatcher eventDispatcher;
    private LogWriterListener updateListener;
    private String          productName;
    /**
     * Build id given to the constructor; parseAndSelectUpdate passes it beside the build id from
     * the loaded configuration.
     */
    private String          buildId;
    /**
     * Fixed at construction; only the value produced by StringUtil.hashPwd from it is sent, as the
     * id parameter of the index request.
     */
    private String localIp;
    ConfigManager           configManager;
    /**
     * Set by parseAndSelectUpdate and null when the last check found no newer update; download,
     * extraction, the folder paths and scheduling all read it, so they need a successful check
     * first.
     */
    UpdateEntry             selectedUpdate;
    /**
     * Parser of the index the selected entry came from; reset to null together with selectedUpdate
     * on each parse.
     */
    UpdateIndexParser indexParser;
    /**
     * Text file with one backup set folder per line, read by isBackupRunning.
     */
    private File            backupSetListFile;

    // home dirs of the aua
    private File              auaHome;

    // directory of the application installation
    private File            appHomeDir;

    // canonical path of the application installation dir
    private String          canonicalAppHome;

    // canonical path of the home dir
    private String          canonicalBaseDir;

    // list of files downloaded
    private ArrayList<File>    downloadedFiles = new ArrayList<File>();

    /**
     * Create an instance and register the progress tracer
     *
     * @param proxySettings           proxy setting
     * @param jobMonitor    progress tracer
     * @param productName   product name (full)
     * @param buildId       build Id
     * @param homeDir       home dir
     * @param backupSetListFile file listing the backup set folders
     * @throws LicenseException -- if the update manager cannot be created
     */
    public UpdateManager(ProxySettings proxySettings, LogManager2 jobMonitor, String productName,
    										 String buildId, File homeDir, File backupSetListFile)
    	throws LicenseException
    {
        // The dispatcher and its tracer listener are set up before the config work below, so a
        // failure there can still be reported through fireInfoEvent before the LicenseException is
        // thrown.
        this.proxySettings  = proxySettings;
        this.jobMonitor     = jobMonitor;
        
        eventDispatcher     = new EventDispatcher();
        updateListener      = new LogWriterListener(this.jobMonitor, "Software Update");
        eventDispatcher.addListener(updateListener);
        this.productName    = productName;
        this.buildId        = buildId;
        // Resolved once here; a lookup failure yields an empty string rather than an exception.
        this.localIp        = this.getLocalIpAddress();
        this.configManager  = new ConfigManager( homeDir );

        this.backupSetListFile = backupSetListFile;

        // The aua home sits under the given home dir; its config.xml, logger.properties and the
        // write test file all live here.
        auaHome             = new File( homeDir, "aua" );
        appHomeDir        = ProjectInfo.getAppHomeDir( homeDir );
        try
        {
            File configFile     = new File(auaHome, "config.xml");
            String configFilePath = configFile.getCanonicalPath();

            // A missing config.xml is not an error: the manager keeps its defaults and is still
            // validated below.
            if (configFile.exists())
            {
            	configManager.load( configFilePath );
            }

            configManager.setProductInfo( new ProductInfo( ProjectInfo.getEdition().getName() ) );
            configManager.validate();
            
            InstallConfig installConfig = configManager.getInstallConfig();

            // With no install config in the file, one based on the home dir is created, so the
            // getInstallConfig calls elsewhere in this class get a value once construction
            // succeeds.
            if (installConfig == null )
            {
                installConfig = new InstallConfig( homeDir );
                configManager.setInstallConfig(installConfig);
            }

            // Creates the aua folder when absent, so the write test in checkUpgradePermission has
            // a folder to write in.
            FileUtil.ensureParentDirExistence(configFile);
            installConfig.setAppName("aua");
            configManager.setHostInfo( new HostInfo( SystemInfo.getLocalhostName() ) );
            canonicalAppHome    = appHomeDir.getCanonicalPath();
            canonicalBaseDir= homeDir.getCanonicalPath();
        }
        catch (Exception e)
        {
            // Any failure in the block above, such as an unreadable config file or a canonical
            // path lookup, ends here: it is reported as an info event and turned into a
            // LicenseException with the same localized message.
            canonicalAppHome    = "";
            canonicalBaseDir    = "";

            eventDispatcher.fireInfoEvent( "UpdateManager " +
                ObcRes.MESSAGES.getMessage("AUA_CREATE_UPT_MGR_FAILED", e.getMessage()) );

            throw new LicenseException(
            		ObcRes.MESSAGES.getMessage("AUA_CREATE_UPT_MGR_FAILED", e.getMessage()) );
        }
    }
    
    /**
     * Added listeners receive the same events as the tracer listener registered in the
     * constructor.
     */
    public void addListener( EventListener listener )
    {
        eventDispatcher.addListener(listener);
    }

    public void removeListener( EventListener listener )
    {
        eventDispatcher.removeListener(listener);
    }

    /**
     * Get the product name speficied when this
     * object is created
     */
    public String getProductName()
    {
        return productName;
    }

    /**
     * Unregister the progress task
     */
    protected void unregisterTask()
    {
        // Flushes the tracer task under the same name the constructor gave updateListener.
        jobMonitor.flush( "Software Update" );
    }

    /**
     * Check if the aua home folder can be written to, where this check is needed
     *
     * @param notify This controls if this method should notify user if permission is denied
     * @return true if the aua home folder is writable or no check is needed
     */
    public boolean checkUpgradePermission(boolean notify)
    {
        // The write test runs only on Unix-like systems; every other system passes without
        // touching the disk.
        if (SystemInfo.IS_UNIX_LIKE)
        {
            try
            {
                File testFile = new File(auaHome, "temp.txt");
                OutputStream os = null;
                try
                {
                    os = new FileOutputStream(testFile);
                    // Writing real content, not only creating the file, checks that the folder
                    // accepts data.
                    os.write("temp.txt".getBytes());
                }
                finally
                {
                    if (os != null)
                    {
                        os.close();
                    }
                }
                // The result is that of the delete, so a folder that lets the file be created but
                // not removed counts as not writable.
                return testFile.delete();
            }
            catch (Exception ex)
            {
                // Any failure, such as a denied open, lands here; notify controls only whether an
                // error event is fired, the result is false either way.
                if (notify)
                {
                    String errMsg = ObcRes.MESSAGES.getMessage("AUA_FAIL_TO_ACCESS_AUA_HOME_FOLDER_MSG", auaHome.getAbsolutePath());
                    eventDispatcher.fireError("UpdateManager.hasPermissionToUpgrade", errMsg);
                }
                return false;
            }
        }
        else
        {
            return true;
        }
    }

    /**
     * Check if there is any update
     * @return null if no update, otherwise return UpdateCheckResult object
     * @throws IOException -- if error; the progress tracer is unregistered in any case
     */
    public UpdateCheckResult checkUpdate(String patchList) throws IOException
    {
        try
        {
            // The index is read fully into memory before parsing, and the finally flushes the
            // tracer task whether the download or the parse fails or not.
            eventDispatcher.fireStatus("UpdateManager.checkUpdate",
                ObcRes.MESSAGES.getMessage("AUA_DOWNLOAD_XML", configManager.getInstallConfig().getUpdateSource()) );
            byte[] indexData = downloadIndex(patchList);
            return (parseUpdate(indexData));
        }
        finally
        {
            unregisterTask();
        }
    }

    private byte[] downloadIndex(String patchList) throws IOException
    {
        InputStream inputStream =  null;
        byte[] indexData = null;
        try
        {
            // Any failure opening or reading is reported as an error event and rethrown unchanged;
            // the stream is closed in either case.
            inputStream = openIndexStream(patchList, productName, localIp);
            indexData = readAll(inputStream);
        }
        catch (Exception ex)
        {
            String errMsg = ObcRes.MESSAGES.getMessage("AUA_UNABLE_CHECK_UPDATE", ex.getMessage());
            eventDispatcher.fireError("UpdateManager.checkUpdate", errMsg);
            throw ex;
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
        }
        return indexData;
    }

    private UpdateCheckResult parseUpdate(byte[] indexData)  throws IOException
    {
        InputStream inputStream =  null;
        UpdateCheckResult result = null;
        try
        {
            inputStream = new ByteArrayInputStream(indexData);
            // parseAndSelectUpdate sets selectedUpdate as a side effect; when it returns false
            // this method returns null.
            boolean isUpdated = parseAndSelectUpdate(inputStream);
            if (isUpdated)
            {
                eventDispatcher.fireStatus("UpdateManager.checkUpdate",
                    ObcRes.MESSAGES.getMessage("AUA_LATEST_VERSION_AVAILABLE", selectedUpdate.getVersion(true)));

                // The index's total size wins; only when it is missing or empty are the per-patch
                // sizes summed.
                String patchSize = selectedUpdate.getTotalSize();
                if (patchSize == null || patchSize.length() <= 0)
                {
                    long totalSize = 0;
                    String [] sizes = selectedUpdate.getPatches().getSizes();
                    for (String size : sizes)
                    {
                        try
                        {
                            // Non-numeric sizes are skipped: sizes 100, abc and 50 give 150, and a
                            // sum of 0 leaves the size null.
                            totalSize += Long.parseLong(size);
                        }
                        catch (Throwable tr)
                        {
                        }
                    }
                    patchSize = (totalSize > 0) ? Long.toString(totalSize): null;
                }

                result = new UpdateCheckResult(
                    selectedUpdate.getVersion(true), patchSize, selectedUpdate.getDetails(), selectedUpdate.getNotes());

            }
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
        }

        return result;
    }

    private byte[] readAll(InputStream inputStream) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads one byte at a time until end of stream; the caller owns and closes the stream.
        int ch = inputStream.read();
        for ( ; ch != -1; ch = inputStream.read())
        {
            baos.write(ch);
        }
        return baos.toByteArray();
    }

    private InputStream openIndexStream(String patchList, String productName, String ipAddress)
    	throws IOException
    {

        // The product name and the local address run through StringUtil.hashPwd are URL-encoded
        // query parameters; the address itself is not sent.
        String indexPage = "/update/index.xml" +
            "?n=" + UrlEncoder.encode(productName) +
            "&id=" + UrlEncoder.encode(StringUtil.hashPwd(ipAddress));

        // A language other than en is inserted before .xml. The cut point is 17 minus 4, the index
        // of .xml in the base path, so for fr the page becomes /update/index_fr.xml followed by
        // the unchanged query string.
        if ( patchList != null && patchList.length() > 0 && !"en".equals(patchList))
        {
        	int index = "/update/index.xml".length() - 4;
        	String ext = indexPage.substring(index);
        	indexPage = indexPage.substring(0, "/update/index.xml".length() - 4) + "_" + patchList + ext;
        }

    	InputStream inputStream =  null;
    	try
        {
    	    // A non-empty debug property reads the index from that local folder instead of the
    	    // update host; the language suffix and query are not used on that path.
    	    if (debugPatchPath != null && !"".equals(debugPatchPath))
            {
                inputStream = new FileInputStream(new File(debugPatchPath, "/update/index.xml"));
            }
            else
            {
                // Plain HTTP to the configured update host on port 80.
                inputStream = HttpDownloader.open(proxySettings, ProjectInfo.getWebConstant().getUpdateHost(), "80", indexPage);
            }
    	}
    	catch( RedirectException e)
    	{
    		// A redirect is retried once at the host and port of its location with the same page;
    		// a failure there is wrapped with the same download-failed message.
    		HostPort redirectSiteHostPort = parseUrlHostPort( e.getLocation() );
    		try
    		{
    		    inputStream = HttpDownloader.open(proxySettings, redirectSiteHostPort.getHost(), redirectSiteHostPort.getPort(), indexPage);
    		}
    		catch( IOException ex )
    		{
    			if (DebugFlags.debug)
    				ex.printStackTrace();
    			String errMsg = ObcRes.MESSAGES.getMessage("AUA_DOWNLOAD_XML_FAILED");
    			throw new IOException( errMsg, ex );
    		}
    	}
		catch (IOException e)
		{
			// Other open failures get a localized message with the cause kept.
			if (DebugFlags.debug)
				e.printStackTrace();
			String errMsg = ObcRes.MESSAGES.getMessage("AUA_DOWNLOAD_XML_FAILED");
			throw new IOException( errMsg, e);
		}

        return inputStream;
    }

    private String getLocalIpAddress()
    {
        try
        {
        		// Takes the first address the local host name resolves to; an empty array or any
        		// lookup error gives an empty string.
        		InetAddress clientAddress = Inet4Address.getLocalHost();
        		InetAddress[] clientAdd = Inet4Address.getAllByName(Inet4Address.getLocalHost().getHostName());
        		if( clientAdd.length <= 0 )
                return "";

            return(clientAdd[0].getHostAddress());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Download all patch files. If the download failed, all downloaded update files are deleted.
     *
     * @exception IOException, if error; the task is unregistered in any case.
     */
    public void downloadPatches() throws IOException
    {
        // Cleared first so only this run's files are extracted or deleted later. A missing or
        // non-numeric total size leaves 0, which formatProgress shows as unknown.
        downloadedFiles.clear();
    	long totalPatchSize = 0;
    	try
    	{
    	    totalPatchSize = Long.parseLong(selectedUpdate.getTotalSize());
    	}
    	catch (Throwable tr)
    	{
    	}
        String[] patchSizes = selectedUpdate.getPatches().getSizes();

        // With no per-patch sizes, progress is shown as the running total of all patches against
        // the total size; otherwise each patch is shown against its own size.
        boolean isSingleFileSize = !(patchSizes != null && patchSizes.length > 0);
        String[] patchNames = selectedUpdate.getPatches().getUrls();
        long totalDownloadedSize = 0;
        for (int i = 0; i < patchNames.length; i++)
        {
            String srcUrl = patchNames[i];

    	    // The local name is the last path segment of the source: /p/cb1.zip is saved as
    	    // cb1.zip in the update folder.
    	    int leading = srcUrl.lastIndexOf("/");
    	    String patchName = srcUrl;
    	    if (leading > -1)
    	    {
                patchName = srcUrl.substring(leading + 1);
    	    }

    	    byte[] buf = new byte[8192];

            int read = 0;
            long patchFileDownloadedSize = 0;
            long singleFileSize = 0;
            try
            {
                // A missing entry or a non-numeric size leaves 0; a null size array also ends
                // here, since the Throwable catch takes the resulting exception.
                singleFileSize = Long.parseLong(patchSizes[i]);
            }
            catch (Throwable tr)
            {
            }
            InputStream downloadStream = null;
            OutputStream targetStream = null;
            File patchFile = null;

    	    File updateDir = configManager.getInstallConfig().getUpdateDir();
    	    patchFile = new File(updateDir, patchName);

            eventDispatcher.fireStatus("UpdateManager.downloadFile",
            	ObcRes.MESSAGES.getMessage("AUA_DOWNLOAD_PATCH", patchName));

    	    try
            {
        		try
        		{
        		    // The debug folder, when set, supplies the patch by its source path instead of
        		    // the update host.
        		    if (debugPatchPath != null && !"".equals(debugPatchPath))
                    {
                        downloadStream = new FileInputStream(new File(debugPatchPath, srcUrl));
                    }
                    else
                    {
                        downloadStream = HttpDownloader.open(proxySettings, ProjectInfo.getWebConstant().getUpdateHost(), "80", srcUrl);
                    }
        			downloadStream = new BufferedInputStream(downloadStream, 8192);
        		}
        		catch( RedirectException e)
        		{
    				// A redirect is followed once to its host and port with the same path; a
    				// failure there goes to the IOException handler below.
    				HostPort redirectSiteHostPort = parseUrlHostPort( e.getLocation() );
      		    	downloadStream = new BufferedInputStream(
      		    		HttpDownloader.open(proxySettings,
    	        		redirectSiteHostPort.getHost(), redirectSiteHostPort.getPort(), srcUrl), 8192 );
        		}

                targetStream = new FileOutputStream(patchFile);
                // Copies until read returns 0 or less; each chunk updates both counters and fires
                // a progress line with the patch position, for example 2/3 for the second of three
                // patches.
                while ( (read = downloadStream.read(buf)) > 0)
                {
                    targetStream.write(buf, 0, read);
                    totalDownloadedSize += read;
                    patchFileDownloadedSize +=read;

                    String progress = null;
                    if( isSingleFileSize )
                    {
                        progress = formatProgress(totalDownloadedSize, totalPatchSize);
                    }
                    else
                    {
                        progress = formatProgress(patchFileDownloadedSize, singleFileSize);
                    }

                    eventDispatcher.fireProgress(ObcRes.MESSAGES.getMessage("AUA_DOWNLOAD_PATCH", patchName) +
                        "\n" + progress + ", " + Integer.toString(i+1) + "/" + patchNames.length + " ");
                }
            }
    	    catch (IOException ex)
            {
                // A failure removes every file downloaded so far in this run, then rethrows with
                // the patch name in the message, which ends the loop.
                deleteDownloadedFiles();
                String errMsg = ObcRes.MESSAGES.getMessage("AUA_DOWNLOAD_PATCH_FAILED", patchName, ex.getMessage());
                eventDispatcher.fireStatus("UpdateManager.downloadFile", errMsg );

                throw new IOException(errMsg, ex);
            }
    	    finally
    	    {
       	        // Runs for each patch: the tracer is flushed, both streams are closed and the
       	        // patch file is recorded in downloadedFiles, which extractPatches and
       	        // deleteDownloadedFiles read.
       	        unregisterTask();
    	    	if (downloadStream != null)
                   downloadStream.close();
                if (targetStream != null)
                   targetStream.close();
                downloadedFiles.add(patchFile);
    	    }
        } // for loop
    }

    private String formatProgress(long downloadedSize, long totalPatchSize)
    {
        // An unknown total prints the placeholder. Otherwise 512 of 2048 bytes gives 25 percent,
        // and a download larger than the stated size is capped at 100.
        if (totalPatchSize <= 0)
        {
            return "-/- (-%)";
        }
        else
        {
            long percent = (downloadedSize * 100) / totalPatchSize;
            if (percent > 100)
            {
                percent = 100;
            }
            return
                ByteUtil.formatSize(downloadedSize) + "/" +
                ByteUtil.formatSize(totalPatchSize) +
                " (" + Long.toString(percent) + "%)";
        }
    }

    /**
     * Extract all patch files. If files cannot be extracted, cleanUpdateDir() and cleanVersionDir() are called
     * @throws IOException -- if extraction fails
     */
    public void extractPatches() throws IOException
    {
        // Needs a selected update, since both target folders are named after its version. The
        // temp, version and upgrade folders are emptied and recreated first, so leftovers from an
        // earlier run are not mixed in.
        File updateDir = configManager.getInstallConfig().getUpdateDir();
        File appHome = configManager.getInstallConfig().getAppHome();
        File tempDir = new File(updateDir, "temp");

        try
        {
            FileUtil.deleteTree(tempDir);
            FileUtil.mkdirs(tempDir);

            // recreate the target folders
            File versionDir = this.getVersionUpgradeDir();

            FileUtil.deleteTree(versionDir);
            FileUtil.mkdirs(versionDir);

            File tempUpgradeDir = this.getUpgradeDir();

            FileUtil.deleteTree(tempUpgradeDir);
            FileUtil.mkdirs(tempUpgradeDir);

            // extract or copy each downloaded patch
            for (File file : downloadedFiles)
            {
                // A null entry or a file that is gone stops the whole extraction with a
                // file-missing error.
                String fileName = (file != null) ? FileUtil.getName(file.getPath()) : "";
                if (file != null && FileUtil.exists(file))
                {
                    String patchName = FileUtil.getName(file.getPath());
                    // Routing by name prefix: cb patches go to temp for a second pass, jre files
                    // are copied unchanged into the version folder, and anything else is extracted
                    // straight into it.
                    if (patchName.startsWith("cb"))
                    {
                        // extract patches to temp folder for further processing
                        File tempFolder = tempDir;
                        UpgradeInstaller.extractPatch(appHome, file, tempFolder, configManager, null);
                    }
                    else if (patchName.startsWith("jre"))
                    {
                        // copy the file to the version folder
                        File targetFile = new File(versionDir, patchName);
                        FileUtil.copy(file, targetFile, true, false);
                    }
                    else
                    {
                        // extract patches to the version folder
                        File tempFolder = versionDir;
                        UpgradeInstaller.extractPatch(appHome, file, tempFolder, configManager, null);
                    }
                }
                else
                {
                    throw new IOException(ObxResources.MESSAGES.getMessage("BS_FILE_DOES_NOT_EXIST", fileName));
                }
            }

            // extract the files from the temp folder
            if (tempDir.listFiles().length > 0)
            {
                // Second pass over what the cb patches produced: aua files go to the upgrade
                // folder, jre files are skipped, the rest go to the version folder. An empty temp
                // folder fails the extraction.
                for (File file : tempDir.listFiles())
                {
                    if (FileUtil.isFile(file))
                    {
                        // aua files go to the upgrade folder, the others to the version folder
                        String name = FileUtil.getName(file.getPath());
                        if (!name.startsWith("jre"))
                        {
                            UpgradeInstaller.extractPatch(appHome, file, name.startsWith("aua") ? tempUpgradeDir : versionDir, configManager, null);
                        }
                    }
                }
            }
            else
            {
                throw new Exception("No files exist in upgrade folder");
            }

            // Both the upgrade and the version folder must end up non-empty, or the extraction
            // counts as failed.
            if (tempUpgradeDir.listFiles().length > 0 && versionDir.listFiles().length > 0)
            {
                // ready for upgrade
            }
            else
            {
                throw new Exception("No files exist in upgrade folder");
            }
        }
        catch (Exception e)
        {
            // On any failure both extracted trees are deleted, and the message is fired as status
            // and rethrown as an IOException.
            this.cleanUpdateDir();
            this.cleanVersionDir();

            String errMsg = e.getMessage();
            eventDispatcher.fireStatus("UpdateManager.extractFile", errMsg);

            throw new IOException(errMsg, e);
        }
        finally
        {
        	// Downloaded patches and the temp folder are removed whether extraction succeeded or
        	// not, so a retry needs a new download.
        	this.deleteDownloadedFiles();
            if (FileUtil.exists(tempDir))
            {
                FileUtil.deleteTree(tempDir);
            }
        }
    }

    /**
     * Run upgrade.
     */
    public void runUpgrade()
        throws IOException
    {
        // The version update runs outside the try, so its IOException reaches the caller; the
        // scheduling below catches every exception and returns normally.
        UpgradeInstaller.updateVersion(configManager, selectedUpdate.getVersion(true), null);
        try
        {
            // The upgrade runner version is chosen by the legacy flag of the config.
            String version = configManager.isLegacy() ? "6.0.5.21": "10.1.6.0";

            UpgradeRunner upgradeRunner = new UpgradeRunner(version, configManager.getInstallConfig().getUpdateDir().getAbsolutePath());
            try
            {
                // A missing or invalid runner config in the update folder is replaced by a default
                // one and loaded again; a second failure goes to the outer catch.
                upgradeRunner.load();
            }
            catch(FileNotFoundException | ObcsConfigException ignore)
            {
                UpgradeRunner.createDefault(version, configManager.getInstallConfig().getUpdateDir().getAbsolutePath());
                upgradeRunner.load();
            }

            String timeZoneId = upgradeRunner.getConfig().getTimeZone();

            String patchVersion = selectedUpdate.getVersion(true);
            String date = DateStamps.getDateStamp();
            String time = DateStamps.getTimeStamp();

            // Schedules the upgrade at the current date and time in the runner's configured time
            // zone, for the selected version, and saves it to the update folder.
            ScheduleWindow scheduleWindow = new ScheduleWindow(date, time, timeZoneId, patchVersion);
            upgradeRunner.setSchedule(scheduleWindow);
            upgradeRunner.setVersion(patchVersion);
            upgradeRunner.save();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Get the new update folder, &lt;update dir&gt;/update/&lt;version number&gt;/upgrade/
     */
    private File getUpgradeDir()
    {
        // Recomputed on each call from the current install config and selectedUpdate, so calling
        // it with no update selected throws.
        File updateDir = configManager.getInstallConfig().getUpdateDir();
        updateDir = new File(updateDir, "update");
        updateDir = new File(updateDir, selectedUpdate.getVersion(true));
        return new File(updateDir, "upgrade");
    }

    /**
     * Get the new version folder, &lt;update dir&gt;/&lt;version number&gt;/upgrade/
     */
    private File getVersionUpgradeDir()
    {
        File updateDir = configManager.getInstallConfig().getUpdateDir();
        updateDir = new File(updateDir, selectedUpdate.getVersion(true));
        return new File(updateDir, "upgrade");
    }

    /**
     * Delete the update folder, &lt;update dir&gt;/update/&lt;version number&gt;/upgrade if extract fails
     */
    public void cleanUpdateDir()
    {
        // deleteUpgradeTree climbs to the child of the update folder, so this removes the whole
        // update subfolder of the update dir, not only this version's upgrade folder.
        deleteUpgradeTree(this.getUpgradeDir());
    }

    /**
     * Delete the version folder, &lt;update dir&gt;/&lt;version number&gt;/upgrade if extract fails
     */
    public void cleanVersionDir()
    {
        // The climb in deleteUpgradeTree makes this remove the whole folder named after the
        // version, directly under the update dir.
        deleteUpgradeTree(this.getVersionUpgradeDir());
    }

    /**
     * Delete all downloaded patch files from the update folder
     */
    public void deleteDownloadedFiles()
    {
    	// Null entries and files already gone are skipped; the list itself is not cleared, so a
    	// later call finds nothing left to delete.
    	for (File file : downloadedFiles)
    	{
            if (file != null && FileUtil.exists(file))
            {
                FileUtil.delete(file);
            }
    	}
    }

    /**
     * <p>
     *   This method deletes the top-most folder of the specified directory
     * directly below the update folder, or the specified directory itself
     * if it is not inside the update folder.
     * </p>
     */
    private void deleteUpgradeTree(File dir)
    {
        // Trace with update folder /u and dir /u/update/5/upgrade: /u/update/5 and /u/update are
        // climbed, /u/update has parent /u and is deleted. When climbing leaves the prefix without
        // reaching a child of /u, the loop ends and dir itself is deleted.
        String configPath = configManager.getInstallConfig().getUpdateDir().getAbsolutePath();
        String dirPath = dir.getAbsolutePath();
        while (dirPath.startsWith(configPath))
        {
            String parent = FileUtil.getParent(dirPath);
            if (parent.equals(configPath))
            {
                FileUtil.deleteTree( new File(dirPath) );
                return;
            }
            else
            {
                dirPath = parent;
            }
        }
        FileUtil.deleteTree( dir );
    }

    /**
     * Create the logger.properties in the application home from the aua one,
     * with relative log paths replaced by the application home path
     */
    final void updateLoggerProperties()
    {
    	// Runs only when the application home has no logger.properties yet; an existing one is
    	// never overwritten.
    	File appLoggerFile = new File(canonicalAppHome, "logger.properties");
    	if (appLoggerFile.exists())
        {
            return;
        }

    	File auaLoggerFile = new File(auaHome, "logger.properties");
    	File updatedLoggerFile = new File(auaHome, "logger.properties.tmp");
    	String fileSeparator = "" + File.separatorChar;
    	String replaceSeparator = "${file.separator}";

    	// Separators in the app home path are written as ${file.separator}, so /opt/app becomes
    	// ${file.separator}opt${file.separator}app in the properties text.
    	String canonicalAppHomePath = canonicalAppHome.replace(fileSeparator, replaceSeparator);
        FileReader fileReader = null;
        BufferedReader reader = null;
        ArrayList<String> lineBuffer = new ArrayList<String>();
        FileWriter fileWriter = null;
        BufferedWriter writer = null;
        try
        {
            fileReader = new FileReader(auaLoggerFile);
            reader = new BufferedReader(fileReader);

            String line = "";
            while (line != null)
            {
                line = reader.readLine();
                if (line == null)
                {
                    break;
                }
                // Only lines with .File= after their first character are path entries; the first
                // such value not starting with a dot ends the method before the rename, so no new
                // file is installed.
                int classIndex = line.indexOf(".File=");

                if (classIndex > 0)
                {
                    String path = line.substring(classIndex + ".File=".length());
                    if (path.startsWith("."))
                    {
                        // The leading dot is replaced by the converted app home:
                        // log.File=./logs/a.log becomes log.File= followed by the converted home
                        // and /logs/a.log.
                        line = line.substring(0, classIndex + ".File=".length()) + canonicalAppHomePath +
                               line.substring(classIndex + ".File=".length() + 1);
                        // The temp file is opened only at the first rewritten line; the lines read
                        // before it were buffered and are written out first, keeping the original
                        // order.
                        if (fileWriter == null)
                        {
                            fileWriter = new FileWriter(updatedLoggerFile);
                            writer = new BufferedWriter(fileWriter);
                            for (int i = 0; i < lineBuffer.size(); i++)
                            {
                                writer.write( lineBuffer.get(i) );
                                writer.newLine();
                            }
                            lineBuffer.clear();
                        }
                        writer.write( line );
                        writer.newLine();
                    }
                    else
                    {
                        return; // no need to update
                    }
                }
                else
                {
                    if (writer != null)
                    {
                        writer.write( line );
                        writer.newLine();
                    }
                    else
                    {
                        // Until a path line is found nothing is written, so a file with no .File=
                        // entries creates no temp file and the rename below fails without effect.
                        lineBuffer.add( line );
                    }
                }
            } // while loop
        }
        catch (IOException ex)
        {
            // A read or write error is reported and the partial temp file deleted.
            eventDispatcher.fireErrorEvent(ex.getMessage());
            updatedLoggerFile.delete();
            return;
        }
        finally
        {
            if (reader != null)
                try
                {
                    reader.close();
                }
                catch (IOException  ignore)
                {
                    eventDispatcher.fireErrorEvent(ignore.getMessage());
                }
            if (writer != null)
                try
                {
                    writer.close();
                }
                catch (IOException  ignore)
                {
                    eventDispatcher.fireErrorEvent(ignore.getMessage());
                }
        }
        // The rewritten file is moved into the app home; if the move fails the temp file is
        // removed.
        if ( ! updatedLoggerFile.renameTo(appLoggerFile))
        {
        	updatedLoggerFile.delete();
        }
    }

    /**
     * Start the aua in a daemon thread
     */
    public void startAua(String auaScript)
    {
        // The starter runs on a daemon thread, so it does not keep the JVM alive; the caller waits
        // 100 ms before returning, and an interrupted wait is only printed.
        AuaStarter runner = new AuaStarter(this, auaScript);
        Thread runnerThread = new Thread(runner, "[UpdateManager.startAua.auaStarter]");
        runnerThread.setDaemon( true );
        runnerThread.start();

        try
        {
            Thread.sleep(100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parsed and select the latest applicable patch from the update info.
     * @param inputStream -- containing the update info
     * @return false, if no new update
     */
    private boolean parseAndSelectUpdate( InputStream inputStream )
    {
        // Both fields are reset first, so a check that finds nothing, or fails in parsing, leaves
        // no update selected.
        selectedUpdate = null;
        indexParser = null;
        UpdateIndexParser currentParser = new UpdateIndexParser();
        currentParser.parse( inputStream );
        ArrayList<UpdateEntry> updateList = currentParser.getEntries( );
        if( updateList != null && updateList.size() > 0 )
        {
            String patchMajor = configManager.getVersionInfo().getMajor();
            String currentVersion = configManager.getCurrentVersion();
            String buildId = configManager.getBuildInfo().getBuildId();
            String nullVersionNumber = null;
            String productName = configManager.getProductName();
            // The current version is the reference every candidate must be newer than.
            VersionPattern versionPattern = new VersionPattern( currentVersion );

            for( UpdateEntry updateEntry : updateList )
            {
                // Entries are tried in index order and the first that is applicable and newer
                // wins, even when a later entry has a higher version. Both the constructor's build
                // id and the config's build id are passed to the applicability test.
                if( updateEntry.isApplicable( patchMajor, currentVersion,
                    currentVersion,
                    this.buildId, buildId, productName, nullVersionNumber  ) &&
                    new VersionPattern( updateEntry.getVersion(true) ).isNewerThan( versionPattern )
                  )
                {
                	selectedUpdate = updateEntry;
                	indexParser    = currentParser;
                    return true;
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    public boolean isBackupRunning()
    {
        HashMap LsIpcDirHashMap;

        try
        {
            // An unreadable list file is reported and counts as no backup running.
            LsIpcDirHashMap = readLineMap(backupSetListFile);
        }
        catch( IOException ioe )
        {
            String errMsg = ObcRes.MESSAGES.getMessage("AUA_READ_FILE_FAILED", backupSetListFile.getPath(), ioe.getMessage());
            eventDispatcher.fireError("UpdateManager.isBackupRunning", errMsg );
            return false;
        }

        /* check which backup set is running */
        try
        {
            File lsIpcDir, factsIpcDir;
            String eachBackupSet;

            long curTime = System.currentTimeMillis();
            Set<Map.Entry<String, String>> s = LsIpcDirHashMap.entrySet();
            for( Map.Entry<String, String> e : s )
            {
                eachBackupSet = e.getValue();
                // Each listed folder is joined with ipc/BackupSet; each subfolder of that may hold
                // a running marker.
                lsIpcDir = new File( eachBackupSet + File.separator + backupSetDir );
                if( lsIpcDir.exists() )
                {
                    File[] subfolders = lsIpcDir.listFiles();
                    for( int i = 0; i < subfolders.length; i++ )
                    {
                        factsIpcDir = subfolders[i];
                        File runningFile = new File(factsIpcDir, "running");
                        if (runningFile.exists())
                        {
                            // A marker touched within the last 600000 ms, 10 minutes, means a
                            // running job: one modified 9 minutes ago returns true, one 11 minutes
                            // old is deleted and the scan goes on.
                            if (curTime <= runningFile.lastModified() + 10 * 60 * 1000)
                            { // running
                                return true;
                            }
                            else
                            { // not running (time out of 10 minutes or more without modification)
                                try
                                {
                                    runningFile.delete();
                                }
                                catch (SecurityException ignore)
                                {

                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
        catch (Exception ex)
        {
            // Any other error while scanning, such as listFiles returning null, is reported and
            // also counts as not running.
            String errMsg = ObcRes.MESSAGES.getMessage("AUA_READ_BACKUP_STATUS_FAILED", ex.getMessage());
            eventDispatcher.fireError("UpdateManager.isBackupRunning", errMsg );
            return false;
        }
    }

    private HashMap readLineMap( File oneFile ) throws IOException
    {
        // Each line is both key and value, so duplicate lines collapse into one entry and
        // iteration follows HashMap order, not file order.
        HashMap lineMap = new HashMap();
        BufferedReader bufReader = new BufferedReader( new FileReader( oneFile ) );
        try
        {
            String line;
            while( (line = bufReader.readLine()) != null )
            {
                lineMap.put( line, line );
            }
        }
        finally
        {
            bufReader.close();
        }
        return lineMap;
    }

    /**
     * Get the host and port from the specified URL.
     * This method assumes the URI is started with "http://" or "https://"
     */
    private HostPort parseUrlHostPort( String url )
    {
        // The text between :// and the next slash is the host and optional port, so the location
        // needs a slash after the host. The default port is 80 for http and 443 for any other
        // scheme; h:8080 yields host h and port 8080.
        int protocolPos = url.indexOf("://");
        int hostStartPos = protocolPos + "://".length();
        int hostEndPos = url.indexOf("/", hostStartPos );

        String hostPort =   hostStartPos >= 0 ? url.substring( hostStartPos, hostEndPos )
                                                : url.substring( hostEndPos );
        String protocol = url.substring(0, protocolPos);
        String port = protocol.equalsIgnoreCase("http") ? "80" : "443";
        int pos = hostPort.indexOf(":");
        String host = hostPort;
        if (pos > 0)
        {
            port = hostPort.substring( pos + 1);
            host = hostPort.substring( 0, pos );
        }
        return (new HostPort(host, port));
    }

	/**
	 * Runs an extra upgrade step if the selected update matches version "4".
	 *
	 * @throws IOException If there is an issue IO operation
	 * @throws InterruptedException If the current thread is interrupted while waiting
	 */
	public void applyUpdate() throws IOException, InterruptedException
	{
		// The post-upgrade step runs only when VersionUtil judges the selected version's major
		// part to be 4; other versions do nothing here.
		if ( VersionUtil.isMajorVersion(selectedUpdate.getVersion(true), "4") )
		{
			UpgradeInstaller.postUpgrade((UpgradeCallback) null);
		}
	}

    // ---- The GUI's update calls (software update settings page, JMainFrame's start check) ----

    /**
     * The update the update site offers, in the index of the given language (checkUpdate takes
     * the language as its patch list: "en" or none is the main index), as the GUI shows it:
     * version, size, description (the entry's details) and feature lines (its notes). Null when
     * there is no newer update.
     */
    public UpdateInfo fetchUpdateInfo(String language) throws IOException
    {
        // Goes through checkUpdate, so it also sets selectedUpdate for a later beginUpdate and
        // flushes the tracer task.
        UpdateCheckResult result = checkUpdate(language);
        if (result == null)
        {
            return null;
        }
        UpdateInfo info = new UpdateInfo(productName, result.getVersion());
        info.setSize(result.getSize());
        info.setDescription(result.getDetails());
        ArrayList<String> features = new ArrayList<String>();
        String notes = result.getNotes();
        if (notes != null)
        {
            // Notes become one feature per non-blank line, trimmed: A, an empty line and a padded
            // B give the list A, B.
            for (String line : notes.split("\\r?\\n"))
            {
                if (line.trim().length() > 0)
                {
                    features.add(line.trim());
                }
            }
        }
        info.setFeatures(features);
        return info;
    }

    /** JMainFrame's start check: fetchUpdateInfo in the user's language. */
    public UpdateInfo checkForUpdate(String language) throws IOException
    {
        // The language picks the index; en, null or empty means the main one.
        return fetchUpdateInfo(language);
    }

    /** The settings page's check button: fetchUpdateInfo on the main (English) index. */
    public UpdateInfo checkForUpdate() throws IOException
    {
        // A null language adds no suffix, so the main index is fetched.
        return fetchUpdateInfo(null);
    }

    /**
     * Re-reads the aua settings (aua/config.xml, as the constructor does) before a check, so a
     * changed update source is used. A settings file that cannot be read keeps the loaded one.
     */
    public void refresh()
    {
        // Unlike the constructor, product, install and host info are not set again; a load or
        // validate failure is only reported as an info event.
        try
        {
            File configFile = new File(auaHome, "config.xml");
            if (configFile.exists())
            {
                configManager.load(configFile.getCanonicalPath());
                configManager.validate();
            }
        }
        catch (Exception e)
        {
            eventDispatcher.fireInfoEvent("UpdateManager " +
                ObcRes.MESSAGES.getMessage("AUA_CREATE_UPT_MGR_FAILED", e.getMessage()));
        }
    }

    /**
     * Starts installing the update the last check selected: the aua home must be writable, then
     * the patches are downloaded and extracted (downloadPatches, extractPatches).
     */
    public void beginUpdate() throws IOException
    {
        // Order matters: without a prior successful check there is nothing to download, the
        // permission test runs before any file is written, and extraction reads the list the
        // download filled.
        if (selectedUpdate == null)
        {
            throw new IOException(ObcRes.MESSAGES.getMessage("AUA_UNABLE_CHECK_UPDATE", "no update selected"));
        }
        // checkUpgradePermission has already fired an error event; the exception carries the same
        // message for the caller.
        if (!checkUpgradePermission(true))
        {
            throw new IOException(ObcRes.MESSAGES.getMessage("AUA_FAIL_TO_ACCESS_AUA_HOME_FOLDER_MSG", auaHome.getAbsolutePath()));
        }
        downloadPatches();
        extractPatches();
    }

    /** Undoes a failed install: the downloaded patch files and the extracted update folders go. */
    public void rollback()
    {
        // Downloaded files are always deleted; the folder cleanup needs a selected update, because
        // both folder paths come from its version.
        deleteDownloadedFiles();
        if (selectedUpdate != null)
        {
            cleanUpdateDir();
            cleanVersionDir();
        }
    }

    /** Ends the update: the update task is unregistered from the progress tracer. */
    public void endUpdate()
    {
        // The same flush that checkUpdate and each downloaded patch already perform.
        unregisterTask();
    }

    /**
     * Stops the backup scheduler before the update is installed (the GUI's restart-for-update
     * step): the application's bin/StopScheduler script (StopScheduler.sh, as the built Debian
     * layout and the cbs scheduler name it; .bat on Windows) is run when it is there and waited
     * for. A backup job still marked running afterwards stops the install.
     */
    public void stopBackupServices() throws IOException, InterruptedException
    {
        // The script is looked up in the bin folder of appHomeDir; when it is absent, only the
        // running check below is done.
        File script = new File(new File(appHomeDir, "bin"), SystemInfo.IS_WINDOWS ? "StopScheduler.bat" : "StopScheduler.sh");
        if (script.isFile())
        {
            ProcessBuilder builder = SystemInfo.IS_WINDOWS
                ? new ProcessBuilder("cmd.exe", "/c", script.getAbsolutePath())
                : new ProcessBuilder("sh", script.getAbsolutePath());
            builder.directory(script.getParentFile());
            builder.redirectErrorStream(true);
            // Output is merged and discarded, so the script cannot block on a full output pipe
            // while this thread waits for it.
            builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
            int exit = builder.start().waitFor();
            // A non-zero exit is reported but does not stop the method; the running check below
            // decides.
            if (exit != 0)
            {
                eventDispatcher.fireError("UpdateManager.stopBackupServices", script.getPath() + " exited with " + exit);
            }
        }
        // isBackupRunning returns false on read errors, so only a fresh running marker blocks the
        // install.
        if (isBackupRunning())
        {
            throw new IOException("[UpdateManager.stopBackupServices] A backup job is still running: the update is not installed");
        }
    }

    /**
     * Installs the update beginUpdate downloaded and extracted: the upgrade is scheduled for now
     * in the update folder (runUpgrade, read by the update agent) and the post-upgrade step runs
     * (applyUpdate). The account text is the one the restart question asked for ("" when it
     * asked none); it goes into the update log line only.
     */
    public void installUpdate(String account) throws IOException, InterruptedException
    {
        // Requires a selection from a prior check; the log line adds the trimmed account in
        // parentheses only when it is not blank.
        if (selectedUpdate == null)
        {
            throw new IOException(ObcRes.MESSAGES.getMessage("AUA_UNABLE_CHECK_UPDATE", "no update selected"));
        }
        eventDispatcher.fireInfoEvent("UpdateManager install " + selectedUpdate.getVersion(true)
            + (account == null || account.trim().length() == 0 ? "" : " (" + account.trim() + ")"));
        // Scheduling comes before the post-upgrade step; runUpgrade catches its own scheduling
        // errors, so only its version update can abort here.
        runUpgrade();
        applyUpdate();
    }
}
