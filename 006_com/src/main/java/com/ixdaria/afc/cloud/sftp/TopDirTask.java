/*
 * Looks up SFTP file attributes by path. getFileAttribute splits the path, checks the connection
 * and calls lookupAttribute, which runs lstat up to twice and clears the session after a failure.
 * Symbolic links are followed through realpath and reported under the link's path. Missing paths
 * give null, and lookup by ID always throws.
 */
package com.ixdaria.afc.cloud.sftp;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import lombok.SneakyThrows;

import java.io.IOException;

/**
 * Provides file attribute lookup for the SFtp cloud service.
 *
 */
public class TopDirTask implements IConstant, FileAccessor
{
	private SFtpManager connector;
	private String cloudName;
	private String basePath;

	public TopDirTask(SFtpManager sftpConnector, String path)
	{
		this.connector = sftpConnector;
		this.basePath = path;
	}

	@Override
	public String getWorkingDir()
	{
		// The name is fetched once from the account info and cached for later calls.
		if (cloudName == null)
			cloudName = connector.getAccountInfo().getCloudName();
		return cloudName;
	}

	/**
	 * Retrieve the file attribute of a file or directory if exists.
	 *
	 * @param sPath Relative path of file or directory to the working directory,
	 *			 use "/" as the pathDelim.
	 * @return File attribute of the file or directory if exists in cloud
	 *		 storage, null otherwise.
	 * @throws CloudException
	 */
	@Override
	public synchronized FileAttribute getFileAttribute(String sPath)
	{							   
		String sParentPath = PlatformFileUtil.getParentPath(sPath);
		String sFile = PlatformFileUtil.getLastPathComponent(sPath);
		
		// A path with no parent component yields null here, and the empty string keeps the parent
		// argument non-null for buildRemotePath.
		if( sParentPath == null )
		{
			sParentPath = "";
		}

		String sLogPrefix = "[SFtpCloudService.getFileAttribute]";
		
		sLogPrefix += " ";

		connector.checkConnection();

		return lookupAttribute(null, sParentPath, sFile);
	}


	/**
	 * SneakyThrows lets the final CloudException and other checked exceptions escape without a
	 * throws clause.
	 */
	@SneakyThrows
	private FileAttribute lookupAttribute(String sOriginalPath, String sParentPath, String sFile)
	{
		final String sLogPrefix = "[SFtpCloudService.getFileAttribute]";
		long currentTime = 0;
		
		if (PRINT_TIMING)
			currentTime = System.nanoTime();

		String sPath = connector.buildRemotePath(sParentPath, sFile);

		if (PRINT_DEBUG)
			System.out.println(sLogPrefix + " sPath: " + sPath + (sOriginalPath == null ? "" : ", sOriginalPath: " + sOriginalPath));

		Exception lastEx = null;
		// The second attempt runs only after the first failed with something other than a missing
		// file. After both fail, the last exception is logged and wrapped.
		for (int retry = 0; retry < 2; retry++)
		{
			ChannelSftp channel = null;
			boolean hasError = false;
			try
			{
				channel = connector.getChannelSftp();

				SftpATTRS attrs = channel.lstat(sPath);

				if (attrs == null)
				{
					return null;
				}

				if (attrs.isLink())
				{
					// We need the real target instead of this link
					String sTargetPath = channel.realpath(sPath);
					// Passing sPath as the original path makes the target's attributes come back
					// under the link's path and name.
					FileAttribute target = lookupAttribute(sPath, PlatformFileUtil.getParentPath(sTargetPath), PlatformFileUtil.getLastPathComponent(sTargetPath));

					if (target != null)
					{
						return target;
					}
					else
					{
						connector.logMessage("SFtpCloudService.getFileAttribute", "Failed to obtain real attribute of link: " + sPath + ", which pointed to " + sTargetPath);
					}
				}

				// This is reached for ordinary entries and for links whose target lookup returned
				// null, in which case the link's own attributes are used.
				return sOriginalPath != null ? new SFtpFileAttribute(sOriginalPath, PlatformFileUtil.getLastPathComponent(sOriginalPath), attrs) : 
						new SFtpFileAttribute(sPath, sFile, attrs);
			}
			catch (JSchException ex)
			{
				lastEx = ex;
				connector.clearSession();
				hasError = true;
			}
			catch (SftpException ex)
			{
				// A missing path returns null at once, with no retry, and both the status code and
				// the message text are checked.
				if (ex.id == ChannelSftp.SSH_FX_NO_SUCH_FILE || ex.getMessage().equals("No such file"))
				{
					return null;
				}
				lastEx = ex;
				connector.clearSession();
				hasError = true;
			}
			catch (IOException ex)
			{
				lastEx = ex;
				connector.clearSession();
				hasError = true;
			}
			finally
			{
				// This runs on every exit, including the returns, and tells the connector whether
				// this attempt failed.
				connector.releaseChannelSftp(channel, hasError);

				if( PRINT_TIMING )
				{
					// The time is measured from before the loop, so after a retry it covers both
					// attempts.
					long duration = System.nanoTime() - currentTime;
					System.out.println(sLogPrefix + " takes " + (duration / 1000000L) + "ms to complete.");
				}
			}
		}

		connector.logServiceError("SFtpCloudService.getFileAttribute", "lstat", lastEx, "Path: " + sPath);
		throw new CloudException(sLogPrefix + " sPath: " + sPath + " failed. (" + lastEx.getMessage() + ")", lastEx);
	}

	@Override
	public FileAttribute getFileAttribute(String sParentId, String sId) throws CloudException
	{
		final String sLogPrefix = "[SFtpCloudService.getFileAttribute]";
		throw new CloudException(sLogPrefix + " File ID is not supported for SFtp service!");
	}

}
