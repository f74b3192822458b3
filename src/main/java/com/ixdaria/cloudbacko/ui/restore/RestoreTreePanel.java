/*
 * Empty Swing panel marked as backup-set aware; it declares no members of its own.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.BackupSetAware;

import javax.swing.JPanel;

public class RestoreTreePanel
extends JPanel
implements BackupSetAware
{

}
