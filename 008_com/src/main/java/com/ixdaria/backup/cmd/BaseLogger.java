/*
 * Routes log messages from MessageListener callbacks to an optional file-side TaskScheduler and an
 * optional ConsoleLogger. Each callback takes a prefix from the message when it is a PlainMessage
 * and an empty prefix otherwise, then passes it with a fixed action label to logEvent. logEvent
 * writes to the file logger with the stored tag and then to the console. doConsoleInfo skips the
 * file logger. Either logger may be null and is then skipped.
 */
package com.ixdaria.backup.cmd;

public class BaseLogger extends MessageListener {
	private ConsoleLogger consoleLogger;
	private TaskScheduler fileLogger;
	private String logTag;

	public BaseLogger(TaskScheduler fileLogger, ConsoleLogger consoleLogger, String logTag) {
		this.fileLogger = fileLogger;
		this.consoleLogger = consoleLogger;
		this.logTag = logTag;
	}

	@Override
	public void doHideInfo(LogMessage2 eh) {
		String s = "";
		// Only a PlainMessage carries a prefix, so any other LogMessage2 is logged with an empty
		// prefix.
		if (eh instanceof  PlainMessage) {
			PlainMessage ph = (PlainMessage) eh;
			s = ph.getPrefix();
		}
		logEvent(s, eh.toString(), "HIDE");
	}

	@Override
	public void doInfo(LogMessage2 eh) {
		String s = "";
		if (eh instanceof  PlainMessage) {
			PlainMessage ph = (PlainMessage) eh;
			s = ph.getPrefix();
		}
		logEvent(s, eh.toString(), "INFO");
	}

	@Override
	public void doWarn(LogMessage2 eh) {
		String s = "";
		if (eh instanceof  PlainMessage) {
			PlainMessage ph = (PlainMessage) eh;
			s = ph.getPrefix();
		}
		logEvent(s, eh.toString(), "WARN");
	}

	@Override
	public void doError(LogMessage2 eh) {
		String s = "";
		if (eh instanceof  PlainMessage) {
			PlainMessage ph = (PlainMessage) eh;
			s = ph.getPrefix();
		}
		logEvent(s, eh.toString(), "ERROR");
	}

	/**
	 * Logs the message with the action carried by the message itself.
	 */
	@Override
	public void doLog(LogMessage2 mh) {
		String s = "";
		String s2 = "";

		if (mh instanceof  PlainMessage) {
			PlainMessage ph = (PlainMessage) mh;

			s = ph.getPrefix();
			// The action comes from the message, so a message that is not a PlainMessage is logged
			// with an empty action.
			s2 = ph.getAction();
		}

		logEvent(s, mh.toString(), s2);
	}

	@Override
	public void doLogInfo(LogMessage2 mh) {
		String s = "";
		if (mh instanceof  PlainMessage) {
			PlainMessage ph = (PlainMessage) mh;
			s = ph.getPrefix();
		}
		logEvent(s, mh.toString(), "INFO");
	}
	
	/**
	 * Logs to the console only.
	 */
	@Override
	public void doConsoleInfo(LogMessage2 mh) {
		logMessage(mh.toString(), "INFO");
	}

	/**
	 * The file logger gets the prefix and the tag, while the console gets only the message and
	 * action.
	 */
	private void logEvent(String prefix, String msg, String act) {
		if (fileLogger != null) {
			fileLogger.log(prefix, msg, act, logTag);
		}
		logMessage(msg, act);
	}

	/**
	 * A subclass that overrides this changes console output for both logEvent and doConsoleInfo.
	 */
	protected void logMessage(String msg, String act) {
		if (consoleLogger != null) {
			consoleLogger.log(msg, act);
		}
	}
}
