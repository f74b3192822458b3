/*
 * Writes one self-contained Tasks.html page of task lists, with tasks.css and tasks.js inlined
 * from a resource directory. The calls must follow this order: constructor, then writeTaskList for
 * each list followed by its writeTask calls, then finish; endTaskList is optional because
 * switching lists and finish both call it. Fields track the open list, whether it had any task and
 * whether its collapsible completed section is open, so each list's divs and details tag close
 * correctly. All HTML text from task data is escaped, and notes get links and line breaks.
 */
package com.ixdaria.obx.core.restore.googleworkspace.tasks;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.text.StringEscapeUtils;

public class TasksHtmlWriter
{
	private static final Pattern URL_PATTERN = Pattern.compile("(https?://\\S+)");

	private final java.io.Writer writer;

	/**
	 * True while a <details> block for completed tasks is open in the current list; endTaskList
	 * closes it and resets the flag.
	 */
	private boolean completedOpen = false;

	private boolean hasTasks = false;

	/**
	 * Null between lists; writeTask accepts tasks only for this id.
	 */
	private String currentListId = null;

	public TasksHtmlWriter(File outputDir, File resourceDir)
	{
		try
		{
			// The output file is created before the resource checks, so a missing tasks.css or
			// tasks.js leaves a partly written file behind.
			File outputFile = new File(outputDir, "Tasks.html");

			this.writer = new OutputStreamWriter(new FileOutputStream(outputFile), StandardCharsets.UTF_8);

			writer.write("<!DOCTYPE html><html><head><title>Tasks</title>");
			writer.write("<meta charset='UTF-8'>");

			File cssFile = new File(resourceDir, "tasks.css");

			if (FileUtil.exists(cssFile))
			{
				writer.write("<style>");
				writer.write(FileUtils.readFileToString(cssFile, StandardCharsets.UTF_8));
				writer.write("</style>");
			}
			else
			{
				throw new RuntimeException("Cannot find tasks.css");
			}

			// Fonts and icons come from the public Google Fonts service, so they show only when
			// the page is viewed online.
			writer.write("<link href='https://fonts.googleapis.com/css?family=Roboto&display=swap' rel='stylesheet'>");
			writer.write("<link href='https://fonts.googleapis.com/icon?family=Material+Icons' rel='stylesheet'>");

			File jsFile = new File(resourceDir, "tasks.js");

			if (FileUtil.exists(jsFile))
			{
				writer.write("<script>");
				writer.write(FileUtils.readFileToString(jsFile, StandardCharsets.UTF_8));
				writer.write("</script>");
			}
			else
			{
				throw new RuntimeException("Cannot find tasks.js");
			}

			writer.write("</head><body><div class='task-container'>");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void writeTaskList(BackupFile backupFile)
	{
		try
		{
			TaskList taskList = GoogleApiUtil.parseJsonObject(backupFile.getExMailBCCs(), TaskList.class);

			String listId = taskList.getId();
			String listTitle = taskList.getTitle();

			if (currentListId != null && !currentListId.equals(listId))
			{
				// New task list - close previous if needed
				endTaskList();
			}

			this.currentListId = listId;
			// hasTasks is reset for each list so that endTaskList can decide whether to show the
			// empty-list message.
			this.hasTasks = false;

			// Start new task list div
			writer.write("<div class='task-card'>");
			writer.write("<div class='task-header'><h1>" + StringEscapeUtils.escapeHtml4(listTitle) + "</h1>");
			writer.write("<div class='more-icon-container'><span class='more-icon material-icons'>more_vert</span></div>");
			writer.write("</div>");
			// Write out the options menu items (content of the popup)
			writer.write("<div class='options-menu'>");
			writer.write("<div class='options-menu-item options-menu-title'>Sort by</div>");

			// My order (Default) - with checkmark
			writer.write("<div class='options-menu-item sort-option selected' data-sort='my-order'>");
			writer.write("<div class='sort-icon-container'><span class='sort-icon material-icons'>check</span></div>");
			writer.write("<div class='sort-text'>My order</div>");
			writer.write("</div>");

			// Date
			writer.write("<div class='options-menu-item sort-option' data-sort='date'>");
			writer.write("<div class='sort-icon-container'></div>");
			writer.write("<div class='sort-text'>Date</div>");
			writer.write("</div>");

			// Title
			writer.write("<div class='options-menu-item sort-option' data-sort='title'>");
			writer.write("<div class='sort-icon-container'></div>");
			writer.write("<div class='sort-text'>Title</div>");
			writer.write("</div>");

			writer.write("</div>");

			writer.write("<div class='task-list'>");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void writeTask(String listId, InputStream taskIS, boolean isSubtask) throws IOException
	{
		try
		{
			// A task for another list, or any task after endTaskList has cleared currentListId,
			// raises an IOException; a null listId throws NullPointerException.
			if (!listId.equals(currentListId))
			{
				throw new IOException("Task list mismatch: expected " + currentListId + ", got " + listId);
			}

			Task task = GoogleApiUtil.parseJsonStream(taskIS, Task.class);

			// A task that parses to null is skipped and does not count toward hasTasks.
			if (task == null)
			{
				return;
			}

			this.hasTasks = true;

			boolean isCompleted = "completed".equals(task.getStatus());

			// The completed section opens once per list and stays open until the list ends, so
			// every task written after the first completed one goes inside it.
			if (isCompleted && !completedOpen)
			{
				// Start collapsible section for completed tasks
				writer.write("<details class='completed_tasks'>");
				writer.write("<summary>");
				writer.write("<span class='summary-icon-container'><span class='summary-icon material-icons'>play_arrow</span></span>");
				writer.write("<span class='summary-text'>Completed</span>");
				writer.write("</summary>");

				completedOpen = true;
			}

			// Write the task with appropriate CSS classes
			String taskClass = isCompleted ? "task" : (isSubtask ? "task subtask" : "task");

			writer.write("<div class='" + taskClass + "'>");

			writeTaskContent(writer, task);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void endTaskList() throws IOException
	{
		if (currentListId != null)
		{
			// Add "No tasks" message if the list was empty
			if (!hasTasks)
			{
				// Empty list icon and message using Material Icons
				writer.write("<div class='no-tasks'>");
				writer.write("<span class='material-icons no-tasks-icon'>list</span>");
				writer.write("<p>No tasks yet</p>");
				writer.write("</div>");
			}

			if (completedOpen)
			{
				writer.write("</details>");
				completedOpen = false;
			}

			// Closes the task-list div and the task-card div that writeTaskList opened.
			writer.write("</div></div>");
			currentListId = null;
		}
	}

	public void finish() throws IOException
	{
		if (currentListId != null)
		{
			endTaskList();
		}

		writer.write("</div></body></html>");
		// Closing the writer flushes the buffered output to Tasks.html; nothing may be written
		// after finish.
		writer.close();
	}

	private static void writeTaskContent(java.io.Writer writer, Task task)
	{
		try
		{
			// 1. Checkbox (complete/incomplete status)
			if ("completed".equals(task.getStatus()))
			{
				writer.write("<div class='task-icon completed material-icons'>check</div>");
			}
			else
			{
				writer.write("<div class='task-icon material-icons'>radio_button_unchecked</div>");
			}

			// 2. Content container
			writer.write("<div class='task-content'>");

			// 3. Title area
			String title = task.getTitle();
			// Each task div opened by writeTask is closed by the last write here, after the
			// task-content div.
			writer.write("<div class='task-title");

			// Add 'completed' class only to completed tasks WITH non-empty titles
			if ("completed".equals(task.getStatus()) && title != null && !title.trim().isEmpty())
			{
				writer.write(" completed");
			}

			writer.write(" expandable' data-expanded='false'>");

			if (title != null && !title.trim().isEmpty())
			{
				writer.write(StringEscapeUtils.escapeHtml4(title));
			}
			else
			{
				// A non-breaking space gives an untitled task's title div text content, since
				// normal whitespace would collapse.
				writer.write("\u00a0");
			}
			writer.write("</div>");

			// 4. Description (notes)
			if (task.getNotes() != null)
			{
				writer.write("<div class='task-notes expandable' data-expanded='false'>");
				writer.write(formatNotes(task.getNotes()));
				writer.write("</div>");
			}

			// 5. Date
			if (task.getCompleted() != null)
			{
				writer.write("<div class='task-date completed-date' data-completed='");
				writer.write(task.getCompleted());
				writer.write("'></div>");
			}
			else if (task.getDue() != null)
			{
				writer.write("<div class='task-date'><span class='due' data-due='");
				writer.write(task.getDue());
				writer.write("'></span></div>");
			}

			writer.write("</div>");

			writer.write("</div>");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private static String formatNotes(String notes)
	{
		if (notes == null)
		{
			return "";
		}

		StringBuilder html = new StringBuilder();
		Matcher matcher = URL_PATTERN.matcher(notes);

		int lastEnd = 0;

		while (matcher.find())
		{
			html.append(StringEscapeUtils.escapeHtml4(notes.substring(lastEnd, matcher.start())));
			html.append(makeLink(matcher.group(1)));
			lastEnd = matcher.end();
		}

		html.append(StringEscapeUtils.escapeHtml4(notes.substring(lastEnd)));

		// Newlines are converted after escaping, so the inserted <br> tags are kept as markup and
		// not escaped.
		return convertNewlines(html.toString());
	}

	private static String makeLink(String url)
	{
		return "<a href=\"" + StringEscapeUtils.escapeHtml4(url) + "\" target=\"_blank\" rel=\"noopener\">" + StringEscapeUtils.escapeHtml4(url) + "</a>";
	}

	private static String convertNewlines(String text)
	{
		// "\r\n" is replaced first, so a Windows line break becomes one <br> rather than two.
		return text.replace("\r\n", "<br>").replace("\n", "<br>").replace("\r", "<br>");
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Erasure makes this cast unchecked at runtime, so the original exception is thrown
		// unchanged; callers write "throw sneakyThrow(t)" so the compiler treats the call as
		// ending the method.
		throw (T) thrown;
	}
}
