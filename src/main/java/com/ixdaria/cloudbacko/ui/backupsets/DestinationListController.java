/*
 * Handles add, select and edit for one destination list of a JBSetDestinationPanel, chosen by
 * listType. One FilterCallback is passed to every DestinationItemPanel this controller opens.
 * Events reported through that callback reach the listener set here, which keeps the list
 * component and the panel's DestinationSettings in step. Move buttons are refreshed only for the
 * default list type.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.uicomponent.DestinationOrderPanel;
import com.ixdaria.cloudbacko.uicomponent.ListActionHandler;
import com.ixdaria.backup.cmd.DestinationEvent;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.cloudbacko.ui.backupsets.DestinationListListener;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;

import java.util.List;

class DestinationListController extends ListActionHandler {

	final JBSetDestinationPanel$DestListType listType;

	final JBSetDestinationPanel panel;
	final DestinationOrderPanel listComponent;

	/**
	 * Callback handed to each item panel; its listener applies add, update and reload events to
	 * this list.
	 */
	private final FilterCallback destinations;

	DestinationListController(JBSetDestinationPanel panel, JBSetDestinationPanel$DestListType listType) {
		super();
		this.panel = panel;
		this.listType = listType;
		// The list component is looked up once, at construction, for this listType.
		this.listComponent = panel.getDestList(listType);

		this.destinations = new FilterCallback();
		this.destinations.setListener(new DestinationListListener() {

			@Override
			public void onAdded(DestinationEvent event) {
				Object data = event.getData();
				// Data that is not an AbstractDestination adds nothing, but the move buttons are
				// still refreshed for the default list.
				if (data instanceof AbstractDestination) {
					DestinationSettings settings = panel.getDestinationSettings();
					AbstractDestination destination = (AbstractDestination) data;
					// Without settings, the event is dropped entirely, including the move button
					// refresh below.
					if (settings == null) {
						return;
					}

					DestinationListItem item = new DestinationListItem(destination);
					item.validateAccess(ObxResources.resources.getMessage("UPDATE_REQUIRED"));

					listComponent.addItem(item);

					// The destination is appended, the list is re-sorted with DEST_COMPARATOR and
					// written back, so stored order follows the comparator rather than the order
					// of adding.
					List destinationList = settings.getDestinationList();
					destinationList.add(destination);

					destinationList.sort(JBSetDestinationPanel.DEST_COMPARATOR);

					settings.setDestinationList(destinationList);
				}

				if (listType.isDefault()) {
					panel.updateMoveButtons();
				}
			}

			@Override
			public void onUpdated() {
				// Only the currently selected item's status is refreshed.
				ListItem3<?> selected = listComponent.getSelectedItem();
				if (selected instanceof DestinationListItem) {
					((DestinationListItem) selected).refreshStatus();
				}

				if (listType.isDefault()) {
					panel.updateMoveButtons();
				}
			}

			@Override
			public void onReload() {
				DestinationSettings settings = panel.getDestinationSettings();
				if (settings == null) {
					return;
				}

				// Rebuilds this whole list from the settings' destination list.
				panel.populateDestList(settings.getDestinationList(), listType);

				if (listType.isDefault()) {
					panel.updateMoveButtons();
				}
			}

		});
	}

	@Override
	public void onAdd() {
		DestinationItemPanel pane = new DestinationItemPanel(panel.profileHolder, BackupSetAware.bg, this.destinations, panel.currentBackupSet, panel.backupSetEditor) { // panel.backupSet/editor -> JBSetDestinationPanel.currentBackupSet/backupSetEditor (the set being edited and its provider)

			@Override
			protected boolean isDocCopy() {
				return listType == JBSetDestinationPanel$DestListType.GWS_DOC_COPY;
			}
		};

		pane.display();
	}

	@Override
	public void onSelect() {
		if (listType.isDefault()) {
			panel.updateMoveButtons();
		}
	}

	@Override
	public void onEdit() {
		ListItem3<?> selected = this.listComponent.getSelectedItem();
		// Edit does nothing unless a DestinationListItem is selected and it has a destination.
		if (!(selected instanceof DestinationListItem)) {
			return;
		}

		DestinationListItem item = (DestinationListItem) selected;
		AbstractDestination destination = item.getDestination();
		if (destination == null) {
			return;
		}

		// The editor is created by the panel from the destination's ID, the list item and this
		// list type, sharing the same callback.
		DestinationItemPanel itemPanel = panel.createDestinationItem(this.destinations, panel.currentBackupSet, panel.backupSetEditor, destination.getID(), item, listType);

		itemPanel.display();
	}
}
