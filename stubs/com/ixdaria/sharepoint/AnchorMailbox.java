// Stand-in for the bundled EWS library's ExchangeImpersonation (AnchorMailbox in the flattened package): the impersonated mailbox of every request, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The mailbox that EWS requests act as: written into the SOAP header as the ExchangeImpersonation
 * element and sent as the X-AnchorMailbox header.
 */
public class AnchorMailbox
{
	private final String address;

	public AnchorMailbox(String address)
	{
		this.address = address;
	}

	/** The SMTP address of the impersonated mailbox. */
	public String getAddress()
	{
		return address;
	}

	/** The EWS ExchangeImpersonation header element. */
	public String toXml()
	{
		return "<t:ExchangeImpersonation><t:ConnectingSID><t:SmtpAddress>" + XmlEscaper2.escapeXml(address) + "</t:SmtpAddress></t:ConnectingSID></t:ExchangeImpersonation>";
	}
}
