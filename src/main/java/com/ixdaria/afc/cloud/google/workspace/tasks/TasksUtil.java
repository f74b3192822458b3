/*
 * Turns task positions and task-list ids into UTF-8 line streams and parses such streams back.
 * Each get...Stream method starts a thread that writes lines into a PipedWriter. The caller reads
 * the connected PipedReader through the returned ReaderInputStream. A failure on the writer thread
 * is stored in an AtomicReference, and the check given to CheckedReader raises it as an
 * IOException. The parse methods read the lines back: positions as three comma-separated fields
 * inserted into a TemporaryTable, and list ids as non-empty lines. clearServerFields strips
 * server-assigned fields from a Task.
 */
package com.ixdaria.afc.cloud.google.workspace.tasks;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.CheckedReader;
import com.ixdaria.afc.io.WrappedInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.tasks.model.Task;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;
import org.apache.commons.io.input.ReaderInputStream;

public class TasksUtil
{
	// /\/\/\ Helper Functions /\/\/\
	public static String getParentName(String path)
	{
		// Delegates to FileUtil: it takes the parent of path, then the name of that parent.
		return FileUtil.getName(FileUtil.getParent(path));
	}

	// /\/\/\ Common Data Functions /\/\/\
	/**
	 * Clear fields that are set by the server.
	 * 
	 * @param task - the {@link Task} object to be modified
	 */
	protected static void clearServerFields(Task task)
	{
		// Only these ten fields are cleared; every other field of the task, such as its title,
		// keeps its value.
		task.setId(null);
		task.setUpdated(null);
		task.setSelfLink(null);
		task.setParent(null);
		task.setLinks(null);
		task.setEtag(null);
		task.setPosition(null);
		task.setHidden(null);
		task.setWebViewLink(null);
		task.setAssignmentInfo(null);
	}

	// /\/\/\ Tasks Position Functions /\/\/\
	@SneakyThrows
	protected static InputStream getTaskPositionsStream(final TemporaryTable<TaskPosition> tblTaskPositions, final String taskListId)
	{
        String      logHeader      = "[TasksUtil.getTaskPositionsStream] ";
        
        // These checks run on the calling thread, so a null or dropped table fails before any pipe
        // or thread is created.
        if (tblTaskPositions == null)
		{
			throw new IllegalArgumentException(logHeader + "tblTaskPositions is null");
		}
        else if (tblTaskPositions.isDropped())
	    {
        	throw new IllegalArgumentException(logHeader + "tblTaskPositions is dropped");
	    }
		
		// The caller reads this reader through the returned stream while the thread below fills
		// the writer. A PipedWriter blocks when the pipe buffer is full, so the stream must be
		// read for the thread to finish.
		PipedReader reader = new PipedReader();
		PipedWriter writer = new PipedWriter(reader);
		// Holds the failure from the writer thread for the reader-side check below.
		AtomicReference<Throwable> atomicThr = new AtomicReference();
		// rows are written as "taskId,parentTaskId,position" lines on a separate thread
		new Thread(() -> 
		{
			try
			{
				String parentTaskId;
				// Only rows between the two bounding keys built from taskListId are written, in
				// the iterator's order.
				RowIterator it = tblTaskPositions.listRange(TaskPosition.ofTaskList(taskListId), TaskPosition.ofMaxPosition(taskListId));
				try
				{
					while (it.hasNext())
					{
						TaskPosition position = (TaskPosition) it.next();
						
						writer.write(position.getTaskId());
						writer.write(",");
						
						parentTaskId = position.getParentTaskId();
						// A null parent is written as an empty field so every line keeps three
						// fields; a root task gives taskId,,position.
						writer.write(parentTaskId != null? parentTaskId : "");
						writer.write(",");
						
						writer.write(position.getPosition());
						writer.write("\n");
					}
				}
				finally
				{
					// Closes the iterator even when a write fails.
					it.close();
				}
			}
			catch (Throwable thr)
			{
				// An exception on this thread would otherwise be lost; storing it lets the reading
				// side report it.
				atomicThr.set(thr);
			}
			finally
			{
				try
				{
					// Closing the writer ends the reader's stream. Doing it in finally keeps the
					// reader from waiting forever after a failure.
					writer.close();
				}
				catch (IOException e)
				{
					// Keeps an earlier failure as the reported cause instead of the close error.
					if (atomicThr.get() == null)
					{
						atomicThr.set(e);
					}
				}
			}
		}, "getTaskPositionsStream - " + taskListId).start();
		
		// The check passed to CheckedReader turns a stored thread failure into an IOException with
		// that failure as its cause, so it reaches the consumer of the stream.
		return ReaderInputStream.builder()
			.setReader(new CheckedReader(reader, () -> 
			{
				Throwable thr = atomicThr.get();
				if (thr != null)
				{
					throw new IOException(logHeader + "Failed. " + thr.getMessage(), thr);
				}
			}))
			.setCharset(StandardCharsets.UTF_8)
			.get();
	}
	
	/**
	 * Reads lines as produced by getTaskPositionsStream and inserts one TaskPosition per line
	 * under taskListId, using the fields as task id, parent id and position.
	 */
	@SneakyThrows
	public static void parseTaskPositions(TemporaryTable<TaskPosition> tblTaskPositions, String taskListId, InputStream is) 
	{
        String 		logHeader       = "[TasksUtil.parseTaskPositions] ";

        if (tblTaskPositions == null)
		{
			throw new IllegalArgumentException(logHeader + "tblTaskPositions is null");
		}
        else if (is == null)
		{
			throw new IllegalArgumentException(logHeader + "is is null");
		}
        
		try (LineIterator it = IOUtils.lineIterator(new WrappedInputStream(is), StandardCharsets.UTF_8))
		{
			while (it.hasNext())
			{
				String line = it.nextLine();
				String[] data = StringUtil.split(line, ",");
				// A line without exactly three fields aborts with an IOException; rows inserted
				// from earlier lines stay in the table.
				if (data.length != 3)
				{
					throw new IOException(logHeader + "Invalid line: " + line);
				}
				
				tblTaskPositions.insert(new TaskPosition(taskListId, data[0], data[1], data[2]));
			}
		}
	}
	
	// /\/\/\ Tasks List Position Functions /\/\/\
	@SneakyThrows
	public static InputStream getTaskListPositionsStream(ArrayList<String> liTaskListIds)
	{
        String      logHeader      = "[TasksUtil.getTaskListPositionsStream] ";
        
        if (liTaskListIds == null)
		{
			throw new IllegalArgumentException(logHeader + "liTaskListIds is null");
		}
        
        PipedReader reader = new PipedReader();
		PipedWriter writer = new PipedWriter(reader);
        AtomicReference<Throwable> atomicThr = new AtomicReference();
        // ids are written one per line on a separate thread
        new Thread(() ->
        {
        	try
        	{
            	// Writes each id on its own line in list order; an empty list gives an empty
            	// stream.
            	for (String taskListId : liTaskListIds)
            	{
            		writer.write(taskListId);
					writer.write("\n");
            	}
        	}
			catch (Throwable thr)
			{
				atomicThr.set(thr);
			}
			finally
			{
				try
				{
					writer.close();
				}
				catch (IOException e)
				{
					if (atomicThr.get() == null)
					{
						atomicThr.set(e);
					}
				}
			}
        }, "getTaskListPositionsStream").start();
        
        // Uses the same failure hand-off as getTaskPositionsStream: a stored error is rethrown
        // through the CheckedReader check.
        return ReaderInputStream.builder()
        		.setReader(new CheckedReader(reader, () -> 
        		{
        			Throwable thr = atomicThr.get();
        			if (thr != null)
        			{
        				throw new IOException(logHeader + "Failed. " + thr.getMessage(), thr);
        			}
        		}))
        		.setCharset(StandardCharsets.UTF_8)
        		.get();
	}
	
	/**
	 * Inverse of getTaskListPositionsStream: it returns the ids in line order, or an empty list
	 * for empty input.
	 */
	@SneakyThrows
	public static List<String> parseTaskListPositions(InputStream is)
	{
        String 		logHeader       = "[TasksUtil.parseTaskListPositions] ";

        if (is == null)
		{
			throw new IllegalArgumentException(logHeader + "is is null");
		}
        
        List<String> liTaskListIds = new ArrayList();
        
        try (LineIterator it = IOUtils.lineIterator(new WrappedInputStream(is), StandardCharsets.UTF_8))
		{
			while (it.hasNext())
			{
				String taskListId = it.nextLine();
				// An empty line aborts the whole parse, so no partial list is returned.
				if (taskListId.isEmpty())
				{
					throw new IOException(logHeader + "Invalid empty line");
				}
				
				liTaskListIds.add(taskListId);
			}
		}
        
        return liTaskListIds;
	}
}
