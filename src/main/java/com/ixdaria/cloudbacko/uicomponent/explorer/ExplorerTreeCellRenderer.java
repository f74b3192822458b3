/*
 * Tree cell renderer for explorer trees that shows an optional four-state check box, an icon and a
 * name, reusing one panel for every row. getTreeCellRendererComponent builds the tooltip and hands
 * the node to configureRenderer. configureRenderer gets the font, colour, text and icon from
 * overridable hooks, then sets the check box's visibility and enabled state from the node's flags.
 * When the check box is hidden, an invisible 16-pixel strut is shown at the right end instead.
 * Subclasses change the look by overriding the get methods.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built FileIcons (same file/folder/server/computer icons, as FileChooserUtil)
import com.ixdaria.afc.ui.JIxdariaExplorer4StatesCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.ThemeColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

public class ExplorerTreeCellRenderer extends JPanel implements TreeCellRenderer
{
  protected static final Icon defaultFileIcon = FileIcons.fileIcon;
  protected Color focusedBorderColor = ColorUtil.fromHex("9CDFFF"); // Highlighted Border
  protected boolean focused = false;
  /**
   * Invisible filler placed east of the base panel; it is visible only for rows without a check
   * box and then adds 16 pixels of width.
   */
  protected Component dummyCheck = Box.createHorizontalStrut(16);
  EmptyBorder jTextLabelBorder = new EmptyBorder(1,2,1,2)
  {
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
      // Doesn't draw border if was not focused
      if (!focused)
      {
        return;
      }

      if(c instanceof JLabel)
      {
        JLabel label = (JLabel) c;
        FontMetrics metrics = g.getFontMetrics(c.getFont());
        // Example: 60-pixel text plus 4 pixels of insets in a 200-pixel cell gives a 64-pixel
        // outline, while text wider than the cell is limited to the cell width.
        int stringWidth = metrics.stringWidth(label.getText()) + left + right;
        width = stringWidth<width?stringWidth:width;
      }

      // Determine Color
      Color oldColor = g.getColor();
      g.translate(x,y);
      g.setColor(focusedBorderColor);

      // Draw Border
      g.drawLine(1, 0, width-2, 0);
      g.drawLine(0, 1, 0, height-2);
      g.drawLine(1, height-1, width-2, height-1);
      g.drawLine(width-1, 1, width-1, height-2);

      // Restore translation and color
      g.translate(-x,-y);
      g.setColor(oldColor);
    }
  };

/**
 * Initialize with default setting:
 * default file icon, default file name, not focused.
 */
  public ExplorerTreeCellRenderer()
  {
    try {
      // initComponents must run first, because initDefaults uses the labels and layout it creates.
      initComponents();
      initDefaults();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void initDefaults()
  {
    iconLabel.setIcon(defaultFileIcon); // Default file
    nameLabel.setBorder(jTextLabelBorder);
    dummyCheck.setVisible(false);
    // Added after initComponents, so the filler sits east of the base panel that fills the centre.
    add(dummyCheck, BorderLayout.EAST);
  }

  @Override
  public Component getTreeCellRendererComponent(
      JTree tree,
      Object       value,      // node
      boolean      selected,
      boolean      expanded,
      boolean      leaf,
      int          row,
      boolean      hasFocus)
  {
    String toolTip = null;
    Font treeFont = (tree==null?ThemeColors.defaultFont:tree.getFont());

    if(value instanceof ExplorerItem)
    {
      toolTip = getTooltipText((ExplorerItem)value);

      configureRenderer((ExplorerItem)value, treeFont, expanded, selected);
    }
    else
    {
      configureRenderer(null, treeFont, expanded, false);
    }

    // The tooltip is set on the whole tree, so it follows the row rendered last; values that are
    // not explorer items clear it to null.
    tree.setToolTipText(toolTip);
    return this;
  }

  protected ExplorerTreeCellRenderer configureRenderer(
      ExplorerItem treeNode,
      Font treeFont,
      boolean expanded,
      boolean focused){
    // Decide font
    Font renderFont = getRenderFont(treeNode, treeFont);
    Color textColor = getTextColor(treeNode);

    // Decide name
    String displayName = getDisplayText(treeNode);

    // Decide icon
    Icon displayIcon = getIcon(treeNode, expanded);
    // A row is disabled when its node is filtered or read-only; a null node counts as enabled.
    boolean enabled = treeNode!=null&&(treeNode.isFiltered() || treeNode.isReadOnly())?false:true;
    boolean checkable = treeNode!=null&&treeNode.isSelectable();
    boolean checkEnabled = treeNode!=null&&treeNode.isVisible();
    // Check state defaults to 0 when there is no node.
    int checkState = treeNode!=null?treeNode.getCheckState():0;
    // For each row exactly one of the check box and the filler is visible.
    if(checkable)
    {
      setCheckVisible(false);
      jItemCheckBox.setVisible(true);
      jItemCheckBox.setState(checkState);
      // The check box can be used only when the row is enabled and the node reports itself
      // visible.
      jItemCheckBox.setEnabled(enabled&&checkEnabled);
    }
    else
    {
      setCheckVisible(true);
      jItemCheckBox.setVisible(false);
    }

    // Setup the render component label
    iconLabel.setIcon(displayIcon);
    iconLabel.setEnabled(enabled);
    // On platforms flagged as needing it, a greyed copy of the icon is built for disabled rows.
    if(SystemInfo.needsDisabledIcon&&!enabled)
      iconLabel.setDisabledIcon(new DisabledIcon(displayIcon));
    nameLabel.setFont(renderFont);
    nameLabel.setForeground(textColor);
    nameLabel.setText(displayName);
    nameLabel.setEnabled(enabled);

    // Check focus
    this.focused = focused;

    return this;
  }

  protected boolean isSpecialItem(ExplorerItem treeNode)
  {
    // Nodes whose user object is a VirtualFile count as special, and getTextColor draws them in
    // red.
    return treeNode != null && treeNode.getUserObject() instanceof VirtualFile;
  }

  protected String getDisplayText(ExplorerItem treeNode)
  {
    return treeNode==null?"[Filename]":treeNode.toString();
  }

  protected Font getRenderFont(ExplorerItem treeNode, Font treeFont)
  {
    return treeFont != null?treeFont:ThemeColors.defaultFont;
  }

  protected Color getTextColor(ExplorerItem treeNode)
  {
    return isSpecialItem(treeNode)?Color.RED:Color.BLACK;
  }

  protected Icon getIcon(ExplorerItem treeNode, boolean expanded)
  {
    Icon displayIcon = treeNode==null?null:treeNode.getIcon();
    // An expanded node with a badge icon shows the badge's expanded variant if it has one,
    // otherwise its normal icon; a node without any icon falls back to the default file icon.
    if(expanded && displayIcon instanceof BadgeIcon)
    {
      Icon expandedIcon = ((BadgeIcon)displayIcon).getExpandedIcon();
      displayIcon = (expandedIcon != null?expandedIcon:displayIcon);
    }
    return displayIcon != null?displayIcon:defaultFileIcon;
  }

  protected String getTooltipText(ExplorerItem treeNode)
  {
    // Null nodes get no tooltip; other nodes reuse the display text, so overriding getDisplayText
    // also changes tooltips.
    return (treeNode!=null?getDisplayText(treeNode):null);
  }

  protected void setCheckVisible(boolean visible)
  {
    dummyCheck.setVisible(visible);
  }

  private JPanel jBasePanel;
  protected JPanel jComponentPanel;
  protected JIxdariaTextLabel iconLabel;
  protected JIxdariaExplorer4StatesCheckBox jItemCheckBox;
  protected JIxdariaTextLabel nameLabel;

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    jBasePanel = new JPanel();
    jComponentPanel = new JPanel();
    iconLabel = new JIxdariaTextLabel();
    jItemCheckBox = new JIxdariaExplorer4StatesCheckBox();
    nameLabel = new JIxdariaTextLabel();

    setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    setOpaque(false);
    setLayout(new BorderLayout());

    jBasePanel.setOpaque(false);
    jBasePanel.setLayout(new BorderLayout(2, 0));

    jComponentPanel.setOpaque(false);
    jComponentPanel.setLayout(new BorderLayout());

    iconLabel.setIcon(defaultFileIcon);
    // The icon goes east and the check box centre in the same holder, so the check box appears
    // before the icon.
    jComponentPanel.add(iconLabel, BorderLayout.EAST);

    jItemCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 4));
    jComponentPanel.add(jItemCheckBox, BorderLayout.CENTER);

    jBasePanel.add(jComponentPanel, BorderLayout.WEST);

    nameLabel.setHorizontalAlignment(JLabel.LEFT);
    nameLabel.setText("[Filename]");
    jBasePanel.add(nameLabel, BorderLayout.CENTER);

    add(jBasePanel, BorderLayout.CENTER);
  }
}
