/*
 * Deletes files left at a restore target before a VMware restore, and collects backed-up files
 * into VM and host-profile entities for the restore that follows. collectEntities walks the
 * restore cursor once, turning directories into entities and attaching each plain file to the
 * entity of its VM node, or else to the single host-profile entity, while summing file count and
 * sizes. deleteExisting handles virtual disks first, then other VM files, then a VM directory left
 * holding only log files.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.afc.vmware.VmPathUtil;
import com.ixdaria.afc.vmware.RestoreLogger;
import com.ixdaria.afc.vmware.attrib.ILoggerObject.YesNoOption;
import com.ixdaria.afc.vmware.attrib.OverwritePrompt;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * VMware restore utilities.
 * 
 */
public class VSphereRestoreUtils
{
	/**
	 * When prompting is enabled, each removal first asks the logger; it goes ahead if prompting is
	 * off, if prompt returns false, or if the answer is yes. Failures are swallowed per file and
	 * printed only in debug mode, so one bad file does not stop the rest.
	 */
	public static void deleteExisting(VMHostVCenter oVCenter, String sDsMountPath, List<String> vddkFileList, List<String> otherFileList, boolean bVmDirectory, boolean bEnablePrompt, java.util.Locale oLocale)
	{
		/**
		 * 1. delete .vmdk file exist in vddkFileList
		 * 2. delete .vmx, .vmfs, etc exist in otherFileList
		 */
		RestoreLogger oLogger = oVCenter.getLogger();
		for (String sDisk : vddkFileList)
		{
			if (!oVCenter.exists(VmPathUtil.getFilePath(sDsMountPath, sDisk))) continue;
			
			String sDesc = MessageBundle.getMessage("VMWARE_VDDK_VDISK", oLocale);
			YesNoOption oPrompt = new YesNoOption(YesNoOption.Type.Overwrite, new OverwritePrompt(sDesc + " - " + sDisk));

			if (!bEnablePrompt || !oLogger.prompt(oPrompt) || oPrompt.isYes())
			{
				try
				{
					oLogger.log((Object) (MessageBundle.getMessage("DELETE", oLocale) + " " + MessageBundle.getMessage("VMWARE_VDDK_VDISK", oLocale) + " \"" + sDisk + "\""));
					oVCenter.deleteVDisk(VmPathUtil.getFilePath(sDsMountPath, sDisk));
				}
				catch (Throwable t)
				{
					if (oVCenter.isDebug())
					{
						t.printStackTrace();
					}
				}
			}
		}

		// delete other vmware existing file (.vmx, .vmfs, etc)
		String sVmxFilePath = null;
		// Every vmx name seen is remembered, whether it exists or not, and the last one decides
		// which VM directory is checked afterwards.
		for (String sOtherFile : otherFileList)
		{
			if (VmConfig.isVmxFile(sOtherFile))
			{
				sVmxFilePath = sOtherFile;
			}

			if (!oVCenter.exists(VmPathUtil.getFilePath(sDsMountPath, sOtherFile)))
			{
				continue;
			}

			YesNoOption oPrompt = new YesNoOption(YesNoOption.Type.Overwrite, new OverwritePrompt(sOtherFile));
			
			if (!bEnablePrompt || !oLogger.prompt(oPrompt) || oPrompt.isYes())
			{
				try
				{
					oLogger.log((Object) (MessageBundle.getMessage("RS_DELETE_FILE", oLocale) + " \"" + sOtherFile + "\""));
					oVCenter.toVmfsPath(VmPathUtil.getFilePath(sDsMountPath, sOtherFile));
				}
				catch (Throwable t)
				{
					if (oVCenter.isDebug())
					{
						t.printStackTrace();
					}
				}
			}
		}

		if (sVmxFilePath != null)
		{
			// the VM's folder name: the name of the vmx file's parent folder (getLicenseEditionKey was a mis-map: a licence key lookup, not this)
			String sVmDirName = FileUtil.getName(FileUtil.getParent(VmPathUtil.getFilePath(sDsMountPath, sVmxFilePath)));
			boolean bExist = oVCenter.exists(VmPathUtil.getDirPath(sDsMountPath, sVmDirName));

			// Files left in the VM directory are deleted if they are all log
			// files; the directory itself only if the restore directory is checked
			if (bExist)
			{
				try
				{
					// A single try covers the listing and every deletion below, so one failure
					// stops the remaining log files and skips the directory step.
					List<String> oVmDirContent = oVCenter.listDir(VmPathUtil.getDirPath(sDsMountPath, sVmDirName));
					if (oVmDirContent != null)
					{
						int iLog = 0;
						for (String sContentName : oVmDirContent)
						{
							if (VmConfig.isLogFile(sContentName.toLowerCase())) iLog++;
						}

						// An empty listing also passes this test, with zero entries and zero logs,
						// so the directory step can run straight away.
						if (iLog == oVmDirContent.size()) // only if every entry
															// is a log file
						{
							for (String sContentName : oVmDirContent)
							{
								YesNoOption oPrompt = new YesNoOption(YesNoOption.Type.Overwrite, new OverwritePrompt(sContentName));
								if (!bEnablePrompt || !oLogger.prompt(oPrompt) || oPrompt.isYes())
								{
									oLogger.log((Object) (MessageBundle.getMessage("RS_DELETE_FILE", oLocale) + " \"" + sContentName + "\""));
									oVCenter.toVmfsPath(VmPathUtil.getFilePath(sDsMountPath, sContentName));
									// Counts confirmed deletions down; for example, three log
									// files with one declined leave iLog at 1, so the directory is
									// kept even when bVmDirectory is set.
									iLog--;
								}
							}

							// delete VmDir if has no more folder content
							if (iLog <= 0 && bVmDirectory)
							{
								oVCenter.toVmfsPath(VmPathUtil.getDirPath(sDsMountPath, sVmDirName));
							}
						}
					}
				}
				catch (Throwable t)
				{
					if (oVCenter.isDebug())
					{
						t.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Passes everything unchanged to RestoreVSphereEntityUtils.restoreEntities.
	 */
	public static void restoreEntities(FileRestoreSession oSession, VmRestoreCallback oCallback, VMHostVCenter oVCenter, List<VmEntity> oEntityList, String sVmRootFolderPath, String sLocalTempPath,
			String sHostMoRef, VmPlacement oVmPlacement, boolean bVmDirectory, boolean bEnablePrompt, RunDirectRestoreOptions oVmOptions, java.util.Locale oLocale) throws Exception // the written RestoreVSphereEntityUtils.restoreEntities passes on the restore callback's Exception
	{
		RestoreVSphereEntityUtils.restoreEntities(oSession, oCallback, oVCenter, oEntityList, sVmRootFolderPath, sLocalTempPath, sHostMoRef, oVmPlacement, bVmDirectory, bEnablePrompt, oVmOptions, oLocale);
	}

	/**
	 * The cursor is always closed in finally, even when a logger call throws. Order matters here:
	 * a file is attached only if its VM node directory came earlier from the cursor; otherwise it
	 * is logged as having no owner and skipped.
	 */
	public static EntityCollectResult collectEntities(VMHostVCenter vcenter, RestoreJobListUtil jobUtil) throws Exception
	{
		EntityCollectResult oCollection = new EntityCollectResult();
		
		VmEntity oHostProfileEntity = null;
		HashMap<String, VmEntity> oVmEntityMap = new HashMap<String, VmEntity>();

		RestoreCursor oCursor = jobUtil.list();

		try
		{
			// The loop stops at the end of the cursor or at the first null item.
			for (BackupFile rfile = null; oCursor.hasMore() && (((rfile = (BackupFile)oCursor.next())) != null); )
			{
				RestoreFile oFile = new RestoreFile(rfile);

				String sCanonicalPath = VmRestoreUtils.toCanonicalPath(oFile);
				if (vcenter.isDebug()) vcenter.logDebug("[RestoreVSphereUtils.convertSelectedRestoreFileToEntityList]" + sCanonicalPath);

				if (oFile.isDirectory())
				{
					boolean bExist = false;
					
					// A linear search over the entities collected so far; a directory whose
					// canonical path was already collected is skipped.
					for (VmEntity oEntity : oCollection.entities)
					{
						if (sCanonicalPath.equals(oEntity.getEntityName()))
						{
							bExist = true;
							break;
						}
					}

					if (bExist) continue;

					VmEntity oEntity = null;

					String sDirsStart = ConfigEntry.findUuidSegment(oFile.getCanonicalPath()); // VmDiskPathUtil.getVmNodeName (in no file) -> the built segment of the VM's node (its uuid / VM directory name; "" when none)
					if (sDirsStart != null && !"".equals(sDirsStart))
					{
						// A directory inside a known VM node is passed to that node's
						// VmConfigLoader.loadConfig before the file-path check, so even
						// directories skipped below are loaded.
						oEntity = oVmEntityMap.get(sDirsStart);
						if (oEntity instanceof VmConfigLoader)
						{
							((VmConfigLoader) oEntity).loadConfig(oFile);
						}
					}

					if (!VmRestoreUtils.hasFilePath(oFile)) continue;
					
					oEntity = new VmEntity(oFile);

					if (sDirsStart != null && !"".equals(sDirsStart))
					{
						// Only the directory that is the VM node itself, with a path ending in the
						// segment, becomes a VmConfigLoader and is registered; a second one is
						// logged as an error, and other directories carrying the segment are not
						// added.
						if (oFile.getCanonicalPath().endsWith(sDirsStart))
						{
							if (oVmEntityMap.get(sDirsStart) != null)
							{
								vcenter.getLogger().logError(MessageBundle.getMessage("VMWARE_RESTORE_ERROR", sCanonicalPath), new Exception("VM node (" + sDirsStart + ") already exists"));
								continue;
							}

							oEntity = new VmConfigLoader(oFile);
							oVmEntityMap.put(sDirsStart, oEntity);
						}
						else
						{
							continue;
						}
					}
					else if (Type.VCenterHostProfiles.toString().equals(oFile.getExtType()))
					{
						// Only the first host-profile directory is kept as the owner for files
						// outside any VM node; later ones are logged and dropped.
						if (oHostProfileEntity == null)
						{
							oHostProfileEntity = oEntity;
						}
						else
						{
							vcenter.getLogger().logError(MessageBundle.getMessage("VMWARE_RESTORE_ERROR", sCanonicalPath), new Exception("Host Profile node already exists"));
							continue;
						}
					}

					oCollection.entities.add(oEntity);
				}
				else
				{
					// Sizes are counted before the owner lookup, so the totals include files later
					// rejected for having no owner.
					if (!VmRestoreUtils.hasFilePath(oFile)) continue;
					
					long size = oFile.getActualOrgFileSizeLong();
					oCollection.totalSize += size;
					oCollection.fileCount++;

					if (oCollection.maxFileSize < size) oCollection.maxFileSize = size;

					VmEntity oEntity = null;

					String sDirsStart = ConfigEntry.findUuidSegment(oFile.getCanonicalPath()); // VmDiskPathUtil.getVmNodeName (in no file) -> the built segment of the VM's node (its uuid / VM directory name; "" when none)
					// A file with a VM segment looks only in the VM map and does not fall back to
					// the host-profile entity.
					if (sDirsStart != null && !"".equals(sDirsStart))
					{
						oEntity = oVmEntityMap.get(sDirsStart);
					}
					else if (oHostProfileEntity != null)
					{
						oEntity = oHostProfileEntity;
					}

					if (oEntity == null)
					{
						vcenter.getLogger().logError(MessageBundle.getMessage("VMWARE_RESTORE_ERROR", sCanonicalPath), new Exception(MessageBundle.getMessage("VMWARE_FILE_WITHOUT_OWNER")));
						continue;
					}

					FileEntity oFileEntity = new FileEntity(oFile, vcenter);
					oEntity.addFile(oFileEntity);
				}
			}
		}
		finally
		{
			oCursor.close();
		}

		return oCollection;
	}
	
}
