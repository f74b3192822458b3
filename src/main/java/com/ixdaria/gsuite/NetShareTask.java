package com.ixdaria.gsuite;

/**
 * Base for platform tasks, sharing the global debug switch and prefixing each log line with the
 * subclass's tag.
 */
public abstract class NetShareTask
	{
		protected boolean isDebug()
			{
				return NetShareDebug.debugEnabled;
			}

		protected void log(String text)
			{
				NetShareDebug.printLine("[" + getTag() + "] " + text);
			}

		abstract protected String getTag();
	}
