// Written for this build (in no file): only the question type VmRestoreLogger answers (its members from that caller;
// the types as the 012 twin VmwareEventHandler's ConfirmRequest/ConfirmType). restoreEntities (VSphereRestoreUtils) is in the 007 RestoreVSphereEntityUtils.cycle.part (it names the cycle types).
package com.ixdaria.obx.core.restore.vmware;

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
}
