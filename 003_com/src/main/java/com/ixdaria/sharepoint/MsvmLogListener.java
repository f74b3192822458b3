/*
 * Routes change-tracking events: it prints them to standard output only when
 * ChangeBlockTracking.debug is set, and writes info and warning events alike to the owner's
 * vssDatabase log.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.ChangeBlockTracking;

class MsvmLogListener extends ChangeListenerAdapter
{

    final HyperVBackupManager owner;

    MsvmLogListener(HyperVBackupManager manager)
    {
        super();
        owner = manager;
    }

    @Override
    public void printMessage(AppEvent event)
    {
        if (ChangeBlockTracking.debug)
            System.out.println(event.toString());
    }

    @Override
    public void logInfo(AppEvent event)
    {
        owner.vssDatabase.log(event.toString());
    }

    @Override
    public void logWarning(AppEvent event)
    {
        owner.vssDatabase.log(event.toString());
    }
}
