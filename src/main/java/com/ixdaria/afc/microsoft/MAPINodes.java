/*
 * Collects the nodes of an Exchange mail tree, either in this Vector itself or, when a BlockDB is
 * supplied, as BackupFile records written to that database. The node-building add methods compute
 * each stored location through the manager's upload path. Under DAG public folders they instead
 * take the location from the parent path, after checking the folder's public folder GUID. Every
 * addition ends in addMAPINode(MAPINode), which chooses between the list and the database;
 * database inserts are committed every 128 records. Several add methods skip everything when no
 * manager is set. Static helpers turn a stored location into a readable display path by resolving
 * database GUIDs and user DNs.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import unnamed.ColorUtil;

public class MAPINodes extends Vector implements MAPIConstants
{
    static
    {
        new HashMap();
    }
    
    private BlockDB dataBase = null;
    private MAPIExMessageBackupManager$BackupSetting backupSetting;
    private MAPIExMessageBackupManager manager = null;
    
    private String parentPath = "";
    
    /**
     * Static, so the commit interval counts inserts from every MAPINodes instance together.
     */
    private static int insertCount = 0;
    
    public MAPINodes()
    {
        super();
        
    }
    
    public MAPINodes(MAPIExMessageBackupManager manager, String parentPath)
    {
        this(64, manager, parentPath);
    }
    
    public MAPINodes(int capacity, MAPIExMessageBackupManager manager, String parentPath)
    {
        // Vector grows by the same amount as its initial capacity; the two-argument constructor
        // uses 64 for both.
        super(capacity, capacity);
        this.manager = manager;
        this.parentPath = parentPath;
    }
    
    public MAPINodes(BlockDB dataBase, MAPIExMessageBackupManager$BackupSetting backupSetting, MAPIExMessageBackupManager manager, String parentPath)
    {
        super();
        // A non-null database switches addMAPINode from storing in the list to converting and
        // inserting. backupSetting is then read on every add, so it must be non-null with it.
        this.dataBase = dataBase;
        this.backupSetting = backupSetting;
        this.manager = manager;
        this.parentPath = parentPath;
        
    }
    
    public String getParentPath()
    {
        return parentPath;
    }
    
    public void addMAPINode(String sServerName, String sPath, String sType, String sDir, boolean extendType) throws MSExMessageExpt
    {
        if(manager != null)
        {
            // DAG public folder: keep only folders that belong to the parent's public folder GUID
            String sModPath = null;
            // For a DAG public folder parent, the parent path needs at least three
            // backslash-separated parts, and its third part must match the GUID the manager
            // returns. Otherwise the node is dropped silently. For example, parent "A\B\G1" with a
            // matching GUID "G1" gives "A\B\G1\" plus the file name of sPath.
            if(manager.isDAGType() && MAPIExMessageBackupManager.isPublicFolder(getParentPath(), true))
            {
                String[] lModifiedPath = StringUtil.split(getParentPath(), "\\");
                if(lModifiedPath.length < 3)
                {
                    return;
                }
                
                if(!lModifiedPath[2].equals(manager.getPublicFolderGuid(getParentPath(), sPath)))
                {
                    return;
                }
                
                sModPath = getParentPath() + "\\" + FileUtil.getFileName(sPath);
            }
            else
            {
                sModPath = manager.getUploadPath(sPath, sServerName.toUpperCase(), "");
            }
            // The boolean extendType becomes the node's directory flag and sDir its display name;
            // the server name is upper-cased.
            addMAPINode(new MAPINodes$MAPINode(sServerName.toUpperCase(), sModPath, sType, extendType, sDir));
        }
    }
    
    public void addMAPINode(MAPINodes$MAPINode apiNode)
    {
        if(dataBase != null)
        {
            if(nodeDebugEnabled)
            {
                System.out.println("isRelated =" + apiNode.getPath());
            }
            // Only paths that the backup setting marks as related are converted and stored, under
            // the "Current" key; all others are dropped.
            if(backupSetting.isRelated(apiNode.getPath()))
            {
                BackupFile aentry = convertMailToBackupFile(apiNode);
                
                dataBase.insert(new BackupFileKey("Current", aentry), aentry);
                
                insertCount++;
                // The low seven bits are zero on every 128th insert, e.g. counts 128 and 256.
                // Inserts after the last multiple are not committed here.
                if((insertCount & 0x7F) == 0)
                {
                    dataBase.commit();
                }
            }
        }
        else
        {
            // Without a database the node is kept in this Vector and none of the filtering above
            // applies.
            add(apiNode);
        }
    }
    
    public void addMAPITypeNode(String sServerName, boolean isContainPFD) throws MSExMessageExpt
    {
        if(manager != null)
        {
            sServerName = sServerName.toUpperCase();
            
            // Private Store
            String sPath = manager.getUploadPath("@PR_IPM_SUBTREE_ENTRYID", sServerName.toUpperCase(), "");
            // The private store node is always added; the public store node only when isContainPFD
            // is true.
            addMAPINode(new MAPINodes$MAPINode(sServerName, sPath, "PRIVATE_STORE_TYPE", true, "Mailbox Store"));
            
            // Public Store
            if(isContainPFD)
            {
                sPath = manager.getUploadPath("IPM_SUBTREE", sServerName.toUpperCase(), "");
                addMAPINode(new MAPINodes$MAPINode(sServerName, sPath, "PUBLIC_STORE_TYPE", true, "Public Folder Store"));
            }
        }
    }
    
    public void addMAPIUserNode(MAPINodes$MAPIUserNode apiNode)
    {
        addMAPINode(apiNode);
    }
    
    public void addMAPIMessageNode(String sServerName, String sPath, String sType, String sDir, int iEntryIDSize, byte[] bIDEntryID, long extendType, String sDisplayName) throws MSExMessageExpt
    {
        if(manager != null)
        {
            if(nodeDebugEnabled)
                System.out.println("[addMAPIMessageNode] sServerName: " + sServerName + " sPath: " + sPath + " sType: " + sType + " sUserDN: " + sDir + " DisplayName: " + sDisplayName + " extendType: " + extendType);
            
            String sModPath = manager.getUploadPath(sPath, sServerName.toUpperCase(), sDir);
            SizedBinaryValue id = new SizedBinaryValue(iEntryIDSize, bIDEntryID);
            // The literal true goes to the message node's boolean flag, and the long extendType is
            // kept for getType.
            addMAPINode(new MAPINodes$MAPIMessageNode(sServerName.toUpperCase(), sModPath, sType, sDir, true, id, extendType, sDisplayName));
        }
    }
    
    public void addMAPIMailNode(String sServerName, String sPath, String sType, String sDir, int iEntryIDSize, byte[] bIDEntryID, String sSubject, String sFrom, String sTo,
        long lStartDate, long lEndDate, long lSize, String sDisplayName, long lLastModified, String sCC, String sBCC) throws MSExMessageExpt
    {
        if(manager != null)
        {
            String sPrefixPath = manager.getUploadPath(sPath, sServerName.toUpperCase(), sDir);
            if(nodeDebugEnabled)
            {
                System.out.println("[addMAPIMailNode] prefix path" + sPrefixPath);
                System.out.println("[addMAPIMailNode] sSubject := " + sSubject + " Type: " + sType + " Received Date: " + (new Date(lStartDate).toString()) + " Sent Date: "
                    + (new Date(lEndDate).toString()) + " From: " + sFrom + " To: " + sTo + " Display name:" + sDisplayName + " cc:" + sCC + " Bcc:" + sBCC);
            }
            
            SizedBinaryValue id = new SizedBinaryValue(iEntryIDSize, bIDEntryID);
            // sType lands in the mail node's account argument, which sets its path field and so
            // its reported type, and sDir becomes its user DN.
            addMAPINode(new MAPINodes$MAPIMailNode(sServerName.toUpperCase(), sPrefixPath, sType, sDir, id, sSubject, sFrom, sTo, lStartDate, lEndDate, lSize, sDisplayName, lLastModified,
                sCC, sBCC));
        }
    }
    
    public void addMAPIMailNode(MAPINodes$MAPIMailNode apiNode) throws MSExMessageExpt
    {
        if(manager != null)
        {
            String sModPath = null;
            if(manager.isDAGType() && MAPIExMessageBackupManager.isPublicFolder(getParentPath(), true))
            {
                String[] lModifiedPath = StringUtil.split(getParentPath(), "\\");
                if(lModifiedPath.length < 3)
                {
                    return;
                }
                
                if(!lModifiedPath[2].equals(manager.getPublicFolderGuid(getParentPath(), apiNode.getFolderPath())))
                {
                    return;
                }
                
                // Unlike folder nodes, a DAG public folder message keeps the parent path itself as
                // its folder, with no name appended.
                sModPath = getParentPath();
            }
            else
            {
                sModPath = manager.getUploadPath(apiNode.getFolderPath(), apiNode.getServerName(), apiNode.getUserDN());
            }
            
            // Rewrites the node's folder before storing, so its getPath becomes sModPath, a
            // backslash, the encoded entry ID and ".msg".
            apiNode.setFolderPath(sModPath);
            addMAPINode(apiNode);
        }
    }
    
    public static String getOwnerDatabaseName(String sDatabaseGUID, MAPIExMessageBackupManager manager)
    {
        if(manager != null)
            return manager.getOwnerDatabaseName(sDatabaseGUID);
        
        return sDatabaseGUID;
    }
    
    public static String getUserDisplayName(String sUserDN, MAPIExMessageBackupManager manager) throws MSExMessageExpt
    {
        if(manager != null)
            return manager.getUserDisplayName(sUserDN);
        
        // With no manager the name is taken from the DN text itself.
        return getUserDisplayName(sUserDN);
    }
    
    public static String getUserDisplayName(String sUserDN)
    {
        String rtnVal = "";
        
        // The last "/" segment gives the name when it is longer than 3 characters and contains
        // "CN=". For example, "/o=Org/CN=user1" gives "user1". A lower-case "cn=user1" or a short
        // last segment returns the whole DN.
        String[] slitUsername = StringUtil.split(sUserDN, "/");
        int lastCN = slitUsername.length - 1;
        if(lastCN != -1)
        {
            String lastOne = slitUsername[lastCN];
            if(lastOne.length() > 3)
            {
                if(lastOne.contains("CN="))
                {
                    rtnVal = lastOne.substring(3);
                }
                else
                {
                    rtnVal = sUserDN;
                }
            }
            else
            {
                rtnVal = sUserDN;
            }
        }
        else
        {
            rtnVal = sUserDN;
        }
        
        return rtnVal;
    }
    
    public static String getDisplayPath(String sPath, MAPIExMessageBackupManager manager)
    {
        return getDisplayPath(sPath, "", manager);
    }
    
    public static String getDisplayPath(String sPath, String sSubject, MAPIExMessageBackupManager manager)
    {
        return getDisplayPath(sPath, sSubject, true, manager);
    }
    
    public static String getDisplayPath(String sPath, String sSubject, boolean isShortSubject, MAPIExMessageBackupManager manager)
    {
        String rtnPath = "";
        String copyPath = sPath;
        try
        {
            String[] slitPath = StringUtil.split(sPath, "\\");
            
            if(slitPath.length > 2)
            {
                // A path counts as an HA database path when it starts with "Microsoft Exchange",
                // its second segment is not "Public Folder Store", and its third is a GUID. That
                // GUID is replaced by the owner database's name, and the fourth segment may be
                // resolved to a user.
                boolean isHADatabasePath = "Microsoft Exchange".equals(slitPath[0]) && !"Public Folder Store".equals(slitPath[1])
                    && slitPath[2] != null && slitPath[2].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
                if(isHADatabasePath)
                {
                    slitPath[2] = getOwnerDatabaseName(slitPath[2], manager);
                    
                    if(slitPath.length > 3)
                    {
                        String encodeName = ColorUtil.decode(slitPath[3]);
                        if(encodeName.indexOf("CN=") != -1)
                        {
                            slitPath[3] = getUserDisplayName(encodeName, manager);
                        }
                    }
                }
                else
                {
                    // For other paths the third segment goes through ColorUtil.decode, and it is
                    // replaced by a user display name only if the result contains "CN=".
                    String encodeName = ColorUtil.decode(slitPath[2]);
                    if(encodeName.indexOf("CN=") != -1)
                    {
                        slitPath[2] = getUserDisplayName(encodeName, manager);
                    }
                }
            }
            // Replace the special separator character with the normal separator character.
            rtnPath = convertSpecialSeparatorCharToNormal(StringUtil.join(slitPath, "\\"));
            
            if(rtnPath.endsWith(".msg"))
            {
                // The directory part is rebuilt from the already rewritten segments minus the last
                // one; the ".msg" segment is then replaced by the subject.
                String sDirPath = convertSpecialSeparatorCharToNormal(StringUtil.joinFirst(slitPath, "\\", slitPath.length - 1));
                String sSubjectPath = sSubject;
                
                // Only with isShortSubject false is a subject over 32 characters cut to 31 plus
                // "...", e.g. 40 characters become 34. The shorter overloads pass true and keep
                // the full subject.
                if(!isShortSubject && sSubject.length() > 32)
                {
                    sSubjectPath = sSubject.substring(0, 31);
                    sSubjectPath += "...";
                }
                
                sSubjectPath = sSubjectPath.trim();
                // A blank or all-space subject shows as "No Subject", so a path ending
                // "Inbox\x.msg" with subject "  " becomes "Inbox\No Subject".
                if("".equals(sSubjectPath))
                {
                    sSubjectPath = "No Subject";
                }
                
                rtnPath = sDirPath + "\\" + sSubjectPath;
            }
        }
        catch(MSExchangeExpt e)
        {
            // Do nothing, return original input 
            rtnPath = copyPath;
        }
        
        return rtnPath;
    }
    
    public static String convertSpecialSeparatorCharToNormal(String sPath)
    {
        if(sPath != null)
        {
            // Turns every occurrence of the separator constant inherited from MAPIConstants into a
            // backslash; null stays null.
            return StringUtil.replace(sPath, separator, "\\");
        }
        
        return null;
    }
    
    /**
     * Takes the path, entry ID, type, flag and display name from any node. For a mail node,
     * getNodeProperties returns its encoded properties. Sender, recipients, subject, dates and
     * size come only from MAPIMailNode; other nodes keep "" and 0. The manager must be set, since
     * it is queried here.
     */
    public BackupFile convertMailToBackupFile(MAPINodes$MAPINode apiNode)
    {
        if(nodeDebugEnabled)
            System.out.println("Convert =" + apiNode.getPath());
        
        String sName = apiNode.getPath();
        String sEntryID = apiNode.getEntryID();
        boolean isDir = apiNode.isDir();
        String sType = apiNode.getType();
        String sDisplayName = apiNode.getDisplayName();
        String sFrom = "";
        String sTo = "";
        String sSubject = "";
        long lReceivedDate = 0;
        long lSentDate = 0;
        long lLastModified = 0;
        long lSize = 0;
        String sNodeProperties = apiNode.getNodeProperties();
        
        if(apiNode instanceof MAPINodes$MAPIMailNode)
        {
            MAPINodes$MAPIMailNode newNode = (MAPINodes$MAPIMailNode)apiNode;
            sFrom = newNode.getFrom();
            sTo = newNode.getTo();
            sSubject = newNode.getSubject();
            lReceivedDate = newNode.getRecDate();
            lSentDate = newNode.getSendDate();
            lLastModified = newNode.getLastModified();
            lSize = newNode.getSize();
        }
        
        // Under DAG, database nodes carry the host name as their node properties
        if(manager.isDAGType() && ("MAILBOX_DATABASE_TYPE".equals(sType) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(sType)))
        {
            // Under DAG, mailbox and public folder database nodes store the local host name in
            // place of their node properties.
            sNodeProperties = AppConfig.getHostName();
        }
        
        BackupFile aentry = new BackupFile(null, isDir ? "T" : "F", "", sName, Long.toString(lLastModified), -1L, "", false, "", lSize, lSize, "", -1, -1, "", sEntryID, sFrom, sTo,
            sSubject, Long.toString(lReceivedDate), Long.toString(lSentDate), sNodeProperties, sType, Long.toString(lSize), "", System.currentTimeMillis(), 0L, -1L, false, -1L,
            sDisplayName);
        
        // Directories get object type 0 and everything else 2, with empty target paths.
        aentry.setFileSystemObjectType(isDir ? (byte)0 : (byte)2);
        aentry.setFileSystemObjectTargetPath("");
        aentry.setFileSystemObjectTargetCanonicalPath("");
        aentry.setFileSystemObjectTargetType(isDir ? (byte)0 : (byte)2);
        
        return aentry;
    }
    
    public boolean isContainBDB()
    {
        if(dataBase != null)
            return true;
        else
            return false;
    }
    
    public void addPublicFolderMailboxNode(String sServerName, String sPath, String sDisplayName)
    {
        // Public folder mailbox nodes are kept only when writing to a database under DAG;
        // otherwise the call adds nothing.
        if(isContainBDB() && manager.isDAGType())
        {
            addMAPINode(new MAPINodes$MAPINode(sServerName.toUpperCase(), sPath, "PUBLIC_FOLDER_MAILBOX_TYPE", true, sDisplayName));
        }
    }
    
    public void addPublicFolderNode(String sServerName, String sPath, String sDisplayName, int iEntryIDSize, byte[] bEntryID, long extendType, String sUserDN,
        boolean isContainBDB, int iSecurityDescriptorSize, byte[] bSecurityDescriptor) throws MSExMessageExpt
    {
        if(manager != null)
        {
            // DAG: keep only folders that belong to the parent's public folder GUID
            String sModPath = null;
            // Unlike addMAPINode, this DAG branch does not first check that the parent is a public
            // folder; it still needs three path parts and a matching GUID.
            if(manager.isDAGType())
            {
                String[] lModifiedPath = StringUtil.split(getParentPath(), "\\");
                if(lModifiedPath.length < 3)
                {
                    return;
                }
                
                if(!lModifiedPath[2].equals(manager.getPublicFolderGuid(getParentPath(), sPath)))
                {
                    return;
                }
                
                sModPath = getParentPath() + "\\" + FileUtil.getFileName(sPath);
            }
            else
            {
                sModPath = manager.getUploadPath(sPath, sServerName, "");
            }
            
            if(nodeDebugEnabled)
                System.out.println("addPublicFolderNode SecurityDescriptor size=" + iSecurityDescriptorSize);
            
            MAPINodes$PublicFolderNode apiNode = new MAPINodes$PublicFolderNode(sServerName, sModPath, sDisplayName, new SizedBinaryValue(iEntryIDSize, bEntryID), extendType, sUserDN, iSecurityDescriptorSize,
                bSecurityDescriptor);
            
            // Under DAG, sort the public folder into the active or non-active list by its database
            if(manager.isDAGType() && isContainBDB)
            {
                manager.loadPublicFolder(apiNode);
                
                manager.loadReplicaDatabases(apiNode);
                
                MSExchangePSManager$MailboxDatabaseNode replicaDatabase = null;
                String ownerDatabase = apiNode.ownerDatabase;
                // With no owner database, the replicas are scanned. The first active one found
                // wins; otherwise the last one found is used. For replicas R1 (inactive) and R2
                // (active), R2 is chosen. For R1 (inactive) and an unknown R2, R1 is chosen.
                if("".equals(ownerDatabase)) // No owner database for the public folder, check replica database
                {
                    ArrayList<String> replicaDatabases = apiNode.getReplicaDatabase();
                    for(String sReplicaDatabase : replicaDatabases)
                    {
                        MSExchangePSManager$MailboxDatabaseNode newReplicaDatabase = manager.getPublicFolderDatabase(sReplicaDatabase);
                        
                        if(newReplicaDatabase != null)
                        {
                            replicaDatabase = newReplicaDatabase;   // store the last found database node
                            if(newReplicaDatabase.isActive())
                            {
                                break;  // if no active database, keep looping to see if any replica database is active
                            }
                        }
                    }
                }
                else
                {
                    replicaDatabase = manager.getPublicFolderDatabase(ownerDatabase);
                }
                
                if(replicaDatabase != null)
                {
                    // A folder in an inactive database goes only to the manager's non-active list
                    // and is not added here. A folder in an active database is re-pointed to the
                    // local host and also added below.
                    if(!replicaDatabase.isActive())
                    {
                        // Public folder resides in a non-active database
                        manager.addNonActivePublicFolder(apiNode);
                        return;
                    }
                    else
                    {
                        // Reset the server name of this public folder node as its database is active
                        apiNode.setServerName(AppConfig.getHostName());
                        manager.addActivePublicFolder(apiNode);
                    }
                }
            }
            
            // Reached for non-DAG folders, DAG folders without a database, folders with no known
            // database, and folders in active databases.
            addMAPINode(apiNode);
        }
    }
}
