package com.ixdaria.afc.uicomponent;

import com.ixdaria.cloudbacko.core.ObcRes;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import com.ixdaria.afc.util.ColorUtil;

/**
 * <pre>
 * JIxdariaSwitch
 *
 * Usage: 1. To construct a JIxdariaSwitch:
 *           a. JIxdariaSwitch onOffSwitch = new JIxdariaSwitch()
 * 		 2. The switch is turned on by default. To set it to off, use
 *       	a. switchButton.setOn(false)
 * </pre>
 */
public class JIxdariaSwitch extends JIxdariaBasicComponent
        implements ColumnRefreshable {
    /**
     * <pre>
     * Constructor of JIxdariaSwitch
     * EXAMPLE: JIxdariaSwitch onOffSwitch = new JIxdariaSwitch()
     * </pre>
     */
    public JIxdariaSwitch() {
        init();
    }

    private void init() {
        try {
            buildLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buildLayout() {
        // The text label must exist before updateText is called at the end of this method.
        textLabel = new JIxdariaSwitch$IxdariaSwitchTextLabel(this);
        buttonLabel = new JLabel();
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        textLabel.setFont(switchFont);
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.LINE_START;
        add(textLabel, c);
        buttonLabel.setIcon(new SwitchIcon(this));
        buttonLabel.addMouseListener(new SwitchButtonMouseListener(this));
        c.gridx = 1;
        c.gridy = 0;
        c.insets = new Insets(0, 5, 0, 0);
        c.weightx = 1;
        add(buttonLabel, c);
        updateText();
    }

    /**
     * <pre>
     * reload text
     * </pre>
     */
    public void reloadText() {
        // The localised strings replace the English defaults only when this is called. Until then
        // the label shows "On" or "Off".
        onText = ObcRes.messages.getMessage("ON");
        offText = ObcRes.messages.getMessage("OFF");
        updateText();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMouseClicked(MouseEvent e) {
        // A click toggles the state. Pressed and released only repaint for visual feedback.
        setOn(!on);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMousePressed(MouseEvent e) {
        super.onMousePressed(e);
        repaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMouseReleased(MouseEvent e) {
        super.onMouseReleased(e);
        repaint();
    }

    /**
     * <pre>
     * Get base color
     * </pre>
     *
     * @return Color
     */
    public Color getColor() {
        return color;
    }

    /**
     * <pre>
     * Set base color
     * </pre>
     *
     * @param color Color
     */
    public void setColor(Color color) {
        // Setting the colour does not repaint, so the new colour appears only on the next paint.
        this.color = color;
    }

    /**
     * <pre>
     * Gets the status of the switch
     * </pre>
     *
     * @return boolean
     */
    public boolean isOn() {
        return on;
    }

    /**
     * <pre>
     * Sets the switch on or off.
     * </pre>
     *
     * @param on boolean if true turn to on, else off
     */
    public synchronized void setOn(boolean on) {
        // Both the label text and the icon are refreshed so that they never show different states.
        this.on = on;
        updateText();
        buttonLabel.repaint();
    }

    /**
     * <pre>
     * Update the text according to status immediately.
     * </pre>
     */
    protected void updateText() {
        textLabel.setText(on ? onText : offText);
    }

    protected JIxdariaTextLabel textLabel;
    protected JLabel buttonLabel;
    protected Color color = ColorUtil.parseColor("3995EE");
    /**
     * A new switch starts in the on state.
     */
    protected boolean on = true;
    protected String onText = "On";
    protected String offText = "Off";

    /** Other names of isOn/setOn/setColor that the screens call. */
    public boolean isSelected() {
        return isOn();
    }

    public boolean isSwitchOn() {
        return isOn();
    }

    public void setSelected(boolean on) {
        setOn(on);
    }

    public void setSwitchColor(Color color) {
        setColor(color);
    }
}
