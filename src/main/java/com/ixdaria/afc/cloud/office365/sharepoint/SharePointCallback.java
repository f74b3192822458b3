/*
 * Abstract hooks for SharePoint work: an activity check, begin and end notices per OptionItem, and
 * message text.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.OptionItem;

/**
 * Parent class for all implementation callback.
 */
public abstract class SharePointCallback
{
	public abstract boolean isActive();
	
	public abstract void onBegin(OptionItem aOI);
	
	public abstract void onEnd(OptionItem aOI);
	
	public abstract void onMessage(String aMessage);
}
