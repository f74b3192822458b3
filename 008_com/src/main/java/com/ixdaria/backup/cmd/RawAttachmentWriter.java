/*
 * Writes the file attachments of restored mail, calendar and task items to an output directory.
 * writeFile parses each item's JSON by app name. writeAttachment filters by the requested names,
 * checks the attachment type, checks that the target stays inside the output directory, then
 * decodes and saves the content. Subclasses choose the final file and where status, errors and
 * failures go.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.FileAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Event;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.Message;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.Task;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.ObxResources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public abstract class RawAttachmentWriter extends MailboxRestorer
{
	private final Object lock = new Object();
	private boolean closed = false;
	private File outputDir;
	private List<String> attachmentNames;
	private Locale locale;

	protected RawAttachmentWriter(File outputDir, List<String> attachmentNames, Locale locale)
	{
		this.outputDir = outputDir;
		if (!FileUtil.exists(this.outputDir))
		{
			// make sure the path exists
			FileUtil.mkdirs(this.outputDir);
		}
		// A null list means no name filter, so every file attachment is written.
		if (attachmentNames != null)
		{
			// make a copy of input list, and we will remove names from the list so to keep track of the list of remaining names left for processing
			this.attachmentNames = new LinkedList<String>();
			this.attachmentNames.addAll(attachmentNames);
		}
		else
		{
			this.attachmentNames = null;
		}
		this.locale = locale;
	}

	@Override
	protected void writeFile(RestoreFile file, InputStream input)
	{
		synchronized (lock)
		{
			// make sure context has not been finished
			if (closed)
			{
				return;
			}

			if (!shouldRestore(file))
			{
				return;
			}

			try
			{
				// get attachments
				String appName = Office365Util.getAppName(file);
				List list;
				if ("Mail".equals(appName) || "Calendar".equals(appName) || "Task".equals(appName))
				{
					list = getAttachments2(appName, input);
				}
				else
				{
					// Thrown inside the try, so an unknown app becomes a reported failure for this
					// item instead of an exception to the caller.
					throw new RuntimeException("[RawAttachmentWriter.createMessage] Invalid application: " + appName);
				}
				if (list == null)
				{
					// A parsed item with no attachment list writes nothing.
					return;
				}

				// create attachments
				for (Attachment attachment : (List<Attachment>)list)
				{
					writeAttachment(attachment);
				}
			}
			catch (Throwable e)
			{
				reportFailure("[RawAttachmentWriter.writeFile] Failed to write attachments", e);
			}
		}
	}

	private List<Attachment> getAttachments2(String appName, InputStream input)
	{
		if ("Mail".equals(appName))
		{
			Message msg = Office365Util.parseJson(input, Message.class);
			return msg.getAttachments();
		}
		else if ("Calendar".equals(appName))
		{
			Event event = Office365Util.parseJson(input, Event.class);
			return event.getAttachments();
		}
		else if ("Task".equals(appName))
		{
			Task task = Office365Util.parseJson(input, Task.class);
			return task.getAttachments();
		}
		else
		{
			throw new RuntimeException("[RawAttachmentWriter.getAttachments] Invalid application: " + appName);
		}
	}

	private void writeAttachment(Attachment item)
	{
		if (item == null)
		{
			return;
		}

		String name = item.getName();
		// Removing the name both checks and consumes it: with names ["a.pdf"], the first a.pdf is
		// written and any later a.pdf is skipped.
		if (attachmentNames != null && !attachmentNames.remove(name))
		{
			return;
		}

		// check attachment type
		if (!(item instanceof FileAttachment))
		{
			String msg = ObxResources.resources.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale, new Object[]{name});
			reportError(ObxResources.resources.getMessage("MSG_WITH_REASON", locale, new Object[] {msg, "Un-supported attachment type: " + item.getClass().getName()}));
			return;
		}

		// get output file
		File source = new File(outputDir, name);
		// Names such as "../x" resolve outside outputDir and are refused.
		if (!isInsideOutputDir(source))
		{
			String msg = ObxResources.resources.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale, new Object[]{name});
			reportError(ObxResources.resources.getMessage("MSG_WITH_REASON", locale, new Object[] {msg, "Invalid attachment name: " + name}));
			return;
		}
		// AttachmentRestoreFileSet answers this with findAvailableFile.
		source = resolveOutputFile(source);

		try
		{
			// The content is Base64-decoded before writing; a decode or write failure is reported
			// with the path.
			FileUtils.writeByteArrayToFile(source, Office365Util.decodeContent((FileAttachment)item));
			reportStatus(ObxResources.resources.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[]{source.getPath()}));
		}
		catch (Exception e)
		{
			// cannot create output file
			reportFailure(ObxResources.resources.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale, new Object[]{source.getPath()}), e);
		}
	}

	private boolean isInsideOutputDir(File file)
	{
		try
		{
			String base = outputDir.getCanonicalPath();
			String path = file.getCanonicalPath();
			// A separator is added to the base before the prefix test, so with base "/out" the
			// path "/out/x" passes and "/out2/x" is rejected.
			return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		}
		catch (IOException e)
		{
			// A path that cannot be canonicalised counts as outside.
			return false;
		}
	}

	protected abstract File resolveOutputFile(File temp);

	protected abstract void reportStatus(String message);

	protected abstract void reportError(String message);

	protected abstract void reportFailure(String message, Throwable e);
}
