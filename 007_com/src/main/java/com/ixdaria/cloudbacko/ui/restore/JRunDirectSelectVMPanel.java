/*
 * Lists run-direct restore sessions in the inherited selection list and passes the user's choice
 * on through a callback held by UIRunDirectUtils. initComponents rebuilds the list from
 * UIRunDirectUtils.listTasks(), getSelectedSession maps the selected entry back to its
 * RestoreSession, and choosing a session fires the callback whose listener selectItem sets.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.RestoreSession;
import com.ixdaria.cloudbacko.RestoreSessionItem;
import com.ixdaria.cloudbacko.RunDirectListener;
import com.ixdaria.cloudbacko.UIRunDirectUtils;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupSelectBSetPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;

import java.io.IOException;
import java.util.List;

public class JRunDirectSelectVMPanel extends JBackupSelectBSetPanel {
    /**
     * Created from the dialog's main frame in the constructor, after buildLayout; selectItem,
     * onBackupSetSelected, loadVm and registerListeners all go through this instance.
     */
    private UIRunDirectUtils utils = null;

    public JRunDirectSelectVMPanel(MessageDialog wnd) {
        super(wnd.getMainFrame());
        buildLayout();
        utils = new UIRunDirectUtils(wnd.getMainFrame());
    }

    private void buildLayout() {
        try {
            applySectionColor();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void applySectionColor() {
        setTitleColor(RESTORE_SECTION_COLOR);
    }

    @Override
    public void refreshTitle() {
        titleLabel.setText(Messages.bundle.getMessage("SELECT_RUN_DIRECT_VM_TITLE"));
    }

    public void initComponents() {
        // The selection is reset before the entries are cleared, so no old selection survives the
        // rebuild.
        backupSetList.resetSelection();

        backupSetList.clearItems();

        // Get tasks
        List<RestoreSession> l = UIRunDirectUtils.listTasks();
        for(RestoreSession x: l) {
            RestoreSessionItem li = RestoreSessionItem.create(x);
            // RestoreSessionItem.create can return null for a session; such sessions are left out
            // of the list.
            if(li != null) {
                backupSetList.addEntry(li);
            }
        }
        scrollPane.refreshView();
    }

    public void selectItem(RunDirectListener x) {
        utils.getCallback().setListener(x);
    }

    @Override
    protected void onBackupSetSelected() {
        // An empty selection or an entry that is not a RestoreSessionItem gives null here, so no
        // event is fired.
        if(getSelectedSession() != null) {
            utils.getCallback().fireSelectionChanged();
        }
    }

    public RestoreSession getSelectedSession() {
        ListItem li = backupSetList.getSelectedEntry();
        if(li instanceof RestoreSessionItem) {
            return ((RestoreSessionItem) li).getSession();
        }
        return null;
    }

    public void loadVm(RestoreSession x) throws VSSDatabaseExpt, IOException, InterruptedException {
        utils.remove(x);
    }

    public void registerListeners() throws VSSDatabaseExpt, IOException, InterruptedException {
        utils.removeAll();
    }
}
