/*
 * Listener registered on the panel's listener wrapper. An event whose value is an AbstractSchedule
 * is inserted into the panel's list and settings, and a refresh request redraws the list.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

final class JBSetSchedulePanel$2 extends ListListener
{
    private final JBSetSchedulePanel schedulePanel;

    JBSetSchedulePanel$2( final JBSetSchedulePanel panel )
    {
        this.schedulePanel = panel;
        super();
    }

    public final void onEvent( ListEvent event )
    {
        Object o;
        if ( ( o = event.getValue() ) instanceof AbstractSchedule )
        {
            // The position comes from getInsertIndex, which returns -1 when AppContext is not in
            // OBC mode. addSchedule ignores a null settings object.
            int index = this.schedulePanel.getInsertIndex( JBSetSchedulePanel.schedulesOf( this.schedulePanel ) );

            this.schedulePanel.addSchedule( this.schedulePanel.getScheduleSettings(), (AbstractSchedule) o, index );
        }
    }

    public final void onRefresh()
    {
        JBSetSchedulePanel.getAddNewList( this.schedulePanel ).refreshList();
    }
}
