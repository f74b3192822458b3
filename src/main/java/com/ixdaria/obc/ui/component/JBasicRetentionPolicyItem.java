/*
 * Row editor for a retention period: an editable numeric combo box followed by a unit combo box
 * for days or jobs. getPeriod accepts either a preset option or typed text, and rejects text that
 * is not a non-negative integer with a message picked by the selected unit. The setters select the
 * matching preset or fall back to a default, and setEnabled propagates to the child controls.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaNumericalComboBox;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBasicRetentionPolicyItem extends JPanel
{
	/**
	 * Preset periods offered in the dropdown; setPeriod can still show any other value as typed
	 * text.
	 */
	protected IntOption[] periodOptions = { new IntOption( 1 ), new IntOption( 2 ), new IntOption( 3 ), new IntOption( 4 ),
																					new IntOption( 5 ), new IntOption( 6 ), new IntOption( 7 ), new IntOption( 8 ),
																					new IntOption( 9 ), new IntOption( 10 ), new IntOption( 14 ), new IntOption( 21 ),
																					new IntOption( 28 ), new IntOption( 100 ), new IntOption( 365 ) };

	protected BackupSetComboItem[] unitOptions = { new BackupSetComboItem( "DAYS", Messages.messages.getMessage( "DAY_S" ) ),
																								new BackupSetComboItem( "JOBS", Messages.messages.getMessage( "JOB_S" ) ) };

	/**
	 * Parallel to unitOptions: entry i is the error text used while unit i is selected.
	 */
	protected String[] invalidMessages = { Messages.messages.getMessage( "INVALID_DAY_NUMBER" ),
																				Messages.messages.getMessage( "INVALID_JOB_NUMBER" ) };

	/**
	 * A second switch on the combo boxes; they are enabled only when both this flag and the
	 * setEnabled argument are true.
	 */
	protected boolean controlsEnabled = true;

	JIxdariaLabel jRetentionPolicyLabel = new JIxdariaLabel( Messages.messages.getMessage( "KEEP_DELETED_FILES_FOR" )
																																			+ " :" );

	JIxdariaNumericalComboBox jPeriodComboBox = new JIxdariaNumericalComboBox()
	{
		protected int preferredWidth = 60;

		// preferredHeight comes from the superclass; when it is non-negative, the width is forced
		// to 60 as well.
		public Dimension getPreferredSize()
		{
			Dimension d = super.getPreferredSize();
			if ( preferredHeight < 0 )
			{
				return d;
			}
			d.height = preferredHeight;
			d.width = preferredWidth;
			return d;
		}
	};

	JIxdariaComboBox jUnitComboBox = new JIxdariaComboBox();

	JPanel jPeriodPanel = new JPanel();

	BorderLayout jPeriodBorderLayout = new BorderLayout();

	JPanel jSettingPanel = new JPanel();

	BorderLayout jSettingBorderLayout = new BorderLayout();

	GridBagLayout thisGridBagLayout = new GridBagLayout();

	public JBasicRetentionPolicyItem()
	{
		init();
	}

	// --- private methods ---

	private void init()
	{
		try
		{
			layoutComponents();
			populateModels();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	private void layoutComponents()
	{
		this.setLayout( thisGridBagLayout );
		// Negative side insets pull the row outward by 4 pixels, which offsets the 4-pixel GridBag
		// insets below.
		this.setBorder( BorderFactory.createEmptyBorder( 0, -4, 0, -4 ) );
		this.setOpaque( false );

		// Editable, so getPeriod has to parse free text as well as preset options.
		jPeriodComboBox.setEditable( true );
		jPeriodPanel.setOpaque( false );
		jPeriodPanel.setLayout( jPeriodBorderLayout );
		jSettingPanel.setOpaque( false );
		jSettingPanel.setLayout( jSettingBorderLayout );
		jSettingBorderLayout.setHgap( 4 );
		jPeriodBorderLayout.setHgap( 8 );
		jPeriodPanel.add( jRetentionPolicyLabel, java.awt.BorderLayout.CENTER );
		jPeriodPanel.add( jPeriodComboBox, java.awt.BorderLayout.EAST );
		jSettingPanel.add( jPeriodPanel, java.awt.BorderLayout.CENTER );
		jSettingPanel.add( jUnitComboBox, java.awt.BorderLayout.EAST );
		this.add( jSettingPanel, new GridBagConstraints( 0,
																										 0,
																										 1,
																										 1,
																										 1.0,
																										 1.0,
																										 GridBagConstraints.WEST,
																										 GridBagConstraints.NONE,
																										 new Insets( 0, 4, 0, 4 ),
																										 0,
																										 0 ) );
	}

	private void populateModels()
	{
		jPeriodComboBox.setModel( new DefaultComboBoxModel( periodOptions ) );
		jUnitComboBox.setModel( new DefaultComboBoxModel( unitOptions ) );
	}

	// -- public methods ---

	public void setInvalidMessages( String[] invalidMessages )
	{
		if ( invalidMessages != null )
		{
			this.invalidMessages = invalidMessages;
		}
	}

	public int getPeriod()
		throws Exception
	{
		// Reads the editor rather than the selection, so text the user has typed but not yet
		// committed is still picked up.
		Object obj = ( jPeriodComboBox.getEditor() ).getItem();

		if ( obj instanceof IntOption )
		{
			return ( (IntOption)obj ).getValue();
		}

		// Example: "  7 " trims to 7 and is returned; "abc" fails parsing and "-3" fails the sign
		// check, and both throw with the unit-specific message. 0 is accepted.
		String s = obj.toString().trim();
		int i;
		try
		{
			i = Integer.parseInt( s );
		}
		catch ( Exception ex )
		{
			throw new Exception( buildInvalidMessage( s ) );
		}
		if ( i < 0 )
		{
			throw new Exception( buildInvalidMessage( s ) );
		}
		return i;
	}


	private String buildInvalidMessage( String text )
	{
		int selection = jUnitComboBox.getSelectedIndex();
		// Example: with JOBS selected (index 1) and text "x", the message is invalidMessages[1]
		// followed by - "x"; a message array shorter than the selection falls back to the generic
		// invalid-number text.
		if ( invalidMessages != null && invalidMessages.length > selection )
		{
			return invalidMessages[selection] + " - " + "\"" + text + "\"";
		}
		else
		{
			return Messages.messages.getMessage( "INVALID_NUMBER" );
		}

	}

	public void setPeriod( int value )
	{
		// Example: 14 matches the preset at index 10 and is selected; 15 has no preset, so the
		// string "15" is put in the editable field instead.
		int index = IntOption.indexOf( periodOptions, value );
		if ( index == -1 )
		{
			jPeriodComboBox.setSelectedItem( Integer.toString( value ) );
		}
		else
		{
			jPeriodComboBox.setSelectedIndex( index );
		}
	}

	public String getUnit()
	{
		Object selectedItem = jUnitComboBox.getSelectedItem();
		if ( selectedItem instanceof BackupSetComboItem )
		{
			return ( (BackupSetComboItem)selectedItem ).getKey();
		}
		else
		{
			// With no BackupSetComboItem selected, the first unit's key is returned ("DAYS" with
			// the default options).
			if ( unitOptions != null && unitOptions.length > 0 )
			{
				return unitOptions[0].getKey();
			}
			else
			{
				return "";
			}
		}
	}

	public void setUnit( String unit )
	{
		int index = BackupSetComboItem.indexOf( unitOptions, unit );
		// An unknown unit key selects the first unit rather than leaving the previous choice.
		if ( index == -1 )
		{
			index = 0;
		}
		jUnitComboBox.setSelectedIndex( index );
	}

	public void setEnabled( boolean enabled )
	{
		super.setEnabled( enabled );
		jRetentionPolicyLabel.setEnabled( enabled );

		jPeriodComboBox.setEnabled( enabled && controlsEnabled );
		jUnitComboBox.setEnabled( enabled && controlsEnabled );
	}
}
