package com.ixdaria.afc.net.rps;

import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.util.Date;

/**
 * Selects or creates the snapshot folder used for delta files under RPS. Snapshot folder names use the format
 * <code>yyyy-MM-dd-HH-mm-ss</code>.
 */
public class SnapshotFolderUtil
{
    public static int counter = 0;
    
    /**
     * Looks for the latest snapshot folder in the snapshot folder dir. If it is not in the future and not older than the
     * reuse period, its name is returned and the matching folder is created under the software snapshot folder dir if
     * missing. Otherwise a new folder named after the current time is created under both dirs.
     * 
     * @param sSoftwareSnapshotFolderDir the software snapshot folder dir
     * @param sSnapshotFolderDir the snapshot folder dir to look for existing snapshot folders
     * @param lReuseFolderPeriod the period in milliseconds in which the latest snapshot folder is reused
     * @return the snapshot folder name
     */
    public static String selectOrCreateSnapshotFolder(String sSoftwareSnapshotFolderDir, String sSnapshotFolderDir, long lReuseFolderPeriod)
    {
        File oSoftwareSnapshotFolderDir = new File(sSoftwareSnapshotFolderDir);
        
        // Sort out the latest snapshot folder name in the repository account snapshot folder dir.
        FolderIterator oFolderIterator = FolderIterator.getInstance(sSnapshotFolderDir);
        // Null means no dated folder has been accepted yet. The name stays empty until one is, so
        // both are checked before reuse.
        Date date = null;
        String sLatestSnapshotName = "";
        while (oFolderIterator.hasNext())
        {
            String sFileName = (String) oFolderIterator.next();
            
            // Skip names that do not match the RPS snapshot folder naming schema.
            if (!sFileName.matches("\\d{4}(-\\d{2}){5}"))
            {
                continue;
            }
            
            // Try fetching out the date from folder's name.
            Date file_date = null;
            try
            {
                // A name that passes the pattern can still fail to parse here, for example a month
                // of 13. It is then skipped and does not stop the scan.
                file_date = DateUtil.parse(sFileName, "yyyy-MM-dd-HH-mm-ss");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            // Fetch the latest date.
            if (file_date != null)
            {
                // Future snapshot folder dir name is ignored.
                if (file_date.getTime() > System.currentTimeMillis())
                {
                    continue;
                }
                // Only a strictly newer date replaces the current pick, so of two folders with the
                // same date the one seen first is kept.
                if (date == null || file_date.getTime() > date.getTime())
                {
                    date = file_date;
                    sLatestSnapshotName = sFileName;
                }
            }
        }
        
        Date now = new Date();
        long elapsed_d = lReuseFolderPeriod;
        // Reuse is inclusive. With a 3600000 ms period, a folder exactly one hour old is still
        // reused. A zero or negative period reuses only a folder from this same millisecond, or
        // none at all.
        if (date != null && sLatestSnapshotName.length() != 0 && (now.getTime() - (date.getTime())) <= elapsed_d)
        {
            // The latest snapshot folder is within the reuse period; make sure it exists under the software dir.
            File oLatestSoftwareSnapshotFolder = new File(oSoftwareSnapshotFolderDir, sLatestSnapshotName);
            if (!oLatestSoftwareSnapshotFolder.exists())
            {
                oLatestSoftwareSnapshotFolder.mkdirs();
            }
            return sLatestSnapshotName;
        }
        else
        {
            // Create a new snapshot folder named after the current time.
            String sNewSnapshotFolderName = DateUtil.format(now, "yyyy-MM-dd-HH-mm-ss");
            File oNewSoftwareSnapshotFolder = new File(oSoftwareSnapshotFolderDir, sNewSnapshotFolderName);
            oNewSoftwareSnapshotFolder.mkdirs();
            // The folder is also made in the snapshot dir so the next scan sees it. Only the
            // software dir copy is made when an existing folder is reused.
            File oNewSnapshotFolder = new File(sSnapshotFolderDir, sNewSnapshotFolderName);
            oNewSnapshotFolder.mkdirs();
            return sNewSnapshotFolderName;
        }
    }
}
