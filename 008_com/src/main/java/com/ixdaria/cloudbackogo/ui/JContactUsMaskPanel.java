/*
 * A transparent panel holding only a JWhatsAppContactUsPanel; JMainFrame creates it once and moves
 * it between layers as other panels are shown.
 */
package com.ixdaria.cloudbackogo.ui;

import javax.swing.JPanel;

public class JContactUsMaskPanel extends JPanel {
    private JWhatsAppContactUsPanel whatsAppPanel;

    /**
     * Protected, so only this package and subclasses can create it.
     */
    protected JContactUsMaskPanel() {
        initLayout();
    }

    private void initLayout() {
        configure();
        addContactPanel();
    }

    private void addContactPanel() {
        whatsAppPanel = new JWhatsAppContactUsPanel();
        add(whatsAppPanel);
    }

    private void configure() {
        setOpaque(false);
    }


}
