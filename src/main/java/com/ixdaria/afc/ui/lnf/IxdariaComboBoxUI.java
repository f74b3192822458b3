/*
 * Supplies the combo box look. BasicComboBoxUI calls createPopup and createArrowButton while
 * installing, and these return the Ixdaria popup and button, each holding a back reference to this
 * UI. Painting skips the current-value background. It draws the selected item with the combo's
 * renderer inside the rectangle from rectangleForCurrentValue, which leaves room for the arrow
 * button.
 */
package com.ixdaria.afc.ui.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import com.ixdaria.afc.util.ColorUtil;

/**
 * Combo box UI with a flat current-value area, Ixdaria arrow button and a popup with its own border
 * and scroller.
 */
public class IxdariaComboBoxUI extends BasicComboBoxUI
{


    protected Color textColor = Color.black;

    protected Color disabledTextColor = ColorUtil.getColor("A0A0A0");

    protected Color popupBorderColor = ColorUtil.getColor("B1B1B1");
    
    
    public IxdariaComboBoxUI()
    {
		try
		{
			initColors();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }


    private void initColors()
    {
		textColor = Color.black;
		disabledTextColor = ColorUtil.getColor("A0A0A0");
		popupBorderColor = ColorUtil.getColor("B1B1B1");
	}


    protected ComboPopup createPopup()
    {
    	IxdariaComboBoxUI$IxdariaComboPopup popup = new IxdariaComboBoxUI$IxdariaComboPopup(this, comboBox);
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        
        return popup;
    }


    protected JButton createArrowButton()
    {
        return new IxdariaComboBoxUI$IxdariaComboBoxArrowButton(this);
    }

    
    /**
     * Empty, so no background is filled behind the current value.
     */
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
    {}


    public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus)
    {
        ListCellRenderer renderer = comboBox.getRenderer();
        Component c;

        // The item is rendered as selected only while the combo has focus and its popup is closed;
        // index -1 is passed because the value is not a list row.
        if(hasFocus && !isPopupVisible(comboBox))
        {
            c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false);
        }
        else
        {
            c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
        }
        c.setFont(comboBox.getFont());
        if(comboBox.isEnabled())
        {
            c.setForeground(textColor);
        }
        else
        {
            c.setForeground(disabledTextColor);
        }
        
        // CellRendererPane validates the component only when asked, so panel renderers with their
        // own children get laid out.
        boolean shouldValidate = false;
        if(c instanceof JPanel)
        {
            shouldValidate = true;
        }
            
        // Any JComponent renderer other than DefaultListCellRenderer is made non-opaque for this
        // paint and set opaque afterwards, so its background does not cover the combo.
        boolean nonTransparent = (c instanceof JComponent)
                                && !(c instanceof DefaultListCellRenderer);

        if(nonTransparent)
        {
            ((JComponent) c).setOpaque(false);
        }

        currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, bounds.width, bounds.height, shouldValidate);

        if(nonTransparent)
        {
            ((JComponent) c).setOpaque(true);
        }
    }

    
    protected Rectangle rectangleForCurrentValue()
    {
        int width = comboBox.getWidth();
        int height = comboBox.getHeight();
        Insets insets = getInsets();
        // Without an arrow button, the button width is taken to equal the inner height, giving a
        // square button.
        int buttonWidth = height - (insets.top + insets.bottom);

        if(arrowButton != null)
        {
            buttonWidth = arrowButton.getWidth();
        }

        // Make sure that component does not be on the arrow button.
        if(LnfUtil.isLeftToRight(comboBox))
        {
            // With width 100, height 24, insets of 1 all round and a 20-pixel button,
            // left-to-right gives (3, 3, 75, 18); right-to-left starts at x = 1 + 20 + 1 = 22 with
            // the same size.
            return new Rectangle(insets.left + 2, insets.top + 2, width - (insets.left + insets.right + buttonWidth + 3), height - (insets.top + insets.bottom + 4));
        }

        return new Rectangle(insets.left + buttonWidth + 1, insets.top + 2, width - (insets.left + insets.right + buttonWidth + 3), height - (insets.top + insets.bottom + 4));
    }

}
