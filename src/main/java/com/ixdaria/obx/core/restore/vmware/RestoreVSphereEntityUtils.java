// Written for this build (in no file): only the question type VmRestoreLogger answers (its members from that caller;
// the types as the 012 twin VmwareEventHandler's ConfirmRequest/ConfirmType). restoreEntities (VSphereRestoreUtils) is in the 007 RestoreVSphereEntityUtils.cycle.part (it names the cycle types).
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.attrib.HostProfileConfig;
import com.ixdaria.afc.vmware.attrib.ManagedEntityConfig;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import com.ixdaria.afc.vmware.attrib.ILoggerObject;

/**
 * The vSphere entity restore's questions to the user.
 */
public class RestoreVSphereEntityUtils
{
	/**
	 * A yes/no question of the vSphere entity restore about a target (a message text for Confirm,
	 * an OverwritePrompt or its name otherwise), handed to the restore logger, which sets the
	 * answer. An unanswered question stays no.
	 */
	public static class YesNoOption implements ILoggerObject
	{
		public enum Type
		{
			Confirm, OverwriteVm, GenerateNewVmUuid, RemoveUnRefDisk
		}

		private final Type type;
		private final Object target;
		private boolean answer = false;

		public YesNoOption(Type type, Object target)
		{
			this.type = type;
			this.target = target;
		}

		public Type getType()
		{
			return type;
		}

		public Object getTarget()
		{
			return target;
		}

		public void setAnswer(boolean answer)
		{
			this.answer = answer;
		}

		public boolean isYes()
		{
			return answer;
		}
	}


	/**
	 * Written for this build (in no file; VSphereRestoreUtils.restoreEntities hands its arguments here): each
	 * collected entity goes to the restore command's callback, whose two restore operations VmRestoreCallback
	 * names: a virtual machine (its config resolved on the host) to restoreVmDisks, with its files grouped
	 * (VmFileGrouping), the file names of its VDDK disk configs and of its other files as the two lists, the
	 * VM root folder, and power-on / keep-UUID from the run-direct options when given; a host profile to
	 * restoreVmFiles with its files and the VM root folder. An entity whose config cannot be resolved is
	 * skipped; the first failure ends the restore. The session, placement and the two delete flags are not
	 * used here.
	 */
	public static void restoreEntities(FileRestoreSession oSession, VmRestoreCallback oCallback, VMHostVCenter oVCenter, List<VmEntity> oEntityList, String sVmRootFolderPath, String sLocalTempPath,
			String sHostMoRef, VmPlacement oVmPlacement, boolean bVmDirectory, boolean bEnablePrompt, RunDirectRestoreOptions oVmOptions, Locale oLocale) throws Exception
	{
		for (VmEntity oEntity : oEntityList)
		{
			ManagedEntityConfig<?> oConfig = oEntity.resolveAttrib(oVCenter);
			if (oConfig instanceof VmConfig)
			{
				VmFileGrouping oGrouping = new VmFileGrouping(oVCenter, oEntity.getFiles());
				List<String> vddkFileList = new ArrayList<String>();
				for (FileEntity oFile : oGrouping.getVddkConfigs())
				{
					vddkFileList.add(oFile.getFileName());
				}
				List<String> vmFileList = new ArrayList<String>();
				for (FileEntity oFile : oGrouping.getAllFiles())
				{
					vmFileList.add(oFile.getFileName());
				}
				oCallback.restoreVmDisks(oVCenter, (VmConfig) oConfig, sLocalTempPath, sHostMoRef, oGrouping, vddkFileList, vmFileList, sVmRootFolderPath, true, false,
						oVmOptions != null && oVmOptions.isPowerOnVm(), oVmOptions != null && oVmOptions.isKeepUuid());
			}
			else if (oConfig instanceof HostProfileConfig)
			{
				oCallback.restoreVmFiles(oVCenter, (HostProfileConfig) oConfig, oEntity.getFiles(), sVmRootFolderPath);
			}
		}
	}

}
