// Stand-in for the bundled EWS library's SearchableMailbox (ExchangeMailboxInfo in the flattened package): one mailbox of a GetSearchableMailboxes response, members taken from its callers.
package com.ixdaria.sharepoint;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A mailbox the login may search: its display name, primary SMTP address, whether it is an
 * external mailbox or a membership group, and its reference id. Values come from the response
 * reader, or from a subclass that knows the address only.
 */
public class ExchangeMailboxInfo
{
	private String displayName;
	private String address;
	private boolean externalMailbox;
	private boolean membershipGroup;
	private String referenceId;

	/** A mailbox known by its address alone (not a group, not external). */
	protected ExchangeMailboxInfo(String address)
	{
		this.address = address;
	}

	/**
	 * Reads one SearchableMailbox element; the reader stands on its start element and is left on
	 * its end element.
	 */
	public ExchangeMailboxInfo(XMLStreamReader reader) throws XMLStreamException
	{
		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamReader.END_ELEMENT && "SearchableMailbox".equals(reader.getLocalName()))
				break;
			if (event != XMLStreamReader.START_ELEMENT)
				continue;

			String name = reader.getLocalName();
			if ("DisplayName".equals(name))
				displayName = reader.getElementText();
			else if ("PrimarySmtpAddress".equals(name))
				address = reader.getElementText();
			else if ("IsExternalMailbox".equals(name))
				externalMailbox = Boolean.parseBoolean(reader.getElementText().trim());
			else if ("IsMembershipGroup".equals(name))
				membershipGroup = Boolean.parseBoolean(reader.getElementText().trim());
			else if ("ReferenceId".equals(name))
				referenceId = reader.getElementText();
		}
	}

	public String getDisplayName() { return displayName; }

	/** The primary SMTP address. */
	public String getAddress() { return address; }

	public boolean isExternalMailbox() { return externalMailbox; }

	public boolean isMembershipGroup() { return membershipGroup; }

	public String getReferenceId() { return referenceId; }
}
