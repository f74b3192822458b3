// Written for this build: the indexed info of the "Current Theme" folder (the flattened 012 copy is CurrentThemeItem); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info with no state of its own; its class alone marks the current-theme folder.
 */
public class CurrentThemeIndexedInfo extends FolderIndexedInfo
{
	public CurrentThemeIndexedInfo()
	{
	}
}
