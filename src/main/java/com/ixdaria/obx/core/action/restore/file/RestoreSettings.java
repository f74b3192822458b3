package com.ixdaria.obx.core.action.restore.file;

/**
 * Written for this build (in no file): the flags RestoreDestinationCmd.createRestorer reads once
 * per run, worked out from the command's restore location as the 012 twin (sharepoint
 * ServerCheckState of AbstractRestoreCmd, same four fields in the same order) does:
 * - translatePath: an original-location restore (a cloud file goes back under its escaped cloud path);
 * - mountNetShare: a restore to another local path (raw location);
 * - useWorkDir: an original-location restore, and for database, virtualization, bare-metal and
 *   Exchange (EWS) sets also an alternate-location one (their data is staged in the work dir);
 * - workDir: the output folder getRestoreOutputDir gives for these flags ("" for the original location).
 */
class RestoreSettings
{
	final boolean translatePath;

	final boolean mountNetShare;

	final boolean useWorkDir;

	final String workDir;

	RestoreSettings(RestoreDestinationCmd cmd)
	{
		translatePath = cmd.isOriginalLocation();
		mountNetShare = cmd.isRawLocation();

		boolean staged = translatePath;
		boolean toPath = mountNetShare;
		boolean alternate = cmd.restoreContext.getRestoreLocation().isAlternate();
		String type = cmd.restoreContext.restoreSet.getBackupSetType();

		if ("Microsoft Exchange Server".equals(type)
				|| ("Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(cmd.restoreContext.restoreSet.getExchangeMailMode()))
				|| "Microsoft SQL Server".equals(type) || "MySQL".equals(type) || "MariaDB".equals(type)
				|| "Microsoft Windows Virtualization".equals(type) || "Office 365 Exchange Online".equals(type)
				|| "PostgreSQL".equals(type) || "ShadowProtect Bare Metal".equals(type) || "Linux Bare Metal".equals(type))
		{
			staged |= alternate;
		}
		else
		{
			toPath |= alternate;
		}

		useWorkDir = staged;
		workDir = cmd.getRestoreOutputDir(staged, toPath);
	}
}
