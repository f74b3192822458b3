/*
 * Check box that replaces every state image with its own GIF icons: default, selected, disabled,
 * disabled-selected, pressed, rollover and rollover-selected. The icons are static, loaded from
 * the classpath once when the class initializes, and shared by all instances. Each constructor
 * then runs initialize to install them, along with a transparent, borderless, 12-point Dialog look
 * without a focus outline. The preferred height is forced to the height field, and a box painted
 * narrower than its preferred width puts its text in the tool tip.
 */
package com.ixdaria.afc.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

/**
 *    The class <code>JIxdariaCheckBox</code> is a special implementation on JCheckBox	
 *    (javax.swing.JCheckBox).
 *    <p>
 *    The behaviour will be dynamic according to the mouse/keyboard event of the
 *    user interface.
 */
public class JIxdariaCheckBox extends JCheckBox
{
    /**
     * Always overrides the computed preferred height; unlike the four-state box, a negative value
     * gets no special treatment.
     */
    protected int height = 19;

    /**
     * The qualified name allows this forward reference to selfClass. Static fields initialize in
     * text order, so the first icon finds selfClass null and stores the class it looks up, and the
     * later icons reuse it.
     */
    protected static Icon defaultIcon =
    new javax.swing.ImageIcon((JIxdariaCheckBox.selfClass == null ? (JIxdariaCheckBox.selfClass = forName("com.ixdaria.afc.ui.JIxdariaCheckBox")) : JIxdariaCheckBox.selfClass).getResource("/lnf/chkbox_default.gif"));

    protected static Icon selectedIcon =
    new javax.swing.ImageIcon((JIxdariaCheckBox.selfClass == null ? (JIxdariaCheckBox.selfClass = forName("com.ixdaria.afc.ui.JIxdariaCheckBox")) : JIxdariaCheckBox.selfClass).getResource("/lnf/chkbox_selected.gif"));

    protected static Icon disabledIcon =
    new javax.swing.ImageIcon((JIxdariaCheckBox.selfClass == null ? (JIxdariaCheckBox.selfClass = forName("com.ixdaria.afc.ui.JIxdariaCheckBox")) : JIxdariaCheckBox.selfClass).getResource("/lnf/chkbox_disabled.gif"));

    protected static Icon disabledSelectedIcon =
    new javax.swing.ImageIcon((JIxdariaCheckBox.selfClass == null ? (JIxdariaCheckBox.selfClass = forName("com.ixdaria.afc.ui.JIxdariaCheckBox")) : JIxdariaCheckBox.selfClass).getResource("/lnf/chkbox_disabledSelected.gif"));

    protected static Icon pressedIcon =
    new javax.swing.ImageIcon((JIxdariaCheckBox.selfClass == null ? (JIxdariaCheckBox.selfClass = forName("com.ixdaria.afc.ui.JIxdariaCheckBox")) : JIxdariaCheckBox.selfClass).getResource("/lnf/chkbox_pressed.gif"));

    protected static Icon rolloverIcon =
    new javax.swing.ImageIcon((JIxdariaCheckBox.selfClass == null ? (JIxdariaCheckBox.selfClass = forName("com.ixdaria.afc.ui.JIxdariaCheckBox")) : JIxdariaCheckBox.selfClass).getResource("/lnf/chkbox_rollover.gif"));

    protected static Icon rolloverSelectedIcon =
    new javax.swing.ImageIcon((JIxdariaCheckBox.selfClass == null ? (JIxdariaCheckBox.selfClass = forName("com.ixdaria.afc.ui.JIxdariaCheckBox")) : JIxdariaCheckBox.selfClass).getResource("/lnf/chkbox_rolloverSelected.gif"));

    /**
     * Declared without an initializer, so the class stored by the icon initializers above is not
     * reset when this declaration is reached.
     */
    static Class selfClass;

    public JIxdariaCheckBox()
    {
        super();
        initialize();
    }

    public JIxdariaCheckBox(String text)
    {
        super(text);
        initialize();
    }

    public JIxdariaCheckBox(Action a)
    {
        super(a);
        initialize();
    }

    public JIxdariaCheckBox(String text, boolean selected)
    {
        super(text, selected);
        initialize();
    }

    /**
     * A failure while setting the appearance is printed, and the box keeps whatever was applied
     * before the failure.
     */
    private void initialize()
    {
        try
        {
            this.setupAppearance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setupAppearance()
    {
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        setFocusPainted(false);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        setIcon(defaultIcon);
        setRolloverIcon(rolloverIcon);
        setDisabledIcon(disabledIcon);
        setSelectedIcon(selectedIcon);
        setPressedIcon(pressedIcon);
        setRolloverSelectedIcon(rolloverSelectedIcon);
        setDisabledSelectedIcon(disabledSelectedIcon);

        // transparent background
        setOpaque(false);
    }

    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        // Width still comes from the superclass's text, icon and font; a natural height of 22
        // would become 19.
        size.height = height;
        return size;
    }

    protected void paintComponent(Graphics g1)
    {
        super.paintComponent(g1);

        // Checked on every paint, after the superclass has drawn: a preferred width of 140 in
        // bounds 100 wide triggers it, while one of 90 does not.
        try
        {
            if (getPreferredSize().width > getBounds().getWidth())
            {
                // text does not fit, show it as tool tip
                setToolTipText(getText());
            }
        }
        catch (Exception ex)
        {
            // ignore any exception detail
        }
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError with the original exception as its cause, so
     * the static icon initializers can call it without handling a checked exception.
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
