// Stand-in for the bundled EWS library's DeleteFolder/DeleteItem response message (DeleteResponse in the flattened package), read from the response; members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One DeleteFolder or DeleteItem response message: its class (status), response code and message
 * text. The reader stands on the message's start element and is left on its end element.
 */
public class DeleteResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private String responseCode;
	private String errorDetail;
	private String faultActor;

	/** Version of the server that answered; the EWS client sets it from the response header. */
	public ServerVersionInfo serverVersionInfo;

	public DeleteResponse(XMLStreamReader reader, String localName) throws XMLStreamException
	{
		String responseClass = reader.getAttributeValue(null, "ResponseClass");
		if (responseClass != null)
			status = ResultStatus.valueOf(responseClass.toUpperCase());

		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamReader.END_ELEMENT && localName.equals(reader.getLocalName()))
				break;
			if (event != XMLStreamReader.START_ELEMENT)
				continue;
			if ("ResponseCode".equals(reader.getLocalName()))
				responseCode = reader.getElementText();
			else if ("MessageText".equals(reader.getLocalName()))
				errorDetail = reader.getElementText();
		}
	}

	public ResultStatus getStatus() { return status; }

	/** The EWS response code, e.g. "NoError" or "ErrorItemNotFound". */
	public String getResponseCode() { return responseCode; }

	public String getErrorDetail() { return errorDetail; }

	public String getFaultActor() { return faultActor; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }
}
