package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.rpt.AbstractReport.Status;

/**
 * Mutable status shared between threads. Its methods take no lock; CommandBase synchronizes on the
 * instance when reading or updating it.
 */
public class CommandStatus
{
	/**
	 * Report status indicate the state of the command
	 */
	public Status status = Status.COMPLETED;

	/**
	 * Report message key indicate the respond information of the command
	 */
	public String message = "BS_STOP_SUCCESS";

	/**
	 * Save the accumulative warning count, run logic can call {@link #addWarning()} to increase the count value and this value can be
	 * retrieve by {@link #getWarningCount()}
	 */
	public long warningCount = 0;

	/**
	 * Save the accumulative error count, run logic can call {@link #addError()} to increase the count value and this value can be
	 * retrieve by {@link #getErrorCount()}
	 */
	public long errorCount = 0;

	/**
	 * Link to {@link AbstractCommandInfo} class from the {@link CommandBase#cmdInfo} object, used to retrieve the message localization
	 */
	private AbstractCommandInfo cmdInfo;

	/**
	 * A new report starts as COMPLETED with BS_STOP_SUCCESS, so a command that never updates it
	 * reports success.
	 */
	public CommandStatus(AbstractCommandInfo cmdInfo)
	{
		this.cmdInfo = cmdInfo;
	}

	/**
	 * This getter function is used to retrieve the translated {@link CommandStatus#message} by the localization message key
	 * {@link CommandStatus#message} and the locale of the command info
	 * 
	 * @return the localized message for the command line backup status message <code>String</code>
	 */
	public String getLocalizedMessage()
	{
		// message holds a bundle key, not display text. It is looked up in the command's locale on
		// every call.
		return MessageBundle.getMessage(message, cmdInfo.getLocale());
	}

	/**
	 * This getter function return the raw text of the {@link CommandStatus#message}
	 * 
	 * @return the raw text retrived from the {@link CommandStatus#message} <code>String</code>
	 */
	public String getMessageKey()
	{
		return message;
	}

	/**
	 * This getter function is used to retrieve the value of the {@link CommandStatus#status}
	 * 
	 * @return the value of the {@link CommandStatus#status}
	 */
	public Status getStatus()
	{
		return status;
	}

	/**
	 * The status as its enum name (Status.getStatus(String) reads it back); the text the restore end
	 * log and the "end" summary entry carry.
	 */
	public String getStatusName()
	{
		return status.name();
	}

	/**
	 * This getter function is used to retrieve accumulative {@link CommandStatus#warningCount} value
	 * 
	 * @return current {@link CommandStatus#warningCount} value
	 */
	public long getWarningCount()
	{
		return warningCount;
	}

	/**
	 * This setter function is used to increase the {@link CommandStatus#warningCount} value by 1
	 */
	public void addWarning()
	{
		warningCount++;
	}

	/**
	 * This getter function is used to retrieve accumulative {@link CommandStatus#errorCount} value
	 * 
	 * @return current {@link CommandStatus#errorCount} value
	 */
	public long getErrorCount()
	{
		return errorCount;
	}

	/**
	 * This setter function is used to increase the {@link CommandStatus#errorCount} value by 1
	 */
	public void addError()
	{
		errorCount++;
	}

	/**
	 * The to string function will parse the {@link CommandStatus#message} value to the localized message by the
	 * {@link CommandStatus#getLocalizedMessage()}
	 * 
	 * @return the localized message used for the command line backup status message display <code>String</code>
	 */
	@Override
	public String toString()
	{
		return getLocalizedMessage();
	}

	public CommandStatus copy()
	{
		// The copy shares cmdInfo but holds its own status, message and counts, so later changes
		// to either are not seen by the other.
		CommandStatus copy = new CommandStatus(cmdInfo);
		copy.status = status;
		copy.message = message;
		copy.warningCount = warningCount;
		copy.errorCount = errorCount;

		return copy;
	}

	@Override
	public Object clone()
	{
		// Gives the same result as copy().
		return copy();
	}
}
