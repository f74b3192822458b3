// Written for this build: the file viewer's last-access record of a user profile; members taken from its callers (User, FileViewer, JRestoreWizardPanel); value names written for this build.
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Where the user last was in the restore file viewer: backup set, destination, backup job,
 * folder, and when (ms since the epoch). The web file viewer writes it; the restore wizard
 * reopens that place when the record is recent.
 */
public class LastFileViewerSettings extends Key
{
	public LastFileViewerSettings()
	{
		super("com.ixdaria.obx.cxp.cloud.LastFileViewerSettings");
	}

	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	/** A missing or non-text value reads as "". */
	private String str(String name)
	{
		try
		{
			return getStringValue(name, "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public String getLastAccessBSetId()
	{
		return str("last-access-bset-id");
	}

	public void setLastAccessBSetId(String id)
	{
		updateValue("last-access-bset-id", id == null ? "" : id);
	}

	public String getLastAccessDestId()
	{
		return str("last-access-dest-id");
	}

	public void setLastAccessDestId(String id)
	{
		updateValue("last-access-dest-id", id == null ? "" : id);
	}

	public String getLastAccessJobId()
	{
		return str("last-access-job-id");
	}

	public void setLastAccessJobId(String id)
	{
		updateValue("last-access-job-id", id == null ? "" : id);
	}

	public String getLastAccessDir()
	{
		return str("last-access-dir");
	}

	public void setLastAccessDir(String dir)
	{
		updateValue("last-access-dir", dir == null ? "" : dir);
	}

	/** A missing or non-numeric value reads as 0 (never accessed). */
	public long getLastAccessTime()
	{
		try
		{
			return getLongValue("last-access-time", 0L);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0L;
		}
	}

	public void setLastAccessTime(long time)
	{
		updateValue("last-access-time", time);
	}
}
