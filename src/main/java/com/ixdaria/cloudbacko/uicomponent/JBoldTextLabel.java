/*
 * Text label that starts with the inherited bold text font; a failure while setting it is only
 * printed.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

public class JBoldTextLabel extends JIxdariaTextLabel {
    public JBoldTextLabel() {
        super();
        try {
            this.setFont(boldTextFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
