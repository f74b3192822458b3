/*
 * Link path resolver that holds no data of its own and forwards both lookups to the owning
 * explorer. It therefore sees that explorer's current link path map, built on first use, and the
 * link path type left by its latest getSubPaths call.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.List;
import java.util.Map;

class JOffice365RestoreSearchExplorer$4 extends com.ixdaria.obx.core.profile.LinkPathResolver
{
	final JOffice365RestoreSearchExplorer explorer;

	JOffice365RestoreSearchExplorer$4(JOffice365RestoreSearchExplorer paramJOffice365RestoreSearchExplorer, RestoreSet paramRestoreSet)
	{
		explorer = paramJOffice365RestoreSearchExplorer;
		super(paramRestoreSet);
	}

	@Override
	protected Map<String, List<BackupSetTypeOption>> getLinkPathMap() {
		return explorer.getLinkPathMap();
	}

	@Override
	protected String getLinkPathType() {
		return explorer.getLinkPathType();
	}
}
