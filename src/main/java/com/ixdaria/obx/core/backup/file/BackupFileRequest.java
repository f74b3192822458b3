package com.ixdaria.obx.core.backup.file;

import com.ixdaria.cbs.LotusDatabaseInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Locale;

/**
 * Data type class to package a backup file request which contains information
 * about a backed up file.
 * <br>
 *
 */
public class BackupFileRequest
    extends LotusDatabaseInfo
{
    /** The request operation type ("new", "upd", "del", "pmt"...), as passed to the constructor. */
    protected final String action;
	
    /**
     * Constructor to initializes the required backup file request info. The 
     * info is sourced from the backup file and the backup set profile.
     * <br>
     * 
     * @param action The request operation type.
     * @param backupFile The backed up file.
     * @param backupSet The current backup set used.
     * @param pathResolver The backup path resolver.
     * @param locale The locale used for the display path.
     * 
     */
    protected BackupFileRequest(String action, BackupFileLocal backupFile, BackupSet backupSet, BackupPathResolver pathResolver, Locale locale)
    {
    	// super(action) must run before initFrom, because initRecord checks action and drops the
    	// status prefix for "del" requests.
    	super(action);
    	this.action = action;

        // Initialize the common attributes.
        //
        initFrom(backupFile, backupSet, pathResolver, locale);
    }

    /**
     * Initializes the required backup file request info. The info is sourced 
     * from the backup file and the backup set profile.
     * <br>
     * 
     * @param backupFile The local file tracked.
     * @param backupSet The backup set used.
     * @param pathResolver The backup path resolver.
     * @param locale The locale used for the display path.
     * 
     */
    public void initFrom(BackupFileLocal backupFile, BackupSet backupSet, BackupPathResolver pathResolver, Locale locale)
    {
        // Initialize common fields.
        //
    	initRecord(backupFile.getType(), backupFile, backupSet, pathResolver, locale);
    }

    /**
     * Initializes the common backup file request info. The info is sourced 
     * from the backup file and the backup set profile.
     * <br>
     * 
     * @param status The status of the backup file.
     * @param backupFile The local file tracked.
     * @param backupSet The backup set used.
     * @param pathResolver The backup path resolver.
     * @param locale The locale used for the display path.
     * 
     */
    protected void initRecord(String status, BackupFileLocal backupFile, BackupSet backupSet, BackupPathResolver pathResolver, Locale locale)
    {
        // Set the backup path; delete requests carry no status prefix.
        //
    	setDisplayPath("del".equals(action) ? "" : status, BackupRequestTask.resolveDisplayPath(backupFile, BackupRequestTask$DisplayPathType.TO_PATH, backupSet, pathResolver, locale));

        // Set the last modified time.
        //
        timeStamp = backupFile.getLongLastModified();
        
        // Set the file size and the actual original file size.
        //
        setTimes(backupFile.getFileSize(), backupFile.getActualOrgFileSizeLong());

        // Set the upload size.
        //
        setAccessLevel(backupFile.getUploadSize());

        // Set the object type of the backup file item.
        //
        setOwner(backupFile.getStatFileType());
    }

    /**
     * Sets the path of the backup file in the request info object, prefixed
     * with the action when the action is one of the change markers.
     * <br>
     *
     * @param action The request operation type.
     * @param formattedPath The pathname of the backup file item.
     */
    public void setDisplayPath(String action, String formattedPath)
    {
        String prefix = "";
        // Only these five markers add a prefix. For example, "D" with "/a/b" gives "[D] /a/b". Any
        // other action, including empty or null, leaves the path bare.
        if ("D".equals(action) || "I".equals(action) || "C".equals(action) || "CD".equals(action) || "DC".equals(action))   
            prefix = "[" + action + "] ";
        // The prefix is rebuilt on each call, so calling this again replaces the path instead of
        // stacking prefixes.
        path = prefix + formattedPath;
    }

    /**
     * The form the 007 file tasks call with the backup set's application manager: the display path
     * needs only its BackupApplicationManager members (BackupRequestTask.resolveDisplayPath), so a
     * manager that is no BackupPathResolver serves the same way.
     */
    protected BackupFileRequest(String action, BackupFileLocal backupFile, BackupSet backupSet, BackupApplicationManager backupMgr, Locale locale)
    {
    	// super(action) must run before initFrom, because initRecord checks action.
    	super(action);
    	this.action = action;
        initFrom(backupFile, backupSet, backupMgr, locale);
    }

    /** initFrom with the backup set's application manager (see the constructor above). */
    public void initFrom(BackupFileLocal backupFile, BackupSet backupSet, BackupApplicationManager backupMgr, Locale locale)
    {
    	initRecord(backupFile.getType(), backupFile, backupSet, backupMgr, locale);
    }

    /** initRecord with the backup set's application manager; same fields as the BackupPathResolver form. */
    protected void initRecord(String status, BackupFileLocal backupFile, BackupSet backupSet, BackupApplicationManager backupMgr, Locale locale)
    {
    	setDisplayPath("del".equals(action) ? "" : status, BackupRequestTask.resolveDisplayPath(backupFile, BackupRequestTask$DisplayPathType.TO_PATH, backupSet, backupMgr, locale));
        timeStamp = backupFile.getLongLastModified();
        setTimes(backupFile.getFileSize(), backupFile.getActualOrgFileSizeLong());
        setAccessLevel(backupFile.getUploadSize());
        setOwner(backupFile.getStatFileType());
    }
}
