/*
 * Contract for the remote file service: path adjustment, file operations, streamed listings,
 * attributes, and the backup-segment, statistics and restore-drill operations. StandardImpl
 * implements it on a local folder and leaves the segment and restore-drill operations empty.
 */
package com.ixdaria.afc.cloud.obs.rws;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.restclient.entity.obs.GetActionRequiredRestoreDrillJobResult;
import com.ixdaria.afc.io.ReadAheadInputStream;

import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONObject;

public interface RwsService
{
	  /**
	   * Equal to ReadAheadInputStream's default buffer size.
	   */
	  public static final int BUFFER_SIZE = ReadAheadInputStream.DEFAULT_BUFFER_SIZE;
	  
	  /**
	   * In StandardImpl every path-taking operation goes through this, and a path normalizing
	   * outside the base throws IllegalArgumentException.
	   */
	  public abstract String getAdjustedPath(String sPath);
	  
	  public abstract boolean mkdir(String sPath);
	  
	  /**
	   * In StandardImpl the result does the listing when it is written, not when list returns.
	   */
	  public abstract StreamingOutput list(String sPath, boolean bRecursive, boolean bWithLastModified, boolean bWithSize, Pattern filter);
	  
	  public abstract boolean delete(String sPath);
	  
	  /**
	   * StandardImpl tries every path and returns true only if all are deleted.
	   */
	  public abstract boolean delete(String[] sPaths, String sStartPath);
	  
	  public abstract long deleteTree(String sPath);

	  public abstract boolean rename(String sSrcPath, String sDstPath);
	  
	  public abstract FileAttribute getAttribute(String sPath);
	  
	  /**
	   * StandardImpl always throws IOException.
	   */
	  public abstract FileAttribute getResumableAttribute(String sPath)
	      throws IOException;
	  
	  public abstract void setLastModified(String sPath, long lastModified);
	  
	  public abstract void logInfo(String sLogContent)
	      throws IOException;
	  
	  public abstract StreamingOutput getConcatenatedSegmentStream(InputStream is, String sBackupSetID, int iConcatNum, boolean bSrcIsDirect, boolean bEncryptDestFile);
	  
	  public abstract StreamingOutput getBakSegmentsStream(InputStream is, String sBackupSetID, AtomicInteger removeBackupSegNum);
	  
	  public abstract StreamingOutput shrinkBlockFile(InputStream is, String sBackupSetID, int iMap, int iShrinkLogID, String sDataAreaPath);
	  
	  public abstract void updateStatisticsDifference();
	  
	  public abstract void updateRestoreDrillProgress(String sDrillProcessID)
	      throws SQLException;
	  
	  /**
	   * StandardImpl returns null for this and for the job summary.
	   */
	  public abstract GetActionRequiredRestoreDrillJobResult getActionRequiredRestoreDrillJob(String sBackupSetID, String sLocalBackupSetPath);
	  
	  public abstract JSONObject getRestoreDrillJobSummary(String sDrillProcessID);
	  
	  public abstract void syncRestoreDrillClientDatabaseChange(String sDrillProcessID)
	      throws SQLException;
	  
	  public abstract void updateRestoreDrillCorruptedDataRemovedJob(String sDrillProcessID);
}
