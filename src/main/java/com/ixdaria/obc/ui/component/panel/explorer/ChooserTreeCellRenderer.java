/*
 * Draws tree rows for a chooser as one reused panel: an icon on the left and the node's text
 * beside it. getTreeCellRendererComponent picks the font and passes only ExplorerNode values to
 * configureCell. configureCell sets the icon, text and tooltip, and records the selection state
 * that the text border is built around.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.UIIcons;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

public class ChooserTreeCellRenderer extends JPanel implements TreeCellRenderer
{
    protected static final Icon defaultFileIcon = UIIcons.FILE_ICON;

    protected Color focusedBorderColor = ColorUtil.fromHex("9CDFFF");

    protected boolean expanded = false;

    BorderLayout thisBorderLayout = new BorderLayout(2, 0);

    JPanel jComponentPanel = new JPanel();

    BorderLayout componentBorderLayout = new BorderLayout(0, 0);

    JIxdariaLabel jIconLabel = new JIxdariaLabel();

    JIxdariaLabel jTextLabel = new JIxdariaLabel("[Filename]");

    /**
     * The text border gets a reference to this renderer, so it can reach the state stored by
     * configureCell.
     */
    EmptyBorder jTextLabelBorder = new ChooserTextBorder(this, 1, 2, 1, 2);

    public ChooserTreeCellRenderer()
    {
        try
        {
            initComponents();
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initComponents()
    {
        this.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        this.setOpaque(false);
        this.setLayout(thisBorderLayout);
        jIconLabel.setIcon(defaultFileIcon);
        jTextLabel.setBorder(jTextLabelBorder);
        jTextLabel.setHorizontalAlignment(JIxdariaLabel.LEFT);
        jComponentPanel.setLayout(componentBorderLayout);
        jComponentPanel.setOpaque(false);
        jComponentPanel.add(jIconLabel, BorderLayout.EAST);
        this.add(jComponentPanel, BorderLayout.WEST);
        this.add(jTextLabel, BorderLayout.CENTER);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        Font font = (tree == null) ? DateFormats.defaultFont : tree.getFont();

        // Values that are not ExplorerNodes are drawn as the "[Filename]" placeholder with the
        // default file icon and never as selected.
        if(!(value instanceof ExplorerNode))
            return this.configureCell(null, font, expanded, false);
        else
        {
            ExplorerNode curr = (ExplorerNode) value;

            return this.configureCell(curr, font, expanded, selected);
        }

    }

    /**
     * Returns this same panel for every row, so all fields must be set on each call. A null node
     * or font falls back to the placeholder text, the default icon and DateFormats.defaultFont.
     */
    protected ChooserTreeCellRenderer configureCell(ExplorerNode node, Font font, boolean expanded, boolean isSelected)
    {
        Font uFont = (font != null) ? font : DateFormats.defaultFont;

        String uText = (node != null) ? node.toString() : "[Filename]";
        Icon uIcon = (node != null) ? node.getIcon() : defaultFileIcon;

        jIconLabel.setIcon(uIcon);

        jTextLabel.setFont(uFont);
        jTextLabel.setText(uText);
        this.setToolTipText(uText);

        // the field keeps the selection state of the rendered node
        this.expanded = isSelected;
        return this;
    }
}
