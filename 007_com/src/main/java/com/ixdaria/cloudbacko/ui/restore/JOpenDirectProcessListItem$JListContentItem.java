/*
 * Base row panel for one OpenDirect node: a text label in the centre, plus optional primary and
 * secondary buttons that subclasses add in buildLabel. The constructor builds the layout and then
 * calls refresh, which copies the node's name into the label and the node's state into each button
 * through updateState. Enabling or disabling the row cascades to the label and both buttons.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.bset.opendirect.AbstractNode;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

class JOpenDirectProcessListItem$JListContentItem extends JPanel {
    protected JOpenDirectProcessListItem owner = null;

    protected AbstractNode node = null;

    protected JPanel jContentPanel = null;

    protected JIxdariaTextLabel label = null;

    protected JOpenDirectProcessListItem$JListContentItem$JButton primaryButton = null;
    protected JOpenDirectProcessListItem$JListContentItem$JButton secondaryButton = null;

    JOpenDirectProcessListItem$JListContentItem(JOpenDirectProcessListItem owner, AbstractNode node) {
        this.owner = owner;
        this.node = node;

        // The layout must exist before refresh, since refresh writes to the label and the buttons.
        initialize();
        refresh();
    }

    private void initialize() {
        try {
            buildContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void buildContent() {
        setOpaque(false);
        setLayout(new BorderLayout());

        // initialize layout
        jContentPanel = new JPanel();
        buildLabel(jContentPanel);
        add(jContentPanel, BorderLayout.CENTER);
    }

    protected void buildLabel(JPanel panel) {
        panel.setOpaque(false);

        // initialize layout
        panel.setLayout(new BorderLayout(5, 0));

        // initialize label
        label = new JIxdariaTextLabel();
        panel.add(label, BorderLayout.CENTER);
    }

    @Override
    public void setName(String name) {
        // The node name goes to both the label text and its tooltip, so the label must already be
        // built when this runs.
        label.setText(name);
        label.setToolTipText(name);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        label.setEnabled(enabled);
        if (primaryButton != null) {
            primaryButton.setEnabled(enabled);
        }
        if (secondaryButton != null) {
            secondaryButton.setEnabled(enabled);
        }
    }

    public void refresh() {
        setName(node.getName());
        if (primaryButton != null) {
            primaryButton.updateState(node.getState());
        }
        if (secondaryButton != null) {
            secondaryButton.updateState(node.getState());
        }
    }

    protected void addTo(JPanel p, Object obj) {
        p.add(this, obj);
    }

    protected void removeFrom(JPanel p) {
        p.remove(this);
    }

    /**
     * A null icon clears the icon and its gap. An icon with either side already equal to size is
     * kept as is, so a 24x16 image with size 16 stays 24x16 and the gap is left unchanged. Any
     * other icon, say 32x32, is scaled to 16x16 with a 5-pixel gap, which requires it to be an
     * ImageIcon.
     */
    protected void setScaledIcon(Icon icon, int size) {
        if (icon == null) {
            label.setIconTextGap(0);
        } else if (icon.getIconWidth() == size || icon.getIconHeight() == size) {
            // do nothing if already the correct size
        } else {
            Image tmp = ((ImageIcon) icon).getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH);
            icon = new ImageIcon(tmp);
            label.setIconTextGap(5);
        }
        label.setIcon(icon);
    }
}
