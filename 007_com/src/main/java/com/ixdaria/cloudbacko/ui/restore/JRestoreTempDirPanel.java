/*
 * Shows a description and a path chooser for the temporary directory used while restoring, inside
 * a vertically scrolling fixed-width column. onLocationTypeChanged sets the path to the backup
 * set's default restore working directory, and it remembers the previous location type in
 * lastLocationType to decide whether to overwrite what the user chose. getTempDirectory reads the
 * path back from the chooser. All text is localized in refreshTitle after initComponents builds
 * the components.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreTempDirPanel extends JPanel implements RestorePanel
{	
    /**
     * Location type seen on the previous onLocationTypeChanged call; it is null until the first
     * call, which always sets the default path.
     */
    private RestoreLocation.TYPE lastLocationType = null;
    
	RestoreOption restoreOption = null;
	    
	/**
	 * Passes null to the other constructor, so it always ends in that constructor's
	 * RuntimeException.
	 */
	public JRestoreTempDirPanel()
	{
		this(null);
	}
	
	public JRestoreTempDirPanel(RestoreOption restoreOption) 
	{
		this.restoreOption = restoreOption;
		
		// A null option is rejected before any component is built, since onLocationTypeChanged
		// reads it.
		if (restoreOption == null) throw new RuntimeException("[JRestoreTempDirPanel] restoreOption cannot be null.");
		
		init();
	}
	
	private void init()
	{
		// initComponents must run before refreshTitle, which writes to the labels and path item it
		// creates. Any Throwable is only printed, leaving the panel partly built.
		try {
	        // Intialize GUI components for this panel
	        initComponents();
	        
	        refreshTitle();
	    } catch (Throwable e) {
	        e.printStackTrace();
	    }
	}	

	public void refreshTitle()
	{
		String title = Messages.bundle.getMessage("TEMPORARY_DIRECTORY");
		this.titleLabel.setText(title);

		this.descriptionLabel.setText(Messages.bundle.getMessage("TEMP_DIR_FOR_STORING_RESTORE_FILES"));
		// The chooser title embeds the localized TEMPORARY_DIRECTORY text in the
		// FILE_CHOOSER_TITLE message.
		this.pathItem.setChooserTitle(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", Messages.bundle.getMessage("TEMPORARY_DIRECTORY")));
		this.pathItem.setBrowseText(Messages.bundle.getMessage("BROWSE"));
	}

	public void onLocationTypeChanged()
	{	    
	    // The default path is written only on the first call or on a change from RAW to ORIGINAL
	    // or ALTERNATE. For example, RAW then ORIGINAL resets the path. ORIGINAL then ALTERNATE,
	    // or any change to RAW, keeps the current path, including one the user entered.
	    RestoreLocation.TYPE curLocationType = this.restoreOption.getRestoreLocation().getType();
	    if (lastLocationType == null || (lastLocationType == RestoreLocation.TYPE.RAW && (curLocationType == RestoreLocation.TYPE.ORIGINAL || curLocationType == RestoreLocation.TYPE.ALTERNATE)))
	    {
	        this.pathItem.setPath(this.restoreOption.getBackupSet().getDefaultRestoreWorkingDir());
	    }
	    
	    // Updated on every call, so the next call compares against this type even when the path
	    // was left alone.
	    lastLocationType = curLocationType;
	}
	
    /**
     * Returns whatever the chooser holds now, whether onLocationTypeChanged or the user set it.
     */
    public String getTempDirectory() {
		return this.pathItem.getPath();
	}
    
	public void setSectionColor(Color color)
	{
	    if (color == null)
	        return;
	    
		this.titleLabel.setForeground(color);
	}

	private void initComponents() {
        titleLabel = new JSectionTitleLabel();
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedPanel = new JFixedWidthPanel();
        jRestoreTempDirPanel = new JPanel();
        jRestoreTempDirContentPanel = new JPanel();
        descriptionLabel = new JIxdariaTextLabel();
        pathItem = new JFilePathItem();

        setOpaque(false);
        setLayout(new BorderLayout());

        titleLabel.setForeground(RESTORE_SECTION_COLOR);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Temporary Directory");
        add(titleLabel, BorderLayout.NORTH);

        // Vertical scrolling only; the GridBag constraints below stretch the fixed-width column to
        // the viewport height and center it horizontally.
        scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
        scrollablePanel.setLayout(new GridBagLayout());

        fixedPanel.setLayout(new BorderLayout());

        jRestoreTempDirPanel.setOpaque(false);
        jRestoreTempDirPanel.setLayout(new BorderLayout());

        jRestoreTempDirContentPanel.setOpaque(false);
        jRestoreTempDirContentPanel.setLayout(new BorderLayout());

        descriptionLabel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        descriptionLabel.setText("Temporary directory for storing restore files");
        jRestoreTempDirContentPanel.add(descriptionLabel, BorderLayout.NORTH);

        pathItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jRestoreTempDirContentPanel.add(pathItem, BorderLayout.CENTER);

        jRestoreTempDirPanel.add(jRestoreTempDirContentPanel, BorderLayout.NORTH);

        fixedPanel.add(jRestoreTempDirPanel, BorderLayout.NORTH);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollablePanel.add(fixedPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    private JSectionTitleLabel titleLabel;
    private JIxdariaTextLabel descriptionLabel;
    private JPanel jRestoreTempDirContentPanel;
    private JPanel jRestoreTempDirPanel;
    private JFixedWidthPanel fixedPanel;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaScrollPane scrollPane;
    private JFilePathItem pathItem;
}
