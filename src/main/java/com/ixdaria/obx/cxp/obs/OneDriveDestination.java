package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.BaseCloudInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

/**
 * <pre>
 * OneDriveDestination - A destination that uses OneDrive as the backend storage.
 * </pre>
 */
public class OneDriveDestination extends com.ixdaria.obx.cxp.cloud.OneDriveDestination implements IDestination
{
	/**
	 * Constructs an OneDriveDestination object with default values.
	 */
	public OneDriveDestination()
	{
		// Default state: a newly generated ID, empty strings, an access info built from nulls
		// only, disabled, one default backup bean and one default restore bean, and empty
		// statistics.
		this(
			generateID(), // id
			"",           // name
			"",           // topDir
			"",           // userId
			new OneDriveAccessInfo(null, null, null, null, null, null),
			false,        // enabled
			new ProgressBean(ProgressBean$Type.BACKUP),
			new ProgressBean(ProgressBean$Type.RESTORE),
			new Statistics(),
			"" // description
		);
	} // End of public OneDriveDestination()

	/**
	 * Constructs an OneDriveDestination object.
	 *
	 * @param id            A string representing the identification string of this destination.
	 * @param name          A string representing the name to reference this destination.
	 * @param topDir        A string representing the top directory where the backup data is created.
	 * @param userId        A string representing the user ID of the OneDrive account.
	 * @param accessInfoXML A BaseCloudInfo object representing information needed to establish a connection to the OneDrive
	 *                      account.
	 * @param enabled       A boolean value that determines whether this destination is enabled or not.
	 * @param backupBean    A ProgressBean object storing the backup progress information.
	 * @param restoreBean   A ProgressBean object storing the restore progress information.
	 * @param statistics    A Statistics object storing information about backup and restore operations.
	 * @param description   A string representing the optional description of this destination.
	 */
	public OneDriveDestination(String id, String name, String topDir, String userId, BaseCloudInfo accessInfoXML,
							   boolean enabled, ProgressBean backupBean, ProgressBean restoreBean,
							   Statistics statistics, String description)
	{
		// The literal is this class's own qualified name, not the superclass's. It is a fixed
		// string, so renaming or moving the class does not update it.
		super("com.ixdaria.obx.cxp.obs.OneDriveDestination", id, name, topDir, userId, accessInfoXML, enabled, statistics, description);
		// With false, getProgressBean is never called, so no default bean is created and then
		// swapped out. The given beans are added as subkeys directly.
		setBackupProgress(backupBean, false);
		setRestoreProgress(restoreBean, false);

	} // End of public OneDriveDestination(...)

	/**
	 * Gets the ProgressBean object storing the backup progress information.
	 * @return The ProgressBean representing the backup progress.
	 */
	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		// This getter can change the object. If no backup bean exists yet, a default one is added
		// as a subkey, so equals and toString can also add beans.
		return getProgressBean(ProgressBean$Type.BACKUP);
	} // End of public ProgressBean getBackupProgress()

	/**
	 * Sets the ProgressBean object storing the backup progress information.
	 * The ProgressBean object argument will replace the existing backup progress.
	 *
	 * @param backupBean A ProgressBean object storing the backup progress information.
	 */
	@Override
	public void setBackupProgress(ProgressBean backupBean)
	{
		// Public setters always try to replace the current bean of the type. If replaceSubKey
		// returns false, the bean is added instead.
		setBackupProgress(backupBean, true);
	} // End of public void setBackupProgress(ProgressBean)

	/**
	 * Sets the ProgressBean object storing the backup progress information.
	 *
	 * @param backupBean A ProgressBean object storing the backup progress information.
	 * @param overwrite  A boolean indicating whether to replace the existing backup progress or not.
	 */
	@JsonIgnore
	private void setBackupProgress(ProgressBean backupBean, boolean overwrite)
	{
		setProgressBean(ProgressBean$Type.BACKUP, backupBean, overwrite);
	} // End of private void setBackupProgress(ProgressBean, boolean)

	/**
	 * Gets the ProgressBean object storing the restore progress information.
	 *
	 * @return The ProgressBean representing the restore progress.
	 */
	@Override
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	} // End of public ProgressBean getRestoreProgress()

	/**
	 * Sets the ProgressBean object storing the restore progress information.
	 * The ProgressBean object argument will replace the existing restore progress.
	 *
	 * @param restoreBean A ProgressBean object storing the restore progress information.
	 */
	@Override
	public void setRestoreProgress(ProgressBean restoreBean)
	{
		setRestoreProgress(restoreBean, true);
	} // End of public void setRestoreProgress(ProgressBean)

	/**
	 * Sets the ProgressBean object storing the restore progress information.
	 *
	 * @param restoreBean A ProgressBean object storing the restore progress information.
	 * @param overwrite   A boolean indicating whether to replace the existing restore progress or not.
	 */
	@JsonIgnore
	private void setRestoreProgress(ProgressBean restoreBean, boolean overwrite)
	{
		setProgressBean(ProgressBean$Type.RESTORE, restoreBean, overwrite);
	} // End of private void setRestoreProgress(ProgressBean, boolean)

	/**
	 * Sets the given ProgressBean as the backup or restore progress according
	 * to its type. A ProgressBean of any other type is ignored.
	 *
	 * @param tag The ProgressBean tag to be set.
	 */
	public void setProgress(ProgressBean tag)
	{
		setProgress(tag, true);
	} // End of public void setProgress(ProgressBean)

	/**
	 * Sets the given ProgressBean as the backup or restore progress according
	 * to its type. A ProgressBean of any other type is ignored.
	 *
	 * @param tag     The ProgressBean tag to be set.
	 * @param replace Specifies whether the existing progress bean of the same
	 *                type is replaced.
	 */
	@JsonIgnore
	private void setProgress(ProgressBean tag, boolean replace)
	{
		// Matching is on the type name string. A tag of any other type is dropped without error,
		// and a null tag throws NullPointerException here.
		if (ProgressBean$Type.BACKUP.getName().equals(tag.getType()))
		{
			setBackupProgress(tag, replace);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(tag.getType()))
		{
			setRestoreProgress(tag, replace);
		}
	} // End of private void setProgress(ProgressBean, boolean)

	/**
	 * Return the ProgressBean from the list with the given backup/restore type.
	 * If no record is found with matching type in the list, a new ProgressBean with
	 * the given type is added to this object and returned.
	 *
	 * @param type A ProgressBean type required to find in the list.
	 *
	 * @return A ProgressBean object with the type specified in the argument if available. Otherwise,
	 *         a newly generated ProgressBean object with default values is returned.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
		{
			throw new InvalidParameterException("[OneDriveDestination.getProgressBean] Error: null ProgressBean$Type");
		}

		// The first bean whose type name matches is returned. Any later bean of the same type is
		// never reached.
		for (ProgressBean tag : getSubKeys(ProgressBean.class))
		{
			if (type.getName().equals(tag.getType())) // If the type found matches with the given type, return it.
			{
				return tag;
			}
		} // End of for (ProgressBean tag : getSubKeys(ProgressBean.class))

		// Generate a new ProgressBean with the specified type and add it to the subkey list
		ProgressBean newBean = new ProgressBean(type);
		// Because the new bean is stored, a second call on the same object returns this bean
		// instead of creating another.
		addSubKey(newBean); // Note that this method has to be added here to make sure the returned object is the same object that later on
		// can be found in the subkey list.

		return newBean;
	} // End of private ProgressBean getProgressBean(ProgressBean$Type)

	/**
	 * Sets the given progressBean for the given type, replacing the current
	 * ProgressBean of that type.
	 *
	 * @param type        A ProgressBean type which the progressBean to be set to.
	 * @param progressBean A ProgressBean object store progress information
	 */
	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
	{
		setProgressBean(type, progressBean, true);
	} // End of private void setProgressBean(ProgressBean$Type, ProgressBean)

	/**
	 * Sets the given progressBean for the given type. If replace is true, the
	 * current ProgressBean of that type is replaced; otherwise, or if the
	 * replacement fails, the given progressBean is added as a subkey.
	 *
	 * @param type        A ProgressBean type which the progressBean to be set to.
	 * @param progressBean A ProgressBean object store progress information
	 * @param replace     Specifies whether the current progress bean of the
	 *                    given type is replaced.
	 */
	@JsonIgnore
	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean, boolean replace)
	{
		// With replace false, short-circuit evaluation skips getProgressBean, so no default bean
		// is inserted. With true, getProgressBean may first insert a default bean for
		// replaceSubKey to swap out. If replaceSubKey returns false, the given bean is appended.
		if ((!replace) || (!replaceSubKey(getProgressBean(type), progressBean)))
		{
			addSubKey(progressBean, false);
		}
	} // End of private void setProgressBean(ProgressBean$Type, ProgressBean, boolean)

	@Override
	public String getDestinationKey()
	{
		// Only the user ID goes into the key. For example, user "u1" gives "OneDrive#u1", so
		// destinations with the same user ID share a key whatever their top directory. A null user
		// ID gives "OneDrive#null".
		return IConstant$Cloud.OneDrive.name() + "#" + getUserID();
	} // End of public String getDestinationKey()

	@Override
	public boolean equals(Object obj)
	{
		// The instanceof test also returns false for a null argument, before the identity check.
		if (!(obj instanceof OneDriveDestination))
		{
			return false;
		}
		else if (this == obj)
		{
			return true;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		OneDriveDestination objBean = (OneDriveDestination) obj;

		// Both getters may add a default bean to either object while the two are compared.
		if (!isEqual(this.getBackupProgress(), objBean.getBackupProgress()))
		{
			return false;
		}
		else if (!isEqual(this.getRestoreProgress(), objBean.getRestoreProgress()))
		{
			return false;
		}

		return true;
	} // End of public boolean equals(Object)

	@Override
	public String toString()
	{
		return super.toString() +
			", Backup Progress = [" + toString(getBackupProgress()) + "]" +
			", Restore Progress = [" + toString(getRestoreProgress()) + "]";
	} // End of public String toString()

	@Override
	public OneDriveDestination clone()
	{
		// The target comes from the default constructor, so it has a newly generated ID and
		// default beans before it is passed to clone.
		return (OneDriveDestination) clone(new OneDriveDestination());
	} // End of public OneDriveDestination clone()

	/**
	 * Performs the copy with the given key, which must be an OneDriveDestination.
	 * If the key is null, a clone of this object is returned.
	 *
	 * @param obj A Key object to copy with.
	 * @return The given object after the copy, or a clone of this object if the key is null.
	 */
	@Override
	public OneDriveDestination copy(IKey obj)
	{
		// A null key returns a clone of this object. Any key that is not a OneDriveDestination
		// throws IllegalArgumentException.
		if (obj == null)
		{
			return clone();
		}
		else if (!(obj instanceof OneDriveDestination))
		{
			throw new IllegalArgumentException("[OneDriveDestination.copy] Incompatible type, OneDriveDestination object is required.");
		}

		return copy((OneDriveDestination) obj);
	} // End of public OneDriveDestination copy(IKey)

	/**
	 * Performs the copy with the given destination.
	 * If the destination is null, a clone of this object is returned.
	 *
	 * @param obj A destination to copy with.
	 *
	 * @return The given object after the copy, or a clone of this object if the argument is null.
	 */
	public OneDriveDestination copy(OneDriveDestination obj)
	{
		if (obj == null)
		{
			return clone();
		}

		super.copy(obj);

		// The argument is returned, not this object.
		return obj;
	} // End of public OneDriveDestination copy(OneDriveDestination)
} // End of public class OneDriveDestination
