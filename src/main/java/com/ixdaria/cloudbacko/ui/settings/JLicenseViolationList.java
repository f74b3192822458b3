/*
 * Shows license module usage as a white-text grid with one header row and one row per usage. Each
 * row holds the module name, the allowed, used and exceeded counts, and a sub-grid of the hosts
 * that exceeded it. Each setUsages call rebuilds the inner GridBagLayout panel after sorting the
 * given list. The wrapping panel paints vertical separators between header columns and horizontal
 * lines under each grid row before it paints its children, so the lines sit behind the transparent
 * cells. Both separator methods read the grid's current components on every paint, and the
 * column-line length comes from the shared panelHeight field that getColumnWidths raises.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.lic.LicModuleConstant;
import com.ixdaria.afc.lic.bean.ModuleUsageItem;
import com.ixdaria.afc.lic.bean.ResponseExceededCompInfo;
import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;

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
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JLicenseViolationList extends JPanel implements ColumnRefreshable {
	
	/**
	 * Minimum height of the gap entries that createRowHeights puts between content rows.
	 */
	private int gap = 5;
	
	/**
	 * Each vertical separator is drawn this many pixels left of the running column edge.
	 */
	private int lineInset = 3;
	
	/**
	 * Length of the vertical separators; it starts at 20, and getColumnWidths only ever raises it
	 * to the tallest header label's preferred height, so it never shrinks again.
	 */
	private int panelHeight = 20;
	
	/**
	 * Inner grid holding the header and data cells; it is created in buildLayout and stays null if
	 * setup did not get that far.
	 */
	private JPanel jBasePanel;
	
	/**
	 * White is used for every label, paragraph and separator line.
	 */
	private final Color cColor = Color.WHITE;	
	
	/**
	 * Wrapper whose paint draws the separators first and then the children through super.paint, so
	 * the lines land beneath the non-opaque cells; the measurements are taken from jBasePanel's
	 * current components on each paint.
	 */
	private JPanel jLicenseViolationPanel = new JPanel() {

		@Override
		public void paint(
				Graphics g)
		{	
			drawColumnSeparators(g, getColumnWidths());
			drawRowSeparators(g, getRowHeights());

			super.paint(g);
		}
	};

	public JLicenseViolationList() {
		super();
		
		init();
	}

	/**
	 * Any error from setup is printed and not rethrown, so the constructor returns even if layout
	 * building failed.
	 */
	private void init() {
		try {
			configure();
			buildLayout();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	// Build the base panel inside the violation panel
	private void buildLayout() {
		// Clears the zero preferred size that configure set, so the size is computed again by the
		// BorderLayout.
		setPreferredSize(null);
		
		jBasePanel = new JPanel();
		jBasePanel.setLayout(new GridBagLayout());	
		jBasePanel.setOpaque(false);
		
		jLicenseViolationPanel.setOpaque(false);
		jLicenseViolationPanel.setLayout(new BorderLayout());
		jLicenseViolationPanel.add(jBasePanel, BorderLayout.CENTER);

		// NORTH keeps the grid at its preferred height at the top rather than stretching it to
		// fill the panel.
		add(jLicenseViolationPanel, BorderLayout.NORTH);
	}
	
	/**
	 * Replaces every cell: it installs a fresh GridBagLayout with fixed minimum column widths and
	 * row heights, then adds the header and one row per usage; the list passed in is sorted in
	 * place.
	 */
	public void setUsages(ArrayList<ResponseModuleUsage> usages) {
		
		// Cells are cleared before the empty check, so a null or empty list leaves an empty grid
		// that still keeps its previous layout object.
		jBasePanel.removeAll();

		if (usages == null || usages.isEmpty()) {
			return;
		}
		
		GridBagLayout grid = new GridBagLayout();
		// Minimum widths for the item, allowed, used, exceeded, host and IP columns; the host-list
		// cell spans the last two, 300 in total, matching createHostListPanel's fixed width.
		grid.columnWidths = new int[] { 175, 75, 75, 75, 150, 150 };
		// Minimum heights indexed by gridy; see createRowHeights for the values produced for 3.
		grid.rowHeights = createRowHeights(3);
		
		jBasePanel.setLayout(grid);
		
		addHeaderLabels();
		addUsageRows(usages);		
	}
	
	// Add the header row: item, allowed, used, exceeded, host and IP
	private void addHeaderLabels() {
		
		// Item
		JIxdariaTextLabel filterLabel = new JIxdariaTextLabel();			
		GridBagConstraints gridBagConstraints_filterLabel = new GridBagConstraints();
		gridBagConstraints_filterLabel.gridx = 0;
		gridBagConstraints_filterLabel.gridy = 0;
		gridBagConstraints_filterLabel.fill = GridBagConstraints.BOTH;
		gridBagConstraints_filterLabel.anchor = GridBagConstraints.LINE_START;
		// Only the item column takes horizontal weight, so extra width goes to it; its minimum
		// size is pinned to its preferred size so the header text is not squeezed.
		gridBagConstraints_filterLabel.weightx = 1.0D;

		filterLabel.setText(Messages.bundle.getMessage("ITEM"));
		filterLabel.setOpaque(false);
		filterLabel.setTextColor(cColor);

		jBasePanel.add(filterLabel, gridBagConstraints_filterLabel);
		filterLabel.setMinimumSize(filterLabel.getPreferredSize());
		
		// Allowed
		JIxdariaTextLabel allowLabel = new JIxdariaTextLabel();			
		GridBagConstraints gridBagConstraints_allowLabel = new GridBagConstraints();
		gridBagConstraints_allowLabel.gridx = 1;
		gridBagConstraints_allowLabel.gridy = 0;
		gridBagConstraints_allowLabel.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_allowLabel.anchor = GridBagConstraints.CENTER;

		allowLabel.setHorizontalAlignment(SwingConstants.CENTER);
		allowLabel.setText(Messages.bundle.getMessage("ALLOWED"));
		allowLabel.setTextColor(cColor);
		allowLabel.setOpaque(false);

		jBasePanel.add(allowLabel, gridBagConstraints_allowLabel);
	
		// Used
		JIxdariaTextLabel usedLabel = new JIxdariaTextLabel();			
		GridBagConstraints gridBagConstraints_usedLabel = new GridBagConstraints();
		gridBagConstraints_usedLabel.gridx = 2;
		gridBagConstraints_usedLabel.gridy = 0;
		gridBagConstraints_usedLabel.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_usedLabel.anchor = GridBagConstraints.CENTER;

		usedLabel.setHorizontalAlignment(SwingConstants.CENTER);
		usedLabel.setText(Messages.bundle.getMessage("USED"));
		usedLabel.setTextColor(cColor);
		usedLabel.setOpaque(false);

		jBasePanel.add(usedLabel, gridBagConstraints_usedLabel);
		
		// Exceeded
		JIxdariaTextLabel exceededLabel = new JIxdariaTextLabel();			
		GridBagConstraints gridBagConstraints_exceededLabel = new GridBagConstraints();
		gridBagConstraints_exceededLabel.gridx = 3;
		gridBagConstraints_exceededLabel.gridy = 0;
		gridBagConstraints_exceededLabel.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_exceededLabel.anchor = GridBagConstraints.CENTER;

		exceededLabel.setHorizontalAlignment(SwingConstants.CENTER);
		exceededLabel.setText(Messages.bundle.getMessage("EXCEEDED"));
		exceededLabel.setTextColor(cColor);
		exceededLabel.setOpaque(false);

		jBasePanel.add(exceededLabel, gridBagConstraints_exceededLabel);		
		
		// Host
		JIxdariaTextLabel hostLabel = new JIxdariaTextLabel();			
		GridBagConstraints gridBagConstraints_hostLabel = new GridBagConstraints();
		gridBagConstraints_hostLabel.gridx = 4;
		gridBagConstraints_hostLabel.gridy = 0;
		gridBagConstraints_hostLabel.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_hostLabel.anchor = GridBagConstraints.CENTER;

		hostLabel.setHorizontalAlignment(SwingConstants.CENTER);
		hostLabel.setText(Messages.bundle.getMessage("MACHINE_HOSTNAME"));
		hostLabel.setTextColor(cColor);
		hostLabel.setOpaque(false);
		
		jBasePanel.add(hostLabel, gridBagConstraints_hostLabel);
		
		// IP
		JIxdariaTextLabel ipLabel = new JIxdariaTextLabel();			
		GridBagConstraints gridBagConstraints_ipLabel = new GridBagConstraints();
		gridBagConstraints_ipLabel.gridx = 5;
		gridBagConstraints_ipLabel.gridy = 0;
		gridBagConstraints_ipLabel.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_ipLabel.anchor = GridBagConstraints.CENTER;

		ipLabel.setHorizontalAlignment(SwingConstants.CENTER);
		ipLabel.setText(Messages.bundle.getMessage("IP"));
		ipLabel.setTextColor(cColor);
		ipLabel.setOpaque(false);
		
		jBasePanel.add(ipLabel, gridBagConstraints_ipLabel);		
	}
	
	private void addUsageRows(ArrayList<ResponseModuleUsage> usages) {
		
		// Data rows start at gridy 1 because the header labels occupy gridy 0.
		int offset = 1;
		
		// Parallel lists: index i in each of them describes the same usage, in sorted order.
		ArrayList<String> moduleNames = new ArrayList<String>();
		ArrayList<String> allows = new ArrayList<String>();
		ArrayList<String> useds = new ArrayList<String>();
		ArrayList<String> exceededs = new ArrayList<String>();
		ArrayList<ArrayList<ResponseExceededCompInfo>> hostLists = new ArrayList<ArrayList<ResponseExceededCompInfo>>();
		
		String currentLocale = AppContext.getLanguage(); // getLocale -> built getLanguage (the UI language code Module.getName takes)
		
		// Sorts the caller's list in place, so the caller sees the new order too.
		Collections.sort(usages, JLicenseModuleList.moduleComparator); // usageComparator -> built moduleComparator (same ResponseModuleUsage order)
		
		for (ResponseModuleUsage usage : usages) {
			String moduleName = "";
			LicModuleConstant.Module module = LicModuleConstant.getModule(usage.getLicenseModuleId());
			
			if (module != null) {
				moduleName = module.getName(currentLocale);
			} else {
				moduleName = usage.getLicenseModuleId() + "";
			}
			
			moduleNames.add(moduleName);
			allows.add(usage.getAllowed() + "");
			useds.add(usage.getUsed() + "");
			exceededs.add(usage.getExceeded() + "");
			
			ArrayList<ResponseExceededCompInfo> hostList = new ArrayList<ResponseExceededCompInfo>();
			// The exceeded-computer collection is untyped; entries of any other type are dropped.
			for (Object o : usage.getResponseExceededCompInfo()) {
				if (o instanceof ResponseExceededCompInfo) {
					hostList.add((ResponseExceededCompInfo) o);
				}
			}
			hostLists.add(hostList);
		}
		
		for (int i = 0; i < moduleNames.size(); i ++) {
			// Item
			JPanel filterPanel = createTextPanel(moduleNames.get(i));			
			GridBagConstraints gridBagConstraints_filterPanel = new GridBagConstraints();
			gridBagConstraints_filterPanel.gridx = 0;
			gridBagConstraints_filterPanel.gridy = offset + i;
			// The name cell fills its cell both ways and, like the header, takes all horizontal
			// weight; weighty 1 on every data row shares spare vertical space among the data rows
			// and gives none to the header.
			gridBagConstraints_filterPanel.fill = GridBagConstraints.BOTH;
			gridBagConstraints_filterPanel.anchor = GridBagConstraints.FIRST_LINE_START;
			gridBagConstraints_filterPanel.weightx = 1.0D;	
			gridBagConstraints_filterPanel.weighty = 1.0D;

			jBasePanel.add(filterPanel, gridBagConstraints_filterPanel);	
			
			// Allowed
			JPanel allowPanel = createNumberPanel(allows.get(i));
			GridBagConstraints gridBagConstraints_allowPanel = new GridBagConstraints();
			gridBagConstraints_allowPanel.gridx = 1;
			gridBagConstraints_allowPanel.gridy = offset + i;
			gridBagConstraints_allowPanel.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints_allowPanel.anchor = GridBagConstraints.PAGE_START;

			jBasePanel.add(allowPanel, gridBagConstraints_allowPanel);		
			
			// Used
			JPanel usedPanel = createCountPanel(useds.get(i));
			GridBagConstraints gridBagConstraints_usedPanel = new GridBagConstraints();
			gridBagConstraints_usedPanel.gridx = 2;
			gridBagConstraints_usedPanel.gridy = offset + i;
			gridBagConstraints_usedPanel.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints_usedPanel.anchor = GridBagConstraints.PAGE_START;

			jBasePanel.add(usedPanel, gridBagConstraints_usedPanel);					
			
			// Exceeded
			JPanel exceededPanel = createExceededPanel(exceededs.get(i));
			GridBagConstraints gridBagConstraints_exceededPanel = new GridBagConstraints();
			gridBagConstraints_exceededPanel.gridx = 3;
			gridBagConstraints_exceededPanel.gridy = offset + i;
			gridBagConstraints_exceededPanel.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints_exceededPanel.anchor = GridBagConstraints.PAGE_START;

			jBasePanel.add(exceededPanel, gridBagConstraints_exceededPanel);					
						
			// Host list
			JPanel hostListPanel = createHostListPanel(hostLists.get(i));			
			GridBagConstraints gridBagConstraints_hostListPanel = new GridBagConstraints();
			gridBagConstraints_hostListPanel.gridx = 4;
			gridBagConstraints_hostListPanel.gridy = offset + i;
			// Spans the host and IP header columns 4 and 5.
			gridBagConstraints_hostListPanel.gridwidth = 2;
			gridBagConstraints_hostListPanel.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints_hostListPanel.anchor = GridBagConstraints.FIRST_LINE_START;

			jBasePanel.add(hostListPanel, gridBagConstraints_hostListPanel);			
		}		
	}
	
	/**
	 * Wraps a paragraph component in a transparent BorderLayout panel, so the paragraph fills the
	 * panel and the separators drawn underneath show through.
	 */
	private JPanel createTextPanel(String text) {
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());

		JIxdariaTextParagraph modulePara = new JIxdariaTextParagraph();
		modulePara.setText(text);
		modulePara.setForeground(cColor);
		panel.add(modulePara, BorderLayout.CENTER);		
		
		return panel;
	}
	
	private JPanel createNumberPanel(String allow) {
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());

		JIxdariaTextParagraph allowPara = new JIxdariaTextParagraph();
		// Alignment code 1 is passed to JIxdariaTextParagraph as is; the number, count and exceeded
		// panels all use it.
		allowPara.setTextWithAlignment(allow, 1);
		allowPara.setForeground(cColor);
		panel.add(allowPara, BorderLayout.CENTER);		
		
		return panel;
	}
	
	/**
	 * Built the same way as createNumberPanel.
	 */
	private JPanel createCountPanel(String used) {
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());

		JIxdariaTextParagraph usedPara = new JIxdariaTextParagraph();
		usedPara.setTextWithAlignment(used, 1);
		usedPara.setForeground(cColor);
		panel.add(usedPara, BorderLayout.CENTER);		
		
		return panel;
	}
	
	private JPanel createExceededPanel(String exceeded) {
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());

		JIxdariaTextParagraph exceededPara = new JIxdariaTextParagraph();
		exceededPara.setTextWithAlignment(exceeded, 1);
		exceededPara.setForeground(cColor);
		panel.add(exceededPara, BorderLayout.CENTER);		
		
		return panel;
	}
	
	/**
	 * Builds a two-column sub-grid: for each host, one row holds the host name and local IP at
	 * equal weight, followed by one row per module usage item spanning both columns. For example,
	 * two hosts with 1 and 2 items use rows 0-1 and 2-4.
	 */
	private JPanel createHostListPanel(ArrayList<ResponseExceededCompInfo> hostList) {
		
		int rowOffset = 0;
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new GridBagLayout());
		
		for (ResponseExceededCompInfo responseExceededCompInfo : hostList) {
			JIxdariaTextLabel host = new JIxdariaTextLabel();
						
			host.setHorizontalAlignment(SwingConstants.CENTER);
			host.setText(responseExceededCompInfo.getHost());
			host.setTextColor(cColor);
	
			GridBagConstraints gbc_host = new GridBagConstraints();
			gbc_host.gridx = 0;
			gbc_host.gridy = rowOffset;			
			gbc_host.fill = GridBagConstraints.HORIZONTAL;
			gbc_host.anchor = GridBagConstraints.CENTER;		
			gbc_host.weightx = 0.5D;

			panel.add(host, gbc_host);

			JIxdariaTextLabel localIP = new JIxdariaTextLabel();
						
			localIP.setHorizontalAlignment(SwingConstants.CENTER);
			localIP.setText(responseExceededCompInfo.getLocalIP());
			localIP.setTextColor(cColor);

			GridBagConstraints gbc_localIP = new GridBagConstraints();
			gbc_localIP.gridx = 1;
			gbc_localIP.gridy = rowOffset;			
			gbc_localIP.fill = GridBagConstraints.HORIZONTAL;
			gbc_localIP.anchor = GridBagConstraints.CENTER;
			gbc_localIP.weightx = 0.5D;

			panel.add(localIP, gbc_localIP);				
			rowOffset ++;
			
			for (Object o : responseExceededCompInfo.getModuleUsageItems()) {
				// Untyped collection; entries that are not ModuleUsageItem add no row.
				if (!(o instanceof ModuleUsageItem)) {
					continue;
				}
				
				ModuleUsageItem moduleUsageItem = (ModuleUsageItem) o;
				
				JIxdariaTextLabel licName = new JIxdariaTextLabel();
								
				licName.setText(moduleUsageItem.getDisplayName());
				licName.setTextColor(cColor);
	
				GridBagConstraints gbc_licName = new GridBagConstraints();
				gbc_licName.gridx = 0;
				gbc_licName.gridy = rowOffset;	
				gbc_licName.gridwidth = 2;
				gbc_licName.anchor = GridBagConstraints.LINE_START;
				gbc_licName.weightx = 1.0D;

				panel.add(licName, gbc_licName);	
				rowOffset ++;			
			}
		}

		// Width is fixed at 300 to match the two 150-pixel host and IP columns; height is what the
		// content gives at this point, and the preferred size then stays fixed.
		panel.setMinimumSize(new Dimension(300, panel.getMinimumSize().height));
		panel.setPreferredSize(new Dimension(300, panel.getPreferredSize().height));
		
		return panel;
	}
	
	/**
	 * Returns GridBagLayout minimum heights indexed by gridy: three leading entries 0, 4 and 5,
	 * then rowNum*2-1 entries alternating 0 and gap, then seven trailing zeros. For rowNum 3 that
	 * is 15 entries: 0,4,5,0,5,0,5,0 followed by seven 0s. Because data rows sit at consecutive
	 * gridy values, row 1 gets at least 4 pixels and rows 2, 4 and 6 at least 5.
	 */
	private int[] createRowHeights(int rowNum) {
		
		int headerNum = 3;
		int latestGap = 7;
		int[] rowHeights = new int[headerNum + (rowNum * 2 - 1) + latestGap];

		rowHeights[0] = 0;
		rowHeights[1] = 4;
		rowHeights[2] = 5;

		// rows alternate between content and gap
		for (int i = 0; i < rowNum * 2 - 1; i ++) {
			if (i % 2 == 0) {
				rowHeights[i + headerNum] = 0;
			} else {
				rowHeights[i + headerNum] = gap;
			}
		}
		
		return rowHeights;
	}

	private void configure() {

		// A zero preferred size during setup; buildLayout later resets it to null.
		setPreferredSize(new Dimension(0, 0));
		
		setLayout(new BorderLayout());
	}

	/**
	 * Collects the laid-out widths of the header cells (gridy 0) in the order they were added,
	 * which is column order 0 to 5, so drawColumnSeparators can sum them. As a side effect it
	 * raises panelHeight to the tallest header label's preferred height. The list is empty when
	 * the grid has no cells or is not a GridBagLayout, and then no column lines are drawn.
	 */
	final ArrayList<Integer> getColumnWidths() {
		
		int preferedRowHeight = 0;
		ArrayList<Integer> columnWidths = new ArrayList<Integer>();
		LayoutManager l = jBasePanel.getLayout();
		
		if (l instanceof GridBagLayout) {
			
			for (Component c : jBasePanel.getComponents()) {
				GridBagConstraints gbc = ((GridBagLayout) l).getConstraints(c);
				int h = c.getPreferredSize().height;
				Rectangle bounds = c.getBounds();
				
				if (gbc.gridy == 0) {
					// Uses actual bounds, not preferred size, so the lines follow column 0 when it
					// takes extra width.
					columnWidths.add(bounds.width);
					
					if (c.getPreferredSize().height > panelHeight)
						panelHeight = c.getPreferredSize().height;
				}
			}
		}
	
		return columnWidths;
	}

	/**
	 * Groups components by gridy in the order they were added and records the tallest preferred
	 * height of each group, giving one height per row. This relies on cells being added row by
	 * row, as setUsages does. The last group's height is appended after the loop, so an empty grid
	 * yields a single 0.
	 */
	final ArrayList<Integer> getRowHeights() {
		
		int row = 0;
		int maxHeightOfRow = 0;
		ArrayList<Integer> rowHeights = new ArrayList<Integer>();
		LayoutManager l = jBasePanel.getLayout();
		
		if (l instanceof GridBagLayout) {
			
			for (Component c : jBasePanel.getComponents()) {
				GridBagConstraints gbc = ((GridBagLayout) l).getConstraints(c);
				
				int h = c.getPreferredSize().height;
				
				// A change of gridy closes the previous row's group.
				if (row != gbc.gridy) {
					rowHeights.add(maxHeightOfRow);
					maxHeightOfRow = 0;
					
					row = gbc.gridy;
				}
				
				if (h > maxHeightOfRow) {
					maxHeightOfRow = c.getPreferredSize().height;
				}
			} 
				
			rowHeights.add(maxHeightOfRow);
		}
		
		return rowHeights;
	}

	/**
	 * Draws one vertical line per column boundary except after the last column, shifted left by
	 * lineInset and only panelHeight tall, so only the header band is divided. With widths 175,
	 * 75, 75, 75, 150 and 150 the lines fall at x = 172, 247, 322, 397 and 547.
	 */
	final void drawColumnSeparators(Graphics g, ArrayList<Integer> columnWidths) {

		int x = 0;
		
		g.setColor(cColor);

		for (int i = 0; i < columnWidths.size() - 1; i++) {
			x += columnWidths.get(i);
			g.drawLine(x - lineInset, 0, x - lineInset, panelHeight - 1);
		}
	}

	// Paint the row separator lines
	final void drawRowSeparators(Graphics g, ArrayList<Integer> rowHeights) {

		// Lines are drawn at the running sum of row heights, one under every row including the
		// last, across the violation panel's full width; heights 20, 40 and 40 put them at y = 20,
		// 60 and 100.
		int y = 0;
		int width = jLicenseViolationPanel.getWidth();
		
		g.setColor(cColor);

		for (int i = 0; i < rowHeights.size(); i++) {

			y += rowHeights.get(i);

			g.drawLine(0, y, width, y);
		}
	}	
}
