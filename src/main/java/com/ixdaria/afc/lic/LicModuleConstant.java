package com.ixdaria.afc.lic;

import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.sharepoint.BackupModule;
import com.ixdaria.sharepoint.BackupModuleUtil;

/**
 * Licence module ids as the licence screens name them. The ids and names are the built
 * BackupModule table's (same modules, same ids); this class only gives the screens their
 * LicModuleConstant.Module / getModule(id) / getName(language) form.
 */
public final class LicModuleConstant
{
	public enum Module
	{
		MSSQL(BackupModule.MSSQL),
		ORACLE(BackupModule.ORACLE),
		DOMINO(BackupModule.DOMINO),
		NOTES(BackupModule.NOTES),
		MSVM(BackupModule.MSVM),
		VMWARE(BackupModule.VMWARE),
		WIN_SYS(BackupModule.WIN_SYS),
		MYSQL(BackupModule.MYSQL),
		BASIC(BackupModule.BASIC),
		MSEX(BackupModule.MSEX),
		CLOUD_FILE(BackupModule.CLOUD_FILE),
		EXCHANGE_ONLINE(BackupModule.EXCHANGE_ONLINE);

		private final BackupModule module;

		Module(BackupModule module)
		{
			this.module = module;
		}

		public long getModuleId()
		{
			return module.getId();
		}

		/**
		 * The module's display name. The module table holds one (English) text per module, so the
		 * language does not change it; the basic module's text names the product.
		 */
		public String getName(String language)
		{
			return module.getDisplayName(AppContext.getProductName());
		}
	}

	private LicModuleConstant()
	{
	}

	/** The module with this licence module id, or null when no module has it. */
	public static Module getModule(long moduleId)
	{
		BackupModule bm = BackupModuleUtil.fromId(moduleId);
		if (bm == null)
			return null;
		for (Module m : Module.values())
			if (m.module == bm)
				return m;
		return null;
	}

	/** Modules that come without the Pro edition: the core modules of the module table. */
	public static boolean isNonCbpModule(long moduleId)
	{
		return BackupModuleUtil.isCoreModule(moduleId);
	}
}
