// Stand-in for the bundled EWS library's GetSearchableMailboxes response, read from the response stream; members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The GetSearchableMailboxes response: class (status), response code, message text, the server
 * version of its header and the mailboxes (ExchangeMailboxInfo) in the order of the response. The
 * whole stream is read in the constructor.
 */
public class SearchableMailboxesResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private String responseCode;
	private String errorDetail;
	private String faultActor;
	private ServerVersionInfo serverVersionInfo;
	private final List mailboxes = new ArrayList();

	public SearchableMailboxesResponse(InputStream in) throws XMLStreamException, java.io.UnsupportedEncodingException
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		XMLStreamReader reader = factory.createXMLStreamReader(new InputStreamReader(in, "UTF-8"));
		while (reader.hasNext())
		{
			if (reader.next() != XMLStreamReader.START_ELEMENT)
				continue;

			String name = reader.getLocalName();
			if ("ServerVersionInfo".equals(name))
				serverVersionInfo = new ServerVersionInfo(reader);
			else if ("GetSearchableMailboxesResponse".equals(name) && reader.getAttributeValue(null, "ResponseClass") != null)
				status = ResultStatus.valueOf(reader.getAttributeValue(null, "ResponseClass").toUpperCase());
			else if ("ResponseCode".equals(name))
				responseCode = reader.getElementText();
			else if ("MessageText".equals(name))
				errorDetail = reader.getElementText();
			else if ("SearchableMailbox".equals(name))
				mailboxes.add(new ExchangeMailboxInfo(reader));
		}
		reader.close();
	}

	public ResultStatus getStatus() { return status; }

	public String getResponseCode() { return responseCode; }

	public String getErrorDetail() { return errorDetail; }

	public String getFaultActor() { return faultActor; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }

	/** The searchable mailboxes (ExchangeMailboxInfo); a live list that callers sort. */
	public List getMailboxes() { return mailboxes; }
}
