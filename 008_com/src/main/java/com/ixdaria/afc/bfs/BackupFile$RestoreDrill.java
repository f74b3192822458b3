/*
 * Extends a backup-file record with two nullable Long identifiers, lV2DataID and
 * lSharedBlockDestID, both marked @PersistedField. One constructor copies an existing BackupFile
 * through the base copy constructor and attaches the two IDs. The other passes the long base
 * argument list to super unchanged and then sets the two IDs. copyAttributes reuses the base copy
 * and carries the two IDs over only when the source is itself a RestoreDrill.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.backup.cmd.PersistedField;

import java.util.ArrayList;

public class BackupFile$RestoreDrill extends BackupFile {
    /**
     * Starts as null and stays null when the copy constructor is given null; the getter returns
     * the boxed value as is, so callers must check it before unboxing.
     */
    @PersistedField
    private Long lV2DataID = null;
    @PersistedField
    private Long lSharedBlockDestID = null;
    
    /**
     * The base state comes from super(file); the two IDs come only from the arguments, never from
     * file, even when file is a RestoreDrill.
     */
    public BackupFile$RestoreDrill(BackupFile file, Long lV2DataID, Long lSharedBlockDestID) {
        super(file);
        this.lV2DataID = lV2DataID;
        this.lSharedBlockDestID = lSharedBlockDestID;
    }

    /**
     * The last parameter is a primitive long that is boxed on assignment, so objects built here
     * never hold a null lSharedBlockDestID, while lV2DataID can still be null.
     */
    public BackupFile$RestoreDrill(short shValue, byte byValue1, long lValue1, String sValue1, long lValue2, long lValue3, long lValue4, boolean bValue1, String sValue2, long lValue5, long lValue6, int iValue1, int iValue2, long lValue7, String sValue3, String sValue4, String sValue5, String sValue6, String sValue7, String sValue8, String sValue9, String sValue10, String sValue11, String sValue12, String sValue13, long lValue8, String sValue14, long lValue9, long lValue10, long lValue11, long lValue12, String sValue15, boolean bValue2, long lValue13, boolean bValue3, String sValue16, String sValue17, String sValue18, byte byValue2, String sValue19, byte byValue3, String sValue20, String sValue21, long lValue14, String sValue22, ArrayList<BackupFileChunk> chunkList, int iValue3, int iValue4, int iValue5, int iValue6, ArrayList<SharedBlockInfo> sharedBlockList, String sValue23, boolean bValue4, boolean bValue5, String sValue24, boolean bValue6, String sValue25, long lValue15, long lValue16, String sValue26, int iValue7, String sValue27, int iValue8, long lValue17, String sValue28, String sValue29, String sValue30, String sValue31, long lValue18, long lValue19, long lValue20, boolean bValue7, Long lValue21, String sValue32, Long lValue22, Long lValue23, IRestoreDrillConstants.Status status, IRestoreDrillConstants.StatusReason reason, long lValue24, Long lV2DataID, long lSharedBlockDestID) {
        super(shValue, byValue1, lValue1, sValue1, lValue2, lValue3, lValue4, bValue1, sValue2, lValue5, lValue6, iValue1, iValue2, lValue7, sValue3, sValue4, sValue5, sValue6, sValue7, sValue8, sValue9, sValue10, sValue11, sValue12, sValue13, lValue8, sValue14, lValue9, lValue10, lValue11, lValue12, sValue15, bValue2, lValue13, bValue3, sValue16, sValue17, sValue18, byValue2, sValue19, byValue3, sValue20, sValue21, lValue14, sValue22, chunkList, iValue3, iValue4, iValue5, iValue6, sharedBlockList, sValue23, bValue4, bValue5, sValue24, bValue6, sValue25, lValue15, lValue16, sValue26, iValue7, sValue27, iValue8, lValue17, sValue28, sValue29, sValue30, sValue31, lValue18, lValue19, lValue20, bValue7, lValue21, sValue32, lValue22, lValue23, status, reason, lValue24);
        this.lV2DataID = lV2DataID;
        this.lSharedBlockDestID = lSharedBlockDestID;
    }

    public Long getV2DataID() {
        return this.lV2DataID;
    }

    public void setV2DataID(Long lV2DataID) {
        this.lV2DataID = lV2DataID;
    }

    public Long getSharedBlockDestID() {
        return this.lSharedBlockDestID;
    }

    public void setSharedBlockDestID(Long lSharedBlockDestID) {
        this.lSharedBlockDestID = lSharedBlockDestID;
    }

    @Override
    public void copyAttributes(BackupFile file) {
        super.copyAttributes(file);
        // When the source is a plain BackupFile, both IDs keep their current values rather than
        // being cleared.
        if(file instanceof BackupFile$RestoreDrill) {
            this.lV2DataID = ((BackupFile$RestoreDrill)file).lV2DataID;
            this.lSharedBlockDestID = ((BackupFile$RestoreDrill)file).lSharedBlockDestID;
        }

    }
}
