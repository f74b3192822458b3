/*
 * Result panel for an integrity check task that, when closed, switches the task's owning utility
 * panel over to its log view instead of leaving it on the result.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.ui.MainController;

import java.util.ArrayList;

class JDataIntegrityCheckUtilityPanelDataIntegrityCheckTaskClosure2
extends JDataIntegrityCheckResultPanel {
    /**
     * Gives onClose its only route back to the utility panel, through the task's panel field.
     */
    final JDataIntegrityCheckUtilityPanel.DataIntegrityCheckTask task;

    JDataIntegrityCheckUtilityPanelDataIntegrityCheckTaskClosure2(JDataIntegrityCheckUtilityPanel.DataIntegrityCheckTask task, MainController mainController, String string, boolean bl, ArrayList arrayList, boolean bl2) {
        this.task = task;
        super(mainController, string, bl, arrayList, bl2);
    }

    @Override
    protected void onClose() {
        task.panel.showLog();
    }
}
