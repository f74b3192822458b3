/*
 * Shows the backup source page for a Microsoft SQL Server backup set, with a database tree
 * explorer inside a bordered panel. The empty panel is built and set as the source panel when the
 * page is constructed. The explorer itself is created on the first loadSource call that has a
 * current backup set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSSQLTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetMSSQLBuSrcPanel extends JBSetSourcePanel implements HelpProvider {
   private JMSSQLTreeExplorer sqlExplorer = null;
   private JPanel jMSSQLBuSrcPanel;

   public JBSetMSSQLBuSrcPanel(MainController mainController) {
      super(mainController);
      this.init();
   }

   private void init() {
      try {
         this.initComponents();
         this.showScrollPane();
      } catch (Exception err) {
         err.printStackTrace();
      }
   }

   private void showScrollPane() {
      this.setSourcePanel(this.jMSSQLBuSrcPanel);
      // The page is set as not scrollable, so the explorer placed in the center fills the page
      // directly.
      this.setScrollable(false);
   }

   private void showScrollablePanel() throws Exception {
      // With no current backup set, only the reference is cleared; the panel's children are left
      // as they are.
      if (this.currentBackupSet == null) { // sourceBackupSet = the base's currentBackupSet
         this.sqlExplorer = null;
      } else if (this.sqlExplorer == null) {
         this.sqlExplorer = new JMSSQLTreeExplorer(this.parentDialog);
         this.sqlExplorer.setBackupSet(this.currentBackupSet); // stripLeadingSeparator = setBackupSet, as the sibling source panels load their explorers
         this.jMSSQLBuSrcPanel.add(this.sqlExplorer, "Center");
      }

   }

   @Override
   public String getHelpPage() {
      return "BS_Source_MSSQL.html";
   }

   @Override
   protected String getSelectPrompt() {
      return Messages.resources.getMessage("SELECT_DATABASE_MSG");
   }

   @Override
   protected void loadSource() throws Exception {
      this.showScrollablePanel();
   }

   @Override
   protected void setControlsEnabled(boolean enabledFlag) {
      // Null check because the explorer does not exist until loadSource has run with a backup set.
      if (this.sqlExplorer != null) {
         this.sqlExplorer.setEnabled(enabledFlag);
      }

   }

   private void initComponents() {
      this.jMSSQLBuSrcPanel = new JPanel();
      // borderColor is a field inherited from the base panel.
      this.jMSSQLBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
      this.jMSSQLBuSrcPanel.setOpaque(false);
      this.jMSSQLBuSrcPanel.setLayout(new BorderLayout());
   }
}
