package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.TiberoRestoreState;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

/**
 * <b>Panel for restoring tibero Database files</b>
 */
public class JTiberoDBRestorer extends JFileRestorer
{
	/**
	 * Constructor
	 *
	 * @param mainController
	 *            MainController
	 * @param restoreOption
	 *            RestoreOption
	 */
	public JTiberoDBRestorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);

		// The location is checked in the constructor, so later casts to TiberoRestoreState in
		// checkRestoreOption and openSearch cannot fail.
		if (!(restoreOption.getLocationConfig() instanceof TiberoRestoreState))
		{
			throw new RuntimeException("[JTiberoDBRestorer] RestoreLocation.Tibero is required.");
		}

		initialize();
	}

	private void initialize()
	{
		jFolderPanel.remove(folderTree);
		
		folderTree = new JTiberoDBTreeRestorer(owner, restoreOption);
		
		folderTree.setBorder(null);
		jFolderPanel.add(folderTree, BorderLayout.CENTER);

		folderTree.setSectionColor(folderSectionColor);
	}

	
	@Override
	public void onSelectionChanged(boolean selected)
	{
		hideRestoreToButton();
		// Restore To is always hidden. The selection counts as selected only when there is no
		// option or a raw file restore is chosen.
		super.onSelectionChanged(selected && (this.restoreOption == null || this.restoreOption.isRawLocation()));
	}

	/**
	 * Perform restoring
	 *
	 * @throws Exception
	 */
	@Override
	public void restore() throws Exception
	{	
		this.folderTree.reloadTree();
		
		// Perform the restore
		super.restore();
		onSelectionChanged(true);
	}

	/**
	 * Check the validity of the restore option
	 *
	 * @param restoreOption
	 *            RestoreOption
	 * @throws Exception if required
	 */
	@Override
	public void validateOption(RestoreOption restoreOption) throws Exception
	{
		super.validateOption(restoreOption);
		if (restoreOption.isRawLocation())
		{
			return;
		}

		TiberoRestoreState oraLoc = (TiberoRestoreState) restoreOption.getLocationConfig();
		boolean inAlternate = restoreOption.isAlternateLocation();
		List mustSelectedList = oraLoc.getUnchosenTablespaces(inAlternate); // getMustSelectTablespaces -> getUnchosenTablespaces (sibling TiberoRestorePanel.validateSelection: the required tablespaces not chosen)
		// Any tablespace that is required but not selected blocks the restore. In alternate mode
		// the message lists the missing names joined with commas, and in original mode a generic
		// "select all" message is shown instead.
		if (mustSelectedList.size() > 0)
		{
			if (inAlternate)
			{
				String tableSpaceNames = null;
				for (Iterator iter = mustSelectedList.iterator(); iter.hasNext();)
				{
					TiberoTablespace tableSpace = (TiberoTablespace) iter.next();
					tableSpaceNames = tableSpaceNames == null ? tableSpace.getName() : tableSpaceNames + ", " + tableSpace.getName();
				}
				throw new InvalidUserSelectException(com.ixdaria.cloudbacko.ui.Messages.INSTANCE.getMessage("IN_ALTERNATE_RESTORATION", com.ixdaria.cloudbacko.ui.Messages.INSTANCE.getMessage("MUST_SELECT_TABLESPACE_MSG", tableSpaceNames)));
			}
			else
			{
				throw new InvalidUserSelectException(com.ixdaria.cloudbacko.ui.Messages.INSTANCE.getMessage("IN_ORIGINAL_RESTORATION", com.ixdaria.cloudbacko.ui.Messages.INSTANCE.getMessage("MUST_SELECT_ALL_TABLESPACES_OF_DB_NODE_MSG")));
			}
		}
	}

	
    /**
     * Handle a change of the restore state.
     *
     * @param tempStopped
     *            boolean
     */
    @Override
    public void onStateChanged(boolean tempStopped)
    {
        super.onStateChanged(tempStopped);
       
        updateControls(tempStopped);
    }

	
    /**
	 * Refresh the panel after restoring
	 * 
	 */
    @Override
    protected void afterRestore()
    {
        super.afterRestore();

        try {
            // Calling restore again refreshes the tree and resets the selection state. Any error
            // is shown to the user rather than thrown.
            restore();
        } catch (Throwable t) {
            JMainPanel.showColoredMessage(owner, sectionColor, 0, t.getMessage());
        }
    }
    
	@Override
	protected void openSearch() throws Exception
	{
		super.openSearch();
		TiberoRestoreState restoreLocation = (TiberoRestoreState) this.restoreOption.getLocationConfig();

		// Searching is refused only when neither original nor alternate restore is possible.
		if (!restoreLocation.isFullRestorable() && !restoreLocation.isPartialRestorable()) // isOriginal/AlternateRestoreAvailable -> isFull/PartialRestorable (same test and message in TiberoRestorePanel.validateBackedUpFiles)
		{
			throw new Exception(Messages.INSTANCE.getMessage("BACKED_UP_FILES_NOT_ENOUGH_FOR_ORIGINAL_AND_ALTERNATE_RESTORATION_MSG"));
		}
	}
}
