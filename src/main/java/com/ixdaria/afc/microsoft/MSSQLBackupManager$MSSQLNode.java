package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode;

import unnamed.ColorUtil;

public class MSSQLBackupManager$MSSQLNode extends IVSSBasic$ComponentNode
{

	public MSSQLBackupManager$MSSQLNode( String sType, String sName , String sDisplayName, String sOwner )
	{
		super ( sType, sName, sDisplayName, sOwner );
	}

	@Override
	public String getDisplayName()
	{
		// The display name is the last path segment, unescaped. For example, a node named
		// "HOST\System Databases\msdb" shows as "msdb".
		String completedName=FileUtil.getName( name );
		return ColorUtil.unescape( completedName );
	}

	@Override
	public String getDisplayPath()
	{
		return ColorUtil.unescape( name );
	}
}
