/*
 * Logger base that prints each line to standard output as "[timestamp][level] (name-hash)
 * message", where hash is the prefix object's hashCode; getFlags takes the getTimeoutOverride
 * value when it is non-null and the parent's otherwise.
 */
package com.ixdaria.backup.cmd;

public abstract class AbstractLogger extends ControlManagerBase {
	public AbstractLogger(long timeout) {
		super(timeout);
	}

	public void onStop() {
	}
	
	protected Long getTimeoutOverride() {
		return null;
	}
	
	@Override
	protected long getFlags() {
		Long flags = getTimeoutOverride();
		return (flags != null) ? flags : super.getFlags();
	}
	
	@Override
	public void logLine(Object prefix, String name, int level, String message) {
		logFormatted(prefix, name, level, message);
	}

	protected void logFormatted(Object prefix, String name, int level, String message) {
		// A null prefix throws NullPointerException here.
		print("[" + timestamp() + "][" + level + "] (" + name + "-" + prefix.hashCode() + ") "
				+ message);
	}

	protected void print(String message) {
		System.out.println(message);
	}
}
