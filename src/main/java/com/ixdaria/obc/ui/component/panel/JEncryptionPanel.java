/*
 * Shows the encryption settings of a backup set for viewing only: algorithm, mode, key length, and
 * the key itself behind a mask checkbox. updateFromBackupSet reads the CipherParameters and keeps
 * the real key in encryptingKey. It then either fills the value labels or, when there is no
 * algorithm, shows only the no-encryption line. The key field shows a fixed mask while the
 * checkbox is checked and the stored key when it is unchecked, driven by the item listener. The
 * constructor lays out the nested panels, assigns component ids and then wires that listener, with
 * one catch around all three that prints the stack trace.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.CipherParameters;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JEncryptionPanel extends JPanel 
{
    /**
     * Unmasked key of the last loaded set. The text field holds it only while the mask box is
     * unchecked.
     */
    protected String encryptingKey = "";

    BorderLayout thisBorderLayout = new BorderLayout(8, 0);

    JIxdariaLabel jNoEncryptionLabel =
        new JIxdariaLabel(Messages.messages.getMessage("DO_NOT_USE_ENCRYPTION"));    
    JPanel jNamePanel = new JPanel();
    BorderLayout nameBorderLayout = new BorderLayout();
    JPanel jNonKeyNamePanel = new JPanel();
    JIxdariaLabel jAlgorithmLabel = new JIxdariaLabel(Messages.messages.getMessage("ALGORITHM") +" :");    
        JIxdariaLabel jModeLabel = new JIxdariaLabel(Messages.messages.getMessage("MODE") +" :");    
    JIxdariaLabel jKeyLabel = new JIxdariaLabel(Messages.messages.getMessage("ENCRYPTING_KEY") +" :");    

    JPanel jValuePanel = new JPanel();
    BorderLayout valueBorderLayout = new BorderLayout();
    JPanel jNonKeyValuePanel = new JPanel();
    JIxdariaLabel jAlgorithmValueLabel = new JIxdariaLabel();
    JIxdariaLabel jModeValueLabel = new JIxdariaLabel();
    /**
     * Starts masked and is made non-editable in initLayout, so the key can be viewed but never
     * typed.
     */
    JIxdariaTextField jKeyValueTextField = new JIxdariaTextField("******");
    JPanel jMaskKeyPanel = new JPanel();
    FlowLayout maskKeyFlowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
    JIxdariaCheckBoxPanel jMaskKeyCheckBox =
        new JIxdariaCheckBoxPanel(Messages.messages.getMessage("MASK_ENCRYPTING_KEY"));

    GridLayout nonKeyNameGridLayout = new GridLayout(0, 1, 0, 2);
    JIxdariaLabel jKeyLengthLabel = new JIxdariaLabel(Messages.messages.getMessage("KEY_LENGTH") +" :");
    GridLayout nonKeyValueGridLayout = new GridLayout(0, 1, 0, 2);      
    JLabel jKeyLengthValueLabel = new JLabel();
    /**
     * Gap between the value block and the mask checkbox row below it.
     */
    Component maskComponent = Box.createVerticalStrut(2);
    
    JPanel jNNamePanel = new JPanel();
    BorderLayout nNameBorderLayout = new BorderLayout();
    /**
     * Gap between the algorithm, mode and key-length labels and the key label; setDetailsHidden
     * hides it along with those labels.
     */
    Component nameComponent = Box.createVerticalStrut(2);
    
    JPanel jNValuePanel = new JPanel();
    BorderLayout nValueBorderLayout = new BorderLayout();
    /**
     * Value-side twin of nameComponent, hidden together with it.
     */
    Component valueComponent = Box.createVerticalStrut(2);
    
    public JEncryptionPanel() 
    {
        try 
        {
            initLayout();
            initComponentIds();
            initListeners();
        }
        catch(Exception e) 
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds two columns: names in the west and values in the center, with the no-encryption label
     * across the top. Each column has a grid of the algorithm, mode and key-length rows on top, a
     * 2px strut, and the key row at the bottom; the value column adds the mask checkbox below
     * that. Both sides use the same 2px grid gaps, bottom borders and struts.
     */
    private void initLayout()
    {
        setLayout(thisBorderLayout);
        jNamePanel.setLayout(nameBorderLayout);
        jValuePanel.setLayout(valueBorderLayout);
        
        setOpaque(false);
        jNamePanel.setOpaque(false);
        jValuePanel.setOpaque(false);
        
        jNonKeyNamePanel.setLayout(nonKeyNameGridLayout);
        jNonKeyValuePanel.setLayout(nonKeyValueGridLayout);

        jNonKeyValuePanel.setOpaque(false);
        jNonKeyNamePanel.setOpaque(false);

        // Checked at start to match the masked text the key field was constructed with.
        jMaskKeyCheckBox.setChecked(true);
        jKeyValueTextField.setEditable(false);

        jMaskKeyPanel.setLayout(maskKeyFlowLayout);
        jMaskKeyPanel.setBorder(BorderFactory.createEmptyBorder(2,0,0,0));
        jMaskKeyPanel.setOpaque(false);

        jAlgorithmLabel.setBorder(BorderFactory.createEmptyBorder(0,0,2,0));
            jModeLabel.setBorder(BorderFactory.createEmptyBorder(0,0,2,0));
        jAlgorithmValueLabel.setBorder(BorderFactory.createEmptyBorder(0,0,2,0));
            jModeValueLabel.setBorder(BorderFactory.createEmptyBorder(0,0,2,0));
            
        jNNamePanel.setLayout(nNameBorderLayout);
        jNNamePanel.setOpaque(false);
        jNValuePanel.setLayout(nValueBorderLayout);
        jNValuePanel.setOpaque(false);

        add(jNamePanel, BorderLayout.WEST);
        add(jValuePanel, BorderLayout.CENTER);
        add(jNoEncryptionLabel, BorderLayout.NORTH);
        
        jMaskKeyPanel.add(jMaskKeyCheckBox);
        
        jNonKeyNamePanel.add(jAlgorithmLabel);
            jNonKeyNamePanel.add(jModeLabel);
        jNonKeyNamePanel.add(jKeyLengthLabel);
        
        jNamePanel.add(jNNamePanel, BorderLayout.NORTH);
        
        jNonKeyValuePanel.add(jAlgorithmValueLabel);
        jNonKeyValuePanel.add(jModeValueLabel);
        jNonKeyValuePanel.add(jKeyLengthValueLabel);
                
        jValuePanel.add(jMaskKeyPanel, BorderLayout.SOUTH);
        jValuePanel.add(maskComponent, BorderLayout.CENTER);
        jValuePanel.add(jNValuePanel, BorderLayout.NORTH);
        
        jNNamePanel.add(jKeyLabel, BorderLayout.SOUTH);
        jNNamePanel.add(jNonKeyNamePanel, BorderLayout.NORTH);
        jNNamePanel.add(nameComponent, BorderLayout.CENTER);
        
        jNValuePanel.add(jKeyValueTextField, BorderLayout.SOUTH);
        jNValuePanel.add(valueComponent, BorderLayout.CENTER);
        jNValuePanel.add(jNonKeyValuePanel, BorderLayout.NORTH);
    }
    
    private void initComponentIds()
    {
        registerComponentIds();
    }
    
    private void registerComponentIds()
    {
        // In manager mode the panel gets an id, and each name label shares one id with its value
        // component. Otherwise only the mask checkbox gets an id.
        if (AppContext.isManagerMode())
        {
            DialogUtil.setComponentId(this, "OBM-BSD-10006");
            
            DialogUtil.setComponentId(jAlgorithmLabel, "OBM-BSDET-10001");
            DialogUtil.setComponentId(jAlgorithmValueLabel, "OBM-BSDET-10001");
            DialogUtil.setComponentId(jModeLabel, "OBM-BSDET-10002");
            DialogUtil.setComponentId(jModeValueLabel, "OBM-BSDET-10002");
            DialogUtil.setComponentId(jKeyLengthLabel, "OBM-BSDET-10003");
            DialogUtil.setComponentId(jKeyLengthValueLabel, "OBM-BSDET-10003");
            DialogUtil.setComponentId(jKeyLabel, "OBM-BSDET-10004");
            DialogUtil.setComponentId(jKeyValueTextField, "OBM-BSDET-10004");
            DialogUtil.setComponentId(jMaskKeyCheckBox, "OBM-BSDET-10005");
        }
        else
        {
            DialogUtil.setComponentId(jMaskKeyCheckBox, "ACB-BSED-10003");
        }
    }
    
    private void initListeners()
    {
        jMaskKeyCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                onMaskChanged(evt);
            }
        });
    }
    
    private void onMaskChanged(ItemEvent evt)
    {
        // Checked means masked: the field shows the fixed six asterisks. Unchecked shows
        // encryptingKey as set by the last update.
        boolean flag = evt.getStateChange() == ItemEvent.SELECTED;
        if (flag)
        {
            jKeyValueTextField.setText("******");
        }
        else
        {
            jKeyValueTextField.setText(encryptingKey);
        }
    }
    
    public void updateFromBackupSet(BackupSet bSet)
    {
        // These defaults stay empty when the set or its cipher parameters are null, which leads to
        // the no-encryption view below.
        String algorithm = "";
        String mode = "";
        String keyLength = "";
        String key = "";

        if (bSet != null)
        {
            CipherParameters cp = bSet.getCipherParameters();
            if (cp != null)
            {
                algorithm = cp.getAlgorithm();
                mode = cp.getMode();
                // The raw key length is passed through the BITS message template instead of being
                // shown as a bare number.
                keyLength =
                    Messages.messages.getMessage("BITS", cp.getKeyLength());
                key = cp.getKey();
            }
        }
        // Stored before the visibility switch, even when there is no algorithm, so a later
        // unmasking shows the key of the set just loaded.
        encryptingKey = key;
            
        // A null or empty algorithm hides both columns. Mode and key length are not checked, so a
        // set with a mode but no algorithm still shows as unencrypted.
        if (algorithm == null || "".equals(algorithm))
        {
            jValuePanel.setVisible(false);
            jNamePanel.setVisible(false);
            jNoEncryptionLabel.setVisible(true);
        }
        else
        {
            jNoEncryptionLabel.setVisible(false);
            jValuePanel.setVisible(true);
            jNamePanel.setVisible(true);
            jAlgorithmValueLabel.setText(algorithm);
                jModeValueLabel.setText(mode);
            jKeyLengthValueLabel.setText(keyLength);
            // Every set with an algorithm loads with the mask box checked.
            jMaskKeyCheckBox.setChecked(true);
        }
    }
    
    public void setDetailsHidden(boolean val)
    {
        // Hides the algorithm, mode and key-length rows and their struts on both sides, leaving
        // the key row and the mask checkbox visible.
        jNonKeyValuePanel.setVisible(!val);
        valueComponent.setVisible(!val);
        jNonKeyNamePanel.setVisible(!val);
        nameComponent.setVisible(!val);
    }    
}
