/*
 * Label that behaves as a four-state check box by swapping among four CheckStateIcon images: white
 * unselected, white selected, gray unselected and gray selected for states 0 to 3. It starts
 * unchecked, centered, with a preferred height of 19. setState does the switching and the other
 * two setters forward to it. Enabling only records a flag that isCheckEnabled reads back.
 */
package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class JIxdaria4StatesCheckBox extends JLabel
{

    /**
     * Instance initializers run before the constructor body, so this icon exists when the
     * constructor sets it; the class object used for getResource is looked up once and kept in the
     * static selfClass.
     */
    protected Icon UncheckedIcon =
    new CheckStateIcon(this, (selfClass == null ? (selfClass = forName("com.ixdaria.afc.ui.JIxdaria4StatesCheckBox")) : selfClass).getResource("/images/chkbox_whiteUnselected.gif"));

    protected Icon CheckedIcon =
    new CheckStateIcon(this, (selfClass == null ? (selfClass = forName("com.ixdaria.afc.ui.JIxdaria4StatesCheckBox")) : selfClass).getResource("/images/chkbox_whiteSelected.gif"));

    protected Icon GUncheckedIcon =
    new CheckStateIcon(this, (selfClass == null ? (selfClass = forName("com.ixdaria.afc.ui.JIxdaria4StatesCheckBox")) : selfClass).getResource("/images/chkbox_grayUnselected.gif"));

    protected Icon GCheckedIcon =
    new CheckStateIcon(this, (selfClass == null ? (selfClass = forName("com.ixdaria.afc.ui.JIxdaria4StatesCheckBox")) : selfClass).getResource("/images/chkbox_graySelected.gif"));

    protected Color borderColor = UIManager.getColor("CheckBox.darkShadow");

    protected Color disabledBorderColor = UIManager.getColor("CheckBox.shadow");

    /**
     * Replaces the preferred height; a negative value keeps the label's natural size.
     */
    protected int height = 19;

    /**
     * Starts at 0 to match the unchecked icon that the constructor sets.
     */
    protected int state = 0;

    protected boolean enabled = true;

    public JIxdaria4StatesCheckBox()
    {
        super();
        setIcon(UncheckedIcon);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        if (height < 0)
        {
            return size;
        }
        else
        {
            size.height = height;
            return size;
        }
    }

    /**
     * Overrides JComponent.setEnabled without calling it, so only this flag changes and the
     * label's own enabled property stays as it was.
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isCheckEnabled()
    {
        return this.enabled;
    }

    public void setState(int state)
    {
        // The check uses the raw argument before clamping: with state 0, setState(7) passes it, is
        // clamped to 0, sets the unchecked icon again and leaves state at 0.
        if (this.state == state)
        {
            return;
        }

        // Out-of-range values such as -1 or 4 fall back to 0, which is unchecked.
        if (state < 0 || 3 < state)
        {
            state = 0;
        }

        switch (state)
        {
            case 0:
                setIcon(UncheckedIcon);
                break;
            case 1:
                setIcon(CheckedIcon);
                break;
            case 2:
                setIcon(GUncheckedIcon);
                break;
            case 3:
                setIcon(GCheckedIcon);
                break;
        }

        this.state = state;
    }

    /** As setState: the renderers' names for it. */
    public void setCheckState(int state)
    {
        setState(state);
    }

    /**
     * Same as setCheckState; every setter ends in setState's clamping and icon switch.
     */
    public void setCheckStatus(int state)
    {
        setState(state);
    }

    static Class selfClass;
    /**
     * A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException attached
     * as its cause.
     */
    static Class forName(String classname)
    {
        try
        {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
