/*
 * Shows a backup schedule editor in a control dialog. Each constructor titles the dialog, pads the
 * editor, places it at the top of the content panel and builds its layout. Confirming first asks
 * the editor to build its models.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.component.panel.editor.JACBScheduleEditor;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;

public class JACBScheduleDialog
        extends JBasicCtrlDialog {
    JACBScheduleEditor jACBScheduleEditor = new JACBScheduleEditor();

    protected JACBScheduleDialog() {
        initialize();
    }

    public JACBScheduleDialog(Dialog dialog) {
        super(dialog);
        initialize();
    }

    public JACBScheduleDialog(Frame frame) {
        super(frame);
        initialize();
    }

    private void initialize() {
        // Setup exceptions are only printed, so construction still completes even if part of the
        // layout failed.
        try {
            layoutComponents();
            applyTheme();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void layoutComponents()
    {
        setTitle(com.ixdaria.obc.ui.Messages.messages.getMessage("BACKUP_SCHEDULE"));

        jACBScheduleEditor.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    }

    private void applyTheme()
    {
        getContentPanel().add(jACBScheduleEditor, "North");
        jACBScheduleEditor.initLayout();
    }

    protected void onOk() {
        try {
            // If building the models throws, its message is shown and super.onOk is never reached,
            // so the base confirm step does not run.
            jACBScheduleEditor.initModels();
        }
        catch (Exception e) {
            com.ixdaria.obc.ui.ErrorDialogs.showError(this, e.getMessage());
            return;
        }
        super.onOk();
    }


}
