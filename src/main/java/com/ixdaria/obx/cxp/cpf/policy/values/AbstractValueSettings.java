/*
 * Base for value settings, a Key that also implements IMatch. Its enums turn constant names into
 * the lowercase strings used as stored values and criteria types.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.IConstant;

/**
 * Base class for common definitions for value settings
 */
public abstract class AbstractValueSettings extends Key implements IMatch, IConstant
{
	public enum CriteriaType
	{
		OS, MODULE, TYPE, VERSION,
		// Criteria of the v10 server and client (PolicySettingsLoader, DefaultBackupSets).
		BACKUP_MODE, DEST;

		public String getName()
		{
			return name().toLowerCase();
		}
	}

	public enum ValueMode
	{
		PREPEND, APPEND, OVERRIDE;

		public String getName()
		{
			return name().toLowerCase();
		}

		/**
		 * The lookup is case-sensitive on the lowercase name: "append" gives APPEND, while
		 * "Append" or null gives null.
		 */
		public static ValueMode getValueMode(String name)
		{
			for (ValueMode vm : ValueMode.values())
				if (vm.getName().equals(name))
					return vm;
			return null;
		}
	}

	public enum ValueType
	{
		DEFAULT, PREEMPTED;

		public String getName()
		{
			return name().toLowerCase();
		}
	}

	public AbstractValueSettings(String namespace)
	{
		super(namespace);
	}
}
