/*
 * Shows a single switch bound to the profile's upload-encryption-key setting, next to a localized
 * description. refreshContent copies the profile value into the switch, and save copies the switch
 * state back. showOBCTitle passes the profile's stored value to PrivilegeChecker under the
 * encryption-recovery privilege ID. Each of these three methods does nothing while no profile is
 * set.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JProfileEncryptionRecoveryPanel extends JSettingsBasicPanel implements HelpProvider
{

    private JIxdariaSwitch recoverySwitch;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JPanel jEncryptionRecoveryPanel;
    private JSubTitleLabel subTitleLabel;
    private JPanel jEncryptionRecoveryContentPanel;
    private JIxdariaTextParagraph descriptionParagraph;

    public JProfileEncryptionRecoveryPanel(UiContext settingsHost)
    {
        // Errors while building the UI are printed rather than rethrown, so construction always
        // completes.
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {

        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jEncryptionRecoveryPanel = new JPanel();
        subTitleLabel = new JSubTitleLabel();
        jEncryptionRecoveryContentPanel = new JPanel();
        descriptionParagraph = new JIxdariaTextParagraph();

        recoverySwitch = new JIxdariaSwitch();

        setOpaque(false);
        setLayout(new BorderLayout());

        scrollPane.setBackground(new Color(255, 255, 255));
        scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollablePanel.setLayout(new BorderLayout());

        jEncryptionRecoveryPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        jEncryptionRecoveryPanel.setOpaque(false);
        jEncryptionRecoveryPanel.setLayout(new BorderLayout());

        subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        // Placeholder heading; replaced further down by the localized ENCRYPTION_RECOVERY message.
        subTitleLabel.setText("Encryption Recovery");
        subTitleLabel.setTextColor(ThemeColors.getTitleColor());
        jEncryptionRecoveryPanel.add(subTitleLabel, BorderLayout.NORTH);

        jEncryptionRecoveryContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jEncryptionRecoveryContentPanel.setOpaque(false);
        jEncryptionRecoveryContentPanel.setLayout(new BorderLayout());

        // Placeholder text; replaced further down by the localized description message.
        descriptionParagraph.setText("With this option enabled, you can recover your backup set encryption keys by sending a request to us.");
        jEncryptionRecoveryContentPanel.add(descriptionParagraph, BorderLayout.CENTER);

        recoverySwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        // The switch takes the color constant inherited from the settings base panel.
        recoverySwitch.setColor(BACKUP_SETS_SECTION_COLOR);
        jEncryptionRecoveryContentPanel.add(recoverySwitch, BorderLayout.SOUTH);

        jEncryptionRecoveryPanel.add(jEncryptionRecoveryContentPanel, BorderLayout.CENTER);

        scrollablePanel.add(jEncryptionRecoveryPanel, BorderLayout.NORTH);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);

        // reloadText
        subTitleLabel.setText(Messages.bundle.getMessage("ENCRYPTION_RECOVERY"));
        descriptionParagraph.setText(Messages.bundle.getMessage("ENCRYPTION_RECOVERY_DESCRIPTION_MSG"));

        // The switch refreshes its own text separately from the labels above.
        recoverySwitch.reloadText();
    }

    public final String getHelpPage()
    {
        return "Profile_EncryptionRecovery.html";
    }

    public final void refreshContent()
    {
        // Without a profile the switch keeps its previous state.
        if (userProfile == null)
        {
            return;
        }
        recoverySwitch.setSelected(userProfile.isUploadEncryptionKey());
    }

    protected final String getTitle()
    {
        return PrivilegeConstant$Privilege.EncryptionRecoverySettings.getID();
    }

    /**
     * Does nothing without a profile; otherwise it hands this panel to PrivilegeChecker.
     */
    protected final void showOBCTitle()
    {
        if (userProfile == null)
        {
            return;
        }
        // The profile's stored value object is passed as given, not the boolean shown by the
        // switch, with null in the third argument.
        PrivilegeChecker.applyPrivilege(this, PrivilegeConstant$Privilege.EncryptionRecoverySettings.getID(), null, userProfile.getUploadEncryptionKeyValue());
    }

    public final void save()
    {
        if (userProfile == null)
        {
            return;
        }
        // The switch state is written straight into the profile, so whatever the switch shows at
        // save time becomes the stored setting.
        userProfile.setUploadEncryptionKey(recoverySwitch.isSelected());
    }
}
