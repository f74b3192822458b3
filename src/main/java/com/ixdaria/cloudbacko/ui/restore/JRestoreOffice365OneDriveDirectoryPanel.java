/*
 * Panel that implements RestorePanel but declares no members of its own.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.RestorePanel;

import javax.swing.JPanel;

public class JRestoreOffice365OneDriveDirectoryPanel extends JPanel implements RestorePanel {
}
