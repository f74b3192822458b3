/*
 * Exposes Google Tasks as a cloud store: task lists act as directories under the root and tasks as
 * files inside them, listed through TasksAttributeIterator and cached by a CloudCache. Task
 * content is never streamed. Only the two synthetic entries, "Task List Positions" and "Task
 * Positions", can be read, and their streams are built from the list ids and TaskPosition rows
 * that listing recorded here. Construction builds the cache, logs in (which lists the root), then
 * creates the position table. Writes go through createTaskList and createTask, while output
 * streams, mkdirs and rename are refused.
 */
package com.ixdaria.afc.cloud.google.workspace.tasks;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;

public class TasksManager extends AbstractCachedCloudManager
{
	/**
	 * Service-call caching follows these two debug flags, not the constructor's cache option;
	 * isCacheEnabled returns this value.
	 */
	private static final boolean cacheEnabled = IConstant.debug || IConstant.gwsTasksDebug;

	private final CloudCacheRetryController cache;

	private final CloudSettings accessInfo;

	/**
	 * Receives every TaskPosition seen while listing tasks; it is dropped in closeAll.
	 */
	private final TemporaryTable<TaskPosition> positionTable;

	/**
	 * Task list ids in listing order, appended on each root listing; they are the source of the
	 * task list positions stream.
	 */
	private final ArrayList<String> taskListIds = new ArrayList<>();

	private TasksService service;

	public TasksManager(CloudSettings pAccessInfo, GoogleCredentials pGoogleCreds, File pCdpJobDir, RuntimeContext pRTCxt, CloudOptions pOptions, ThrottleSetting pFileThrottleSetting, boolean pCacheOption) throws CloudException
	{
		super(pCdpJobDir, pRTCxt, pOptions, pFileThrottleSetting, new FilePathValidator(TasksManager.class.getSimpleName())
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
			this.accessInfo = pAccessInfo;

			pathResolver.setStore(this);

			cache = createSegmentCache(pCacheOption);

			fileCache = new CloudCache<TasksAttribute, TasksAttributeIterator>(this, TasksAttribute.class, false)
			{
				@Override
				protected FileAttributeIterator createIterator(String pDirectPath, String pDirectParentPath, boolean pDirectInclusive, boolean pDirectMatchFileName, boolean pDirectRecursive, String pDirectFileFilter, FileListOption pFileListOptionFlag)
				{
					// listFiles builds the iterator from its first argument only, so the remaining
					// flags here do not change what is listed.
					return listDirectFromCloud(pDirectPath, pDirectParentPath, pDirectInclusive, pDirectMatchFileName, pDirectRecursive, pDirectFileFilter, pFileListOptionFlag);
				}

				@SneakyThrows
				protected TasksAttributeIterator listDirectFromCloud(String pDirectPath, String pDirectParentPath, boolean pDirectInclusive, boolean pDirectMatchFileName, boolean pDirectRecursive, String pDirectFileFilter, FileListOption pFileListOptionFlag)
				{
					try
					{
						return TasksManager.this.listFiles(pDirectParentPath, pDirectInclusive, pDirectMatchFileName, true, true, pDirectPath, pDirectRecursive, pDirectFileFilter, pFileListOptionFlag);
					}
					catch (Throwable t)
					{
						String sMsg = "[TasksManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage();

						throw new CloudException(sMsg, t);
					}
				}
			};

			// Login runs after fileCache exists because it lists the root, and before
			// positionTable is created; listing task lists never touches that table.
			String msg = login(pGoogleCreds);

			if (infoDebug)
			{
				System.out.println(msg);
			}

			positionTable = tempStorage.createTable(TaskPosition.class);
		}
		catch (Throwable t)
		{
			shutdown();

			throw new CloudException("Failed to create TasksManager. Error=" + ExceptionFormatter.format(t, true), t);
		}
	}

	public String login(GoogleCredentials pGoogleCreds) throws CloudException
	{
		String sMethod = "TaskManager.login";
		String sMsgHeader = "[" + sMethod + "]";

		try
		{
			Tasks taskService = new Tasks.Builder(
				GoogleApiUtil.createTransport(accessInfo.getProxyInfo()),
				GoogleApiUtil.createJsonFactory(),
				GoogleApiUtil.createRequestInitializer(pGoogleCreds)
			)
				.setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
				.build();

			service = new TasksService(taskService, cache, isCacheEnabled(), eventDispatcher);

			// Listing the root right after building the client makes an API or credential failure
			// surface here as a login CloudException.
			listChildren("");

			return "Login successfully";
		}
		catch (Throwable t)
		{
			throw new CloudException(sMsgHeader + "Failed to login Google Task", t);
		}
	}

	protected TasksService getService()
	{
		return service;
	}

	/**
	 * Returns a new iterator for sParentId: an empty id lists the task lists, and any other id
	 * names the task list whose tasks are listed. Failures are wrapped in CloudException, and
	 * elapsed milliseconds are printed when performance debugging is on.
	 */
	@SneakyThrows
	protected TasksAttributeIterator listFiles(String sParentId, boolean bForceResetIterator, boolean bIncludePath, boolean bIncludeFile, boolean bIncludeDir, String sFileFilterIn, boolean bRecursive,
											   String sPath, FileListOption pFileListOptionFlag)
	{
		if (infoDebug)
		{
			System.out.println(ExceptionFormatter.prefix(sParentId + " (" + sFileFilterIn + ")"));
		}

		long startTS = performDebug ? System.nanoTime() : 0L;

		try
		{
			return new TasksAttributeIterator(sParentId, this);
		}
		catch (Throwable t)
		{
			String sMsg = "Failed to list path: " + sParentId + ". Error: " + t;
			throw new CloudException(ExceptionFormatter.prefix(sMsg), t);
		}
		finally
		{
			if (performDebug)
			{
				long endTS = System.nanoTime();
				long time = (endTS - startTS) / 1000000L;
				System.out.println("[" + ExceptionFormatter.getCaller() + "] takes " + time + "ms to complete.");
			}
		}
	}

	/**
	 * pParentId is the full path. For a container, its base name is the task list id; for a task,
	 * the parent name is the list id and the base name is the task id. pFileId is not used.
	 */
	protected TasksAttribute fetchAttribute(Object pFileId, String pParentId, boolean pIsContainer)
	{
		if (pIsContainer)
		{
			TaskList taskList = service.getTaskList(getBaseName(pParentId));
			return new TasksAttribute(taskList);
		}

		// The positions entry is synthetic and has no API object to fetch.
		if ("Task Positions".equals(getBaseName(pParentId)))
		{
			throw new UnsupportedOperationException("Getting 'Task Positions' attribute directly is not supported");
		}

		Task task = service.getTask(TasksUtil.getParentName(pParentId), getBaseName(pParentId));

		return new TasksAttribute(task);
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	@Override
	@SneakyThrows
	public boolean delete(RecycleBin$Option pOption, String pPath, String pFileName, FileSystemObjectType pFileSystemObjectType)
	{
		// Holds the option's skip flag; when it is false, a successful recycle-bin move below ends
		// the delete with true.
		boolean isMoveToRecycleBin = pOption.isSkipRecycleBin();

		String sMethod = "TasksManager.delete";
		String sMsgHeader = "[TasksManager.delete] ";
		long startTS = performDebug ? System.nanoTime() : 0L;
		String sFullName = pathResolver.validate(pPath, pFileName);
		long round = 0L;

		if (infoDebug)
		{
			System.out.println("[TasksManager.delete] " + sFullName);
		}

		if (sFullName == null || sFullName.isEmpty())
		{
			String sErrMsg = "Invalid file name.";
			logWarning(sMethod, sErrMsg);
			throw new CloudException("[TasksManager.delete] " + sErrMsg);
		}

		try
		{
			// check if the source path exists
			boolean ok = exists(pPath);

			if (!ok)
			{
				// task list to be deleted is not exist, just skip it
				return false;
			}

			// The attribute's name holds the task or list id, which deleteDirectFromCloud sends to
			// the API.
			TasksAttribute oAttrib = (TasksAttribute) getFileAttributeByPath(sFullName);

			if (oAttrib == null)
			{
				// already deleted
				logWarning(sMethod, "Target path does not exist [" + sFullName + "]");

				return false;
			}

			boolean isDir = oAttrib.getFileSystemObjectType().isDir();

			// A task list is removed only when it is empty; a non-empty one fails with
			// CloudException.
			if (isDir && hasChildren(sFullName))
			{
				throw new CloudException(sMsgHeader + "Source path is a non-empty directory: " + pPath);
			}

			if (!isMoveToRecycleBin && moveToRecycleBin(pOption, pPath, pFileName, oAttrib))
			{
				return true;
			}

			if (!deleteDirectFromCloud(oAttrib.getName(), sFullName, isDir))
			{
				return false;
			}

			boolean deleted = false;

			try
			{
				// Cache removal runs only after the cloud delete succeeded; if removal fails, the
				// method logs it and returns false although the item is already gone remotely.
				fileCache.removeFileByName(pPath, pFileName);
			}
			catch (CloudException e)
			{
				logError(sMethod, "failed to remove: " + pPath + pFileName + " from cache", e);
				return false;
			}

			deleted = true;

			return deleted;
		}
		catch (Throwable t)
		{
			eventDispatcher.reportFailedFile(sFullName);

			logError(sMethod, "delete", t);

			throw new CloudException(sMsgHeader + t.getMessage(), t);
		}
		finally
		{
			if (performDebug)
			{
				long endTS = System.nanoTime();
				round = (endTS - startTS);
				round = round / 1000000L;
				System.out.println(sMsgHeader + "Takes " + round + "ms to complete.");
			}
		}
	}

	/**
	 * For a task, the parent name of pPath gives its task list; returns true whenever the service
	 * call returns without throwing.
	 */
	@Override
	protected boolean deleteDirectFromCloud(Object pFileId, String pPath, boolean pIsContainer)
	{
		String fileId = (String) pFileId;

		if (pIsContainer)
		{
			service.deleteTaskList(fileId);
		}
		else
		{
			service.deleteTask(TasksUtil.getParentName(pPath), fileId);
		}

		return true;
	}

	@Override
	protected boolean isCacheEnabled()
	{
		return cacheEnabled;
	}

	@Override
	public boolean isResumable()
	{
		return false;
	}

	/**
	 * Only the two synthetic entries are readable; any other name throws CloudException.
	 */
	@Override
	@SneakyThrows
	public InputStream getInputStream(String sTargetParentId, String sTargetFileName)
	{
		String sTargetFullName = pathResolver.validate(sTargetParentId, sTargetFileName);

		boolean isTaskListPositionsFile = "Task List Positions".equals(sTargetFileName);

		if ("Task Positions".equals(sTargetFileName) || isTaskListPositionsFile)
		{
			// The attribute lookup confirms the entry exists before its content is built.
			TasksAttribute oAttrib = (TasksAttribute) getFileAttribute(sTargetParentId, sTargetFileName);

			if (oAttrib == null)
			{
				throw new CloudException("'" + sTargetFileName + "' does not exist");
			}

			InputStream is = null;

			try
			{
				// The content comes from state recorded while listing, so it reflects only what
				// this manager has listed during its lifetime.
				if (isTaskListPositionsFile)
				{
					is = TasksUtil.getTaskListPositionsStream(taskListIds);
				}
				else
				{
					// For "Task Positions", the parent of the full name is the task list whose
					// rows are streamed from positionTable.
					String taskListId = TasksUtil.getParentName(sTargetFullName);

					is = TasksUtil.getTaskPositionsStream(positionTable, taskListId);
				}

				// Wrapping order: throttling innermost, then event reporting, then a 262,144-byte
				// read buffer on top.
				if (isThrottleEnabled())
				{
					is = new ThrottledInputStream(is, storageOptions);
					is = new CloudInputStream(is, eventDispatcher);

					// 256K read buffer
					is = new BufferedInput(is, 256 * 1024);
				}

				return is;
			}
			catch (Throwable t)
			{
				// A partly built stream is closed before the failure is rethrown.
				if (is != null)
				{
					IOUtils.closeQuietly(is, null);
				}

				throw new CloudException("Failed to getInputStream of '" + sTargetParentId + "'. Reason: " + t, t);
			}
		}

		throw new CloudException("Not 'Task Positions or Task List Positions'");
	}

	@Override
	public OutputStream getOutputStream(String sTargetParentId, String sTargetFileName)
	{
		throw new UnsupportedOperationException("[TasksManager.getOutputStream(String sParent, String sName)] Not supported");
	}

	@SneakyThrows
	public Task createTask(String pDestTaskListId, Task pToInsert, String pParentId, String pPreviousId)
	{
		// The destination list must exist; the creation itself goes to the service, which clones
		// the task first.
		boolean exists = exists(pDestTaskListId);

		if (!exists)
		{
			throw new CloudException("TaskList does not exist");
		}

		return service.createTask(pDestTaskListId, pToInsert, pParentId, pPreviousId);
	}

	@Override
	public boolean mkdirs(String pDir)
	{
		throw new UnsupportedOperationException("[TasksManager.mkdirs(String sDir)] Not supported");
	}

	@SneakyThrows
	public String createTaskList(TaskList pToInsert)
	{
		String method = "TaskManager.mkdirs";
		String msgHeader = "[" + method + "] ";
		// Existence is checked by the caller's id, so a list whose id already exists is returned
		// as is, with nothing inserted.
		String taskListId = pToInsert.getId();

		if (infoDebug)
		{
			System.out.println("[TaskManager.mkdirs] " + pToInsert.getId());
		}

		long startTS = performDebug ? System.nanoTime() : 0L;

		try
		{
			boolean exists = exists(taskListId);

			if (exists)
			{
				return taskListId;
			}

			try
			{
				TaskList taskList = service.insertTaskList(pToInsert);

				TasksAttribute attrib = new TasksAttribute(taskList);

				// The new list is saved to the cache under the root so later lookups see it, and
				// the server-assigned id is returned.
				fileCache.saveFile("", attrib);

				return taskList.getId();
			}
			catch (Throwable t)
			{
				throw new CloudException(msgHeader + "Failed to create task", t);
			}
		}
		finally
		{
			if (performDebug)
			{
				long endTS = System.nanoTime();
				long round = (endTS - startTS);
				round = round / 1000000L;
				System.out.println(msgHeader + "Takes " + round + "ms to complete.");
			}
		}
	}

	@Override
	public boolean renameTo(String srcParentId, String srcFileName, String destParentId, String destFileName)
	{
		throw new UnsupportedOperationException("[TasksManager.renameTo] Not supported");
	}

	/**
	 * TasksAttributeIterator calls this for every task it lists.
	 */
	protected void addPosition(TaskPosition position)
	{
		positionTable.insert(position);
	}

	protected void addTaskListId(String taskListId)
	{
		taskListIds.add(taskListId);
	}

	@Override
	protected void closeAll()
	{
		try
		{
			if (false)
			{
				throw (SQLException) null;
			}

			// It is null when construction failed before the table was created; the table is
			// dropped before the superclass closes the rest.
			if (positionTable != null)
			{
				positionTable.drop();
			}
		}
		catch (SQLException e)
		{
			eventDispatcher.fireErrorEvent("[TasksManager.shutdownImpl] Failed to drop tblTaskPositions table. Cause=" + e);
		}

		super.closeAll();
	}

	@Override
	protected CloudCacheRetryController createSegmentCache(boolean pCacheOption)
	{
		// Segment caching needs both the constructor option and no cache bypass.
		return new CloudCacheRetryController(this, eventDispatcher, !isCacheBypassed() && pCacheOption);
	}

	@Override
	protected FileAttribute getFileAttributeById(Object pFileId, String pParentId, boolean pIsContainer)
	{
		return fetchAttribute(pFileId, pParentId, pIsContainer);
	}

	/**
	 * listFiles builds the iterator from pPath only; the other arguments reach it as debug text or
	 * not at all.
	 */
	@Override
	protected FileAttributeIterator newIterator(String pPath, boolean bForceResetIterator, boolean bIncludeFile, boolean bIncludeDir, boolean bIncludeHidden, String pDirectoryPath, boolean bRecursive, String sMatchPath, FileListOption pFileListOptionFlag)
	{
		return listFiles(pPath, bForceResetIterator, bIncludeFile, bIncludeDir, bIncludeHidden, pDirectoryPath, bRecursive, sMatchPath, pFileListOptionFlag);
	}
}
