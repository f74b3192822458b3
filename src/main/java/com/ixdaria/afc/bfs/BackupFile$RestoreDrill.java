/*
 * Wraps a BackupFile and adds two nullable Long IDs, both marked @Column, which the base class
 * knows nothing about. One constructor copies the base attributes from an existing BackupFile and
 * takes the IDs as given. The other passes the full attribute list to the base constructor and
 * keeps the last two arguments for itself. The getters and setters read and replace the IDs
 * directly. copyAttributes extends the base copy so that the IDs also travel between instances of
 * this type.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.ani.db.tmp.Column;

import java.util.ArrayList;

public class BackupFile$RestoreDrill extends BackupFile
{
    /**
     * Boxed so that an unset ID stays null instead of zero. It is null until a constructor, the
     * setter or copyAttributes assigns it.
     */
    @Column private Long lV2DataID = null;
    /**
     * This field can be null only through the copying constructor, the setter, or copyAttributes
     * from a source that holds null.
     */
    @Column private Long lSharedBlockDestID = null;

    public BackupFile$RestoreDrill(BackupFile file, Long lV2DataID, Long lSharedBlockDestID)
    {
        // The base file attributes come from the given file. The two IDs come from the arguments
        // and may be null.
        super(file);
        // Both IDs are set only after super(file) returns, so they end up with exactly the values
        // passed in.
        this.lV2DataID = lV2DataID;
        this.lSharedBlockDestID = lSharedBlockDestID;
    }

    /**
     * lSharedBlockDestID is a primitive long here and is boxed, so this constructor never leaves
     * it null. lV2DataID may still be null.
     */
    public BackupFile$RestoreDrill(short iID, byte byObjectType, long lInJob, String sParentID, long lByJob, long lFileSize, long lOriginalFileSize, boolean bCompleted, String sRestorePath, long lCrypto, long lCryptoPath, int iBlockSeq,
                                  int iBlockStart, long lFirstChunkBlockLength, String sCRC32, String sDigestParameter, String sDigest, String sMd5, String sFullPath, String sParentPath, String sVirtualPath, String sStoragePath, String sCipherMode, String sCipherKey,
                                  String sCipherKeyMD5Checksum, long lChunkID, String sChunkPath, long lChunkSize, long lChunkReferenceCount, long lChunkTotalBlock, long lChunkMTimeChecksum, String sFileSystem, boolean bWasCrossPlatformMigrated, long lSequence,
                                  boolean bIsV6DataInV7Format, String sLinkName, String sLinkPath, String sLinkTarget, byte byFlags, String sType, byte byExhaustStatus, String sExhaustStatusReason, String sChunkInfo, long lChunkSizePerCall, String sShlr,
                                  ArrayList<ChunkInfo> lShlrRefs, int iMinRShld, int iMaxRShld, int iLinkedDelta, int iLinkTotalLooseChunkPieces, ArrayList<SharedBlockInfo> subFileInfos, String sBackupJob, boolean isDummy, boolean bIsDir, String sProcessedChunkPath,
                                  boolean bIsEmpty, String sTimeStamp, long lCount, long lAdded, String sPathLowerCase, int iSchemeID, String sIndexedPath, int iFileSystemID, long lNewPath, String sQuickLink,
                                  String sLinkOwner, String sDirHash, String sDirHashMethod, long lATime, long lCTime, long lMTime, boolean bIsHidden, Long lRetentionID, String sUnfRetentionPath, Long lSharedRefID,
                                  Long lLinkRefID, IRestoreDrillConstants.Status exhaustStatus, IRestoreDrillConstants.StatusReason exhaustStatusReason, long lEnummStatusTime, Long lV2DataID, long lSharedBlockDestID)
    {
        // Every argument except the last two goes to the base constructor unchanged and in the
        // same order.
        super(iID, byObjectType, lInJob, sParentID, lByJob, lFileSize, lOriginalFileSize, bCompleted, sRestorePath, lCrypto, lCryptoPath, iBlockSeq, iBlockStart, lFirstChunkBlockLength, sCRC32, sDigestParameter, sDigest, sMd5, sFullPath, sParentPath,
                sVirtualPath, sStoragePath, sCipherMode, sCipherKey, sCipherKeyMD5Checksum, lChunkID, sChunkPath, lChunkSize, lChunkReferenceCount, lChunkTotalBlock, lChunkMTimeChecksum, sFileSystem, bWasCrossPlatformMigrated, lSequence, bIsV6DataInV7Format,
                sLinkName, sLinkPath, sLinkTarget, byFlags, sType, byExhaustStatus, sExhaustStatusReason, sChunkInfo, lChunkSizePerCall, sShlr, lShlrRefs, iMinRShld, iMaxRShld, iLinkedDelta, iLinkTotalLooseChunkPieces, subFileInfos, sBackupJob,
                isDummy, bIsDir, sProcessedChunkPath, bIsEmpty, sTimeStamp, lCount, lAdded, sPathLowerCase, iSchemeID, sIndexedPath, iFileSystemID, lNewPath, sQuickLink, sLinkOwner, sDirHash, sDirHashMethod,
                lATime, lCTime, lMTime, bIsHidden, lRetentionID, sUnfRetentionPath, lSharedRefID, lLinkRefID, exhaustStatus, exhaustStatusReason, lEnummStatusTime);
        // Both IDs are assigned after the base constructor has finished, and no check is made on
        // either of them.
        this.lV2DataID = lV2DataID;
        this.lSharedBlockDestID = lSharedBlockDestID;
    }

    /**
     * This may return null. Unboxing the result straight into a long throws a
     * NullPointerException.
     */
    public Long getV2DataID()
    {
        return lV2DataID;
    }

    /**
     * A null argument is accepted and clears the ID.
     */
    public void setV2DataID(Long lV2DataID)
    {
        this.lV2DataID = lV2DataID;
    }

    /**
     * This can be null for an object built by the copying constructor or changed by the setter.
     */
    public Long getSharedBlockDestID()
    {
        return lSharedBlockDestID;
    }

    /**
     * A null argument is accepted here too. Only the setter and the copying paths can set null,
     * because the long constructor cannot.
     */
    public void setSharedBlockDestID(Long lSharedBlockDestID)
    {
        this.lSharedBlockDestID = lSharedBlockDestID;
    }

    /**
     * The two extra IDs are copied only when the source is also a RestoreDrill. Otherwise they
     * keep their current values.
     */
    @Override
    public void copyAttributes(BackupFile f)
    {
        // The base copy runs before the type check. A plain BackupFile source still overwrites
        // every inherited attribute and leaves both IDs as they were.
        super.copyAttributes(f);

        // instanceof also matches subclasses of this type. It is false for a null f.
        if (f instanceof BackupFile$RestoreDrill)
        {
            // Both IDs are copied as they are, nulls included, so a null in the source clears the
            // value held here.
            this.lV2DataID = ((BackupFile$RestoreDrill) f).lV2DataID;
            this.lSharedBlockDestID = ((BackupFile$RestoreDrill) f).lSharedBlockDestID;
        }
    }
}
