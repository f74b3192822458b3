/*
 * Eight Gws restore categories, with UNKNOWN declared first so it has ordinal 0.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

public enum JRestoreGwsTreeItemPanel$GwsRestorerType {
    UNKNOWN,
    DRIVE,
    GMAIL,
    CALENDAR,
    TASKS,
    CONTACTS,
    CHAT,
    MEET;

}
