/*
 * Holds the options of a restore: the metadata type, recursion, whether attachments are included,
 * and a mode that decides what happens when the target already exists. The constructor goes
 * through updateMode, so details are set by the same rule either way, and callers ask about the
 * mode through shouldSkip, createsNewIfExists and mergesIfExists.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365SharePointOnline.UserOptions.Mode;

public class RestoreOptions
{
	private MetaDataType metaDataType;

	private boolean recursive;

	private boolean includeAttachments;

	private Mode mode;

	private String details;

	public RestoreOptions(MetaDataType metaDataType, boolean recursive, boolean includeAttachments, Mode mode, String details)
	{
		this.metaDataType = metaDataType;
		this.recursive = recursive;
		this.includeAttachments = includeAttachments;
		updateMode(mode, details, null);
	}

	public void updateMode(Mode mode, String details, String metaDataTypeDetails)
	{
		this.mode = mode;
		this.details = details;

		// Extra details are added after a comma, so details "a" with extra "b" become "a, b"; null
		// or empty details are replaced by the extra text.
		if (metaDataTypeDetails != null && !"".equals(metaDataTypeDetails))
		{
			if (this.details == null || "".equals(this.details))
			{
				this.details = metaDataTypeDetails;
			}
			else
			{
				this.details += ", " + metaDataTypeDetails;
			}
		}
	}

	public boolean getRecursive()
	{
		return recursive;
	}

	public boolean getIncludeAttachments()
	{
		return includeAttachments;
	}

	/**
	 * SKIP_RESTORE always skips; SKIP_IF_EXIST skips only when isLogCreated is true.
	 */
	public boolean shouldSkip(boolean isLogCreated)
	{
		if (mode == Mode.SKIP_RESTORE)
		{
			return true;
		}

		if (isLogCreated && mode == Mode.SKIP_IF_EXIST)
		{
			return true;
		}

		return false;
	}

	public boolean createsNewIfExists()
	{
		return mode == Mode.CREATE_NEW_IF_EXIST;
	}

	public boolean mergesIfExists()
	{
		return mode == Mode.MERGE_IF_EXIST;
	}

	public MetaDataType getMetaDataType()
	{
		return metaDataType;
	}

	public String getDetails()
	{
		return details;
	}
}
