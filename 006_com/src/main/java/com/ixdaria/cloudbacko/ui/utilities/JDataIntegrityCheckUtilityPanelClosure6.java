/*
 * Runs as its own thread to start a data integrity check from the panel. It resolves the chosen
 * backup set id and destination id into objects and lets the panel validate them. Only when every
 * check passes does it switch the panel's button, status label and cursor into a running state and
 * launch an IntegrityCheckTask. The panel's state is read and written through static accessors on
 * JDataIntegrityCheckUtilityPanel, and the new task is stored back on the panel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;

final class JDataIntegrityCheckUtilityPanelClosure6 extends Thread
{
    /**
     * Panel whose selections are read and whose controls are updated; the same instance also
     * receives the created task.
     */
    private final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure6(
                                       JDataIntegrityCheckUtilityPanel panel )
    {
        this.panel = panel;
    }

    public final void run()
    {
        String strBSet = JDataIntegrityCheckUtilityPanel
        .getBackupSetId( panel );

        ArrayList listBSet;
        // The value "All" selects every backup set of the user profile. Any other value is looked
        // up as one backup set id and wrapped in a one-item list, so the loop below handles both
        // cases the same way.
        if( !"All".equals( strBSet ) )
        {
            listBSet = new ArrayList();
            BackupSet bset = JDataIntegrityCheckUtilityPanel
                            .getUserProfile( panel )
                            .getBackupSet_3(
                                                                                                                    strBSet );
            listBSet.add( bset );
        }
        else
        {
            listBSet = JDataIntegrityCheckUtilityPanel
                            .getUserProfile( panel )
                            .getBackupSetList();

            // A failed validation ends the thread before any control is changed, so the panel
            // keeps its idle look.
            if( !panel.validateBackupSets( listBSet ) )
                return;
        }

        String destName = JDataIntegrityCheckUtilityPanel
        .getDestinationId( panel );

        Iterator its = listBSet.iterator();

        while(its.hasNext())
        {
            BackupSet bs = (BackupSet)its.next();
            ArrayList list;
            // Both "All" and an empty id mean every destination of the set. For example, with
            // backup set "All" and destination "", each set is validated against its full
            // destination list.
            if( !"All".equals( destName )
                && !"".equals( destName ) )
            {
                list = new ArrayList();
                list.add( bs.getDestination( destName ) );
            }
            else
                list = bs.getDestinationSettings()
                                .getDestinationList();

            // One failing set stops the whole start, even when earlier sets in the list already
            // passed.
            if( !panel.validateDestinations( list, bs ) )
                return;
        }

        // The checkbox is read once here, and its value at this moment is what the task receives.
        boolean viewAll = JDataIntegrityCheckUtilityPanel
                        .getCrcCheckBox( panel ).isSelected();

        JDataIntegrityCheckUtilityPanel.getStartButton( panel )
        .setButtonText(
                                                                Messages.bundle.getMessage(
                                                                                        "STOP" ) );

        JDataIntegrityCheckUtilityPanel.getStatusLabel( panel )
        .setVisible( true );
        JDataIntegrityCheckUtilityPanel.getStatusLabel( panel )
        .setStatusType(
                 2 );
        JDataIntegrityCheckUtilityPanel.getStatusLabel( panel )
        .setText(
                           Messages.bundle.getMessage(
                                                   "PENDING" ) );

        // Predefined cursor type 3 is Cursor.WAIT_CURSOR.
        panel.setCursor( Cursor
                        .getPredefinedCursor( 3 ) );

        panel.setControlsEnabled( true );
        try
        {
            // The task is built from the raw id strings and the checkbox value, not from the lists
            // validated above. It is stored on the panel first and then executed through that
            // stored reference.
            JDataIntegrityCheckUtilityPanel.setCheckTask(
                                                          panel,
                                                          new IntegrityCheckTask(
                                                                                  panel,
                                                                                  strBSet,
                                                                                  destName,
                                                                                  viewAll ) );

            JDataIntegrityCheckUtilityPanel.getCheckTask(
                                                          panel )
            .execute();
        }
        catch( Throwable e )
        {
            // Any failure while creating or starting the task is reported through the parent
            // section with the exception message; the button, label and cursor changes made above
            // are not undone here.
            JUtilitiesSectionPanel.showSection(
                                                JDataIntegrityCheckUtilityPanel
                                                .getParentPanel( panel ),
                                                0,
                                                e.getMessage() );

        }
    }
}
