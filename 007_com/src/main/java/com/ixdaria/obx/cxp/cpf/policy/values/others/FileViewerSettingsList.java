/*
 * Holds FileViewerSettings entries under a list-wide enable flag, with storage, cloning and
 * copying inherited from AbstractSettingsList. This list differs from its siblings in that it
 * places no limit on modules.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FileViewerSettingsList extends AbstractSettingsList<FileViewerSettings>
{
	// PUBLIC CONSTRUCTOR(S)
	public FileViewerSettingsList()
	{
		// Starts disabled and empty, backed by a new LinkedList.
		this(false, new LinkedList<FileViewerSettings>());
	}

	public FileViewerSettingsList(boolean pIsEnable, List<FileViewerSettings> pList)
	{
		super(FileViewerSettingsList._ID, pIsEnable, pList);
	}

	@Override
	public Class<FileViewerSettings> getSubKeyClass()
	{
		// Tells the base class which element type the list holds.
		return FileViewerSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module pModule, boolean pIsSupported)
	{
		// Every module is accepted, whatever pIsSupported says.
		return true;
	}

	@Override
	public String toString()
	{
		return "File Viewer Settings List: Enable = " + isEnable() + ", List = " + ListUtil.convertList2String(getList());
	}

	@Override
	public FileViewerSettingsList clone()
	{
		return (FileViewerSettingsList) super.clone(new FileViewerSettingsList());
	}

	@Override
	public FileViewerSettingsList copy(IKey pKey)
	{
		// Null falls back to clone(), and any other list class is refused with
		// IllegalArgumentException.
		if (pKey == null)
			return clone();

		if (!(pKey instanceof FileViewerSettingsList))
			throw new IllegalArgumentException("[FileViewerSettingsList.copy] Incompatible type, FileViewerSettingsList object is required.");

		return (FileViewerSettingsList) super.copy(pKey);
	}

	// PRIVATE VARIABLE(S)
	private static final String _ID = FileViewerSettingsList.class.getName();
}
