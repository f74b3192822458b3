package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener that marks the type option as selected only when the chosen backup set type value is
 * "1". Deselection events are ignored.
 */
class JBSetGeneralPanelClosure implements ItemListener {
    final JBSetGeneralPanel generalPanel;


    JBSetGeneralPanelClosure(JBSetGeneralPanel panel){
        generalPanel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Each change fires both a DESELECTED and a SELECTED event. Acting only on SELECTED avoids
        // running twice.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        String bsType = ((BackupSetTypeOption) e.getItem()).getValue();
        generalPanel.winAuthPanel.refreshLoginState("1".equals(bsType)); // typeOptionItem.setTypeSelected -> the Windows user panel's forced login (MSSQL auth "1" = Windows authentication forces it, as its isLoginForced)
    }
}
