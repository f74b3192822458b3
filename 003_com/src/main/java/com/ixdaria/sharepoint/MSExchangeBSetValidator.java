/*
 * Adds Exchange-specific completeness checks on top of BSetValidator. Each hasNext loads the next
 * group as usual. When the validator's prefix is an Exchange, database or VSS config XML
 * directory, it then sorts the last pending entry by file name and sets the found flag for its
 * kind. The flags last for the whole iteration. Once the source is exhausted, onFinished turns a
 * missing checksum file in a database directory, or a missing components or writers XML in a VSS
 * config XML directory, into messages that flushMessages later sends to the log.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;

import java.util.ArrayList;
import java.util.Iterator;

public class MSExchangeBSetValidator extends BSetValidator
{
    /**
     * Passed with the prefix to every MSExchangeBackupManager path test.
     */
    private String dbName = "";
    /**
     * Found flags are only ever set to true and never reset, so one matching file anywhere in the
     * iteration is enough. Repeated hasNext calls on one group do no harm.
     */
    private boolean foundGuid = false;
    private boolean foundStm = false;
    private boolean foundChecksum = false;
    private boolean foundTmpLog = false;
    private boolean foundOther = false;
    private String stmBackupJob = "";
    private String lastPath = "";
    /**
     * Parsed from the STM entry's last time string. A non-numeric string makes Long.parseLong
     * throw out of hasNext.
     */
    private long stmSize = 0;
    private long lastSize = 0;
    /**
     * 60 * 60 * 2 * 1000 = 7,200,000 milliseconds.
     */
    private final long TWO_HOURS_MS = 60 * 60 * 2 *1000L;
    
    private boolean foundComponentsXml = false;
    private boolean foundWritersXml = false;
    private long lastTimestamp = -1;
    private String unusedValue = "";

    public MSExchangeBSetValidator(FileBSetValidator validator, String dbName)
    {
        super(validator);
        this.dbName = dbName;
    }

    @Override
    public boolean hasNext()
    {
        if (DEBUG)
            System.out.println("[MSExchangeBSetValidator][hasNext] Checking Path = " + getDescription());
        
        // super.hasNext loads the group first, so getPendingFiles below shows the group the caller
        // reads next. When it ends the iteration, onFinished has already run and the list is
        // empty.
        boolean result = super.hasNext();

        // The prefix stays the same for the whole iteration, so this test gives the same answer on
        // every call.
        if(isValidateDir(getDescription(), true))
        {
            // Check the last file of the pending list
            if (DEBUG)
                System.out.println("[MSExchangeBSetValidator][hasNext] " + getDescription() + " is a validate dir");
            
            ArrayList backupFileList = getPendingFiles();
            if ((backupFileList == null) || backupFileList.isEmpty())
                return result;

            // Only the last entry is sorted by name, which is the one nextFile returns in LIFO
            // mode. Directories and invalid entries set no flag.
            BackupFile2 backupFile = (BackupFile2)backupFileList.get(backupFileList.size() - 1);
            if (backupFile.isDir() || !(backupFile.isValid()))
                return result;

            String fileName = com.ixdaria.afc.util.FileUtil.getFileName(backupFile.getClientPath());
            String backupByJob = backupFile.getJob();

            if (DEBUG)
                System.out.println("[MSExchangeBSetValidator][hasNext] Check file =" + fileName);
            
            // The name tests run in order and the first match wins, so a name matching two tests
            // sets only one flag.
            if(MSExchangeBackupManager.isGuidFile(fileName))
            {
                if (DEBUG)
                    System.out.println("[MSExchangeBSetValidator][hasNext] GUID File Found");

                foundGuid = true;   
            }
            else if(MSExchangeBackupManager.isStmFile(fileName))
            {
                if (DEBUG)
                    System.out.println("[MSExchangeBSetValidator][hasNext] STM File Found");
                
                foundStm = true;
             
                // Archive and compressed STM entries count as found but leave stmSize and
                // stmBackupJob unchanged.
                if(!(backupFile.isArchiveType() || backupFile.isCompressedType()))
                {
                    stmSize = Long.parseLong(backupFile.getLastTimeString());
                    stmBackupJob = backupByJob;
                }
                               
            }
            else if(MSExchangeBackupManager.isChecksumFile(fileName))
            {
                if (DEBUG)
                    System.out.println("[MSExchangeBSetValidator][hasNext] Checksum File Found");
                   
                foundChecksum = true;
            }
            else if(MSExchangeBackupManager.isTmpLogFile(fileName))
            {
                if (DEBUG)
                    System.out.println("[MSExchangeBSetValidator][hasNext] tmp log File Found");
                
                foundTmpLog = true;
            }
            else if(MSExchangeBackupManager.isComponentsXmlFile(fileName))
            {
                if (DEBUG)
                    System.out.println("[MSExchangeBSetValidator][hasNext] Component xml File Found");
                
                foundComponentsXml = true;
            }
            else if(MSExchangeBackupManager.isWritersXmlFile(fileName))
            {
                if (DEBUG)
                    System.out.println("[MSExchangeBSetValidator][hasNext] writer xml File Found");
                
                foundWritersXml = true;
            }
        }
        
        return result;
    }

    @Override
    public void flushMessages()
    {
        // Sends each collected message as an info event with set id and name when the log is an
        // event source, otherwise as an error. The list is not cleared, so a second call sends
        // them again.
        for(Iterator it = getReportedMessages().iterator(); it.hasNext();)
        {
            ValidationMessage tm = (ValidationMessage)it.next();
            if(getLog() instanceof FileValidatorEventSource)
                ((FileValidatorEventSource)getLog()).fireInfoEvent(tm, validator.getSetId(), validator.getSetName());
            else
                getLog().error(tm);
        }
    }

    @Override
    public void onFinished()
    {
        // Runs only if the source had entries at construction. An Exchange directory that is
        // neither a database nor a VSS config XML directory gets no end check.
        if (!hasLookahead())
            return;
        
        String validatePath = getDescription();
        if(isValidateDir(validatePath, true))
        {
            if(MSExchangeBackupManager.isDatabaseDir(dbName, validatePath, true))
            {
                if (DEBUG)
                    System.out.println("[MSExchangeBSetValidator][checkError][Database Dir] Validate Path=\"" + validatePath + "\" Found CHK=" + foundChecksum + " Found GUID=" + foundGuid + " Found STM=" + foundStm);
                
                // A missing checksum file sets the error flag and adds a message, unless an equal
                // message is already listed.
                if(!foundChecksum)
                {
                    setErrorFound(true);
                    Object[] args = new Object[] { validatePath };
                    ValidationMessage tm = new ValidationMessage("NO_CHK_TPLATE", args);
                    if (!getReportedMessages().contains(tm))
                        getReportedMessages().add(tm);
                }
            }

            // The two directory tests are separate ifs, so one prefix can get both checks.
            if(MSExchangeBackupManager.isVssConfigXmlDir(dbName, validatePath, true))
            {
                if (DEBUG)
                    System.out.println("[MSExchangeBSetValidator][checkError][VSS ConfigXML Dir] Validate Path=\"" + validatePath + "\" FoundComponents Xml=" + foundComponentsXml + " FoundWriters Xml=" + foundWritersXml);
                
                if(!foundComponentsXml)
                {
                    setErrorFound(true);
                    Object[] args = new Object[] { validatePath };
                    ValidationMessage tm = new ValidationMessage("NO_COMPONENTS_XML_TPLATE", args);
                    if (!getReportedMessages().contains(tm))
                        getReportedMessages().add(tm);
                }
                if(!foundWritersXml)
                {
                    setErrorFound(true);
                    Object[] args = new Object[] { validatePath };
                    ValidationMessage tm = new ValidationMessage("NO_WRITERS_XML_TPLATE", args);
                    if (!getReportedMessages().contains(tm))
                        getReportedMessages().add(tm);
                }
            }       
        }
    }

    private boolean isValidateDir(String sPath, boolean validDb)
    {
        // True when any of the three MSExchangeBackupManager directory tests matches the path for
        // this database.
        return MSExchangeBackupManager.isVssConfigXmlDir(dbName, sPath, validDb) || MSExchangeBackupManager.isDatabaseDir(dbName, sPath, validDb) ||  MSExchangeBackupManager.isExchangeDir(dbName, sPath, validDb);
    }
}
