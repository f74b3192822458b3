/*
 * Stores a policy's file-exclusion options as named values on a Key. They are an overall enable
 * flag, mapped-drive exclusion, a file-size threshold, and a last-modified rule built from a type,
 * a period count and unit, and a date. Each getter reads its value and falls back to the
 * constructor default when the stored value has the wrong type. The two enum values are stored as
 * lower-case names and mapped back by scanning the enum constants. equals, toString and isMatch
 * are all built from these getters.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties( {
		"Values",
		"ValueList",
		"ValueSize",
		"SubKeyList",
		"SubKeys",
		"SubKeySize",
		"Attributes",
		"AttributeList",
		"AttributeSize",
		"NestedValues",
		"IPriority",
		"Priority",
		"InheritParentAttribs",
		"Content",
		"ReadOnly",
		"AllowMultiple",
		"KeyName",
		"Id"
} )
public class ExcludeFileSettings extends Key implements IMatch
{
	public ExcludeFileSettings()
	{
		// The defaults disable everything, set the size threshold to 10 * 1024 * 1024 * 1024L =
		// 10,737,418,240, and set a period rule of 10 years with a date of -1. The first two
		// products stay int (10,485,760), and the final 1024L widens the product to long before it
		// could pass the int limit.
		this( false, false, false, 10 * 1024 * 1024 * 1024L, false, LastModifiedType.PERIOD, 10, LastModifiedPeriodType.YEAR, -1L );
	}

	public ExcludeFileSettings( boolean enable, boolean excludeMappedDrive, boolean excludeFileSize, long fileSize, boolean excludeLastModified, LastModifiedType lastModifiedType, int lastModifiedPeriod, LastModifiedPeriodType lastModifiedPeriodType, long lastModifiedDate )
	{
		super( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings" );

		setEnable( enable );
		setExcludeMappedDrive( excludeMappedDrive );
		setExcludeFileSize( excludeFileSize );
		setFileSize( fileSize );
		setExcludeLastModified( excludeLastModified );
		// The enum setters ignore null, so passing null here leaves that value unset, and its
		// getter then returns the default.
		setLastModifiedType( lastModifiedType );
		setLastModifiedPeriod( lastModifiedPeriod );
		setLastModifiedPeriodType( lastModifiedPeriodType );
		setLastModifiedDate( lastModifiedDate );
	}

	public boolean isEnable()
	{
		ExcludeFileSettings target = this;

		try
		{
			// Only a wrong value type is caught, and the flag then reads as false.
			return target.getBooleanValue( "enable" );
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		return false;
	}

	public void setEnable( boolean enable )
	{
		ExcludeFileSettings target = this;

		target.updateValue( "enable", enable );
	}

	public boolean isExcludeMappedDrive()
	{
		ExcludeFileSettings target = this;

		try
		{
			return target.getBooleanValue( "exclude-mapped-drive" );
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		return false;
	}

	public void setExcludeMappedDrive( boolean excludeMappedDrive )
	{
		ExcludeFileSettings target = this;

		target.updateValue( "exclude-mapped-drive", excludeMappedDrive );
	}

	public boolean isExcludeFileSize()
	{
		ExcludeFileSettings target = this;

		try
		{
			return target.getBooleanValue( "exclude-file-size" );
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		return false;
	}

	public void setExcludeFileSize( boolean excludeFileSize )
	{
		ExcludeFileSettings target = this;

		target.updateValue( "exclude-file-size", excludeFileSize );
	}

	public long getFileSize()
	{
		ExcludeFileSettings target = this;

		try
		{
			return target.getLongValue( "file-size" );
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		// This fallback equals the constructor default of 10,737,418,240.
		return 10 * 1024 * 1024 * 1024L;
	}

	public void setFileSize( long fileSize )
	{
		ExcludeFileSettings target = this;

		target.updateValue( "file-size", fileSize );
	}

	public boolean isExcludeLastModified()
	{
		ExcludeFileSettings target = this;

		try
		{
			return target.getBooleanValue( "exclude-last-modified" );
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		return false;
	}

	public void setExcludeLastModified( boolean excludeLastModified )
	{
		ExcludeFileSettings target = this;

		target.updateValue( "exclude-last-modified", excludeLastModified );
	}

	public int getLastModifiedPeriod()
	{
		ExcludeFileSettings target = this;
		try
		{
			return target.getIntegerValue( "last-modified-period" );
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		// A wrong value type gives the default period of 10.
		return 10;
	}

	public void setLastModifiedPeriod( int lastModifiedPeriod )
	{
		ExcludeFileSettings target = this;

		target.updateValue( "last-modified-period", lastModifiedPeriod );
	}

	public LastModifiedType getLastModifiedType()
	{
		ExcludeFileSettings target = this;
		try
		{
			String lastModifiedType = target.getStringValue( "last-modified-type" );
			// A stored name that matches no constant ends the loop without a return and falls back
			// to PERIOD, the same as a wrong value type. For example, "date" maps to DATE but
			// "Date" does not.
			for( LastModifiedType type : LastModifiedType.values() )
			{
				if( type.getName().equals( lastModifiedType ) )
					return type;
			}
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		return LastModifiedType.PERIOD;
	}

	public void setLastModifiedType( LastModifiedType lastModifiedType )
	{
		ExcludeFileSettings target = this;

		if( lastModifiedType == null )
			return;

		// The value is stored as the lower-case name, so PERIOD is written as "period", which
		// getLastModifiedType matches back.
		target.updateValue( "last-modified-type", lastModifiedType.getName() );
	}

	public LastModifiedPeriodType getLastModifiedPeriodType()
	{
		ExcludeFileSettings target = this;
		try
		{
			String lastModifiedPeriodType = target.getStringValue( "last-modified-period-type" );
			for( LastModifiedPeriodType type : LastModifiedPeriodType.values() )
			{
				if( type.getName().equals( lastModifiedPeriodType ) )
					return type;
			}
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		// A wrong value type or an unmatched name reads as YEAR.
		return LastModifiedPeriodType.YEAR;
	}

	public void setLastModifiedPeriodType( LastModifiedPeriodType lastModifiedPeriodType )
	{
		ExcludeFileSettings target = this;

		if( lastModifiedPeriodType == null )
			return;

		target.updateValue( "last-modified-period-type", lastModifiedPeriodType.getName() );
	}

	public long getLastModifiedDate()
	{
		ExcludeFileSettings target = this;
		try
		{
			return target.getLongValue( "last-modified-date" );
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		// -1 is the fallback for a wrong value type and matches the constructor default.
		return -1L;
	}

	public void setLastModifiedDate( long lastModifiedDate )
	{
		ExcludeFileSettings target = this;

		target.updateValue( "last-modified-date", lastModifiedDate );
	}

	@Override
	public void validate() throws SettingException
	{
		ExcludeFileSettings target = this;
		// Only the key name is checked; the size, period and date values are not range-checked.
		if( !target.getKeyName().equals( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings" ) )
		{
			throw new SettingException( "Namespace must be com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings" );
		}
	}

	@Override
	public boolean equals( Object o )
	{
		// A null argument fails instanceof and returns false.
		if( !( o instanceof ExcludeFileSettings ) )
			return false;
		ExcludeFileSettings t = (ExcludeFileSettings)o;

		if( this.isEnable() != t.isEnable() )
			return false;

		if( this.isExcludeMappedDrive() != t.isExcludeMappedDrive() )
			return false;

		// The else-if chains do not change the outcome: all nine values must match, including file
		// size and the last-modified fields even when their exclude flag is off.
		if( this.isExcludeFileSize() != t.isExcludeFileSize() )
			return false;
		else if( this.getFileSize() != t.getFileSize() )
			return false;

		if( this.isExcludeLastModified() != t.isExcludeLastModified() )
			return false;
		else if( this.getLastModifiedType() != t.getLastModifiedType() )
			return false;
		else if( this.getLastModifiedPeriodType() != t.getLastModifiedPeriodType() )
			return false;
		else if( this.getLastModifiedPeriod() != t.getLastModifiedPeriod() )
			return false;
		else if( this.getLastModifiedDate() != t.getLastModifiedDate() )
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		ExcludeFileSettings target = this;

		// getLastModifiedType and getLastModifiedPeriodType never return null, so these getName
		// calls cannot fail on an unset value.
		return "Exclude File Settings : " + "Enable = " + target.isEnable() + ", " + "Exclude Mapped Drive = " + target.isExcludeMappedDrive() + ", " + "Exclude File Size = " + target.isExcludeFileSize() + ", " + "File Size = " + target.getFileSize() +

				", " + "Exclude Last Modified = " + target.isExcludeLastModified() + ", " + "Last Modified Type = " + target.getLastModifiedType().getName() + ", " + "Last Modified Period = " + target.getLastModifiedPeriod() + ", " + "Last Modified Period Type = " + target.getLastModifiedPeriodType().getName() +

				", " + "Last Modified Date = " + target.getLastModifiedDate();
	}

	@Override
	public ExcludeFileSettings clone()
	{
		// Fills a fresh default instance through clone(ExcludeFileSettings).
		return clone( new ExcludeFileSettings() );
	}

	public ExcludeFileSettings clone( ExcludeFileSettings target )
	{
		if( target == null )
			return clone();

		// Key.clone copies this key's state into the target, which is returned as given.
		super.clone( target );

		return target;
	}

	@Override
	public boolean isMatch( IMatch.Criteria t )
	{
		ExcludeFileSettings target = this;
		if( !( t instanceof Policy$Criteria ) )
			return false;
		Policy$Criteria criteria = (Policy$Criteria)t;

		// Only ENABLE criteria are answered, by comparing fromBoolean of the enable flag with the
		// criteria value; other criteria types give false.
		if( Policy$CriteriaType.ENABLE.getName().equals( criteria.getType() ) )
			return Policy$Criteria.fromBoolean( target.isEnable() ).equals( criteria.getValue() );
		else
			return false;
	}

	// This is the unit of the last-modified period, and getName gives its stored form, for example
	// MONTH as "month".
	public enum LastModifiedPeriodType
	{
		DAY, MONTH, YEAR;

		public String getName()
		{
			return name().toLowerCase();
		}

		/**
		 * Returns the {@link LastModifiedPeriodType} by its name. Returns null if there is no such {@link LastModifiedPeriodType} with the specified name.
		 * 
		 * @param name the name
		 * @return the {@link LastModifiedPeriodType}
		 */
		static public LastModifiedPeriodType getType( String name )
		{
			// Returns null for a null or unknown name, unlike the ExcludeFileSettings getters,
			// which fall back to a default.
			if( name == null )
				return null;

			for( LastModifiedPeriodType type : LastModifiedPeriodType.values() )
			{
				if( type.getName().equals( name ) )
					return type;
			}

			return null;
		}
	}

	// This is the kind of last-modified rule, stored through getName as "period" or "date".
	public enum LastModifiedType
	{
		PERIOD, DATE;

		public String getName()
		{
			return name().toLowerCase();
		}

		/**
		 * Returns the {@link LastModifiedType} by its name. Returns null if there is no such {@link LastModifiedType} with the specified name.
		 * 
		 * @param name the name
		 * @return the {@link LastModifiedType}
		 */
		static public LastModifiedType getType( String name )
		{
			// Works like LastModifiedPeriodType.getType: a null or unmatched name gives null.
			if( name == null )
				return null;

			for( LastModifiedType type : LastModifiedType.values() )
			{
				if( type.getName().equals( name ) )
					return type;
			}

			return null;
		}
	}
}
