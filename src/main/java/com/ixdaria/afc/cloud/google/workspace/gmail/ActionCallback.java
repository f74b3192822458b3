/*
 * Adapts a CloudAction into a Gmail callback whose call runs the action once and returns its
 * result.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.CloudAction;

class ActionCallback extends GmailCallback
{
	final CloudAction action;
	
	ActionCallback( GmailService pService, CloudAction pAction) { action = pAction; }

	@Override
	public Object call() throws Exception { return action.action(); }
}
