/*
 * Fans log and debug messages out to the loggers held in this instance's list, sending each
 * message at most once per logger id. Of two entries sharing an id, only the first in list order
 * receives it. A log control counts as enabled when any held logger enables it.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * A multiple log writer.
 * 
 */
public class MultiLogger extends Logger
{
	/** A list of loggers to get message */
	private final List<Logger> loggers = new LinkedList<Logger>();

	protected MultiLogger()
	{
	}

	private void addLogger(Logger logger)
	{
		if (logger == null) return;
		if (!loggers.contains(logger))
		{
			loggers.add(logger);
		}
	}

	private void removeLogger(Logger logger)
	{
		loggers.remove(logger);
	}

	@Override
	public int getId()
	{
		return 0;
	}

	@Override
	public void log(String message)
	{
		// Ids already served in this one call: with logger ids 1, 2, 1, only the first two loggers
		// get the message.
		List<Integer> buff = new LinkedList<Integer>();
		for (Logger logger: loggers)
		{
			if (buff.contains(logger.getId())) continue;
			buff.add(logger.getId());
			logger.log(message);
		}
		buff.clear();
	}

	@Override
	public void debug(String message)
	{
		List<Integer> buff = new LinkedList<Integer>();
		for (Logger logger: loggers)
		{
			if (buff.contains(logger.getId())) continue;
			buff.add(logger.getId());
			logger.debug(message);
		}
		buff.clear();
	}

	@Override
	public boolean isEnabled(LogCtrl logCtrl)
	{
		for (Logger logger: loggers)
		{
			if (logger.isEnabled(logCtrl))
			{
				return true;
			}
		}
		return false;
	}
}
