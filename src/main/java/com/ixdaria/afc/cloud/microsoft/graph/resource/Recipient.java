// Written for this build: the Graph "recipient" resource (a sender, organizer or To/Cc/Bcc entry); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Recipient implements IEntity, Serializable
{
	@JsonProperty("emailAddress")
	protected EmailAddress emailAddress;

	/** The address of this recipient, or null when Graph gave none. */
	public EmailAddress getEmailAddress()
	{
		return emailAddress;
	}
}
