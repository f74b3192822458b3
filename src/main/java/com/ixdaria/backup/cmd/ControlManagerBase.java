/*
 * Logging callback that formats events and prints them to standard output, tagged with a
 * timestamp, the code, and the key plus the item's hash code. Subclasses supply isDestroyed. Bit 1
 * of flags turns on full stack traces. onEvent handles countdown timers, which it throttles, as
 * well as throwables, strings and any other object.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.DateUtil;

import java.util.Date;

public abstract class ControlManagerBase implements Callback2 {
	private long flags;

	public ControlManagerBase(final long flags) {
		this.flags = flags;
	}

	protected long getFlags() {
		return this.flags;
	}

	public abstract boolean isDestroyed();

	@Override
	public boolean isDone() {
		// True while not destroyed; createEntry retries only while this holds.
		return this.isDestroyed() == false;
	}

	@Override
	public boolean isTimedOut(final long flags) {
		// True when any bit of the argument is also set in flags. For example, flags 5 gives true
		// for argument 1 and false for argument 2.
		return (this.getFlags() & flags) > 0;
	}

	@Override
	public void onEvent(final Object item, final String key, final int code, final Object input) {
		if (input == null) {
			return;
		}

		final String message;

		// The timer's delay field holds the time of its last report. A report 10 s after the
		// previous one is dropped; one 25 s or more after it is printed, and the field is updated.
		if (input instanceof CountdownTimer) {
			final CountdownTimer timer = (CountdownTimer) input;
			timer.setEnabled(!this.isDone());

			final long currentTime = System.currentTimeMillis();

			// Report at most every 25 seconds
			if ((currentTime - timer.getDelay()) < 25000) {
				return;
			}

			timer.setDelay(currentTime);

			final Throwable error = timer.getError();
			if (error != null && code != 0) {
				this.logLine(item,
						key,
						0,
						timer.getName() + " : " + this.formatMessage(timer.getDescription(), error, true));
			}

			message = timer.getName() + " : " + this.formatMessage(timer.getDescription(), error, code == 0);
		} else if (input instanceof Throwable) {
			final Throwable error = (Throwable) input;

			// A non-zero code first logs the full error detail at code 0, then logs the short
			// message at the given code. Code 0 logs the detail only once.
			if (code != 0) {
				this.logLine(item, key, 0, this.formatMessage(null, error, true));
			}

			message = this.formatMessage(null, error, code == 0);
		} else if (input instanceof String) {
			message = (String) input;
		} else {
			message = input.toString();
		}

		this.logLine(item, key, code, message);
	}

	public void logLine(final Object item, final String key, final int code, final String message) {
		// item must not be null, because its hash code is part of the tag.
		System.out.println("[" + this.timestamp() + "][" + code + "] (" + key + "-" + item.hashCode() + ") " + message);
	}

	protected String timestamp() {
		return DateUtil.formatDate(new Date(System.currentTimeMillis()), "dd-MMM-yy HH:mm:ss.SSS");
	}

	protected String formatMessage(final String message, final Throwable error, final boolean printStack) {
		String result = null;

		if (error == null) {
			result = message;
		} else {
			// With detail enabled, the stack trace goes to standard error and errorMessage stays
			// null, so the full detail is used. Without it, the error's own message is used,
			// unless it is empty or printStack is true.
			boolean printDetail = this.isTimedOut(1) || DebugLog.debugEnabled;
			String errorMessage = null;
			if (printDetail) {
				error.printStackTrace();
			} else {
				errorMessage = error.getMessage();
			}

			if (errorMessage == null || "".equals(errorMessage) || printStack) {
				errorMessage = DebugLog.getExceptionDetail(error, true);
			}

			if (message == null || "".equals(message)) {
				result = errorMessage;
			} else {
				result = message + ". " + errorMessage;
			}
		}

		return result;
	}
}
