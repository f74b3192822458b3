/*
 * Checkbox label for one CloudNode item that relays its item events to the owning selection panel,
 * gated by the panel's flags.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.JCheckboxIconLabel;
import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.awt.event.ItemEvent;

class JBSetOffice365ItemsSelectionPanelClosure3 extends JCheckboxIconLabel
{
    final CloudNode item;
    final JBSetOffice365ItemsSelectionPanel panel;

    JBSetOffice365ItemsSelectionPanelClosure3(JBSetOffice365ItemsSelectionPanel panel, CloudNode item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void handleItem(ItemEvent event)
    {
        if (!this.panel.suppressCheck)
        {
            // Runs whenever suppressCheck is off, even while updatingSelection or updatingItems is
            // set.
            this.panel.updateSelectAllState(event);

            if (!this.panel.updatingSelection)
            {
                this.panel.onItemStateChanged(this.item, event);

                // For example, with updatingSelection off and updatingItems on, the item change is
                // reported but the check-all handling is skipped.
                if (!this.panel.updatingItems)
                {
                    this.panel.onCheckAllToggled();
                }
            }

            // Runs for every event that is not suppressed, whatever the two update flags are.
            this.panel.syncFilteredSelectAll();
        }
    }
}
