/*
 * Hot-upload source for Oracle dumps that presents rootPath as one root entry named after the
 * product. Child paths are rewritten to sit under that name. A watched folder is included only
 * when includeAll is set or the folder matches a user whose role is SYSTEM. Every entry made
 * through createFile or createFileEntry is reported to the optional helper.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFile;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class OracleHotUploadFile extends HotUploadFile {

    private Map userMap;
    private OracleBackupHelper listener = null;

    public OracleHotUploadFile(BackupSet backupSet, BackupTimestamp agentSetting, String hashLabel, long timeStamp, boolean first, Map userList, OracleBackupHelper oracHP)
    {
        super(backupSet.getProjectInfo(), backupSet, agentSetting, hashLabel, timeStamp, first, null);
        this.userMap = userList;
        this.listener = oracHP;
    }

    @Override
    protected Iterator listRootFiles(HotUploadSession backupFileSession)
    {
        ArrayList returnValue = new ArrayList();
        returnValue.add(createFile(new File(rootPath), OracleDB.getProductName()));
        return returnValue.iterator();
    }

    @Override
    protected String toUploadPath(String childPath)
    {
        // Drops rootPath and the separator after it. For example, with root "C:\dump" the child
        // "C:\dump\HR\a.dmp" becomes the product name plus "\HR\a.dmp". This expects every child
        // path to start with rootPath.
        return OracleDB.getProductName() + File.separator + childPath.substring(rootPath.length() + 1);
    }

    @Override
    protected boolean isIncluded(File watchFolder)
    {
        if (!includeAll && !isSystemDatabase(watchFolder.getName()))
        {
            final String log = Messages.bundle.getMessage("BS_ORACLE_NOT_ENABLED", watchFolder.getAbsolutePath());
            eventHandler.fireWarning(log);
            return false;
        }
        return true;
    }

    /**
     * Compares the file-name-safe form of each user name with the folder name, and returns true
     * once a match has the role SYSTEM. An empty map, or matches with other roles only, gives
     * false.
     */
    private boolean isSystemDatabase(String fName) {
        String role = "SYSTEM";
        String userName;

        for (Iterator it = userMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            userName = (String) entry.getKey();
            role = (String) entry.getValue();

            if (FileUtil.toValidFileName(userName).equals(fName)) {
                if ("SYSTEM".equals(role))
                    return true;
            }

        }
        return false;
    }

    /**
     * A null or empty dump path gives the product name alone.
     */
    public static String getFolderPath(String dumpFilePath)
    {
        if (dumpFilePath == null || "".equals(dumpFilePath))
        {
            return OracleDB.getProductName();
        }
        else
        {
            return OracleDB.getProductName() + File.separator + dumpFilePath;
        }
    }

    @Override
    protected BackupFileLocal createFile(File file, String name)
    {
      return createFileEntry(file, name, null, null, null, null, null);
    }
    
    /**
     * The helper first gets the chance to record the entry as a config entry; only when it
     * declines is a regular entry written with the extra identifiers. Without a helper, the entry
     * is just returned.
     */
    public BackupFileLocal createFileEntry(File file, String name, String flsPathSeparator, String siName, String oraOid, String fileOID, String configOID)
    {
      BackupFileLocal bFile = super.createFile(file, name);
      if (this.listener != null && !this.listener.writeConfigEntry(bFile)) this.listener.writeEntry(bFile, flsPathSeparator, siName, oraOid, fileOID, configOID);
      return bFile;

    }
}
