/*
 * Shows a backup set's encryption settings read-only: the key (masked by default), algorithm, mode
 * and key length, or a "do not use encryption" label instead. loadEncryptionSettings turns the
 * BackupSet's EncryptionSettings into display strings and passes them to showEncryptionInfo. That
 * method stores the key, re-masks it and picks which of the two views is visible. Two links act on
 * the stored key: one toggles masking and redraws the key value and the link's own text, the other
 * copies the key to the system clipboard. refreshTexts replaces the English placeholders set in
 * buildUi with localized messages.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetEncryptionContentPanel extends JPanel implements RestorePanel
{
    /**
     * Holds the key currently on display; both the unmasked view and the clipboard copy read it,
     * and every showEncryptionInfo overwrites it.
     */
    private String plainKey = "abcdefg";
    /**
     * When true, the mask text is shown and the key paragraph cannot take focus; every
     * showEncryptionInfo sets it back to true.
     */
    private boolean keyMasked = true;
    
    private JBoldTextLabel algorithmLabel;
    private JIxdariaTextLabel algorithmValue;
    private JIxdariaTextLink copyLink;
    private JBoldTextLabel keyLabel;
    private JIxdariaTextParagraph keyValue;
    /**
     * Holds the key, link, algorithm, method and key-length rows and is hidden as a whole when
     * there is no algorithm.
     */
    protected JPanel jEncryptionInfoPanel;
    protected JSubTitleLabel titleLabel;
    protected JBoldTextLabel keyLengthLabel;
    protected JIxdariaTextLabel keyLengthValue;
    protected JBoldTextLabel methodLabel;
    protected JIxdariaTextLabel methodValue;
    private JIxdariaTextLabel noEncryptionLabel;
    private JIxdariaTextLink unmaskLink;
    
    public JBSetEncryptionContentPanel()
    {
        super();
        
        initialize();
    }
    
    private void initialize()
    {
        // buildUi must come first because refreshTexts dereferences the components it creates; any
        // throwable is only printed.
        try
        {
            buildUi();
            
            refreshTexts();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
    
    /**
     * Also refreshes the key label and the unmask link, because their text depends on
     * getEncryptionKeyText and the mask state rather than on a fixed message.
     */
    public void refreshTexts()
    {
        titleLabel.setText(Messages.messages.getMessage("ENCRYPTION"));
        copyLink.setText2(Messages.messages.getMessage("COPY_TO_CLIPBOARD"));
        algorithmLabel.setText(Messages.messages.getMessage("ALGORITHM"));
        methodLabel.setText(Messages.messages.getMessage("METHOD"));
        keyLengthLabel.setText(Messages.messages.getMessage("KEY_LENGTH"));
        noEncryptionLabel.setText(Messages.messages.getMessage("DO_NOT_USE_ENCRYPTION"));
        
        refreshKeyText();
        refreshUnmaskLink();
    }
    
    private void refreshKeyText()
    {
        keyLabel.setText(getEncryptionKeyText());
    }
    
    private void refreshUnmaskLink()
    {
        // Uses the "unmask" message while masked and the "mask" message while shown, filled with
        // the key label text. That text is lowercased for languages Messages marks as lowercase,
        // so the label reads naturally mid-sentence.
        unmaskLink.setText2(Messages.messages.getMessage(keyMasked ? "GENERIC_UNMASK_VALUE" : "GENERIC_MASK_VALUE", (Messages.isLowerCaseLanguage() ? getEncryptionKeyText().toLowerCase() : getEncryptionKeyText())));
    }
    
    /**
     * Both the key label and the unmask link text come from this, so overriding it changes both at
     * once.
     */
    protected String getEncryptionKeyText()
    {
        return Messages.messages.getMessage("ENCRYPTION_KEY");
    }
    
    public void loadEncryptionSettings(BackupSet pBackupSet)
    {
        // A null backup set leaves whatever is currently shown untouched.
        if (pBackupSet == null)
        {
            return;
        }
        
        EncryptionSettings encryptionSettings = pBackupSet.getEncryptionSettings();
        // With no settings, all four strings are empty, which selects the no-encryption view and
        // clears the key. Otherwise the key length gets a unit appended, e.g. 256 becomes "256 "
        // followed by the UNIT_BITS message.
        showEncryptionInfo(encryptionSettings != null ? encryptionSettings.getPlainTextKey() : "", encryptionSettings != null ? encryptionSettings.getAlgorithm() : "", encryptionSettings != null ? encryptionSettings.getMode() : "", encryptionSettings != null ? encryptionSettings.getKeyLength() + " " + Messages.messages.getMessage("UNIT_BITS") : "");
    }
    
    protected void showEncryptionInfo(String pencryptionKey, String pEncryptionAlgorithm, String pEncryptingMode, String pKeyLength)
    {
        // Each newly loaded key starts masked, whatever the toggle state was for the previous one.
        if (!keyMasked)
        {
            keyMasked = true;
        }
        
        plainKey = pencryptionKey;
        refreshKeyValue();
        
        // The algorithm alone decides between the two views; the key is stored even when the info
        // panel is hidden.
        if (pEncryptionAlgorithm == null || "".equals(pEncryptionAlgorithm))
        {
            noEncryptionLabel.setVisible(true);
            jEncryptionInfoPanel.setVisible(false);
        }
        else
        {
            noEncryptionLabel.setVisible(false);
            
            jEncryptionInfoPanel.setVisible(true);
            algorithmValue.setText(pEncryptionAlgorithm);
            methodValue.setText(pEncryptingMode);
            keyLengthValue.setText(pKeyLength);
        }
    }
    
    private void refreshKeyValue()
    {
        // Masked shows the shared JIxdariaPasswordField mask text; the paragraph is focusable only
        // while it shows the real key.
        keyValue.setText(keyMasked ? JIxdariaPasswordField.maskText : plainKey);
        keyValue.setFocusable(!keyMasked);
        
        // The unmask link wording depends on keyMasked, so it is redrawn after every change.
        refreshUnmaskLink();
    }
    
    final void copyKeyToClipboard()
    {
        // Copies the stored key whether or not it is masked; with a null owner, nothing is told
        // when clipboard ownership is lost.
        StringSelection ss = new StringSelection(plainKey);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
    }
    
    final void toggleKeyMask()
    {
        keyMasked = !keyMasked;
        refreshKeyValue();
    }
    
    @Override
    public void setEnabled(boolean pEnabled)
    {
        // Child components do not follow the panel's enabled state automatically, so the unmask
        // link is set explicitly through the overridable setUnmaskLinkEnabled.
        super.setEnabled(pEnabled);
        
        setUnmaskLinkEnabled(pEnabled);
    }
    
    protected void setUnmaskLinkEnabled(boolean pEnabled)
    {
        unmaskLink.setEnabled(pEnabled);
    }
    
    private void buildUi()
    {
        titleLabel = new JSubTitleLabel();
        jEncryptionInfoPanel = new JPanel();
        keyLabel = new JBoldTextLabel();
        keyValue = new JIxdariaTextParagraph();
        algorithmLabel = new JBoldTextLabel();
        algorithmValue = new JIxdariaTextLabel();
        methodLabel = new JBoldTextLabel();
        methodValue = new JIxdariaTextLabel();
        keyLengthLabel = new JBoldTextLabel();
        keyLengthValue = new JIxdariaTextLabel();
        // Each link overrides its click handler to call one method of this panel.
        unmaskLink = new JIxdariaTextLink()
        {
            @Override
            protected void onLinkClicked(MouseEvent e)
            {
                toggleKeyMask();
            }
        };
        copyLink = new JIxdariaTextLink()
        {
            @Override
            protected void onLinkClicked(MouseEvent e)
            {
                copyKeyToClipboard();
            }
        };
        noEncryptionLabel = new JIxdariaTextLabel();
        
        setOpaque(false);
        setLayout(new BorderLayout());
        
        titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        titleLabel.setText("Encryption");
        add(titleLabel, BorderLayout.NORTH);
        
        jEncryptionInfoPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jEncryptionInfoPanel.setOpaque(false);
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Column 0 holds labels, column 1 is a 30-pixel gap and column 2 holds values. Rows are
        // key 0, links 2, algorithm 4, method 6 and length 8. Rows 3, 5 and 7 are 9-pixel spacers,
        // and row 1 has no component, so it collapses.
        gridBagLayout.columnWidths = new int[] { 0, 30, 0 };
        gridBagLayout.rowHeights = new int[] { 0, 0, 0, 9, 0, 9, 0, 9, 0 };
        jEncryptionInfoPanel.setLayout(gridBagLayout);
        
        // The English texts set here are placeholders: refreshTexts and showEncryptionInfo
        // overwrite them during construction and on load.
        keyLabel.setText("Encrypting key");
        GridBagConstraints gbc_keyLabel = new GridBagConstraints();
        gbc_keyLabel.gridx = 0;
        gbc_keyLabel.gridy = 0;
        gbc_keyLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_keyLabel.anchor = GridBagConstraints.PAGE_START;
        jEncryptionInfoPanel.add(keyLabel, gbc_keyLabel);
        
        keyValue.setText("******");
        GridBagConstraints gbc_keyValue = new GridBagConstraints();
        gbc_keyValue.gridx = 2;
        gbc_keyValue.gridy = 0;
        gbc_keyValue.fill = GridBagConstraints.BOTH;
        gbc_keyValue.anchor = GridBagConstraints.LINE_START;
        jEncryptionInfoPanel.add(keyValue, gbc_keyValue);
        
        algorithmLabel.setText("Algorithm");
        GridBagConstraints gbc_algorithmLabel = new GridBagConstraints();
        gbc_algorithmLabel.gridx = 0;
        gbc_algorithmLabel.gridy = 4;
        gbc_algorithmLabel.fill = GridBagConstraints.BOTH;
        jEncryptionInfoPanel.add(algorithmLabel, gbc_algorithmLabel);
        
        algorithmValue.setText("Two Fish");
        GridBagConstraints gbc_algorithmValue = new GridBagConstraints();
        gbc_algorithmValue.gridx = 2;
        gbc_algorithmValue.gridy = 4;
        gbc_algorithmValue.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc_algorithmValue.weightx = 1.0;
        jEncryptionInfoPanel.add(algorithmValue, gbc_algorithmValue);
        
        methodLabel.setText("Method");
        GridBagConstraints gbc_methodLabel = new GridBagConstraints();
        gbc_methodLabel.gridx = 0;
        gbc_methodLabel.gridy = 6;
        gbc_methodLabel.fill = GridBagConstraints.BOTH;
        jEncryptionInfoPanel.add(methodLabel, gbc_methodLabel);
        
        methodValue.setText("ECB");
        GridBagConstraints gbc_methodValue = new GridBagConstraints();
        gbc_methodValue.gridx = 2;
        gbc_methodValue.gridy = 6;
        gbc_methodValue.anchor = GridBagConstraints.LINE_START;
        jEncryptionInfoPanel.add(methodValue, gbc_methodValue);
        
        keyLengthLabel.setText("Key length");
        GridBagConstraints gbc_keyLengthLabel = new GridBagConstraints();
        gbc_keyLengthLabel.gridx = 0;
        gbc_keyLengthLabel.gridy = 8;
        gbc_keyLengthLabel.fill = GridBagConstraints.BOTH;
        jEncryptionInfoPanel.add(keyLengthLabel, gbc_keyLengthLabel);
        
        keyLengthValue.setText("256-bit");
        GridBagConstraints gbc_keyLengthValue = new GridBagConstraints();
        gbc_keyLengthValue.gridx = 2;
        gbc_keyLengthValue.gridy = 8;
        gbc_keyLengthValue.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc_keyLengthValue.weightx = 1.0;
        jEncryptionInfoPanel.add(keyLengthValue, gbc_keyLengthValue);
        
        unmaskLink.setText2("Unmask encrypting key");
        unmaskLink.setTextColor(BACKUP_SETS_SECTION_COLOR);
        GridBagConstraints gbc_unmaskLink = new GridBagConstraints();
        gbc_unmaskLink.gridx = 2;
        gbc_unmaskLink.gridy = 2;
        // The unmask link starts in the value column and the copy link spans the label and gap
        // columns, so both share row 2 beneath the key.
        gbc_unmaskLink.gridwidth = 3;
        gbc_unmaskLink.anchor = GridBagConstraints.LINE_START;
        jEncryptionInfoPanel.add(unmaskLink, gbc_unmaskLink);
        
        copyLink.setText2("Copy to clipboard");
        copyLink.setTextColor(BACKUP_SETS_SECTION_COLOR);
        GridBagConstraints gbc_copyLink = new GridBagConstraints();
        gbc_copyLink.gridx = 0;
        gbc_copyLink.gridy = 2;
        gbc_copyLink.gridwidth = 2;
        gbc_copyLink.anchor = GridBagConstraints.LINE_START;
        jEncryptionInfoPanel.add(copyLink, gbc_copyLink);
        
        add(jEncryptionInfoPanel, BorderLayout.CENTER);
        
        // Uses the same 14-pixel top gap as the info panel. After any showEncryptionInfo, exactly
        // one of the two is visible, so either sits the same distance below the title.
        noEncryptionLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        noEncryptionLabel.setText("Do not use encryption");
        add(noEncryptionLabel, BorderLayout.SOUTH);
    }
}
