/*
 * Message panel that asks the caller to choose. showMessageWithOptions turns each option into a
 * navigation button, shows the message and blocks the calling thread until the panel is closed.
 * getSelectedOption then returns the clicked item, or null if none was clicked.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.ui.OptionListener;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.Color;
import java.awt.event.MouseEvent;

public class JMultiConfirmPanel extends JMessagePanel implements OptionListener
{

    public JMultiConfirmPanel(UiContext uiContext, Color color)
    {
        super(uiContext);
        selectedOption = null;
        setSectionColor(color);
    }

    public final void showMessageWithOptions(int messageType, String message, ComboItem options[], int selected)
    {
        this.options = options;
        // Cleared so that a choice from an earlier call is not returned for this one.
        selectedOption = null;
        // One navigation button per option replaces the default buttons
        if(options != null && options.length > 0)
        {
            buttons = new JIxdariaBorderButton[options.length];
            jNavigationButtonPanel.removeAll();
            for(int i = 0; i < options.length; i++)
            {
                final ComboItem item = options[i];
                buttons[i] = new JIxdariaBorderButton() {

                    protected final void onMouseClicked(MouseEvent e)
                    {
                        JMultiConfirmPanel.this.selectOption(item);
                    }
                };
                buttons[i].setLabelText(item.getLabel());
                buttons[i].setColor(getSectionColor());
                jNavigationButtonPanel.add(buttons[i]);
            }
        }
        // This call always waits, so showMessageWithOptions must be called off the event thread.
        super.showMessageDetailed(messageType, message, true);
    }

    public final void selectOption(ComboItem comboItem)
    {
        if(options != null)
            selectedOption = comboItem;
        super.notifyListener();
    }

    public final ComboItem getSelectedOption()
    {
        return selectedOption;
    }

    private JIxdariaBorderButton buttons[];
    private ComboItem options[];
    private ComboItem selectedOption;
}
