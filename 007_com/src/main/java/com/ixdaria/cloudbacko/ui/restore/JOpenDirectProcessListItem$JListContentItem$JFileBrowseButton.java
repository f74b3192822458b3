/*
 * Browse button shared by rows, drawn at 24 pixels, with two looks. The browse look has separate
 * normal, disabled, pressed and rollover images and a tooltip. The running look uses one animated
 * image for every state and has no tooltip. Subclasses switch between the two from updateState.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton
        extends JOpenDirectProcessListItem$JListContentItem$JButton {
    private static final Icon browseIcon =
            new ImageIcon(JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton.class.getResource("/images/lnf/btn_browse.png"));
    private static final Icon browseDisabledIcon =
            new ImageIcon(JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton.class.getResource("/images/lnf/btn_browse_disable.png"));
    private static final Icon browsePressedIcon =
            new ImageIcon(JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton.class.getResource("/images/lnf/btn_browse_pressed.png"));
    private static final Icon browseRolloverIcon =
            new ImageIcon(JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton.class.getResource("/images/lnf/btn_browse_rollover.png"));

    private static final Icon runningIcon =
            new ImageIcon(JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton.class.getResource("/images/bullet_running_24.gif"));

    JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton(JOpenDirectProcessListItem$JListContentItem owner) {
        super(owner, 24);
    }

    @Override
    protected void initButton() {
        // Starts visible but disabled in the browse look, so it cannot be clicked before the first
        // state update.
        setVisible(true);
        setEnabled(false);
        showIdle();
    }

    protected void showIdle() {
        setNormalIcon(browseIcon);
        setDisabledStateIcon(browseDisabledIcon);
        setPressedStateIcon(browsePressedIcon);
        setRolloverStateIcon(browseRolloverIcon);
        setToolTipText(Messages.messages.getMessage("BROWSE"));
        updateUI();
    }

    protected void showRunning() {
        setNormalIcon(runningIcon);
        // The running image is set for the disabled state too, because subclasses show it while
        // the button is disabled.
        setDisabledStateIcon(runningIcon);
        setPressedStateIcon(runningIcon);
        setRolloverStateIcon(runningIcon);
        setToolTipText("");
        updateUI();
    }
}
