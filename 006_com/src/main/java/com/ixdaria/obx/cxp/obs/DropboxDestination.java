/*
 * Extends the cloud Dropbox destination with a backup progress bean and a restore progress bean,
 * kept as sub-keys of the setting key rather than as fields. Every progress getter and setter goes
 * through getProgressBean, which reads the sub-keys stored under the ProgressBean key name and
 * matches them by type name. When no bean matches, it creates a fresh one and attaches it, so
 * reading progress can add sub-keys. equals, toString and clone all see the beans through this
 * same path.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;

public class DropboxDestination extends com.ixdaria.obx.cxp.cloud.DropboxDestination implements IDestination
{
	public DropboxDestination()
	{
		// Defaults: an ID taken from the current time in milliseconds, empty name, token, folder
		// and remark, an access info built from nulls, disabled, and new backup and restore
		// progress beans.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new DropboxAccessInfo(null, null, null, null), false,
				new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public DropboxDestination(String id, String name, String refreshToken, String folder, DropboxAccessInfo accessInfo,
			boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics stat, String remark)
	{
		super("com.ixdaria.obx.obs.obs.DropboxDestination", id, name, refreshToken, folder, accessInfo, enabled, stat, remark);

		// Each setter first removes the stored bean of the same type that getProgressBean finds,
		// then adds the given bean.
		setBackupProgress(backupProgress);
		setRestoreProgress(restoreProgress);

	}

	/**
	 * Not a pure read: when no backup bean is stored, a new one is attached and returned.
	 */
	@JsonIgnore
	@Override
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	@Override
	public void setBackupProgress(ProgressBean backupProgress)
	{
		setProgressBean(ProgressBean$Type.BACKUP, backupProgress);
	}

	@JsonIgnore
	@Override
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	@Override
	public void setRestoreProgress(ProgressBean restoreProgress)
	{
		setProgressBean(ProgressBean$Type.RESTORE, restoreProgress);
	}

	@Override
	public void setProgress(ProgressBean obj)
	{
		// Dispatches on the bean's type name; a bean whose type matches neither BACKUP nor RESTORE
		// is ignored, and a null bean throws NullPointerException.
		if (ProgressBean$Type.BACKUP.getName().equals(obj.getType()))
		{
			setBackupProgress(obj);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(obj.getType()))
		{
			setRestoreProgress(obj);
		}
	}

	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
		{
			throw new InvalidParameterException("[DropboxDestination.getProgressBean] Error: null ProgressBean.Type");
		}

		ProgressBean progressBean = new ProgressBean(type);
		Collection list = null;

		try
		{
			// A missing ProgressBean sub-key list surfaces as ElementNotFoundExpt, and that case
			// and an empty list both attach and return a new bean of the requested type.
			list = getSubKeys("com.ixdaria.obx.cxp.obs.ProgressBean");
		}
		catch (ElementNotFoundExpt e)
		{
			addSubKey(progressBean);
			return progressBean;
		}

		if (list == null || list.isEmpty())
		{
			addSubKey(progressBean);
			return progressBean;
		}

		// Returns the first sub-key that is a ProgressBean with the same type name; asking for
		// RESTORE when only a BACKUP bean is stored falls through to the append below.
		for (Iterator iter = list.iterator(); iter.hasNext();)
		{
			Key key = (Key) iter.next();
			if (key instanceof ProgressBean)
			{
				ProgressBean bean = (ProgressBean) key;
				if (type.getName().equals(bean.getType()))
				{
					return bean;
				}
			}
		}

		addSubKey(progressBean);
		return progressBean;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean bean)
	{
		// Finds the current bean of this type, attaching a new one if none exists, and removes it
		// before the given bean is added.
		ProgressBean progressBean = getProgressBean(type);
		if (progressBean != null)
		{
			removeSubKey(progressBean);
		}

		addSubKey(bean);
	}

	@Override
	public String getDestinationKey()
	{
		// For a user ID of 42 this gives the Dropbox constant's name followed by "#42".
		return IConstant$Cloud.Dropbox.name() + "#" + getUserID();
	}

	@Override
	public void validate() throws SettingException
	{
		// Accepts only the key name that this class's constructor passes to the superclass.
		if (!getKeyName().equals("com.ixdaria.obx.obs.obs.DropboxDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.obs.obs.DropboxDestination");
		}
		else
		{
			return;
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DropboxDestination))
		{
			return false;
		}
		if (!super.equals(obj))
		{
			return false;
		}

		DropboxDestination anotherObj = (DropboxDestination) obj;

		// Compared after the superclass fields; both getters may attach a new bean to either
		// object if one is missing.
		if (!isEqual(getBackupProgress(), anotherObj.getBackupProgress()))
		{
			return false;
		}
		if (!isEqual(getRestoreProgress(), anotherObj.getRestoreProgress()))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append(super.toString());
		buf.append(", ").append("Backup Progress = [").append(toString(getBackupProgress())).append("]");
		buf.append(", ").append("Restore Progress = [").append(toString(getRestoreProgress())).append("]");
		return buf.toString();
	}

	@Override
	public DropboxDestination clone()
	{
		// Copies this object's settings into a freshly built default instance through
		// clone(AbstractDestination).
		return clone(new DropboxDestination());
	}

	@Override
	public DropboxDestination clone(AbstractDestination obj)
	{
		if (obj == null)
		{
			return clone();
		}
		else
		{
			// The target must itself be this Dropbox type; super.clone fills it in place and the
			// same target object is returned.
			if (!(obj instanceof DropboxDestination))
			{
				throw new IllegalArgumentException(
						"[DropboxDestination.clone] Incompatible type, DropboxDestination object is required.");
			}

			DropboxDestination dropboxDest = (DropboxDestination) obj;
			super.clone(dropboxDest);
			return dropboxDest;
		}
	}
}
