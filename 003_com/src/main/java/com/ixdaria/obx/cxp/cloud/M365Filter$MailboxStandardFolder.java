/*
 * Filters Microsoft 365 mailbox items by a chosen set of well-known folders. The selection is kept
 * as a string of '0' and '1' characters, where position i stands for the folder whose ordinal is
 * i. The setters write that string into the settings and invalidate the shared filter cache. The
 * read accessors and isFiltered go through MailboxFilterConfigValues, which derives the selected
 * folders and names from that cache. Reads and writes of the selection are guarded by one
 * read/write lock per instance, and isFiltered records each matched path in the cache's
 * filtered-dir set so that later paths below it are filtered too.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.sharepoint.Office365BackupMgr;
import com.ixdaria.sharepoint.WellKnownFolder;

import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class M365Filter$MailboxStandardFolder extends M365Filter {
    /**
     * Holds one '0' per WellKnownFolder value, so it means no folder is selected; its length also
     * fixes the width of every bit string built by getSelectedFolders(List).
     */
    public static final String defaultFolderBits = StringUtil.repeat('0', WellKnownFolder.getAll().length);
    
    /**
     * Guards the selected-folder-bits value; because the lock is reentrant, setSelectedFolders can
     * hold the write lock and still call setSelectedFolderBits, which locks it again.
     */
    private final ReentrantReadWriteLock rwLock2 = new ReentrantReadWriteLock();            
    private final Lock readLock2 = rwLock2.readLock();
    private final Lock writeLock3 = rwLock2.writeLock();
    
    protected M365Filter$MailboxStandardFolder(String sID, String sName, String sDesc, String sKeyword, String sTopDirVirtual, boolean bIsInclude, boolean bIsOnly, boolean bMatchPatternRecursively, boolean bMatchPatternAgainstName, List lPattern) {
        super(sID, sName, sDesc, sKeyword, sTopDirVirtual, "MAILBOX_STANDARD_FOLDERS", "MAILBOX_STANDARD_FOLDER", bIsInclude, bIsOnly, bMatchPatternRecursively, bMatchPatternAgainstName, null);
    }

    @Override
    protected void initCfv() {
        filterCache = new MailboxFilterConfigValues(this);
    }

    @Override
    protected MailboxFilterConfigValues getCfv() {
        return (MailboxFilterConfigValues)filterCache;
    }

    public String getTargetType() {
        return "MAILBOX_STANDARD_FOLDERS";
    }
    
    public String getSelectedFolderBits() {
        readLock2.lock();
        try {
            return getStringValue("selected-folder-bits", ""); // Default to no folder selected
        } catch (SettingException$InvalidValueTypeExpt e) {
            // A stored value of the wrong type is read as the empty selection, like an unset one.
            return "";
        } finally {
            readLock2.unlock();
        }
    }
    
    public void setSelectedFolderBits(String sFolderBits) {
        writeLock3.lock();
        try {
            updateValue("selected-folder-bits", sFolderBits);
            // Invalidated after the update so the cached selected folders and names are rebuilt
            // from the new bits on the next read.
            filterCache.invalidate();
        } finally {
            writeLock3.unlock();
        }
    }
        
    public Set getSelectedFolders() {
        readLock2.lock();
        try {
            return getCfv().getSelectedFolders();
        } finally {
            readLock2.unlock();
        }
    }
    
    /**
     * Builds the bit string for a list of WellKnownFolder values, where each folder sets the
     * position of its ordinal. For example, with five folders defined and a list holding ordinals
     * 0 and 3, the result is "10010". A duplicate sets the same bit again, an empty list gives all
     * zeros like null does, and an element of another type makes the cast throw.
     */
    public static String getSelectedFolders(List lFolder) {
        String sFolderBits = defaultFolderBits; // In case lFolder is null, return default folder bits
        
        if (lFolder != null) {
            int nLength = defaultFolderBits.length();
            BitSet bits = new BitSet(nLength);
            for (Iterator iter = lFolder.iterator(); iter.hasNext();) {
                WellKnownFolder wkf = (WellKnownFolder) iter.next();            
                bits.set(wkf.ordinal(), true);
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < nLength; i++) {
                sb.append(bits.get(i) ? '1' : '0');
            }
            sFolderBits = sb.toString();
        }
        
        return sFolderBits;
    }
    
    public void setSelectedFolders(List lFolder) {
        writeLock3.lock();
        try {
            // Converts the list through the static helper and reuses the setter, so the cache is
            // invalidated the same way; a null list stores all zeros.
            setSelectedFolderBits(M365Filter$MailboxStandardFolder.getSelectedFolders(lFolder));
        } finally {
            writeLock3.unlock();
        }
    }

    public Set getSelectedFolderNames() {
        readLock2.lock();
        try {
            return getCfv().getSelectedFolderNames();
        } finally {
            readLock2.unlock();
        }
    }

    /**
     * Turns each selected folder into a Pattern built from the folder's name, in the order the
     * selected-folder set iterates.
     */
    public List getLogicalPatternList() {
        List lPattern = new LinkedList();            
        for (Iterator iter = getSelectedFolders().iterator(); iter.hasNext();) {
            WellKnownFolder folder = (WellKnownFolder) iter.next();
            lPattern.add(new Pattern(String.valueOf(folder.getName())));
        }

        return lPattern;
    }

    public boolean isApplicable(String sPath, String sTopDir, boolean ignoreCase) {
        // Check if sPath is related to sTopDir first
        if (!super.isApplicable(sPath, sTopDir, ignoreCase)) {
            return false;
        }
        
        // Check if sPath is under Outlook folder in Office 365 mailbox
        return Office365BackupMgr.isOutlookSubPath(sPath) || Office365BackupMgr.isArchiveSubPath(sPath) || Office365BackupMgr.isGroupOutlookSubPath(sPath);
    }
    
    /**
     * A path is filtered directly when its ext type is one of the selected folder names, and the
     * path is then added to the cache's filtered-dir set. Any other path is filtered only if it
     * equals, or lies under, a path recorded earlier, so a folder must be checked before its
     * contents. For example, after "a/Inbox" is recorded, "a/Inbox/m1" matches but "a/Inboxes"
     * does not, because of the trailing '/'.
     */
    protected boolean isFiltered(Filterable filterable, String sTopDir, boolean ignoreCase) {
        final String METHOD_NAME = "isFiltered";
        
        String sPath = filterable.getPath();
        String sExtType = filterable.getExtType();

        Set sFilteredDirPath = getCfv().getFilteredDirPaths();
                
        if (getSelectedFolderNames().contains(sExtType)) {
            sFilteredDirPath.add(sPath);
            logDebug(METHOD_NAME, "Filtered by ext type. sPath=" + sPath + ", sExtType=" + sExtType);
            return true;
        } else {
            // Check if file path or its parent path matches the ones in the sFilteredDirPath set
            
            if (ignoreCase)
                sPath = sPath.toLowerCase();
            
            // With ignoreCase, each comparison lowercases the path and the entry; the stored
            // entries themselves keep their case.
            sFilteredDirPath = getCfv().getFilteredDirPaths();            
            for (Iterator iter = sFilteredDirPath.iterator(); iter.hasNext();) {
                String sFilteredDirPathItem = (String)iter.next();
                if (ignoreCase)
                    sFilteredDirPathItem = sFilteredDirPathItem.toLowerCase();
                if (sPath.equals(sFilteredDirPathItem) || sPath.startsWith(sFilteredDirPathItem + '/')) {
                    logDebug(METHOD_NAME, "Filtered by filtered dir. sPath=" + sPath + ", sFilteredDirPath=" + sFilteredDirPathItem);
                    return true;
                }
            }
            
            logDebug(METHOD_NAME, "Not filtered. sPath=" + sPath + ", sExtType=" + sExtType);
            return false;
        }        
    }
    
    /**
     * Two filters differ when their selected-folder bit strings differ; otherwise the check falls
     * through to M365Filter's top dir virtual, target type and base comparisons.
     */
    public boolean equals(Object o) {
        if (!(o instanceof M365Filter$MailboxStandardFolder))
            return false;

        M365Filter$MailboxStandardFolder filter = (M365Filter$MailboxStandardFolder) o;
        if (!StringUtil.isEqual(getSelectedFolderBits(), filter.getSelectedFolderBits())) {
            return false;
        }

        return super.equals(o);
    }

    @Override
    protected String getDetails() {
        return super.getDetails() + ", Selected Folder Bits = " + getSelectedFolderBits();
    }

    public abstract M365Filter$MailboxStandardFolder clone();
    
    public abstract M365Filter$MailboxStandardFolder copy(IKey key);

    /**
     * A null argument yields a clone; otherwise the result of M365Filter.copy is cast back to this
     * type.
     */
    public M365Filter$MailboxStandardFolder copy(M365Filter$MailboxStandardFolder that) {
        if (that == null)
            return clone();

        return (M365Filter$MailboxStandardFolder) super.copy(that);
    }

    public IKey copy_2(IKey key) {
        return copy(key);
    }
}
