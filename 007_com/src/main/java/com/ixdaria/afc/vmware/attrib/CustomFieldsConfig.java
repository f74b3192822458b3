package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.LevelLogger;
import com.ixdaria.afc.vmware.VMHostException;
import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.mo.CustomFieldsManager;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Base of the configurations that keep the custom fields of a managed object and read/write
 * their data through the stream of the config context.
 */
public abstract class CustomFieldsConfig<T extends ExtensibleManagedObject> implements IConstants, IConfigUtils
{	
	protected ConfigContext 				context = null;		// context to build configuration
	/**
	 * Null means nothing has been loaded or read yet. writeConfig writes a length of 0 for null,
	 * the same as for an empty array.
	 */
	private   CustomFieldEntry 			 []	customFields = null;// custom fields loaded from the managed object or read from the stream
	protected ArrayList<BaseConfig>			children = new ArrayList<BaseConfig>();
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Forced Overrides
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected abstract String getConfigName();
	public abstract T getManagedObject();
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected CustomFieldsConfig(ConfigContext context)
	{
		super();
		this.context = context;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// accessing stream, must use this stream object to read/write data
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private ConfigStream getStream()
	{
		return context.getStream();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// load custom fields from the managed object
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private void sortByName(ArrayList<CustomFieldEntry> entries)
	{
		// Collections.sort is stable, so this pass keeps the order of the earlier type sort among
		// entries with the same name.
		Collections.sort(entries, new Comparator()
				{
					@Override
					public int compare(Object o1, Object o2)
					{
						return compareByName(((CustomFieldEntry) o1), ((CustomFieldEntry) o2));
					}

					public int compareByName(CustomFieldEntry cfe1, CustomFieldEntry cfe2)
					{
						try{
							if (cfe1 == null || cfe2 == null)
							{
								return 0;
							}
							
							CustomFieldDef []defs1 = cfe1.getDefinitions();
							CustomFieldDef []defs2 = cfe2.getDefinitions();							
							boolean one1 = defs1 != null && defs1.length == 1, one2 = defs2 != null && defs2.length == 1;
							if (!one1 || !one2)
							{
								// Without exactly one definition an entry sorts after one with it; two such are equal.
								return (one1 == one2) ? 0 : (one1 ? -1 : 1);
							}
							String name1 = defs1[0].getName();
							if (name1 == null)					name1 = "";
							String name2 = defs2[0].getName();
							if (name2 == null)					name2 = "";
							return name1.compareTo(name2);
						}catch (Exception e)
						{
						}
						return 0;
					}
				});
	}
	
	/**
	 * Sorts by the managed object type of the single definition, treating a null type as "".
	 */
	private void sortByType(ArrayList<CustomFieldEntry> entries)
	{
		Collections.sort(entries, new Comparator()
				{
					@Override
					public int compare(Object o1, Object o2)
					{
						return compareByType(((CustomFieldEntry) o1), ((CustomFieldEntry) o2));
					}

					public int compareByType(CustomFieldEntry cfe1, CustomFieldEntry cfe2)
					{
						try{
							if (cfe1 == null || cfe2 == null)
							{
								return 0;
							}
							
							CustomFieldDef []defs1 = cfe1.getDefinitions();
							CustomFieldDef []defs2 = cfe2.getDefinitions();							
							boolean one1 = defs1 != null && defs1.length == 1, one2 = defs2 != null && defs2.length == 1;
							if (!one1 || !one2)
							{
								// Without exactly one definition an entry sorts after one with it; two such are equal.
								return (one1 == one2) ? 0 : (one1 ? -1 : 1);
							}
							String name1 = defs1[0].getManagedObjectType();
							if (name1 == null)					name1 = "";
							String name2 = defs2[0].getManagedObjectType();
							if (name2 == null)					name2 = "";
							return name1.compareTo(name2);
						}catch (Exception e)
						{
						}
						return 0;
					}
				});
	}
	
	/**
	 * Rebuilds customFields from the managed object's current values. The field is cleared first,
	 * so it stays null when there is no managed object or when reading the values fails. A value
	 * that is not a CustomFieldStringValue fails the whole load, and the error is rethrown.
	 */
	protected void loadCustomFields() throws VMHostException
	{
		try{
			customFields = null;
			ExtensibleManagedObject emo = getManagedObject();
			if (emo != null)
			{
				try{
					CustomFieldValue [] cfvs = emo.getValues();
					ArrayList<CustomFieldEntry> customFieldsList = new ArrayList<CustomFieldEntry>();
					// getValues() may return null when there are no custom fields; customFields then
					// stays null.
					if (cfvs == null) return;
					for (CustomFieldValue cfv : cfvs)
					{
						if (!(cfv instanceof CustomFieldStringValue))
						{
							throw new VMHostException("Unexpected non CustomFieldStringValue. Class=" + cfv.getClass().getName());
						}
						CustomFieldEntry cfe = new CustomFieldEntry(context, (CustomFieldStringValue) cfv);
						customFieldsList.add(cfe);
					}
					// Type is sorted first and name second, so the final order is by name with
					// type breaking ties. Because the sort is stable, (b,VM), (a,VM), (a,Host)
					// becomes (a,Host), (a,VM), (b,VM).
					sortByType(customFieldsList);
					sortByName(customFieldsList);
					customFields = customFieldsList.toArray(new CustomFieldEntry[customFieldsList.size()]);
				}catch (Exception e)
				{
					throw e;
				}
			}
		}catch (Throwable t)
		{
			throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get custom fields", t);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Custom Field implementation for write/read
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public void writeConfig(DataOutput out)
	{
		if (customFields == null)
		{
			writeLength(out, 0);
		}else
		{
			writeLength(out, customFields.length);	
			for (CustomFieldEntry cfe : customFields)
			{
				cfe.writeConfig(out);
			}
		}
	}
	
	/**
	 * When the length read is 0 or below, customFields is left untouched. Each entry read is also
	 * added to children.
	 */
	public void readConfig(DataInput in)
	{
		short len = readLength(in);
		if (len > 0)
		{
			customFields = new CustomFieldEntry[len];
			for (int i = 0; i < len; i ++)
			{
				// The entry starts with no value and is filled entirely from the stream.
				customFields[i] = new CustomFieldEntry(context, null);
				customFields[i].readConfig(in);
				children.add(customFields[i]);
			}
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// restore custom fields
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected void applyCustomFields()
	{
		if (customFields == null)
		{
			return;
		}
		
		ExtensibleManagedObject emo = getManagedObject();
		// CustomFieldsManager.setField takes a ManagedEntity, so other managed object kinds are
		// skipped.
		if (emo == null || (!(emo instanceof ManagedEntity)))
		{
			return;
		}
		CustomFieldsManager cfm = context.getServiceInstance().getCustomFieldsManager();
		if (cfm != null)
		{	// going through all the customFields and set them back to the managed object
			if (customFields.length > 0)
			{
				for (CustomFieldEntry cfe : customFields)
				{
					CustomFieldStringValue cfv = cfe.getValue();
					CustomFieldDef []cfds = cfe.getDefinitions();
					// Entries without exactly one definition are skipped.
					if (cfds != null && cfds.length == 1)
					{
						CustomFieldDef p_def = context.getFieldDef(cfds[0]);
						CustomFieldDef v_def = CustomFieldEntry.resolveDefinition(getConfigName(), context, cfm, p_def);
						if (v_def != null)
						{
							cfv.setKey(v_def.getKey());
							cfm.setField((ManagedEntity) emo, cfv.getKey(), cfv.getValue());
							
							if (isTraceEnabled())
							{
								logMessage("set CustomFields : " + cfv.getValue());
							}
						}
					}
				}
			}
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// LOGGING STUFF...
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected boolean isTraceEnabled()
	{
		return checkTraceEnabled(context);
	}
	
	protected void logMessage(String message)
	{
		writeLog(context, getConfigName(), message);
	}
	
	/**
	 * Static so callers without an instance can use the context's logger directly.
	 */
	protected static boolean checkTraceEnabled(ConfigContext context)
	{
		return context.getManager().getLogger().isTraceEnabled();
	}
	
	protected static void writeLog(ConfigContext context, String configName, String message)
	{
		context.getManager().getLogger().trace(LevelLogger.formatMessage(configName, null, message));
	}

    /**
     * Suffix uses the current local time with the pattern yyyy-MM-dd HH:mm:ss.
     */
    public static String getRestoredSuffix()
    {
    	return " (restored at " + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss") + ")";
    }
    
	/**
	 * @param value		- the boolean value to write
	 */
    protected void writeBoolean(DataOutput out, boolean value)
    {   // wrap around "stream" object to call "writeBoolean" method
    	getStream().writeBoolean(out, value);
    }
    
	/**
	 * @param def		- the default value to return when fail to read
	 */
    protected boolean readBoolean(DataInput in, boolean def)
    {   // wrap around "stream" object to call "readBoolean" method
    	return getStream().readBoolean(in, def);
    }
        
    /**
	 * @param value		- the integer value to write
	 */
	protected void writeInt(DataOutput out, int value)
    {   // wrap around "stream" object to call "writeInt" method
    	getStream().writeInt(out, value);
    }
    
    /**
  	 * @param def		- the default value to return when fail to read
  	 */
      protected int readInt(DataInput in, int def)
    {   // wrap around "stream" object to call "readInt" method
    	return getStream().readInt(in, def);
    }
      
	/**
	 * @param value		- the integer value to write
	 */
	protected void writeInteger(DataOutput out, Integer value)
    {   // wrap around "stream" object to call "writeInteger" method
    	getStream().writeInteger(out, value);
    }
    
    /**
  	 * @param def		- the default value to return when fail to read
  	 */
      protected Integer readInteger(DataInput in, Integer def)
    {   // wrap around "stream" object to call "readInteger" method
    	return getStream().readInteger(in, def);
    }
    
	/**
	 * @param value		- the string value to write
	 */
    protected void writeString(DataOutput out, String value)
    {   // wrap around "stream" object to call "writeString" method
    	getStream().writeString(out, value);
    }
    
    /**
	 * @param def		- the default value to return when fail to read
	 */
    protected String readString(DataInput in, String def)
    {   // wrap around "stream" object to call "readString" method
    	return getStream().readString(in, def);
    }
    
	/**
	 * @param value 	- the object to write
	 */
    protected void writeObject(DataOutput out, Object value)
    {   // wrap around "stream" object to call "writeObject" method
    	getStream().writeObject(out, value);
    }
    
    /**
	 * @param def		- the default value to return
	 */
    protected Object readObject(DataInput in, Object def)
    {   // wrap around "stream" object to call "readObject" method
    	return getStream().readObject(in, def);
    }

	/**
	 * @param size			- the length to write
	 */
	protected void writeLength(DataOutput out, int size)
    {   // wrap around "stream" object to call "writeLength" method
    	getStream().writeLength(out, size);
    }
        
	/**
	 * Returns a short, while writeLength accepts an int.
	 */
	protected short readLength(DataInput in)
    {   // wrap around "stream" object to call "readLength" method
    	return getStream().readLength(in);
    }
    
	/**
	 * Writes the presence of the object and, when present, the object itself.
	 *  
	 * @param value 	- the object to write
	 * 
	 * @return true		- if the Object value passed in is not null
	 */
	protected boolean writeIfPresent(DataOutput out, Object value)
    {   // wrap around "stream" object to call "writeIfPresent" method
    	return getStream().writeIfPresent(out, value);
    }
    
    /**
	 * Reverse of writeIfPresent.
	 *  
	 * @return false	- if the Object value read from the stream is null
	 */
	protected boolean readPresent(DataInput in)
    {   // wrap around "stream" object to call "readPresent" method
    	return getStream().readPresent(in);
    }

	/**
	 * @param value			- the value of the enum to write
	 */
    protected void writeEnum(DataOutput out, Enum<?> value)
    {   // wrap around "stream" object to call "writeEnum" method
    	getStream().writeEnum(out, value);
    }
    
    /**
	 * @return short	- the short value read from the stream
	 */
    protected short readShort(DataInput in)
    {   // wrap around "stream" object to call "readShort" method
    	return getStream().readShort(in);
    }
}
