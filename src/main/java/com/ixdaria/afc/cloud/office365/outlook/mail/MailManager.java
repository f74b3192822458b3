/*
 * Exposes an Outlook mailbox as a cached cloud store in which mail folders are directories and
 * messages are files, backed by a MailClient built in the constructor. Directory listings reach
 * listFiles through the CloudCache, which builds a MailAttributeIterator per folder id, while
 * single lookups go through getFileAttributeById. Writes work in two parts: mkdirs creates the
 * folder chain parent-first, and getOutputStream returns a pipe whose contents a background thread
 * turns into a new message. The delete methods return false and renameTo throws.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MailFolder;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.Message;
import com.ixdaria.afc.cloud.office365.exchange.EwsManager;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.PipeReader;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.codec.UrlEncoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MailManager extends AbstractCachedCloudManager
{

	/**
	 * Debug output is on when the global flag or either the Outlook or the mail debug flag is set.
	 */
	private static final boolean debugMode = IConstant.debug || outlookDebug || outlookMailDebug;

	final MailClient client;

	private final CloudConnection accessInfo;

	public MailManager(CloudConnection accessInfo, RestClient authentication, File cacheDir, RuntimeContext scheduler, CloudOptions cloudEvent, ThrottleSetting ioContext, boolean tls)
			throws CloudException
	{
		// The anonymous path validator reports no path prefix, so paths are handled without one.
		super(cacheDir, scheduler, cloudEvent, ioContext, new FilePathValidator(MailManager.class.getSimpleName())
		{
			@Override
			public boolean usesPathPrefix()
			{
				return false; // Mail's cloud manager does not use path prefix
			}

			@Override
			public String getPathPrefix()
			{
				return null;
			}
		});

		try
		{
			this.accessInfo = accessInfo;
			this.pathResolver.setStore(this);
			// TLS is requested from the client only when the store is writable and the tls
			// argument is true.
			client = new MailClient(authentication, accessInfo, this, null, debugMode, cloudEvent, !isReadOnly() && tls);

			// Build cache
			fileCache = attributeCache = new CloudCache<MailAttribute, MailAttributeIterator>(this, MailAttribute.class, 1 << 5)
			{
				@Override
				protected MailAttributeIterator listChildren(String path, String directory, boolean includeFile, boolean sorted, boolean recursive, String returnPath, SyncOptions syncOption) throws CloudException
				{
					try
					{
						// The cache's path argument is passed as the folder id and its directory
						// as the listed path. listFiles forwards only the id, path and virtual
						// path to the iterator, so the include, sort and recursion flags do not
						// reach it through this call.
						return MailManager.this.listFiles(directory, includeFile, sorted, true, true, path, recursive, returnPath, syncOption);
					}
					catch (Throwable oThrowable)
					{
						throw new CloudException("[MailManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + oThrowable.getMessage(), oThrowable);
					}
				}
			};
		}
		catch (Throwable oThrowable)
		{
			// shutdown always runs before the error leaves the constructor; nothing in the try declares
			// CloudException, so one can only come unchecked, and it is rethrown as is.
			shutdown();
			throw oThrowable instanceof CloudException ? (CloudException) oThrowable : new CloudException("Failed to create MailManager. Error=" + MessageUtil.getErrorMessage(oThrowable, true), oThrowable);
		}
	}

	protected MailClient getMailClient()
	{
		return client;
	}

	/**
	 * Lists the folders and messages under the specified folder. If the folder id is null, it lists the folders in root.
	 * @param sFileId The parent folder id
	 */
	@Override
	@lombok.SneakyThrows
	protected MailAttributeIterator listFiles(String path, boolean includeFiles, boolean sorted, boolean includeDirs, boolean returnPath, String sFileId, boolean recursive, String returnVirtualPath, SyncOptions syncOption)
	{
		if (verbose) System.out.println(MessageUtil.withCaller(path + " (" + sFileId + ")"));

		long startTime = 0;
		if (timingEnabled) startTime = System.nanoTime();

		try
		{
			return new MailAttributeIterator(sFileId, path, returnVirtualPath, this);
		}
		catch (Throwable oThrowable)
		{
			// Lombok's SneakyThrows lets this checked CloudException leave even though the
			// signature declares none.
			throw new CloudException(MessageUtil.withCaller("Failed to list path: " + path + ". Error: " + oThrowable), oThrowable);
		}
		finally
		{
			// The timing covers only building the iterator.
			if (timingEnabled)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[" + MessageUtil.getCaller() + "] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	protected boolean isDebug()
	{
		return debugMode;
	}

	@Override
	public boolean isSupported()
	{
		return false;
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	@Override
	public boolean deleteFromCloud(RecycleBin$Option option, String sDirectory, String sFileName, FileSystemObjectType fileSystemObjectType)
	{
		// Not supported
		return false;
	}

	@Override
	protected boolean deleteDirectFromCloud(Object oFileId, String sPath, boolean bIsDir)
	{
		return false;
	}

	@Override
	protected MailAttribute getFileAttributeById(Object oFileId, String sPath, boolean bIsDir) throws RestClientException
	{
		// A null id is rejected outright, and a non-String id fails on the cast below. bIsDir
		// decides whether the id is looked up as a folder or as a message. A null resource from
		// the client yields a null attribute rather than an exception.
		if (oFileId == null)
		{
			throw new IllegalArgumentException("[MailManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bIsDir);
		}

		if (bIsDir)
		{
			MailFolder m = client.getMailFolder((String) oFileId);

			MailAttribute a = null;

			if (m != null)
			{
				a = new MailAttribute(m);
			}

			return a;
		}

		Message m = client.getMessage((String) oFileId);

		MailAttribute a = null;

		if (m != null)
		{
			a = new MailAttribute(m);
		}

		return a;
	}

	@Override
	public InputStream getInputStream(String sParent, String sName) throws CloudException
	{
		// The isFile check is skipped when sParent is null.
		if (sParent != null && !isFile(sParent, sName))
		{
			throw new NotAFileException("Target is not a file, sParent=" + sParent + ", sName=" + sName);
		}

		try
		{
			// Message file names are encoded ids, so decoding the name gives the message id whose
			// content is streamed.
			InputStream oInputStream = client.getMessageContent(UrlEncoder.decode(sName));

			// With throttling on, the stream gets progress tracking and read-ahead. Without it,
			// only the counting CloudInputStream wraps the raw content.
			boolean bProgress = isThrottleEnabled();

			if (bProgress)
			{
				oInputStream = new ProgressInputStream(oInputStream, storageOptions);
			}

			CloudInputStream countingInputStream = new CloudInputStream(oInputStream, eventDispatcher);

			return bProgress
			? new ReadAheadInputStream(countingInputStream, 262144)
			: countingInputStream;
		}
		catch (Throwable oThrowable)
		{
			throw new CloudException("Failed to getInputStream of file: " + getPath(sParent, sName) + "; Error: " + oThrowable, oThrowable);
		}
	}

	@Override
	public OutputStream getOutputStream(final String sTargetDir,final String sName) throws CloudException
	{
		String sFuncName = "MailManager.getOutputStream";

		long startTime = 0;
		if (timingEnabled) startTime = System.nanoTime();

		// A null converted target becomes empty, which is then rejected because messages cannot be
		// created at the mailbox root.
		String rslt = pathResolver.convertPath(sTargetDir);
		String sTarget = rslt == null ? "" : rslt;

		final String sFileName = pathResolver.validate(sTarget, sName);

		if (sFileName == null)
		{
			String sWarnMsg = "Null target file name.";

			logWarning(sFuncName, sWarnMsg);
			throw new CloudException(MessageUtil.format(sFuncName, sWarnMsg));
		}
		else if ("".equals(sFileName))
		{
			String sWarnMsg = "Empty target file name.";

			logWarning(sFuncName, sWarnMsg);
			throw new CloudException(MessageUtil.format(sFuncName, sWarnMsg));
		}

		if (sTarget.isEmpty())
		{
			String sWarnMsg = "Message must be created under a mail folder. sName: " + sName;

			logWarning(sFuncName, sWarnMsg);
			throw new CloudException(MessageUtil.format(sFuncName, sWarnMsg));
		}

		checkNotImmutable(sFuncName, sTargetDir, sName);

		if (verbose)
		{
			logWarning(sFuncName, sFileName);
		}

		try
		{
			// mkdirs creates any missing folders on the way, so the parent attribute can then be
			// read from the cache and its folder id used for the new message.
			mkdirs(sTarget);  // make sure the target folder exists
			MailAttribute oParentAttribute = (MailAttribute) attributeCache.getAttribute(sTarget);

			if (oParentAttribute == null || !oParentAttribute.exists())
			{
				String sWarnMsg = "Failed to get parent attribute from cache, sTargetDir: " + sTarget;

				logWarning(sFuncName, sWarnMsg);

				throw new CloudException(MessageUtil.format(sFuncName, sWarnMsg));
			}

			final String sParentFolderId = oParentAttribute.getFileId();
			final PipeFactory oPipeFactory = new PipeFactory(true);

			final String sAbsolutePath = sTargetDir;

			// The returned PipeFactory is the stream the caller writes to. This thread hands its
			// input side, through a PipeReader, to createMessage, then caches the resulting
			// attribute under the original sTargetDir rather than the converted path.
			Runnable oRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					String sFuncName = "MailManager.getOutputStream$Runnable.run()";

					PipeReader oPipedStreamWrapper = new PipeReader(oPipeFactory.getPipedInputStream());
					Message oMessage = null;
					try
					{
						oMessage = client.createMessage(sParentFolderId, oPipedStreamWrapper);
						MailAttribute oMailAttribute = new MailAttribute(oMessage);
						attributeCache.putChild(sAbsolutePath, oMailAttribute);
					}
					catch (Throwable oThrowable)
					{
						String sMsg = "Failed to get OutputStream of file: " + sFileName;

						logError(sFuncName, sMsg, oThrowable);

						// Errors on this thread cannot reach the caller as exceptions, so they are
						// recorded on the pipe with setReadException.
						oPipeFactory.setReadException(new IOException(sMsg + ". Reason=" + oThrowable.getMessage(), oThrowable));
					}
					finally
					{
						try
						{
							// The reader is closed in every case, and a failure to close is also
							// recorded on the pipe.
							oPipedStreamWrapper.close();
						}
						catch (IOException oIoException)
						{
							oPipeFactory.setReadException(oIoException);
						}
						catch (Throwable oThrowable)
						{
							oPipeFactory.setReadException(new IOException(oThrowable.getMessage(), oThrowable));
						}
					}
				}
			};

			Thread t = new Thread(oRunnable, sFuncName + ": " + sFileName);
			t.start();

			return oPipeFactory;
		}
		finally
		{
			// This block runs as soon as the stream is returned, so the reported time excludes the
			// upload done by the background thread.
			if (timingEnabled)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println(MessageUtil.format(sFuncName, "Takes " + (elapsedTime / 1000000) + "ms to complete."));
			}
		}
	}

	@Override
	public boolean mkdirs(String sDir) throws CloudException
	{
		String sFuncName = "MailManager.mkdirs";

		String sError = "[" + sFuncName + "] ";

		if (verbose)
		{
			System.out.println(sError + sDir);
		}

		long startNanoTime = 0;
		if (timingEnabled) startNanoTime = System.nanoTime();

		// Null is an error, but an empty path is the root and returns true without any call. This
		// also ends the parent-first recursion below.
		if (sDir == null)
		{
			String sMssage = "Directory cannot be null.";
			logWarning(sFuncName, sMssage);
			throw new CloudException(sError + sMssage);
		}
		else if ("".equals(sDir))
		{
			return true;
		}

		String sSep = getSeparator();
		final String sPath = pathResolver.convertPath(sDir);

		String sNormalizedDir = sPath == null ? "" : sPath;

		// Make sure the path has no trailing separator
		if (sNormalizedDir.endsWith(sSep))
		{
			// Only one trailing separator is removed.
			sNormalizedDir = sNormalizedDir.substring(0, sNormalizedDir.length() - 1);
		}

		String sParent = FileUtil.getParent(sNormalizedDir);
		String sBoxName = FileUtil.getName(sNormalizedDir);

		sParent = sParent == null ? "" : sParent;

		boolean bParentCreated = false;
		boolean bSuccess = false;

		try
		{
			// When isSame reports the parent and name as the same, nothing is created and false is
			// returned.
			if (isSame(sParent, sBoxName))
			{
				return false;
			}

			// create the parent folders first
			mkdirs(sParent);

			// The recursive call above has already ensured the parent chain and its result is
			// ignored, so a parent that already exists does not stop the walk. For a path A/B, A
			// is ensured before B is created under A's folder id.
			String sParentFolderId = null;
			MailAttribute oParentAttribute = null;

			// The root has no folder id
			if (!sParent.isEmpty())
			{
				oParentAttribute = (MailAttribute) attributeCache.getAttribute(sParent);

				if (oParentAttribute == null || !oParentAttribute.exists())
				{
					throw new CloudException(sError + "Abnormal parent path not exists: " + sParent);
				}
				else if (oParentAttribute.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
				{
					throw new CloudException(sError + "Parent path is not directory, path: " + sParent);
				}

				sParentFolderId = oParentAttribute.getFileId();
			}

			// The last path element is decoded with EwsManager.decodeName to give the new folder's
			// display name.
			String sFolderName = EwsManager.decodeName(sBoxName);

			if (eventDispatcher != null)
			{
				eventDispatcher.markCreating(sNormalizedDir);
			}

			MailFolder m = client.createMailFolder(sParentFolderId, sFolderName);
			// bParentCreated is set once the folder exists on the server, so the finally block
			// invalidates the parent's cache entry if adding the new attribute fails.
			bParentCreated = true;

			MailAttribute objAttr = new MailAttribute(m);

			bSuccess = attributeCache.addAttribute(sParent, objAttr, true);

			return true;
		}
		catch (RestClientException ex)
		{
			// An existing folder returns false without an exception. Because the folder exists but
			// was not added to the cache, bParentCreated makes the finally block drop the parent's
			// cached entry.
			if ("ErrorFolderExists".equals(ex.getErrorCode()))
			{// exists
				bParentCreated = true;

				logError(sFuncName, "Folder exists :" + sDir, ex);

				return false;
			}
			else
			{
				String sMsg = "Failed to mkdirs: " + sDir + ". Reason= " + ex;

				logError(sFuncName, sMsg, ex);
				throw new CloudException(sError + sMsg, ex);
			}
		}
		catch (Throwable oThrowable)
		{
			String sMsg = "Failed to mkdirs, path: " + sDir + ", (" + oThrowable.getClass().getSimpleName() + ": " + oThrowable + ")";
			logError(sFuncName, sMsg, oThrowable);
			throw new CloudException(sError + sMsg, oThrowable);
		}
		finally
		{
			if (!bSuccess && bParentCreated)
			{
				attributeCache.invalidate(sParent);
			}

			if (timingEnabled)
			{
				long elapsedTime = System.nanoTime() - startNanoTime;
				System.out.println(sError + "takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	public boolean renameTo(String sSourceDir, String sSourceName, String sTargetDir, String sTargetName)
	{
		throw new UnsupportedOperationException("[MailManager.renameTo] Not supported");
	}

}
