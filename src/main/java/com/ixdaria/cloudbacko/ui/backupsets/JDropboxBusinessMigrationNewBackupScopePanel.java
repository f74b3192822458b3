package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Confirmation panel that asks which scope a new Dropbox Business backup should cover, using two
 * exclusive radio buttons added below the message in its content panel. The login-user choice
 * starts selected, and init maps the selection to a Scope value. An optional base panel is
 * disabled while the message shows and re-enabled when it closes.
 */
public class JDropboxBusinessMigrationNewBackupScopePanel extends JBasicConfirmPanel {
   private JPanel basePanel;
   private JPanel jBackupScopePanel;
   private ButtonGroup backupScopeButtonGroup;
   private JIxdariaRadioButton loginUserRadioButton;
   private JIxdariaRadioButton teamRadioButton;

   public JDropboxBusinessMigrationNewBackupScopePanel(MainController mainController, JPanel basePanel) {
      super(mainController);
      this.buildNavigationPanel();
      this.loginUserRadioButton.setSelected(true);
      this.basePanel = basePanel;
   }

   private void buildNavigationPanel() {
      this.jBackupScopePanel = new JPanel();
      this.jBackupScopePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
      this.jBackupScopePanel.setOpaque(false);
      this.jBackupScopePanel.setLayout(new BorderLayout(10, 3));
      // The ButtonGroup keeps at most one of the two buttons selected at a time.
      this.backupScopeButtonGroup = new ButtonGroup();
      this.teamRadioButton = new JDropboxBusinessMigrationNewBackupScopePanel$JIxdariaRadioButton();
      this.teamRadioButton.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
      this.backupScopeButtonGroup.add(this.teamRadioButton);
      this.teamRadioButton.setForeground(messageTextColor);
      this.teamRadioButton.setText(CoreMessages.messages.getMessage("DROPBOX_BUSINESS_BACKUP_SCOPE_TEAM"));
      // "First" and "Last" are BorderLayout.PAGE_START and PAGE_END, so the team option sits above
      // the login-user option with the layout's 3 pixel vertical gap between them.
      this.jBackupScopePanel.add(this.teamRadioButton, "First");
      this.loginUserRadioButton = new JDropboxBusinessMigrationNewBackupScopePanel$JIxdariaRadioButton();
      this.loginUserRadioButton.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
      this.backupScopeButtonGroup.add(this.loginUserRadioButton);
      this.loginUserRadioButton.setSelected(true);
      this.loginUserRadioButton.setForeground(messageTextColor);
      this.loginUserRadioButton.setText(CoreMessages.messages.getMessage("DROPBOX_BUSINESS_BACKUP_SCOPE_LOGIN_USER"));
      this.jBackupScopePanel.add(this.loginUserRadioButton, "Last");
      // The width is the message panel's preferred width minus twice the icon label's width, for
      // example 420 - 2 * 40 = 340. The height stays at this panel's own preferred height.
      this.jBackupScopePanel.setPreferredSize(new Dimension((int)this.jMsgPanel.getPreferredSize().getWidth() - (int)this.jMsgIconLabel.getPreferredSize().getWidth() * 2, (int)this.jBackupScopePanel.getPreferredSize().getHeight()));
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      // Placed in row 1 of the content panel, below the message; fill 3 is VERTICAL, and both
      // weights of 1 let the panel take the extra space.
      gridBagConstraints.fill = 3;
      gridBagConstraints.weightx = 1.0D;
      gridBagConstraints.weighty = 1.0D;
      gridBagConstraints.gridy = 1;
      this.jContentPanel.add(this.jBackupScopePanel, gridBagConstraints);
      this.jOKButton.setButtonText(Messages.messages.getMessage("OK"));
      this.jCancelButton.setButtonText(Messages.messages.getMessage("CANCEL"));
   }

   @Override
   public void showMessage(int index, String message, boolean wait) {
      if (this.basePanel != null) {
         // Disabled before the base class shows the message and skipped when basePanel is null.
         this.basePanel.setEnabled(false);
      }

      super.showMessage(index, message, wait);
   }

   @Override
   protected void closePanel() { // closeMessage = JBasicBasePanel.closePanel (closes the message)
      super.closePanel();
      // Re-enabled only after the base class has closed the message.
      if (this.basePanel != null) {
         this.basePanel.setEnabled(true);
      }

   }

   public Scope init() {
      // Any state other than login user selected, including no selection, gives ENTIRE_TEAM. For
      // example, ticking the team button returns ENTIRE_TEAM.
      return this.loginUserRadioButton.isSelected() ? Scope.LOGIN_MEMBER : Scope.ENTIRE_TEAM;
   }
}
