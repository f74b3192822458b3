/*
 * Holds deduplication options as named values in the inherited Key store: an on/off switch, a
 * scope, a block size and two migration flags. Each setter writes one named value through
 * updateValue, and each getter reads it back, turning a wrong-typed stored value into a fixed
 * fallback so callers never see that exception. equals and toString also read through these
 * getters, so they work on the fallback-adjusted values rather than the raw stored ones. Static
 * helpers turn ChecksumCache ranges into localized labels and decide which ranges can be selected.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.sharepoint.ChecksumCache;
import com.ixdaria.sharepoint.DeltaConstants;
import com.ixdaria.sharepoint.ObxResources;

import java.util.Locale;

public class DeduplicationSettings extends Key implements DeltaConstants
{
	public static final DedupeScope defaultScope = DedupeScope.ALL_FILES;
	public static final int defaultScopeCode = defaultScope.code;
	/**
	 * defaultBlockSize and largeBlockSize are both the RANGE_512KB_2MB value, while the
	 * no-argument constructor starts from the smaller fallbackBlockSize.
	 */
	public static final int defaultBlockSize = ChecksumCache.RANGE_512KB_2MB.getValue();
	public static final int fallbackBlockSize = ChecksumCache.RANGE_128KB_512KB.getValue();
	public static final int largeBlockSize = ChecksumCache.RANGE_512KB_2MB.getValue();

	public DeduplicationSettings()
	{
		// A fresh instance is enabled, scoped to all files, uses the fallback block size and has
		// both migration flags off.
		this(true, defaultScope, fallbackBlockSize, false, false);
	}
	
	public DeduplicationSettings(boolean isEnabled, DedupeScope dedupeScope, int blockSize, boolean isMigrateData, boolean isSettingsMigrated)
	{
		this("com.ixdaria.obx.cxp.cloud.DeduplicationSettings", isEnabled, dedupeScope, blockSize, isMigrateData, isSettingsMigrated, false);
	}

	protected DeduplicationSettings(String type, boolean isEnabled, DedupeScope dedupeScope, int blockSize, boolean isMigrateData, 
			boolean isSettingsMigrated, boolean isReadOnly) 
	{
		// All five values are written through the public setters, so a subclass overriding a
		// setter also takes part in construction.
		super(type, false, isReadOnly);
		this.setEnabled(isEnabled);
		this.setScope(dedupeScope);
		this.setBlockSize(blockSize);
		this.setMigrateData(isMigrateData);
		this.setSettingsMigrated(isSettingsMigrated);
	}
		
	public boolean isEnabled()
	{
		try
		{
			return this.getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setEnabled(boolean isEnabled)
	{
		this.updateValue("enable", isEnabled);
	}
	
	public int getBlockSize()
	{
		// Two different fallbacks apply here: a stored -1 or 0 gives defaultBlockSize, a
		// wrong-typed value gives the smaller fallbackBlockSize, and any other integer is returned
		// unchanged.
		try
		{
			int blocksize = this.getIntegerValue("block-size");
			// unset values fall back to the default block size
			if (-1 == blocksize || 0 == blocksize)
				blocksize = defaultBlockSize;
			return blocksize;
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return fallbackBlockSize;
		}
	}
	
	public void setBlockSize(int blockSize)
	{
		this.updateValue("block-size", blockSize);
	}
	
	public DedupeScope getScope()
	{
		try
		{
			// Only a stored 0 reads back as SAME_FILE; every other number, including the ALL_FILES
			// ordinal used when nothing is stored, reads as ALL_FILES.
			return (this.getIntegerValue("scope", DedupeScope.ALL_FILES.ordinal()) == 0) ? DedupeScope.SAME_FILE : DedupeScope.ALL_FILES;
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return DedupeScope.ALL_FILES;
		}
	}
	
	public void setScope(DedupeScope scope)
	{
		// The enum's code field is what gets stored, and getScope then classifies that number only
		// by whether it equals 0.
		this.updateValue("scope", scope.code);
	}
	
	public boolean isSettingsMigrated()
	{
		try
		{
			return this.getBooleanValue("settings-migrated", false);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setSettingsMigrated(boolean isSettingsMigrated)
	{
		this.updateValue("settings-migrated", isSettingsMigrated);
	}
	
	public boolean isMigrateData()
	{
		try
		{
			return this.getBooleanValue("migrate-data", false);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setMigrateData(boolean isMigrateData)
	{
		this.updateValue("migrate-data", isMigrateData);
	}

	public static String getBlockSizeDescription(ChecksumCache block, Locale locale)
	{
		// Null comes back both for a null range and for any range other than the three handled
		// below, so callers must allow for a missing label.
		if (block == null) return null;

		switch (block)
		{
		case RANGE_512KB_2MB:
			// Both optimal ranges share the same first message and differ only in the file-size
			// message joined after " - ".
			return ObxResources.resources.getMessage("DEDUPLICATION_BLOCK_SIZE_OPTIMAL", locale) + " - "
					+ ObxResources.resources.getMessage("DEDUPLICATION_LARGE_FILES", locale);

		case RANGE_128KB_512KB:
			return ObxResources.resources.getMessage("DEDUPLICATION_BLOCK_SIZE_OPTIMAL", locale) + " - "
					+ ObxResources.resources.getMessage("DEDUPLICATION_SMALL_FILES", locale);

		case RANGE_1MB_4MB:
			return ObxResources.resources.getMessage("DEDUPLICATION_BLOCK_SIZE_FASTER", locale);

		default:
			return null;
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null or foreign object gives false; because comparison goes through the getters, a
		// stored block size of 0 equals a stored defaultBlockSize, as both read back as
		// defaultBlockSize.
		if (!(obj instanceof DeduplicationSettings))
		{
			return false;
		}

		DeduplicationSettings des = (DeduplicationSettings) obj;

		if (this.isEnabled() != des.isEnabled())
		{
			return false;
		}
		if (this.getBlockSize() != des.getBlockSize())
		{
			return false;
		}
		if (this.getScope() != des.getScope())
		{
			return false;
		}
		if (this.isMigrateData() != des.isMigrateData())
		{
			return false;
		}
		if (this.isSettingsMigrated() != des.isSettingsMigrated())
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return new StringBuffer()
				.append("Deduplication Settings")
				.append(": Enabled = ").append(this.isEnabled())		
				.append(", Deduplication Scope = ").append(this.getScope())		
				.append(", Block Size = ").append(this.getBlockSize())
				.append(", Migrate Data = ").append(this.isMigrateData())		
				.append(", Settings Migrated = ").append(this.isSettingsMigrated())
				.toString();
	}

	@Override
	public DeduplicationSettings clone()
	{
		// A freshly built default instance is passed to the inherited clone overload, and its
		// result is cast back to this type.
		return (DeduplicationSettings)this.clone(new DeduplicationSettings());
	}

	@Override
	public DeduplicationSettings copy(IKey iKey)
	{
		// A null target falls back to a clone, and any IKey that is not a DeduplicationSettings is
		// rejected with IllegalArgumentException.
		if (iKey == null) return this.clone();
		if (iKey instanceof DeduplicationSettings) return this.copy((DeduplicationSettings)iKey);
		
		throw new IllegalArgumentException("[DeduplicationSettings.copy] Incompatible type, DeduplicationSettings object is required.");
	}
	
	public DeduplicationSettings copy(DeduplicationSettings deduplicationSettings)
	{
		if (deduplicationSettings == null) return this.clone();

		// The target is handed to the inherited copy, and that same target, not this instance, is
		// returned.
		super.copy(deduplicationSettings);
		return deduplicationSettings;
	}

	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	public static boolean isDedupeRangeSelectable(ChecksumCache checksumSize)
	{
		// Relies on ChecksumCache declaration order: a range declared at or after RANGE_64KB_256KB
		// is selectable. A null argument throws NullPointerException from the ordinal call.
		return checksumSize.ordinal() >= ChecksumCache.RANGE_64KB_256KB.ordinal();
	}
}
