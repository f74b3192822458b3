/*
 * Reads an update message file from a given directory and keeps what it finds in two fields. Under
 * its root the file may hold an AutoUpdate element, a message element or both. loadInfo parses it
 * with a SAXBuilder and fills autoUpdateInfo and message, which the getters then return.
 * deleteFile removes whichever file was set last.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import lombok.SneakyThrows;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class MessageFileHandler
{
	private AutoUpdateInfo autoUpdateInfo;
	private UpdateMessage message;

	private File directory;
	private File file;

	public MessageFileHandler(File directory)
	{
		this.directory = directory;
		// This is the default name read by loadDefault. loadInfo replaces this field with whatever
		// name it is given.
		file = new File(directory, "auas-message.xml");
	}

	public void setAutoUpdateInfo(AutoUpdateInfo autoUpdateInfo) { this.autoUpdateInfo = autoUpdateInfo; }

	public void setMessage(UpdateMessage message) { this.message = message; }
	
	public boolean exists()
	{
		return file.exists();
	}
	
	public AutoUpdateInfo getAutoUpdateInfo() { return autoUpdateInfo; }
	
	public UpdateMessage getMessage() { return message; }

	public void loadDefault()
	{
		loadInfo(file.getName());
	}

	/**
	 * SneakyThrows lets the checked FileNotFoundException leave without a throws clause. Parse and
	 * IO errors are rethrown as MessageParseException.
	 */
	@SneakyThrows
	public void loadInfo(String name)
	{
		file = new File(directory, name);
		if (!file.exists())
		{
			file = null;
			throw new FileNotFoundException(name + " not found");
		}

		try
		{
			SAXBuilder builder = new SAXBuilder();
			// the message file must not pull in external entities
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc;
			try (FileInputStream in = new FileInputStream(file.getAbsoluteFile()))
			{
				doc = builder.build(in);
			}
			Element root = doc.getRootElement();

			Element autoUpdateElement = root.getChild("AutoUpdate");
			Element messageElement = root.getChild("message");

			if (autoUpdateElement == null && messageElement == null)
			{
				throw new InvalidMessageException("Auto Update Message does not contain related content!");
			}

			// Each field is replaced only when its element is present, so a file lacking one keeps
			// the value from an earlier load or setter.
			if (autoUpdateElement != null)
			{
				autoUpdateInfo = new AutoUpdateInfo();
				autoUpdateInfo.fromElement(autoUpdateElement);
			}

			if (messageElement != null)
			{
				message = new UpdateMessage();
				message.fromElement(messageElement);
			}
		}
		catch(JDOMException e)
		{
			String message = "Xml parse error:\n" + e.getLocalizedMessage();
			throw new MessageParseException(message);
		}
		catch(IOException e)
		{
			throw new MessageParseException(e.getMessage());
		}
		catch(IllegalStateException e)
		{
			String message = "Root element has not been set in " + file.getAbsolutePath() + "\n"
							+ "Please check if root-tag is <"
							+ "auas-msg" + ">";
			throw new MessageParseException(message);
		}
	}

	public boolean deleteFile()
	{
		if (file.exists()) return file.delete();
		return true;
	}
}
