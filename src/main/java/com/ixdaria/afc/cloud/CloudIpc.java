/*
 * Keeps a status marker as a small file at a fixed path in cloud storage for IpcChannel and
 * IpcStatus callers. A write creates the parent folder when it is missing and then writes the
 * status text to the file; touch writes empty text, and removal recycles the file. isSet reads the
 * file and judges freshness by the lastModified value a caller passes to setLastModified, not by
 * the file itself, and recycles a marker found stale. Each operation does nothing, or reports
 * false, when the manager is null or the path is null or empty.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.cbs.IpcChannel;
import com.ixdaria.sharepoint.IpcStatus;

import java.io.InputStream;
import java.io.OutputStream;

public class CloudIpc implements IpcChannel, IpcStatus
{
	/**
	 * Read once at class load from this class's debug system property; true, in any case, turns on
	 * console tracing.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.CloudIpc.debug"));
	
	private CloudStorage<? extends FileAttribute, ?> manager;	

	private String path;
	
	private long timeout;
	
	private long lastModified;

	public CloudIpc(CloudStorage<? extends FileAttribute, ?> cldmgr, String sPath, long timeout)
	{
		super();
		
		this.manager = cldmgr;

		this.path = sPath;
		
		this.timeout = timeout;
	}
	
	public void setLastModified(long lastModified)
	{
		this.lastModified = lastModified;
	}

	@Override
	public void writeStatus(String status)
    {
		try
		{
			// A null manager, or a null or empty path, leaves the status unwritten without any
			// error.
			if (manager == null || path == null || "".equals(path)) return;
		
			if (debug)
			{
				System.out.println("[CloudIpc.setStatus] Status=" + status);
				System.out.println("[CloudIpc.setStatus] CloudManager=" + manager + " Check " + path + " exist");
			}

			// The parent folder is created first so the file has a folder to be written into.
			String parent = FileUtil.getParent(path);
			
			if (!manager.exists(parent))
			{
				manager.createDirectory(parent);
			}
			
			OutputStream os = manager.openOutputStream(path, false, false, null, true);
			
			try
			{
				// The status is stored as UTF-8 bytes, and the stream is closed even when the
				// write throws.
				os.write(status.getBytes("UTF-8"));
			}
			finally
			{
				os.close();
			}
		}
		catch (Throwable t)
		{
			// Any failure, checked or not, escapes unchanged even though writeStatus declares no
			// exceptions.
			throw sneakyThrow(t);
		}
    }
    
	/** The built IpcThread's status interface (IpcStatus) names writeStatus setStatus. */
	@Override
	public void setStatus(String status)
	{
		writeStatus(status);
	}

	/** The built IpcThread's status interface (IpcStatus) names touchStatus touch. */
	@Override
	public void touch()
	{
		touchStatus();
	}

	@Override
	public void touchStatus()
	{
		// Touching rewrites the file with no content; testExists treats an empty file as absent,
		// so after a touch isSet returns false.
		writeStatus("");
	}
	
    @Override
    public void removeStatus2()
    {
    	if (debug)
    	{
    		System.out.println("[CloudIpc.removeStatus] ");
    	}
    	
    	if (manager == null || path == null || "".equals(path)) return;
    	
    	if (manager.exists(path))
    	{
    		if (debug)
    		{
	    		System.out.println("[CloudIpc.removeStatus] delete file: " + path);
    		}
    		
	    	manager.recycle(path);
    	}	
    }
    
	@Override
	public boolean isSet()
	{
		if (manager == null || path == null || "".equals(path)) 
			return false;
		
		try
		{
			boolean isExists = testExists();
    		if (!isExists)
    		{
        		if (debug)
        		{
	    			System.out.println("[CloudIpc.isSet] isSet=false" +
	    					" reason: Cloud Ipc does not exist: " + path);
        		}
	    		
	    		return false;
    		}			

			// Freshness uses the caller-set lastModified, which stays 0 until setLastModified is
			// called; lastModified 1000, timeout 5000 and current time 7000 give 6000 > 5000, so
			// the marker is stale.
			if (System.currentTimeMillis() - lastModified > timeout)
			{
				if (debug)
				{
					System.out.println("[CloudIpc.isSet] isSet=false" +
    					" reason: f does not modified more than : " + timeout + 
    					" f = " + path + 
    					" f LastModified " + lastModified);
				}
				
				// A stale marker is recycled before false is returned, so it does not linger for
				// later checks.
				manager.recycle(path);
				return false;
			}
			
			if (debug)
			{
				System.out.println("[CloudIpc.isSet] isSet=true");
			}			
			
			return true;
		}
		catch (Exception e)
		{
    		if (debug)
    		{
				System.out.println("[CloudIpc.isSet] isSet=false");
				
	    		e.printStackTrace();
    		}
			
			// Any exception, whether from the check or from the recycle, is reported as not set.
			return false;
		}
	}
	
	private boolean testExists()
	{ 
		try
		{
			InputStream rs = manager.getInputStream(path);
			try
			{
				// The file counts as existing only when a single read of up to 256 bytes returns
				// at least one byte; an empty file returns -1.
				return rs.read(new byte[256]) > 0;
			}
			finally
			{
				rs.close();
			}
		}
		catch (Exception e)
		{
    		if (debug)
    		{
				System.out.println("[CloudIpc.testExist] testExist=false");
				
	    		e.printStackTrace();
    		}			
			
			// On any failure a caching manager has its cache closed before the file is reported
			// absent.
			if (manager instanceof AbstractCachedCloudManager)
			{
				AbstractCachedCloudManager caccldmgr = (AbstractCachedCloudManager) manager; 
				
				caccldmgr.closeCache();
			}

			return false;
		}
	}
	
	@Override
	public String toString()
	{
		return "CloudManager: " + manager + ", " +
			   "CloudIpc: " + path;
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable propagates as it is;
		// the RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
