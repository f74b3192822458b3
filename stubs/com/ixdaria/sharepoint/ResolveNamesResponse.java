// Stand-in for the bundled EWS library's ResolveNames response, read from the response stream; members taken from its callers.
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
 * The ResolveNames response: class (status), response code, message text, the server version of
 * its header and the resolutions, each with the e-mail address and type of its mailbox. The whole stream
 * is read in the constructor.
 */
public class ResolveNamesResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private String responseCode;
	private String errorDetail;
	private String faultActor;
	private ServerVersionInfo serverVersionInfo;
	private final List resolutions = new ArrayList();

	public ResolveNamesResponse(InputStream in) throws XMLStreamException, java.io.UnsupportedEncodingException
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		XMLStreamReader reader = factory.createXMLStreamReader(new InputStreamReader(in, "UTF-8"));
		boolean inMailbox = false;
		while (reader.hasNext())
		{
			int event = reader.next();
			String name = reader.isStartElement() || reader.isEndElement() ? reader.getLocalName() : null;
			if (event == XMLStreamReader.END_ELEMENT && "Mailbox".equals(name))
				inMailbox = false;
			if (event != XMLStreamReader.START_ELEMENT)
				continue;

			if ("ServerVersionInfo".equals(name))
				serverVersionInfo = new ServerVersionInfo(reader);
			else if ("ResolveNamesResponseMessage".equals(name) && reader.getAttributeValue(null, "ResponseClass") != null)
				status = ResultStatus.valueOf(reader.getAttributeValue(null, "ResponseClass").toUpperCase());
			else if ("ResponseCode".equals(name))
				responseCode = reader.getElementText();
			else if ("MessageText".equals(name))
				errorDetail = reader.getElementText();
			else if ("Mailbox".equals(name))
				inMailbox = true;
			else if (inMailbox && "EmailAddress".equals(name))
				resolutions.add(new ExchangeResolvedEntry(new Mailbox(reader.getElementText())));
			else if (inMailbox && "MailboxType".equals(name) && !resolutions.isEmpty())
				((ExchangeResolvedEntry)resolutions.get(resolutions.size() - 1)).getMailbox().setMailboxType(Mailbox.toMailboxType(reader.getElementText()));
		}
		reader.close();
	}

	public ResultStatus getStatus() { return status; }

	public String getResponseCode() { return responseCode; }

	public String getErrorDetail() { return errorDetail; }

	public String getFaultActor() { return faultActor; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }

	/** The matches (ExchangeResolvedEntry), in the order of the response. */
	public List getResolutions() { return resolutions; }
}
