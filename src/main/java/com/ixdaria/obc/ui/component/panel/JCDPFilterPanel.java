/*
 * Adapts the inherited filter panel so that the all-volume filter type hides the bracketed
 * include-others and exclude-others options and skips the superclass validation.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.Messages;

public class JCDPFilterPanel extends JOBMFilterPanel
{
    public JCDPFilterPanel()
    {
        try
        {
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void setFilterType(String type)
    {
        // Only the exact string all-volume hides the six extra components and switches the radio
        // label to the not-matched wording. Any other value, null included, shows them with the
        // matched wording.
        boolean isVisible = !"all-volume".equals(type);
        jIncludeOBracketLabel.setVisible(isVisible);
        jExcludeOthersCheckBox.setVisible(isVisible);
        jIncludeCBracketLabel.setVisible(isVisible);
        
        jExcludeOBracketLabel.setVisible(isVisible);
        jIncludeOthersCheckBox.setVisible(isVisible);
        jExcludeCBracketLabel.setVisible(isVisible);
        
        String label = isVisible ?
                             Messages.messages.getMessage("INCLUDE_MATCHED") :
                                 Messages.messages.getMessage("EXCLUDE_NOT_MATCHED");
                                 
            jIncludeModeRadioButton.setLabelText(label);
    }
    
    protected boolean isFilterValid()
    {
        // The visibility of this checkbox reflects the last type given to setFilterType, so that
        // call must run before validation to get the right rule.
        if (jExcludeOthersCheckBox.isVisible())
        {
            return super.isFilterValid();
        }
        else
        {
            return true;
        }
    }
    
    private void initComponents()
    {
    }
}
