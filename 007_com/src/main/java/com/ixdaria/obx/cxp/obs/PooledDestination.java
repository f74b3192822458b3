package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * <pre>
 * PooledDestination - A destination that aggregate a pool of multiple cloud destinations as the backend storage.
 * </pre>
 */
public class PooledDestination extends com.ixdaria.obx.cxp.cloud.PooledDestination implements IDestination
{
	/**
	 * Constructs base PooledDestination object with default values.
	 */
	public PooledDestination()
	{
		// Default state: a newly generated ID, an empty name, a null destination list and limit
		// -1L passed to the superclass as they are, disabled, one default bean per progress type,
		// and empty statistics.
		this(
				generateID(), // id
				"", // name
				null, // List of AbstractDestination
				-1L, // limit
				false, // enabled
				new ProgressBean(ProgressBean$Type.BACKUP),
				new ProgressBean(ProgressBean$Type.RESTORE),
				new Statistics(),
				"" // description
		);
	}

	/**
	 * Takes the same arguments as the superclass, plus the backup and restore progress beans.
	 */
	public PooledDestination(String id, String name, List<AbstractDestination> destinations, long limit, boolean enabled,
							 ProgressBean backupBean, ProgressBean restoreBean, Statistics statistics, String description)
	{
		// The literal is this class's own qualified name, not the superclass's. It stays the same
		// if the class is renamed or moved.
		super("com.ixdaria.obx.cxp.obs.PooledDestination", id, name, destinations, limit, enabled, statistics, description);
		// With false, getProgressBean is skipped, so the given beans are added as subkeys and no
		// default bean is created first.
		setBackupProgress(backupBean, false);
		setRestoreProgress(restoreBean, false);
	}

	/**
	 * Gets the ProgressBean object storing the backup progress information.
	 *
	 * @return The ProgressBean representing the backup progress.
	 */
	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		// If no backup bean exists yet, a default one is added as a subkey, so this getter and
		// everything calling it (equals, toString) can change the object.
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
		// If replaceSubKey returns false, the bean is added as a subkey instead.
		setBackupProgress(backupBean, true);
	}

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
	}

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
	}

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
	}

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
	}

	/**
	 * Sets the given ProgressBean as the backup or restore progress according
	 * to its type. A ProgressBean of any other type is ignored.
	 *
	 * @param tag The ProgressBean tag to be set.
	 */
	public void setProgress(ProgressBean tag)
	{
		setProgress(tag, true);
	}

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
		// Compared by type name string. A tag of any other type is silently ignored, and a null
		// tag throws NullPointerException.
		if (ProgressBean$Type.BACKUP.getName().equals(tag.getType()))
		{
			setBackupProgress(tag, replace);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(tag.getType()))
		{
			setRestoreProgress(tag, replace);
		}
	}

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
			throw new InvalidParameterException("[PooledDestination.getProgressBean] Error: null ProgressBean.Type");
		}

		// The first bean whose type name matches is returned, and later beans of that type are
		// never seen.
		for (ProgressBean tag : getSubKeys(ProgressBean.class))
		{
			if (type.getName().equals(tag.getType())) // If the type found matches with the given type, return it.
			{
				return tag;
			}
		} // End of for (ProgressBean tag : getSubKeys(ProgressBean.class))

		// Generate a new ProgressBean with the specified type and add it to the subkey list
		ProgressBean newBean = new ProgressBean(type);
		// As a result, repeated calls on the same object return this same bean.
		addSubKey(newBean); // Note that this method has to be added here to make sure the returned object is the same object that later on
		// can be found in the subkey list.

		return newBean;
	}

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
	}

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
		// is inserted. With true, a default bean may be inserted and then swapped for the given
		// one. If replaceSubKey returns false, the given bean is appended.
		if ((!replace) || (!replaceSubKey(getProgressBean(type), progressBean)))
		{
			addSubKey(progressBean, false);
		}
	}

	@Override
	public String getDestinationKey()
	{
		// Only the pool name goes into the key. For example, name "p1" gives "Pooled#p1", so pools
		// with equal names share a key, and renaming a pool changes it.
		return IConstant$Cloud.Pooled.name() + "#" + getName();
	}

	/**
	 * Compares this bean to the argument. Only an object that is of class PooledDestination,
	 * equal according to the parent class and with the same backup and restore progress
	 * will return true; otherwise it will return false.
	 *
	 * @param obj An Object class to compare with this Key.
	 * @return True if the two objects are identical; otherwise return false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// A null argument fails the instanceof test and returns false.
		if (!(obj instanceof PooledDestination))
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

		PooledDestination objBean = (PooledDestination) obj;

		// Either getter may add a default bean to its object while comparing.
		if (!isEqual(this.getBackupProgress(), objBean.getBackupProgress()))
		{
			return false;
		}
		else if (!isEqual(this.getRestoreProgress(), objBean.getRestoreProgress()))
		{
			return false;
		}

		return true;
	}

	/**
	 * Returns the string for PooledDestination class item for display.
	 *
	 * @return A String representing PooledDestination content.
	 */
	@Override
	public String toString()
	{
		return super.toString() +
				", Backup Progress = [" + toString(getBackupProgress()) + "]" +
				", Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	@Override
	public PooledDestination clone()
	{
		// The target comes from the default constructor, with a new ID, a null destination list
		// and default beans.
		return (PooledDestination) clone(new PooledDestination());
	}

	/**
	 * Performs the copy with the given key, which must be a PooledDestination.
	 * If the key is null, a clone of this object is returned.
	 *
	 * @param obj A Key object to copy with.
	 * @return The given object after the copy, or a clone of this object if the key is null.
	 */
	@Override
	public PooledDestination copy(IKey obj)
	{
		// A null key returns a clone. A key of any other class throws IllegalArgumentException.
		if (obj == null)
		{
			return clone();
		}
		else if (!(obj instanceof PooledDestination))
		{
			throw new IllegalArgumentException("[PooledDestination.copy] Incompatible type, PooledDestination object is required.");
		}

		return copy((PooledDestination) obj);
	}

	/**
	 * Performs the copy with the given destination.
	 * If the destination is null, a clone of this object is returned.
	 *
	 * @param obj A destination to copy with.
	 *
	 * @return The given object after the copy, or a clone of this object if the argument is null.
	 */
	public PooledDestination copy(PooledDestination obj)
	{
		if (obj == null)
		{
			return clone();
		}

		super.copy(obj);

		// The argument is returned, not this object.
		return obj;
	}
}
