package com.ixdaria.afc.cloud.office365;

/**
 * The kind of folder an Office 365 attribute stands for (Exchange, Outlook, SharePoint, Teams
 * attributes carry one). The fixed folders of the tree, Constant.Office365DummyFolder, are of this
 * type, so callers compare an attribute's folder with them by ==.
 */
public interface Office365Folder
{
	/** The folder kind's name (every kind is an enum constant; 003's ObsItem and SortableCloudFile show it). */
	String name();
}
