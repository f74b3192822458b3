/*
 * Groups the Office 365 customization settings: a container-level enable flag plus two
 * region-bound O365CustomizationSetting subkeys, one for "global" and one for "china". The getters
 * look entries up by ID, which for each entry is its region, and create a missing entry on demand,
 * so reading can add or replace subkeys. Both setters share one private method. It checks the
 * entry's region before storing the entry, or removes that region's entry when given null. Policy
 * matching looks only at the container flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;

import java.util.List;

public class O365CustomizationSettings extends Key implements IMatch, BackupSetItem
{	
	public O365CustomizationSettings()
	{
		// Starts disabled with a fresh entry for each region, so both getters normally find an
		// existing subkey.
		this( false, new O365CustomizationSetting( "global" ), new O365CustomizationSetting( "china") );
	}
	
	public O365CustomizationSettings( boolean enable, O365CustomizationSetting globalRegionSetting, O365CustomizationSetting chinaRegionSetting )
	{
		super( O365CustomizationSettings.class.getName() );
		
		// The constructor writes with the false predecessor flag, while setEnable(boolean) passes
		// true.
		setEnable( enable, false );
		addSubKey( globalRegionSetting, false );
		addSubKey( chinaRegionSetting, false );
	}
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue( "enable", false );
		}
		catch( SettingException$InvalidValueTypeExpt e )
		{
			return false;
		}
	}
	
	public void setEnable( boolean b )
	{
		setEnable( b, true );
	}
	
	private void setEnable( boolean b, boolean isHasPredecessor )
	{
		updateValue( "enable", b, isHasPredecessor );
	}
	
	/**
	 * Never returns null. It prefers the "global" entry, then the first setting that is not the
	 * "china" one, and otherwise creates and adds a new global one, so calling this getter can
	 * change the subkeys.
	 */
	public O365CustomizationSetting getO365CustomizationSetting()
	{
		O365CustomizationSetting setting = (O365CustomizationSetting)getSubKeyByID( "global", O365CustomizationSetting.class );
		
		if( setting == null )
		{
			List< O365CustomizationSetting > settings = getSubKeys( O365CustomizationSetting.class );
			
			for( O365CustomizationSetting s : settings )
			{
				// Any entry whose ID is not "china" is taken as the global one.
				if( !"china".equals( s.getID() ) )
				{
					setting = s;
					break;
				}
			}
		}
		
		if( setting == null )
		{
			setting = new O365CustomizationSetting( "global" );
			
			addSubKey( setting );
		}
		else if( !setting.isAllowMultiple() )
		{
			// Replace the existing setting with one bound to the global region
			O365CustomizationSetting orgSetting = setting;
			
			// This branch runs whenever an entry was found and isAllowMultiple() is false, even
			// when that entry is already keyed "global". The enable flag, client ID and both URIs
			// carry over, while the region is forced to "global".
			setting = new O365CustomizationSetting( orgSetting.isEnable(),
																							"global",
																							orgSetting.getClientID(),
																							orgSetting.getRedirectURI(),
																							orgSetting.getRedirectGrantAppPermissionURI() );
			
			// The original entry is removed before the rebuilt entry is added in its place.
			removeSubKeys( orgSetting );
			
			addSubKey( setting );
		}
		
		return setting;
	}
	
	public void setO365CustomizationSetting( O365CustomizationSetting setting )
	{
		setO365CustomizationSetting( setting, "global" );
	}
	
	public O365CustomizationSetting getChinaCustomizationSetting()
	{
		// Unlike the global getter, there is no fallback search and no rebuild: a missing "china"
		// entry is simply created and added.
		O365CustomizationSetting setting = (O365CustomizationSetting)getSubKeyByID( "china", O365CustomizationSetting.class);
		
		if( setting == null )
		{
			setting = new O365CustomizationSetting( "china" );
			
			addSubKey( setting );
		}
		
		return setting;
	}
	
	public void setChinaCustomizationSetting( O365CustomizationSetting setting )
	{
		setO365CustomizationSetting( setting, "china" );
	}
	
	private void setO365CustomizationSetting( O365CustomizationSetting setting, String region )
	{
		if( setting == null )
		{
			// Null clears that region: the entry with the matching ID is removed and nothing is
			// added.
			removeSubKeyByID( region, O365CustomizationSetting.class );
			
			return;
		}
		
		String regionStr = setting.getRegion();
		
		// The entry's own region must equal the target. For example, passing a "china" entry to
		// setO365CustomizationSetting(setting) throws a RuntimeException ending "global region is
		// expected. Region: china".
		if( !region.equals( regionStr) )
		{
			throw new RuntimeException( "[O365CustomizationSettings.setO365CustomizationSetting] " + region + " region is expected. Region: " + regionStr );
		}
		
		setSubKey( setting, region );
	}
	
	@Override
	public String getID()
	{
		return super.getID();
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		// Building the string calls both region getters, so it can create or rebuild subkeys as a
		// side effect.
		sb.append( "O365 Customization Settings: " )
			.append( "Enable = " ).append( isEnable() )
			.append( ", Customization Settings = " ).append( getO365CustomizationSetting() )
			.append( ", China Customization Settings = " ).append( getChinaCustomizationSetting() );
			
		return sb.toString();
	}
	
	@Override
	public boolean equals( Object o )
	{
		if( !(o instanceof O365CustomizationSettings) )
		{
			return false;
		}
		
		O365CustomizationSettings os = ( O365CustomizationSettings )o;
		
		if( isEnable() != os.isEnable() )
		{
			return false;
		}
		
		// Both sides go through the getters, so comparing can add or rebuild entries on either
		// object. The check itself is O365CustomizationSetting.equals on the five values.
		if( !getO365CustomizationSetting().equals( os.getO365CustomizationSetting() ) )
		{
			return false;
		}
		
		if( !getChinaCustomizationSetting().equals( os.getChinaCustomizationSetting() ) )
		{
			return false;
		}
		
		return true;
	}
	
	public O365CustomizationSettings clone()
	{
		// The target is a default container, which already holds a global and a china entry before
		// the inherited clone overload fills it.
		return (O365CustomizationSettings)clone( new O365CustomizationSettings() );
	}
	
	@Override
	public O365CustomizationSettings copy( IKey source )
	{
		if( source == null )
		{
			// A null source falls back to clone(). Any source that is not an
			// O365CustomizationSettings throws IllegalArgumentException.
			return clone();
		}
		
		if( !(source instanceof O365CustomizationSettings) )
		{
			throw new IllegalArgumentException( "[O365CustomizationSettings.copy] Incompatible type, O365CustomizationSettings object is required." );
		}
		
		return (O365CustomizationSettings)super.copy( source );
	}
	
	/**
	 * Only Policy$Criteria on the ENABLE key can match, compared against the container flag rather
	 * than any region flag. Every other criterion returns false.
	 */
	@Override
	public boolean isMatch( Criteria criteria )
	{
		if( !(criteria instanceof Policy$Criteria ) )
		{
			return false;
		}
		
		Policy$Criteria pcriteria = (Policy$Criteria)criteria;
		
		if( Policy$CriteriaType.ENABLE.getName().equals( pcriteria.getKey() ) )
		{
			// The flag is converted by Policy$Criteria.toValue before comparing, so a disabled
			// container matches only a criterion whose value equals toValue(false).
			return Policy$Criteria.toValue( isEnable() ).equals( pcriteria.getValue() );
		}
		
		return false;
	}
}
