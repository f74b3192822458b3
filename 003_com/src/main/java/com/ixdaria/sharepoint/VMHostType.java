/*
 * Names VMware host kinds and maps them to and from application version strings. fromAppVersion
 * parses a name ignoring case, while the display, product, support and filter lookups index
 * parallel arrays in VmwareConstants by ordinal, so those arrays must keep the order of the
 * constants here. The predicates sort kinds into v2, desktop and hosted groups, and the two
 * package-private checks filter host versions and decide whether a host name means this machine.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Wildcards;

import java.net.InetAddress;

/**
 * <p>
 * 
 * <div class="ja">
 * VMwareホストの種類
 * </div>
 */
public enum VMHostType
{
	/**
	 * Reordering or inserting constants shifts every ordinal() lookup into VmwareConstants.
	 */
	VM_ESX,
	VM_ESXI,
	VM_ESX_V2,
	VM_ESXI_V2,
	VM_SERVER1,
	VM_SERVER2,
	VM_WORKSTATION,
	VM_WORKSTATION8,
	VM_PLAYER, 
	VM_FUSION,
	VM_FUSION5,
	VM_VCENTER,
	VM_VCENTER_V2;
	
	/**
	 * Each of the 13 constants has exactly one accepted name, e.g. "appversion_fusion5" gives
	 * VM_FUSION5; null or any other text falls through to VmException.
	 */
	static public VMHostType fromAppVersion( String appVersion ) throws VmException
	{
		if( "APPVERSION_ESX".equalsIgnoreCase( appVersion ) )
		{
			return VM_ESX;
		}
		if( "APPVERSION_ESXI".equalsIgnoreCase( appVersion ) )
		{
			return VM_ESXI;
		}
		if( "APPVERSION_VMSERVER1".equalsIgnoreCase( appVersion ) )
		{
			return VM_SERVER1;
		}
		if( "APPVERSION_VMSERVER2".equalsIgnoreCase( appVersion ) )
		{
			return VM_SERVER2;
		}
		if( "APPVERSION_PLAYER".equalsIgnoreCase( appVersion ) )
		{
			return VM_PLAYER;
		}
		if( "APPVERSION_FUSION".equalsIgnoreCase( appVersion ) )
		{
			return VM_FUSION;
		}
		if( "APPVERSION_FUSION5".equalsIgnoreCase( appVersion ) )
		{
			return VM_FUSION5;
		}
		if( "APPVERSION_WORKSTATION".equalsIgnoreCase( appVersion ) )
		{
			return VM_WORKSTATION;
		}
		if( "APPVERSION_WORKSTATION8".equalsIgnoreCase( appVersion ) )
		{
			return VM_WORKSTATION8;
		}
		if( "APPVERSION_VCENTER".equalsIgnoreCase( appVersion ) )
		{
			return VM_VCENTER;
		}
		if( "APPVERSION_ESX_V2".equalsIgnoreCase( appVersion ) )
		{
			return VM_ESX_V2;
		}
		if( "APPVERSION_ESXI_V2".equalsIgnoreCase( appVersion ) )
		{
			return VM_ESXI_V2;
		}
		if( "APPVERSION_VCENTER_V2".equalsIgnoreCase( appVersion ) )
		{
			return VM_VCENTER_V2;
		}
		throw new VmException( "Invalid VMHost.Type '" + appVersion + "'" );
	}
	
	public String getAppVersion()
	{
		return VmwareConstants.hostTypeNames[ ordinal() ];
	}
	
	public boolean isSupported()
	{
		return VmwareConstants.workstationFlags[ ordinal() ];
	}
	
	/**
	 * <div class="ja">
	 * version2 系 (ESX, ESXi, vCenter) または vCenter のホストかどうかを判定します。
	 * @return 該当するホストならtrue
	 * </div>
	 */
	public boolean isV2Family()
	{
		return ( this == VM_ESX_V2 || this == VM_ESXI_V2 || this == VM_VCENTER || this == VM_VCENTER_V2 );
	}
	
	/**
	 * <div class="ja">
	 * vmwareホストの種類が
	 * デスクトップアプリケーション(VMware Workstation, Player, Fusion, Fusion5)
	 * であるか判定します。
	 *  
	 * @return デスクトップアプリケーションならtrue
	 * </div>
	 */
	public boolean isDesktop()
	{
		return (this == VM_WORKSTATION || this == VM_PLAYER || this == VM_FUSION || this == VM_FUSION5);
	}
	
	/**
	 * <div class="ja">
	 * vmwareホストの種類が
	 * ホスト型アプリケーション(VMware Workstation, Workstation8, Player, Fusion, Fusion5)
	 * であるか判定します。
	 *  
	 * @return ホスト型アプリケーションならtrue
	 * </div>
	 */
	public boolean isHosted()
	{
		// Differs from isDesktop only in also accepting VM_WORKSTATION8.
		return (this == VM_WORKSTATION || this == VM_WORKSTATION8 || this == VM_PLAYER || this == VM_FUSION || this == VM_FUSION5);
	}
	
	@Override
	public String toString()
	{
		return VmwareConstants.appVersions[ ordinal() ].getVersion();
	}
	
	public String getHostType()
	{
		return VmwareConstants.productNames[ ordinal() ];
	}
	
	/**
	 * @param appVersion バージョンテキスト
	 * @return 有効な場合、1番目のパターンに一致しない、または2番目のパターンに一致するバージョンについてのみ false
	 */
	final boolean matchesFilter( String appVersion )
	{
		// With legacyEnabled off every version passes. Otherwise element 0 of this kind's range is
		// a pattern the version must match and element 1 a pattern it must not match; a missing,
		// null or empty element imposes no condition.
		if( VmwareConstants.legacyEnabled )
		{
			String[] versionRange = VmwareConstants.hostVersionRanges[ ordinal() ];
			if( versionRange != null )
			{
				if( versionRange.length > 0 )
				{
					String from = versionRange[ 0 ];
					if( ( from != null && ! "".equals( from ) ) && ! Wildcards.matches( appVersion, from ) )
					{
						return false;
					}
				} 
				if( versionRange.length > 1 )
				{
					String to = versionRange[ 1 ];
					if( ( to != null && ! "".equals( to ) ) && Wildcards.matches( appVersion, to ) )
					{ 
						return false;
					}
				} 
			}			
		}
		return true;
	}
	
	/**
	 * @param host ホスト名
	 * @return この型のフラグが有効な場合、またはホストが空、127.0.0.1、localhost、
	 *         ローカルマシンのIPアドレス宛の場合はtrue
	 */
	final boolean isLocalHost( String host )
	{
		// A set vcenterFlags entry for this kind makes any host count as local, before the name is
		// looked at.
		if( VmwareConstants.vcenterFlags[ ordinal() ] )
		{
			return true;
		}
		if( "".equals( host ) || "127.0.0.1".equals( host ) || "localhost".equalsIgnoreCase( host ) )
		{
			return true;
		}
		else
		{
			try
			{
				//--- ローカルホストのIPアドレスを比較 ---
				InetAddress addr = InetAddress.getByName( host );
				// Resolves the name and compares its address text with the local host's; any
				// resolution failure is swallowed and the result is false.
				String ipaddrA = addr.getHostAddress();
				String ipaddrB = InetAddress.getLocalHost().getHostAddress();
				if( ipaddrB != null && ipaddrB.equals( ipaddrA ) )
				{
					return true;
				}
			}catch( Exception e ){
			}
			return false;
		}
	}
}
