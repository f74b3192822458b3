package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365SharePointOnline.UserOptions.Mode;

/**
 * The restore state of one SharePoint item (type, related/selected, mode, reason) under the name
 * the 014 SharePoint restore files use. It is the built 007 cbs.RestoreOptions (same constructor:
 * type, related, selected, mode, details; 007 ListRestorer reads the third argument where 014
 * ListRestorer reads isSelected): written as a subclass with the 014 member names. No file holds
 * it under this name.
 */
public class RestoreState extends RestoreOptions
{
	public RestoreState(MetaDataType metaDataType, boolean isSourceRelated, boolean isSourceSelected, Mode mode, String details)
	{
		super(metaDataType, isSourceRelated, isSourceSelected, mode, details);
	}

	/** The source item is related to a selected one (= getRecursive). */
	public boolean isRelated()
	{
		return getRecursive();
	}

	/** The source item is selected (= getIncludeAttachments). */
	public boolean isSelected()
	{
		return getIncludeAttachments();
	}

	/** = shouldSkip. */
	public boolean isSkipped(boolean isLogCreated)
	{
		return shouldSkip(isLogCreated);
	}

	/** = createsNewIfExists. */
	public boolean isCreateNew()
	{
		return createsNewIfExists();
	}

	/** = getDetails. */
	public String getReason()
	{
		return getDetails();
	}

	/** = updateMode. */
	public void setMode(Mode mode, String details, String metaDataTypeDetails)
	{
		updateMode(mode, details, metaDataTypeDetails);
	}
}
