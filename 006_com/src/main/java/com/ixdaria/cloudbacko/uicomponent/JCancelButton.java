/*
 * Icon-only cancel button whose normal, disabled, pressed and rollover images are loaded once into
 * static icons that every instance shares. The images are looked up through JViewLogButton's
 * class, but the paths start with a slash, so they are resolved from the classpath root rather
 * than from that class's package.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JCancelButton extends JIxdariaIconButton {
    protected final static Icon cancelIcon = new ImageIcon(JViewLogButton.class.getResource("/images/lnf/btn_cancel.png"));
    protected final static Icon cancelDisabledIcon = new ImageIcon(JViewLogButton.class.getResource("/images/lnf/btn_cancel_disabled.png"));
    protected final static Icon cancelPressedIcon = new ImageIcon(JViewLogButton.class.getResource("/images/lnf/btn_cancel_pressed.png"));
    protected final static Icon cancelRolloverIcon = new ImageIcon(JViewLogButton.class.getResource("/images/lnf/btn_cancel_rollover.png"));

    public JCancelButton() {
        super();
        try {
            // If setting any of these icons throws, the error is only printed, and the button
            // keeps the icons set before the failure.
            this.setIcon2(cancelIcon);
            this.setDisabledIcon2(cancelDisabledIcon);
            this.setPressedIcon2(cancelPressedIcon);
            this.setRolloverIcon2(cancelRolloverIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
