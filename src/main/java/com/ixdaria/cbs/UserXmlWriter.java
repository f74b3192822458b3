package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.obs.core.cxp.User;

/**
 * Writes a users.xml of chosen users (EditExport's user export): the users' keys as root keys of
 * a Setting, written in the form UserStore writes the server's users.xml (Setting.write), in the
 * order they were added. Nothing is logged or indexed: the users stay in the server's store.
 */
public class UserXmlWriter extends Setting
{
	public UserXmlWriter()
	{
		super();
	}

	/** Adds the user's key (with its settings) to the file; null is skipped. */
	public void addUser(User user)
	{
		if (user != null)
		{
			addRootKey(user);
		}
	}
}
