package com.ixdaria.afc.cloud.ftp;

import java.net.SocketException;
import java.text.MessageFormat;
import java.util.Calendar;

import lombok.SneakyThrows;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPListParseEngine;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.FtpManager;
import com.ixdaria.cloudbacko.AppConfig;

/**
 * Lists one FTP folder by handing this iterator to FtpManager.addListEntry.
 */
public class FtpFileIterator extends FileAttributeIterator<FtpFileAttribute, FtpFileIterator> implements ListingHandler, IConstant
{
	private FtpManager ftpManager;

	public FtpFileIterator(String path, FtpManager ftpManager, boolean gzip, boolean encrypt)
	{
		super(NO_FILE_ID, path, ftpManager, gzip, encrypt, FtpFileAttribute.class, false);
		
		this.ftpManager = ftpManager;
	}

	private FtpFileIterator(String fileId, String path, String filter, FtpManager ftpManager, Class<FtpFileAttribute> clazz, boolean gzip, boolean encrypt, TemporaryTable table, RowIterator<FtpFileAttribute> cursor, boolean loaded)
	{
		super(fileId, path, filter, ftpManager, clazz, gzip, encrypt, table, cursor, loaded);
		
		this.ftpManager = ftpManager;
	}

	@Override
	protected FtpFileIterator createIterator(RowIterator<FtpFileAttribute> cursor)
	{
		return new FtpFileIterator(fileId, path, filter, ftpManager, attributeClass, gzip, encrypt, table, cursor, cached);
	}
	
	@Override
	public void load() throws CloudException
	{
		long startNano = 0;
		
		if(performDebug)
		{
			startNano = System.nanoTime();
		}
		
		// The thread name in the prefix separates log lines from concurrent listings.
		String prefix = "[" + Thread.currentThread().getName() + "][FtpFolderIterator.load] ";
		
		try
		{
			ftpManager.addListEntry(this, path);
		}
		catch(Throwable t)
		{
			String errMsg;
			
			// Socket errors on Windows 8 or Server 2012 get a message pointing at a Windows FTP
			// firewall setting instead of the generic one.
			if(t instanceof SocketException && (AppConfig.isWindows8 || AppConfig.isWindows2012))
			{
				errMsg = MessageFormat.format(prefix + "Failed to list sPath=''{0}''." +
					" It is possible that you have run into a Microsoft bug." +
					" Please either run the command ''netsh advfirewall set global StatefulFtp disable''" +
					" as administrator or follow the instructions in the article ''http://support.microsoft.com/kb/2754804''" +
					" to resolve this problem.", path);
			}
			else
			{
				errMsg = MessageFormat.format(prefix + "Failed to list sPath=''{0}'' after retried for 1 minute.", path);
			}
			
			throw new CloudException(errMsg, t);
		}
		finally
		{
			if(performDebug)
			{
				long endNano = System.nanoTime();
				long elapsedNano = endNano - startNano;
				
				// Integer division truncates, so 2,500,000 ns prints as 2ms.
				System.out.println(prefix + "takes " + elapsedNano / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * SneakyThrows lets checked exceptions escape without a throws clause.
	 */
	@SneakyThrows
	@Override
	public void handle(String basePath, FTPListParseEngine parseEngine)
	{
		if(parseEngine == null)
		{
			return;
		}
		
		while(parseEngine.hasNext())
		{
			// Entries are read in batches of 256, so a large listing is not parsed all at once.
			FTPFile[] ftpFiles = parseEngine.getNext(256); 
			
			for(int j = 0; ftpFiles != null && j < ftpFiles.length; ++j)
			{
				FTPFile ftpFile = ftpFiles[j];
	
				if(ftpFile != null)
				{
					String name = ftpFile.getName();
					
					// Self and parent entries are skipped so they are never stored as
					// children.
					if(".".equals(name) || "..".equals(name))
					{
						continue;
					}
	
					FileSystemObjectType type = ftpFile.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
					long size = ftpFile.getSize();
					Calendar timestamp = ftpFile.getTimestamp();
	
					// A missing timestamp is stored as -1.
					long modifiedTime = timestamp != null ? timestamp.getTimeInMillis() : -1;
	
					FtpFileAttribute att = new FtpFileAttribute(name, type, modifiedTime, size, -1, false, false);
	
					prepareAttribute(att);
	
					push(att);
				}
			}
		}
	}

	@Override
	public FtpFileAttribute copyAttribute(FtpFileAttribute att)
	{
		return new FtpFileAttribute(att);
	}
}
