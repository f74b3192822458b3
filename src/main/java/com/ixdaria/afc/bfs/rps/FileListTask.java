package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.util.IdleTask;

import java.io.IOException;

/**
 * <b>FileListTask</b> is a Runnable task dedicated to building file list on a thread pool.
 *
 */
public class FileListTask implements Runnable
{
	private SendHandler handler;

	private boolean recursive;

	private String remotePath;

	private FileList$FileInfo fileInfo;

	private FileList fileList;

	private RpsEventModel debugLog;

	/**
	 * The state moves WAITING, then RUNNING, then FINISHED. isWaiting is true only before run
	 * starts.
	 */
	private String state = "WAITING";

	private IdleTask worker;

	private String errorMessage = "";

	/**
	 * Constructs the task.
	 *
	 * @param handler the SendHandler
	 * @param recursive a flag whether to add sub directory recursively
	 * @param remotePath the remote path
	 * @param fileInfo the file information
	 * @param fileList the FileList
	 * @param debugLog the debugger
	 * @param worker the thread that process the task
	 */
	public FileListTask(SendHandler handler, boolean recursive, String remotePath, FileList$FileInfo fileInfo, FileList fileList, RpsEventModel debugLog, IdleTask worker)
	{
		this.handler = handler;
		this.recursive = recursive;
		this.remotePath = remotePath;
		this.fileInfo = fileInfo;
		this.fileList = fileList;
		this.debugLog = debugLog;
		this.worker = worker;

	}

	public boolean isWaiting()
	{
		return "WAITING".equals(state);
	}

	public boolean hasError()
	{
		return !"".equals(errorMessage);
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public FileList getFileList()
	{
		return fileList;
	}

	public String getState()
	{
		return state;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// RUNNING is set before the interrupt, so the woken worker sees the new state.
		state = "RUNNING";
		// make the waiting thread to check status again
		worker.interrupt();
		if (RpsConfig.replicateFileDebug)
			debugLog.fireEventA("[Debug:ReplicateFile] Start to get the remote list, path = " + remotePath);

		try
		{
			if (recursive)
				handler.listAllRemoteFiles(remotePath, fileList, fileInfo);
			else
				handler.listRemoteFiles(remotePath, fileList, fileInfo);
		}
		catch (IOException e)
		{
			if (RpsConfig.replicateFileDebug)
				debugLog.fireEventA("[Debug:ReplicateFile] Failed to get the remote list, path = " + remotePath + ", reason = " + e.getMessage());
			// Only IOException is recorded. One with a null message leaves errorMessage null,
			// which hasError still reports as an error. Unchecked exceptions leave run with
			// errorMessage still "".
			errorMessage = e.getMessage();
		}
		finally
		{
			// The finally block ensures FINISHED even when listing throws an unchecked exception.
			state = "FINISHED";
		}

		if (RpsConfig.replicateFileDebug)
			debugLog.fireEventA("[Debug:ReplicateFile] End to get the remote list, path = " + remotePath);
		state = "FINISHED";
	}
}
