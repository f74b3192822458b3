/*
 * Holds the settings of a OneDrive4Biz destination and adds backup and restore progress beans to
 * the inherited base destination. The beans are stored as sub-keys named
 * com.ixdaria.obx.cxp.obs.ProgressBean on this key, and each is told apart by its type name. All
 * public progress getters and setters go through getProgressBean and setProgressBean. A read can
 * store a default bean, so the getters, equals and toString may all change the sub-key list.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDrive4BizInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;

public class OneDrive4BizDestination extends com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination implements IDestination
{
	public OneDrive4BizDestination()
	{
		// The id is the current time in milliseconds as a decimal string, so a clock reading of
		// 12345 gives "12345", and two instances made in the same millisecond share an id.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new OneDrive4BizInfo(null, null, null, null, null, null), false,
			 new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public OneDrive4BizDestination(String id, String name, String userId, String password, OneDriveAccessInfo cloudAccessInfo, boolean encrypted, ProgressBean pbBackup, ProgressBean pbRestore, Statistics stats, String description)
	{
		super("com.ixdaria.obx.cxp.obs.OneDrive4BizDestination", id, name, userId, password, cloudAccessInfo, encrypted, stats, description);

		// Each setter goes through setProgressBean. That method first looks the bean up, which
		// stores a default, and then swaps the default for the given bean.
		this.setBackupProgress(pbBackup);
		this.setRestoreProgress(pbRestore);
	}

	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	@Override
	public void setBackupProgress(ProgressBean pbBackup)
	{
		setProgressBean(ProgressBean$Type.BACKUP, pbBackup);
	}

	@Override
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	@Override
	public void setRestoreProgress(ProgressBean pbRestore)
	{
		setProgressBean(ProgressBean$Type.RESTORE, pbRestore);
	}

	@Override
	public void setProgress(ProgressBean pb)
	{
		// Chooses the setter by type name. A bean whose type is neither backup nor restore is
		// dropped silently, and a null pb throws NullPointerException.
		if (ProgressBean$Type.BACKUP.getName().equals(pb.getType())) {
			setBackupProgress(pb);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(pb.getType())) {
			setRestoreProgress(pb);
		}
	}

	// Returns the stored progress bean of the given type; adds a new one if none is stored
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
		{
			throw new InvalidParameterException("[OneDrive4BizDestination.getProgressBean] Error: null ProgressBean.Type");
		}

		ProgressBean defaultPb = new ProgressBean(type);

		Collection col;

		try
		{
			// A missing sub-key list comes back as an exception rather than an empty result. The
			// catch and the empty check below therefore fall back to the same default.
			col = this.getSubKeys("com.ixdaria.obx.cxp.obs.ProgressBean");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt ex)
		{
			this.addSubKey(defaultPb);

			return defaultPb;
		}

		if (col == null || col.isEmpty())
		{
			this.addSubKey(defaultPb);

			return defaultPb;
		}

		for (Iterator it = col.iterator(); it.hasNext();)
		{
			Key key = (Key) it.next();

			// Other key classes under the same name are skipped. The first bean whose type name
			// matches is returned, so a later bean of the same type is never reached.
			if (!(key instanceof ProgressBean))
			{
				continue;
			}

			ProgressBean pb = (ProgressBean) key;

			if (type.getName().equals(pb.getType()))
			{
				return pb;
			}
		}

		// With no match, the default is stored, so the next lookup finds it instead of building
		// another.
		this.addSubKey(defaultPb);

		return defaultPb;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean pb)
	{
		// The lookup must come first. With no bean of this type stored, it adds a default, the
		// removal below takes that default out again, and only pb is left for this type. At most
		// one old bean is removed.
		ProgressBean oldPb = getProgressBean(type);

		if (oldPb != null)
		{
			this.removeSubKey(oldPb);
		}

		this.addSubKey(pb);
	}

	@Override
	public String getDestinationKey()
	{
		// For example, a user ID of u1 gives OneDrive4Biz#u1.
		return IConstant$Cloud.OneDrive4Biz.name() + "#" + this.getUserID();
	}

	@Override
	public void validate() throws SettingException
	{
		// Accepts only the key name that the constructors pass to the base class.
		if (!this.getKeyName().equals("com.ixdaria.obx.cxp.obs.OneDrive4BizDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.OneDrive4BizDestination");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof OneDrive4BizDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		OneDrive4BizDestination theOther = (OneDrive4BizDestination) obj;

		// The getters may store a default bean on either object, so a comparison can change both
		// of them.
		if (!isEqual(this.getBackupProgress(), theOther.getBackupProgress()))
		{
			return false;
		}

		if (!isEqual(this.getRestoreProgress(), theOther.getRestoreProgress()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append(super.toString());
		sb.append(", Backup Progress= [");
		sb.append(toString(getBackupProgress()));
		sb.append("]");
		sb.append(", Restore Progress= [");
		sb.append(toString(getRestoreProgress()));
		sb.append("]");

		return sb.toString();
	}

	@Override
	public OneDrive4BizDestination clone()
	{
		// The target comes from the no-argument constructor, so clone(AbstractDestination) never
		// gets null from here and the two methods cannot loop.
		return this.clone(new OneDrive4BizDestination());
	}

	@Override
	public OneDrive4BizDestination clone(AbstractDestination abstractDest)
	{
		if (abstractDest == null)
		{
			return this.clone();
		}

		if (!(abstractDest instanceof OneDrive4BizDestination))
		{
			throw new IllegalArgumentException("[OneDrive4BizDestination.clone] Incompatible type, OneDrive4BizDestination object is required.");
		}

		OneDrive4BizDestination oneDriveBizDest = (OneDrive4BizDestination) abstractDest;
		// The given object is passed to the base clone and then returned itself, so the caller's
		// instance is the result.
		super.clone(oneDriveBizDest);

		return oneDriveBizDest;
	}
}
