/*
 * Presents Microsoft Graph task lists as top-level directories and their tasks as files, on top of
 * the cached cloud manager base class. The constructor builds a TaskService for all REST calls and
 * a CloudCache whose listing misses go to listFolderDirect, which returns a TaskFolderIterator.
 * Reads look up the list's cached attribute to get its id, then stream the task from the service.
 * Writes return a pipe: the caller writes task JSON into it while a separate thread posts what it
 * reads as a new task. mkdirs creates a missing single-level list; delete reports false, resume is
 * unsupported and copy throws.
 */
package com.ixdaria.afc.cloud.office365.outlook.task;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.Task;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskList;
import com.ixdaria.afc.cloud.office365.exchange.EwsManager;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.PipeReader;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.codec.UrlEncoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TaskManager2 extends AbstractCachedCloudManager
{
	/**
	 * True when any of the three debug flags is set. The value is passed to TaskService and also
	 * answers isCacheEnabled, so cache use follows these flags too.
	 */
	private static final boolean debugEnabled = IConstant.debug || outlookDebug || outlookTaskDebug;
	private final CloudConnection accessInfo;
	/**
	 * Created once in the constructor and used for every request this manager makes;
	 * package-private so code in the same package can reach it as well as through getTaskService.
	 */
	final TaskService taskService;

	public TaskManager2(CloudConnection accessInfo, RestClient restCredentials, File progressLogFile,
                       RuntimeContext scheduler, CloudOptions cloudEvent, ThrottleSetting fileIoContext, boolean enableCacheOps) throws CloudException
	{
		// The validator handed to the base class reports no path prefix, so paths reach the
		// resolver without a prefix being added or stripped.
		super(progressLogFile,
				scheduler,
				cloudEvent,
				fileIoContext,
				new FilePathValidator(TaskManager2.class.getSimpleName())
				{
					@Override
					public boolean usesPathPrefix()
					{
						return false;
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
			pathResolver.setStore(this);
			// Cache verification in the service is on only when this manager is not local-only and
			// the caller passed enableCacheOps. A null userId makes every request go to the
			// signed-in user's "me" endpoints.
			taskService = new TaskService(restCredentials, accessInfo, this, null, debugEnabled, cloudEvent, !isLocalOnly() && enableCacheOps);
			// One CloudCache instance serves as both fileCache and attributeCache, so a put
			// through either is seen by both.
			fileCache = attributeCache = new CloudCache<TaskAttribute, TaskFolderIterator>(this, TaskAttribute.class, 32)
			{
				protected TaskFolderIterator listDirectFromCloud(String sParent, String sPath, boolean bRecursive, boolean bTargetIsDir, boolean bIncludeSelf, String sKeyword, SyncOptions syncOptions) throws CloudException
				{
					try
					{
						// bTargetFirst and bSync are fixed to true here, and the cache's sParent
						// is passed in the login-name position of listFolderDirect.
						return TaskManager2.this.listFolderDirect(sPath, bRecursive, bTargetIsDir, true, true, sParent, bIncludeSelf, sKeyword, syncOptions);
					}
					catch (Throwable t)
					{
						// Any throwable, including a CloudException from listFolderDirect, is
						// wrapped again with this message.
						String msg = "[TaskManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage();
						throw new CloudException(msg, t);
					}
				}

				@Override
				protected FileAttributeIterator listFromCloud(String sParent, String sPath, boolean bRecursive, boolean bTargetIsDir, boolean bIncludeSelf, String sKeyword, SyncOptions syncOptions) throws CloudException
				{
					// A filtered listing and a direct listing are the same call for this manager.
					return listDirectFromCloud(sParent, sPath, bRecursive, bTargetIsDir, bIncludeSelf, sKeyword, syncOptions);
				}
			};
		}
		catch (Throwable t)
		{
			// shutdown runs before the exception leaves, so a manager that failed halfway through
			// construction is torn down rather than left partly wired.
			shutdown();

			// nothing in the try declares CloudException, so one can only come unchecked; it is rethrown as is
			throw t instanceof CloudException ? (CloudException) t : new CloudException("Failed to create TaskManager. Error=" + MessageUtil.getErrorMessage(t, true), t);
		}
	}

	protected TaskService getTaskService()
	{
		return taskService;
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	/**
	 * Only sLoginName, sPath and sKeyword reach the iterator; the recursion, target, sync and
	 * include-self flags have no effect here. Timing is printed in finally, so it also appears
	 * when construction of the iterator fails.
	 */
	protected TaskFolderIterator listFolderDirect(String sPath, boolean bRecursive, boolean bTargetIsDir, boolean bTargetFirst,
			boolean bSync, String sLoginName, boolean bIncludeTargetDir, String sKeyword, SyncOptions syncOptions) throws CloudException
	{
		if (verbose)
		{
			System.out.println(MessageUtil.withCaller(sPath + " (" + sLoginName + ")"));
		}

		long time = 0;

		if (timing)
		{
			time = System.nanoTime();
		}

		try
		{
			return new TaskFolderIterator(sLoginName, sPath, sKeyword, this);
		}
		catch (Throwable t)
		{
			String msg = "Failed to list path: " + sPath + ". Error: " + t;
			throw new CloudException(MessageUtil.withCaller(msg), t);
		}
		finally
		{
			if (timing)
			{
				// Integer division truncates to whole milliseconds: 2,500,000 ns elapsed prints as
				// 2ms.
				System.out.println("[" + MessageUtil.getCaller() + "] takes " + (System.nanoTime() - time) / 1000000L + "ms to complete.");
			}
		}
	}

	/**
	 * SneakyThrows lets the CloudException from listFolderDirect leave this method even though the
	 * overridden signature declares none.
	 */
	@Override
	@lombok.SneakyThrows
	protected FileAttributeIterator listFiles(String sPath, boolean bRecursive, boolean bTargetIsDir, boolean bTargetFirst,
			boolean bSync, String sLoginName, boolean bIncludeTargetDir, String sKeyword, SyncOptions syncOptions)
	{
		return listFolderDirect(sPath, bRecursive, bTargetIsDir, bTargetFirst, bSync, sLoginName, bIncludeTargetDir, sKeyword, syncOptions);
	}

	/**
	 * folder is the object id. For a directory it is the task list id; for a task it is the task
	 * id, and the list id comes from the attribute cached under sPath's parent (the list). Returns null when that
	 * attribute is not cached or when the service answers 404.
	 */
	protected TaskAttribute getFileAttributeDirectFromCloud(Object folder, String sPath, boolean bIsDir) throws RestClientException
	{
		if (folder == null)
			throw new IllegalArgumentException("[TaskManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bIsDir);

		if (bIsDir)
		{
			// The id must be a String; any other object type fails this cast with
			// ClassCastException.
			TaskList taskList = taskService.getTaskList((String) folder);

			return taskList != null ? new TaskAttribute(taskList) : null;
		}
		else
		{
			TaskAttribute attrib = (TaskAttribute) getFileAttributeByPath(CloudCache.getParentPath(sPath));

			if (attrib == null)
				return null;

			String sTaskListId = attrib.getFileId();
			Task task = taskService.getTask(sTaskListId, (String) folder);

			return task != null ? new TaskAttribute(sTaskListId, task) : null;
		}
	}

	/**
	 * No request is sent; deletion is reported as not done for every input.
	 */
	@Override
	public boolean deleteFromCloud(RecycleBin$Option option, String sLoginName, String sFile, FileSystemObjectType fileType)
	{
		return false;
	}

	@Override
	protected boolean deleteDirectFromCloud(Object sFileId, String sFullPath, boolean bIsDir)
	{
		return false;
	}

	/**
	 * Cache use depends on the combined debug flag computed at class load; the constructor's
	 * enableCacheOps only feeds the service's verification switch.
	 */
	@Override
	protected boolean isCacheEnabled()
	{
		return debugEnabled;
	}

	@Override
	public boolean isResumable()
	{
		return false;
	}

	/**
	 * Lookups by id go straight to the service with no cache step.
	 */
	@Override
	protected FileAttribute getFileAttributeById(Object sFileId, String sFullPath, boolean bIsDir) throws RestClientException
	{
		return getFileAttributeDirectFromCloud(sFileId, sFullPath, bIsDir);
	}

	@Override
	public InputStream getInputStream(String sParent, String sName) throws CloudException
	{
		// A null sParent skips the file check and goes straight to the attribute lookup.
		if (sParent != null &&
				!isFile(sParent, sName))
		{
			String msg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			throw new NotAFileException(msg);
		}

		// The attribute at sParent is the list, and its file id is the list id used in the
		// download request.
		TaskAttribute attrib = (TaskAttribute) getFileAttributeByPath(sParent);

		if (attrib == null)
		{
			throw new CloudException("Failed to getInputStream. List not found. sParent=" + sParent);
		}

		InputStream in;

		try
		{
			in = taskService.downloadTask(attrib.getFileId(), UrlEncoder.encode(sName));

			// With throttling on, the stream gains progress tracking, event dispatch and a 256 *
			// 1024 = 262,144 byte read-ahead buffer; without it, only the event wrapper is added.
			if (isThrottleEnabled())
			{
				ProgressInputStream pin = new ProgressInputStream(in, storageOptions);
				CloudInputStream cin = new CloudInputStream(pin, eventDispatcher);
				return new ReadAheadInputStream(cin, 256 * 1024);
			}
			else
			{
				return new CloudInputStream(in, eventDispatcher);
			}
		}
		catch (Throwable t)
		{
			// Any failure, including a RestClientException from the download, is reported as a
			// CloudException naming the full path.
			String msg = "Failed to getInputStream of file: " + getFullPath(sParent, sName) + "; Error: " + t;
			throw new CloudException(msg, t);
		}
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName) throws CloudException
	{
		final String mn = "TaskManager.getOutputStream";
		long time = 0;

		if (timing)
			time = System.nanoTime();

		// A null result from convertPath is treated as the root "" so the root check below catches
		// it.
		String sTargetDir = pathResolver.convertPath(sParent);

		if (sTargetDir == null)
			sTargetDir = "";

		final String sTargetPath = pathResolver.validate(sTargetDir, sName);

		if (sTargetPath == null)
		{
			String msg = "Null target file name.";
			logDebug(mn, msg);
			throw new CloudException(MessageUtil.format(mn, msg));
		}

		if ("".equals(sTargetPath))
		{
			String msg = "Empty target file name.";
			logDebug(mn, msg);
			throw new CloudException(MessageUtil.format(mn, msg));
		}

		// An empty directory means the root. Tasks only live inside a list, so a write at the root
		// is refused before any network call.
		if (sTargetDir.isEmpty())
		{
			String msg = "Task must be created under a task list. sName: " + sName;
			logDebug(mn, msg);
			throw new CloudException(MessageUtil.format(mn, msg));
		}

		checkPath(mn, sParent, sName);

		if (verbose)
		{
			logDebug(mn, sTargetPath);
		}

		try
		{
			// mkdirs returns false when the list already exists and creates it otherwise. Either
			// way, the list's attribute is then expected in the cache.
			mkdirs(sTargetDir);

			TaskAttribute targetAttrib = (TaskAttribute) attributeCache.get(sTargetDir);

			// The list must be in the cache after mkdirs(); otherwise there is no list id to post
			// to.
			if (targetAttrib == null || !targetAttrib.exists())
			{
				String msg = "Failed to get arent attribute from cache, sTargetDir: " + sTargetDir;
				logDebug(mn, msg);
				throw new CloudException(MessageUtil.format(mn, msg));
			}

			// The list id is captured in a final local so the reader thread can use it after this
			// method has returned.
			final String fileId = targetAttrib.getFileId();

			// The same PipeFactory is returned to the caller as the OutputStream, and its piped
			// input side is read by the thread below.
			final PipeFactory pipe = new PipeFactory(true);
			Runnable receiver = new Runnable()
			{
				@Override
				public void run()
				{
					final String mn = "TaskManager.getOutputStream$Runnable.run()";

					PipeReader pout = null;

					try
					{
						pout = new PipeReader(pipe.getPipedInputStream());

						try
						{
							// createTask reads the written bytes as one JSON object and posts it.
							// The new task's attribute is then put into the cache under sParent.
							Task task = taskService.createTask(fileId, pout);
							TaskAttribute attrib = new TaskAttribute(fileId, task);
							attributeCache.put(sParent, attrib);
						}
						catch (Throwable t)
						{
							String msg = "Failed to get OutputStream of file: " + sTargetPath;
							logError(mn, msg, t);

							// The failure is recorded on the pipe with setReadException instead of
							// being thrown, since no caller waits on this thread to catch it.
							pipe.setReadException(new IOException(msg + ". Reason=" + t.getMessage(), t));
						}
					}
					finally
					{
						try
						{
							if (pout != null)
							{
								// finish runs whether or not creation succeeded. Its failure is
								// also recorded on the pipe: an IOException as is, anything else
								// wrapped in one.
								pout.finish();
							}
						}
						catch (IOException e)
						{
							pipe.setReadException(e);
						}
						catch (Throwable t)
						{
							pipe.setReadException(new IOException(t.getMessage(), t));
						}
					}
				}
			};

			// The thread is named after the target path and started before the pipe is returned,
			// so the reading side is already running when the caller begins to write.
			Thread t = new Thread(receiver, mn + ": " + sTargetPath);
			t.start();

			return pipe;
		}
		finally
		{
			if (timing)
			{
				System.out.println(MessageUtil.format(mn, "Takes " + (System.nanoTime() - time) / 1000000L + "ms to complete."));
			}
		}
	}

	/**
	 * Creates the task list when absent. Null throws; "" (the root) returns
	 * true. Returns false when the list already exists and true after creating it. A trailing
	 * separator is dropped first, so "Work/" gives parent "" and list "Work"; "a/b" has parent "a"
	 * and is rejected as nested.
	 */
	@Override
	public boolean mkdirs(String sTargetDir) throws CloudException
	{
		final String mn = "TaskManager.mkdirs";
		final String rmn = "[" + mn + "] ";

		if (verbose)
		{
			System.out.println(rmn + sTargetDir);
		}

		long time = 0;

		if (timing)
		{
			time = System.nanoTime();
		}

		if (sTargetDir == null)
		{
			String msg = "Directory cannot be null.";
			logDebug(mn, msg);
			throw new CloudException(rmn + msg);
		}

		if ("".equals(sTargetDir))
		{
			return true;
		}

		// The path is converted and stripped of one trailing separator before it is split, so
		// "Work/" and "Work" lead to the same request.
		String sep = getSeparator();
		String sDir = pathResolver.convertPath(sTargetDir);

		if (sDir == null)
		{
			sDir = "";
		}

		if (sDir.endsWith(sep))
		{
			sDir = sDir.substring(0, sDir.length() - 1);
		}

		// The parent part must be empty for the call to go on. The last segment becomes the list's
		// display name after decoding.
		String sLoginName = FileUtil.getParent(sDir);
		String sTaskListId = FileUtil.getName(sDir);

		if (sLoginName != null && !sLoginName.isEmpty())
		{
			throw new CloudException("[TaskManager.mkdirs] Nested task list is not expected: " + sTargetDir);
		}

		boolean bIsSuccess = false;
		boolean bIsAddToCache = false;

		try
		{
			try
			{
				// When isSame reports a match, nothing is created and the cache is left untouched.
				if (isSame(sLoginName, sTaskListId))
				{
					return false;
				}

				// The last path segment is decoded with EwsManager.decodeName before it is sent,
				// so the list's display name can differ from the path text.
				String sDisplayName = EwsManager.decodeName(sTaskListId);

				if (eventDispatcher != null)
				{
					// The creating mark is set before the request is sent.
					eventDispatcher.markCreating(sDir);
				}

				TaskList taskList = taskService.createTaskList(sDisplayName);

				// The flag is set before the cache add. If add returns false or throws, the
				// finally block removes the cache entry at sLoginName, which is the root "" here.
				bIsAddToCache = true;

				TaskAttribute attrib = new TaskAttribute(taskList);

				bIsSuccess = attributeCache.add(sLoginName, attrib, true);

				return true;
			}
			catch (RestClientException e)
			{
				// The service's ErrorFolderExists code counts as "already there": it is logged and
				// false is returned. The flag set here also makes the finally block drop the root
				// cache entry.
				if ("ErrorFolderExists".equals(e.getErrorCode()))
				{
					bIsAddToCache = true;
					logError(mn, "Folder exists :" + sTargetDir, e);
					return false;
				}

				String msg = "Failed to mkdirs: " + sTargetDir + ". Reason= " + e;
				logError(mn, msg, e);
				throw new CloudException(rmn + msg, e);
			}
			catch (Throwable t)
			{
				String msg = "Failed to mkdirs, path: " + sTargetDir + ", (" + t.getClass().getSimpleName() + ": " + t + ")";
				logError(mn, msg, t);
				throw new CloudException(rmn + msg, t);
			}
		}
		finally
		{
			// Removal happens only when a list was created or found to exist but no successful
			// cache add followed. For example, createTaskList succeeds and add returns false: this
			// removes "".
			if (!bIsSuccess && bIsAddToCache)
			{
				attributeCache.remove(sLoginName);
			}

			if (timing)
			{
				System.out.println(rmn + "takes " + (System.nanoTime() - time) / 1000000L + "ms to complete.");
			}
		}
	}

	/**
	 * Copying is unsupported and throws for every argument.
	 */
	@Override
	public boolean copy(String sSrcLoginName, String sSrcFile, String sDestLoginName, String sDestFile)
	{
		throw new UnsupportedOperationException("[TaskManager.renameTo] Not supported");
	}
}
