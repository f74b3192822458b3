/*
 * Restore destination step: a centered section title above a scroll pane whose content is a label
 * and a file path chooser. getSelectedPath returns whatever path that chooser holds. The
 * components are built with fixed English placeholder texts. refreshTexts then replaces the title
 * and label with localized messages and resets the chooser's labels. The constructor does both
 * once, and refreshTexts is public so it can be run again.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JOpenDirectSelectLocationPanel
  extends JPanel
  implements RestorePanel
{
  private MainController wizard = null;
  private Color sectionColor;
  private JIxdariaScrollablePanel scrollContent;
  private JIxdariaScrollPane scrollPane;
  private JFixedWidthPanel fixedPanel;
  private JFilePathItem filePathItem;
  private JPanel jRestoreContentPanel;
  private JIxdariaTextLabel restoreLabel;
  private JPanel jRestorePanel;
  private JSectionTitleLabel titleLabel;
  
  public JOpenDirectSelectLocationPanel(MainController wizard, Color sectionColor)
  {
    this.wizard = wizard;
    this.sectionColor = sectionColor;
    initialize();
  }
  
  private void initialize()
  {
    // Any failure while building is printed and swallowed, so the constructor never throws and a
    // panel may be left partly built.
    try
    {
      createComponents();
      refreshTexts();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
  
  public void refreshTexts()
  {
    // Must run after createComponents, since every component it touches is created there.
    String title = Messages.messages.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", JRestoreSelectSourcePanel.getTypeTitle("FILE", true));
    titleLabel.setText(title);
    
    String restoreTo = Messages.messages.getMessage("RESTORE_TO", JRestoreSelectSourcePanel.getTypeTitle("FILE", false));
    restoreLabel.setText(restoreTo);
    
    filePathItem.setDefaultLabels();
  }
  
  public String getSelectedPath()
  {
    return filePathItem.getPath();
  }
  
  private void createComponents()
  {
    titleLabel = new JSectionTitleLabel();
    scrollPane = new JIxdariaScrollPane();
    scrollContent = new JIxdariaScrollablePanel();
    fixedPanel = new JFixedWidthPanel();
    jRestorePanel = new JPanel();
    jRestoreContentPanel = new JPanel();
    restoreLabel = new JIxdariaTextLabel();
    filePathItem = new JFilePathItem();
    
    setOpaque(false);
    setLayout(new BorderLayout());
    
    titleLabel.setForeground(sectionColor);
    // Alignment 0 is SwingConstants.CENTER.
    titleLabel.setHorizontalAlignment(0);
    titleLabel.setText("Choose Where The Files To Be Restored");
    add(titleLabel, "North");
    
    scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
    // Policy 31 is HORIZONTAL_SCROLLBAR_NEVER, so the content never scrolls sideways. The 49-pixel
    // empty top border spaces the content below the title.
    scrollPane.setHorizontalScrollBarPolicy(31);
    
    scrollContent.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
    scrollContent.setLayout(new GridBagLayout());
    
    fixedPanel.setLayout(new BorderLayout());
    
    jRestorePanel.setOpaque(false);
    jRestorePanel.setLayout(new BorderLayout());
    
    jRestoreContentPanel.setOpaque(false);
    jRestoreContentPanel.setLayout(new BorderLayout());
    
    restoreLabel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    restoreLabel.setText("Restore files to");
    jRestoreContentPanel.add(restoreLabel, "North");
    
    filePathItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
    jRestoreContentPanel.add(filePathItem, "Center");
    
    // Nesting at North of BorderLayout panels keeps the label and chooser at their preferred
    // height at the top instead of stretching them over the free space.
    jRestorePanel.add(jRestoreContentPanel, "North");
    
    fixedPanel.add(jRestorePanel, "North");
    
    GridBagConstraints constraints = new GridBagConstraints();
    // Fill 3 is VERTICAL, with weight 1 on both axes, so the fixed-width panel grows to the full
    // height but keeps its own width, centered by the default anchor.
    constraints.fill = 3;
    constraints.weightx = 1.0D;
    constraints.weighty = 1.0D;
    scrollContent.add(fixedPanel, constraints);
    
    scrollPane.setViewportView(scrollContent);
    add(scrollPane, "Center");
  }
}
