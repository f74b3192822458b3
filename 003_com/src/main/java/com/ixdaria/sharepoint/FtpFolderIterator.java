package com.ixdaria.sharepoint;

import java.net.SocketException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Calendar;

import lombok.SneakyThrows;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPListParseEngine;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Lists one FTP folder by handing this iterator to FtpManager.listFolder.
 */
public class FtpFolderIterator extends AbstractFileIterator implements CloudConfig2
{
	private FtpManager ftpManager;

	public FtpFolderIterator(String path, FtpManager ftpManager, boolean loadAll, boolean recursion)
	{
		super(NO_PREFIX, path, ftpManager, loadAll, recursion, FtpFileAttribute.class, false);
		
		this.ftpManager = ftpManager;
	}

	private FtpFolderIterator(String rootPath, String path, String relativePath, FtpManager ftpManager, Class clazz, boolean loadAll, boolean recursion, TemporaryTable table, RowCursor cursor, boolean loaded)
	{
		super(rootPath, path, relativePath, ftpManager, clazz, loadAll, recursion, table, cursor, loaded);
		
		this.ftpManager = ftpManager;
	}

	protected FtpFolderIterator copyIterator(RowCursor cursor)
	{
		return new FtpFolderIterator(rootPath2, path, relativePath, ftpManager, itemClass, includeFiles, recursive, table, cursor, loaded);
	}
	
	@Override
	public void load() throws DeleteFailedException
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
			ftpManager.listFolder(this, path);
		}
		catch(Throwable t)
		{
			String errMsg;
			
			// Socket errors on Windows 8 or Server 2012 get a message pointing at a Windows FTP
			// firewall setting instead of the generic one.
			if(t instanceof SocketException && (JavaVersionInfo.IS_WINDOWS_8 || JavaVersionInfo.IS_WINDOWS_2012))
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
			
			throw new DeleteFailedException(errMsg, t);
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
	 * SneakyThrows lets checked exceptions such as the CloudException2 below escape without a
	 * throws clause.
	 */
	@SneakyThrows
	public void parseEntries(String basePath, FTPListParseEngine parseEngine)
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
	
				try
				{
					if(ftpFile != null)
					{
						String name = ftpFile.getName();
						
						// Self and parent entries are skipped so they are never stored as
						// children.
						if(".".equals(name) || "..".equals(name))
						{
							continue;
						}
	
						FileType2 type = ftpFile.isDirectory() ? FileType2.DIRECTORY : FileType2.FILE;
						long size = ftpFile.getSize();
						Calendar timestamp = ftpFile.getTimestamp();
	
						// A missing timestamp is stored as -1.
						long modifiedTime = timestamp != null ? timestamp.getTimeInMillis() : -1;
	
						FtpFileAttribute att = new FtpFileAttribute(name, type, modifiedTime, size, -1, false, false);
	
						fillMetadata(att);
	
						table.insert(att);
					}
				}
				catch(SQLException e)
				{
					// A table insert failure stops the whole parse.
					String errMsg = MessageFormat.format("[FtpFolderIterator.load] Failed to parse directory sPath=''{0}''", basePath);
					
					throw new CloudException2(errMsg, e);
				}					
			}
		}
	}

	public FtpFileAttribute copy(FtpFileAttribute att)
	{
		return new FtpFileAttribute(att);
	}

	@Override
	public FileAttribute createAttributes(FileAttribute att)
	{
		return copy((FtpFileAttribute) att);
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor)
	{
		return copyIterator(cursor);
	}
}
