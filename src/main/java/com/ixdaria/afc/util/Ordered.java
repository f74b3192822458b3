// Written for this build, in no file: the ordering policy of commands run side by side (008 BackupGwsDocCmd
// implements it; its 007 twin cbs.BackupGwsDocCmd implements the same three members as InterruptPolicy:
// compareTo(Interruptible)/isEnabled/backupChats).
package com.ixdaria.afc.util;

public interface Ordered
{
	/** True when this task may go ahead of the other one (tasks of other kinds never hold it back). */
	boolean compareOrder(Ordered other);

	/** True when the task may run in parallel with others. */
	boolean supportsParallel();

	/** The default tag of the task ("" for none). */
	String getDefaultTag();
}
