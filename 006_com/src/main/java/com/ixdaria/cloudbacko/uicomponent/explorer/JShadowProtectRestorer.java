/*
 * Builds the ShadowProtect restore panel on top of the file restorer. The constructor swaps in a
 * ShadowProtect tree and a five-column table, and the renderer fills the Total Size and Used
 * columns from two string fields of each RestoreFile. Before a restore, checkRestoreOption rejects
 * alternate restores of more than one volume. restoreSelectedFiles then prepares one target
 * directory per selected image, sizing it from the newest image file that findLatestFile lists and
 * getFileSize parses. columnNames4 and the comparator are static, so every instance shares the
 * header array that updateColumnHeaders rewrites.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.DefaultPaths;
import com.ixdaria.cloudbacko.MySQLHandler;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class JShadowProtectRestorer extends JFileRestorer {
    /**
     * Default English headers, one per table column in this order. updateColumnHeaders overwrites
     * them with localized text, and because the array is static, every instance sees the change.
     */
    private static String[] columnNames4 = new String[] { "Name", "Size", "Total Size", "Used", "Creation Time" };

    /**
     * Orders by getLongLastModified ascending, so 100 sorts before 200. A null first argument
     * sorts before a non-null second one, and two nulls compare equal.
     */
    private static Comparator<RestoreFile> modifiedTimeComparator = new Comparator<RestoreFile>() {
        public int compare(RestoreFile file1, RestoreFile file2) {
            int c = 0;
            if(file1 == null) {
                c = file2 != null ? -1 : 0;
            } else {
                Long time1 = new Long(file1.getLongLastModified());
                Long time2 = new Long(file2.getLongLastModified());
                c = time1.compareTo(time2);
            }
            return c;
        }
    };

    public JShadowProtectRestorer(UiContext uiContext, RestoreOption restoreOption) {
        super(uiContext, restoreOption);
		try {
			// The tree built by the superclass is taken out of the panel before its replacement
			// goes into the same CENTER slot, so only the ShadowProtect tree is shown.
			jFolderPanel.remove(treeExplorer);
			
			treeExplorer = new JShadowProtectTreeRestorer(this.uiContext, this.restoreOption);
			treeExplorer.setBorder(null);
			jFolderPanel.add(treeExplorer, BorderLayout.CENTER);
			
			// The widths set below use indices 0 to 4, matching the five names passed to this
			// model.
			fileTableModel = new ShadowProtectTableModel(columnNames4);
			fileTable.setModel(fileTableModel);
			
			ShadowProtectRestorerTableCellRenderer tcr = new ShadowProtectRestorerTableCellRenderer();
			fileTable.setCellRenderer(tcr);
			fileTable.getColumnModel().getColumn(0).setPreferredWidth(180);  // the name column
			fileTable.getColumnModel().getColumn(1).setPreferredWidth(50);  // the size column
			fileTable.getColumnModel().getColumn(2).setPreferredWidth(50);  // the total size column
			fileTable.getColumnModel().getColumn(3).setPreferredWidth(50);  // the used column
			fileTable.getColumnModel().getColumn(4).setPreferredWidth(150);  // the creation time column 
			
			// The listener is added only after the tree is replaced, so it is attached to the new
			// tree. Any exception in these steps is printed, and the panel is left as far as it
			// got.
			updateTexts();
			treeExplorer.addSelectionListener(treeListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

    public final void updateColumnHeaders() {
        // Headers are rewritten only when the table has exactly as many columns as there are
        // names; otherwise the method returns without touching anything.
        if (columnNames4 == null || columnNames4.length <= 0 ||
                columnNames4.length != fileTable.getColumnModel().getColumnCount()) {
            return;
        }

        for (int i = 0; i < columnNames4.length; i++) {
            if (i == 0) {
                columnNames4[0] = Messages.messages.getMessage("NAME");
            } else if (i == 1) {
                columnNames4[1] = Messages.messages.getMessage("SIZE");
            } else if (i == 2) {
                columnNames4[2] = Messages.messages.getMessage("TOTAL_SIZE");
            } else if (i == 3) {
                columnNames4[3] = Messages.messages.getMessage("USED");
            } else if (i == 4) {
                columnNames4[4] = Messages.messages.getMessage("CREATION_TIME");
            } else
            {
                break;
            }

            fileTable.getColumnModel().getColumn(i)
                    .setHeaderValue(columnNames4[i]);
        }
        // Repainting the header makes the new header values show at once.
        fileTable.getTableHeader().repaint();
    }

    public final void checkRestoreOption(RestoreOption restoreOption) throws Exception {
        super.checkRestoreOption(restoreOption);
        // Stops after the superclass checks if they cancelled the option. Otherwise, an alternate
        // restore with two selected volumes throws, while a single volume or an original-location
        // restore passes.
        if(restoreOption.isCancelled()) return;

        RestoreSet restoreSet = restoreOption.getRestoreSet();
        ArrayList selectedFiles = restoreSet.getSelectedSrc();

        // Alternate restoration does not support multiple volume selection.
        if(restoreOption.isAlternateRestore() && selectedFiles.size() > 1) {
            throw new RestoreException(Messages.messages.getMessage("IN_ALTERNATE_RESTORATION", Messages.messages.getMessage("CAN_ONLY_SELECT_ONE_VOLUME_AT_A_TIME_MSG")));
        }
    }

    public final void restoreSelectedFiles(RestoreOption restoreOption) throws Exception {
        if(restoreOption.isCancelled()) return;

        RestoreSet restoreSet = restoreOption.getRestoreSet();
        ArrayList selectedFiles = restoreSet.getSelectedSrc();

        // There is nothing to prepare when the selection is null or empty.
        if(selectedFiles == null || selectedFiles.isEmpty()) return;

        RestoreLocation restoreLocation = restoreOption.getRestoreLocation();

        for(Iterator j = selectedFiles.iterator(); j.hasNext(); ) {
            RestoreFile res = (RestoreFile) j.next();
            // With original names, each image gets a directory named after it; otherwise every
            // selected image uses the one restore location path.
            String dirPath = restoreOption.isUseOriginalName() ? res.getName() : restoreLocation.getPath();
            dirPath = DefaultPaths.toSafeName(dirPath);
            DefaultPaths.ensureDirectory(dirPath);
            // getFileSize throws when no image file is found, which ends the loop with the earlier
            // entries already registered.
            long size = getFileSize(restoreSet, res);
            DefaultPaths.setFileSize(dirPath, size);
            DefaultPaths.addToWorkingDir(restoreSet.getWorkingDir(), dirPath);
        }
    }

    /**
     * The size is the newest image file's getExMailFrom value, the same field the Total Size
     * column shows. "4096" gives 4096, while text that is not a number leaves the size at 0.
     */
    private long getFileSize(RestoreSet restoreSet, RestoreFile res) throws Exception {
        long size = 0;
        RestoreFile latestFileInfo = findLatestFile(restoreSet, res);
        if(latestFileInfo == null) {
            throw new Exception(ObcRes.messages.getMessage("SHADOW_PROTECT_REQUIRED_IMAGE_FILES_NOT_FOUND", res.getName()));
        }

        try {
            size = Long.parseLong(latestFileInfo.getExMailFrom());
        } catch (NumberFormatException nfe) {
        }

        return size;
    }

    /**
     * Returns null when the listing comes back empty; a failed listing is thrown with its cause.
     */
    private static RestoreFile findLatestFile(RestoreSet restoreSet, RestoreFile res) {
        Collection files = null;
        try {
            files = restoreSet.getCloudRestoreListUtil().listFiles(restoreSet.getBackupJob(), res.getFullPath(), res.getVirtualPath(), "FILE", "", "");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if(files == null || files.isEmpty()) return null;

        // sorted by last modified time, so the last entry is the latest one
        ArrayList fileList = new ArrayList(files);
        // Collections.sort is stable, so among files with equal times the one listed last is
        // returned. For example, times 10, 30, 20 sort to 10, 20, 30, and the 30 entry is
        // returned.
        Collections.sort(fileList, modifiedTimeComparator);

        return (RestoreFile) fileList.get(fileList.size()-1);
    }

    protected static class ShadowProtectRestorerTableCellRenderer extends FileRestorerTableCellRenderer {

        protected ShadowProtectRestorerTableCellRenderer() {
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = null;

            // Rows whose value is not an ExplorerItem, and columns past 4, fall through to an
            // empty label.
            if(value instanceof ExplorerItem) {
                ExplorerItem node = (ExplorerItem) value;
                // Uses the table's own font when there is a table; ThemeColors.defaultFont covers
                // a null table.
                Font f = table == null ? ThemeColors.defaultFont : table.getFont();

                if(column == 0) { // name column
                    c = configureRenderer(node, f, false, hasFocus);
                } else if(column == 1) { // size column
                    c = renderSizeColumn(node, f);
                } else if(column == 2) { // total size
                    c = renderTotalSizeColumn(node, f);
                } else if(column == 3) { // used
                    c = renderUsedSizeColumn(node, f);
                } else if(column == 4) { // creation time
                    c = renderDateColumn(node, f);
                }
            }

            // textLabel is shared by the column renderers below, so it is cleared here to keep
            // text from an earlier cell from showing.
            if(c == null) {
                textLabel.setText("");
                textLabel.setToolTipText("");
                c = textLabel;
            }
            return c;
        }

        /**
         * Get Total Size information from the given ShadowProtect disk image file.
         */
        private static String formatTotalSize(ExplorerItem node) {
            // Parses getExMailFrom as a byte count for SizeFormatter. A null or non-numeric value,
            // or any other exception, yields an empty cell.
            Object userObject = node.getUserObject();
            if(userObject != null && userObject instanceof RestoreFile) {
                RestoreFile file = (RestoreFile) userObject;
                try {
                    long totalSize = Long.parseLong(file.getExMailFrom());
                    return SizeFormatter.format(totalSize);
                } catch (Exception e) {
                    return "";
                }
            }
            return "";
        }

        /**
         * Get Used Size information from the given ShadowProtect disk image file.
         */
        private static String formatUsedSize(ExplorerItem node) {
            // Works the same way as formatTotalSize but reads getExMailTo.
            Object userObject = node.getUserObject();
            if(userObject != null && userObject instanceof RestoreFile) {
                RestoreFile file = (RestoreFile) userObject;
                try {
                    long usedSize = Long.parseLong(file.getExMailTo());
                    return SizeFormatter.format(usedSize);
                } catch (Exception e) {
                    return "";
                }
            }
            return "";
        }

        private Component renderTotalSizeColumn(ExplorerItem node, Font font) {
            if(font == null) font = ThemeColors.defaultFont;

            String size = formatTotalSize(node);
            textLabel.setFont(font);
            textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            textLabel.setText(size);
            // An empty size gets a null tooltip, so no blank tooltip pops up over the cell.
            textLabel.setToolTipText("".equals(size) ? null : size);
            return textLabel;
        }

        private Component renderUsedSizeColumn(ExplorerItem node, Font font) {
            if(font == null) font = ThemeColors.defaultFont;

            String size = formatUsedSize(node);
            textLabel.setFont(font);
            textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            textLabel.setText(size);
            textLabel.setToolTipText("".equals(size) ? null : size);
            return textLabel;
        }
    }

    /**
     * After the superclass handles the toggle, the tree is rebuilt only when raw file mode ends up
     * off.
     */
    protected final void onRawFileToggled() {
        super.onRawFileToggled();
        if (!isRawFileSelected()) {
	        refreshTree();
	    }
	}

    /**
     * Runs the superclass check, then builds DefaultPaths for this restore set with a fresh
     * RestoreLocation and MySQLHandler and initializes it. A failure in initialize is swallowed,
     * so only the superclass check can make this method throw.
     */
    protected final void checkRawRestoreSupported() throws Exception {
	    super.checkRawRestoreSupported();
		DefaultPaths path = new DefaultPaths(restoreOption.getRestoreSet(), new RestoreLocation(), "", new MySQLHandler());
		try {
			path.initialize();
		} catch (Exception e) {
		}
	}

}
