/*
 * Adds SCP file transfer on top of the SFTP manager's SSH session. login proves access with a test
 * exec channel; openRead returns an ScpInputStream and openWrite and openOutputStream return an
 * ScpOutputStream, each wrapped for throttling and buffering when isAvailable() is true. The
 * listed file operations such as exists, deleteFile, createDirectory and listEntries always throw
 * CloudException. checkAck reads SCP reply bytes and getTempFileName names upload chunks; the
 * stream and appender classes in this package reach both through the static access$6300 and
 * access$6500 methods.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.HostKeyChangedExpt;
import com.ixdaria.afc.cloud.HostKeyRejectedException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.LoginFailedExpt;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.sftp.SFtpHostKeyRepository;
import com.ixdaria.afc.cloud.sftp.SFtpManager;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ScpManager extends SFtpManager<ScpAccessInfo>
{
	/**
	 * Mode string sent in every SCP "C" header, e.g. "0644".
	 */
	final String  permissions;
	/**
	 * Length of the chunk buffer each ScpOutputStream allocates; the shorter constructor passes
	 * 4096 * 1024 = 4194304 bytes.
	 */
	final int     bufferSize;

	public
	ScpManager(ScpAccessInfo aAccessInfo, File aCacheDir,
	                  ConcurrencyManager aConcurrencyMgr,
	                  CloudEventManager aEventMgr,
	                  Throttle aIoMgr
	)
	{
		this(aAccessInfo, aCacheDir, aConcurrencyMgr, aEventMgr, aIoMgr, "0644", 4096 * 1024);
	}

	public
	ScpManager(ScpAccessInfo aAccessInfo, File aCacheDir,
	                  ConcurrencyManager aConcurrencyMgr,
	                  CloudEventManager aEventMgr,
	                  Throttle aIoMgr,
	                  String aPermissions,
	                  int aBufferSize
	)
	{
		super(aAccessInfo, aCacheDir, aConcurrencyMgr, aEventMgr, aIoMgr);
		permissions = aPermissions;
		bufferSize = aBufferSize;
	}

	/**
	 * Creates the JSch instance once, with a host key repository built from the account's stored
	 * key, then proves access by opening and disconnecting an exec channel. JSch errors are sorted
	 * by message prefix: too many authentication failures becomes LoginFailedExpt, a changed host
	 * key becomes HostKeyChangedExpt carrying the stored and received keys and their fingerprints,
	 * and a rejected key becomes HostKeyRejectedException. Any other JSchException, including one
	 * with a null message, becomes ConnectFailedExpt.
	 */
	@Override
	protected String
	login(
	) throws CloudException, FatalExpt, ConnectFailedExpt,
		LoginFailedExpt, HostKeyRejectedException, HostKeyChangedExpt
	{
		String lMsg = "[ScpManager.login] Failed to access SCP";
		SFtpHostKeyRepository ihk = new SFtpHostKeyRepository(host, accountInfo.getHostKey());

		try {
			if (jsch == null) {
				jsch = new JSch();
				jsch.setHostKeyRepository(ihk);
			}

			ChannelExec c = getExecChannel(null);
			c.disconnect();
			return "Login successfully, Account ID: " + session.getUserName();

		} catch (JSchException e) {
			String lJschMsg = "SSH_MSG_DISCONNECT: 2 Too many authentication failures";
			String lHostKeyMsg = "HostKey has been changed";
			String lRejectKeyMsg = "reject HostKey";
			String lOldMsg = e.getMessage();

			if (lOldMsg != null) {
				if (lOldMsg.startsWith(lJschMsg)) {
					throw new LoginFailedExpt(accountInfo, e);

				} else if (lOldMsg.startsWith(lHostKeyMsg)) {
					String lCurrentKey = ihk.getReceivedHostKey();
					String lExpectedKey = SFtpHostKeyRepository.getFingerPrint(jsch, host, accountInfo.getHostKey());
					String lNewKey = SFtpHostKeyRepository.getFingerPrint(jsch, host, lCurrentKey);
					throw new HostKeyChangedExpt(accountInfo.getHostKey(), lCurrentKey, lExpectedKey, lNewKey);

				} else if (lOldMsg.startsWith(lRejectKeyMsg)) {
					String lKey = ihk.getReceivedHostKey();
					String lFingerPrint = SFtpHostKeyRepository.getFingerPrint(jsch, host, lKey);
					throw new HostKeyRejectedException(lKey, lFingerPrint);
				}
			}

			throw new ConnectFailedExpt(lMsg, e);

		} catch (Exception e) {
			throw new FatalExpt(lMsg, e);
		}
	}

	@Override
	public OutputStream
	openWrite(
		String aDstPath,
		String aFileName
	)
	{
		return openOutputStream(aDstPath, aFileName, 0);
	}

	/**
	 * aExpectedSize selects ScpOutputStream's mode: a nonzero size streams into a single scp
	 * upload, while zero, which openWrite passes, buffers the data and uploads it in chunks that
	 * are appended remotely. Connection errors in the stream's constructor are stored rather than
	 * thrown, so they appear on a later write or close, not here. The 262144-byte (256 KiB)
	 * BufferedOutputStream groups small writes before the throttle sees them.
	 */
	@Override
	public OutputStream
	openOutputStream(
		String aDstPath,
		String aFileName,
		long aExpectedSize
	)
	{
		ScpOutputStream Os = new ScpOutputStream(this, aDstPath, aFileName, aExpectedSize);

		if (isAvailable()) {
			ThrottledOutputStream lTOs = new ThrottledOutputStream(Os, ioManager);
			BufferedOutputStream lBOs = new BufferedOutputStream(lTOs, 262144);
			return new CloudOutputStream(lBOs, log);

		} else {
		return new CloudOutputStream(Os, log);
	}
	}

	/**
	 * Joins parent and name with '/' and opens an ScpInputStream, which finishes the SCP handshake
	 * first, so an error reply from the remote fails here as FatalExpt rather than on the first
	 * read. With debug set, the elapsed time prints even when the open fails.
	 */
	@Override
	public InputStream
	openRead(
		String aParentPath,
		String aFileName
	) throws FatalExpt
	{
		long startTime = debug ? System.nanoTime() : 0;
		String ls = aParentPath + '/' + aFileName;
		try {
			ScpInputStream scpis = new ScpInputStream(this, ls);

			if (isAvailable()) {
				ThrottledInputStream lTIs = new ThrottledInputStream(scpis, ioManager);
				BufferedInputStream lBIs = new BufferedInputStream(lTIs, 262144);
				return new ProgressInputStream(lBIs, log);

			} else {
				return new ProgressInputStream(scpis, log);
			}

		} catch (JSchException e) {
			logServiceError("ScpManager", "getInputStream", e, ls);
			String lMsg = "[ScpManager.getInputStream()][JSchException] " + e.getMessage();
			throw new FatalExpt(lMsg, e);

		} catch (IOException e) {
			logServiceError("ScpManager", "getInputStream", e, ls);
			String lMsg = "[ScpManager.getInputStream()][IOException] " + e.getMessage();
			throw new FatalExpt(lMsg, e);

		} finally {
			if (debug) {
				long endTime = System.nanoTime();
				long diffExceptTime = (endTime - startTime);
				// Dividing nanoseconds by 1000000 gives whole milliseconds, e.g. 2500000 ns prints
				// as 2ms.
				System.out.println("[ScpManager.getInputStream] takes " + diffExceptTime / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Always throws CloudException, as does every method from here through listEntries.
	 */
	@Override
	public boolean
	exists(String aPath) throws CloudException
	{
		throw new CloudException("[ScpManager.mkdirs] This method is not supported in this version");
	}

	@Override
	public boolean
	isSameFile(
		String aPath,
		String aDstPath
	) throws CloudException
	{
		throw new CloudException("[ScpManager.exists] This method is not supported in this version");
	}

	@Override
	public boolean
	deleteFile(
		String aParentDir,
		String aName
	) throws CloudException
	{
		throw new CloudException("[ScpManager.isFile] This method is not supported in this version");
	}

	@Override
	public boolean
	deleteDirectory(
		String aParentDir,
		String aName
	) throws CloudException
	{
		throw new CloudException("[ScpManager.isDir] This method is not supported in this version");
	}

	@Override
	public boolean
	copyFile(
		String aParentDir,
		String aName,
		String aDstParentDir,
		String aDstName
	) throws CloudException
	{
		throw new CloudException("[ScpManager.renameTo] This method is not supported in this version");
	}

	@Override
	public boolean
	createDirectory(
		String aParent,
		String aName
	) throws CloudException
	{
		throw new CloudException("[ScpManager.delete] This method is not supported in this version");
	}

	@Override
	public void
	setModifiedTime(
		String aParent,
		String aName,
		long aTime
	) throws CloudException
	{
		throw new CloudException("[ScpManager.setLastModified] This method is not supported in this version");
	}

	@Override
	protected FileAttribute
	newFileAttribute(
		String aParent,
		String aName,
		FileSystemObjectType aType,
		boolean aLink,
		boolean aReadOnly
	) throws CloudException
	{
		throw new CloudException("[ScpManager.getFileAttribute] This method is not supported in this version");
	}

	@Override
	public FolderIterator<FileAttribute>
	listEntries(
		String aParent,
		boolean aIncLinkFolders,
		boolean aIncLinkFiles
	) throws CloudException
	{
		throw new CloudException("[ScpManager.list] This method is not supported in this version");
	}

	/**
	 * Reads an SCP acknowledgement from the stream.
	 * @param in the channel input stream
	 * @return 0 for success, -1 at end of stream, or any other byte read
	 * @throws IOException on an error (1) or fatal error (2) reply
	 */
	private int
	checkAck(
		InputStream in
	) throws IOException
	{
		int b = in.read();
		// b may be 0 for success,
		//          1 for error,
		//          2 for fatal error,
		//         -1
		if (b == 0 || b == -1)
			return b;

		// For an error reply, the text after the code byte, up to and including the newline,
		// becomes the exception message.
		if (b == 1 || b == 2) {
			StringBuffer sb = new StringBuffer();
			int c;
			do {
				c = in.read();
				sb.append((char) c);
			}
			while (c != '\n' && c != -1);
			if (b == 1) { // error
				throw new IOException("[ScpManager.checkAck] Error=" + sb.toString());
			}
			if (b == 2) { // fatal error
				throw new IOException("[ScpManager.checkAck] Fatal error" + sb.toString());
			}
		}
		// Any other byte, such as the 'C' of a file header that ScpInputStream checks for, is
		// returned as is for the caller to judge.
		return b;
	}

	/**
	 * Chunk 0 uses the real name; each later chunk adds a numbered suffix, e.g. "log.txt" with
	 * count 2 becomes "log.txt.tmp.2", which ScpAppender then appends and deletes.
	 */
	private String
	getTempFileName(
		String aDstAbsPath,
		int aFlushCnt
	)
	{
		String lTempFilePath = (aFlushCnt == 0) ? aDstAbsPath : aDstAbsPath + ".tmp." + aFlushCnt;
		return lTempFilePath;
	}

	/**
	 * Package-private static entry to checkAck, called by ScpInputStream, ScpOutputStream and
	 * ScpAppender.
	 */
	static int
	access$6300(
		ScpManager aScpManager,
		InputStream aIn
	) throws IOException
	{
		return aScpManager.checkAck(aIn);
	}

	/**
	 * Package-private static entry to getTempFileName, called by ScpOutputStream and ScpAppender.
	 */
	static String
	access$6500(
		ScpManager aScpManager,
		String aDstAbsPath,
		int aFlushCnt
	)
	{
		return aScpManager.getTempFileName(aDstAbsPath, aFlushCnt);
	}
}
