/*
 * Handles a change in the location type combo box: it loads the options for the chosen location
 * type and marks the owner modified.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.IConstant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LocationTypeActionListener implements ActionListener {
	final DestinationItemPanel owner;

	LocationTypeActionListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Events are ignored while the owner is not yet initialized.
		if (owner.initialized) {
			Object selectedItem = owner.locationTypeComboBox.getSelectedItem();
			// A selection that is not an OptionItem skips the option reload but still marks the
			// owner modified.
			if (selectedItem instanceof com.ixdaria.afc.OptionItem) {
				IConstant.GCSLocationType locationType = IConstant.GCSLocationType.parse(((com.ixdaria.afc.OptionItem) selectedItem).getValue());
				owner.loadOptions(GcsLocationOptions.forType(locationType), 0);
			}

			owner.markModified();
		}
	}
}
