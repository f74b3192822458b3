/*
 * Calendar instance for one root path that only ties SingleInstanceBackupMgr to a
 * CalendarBackupMgr and a CalendarCloudManager.
 */
package com.ixdaria.sharepoint;

public class CalendarSingleInstance extends SingleInstanceBackupMgr {

    public CalendarSingleInstance(final CalendarBackupMgr mgr,
                                  final String rootPath,
                                  final CalendarCloudManager manager) {
        super(mgr, rootPath, manager);
    }
}
