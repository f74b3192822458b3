/*
 * Customizes the file-restore command for application backup sets, based on the application name
 * taken from the restore set. getStartMessage sends each listed name to a helper. The helper
 * checks the restore location's type and its raw, alternate or original mode, then fills a
 * resource message from ObxResources or ObcRes. Any name not listed falls back to the superclass.
 * Block-file restorers are built by createFileRestorer through createFileDownloader, which picks a
 * restorer by application name and by shouldSkip's destination-type match. For System State sets,
 * restoreItem does nothing, and the SystemStateFileFilter returned by createRestoreCmd refuses
 * files that match the destination type.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.FileRestoreCmd;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.io.File;
import java.util.Map;

public class ObcRestoreFileCmd extends FileRestoreCmd
{
	/**
	 * Forwards all ten arguments unchanged to the FileRestoreCmd constructor; unlike the overload
	 * below, it passes no RestoreProgressManager.
	 */
	public ObcRestoreFileCmd(CloudRestoreSet cloudRestoreSet, String restoreTime, RestoreLocation destination, CloudFileFilterHolder filterHolder, ProfileOptions options, ReportLogger job, boolean softDeleted, OPTION restoreMergeDestinationFilesWithSameNameOption, OPTION restoreVersionExistsOption, OPTION restorePermissionErrorOption)
	{
		super(cloudRestoreSet, restoreTime, destination, filterHolder, options, job, softDeleted, restoreMergeDestinationFilesWithSameNameOption, restoreVersionExistsOption, restorePermissionErrorOption);
	}
	
	/**
	 * Same as the constructor above, but also hands the given RestoreProgressManager to the
	 * superclass constructor.
	 */
	public ObcRestoreFileCmd(CloudRestoreSet cloudRestoreSet, String restoreTime, RestoreLocation destination, CloudFileFilterHolder filterHolder, ProfileOptions options, ReportLogger job, boolean softDeleted, OPTION restoreMergeDestinationFilesWithSameNameOption, OPTION restoreVersionExistsOption, OPTION restorePermissionErrorOption, RestoreProgressManager restoreProgressManager)
	{
		super(cloudRestoreSet, restoreTime, destination, filterHolder, options, job, softDeleted, restoreMergeDestinationFilesWithSameNameOption, restoreVersionExistsOption, restorePermissionErrorOption, restoreProgressManager);
	}

	/**
	 * Branch order matters: the ShadowProtect check runs before shouldSkip, so a
	 * ShadowProtect block file always gets the ShadowProtect branch even if it also matches
	 * the destination type. Likewise the type match is checked before the Oracle name, so a
	 * matching Oracle file goes to the typed file's restorer.
	 */
	protected FileRestorer createFileDownloader(DownloadFileSet set, File blockFile, String filePath, BlockDB blockDB, BlockDB blockRefDB)
	{
		// Every branch below is chosen from this name. Each comparison puts the literal first, so
		// a null name throws nothing in the equals checks and goes on to shouldSkip and then the
		// last else.
		String applicationName = restoreContext.restoreSet.getAppName();

		// This branch and the final else build the same 6-argument FileRestorer, so the branch
		// only matters because it comes before the shouldSkip test.
		if ("ShadowProtect Bare Metal".equals(applicationName))
		{
			return new FileRestorer(restoreContext, set, blockFile, filePath, blockDB, blockRefDB); // ShadowProtectRestoreFileTask stays out: it needs LogFilter2, in no file
		}
		else if (shouldSkip(applicationName, blockFile))
		{
			// The typed file's restorer (FileRestorer's 4-argument form) is built without blockDB or blockRefDB, unlike every other branch.
			return new FileRestorer(restoreContext, set, blockFile, filePath);
		}
		else if ("Oracle Database Server".equals(applicationName))
		{
			// Oracle files that fail the type match get a FileRestoreFileSet, returned as the
			// FileRestorer result, with the same six arguments as the other branches.
			return new FileRestoreFileSet(restoreContext, set, blockFile, filePath, blockDB, blockRefDB);
		}
		else
		{
			// Any other application name, null included, gets the plain 6-argument FileRestorer
			// with both block databases.
			return new FileRestorer(restoreContext, set, blockFile, filePath, blockDB, blockRefDB);
		}
	}
	
	/**
	 * Dispatches on the exact, case-sensitive application name, and each listed name returns from
	 * its own helper. The super call at the end therefore runs only for names not listed. For
	 * example "MySQL" goes to getMySQLRestoreStartMsg, while "mysql" reaches the superclass.
	 */
	@Override
	protected String getStartMessage(String timeStamp, String backupSetname, String applicationName, String location, String method)
	{
		if ("Lotus Domino".equals(applicationName))
		{
			return getLotusDominoRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("Lotus Notes".equals(applicationName))
		{
			return getLotusNotesRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("Microsoft Exchange Server".equals(applicationName))
		{
			return getMSExServerRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("Microsoft Windows Virtualization".equals(applicationName))
		{
			return getMSHyperVRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("Microsoft SQL Server".equals(applicationName))
		{
			return getMSSQLRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("Microsoft Windows System Backup".equals(applicationName))
		{
			return getMSWinSysRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("System State".equals(applicationName))
		{
			return getSystemStateRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("MySQL".equals(applicationName))
		{
			return getMySQLRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("MariaDB".equals(applicationName))
		{
			return getMariaDBRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("Oracle Database Server".equals(applicationName))
		{
			return getOracleRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("PostgreSQL".equals(applicationName))
		{
			return getPostgreSQLRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("Tibero Database Server".equals(applicationName))
		{
			return getTiberoRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("ShadowProtect Bare Metal".equals(applicationName))
		{
			return getShadowProtectRestoreStartMsg(timeStamp, backupSetname, location, method);
		}
		else if ("VMware Virtualization".equals(applicationName))
		{
			// VMware sets split on VMwareUtils.isVMware of getBackupSet2. True gives the vSphere
			// message with its typed location check; false gives the simpler message that reads
			// only the base RestoreLocation.
			if (VMwareUtils.isVMware(restoreContext.restoreSet.getBackupSet2()))
			{
				return getVMwareVSphereRestoreStartMsg(timeStamp, backupSetname, location, method);
			}
			else
			{
				return getVMwareRestoreStartMsg(timeStamp, backupSetname, location, method);
			}
		}

		// Reached for any name not matched above, including null.
		return super.getStartMessage(timeStamp, backupSetname, applicationName, location, method);
	}
	
	/**
	 * Requires a LotusNotesRestoreConfig location, then checks raw, then alternate, then original.
	 * A location reporting more than one mode gets the first that applies; the typed helpers below
	 * keep the same order.
	 */
	private String getLotusDominoRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		// The pattern binds restoreLocation only when the type matches; a null location also fails
		// instanceof and throws here.
		if(!(restoreContext.getRestoreLocation() instanceof LotusNotesRestoreConfig restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getLotusDominoRestoreStartMsg] RestoreLocation.Lotus is required.");
		}

		if(restoreLocation.isRaw())
		{
			// Raw restores use the shared ObxResources message and report only the location's
			// path.
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if(restoreLocation.isAlternate())
		{
			// Alternate Domino restores report the display form of getDominoDataPath, the target
			// server, and the database map formatted by formatFileMap.
			return ObcRes.resources.getMessage(
					"RESTORE_START_DOMINO_ALT_DB",
					timeStamp,
					backupSetname,
					location,
					method,
					StringUtil.toDisplayName(restoreLocation.getDominoDataPath()),
					restoreLocation.getTargetServer(),
					formatFileMap(restoreLocation.getDbFileMap()));
		} 
		else if(restoreLocation.isOriginal())
		{
			// Original Domino restores report the display forms of getNotesIniPath and
			// getDominoDataPath.
			return ObcRes.resources.getMessage(
					"RESTORE_START_DOMINO_ORI_DB",
					timeStamp, 
					backupSetname, 
					location, 
					method, 
					StringUtil.toDisplayName(restoreLocation.getNotesIniPath()),
					StringUtil.toDisplayName(restoreLocation.getDominoDataPath()));
		}
		else
		{
			// Thrown when the location reports none of the three modes.
			throw new RuntimeException("[RestoreFileCmd.getLotusDominoRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * Same checks and order as the Domino helper. Here the alternate message leaves out the Domino
	 * data path, and the original message carries only the getNotesIniPath value.
	 */
	private String getLotusNotesRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if(!(restoreContext.getRestoreLocation() instanceof LotusNotesRestoreConfig restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getLotusNotesRestoreStartMsg] RestoreLocation.Lotus is required.");
		}
		
		if(restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp, 
					backupSetname, 
					location, 
					method, 
					restoreLocation.getPath());
		}
		else if(restoreLocation.isAlternate())
		{
			return ObcRes.resources.getMessage(
					"RESTORE_START_NOTES_ALT_DB",
					timeStamp, 
					backupSetname, 
					location, 
					method, 
					restoreLocation.getTargetServer(),
					formatFileMap(restoreLocation.getDbFileMap()));
		} 
		else if(restoreLocation.isOriginal())
		{
			return ObcRes.resources.getMessage(
					"RESTORE_START_NOTES_ORI_DB",
					timeStamp, 
					backupSetname, 
					location, 
					method, 
					StringUtil.toDisplayName(restoreLocation.getNotesIniPath()));
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getLotusNotesRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * Builds pairs joined by ", ", taking getName of each value and getParent of each key, so
	 * entries k1 -> v1 and k2 -> v2 give "getName(v1): getParent(k1), getName(v2): getParent(k2)".
	 * Pair order follows the map's iteration order.
	 */
	private String formatFileMap(Map<String, String> fileMap)
	{
		String ret = "";
		// A null or empty map yields "", which the messages then show as an empty slot.
		if(fileMap == null || fileMap.isEmpty()) return ret;
		
		for(Map.Entry<String, String> entry : fileMap.entrySet())
		{
			// The comma is added only once ret is non-empty. Every pair contains ": ", so ret is
			// never empty after the first entry and only the first pair lacks a leading comma.
			ret += ("".equals(ret) ? "" : ", ") + FileUtil.getName(entry.getValue()) + ": " + FileUtil.getParent(entry.getKey());
		}
		
		return ret;
	}

	/**
	 * Exchange requires a FileMapping location; its alternate message lists every mapping entry
	 * along with the root path.
	 */
	private String getMSExServerRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if (!(restoreContext.getRestoreLocation() instanceof FileMapping restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getMSExServerRestoreStartMsg] RestoreLocation.VSS is required.");
		}

		if (restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if (restoreLocation.isAlternate())
		{
			// Joins each entry as "label: target", comma-separated in getEntries().values() order;
			// an empty mapping leaves paths as "".
			String paths = "";
			for (PathEntry entry : restoreLocation.getEntries().values())
			{
				paths += ("".equals(paths) ? "" : ", ") + entry.getLabel() + ": " + entry.getTarget();
			}

			return ObcRes.resources.getMessage(
					"RESTORE_START_MSEX_SERVER_ALT_DB",
					timeStamp, backupSetname, location, method,
					restoreLocation.getRootPath(),
					paths);
		}
		else if (restoreLocation.isOriginal())
		{
			// The original-location message fills its last slot with the lowercased DATABASE
			// resource text rather than a path.
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("DATABASE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getMSExServerRestoreStartMsg] Unknown restore type.");
		}
	}
	
	private String getMSHyperVRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		RestoreLocation config = restoreContext.getRestoreLocation();
		// A null location also fails this test and throws.
		if (!(config instanceof HyperVRestoreConfig))
		{
			throw new RuntimeException("[RestoreFileCmd.getMSHyperVRestoreStartMsg] RestoreLocation.MSVM is required.");
		}

		HyperVRestoreConfig restoreLocation = (HyperVRestoreConfig)config;
		if (restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if (restoreLocation.isAlternate())
		{
			// A single-VM alternate restore gets the generic alternate message naming only a
			// virtual machine; otherwise the message is built from the VM node's details.
			if(restoreLocation.isSingleVm())
			{
				return ObxResources.resources.getMessage(
						"RESTORE_START_ALT",
						timeStamp,
						backupSetname,
						location,
						method,
						ObcRes.resources.getMessage("VIRTUAL_MACHINE").toLowerCase());
			}
			else
			{
	
				// The node is read through a fresh cast of config, which is the same object as
				// restoreLocation.
				HyperVVmNode vmNode = ((HyperVRestoreConfig)config).getVmNode();
				String vmcx = "";
				String vhds = "";
	
				// vmcx becomes the parent folder of the target of the entry that findEntry matches
				// with ".xml", and stays "" when there is none.
				PathEntry pe = vmNode.findEntry(".xml");
				if (pe != null)
				{
					vmcx = FileUtil.getParent(pe.getTarget());
				}
	
				// Only entries whose labels MSVMManager.isVHDFile accepts are listed, as "label:
				// target" joined by ", "; if none pass, vhds stays "".
				for (PathEntry vhdEntry : vmNode.getPathEntries().values())
				{
					if (!MSVMManager.isVHDFile(vhdEntry.getLabel()))
					{
						continue;
					}
	
					vhds += ("".equals(vhds) ? "" : ", ") + vhdEntry.getLabel() + ": " + vhdEntry.getTarget();
				}
	
				// Arguments go in the order VM name, configuration folder, VM id, disk list, and
				// the placeholders of RESTORE_START_MSVM_ALT_DB are filled in that order.
				return ObcRes.resources.getMessage(
						"RESTORE_START_MSVM_ALT_DB",
						timeStamp, backupSetname, location, method,
						vmNode.getVmName(),
						vmcx,
						vmNode.getVmId(),
						vhds);
			}
		}
		else if (restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("VIRTUAL_MACHINE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getMSHyperVRestoreStartMsg] Unknown restore type.");
		}
		
	}
	
	/**
	 * SQL Server follows the same FileMapping path as the Exchange helper and differs only in the
	 * alternate message key and the error texts.
	 */
	private String getMSSQLRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if (!(restoreContext.getRestoreLocation() instanceof FileMapping restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getMSSQLRestoreStartMsg] RestoreLocation.VSS is required.");
		}

		if (restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if (restoreLocation.isAlternate())
		{
			String paths = "";
			for (PathEntry entry : restoreLocation.getEntries().values())
			{
				paths += ("".equals(paths) ? "" : ", ") + entry.getLabel() + ": " + entry.getTarget();
			}

			return ObcRes.resources.getMessage(
					"RESTORE_START_MSSQL_ALT_DB",
					timeStamp, backupSetname, location, method,
					restoreLocation.getRootPath(),
					paths);
		}
		else if (restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("DATABASE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getMSSQLRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * No location type or mode check: the message always uses the base location's path, and a null
	 * location would throw a NullPointerException on getPath.
	 */
	private String getMSWinSysRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		return ObcRes.resources.getMessage(
				"RESTORE_START_MS_WIN_SYS",
				timeStamp,
				backupSetname,
				location,
				method,
				restoreContext.getRestoreLocation().getPath());
	}
	
	/**
	 * Same as the Windows System Backup helper, with the System State message key.
	 */
	private String getSystemStateRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		return ObcRes.resources.getMessage(
				"RESTORE_START_MS_WIN_SYS_STATE",
				timeStamp,
				backupSetname,
				location,
				method,
				restoreContext.getRestoreLocation().getPath());
	}
	
	/**
	 * MySQL needs a MySQLRestoreLocation; the alternate message carries host, service name, port
	 * and user, with a fixed mask in the last slot.
	 */
	private String getMySQLRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if(!(restoreContext.getRestoreLocation() instanceof MySQLRestoreLocation restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getMySQLRestoreStartMsg] RestoreLocation.MySQL is required.");
		}
		
		if(restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if(restoreLocation.isAlternate())
		{
			return ObcRes.resources.getMessage(
					"RESTORE_START_ALT_DB",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getHostName(),
					restoreLocation.getServiceName(),
					restoreLocation.getPortNumber(),
					restoreLocation.getUserName(),
					"*****"); //Does not expose password
		} 
		else if(restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("DATABASE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getMySQLRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * Mirrors the MySQL helper, differing only in the required location type; both use the
	 * RESTORE_START_ALT_DB key for the alternate case.
	 */
	private String getMariaDBRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if(!(restoreContext.getRestoreLocation() instanceof MariaDBRestoreLocation restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getMariaDBRestoreStartMsg] RestoreLocation.MariaDB is required.");
		}
		
		if(restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if(restoreLocation.isAlternate())
		{
			return ObcRes.resources.getMessage(
					"RESTORE_START_ALT_DB",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getHostName(),
					restoreLocation.getServiceName(),
					restoreLocation.getPortNumber(),
					restoreLocation.getUserName(),
					"*****"); //Does not expose password
		} 
		else if(restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("DATABASE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getMariaDBRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * Oracle needs an OracleRestoreConfig; its alternate message also reads the extended config
	 * profile, the source and target entries and three option maps.
	 */
	private String getOracleRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if (!(restoreContext.getRestoreLocation() instanceof OracleRestoreConfig restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getOracleRestoreStartMsg] RestoreLocation.Oracle is required.");
		}
        
		if (restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if (restoreLocation.isAlternate())
		{
			// The profile is used without a null check, so an alternate Oracle location must
			// return an extended config here.
			OracleConfigProfile profile = restoreLocation.getExtendedConfig();
			// The option maps are passed in the order 1, 3, 2, each through formatFileMapInverse
			// with false. Their slots in RESTORE_START_ORACLE_ALT_DB follow this argument order,
			// so reordering them changes the text.
			return ObcRes.resources.getMessage(
					"RESTORE_START_ORACLE_ALT_DB",
					timeStamp,
					backupSetname,
					location,
					method,
					profile.getHost(),
					profile.getSid(),
					profile.getPort(),
					profile.getUser(),
					"*****",
					restoreLocation.getSourceEntry().getTarget(),
					formatFileMapInverse(restoreLocation.getOptionMap1(false)),
					formatFileMapInverse(restoreLocation.getOptionMap3(false)),
					formatFileMapInverse(restoreLocation.getOptionMap2(false)),
					restoreLocation.getTargetEntry().getTarget()); // getSelectedSource -> getTargetEntry (the entry updateSelectedSource sets)
		}
		else if (restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("DATABASE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getOracleRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * Same as formatFileMap with the roles swapped: an entry k -> v gives "getName(k):
	 * getParent(v)". A null or empty map gives "", and pairs are joined by ", " in iteration
	 * order.
	 */
	private String formatFileMapInverse(Map<String, String> fileMap)
	{
		String ret = "";
		if(fileMap == null || fileMap.isEmpty()) return ret;
		
		for(Map.Entry<String, String> entry : fileMap.entrySet())
		{
			ret += ("".equals(ret) ? "" : ", ") + FileUtil.getName(entry.getKey()) + ": " + FileUtil.getParent(entry.getValue());
		}
		
		return ret;
	}
	
	/**
	 * Requires the location to be an OracleFileBackupFactory. Past that check it builds the same
	 * raw, alternate and original messages as the MySQL helper.
	 */
	private String getPostgreSQLRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if (!(restoreContext.getRestoreLocation() instanceof OracleFileBackupFactory restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getPostgreSQLRestoreStartMsg] RestoreLocation.PostgreSQL is required.");
		}

		if (restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if (restoreLocation.isAlternate())
		{
			return ObcRes.resources.getMessage(
					"RESTORE_START_ALT_DB",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getHostName(),
					restoreLocation.getServiceName(),
					restoreLocation.getPortNumber(),
					restoreLocation.getUserName(),
					"*****"); //Does not expose password
		}
		else if (restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("DATABASE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getPostgreSQLRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * Tibero needs a TiberoRestoreState; the raw and original cases match the other database
	 * helpers.
	 */
	private String getTiberoRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if(!(restoreContext.getRestoreLocation() instanceof TiberoRestoreState restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getTiberoRestoreStartMsg] RestoreLocation.Tibero is required.");
		}

		if(restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if(restoreLocation.isAlternate())
		{
			// The cached source info is used without a null check, so an alternate Tibero location
			// must have it set.
			TiberoDbConfig config = restoreLocation.getCachedSourceInfo();
	
			return ObcRes.resources.getMessage(
					"RESTORE_START_TIBERO_ALT_DB",
					timeStamp,
					backupSetname,
					location,
					method,
					config.getPassword(),
					config.getSid(),
					config.getPort(),
					config.getSalt(),
					"*****");
		} 
		else if(restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("DATABASE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getTiberoRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * No location type check here; the base RestoreLocation's modes decide, and the
	 * alternate-volume message reports the same path as the raw one.
	 */
	private String getShadowProtectRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		RestoreLocation config = restoreContext.getRestoreLocation();
		
		if(config.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					config.getPath());
		}
		else if(config.isAlternate())
		{
			return ObcRes.resources.getMessage(
					"RESTORE_START_SHADOW_PROTECT_ALT_VOL",
					timeStamp,
					backupSetname,
					location,
					method,
					config.getPath());
		}
		else if(config.isOriginal())
		{
			// The original case names a volume instead of a database or virtual machine.
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("VOLUME").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getShadowProtectRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * The vSphere message needs a VmwareRestoreConfig, unlike the non-vSphere VMware helper, which
	 * accepts any RestoreLocation.
	 */
	private String getVMwareVSphereRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		if (!(restoreContext.getRestoreLocation() instanceof VmwareRestoreConfig restoreLocation))
		{
			throw new RuntimeException("[RestoreFileCmd.getVMwareVSphereRestoreStartMsg] RestoreLocation.VMware is required.");
		}

		if (restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if (restoreLocation.isAlternate())
		{
			// isNoVmwareRestore selects the generic alternate message. Otherwise the VM name and
			// the values of releasePrimaryDisk through releaseQuaternaryDisk are reported in that
			// order.
			if (restoreLocation.isNoVmwareRestore())
			{
				return ObxResources.resources.getMessage(
						"RESTORE_START_ALT",
						timeStamp,
						backupSetname,
						location,
						method,
						ObcRes.resources.getMessage("VIRTUAL_MACHINE").toLowerCase());
			}
			else
			{
				return ObcRes.resources.getMessage(
						"RESTORE_START_VMWARE_ALT_DB",
						timeStamp,
						backupSetname,
						location,
						method,
						restoreLocation.getVmwareName(),
						restoreLocation.releasePrimaryDisk(),
						restoreLocation.releaseSecondaryDisk(),
						restoreLocation.releaseTertiaryDisk(),
						restoreLocation.releaseQuaternaryDisk());
			}
		}
		else if (restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("VIRTUAL_MACHINE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getVMwareVSphereRestoreStartMsg] Unknown restore type.");
		}
	}
	
	private String getVMwareRestoreStartMsg(String timeStamp, String backupSetname, String location, String method)
	{
		RestoreLocation restoreLocation = restoreContext.getRestoreLocation();
		// Alternate and raw locations both produce the RAW message with the location path; only an
		// original location gets its own text.
		if(restoreLocation.isAlternate() || restoreLocation.isRaw())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_RAW",
					timeStamp,
					backupSetname,
					location,
					method,
					restoreLocation.getPath());
		}
		else if (restoreLocation.isOriginal())
		{
			return ObxResources.resources.getMessage(
					"RESTORE_START_ORI",
					timeStamp,
					backupSetname,
					location,
					method,
					ObcRes.resources.getMessage("VIRTUAL_MACHINE").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getVMwareRestoreStartMsg] Unknown restore type.");
		}
	}

	/**
	 * True when BackupDestination.matchesType accepts the application name and block file. In
	 * createFileDownloader a true result picks the 4-argument FileRestorer rather than skipping
	 * the file.
	 */
	@Override
	protected boolean shouldSkip(String applicationName, File blockFile)
	{
		return BackupDestination.matchesType(applicationName, blockFile);
	}

	/**
	 * Appends WindowsImageBackup under the given directory and returns the absolute path, so
	 * "/mnt/bk" gives "/mnt/bk/WindowsImageBackup". A relative directory is resolved against the
	 * working directory, and a null one leaves just the child name.
	 */
	@Override
	protected String resolveDir(String backupDir)
	{
		return new File(backupDir, "WindowsImageBackup").getAbsolutePath();
	}

	@Override
	protected void restoreItem(FileRestoreSession frSession, BackupFile file, boolean isTransLog) throws Exception
	{
		// For System State sets the item returns at once without calling the superclass, so
		// nothing is restored through this method for them; every other application goes through
		// super.
		if ("System State".equals(restoreContext.restoreSet.getAppName()))
		{
			return;
		}

		super.restoreItem(frSession, file, isTransLog);
	}

	/**
	 * Supplies a SystemStateFileFilter bound to this command and the shared restoreContext.
	 */
	@Override
	protected RestoreFileHandler createRestoreCmd()
	{
		return new SystemStateFileFilter(this, restoreContext);
	}

	/**
	 * The superclass hook for building a restorer hands straight to createFileDownloader, so the
	 * branch choice made there is what this hook returns.
	 */
	@Override
	protected FileRestorer createFileRestorer(DownloadFileSet dlSet, File localFile, String itemPath, BlockDB blockDb, BlockDB blockRefDB)
	{
		return createFileDownloader(dlSet, localFile, itemPath, blockDb, blockRefDB);
	}
}
