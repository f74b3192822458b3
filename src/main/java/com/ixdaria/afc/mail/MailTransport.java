package com.ixdaria.afc.mail;

import jakarta.mail.Message;

/**
 * An interface to define the standard functionality required for all
 * mail transports.
 */
public interface MailTransport
{
	/**
	 * This method determines whether the transport is available for use.
	 * @return true if the transport is supported on this system, false otherwise.
	 */
	boolean isAvailable();
	
	/**
	 * This method allows you to identify the transport.
	 * @return This transport's name.
	 */
	String getName();
	
	/**
	 * This method sends a message using this mail transport
	 */	
	void send(Message email) throws Exception;

	boolean isSupportSendEmail();

	String getAccessToken();
}
