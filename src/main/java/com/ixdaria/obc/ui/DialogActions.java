// Written for this build: in no copy; from its implementor (ui.window.wizard.JVMwareManualShutdownRequestDialog,
// one of the query dialogs handed to the restore processor). No caller reaches a member through this
// type (the dialog's onOpen/onOk/onCancel/close are protected), so it declares none.
package com.ixdaria.obc.ui;

/** Marks a dialog that answers a query of a running job through its OK / Cancel actions. */
public interface DialogActions
{
}
