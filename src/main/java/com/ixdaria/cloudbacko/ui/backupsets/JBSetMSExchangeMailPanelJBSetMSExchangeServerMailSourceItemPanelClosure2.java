/*
 * One-element string list that holds the server host given to its constructor and also keeps that
 * host and the item panel passed in.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.util.ArrayList;

class JBSetMSExchangeMailPanelJBSetMSExchangeServerMailSourceItemPanelClosure2
extends ArrayList<String> 
{
	
	JBSetMSExchangeMailPanelJBSetMSExchangeServerMailSourceItemPanelClosure2(JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel up, String serverHost)
	{
		super();
		this.panel = up;
		this.serverHost = serverHost;
		add(this.serverHost);
	}
	final JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel panel;
	final String serverHost;
}
