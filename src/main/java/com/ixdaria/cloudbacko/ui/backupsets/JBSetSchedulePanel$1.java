/*
 * Action handler for the schedule list's add and edit actions. Each action opens a schedule item
 * popup built from the panel's UI context, its listener wrapper, a copy of its current schedules
 * and its backup set. Edit also passes the selected schedule, the settings and the list item, so
 * the popup can remove that entry. The static getter lets the edit popup reach the panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ScheduleListItem;
import com.ixdaria.cloudbacko.uicomponent.ListActionHandler;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;

final class JBSetSchedulePanel$1 extends ListActionHandler
{
    private final JBSetSchedulePanel schedulePanel;

    JBSetSchedulePanel$1( final JBSetSchedulePanel panel )
    {
        this.schedulePanel = panel;
        super();
    }

    public final void onAdd()
    {
        // The popup receives bandwidthListener, whose registered listener inserts any
        // AbstractSchedule it is given into both the list and the settings.
        new JBSetScheduleItemPanel( JBSetSchedulePanel.getUiContext( this.schedulePanel ), JBSetSchedulePanel.getBandwidthListener( this.schedulePanel ),
                                    JBSetSchedulePanel.schedulesOf( this.schedulePanel ), this.schedulePanel.currentBackupSet ).refreshPopupPanel();
    }

    public final void onEdit()
    {
        ScheduleSettings settings;
        // With no backup set loaded there are no settings, so edit does nothing.
        if ( ( settings = this.schedulePanel.getScheduleSettings() ) == null )
        {
            return;
        }

        ListItem item;
        // Only ScheduleListItem entries can be edited; a null or other selected item returns
        // quietly.
        if ( !( ( item = JBSetSchedulePanel.getAddNewList( this.schedulePanel ).getSelectedItem() ) instanceof ScheduleListItem ) )
        {
            return;
        }

        ScheduleListItem listItem = (ScheduleListItem) item;

        new JBSetSchedulePanel$1$1( this, JBSetSchedulePanel.getUiContext( this.schedulePanel ), JBSetSchedulePanel.getBandwidthListener( this.schedulePanel ),
                         JBSetSchedulePanel.schedulesOf( this.schedulePanel ), this.schedulePanel.currentBackupSet, listItem.getSchedule(), settings, listItem )
        .refreshPopupPanel();
    }

    static JBSetSchedulePanel getSchedulePanel( final JBSetSchedulePanel$1 listener )
    {
        return listener.schedulePanel;
    }
}
