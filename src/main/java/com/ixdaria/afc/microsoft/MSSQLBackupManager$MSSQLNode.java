/*
 * Tree node for the SQL Server backup tree that keeps its escaped path as its name. Display text
 * comes from ColorUtil.unescape, and a recovery-model string can be stored on it.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode;

import unnamed.ColorUtil;

public class MSSQLBackupManager$MSSQLNode extends IVSSBasic$ComponentNode
{
	/** The database's recovery model (FULL, BULK_LOGGED, SIMPLE); "" until set (v7 twin MSSQLConstants$MSSQLNode). */
	private String recoveryModel = "";

	public MSSQLBackupManager$MSSQLNode( String sType, String sName , String sDisplayName, String sOwner )
	{
		super ( sType, sName, sDisplayName, sOwner );
	}

	/**
	 * Unescapes only the part FileUtil.getName takes from the stored path, not the whole path.
	 */
	@Override
	public String getDisplayName()
	{
		String completedName=FileUtil.getName( name );
		return ColorUtil.unescape( completedName );
	}

	@Override
	public String getDisplayPath()
	{
		return ColorUtil.unescape( name );
	}

	public String getRecoveryModel()
	{
		return recoveryModel;
	}

	public void setRecoveryModel(String recoveryModel)
	{
		this.recoveryModel = recoveryModel;
	}
}
