/*
 * Table cell renderer for the Windows Server 2008 volume panel; it keeps the parent's size columns
 * and draws the first column through the parent's configureCell.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.panel.explorer.ExplorerNode;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerTreeCellRenderer;

import java.awt.Font;

public class JWinServer2008BuSrcPanel$WinServer2008TableCellRenderer
    extends JWinVolumeBuSrcPanel$VolumeTableCellRenderer
{
  protected JWinServer2008BuSrcPanel$WinServer2008TableCellRenderer()
  {

  }

  protected ExplorerTreeCellRenderer configureCell(ExplorerNode node, Font font, boolean isSelected, boolean cellHasFocus)
  {
    super.configureCell(node, font, isSelected, cellHasFocus);

    // Returns the renderer itself as the cell component.
    return this;
  }
}
