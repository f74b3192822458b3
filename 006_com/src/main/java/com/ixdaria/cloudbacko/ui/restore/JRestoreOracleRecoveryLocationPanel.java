/*
 * Builds a Swing panel for viewing and editing the Oracle flash recovery area and the archive log
 * destinations of a restore, backed by the OracleRestoreLocation in the RestoreSettings. The
 * constructor lays out the text and the single recovery path field. loadLocations fills that field
 * and rebuilds one JFilePathItem per archive log destination whenever the restore key changes.
 * validateLocations reports the first problem through the MessageDisplay. saveLocations writes
 * trimmed paths back and does no checks itself, so it relies on validateLocations having rejected
 * empty or duplicate paths first.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.rset.file.OracleRestoreLocation;
import com.ixdaria.cloudbacko.ArchiveLogDestination;
import com.ixdaria.cloudbacko.ui.UIConstants;
import com.ixdaria.cloudbacko.ui.Resources;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreOracleRecoveryLocationPanel extends JPanel implements UIConstants
{

	//variables
	private MessageDisplay messageHandler;
	/**
	 * The constructor ensures its restore location is an OracleRestoreLocation, which every later
	 * cast relies on.
	 */
	private RestoreSettings restoreLocation;
	
	/**
	 * Archive log fields keyed by destination name, which saveLocations uses to write each path
	 * back. A repeated name keeps only the last item here, while items keeps both.
	 */
	private HashMap<String, JFilePathItem> itemsByKey = new HashMap<String, JFilePathItem>();
	/**
	 * The same archive log fields as a list, sorted by path in loadLocations and used for layout
	 * order, label refresh and validation.
	 */
	private ArrayList<JFilePathItem> items = new ArrayList<JFilePathItem>();
	
	/**
	 * Restore key of the last load, null until then, so the first loadLocations call always builds
	 * the fields.
	 */
	private String lastKey = null;
	
	//components
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	
	private JSubTitleLabel archiveLogTitle;
	private JPanel jDBArchiveLogPanel;
	private JIxdariaTextParagraph archiveLogText;
	private JPanel jDBArchiveLogPathPanel;
	private JPanel jDBArchiveLogTextPanel;
	
	private JSubTitleLabel flashRecoveryTitle;
	private JPanel jFlashRecoveryAreaPanel;
	private JPanel jFlashRecoveryLocationPanel;

	private JIxdariaTextParagraph flashRecoveryText;
	private JFilePathItem recoveryLocationItem;
	private JSectionTitleLabel sectionTitle;
	
	public JRestoreOracleRecoveryLocationPanel(MessageDisplay messageDisplay, RestoreSettings option)
	{
		//init message handler and restore location
		messageHandler = messageDisplay;
		
		// This check runs outside the try, so a non-Oracle location aborts construction with a
		// RuntimeException instead of being printed and swallowed.
		if (!(option.getRestoreLocation() instanceof OracleRestoreLocation))
		{
			throw new RuntimeException("[JRestoreOracleRecoveryLocationPanel] RestoreLocation.Oracle is required for Oracle.");
		}
		
		restoreLocation = option;
		
		// A failure while building components is only printed, leaving the panel partly set up.
		try
		{
			sectionTitle = new JSectionTitleLabel();
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			fixedWidthPanel = new JFixedWidthPanel();
			
			jFlashRecoveryAreaPanel = new JPanel();
			flashRecoveryTitle = new JSubTitleLabel();
			jFlashRecoveryLocationPanel = new JPanel();
			flashRecoveryText = new JIxdariaTextParagraph();
			recoveryLocationItem = new JFilePathItem();
			
			jDBArchiveLogPanel = new JPanel();
			jDBArchiveLogTextPanel = new JPanel();
			archiveLogTitle = new JSubTitleLabel();
			archiveLogText = new JIxdariaTextParagraph();
			jDBArchiveLogPathPanel = new JPanel();
			
			GridBagConstraints constraints;
			
			setOpaque(false);
			setLayout(new BorderLayout());
			
			sectionTitle.setForeground(UIConstants.RESTORE_SECTION_COLOR);
			sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
			// These English texts are replaced by localized messages when updateLabels runs at the
			// end of the constructor.
			sectionTitle.setText("Recovery Locations");
			add(sectionTitle, BorderLayout.NORTH);
			
			scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			
			scrollablePanel.setLayout(new GridBagLayout());
			
			fixedWidthPanel.setLayout(new BorderLayout());
			
			jFlashRecoveryAreaPanel.setBorder(BorderFactory.createEmptyBorder(-8, 0, 0, 0));
			jFlashRecoveryAreaPanel.setOpaque(false);
			jFlashRecoveryAreaPanel.setLayout(new BorderLayout());
			
			flashRecoveryTitle.setForeground(UIConstants.RESTORE_SECTION_COLOR);
			flashRecoveryTitle.setText("Flash Recovery Area");
			jFlashRecoveryAreaPanel.add(flashRecoveryTitle, BorderLayout.NORTH);
			
			jFlashRecoveryLocationPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jFlashRecoveryLocationPanel.setOpaque(false);
			jFlashRecoveryLocationPanel.setLayout(new BorderLayout());
			
			flashRecoveryText.setText("This is used as the default for all disk based backup and recovery operations, " +
					"and is also required for automatic disk based backup using Enterprise Manager. Oracle recommends " +
					"that the database files and recovery files be located on physically different disks for data protection and performance.");
			jFlashRecoveryLocationPanel.add(flashRecoveryText, BorderLayout.CENTER);
			
			recoveryLocationItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			jFlashRecoveryLocationPanel.add(recoveryLocationItem, BorderLayout.SOUTH);
			
			jFlashRecoveryAreaPanel.add(jFlashRecoveryLocationPanel, BorderLayout.CENTER);
			
			fixedWidthPanel.add(jFlashRecoveryAreaPanel, BorderLayout.NORTH);
			
			jDBArchiveLogPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
			jDBArchiveLogPanel.setOpaque(false);
			jDBArchiveLogPanel.setLayout(new BorderLayout());
			
			jDBArchiveLogTextPanel.setOpaque(false);
			jDBArchiveLogTextPanel.setLayout(new BorderLayout());
			
			archiveLogTitle.setForeground(UIConstants.RESTORE_SECTION_COLOR);
			archiveLogTitle.setText("Archive Log Destinations");
			jDBArchiveLogTextPanel.add(archiveLogTitle, BorderLayout.NORTH);
			
			archiveLogText.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			archiveLogText.setText("Specify the archive log destinations, they will be used instead of Flash Recovery " +
					"Area for archiving of filled redo logs. It is recommended that archive log files be written to multiple locations spread across different disks.");
			jDBArchiveLogTextPanel.add(archiveLogText, BorderLayout.CENTER);
			
			jDBArchiveLogPanel.add(jDBArchiveLogTextPanel, BorderLayout.NORTH);
			
			jDBArchiveLogPathPanel.setOpaque(false);
			// Starts empty; loadLocations adds one row per archive log destination.
			jDBArchiveLogPathPanel.setLayout(new GridBagLayout());
			
			jDBArchiveLogPanel.add(jDBArchiveLogPathPanel, BorderLayout.CENTER);
			
			fixedWidthPanel.add(jDBArchiveLogPanel, BorderLayout.CENTER);
			
			//add componenets
			constraints = new GridBagConstraints();
			// Vertical fill with both weights at 1 lets the content stretch to the viewport height
			// while staying centered across its width.
			constraints.fill = GridBagConstraints.VERTICAL;
			constraints.weightx = 1.0d;
			constraints.weighty = 1.0d;
			scrollablePanel.add(fixedWidthPanel, constraints);
			
			scrollPane.setViewportView(scrollablePanel);
			add(scrollPane, BorderLayout.CENTER);
			
			//custom set
			scrollPane.getViewport().setBackground(Color.WHITE);
			
			//update labels text
			updateLabels();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces titles and paragraphs with localized messages and resets each path field's default
	 * text. items is still empty during construction, so only the recovery field is reset then.
	 */
	private void updateLabels()
	{
		sectionTitle.setText(Resources.messages.getMessage("RECOVERY_LOCATIONS"));
		flashRecoveryTitle.setText(Resources.messages.getMessage("FLASH_RECOVERY_AREA"));
		flashRecoveryText.setText(Resources.messages.getMessage("FLASH_RECOVERY_AREA_MSG"));		
	
		archiveLogTitle.setText(Resources.messages.getMessage("ARCHIVE_LOG_DESTINATIONS"));
		archiveLogText.setText(Resources.messages.getMessage("SPECIFY_ARCHIVE_LOG_DESTINATIONS_MSG"));
		
		//update items text
		recoveryLocationItem.setDefaultText();
		for (JFilePathItem item: items)
		{
			item.setDefaultText();
		}
	}
	
	/**
	 * Copies the stored paths into the fields only when the restore key differs from lastKey, so
	 * repeated calls for the same restore keep the user's edits. Exceptions are printed and
	 * rethrown as a plain Exception carrying only the message.
	 */
	protected final void loadLocations() throws Exception
	{
		OracleRestoreLocation oraRestoreLocation = (OracleRestoreLocation) restoreLocation.getRestoreLocation();
		
		try
		{
			String currentKey = oraRestoreLocation.getRestoreKey();
						
			//check if need to refresh data
			if (lastKey == null || !lastKey.equals(currentKey))
			{	
				lastKey = currentKey;
				
				final JRestoreOracleRecoveryLocationPanel panel = this;
				
				OracleRestoreLocation restore = oraRestoreLocation;
				
				String value = null;
				
				//recovery location
				value = restore.getFlashRecoveryArea().getPath();				
				// A null or empty stored path leaves the field showing whatever it had before.
				if (value != null && !"".equals(value))
				{
					panel.recoveryLocationItem.setPath(value);
				}
				
				//archive log destinations
				//reset panel
				panel.jDBArchiveLogPathPanel.removeAll();
				panel.items.clear();
				panel.itemsByKey.clear();
				
				ArrayList<ArchiveLogDestination> locations;
				// A null or empty list builds no rows and hides the archive section below; null
				// entries are skipped.
				if ((locations = restore.getArchiveLogDestinations(true)) != null && !locations.isEmpty())
				{
					for (ArchiveLogDestination location: locations)
					{
						if (location != null)
						{
							JFilePathItem item = new JFilePathItem();
							item.setDefaultText();
							item.setPath(location.getPath());
							item.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
							
							panel.items.add(item);
							panel.itemsByKey.put(location.getName(), item);
						}
					}
				}				
				
				//sorting
				Collections.sort(panel.items, new Comparator()
		        {
					public final int compare(Object obj1, Object obj2)
			    	{
			    		try
			    		{
			    			if (!(obj1 instanceof JFilePathItem) || !(obj2 instanceof JFilePathItem))
			    			{
			    				return 0;
			    			}			    			
			    			
			    			// A null path throws inside getItemPath, and the pair is then treated
			    			// as equal.
			    			return(getItemPath(panel, (JFilePathItem)obj1).compareToIgnoreCase(getItemPath(panel, (JFilePathItem)obj2)));
			    		}
			    		catch(Exception e)
			    		{
			    			return 0;
			    		}
			    	}
		        });
				
				// Each sorted row takes the grid row equal to its list index and fills the width.
				for (int i=0; i<panel.items.size(); i++)
				{
					GridBagConstraints constraints = new GridBagConstraints();
					constraints.gridx = 0;
					constraints.gridy = i;
					constraints.weightx = 1.0d;
					constraints.fill = GridBagConstraints.HORIZONTAL;
					panel.jDBArchiveLogPathPanel.add(panel.items.get(i), constraints);	
				}
				
				// With no destinations the whole archive section is hidden; saveLocations checks
				// this visibility to decide whether to write destinations.
				panel.jDBArchiveLogPanel.setVisible(panel.items.size() > 0 ? true : false);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Returns true only when the recovery path is non-blank and passes checkFlashRecoveryArea
	 * without throwing, and every archive path is non-blank and unique ignoring case. Otherwise it
	 * shows the first error and returns false.
	 */
	public final boolean validateLocations()
	{
		try
		{
			JFilePathItem item;
			
			//check recovery location
			item = recoveryLocationItem;
			
			// Trimming makes a field holding only spaces count as empty.
			String value = item.getPath().trim();
			
			if ("".equals(value))
			{
				throw new Exception(Resources.messages.getMessage("ALL_FIELDS_ARE_REQUIRED"));
			}
			
			OracleRestoreLocation databaseRestoreLocation = (OracleRestoreLocation) restoreLocation.getRestoreLocation();
			databaseRestoreLocation.checkFlashRecoveryArea(value);
			
			//check archive log destinations			
			ArrayList<String> keys = new ArrayList<String>();
			for (JFilePathItem item2: items)
			{
				item = item2;
				
				value = item.getPath().trim();
				
				if (value != null && !"".equals(value))
				{
					// Upper-casing makes "/u01/Arch" and "/U01/ARCH" the same key, so the second
					// is rejected as a duplicate.
					if (keys.contains(value.toUpperCase()))
					{
						throw new Exception(Resources.messages.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", value));
					}
					else
					{
						keys.add(value.toUpperCase());
					}
				}
				else
				{
					throw new Exception(Resources.messages.getMessage("ALL_FIELDS_ARE_REQUIRED"));
				}
				
			}
			
			return true;
			
		}
		catch(Exception e)
		{
			// Every failure ends here, including one thrown by checkFlashRecoveryArea, and its
			// message is shown as an error dialog.
			messageHandler.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * The recovery path is always written; archive destinations are written only while their
	 * section is visible.
	 */
	public final void saveLocations()
	{
		JFilePathItem item;
		
		OracleRestoreLocation databaseRestoreLocation = (OracleRestoreLocation) restoreLocation.getRestoreLocation();
		
		//save recovery location
		item = recoveryLocationItem;
		
		String value = item.getPath().trim();		
		databaseRestoreLocation.setFlashRecoveryArea(value);
		
		//save archive log destinations
		if (jDBArchiveLogPanel.isVisible())
		{
			// Iterates itemsByKey rather than items, so each path is stored under its destination
			// name; the map's order, not the sorted order, decides the write order.
			Iterator<Entry<String, JFilePathItem>> iterator = itemsByKey.entrySet().iterator();
			
			while (iterator.hasNext())
			{
				Entry<String, JFilePathItem> entry = iterator.next();
				
				item = entry.getValue();
				
				value = item.getPath().trim();	
				databaseRestoreLocation.setArchiveLogDestination(entry.getKey(), value);
			}
		}
	}
	
	static String getItemPath(JRestoreOracleRecoveryLocationPanel panel, JFilePathItem item)
	{
		// Returns the item's trimmed path, which is the sort key for the comparator in
		// loadLocations.
		return item.getPath().trim();
	}
	
	public final void setSectionColor(Color newColor)
	{
		// A null color is ignored and the current colors stay.
		if (newColor == null)
		{
			return;
		}
		
		//section color
		sectionTitle.setForeground(newColor);
		flashRecoveryTitle.setForeground(newColor);
		archiveLogTitle.setForeground(newColor);
	}
}
