/*
 * Stand-in for com.dropbox.event.DbxEvent, the event API of a fork of the Dropbox Java SDK that no
 * Maven Central package serves (the public com.dropbox.core:dropbox-core-sdk has no event
 * listeners). The Dropbox managers' loggers (DropboxEventLogger) extend its Adaptor. The public
 * SDK client takes no listener, so nothing fires these events.
 */
package com.dropbox.event;

public interface DbxEvent
{
	/**
	 * Receives the SDK's debug, info and error events.
	 */
	interface Listener
	{
		void doDebug(DbxEventObject event);

		void doInfo(DbxEventObject event);

		void doError(DbxEventObject event);
	}

	/**
	 * A listener that ignores every event; subclasses override the ones they handle.
	 */
	class Adaptor implements Listener
	{
		public void doDebug(DbxEventObject event)
		{
		}

		public void doInfo(DbxEventObject event)
		{
		}

		public void doError(DbxEventObject event)
		{
		}
	}
}
