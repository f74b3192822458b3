/*
 * Groups FilePermissionsSettings entries under one list-level enable flag through
 * AbstractSettingsList. The file only supplies the identifier, the element class and the rule for
 * which modules apply, and the base class does the rest.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FilePermissionsSettingsList extends AbstractSettingsList<FilePermissionsSettings>
{
	// PUBLIC CONSTRUCTOR(S)
	public FilePermissionsSettingsList()
	{
		// The default list is disabled and starts with an empty LinkedList.
		this(false, new LinkedList<FilePermissionsSettings>());
	}

	public FilePermissionsSettingsList(boolean pIsEnable, List<FilePermissionsSettings> pList)
	{
		super(FilePermissionsSettingsList._ID, pIsEnable, pList);
	}

	@Override
	public Class<FilePermissionsSettings> getSubKeyClass()
	{
		// Gives the base class the element type it expects for the entries it holds.
		return FilePermissionsSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module pModule, boolean pIsSupported)
	{
		// Only the FILE module is accepted. The pIsSupported flag is ignored, so FILE with false
		// still gives true and any other module gives false.
		return pModule == IConstant$Module.FILE;
	}

	@Override
	public String toString()
	{
		return "File Permissions Settings List: Enable = " + isEnable() + ", List = " + ListUtil.convertList2String(getList());
	}

	@Override
	public FilePermissionsSettingsList clone()
	{
		return (FilePermissionsSettingsList) super.clone(new FilePermissionsSettingsList());
	}

	@Override
	public FilePermissionsSettingsList copy(IKey pKey)
	{
		// A null source yields a clone, and a non-matching list type throws
		// IllegalArgumentException.
		if (pKey == null)
			return clone();

		if (!(pKey instanceof FilePermissionsSettingsList))
			throw new IllegalArgumentException("[FilePermissionsSettingsList.copy] Incompatible type, FilePermissionsSettingsList object is required.");

		return (FilePermissionsSettingsList) super.copy(pKey);
	}

	// PRIVATE VARIABLE(S)
	private static final String _ID = FilePermissionsSettingsList.class.getName();
}
