// The restore questions and notices a VMware restore hands its host's RestoreLogger (asked through isLoggable, told through log; 007 VmRestoreLogger answers them); written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

/**
 * An object the restore logger understands: a yes/no question it answers with a dialog, or a
 * notice it turns into localized text.
 */
public interface ILoggerObject
{
	/**
	 * A yes/no question about a target (an {@link OverwritePrompt} for overwrite, a
	 * {@link RenamePrompt} for rename). The logger sets the answer; an unanswered question stays no.
	 */
	public static class YesNoOption implements ILoggerObject
	{
		public enum Type
		{
			Overwrite, Rename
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
	 * A notice about an entity of the restore (the entity's type/path and name in an
	 * {@link OverwritePrompt}).
	 */
	public static class Message implements ILoggerObject
	{
		public enum Type
		{
			SkipRestore, CreateEntity, HostLoginFail, NoHost
		}

		private final Type type;
		private final OverwritePrompt entity;

		public Message(Type type, OverwritePrompt entity)
		{
			this.type = type;
			this.entity = entity;
		}

		public Type getType()
		{
			return type;
		}

		public OverwritePrompt getEntity()
		{
			return entity;
		}
	}
}
