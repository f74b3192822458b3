package com.ixdaria.sharepoint;

/**
 * <p>Definition of the MAPI Messaging protocols with their address type codes.</p>
 */
public enum MessagingProtocol {
	Microsoft_Exchange("EX"),
	Internet("SMTP"),
	X400_Message_Handling_System("X400"),
	X500_Directory_Services("X500");

	private String prefix;

	MessagingProtocol(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}
}
