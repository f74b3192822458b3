/*
 * Dialog that wraps a JOBMRetentionEditor for adding or editing one retention policy and reports
 * the result through a RetentionEventSource. Both constructors store the policy and event source,
 * build the editor from them plus the parent backup set and the list of all retentions, then call
 * initialize. initialize sets the title and registers a JOBMRetentionDialogListener. A null policy
 * means add mode, in which onOk fires an added event; otherwise it fires an updated event.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.RetentionEventSource;
import com.ixdaria.obc.RetentionItem;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.editor.JOBMRetentionEditor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.border.EmptyBorder;

public class JOBMRetentionDialog
    extends JBasicCtrlDialog
{
    RetentionItem policy = null;
    RetentionEventSource retentionEvent = null;
    JOBMRetentionEditor retentionEditor = null;

    public JOBMRetentionDialog(Dialog owner, RetentionItem policy,
                               RetentionEventSource retentionEvent, BackupSet parent, ArrayList allRetentions)
    {
        super(owner);
        this.policy = policy;
        this.retentionEvent = retentionEvent;
        retentionEditor = new JOBMRetentionEditor(policy, retentionEvent, parent, allRetentions);
        initialize();
    }

    public JOBMRetentionDialog(Frame owner, RetentionItem policy,
                               RetentionEventSource retentionEvent, BackupSet parent, ArrayList allRetentions)
    {
        super(owner);
        this.policy = policy;
        this.retentionEvent = retentionEvent;
        retentionEditor = new JOBMRetentionEditor(policy, retentionEvent, parent, allRetentions);
        initialize();
    }

    private void initialize()
    {
        if (policy != null)
        {
            this.setTitle(Messages.messages.getMessage("V0_PROPERTIES", policy.getName()));
        }
        else
        {
            this.setTitle(Messages.messages.getMessage("ADD_NEW_RETENTION_POLICY"));
        }

        retentionEvent.addListener(new JOBMRetentionDialogListener(this));

        retentionEditor.setBorder(new EmptyBorder(4, 4, 4, 4));
        this.getContentPanel().add(retentionEditor, BorderLayout.NORTH);

    }

    protected void onOk()
    {
        disableActions();

        // The local policy is the editor's freshly collected result and shadows the field; the
        // field itself still decides between add mode and edit mode below.
        RetentionItem policy = retentionEditor.collectPolicy();

        // A null result re-enables the actions and leaves the dialog open, so the user can correct
        // the input and press OK again.
        if (policy == null)
        {
            enableActions();
            return;
        }

        if (this.policy == null)
        {
            // New policies take the current time in milliseconds as their id; in edit mode the id
            // is left untouched here.
            policy.setId(System.currentTimeMillis());
            retentionEvent.fireAdded(policy);
        }
        else
        {
            retentionEvent.fireUpdated(policy);
        }

        enableActions();

        super.onOk();
    }
}
