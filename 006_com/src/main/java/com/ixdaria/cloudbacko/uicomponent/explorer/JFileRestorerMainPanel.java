/*
 * Builds the restore selection screen: it picks a restorer view from the backup set's type string,
 * embeds it in the centre, and puts a header above it with a job/date/time selector and a filter
 * section that folds open and shut. The restorer drives the header through panelCallback, which
 * forwards each call to this panel's public setters so it can fill the date and time combos,
 * enable the filter's apply button, apply the filter, install a restore set and raise change
 * events. User changes in the combos flow the other way, into the restorer's selected date,
 * version and auto-refresh mode. Most of those changes also fire fireChanged on the registered
 * FileRestorerListener objects. The constructor ends by turning auto-refresh off and asking the
 * restorer for its date list, which matches the initially selected point-in-time job.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.FilterListener;
import com.ixdaria.cloudbacko.uicomponent.JRestoreFilterPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JFileRestorerMainPanel extends JPanel implements RestorePanel
{
	/**
	 * Chosen once in the constructor from the backup set type and embedded in the centre of
	 * jFileExplorerPanel; every public method below delegates to it.
	 */
	protected JFileRestorer         fileRestorer = null;

	/**
	 * Handed to the restorer through setFileList, so the restorer can update this panel's combos
	 * and filter without a reference to the panel class itself.
	 */
	private FileList panelCallback = new FileList()
	{
		public final void setDateChoices(Object obj)
        {
			JFileRestorerMainPanel.this.setDateChoices(obj);
        }
		
		public final void setTimeChoices(Object obj)
        {
			JFileRestorerMainPanel.this.setTimeChoices(obj);		
        }
		
		public final void setFilterEnabled(boolean b)
        {
			JFileRestorerMainPanel.this.setFilterEnabled(b);
        }
		
		public final void applyFilter()
        {
			JFileRestorerMainPanel.this.applyFilter();
        }
		
		public final void setRestoreSet(Object obj)
        {
			JFileRestorerMainPanel.this.setRestoreSet(obj);
        }
		
		public final void notifyListeners()
        {
			JFileRestorerMainPanel.this.notifyListeners();
        }
	};

	private ListenerManager listeners = new ListenerManager();
	
	/**
	 * Starts from the inherited UTILITIES_SECTION_COLOR constant and is applied to both filter
	 * links; setSectionColor replaces it later.
	 */
	private Color sectionColor = UTILITIES_SECTION_COLOR;

	private RestoreOption restoreOption;

	/**
	 * Order matters: the constructor relabels entries 0 and 1 from the message bundle, constrained
	 * mode removes the last combo entry, and selectJob maps a key to an index through this array,
	 * so it must stay aligned with the combo model.
	 */
	private ComboItem[]             choices   = {
		new ComboItem( "PIT_JOB", "Choose from files as of job" ),
		new ComboItem( "ALL_FILES", "Choose from ALL files" ) };
	private Box.Filler    filler1;
	private JIxdariaComboBox dateComboBox;
	private JIxdariaComboBox timeComboBox;
	private JIxdariaComboBox jobComboBox;
	protected JPanel   jFileExplorerPanel;
	private JPanel jFilterEditPanel;
	protected JPanel jFilterMainPanel;
	private JRestoreFilterPanel filterPanel;
	private JPanel jFilterSettingPanel;
	private JPanel jHeaderPanel;
	private JIxdariaTextLink hideFilterLink;
	private JPanel jHideFilterlnkPanel;
	protected JPanel jSelectDateAndTimePanel;
	private JPanel jSelectJobPanel;
	private JIxdariaTextLabel selectLabel;
	private JIxdariaTextLink showFilterLink;
	private JPanel jShowFilterlnkPanel;
	private JPanel jSourcePanel;

	/**
	 * Fails fast on a null option, since the restorer type and the constrained-to-files layout
	 * both depend on it.
	 */
	public JFileRestorerMainPanel( UiContext paramUiContext, RestoreOption paramRestoreOption, MAPIExMessageBackupManager pMesageBkpMgr )
	{
		String backupsetType;

		if ( paramRestoreOption == null )
		{
			throw new RuntimeException( "[JFileRestorerMainPanel] RestoreOption cannot be null." );
		}

		// init() runs before getBackupSet() is read, so the type lookup sees the initialised
		// option.
		paramRestoreOption.init();

		this.restoreOption = paramRestoreOption;

		backupsetType = paramRestoreOption.getBackupSet().getType();

		// Exact string match on the backup set type; only the MAPI mail restorer receives the
		// message backup manager, both Lotus types share one restorer, and any unlisted type falls
		// back to the plain JFileRestorer.
		if ( "Microsoft Exchange Mail (MAPI)".equals( backupsetType ) )
		{
			fileRestorer = new JMSExchangeMailRestorer( pMesageBkpMgr, paramUiContext, paramRestoreOption );
		}
		else if ( "ShadowProtect Bare Metal".equals( backupsetType ) )
		{
			fileRestorer = new JShadowProtectRestorer( paramUiContext, paramRestoreOption );
		}
		else if ( "Microsoft Windows System Backup".equals( backupsetType ) )
		{
			fileRestorer = new JWinServer2008Restorer( paramUiContext, paramRestoreOption );
		}
		else if ( "Microsoft Exchange Server".equals( backupsetType ) )
		{
			fileRestorer = new JMSExchangeVSSRestorer( paramUiContext, paramRestoreOption );
		}
		else if ( "Microsoft Windows Virtualization".equals( backupsetType ) )
		{
			fileRestorer = new JMSVMRestorer( paramUiContext, paramRestoreOption );
		}
		else if ( "VMware Virtualization".equals( backupsetType ) )
		{
			fileRestorer = new JVMwareRestorer( paramUiContext, paramRestoreOption );
		}
		else if ( "Microsoft SQL Server".equals( backupsetType ) )
		{
			fileRestorer = new JMSSQLVSSRestorer( paramUiContext, paramRestoreOption );
		}
		else if ( "MySQL".equals( backupsetType ) )
		{
			fileRestorer = new JMySQLRestorer( paramUiContext, paramRestoreOption );
		}
		else if ( "Oracle Database Server".equals( backupsetType ) )
		{
			fileRestorer = new JOracleRestorer( paramUiContext, paramRestoreOption );
		}
		else if ( "Lotus Domino".equals( backupsetType ) || "Lotus Notes".equals( backupsetType ) )
		{
			fileRestorer = new JLotusRestorer( paramUiContext, paramRestoreOption );
		}
		else
		{
			fileRestorer = new JFileRestorer( paramUiContext, paramRestoreOption );
		}

		// setup internal GUI components
		try
		{	

			// Any exception from here to the end of GUI setup is caught below and only its stack
			// trace is printed; the constructor does not rethrow it.
			jHeaderPanel = new JPanel();
			jSourcePanel = new JPanel();
			selectLabel = new JIxdariaTextLabel();
			jSelectJobPanel = new JPanel();
			jobComboBox = new JIxdariaComboBox();
			jSelectDateAndTimePanel = new JPanel();
			dateComboBox = new JIxdariaComboBox();
			timeComboBox = new JIxdariaComboBox();
			// With a maximum width of 32767 and weightx 1 in column 4, this filler takes up the
			// spare width so the combos stay packed to the left.
			filler1 = new Box.Filler( new Dimension( 0, 0 ), new Dimension( 0, 0 ), new Dimension( 32767, 0 ) );
			jFilterMainPanel = new JPanel();
			jShowFilterlnkPanel = new JPanel();
			showFilterLink = new JIxdariaTextLink()
			{
				protected final void onMouseClicked( MouseEvent e )
				{
					setFilterPanelsVisible( true );
				}
			};
			jFilterSettingPanel = new JPanel();
			jFilterEditPanel = new JPanel();
			filterPanel = new JRestoreFilterPanel();
			jHideFilterlnkPanel = new JPanel();
			hideFilterLink = new JIxdariaTextLink()
			{
				protected final void onMouseClicked( MouseEvent e )
				{
					setFilterPanelsVisible( false );
				}
			};
			jFileExplorerPanel = new JPanel();

			setOpaque( false );
			setLayout( new BorderLayout() );

			jHeaderPanel.setOpaque( false );
			jHeaderPanel.setLayout( new BorderLayout() );

			jSourcePanel.setOpaque( false );
			jSourcePanel.setLayout( new BorderLayout() );

			// Placeholder only; it is replaced by the bundle text SELECT_WHAT_TO_DELETE near the
			// end of setup.
			selectLabel.setText( "Select what to delete" ); // set label to field "selectLabel"
			jSourcePanel.add( selectLabel, BorderLayout.NORTH );

			jSelectJobPanel.setBorder( BorderFactory.createEmptyBorder( 4, 0, 0, 0 ) );
			jSelectJobPanel.setOpaque( false );
			GridBagLayout gridBagLayout18 = new GridBagLayout();
			// Columns 0, 2 and 4 hold the job combo, the date/time panel and the filler; columns 1
			// and 3 are fixed 5-pixel gaps.
			gridBagLayout18.columnWidths = new int[] { 0, 5, 0, 5, 0 };
			gridBagLayout18.rowHeights = new int[] { 0 };
			jSelectJobPanel.setLayout( gridBagLayout18 );

			jobComboBox.addItemListener( new java.awt.event.ItemListener()
			{
				// Acts only on SELECTED events; Swing also delivers a DESELECTED event for the
				// previous item, and handling it too would repeat every notification.
				public final void itemStateChanged( ItemEvent e )
				{
					if ( e.getStateChange() == ItemEvent.SELECTED )
					{
						if ( fileRestorer != null )
						{
							notifyListeners();

							Object nChoice = e.getItem();
							if ( nChoice instanceof ComboItem )
							{
								String name = ( (ComboItem) nChoice ).getKey();

								if ( listeners != null )
								{
									// The label change is fired for every key, including
									// DELETE_ALL_FILES, before any mode switch happens.
									listeners.fireJobLabelChanged( name );
								}

								// DELETE_ALL_FILES, which is not among the default choices but can
								// arrive through setJobChoices, gets no mode change beyond the
								// label notification.
								if ( name.equals( "DELETE_ALL_FILES" ) )
								{ ; }
								else
								{
									// notify only when the restorer has no selection yet
									if ( fileRestorer.getSelection() == null && listeners != null && ListenerManager.getListeners( listeners ).size() > 0 )
									{
										// Also skipped when the listener list is empty.
										listeners.fireJobSelected( name );
									}

									// PIT_JOB turns auto-refresh off and pushes the current date
									// and time selections to the restorer before reloading times;
									// any other key hides the date/time panel, turns auto-refresh
									// on and resets the target.
									if ( name.equals( "PIT_JOB" ) )
									{
										fileRestorer.setAutoRefresh( false );
										fileRestorer.setSelectedItem( dateComboBox.getSelectedItem() );
										fileRestorer.setSelectedVersion( timeComboBox.getSelectedItem() );
										jSelectDateAndTimePanel.setVisible( true );
										fileRestorer.loadTimeList();
									}
									else
									{
										jSelectDateAndTimePanel.setVisible( false );
										fileRestorer.setAutoRefresh( true );
										fileRestorer.resetTarget();
									}
								}
							}
						}
					}
				}
			} );

			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.anchor = GridBagConstraints.LINE_START;
			jSelectJobPanel.add( jobComboBox, gridBagConstraints19 );

			jSelectDateAndTimePanel.setOpaque( false );
			GridBagLayout gridBagLayout22 = new GridBagLayout();
			gridBagLayout22.columnWidths = new int[] { 0, 5, 0 };
			gridBagLayout22.rowHeights = new int[] { 0 };
			jSelectDateAndTimePanel.setLayout( gridBagLayout22 );

			dateComboBox.addItemListener( new java.awt.event.ItemListener()
			{
				// Changing the date hands it to the restorer and asks for the time list of that
				// date.
				public final void itemStateChanged( ItemEvent e )
				{
					if ( e.getStateChange() == ItemEvent.SELECTED )
					{
						if ( fileRestorer != null )
						{
							notifyListeners();
							fileRestorer.setSelectedItem( dateComboBox.getSelectedItem() );
							fileRestorer.loadTimeList();
						}
					}
				}
			} );

			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.gridy = 0;
			gridBagConstraints23.anchor = GridBagConstraints.LINE_START;
			jSelectDateAndTimePanel.add( dateComboBox, gridBagConstraints23 );

			timeComboBox.addItemListener( new java.awt.event.ItemListener()
			{
				// Changing the time stores the new version in the restorer and applies it straight
				// away.
				public final void itemStateChanged( ItemEvent e )
				{
					if ( e.getStateChange() == ItemEvent.SELECTED )
					{
						if ( fileRestorer != null )
						{
							notifyListeners();
							fileRestorer.setSelectedVersion( timeComboBox.getSelectedItem() );
							fileRestorer.applySelectedVersion();
						}
					}
				}
			} );

			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 2;
			gridBagConstraints24.gridy = 0;
			gridBagConstraints24.anchor = GridBagConstraints.LINE_START;
			// This weight lets the time combo's cell absorb extra width inside the date/time
			// panel.
			gridBagConstraints24.weightx = 1.0D;
			jSelectDateAndTimePanel.add( timeComboBox, gridBagConstraints24 );

			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 2;
			gridBagConstraints25.gridy = 0;
			gridBagConstraints25.anchor = GridBagConstraints.LINE_START;
			jSelectJobPanel.add( jSelectDateAndTimePanel, gridBagConstraints25 );

			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 4;
			gridBagConstraints26.gridy = 0;
			gridBagConstraints26.anchor = GridBagConstraints.LINE_END;
			gridBagConstraints26.weightx = 1.0D;
			jSelectJobPanel.add( filler1, gridBagConstraints26 );

			jSourcePanel.add( jSelectJobPanel, BorderLayout.SOUTH );

			jHeaderPanel.add( jSourcePanel, BorderLayout.NORTH );

			jFilterMainPanel.setOpaque( false );
			jFilterMainPanel.setLayout( new BorderLayout() );

			jShowFilterlnkPanel.setOpaque( false );
			jShowFilterlnkPanel.setLayout( new BorderLayout() );

			showFilterLink.setBorder( BorderFactory.createEmptyBorder( 9, 0, 0, 0 ) );
			showFilterLink.setForeground(sectionColor);
			showFilterLink.setText2("Show filter");
			jShowFilterlnkPanel.add( showFilterLink, BorderLayout.CENTER );

			jFilterMainPanel.add( jShowFilterlnkPanel, BorderLayout.NORTH );

			jFilterSettingPanel.setOpaque( false );
			jFilterSettingPanel.setLayout( new java.awt.BorderLayout() );

			jFilterEditPanel.setBorder( BorderFactory.createEmptyBorder( 9, 0, 0, 0 ) );
			jFilterEditPanel.setOpaque( false );
			jFilterEditPanel.setLayout( new BorderLayout() );

			jFilterEditPanel.add( filterPanel, BorderLayout.CENTER );

			jFilterSettingPanel.add( jFilterEditPanel, java.awt.BorderLayout.NORTH );

			jHideFilterlnkPanel.setOpaque( false );
			jHideFilterlnkPanel.setLayout( new java.awt.BorderLayout() );

			hideFilterLink.setBorder( BorderFactory.createEmptyBorder( 9, 0, 0, 0 ) );
			hideFilterLink.setForeground(sectionColor);
			hideFilterLink.setText2("Hide Filter");
			jHideFilterlnkPanel.add( hideFilterLink, BorderLayout.CENTER );

			jFilterSettingPanel.add( jHideFilterlnkPanel, java.awt.BorderLayout.CENTER );

			jFilterMainPanel.add( jFilterSettingPanel, BorderLayout.CENTER );

			jHeaderPanel.add( jFilterMainPanel, BorderLayout.CENTER );

			add( jHeaderPanel, BorderLayout.NORTH );

			jFileExplorerPanel.setBorder( BorderFactory.createEmptyBorder( 14, 0, 0, 0 ) );
			jFileExplorerPanel.setOpaque( false );
			jFileExplorerPanel.setLayout( new BorderLayout() );
			add( jFileExplorerPanel, BorderLayout.CENTER );

			// The restorer is flagged as embedded before it is added under the header.
			fileRestorer.setEmbedded( true );
			jFileExplorerPanel.add( fileRestorer, BorderLayout.CENTER );

			// The filter settings start hidden and only the "show" link is visible until it is
			// clicked.
			jFilterSettingPanel.setVisible( false );

			jobComboBox.setModel( new DefaultComboBoxModel<ComboItem>( choices ) );

			// In constrained mode the show-filter link is hidden and search is shown only for raw
			// file selection; for example, with the two default choices, removeItemAt(1) drops
			// ALL_FILES, leaving PIT_JOB as the only job.
			boolean bConstrainedToFiles = restoreOption.isConstrainedToFiles();

			jShowFilterlnkPanel.setVisible( ! bConstrainedToFiles );
			fileRestorer.setSearchVisible( ! bConstrainedToFiles || restoreOption.isRawFileSelected() );
			fileRestorer.layoutOptions( bConstrainedToFiles );
			if (bConstrainedToFiles)
			{
				fileRestorer.setRawFileSelected( restoreOption.isRawFileSelected() );
				jobComboBox.removeItemAt(  jobComboBox.getItemCount() -1 );
			}
			selectLabel.setText( Messages.bundle.getMessage( "SELECT_WHAT_TO_DELETE" ) );
			showFilterLink.setText2( Messages.bundle.getMessage( "SHOW_FILTER" ) );
			hideFilterLink.setText2( Messages.bundle.getMessage( "HIDE_FILTER" ) );
			// The relabelled ComboItem objects are the ones the combo model holds, so the combo
			// shows the bundle texts without a new model.
			if (choices != null && choices.length >= 2)
			{
				choices[0].setText( Messages.bundle.getMessage( "CHOOSE_FROM_FILES_AS_OF_JOB" ) );
				choices[1].setText( Messages.bundle.getMessage( "CHOOSE_FROM_ALL_FILES" ) );
			}
			filterPanel.updateTexts();
			// From here on the restorer can call back into this panel; a filter change makes the
			// restorer rebuild its page list.
			fileRestorer.setFileList( panelCallback );
			filterPanel.setFilterListener(new FilterListener()
			{
				public final void notifyListeners()
                {
					fileRestorer.updatePageList();
                }
			});
			// Auto-refresh off matches the PIT_JOB entry selected by default, so the date list is
			// loaded for point-in-time browsing.
			fileRestorer.setAutoRefresh( false );
			fileRestorer.loadDateList();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}

	}

	/**
	 * A null listener is ignored.
	 */
	public final void addListener( FileRestorerListener listener )
	{
		if ( listeners != null && listener != null )
		{
			listeners.addListener( listener );
		}
	}

	/**
	 * Hides the whole filter area, links included, and lets the restorer lay out its options
	 * without the constrained-to-files arrangement.
	 */
	public final void hideFilter()
	{
		jFilterMainPanel.setVisible( false );
		fileRestorer.layoutOptions( false );
	}

	/**
	 * A null array is ignored; otherwise both the lookup array used by selectJob and the combo
	 * model are replaced.
	 */
	public final void setJobChoices( ComboItem[] choices )
	{
		if ( choices != null )
		{
			this.choices = choices;
			jobComboBox.setModel( new DefaultComboBoxModel<ComboItem>( choices ) );
		}
	}

	/**
	 * When a restorer exists, raw-file selection is set on it for either value of bActive.
	 */
	public final void setExplorerActive( boolean bActive )
	{
		if ( fileRestorer == null ) { return; }

		fileRestorer.setRawFileSelected( true );
	}

	/**
	 * Stores the colour and passes it to both filter links and to the restorer.
	 */
	public final void setSectionColor( Color sectionColor )
	{
		this.sectionColor = sectionColor;
		showFilterLink.setForeground( sectionColor );
		hideFilterLink.setForeground( sectionColor );
		fileRestorer.setSectionColor( sectionColor );
	}

	/**
	 * Raises a generic change event; the combo listeners call it before acting on the restorer.
	 */
	private void notifyListeners()
	{
		if ( listeners != null )
		{
			listeners.fireChanged();
		}
	}

	public final void setLabelText( String text )
	{
		selectLabel.setText( text );
	}

	/**
	 * obj must be a Vector, or the cast throws ClassCastException; for an empty Vector
	 * getItemAt(0) returns null, which is then passed to the restorer as the selected date.
	 */
	public final void setDateChoices( Object obj )
	{
		Vector vec = (Vector) obj;
		dateComboBox.setModel( new DefaultComboBoxModel( vec ) );

		// preselect first choice
		fileRestorer.setSelectedItem( dateComboBox.getItemAt( 0 ) );
	}

	/**
	 * Same contract as setDateChoices, applied to the time combo and the restorer's selected
	 * version.
	 */
	public final void setTimeChoices( Object obj )
	{
		Vector vec = (Vector) obj;
		timeComboBox.setModel( new DefaultComboBoxModel( vec ) );

		// preselect first choice
		fileRestorer.setSelectedVersion( timeComboBox.getItemAt( 0 ) );
	}

	/**
	 * Enables or disables only the filter panel's apply action.
	 */
	public final void setFilterEnabled( boolean bEnabled )
	{
		filterPanel.setApplyEnabled( bEnabled );
	}

	/**
	 * Builds a fresh filter from the current filter panel fields each time.
	 */
	public final void applyFilter()
	{
		fileRestorer.setFilter( filterPanel.createFilter() );
	}

	/**
	 * obj must be a RestoreSet; after storing it the restorer is repainted and listeners are told
	 * of the change.
	 */
	public final void setRestoreSet( Object obj )
	{
		fileRestorer.setRestoreSet( (RestoreSet) obj );
		fileRestorer.repaint();
		notifyListeners();
	}

	/**
	 * Returns the selected entry's key, or "" when nothing, or something other than a ComboItem,
	 * is selected.
	 */
	public final String getSelectedJob()
	{
		Object nChoice = jobComboBox.getSelectedItem();

		if ( nChoice instanceof ComboItem )
		{
			return ( (ComboItem) nChoice ).getKey();
		}

		return "";
	}

	public final void selectJob( String job )
	{
		int index;

		// Index bounds are checked against the live combo because constrained mode removed the
		// last entry; for example, ALL_FILES maps to index 1, but with only one item left the
		// request is ignored.
		if ( ( index = ComboItem.indexOf( choices, job ) ) != -1 && index < jobComboBox.getItemCount() )
		{
			jobComboBox.setSelectedIndex( index );
		}
	}

	public final void selectDate( String date )
	{
		fileRestorer.selectDate( date );
	}

	/**
	 * After preparation, all-files mode (auto-refresh on) resets the target, while point-in-time
	 * mode applies the version chosen in the time combo.
	 */
	public final void startRestore() throws Exception
	{
		fileRestorer.prepareRestore();

		if ( fileRestorer.isAutoRefresh() )
		{
			fileRestorer.resetTarget();
		}
		else
		{
			fileRestorer.applySelectedVersion();
		}
	}

	/**
	 * Rebuilds the restorer's tree.
	 */
	public final void resetRestorer()
	{
		fileRestorer.refreshTree();
	}

	/**
	 * The returned profile comes from the restorer, not from the combo selections.
	 */
	public final RestoreProfile getSelectedVersion()
	{
		return fileRestorer.getProfile();
	}

	public final JFileRestorer getRestorer()
	{
		return fileRestorer;
	}

	// private methods --------------------------------------------------------------------------

	private void setFilterPanelsVisible( boolean bShow )
	{
		// The show link and the settings panel are always in opposite states, and the restorer's
		// profile is enabled only while the filter is open.
		jShowFilterlnkPanel.setVisible( !bShow );
		jFilterSettingPanel.setVisible( bShow );
		if ( fileRestorer != null )
		{
			fileRestorer.setProfileEnabled( bShow );
		}
		filterPanel.setVisible( bShow );
	}

}
