package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.ExchangeBackupManager;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocationVss;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * File restorer whose folder panel uses the Exchange VSS tree restorer in place of the default
 * one.
 */
public class JMSExchangeVSSRestorer extends JFileRestorer
{
	// ---- constructors ----

	/** constructor the file restorer
	 * @param context the UiContext object
	 * @param option the RestoreOption object
	 */
	public JMSExchangeVSSRestorer(UiContext context, RestoreOption option)
	{
		super(context, option);

		// replace the tree restorer with the Exchange VSS restorer
		jFolderPanel.remove(treeRestorer);
		// The listener has to be attached to the new tree, because the one removed from the panel
		// no longer reports selections.
		treeRestorer = new JMSExchangeVSSTreeRestorer(uiContext, restoreOption);
		treeRestorer.setBorder(null);
		jFolderPanel.add(treeRestorer, BorderLayout.CENTER);
		treeRestorer.addSelectionListener(selectionListener);
	} // end of JMSExchangeVSSRestorer()

	// ---- override super methods ----

	/** check the given restore option before it is to be restored
	 * @param option the given restore option
	 * @throws Exception if the given restore option is invalid
	 */
	final public void checkRestoreOption(RestoreOption option)
	throws Exception
	{
		// check the general conditions
		super.checkRestoreOption(option);

		// special check for database restore
		if(option.isOriginalRestore()) return;

		// check if the selected databases and their files are valid
		RestoreSet rset = option.getRestoreSet();
		// Every selected source must be selectable before the count and completeness checks run.
		ArrayList sfiles = rset.getSelectedSrc();
		Iterator it = sfiles.iterator();
		while(it.hasNext())
		{
			RestoreFile sfile = (RestoreFile)it.next();
			JMSExchangeVSSTreeRestorer.checkSelectable(option, sfile);
		}
		// check if more than one database are selected
		if(option.isAlternateRestore() && (sfiles.size() > 1))
		{
			String subMessage = Messages.messages.
				getMessage("CAN_ONLY_SELECT_ONE_DB_AT_A_TIME_MSG");
			String errMessage = Messages.messages.
				getMessage("IN_ALTERNATE_RESTORATION", subMessage);
			throw new RestoreException(errMessage);
		}

		// check if partial database is selected
		RestoreFile sfile = (RestoreFile) sfiles.get(0);
		boolean isPartialDb = rset.isPartial(sfile);
		if(isPartialDb)
		{
			String subMessage = Messages.messages.getMessage("MUST_SELECT_ALL_FILES_OF_DB_NODE_MSG");
			String errMessage = Messages.messages.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", subMessage);
			throw new RestoreException(errMessage);
		}

	} // end of checkRestoreOption()

	/** refresh the List tree if [Raw Files] checkbox is turned off
	 */
	final protected void onRawFileToggled()
	{
		// toggle the checkbox
		super.onRawFileToggled();

		// refresh the list tree if the [Raw Files] checkbox is not selected
		if(! isRawFileSelected()) refreshTree();
	} // end of onRawFileToggled()

	/** check if raw restore method is supported for the backup account
	 * @throws Exception if the check fails
	 */
	final protected void checkRawRestoreSupported()
	throws Exception
	{
		super.checkRawRestoreSupported();
		// Building the manager with the restore set runs its checks; the instance itself is not
		// used.
		ExchangeBackupManager sqlRestoreManager = new ExchangeBackupManager(restoreOption.getRestoreSet(),
                                                                                new RestoreLocationVss(), "", "");
	} // end of checkRawRestoreSupported()

} // end of JMSExchangeVSSRestorer
