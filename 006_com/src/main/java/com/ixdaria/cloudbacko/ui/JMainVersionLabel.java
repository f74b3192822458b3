/*
 * Opaque text label styled with the version background, font and text colours and a small empty
 * border; styling errors are printed rather than thrown.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

import javax.swing.BorderFactory;

public class JMainVersionLabel extends JIxdariaTextLabel implements RestorePanel
{
    public JMainVersionLabel() {
        final JMainVersionLabel jMainVersionLabel = this;
        try {
            // These constants are reached through the class name, so they come from its
            // supertypes.
            jMainVersionLabel.setBackground(JMainVersionLabel.mainVersionBgColor);
            jMainVersionLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 3, 5));
            jMainVersionLabel.setFont(JMainVersionLabel.mainVersionFont);
            jMainVersionLabel.setForeground(JMainVersionLabel.mainVersionTextColor);
            // Opaque so the background colour is actually painted.
            jMainVersionLabel.setOpaque(true);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
