/*
 * Decides, for an SQL Server backup set, which entries are compared, skipped, deleted or treated
 * as related during change detection. It asks the shared backup manager whether instances and
 * databases still exist, are offline, are excluded or need a full-backup upgrade. Skips are logged
 * to the session. Deletions in non-"0" modes are filtered by the backup type the manager reports
 * for each path.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.SqlDatabaseNode;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.BackupActionManager;
import com.ixdaria.obx.core.backup.file.BackupFileNames;

import java.util.ArrayList;
import com.ixdaria.afc.util.ExceptionUtil;

public class MssqlBackupFilter extends BackupSetChangeFile {
    private AbstractMssqlBackupManager manager;

    public MssqlBackupFilter(BackupSet backupSet,
                               BackupFileNames bfn,
                               BackupTimestamp bset,
                               String changedListCacheC,
                               BackupActionManager baMgr, String root,
                               AbstractMssqlBackupManager manager) {
        super(backupSet, bfn, bset, changedListCacheC, true, baMgr, root);
        this.manager = manager;
    }

    @Override
    protected boolean shouldSkipCompare(BackupFileLocal f2,
                                        BackupFileLocal f1) {
        // Two directories are never compared.
        if (f2.isDir() && f1.isDir()) {
            return true;
        }

        // Database entries, copies and files already flagged modified are always compared; other
        // cases fall back to the base rule.
        if ( isDatabaseOrCopy() || f2.isModified() ) {
            return false;
        }

        return super.shouldSkipCompare(f2, f1);
    }

    @Override
    public boolean isDeletable(BackupFileLocal f) {
        if ( MSSQLBackupManager.INSTANCE_EXT_TYPE.equals(f.getExtType()) ||
             MSSQLBackupManager.DATABASE_EXT_TYPE.equals(f.getExtType()) ) {
            // Instance and database entries are always deletable
            return true;
        }
        // Files carrying the metadata prefix are deletable only when the name is not an exact
        // metadata file name. Other files are deletable when their path contains "DIFFERENTIAL_".
        if ( MssqlVssBackupManager.isMetadataPrefix(FileUtil.getFileName(f.getLocalPath())) ) {
        	if ( !MssqlVssBackupManager.isMetadataFileName(FileUtil.getFileName(f.getLocalPath())) ) {
        		return true;
        	}
            return false;
        }
        
        return (f.getPath().indexOf("DIFFERENTIAL_") > -1);
    }

    @Override
    public boolean isRelated(BackupFile f) {
        // Returns true when an entry is to be skipped this run, logging why. Excluded databases
        // are the exception and are skipped without a log entry.
        if ( !super.isRelated(f) )
            return false;
        
        String extType = f.getExtType();
        if ( "INSTANCE_TYPE".equals(extType) ) {
            String instanceName = f.getName();
            String instancePath = f.getPath();

            // Offline instances are checked first, so their databases are never looked up.
            if ( manager.isInstanceOffline(instancePath) ) {
                session.logSkip(MessageResources.messages.
                        getMessage("SQL_SKIP_BACKUP_OFFLINE_INSTANCE", instanceName));
                return true;
            }
            // The stored path is decoded before lookup, because cached databases carry plain
            // instance names.
            String inst = NameEncoder.decode(instancePath);
            ArrayList dbs = manager.getDatabasesOf(inst);
            if ( dbs.isEmpty() ) {
                session.logSkip(MessageResources.messages.
                        getMessage("SQL_SKIP_BACKUP_INSTANCE_NOT_EXIST", instanceName));
                return true;
            }
        }
        else if ( "DATABASE_TYPE".equals(extType) ) {
            String databaseName = f.getName();
            String databasePath = f.getPath();

            if (manager.isDatabaseExcluded(databasePath))
                return true;
            SqlDatabaseNode d = manager.findDatabase(databasePath);
            // Check if the database no longer exists
            if ( d == null ) {
                // A missing database is skipped only for entries below version 10050. Newer
                // entries fall through to the upgrade check.
                if ( f.getVersion() < 10050 ) {
                    session.logSkip(MessageResources.messages.
                        getMessage("SQL_SKIP_BACKUP_DB_NOT_EXIST", databaseName));
                    return true;
                }
            }
            // Check if the database is offline
            else if ( d.isOffline() ) {
                session.logSkip(MessageResources.messages.
                        getMessage("SQL_SKIP_BACKUP_OFFLINE_DB", databaseName));
                return true;
            }
            // Check if the database backup require a full backup auto upgrade
            if ( manager.needsFullBackupUpgrade(databasePath) ) {
                session.logSkip(MessageResources.messages.getMessage(
                		"MSSQL_DB_NEXT_FULL_BACKUP_DATA_UPGRADE", 
                		databaseName, "DATABASE"));
                session.setFlag("DB_NEXT_FULL_BACKUP");
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean isDatabaseDataFile(BackupFile bf) {
    	return MssqlVssBackupManager.isDatabaseDataFile(bf.getPath());
    }
    
    @Override
    public boolean addToDelete( BackupFileLocal f, ArrayList dbPaths ) {
        // Mode "0" uses the base delete rules; every other mode requires the manager to be a
        // MssqlBackupManager for the cast below.
        if ( "0".equals(backupSet.getMSSQLBackupMode()) )
            return super.addToDelete(f, dbPaths);

        String filePath = FileUtil.normalizePath(f.getPath());
        String bt = ((MssqlBackupManager)manager).getBackupType(filePath);
        // Differential files are queued only when deletable. Log and incremental files are never
        // queued, and any other or unknown type is queued.
        if ( "DIFFERENTIAL".equals(bt) ) {
            if ( !isDeletable(f) ) {
            	if (com.ixdaria.obx.core.backup.hotUpload.HotUploadFlags.debug)
            		ExceptionUtil.log(
            			"BackupSetChangeFile", 
                        "addToDelete", 
                        "Skip DELETE: "+f.getPath() +" because is not deletable File");
                return false;
            }
        }
        else if ("LOG".equals(bt))
        	return false;
        else if ("INCREMENTAL".equals(bt))
        	return false;
        
        if (com.ixdaria.obx.core.backup.hotUpload.HotUploadFlags.debug)
        	ExceptionUtil.log(
        			"BackupSetChangeFile", 
                    "addToDelete", 
                    "DELETE "+
                    (f.isFile() ? "File" : "Directory")
                    +": "+f.getPath());
        
        deleteHandler.addToDelete(f, dbPaths);
        return true;
    }


}
