/*
 * Implements ChangeBlockTracking through native RCT calls in a library loaded once per JVM.
 * Construction loads that library, then creates an RCT folder under a registry-supplied base and
 * stores its path in location. removeBackup and resetTracker switch tracking on and off, isTracked
 * and getDiskPath query it, and queryChanges fills a DiskSource. The tracker-creation and read
 * methods return null.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.ani.util.BitMap;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.IOException;

public class ResilientChangeTracking extends ChangeBlockTracking
{
    /**
     * Read once at class load; only the value "true", in any case, turns on the diagnostic output.
     */
    protected static final boolean debug3        = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.ResilientChangeTracking.debug"));
    /**
     * Static, so one successful load serves every instance; it is set only after loading returns
     * without throwing.
     */
    private static boolean         dllLoaded     = false;
    private GeneralEvent          config;

    public native String   getRCTRecentId(String sMountPath, boolean bDebug);

    public native void     queryRCTChanges(String sESEntries, String sFilename, DiskSource diskSource, boolean bDebug);

    public native void     enableRCT(String sMountedPath, boolean bEnable, boolean bDebug);

    public native boolean  isRCTEnabled(String sMountedPath, boolean bDebug);

    /**
     * Creates a new instance of ResilientChangeTracking
     */
    public ResilientChangeTracking(GeneralEvent sConfig) throws IOException
    {
        // Library loading comes first, so a failed load aborts construction before the RCT folder
        // is created.
        loadLibrary();
        loadConfig();

        this.config = sConfig;
    }

    private synchronized void loadLibrary() throws IOException
    {
        if (dllLoaded) return;
        String sLibPath = "";

        // 32-bit systems are rejected with an IOException, and the flag stays false.
        if ((SystemInfo.is64Bit))
        {
            String sLibName = "ResilientChangeTracking";

            try
            {
                // On a 64-bit system that is not Windows nothing is loaded, yet the flag is still
                // set below.
                if (SystemInfo.isWindows)
                {
                    if (debug3) System.out.println(LogUtil.getTimestamp() + " [ResilientChangeTracking.loadDLL] Loading " + sLibName + ".dll");
                    System.loadLibrary(sLibName);
                }
            }
            catch (SecurityException se)
            {
                String mesg = se.getMessage();
                if (debug3) System.out.println(LogUtil.getTimestamp() + " [ResilientChangeTracking.loadDLL][SecurityException] " + mesg);
                if (debug3) se.printStackTrace();
                throw new IOException(mesg, se);
            }
            catch (UnsatisfiedLinkError ule)
            {
                String mesg = ule.getMessage();
                if (debug3) System.out.println(LogUtil.getTimestamp() + " [ResilientChangeTracking.loadDLL][UnsatisfiedLinkError] " + mesg);
                if (debug3) ule.printStackTrace();
                // Rethrown unchanged; the flag stays false, so a later construction tries again.
                throw ule;
            }

            dllLoaded = true;
            if (debug3) System.out.println(LogUtil.getTimestamp() + " [ResilientChangeTracking.loadDLL] Loaded " + sLibName + ".dll successfully");
        }
        else
        {
            throw new IOException("RCT does not support on 32 bit OS");
        }
    }

    @Override
    public boolean clusterIsHostExist(String sLocalName)
    {
        return true;
    }

    @Override
    public void deleteTracker(String sLocalName)
    {

    }

    @Override
    public void closeAll()
    {

    }

    @Override
    public void removeBackup(String sMountedPath)
    {
        // Turns tracking on for the mounted disk.
        this.enableRCT(sMountedPath, true, debug3);
    }

    @Override
    public void resetTracker(String sLocalName)
    {
        // Turns tracking off; the local name is passed where enableRCT expects a mounted path.
        this.enableRCT(sLocalName, false, debug3);
    }

    @Override
    public void deleteTrackingFiles(String sMountPath, File filesForBackupFolder, boolean operationRs)
    {
        // Files are deleted only when operationRs is true; otherwise nothing happens.
        if (operationRs)
        {
            deleteMatchingFiles(filesForBackupFolder, true);
        }
    }

    @Override
    public void deleteDiskTracking(String sMountedPath, String sLocalPath, File filesForBackupFolder, boolean operationRs)
    {
        if (operationRs)
        {
            deleteMatchingFiles(filesForBackupFolder, true);
        }
    }

    @Override
    public void resetAll()
    {

    }

    @Override
    protected String getCharset()
    {
        return "UTF-8";
    }

    private void loadConfig()
    {
        if (debug3) System.out.println(LogUtil.getTimestamp() + " [ChangeBlockTracking.initConfigFile] Load config from registry");
        // An RCT subfolder is created under the folder returned for id 35, and its absolute path
        // becomes location.
        String sHFolderPath = registry.getSHfolderPath((short) 35);
        File file = new File(sHFolderPath, "RCT");
        FileUtil.mkdirs(file);
        location = file.getAbsolutePath();
    }

    @Override
    public BitMap readTrackerData(String sMountedPath, BitMap baoutput, String sDatabaseName, GeneralEvent sConfig)
    {
        return null;
    }

    @Override
    public VhdImage2 createTrackerInFolder(String sLocalName, String sVhdPath, File filesForBackupFolder, String sTrackFileName)
    {
        return null;
    }

    @Override
    public VhdImage2 createTrackerForVersion(String sLocalName, int version, File dir, String sVhdName)
    {
        return null;
    }

    @Override
    public String getDiskPath(String sLocalPath)
    {
        // The disk path is the most recent RCT id read natively for the local path.
        return getRCTRecentId(sLocalPath, debug3);
    }

    @Override
    public VhdImage2 createTrackerForRange(String sLocalName, String diskPath, int offset, File dir, String sVhdName)
    {
        return null;
    }

    @Override
    public void deleteTrackingDirectory(File trackFileFolder)
    {
        // A null or missing folder is skipped; only the folder's direct entries are deleted, and
        // the folder itself remains.
        if (trackFileFolder != null && trackFileFolder.exists())
        {
            for(File file : trackFileFolder.listFiles())
            {
                FileUtil.delete(file);
            }
        }
    }

    public void queryChanges(String databaseGuid, String diskPath, DiskSource diskSource)
    {
        // databaseGuid goes to the native sESEntries parameter and diskPath to sFilename; results
        // are delivered through diskSource.
        this.queryRCTChanges(databaseGuid, diskPath, diskSource, debug3);
    }

    @Override
    public boolean isTracked(String sMountedPath)
    {
        // A disk counts as tracked when the native check reports RCT enabled.
        return this.isRCTEnabled(sMountedPath, debug3);
    }

}
