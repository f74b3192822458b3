package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMException;
import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.mo.CustomFieldsManager;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Provides abstracting to extract various entity into sub-class specializing on various aspects of object, those extracted object is an implementation of ManagedObject, such as VM
 * 
 * @param <T> type of the managed object holding the custom fields
 */
public abstract class ExtensibleAttrib<T extends ExtensibleManagedObject> implements IConstants, IConfigUtils
{
	/* globals */
	protected ServiceContext context = null;

	/**
	 * Null until loadCustomFields or deserialize fills it; serialize writes a count of 0 while it
	 * is null, and applyCustomFields does nothing.
	 */
	private CustomAttribute[] entries = null;

	/**
	 * Each deserialize call appends the entries it reads here, so entries from earlier calls stay
	 * in the list.
	 */
	protected ArrayList<BaseConfig> pendingEntries = new ArrayList<BaseConfig>();

	/**
	 * Required overriding method of Custom Attribute to obtain the object containing CustomFieldValue/CustomFieldStringValue
	 */
	abstract public T getManagedObject();

	/**
	 * Constructor of ExtensibleAttrib to bind with current context
	 * 
	 * @param context
	 */
	protected ExtensibleAttrib(ServiceContext context)
	{
		this.context = context;
	}

	/**
	 * The name error and log lines of the record are prefixed with (the v10 (007) CustomFieldsConfig
	 * hook the 007 configs override, e.g. "[VmConfig.loadDetails] ..."); by default the class name.
	 */
	protected String getConfigName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * Helper to make it cleaner and easy to call serialize/deserialize in sub-classes
	 */
	private AttribIo getStreamHelper()
	{
		return context.getIo();
	}

	/**
	 * Sort CustomAttribute in name order
	 * 
	 * @param list
	 */
	private void sortByName(ArrayList list)
	{
		// Collections.sort is stable, so running this after sortByTypeName leaves entries in name
		// order, with entries of equal name kept in managed object type order.
		Collections.sort(list, new Comparator()
		{
			@SuppressWarnings("unchecked")
			@Override
			public int compare(Object obj1, Object obj2)
			{
				try
				{
					String str1 = "", str2 = "";
					// Anything other than a CustomAttribute counts as equal, leaving its position
					// to the stable sort.
					if (!(obj1 instanceof CustomAttribute) || !(obj2 instanceof CustomAttribute)) return 0;

					CustomFieldDef[] defs1 = ((CustomAttribute) obj1).computeChecksum();
					CustomFieldDef[] defs2 = ((CustomAttribute) obj2).computeChecksum();

					// Compare: an entry without exactly one def sorts after one with exactly one, and
					// two such entries count as equal.
					boolean one1 = defs1 != null && defs1.length == 1, one2 = defs2 != null && defs2.length == 1;
					if (!one1 || !one2) return (one1 == one2) ? 0 : (one1 ? -1 : 1);
					else
					{
						str1 = defs1[0].getName();
						str2 = defs2[0].getName();

						// A null name sorts as an empty string, ahead of every non-empty name.
						if (str1 == null) str1 = "";
						if (str2 == null) str2 = "";

						return str1.compareTo(str2);
					}
				}
				catch (Exception exp)
				{
					return 0;
				}
			}
		});
	}

	/**
	 * Sort CustomAttribute in managed object type
	 * 
	 * @param list
	 */
	private void sortByTypeName(ArrayList list)
	{
		// Runs before sortByName, so type order only settles ties between equal names.
		Collections.sort(list, new Comparator()
		{
			@SuppressWarnings("unchecked")
			@Override
			public int compare(Object obj1, Object obj2)
			{
				try
				{
					String str1 = "", str2 = "";					
					if (!(obj1 instanceof CustomAttribute) || !(obj2 instanceof CustomAttribute)) return 0;

					CustomFieldDef[] defs1 = ((CustomAttribute) obj1).computeChecksum();
					CustomFieldDef[] defs2 = ((CustomAttribute) obj2).computeChecksum();

					// Compare: an entry without exactly one def sorts after one with exactly one, and
					// two such entries count as equal.
					boolean one1 = defs1 != null && defs1.length == 1, one2 = defs2 != null && defs2.length == 1;
					if (!one1 || !one2) return (one1 == one2) ? 0 : (one1 ? -1 : 1);
					else
					{
						str1 = defs1[0].getManagedObjectType();
						str2 = defs2[0].getManagedObjectType();

						if (str1 == null) str1 = "";
						if (str2 == null) str2 = "";

						return str1.compareTo(str2);
					}
				}
				catch (Exception exp)
				{
					return 0;
				}
			}
		});
	}

	/**
	 * Binds custom fields into internal list of CustomFieldValue into CustomAttribute to maintain the object validity
	 */
	@SneakyThrows
	public void loadCustomFields()
	{
		// Clear internal prior to iterate custom values if available
		entries = null;

		// Interpret custom values of managed object
		T obj = getManagedObject();
		// With no managed object, entries stays null after the reset above.
		if(obj != null)
		{
			try
			{
				// A value that is not a CustomFieldStringValue fails the load; entries stays null.
				CustomFieldValue[] values = obj.getValues();
				ArrayList list = new ArrayList();
				if (values == null) return;

				for(int i = 0; i < values.length; i++)
				{
					Object value = values[i];
					if (!(value instanceof CustomFieldStringValue))
					{
						String message = "[ExtensibleManagedObjectConfig.serialize] Unexpected non CustomFieldStringValue. Class=" + value.getClass().getName();
						throw new VMException(message);
					}
					list.add(new CustomAttribute(context, (CustomFieldStringValue)value));
				}
	
				// Sort type name
				sortByTypeName(list);
				// This must follow sortByTypeName; swapping the two calls makes type the primary
				// key.
				sortByName(list);
	
				// Move into internal list if and only it's valid
				entries = (CustomAttribute[])list.toArray(new CustomAttribute[list.size()]);
			}
			catch(Exception exp)
			{
				throw exp;
			}
		}
	}

	/**
	 * Enumerates each CustomAttribute object into data stream
	 */
	public void serialize(DataOutput out)
	{
		if ( entries == null )
		{
			writeLength(out, 0);
		}
		else
		{
			writeLength(out, entries.length);

			for (CustomAttribute entry : entries)
			{ entry.write(out); }
		}
	}

	/**
	 * Reads each CustomAttribute object from stream into memory
	 */
	public void deserialize(DataInput in)
	{
		// read all custom fields
		short cnt = readLength(in);
		// A count of zero or less leaves entries as it was before this call, so an earlier load is
		// not cleared.
		if ( cnt > 0 )
		{
			entries = new CustomAttribute[cnt];

			for (int i = 0; i < cnt; i++)
			{
				// The null value is filled in by deserialize from the stream.
				entries[i] = new CustomAttribute(context, null);
				entries[i].deserialize(in);
				pendingEntries.add(entries[i]);				
			}
		}
	}

	/**
	 * Sets the loaded custom fields onto the managed entity
	 */
	@SneakyThrows
	protected void applyCustomFields()
	{
		if (entries == null) return;

		ExtensibleManagedObject obj = getManagedObject();
		// Custom fields are set only on a ManagedEntity; other extensible objects are left
		// unchanged.
		if (obj == null || !(obj instanceof ManagedEntity)) return;
		ManagedEntity entity = (ManagedEntity) obj;

		CustomFieldsManager customFieldsManager = context.getServiceInstance().getCustomFieldsManager();
		if(customFieldsManager == null || entries.length <= 0) return;

		// Update custom values into this entity, the field definition is resolved (and added if missing) first
		for(CustomAttribute entry : entries)
		{
			CustomFieldStringValue val = entry.getIo();
			CustomFieldDef[] defs = entry.computeChecksum();

			if(defs == null || defs.length != 1) continue;
			else
			{
				// The definition is first mapped through the context and then created on the host
				// if it is missing. Entries whose definition cannot be resolved are skipped.
				CustomFieldDef def = context.resolveFieldDef(defs[0]);
				def = CustomAttribute.resolveAndAddFieldDef(context, customFieldsManager, def);
				if (def != null)
				{
					// The key read with the value is replaced by the resolved definition's key, so
					// setField uses this host's field.
					val.setKey(def.getKey());
					customFieldsManager.setField(entity, val.getKey(), val.getValue());

					if (isDebugEnabled())
					{ logMessage("set CustomFields : " + val.getValue()); }
				}
			}
		}
	}

	protected boolean isDebugEnabled()
	{
		return context.isVerbose();
	}

	protected void logMessage(String message)
	{
		context.log(getClass(), message);
	}

	public static String getRestoredSuffix()
	{
		// Appended text uses the pattern yyyy-MM-dd HH:mm:ss, with hours from 00 to 23.
		return " (restored at " + DateParser.format(new Date(), "yyyy-MM-dd HH:mm:ss") + ")";
	}

	/**
	 * Helpers for sub-classes to read and write fields through the stream helper
	 */
	protected void writeBoolean(DataOutput output, boolean value)
	{
		getStreamHelper().writeBoolean(output, value);
	}

	protected boolean readBoolean(DataInput input, boolean value)
	{
		return getStreamHelper().readBoolean(input, value);
	}

	protected void writeInt(DataOutput output, int value)
	{
		getStreamHelper().writeInt(output, value);
	}

	protected int readInt(DataInput input, int value)
	{
		return getStreamHelper().readInt(input, value);
	}

	protected void writeInteger(DataOutput output, Integer value)
	{
		getStreamHelper().writeInteger(output, value);
	}

	protected Integer readInteger(DataInput input, Integer value)
	{
		return getStreamHelper().readInteger(input, value);
	}

	protected void writeString(DataOutput output, String value)
	{
		getStreamHelper().writeString(output, value);
	}

	protected String readString(DataInput input, String value)
	{
		return getStreamHelper().readString(input, value);
	}

	protected void writeObject(DataOutput output, Object value)
	{
		getStreamHelper().writeObject(output, value);
	}

	protected Object readObject(DataInput input, Object value)
	{
		return getStreamHelper().readObject(input, value);
	}

	protected void writeLength(DataOutput output, int value)
	{
		getStreamHelper().writeLength(output, value);
	}

	protected short readLength(DataInput input)
	{
		return getStreamHelper().readLength(input);
	}

	protected boolean writeObjectFlag(DataOutput output, Object value)
	{
		return getStreamHelper().writeObjectFlag(output, value);
	}

	protected boolean readFlag(DataInput input)
	{
		return getStreamHelper().readFlag(input);
	}

	protected void writeEnum(DataOutput output, Enum value)
	{
		getStreamHelper().writeEnum(output, value);
	}

	protected short readShort(DataInput input)
	{
		return getStreamHelper().readShort(input);
	}

	/*
	 * The same helpers under the names of BaseConfig (the 010 AbstractConfigAttrib), which the
	 * entity configs built on this class also call.
	 */
	protected void writeCount(DataOutput output, int value)
	{
		getStreamHelper().writeCount(output, value);
	}

	protected short readKind(DataInput input)
	{
		return getStreamHelper().readKind(input);
	}

	protected boolean writeIfPresent(DataOutput output, Object value)
	{
		return getStreamHelper().writeIfPresent(output, value);
	}

	protected boolean readIfPresent(DataInput input)
	{
		return getStreamHelper().readIfPresent(input);
	}

	protected void writeIntObject(DataOutput output, Integer value)
	{
		getStreamHelper().writeIntObject(output, value);
	}

	protected Integer readIntObject(DataInput input, Integer value)
	{
		return getStreamHelper().readIntObject(input, value);
	}

	protected short readSelector(DataInput input)
	{
		return getStreamHelper().readSelector(input);
	}
}
