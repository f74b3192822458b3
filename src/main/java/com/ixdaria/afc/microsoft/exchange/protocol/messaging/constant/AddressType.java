package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * Address types of a recipient or sender (PidTagAddressType), with the text written for each; the
 * values are those of the flattened sharepoint.MessagingProtocol.
 */
public enum AddressType
{
	Microsoft_Exchange("EX"),
	Internet("SMTP"),
	X400_Message_Handling_System("X400"),
	X500_Directory_Services("X500");

	private String value;

	AddressType(String value)
	{
		this.value = value;
	}

	public String getVal()
	{
		return value;
	}
}
