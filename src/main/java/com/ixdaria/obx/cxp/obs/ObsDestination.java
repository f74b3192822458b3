/*
 * Holds the settings of an OBS destination, with backup and restore progress beans kept as
 * ProgressBean sub-keys of this key. Of the three constructors, the two public ones fix the key
 * name and set both beans after the base is built. The protected one lets the caller choose the
 * key name and sets no beans. Getters and setters resolve beans by type name through
 * getProgressBean, which stores a default when none matches. As a result, reads can add sub-keys.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;

public class ObsDestination extends com.ixdaria.obx.cxp.cloud.ObsDestination implements IDestination
{
	public ObsDestination()
	{
		// The id is the current millisecond count as a decimal string. Both progress beans start
		// fresh, and compatibility mode is off.
		this(Long.toString(System.currentTimeMillis()), "", new ObsConfig("", 0, "", "", null, null, false, "", defaultPath, false, "", null, ""), false,
				new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "", false);
	}

	public ObsDestination(String id, String name, ObsConfig cloudAccessInfo, boolean encrypted, ProgressBean pbBackup, ProgressBean pbRestore, Statistics stats, String description, boolean compatibilityMode)
	{
		// Delegates to the protected constructor with the fixed key name, then stores the two
		// beans. Storing them after this call is needed because they are sub-keys of the key it
		// builds.
		this("com.ixdaria.obx.cxp.obs.ObsDestination", id, name, cloudAccessInfo, encrypted, stats, description, compatibilityMode);
		this.setBackupProgress(pbBackup);
		this.setRestoreProgress(pbRestore);
	}

	protected ObsDestination(String name, String id, String destName, ObsConfig cloudAccessInfo, boolean encrypted, Statistics stats, String description, boolean compatibilityMode)
	{
		// The caller picks the key name in the first argument. No progress beans are set here, so
		// the first getter call stores defaults.
		super(name, id, destName, cloudAccessInfo, encrypted, stats, description, compatibilityMode);
	}

	public ObsDestination(String id, String name, ObsConfig cloudAccessInfo, boolean encrypted, ProgressBean pbBackup, ProgressBean pbRestore, Statistics stats, String description, boolean compatibilityMode, String obsServerDomain, String obsServerRegion, boolean obsStorageClass, long obsMultipartUploadLimit)
	{
		// Uses the base constructor that also takes the server domain, region, storage-class flag
		// and multipart upload limit, then stores the beans as the other public constructor does.
		super("com.ixdaria.obx.cxp.obs.ObsDestination", id, name, cloudAccessInfo, encrypted, stats, description, compatibilityMode, obsServerDomain, obsServerRegion, obsStorageClass, obsMultipartUploadLimit);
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
		// Chooses the setter by type name. Types other than backup and restore are ignored, and a
		// null pb throws NullPointerException.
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
			throw new InvalidParameterException("[ObsDestination.getProgressBean] Error: null ProgressBean$Type");
		}

		ProgressBean defaultPb = new ProgressBean(type);

		Collection col;

		try
		{
			// An absent list raises ElementNotFoundExpt instead of returning empty. The catch and
			// the empty check both store defaultPb and return it.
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

			// Skips keys of other classes and returns the first bean whose type name matches.
			// Later beans of the same type are never reached.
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

		// Storing the default keeps later lookups from adding another bean for the same type.
		this.addSubKey(defaultPb);

		return defaultPb;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean pb)
	{
		// The lookup comes first and may add a default, which the removal takes out again. The
		// type therefore ends up holding only pb, and at most one earlier bean is dropped.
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
		// Unlike the per-user keys of other destinations, this is only the constant's name, so
		// every ObsDestination gives the same key whatever account it uses.
		return IConstant$Cloud.OBS.name();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ObsDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		ObsDestination theOther = (ObsDestination) obj;

		// The getters may store default beans on either object, so equals can change both.
		if (!this.isEqual(this.getBackupProgress(), theOther.getBackupProgress()))
		{
			return false;
		}

		if (!this.isEqual(this.getRestoreProgress(), theOther.getRestoreProgress()))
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
		sb.append(this.toString(this.getBackupProgress()));
		sb.append("]");
		sb.append(", Restore Progress= [");
		sb.append(this.toString(this.getRestoreProgress()));
		sb.append("]");

		return sb.toString();
	}

	@Override
	public ObsDestination clone()
	{
		// The new target comes from the no-argument constructor, so the overload below never
		// receives null from here and the two methods cannot loop.
		return this.clone(new ObsDestination());
	}

	@Override
	public ObsDestination clone(AbstractDestination abstractDest)
	{
		if (abstractDest == null)
		{
			return this.clone();
		}

		if (!(abstractDest instanceof ObsDestination))
		{
			throw new IllegalArgumentException("[ObsDestination.clone] Incompatible type, ObsDestination object is required.");
		}

		ObsDestination obsDest = (ObsDestination) abstractDest;
		// The given target is passed to the base clone and then returned itself, not a new object.
		super.clone(obsDest);

		return obsDest;
	}
}
