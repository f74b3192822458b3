/*
 * Shows a right-aligned "Language" label beside a language combo box and keeps the label's text
 * current: a listener on DateFormats.event reloads the text from Messages on each language change
 * event. The whole panel is hidden when BackupSetTypeRegistry reports server mode.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.BackupSetTypeRegistry;
import com.ixdaria.obc.ui.component.JLanguageComboBox;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JLanguagePanel extends JPanel
{
    FlowLayout jLanguagePanelFlowLayout = new FlowLayout(FlowLayout.RIGHT, 5, 0);
    JIxdariaLabel jLanguageLabel = new JIxdariaLabel(Messages.messages.getMessage("LANGUAGE") + " :");
    JLanguageComboBox jLanguageComboBox = new JLanguageComboBox();
    
    public JLanguagePanel()
    {
        try 
        { 
            
            initLayout(); 
            hideIfServerMode();
            addListeners(); 
            
        } 
        catch (Exception e) 
        { 
            
            e.printStackTrace(); 
        
        }
    }
    
    private void initLayout()
    {
        setLayout(jLanguagePanelFlowLayout);
        // Negative left and right insets of 5 pixels offset the FlowLayout's 5-pixel horizontal
        // gap at the ends of the row.
        setBorder(BorderFactory.createEmptyBorder(0, -5, 0, -5));
        setOpaque(false);
        add(jLanguageLabel);
        add(jLanguageComboBox);
    }
    
    private void hideIfServerMode()
    {
        
        if (BackupSetTypeRegistry.isServerMode())
        {
        
            setVisible(false);
        
        }
    }
    
    private void addListeners()
    {
        
        DateFormats.event.addListener(
                
            new LanguageChangeListener()
            {
                
                @Override
                public void stateChange(LanguageChangeEvent e)
                {
                    refreshLanguageText();
                }
            }
            
        );
    
    }
    
    /**
     * Only the label's color changes; the combo box keeps its own.
     */
    public void setLabelColor(Color c)
    {
        
        jLanguageLabel.setForeground(c);
    
    }
    
    /**
     * Rebuilds the label from the same message key and " :" suffix used at construction, so the
     * text follows the current language.
     */
    protected void refreshLanguageText()
    {
        
        jLanguageLabel.setText(Messages.messages.getMessage("LANGUAGE") + " :");
    
    }
    
}
