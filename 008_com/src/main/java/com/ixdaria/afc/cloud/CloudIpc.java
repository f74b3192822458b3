package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.QmpTransport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interprocess communication through a status data file in the cloud.
 */
public class CloudIpc
implements
QmpTransport
{
	/**
	 * Read once at class load; only the exact text "true", in any case, turns debug output on.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System
			.getProperty("com.ixdaria.afc.cloud.CloudIpc.debug"));
	
	/**
	 * The associated cloud manager
	 */
	private CloudStorage cloudManager;
	
	/**
	 * The path to hold the status data in cloud.
	 */
	private String ipcPath;
	
	/**
	 * Zero means any file older than the current millisecond counts as expired in isOpen.
	 */
	private long timeoutMillis = 0;
	
	/**
	 * Set from outside; isOpen checks its age against the timeout and never refreshes it.
	 */
	private long lastModified = 0;
	
	/**
	 * Constructor to create an instance of this class.
	 * 
	 * @param  cloudManager   CloudManager instance where status will be set and removed
	 * @param  ipcPath        Path to the status data file in cloud
	 */
	public CloudIpc(CloudStorage cloudManager, String ipcPath, long timeoutMillis)
	{
		this.cloudManager      = cloudManager;
		this.ipcPath           = ipcPath;
		this.timeoutMillis     = timeoutMillis;
	}
	
	public void setLastModified(long lastModified)
	{
		this.lastModified = lastModified;
	}
	
	/**
	 * Raise the signal by writing the provided message to the status data
	 * file in the cloud.
	 * 
	 * @param  msg  The message that is to be written to the data file in the cloud.
	 */
	@Override
	public void write(String msg)
	throws IOException
	{
		// With no manager or an empty path the write is silently skipped.
		if(cloudManager != null && 
		   ipcPath      != null && 
		   !"".equals(ipcPath))
		{
			
			if(debug) System.out.println("[CloudIpc.setStatus] Status=" + msg);
			if(debug) System.out.println("[CloudIpc.setStatus] CloudManager=" + cloudManager + " Check " + ipcPath + " exist");
			
			String parent = FileUtil.getParent(ipcPath);
			
			// The parent directory is created first so opening the output stream does not fail on
			// a missing folder.
			if(!cloudManager.exists(parent)) 
				cloudManager.createDirectory(parent);
			
			try(OutputStream os = cloudManager.getOutputStream(ipcPath, false, false, null, true))
			{
				// The file is replaced with the UTF-8 bytes of the message.
				os.write(msg.getBytes("UTF-8"));
			}
		}
	}
	
	@Override
	public void flush()
	throws IOException
	{
		// Writing an empty message leaves a zero-length file, which testExist reports as not
		// present.
		String msg = "";
		
		write(msg);
	}

	/**
	 * Deletes the status data file from the cloud.
	 */
	@Override
	public void close()
	{
		if(debug) System.out.println("[CloudIpc.removeStatus] ");
		
		// The exists check avoids deleting a file that is already gone.
		if(cloudManager != null && 
		   ipcPath      != null && 
		   !"".equals(ipcPath) && 
		   cloudManager.exists(ipcPath))
		{
			if(debug) System.out.println("[CloudIpc.removeStatus] delete file: " + ipcPath);
			
			cloudManager.delete(ipcPath);
		}
	}
	
	/**
	 * Checks whether the status data file in the cloud holds data and has
	 * not expired. An expired status data file is deleted.
	 * 
	 * @return  true if the status data file holds data and has not expired,
	 *          false otherwise.
	 */
	@Override
	public boolean isOpen()
	{
		// Only a non-empty file with a recent lastModified counts as open; an expired one is also
		// deleted.
		if(cloudManager != null && 
		   ipcPath      != null && 
		   !"".equals(ipcPath))
		{
			try
			{
				
				if(!testExist())
				{
					if(debug) System.out.println("[CloudIpc.isSet] isSet=false reason: Cloud Ipc does not exist: " + ipcPath);
					
					return false;
				}
				
				// lastModified must be updated by the caller, otherwise the file expires once the
				// timeout has passed since that stamp.
				if(System.currentTimeMillis() - lastModified > timeoutMillis)
				{
					if(debug) System.out.println("[CloudIpc.isSet] isSet=false reason: f does not modified more than : " + timeoutMillis + " f = " + ipcPath + " f LastModified " + lastModified);
					
					cloudManager.delete(ipcPath);
					
					return false;
				}
				

				if(debug) System.out.println("[CloudIpc.isSet] isSet=true");
				
				return true;
				
			}
			catch(Exception e)
			{
				if(debug) {
					System.out.println("[CloudIpc.isSet] isSet=false");
					e.printStackTrace();
				}
				
				return false;
			}
		}
		else
			return false;
	}	
	
	/**
	 * True only when the first read returns at least one byte; at most 256 bytes are read.
	 */
	private boolean testExist()
	{
		int len = 256;
		
		try(InputStream is = cloudManager.getInputStream(ipcPath))
		{
			return (is.read(new byte[len]) > 0);
		}
		catch(Exception e)
		{
			if(debug)
			{
				System.out.println("[CloudIpc.testExist] testExist=false");
				
				e.printStackTrace();
			}
			
			// On a read failure a cached manager has its cache closed.
			if(cloudManager instanceof AbstractCachedCloudManager)
				((AbstractCachedCloudManager)cloudManager).closeCache();
		}
		
		return false;
	}
	
	@Override
	public String toString()
	{
		return "CloudManager: " + cloudManager + ", CloudIpc: " + ipcPath;
	}
}
