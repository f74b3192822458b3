/*
 * Holds the settings of an Exchange Online destination, with backup and restore progress beans
 * kept as ProgressBean sub-keys of this key. The constructors store no beans, and each one is
 * added when it is first read. Reads and writes resolve a bean by type name through
 * getProgressBean. setProgressBean replaces the bean that lookup finds. getDestinationKey ties the
 * destination to a user name, and validate checks the key name that the constructor passes to the
 * base class.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;

public class Office365ExchangeOnlineDestination extends com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination implements IDestination
{
	/**
	 * The selected-object-types value EditUser passes to AppCredentials for a new Exchange Online
	 * destination (the List slot after the region). No file gives its content: plainest reading,
	 * every Exchange item kind (nothing excluded).
	 */
	public static final java.util.List<IConstant$ExchangeObjectType> DEFAULT_SCOPE =
		java.util.Collections.unmodifiableList(java.util.Arrays.asList(IConstant$ExchangeObjectType.values()));

	/**
	 * The id is the current time in milliseconds as a decimal string, so two instances made in the
	 * same millisecond share an id.
	 */
	public Office365ExchangeOnlineDestination()
	{
		// No progress beans are set here; the getters add defaults on first access.
		// No access info yet, as the built base's no-argument form (ExchangeAccessInfo -> CloudConnection).
		this(Long.toString(System.currentTimeMillis()), "", (CloudConnection) null, false, new Statistics(), "");
	}

	public Office365ExchangeOnlineDestination(String id, String name, CloudConnection accessInfo, boolean encrypted, Statistics stats, String description)
	{
		// The fixed first argument is the key name that validate later requires.
		super("com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination", id, name, accessInfo, encrypted, stats, description);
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
		// Dispatches on the bean's type name, and other types are dropped silently. A null pb
		// throws NullPointerException.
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
			throw new InvalidParameterException("[Office365ExchangeOnlineDestination.getProgressBean] Error: null ProgressBean$Type");
		}

		ProgressBean defaultPb = new ProgressBean(type);

		Collection col;

		try
		{
			// A missing list arrives as ElementNotFoundExpt. That path and the null-or-empty check
			// below both store defaultPb and return it.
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

			// Non-ProgressBean keys are skipped. The first bean whose type name matches is
			// returned, so duplicates of one type stay unseen.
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

		// No bean of this type was found. The default is stored so that later calls reuse it.
		this.addSubKey(defaultPb);

		return defaultPb;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean pb)
	{
		// The lookup first stores a default when none exists, and the removal then drops it. The
		// result is exactly one bean, pb, for this type, with at most one old bean removed.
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
		// Uses the user name, not a user ID. For example, a user name of a gives Exchange#a.
		return IConstant$Cloud.Exchange.name() + "#" + this.getUserName();
	}

	@Override
	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Office365ExchangeOnlineDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		Office365ExchangeOnlineDestination theOther = (Office365ExchangeOnlineDestination) obj;

		// Reading both beans through the getters may store defaults on either object during the
		// comparison.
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
		// This form puts spaces around the equals sign, for example ", Backup Progress = [...]".
		sb.append(", Backup Progress = [");
		sb.append(this.toString(this.getBackupProgress()));
		sb.append("]");
		sb.append(", Restore Progress = [");
		sb.append(this.toString(this.getRestoreProgress()));
		sb.append("]");

		return sb.toString();
	}

	@Override
	public Office365ExchangeOnlineDestination clone()
	{
		// The target comes from the no-argument constructor, which stores no progress beans, and
		// it is filled through the overload below. It is never null, so the two methods cannot
		// recurse.
		return this.clone(new Office365ExchangeOnlineDestination());
	}

	@Override
	public Office365ExchangeOnlineDestination clone(AbstractDestination abstractDest)
	{
		if (abstractDest == null)
		{
			return this.clone();
		}

		// Only another Office365ExchangeOnlineDestination is accepted. Any other destination class
		// throws IllegalArgumentException.
		if (!(abstractDest instanceof Office365ExchangeOnlineDestination))
		{
			throw new IllegalArgumentException("[Office365ExchangeOnlineDestination.clone] Incompatible type, Office365ExchangeOnlineDestination object is required.");
		}

		Office365ExchangeOnlineDestination office365ExchangeDest = (Office365ExchangeOnlineDestination) abstractDest;
		// Hands the target to the base clone and returns that same object to the caller.
		super.clone(office365ExchangeDest);

		return office365ExchangeDest;
	}
}
