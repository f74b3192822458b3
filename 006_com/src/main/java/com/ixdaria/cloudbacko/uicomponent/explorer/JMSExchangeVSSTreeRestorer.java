package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

/**
 * Restore tree for Exchange VSS backups that builds ExchangeVSSFileNode nodes.
 */
public class JMSExchangeVSSTreeRestorer extends JFileTreeRestorer
{
	// ---- constructors ----

	/** constructor the file tree restorer
	 * @param context The UiContext object.
	 * @param option The RestoreOption object.
	 */
	public JMSExchangeVSSTreeRestorer(UiContext context, RestoreOption option)
	{
		super(context, option);
	} // end of JMSExchangeVSSTreeRestorer()

	/** add a given file node to form the restore tree
	 * @param file the given file node
	 */
	final protected void addFileNode(RestoreFile file)
	{
		if((rootNode2 == null) || (file == null)) return;

		// A file with no matching child under rootNode2 is skipped.
		RestoreTreeNode node = rootNode2.findChildNode(file);
		if(node == null) return;
		node.loadChildren();
		rootNode2.add(node);
	} // end of addFileNode()

	/** create the file node with a given restoring file
	 * @param file the RestoreFile object
	 * @param set the RestoreSet object
	 * @param icon the node icon
	 * @param description the node description
	 */
	final protected RestoreTreeNode createNode(
		RestoreFile file, RestoreSet set, Icon icon, String description,
		boolean isDask, boolean isBackupDask, boolean isDirectory, boolean isLeaf)
	{
		return new ExchangeVSSFileNode(file, set, icon, description, isDask, isBackupDask, isDirectory, isLeaf, treeOptions);
	} // end of createNode()

	// ---- static ----

	/** check if the given selected restore file and restore option are selectable
	 * @param option the RestoreOption object
	 * @param selectFile the selected source file
	 */
	public static void checkSelectable(RestoreOption option, RestoreFile selectFile)
	throws RestoreException
	{
		// A null option or file is accepted without error.
		if((option == null) || (selectFile == null)) return;
		boolean ok = isSelectableFile(selectFile, option);

		if(! ok)
		{
			String subMessage = Messages.messages.getMessage(
				"CAN_ONLY_SELECT_DB_NODE_MSG");
			String errMessage = Messages.messages.getMessage(
				"IN_ORIGINAL_AND_ALTERNATE_RESTORATION", subMessage);
			throw new RestoreException(errMessage);
		}
	} // end of checkSelectable()

	/** check if the given restoring file is a selectable one
	 * @param file the given restoring file
	 * @param option the RestoreOption object
	 * @return true if it's a selectable one
	 */
	final static public boolean isSelectableFile(RestoreFile file, RestoreOption option)
	{
		// original restore?
		if(option.isOriginalRestore()) return true;

		// skip extra node for restoring?
		String type = file.getExtType();
		// Uses type.equals, so a null ext type throws NullPointerException here.
		if(type.equals("ROOT_TYPE")) return false;
		if(type.equals("END_POINT_ANNOTATION_TYPE")) return false;
		if(type.equals("SERVER_TYPE")) return false;
		if("".equals(type)) return false;
		if("HIDDEN".equals(type)) return false;
		// Public folder directories cannot be chosen when the backup set's Exchange version is a
		// DAG version.
		if("PUBLIC_FOLDER_DIR_TYPE".equals(type) && MSExchangeBackupManager.isDAGVersion(option.getBackupSet().getApplicationVersion())) return false;

		// valid one
		return true;
	} // end of isSelectableFile()

} // end of JMSExchangeVSSTreeRestorer
