/*
 * Background thread started when the schedule switch is clicked. It disables the switch and the
 * list, then checks whether scheduling may stay on. The finally block re-enables the controls on
 * every path, including a return or a throwable.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult;
import com.ixdaria.cloudbacko.ui.RestorePanel;

final class JBSetSchedulePanel$3 extends Thread
{
    private final JBSetSchedulePanel schedulePanel;

    JBSetSchedulePanel$3( final JBSetSchedulePanel panel )
    {
        this.schedulePanel = panel;
        super();
    }

    public final void run()
    {
        this.schedulePanel.setControlsEnabled( false );
        try
        {
            BackupSetAuthResult checkResult;
            // The check passes without any call for a NewBackupSet or when the switch is off;
            // otherwise validateOwnership runs and its result decides. In the passing cases,
            // content visibility and the run-on-this-computer flag are updated to match the
            // switch.
            if ( ( this.schedulePanel.currentBackupSet instanceof NewBackupSet ) || !JBSetSchedulePanel.getOnOffSwitch( this.schedulePanel ).isSelected() || ( checkResult = BSetHandler.validateOwnership(
                    (MainController) JBSetSchedulePanel.getUiContext( this.schedulePanel ), RestorePanel.BACKUP_SETS_SECTION_COLOR, this.schedulePanel.currentBackupSet ) ).isValid() )
            {
                JBSetSchedulePanel.refreshScheduleVisibility( this.schedulePanel );
                return;
            }
            // A failed ownership check turns the switch back off. Visibility is not refreshed, so
            // the content panel and the run flag keep their earlier state.
            JBSetSchedulePanel.getOnOffSwitch( this.schedulePanel ).setSelected( false );
        }
        catch ( Throwable t )
        {
            // Any throwable, including one from validateOwnership, is shown through showMessage,
            // and the switch stays as the click left it.
            JBackupSetDetailsPanel.showMessage( JBSetSchedulePanel.getUiContext( this.schedulePanel ), 0, t.getMessage() );
        }
        finally
        {
            this.schedulePanel.setControlsEnabled( true );
        }
    }
}
