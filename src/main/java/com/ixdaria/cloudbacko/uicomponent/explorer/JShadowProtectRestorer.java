package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.FileOps;
import com.ixdaria.cloudbacko.ProgressListener;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Panel for restoring ShadowProtect backups.
 */
public class JShadowProtectRestorer extends JFileRestorer
{

	/**
	 * Column order here must match the indexes used by refreshColumnHeaders, the width settings in
	 * initFileTable and the renderer's column switch. This array is static and
	 * refreshColumnHeaders overwrites it in place, so localized names are shared by every
	 * instance.
	 */
	protected static String[] headerNames = new String[]
	{
		"Name",
		"Size",
		"Total Size",
		"Used",
		"Creation Time"
	};
	

	/**
	 * Constructor
	 * @param controller MainController
	 * @param restoreOption RestoreOption
	 */
	public JShadowProtectRestorer(MainController controller, RestoreOption restoreOption)
	{
		// initialize runs after the superclass constructor, so jFolderPanel, folderTree and
		// fileTable already exist when it replaces them.
		super(controller, restoreOption);
		initialize();
	}

	private void initialize() 
	{
		// A failure while building the table or tree is only printed, so the panel can still come
		// up partly built.
		try
		{
			initFileTable();
			refreshLabels();

			selectInitialNode();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void initFileTable()
	{
		// The default tree is taken out of the panel before its replacement is added at the CENTER
		// position.
		jFolderPanel.remove(folderTree);
		folderTree = new JShadowProtectTreeRestorer(owner, restoreOption);
		folderTree.setBorder(null);
		jFolderPanel.add(folderTree, BorderLayout.CENTER);
		
		fileTableModel = new FileTableModel(headerNames);
		fileTable.setModel(fileTableModel);

		fileTable.setTableCellRenderer(new ShadowProtectRestorerTableCellRenderer());
		fileTable.getColumnModel().getColumn(0).setPreferredWidth(180);
		fileTable.getColumnModel().getColumn(1).setPreferredWidth(50);
		fileTable.getColumnModel().getColumn(2).setPreferredWidth(50);
		fileTable.getColumnModel().getColumn(3).setPreferredWidth(50);
		fileTable.getColumnModel().getColumn(4).setPreferredWidth(150);
	}
	
	/**
	 * Refresh the column headers with the localized names
	 */
	@Override
	public void refreshColumnHeaders() {
		// Headers are only rewritten when the table has exactly as many columns as headerNames, so
		// a model set elsewhere with a different column count is left alone.
		if ((headerNames != null) && (headerNames.length > 0)
				&& (headerNames.length == fileTable.getColumnModel().getColumnCount())) {
			for (int i = 0; i < headerNames.length; i++) {
				if (i == 0) {
					headerNames[i] = Messages.INSTANCE.getMessage("NAME");
				} else if (i == 1) {
					headerNames[i] = Messages.INSTANCE.getMessage("SIZE");
				} else if (i == 2) {
					headerNames[i] = Messages.INSTANCE.getMessage("TOTAL_SIZE");
				} else if (i == 3) {
					headerNames[i] = Messages.INSTANCE.getMessage("USED");
				} else if (i == 4) {
					headerNames[i] = Messages.INSTANCE.getMessage("CREATION_TIME");
				} else {
					break;
				}

				fileTable.getColumnModel().getColumn(i).setHeaderValue(headerNames[i]);
			}
			fileTable.getTableHeader().repaint();
		}
	}
	
	private void selectInitialNode() {
		folderTree.setSectionColor(folderSectionColor);
	}

	

	/**
	 * Check the validity of the restore option
	 * 
	 * @param restoreOption
	 *            RestoreOption
	 * @throws Exception
	 */
	@Override
	public void validateOption(RestoreOption restoreOption) throws Exception
	{
		super.validateOption(restoreOption);

		// Raw file restore skips the volume-count rule.
		if (restoreOption.isRawLocation())
		{
			return;
		}

		CloudRestoreSet currRestoreSet = restoreOption.getRestoreSet();
		ArrayList list = currRestoreSet.getSelectedFiles();
		boolean inAlternate = restoreOption.isAlternateLocation();

		// Restoring to an alternate location accepts at most one selected volume. Several volumes
		// are allowed only when restoring to the original location.
		if (inAlternate && list.size() > 1)
		{
			throw new InvalidUserSelectException(Messages.INSTANCE.getMessage("IN_ALTERNATE_RESTORATION", Messages.INSTANCE.getMessage("CAN_ONLY_SELECT_ONE_VOLUME_AT_A_TIME_MSG")));
		}
	}

	// flag bits: 1 = check target, 2 = set file time, 4 = check restore location
	private void processSelectedFiles(RestoreOption restoreOption, int flag, String destination) throws Exception
	{
		if (restoreOption.isRawLocation())
		{
			return;
		}

		CloudRestoreSet currRestoreSet = restoreOption.getRestoreSet();
		ArrayList list = currRestoreSet.getSelectedFiles();
		if (list == null || list.isEmpty())
		{
			return;
		}

		RestoreLocation location = restoreOption.getLocationConfig();
		for (Iterator iter = list.iterator(); iter.hasNext();)
		{
			RestoreFile remoteFile = (RestoreFile) iter.next();

			// In original restore the target is the backed-up name of each selected item. In
			// alternate restore every item shares the location's single path, which is why
			// checkRestoreOption limits alternate restore to one item.
			String targetPath = restoreOption.isOriginalLocation() ? remoteFile.getName() : location.getPath();
			targetPath = FileOps.normalizePath(targetPath);

			// Flags can be combined: restore passes 3, which is 1 + 2, to check the target and set
			// the time; restoreTo passes 4 to check only the restore location.
			if ((flag & 1) == 1)
			{
				FileOps.checkTarget(targetPath);
			}
						
			// Set the file time from the backed up image
			if ((flag & 2) == 2)
			{				
				setFileTime(targetPath, currRestoreSet, remoteFile);
			}

			if ((flag & 4) == 4)
			{
				// Both a null and an empty destination fall back to the restore set's working
				// directory.
				String restorePath = (destination != null) ? !"".equals(destination) ? destination : currRestoreSet.getRootDir() : currRestoreSet.getRootDir(); // getWorkingDir -> getRootDir: the workingDir the RestoreSet ctor takes is kept as its root dir
				FileOps.checkRestoreLocation(restorePath, targetPath);
			}
		}
	}
	
	/**
	 * Check the targets of the selected files and set their file times
	 *
	 * @param restoreOption
	 *            RestoreOption
	 * @throws Exception
	 */
	public void restore(RestoreOption restoreOption) throws Exception
	{
		// Flag 3 checks the target first and then sets its time, for each selected item in turn.
		// An exception on one item stops the remaining items.
		processSelectedFiles(restoreOption, 3, null);
	}

	/**
	 * Check the restore location of the selected files against the given destination
	 *
	 * @param restoreOption
	 *            RestoreOption
	 * @throws Exception
	 */
	public void restoreTo(RestoreOption restoreOption, String destination) throws Exception
	{
		processSelectedFiles(restoreOption, 4, destination);
	}
	
	/**
	 * Set the file time of the restored file.
	 *
	 * @param targetPath Destination path of restored file
	 * @param currRestoreSet Restore set of the backup.
	 * @param remoteFile Backup file
	 * @throws Exception
	 */	
	private void setFileTime(String targetPath, CloudRestoreSet currRestoreSet, RestoreFile remoteFile) throws Exception {
		FileOps.setLastModified(targetPath, getFileTimestamp(currRestoreSet, remoteFile));
	}

	/**
	 * Retrieve the timestamp stored in the latest image of a backup file.
	 * 
	 * @param currRestoreSet Restore set of the backup.
	 * @param remoteFile Backup file
	 * @return Timestamp of the latest image, or 0 if it cannot be parsed.
	 * @throws Exception if no image is found
	 */
	private long getFileTimestamp(CloudRestoreSet currRestoreSet, RestoreFile remoteFile) throws Exception {		
		// The result stays 0 when the image's getExMailFrom value is not a number, so the file
		// time is then set to 0 rather than the call failing.
		long ts = 0;
		RestoreFile fileImage = findLatestImage(currRestoreSet, remoteFile);

		if (fileImage != null) {
			try {
				ts = Long.parseLong(fileImage.getExMailFrom());					
			} catch (NumberFormatException ex) {
			}
		} else {
			// Having no image at all is treated as an error, unlike a timestamp that cannot be
			// parsed.
			throw new Exception(ObcRes.INSTANCE.getMessage("SHADOW_PROTECT_REQUIRED_IMAGE_FILES_NOT_FOUND", remoteFile.getName()));
		}	
		
		return ts;
	}
	
	/**
	 * Find the file image with the latest last modified time.
	 * 
	 * @param currRestoreSet  Restore set of the backup.
	 * @param remoteFile Backup file
	 * @return The file image with the latest last modified time, or <code>null</code> if no image is found.
	 */
	private RestoreFile findLatestImage(CloudRestoreSet currRestoreSet, RestoreFile remoteFile) {
		Collection images = null;
		
		try {
			images = currRestoreSet.getRestoreListUtil().listFiles( // getCloudRestoreListUtil -> built RestoreSet.getRestoreListUtil (its 6-string listFiles: job, path, listing path, node type, target, pattern; as TiberoRestoreState)
				currRestoreSet.getMode(), remoteFile.getFullPath(), remoteFile.getVirtualPath(), "FILE", "", "");
		} catch (Exception ex) {			
			throw new RuntimeException(ex);
		}
		
		if (images != null && !images.isEmpty()) {
			ArrayList imageList = new ArrayList(images);
			// After an ascending sort by last-modified time, the last element is the newest image.
			// For times 100, 300 and 200 it returns the one at 300.
			Collections.sort(imageList, modifiedTimeComparator);
			return (RestoreFile) imageList.get(imageList.size()-1);
		} else {
			return null;
		}
	}
	
	/**
	 * Comparator for last modified time of file.
	 */
	protected static Comparator<RestoreFile> modifiedTimeComparator = new Comparator<RestoreFile>() {
		@Override
		public int compare(RestoreFile node1, RestoreFile node2) {
			return compareByModifiedTime(node1, node2);
		}

		public int compareByModifiedTime(RestoreFile file1, RestoreFile file2) {
			// A null sorts before anything else. When file1 is non-null and file2 is null,
			// file2.getLongLastModified throws.
			if (file1 == null) {
				return (file2 == null) ? 0 : -1;
			}
			Long ts2 = file2.getLongLastModified();
			return Long.valueOf(file1.getLongLastModified()).compareTo(ts2);
		}
	};
	
	@Override
	protected void afterRestore()
	{		
		super.afterRestore();
		// Once a restore finishes, the Restore To button stays visible only while it is enabled.
		if (!isRestoreToEnabled())
		{
			hideRestoreToButton();
		}
	}
	
	@Override
	protected void openSearch() throws Exception
	{
		super.openSearch();
		// The search view is followed by a run of FileOps with an empty path and a fresh location.
		// Any failure is ignored so it cannot stop the search from opening.
		FileOps fileOps = new FileOps(restoreOption.getRestoreSet(), new RestoreLocation(), "", new ProgressListener());
		try {
			fileOps.execute();
		} catch (Exception e) {
			// Ignore
		}
	}

	public static class ShadowProtectRestorerTableCellRenderer extends JFileRestorer.FileRestorerTableCellRenderer
	{
		protected ShadowProtectRestorerTableCellRenderer()
		{
			super();
		}

		/**
		 * Return the renderer component
		 *
		 * @param table
		 *            JTable
		 * @param value
		 *            ExplorerItem
		 * @param isSelected
		 *            boolean
		 * @param hasFocus
		 *            boolean
		 * @param row
		 *            int
		 * @param col
		 *            int
		 * @return Component
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
		{
			JComponent renderer = null;

			if (value instanceof ExplorerItem)
			{
				ExplorerItem rnode = (ExplorerItem) value;
				Font font = (table != null) ? table.getFont() : ThemeColors.defaultFont;
				if (col == 0)
				{
					renderer = configureNodeRenderer(rnode, font, false, hasFocus);
				}
				else if (col == 1)
				{
					renderer = configureSizeColumn(rnode, font);
				}
				else if (col == 2)
				{
					renderer = createTotalSizeLabel(rnode, font);
				}
				else if (col == 3)
				{
					renderer = createUsedLabel(rnode, font);
				}
				else if (col == 4)
				{
					renderer = configureDateColumn(rnode, font);
				}
			}

			// Unknown columns, and values that are not tree nodes, render as a blank label with no
			// tooltip, so nothing is left over from the previous cell.
			if (renderer == null)
			{
				textLabel.setText("");
				textLabel.setToolTipText("");
				renderer = textLabel;
			}

			return renderer;
		}

		/**
		 * Create the label for total size column
		 *
		 * @param rnode
		 *            ExplorerItem
		 * @param font
		 *            Font
		 * @return JLabel
		 */
		protected JLabel createTotalSizeLabel(ExplorerItem rnode, Font font)
		{
			// The single shared textLabel is reconfigured on every call, so every property has to
			// be set again each time.
			font = (font != null) ? font : ThemeColors.defaultFont;
			String text = formatTotalSize(rnode);
			textLabel.setFont(font);
			textLabel.setHorizontalAlignment(JLabel.RIGHT);
			textLabel.setText(text);
			// An empty text clears the tooltip to null instead of showing an empty tip.
			text = "".equals(text) ? null : text;
			textLabel.setToolTipText(text);
			return textLabel;
		}

		protected String formatTotalSize(ExplorerItem rnode)
		{
			Object obj = rnode.getUserObject();
			String text = "";
			if (obj != null && (obj instanceof RestoreFile))
			{
				RestoreFile file = (RestoreFile) obj;
				try
				{
					// For a ShadowProtect file, getExMailFrom holds the total size here, while
					// getFileTimestamp reads the same field as a timestamp. A value that does not
					// parse leaves the cell empty.
					text = SizeFormatter.format(Long.parseLong(file.getExMailFrom()), 1);
				}
				catch(Exception e)
				{
				}
			}
			return text;
		}

		/**
		 * Create the label for used column
		 *
		 * @param rnode
		 *            ExplorerItem
		 * @param font
		 *            Font
		 * @return JLabel
		 */
		protected JLabel createUsedLabel(ExplorerItem rnode, Font font)
		{
			font = (font != null) ? font : ThemeColors.defaultFont;
			String text = formatUsed(rnode);
			textLabel.setFont(font);
			textLabel.setHorizontalAlignment(JLabel.RIGHT);
			textLabel.setText(text);
			text = "".equals(text) ? null : text;
			textLabel.setToolTipText(text);
			return textLabel;
		}

		protected String formatUsed(ExplorerItem rnode)
		{
			Object obj = rnode.getUserObject();
			String text = "";
			if (obj != null && (obj instanceof RestoreFile))
			{
				RestoreFile file = (RestoreFile) obj;
				try
				{
					// getExMailTo holds the used size. A value that does not parse leaves the cell
					// empty.
					text = SizeFormatter.format(Long.parseLong(file.getExMailTo()), 1);
				}
				catch(Exception e)
				{
				}
			}
			return text;
		}
	}
}
