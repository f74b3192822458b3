/*
 * A yes/no confirmation panel built on JMessagePanel that adds an "apply to all" checkbox and
 * records the user's answer as a ConfirmState. showMessageLines resets the state to NONE, joins
 * the lines and shows them. A button press then sets OK or CANCEL, or OK_ALL or CANCEL_ALL when
 * the checkbox is ticked. Callers read the result through getConfirmState.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.ExplorerNode;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.Color;

import javax.swing.JPanel;

public class JAdvancedConfirmPanel extends JMessagePanel implements ExplorerNode {

    protected JPanel jApplyToAllPanel;
    /**
     * Stays NONE until a button is pressed, and is reset for each new message so an earlier answer
     * is not read again.
     */
    private ConfirmState confirmState = ConfirmState.NONE;
    private JIxdariaCheckBox applyToAllCheckBox;

    public JAdvancedConfirmPanel(UiContext uiContext, Color sectionColor) {

        super(uiContext);

        try {
            okButton.setText("Yes");
            cancelButton.setText("No");

            jNavigationButtonPanel.add(cancelButton);

            applyToAllCheckBox = new JIxdariaCheckBox() {

                // The text is white while enabled and falls back to disabledTextColor when
                // disabled.
                public Color getForeground() {
                    if (isEnabled()) {
                        return Color.WHITE;
                    }
                    return disabledTextColor;
                }
            };
            applyToAllCheckBox.setText("Apply to all");

            jApplyToAllPanel = new JPanel();
            jApplyToAllPanel.setLayout(new java.awt.BorderLayout());
            jApplyToAllPanel.setOpaque(false);
            jApplyToAllPanel.add(applyToAllCheckBox, java.awt.BorderLayout.WEST);
            jNavigationPanel.add(jApplyToAllPanel, java.awt.BorderLayout.BEFORE_LINE_BEGINS);

            // The localized texts replace the literal English ones set above; if a lookup throws,
            // the earlier literals stay visible.
            okButton.setText(Messages.resources.getMessage("YES"));
            cancelButton.setText(Messages.resources.getMessage("NO"));
            applyToAllCheckBox.setText(Messages.resources.getMessage("APPLY_TO_ALL"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sits outside the try, so the section colour is applied even when setup fails.
        setSectionColor(sectionColor);
    }

    protected final void onCancel() {
        // The state is stored before delegating to the superclass handler.
        if (applyToAllCheckBox.isSelected()) {
            confirmState = ConfirmState.CANCEL_ALL;
        } else {
            confirmState = ConfirmState.CANCEL;
        }
        super.onCancel();
    }

    protected final void onOk() {
        if (applyToAllCheckBox.isSelected()) {
            confirmState = ConfirmState.OK_ALL;
        } else {
            confirmState = ConfirmState.OK;
        }
        super.onOk();
    }

    public final ConfirmState getConfirmState() {
        return confirmState;
    }

    public final void showMessageLines(int messageType, String[] messageLines) {
        confirmState = ConfirmState.NONE;
        String message = null;
        for (String msg : messageLines) {
            // Joins the lines with newlines, so {"A","B"} becomes "A\nB"; an empty array leaves
            // the message null.
            message = message == null ? msg : (message + "\n" + msg);
        }
        showMessageDetailed(messageType, message, true);
    }

}
