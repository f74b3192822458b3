/*
 * Schedule item popup opened for an existing list entry. It is built like the add popup but also
 * holds the schedule's settings and its list item. Its reset override removes that entry from both
 * the visible list and the settings, reaching the owning schedule panel through the handler passed
 * in as outer.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ScheduleListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;

import java.util.ArrayList;

class JBSetSchedulePanel$1$1 extends JBSetScheduleItemPanel
{
    private final ScheduleSettings settings;
    private final ScheduleListItem listItem;
    private final JBSetSchedulePanel$1 outer;

    JBSetSchedulePanel$1$1( final JBSetSchedulePanel$1 outer, UiContext uiContext, BackupSetWrapper bandwidthListener, ArrayList schedules, BackupSet backupSet,
                                    AbstractSchedule schedule, ScheduleSettings settings, ScheduleListItem listItem )
    {
        super( uiContext, bandwidthListener, schedules, backupSet, schedule );
        this.outer = outer;
        this.settings = settings;
        this.listItem = listItem;
    }

    public final void reset()
    {
        // Here reset deletes the schedule rather than restoring it. removeSchedule does nothing if
        // the settings or the item is null.
        JBSetSchedulePanel$1.getSchedulePanel( this.outer ).removeSchedule( this.settings, this.listItem );
    }
}
