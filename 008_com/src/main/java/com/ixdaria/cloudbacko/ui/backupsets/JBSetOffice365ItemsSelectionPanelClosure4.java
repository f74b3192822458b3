/*
 * Hinted text field that passes each changed text straight to the owning panel's applyFilter, so
 * the filter follows the field as it is edited.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.JIxdariaHintedTextField;

class JBSetOffice365ItemsSelectionPanelClosure4 extends JIxdariaHintedTextField
{
    final JBSetOffice365ItemsSelectionPanel panel;

    JBSetOffice365ItemsSelectionPanelClosure4(JBSetOffice365ItemsSelectionPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onTextChanged(String text)
    {
        this.panel.applyFilter(text);
    }
}
