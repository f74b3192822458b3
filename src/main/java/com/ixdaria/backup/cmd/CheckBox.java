// Written for this build: the check box of the client screens; members taken from its callers.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;

/**
 * The check box the client screens use: the themed {@link JIxdariaCheckBox}.
 */
public class CheckBox extends JIxdariaCheckBox
{
	public CheckBox()
	{
		super();
	}
}
