/*
 * Draws explorer tree rows as one reused panel: an optional four-state check box or an invisible
 * spacer, then an icon, then the text. getTreeCellRendererComponent works out the tooltip and
 * calls configureCell. configureCell gets the font, colour, text and icon from the overridable
 * getNode* hooks, then sets check, enabled and selection state. Subclasses change how rows look by
 * overriding those hooks instead of configureCell.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.ui.JIxdaria4StatesCheckBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.UIIcons;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

public class ExplorerTreeCellRenderer extends JPanel implements TreeCellRenderer
{
    protected static final Icon defaultFileIcon = UIIcons.FILE_ICON;

    protected Color focusedBorderColor = ColorUtil.fromHex("9CDFFF");

    protected boolean expanded = false;

    /**
     * Set by the table renderers for the row drawn when it has the focus; the text border is
     * drawn for it as for a selected tree row.
     */
    protected boolean focused = false;

    /**
     * When true, rows without a check box keep a 16-pixel gap, so their icons line up with the
     * checkable rows; it is false by default.
     */
    protected boolean showCheckSpace = false;

    BorderLayout thisBorderLayout = new BorderLayout(2, 0);

    JPanel jComponentPanel = new JPanel();

    BorderLayout componentBorderLayout = new BorderLayout(0, 0);

    /**
     * A fixed-width strut standing in for the check box; it starts hidden and setCheckSpaceVisible
     * controls it.
     */
    Component dummyCheck = Box.createHorizontalStrut(16);

    protected JIxdaria4StatesCheckBox jItemCheckBox = new JIxdaria4StatesCheckBox();

    JIxdariaLabel jIconLabel = new JIxdariaLabel();

    JIxdariaLabel jTextLabel = new JIxdariaLabel("[Filename]");

    /**
     * The text border holds this renderer, so it can read the expanded and focused flags when it
     * paints.
     */
    EmptyBorder jTextLabelBorder = new ExplorerTextBorder(this, 1, 2, 1, 2);

    public ExplorerTreeCellRenderer()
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
        jItemCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 4));
        jComponentPanel.setLayout(componentBorderLayout);
        jComponentPanel.setOpaque(false);
        dummyCheck.setVisible(false);
        jComponentPanel.add(dummyCheck, BorderLayout.WEST);
        jComponentPanel.add(jItemCheckBox, BorderLayout.CENTER);
        jComponentPanel.add(jIconLabel, BorderLayout.EAST);
        this.add(jComponentPanel, BorderLayout.WEST);
        this.add(jTextLabel, BorderLayout.CENTER);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        String toolTip = null;
        Font font = (tree == null) ? DateFormats.defaultFont : tree.getFont();

        if(value instanceof ExplorerNode)
        {
            toolTip = getToolTip((ExplorerNode) value);
            this.configureCell((ExplorerNode) value, font, expanded, selected);
        } else
            this.configureCell(null, font, expanded, false);

        // The tooltip is set on the tree itself; it is null for values that are not nodes, which
        // clears any earlier tooltip.
        tree.setToolTipText(toolTip);

        return this;
    }

    protected ExplorerTreeCellRenderer configureCell(ExplorerNode node, Font font, boolean expanded, boolean isSelected)
    {
        Font uFont = getNodeFont(node, font);
        Color uColor = getNodeColor(node);
        String uText = getNodeText(node);
        // The tree's expanded flag is passed to getNodeIcon's second parameter, so expanded rows
        // may show a NodeIcon's alternate icon.
        Icon uIcon = getNodeIcon(node, expanded);
        boolean disabled = ((node != null) && node.isDisabled());
        boolean checkable = (node != null) && node.isCheckable();
        boolean selectable = (node != null) && node.isSelectable();
        int checkState = (node != null) ? node.getCheckState() : 0;

        // A checkable node shows the real check box and hides the spacer. Other nodes hide the
        // check box and may show the spacer instead.
        if(checkable)
        {
            setCheckSpaceVisible(false);
            jItemCheckBox.setVisible(true);
            jItemCheckBox.setState(checkState);
            // The box stays visible but greyed when the node is disabled or not selectable. For
            // example, a checkable, enabled node that is not selectable still shows its state but
            // cannot be toggled.
            jItemCheckBox.setEnabled(!disabled && selectable);
        } else
        {
            setCheckSpaceVisible(true);
            jItemCheckBox.setVisible(false);
        }

        jIconLabel.setIcon(uIcon);
        jIconLabel.setEnabled(!disabled);

        // Only when this option is on does a disabled row get a DisabledIcon wrapper; otherwise
        // the label's own disabled rendering is used.
        if(AppConfig.useDisabledIcon && disabled)
            jIconLabel.setDisabledIcon(new DisabledIcon(uIcon));

        jTextLabel.setFont(uFont);
        jTextLabel.setForeground(uColor);
        jTextLabel.setText(uText);
        jTextLabel.setEnabled(!disabled);

        // the field keeps the selection state of the rendered node
        this.expanded = isSelected;
        return this;
    }

    /**
     * A node counts as special when its user object is an InaccessibleItem; getNodeColor draws
     * such nodes in red.
     */
    protected boolean isSpecialNode(ExplorerNode node)
    {
        return ((node != null) && ((node.getUserObject() instanceof InaccessibleItem)));
    }

    protected String getNodeText(ExplorerNode node)
    {
        return (node != null) ? node.toString() : "[Filename]";
    }

    protected Font getNodeFont(ExplorerNode node, Font font)
    {
        return (font != null) ? font : DateFormats.defaultFont;
    }

    protected Color getNodeColor(ExplorerNode node)
    {
        return (isSpecialNode(node)) ? Color.RED : Color.BLACK;
    }

    /**
     * When the flag is true and the node's icon is a NodeIcon with an inner icon, that inner icon
     * is used. A missing icon falls back to the default file icon.
     */
    protected Icon getNodeIcon(ExplorerNode node, boolean isSelected)
    {
        Icon uIcon = null;

        if(node != null)
            uIcon = node.getIcon();

        if(isSelected && (uIcon instanceof NodeIcon))
        {
            Icon selIcon = ((NodeIcon) uIcon).getIcon();

            if(selIcon != null)
                uIcon = selIcon;
        }

        return (uIcon != null) ? uIcon : defaultFileIcon;
    }

    protected String getToolTip(ExplorerNode node)
    {
        return (node != null) ? getNodeText(node) : null;
    }

    /**
     * The spacer shows only if showCheckSpace is on and the caller asks for it, so with
     * showCheckSpace false no gap ever appears.
     */
    protected void setCheckSpaceVisible(boolean value)
    {
        dummyCheck.setVisible(showCheckSpace && value);
    }
}
