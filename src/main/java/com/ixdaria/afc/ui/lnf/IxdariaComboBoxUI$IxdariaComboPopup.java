/*
 * Builds the combo box popup list and its scroll pane with fixed colours and a ComboPopupBorder.
 * BasicComboPopup's constructor calls configureList and createScroller, so both run before the ui
 * field is assigned and must not use it. The border is set afterwards. getComboBoxUI gives package
 * code access to the owning UI.
 */
package com.ixdaria.afc.ui.lnf;

import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicComboPopup;

public class IxdariaComboBoxUI$IxdariaComboPopup extends BasicComboPopup {

	private final IxdariaComboBoxUI ui;

	
    public IxdariaComboBoxUI$IxdariaComboPopup(IxdariaComboBoxUI ui, JComboBox comboBox)
    {
        super(comboBox);
        this.ui = ui;

        try
        {
        	initBorder();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }


    private void initBorder()
    {
        setBorder(new ComboPopupBorder(this, 1, 1, 1, 0));
    }


    /**
     * Runs inside super(comboBox): styles the list, reuses the combo's renderer and matches the
     * list selection to the combo's before the list listeners are installed.
     */
    protected void configureList()
    {
        list.setFont(comboBox.getFont());
        list.setBorder(null);
        list.setForeground(Color.black);
        list.setBackground(Color.white);
        list.setSelectionForeground(Color.white);
        list.setSelectionBackground(ColorUtil.getColor("0C4A7E"));
        list.setCellRenderer(comboBox.getRenderer());
        list.setFocusable(false);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectIndex(comboBox.getSelectedIndex());

        installListListeners();
    }


    protected JScrollPane createScroller()
    {
    	return new JIxdariaScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    }


    /**
     * An index of -1 means no item is selected, so the list selection is cleared; otherwise the
     * row is selected and scrolled into view.
     */
    private void selectIndex(int i)
    {
        if(i == -1)
        {
            list.clearSelection();
        }
        else
        {
            list.setSelectedIndex(i);
            list.ensureIndexIsVisible(i);
        }
    }


    static IxdariaComboBoxUI getComboBoxUI(IxdariaComboBoxUI$IxdariaComboPopup popup)
    {
        return popup.ui;
    }
    
}
