/*
 * Transparent panel that places a JIxdariaCheckBox on the west and a JIxdariaLabel in the center,
 * 4 pixels apart, and attaches a CheckBoxLabelMouseListener built from this panel to the label.
 * The checked state lives in the check box, and item listeners are added to it directly. The box
 * is enabled only when the panel is enabled and checkEnabled is set, while the label follows the
 * panel alone. setEnabled and setCheckEnabled each recompute the box from both flags.
 */
package com.ixdaria.afc.ui;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class JIxdariaCheckBoxPanel extends JPanel
{

    /**
     * Field initializers run before the constructor body, so both components exist when initialize
     * lays them out.
     */
    JIxdariaCheckBox jCheckBox = new JIxdariaCheckBox();

    JIxdariaLabel jLabel = new JIxdariaLabel();

    BorderLayout thisBorderLayout = new BorderLayout(4, 0);

    protected boolean checkEnabled = true;
    
    public JIxdariaCheckBoxPanel()
    {
        super();
        initialize();
    }

    public JIxdariaCheckBoxPanel(String s)
    {
        super();
        initialize();
        setLabelText(s);
    }

    private void initialize()
    {
        try
        {
            this.layoutComponents();
            this.addListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void layoutComponents()
    {
        this.setOpaque(false);
        this.setLayout(thisBorderLayout);
        this.add(jLabel, BorderLayout.CENTER);
        this.add(jCheckBox, BorderLayout.WEST);
    }

    private void addListeners()
    {
        // mouse listener
        jLabel.addMouseListener(new CheckBoxLabelMouseListener(this));
    }

    /**
     * Add ItemListener to check box
     * 
     * @param l
     */
    public void addItemListener(ItemListener l)
    {
        jCheckBox.addItemListener(l);
    }

    public void setLabelText(String s)
    {
        jLabel.setText(s);
    }

    /** The check box's label text (the name the v10 panels set it under). */
    public void forName(String s)
    {
        setLabelText(s);
    }

    public void setEnabled(boolean enabled)
    {
        // Returns early when nothing changes, so a first setEnabled(true) on a new panel touches
        // neither child.
        if (this.isEnabled() == enabled)
        {
            return;
        }

        super.setEnabled(enabled);
        // For example, after setCheckEnabled(false), setEnabled(true) still leaves the box
        // disabled, because true && false is false, while the label becomes enabled.
        jCheckBox.setEnabled(enabled && checkEnabled);
        jLabel.setEnabled(enabled);
    }

    public void setChecked(boolean state)
    {
        // Goes straight to the check box, so a change made here reaches listeners added through
        // addItemListener.
        jCheckBox.setSelected(state);
    }

    /**
     * @return checked state
     */
    public boolean isChecked()
    {
        return jCheckBox.isSelected();
    }

    public void setCheckEnabled(boolean enabled)
    {
        if (this.checkEnabled == enabled)
        {
            return;
        }

        // Uses the panel's current state: on a disabled panel, setCheckEnabled(true) records the
        // flag but keeps the box disabled until setEnabled(true).
        jCheckBox.setEnabled(this.isEnabled() && enabled);
        this.checkEnabled = enabled;
    }


    /** Other names of isChecked and setChecked that the screens call. */
    public boolean isSelected()
    {
        return isChecked();
    }

    public void setSelected(boolean state)
    {
        setChecked(state);
    }
}
