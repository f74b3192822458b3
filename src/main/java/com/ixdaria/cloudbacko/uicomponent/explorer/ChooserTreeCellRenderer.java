/*
 * Tree cell renderer that draws an icon and a name, without a check box, reusing one panel for
 * every cell. getTreeCellRendererComponent picks the font and passes the node, or null for values
 * that are not explorer items, to configureRenderer. configureRenderer updates both labels and the
 * tooltip and records whether the cell is selected. The name label's border reads that flag when
 * painted and outlines only the text width in the focus colour for selected cells.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built FileIcons (same file/folder/server/computer icons, as FileChooserUtil)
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
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree cell renderer showing an icon and a name, without a check box.
 */
public class ChooserTreeCellRenderer extends JPanel implements TreeCellRenderer
{
  protected static final Icon defaultFileIcon = FileIcons.fileIcon;
  protected Color focusedBorderColor = ColorUtil.fromHex("9CDFFF"); // Highlighted Border
  /**
   * Set for each cell by configureRenderer from the selected flag and read by the border at paint
   * time.
   */
  protected boolean focused = false;
  BorderLayout thisBorderLayout = new BorderLayout(2, 0);
  JPanel jComponentPanel = new JPanel();
  BorderLayout componentBorderLayout = new BorderLayout(0,0);
  JIxdariaTextLabel iconLabel = new JIxdariaTextLabel();
  JIxdariaTextLabel nameLabel = new JIxdariaTextLabel();

  /**
   * The 1- and 2-pixel insets are always reserved, so focused and unfocused cells take the same
   * space.
   */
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
        // Example: text 40 pixels wide plus left 2 and right 2 gives 44, so on a 100-pixel label
        // the outline is 44 wide and hugs the text.
        int stringWidth = metrics.stringWidth(label.getText()) + left + right;
        width = stringWidth<width?stringWidth:width;
      }

      // Determine Color
      Color oldColor = g.getColor();
      // Translating lets the lines use border-relative coordinates; the translation and colour are
      // restored afterwards so later painting is unaffected.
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
  public ChooserTreeCellRenderer()
  {
    try {
      initLayout();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Instantiate the components in the layout.
   */
  private void initLayout()
  {
    setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
    setOpaque(false);
    setLayout(thisBorderLayout);

    iconLabel.setIcon(defaultFileIcon); // Default file
    nameLabel.setText("[Filename]"); // Default file name
    nameLabel.setBorder(jTextLabelBorder);
    nameLabel.setHorizontalAlignment(JLabel.LEFT);

    jComponentPanel.setLayout(componentBorderLayout);
    jComponentPanel.setOpaque(false);

    // The icon sits at the east of its holder panel, which is itself the west part of the
    // renderer, so the icon ends up just left of the name.
    jComponentPanel.add(iconLabel, BorderLayout.EAST);

    add(jComponentPanel, BorderLayout.WEST);
    add(nameLabel, BorderLayout.CENTER);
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
    // Without a tree, the theme default font is used.
    Font treeFont = (tree==null?ThemeColors.defaultFont:tree.getFont());

    if(!(value instanceof ExplorerItem))
    {
      // Values that are not explorer items render with the placeholder name and default icon, and
      // never as focused.
      return configureRenderer(null, treeFont, expanded, false);
    }

    return configureRenderer((ExplorerItem)value, treeFont, expanded, selected);
  }

  protected ChooserTreeCellRenderer configureRenderer(
      ExplorerItem treeNode,
      Font treeFont,
      boolean expanded,
      boolean focused){
    // Decide font
    Font renderFont = (treeFont != null?treeFont:ThemeColors.defaultFont);
    String displayName = (treeNode==null?"[Filename]":treeNode.toString());
    Icon displayIcon = (treeNode==null?defaultFileIcon:treeNode.getIcon());

    // Setup the render component label
    iconLabel.setIcon(displayIcon);
    nameLabel.setFont(renderFont);
    nameLabel.setText(displayName);
    // The tooltip is set on this renderer panel and always matches the shown name.
    setToolTipText(displayName);

    // Check focus
    this.focused = focused;
    return this;
  }
}
