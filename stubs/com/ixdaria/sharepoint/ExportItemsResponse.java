// Stand-in for the bundled EWS library's ExportItemsResponse: one exported item's response message, read from the response; members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

/**
 * One ExportItems response message: status, error code/text/details, and the exported item's
 * data stream. The reader stands on the message's start element and is left on its end element;
 * the item's data (m:Data, base64) is decoded into a new file under the export directory.
 */
public class ExportItemsResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private ExchangeErrorCode errorCode;
	private String responseCode;
	private String messageText;
	private String errorDetails;
	private String faultActor;
	private FileEntry3 itemId;
	private InputStream content;
	private File dataFile;
	private ServerVersionInfo serverVersionInfo;

	public ExportItemsResponse()
	{
	}

	public ExportItemsResponse(XMLStreamReader reader, File exportFile) throws XMLStreamException
	{
		String responseClass = reader.getAttributeValue(null, "ResponseClass");
		if (responseClass != null)
			status = ResultStatus.valueOf(responseClass.toUpperCase());

		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamReader.END_ELEMENT && "ExportItemsResponseMessage".equals(reader.getLocalName()))
				break;
			if (event != XMLStreamReader.START_ELEMENT)
				continue;
			String name = reader.getLocalName();
			if ("ResponseCode".equals(name))
			{
				responseCode = reader.getElementText();
				for (ExchangeErrorCode c : ExchangeErrorCode.values())
					if (c.name().replace("_", "").equalsIgnoreCase(responseCode))
						errorCode = c;
			}
			else if ("MessageText".equals(name))
				messageText = reader.getElementText();
			else if ("MessageXml".equals(name))
				errorDetails = reader.getElementText();
			else if ("ItemId".equals(name))
			{
				itemId = new FileEntry3(reader.getAttributeValue(null, "Id"));
				itemId.setChangeKey(reader.getAttributeValue(null, "ChangeKey"));
			}
			else if ("Data".equals(name))
				dataFile = writeData(reader.getElementText(), exportFile);
		}
	}

	/** Decodes the base64 data into a new file under the export directory (the temp directory when none is given). */
	private static File writeData(String base64, File exportFile) throws XMLStreamException
	{
		File dir = exportFile == null ? null : exportFile.isDirectory() ? exportFile : exportFile.getParentFile();
		try
		{
			File file = File.createTempFile("export", ".dat", dir);
			try (OutputStream out = new FileOutputStream(file))
			{
				out.write(Base64.getMimeDecoder().decode(base64));
			}
			return file;
		}
		catch (IOException e)
		{
			throw new XMLStreamException("Failed to write the exported item data: " + e.getMessage(), e);
		}
	}

	public ResultStatus getStatus() { return status; }
	public void setStatus(ResultStatus status) { this.status = status; }

	public ExchangeErrorCode getErrorCode() { return errorCode; }
	public void setErrorCode(ExchangeErrorCode errorCode) { this.errorCode = errorCode; }

	/** The EWS response code text, e.g. "NoError". */
	public String getResponseCode() { return responseCode; }

	public String getMessageText() { return messageText; }
	public void setMessageText(String messageText) { this.messageText = messageText; }

	/** The message text under the name the EWS client uses. */
	public String getErrorDetail() { return messageText; }

	public String getFaultActor() { return faultActor; }

	/** Detail text of the error (checked by the retry policy's isFatalError). */
	public String getErrorDetails() { return errorDetails; }
	public void setErrorDetails(String errorDetails) { this.errorDetails = errorDetails; }

	public FileEntry3 getItemId() { return itemId; }
	public void setItemId(FileEntry3 itemId) { this.itemId = itemId; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }
	public void setServerVersionInfo(ServerVersionInfo serverVersionInfo) { this.serverVersionInfo = serverVersionInfo; }

	/** The exported item's data (the decoded m:Data): the stream set, else the file it was written to. */
	public InputStream getContent() throws FileNotFoundException
	{
		if (content == null && dataFile != null)
			return new FileInputStream(dataFile);
		return content;
	}
	public void setContent(InputStream content) { this.content = content; }
}
