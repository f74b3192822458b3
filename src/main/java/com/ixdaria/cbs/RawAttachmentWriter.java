/*
 * Writes the file attachments of restored Mail, Calendar and Task items directly into a folder.
 * Write parses each item's JSON into a Message, Event or Task, chosen by the app segment of its
 * path. WriteAttachment then saves each FileAttachment whose name passes the optional filter,
 * after resolveFile picks the target and isInsideFolder confirms the target lies under the folder.
 * Failures are logged through the subclass's hooks and never thrown, so one bad item or attachment
 * does not stop the rest. All writing runs under one lock.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.FileAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Event;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.Message;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.Task;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.CoreResource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public abstract class RawAttachmentWriter extends RestoreFileWriter
{
	private final Object lock = new Object();

	private boolean closed = false;

	private File folder;

	/**
	 * Names still waiting to be written, used up as attachments are saved; null means no filter.
	 */
	private List<String> allowedNames;

	private Locale locale;

	protected RawAttachmentWriter(File p_folder, List<String> p_names, Locale p_locale)
	{
		this.folder = p_folder;
		if (!FileUtil.exists(p_folder))
		{
			FileUtil.mkdirs(p_folder);
		}
		if (p_names != null)
		{
			// Copied so that removals in writeAttachment do not change the caller's list.
			allowedNames = new LinkedList<String>();
			allowedNames.addAll(p_names);
		}
		else
		{
			allowedNames = null;
		}

		locale = p_locale;
	}

	@Override
	protected void write(RestoreFile p_restoreFile, InputStream p_inputStream)
	{
		synchronized (lock)
		{
			if (closed)
			{
				return;
			}

			if (!isExMailAttachment(p_restoreFile))
			{
				return;
			}

			try
			{
				String app = RawAttachmentUtil.getAppName(p_restoreFile);

				// Any other app throws, and the catch below logs it, so the item is skipped.
				if (!"Mail".equals(app) && !"Calendar".equals(app) && !"Task".equals(app))
				{
					throw new RuntimeException("[RawAttachmentWriter.createMessage] Invalid application: " + app);
				}

				// An item with no attachments list writes nothing.
				List<Attachment> attachments = getAttachments2(app, p_inputStream);
				if (attachments == null)
				{
					return;
				}

				for (Attachment attach : attachments)
				{
					writeAttachment(attach);
				}
			}
			catch (Throwable ex)
			{
				logException("[RawAttachmentWriter.write] Failed to write attachments", ex);
			}
		}
	}

	private List<Attachment> getAttachments2(String app, InputStream p_inputStream)
	{
		if ("Mail".equals(app))
		{
			return RawAttachmentUtil.parseJson(p_inputStream, Message.class).getAttachments();
		}
		else if ("Calendar".equals(app))
		{
			return RawAttachmentUtil.parseJson(p_inputStream, Event.class).getAttachments();
		}
		else if ("Task".equals(app))
		{
			return RawAttachmentUtil.parseJson(p_inputStream, Task.class).getAttachments();
		}
		else
		{
			throw new RuntimeException("[RawAttachmentWriter.getAttachments] Invalid application: " + app);
		}
	}

	private void writeAttachment(Attachment p_attach)
	{
		if (p_attach == null)
		{
			return;
		}

		String attachmentName = p_attach.getName();

		// Without a name filter every attachment is written
		if (allowedNames == null || allowedNames.remove(attachmentName))
		{
			// Remove deletes a single occurrence, so a listed name is written once, and a second
			// attachment with that name is skipped unless the name was listed twice. The name is
			// used up even when the write below fails or the type is unsupported.
			if (p_attach instanceof FileAttachment)
			{
				// resolveFile may return a different file than the one requested, and the folder
				// check runs on that result.
				File resolvedFile = resolveFile(new File(folder, attachmentName));
				try
				{
					// For folder /r/out, a name "../x" resolves to /r/x, which does not start with
					// "/r/out/", so an IOException is logged and nothing is written.
					if (!isInsideFolder(resolvedFile))
					{
						throw new IOException("[RawAttachmentWriter.writeAttachment] Invalid attachment name: " + attachmentName);
					}
					byte[] content = RawAttachmentUtil.decodeContent((FileAttachment) p_attach);
					FileUtils.writeByteArrayToFile(resolvedFile, content);
					logInfo(CoreResource.MESSAGE_BUNDLE.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[] { resolvedFile.getPath() }));
				}
				catch (Exception ex)
				{
					logException(CoreResource.MESSAGE_BUNDLE.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale, new Object[] { resolvedFile.getPath() }), ex);
				}
			}
			else
			{
				// An attachment that is not a FileAttachment is not written; a warning names its
				// class.
				String errMsg = CoreResource.MESSAGE_BUNDLE.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale, new Object[] { attachmentName });
				logWarning(CoreResource.MESSAGE_BUNDLE.getMessage("MSG_WITH_REASON", locale, new Object[] { errMsg, "Un-supported attachment type: " + p_attach.getClass().getName() }));
			}
		}
	}
	
	private boolean isInsideFolder(File p_file) throws IOException
	{
		String base = folder.getCanonicalPath();
		// The trailing separator stops a sibling such as /r/out2 from passing the prefix test for
		// /r/out.
		if (!base.endsWith(File.separator))
		{
			base = base + File.separator;
		}
		return p_file.getCanonicalPath().startsWith(base);
	}

	protected abstract File resolveFile(File p_file);
	protected abstract void logInfo(String p_msg);
	protected abstract void logWarning(String p_msg);
	protected abstract void logException(String p_msg, Throwable p_exp);
	
}
