/*
 * Serves the file operations under the JAX-RS path /file from the local disk: every client path is
 * mapped beneath the relative folder test/tmp by getAdjustedPath, which rejects paths that
 * normalize outside it, and the result goes to FileUtil or java.io.File. list hands the adjusted
 * root and this instance to ListFilesStreamingOutput, which calls back into getAdjustedPath for
 * filtering. The segment, statistics and restore-drill operations are empty here: updates return
 * at once and builders and queries return null.
 */
package com.ixdaria.afc.cloud.obs.rws;

import com.ixdaria.afc.cloud.DownloadFileStreamingOutput;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.entity.obs.GetActionRequiredRestoreDrillJobResult;
import com.ixdaria.afc.util.FileUtil;

import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONObject;

@Path("/file")
public class StandardImpl extends BaseImpl
{
	@Override
	public String getAdjustedPath(String sPath)
	  {
	    // Null or empty maps to the base folder itself, which needs no containment check.
	    if ((sPath == null) || ("".equals(sPath))) {
	      return "test/tmp";
	    }
	    // A leading slash is kept as the separator: "/a/b" and "a/b" both become "test/tmp/a/b".
	    String adjustedPath = sPath.startsWith("/") ? "test/tmp" + sPath : new StringBuilder().append("test/tmp/").append(sPath).toString();
	    // Checked after prefixing, so "../x" becomes "test/tmp/../x", normalizes outside the base
	    // and throws.
	    checkWithinBase(adjustedPath);
	    return adjustedPath;
	  }

	private static void checkWithinBase(String sAdjustedPath)
	{
		// Both paths are made absolute against the working directory and normalized;
		// Path.startsWith compares whole name elements, so a sibling such as test/tmpx does not
		// count as inside.
		java.nio.file.Path base = new File("test/tmp").getAbsoluteFile().toPath().normalize();
		java.nio.file.Path target = new File(sAdjustedPath).getAbsoluteFile().toPath().normalize();
		if (!target.startsWith(base))
		{
			throw new IllegalArgumentException("[StandardImpl.getAdjustedPath] Path \"" + sAdjustedPath + "\" is outside of the base folder");
		}
	}
	
	@Override
	protected StreamingOutput getDownloadStream(String sPath, boolean bGzip, long offset)
	{
		// Only an offset of zero or less is accepted; a positive offset throws.
		if (offset > 0L)
		{
			throw new RuntimeException("[StandardImpl.getDownloadStream] get stream with offset (" + offset + ") is not support");
		}
		return new DownloadFileStreamingOutput(sPath, bGzip, offset);
	}

	@Override
	public boolean mkdir(String sPath)
	{
		sPath = getAdjustedPath(sPath);
		return FileUtil.mkdir(new File(sPath), true);
	}
	
	@Override
	public StreamingOutput list(String sPath, boolean bRecursive, boolean bWithLastModified, boolean bWithSize, Pattern filter)
	{
		// Null is treated as empty, so listing with no path lists the base folder.
		sPath = sPath == null ? "" : sPath;
		String adjustedSPath = getAdjustedPath(sPath);
		return new ListFilesStreamingOutput(this, adjustedSPath, bRecursive, bWithLastModified, bWithSize, filter);
	}
	
	@Override
	public boolean delete(String sPath)
	{
		sPath = getAdjustedPath(sPath);
		return FileUtil.delete(new File(sPath));
	}
	
	@Override
	public boolean delete(String[] sPaths, String sStartPath)
	{
		// Every path is attempted even after a failure. A path whose delete throws is skipped
		// and counts as a failure.
		boolean success = true;
		for(String sPath : sPaths)
		{
			try
			{
				// Each path goes through delete(String) and so is adjusted and checked on its own.
				success &= delete(sPath);
			}
			catch(Throwable e){ success = false; }
		}
		return success;
	}
	
	@Override
	public long deleteTree(String sPath)
	{
		sPath = getAdjustedPath(sPath);
		
		return FileUtil.deleteTree(sPath);
	}

	
	@Override
	public boolean rename(String sSrcPath, String sDstPath)
	{
		// Both paths are adjusted before anything moves, so either one outside the base throws and
		// nothing is renamed.
		sSrcPath = getAdjustedPath(sSrcPath);
		File fSrc = new File(sSrcPath);
		
		sDstPath = getAdjustedPath(sDstPath);
		File fDst = new File(sDstPath);
		
		return FileUtil.renameTo(fSrc, fDst);
	}
	
	@Override
	public FileAttribute getAttribute(String sPath)
	{
		return buildAttribute(sPath, false, true, true);
	}
	
	@Override
	public FileAttribute getResumableAttribute(String path)
		    throws IOException
		  {
		    // Always throws; resuming is never available here.
		    throw new IOException(new StringBuilder().append("Resume is not support on \"").append(path).append("\"").toString());
		  }
	
	/**
	 * bPathAdjusted true skips getAdjustedPath for a caller already holding an adjusted path.
	 * Returns null when the file is missing; otherwise lastModified is -1 and size 0 when not
	 * requested, and the CRC is always -1.
	 */
	protected FileAttribute buildAttribute(String sPath, boolean bPathAdjusted, boolean bWithLastModified, boolean bWithSize)
	{
		String adjustedPath = bPathAdjusted ? sPath : getAdjustedPath(sPath);
		File file = new File(adjustedPath);
		if (!FileUtil.exists(file)) 
		{
			return null;
		}
		String sName = file.getName();
		// Anything that is not a directory is reported as FILE.
		FileSystemObjectType type = file.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
		long lastModified = bWithLastModified ? file.lastModified() : -1L;
		long size = bWithSize ? file.length() : 0L;
		int iCRC = -1;
		
		FileAttribute fa = new FileAttribute(sName, type, lastModified, size, iCRC);
		return fa;
	}
	
	@Override
	public void setLastModified(String sPath, long lastModified)
	{
		sPath = getAdjustedPath(sPath);
		FileUtil.setLastModified(new File(sPath), lastModified);
	}
	
	@Override
	public void logInfo(String sLogContent) throws IOException
	{
	}
	
	@Override
	public StreamingOutput getConcatenatedSegmentStream(InputStream is, String sBackupSetID, int iConcatNum, boolean bSrcIsDirect, boolean bEncryptDestFile)
	{
		// Returns null, as do the other stream builders and the restore-drill queries below.
		return null;
	}
	
	@Override
	public StreamingOutput getBakSegmentsStream(InputStream is, String sBackupSetID, AtomicInteger removeBackupSegNum)
	{
		return null;
	}
	
	@Override
	public StreamingOutput shrinkBlockFile(InputStream is, String sBackupSetID, int iMap, int iShrinkLogID, String sDataAreaPath)
	{
		return null;
	}
	
	@Override
	public void updateStatisticsDifference()
	{
	}
	
	@Override
	public void updateRestoreDrillProgress(String sDrillProcessID)
	    throws SQLException
	  {
	  }
	  
	  @Override
	  public GetActionRequiredRestoreDrillJobResult getActionRequiredRestoreDrillJob(String sBackupSetID, String sLocalBackupSetPath)
	  {
	    return null;
	  }
	  
	  @Override
	  public JSONObject getRestoreDrillJobSummary(String sDrillProcessID)
	  {
	    return null;
	  }
	  
	  @Override
	  public void syncRestoreDrillClientDatabaseChange(String sDrillProcessID)
	    throws SQLException
	  {
	  }
	  
	  @Override
	  public void updateRestoreDrillCorruptedDataRemovedJob(String sDrillProcessID)
	  {
	  }

	@Override
	protected void init()
	{
		
	}
}
