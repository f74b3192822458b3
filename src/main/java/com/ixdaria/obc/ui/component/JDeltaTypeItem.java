/*
 * Row with a check box, a label and a combo box that chooses a backup delta type: full,
 * differential or incremental, keyed F, D and I. The combo box starts disabled and can only be
 * enabled together with the label through setInputsEnabled. The check box gets a
 * DeltaTypeCheckBoxListener bound to this item, and registered DeltaItemListeners are held in a
 * DeltaItemEventSupport.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JDeltaTypeItem extends JPanel
{
	protected BackupSetComboItem[] typeOptions = { new BackupSetComboItem( "F",
																																				Messages.messages
																																																											.getMessage( "DELTATYPE_FULL" ) ),
																								new BackupSetComboItem( "D",
																																				Messages.messages
																																																											.getMessage( "DELTATYPE_DIFFERENTIAL" ) ),
																								new BackupSetComboItem( "I",
																																				Messages.messages
																																																											.getMessage( "DELTATYPE_INCREMENTAL" ) ), };

	protected DeltaItemEventSupport event = new DeltaItemEventSupport();

	protected boolean comboEnabled = true;

	BorderLayout thisBorderLayout = new BorderLayout( 4, 0 );

	JIxdariaCheckBox jItemCheckBox = new JIxdariaCheckBox();

	JIxdariaLabel jItemLabel = new JIxdariaLabel( "Delta Type Item" );

	JIxdariaComboBox jItemComboBox = new JIxdariaComboBox();

	public JDeltaTypeItem()
	{
		try
		{
			buildLayout();
			populateCombo();
			addListeners();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	public JDeltaTypeItem( String label )
	{
		// Runs the full no-argument setup before replacing the placeholder label text.
		this();
		setLabel( label );
	}

	// --- private methods ---

	private void buildLayout()
	{
		this.setLayout( thisBorderLayout );
		this.setOpaque( false );
		this.add( jItemCheckBox, java.awt.BorderLayout.WEST );
		this.add( jItemComboBox, java.awt.BorderLayout.EAST );
		this.add( jItemLabel, java.awt.BorderLayout.CENTER );
	}

	private void populateCombo()
	{
		jItemComboBox.setModel( new DefaultComboBoxModel( typeOptions ) );
		// Starts with both the label and the combo box disabled, regardless of the check box
		// state.
		setInputsEnabled( false, false );
	}

	private void addListeners()
	{
		jItemCheckBox.addItemListener( new DeltaTypeCheckBoxListener( this ) );
	}

	// -- public methods ---

	public void addListener( DeltaItemListener listener )
	{
		event.addListener( listener );
	}

	public String getSelectedType()
	{
		Object selectedItem = jItemComboBox.getSelectedItem();
		if ( selectedItem instanceof BackupSetComboItem )
		{
			return ( (BackupSetComboItem)selectedItem ).getKey();
		}
		else
		{
			// Falls back to "F" (full) when nothing valid is selected.
			return "F";
		}
	}

	public void setSelectedType( String type )
	{
		// An unknown key selects index 0, which is full.
		int index = BackupSetComboItem.indexOf( typeOptions, type );
		if ( index == -1 )
		{
			index = 0;
		}
		jItemComboBox.setSelectedIndex( index );
	}

	public boolean isChecked()
	{
		return jItemCheckBox.isSelected();
	}

	public void setInputsEnabled( boolean labelEnabled, boolean typeEnabled )
	{
		jItemLabel.setEnabled( labelEnabled );
		// The combo box is enabled only when both arguments are true; for example, (false, true)
		// disables both controls.
		jItemComboBox.setEnabled( labelEnabled && typeEnabled );
	}

	public void setComboEnabled( boolean enabled )
	{
		comboEnabled = enabled;
		// Keeps the label's current state and changes only whether the combo box may be enabled.
		setInputsEnabled( jItemLabel.isEnabled(), enabled );
	}

	public void setChecked( boolean checked )
	{
		jItemCheckBox.setSelected( checked );
	}
	
	public void setLabel( String label )
	{
		jItemLabel.setText( label );
	}
}
