/*
 * Builds a Swing panel that lists license modules in a grid, with each row giving a module's name,
 * allowed count, optional total used count and count used on this computer, and a remark below it.
 * The constructor creates the header labels, lays them out and then swaps the English placeholder
 * text for localized messages. showModuleUsages clears the grid and sorts the given list in place
 * with moduleComparator. It gathers each kept entry into parallel string arrays, then adds the
 * header and one row per entry again. Rows whose usage is flagged as exceeded are drawn in red,
 * and the remark panel is shown only when at least one such row is present.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.lic.LicModuleConstant;
import com.ixdaria.afc.lic.LicModuleConstant.Module;
import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JLicenseModuleList extends JPanel {
	private JPanel jLicenseModulePanel;

	private JPanel jLicenseModuleListPanel;
	private JBoldTextLabel itemLabel;
	private JBoldTextLabel allowedLabel;
	private JPanel jTotalUsedPanel;
	private JBoldTextLabel totalUsedLabel;
	private JBoldTextLabel totalLabel;
	private JPanel jUsedOnThisComputerPanel;
	private JBoldTextLabel usedOnThisComputerLabel;
	private JBoldTextLabel thisComputerLabel;

	private JPanel jExceededRemarkPanel;
	private JIxdariaTextLabel remarkLabel;
	private JIxdariaTextParagraph remarkParagraph;

	/**
	 * Orders usages by the module's name in the current language, or by its id as text when no
	 * Module is known for that id; two unknown ids compare as strings, so id 10 sorts before id 9.
	 * A null first argument sorts before a non-null one, and two nulls compare equal.
	 */
	public static Comparator<ResponseModuleUsage> moduleComparator = new Comparator<ResponseModuleUsage>() {
		@Override
		public int compare(ResponseModuleUsage o1, ResponseModuleUsage o2) {
			if (o1 == null)
				return (o2 == null)? 0 : -1;
			
			String s1 = moduleName(o1.getLicenseModuleId()),
					s2 = moduleName(o2.getLicenseModuleId());
			return s1.compareTo(s2);
		}
		
		// Uses the same name lookup as showModuleUsages, so rows come out in the order their
		// displayed names read.
		private String moduleName(long moduleId) {
			Module m = LicModuleConstant.getModule(moduleId);
			if (m != null)
				return m.getName(AppContext.getLanguage());
			
			return Long.toString(moduleId);
		}
	};
	
	/**
	 * Create the panel.
	 */
	public JLicenseModuleList() {
		// Any error while building is printed and swallowed, so the caller still gets a panel,
		// possibly with some children missing.
		try {
			initComponents();
			// Must run after initComponents, because it sets text on labels created there and
			// replaces their English placeholders.
			initComponentsText();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Creates every child and places the header in row 0 of the grid; showModuleUsages later
	 * removes and re-adds these same header components in the same cells.
	 */
	private void initComponents() {
		jLicenseModulePanel = new JPanel();
		jLicenseModuleListPanel = new JPanel();
		itemLabel = new JBoldTextLabel();
		allowedLabel = new JBoldTextLabel();
		jTotalUsedPanel = new JPanel();
		totalUsedLabel = new JBoldTextLabel();
		totalLabel = new JBoldTextLabel();
		jUsedOnThisComputerPanel = new JPanel();
		usedOnThisComputerLabel = new JBoldTextLabel();
		thisComputerLabel = new JBoldTextLabel();

		jExceededRemarkPanel = new JPanel();
		remarkLabel = new JIxdariaTextLabel();
		remarkParagraph = new JIxdariaTextParagraph();

		setOpaque(false);
		setLayout(new BorderLayout());

		{
			jLicenseModulePanel.setOpaque(false);
			jLicenseModulePanel.setLayout(new BorderLayout());
			{
				jLicenseModuleListPanel.setOpaque(false);
				GridBagLayout moduleListPanelLayout = new GridBagLayout();
				// Components sit only on even columns 2, 4, 6 and 8 and on even rows; only rows 1
				// and 3 get a 2-pixel minimum height as spacers, and the columns have no minimum
				// width.
				moduleListPanelLayout.columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0};
				moduleListPanelLayout.rowHeights = new int[] {0, 2, 0, 2, 0};
				jLicenseModuleListPanel.setLayout(moduleListPanelLayout);

				{
					itemLabel.setText("Item");
					GridBagConstraints modueleListPanelComp1Constraints = new GridBagConstraints();
					modueleListPanelComp1Constraints.gridx = 2;
					modueleListPanelComp1Constraints.gridy = 0;
					modueleListPanelComp1Constraints.fill = GridBagConstraints.HORIZONTAL;
					modueleListPanelComp1Constraints.anchor = GridBagConstraints.FIRST_LINE_START;
					jLicenseModuleListPanel.add(itemLabel, modueleListPanelComp1Constraints);
				}
				{
					// The 10-pixel left border sets the gap between this column and the one to its
					// left; the two "Used" header panels use the same border.
					allowedLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
					allowedLabel.setText("Allowed");
					GridBagConstraints modueleListPanelComp2Constraints = new GridBagConstraints();
					modueleListPanelComp2Constraints.gridx = 4;
					modueleListPanelComp2Constraints.gridy = 0;
					modueleListPanelComp2Constraints.fill = GridBagConstraints.HORIZONTAL;
					modueleListPanelComp2Constraints.anchor = GridBagConstraints.PAGE_START;
					jLicenseModuleListPanel.add(allowedLabel, modueleListPanelComp2Constraints);
				}
				{
					jTotalUsedPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
					jTotalUsedPanel.setOpaque(false);
					jTotalUsedPanel.setLayout(new BorderLayout());
					{
						totalUsedLabel.setHorizontalAlignment(JLabel.CENTER);
						totalUsedLabel.setText("Used");
						jTotalUsedPanel.add(totalUsedLabel, BorderLayout.NORTH);
					}
					{
						totalLabel.setText("(Total)");
						jTotalUsedPanel.add(totalLabel, BorderLayout.CENTER);
					}
					GridBagConstraints modueleListPanelComp3Constraints = new GridBagConstraints();
					modueleListPanelComp3Constraints.gridx = 6;
					modueleListPanelComp3Constraints.gridy = 0;
					modueleListPanelComp3Constraints.fill = GridBagConstraints.HORIZONTAL;
					modueleListPanelComp3Constraints.anchor = GridBagConstraints.PAGE_START;
					jLicenseModuleListPanel.add(jTotalUsedPanel, modueleListPanelComp3Constraints);
				}
				{
					jUsedOnThisComputerPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
					jUsedOnThisComputerPanel.setOpaque(false);
					jUsedOnThisComputerPanel.setLayout(new BorderLayout());
					{
						usedOnThisComputerLabel.setHorizontalAlignment(JLabel.CENTER);
						usedOnThisComputerLabel.setText("Used");
						jUsedOnThisComputerPanel.add(usedOnThisComputerLabel, BorderLayout.NORTH);
					}
					{
						thisComputerLabel.setHorizontalAlignment(JLabel.CENTER);
						thisComputerLabel.setText("(This computer)");
						jUsedOnThisComputerPanel.add(thisComputerLabel, BorderLayout.CENTER);
					}
					GridBagConstraints modueleListPanelComp3Constraints = new GridBagConstraints();
					modueleListPanelComp3Constraints.gridx = 8;
					modueleListPanelComp3Constraints.gridy = 0;
					modueleListPanelComp3Constraints.fill = GridBagConstraints.HORIZONTAL;
					modueleListPanelComp3Constraints.anchor = GridBagConstraints.PAGE_START;
					jLicenseModuleListPanel.add(jUsedOnThisComputerPanel, modueleListPanelComp3Constraints);
				}
				// The grid goes at NORTH and the remark at CENTER, so the remark sits directly
				// under the last row.
				jLicenseModulePanel.add(jLicenseModuleListPanel, BorderLayout.NORTH);
			}
			{
				jExceededRemarkPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
				jExceededRemarkPanel.setOpaque(false);
				jExceededRemarkPanel.setLayout(new BorderLayout());
				{
					remarkLabel.setText("Remark:");
					jExceededRemarkPanel.add(remarkLabel, BorderLayout.NORTH);
				}
				{
					remarkParagraph.setText("The usage exceeded software/module is highlighted in red");
					jExceededRemarkPanel.add(remarkParagraph, BorderLayout.CENTER);
				}
				jLicenseModulePanel.add(jExceededRemarkPanel, BorderLayout.CENTER);
			}
			// Adding at NORTH keeps the content at its preferred height, with any extra height
			// left empty below it.
			add(jLicenseModulePanel, BorderLayout.NORTH);
		}
	}

	/**
	 * The parentheses and the trailing colon are added here around the looked-up messages, not
	 * taken from the bundle.
	 */
	private void initComponentsText() {
		itemLabel.setText(Messages.bundle.getMessage("ITEM"));
		allowedLabel.setText(Messages.bundle.getMessage("ALLOWED"));
		totalUsedLabel.setText(Messages.bundle.getMessage("USED"));
		totalLabel.setText("(" + Messages.bundle.getMessage("TOTAL") + ")");
		usedOnThisComputerLabel.setText(Messages.bundle.getMessage("USED"));
		thisComputerLabel.setText("(" + Messages.bundle.getMessage("THIS_COMPUTER") + ")");
		remarkLabel.setText(Messages.bundle.getMessage("REMARK") + ":");
		remarkParagraph.setText(Messages.bundle.getMessage("THE_USAGE_EXCEEDED_MODULE_IS_HIGHLIGHTED_IN_RED"));
	}
	
	/**
	 * Rebuilds the grid from the given usages. removeAll also drops the header, and the remark is
	 * hidden first, so a missing ProjectInfo or a null or empty list leaves a blank panel.
	 */
	public final void showModuleUsages(ArrayList<ResponseModuleUsage> moduleUsages) {
		jLicenseModuleListPanel.removeAll();
		jExceededRemarkPanel.setVisible(false);
		
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || moduleUsages == null || moduleUsages.isEmpty())
			return;
		
		// Each array is sized to the full input, but only the first count slots are filled,
		// because entries skipped by the CBP filter do not advance count.
		String[] modules = new String[moduleUsages.size()];
		boolean[] moduleExceededLimitFlag = new boolean[moduleUsages.size()];
		String[] allowed = new String[moduleUsages.size()];
		String[] used = new String[moduleUsages.size()];
		String[] usedOnThisComputer = new String[moduleUsages.size()];
		int count = 0;
		
		// Becomes 1 only when the BASIC module's used value is above 1, for example used 3 gives 1
		// and used 1 gives 0; if several BASIC entries appear, the last one decides, and if BASIC
		// is filtered out it stays 0.
		int allowCumulativeUsage = 0;
		boolean exceededModuleFound = false;
		boolean isCbp = pi.isCBP();
		String lang = AppContext.getLanguage();
		
		// Sorts the caller's list in place, so the caller sees the new order after this returns.
		Collections.sort(moduleUsages, moduleComparator);
		
		for (ResponseModuleUsage mu : moduleUsages) {
			if (!isCbp && !LicModuleConstant.isNonCbpModule(mu.getLicenseModuleId()))
				continue; // non-CBP builds only list their own modules
			
			Module m = LicModuleConstant.getModule(mu.getLicenseModuleId());
			if (m != null)
				modules[count] = m.getName(lang);
			else
				modules[count] = mu.getLicenseModuleId() + "";

			int usedValue = mu.getUsed();
			if (mu.getLicenseModuleId() == Module.BASIC.getModuleId())
				allowCumulativeUsage = (usedValue > 1)? 1 : 0;
			
			//flag modules over their limit
			boolean exceededLimit = (mu.getExceeded() > 0);
			if(exceededLimit) {
				exceededModuleFound = true;
			}
			moduleExceededLimitFlag[count] = exceededLimit;
			// The counts are turned into text here, so the drawing loop below works only with
			// strings.
			allowed[count] = mu.getAllowed() + "";
			used[count] = usedValue + "";
			usedOnThisComputer[count] = mu.getUsedOnThisComputer() + "";

			count++;
		}

		// build the UI components
        GridBagConstraints gbc = null;
        
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        // The header has to be added again because removeAll took it off the panel; the cells
        // match those used in initComponents.
        jLicenseModuleListPanel.add(itemLabel, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.PAGE_START;
        jLicenseModuleListPanel.add(allowedLabel, gbc);
        
        // The "Used (Total)" header and its column appear only when BASIC showed a used value
        // above 1.
        if(allowCumulativeUsage!=0) {
        	gbc = new GridBagConstraints();
        	gbc.gridx = 6;
        	gbc.gridy = 0;
        	gbc.fill = GridBagConstraints.HORIZONTAL;
        	gbc.anchor = GridBagConstraints.PAGE_START;
        	jLicenseModuleListPanel.add(jTotalUsedPanel, gbc);
        }
        
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.PAGE_START;
    	jLicenseModuleListPanel.add(jUsedOnThisComputerPanel, gbc);
        
        // Data rows start at row 2 and step by 2, so the header is row 0 and the third module
        // lands on row 6, with odd rows left as gaps.
        int row = 2;
        for (int i = 0; i < count; i++) {
        	//build UI
            JIxdariaTextLabel moduleLabel = null;

        	// change module font color to red, if usage exceeded limit
        	boolean exceeded = moduleExceededLimitFlag[i];
        	String module = modules[i];
        	String allowedCount = allowed[i];
        	String usedCount = used[i];
        	String usedOnThisComp = usedOnThisComputer[i];

		    gbc = new GridBagConstraints();
		    gbc.gridx = 2;             
		    gbc.gridy = row;          
		    gbc.fill = GridBagConstraints.HORIZONTAL;
		    gbc.anchor = GridBagConstraints.LINE_START;
		    // Only the name column has a horizontal weight, so it takes all extra width while the
		    // count columns stay at their preferred size.
		    gbc.weightx = 1;
		    
		    moduleLabel = new JIxdariaTextLabel();
		    if (exceeded) {
		    	moduleLabel.setForeground(Color.RED);
		    }
		    moduleLabel.setText(module);
		    jLicenseModuleListPanel.add(moduleLabel, gbc);
		    
		    // Each cell gets a new label, and the red colour is set on every cell of an exceeded
		    // row, not just the name.
		    moduleLabel = new JIxdariaTextLabel();
		    gbc = new GridBagConstraints();
		    gbc.gridx = 4;             
		    gbc.gridy = row;                
		    gbc.anchor = GridBagConstraints.CENTER;	
		    if (exceeded) {
		    	moduleLabel.setForeground(Color.RED);
		    }
		    moduleLabel.setText(allowedCount);
		    jLicenseModuleListPanel.add(moduleLabel, gbc);
		    
		    // Uses the same condition as the header, so the total column is either fully present
		    // or fully absent.
		    if (allowCumulativeUsage != 0) {
		    	moduleLabel = new JIxdariaTextLabel();
		    	gbc = new GridBagConstraints();
		    	gbc.gridx = 6;             
		    	gbc.gridy = row;
		    	gbc.anchor = GridBagConstraints.CENTER;	
		    	if (exceeded) {
		    		moduleLabel.setForeground(Color.RED);
		    	}
		    	moduleLabel.setText(usedCount);
		    	jLicenseModuleListPanel.add(moduleLabel, gbc);
		    }
		    
		    moduleLabel = new JIxdariaTextLabel();
		    gbc = new GridBagConstraints();
		    gbc.gridx = 8;             
		    gbc.gridy = row;
		    gbc.anchor = GridBagConstraints.CENTER;	
		    if (exceeded) {
		    	moduleLabel.setForeground(Color.RED);
		    }
		    moduleLabel.setText(usedOnThisComp);
		    jLicenseModuleListPanel.add(moduleLabel, gbc);
		    
		    row += 2;
        }
        
        // Shows the remark only when at least one listed row was flagged as exceeded; modules
        // skipped by the CBP filter never set the flag.
        jExceededRemarkPanel.setVisible(exceededModuleFound);
	    // Called after the grid is rebuilt, so the new children are shown with the current look
	    // and feel.
	    updateUI();
	}
}
