/*
 * Restores the attachments found in Exchange mail attachment entries and, when a system flag is
 * set, rebuilds each entry's mail as a MIME message saved to a .eml file. write() feeds each
 * entry's stream to an FTSReader and registers this object as its callback, so every callback
 * below runs inside write() while the lock is held. The callbacks keep the open recipient,
 * attachment and message in three fields, and onProperty passes each property to whichever of them
 * is open. Subclasses decide where files go, what they are named, and how success and errors are
 * reported.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.AttachMethod;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.fts.FTSCallback;
import com.ixdaria.afc.microsoft.fts.FTSReader;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.ObxMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class FtsMailExporter
	extends RestoreFileWriter
	implements FTSCallback
{
	/**
	 * Read once when the class loads; only the value "true", in any letter case, turns on .eml
	 * building.
	 */
	private static final boolean exportFtsMail = "true".equalsIgnoreCase(System.getProperty("Office365.ExchangeOnline.Export.FTS.Mail"));

	private final Object lock = new Object();
	private boolean closed = false;

	private File outputDir;
	/**
	 * A private copy of the names still awaited; each completed attachment removes its name, and
	 * null means there is no list, so isStopped never returns true.
	 */
	private List<String> expectedNames;
	private Locale locale;

	private MimeMessageBuilder mailMessage = null;
	private RecipientBuilder recipient = null;
	private AttachmentRestorer attachment = null;

	protected FtsMailExporter(File outputDir, List<String> expectedNames, Locale locale)
    {
    	this.outputDir = outputDir;
    	if(!FileUtil.exists(this.outputDir))
    	{
    		FileUtil.mkdirs(this.outputDir);
    	}

    	// The list is copied so that removing names never changes the caller's list.
    	if(expectedNames != null)
    	{
    		this.expectedNames = new LinkedList<String>();
    		this.expectedNames.addAll(expectedNames);
    	}
    	else
    	{
    		this.expectedNames = null;
    	}

    	this.locale = locale;
    }

	@Override
	public void onFinish()
	{
	}

	@Override
	protected void write(RestoreFile entry, InputStream contents)
	{
		synchronized(lock)
		{
			if(closed)
			{
	            return;
			}

			if(!isExMailAttachment(entry))
			{
	            return;
	        }

			try
			{
				// A new builder is made for each entry; with the flag off, mailMessage stays null,
				// so only attachments are restored.
				if(exportFtsMail)
				{
					mailMessage = new MimeMessageBuilder();
				}

				FTSReader reader = new FTSReader(contents);
				try
				{
					reader.process(this);
				}
				finally
				{
					// The reader is closed even when processing throws.
					reader.close();
				}

				if(mailMessage != null)
				{
					File file = new File(outputDir, getMessageId() + ".eml");
					FileOutputStream out = new FileOutputStream(file);
					try
					{
						mailMessage.writeMessage(out);
					}
					finally
					{
						out.close();
					}

					// Cleared before reporting, so that isStopped can return true for the finished
					// entry.
					mailMessage = null;
					onMessageCreated(ObxMessages.bundle.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[]{file.getPath()}));
				}
			}
			catch(Throwable t)
			{
				// Failures are only printed, not rethrown, so later entries are still written. Any
				// partly built message, recipient or attachment is dropped, with its temp file.
				t.printStackTrace();
				if((attachment != null) && FileUtil.exists(attachment.getTempFile()))
				{
					FileUtil.delete(attachment.getTempFile());
				}
				mailMessage = null;
				recipient = null;
				attachment = null;
			}
		}
	}

	/**
	 * Returns true only when no message is being built, a name list was given, and every name on
	 * it has been consumed.
	 */
	@Override
	public boolean isStopped()
	{
		return (mailMessage == null) &&
			   (expectedNames != null) && (expectedNames.size() == 0);
	}

    /**
     * Callback for a property read from the stream
     *
     * @param property the property
     * @return true if the property was consumed
     * @throws Exception
     */
	@Override
	public boolean onProperty(PropertyBinding property)
		throws Exception
	{
		// Order matters: while a recipient or attachment is open, it takes every property, even
		// ones the message builder would accept.
		if(recipient != null)
		{
			return recipient.applyProperty(property);
		}

		if(attachment != null)
		{
			return attachment.processProperty(property, expectedNames);
		}

		if(mailMessage != null)
		{
			return mailMessage.applyProperty(property);
		}

		return false;
	}

	/**
     * Callback for recipient start
     */
	@Override
	public void onStartRecipient()
		throws Exception
	{
		// A nested recipient start throws; write() catches it and drops all partial state.
		if(recipient != null)
		{
			throw new Exception("Un-expected fts recipient start. ");
		}

		if(mailMessage != null)
		{
			recipient = new RecipientBuilder();
		}
	}

	/**
     * Callback for recipient end
     */
	@Override
	public void onEndRecipient()
	{
		if(recipient == null)
		{
			return;
		}

		// A recipient missing its type, address or display name is dropped.
		if((mailMessage != null) && recipient.isComplete())
		{
			mailMessage.addRecipient(recipient);
		}
		recipient = null;
	}

	/**
     * Callback for attachment start
     */
	@Override
	public void onNewAttachment()
		throws Exception
	{
		if(attachment != null)
		{
			throw new Exception("Un-expected fts attachment start");
		}

		// Attachments are restored whether or not the .eml flag is on.
		attachment = new AttachmentRestorer(outputDir, getAttachmentPrefix());
	}

	/**
     * Callback for attachment end
     */
	@Override
	public void onEndAttachment()
		throws Exception
	{
		if(attachment == null)
		{
			return;
		}

		File tempFile = attachment.getTempFile();
		if(attachment.isComplete())
		{
			String attachName = attachment.getAttachName();
			if(expectedNames != null)
			{
				// Only one occurrence is removed, so a name listed twice needs two attachments.
				expectedNames.remove(attachName);
			}

			AttachMethod method = attachment.getAttachMethod();
			// A missing attach method is treated as by-value.
			if((method == null) || AttachMethod.afByValue.equals(method))
			{
				File file = resolveOutputFile(attachment.getAttachFile());
				// A failed rename throws; write() then deletes the temp file.
				if(!FileUtil.renameTo(tempFile, file))
				{
					String msg = ObxMessages.bundle.getMessage("UNABLE_TO_RENAME_FILE", locale, new Object[]{file.getPath()}) + " (" + tempFile.getPath() + ")";
					throw new Exception(msg);
				}
				onMessageCreated(ObxMessages.bundle.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[]{file.getPath()}));

				if(mailMessage != null)
				{
					mailMessage.addAttachment(attachment);
				}
			}
			else
			{
				// Other attach methods are reported but do not throw, so the entry goes on and the
				// temp file is still deleted below.
				String msg = ObxMessages.bundle.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale, new Object[]{attachment.getAttachFile()});
				reportError(ObxMessages.bundle.getMessage("MSG_WITH_REASON", locale, new Object[]{msg, "Un-supported attach method: " + method.name()}));
			}
		}

		// remove temp file if necessary
		if(FileUtil.exists(tempFile))
		{
			FileUtil.delete(tempFile);
		}

		// Cleared so that the next onNewAttachment does not throw.
		attachment = null;
	}

	protected abstract File resolveOutputFile(File name);

	protected abstract String getAttachmentPrefix();

	protected abstract String getMessageId();

	protected abstract void onMessageCreated(String msg);

	protected abstract void reportError(String msg);
}
