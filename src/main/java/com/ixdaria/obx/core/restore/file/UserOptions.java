/*
 * Root of the polymorphic user-options hierarchy for JSON. Jackson writes and reads a
 * "userOptType" property, and its value selects the concrete subclass from the mapping below.
 * getArgs delegates to getItems, which subclasses may override; the default returns a new empty
 * list.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "userOptType")
@JsonSubTypes({
	// Each name must match the userOptType value exactly, and by default Jackson rejects values
	// not listed. AttachmentUserOptions is registered under an Office365ExchangeOnline name
	// although it is a top-level class.
	@JsonSubTypes.Type(value = RestoreLocation.GWS.UserOptions.class, name = "GWS.UserOptions"),
	@JsonSubTypes.Type(value = RestoreLocation.Office365ExchangeOnline.UserOptions.class, name = "Office365ExchangeOnline.UserOptions"),
	@JsonSubTypes.Type(value = RestoreLocation.Office365SharePointOnline.UserOptions.class, name = "Office365SharePointOnline.UserOptions"),
	@JsonSubTypes.Type(value = AttachmentUserOptions.class, name = "Office365ExchangeOnline.AttachmentUserOptions"),
	@JsonSubTypes.Type(value = RestoreLocation.Office365ExchangeOnline.MailUserOptions.class, name = "Office365ExchangeOnline.MailUserOptions")
})
public abstract class UserOptions extends UserOptionsBase
{
	/** The built RestoreLocation reads user options as UserOptionsBase.getArgs: the items of the 007 form. */
	@Override
	public List<String> getArgs()
	{
		return getItems();
	}

	public List<String> getItems()
	{
		return new LinkedList<String>();
	}
}
