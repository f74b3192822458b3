package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JAboutPanel extends JPanel
{
	// Private instance variables
	
	private static NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
	/**
	 * Wrapper that showPanel hands to the main controller and release closes; it is created near
	 * the end of the constructor, so it stays null if the constructor fails before that point.
	 */
	private JAboutPanel$JAboutBasePanel basePanel;
	/**
	 * Grid holding all label/value rows; it sits at the top of the fixed-width panel so the rows
	 * stay packed upward when the scroll area is taller than the content.
	 */
	private JPanel jAlignTopContentPanel;
	private JBoldTextLabel architectureLabel;
	private JIxdariaTextParagraph architectureValue;
	private JBoldTextLabel bootClassPathLabel;
	private JIxdariaTextParagraph bootClassPathValue;
	private JBoldTextLabel classPathLabel;
	private JIxdariaTextParagraph classPathValue;
	private JBoldTextLabel committedMemoryLabel;
	private JIxdariaTextParagraph committedMemoryValue;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jCopyrightPanel;
	private JBoldTextLabel daemonThreadsLabel;
	private JIxdariaTextParagraph daemonThreadsValue;
	private JBoldTextLabel heapSizeLabel;
	private JIxdariaTextParagraph heapSizeValue;
	private JBoldTextLabel libraryPathLabel;
	private JIxdariaTextParagraph libraryPathValue;
	private JBoldTextLabel liveThreadsLabel;
	private JIxdariaTextParagraph liveThreadsValue;
	private JLabel jLogoLabel;
	private JBoldTextLabel processorsLabel;
	private JIxdariaTextParagraph processorsValue;
	private JBoldTextLabel osLabel;
	private JIxdariaTextParagraph osValue;
	private JBoldTextLabel physicalMemoryLabel;
	private JIxdariaTextParagraph physicalMemoryValue;
	private JBoldTextLabel swapSpaceLabel;
	private JIxdariaTextParagraph swapSpaceValue;
	private JBoldTextLabel vmArgumentsLabel;
	private JIxdariaTextParagraph vmArgumentsValue;
	private JBoldTextLabel vendorLabel;
	private JIxdariaTextParagraph vendorValue;
	private JBoldTextLabel versionLabel;
	private JIxdariaTextParagraph versionValue;
	private JBoldTextLabel vmLabel;
	private JIxdariaTextParagraph vmValue;
	private JBoldTextLabel totalThreadsLabel;
	private JIxdariaTextParagraph totalThreadsValue;
	/**
	 * Column of fixed preferred width that holds the grid; centering it inside the scrollable
	 * panel keeps the rows in a centered 700-pixel band.
	 */
	private JPanel jWidth700ContentPanel;
	/**
	 * Paragraph whose preferred width is pinned to 700 pixels, matching the content column above
	 * it.
	 */
	private JIxdariaTextParagraph copyrightLabel;

	// Constructors

	public JAboutPanel(UiContext uiContext)
	{
		// Everything below runs inside one try, so an exception part-way leaves the panel partly
		// built and only prints the stack trace; later fields such as basePanel may then stay
		// null.
		try
		{
			jLogoLabel = new JLabel();
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			// Only the width is overridden; the height still comes from the grid, so the scroll
			// pane scrolls vertically while the width stays at 700 whatever the viewport size.
			jWidth700ContentPanel = new JPanel()
			{
				public Dimension getPreferredSize()
				{
					Dimension size = super.getPreferredSize();
					size.width = 700;
					return size;
				}
			};
			jAlignTopContentPanel = new JPanel();
			versionLabel = new JBoldTextLabel();
			versionValue = new JIxdariaTextParagraph();
			vmLabel = new JBoldTextLabel();
			vmValue = new JIxdariaTextParagraph();
			vendorLabel = new JBoldTextLabel();
			vendorValue = new JIxdariaTextParagraph();
			liveThreadsLabel = new JBoldTextLabel();
			liveThreadsValue = new JIxdariaTextParagraph();
			daemonThreadsLabel = new JBoldTextLabel();
			daemonThreadsValue = new JIxdariaTextParagraph();
			totalThreadsLabel = new JBoldTextLabel();
			totalThreadsValue = new JIxdariaTextParagraph();
			heapSizeLabel = new JBoldTextLabel();
			heapSizeValue = new JIxdariaTextParagraph();
			osLabel = new JBoldTextLabel();
			osValue = new JIxdariaTextParagraph();
			architectureLabel = new JBoldTextLabel();
			architectureValue = new JIxdariaTextParagraph();
			processorsLabel = new JBoldTextLabel();
			processorsValue = new JIxdariaTextParagraph();
			committedMemoryLabel = new JBoldTextLabel();
			committedMemoryValue = new JIxdariaTextParagraph();
			physicalMemoryLabel = new JBoldTextLabel();
			physicalMemoryValue = new JIxdariaTextParagraph();
			swapSpaceLabel = new JBoldTextLabel();
			swapSpaceValue = new JIxdariaTextParagraph();
			vmArgumentsLabel = new JBoldTextLabel();
			vmArgumentsValue = new JIxdariaTextParagraph();
			classPathLabel = new JBoldTextLabel();
			classPathValue = new JIxdariaTextParagraph();
			libraryPathLabel = new JBoldTextLabel();
			libraryPathValue = new JIxdariaTextParagraph();
			bootClassPathLabel = new JBoldTextLabel();
			bootClassPathValue = new JIxdariaTextParagraph();
			jCopyrightPanel = new JPanel();
			copyrightLabel = new JIxdariaTextParagraph()
			{
				public Dimension getPreferredSize()
				{
					Dimension size = super.getPreferredSize();
					size.width = 700;
					return size;
				}
			};

			setOpaque(false);
			setLayout(new BorderLayout());
			jLogoLabel.setHorizontalAlignment(SwingConstants.CENTER);
			// A missing resource or any load failure is swallowed here, leaving the label without
			// an icon; the icon is set again later in the constructor from ThemeColors either way.
			try
			{
				jLogoLabel.setIcon(new ImageIcon(this.getClass().getResource("/cbp.about_logo.png")));
			}
			catch (Throwable e)
			{
			}
			// The 50-pixel top and bottom padding frames the logo; it drops to 20 pixels later
			// when the logo is hidden.
			jLogoLabel.setBorder(BorderFactory.createEmptyBorder(50, 0, 50, 0));
			add(jLogoLabel, BorderLayout.PAGE_START);

			// FlowLayout with zero gaps centers the single 700-pixel column horizontally inside
			// the scrollable viewport.
			scrollablePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
			jWidth700ContentPanel.setOpaque(false);
			jWidth700ContentPanel.setLayout(new BorderLayout());

			jAlignTopContentPanel.setOpaque(false);
			GridBagLayout jAlignTopContentPanelLayout = new GridBagLayout();
			// Column 0 holds labels, column 2 holds values, and column 1 is an empty 30-pixel
			// minimum-width gap between them.
			jAlignTopContentPanelLayout.columnWidths = new int[] { 0, 30, 0 };
			// The 35 zero minimum heights cover rows 0 to 34; rows use only even indices (0 to
			// 32), so the odd rows have no components and collapse to nothing.
			jAlignTopContentPanelLayout.rowHeights = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			jAlignTopContentPanel.setLayout(jAlignTopContentPanelLayout);
			versionLabel.setText("Version");
			GridBagConstraints c;
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			// FIRST_LINE_START keeps each label at the top-left of its cell, so it lines up with
			// the first line of a value that wraps onto several lines.
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(versionLabel, c);
			// A 15-pixel bottom border on a value opens a gap before the next row; the same is
			// done for vendor, total threads, heap size and swap space, which splits the list into
			// visual groups.
			versionValue.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
			// Placeholder text only; updateValues overwrites every value paragraph before the
			// panel is shown.
			versionValue.setText("version");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 0;
			// HORIZONTAL fill lets the paragraph use the whole value column so long text can wrap;
			// weightx of 1 is set only on this row, and GridBagLayout uses a column's largest
			// weight, so column 2 takes all extra width.
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			c.weightx = 1;
			jAlignTopContentPanel.add(versionValue, c);
			vmLabel.setText("Virtual Machine");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 2;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(vmLabel, c);
			vmValue.setText("virtual machine");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(vmValue, c);
			vendorLabel.setText("Vendor");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 4;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(vendorLabel, c);
			vendorValue.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
			vendorValue.setText("vendor");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 4;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(vendorValue, c);
			liveThreadsLabel.setText("Live Threads");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 6;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(liveThreadsLabel, c);
			liveThreadsValue.setText("live threads");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 6;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(liveThreadsValue, c);
			daemonThreadsLabel.setText("Daemon Threads");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 8;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(daemonThreadsLabel, c);
			daemonThreadsValue.setText("daemon threads");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 8;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(daemonThreadsValue, c);
			totalThreadsLabel.setText("Total Threads Started");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 10;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(totalThreadsLabel, c);
			totalThreadsValue.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
			totalThreadsValue.setText("total threads started");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 10;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(totalThreadsValue, c);
			heapSizeLabel.setText("Heap Size");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 12;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(heapSizeLabel, c);
			heapSizeValue.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
			heapSizeValue.setText("heap size");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 12;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(heapSizeValue, c);
			osLabel.setText("Operating System");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 14;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(osLabel, c);
			osValue.setText("operating system");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 14;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(osValue, c);
			architectureLabel.setText("Architecture");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 16;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(architectureLabel, c);
			architectureValue.setText("architecture");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 16;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(architectureValue, c);
			processorsLabel.setText("Number of Processors");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 18;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(processorsLabel, c);
			processorsValue.setText("number of processors");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 18;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(processorsValue, c);
			committedMemoryLabel.setText("Committed Virtual Memory");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 20;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(committedMemoryLabel, c);
			committedMemoryValue.setText("committed virtual memory");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 20;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(committedMemoryValue, c);
			physicalMemoryLabel.setText("Physical Memory");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 22;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(physicalMemoryLabel, c);
			physicalMemoryValue.setText("physical memory");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 22;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(physicalMemoryValue, c);
			swapSpaceLabel.setText("Swap Space");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 24;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(swapSpaceLabel, c);
			swapSpaceValue.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
			swapSpaceValue.setText("swap space");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 24;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(swapSpaceValue, c);
			// The last four rows hold the longest strings (arguments and path lists), which rely
			// on the horizontal fill to wrap within the value column.
			vmArgumentsLabel.setText("VM Arguments");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 26;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(vmArgumentsLabel, c);
			vmArgumentsValue.setText("vm arguments");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 26;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(vmArgumentsValue, c);
			classPathLabel.setText("Class Path");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 28;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(classPathLabel, c);
			classPathValue.setText("class path");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 28;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(classPathValue, c);
			libraryPathLabel.setText("Library Path");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 30;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(libraryPathLabel, c);
			libraryPathValue.setText("library path");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 30;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(libraryPathValue, c);
			bootClassPathLabel.setText("Boot Class Path");
			c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 32;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(bootClassPathLabel, c);
			bootClassPathValue.setText("boot class path");
			c = new GridBagConstraints();
			c.gridx = 2;
			c.gridy = 32;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			jAlignTopContentPanel.add(bootClassPathValue, c);

			// Nesting order: grid, then fixed-width column, then centering scrollable panel, then
			// scroll pane in the center of this panel.
			jWidth700ContentPanel.add(jAlignTopContentPanel, BorderLayout.PAGE_START);
			scrollablePanel.add(jWidth700ContentPanel);
			scrollPane.setViewportView(scrollablePanel);
			add(scrollPane, BorderLayout.CENTER);

			jCopyrightPanel.setOpaque(false);
			jCopyrightPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
			copyrightLabel.setBorder(BorderFactory.createEmptyBorder(40, 0, 20, 0));
			copyrightLabel.setText("(c) 2014 Example Software. All Rights Reserved.");
			jCopyrightPanel.add(copyrightLabel);
			add(jCopyrightPanel, BorderLayout.PAGE_END);

			// Replaces any icon loaded from the resource above; when hideLogo is set the label
			// keeps no icon and only a smaller 20-pixel empty border, so it still leaves some
			// space at the top.
			jLogoLabel.setIcon(AppFlags.hideLogo ? null : ThemeColors.getAboutLogo());
			if (AppFlags.hideLogo)
				jLogoLabel.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));

			// The base panel receives this panel both in its constructor and as its content panel;
			// showPanel and release depend on it being set.
			basePanel = new JAboutPanel$JAboutBasePanel(this, uiContext);
			basePanel.setContentPanel(this);

			// The English texts set during layout are overwritten here with localized strings, so
			// the texts shown come from the message bundle keys.
			versionLabel.setText(Messages.bundle.getMessage("VERSION"));
			vmLabel.setText(Messages.bundle.getMessage("VIRTUAL_MACHINE"));
			vendorLabel.setText(Messages.bundle.getMessage("VENDOR"));
			liveThreadsLabel.setText(Messages.bundle.getMessage("LIVE_THREADS"));
			daemonThreadsLabel.setText(Messages.bundle.getMessage("DAEMON_THREADS"));
			totalThreadsLabel.setText(Messages.bundle.getMessage("TOTAL_THREADS_STARTED"));
			heapSizeLabel.setText(Messages.bundle.getMessage("HEAP_SIZE"));
			osLabel.setText(Messages.bundle.getMessage("OPERATING_SYSTEM"));
			architectureLabel.setText(Messages.bundle.getMessage("ARCHITECTURE"));
			processorsLabel.setText(Messages.bundle.getMessage("NO_OF_PROCESSORS"));
			committedMemoryLabel.setText(Messages.bundle.getMessage("COMMITTED_VIRTUAL_MEMORY"));
			physicalMemoryLabel.setText(Messages.bundle.getMessage("PHYSICAL_MEMORY"));
			swapSpaceLabel.setText(Messages.bundle.getMessage("SWAP_SPACE"));
			vmArgumentsLabel.setText(Messages.bundle.getMessage("VM_ARGUMENTS"));
			classPathLabel.setText(Messages.bundle.getMessage("CLASS_PATH"));
			libraryPathLabel.setText(Messages.bundle.getMessage("LIBRARY_PATH"));
			bootClassPathLabel.setText(Messages.bundle.getMessage("BOOT_CLASS_PATH"));

			String copyrightMessage = Messages.bundle.getMessage("COPYRIGHT_MSG");
			copyrightLabel.setTextWithAlignment(copyrightMessage, 1);
		}
		catch (Exception e)
		{
			// Construction failures are only printed; the caller still receives a panel that may
			// be incomplete.
			e.printStackTrace();
		}
	}

	// Private class methods

	private static String formatBytes(long bytes)
	{
		// Negative input, including the -1 used for unavailable figures, becomes "-", so callers
		// can pass AppConfig values straight through.
		if (bytes < 0)
			return "-";
		else
		{
			// Integer division truncates to whole kilobytes: 1,500 bytes gives 1 and 1,023 bytes
			// gives 0.
			long kbytes = bytes / 1024;
			// Values above 1 take the plural unit key and 0 or 1 the singular; for example
			// 5,242,880 bytes gives 5120 kB, printed as "5,120 " followed by the UNIT_KILOBYTES
			// message.
			return new StringBuffer().append(numberFormat.format(kbytes)).append(" ").append(kbytes > 1 ? Messages.bundle.getMessage("UNIT_KILOBYTES") : Messages.bundle.getMessage("UNIT_KILOBYTE")).toString();
		}
	}
	
	// Shortens package names containing ".ixdaria." by replacing that part with "."
	private static String simplifyPackageNames(String value)
	{
		// Every occurrence of ".ixdaria." is replaced, so paths and arguments shown on this panel
		// lose that segment throughout.
		return StringUtil.replace(value, ".ixdaria.", ".");
	}

	// Protected instance methods

	protected final void updateValues()
	{

		// The program version is a fixed literal, not read from AppConfig like the other rows.
		versionValue.setTextWithAlignment("7.7.2.0", 0);
		
		String appName = AppConfig.getVmName();
		
		// Builds "<VM name> <localized VERSION> <VM version>", reusing the same VERSION key as the
		// first row's label.
		String title = new StringBuffer().append(appName).append(" ").append(Messages.bundle.getMessage("VERSION")).append(" ").append(AppConfig.getVmVersion()).toString();
		vmValue.setTextWithAlignment(title, 0);
		vendorValue.setTextWithAlignment(AppConfig.getVmVendor(), 0);

		int liveThreadCount = AppConfig.getLiveThreadCount();
		int peakLiveThreadCount = AppConfig.getPeakThreadCount();
		// Stays "-" only when both counts are -1; if just one is missing, that side alone shows
		// "-".
		String liveThreadValue = "-";
		// For example live 12 and peak -1 give "12 (CURRENT text) / - (PEAK text)".
		if (liveThreadCount != -1 || peakLiveThreadCount != -1)
			liveThreadValue = new StringBuffer().append(liveThreadCount != -1 ? new Integer(liveThreadCount) : "-").append(" (").append(Messages.bundle.getMessage("CURRENT")).append(") / ")
							.append(peakLiveThreadCount != -1 ? new Integer(peakLiveThreadCount) : "-").append(" (").append(Messages.bundle.getMessage("PEAK")).append(")").toString();
		liveThreadsValue.setTextWithAlignment(liveThreadValue, 0);

		int daemonThreadCount = AppConfig.getDaemonThreadCount();
		String daemonThreadsValue = daemonThreadCount != -1 ? Integer.toString(daemonThreadCount) : "-";
		// The local String shadows the field of the same name, so this. is needed to reach the
		// paragraph; the same applies to the OS, processors, committed memory and physical memory
		// rows below.
		this.daemonThreadsValue.setTextWithAlignment(daemonThreadsValue, 0);

		long totalStartedThreadCount = AppConfig.getTotalStartedThreadCount();
		String totalStartedThreadValue = totalStartedThreadCount != -1 ? Long.toString(totalStartedThreadCount) : "-";
		totalThreadsValue.setTextWithAlignment(totalStartedThreadValue, 0);

		long heapMemoryUsed = AppConfig.getHeapUsed();
		long maxHeapMemory = AppConfig.getHeapMax();
		String heapMemoryValue = "-";
		// Each side is passed to formatBytes, which turns a missing -1 into "-", so the row shows
		// "used (current) / max (maximum)" whenever at least one is known.
		if (heapMemoryUsed != -1 || maxHeapMemory != -1)
			heapMemoryValue = new StringBuffer().append(formatBytes(heapMemoryUsed)).append(" (").append(Messages.bundle.getMessage("CURRENT")).append(") / ")
								.append(formatBytes(maxHeapMemory)).append(" (").append(Messages.bundle.getMessage("MAXIMUM")).append(")").toString();
		heapSizeValue.setTextWithAlignment(heapMemoryValue, 0);

		// OS name, localized VERSION and OS version are read from AppConfig fields rather than
		// methods.
		String osValue = new StringBuffer().append(AppConfig.OS_NAME).append(" ").append(Messages.bundle.getMessage("VERSION")).append(" ").append(AppConfig.OS_VERSION).toString();
		this.osValue.setTextWithAlignment(osValue, 0);
		architectureValue.setTextWithAlignment(AppConfig.OS_ARCH, 0);

		int noOfProcessors = AppConfig.getProcessorCount();
		String processorsValue = noOfProcessors != -1 ? Integer.toString(noOfProcessors) : "-";
		this.processorsValue.setTextWithAlignment(processorsValue, 0);

		long committedMemory = AppConfig.getCommittedVirtualMemory();
		// A -1 result needs no separate check here because formatBytes already turns it into "-".
		String committedMemoryValue = formatBytes(committedMemory);
		this.committedMemoryValue.setTextWithAlignment(committedMemoryValue, 0);

		long freePhysicalMemory = AppConfig.getFreePhysicalMemory();
		long totalPhysicalMemory = AppConfig.getTotalPhysicalMemory();
		String physicalMemoryValue = "-";
		// Free memory is listed before total; for example free 2,097,152 and total 8,388,608 bytes
		// give "2,048 kB (FREE) / 8,192 kB (TOTAL)" with the localized words.
		if (totalPhysicalMemory != -1 || freePhysicalMemory != -1)
			physicalMemoryValue = new StringBuffer().append(formatBytes(freePhysicalMemory)).append(" (").append(Messages.bundle.getMessage("FREE")).append(") / ").append(formatBytes(totalPhysicalMemory))
									.append(" (").append(Messages.bundle.getMessage("TOTAL")).append(")").toString();
		this.physicalMemoryValue.setTextWithAlignment(physicalMemoryValue, 0);

		long freeSwapSpace = AppConfig.getFreeSwapSpace();
		long totalSwapSpace = AppConfig.getTotalSwapSpace();
		String swapMemoryValue = "-";
		// Same free/total layout as physical memory, and "-" only when both figures are -1.
		if (totalSwapSpace != -1 || freeSwapSpace != -1)
			swapMemoryValue = new StringBuffer().append(formatBytes(freeSwapSpace)).append(" (").append(Messages.bundle.getMessage("FREE")).append(") / ").append(formatBytes(totalSwapSpace))
								.append(" (").append(Messages.bundle.getMessage("TOTAL")).append(")").toString();
		swapSpaceValue.setTextWithAlignment(swapMemoryValue, 0);

		// All four path and argument rows pass through simplifyPackageNames before display.
		vmArgumentsValue.setTextWithAlignment(simplifyPackageNames(AppConfig.getVmArguments()), 0);
		this.classPathValue.setTextWithAlignment(simplifyPackageNames(AppConfig.getClassPath()), 0);
		this.libraryPathValue.setTextWithAlignment(simplifyPackageNames(AppConfig.getLibraryPath()), 0);
		bootClassPathValue.setTextWithAlignment(simplifyPackageNames(AppConfig.getBootClassPath()), 0);
	}

	// Public instance methods

	/** The panel's scroll pane (JAboutBasePanel scrolls it back to the top when the popup closes). */
	static JIxdariaScrollPane getScrollPane(JAboutPanel panel)
	{
		// Static accessor taking the panel explicitly; it returns the scroll pane created in the
		// constructor, or null if construction failed before that.
		return panel.scrollPane;
	}

	/** Opens the About popup with fresh values (JMainPanel's About section); closing it refreshes them again. */
	public final void showPanel()
	{
		// Does nothing when construction stopped before the base panel was made or the base panel
		// has no controller.
		if (basePanel == null || basePanel.mainController == null)
			return;
		// Values are refreshed before showing so each opening displays current thread, memory and
		// path figures rather than the placeholders.
		updateValues();
		basePanel.mainController.showPanel(basePanel);
	}

	public final void release()
	{
		// Safe to call after a failed construction because a null base panel is skipped.
		if (basePanel != null)
			basePanel.closePanel();
	}
}
