/*
 * Office 365 filter item panel that remembers the JBSetLiteOffice365NewBuSrcPanel it belongs to
 * and lets files be picked. Both constructors pass their arguments straight to the superclass and
 * then store the outer panel; the second also hands up an existing AbstractFilter.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

import java.awt.Color;
import java.util.List;

class JBSetLiteOffice365NewBuSrcPanel$JBSetLiteOffice365FilterItemPanel extends JBSetOffice365FilterItemPanel
{
    /**
     * Assigned in both constructors after the superclass call and never read inside this class.
     */
    final JBSetLiteOffice365NewBuSrcPanel panel;

    JBSetLiteOffice365NewBuSrcPanel$JBSetLiteOffice365FilterItemPanel(JBSetLiteOffice365NewBuSrcPanel outerPanel, MainController mainController, Color sectionColor, BackupSet currentBackupSet, Office365BackupMgr targetSettings, BackupSetWrapper currentBackupSetWrapper, List alreadyAdded)
    {
        super(mainController, sectionColor, currentBackupSet, targetSettings, currentBackupSetWrapper, alreadyAdded);
        panel = outerPanel;
    }

    public JBSetLiteOffice365NewBuSrcPanel$JBSetLiteOffice365FilterItemPanel(JBSetLiteOffice365NewBuSrcPanel outerPanel, MainController mainController, Color sectionColor, BackupSet currentBackupSet, Office365BackupMgr targetSettings, BackupSetWrapper currentBackupSetWrapper, List alreadyAdded, AbstractFilter filter)
    {
        super(mainController, sectionColor, currentBackupSet, targetSettings, currentBackupSetWrapper, alreadyAdded, filter);
        panel = outerPanel;
    }

    @Override
    protected boolean isFileSelectable() // canSelect -> the 008 base JBSetOffice365FilterItemPanel.isFileSelectable hook (files selectable in the filter browser; base false)
    {
        // Returns true whatever the backup set or filter, so file selection is always allowed by
        // this panel.
        return true;
    }
}
