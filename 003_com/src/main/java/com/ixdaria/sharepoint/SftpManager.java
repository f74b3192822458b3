/*
 * Exposes an SFTP server as a cloud file store. Caller paths are resolved by pathResolver to paths
 * relative to the home directory, and toAbsolutePath joins them onto homeDir before each
 * SftpService call. The constructor logs in, normalizes and creates the home directory, and only
 * then builds the attribute cache and pathIndex that file, rename, delete and listing operations
 * rely on. Streams, mkdirs and shutdown are synchronized on the instance. Before a write the
 * parent listing is refreshed; after a successful mkdir, rename or delete the cached entry is
 * updated, and several failure paths invalidate the parent listing instead.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BlockBufferedInputStream;
import com.ixdaria.afc.io.BlockBufferedOutputStream;
import com.ixdaria.afc.io.TransferInputStream;
import com.ixdaria.afc.io.TransferListener;
import com.ixdaria.afc.io.TransferOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TransferPolicy;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Logger;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.CloudException2;

public class SftpManager extends ServiceCloud implements SftpLogger
{
	/**
	 * Read once at class load; isDebug returns this snapshot.
	 */
	public static final boolean debugEnabled = CloudDebug.debug5 || SftpManager.sftpDebug;

	/**
	 * True only when the system property equals "true" in any letter case, for example "TRUE"; an
	 * unset property gives false.
	 */
	static final boolean jschDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.SFTP.JSch.debug"));

	protected SftpAccessInfo account;

	/**
	 * Starts as the account's home path, or "." when that is null; after login it holds the
	 * server's real path when getRealPath returns one, otherwise the normalized form. Every
	 * absolute path is built from it.
	 */
	protected String homeDir;

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Instance Variables
	//
	///////////////////////////////////////////////////////////////////////////////////////////////
	private SftpAttributeProvider pathIndex = null;
	
	protected final SftpService session;

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Constructors
	//
	///////////////////////////////////////////////////////////////////////////////////////////////

	public SftpManager(SftpAccessInfo wSftpAcc, File wTempDir, TransferPolicy transferPolicy,
                       ProgressListener2 progressListener, TransferListener transferListener)
	{
		// Defaults to retrying indefinitely; the effective setting still depends on
		// isRetryDisabled in getCloudFileOperations.
		this(wSftpAcc, wTempDir, transferPolicy, progressListener, transferListener, true);
	}

	public SftpManager(SftpAccessInfo wSftpAcc, File wTempDir, TransferPolicy transferPolicy,
                       ProgressListener2 progressListener, TransferListener transferListener,
                       boolean retryIndefinitely)
	{
		this(wSftpAcc, wTempDir, transferPolicy, progressListener, transferListener, retryIndefinitely, null);
	}

	@SneakyThrows
	public SftpManager(SftpAccessInfo wSftpAcc, File wTempDir, TransferPolicy transferPolicy,
                       ProgressListener2 progressListener, TransferListener transferListener,
                       boolean retryIndefinitely, Logger logger)
	{
		super(wTempDir, transferPolicy, progressListener, transferListener, new RootRelativeFile(SftpManager.class.getSimpleName(), wSftpAcc));
		try
		{
			// JSch.setLogger is static, so the logger chosen here applies to every JSch connection
			// in the process, not just this manager's.
			JSch.setLogger(logger == null ? new JschLoggerAdapter(this) : logger);

			// The retry controller must exist before createSession, which receives it.
			CachedCloudRetryController cf = getCloudFileOperations(retryIndefinitely);
			// The resolver is bound before login, because the home-directory setup in the login
			// step may already resolve paths.
			this.pathResolver.bind(this);

			{
				// account has to be assigned before createSession, which reads it to build the
				// session.
				account = wSftpAcc;
				homeDir = account.getHomePath() == null ? "." : account.getHomePath();

				session = createSession(cf);

				// Either returns a string beginning "Login successfully" or throws, so the cache
				// and pathIndex below are set whenever the constructor completes.
				String sResult = isImmutableEnabled();
				if (cloudInfo)
				{
					System.out.println(sResult);
				}

				if (sResult.startsWith("Login successfully"))
				{
					cache = new TableRecordMapper(this, this, SftpFileAttribute.class, false);
					pathIndex = new SftpAttributeProvider(this);
				}
			}
		}
		catch (CloudException2 cloudException)
		{
			// shutdown runs before the rethrow so a half-built session is disconnected; session
			// may still be null here if the failure came earlier.
			shutdown();
			throw cloudException;
		}
		catch (Throwable throwable)
		{
			shutdown();
			// Any non-CloudException2 failure, including runtime errors from JSch, is wrapped so
			// that callers see a single exception type.
			throw new CloudException2("Failed to create SftpManager. Error=" + tokenEncryptionKey.format(throwable, true), throwable);
		}
	}

	/**
	 * Overridable factory; subclasses can supply a different SftpService, but it runs inside the
	 * constructor, before pathIndex and the cache exist.
	 */
	protected SftpService createSession(CachedCloudRetryController cf)
	{
		return new SftpService(account, cf, this);
	}
	
	protected SftpAttributeProvider getPathIndex()
	{
		return pathIndex;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Protected Methods
	//
	///////////////////////////////////////////////////////////////////////////////////////////////
  
	@SneakyThrows
	protected String isImmutableEnabled()
	{
		// Performs the login check: it normalizes homeDir, resolves it on the server, creates it
		// if needed, and returns a success line naming the user. JSch failures are mapped by
		// message prefix to specific exceptions, CloudException2 passes through, and anything else
		// becomes DeleteFailedException with the generic message held in r.
		String r = "[SFtpManager.login] Failed to access SFTP";
		try
		{
			// "." is the login directory, "~" the home directory of the login account,
			// "~/" a sub-directory of that home directory

			if (homeDir == null || "".equals(homeDir) || "~".equals(homeDir)) // root
			{
				// Null, empty and "~" all mean the login directory, stored as ".".
				homeDir = ".";
			}
			else if (homeDir.startsWith("~/")) // sub-directory user id's "~" location
			{
				// A "~/" path is rooted at the login directory: the tilde is trimmed and "." is
				// prefixed.
				homeDir = StringUtil.trimLeading(homeDir, "~");
				homeDir = "." + homeDir;
			}
			else if (homeDir.startsWith("./."))
			{
				// Example: "./.cfg" keeps everything from index 2 and becomes ".cfg".
				homeDir = homeDir.substring(2, homeDir.length());
			}
			else if (homeDir.startsWith("/")) // sub-directory under root
			{
				// Absolute paths stay absolute and only lose trailing slashes.
				homeDir = StringUtil.trimTrailing(homeDir, "/");
			}
			else
			{
				// Example: a bare "data/" becomes "./data/" and then has its trailing slash
				// trimmed.
				homeDir = "./" + homeDir;
				homeDir = StringUtil.trimTrailing(homeDir, "/");
			}

			// The server resolves the relative form to a real path; when it returns null, the
			// normalized value is kept.
			String sUserHome = session.getRealPath(homeDir);

			if (sUserHome != null)
			{
				homeDir = sUserHome;
			}

			// makeTopDir skips "." and "~" itself, so a login-directory home creates nothing.
			if (homeDir != null && !"".equals(homeDir))
			{
				makeTopDir(homeDir);
			}

			return "Login successfully, Account ID: " + session.getUserName2();
		}
		catch (JSchException jSchException)
		{
			String sMessage = jSchException.getMessage();
			// Each known prefix gets its own exception so callers can tell lockout, a changed host
			// key and an unknown host apart from a plain login failure; the null checks stop a
			// message-less exception from reaching startsWith.
			if (sMessage != null && sMessage.startsWith(ErrorMessage.TOO_MANY_AUTH_FAILURES.message))
			{
				throw new AzureConfigException(getAccount(), jSchException);
			}
			else if (sMessage != null && sMessage.startsWith(ErrorMessage.HOST_KEY_CHANGED.message))
			{
				throw new HostKeyChangedException(getAccount().getHostName(), session.getKnownHostsFile(), session.getHostKey(), session.getHostKeyFromRepo());
			}
			else if (sMessage != null && sMessage.startsWith(ErrorMessage.HOST_KEY_NOT_FOUND.message))
			{
				throw new HostKeyRejectedException(session.getKnownHostsFile(), session.getHostKeyFromRepo());
			}

			// Every other JSch error is reported as an authentication failure.
			throw new AuthenticationException2(r, jSchException);
		}
		catch (CloudException2 cloudException)
		{
			// Rethrown before the Throwable catch below, so it is not wrapped a second time.
			throw cloudException;
		}
		catch (Throwable t)
		{
			throw new DeleteFailedException(r, t);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Accessors
	//
	///////////////////////////////////////////////////////////////////////////////////////////////

	public SftpAccessInfo getAccount()
	{
		return account;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Public Methods
	//
	///////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public synchronized void shutdown()
	{
		// Disconnects the session even if the superclass shutdown throws, because the disconnect
		// sits in finally; the completion log line is skipped in that case.
		String sMethod = "SFtpManager.shutdown";
		try
		{
			super.shutdown();
		}
		finally
		{
			// session can be null when a constructor failure calls shutdown before the session is
			// built.
			if (session != null)
			{
				session.disconnectAll();
			}
		}

		log(sMethod, "Completed successfully.");
	}

	/**
	 * Opens a file for reading after confirming through isFile that the target is a file, and
	 * throws NotAFileException otherwise. The raw stream is always wrapped in ProgressInputStream;
	 * when a transfer listener is set it is first wrapped in TransferInputStream, and the result
	 * is buffered in 256 KiB blocks (262,144 bytes).
	 */
	@Override
	public synchronized InputStream getInputStream(String sParent, String sName) throws CloudException2
	{
		// The timer only starts in performance-debug mode; the finally block divides elapsed
		// nanoseconds by 1,000,000, so 2,500,000 ns prints as 2 ms.
		long l = performDebug ? System.nanoTime() : 0L;
		InputStream is;

		if (!isFile(sParent, sName))
		{
			String sMessage = " Target is not a file, sParent=" + sParent + ", sName=" + sName;
			log("SFtpManager.getInputStream", sMessage);
			throw new NotAFileException("SFtpManager.getInputStream" + sMessage);
		}

		// Relative path without homeDir; toAbsolutePath adds homeDir for the session call.
		String sPath = pathResolver.toRelativePath(sParent, sName);

		if (cloudInfo)
		{
			System.out.println("[SFtpManager.getInputStream] " + sPath);
		}

		String sAbsPath = toAbsolutePath(sPath);

		try
		{
			is = session.getInputStream(sAbsPath);

			if (hasTransferListener())
			{
				TransferInputStream aInputStream = new TransferInputStream(is, transferListener);

				ProgressInputStream pInputStream = new ProgressInputStream(aInputStream, listener);
				return new BlockBufferedInputStream(pInputStream, 256 * 1024);
			}

			// Wrap the raw input stream with ProgressInputStream to monitor the read progress.
			return new ProgressInputStream(is, listener);
		}
		catch (Throwable t)
		{
			// The failure is logged with the relative path, then rethrown as CloudException2
			// keeping the cause.
			error("SFtpManager.getInputStream", "getInputStream", t, "Path: " + sPath);

			throw new CloudException2("[SFtpManager.getInputStream] " + sPath + " caused SftpException, error: " + t.getMessage(), t);
		}
		finally
		{
			if (performDebug)
			{
				l = System.nanoTime() - l;
				System.out.println("[SFtpManager.getInputStream] takes " + (l / 1000000L) + "ms to complete.");
			}
		}
	}

	/**
	 * Opens a file for writing. It rejects null or empty target paths, refreshes the parent's
	 * cached listing, creates a missing parent directory, then wraps the session stream in a
	 * CloudOutputStream that is told the relative path and SftpFileAttribute type. With a transfer
	 * listener, TransferOutputStream and 256 KiB buffering are added.
	 */
	@Override
	public synchronized OutputStream getOutputStream(String sParent, String sName) throws CloudException2
	{
		long l = performDebug ? System.nanoTime() : 0L;
		OutputStream out;
		// An empty parent means the file goes straight into the home directory, and the directory
		// check below is then skipped.
		String sTargetParent = pathResolver.toPrefixedPath(sParent);
		if (sTargetParent == null)
		{
			sTargetParent = "";
		}
		String sPath = pathResolver.toRelativePath(sParent, sName); // without "homeDir"
		// Computed before validation; for a null sPath it would simply be homeDir, and the checks
		// below throw before it is used.
		String sAbsPath = toAbsolutePath(sPath); // with homeDir

		if (sPath != null)
		{
			if ("".equals(sPath))
			{
				String sMessage = " empty target file name";
				log("SFtpManager.getOutputStream", sMessage);
				throw new CloudException2("SFtpManager.getOutputStream" + sMessage);
			}
		}
		else
		{
			String sMessage = " null target file name";
			log("SFtpManager.getOutputStream", sMessage);
			throw new CloudException2("SFtpManager.getOutputStream" + sMessage);
		}

		// The refresh has to happen before the write so the parent listing does not serve stale
		// entries.
		refreshParentListing("SFtpManager.getOutputStream", sParent, sName);

		if (cloudInfo)
		{
			System.out.println("[SFtpManager.getOutputStream] " + sPath);
		}

		try
		{
			// create the target parent path if it does not exist
			if (!"".equals(sTargetParent) && !dirExists(sTargetParent))
			{
				// Logged through error, which prints only in debug mode, before the missing parent
				// is created with mkdirs.
				error("SFtpManager.getOutputStream", "", new Exception("Target directory not exist"), sTargetParent);

				mkdirs(sTargetParent);
			}

			out = session.getOutputStream(sAbsPath);

			if (hasTransferListener())
			{
				TransferOutputStream aOutputStream = new TransferOutputStream(out, transferListener);

				CloudOutputStream output = new CloudOutputStream(aOutputStream,
						listener, this,
						SftpFileAttribute.class,
						sPath);

				return new BlockBufferedOutputStream(output, 256 * 1024);
			}

			return new CloudOutputStream(out,
					listener, this,
					SftpFileAttribute.class,
					sPath);
		}
		catch (Throwable t)
		{
			error("SFtpManager.getOutputStream", "getOutputStream", t, "Path: " + sPath);

			throw new CloudException2("[SFtpManager.getOutputStream] " + sPath + " caused SftpException, error: " + t.getMessage(), t);
		}
		finally
		{
			if (performDebug)
			{
				l = System.nanoTime() - l;
				System.out.println("[SFtpManager.getOutputStream] takes " + (l / 1000000L) + "ms to complete.");
			}
		}
	}

	/**
	 * Reads attributes for the given path straight from the session without going through
	 * toAbsolutePath, so callers must pass a path the session can resolve.
	 */
	public SftpATTRS getAttributes(String path)
	{
		return this.session.getAttributes(path, true);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Internal class and private functions
	//
	///////////////////////////////////////////////////////////////////////////////////////////////

	private void makeTopDir(String sTopDir) throws CloudException2
	{
		// Creates the directory and its ancestors, outermost first: it recurses on
		// FileUtil.getParent until that returns null, "." or "~", then makes each level on the way
		// back. Any mkdir failure aborts the chain with a CloudException2.
		if (sTopDir != null)
		{
			if ("~".equals(sTopDir) || ".".equals(sTopDir))
			{
				return;
			}

			String sParDir = FileUtil.getParent(sTopDir);
			makeTopDir(sParDir);

			try
			{
				session.mkdir(sTopDir);
			}
			catch (Throwable t)
			{
				throw new CloudException2("[SFtpManager.mkTopDir] Failed to open sftp session for '" + sTopDir + "'", t);
			}
		}
	}

	/**
	 * Creates a directory and any missing parents. It returns true at once for null, empty or ".",
	 * and when exists reports the path. Otherwise it first recurses on the parent, then calls
	 * session.mkdir on the absolute path and records a DIRECTORY entry under the parent in the
	 * cache.
	 */
	@Override
	public synchronized boolean mkdirs(String path) throws CloudException2
	{
		if (cloudInfo)
		{
			System.out.println("[SFtpManager.mkdirs] " + path);
		}

		if (path == null || "".equals(path))
		{
			return true;
		}

		if (".".equals(path))
		{
			return true;
		}

		long l = performDebug ? System.nanoTime() : 0L;
		String sParent = FileUtil.getParent(path);
		String sName = FileUtil.getBaseName(path);

		if (exists(sParent, sName))
		{
			return true;
		}

		// The parent has to exist before the child can be made, so the recursion runs before this
		// level's mkdir.
		mkdirs(sParent);

		String prefixedPath = pathResolver.toPrefixedPath(path);
		String sRootDir = getPathSeparator();

		// Nothing is created for the root separator, or for a path equal to homeDir when homeDir
		// is ".".
		if (sRootDir.equals(prefixedPath) || (homeDir != null && homeDir.equals(prefixedPath) && homeDir.equals(".")))
		{
			log("SFtpManager.mkdirs", "No need to create this path: " + prefixedPath);
			return true;
		}

		// Only one separator is stripped at each end. Example: "/a/b/" becomes "a/b" before it is
		// joined onto homeDir.
		if (prefixedPath.endsWith(sRootDir))
		{
			prefixedPath = prefixedPath.substring(0, prefixedPath.length() - 1);
		}

		if (prefixedPath.startsWith(sRootDir))
		{
			prefixedPath = prefixedPath.substring(1, prefixedPath.length());
		}

		String sAbsPath = toAbsolutePath(prefixedPath);

		log("SFtpManager.mkdirs", "Target path \"" + prefixedPath + "\"");

		if (cloudInfo)
		{
			System.out.println("[SFtpManager.mkdirs] " + prefixedPath);
		}
		try
		{
			if (listener != null)
			{
				// The listener hears about the directory before the server call, so it is notified
				// even when mkdir then fails.
				listener.onMkdir(prefixedPath);
			}
			boolean b = session.mkdir(sAbsPath);

			// Cache the attribute with the relative path; the session works with the absolute path
			SftpFileAttribute attribute = new SftpFileAttribute(prefixedPath, new FileAttribute(sName, FileType2.DIRECTORY));
			// Keyed by the caller's parent path while storing the relative path, matching how
			// other cache lookups use sParent.
			cache.put(sParent, attribute);
			return b;
		}
		catch (Throwable t)
		{
			// On any failure the parent listing is dropped so the next lookup reloads it from the
			// server.
			cache.invalidate(sParent);
			if (t instanceof CloudException2)
			{
				throw (CloudException2) t;
			}
			throw new CloudException2("[SFtpManager.mkdirs] Failed to open sftp session for '" + path + "'", t);
		}
		finally
		{
			if (performDebug)
			{
				l = System.nanoTime() - l;
				System.out.println("[SFtpManager.mkdirs] takes " + (l / 1000000L) + "ms to complete.");
			}
		}
	}

	/**
	 * Renames via the session after looking up the source in the cache. A source missing from the
	 * cache returns false; a non-empty source directory throws. On success the source entry is
	 * removed from its parent listing and a copy of its attributes under the target name is added
	 * to the target parent.
	 */
	@Override
	@SneakyThrows
	public boolean renameTo(String sSrcParent, String sSrcName,
							String sTarParent, String sTarName)
	{
		if (cloudInfo)
		{
			System.out.println("[SFtpManager.renameTo] from " + joinPath(sSrcParent, sSrcName) + " to " + joinPath(sTarParent, sTarName));
		}

		long l = performDebug ? System.nanoTime() : 0L;
		String srcParPath = pathResolver.toRelativeDir(sSrcParent);
		String srcPath = pathResolver.toRelativePath(sSrcParent, sSrcName); // source relative path without homeDir

		String tarParPath = pathResolver.toRelativeDir(sTarParent);
		String tarPath = pathResolver.toRelativePath(sTarParent, sTarName); // target relative path without homeDir

		// Existence is judged by the cache alone; an uncached entry returns false without
		// contacting the server.
		SftpFileAttribute attr = (SftpFileAttribute) cache.get(sSrcParent, sSrcName);
		if (attr == null)
		{
			log("SFtpManager.renameTo", "Source path does not exists [" + srcPath + "]");
			return false;
		}

		boolean bIsDir = (attr.getFileType() == FileType2.DIRECTORY) ? true : false;

		// a non-empty source directory cannot be renamed
		if (bIsDir && isNonEmptyDirectory(joinPath(sSrcParent, sSrcName)))
		{
			// Non-empty directories are refused before any server call.
			String sMessage = "Source path is a non-empty directory: " + srcPath;
			log("SFtpManager.renameTo", sMessage);
			throw new CloudException2("[SFtpManager.renameTo] " + sMessage);
		}

		String srcAbsPath = toAbsolutePath(srcPath);
		String tarAbsPath = toAbsolutePath(tarPath);

		try
		{
			session.rename(srcAbsPath, tarAbsPath);

			// Removal uses the relative parent dir, while the lookup above used the caller's
			// sSrcParent.
			cache.remove(srcParPath, attr);
			SftpFileAttribute targetSftpAttr = new SftpFileAttribute(tarPath,
					FileUtil.getBaseName(tarPath),
					attr);

			if (attr.getFileType() != FileType2.FILE)
			{
				// dir or symbolic link
				cache.put(tarParPath, targetSftpAttr);
			}
			else
			{
				// file
				cache.put(tarParPath, targetSftpAttr);
			}
		}
		catch (Throwable t)
		{
			String sLogMessage = "from: " + srcPath + ", to: " + tarPath;
			if (t instanceof SftpException)
			{
				SftpException sftpException = (SftpException) t;

				String sErrMessage = sftpException.getMessage();
				// SFTP's generic "Failure" status on rename is reported as the target probably
				// already existing.
				if (sErrMessage.equals("Failure"))
				{
					throw new CloudException2("[SFtpManager.renameTo] " + sLogMessage + ", possible destination already exists", t);
				}
				// SSH_FX_NO_SUCH_FILE (2): source file or directory does not exist
				else if (sftpException.id == 2 || sftpException.getMessage().equals("No such file"))
				{
					// Status 2 or the text "No such file" means the source has disappeared since
					// it was cached.
					throw new CloudException2("[SFtpManager.renameTo] " + sLogMessage + ", source file or directory does not exists", t);
				}

				throw new CloudException2("[SFtpManager.renameTo] " + sLogMessage + ", SFtpException: " + sErrMessage, t);
			}

			// Only failures other than SftpException reach this point; the SftpException cases
			// above throw without touching the cache.
			cache.invalidate(srcParPath);
			cache.invalidate(tarParPath);
			throw new CloudException2("[SFtpManager.renameTo] " + sLogMessage + " cause error: " + t.getMessage(), t);
		}
		finally
		{
			if (performDebug)
			{
				l = System.nanoTime() - l;
				System.out.println("[SFtpManager.renameTo] takes " + (l / 1000000L) + "ms to complete.");
			}
		}
		return true;
	}

	/**
	 * Deletes one file or directory. Null, empty or root paths throw. A target missing from the
	 * cache returns false, and so does a directory that hasChildren reports as occupied, given the
	 * option's empty-directory-only flag. A false from deleteFromCloud returns false with the
	 * cache untouched; success removes the cached entry.
	 */
	@Override
	public boolean delete(DeleteOptions options, String
			sParent, String sName,
						  FileType2 wssFileType) throws CloudException2
	{
		long l = performDebug ? System.nanoTime() : 0L;
		String rootDir = getPathSeparator();
		String sPath = pathResolver.toRelativePath(sParent, sName); // get the full path with resolving sParent if possible
		if (cloudInfo)
		{
			System.out.println("[SFtpManager.delete] " + sPath);
		}

		if (sPath != null)
		{
			// The root separator counts as empty so that the home directory itself can never be
			// deleted.
			if ("".equals(sPath) || rootDir.equals(sPath))
			{
				String sMessage = " empty source file name, " + sName;
				log("SFtpManager.delete", sMessage);
				throw new CloudException2("SFtpManager.delete" + sMessage);
			}
		}
		else
		{
			String sMessage = " null file name.";
			log("SFtpManager.delete", sMessage);
			throw new CloudException2("SFtpManager.delete" + sMessage);
		}

		///////////////////////////////////////////////////////////////////////////////////////////////

		SftpFileAttribute sftpFileAttribute = (SftpFileAttribute) getCachedAttribute(sParent, sName);
		// Existence comes from getCachedAttribute; no server call is made when it returns null.
		if (sftpFileAttribute == null)
		{
			log("SFtpManager.delete", "Target path does not exists [" + sPath + "]");
			return false;
		}

		boolean isDir = sftpFileAttribute.getFileType() == FileType2.DIRECTORY;
		if (isDir && hasChildren(joinPath(sParent, sName), options.isEmptyDirectoryOnly()))
		{
			log("SFtpManager.delete", "Target path is a non-empty directory [" + sPath + "]");
			return false;
		}

		try
		{
			// The start is announced before the server call; the catch below reports a failure to
			// the same listener.
			listener.onDeleteStart(sPath);

			if (!deleteFromCloud(sPath, isDir))
			{
				return false;
			}

			cache.removeEntry(sParent, sName);
		}
		catch (Throwable t)
		{
			listener.onDeleteFailed(sPath);

			// Any exception drops the parent's cached listing before the message is examined.
			cache.invalidate(sParent);

			// A bare "Failure" is taken to be a non-empty directory and returns false instead of
			// throwing.
			if ("Failure".equals(t.getMessage()))
			{
				error("SFtpManager.delete", "rmdir", t, "Possible non-empty directory: " + sPath);
				return false;
			}
			else if ("No such file".equals(t.getMessage()))
			{
				log("SFtpManager.delete", "Target path does not exists [" + sPath + "]");
				// A "No such file" error means the target is already gone, so its stale cache
				// entry is removed as well.
				cache.removeEntry(sParent, sName);
				return false;
			}

			throw new CloudException2("[SFtpManager.delete] ", t);
		}
		finally
		{
			if (performDebug)
			{
				l = System.nanoTime() - l;
				System.out.println("[SFtpManager.delete] takes " + (l / 1000000L) + "ms to complete.");
			}
		}

		return true;
	}

	/**
	 * Removes by absolute path: session.remove when reCreateTempFolder is false, otherwise
	 * session.removeDirectory. It returns true whenever the call does not throw.
	 */
	@Override
	protected boolean removeDirectory(Object context, String cDirPath, boolean reCreateTempFolder)
	{
		{
			String sPath = toAbsolutePath(cDirPath);
			if (!reCreateTempFolder)
			{
				session.remove(sPath);
			}
			else
			{
				session.removeDirectory(sPath);
			}
			return true;
		}
	}
	
	/**
	 * Lists one directory straight from the server. The prefixed path loses one trailing separator
	 * and is made absolute, and the "." and ".." entries are removed from the result. The rest are
	 * handed to an SftpFolderIterator that carries the prefixed path, not the absolute one. Any
	 * failure becomes CloudException2.
	 */
	@SneakyThrows
	protected SftpFolderIterator listDirectFromCloud(String path,
		boolean reuseFromDisk,
		boolean throwFileNotFoundException,
		boolean includeHiddenFile,
		boolean acceptPartialListing,
		String deviceId,
		boolean noMasterIdentifier,
		String jobDirPath,
		ListOptions options)
	{
		if (cloudInfo)
		{
			System.out.println("[SFtpManager.listDirectFromCloud] " + path);
		}

		long l = performDebug ? System.nanoTime() : 0L;
		String rootDir = getPathSeparator();
		String sTargetDir = pathResolver.toPrefixedPath(path);

		if (sTargetDir.endsWith(rootDir))
		{
			sTargetDir = sTargetDir.substring(0, sTargetDir.length() - 1);
		}

		String sAbsPath = toAbsolutePath(sTargetDir);

		try
		{
			int iFound = 0;
			g_listLog(sTargetDir, path);

			Vector vEntries = session.list(sAbsPath);

			// After retrieve the list, remove . and .. from the list
			for (Iterator i = vEntries.iterator(); i.hasNext(); )
			{
				// Removal goes through the iterator so the Vector is changed safely during the
				// loop; the loop stops once both dot entries are gone, which saves scanning large
				// listings.
				ChannelSftp.LsEntry entry = (ChannelSftp.LsEntry) i.next();
				if (entry.getFilename().equals(".") || entry.getFilename().equals(".."))
				{
					i.remove();
					iFound++;
				}

				if (iFound >= 2)
				{
					break;
				}
			}
			log("SFtpManager.listDirectFromCloud", "sTargetDir = " + sTargetDir + "sAbsPath = " + sAbsPath + " vEntries.size = " + vEntries.size() + " iFound = " + iFound);

			// The iterator receives the path without homeDir, so entries it builds stay relative.
			return new SftpFolderIterator(this, sTargetDir, reuseFromDisk, throwFileNotFoundException, vEntries);
		}
		catch (Throwable t)
		{
			String sMessage = "[SFtpManager.listDirectFromCloud] " + sTargetDir + " caused SftpException, error: " + t.getMessage();
			throw new CloudException2(sMessage, t);
		}
		finally
		{
			if (performDebug)
			{
				l = System.nanoTime() - l;
				System.out.println("[SFtpManager.listDirectFromCloud] takes " + (l / 1000000L) + "ms to complete.");
			}
		}
	}

	/**
	 * Writes the two listing log lines, with the prefixed directory and then the caller's path.
	 */
	private void g_listLog(String sTargetDir, String path)
	{
		log("SFtpManager.listDirectFromCloud", "list dir: " + sTargetDir);
		log("SFtpManager.listDirectFromCloud", "sPath = " + path);
	}

	/**
	 * Does nothing unless isDebug is true. It builds one line from the log prefix, method, service
	 * name, exception class and message, plus the location when sWhere is not null, prints it,
	 * forwards it to the listener if there is one, then prints the stack trace.
	 */
	@Override
	public void error(String sMethod, String sTargetWhere, Throwable t, String sWhere)
	{
		if (isDebug())
		{
			StringBuilder sMessage = new StringBuilder(LogPrefixProvider.getPrefix());
			sMessage.append(" [").append(sMethod).append("] ");
			sMessage.append("service:").append(sTargetWhere).append("(), ");
			sMessage.append("Error Message = ").append(t.getClass().getName()).append(":").append(t.getMessage());

			if (sWhere != null)
			{
				sMessage.append(" (").append(sWhere).append(")");
			}

			System.out.println(sMessage.toString());

			if (listener != null)
			{
				listener.logError(sMessage.toString());
			}

			t.printStackTrace();
		}
	}

	@Override
	protected boolean isDebug()
	{
		// Returns the value fixed at class load rather than rereading the flags.
		return debugEnabled;
	}

	@Override
	public boolean isParallel()
	{
		return false;
	}

	/**
	 * Joins a relative path onto homeDir after trimming slashes from both ends. Null, or nothing
	 * left after trimming, gives homeDir itself. Example: with homeDir "/home/u", "/a/b/" becomes
	 * "/home/u/a/b".
	 */
	private String toAbsolutePath(String path) {
		if (path == null)
			return this.homeDir;
		String s = StringUtil.trimTrailing(path, "/");
		s = StringUtil.trimLeading(s, "/");
		if (s.length() == 0)
			return this.homeDir;
		return this.homeDir + "/" + s;
	}

	/**
	 * Delegates to pathIndex, which exists only after a successful login in the constructor;
	 * context and reuseFromDisk are not used.
	 */
	protected SftpFileAttribute getEntry(Object context, String cFilePath, boolean reuseFromDisk) throws CloudException2
	{
		return this.pathIndex.getFileAttribute(cFilePath);
	}

	@Override
	protected CachedCloudRetryController getCloudFileOperations(boolean retryIndefinitely)
	{
		// Indefinite retry applies only when the caller asks for it and retries are not disabled;
		// the 2L is passed through to the controller as is.
		return new CachedCloudRetryController(this, listener, !isRetryDisabled() && retryIndefinitely, 2L);
	}
	
	@Override
	protected FileAttribute getFileAttributeFromCloud(Object context, String cFilePath, boolean reuseFromDisk)
			throws CloudException2
	{
		return getEntry(context, cFilePath, reuseFromDisk);
	}

	@Override
	protected AbstractFileIterator createFileList(String path, 
			boolean keepPageContext, boolean throwFildNotFoundException, boolean includeHiddenFile,
			boolean continueWithoutMasterId, String deviceId, boolean noMasterIdentifier, String jobDirPath,
			ListOptions options) {
		// Arguments are passed by position, so keepPageContext arrives as reuseFromDisk and
		// continueWithoutMasterId as acceptPartialListing.
		return listDirectFromCloud(path, keepPageContext, throwFildNotFoundException, includeHiddenFile,
				continueWithoutMasterId, deviceId, noMasterIdentifier, jobDirPath,
				options);
	}

	@Override
	public IAccessInfo getWrapper()
	{
		return getAccount();
	}
}
