package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)

/**
 * <p>
 *     This class is an extension of {@link FileRestorer} to restore a database dump through database rename;
 * </p>
 */
public abstract class MappedRestoreFile extends FileRestorer
{
    protected final AbstractRestoreCmd mapper;  //Provides the database rename settings
    protected final SqlDumpBackupMgr fileStore; // SQL database handler
    
    /**
     * Constructor to initialize an instance of {@link MappedRestoreFile}
     *
     * @param job : An instance of {@link RestoreContext}
     * @param fileSet : An instance of {@link DownloadFileSet}
     * @param blockDir : The block folder
     * @param restorePath : The restore path
     * @param blockDb : A block database
     * @param backupFileMetadata : Another block database
     * @param restoreFile : An instance of {@link AbstractRestoreCmd}
     * @param dumpMgr: An instance of {@link SqlDumpBackupMgr}
     */
    public MappedRestoreFile(RestoreContext job, DownloadFileSet fileSet, File blockDir, String restorePath, BlockDB blockDb, BlockDB backupFileMetadata, AbstractRestoreCmd restoreFile, SqlDumpBackupMgr dumpMgr)
    {
        super(job, fileSet, blockDir, restorePath, blockDb, backupFileMetadata);
        mapper = restoreFile;
        fileStore = dumpMgr;
    }

	public abstract DefinerReplaceRestoreFile createRestoreFile(RestoreFile fileIdx, File blockDir, File tempRestoreFolder, String debugSuffix, boolean isOracle);
    
    @Override
    protected void prepareRestore()
    {
    }
    
    /**
     * An overriding function to obtain an {@link OutputStream} to restore the database records from backup content.
     * 
     * @return An instance of {@link OutputStream} to restore the database records from backup content.
     * @throws IOException
     */
	@Override
	public OutputStream createOutputStream() throws IOException
	{
		try
		{				
	    	// Any failure while renaming or opening the dump stream is rethrown as an IOException,
	    	// with the cause kept.
	    	AbstractDatabaseRename mapping = mapper.createRestoreConfig();
	    	// The database name is taken from the dump file name with its SQL extension removed,
	    	// then mapped to the new name.
	    	String newDatabaseName = mapping.getNewDatabaseName(SqlDumpBackupMgr.removeSqlExtension(dumpFile.getDisplayName()));
	    	// The renamed database is restored before its dump stream is opened.
	    	fileStore.restoreDatabase(newDatabaseName);
	    	
	    	return fileStore.createDumpStream(newDatabaseName, mapping.getSchemaName());
	    }
	    catch (Exception e)
	    {
	        throw new IOException(e.getMessage(), e);
	    }            
	}

	@Override
    public String getRestorePath()
    {
        // Without the default path the restore goes to the dump file's own canonical path.
        return context.getRestoreConfig().useDefaultPath() ? super.getRestorePath() : dumpFile.getCanonicalPath();
    }

	@Override
	public FileRestorer2 createFileRestorer(RestoreFile fileIdx, File blockDir, File tempRestoreFolder, String debugSuffix, boolean isOracle)
	{			
		// Subclasses decide which DefinerReplaceRestoreFile restores each file.
		return createRestoreFile(fileIdx, blockDir, tempRestoreFolder, debugSuffix, isOracle);
	}
}
