/*
 * Edits the flash recovery area and the archive log destinations of an Oracle restore location.
 * reloadLocation rebuilds the editors from the location only when its location key has changed,
 * making one path item per archive log destination, sorted by path, and hiding the archive section
 * when there are none. validateInput requires every path to be non-empty, lets the location check
 * the flash recovery area, and rejects case-insensitive duplicate destinations, showing the first
 * error through messageDisplay. saveInput writes the flash recovery area back and, while the
 * archive section is visible, each destination under its key. pathItems and pathItemMap hold the
 * same items, the list for display order and the map for keys.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.OracleLocationEntry;
import com.ixdaria.cloudbacko.OracleRestoreLocation;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This is the screen to specify the flash recovery area and the archive log destinations
 * 
 */
public class JRestoreOracleRecoveryLocationPanel extends JPanel implements RestorePanel
{
	protected MessageDisplay messageDisplay;
	protected RestoreOption restoreOption;

	/**
	 * Maps each destination's key to its editor for saveInput; if two entries share a key, the
	 * later put replaces the earlier one here while both stay in pathItems, so only the later one
	 * is saved.
	 */
	private HashMap<String, JFilePathItem> pathItemMap = new HashMap();
	private ArrayList<JFilePathItem> pathItems = new ArrayList();
	/**
	 * Null until the first reload, which forces the first call to load.
	 */
	private String lastLocationKey = null;

	private JSectionTitleLabel sectionTitle;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel fixedWidthPanel;

	private JPanel jFlashRecoveryAreaPanel;
	private JSubTitleLabel flashRecoveryLabel;
	private javax.swing.JPanel jFlashRecoveryLocationPanel;
	private JIxdariaTextParagraph flashRecoveryParagraph;
	private JFilePathItem flashRecoveryPath;
	private javax.swing.JPanel jDBArchiveLogPanel;
	private javax.swing.JPanel jDBArchiveLogTextPanel;
	private JSubTitleLabel archiveLogLabel;
	private JIxdariaTextParagraph archiveLogParagraph;
	private javax.swing.JPanel jDBArchiveLogPathPanel;

	public JRestoreOracleRecoveryLocationPanel(MessageDisplay messageDisplay, RestoreOption restoreOption)
	{
		this.messageDisplay = messageDisplay;

		if (!(restoreOption.getRestoreLocation() instanceof OracleRestoreLocation))
		{
			throw new RuntimeException("[JRestoreOracleRecoveryLocationPanel] RestoreLocation.Oracle is required for Oracle.");
		}
		this.restoreOption = restoreOption;

		initialize();
	}

	private void initialize()
	{
		try
		{
			createComponents();
			applyViewportBackground();
			refreshTexts();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void applyViewportBackground()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	public void refreshTexts()
	{
		sectionTitle.setText(Messages.bundle.getMessage("RECOVERY_LOCATIONS"));

		flashRecoveryLabel.setText(Messages.bundle.getMessage("FLASH_RECOVERY_AREA"));
		flashRecoveryParagraph.setText(Messages.bundle.getMessage("FLASH_RECOVERY_AREA_MSG"));

		archiveLogLabel.setText(Messages.bundle.getMessage("ARCHIVE_LOG_DESTINATIONS"));
		archiveLogParagraph.setText(Messages.bundle.getMessage("SPECIFY_ARCHIVE_LOG_DESTINATIONS_MSG"));

		flashRecoveryPath.setDefaultLabels();

		for (JFilePathItem item : pathItems)
		{
			item.setDefaultLabels();
		}
	}

	/**
	 * An unchanged location key skips loading, so text the user typed into the editors survives a
	 * reload. A failure prints its stack trace and is rethrown as a new Exception carrying only
	 * the message.
	 */
	protected void reloadLocation() throws Exception
	{
		OracleRestoreLocation rl = (OracleRestoreLocation) restoreOption.getRestoreLocation();

		try
		{
			String locationKey = rl.getLocationKey();
			if (lastLocationKey == null || !lastLocationKey.equals(locationKey))
			{
				lastLocationKey = locationKey;
				loadLocation(rl);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * The flash recovery path is set only when the location has a non-empty one; otherwise the
	 * editor keeps whatever it already shows.
	 */
	private void loadLocation(OracleRestoreLocation rl)
	{
		// Flash Recovery Area
		String flashRecoveryPathDisplay = rl.getFlashRecoveryArea().getPath();
		if (flashRecoveryPathDisplay != null && !"".equals(flashRecoveryPathDisplay))
		{
			flashRecoveryPath.setPath(flashRecoveryPathDisplay);
		}

		// Clear Archive Log Destination
		jDBArchiveLogPathPanel.removeAll();
		// Rows, list and map are all cleared before rebuilding, so a reload never adds a second
		// set of editors.
		pathItems.clear();
		pathItemMap.clear();

		ArrayList list = rl.getArchiveLogDestinations(true);
		if (list != null && !list.isEmpty())
		{
			for (Object obj : list)
			{
				OracleLocationEntry ale = (OracleLocationEntry) obj;

				// Null entries are skipped, so the number of editors can be smaller than the list
				// size.
				if (ale == null)
				{
					continue;
				}

				JFilePathItem filePathItem = new JFilePathItem();
				filePathItem.setDefaultLabels();
				filePathItem.setPath(ale.getPath());
				filePathItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));

				pathItems.add(filePathItem);
				pathItemMap.put(ale.getKey(), filePathItem);
			}
		}

		// Sorting happens before layout so each row's gridy follows sorted order; for example
		// "/u02/arch" and "/U01/arch" are placed as "/U01/arch" at row 0 and "/u02/arch" at row 1.
		sortItems(pathItems);

		for (int i = 0; i < pathItems.size(); i++)
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			jDBArchiveLogPathPanel.add(pathItems.get(i), gridBagConstraints);
		}

		// With no destinations the whole archive section is hidden, and saveInput then skips
		// writing destinations.
		jDBArchiveLogPanel.setVisible(pathItems.size() > 0);
	}

	/**
	 * Returns false at the first failing check and true only if all pass. Paths are trimmed, so a
	 * field holding only spaces counts as empty.
	 */
	public boolean validateInput()
	{
		try
		{
			// Flash Recovery Area
			String flashRecoveryAreaPath = getPathText(flashRecoveryPath);
			if ("".equals(flashRecoveryAreaPath))
			{
				throw new Exception(Messages.bundle.getMessage("ALL_FIELDS_ARE_REQUIRED"));
			}
			else
			{
				OracleRestoreLocation recoveryLocation = (OracleRestoreLocation) restoreOption.getRestoreLocation();
				// Any exception from the location's own check is caught below and its message
				// shown to the user.
				recoveryLocation.checkFlashRecoveryArea(flashRecoveryAreaPath);
			}
			
			// Archive Log Destinations
			ArrayList destinations = new ArrayList();

			for (JFilePathItem filePathItem : pathItems)
			{
				String destination = getPathText(filePathItem);
				if (destination == null || "".equals(destination))
				{
					throw new Exception(Messages.bundle.getMessage("ALL_FIELDS_ARE_REQUIRED"));
				}
				else
				{
					// Destinations are compared in upper case, so "/u01/arch" and "/U01/ARCH"
					// count as duplicates; the message names the later occurrence as typed.
					if (destinations.contains(destination.toUpperCase()))
					{
						throw new Exception(Messages.bundle.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", destination));
					}
					else
					{
						destinations.add(destination.toUpperCase());
					}
				}
			}
		}
		catch (Exception ex)
		{
			// Shows the exception's message through messageDisplay with type 0, prints the trace,
			// and reports failure.
			messageDisplay.showMessage(0, ex.getMessage());
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * The flash recovery area is always written. Destinations are written in HashMap iteration
	 * order, not the sorted display order, each under the key it was loaded with.
	 */
	public void saveInput()
	{
		OracleRestoreLocation recoveryLocation = (OracleRestoreLocation) restoreOption.getRestoreLocation();

		// Recovery Area
		recoveryLocation.setFlashRecoveryArea(getPathText(flashRecoveryPath));
		
		// Archive Log Destination
		if (jDBArchiveLogPanel.isVisible())
		{
			Iterator iterator = pathItemMap.entrySet().iterator();
			while (iterator.hasNext())
			{
				Map.Entry currentEntry = (Map.Entry) iterator.next();
				recoveryLocation.setArchiveLogDestination((String) (currentEntry.getKey()), getPathText((JFilePathItem) (currentEntry.getValue())));
			}
		}
	}

	/**
	 * Trims the editor's text, so leading and trailing spaces are neither validated nor saved.
	 */
	private String getPathText(JFilePathItem jItem)
	{
		return jItem.getPath().trim();
	}

	/**
	 * Sorts path items in place by trimmed path, ignoring case; non-path-item pairs and exceptions
	 * compare as equal, and Collections.sort is stable, so equal paths keep their load order.
	 */
	private void sortItems(ArrayList arrayList)
	{
		Collections.sort(arrayList, new Comparator()
		{
			public int compare(Object obj1, Object obj2)
			{
				try
				{
					String str1 = "";
					String str2 = "";

					if ((obj1 instanceof JFilePathItem) && (obj2 instanceof JFilePathItem))
					{
						str1 = getPathText((JFilePathItem) obj1);
						str2 = getPathText((JFilePathItem) obj2);
					}
					else
					{
						return 0;
					}

					return str1.compareToIgnoreCase(str2);
				}
				catch (Exception ex)
				{
					return 0;
				}
			}
		});
	}

	/**
	 * A null colour is ignored; only the section title and the two headings change colour, not the
	 * paragraphs or the path editors.
	 */
	public void setTextColor(Color color)
	{
		if (color == null)
		{
			return;
		}
		
		sectionTitle.setForeground(color);
		
		flashRecoveryLabel.setForeground(color);
		archiveLogLabel.setForeground(color);
	}

	private void createComponents()
	{
		sectionTitle = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();

		jFlashRecoveryAreaPanel = new JPanel();
		flashRecoveryLabel = new JSubTitleLabel();
		jFlashRecoveryLocationPanel = new javax.swing.JPanel();
		flashRecoveryParagraph = new JIxdariaTextParagraph();
		flashRecoveryPath = new JFilePathItem();
		jDBArchiveLogPanel = new javax.swing.JPanel();
		jDBArchiveLogTextPanel = new javax.swing.JPanel();
		archiveLogLabel = new JSubTitleLabel();
		archiveLogParagraph = new JIxdariaTextParagraph();
		jDBArchiveLogPathPanel = new javax.swing.JPanel();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		sectionTitle.setForeground(RESTORE_SECTION_COLOR);
		sectionTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

		sectionTitle.setText("Recovery Locations");
		add(sectionTitle, java.awt.BorderLayout.NORTH);

		// The 49-pixel top border keeps the scrolled content clear of the section title.
		scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		fixedWidthPanel.setLayout(new java.awt.BorderLayout());

		jFlashRecoveryAreaPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(-8, 0, 0, 0));
		jFlashRecoveryAreaPanel.setOpaque(false);
		jFlashRecoveryAreaPanel.setLayout(new java.awt.BorderLayout());

		flashRecoveryLabel.setForeground(RESTORE_SECTION_COLOR);
		flashRecoveryLabel.setText("Flash Recovery Area");
		jFlashRecoveryAreaPanel.add(flashRecoveryLabel, java.awt.BorderLayout.NORTH);

		jFlashRecoveryLocationPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jFlashRecoveryLocationPanel.setOpaque(false);
		jFlashRecoveryLocationPanel.setLayout(new java.awt.BorderLayout());

		flashRecoveryParagraph.setText("This is used as the default for all disk based backup and recovery operations, and is also required for automatic disk based backup using Enterprise Manager. Oracle recommends that the database files and recovery files be located on physically different disks for data protection and performance.");
		jFlashRecoveryLocationPanel.add(flashRecoveryParagraph, java.awt.BorderLayout.CENTER);

		flashRecoveryPath.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jFlashRecoveryLocationPanel.add(flashRecoveryPath, java.awt.BorderLayout.SOUTH);

		jFlashRecoveryAreaPanel.add(jFlashRecoveryLocationPanel, java.awt.BorderLayout.CENTER);

		fixedWidthPanel.add(jFlashRecoveryAreaPanel, java.awt.BorderLayout.NORTH);

		// The 32-pixel top gap separates the archive log section from the flash recovery area
		// above it.
		jDBArchiveLogPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jDBArchiveLogPanel.setOpaque(false);
		jDBArchiveLogPanel.setLayout(new java.awt.BorderLayout());

		jDBArchiveLogTextPanel.setOpaque(false);
		jDBArchiveLogTextPanel.setLayout(new java.awt.BorderLayout());

		archiveLogLabel.setForeground(RESTORE_SECTION_COLOR);
		archiveLogLabel.setText("Archive Log Destinations");
		jDBArchiveLogTextPanel.add(archiveLogLabel, java.awt.BorderLayout.NORTH);

		archiveLogParagraph.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		archiveLogParagraph.setText("Specify the archive log destinations, they will be used instead of Flash Recovery Area for archiving of filled redo logs. It is recommended that archive log files be written to multiple locations spread across different disks.");
		jDBArchiveLogTextPanel.add(archiveLogParagraph, java.awt.BorderLayout.CENTER);

		jDBArchiveLogPanel.add(jDBArchiveLogTextPanel, java.awt.BorderLayout.NORTH);

		jDBArchiveLogPathPanel.setOpaque(false);
		// A GridBagLayout lets loadLocation stack one destination row per gridy value.
		jDBArchiveLogPathPanel.setLayout(new java.awt.GridBagLayout());

		jDBArchiveLogPanel.add(jDBArchiveLogPathPanel, java.awt.BorderLayout.CENTER);

		fixedWidthPanel.add(jDBArchiveLogPanel, java.awt.BorderLayout.CENTER);

		// Fill BOTH with full weights lets the fixed-width panel fill the scrollable panel's only
		// cell.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;

		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}
}
