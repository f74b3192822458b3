// Stand-in for the bundled EWS library's UploadItems response message (StreamResult2 in the flattened package), read from the response; members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One UploadItemsResponseMessage: its class (status), response code, message text and the id of
 * the uploaded item. The reader stands on the message's start element and is left on its end
 * element.
 */
public class StreamResult2
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private String responseCode;
	private String errorDetail;
	private String faultActor;
	private ServerVersionInfo serverVersionInfo;
	private FileEntry3 itemId;

	public StreamResult2(XMLStreamReader reader) throws XMLStreamException
	{
		String responseClass = reader.getAttributeValue(null, "ResponseClass");
		if (responseClass != null)
			status = ResultStatus.valueOf(responseClass.toUpperCase());

		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamReader.END_ELEMENT && "UploadItemsResponseMessage".equals(reader.getLocalName()))
				break;
			if (event != XMLStreamReader.START_ELEMENT)
				continue;

			String name = reader.getLocalName();
			if ("ResponseCode".equals(name))
				responseCode = reader.getElementText();
			else if ("MessageText".equals(name))
				errorDetail = reader.getElementText();
			else if ("ItemId".equals(name))
			{
				itemId = new FileEntry3(reader.getAttributeValue(null, "Id"));
				itemId.setChangeKey(reader.getAttributeValue(null, "ChangeKey"));
			}
		}
	}

	public ResultStatus getStatus() { return status; }

	public String getResponseCode() { return responseCode; }

	public String getErrorDetail() { return errorDetail; }

	public String getFaultActor() { return faultActor; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }
	public void setServerVersionInfo(ServerVersionInfo serverVersionInfo) { this.serverVersionInfo = serverVersionInfo; }

	/** The id of the uploaded item; null on error. */
	public FileEntry3 getItemId() { return itemId; }
}
