/*
 * Checks that a SQL Server backup directory holds every file its database needs. When the
 * validator's prefix is an MSSQL path, the constructor builds requiredFiles from the current
 * database entry. Each hasNext then strikes out the name of the last pending entry, and onFinished
 * reports whatever names are left once the source is exhausted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSSQLManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.Component;
import com.ixdaria.afc.vssdatabase.FileDescriptor;

import java.util.ArrayList;
import java.util.Iterator;

public class MSSQLBSetValidator extends BSetValidator
{
    /**
     * Names still expected. Entries leave the list as matching files are seen, so what remains at
     * the end is missing. ".mdf" is the fallback entry when the database's component file list
     * cannot be built, and onFinished reports it as a missing database file.
     */
    protected ArrayList requiredFiles = new ArrayList();

    public MSSQLBSetValidator(FileBSetValidator validator)
    {
        super(validator);
        // The list is filled only for MSSQL paths. For other prefixes it stays empty, and hasNext
        // and onFinished do nothing extra.
        if(isMsSqlDir(getDescription()))
        {
            loadRequiredFiles();
            if(DEBUG)
            {
                System.out.println("[MSSQLBSetValidator][init] Required files:");
                for(Iterator it = requiredFiles.iterator(); it.hasNext(); )
                {
                    String fileName = (String)it.next();
                    System.out.println(fileName);
                }
            }
        }
    }

    @Override
    public boolean hasNext()
    {
        boolean result = super.hasNext();

        if(isMsSqlDir(getDescription()))
        {
            // Check the last file of the pending list
            ArrayList backupFileList = getPendingFiles();
            if((backupFileList == null) || backupFileList.isEmpty())
                return result;

            // Only the last pending entry is matched, and directories and invalid entries never
            // remove a name. Calling hasNext again on the same group removes nothing more.
            BackupFile2 backupFile = (BackupFile2)backupFileList.get(backupFileList.size() - 1);
            if(backupFile.isDir() || !(backupFile.isValid()))
                return result;

            String fileName = FileUtil.getFileName(backupFile.getClientPath());
            checkRequiredFile(fileName);
        }

        return result;
    }

    @Override
    protected void onFinished()
    {
        if (!hasLookahead())
            return;

        if(isMsSqlDir(getDescription()))
        {
            // Any name left makes the set incomplete: the error flag is set and one message is
            // added per name, skipping messages equal to one already listed.
            if(!requiredFiles.isEmpty())
            {
                setErrorFound(true);

                for(Iterator it = requiredFiles.iterator(); it.hasNext(); )
                {
                    String fileName = (String)it.next();
                    // ".mdf" and "DATABASE_" both mean the database file itself is missing, so
                    // they share a message that names only the directory.
                    if(".mdf".equals(fileName) || "DATABASE_".equals(fileName))
                    {
                        Object[] args = new Object[] { getDescription() };
                        ValidationMessage tm = new ValidationMessage("NO_DB_FILE_TPLATE", args);
                        if (!getReportedMessages().contains(tm))
                            addMessage(tm);
                    }
                    else
                    {
                        Object[] args = new Object[] { getDescription(), fileName };
                        ValidationMessage tm = new ValidationMessage("MSSQL_DB_REQUIRED_FILE_MISSING_TPLATE", args);
                        if (!getReportedMessages().contains(tm))
                            addMessage(tm);
                    }
                }
            }
        }
    }

    private boolean isMsSqlDir(String sPath)
    {
        return MSSQLManager.isMsSqlPath(sPath);
    }

    protected void loadRequiredFiles()
    {
        try
        {
            // If looking up or reading the current entry throws, the catch below falls back to
            // ".mdf" as well.
            BackupFile2 db = validator.getCurrentFile();
            if (db != null)
            {
                String clientPath = db.getClientPath();
                String dbName = db.getTypeName();
                String componentName = db.getEdn();
                String dbParentPath = db.getFilePermit();
    
                // With an empty parent path the method returns here, before the default names
                // below are added, so only ".mdf" is required.
                if("".equals(dbParentPath))
                {
                    requiredFiles.add(".mdf");
                    return;
                }
                else
                {
                    Component dbComponent = new Component(dbName, clientPath, componentName, dbParentPath);
                        
                    ArrayList files = dbComponent.getFileDescriptors();
                    for(Iterator it = files.iterator(); it.hasNext(); )
                    {
                        FileDescriptor file = (FileDescriptor)it.next();
                        
                        // Wildcard specs and descriptors not marked as display paths are skipped.
                        // Every other file spec becomes a required name.
                        if("*".equals(file.getFileSpec()) || !file.isDisplayPath())
                            continue;
                            
                        requiredFiles.add(file.getFileSpec());
                    }
                }
            }
            else
            {
                requiredFiles.add(".mdf");
            }
        }
        catch(Exception e)
        {
            requiredFiles.add(".mdf");
        }

        // add default required files
        requiredFiles.add("components.xml");
        requiredFiles.add("writers.xml");
    }

    protected void checkRequiredFile(String fileName)
    {
        for(Iterator it = requiredFiles.iterator(); it.hasNext(); )
        {
            String reqFileName = (String)it.next();
            // The match ignores case, and only the first equal name is removed. The loop breaks
            // right after the removal, so the iterator is never advanced over the changed list.
            if (fileName.equalsIgnoreCase(reqFileName))
            {
                if (DEBUG)
                    System.out.println("[MSSQLBSetValidator][checkRequiredFiles] " + reqFileName +  " Found");

                requiredFiles.remove(reqFileName);
                break;
            }
        }
    }
}
