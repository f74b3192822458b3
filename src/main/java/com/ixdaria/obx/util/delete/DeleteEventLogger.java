/*
 * Writes delete-progress and delete-failure events to the log in the locale given at construction.
 * The log manager, the DeleteLogger target and the date string are passed on to EventModelLogger.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.EventModelLogger;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.obx.core.ObxMessages;

import java.util.Locale;

public class DeleteEventLogger extends EventModelLogger
{
	private Locale locale;

	public DeleteEventLogger(LogManager2 logManager, DeleteLogger logger, String date, Locale locale)
	{
		super(logManager, logger, date);
		this.locale = locale;
	}

	/**
	 * Each index event is logged at INFO as the localised DELETING text, an ellipsis and the event
	 * object's string form.
	 */
	public void onIndexEvent(EventModel.ModelObject ni)
	{
		String message = ObxMessages.messages.getMessage("DELETING", this.locale) + " ... " + ni.toString();
		this.writeMessage(message, "INFO");
	}

	/**
	 * Job events are logged at ERROR using the DELETE_FILE_ERROR message, with the event's string
	 * form as its single argument.
	 */
	public void onJobEvent(EventModel.ModelObject no)
	{
		String message = ObxMessages.messages.getMessage("DELETE_FILE_ERROR", this.locale, new Object[]{no.toString()});
		this.writeMessage(message, "ERROR");
	}

}
