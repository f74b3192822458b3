package com.ixdaria.sharepoint;

import com.dropbox.event.DbxEvent;
import com.dropbox.event.DbxEventObject;

/**
 * Dropbox event logger.
 *
 */
class DropboxEventLogger extends DbxEvent.Adaptor
{
    /**
     * Constructor.
     *
     * @param adropboxManager the dropbox manager
     */
    DropboxEventLogger(DropboxManager adropboxManager)
    {
        super();
        manager = adropboxManager;
    }

    /**
     * Invoked when debugging messages are issued
     *
     * @param obj the DbxEventObject that issued the events.
     */
    public void doDebug(DbxEventObject obj)
    {
        // Debug messages are logged at info level, and only while the manager is in debug mode.
        if (manager.isDebug())
        {
            Object args[] = obj.getObjects();
            String msg = "";

            // Only a String in the first argument is used. Otherwise an empty message is logged.
            if (args != null && args.length > 0 && args[0] instanceof String)
            {
                msg = (String)args[0];
            }

            manager.logger.info(msg);
        }
    }

    /**
     * Invoked when information messages are received
     *
     * @param obj the DbxEventObject that issued the events.
     */
    public void doInfo(DbxEventObject obj)
    {
        Object args[] = obj.getObjects();
        String msg = "";

        if (args != null && args.length > 0 && args[0] instanceof String)
        {
            msg = (String)args[0];
        }

        manager.logger.info(msg);
    }

    /**
     * Invoked when error messages are received
     *
     * @param obj the DbxEventObject that issued the events.
     */
    public void doError(DbxEventObject obj)
    {
        Object args[] = obj.getObjects();
        Throwable err = null;
        String msg = "";

        if (args != null && args.length > 0 && args[0] instanceof String)
        {
            msg = (String)args[0];
        }

        // The second argument supplies the error text when it is a Throwable. Otherwise the
        // message ends with "; ".
        if (args != null && args.length > 1 && args[1] instanceof Throwable)
        {
            err = (Throwable)args[1];
        }

        manager.logger.error(msg + "; " + (err != null ? err.getMessage() : ""));
    }

    /**
     * Dropbox manager.
     */
    final DropboxManager manager;
}
