package com.ixdaria.rdr.core.role;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;

import java.io.File;

/**
 * The redirector's system users, kept in sysUser.xml (InitFile.readSysUserXml/writeSysUserXml):
 * one SysUser root key per user. A new one (no file yet) holds no user, so no login passes until
 * a user is added.
 */
public class SysUserParam extends Setting
{
	public SysUserParam()
	{
	}

	/** Reads the users from the given sysUser.xml. */
	public SysUserParam(File xmlFile)
	{
		super(xmlFile);
	}

	/**
	 * The user whose login name and password match (SysUser.authenticate: the stored password is
	 * the hash of the given one); null when none does.
	 */
	public SysUser getSysUser(String loginName, String password)
	{
		for (IKey key : getKeys())
		{
			if (key instanceof SysUser && ((SysUser) key).authenticate(loginName, password))
			{
				return (SysUser) key;
			}
		}
		return null;
	}
}
