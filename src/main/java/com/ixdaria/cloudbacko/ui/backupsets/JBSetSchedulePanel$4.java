/*
 * Switch used as the schedule on/off control. Each click starts a new validation thread for the
 * owning panel after the inherited click handling has run, so the thread reads the switch state
 * that handling leaves.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JBSetSchedulePanel$4 extends JIxdariaSwitch
{
    private final JBSetSchedulePanel schedulePanel;

    JBSetSchedulePanel$4( final JBSetSchedulePanel panel )
    {
        this.schedulePanel = panel;
        super();
    }

    protected final void onMouseClicked( final MouseEvent event )
    {
        super.onMouseClicked( event );
        JBSetSchedulePanel.startValidationThread( this.schedulePanel );
    }
}
