/*
 * Renders the four columns of the restore search results table. Column 0 uses the inherited item
 * renderer, column 1 shows the item's parent path, and columns 2 and 3 use the inherited size and
 * date renderers. Any value that is not an ExplorerItem, and any other column, gets the shared
 * cellLabel cleared.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.FontSettings;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JRestoreSearchExplorer$RestoreSearchTableCellRenderer extends JFileRestorer$FileRestorerTableCellRenderer
    implements TableCellRenderer {
    public JRestoreSearchExplorer$RestoreSearchTableCellRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JComponent component = null;
        if (value instanceof ExplorerItem) {
            // Falls back to the default font when no table is given.
            Font font = table == null ? FontSettings.defaultFont : table.getFont();
            if (column == 0)
                component = configureRenderer((ExplorerItem) value, font, false, hasFocus);
            else
            if (column == 1) {
                ExplorerItem node = (ExplorerItem) value;
                Font parentFont = font == null ? FontSettings.defaultFont : font;
                String s = "";
                Object userObject = node.getUserObject();
                // Items whose user object is not a RestoreFile show an empty path.
                if (userObject instanceof RestoreFile)
                    s = ((RestoreFile) userObject).getParent();
                cellLabel.setFont(parentFont);
                cellLabel.setHorizontalAlignment(2);
                cellLabel.setText(s);
                // An empty path becomes a null tooltip, so the cell shows no tooltip instead of an
                // empty one.
                if ("".equals(s))
                    s = null;
                cellLabel.setToolTipText(s);
                component = cellLabel;
            } else
            if (column == 2)
                component = renderSizeColumn((ExplorerItem) value, font);
            else
            if (column == 3)
                component = renderDateColumn((ExplorerItem) value, font);
        }
        // Clearing the text and tooltip keeps the shared label from showing values left over from
        // the previous cell.
        if (component == null) {
            cellLabel.setText("");
            cellLabel.setToolTipText("");
            component = cellLabel;
        }
        return component;
    }

    public void setToolTipText(String s) {
        super.setToolTipText(s);
    }
}
