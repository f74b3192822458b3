/*
 * Renders search result rows for a four-column table of ExplorerNode values: name, parent folder,
 * size and modification date. It reuses the label builders of the inherited file restorer renderer
 * and adds one for the parent folder.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JRestoreSearchExplorer$RestoreSearchTableCellRenderer
        extends JFileRestorer$FileRestorerTableCellRenderer
        implements TableCellRenderer {

    protected JRestoreSearchExplorer$RestoreSearchTableCellRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int col) {
        JComponent component = null;
        // Values that are not ExplorerNode, and any column past 3, get no component here, so the
        // shared text label is blanked and returned below.
        if (value instanceof ExplorerNode) {
            // With no table to read from, the default font is used.
            Font font = table == null ? DateFormats.defaultFont : table.getFont();
            if (col == 0) {
                component = createNameLabel((ExplorerNode) value, font, false, hasFocus);
            } else if (col == 1) {
                component = createParentLabel((ExplorerNode) value, font);
            } else if (col == 2) {
                component = createSizeLabel((ExplorerNode) value, font);
            } else if (col == 3) {
                component = createDateLabel((ExplorerNode) value, font);
            }
        }

        if (component == null) {
            jTextOnlyLabel.setText("");
            jTextOnlyLabel.setToolTipText("");
            component = jTextOnlyLabel;
        }

        return component;
    }

    /**
     * Shows the parent path of a RestoreFile node, or empty text for other user objects. The
     * shared label is reused across cells, so font, alignment, text and tooltip are all set on
     * each call.
     */
    protected JLabel createParentLabel(ExplorerNode node, Font font) {
        Font useFont = font == null ? DateFormats.defaultFont : font;

        String parent = "";

        Object o = node.getUserObject();
        if (o instanceof RestoreFile) {
            parent = ((RestoreFile) o).getParent();
        }

        jTextOnlyLabel.setFont(useFont);
        jTextOnlyLabel.setHorizontalAlignment(JLabel.LEFT);
        jTextOnlyLabel.setText(parent);
        // An empty parent becomes null, so the label gets no tooltip rather than an empty one.
        if ("".equals(parent)) {
            parent = null;
        }
        jTextOnlyLabel.setToolTipText(parent);
        return jTextOnlyLabel;
    }
}
