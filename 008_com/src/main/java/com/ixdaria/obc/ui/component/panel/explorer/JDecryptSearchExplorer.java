/*
 * Provides the search panel for a decrypted backup folder, searching either in the background or
 * by listing files directly. init() turns the inherited backupSet into a ParentFolder, or null
 * when it is some other kind, and both the path item and startSearch rely on it. With the
 * subfolder box ticked, startSearch runs a SearchTask on its own thread and reports results
 * through searchEvents. Without it, startSearch lists matching files at once on the calling
 * thread. stopSearch only acts on the task kept in searchWorker.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.DecryptFileUtil;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.SearchEventDispatcher;
import com.ixdaria.obc.SearchParams;
import com.ixdaria.obc.SearchTask;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.component.JDecryptPathItem;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;

public class JDecryptSearchExplorer extends JRestoreSearchExplorer
{
    /**
     * Returns null when backupSet is unset or not a ParentFolder, which makes startSearch do
     * nothing.
     */
    public ParentFolder init()
    {
        if(!(backupSet instanceof ParentFolder))
            return null;

        return (ParentFolder) backupSet;
    }

    /**
     * Holds the most recently started background search, so stopSearch has something to stop; it
     * stays set after that search finishes.
     */
    protected SearchTask searchWorker = null;

    public JDecryptSearchExplorer(Window parent)
    {
        super(parent);

        // Swaps the inherited path item for a decrypt-aware one, placed back in the centre slot;
        // init() may still be null at this point.
        jSearchFilePathPanel.remove(jSearchFilePath);
        jSearchFilePath = new JDecryptPathItem(init());
        jSearchFilePathPanel.add(jSearchFilePath, BorderLayout.CENTER);

        searchEvents = new SearchEventDispatcher();
    }

    protected void startSearch()
    {
        ParentFolder folder = init();

        if(folder == null)
            return;

        AgentContext ctx = AppContext.getAgentContext();

        if(jSearchSubfolderCheckBox.isSelected())
        {
            String subPath = folder.getSubPath();
            SearchParams params = new SearchParams(folder.getBackupSetId(), folder.getDestination(), subPath, ("".equals(subPath)) ? 2 : 1, getSearchPath(), jMatchPatternTextField.getText(), getMatchType(), getApplyTo(),
                    -1);

            // Listeners from an earlier search are dropped first, so only this search's listener
            // receives events.
            searchEvents.removeAllListeners();
            SearchEventListener listener = new SearchEventListener(this);
            searchEvents.addListener(listener);

            // The panel is locked and only Stop stays enabled while the background task runs;
            // earlier results are cleared before it starts.
            DialogUtil.setComponentsEnabled(this, false);

            jSearchButton.setEnabled(false);
            jStopButton.setEnabled(true);
            jSearchProgressBar.setIndeterminate(true);
            this.setItems(new ArrayList());

            // The task searches under the directory that holds the folder's file, so
            // "/a/b/set.dat" gives "/a/b".
            searchWorker = new SearchTask(ctx, params, new File(folder.getFilePath()).getParent(), searchEvents);

            new Thread(searchWorker).start();
        }
        else
        {
            // The direct listing walks only the current search path and filters entries by the
            // typed pattern and match type.
            RestoreFilter fileFilter = new RestoreFilter(jMatchPatternTextField.getText(), getMatchType(), "toFileDir");
            ArrayList list = new ArrayList();

            try
            {
                // Listing failures are reported to the user; the list then holds whatever was added
                // before the exception, possibly nothing.
                DecryptFileUtil.listFiles(folder, list, getSearchPath(), "", folder.getSubPath(), 0, -1, "ALL", fileFilter, "", "", folder.getSubPath());
            } catch(Exception e)
            {
                e.printStackTrace();
                ErrorDialogs.showError(getTopLevelAncestor(), e.toString());
            }

            this.setItems(list);
        }
    }

    /**
     * Does nothing if no background search was ever started; a failure while stopping is only
     * printed.
     */
    protected void stopSearch()
    {
        if(searchWorker == null)
            return;

        try
        {
            searchWorker.stop();
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
