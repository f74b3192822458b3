package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.sharepoint.Messages2;

import java.util.Locale;

/**
 * Deduplication options kept as values of a settings key. Every getter falls back to a fixed value
 * when the stored value has the wrong type, so a malformed entry reads as a default and never
 * throws.
 */
public class DeduplicationSettings extends Key implements DeltaConstants
{
	public static final FileScope DEFAULT_SCOPE = FileScope.ALL_FILES;
	public static final int DEFAULT_SCOPE_VALUE = DeduplicationSettings.DEFAULT_SCOPE.value;
	
	public static final int DEFAULT_BLOCK_SIZE = DeltaConstants.CDCRange.RANGE_512KB_2MB.getMinSize();
	public static final int SMALL_FILE_BLOCK_SIZE = DeltaConstants.CDCRange.RANGE_128KB_512KB.getMinSize();
	public static final int LARGE_FILE_BLOCK_SIZE = DeltaConstants.CDCRange.RANGE_512KB_2MB.getMinSize();
	/** Virtual machine backup sets (VMware, Hyper-V): the large-file block size; the callers' two names. */
	public static final int VIRTUALIZATION_BLOCK_SIZE = LARGE_FILE_BLOCK_SIZE;
	public static final int VM_BLOCK_SIZE = VIRTUALIZATION_BLOCK_SIZE;
	
	public DeduplicationSettings() 
	{
		// The no-argument form starts with deduplication enabled, scope ALL_FILES and the
		// small-file block size, not DEFAULT_BLOCK_SIZE.
		this(true, DEFAULT_SCOPE, SMALL_FILE_BLOCK_SIZE, false, false);
	}
	
	public DeduplicationSettings(boolean ebnabled, FileScope scope, int blockSize, boolean migrateData, boolean settingsMigrated)
	{
		this(DeduplicationSettings.class.getName(), ebnabled, scope, blockSize, migrateData, settingsMigrated, false);
	}
	
	protected DeduplicationSettings(String typeID, boolean enabled, FileScope scope, int blockSize, boolean migrateData, boolean settingsMigrated, boolean isReadOnly)
	{
		super(typeID, false, isReadOnly);
		
		setEnabled(enabled);
		setScope(scope);
		setBlockSize(blockSize);
		setMigrateData(migrateData);
		setSettingsMigrated(settingsMigrated);
	}
	
	public boolean isEnabled() 
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setEnabled(boolean enable) 
	{
		updateValue("enable", enable);
	}
	
	public int getBlockSize()
	{
		try
		{
			int size = getIntegerValue("block-size");
			
			// A stored -1 or 0 counts as unset and reads back as DEFAULT_BLOCK_SIZE, the 512KB-2MB
			// range. A value of the wrong type instead reads as the smaller 128KB-512KB size, so
			// the two fallbacks differ.
			return (-1 == size || 0 == size) ? DEFAULT_BLOCK_SIZE : size;
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return SMALL_FILE_BLOCK_SIZE;
		}
	}

	public void setBlockSize(int size)
	{
		updateValue("block-size", size);
	}
	
	public FileScope getScope() 
	{
		try 
		{
			// The default passed here is an ordinal, while setScope writes FileScope.value. Any
			// stored number other than 0 maps to ALL_FILES, so only SAME_FILE can be told apart.
			int scopeValue = getIntegerValue("scope", FileScope.ALL_FILES.ordinal());
			
			return 0 == scopeValue ? FileScope.SAME_FILE : FileScope.ALL_FILES;
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return FileScope.ALL_FILES;
		}
	}
	
	public void setScope(FileScope scope) 
	{
		// Throws NullPointerException on a null scope, including when the constructor is given
		// one.
		updateValue("scope", scope.value);
	}
	
	public boolean isSettingsMigrated()
	{
		try
		{
			return getBooleanValue("settings-migrated", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setSettingsMigrated(boolean enable)
	{
		updateValue("settings-migrated", enable);
	}
	
	public boolean isMigrateData() 
	{
		try
		{
			return getBooleanValue("migrate-data", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setMigrateData(boolean enable) 
	{
		updateValue("migrate-data", enable);
	}
	
	public static boolean isDedupeRangeSelectable(DeltaConstants.CDCRange validRange)
	{
		// Depends on the declaration order of DeltaConstants.CDCRange: a range counts as selectable
		// when it is declared at or after RANGE_64KB_256KB. Reordering the enum changes the
		// result.
		return validRange.ordinal() >= DeltaConstants.CDCRange.RANGE_64KB_256KB.ordinal();
	}
	
	/**
	 * Returns null for a null range and for any range without a label here, so callers must handle
	 * null.
	 */
	public static String getBlockSizeDescription(DeltaConstants.CDCRange range, Locale locale)
	{
		if (range == null)
		{
			return null;
		}
		
		switch (range)
		{
			case RANGE_512KB_2MB:
				return "" + 
					   Messages2.INSTANCE.getMessage("DEDUPLICATION_BLOCK_SIZE_OPTIMAL", locale) + " - " + 
					   Messages2.INSTANCE.getMessage("DEDUPLICATION_LARGE_FILES", locale);
					
			case RANGE_128KB_512KB:
				return "" + 
					   Messages2.INSTANCE.getMessage("DEDUPLICATION_BLOCK_SIZE_OPTIMAL", locale) + " - " + 
					   Messages2.INSTANCE.getMessage("DEDUPLICATION_SMALL_FILES", locale);
					
			case RANGE_1MB_4MB:
				return "" +
					   Messages2.INSTANCE.getMessage("DEDUPLICATION_BLOCK_SIZE_FASTER", locale);
					
					
			default:
				return null;
		}
	}
	
	/**
	 * Compares the values as the getters read them, so a stored 0 block size equals an explicit
	 * default size. There is no matching hashCode override.
	 */
	public boolean equals(Object object)
	{
		if (!(object instanceof DeduplicationSettings))
		{
			return false;
		}
		
		DeduplicationSettings otherSetting = (DeduplicationSettings) object;
		
		if (this.isEnabled() != otherSetting.isEnabled())
		{
			return false;
		}
		
		if (this.getBlockSize() != otherSetting.getBlockSize())
		{
			return false;
		}
		
		if (this.getScope() != otherSetting.getScope())
		{
			return false;
		}
		
		if (this.isMigrateData() != otherSetting.isMigrateData())
		{
			return false;
		}
		
		if (this.isSettingsMigrated() != otherSetting.isSettingsMigrated())
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		return ("" +
				"Deduplication Settings: " +
				"Enabled = " + isEnabled() + ", " +
				"Deduplication Scope = " + getScope() + ", " +
				"Block Size = " + getBlockSize() + ", " +
				"Migrate Data = " + isMigrateData() + ", " +
				"Settings Migrated = " + isSettingsMigrated() 
				);
	}
	
	public DeduplicationSettings clone()
	{
		// Builds a fresh default instance and lets the base class copy the values into it.
		return (DeduplicationSettings) clone(new DeduplicationSettings());
	}
	
	public DeduplicationSettings copy(IKey another)
	{
		if (another == null)
		{
			return clone();
		}
		else if (!(another instanceof DeduplicationSettings))
		{
			throw new IllegalArgumentException("[DeduplicationSettings.copy] Incompatible type, DeduplicationSettings object is required.");
		}
		
		return copy((DeduplicationSettings) another);
	}
	
	/**
	 * Copies this object's values into target and returns target, not this. A null target yields a
	 * clone.
	 */
	public DeduplicationSettings copy(DeduplicationSettings target)
	{
		if (target == null)
		{
			return clone();
		}
		
		super.copy(target);
		
		return target;
	}
	
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
