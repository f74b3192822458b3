/*
 * Builds a form for restoring one database under a new name and into a new directory. The form has
 * a name field on top and, below it, a grid pairing the database's original file name with a path
 * chooser for the new directory. The constructor builds the widgets through jbInit, then fills
 * them from the given database: its name, the file-name part of its edb path, and the absolute
 * form of that path's parent directory. getDatabaseFromForm reads the edited values back, rejects
 * a blank name or directory, and returns a new Database. That Database keeps the original GUID and
 * type, and its path joins the chosen directory with the original file name.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JRestoreMSAlternateDBContentPanel extends JPanel
{
	/**
	 * Source database; it must be non-null, and its GUID, type and edb path are carried into the
	 * result of getDatabaseFromForm.
	 */
	private IVSSBasic.ComponentNode.Database database;
	
	private JPanel jContentPanel;
	private JPanel jNamePanel;
	
	private JIxdariaTextLabel databaseNameLabel;
	private JIxdariaTextField databaseNameField;
	
	private JPanel jAllDataPathPanel;
	private JPanel jOriginalNameHeaderPanel;
	private JIxdariaTextLabel originalNameHeaderLabel;
	private JPanel jNewLocationHeaderPanel;
	private JIxdariaTextLabel newLocationLabel;
	private JPanel jOriginalNamePanel;
	private JIxdariaTextLabel originalNameLabel;
	private JPanel jNewLocationPanel;
	private JFilePathItem newLocationItem;

	
	public JRestoreMSAlternateDBContentPanel(IVSSBasic.ComponentNode.Database database)
	{
		this.database = database;
		// The check runs before jbInit, so a null database fails construction with a
		// RuntimeException before any widget is created.
		if(database == null)
		{
			throw new RuntimeException("[JRestoreMSAlternateDBContentPanel] Database cannot be null.");
		}
		
		// Any failure during layout or filling is printed and swallowed, so the panel is still
		// constructed with whatever was set up before the failure.
		try
		{
			jbInit();
			
			// localized header texts
			databaseNameLabel.setText(Messages.bundle.getMessage("DATABASE_NAME"));
			originalNameHeaderLabel.setText(Messages.bundle.getMessage("ORIGINAL_NAME"));
			newLocationLabel.setText(Messages.bundle.getMessage("NEW_LOCATION"));
			
			// set up form according to input
			JRestoreMSAlternateDBContentPanel formPanel = JRestoreMSAlternateDBContentPanel.this;
			// The suggested new name starts as the database's current name, so the user edits it
			// rather than typing it from scratch.
			String alternateName = formPanel.database.getName();
			String originalFilename = FileUtil.getFileName(formPanel.database.getEdbPath());
			String alternateLocation = formPanel.getEdbFilePath();
			// A null parent directory leaves the chooser empty; otherwise a relative directory is
			// resolved against the process's working directory by getAbsolutePath.
			alternateLocation = (alternateLocation != null) ? new File(alternateLocation).getAbsolutePath() : "";
			
			// set up form using variables
			formPanel.databaseNameField.setFieldText(alternateName);
			formPanel.originalNameLabel.setText(originalFilename);
			// The chooser's button text is a localized message that takes the original file name
			// as its argument.
			formPanel.newLocationItem.setButtonText(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", originalFilename));
			formPanel.newLocationItem.setBrowseText(Messages.bundle.getMessage("BROWSE"));
			formPanel.newLocationItem.setPath(alternateLocation);
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates every widget the constructor fills afterwards, so it must run first; the English
	 * texts set here are placeholders that the constructor replaces with localized messages.
	 */
	private void jbInit() throws Throwable 
	{
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		
		// content sub-panel (north)
		jContentPanel = new JPanel();
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout(0, 15));
		
			// name sub-sub-panel
			jNamePanel = new JPanel();
			jNamePanel.setOpaque(false);
			jNamePanel.setLayout(new BorderLayout(0, 4));
			
				// database name label
				databaseNameLabel = new JIxdariaTextLabel();
				databaseNameLabel.setText("Database Name");
				
				// database name field
				databaseNameField = new JIxdariaTextField(true);
				
				// put together
				jNamePanel.add(databaseNameLabel, BorderLayout.NORTH);
				jNamePanel.add(databaseNameField, BorderLayout.CENTER);
			
			jContentPanel.add(jNamePanel, BorderLayout.NORTH);
	
			// all data-path sub-sub-panel 
			jAllDataPathPanel = new JPanel();
			jAllDataPathPanel.setOpaque(false);
			GridBagLayout gridBagLayout = new GridBagLayout();
	        // Column 1 is an empty 15-pixel gap between the original-name column and the
	        // new-location column; the zero row heights let the unused row 1 collapse.
	        gridBagLayout.columnWidths = new int[] {0, 15, 0};
	        gridBagLayout.rowHeights = new int[] {0, 0, 0};
			jAllDataPathPanel.setLayout(gridBagLayout);
		
				// original-name header sub-sub-sub-panel
				jOriginalNameHeaderPanel = new JPanel();
				jOriginalNameHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
				jOriginalNameHeaderPanel.setOpaque(false);
				jOriginalNameHeaderPanel.setLayout(new BorderLayout());
				
					// original name header label 
					originalNameHeaderLabel = new JIxdariaTextLabel();
					originalNameHeaderLabel.setText("Original Name");
					
					// put together
					jOriginalNameHeaderPanel.add(originalNameHeaderLabel, BorderLayout.CENTER);
			
				GridBagConstraints gbc_jOriginalNameHeaderPanel = new GridBagConstraints();
				gbc_jOriginalNameHeaderPanel.gridx = 0;
				gbc_jOriginalNameHeaderPanel.gridy = 0;
				gbc_jOriginalNameHeaderPanel.anchor = GridBagConstraints.FIRST_LINE_START;
				jAllDataPathPanel.add(jOriginalNameHeaderPanel, gbc_jOriginalNameHeaderPanel);

				// new-location header sub-sub-sub-panel
				jNewLocationHeaderPanel = new JPanel();
				jNewLocationHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
				jNewLocationHeaderPanel.setOpaque(false);
				jNewLocationHeaderPanel.setLayout(new BorderLayout());
				
					// new location label
					newLocationLabel = new JIxdariaTextLabel();
					newLocationLabel.setText("New Location");
					
					// put together
					jNewLocationHeaderPanel.add(newLocationLabel, BorderLayout.CENTER);

				GridBagConstraints gbc_jNewLocationHeaderPanel = new GridBagConstraints();
				gbc_jNewLocationHeaderPanel.gridx = 2;
				gbc_jNewLocationHeaderPanel.gridy = 0;
				gbc_jNewLocationHeaderPanel.fill = GridBagConstraints.HORIZONTAL;
				gbc_jNewLocationHeaderPanel.anchor = GridBagConstraints.FIRST_LINE_START;
				// With weightx 1 only in column 2, all extra width goes to the new-location
				// column, while the original-name column keeps its preferred width.
				gbc_jNewLocationHeaderPanel.weightx = 1;
				jAllDataPathPanel.add(jNewLocationHeaderPanel, gbc_jNewLocationHeaderPanel);

				
				// original-name sub-sub-sub-panel
				jOriginalNamePanel = new JPanel();
				jOriginalNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
				jOriginalNamePanel.setOpaque(false);
				jOriginalNamePanel.setLayout(new BorderLayout());
					
					// original name field
					originalNameLabel = new JIxdariaTextLabel();
					originalNameLabel.setText("Original file name");
					
					// put together	
					jOriginalNamePanel.add(originalNameLabel, BorderLayout.CENTER);
			
				GridBagConstraints gbc_jOriginalNamePanel = new GridBagConstraints();
				gbc_jOriginalNamePanel.gridx = 0;
				// gridy 2 puts the data row directly under the headers in row 0, since nothing
				// occupies row 1.
				gbc_jOriginalNamePanel.gridy = 2;
				gbc_jOriginalNamePanel.anchor = GridBagConstraints.WEST;
				jAllDataPathPanel.add(jOriginalNamePanel, gbc_jOriginalNamePanel);
		
				// new-location sub-sub-sub-panel
				jNewLocationPanel = new JPanel();
				jNewLocationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
				jNewLocationPanel.setOpaque(false);
				jNewLocationPanel.setLayout(new BorderLayout());
				
					// new location item
					newLocationItem = new JFilePathItem();
					
					// put together			
					jNewLocationPanel.add(newLocationItem, BorderLayout.CENTER);
					
				GridBagConstraints gbc_jNewLocationPanel = new GridBagConstraints();
				gbc_jNewLocationPanel.gridx = 2;
				gbc_jNewLocationPanel.gridy = 2;
				gbc_jNewLocationPanel.fill = GridBagConstraints.HORIZONTAL;
				gbc_jNewLocationPanel.anchor = GridBagConstraints.FIRST_LINE_START;
				gbc_jNewLocationPanel.weightx = 1;
				jAllDataPathPanel.add(jNewLocationPanel, gbc_jNewLocationPanel);
				
			jContentPanel.add(jAllDataPathPanel, BorderLayout.CENTER);

		// put together
		this.add(jContentPanel, BorderLayout.NORTH);
	}

	// directory containing the original .edb file
	public final String getEdbFilePath()
	{
		// The constructor uses this directory as the chooser's starting location.
		return FileUtil.getParentPath(database.getEdbPath());
	}

	// this is the full name including file extension
	public final String getOriginalFileName()
	{
		// Read back from the label that the constructor set to the file-name part of the edb path,
		// so it is the original name with its extension.
		return originalNameLabel.getText().trim();
	}

	// directory chosen for the restored .edb file
	public final String getNewLocation()
	{
		// Trimming makes a path made only of spaces count as blank in getDatabaseFromForm.
		return newLocationItem.getPath().trim();
	}
	
	/**
	 * Throws with a localized message when the name or directory is blank; the source database
	 * itself is never modified.
	 */
	public final IVSSBasic.ComponentNode.Database getDatabaseFromForm() throws Exception
	{
		// obtain and return alternate database with form content
		String guid = database.getGUID();
		
		JRestoreMSAlternateDBContentPanel panel = JRestoreMSAlternateDBContentPanel.this;
		// The name is checked before the directory, so when both are blank the name error is the
		// one reported.
		String alternateName = panel.databaseNameField.getFieldText().trim();
		if("".equals(alternateName))
		{
			throw new Exception(Messages.bundle.getMessage("DB_NAME_CANNOT_BE_LEFT_BLANK"));
		}
		String alternateLocation = getNewLocation();
		if("".equals(alternateLocation))
		{
			throw new Exception(Messages.bundle.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));
		}
		// For example, directory "D:\restore" and original name "mail.edb" give
		// "D:\restore\mail.edb" with the Windows separator.
		String fullPath = (new StringBuffer()).append(alternateLocation).append(File.separator).append(getOriginalFileName()).toString();

		String type = database.getType();
		
		return new IVSSBasic.ComponentNode.Database(guid, alternateName, type, fullPath);		
	}
	
}
