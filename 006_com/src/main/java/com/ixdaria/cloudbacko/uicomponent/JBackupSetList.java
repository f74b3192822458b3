/*
 * List of backup sets whose inner list draws entries with the backup-set cell renderer and never
 * scrolls; setup errors are only printed.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.UiTheme;

public class JBackupSetList extends JDefaultList
        implements UiTheme {
    public JBackupSetList() {
        super();
        try {
            jList.setCellRenderer(new JBackupSetList$BSetListCellRenderer());
            setScrollEnabled(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
