/*
 * Shows the outcome of a data integrity check as a table: a header row of column titles, then one
 * row per destination result, each cell a white, centered text paragraph on a transparent panel.
 * setResults empties the grid panel and fixes its column widths, with six columns when verify-data
 * figures are shown and five otherwise. addHeader then fills grid row 0 and addRows fills rows 1
 * onward. When the inner panel paints, it reads the current title widths and per-row preferred
 * heights back from the grid and draws white grid lines beneath the cells.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.util.integritycheck.DestinationResult;
import com.ixdaria.obx.util.integritycheck.RebuiltDestinationResult;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.text.StyleConstants;

public class JDataIntegrityCheckResultList extends JPanel implements ColumnRefreshable {
	/**
	 * Minimum height that createRowHeights gives each spacing row.
	 */
	private int rowSpacing = 5;
	/**
	 * Each vertical grid line is drawn this many pixels left of its column's right edge.
	 */
	private int lineOffset = 3;
	/**
	 * Length of the vertical grid lines. It starts at 20, and getColumnWidths raises it to the
	 * tallest title's preferred height and never lowers it, so column lines span only the header
	 * row.
	 */
	private int rowHeight = 20;

	/**
	 * Grid of header and result cells under a GridBagLayout; it is created in buildLayout and
	 * emptied on every setResults call.
	 */
	private JPanel jBasePanel;
	/**
	 * Color of all text and all grid lines.
	 */
	private final Color cColor = Color.WHITE;

	// Draws the table grid lines before painting the cells
	private JPanel jDataIntegrityCheckResultPanel = new JPanel() {
		// Lines are drawn first, then super.paint draws the panel and its children. This panel is
		// made non-opaque in buildLayout, so no background fill covers the lines. getColumnWidths
		// is evaluated before drawColumnLines runs, so the rowHeight it updates is already
		// current.
		@Override
		public void paint(Graphics g) {
			drawColumnLines(g, getColumnWidths());
			drawRowLines(g, getRowHeights());
			super.paint(g);
		}
	};

	/**
	 * The grid panel field above is created by its initializer before this body runs, so initUi
	 * can nest jBasePanel inside it.
	 */
	public JDataIntegrityCheckResultList() {
		super();
		initUi();
	}

	private void initUi() {
		// Any failure while building is printed and swallowed, so construction still completes.
		try {
			setupPanel();
			buildLayout();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void buildLayout() {
		// Clearing the zero preferred size set by setupPanel lets the BorderLayout compute it from
		// the contents; setupPanel must run first or this would be undone.
		this.setPreferredSize(null);
		jBasePanel = new JPanel();
		jBasePanel.setLayout(new GridBagLayout());
		jBasePanel.setOpaque(false);

		jDataIntegrityCheckResultPanel.setOpaque(false);
		jDataIntegrityCheckResultPanel.setLayout(new BorderLayout());

		jDataIntegrityCheckResultPanel.add(jBasePanel, BorderLayout.CENTER);

		// NORTH gives the grid its preferred height across the full width instead of stretching it
		// over the panel's height.
		add(jDataIntegrityCheckResultPanel, BorderLayout.NORTH);
	}

	/**
	 * Replaces the table contents with one row per result. hasVerifyData adds the
	 * checksum-incorrect column at index 3 and shifts the broken-block and statistics columns
	 * right by one. For a null or empty list the grid is only emptied and keeps its previous
	 * layout.
	 */
	public void setResults(ArrayList<DestinationResult> results, boolean hasVerifyData) {
		jBasePanel.removeAll();

		if (results == null || results.isEmpty()) {
			return;
		}

		GridBagLayout gbl_jPanel = new GridBagLayout();
		// GridBagLayout treats these as minimum widths: 200 + 5×100 = 700 with verify data and 220
		// + 4×120 = 700 without, so the total minimum width is the same either way.
		gbl_jPanel.columnWidths = hasVerifyData ? new int[]{200, 100, 100, 100, 100, 100} : new int[]{220, 120, 120, 120, 120};
		// Minimum heights for the first 15 grid rows (see createRowHeights); rows beyond those
		// take their height from their cells only.
		gbl_jPanel.rowHeights = createRowHeights(3);

		jBasePanel.setLayout(gbl_jPanel);

		addHeader(hasVerifyData);
		addRows(results, hasVerifyData);
	}

	/**
	 * Puts one title per column index in grid row 0, in the column order addRows uses.
	 * getColumnWidths relies on every row-0 component being a title added left to right.
	 */
	private void addHeader(boolean verifyData) {
		JIxdariaTextParagraph CloudLabel = new JIxdariaTextParagraph();
		GridBagConstraints gridBagConstraintsPlan = new GridBagConstraints();
		gridBagConstraintsPlan.gridx = 0;
		gridBagConstraintsPlan.gridy = 0;
		gridBagConstraintsPlan.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsPlan.anchor = GridBagConstraints.CENTER;
		CloudLabel.setTextWithAlignment(Messages.messages.getMessage("DESTINATION"), StyleConstants.ALIGN_CENTER);
		CloudLabel.setForeground(cColor);
		CloudLabel.setOpaque(false);
		jBasePanel.add(CloudLabel, gridBagConstraintsPlan);

		JIxdariaTextParagraph totalIndexedItemsLabel = new JIxdariaTextParagraph();
		GridBagConstraints gridBagConstraintsUsed = new GridBagConstraints();
		gridBagConstraintsUsed.gridx = 1;
		gridBagConstraintsUsed.gridy = 0;
		gridBagConstraintsUsed.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsUsed.anchor = GridBagConstraints.CENTER;
		totalIndexedItemsLabel.setTextWithAlignment(Messages.messages.getMessage("ITEMS_FOUND_IN_INDEX"), StyleConstants.ALIGN_CENTER);
		totalIndexedItemsLabel.setForeground(cColor);
		totalIndexedItemsLabel.setOpaque(false);
		jBasePanel.add(totalIndexedItemsLabel, gridBagConstraintsUsed);

		JIxdariaTextParagraph destCorruptedItemsLabel = new JIxdariaTextParagraph();
		GridBagConstraints gridBagConstraintsUsed2 = new GridBagConstraints();
		gridBagConstraintsUsed2.gridx = 2;
		gridBagConstraintsUsed2.gridy = 0;
		gridBagConstraintsUsed2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsUsed2.anchor = GridBagConstraints.CENTER;
		destCorruptedItemsLabel.setTextWithAlignment(Messages.messages.getMessage("DATA_CORRUPTED_ITEMS"), StyleConstants.ALIGN_CENTER);
		destCorruptedItemsLabel.setForeground(cColor);
		destCorruptedItemsLabel.setOpaque(false);
		jBasePanel.add(destCorruptedItemsLabel, gridBagConstraintsUsed2);

		// This title is present only with verify data; the titles after it move to columns 4 and
		// 5, otherwise they sit in 3 and 4.
		if (verifyData) {
			JIxdariaTextParagraph checksumIncorrectItemsLabel = new JIxdariaTextParagraph();
			GridBagConstraints gridBagConstraintsUsed2b = new GridBagConstraints();
			gridBagConstraintsUsed2b.gridx = 3;
			gridBagConstraintsUsed2b.gridy = 0;
			gridBagConstraintsUsed2b.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsUsed2b.anchor = GridBagConstraints.CENTER;
			checksumIncorrectItemsLabel.setTextWithAlignment(Messages.messages.getMessage("CHECKSUM_INCORRECT_ITEMS"), StyleConstants.ALIGN_CENTER);
			checksumIncorrectItemsLabel.setForeground(cColor);
			checksumIncorrectItemsLabel.setOpaque(false);
			jBasePanel.add(checksumIncorrectItemsLabel, gridBagConstraintsUsed2b);
		}

		JIxdariaTextParagraph IndexedDataBlocksLabel = new JIxdariaTextParagraph();
		GridBagConstraints gridBagConstraintsProtection = new GridBagConstraints();
		gridBagConstraintsProtection.gridx = verifyData ? 4 : 3;
		gridBagConstraintsProtection.gridy = 0;
		gridBagConstraintsProtection.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsProtection.anchor = GridBagConstraints.CENTER;
		IndexedDataBlocksLabel.setTextWithAlignment(Messages.messages.getMessage("INDEX_BROKEN_DATA_BLOCKS"), StyleConstants.ALIGN_CENTER);
		IndexedDataBlocksLabel.setForeground(cColor);
		IndexedDataBlocksLabel.setOpaque(false);
		jBasePanel.add(IndexedDataBlocksLabel, gridBagConstraintsProtection);

		JIxdariaTextParagraph accountLayoutLabel = new JIxdariaTextParagraph();
		GridBagConstraints gridBagConstraintsCount = new GridBagConstraints();
		gridBagConstraintsCount.gridx = verifyData ? 5 : 4;
		gridBagConstraintsCount.gridy = 0;
		gridBagConstraintsCount.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCount.anchor = GridBagConstraints.CENTER;
		accountLayoutLabel.setTextWithAlignment(Messages.messages.getMessage("STATISTICS"), StyleConstants.ALIGN_CENTER);
		accountLayoutLabel.setForeground(cColor);
		accountLayoutLabel.setOpaque(false);
		jBasePanel.add(accountLayoutLabel, gridBagConstraintsCount);
	}

	/**
	 * Collects each result's cell texts into parallel lists in results order, then places them at
	 * grid row 1 + index, so list index i and results.get(i) always describe the same destination.
	 */
	private void addRows(ArrayList<DestinationResult> results, boolean hasVerifyData) {
		int row = 1;
		ArrayList<String> listOfCloudNames = new ArrayList<String>();
		ArrayList<String> listOfTotalItemsInIndex = new ArrayList<String>();
		ArrayList<String> listOfTotalFilesInIndex = new ArrayList<String>();
		ArrayList<String> listOfCorruptedItemsAndFiles = new ArrayList<String>();
		ArrayList<String> listOfIndexedFileSize = new ArrayList<String>();
		ArrayList<String> listOfResult = new ArrayList<String>();

		if (results == null || results.isEmpty()) {
			return;
		}

		for (DestinationResult r : results) {
			listOfCloudNames.add(r.getDestinationName());
			// Each figure cell shows the count followed, in parentheses, by the size from
			// SizeFormatter with "B" appended.
			listOfTotalItemsInIndex.add(r.getIndexItemCount() + " (" + SizeFormatter.format(r.getIndexItemSize(), 1) + "B)");
			// Holds the corrupted-item figures for column 2; the next two lists hold the
			// checksum-incorrect figures (column 3, verify data only) and the broken-data-block
			// figures.
			listOfTotalFilesInIndex.add(r.getCorruptedItemCount() + " (" + SizeFormatter.format(r.getCorruptedItemSize(), 1) + "B)");
			listOfCorruptedItemsAndFiles.add(r.getChecksumIncorrectItemCount() + " (" + SizeFormatter.format(r.getChecksumIncorrectItemSize(), 1) + "B)");
			listOfIndexedFileSize.add(r.getBrokenDataBlockCount() + " (" + SizeFormatter.format(r.getBrokenDataBlockSize(), 1) + "B)");
			listOfResult.add(r.isStatisticsIncorrect() ? Messages.messages.getMessage("INCORRECT") : Messages.messages.getMessage("CORRECT"));
		}

		int arraySize = listOfCloudNames.size();
		for (int i = 0; i < arraySize; i++) {
			JPanel jName = createNamePanel(listOfCloudNames.get(i));
			GridBagConstraints gbc3 = new GridBagConstraints();
			gbc3.gridx = 0;
			gbc3.gridy = row + i;
			gbc3.fill = GridBagConstraints.HORIZONTAL;
			gbc3.anchor = GridBagConstraints.PAGE_START;
			jBasePanel.add(jName, gbc3);

			// A rebuilt destination gets no figures. A single message cell starts at column 1 and
			// spans 5 or 4 columns, which is exactly the rest of the 6- or 5-column grid, so the
			// row still lines up with the others.
			if (results.get(i) instanceof RebuiltDestinationResult) {
				JPanel jResult = createNamePanel(CoreMessages.messages.getMessage("DIC_SKIPPED_AND_FORCE_TO_REBUILD_INDEX"));
				GridBagConstraints gbc2 = new GridBagConstraints();
				gbc2.gridx = 1;
				gbc2.gridy = row + i;
				gbc2.gridwidth = hasVerifyData ? 5 : 4;
				gbc2.fill = GridBagConstraints.HORIZONTAL;
				gbc2.anchor = GridBagConstraints.PAGE_START;
				jBasePanel.add(jResult, gbc2);
			} else {
				JPanel jCountPanel = createCountPanel(listOfTotalItemsInIndex.get(i));
				GridBagConstraints gbc0 = new GridBagConstraints();
				gbc0.gridx = 1;
				gbc0.gridy = row + i;
				gbc0.fill = GridBagConstraints.HORIZONTAL;
				gbc0.anchor = GridBagConstraints.PAGE_START;
				jBasePanel.add(jCountPanel, gbc0);

				JPanel jDestCorruptedItems = createSizePanel(listOfTotalFilesInIndex.get(i));
				GridBagConstraints gbc10 = new GridBagConstraints();
				gbc10.gridx = 2;
				gbc10.gridy = row + i;
				gbc10.fill = GridBagConstraints.HORIZONTAL;
				gbc10.anchor = GridBagConstraints.PAGE_START;
				jBasePanel.add(jDestCorruptedItems, gbc10);

				if (hasVerifyData) {
					JPanel jChecksumIncorrectItems = createIndexPanel(listOfCorruptedItemsAndFiles.get(i));
					GridBagConstraints gbc10b = new GridBagConstraints();
					gbc10b.gridx = 3;
					gbc10b.gridy = row + i;
					gbc10b.fill = GridBagConstraints.HORIZONTAL;
					// With HORIZONTAL fill the cell already spans its column width, so this anchor
					// and PAGE_START both only pin the cell to the top of its row.
					gbc10b.anchor = GridBagConstraints.FIRST_LINE_START;
					jBasePanel.add(jChecksumIncorrectItems, gbc10b);
				}

				JPanel jIndexedFileSize = createStatsPanel(listOfIndexedFileSize.get(i));
				GridBagConstraints gbc11 = new GridBagConstraints();
				gbc11.gridx = hasVerifyData ? 4 : 3;
				gbc11.gridy = row + i;
				gbc11.fill = GridBagConstraints.HORIZONTAL;
				gbc11.anchor = GridBagConstraints.FIRST_LINE_START;
				jBasePanel.add(jIndexedFileSize, gbc11);

				JPanel jCorruptedItemsAndFiles = createResultPanel(listOfResult.get(i));
				GridBagConstraints gbc12 = new GridBagConstraints();
				gbc12.gridx = hasVerifyData ? 5 : 4;
				gbc12.gridy = row + i;
				gbc12.fill = GridBagConstraints.HORIZONTAL;
				gbc12.anchor = GridBagConstraints.FIRST_LINE_START;
				jBasePanel.add(jCorruptedItemsAndFiles, gbc12);
			}
		}
	}

	/**
	 * Each create*Panel helper builds the same thing, a transparent BorderLayout panel holding one
	 * white, centered paragraph; only the text differs.
	 */
	private JPanel createNamePanel(String name) {
		JPanel namePanel = new JPanel();
		namePanel.setOpaque(false);

		namePanel.setLayout(new BorderLayout());
		JIxdariaTextParagraph totalCountLabel = new JIxdariaTextParagraph();
		totalCountLabel.setTextWithAlignment(name, StyleConstants.ALIGN_CENTER);
		totalCountLabel.setForeground(cColor);
		namePanel.add(totalCountLabel, BorderLayout.CENTER);

		return namePanel;
	}

	private JPanel createCountPanel(String totalCount) {
		JPanel countPanel = new JPanel();
		countPanel.setOpaque(false);

		countPanel.setLayout(new BorderLayout());
		JIxdariaTextParagraph totalCountLabel = new JIxdariaTextParagraph();
		totalCountLabel.setTextWithAlignment(totalCount, StyleConstants.ALIGN_CENTER);
		totalCountLabel.setForeground(cColor);
		countPanel.add(totalCountLabel, BorderLayout.CENTER);

		return countPanel;
	}

	private JPanel createSizePanel(String fileCount) {
		JPanel usedPanel = new JPanel();
		usedPanel.setOpaque(false);

		usedPanel.setLayout(new BorderLayout());
		JIxdariaTextParagraph usedLabel = new JIxdariaTextParagraph();
		usedLabel.setTextWithAlignment(fileCount, StyleConstants.ALIGN_CENTER);
		usedLabel.setForeground(cColor);
		usedPanel.add(usedLabel, BorderLayout.CENTER);

		return usedPanel;
	}

	private JPanel createIndexPanel(String value) {
		JPanel indexPanel = new JPanel();
		indexPanel.setOpaque(false);

		indexPanel.setLayout(new BorderLayout());
		JIxdariaTextParagraph indexLabel = new JIxdariaTextParagraph();
		indexLabel.setTextWithAlignment(value, StyleConstants.ALIGN_CENTER);
		indexLabel.setForeground(cColor);
		indexPanel.add(indexLabel, BorderLayout.CENTER);

		return indexPanel;
	}

	private JPanel createStatsPanel(String value) {
		JPanel j = new JPanel();
		j.setOpaque(false);

		j.setLayout(new BorderLayout());
		JIxdariaTextParagraph indexLabel = new JIxdariaTextParagraph();
		indexLabel.setTextWithAlignment(value, StyleConstants.ALIGN_CENTER);
		indexLabel.setForeground(cColor);
		j.add(indexLabel, BorderLayout.CENTER);

		return j;
	}

	private JPanel createResultPanel(String value) {
		JPanel j = new JPanel();
		j.setOpaque(false);

		j.setLayout(new BorderLayout());
		JIxdariaTextParagraph resultLabel = new JIxdariaTextParagraph();
		resultLabel.setTextWithAlignment(value, StyleConstants.ALIGN_CENTER);
		resultLabel.setForeground(cColor);
		j.add(resultLabel, BorderLayout.CENTER);

		return j;
	}

	/**
	 * Builds GridBagLayout minimum row heights: three fixed leading rows, then noOfRows*2-1 rows
	 * alternating 0 and rowSpacing, then seven rows left at 0. For noOfRows = 3 the array has 3 +
	 * 5 + 7 = 15 entries: 0, 4, 5, 0, 5, 0, 5, 0 and seven zeros. A zero minimum leaves a row at
	 * its cells' preferred height.
	 */
	private int[] createRowHeights(int noOfRows) {
		int[] rowHeights = new int[3 + ((noOfRows * 2) - 1) + 7];

		rowHeights[0] = 0;
		rowHeights[1] = 4;
		rowHeights[2] = 5;

		// Content rows alternate with spacing rows
		for (int i = 0; i < (noOfRows * 2) - 1; i++) {
			if (i % 2 == 0) {
				rowHeights[i + 3] = 0;
			} else {
				rowHeights[i + 3] = rowSpacing;
			}
		}
		return rowHeights;
	}

	private void setupPanel() {
		this.setOpaque(false);
		// This zero size is replaced right away, when buildLayout resets it to null.
		this.setPreferredSize(new Dimension(0, 0));
		this.setLayout(new BorderLayout());
	}

	/**
	 * Returns the current laid-out widths of the row-0 titles in the order they were added, which
	 * is left-to-right column order. That gives 5 or 6 entries after results are set and none
	 * while the grid is empty, and the widths stay zero until the grid has been laid out. As a
	 * side effect it raises rowHeight to the tallest title's preferred height.
	 */
	final ArrayList<Integer> getColumnWidths() {
		int maxWidth = 0;
		ArrayList<Integer> columnWidths = new ArrayList<Integer>();

		LayoutManager layout = jBasePanel.getLayout();
		if (layout instanceof GridBagLayout) {
			for (Component j : jBasePanel.getComponents()) {
				GridBagConstraints constraints = ((GridBagLayout) layout).getConstraints(j);
				int rowspan = j.getPreferredSize().height;
				Rectangle bound = j.getBounds();

				if (constraints.gridy == 0) {
					columnWidths.add(bound.width);

					if (j.getPreferredSize().height > rowHeight) {
						rowHeight = j.getPreferredSize().height;
					}
				}
			}
		}

		return columnWidths;
	}

	/**
	 * Groups components by gridy in the order they were added and records each group's largest
	 * preferred height, giving one entry per grid row. This relies on addHeader and addRows adding
	 * cells row by row with rising gridy. The last group is flushed after the loop, so an empty
	 * grid yields a single 0. Example: titles up to 20 high and two result rows of 18 give [20,
	 * 18, 18].
	 */
	final ArrayList<Integer> getRowHeights() {
		int maxHeight = 0;
		int currentRow = 0;
		ArrayList<Integer> rowHeights = new ArrayList<Integer>();

		LayoutManager layout = jBasePanel.getLayout();
		if (layout instanceof GridBagLayout) {
			for (Component j : jBasePanel.getComponents()) {
				GridBagConstraints constraints = ((GridBagLayout) layout).getConstraints(j);
				int rowspan = j.getPreferredSize().height;

				// A new gridy closes the previous row: its maximum is stored and the next row
				// starts from zero.
				if (currentRow != constraints.gridy) {
					rowHeights.add(maxHeight);
					maxHeight = 0;
					currentRow = constraints.gridy;
				}

				if (rowspan > maxHeight) {
					maxHeight = j.getPreferredSize().height;
				}
			}

			rowHeights.add(maxHeight);
		}

		return rowHeights;
	}

	/**
	 * Draws a vertical line at each column boundary except after the last column, shifted
	 * lineOffset to the left and running from the top to rowHeight - 1. Example: widths [200, 100,
	 * 100, 100, 100, 100] give lines at x = 197, 297, 397, 497 and 597.
	 */
	private void drawColumnLines(Graphics g, ArrayList<Integer> columnWidths) {
		int currentX = 0;

		g.setColor(cColor);
		for (int i = 0; i < columnWidths.size() - 1; i++) {
			currentX += columnWidths.get(i);
			g.drawLine(currentX - lineOffset, 0, currentX - lineOffset, rowHeight - 1);
		}
	}

	/**
	 * Draws a full-width horizontal line at the running sum of row heights, so there is one under
	 * every row, including the last. With [20, 18, 18] the lines fall at y = 20, 38 and 56.
	 */
	private void drawRowLines(Graphics g, ArrayList<Integer> rowHeights) {
		int maxX = jDataIntegrityCheckResultPanel.getWidth();
		int currentY = 0;

		g.setColor(cColor);
		for (int i = 0; i < rowHeights.size(); i++) {
			currentY += rowHeights.get(i);
			g.drawLine(0, currentY, maxX, currentY);
		}
	}
}
