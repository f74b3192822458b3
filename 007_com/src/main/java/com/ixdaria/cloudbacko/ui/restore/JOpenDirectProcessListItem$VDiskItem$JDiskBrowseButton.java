/*
 * Expand/collapse arrow, 12 pixels, on a virtual-disk row; it shows or hides that row's sub-panel.
 * The expanded and enabled flags together pick the look. When enabled, the button shows the up or
 * down arrow and a tooltip. When disabled, it shows the greyed arrow with no tooltip and always
 * hides the sub-panel. setEnabled, setExpanded and clicks all go through refreshState, and
 * updateState maps the node's mount state onto visibility, enabled and expanded.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class JOpenDirectProcessListItem$VDiskItem$JDiskBrowseButton extends JOpenDirectProcessListItem$JListContentItem$JButton {
    private static final Icon expandIcon =
            new ImageIcon(JOpenDirectProcessListItem$VDiskItem$JDiskBrowseButton.class.getResource("/images/lnf/arrowBtn_12.png"));
    private static final Icon expandDisabledIcon =
            new ImageIcon(JOpenDirectProcessListItem$VDiskItem$JDiskBrowseButton.class.getResource("/images/lnf/arrowBtn_disabled_12.png"));

    private static final Icon collapseIcon =
            new ImageIcon(JOpenDirectProcessListItem$VDiskItem$JDiskBrowseButton.class.getResource("/images/lnf/arrowBtn_up_12.png"));
    private static final Icon collapseDisabledIcon =
            new ImageIcon(JOpenDirectProcessListItem$VDiskItem$JDiskBrowseButton.class.getResource("/images/lnf/arrowBtn_up_disabled_12.png"));

    /**
     * Kept apart from the enabled flag, so the disabled icon still points the way the arrow was
     * last set.
     */
    private boolean expanded = false;

    JOpenDirectProcessListItem$VDiskItem$JDiskBrowseButton(JOpenDirectProcessListItem$JListContentItem owner) {
        super(owner, 12);

        setExpanded(false);
    }

    @Override
    protected void initButton() {
        // Called from the base constructor before this class's fields are initialised; the
        // overridden setEnabled already runs refreshState here, with expanded at its default
        // false.
        setVisible(true);
        setEnabled(false);
    }

    @Override
    public void updateUI() {
        // Also updates the owning row, so it follows changes to the arrow and the sub-panel
        // visibility.
        super.updateUI();

        if (owner != null) {
            owner.updateUI();
        }
    }

    protected void applyExpanded(boolean expanded) {
        Icon icon = expanded ? collapseIcon : expandIcon;

        setNormalIcon(icon);
        setDisabledStateIcon(icon);
        setPressedStateIcon(icon);
        setRolloverStateIcon(icon);

        if (owner instanceof JOpenDirectProcessListItem$VDiskItem && ((JOpenDirectProcessListItem$VDiskItem) owner).subPanel != null) {
            ((JOpenDirectProcessListItem$VDiskItem) owner).subPanel.setVisible(expanded);
        }

        updateUI();
    }

    protected void applyDisabled(boolean expanded) {
        Icon icon = expanded ? collapseDisabledIcon : expandDisabledIcon;

        setNormalIcon(icon);
        setDisabledStateIcon(icon);
        setPressedStateIcon(icon);
        setRolloverStateIcon(icon);

        if (owner instanceof JOpenDirectProcessListItem$VDiskItem && ((JOpenDirectProcessListItem$VDiskItem) owner).subPanel != null) {
            ((JOpenDirectProcessListItem$VDiskItem) owner).subPanel.setVisible(false);
        }

        updateUI();
    }

    private void refreshState() {
        if (isEnabled()) {
            applyExpanded(expanded);

            if (expanded) {
                setToolTipText(Messages.messages.getMessage("COLLAPSE"));
            } else {
                setToolTipText(Messages.messages.getMessage("EXPAND"));
            }
        } else {
            applyDisabled(expanded);

            setToolTipText(null);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first so that refreshState sees the new isEnabled value.
        super.setEnabled(enabled);

        refreshState();
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;

        refreshState();
    }

    @Override
    protected void onClick(ActionEvent evt) {
        setExpanded(!expanded);
    }

    @Override
    protected void updateState(String state) {
        // Not mounted: the arrow is hidden and collapsed, and it keeps the collapsed disabled
        // icon.
        if ("MOUNT".equals(state)) {
            setVisible(false);
            setEnabled(false);
            setExpanded(false);
        } else if ("MOUNTED".equals(state)) {
            // Mounted: setEnabled first redraws the arrow with the old flag, then
            // setExpanded(true) opens the disk's sub-panel automatically.
            setVisible(true);
            setEnabled(true);
            setExpanded(true);
        } else if ("PLEASE_WAIT".equals(state) || "MOUNTING".equals(state) || "UMOUNTING".equals(state)) {
            // While busy, the arrow stays visible but disabled, so the sub-panel is hidden while
            // the expanded flag is kept.
            setVisible(true);
            setEnabled(false);
        } else {
            setVisible(false);
            setEnabled(false);
        }
    }
}
