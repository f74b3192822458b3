/*
 * A file explorer that reads from a local destination store when the current project uses one.
 * Both overrides fetch the project info from ProjectContext on each call. When its destination
 * store is a LocalDestinationStore, they list roots or children through the project's FileBrowser.
 * Otherwise they fall back to FileExplorerPanel.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.cloudbacko.ui.MainFrame;
import com.ixdaria.cloudbacko.ui.ProjectContext;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class QEClosure4 extends FileExplorerPanel
{
    final DeleteBackupDataPanel panel;

    QEClosure4(DeleteBackupDataPanel panel, MainFrame paramainFrame, Color sectionColor, TreeItem selectedChildItem, String type)
    {
        super(paramainFrame, sectionColor, selectedChildItem, type);
        this.panel = panel;
    }

    @Override
    protected List getRootItems(final String aFilter)
    {
         ProjectInfo jFABSetInfo = ProjectContext.getProjectInfo();
         DestinationStore dest = jFABSetInfo.getDestinationStore();
         if (dest instanceof LocalDestinationStore)
         {
             // The filter is not applied to local root items.
             return ((LocalDestinationStore) dest).getRootItems(jFABSetInfo.getFileBrowser());
         }

         return super.getRootItems(aFilter);
    }

    @Override
    protected long loadChildren(ArrayList<FileEntry> l, String aPath, int startIndex, int endIndex, String aFilter) throws IOException
    {
         ProjectInfo jFABSetInfo = ProjectContext.getProjectInfo();
         DestinationStore dest = jFABSetInfo.getDestinationStore();
         if (dest instanceof LocalDestinationStore)
         {
             FileBrowser obse = jFABSetInfo.getFileBrowser();
             FileNode fi = ((LocalDestinationStore) dest).getFileNode(aPath);
             // A path that the store does not know returns 0 and adds nothing to the list.
             return (fi != null) ? obse.listChildren(l, aPath, startIndex, endIndex, aFilter, fi) : 0L;
         }

         return super.loadChildren(l, aPath, startIndex, endIndex, aFilter);
    }
}
