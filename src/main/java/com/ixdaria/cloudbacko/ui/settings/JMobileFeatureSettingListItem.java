/*
 * Builds a settings row for one mobile device: an icon, the device name above a clickable path,
 * and browse, edit and delete buttons on the right. Subclasses decide what the actions do through
 * onEdit, onRemove and onClearLocalData. The path link and the browse button both call
 * onClearLocalData, each passing the stored mobile and this item. Construction builds the
 * components, applies the mobile and hides browse and edit, then initialises all three buttons.
 * Any exception along the way is only printed and leaves the row partly built.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.ui.UiConstants;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.uicomponent.JBrowseButton;
import com.ixdaria.cloudbacko.uicomponent.JDeleteButton;
import com.ixdaria.cloudbacko.uicomponent.JEditButton;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;
import com.ixdaria.obx.cxp.cloud.Mobile;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public abstract class JMobileFeatureSettingListItem extends JIconTextItem implements ColumnRefreshable {

	private JPanel jButtonPanel;

	private JPanel jContentPanel;

	protected JBrowseButton browseButton;

	protected JDeleteButton deleteButton;

	protected JIxdariaTextLink pathLink;

	protected JEditButton editButton;

	protected JIxdariaTextLabel nameLabel;

	protected JPanel jDisplayPanel;

	protected JPanel jMobileItemPanel;

	/**
	 * Device last given to setMobile and passed to every action callback; null until a non-null
	 * mobile arrives.
	 */
	protected Mobile mobile;

	public JMobileFeatureSettingListItem(Mobile mobile) {
		initialize(mobile);
	}

	/**
	 * configure and refreshButtons use components that buildComponents creates, so this order is
	 * required; otherwise they would hit nulls, which the catch would only print.
	 */
	private void initialize(Mobile mobile) {
		try {
			buildComponents();
			configure(mobile);
			refreshButtons();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void configure(Mobile mobile) {
		jDisplayPanel.add(iconLabel, BorderLayout.WEST);
		iconSize = 60;
		setLayoutGap(10);

		setMobile(mobile);
		// Only the delete button stays visible here; because the buttons are protected fields, a
		// subclass can show browse or edit again.
		browseButton.setVisible(false);
		editButton.setVisible(false);
	}

	public void refreshButtons() {
		browseButton.init();
		editButton.init();
		deleteButton.init();
	}

	@Override
	public void setItemIcon(Icon icon) {
		// A null icon drops the layout gap to 0 and clears the icon label.
		if (icon == null) {
			setLayoutGap(0);
		} else {
			// resize the image
			if (icon.getIconWidth() != 32 && icon.getIconHeight() != 32) {
				Image image = ((ImageIcon) icon).getImage().getScaledInstance(32, 32, Image.SCALE_SMOOTH);
				icon = new ImageIcon(image);
			}
		}

		iconLabel.setIcon(icon);
	}

	protected void setMobile(Mobile mobile) {
		// A null mobile is ignored, so the previous device and its name stay in place.
		if (mobile == null)
			return;

		this.mobile = mobile;
		nameLabel.setText(mobile.getDeviceName());
	}

	public abstract void onEdit(Mobile MobileName, JMobileFeatureSettingListItem item);

	public abstract void onRemove(Mobile MobileName, JMobileFeatureSettingListItem item);

	public abstract void onClearLocalData(Mobile MobileName, JMobileFeatureSettingListItem item);

	@Override
	public void setEnabled(boolean isEnabled) {
		// Disabling the row also disables all three buttons through setButtonsEnabled.
		super.setEnabled(isEnabled);
		setButtonsEnabled(isEnabled);
	}

	protected void setButtonsEnabled(boolean isEnabled) {
		browseButton.setEnabled(isEnabled);
		editButton.setEnabled(isEnabled);
		deleteButton.setEnabled(isEnabled);
	}

	private void buildComponents() {
		jMobileItemPanel = new JPanel();
		jDisplayPanel = new JPanel();
		jContentPanel = new JPanel();
		nameLabel = new JIxdariaTextLabel();
		pathLink = new JIxdariaTextLink() {
			@Override
			protected void onLinkClicked(MouseEvent e) {
				onClearLocalData(mobile, JMobileFeatureSettingListItem.this);
			}
		};
		jButtonPanel = new JPanel();
		browseButton = new JBrowseButton() {
			
			@Override
			protected void onAction(ActionEvent e) {
				onClearLocalData(mobile, JMobileFeatureSettingListItem.this);
			}
		};
		
		editButton = new JEditButton() {
			@Override
			protected void onAction(ActionEvent e) {
				onEdit(mobile, JMobileFeatureSettingListItem.this);
			}
		};
		
		deleteButton = new JDeleteButton() {
			@Override
			protected void onAction(ActionEvent e) {
				onRemove(mobile, JMobileFeatureSettingListItem.this);
			}
		};

		jMobileItemPanel.setOpaque(false);
		jMobileItemPanel.setLayout(new BorderLayout());

		jDisplayPanel.setOpaque(false);
		jDisplayPanel.setLayout(new BorderLayout(5, 0));

		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		// setMobile replaces this name text when a mobile is given; nothing in this class replaces
		// the path text.
		nameLabel.setText("ABC's iPhone");
		nameLabel.setFont(UiConstants.FONT_14_BOLD);

		jContentPanel.add(nameLabel, BorderLayout.NORTH);

		pathLink.setText2("C:\\ExampleAppBackup\\ABC's iPhone");
		jContentPanel.add(pathLink, BorderLayout.CENTER);

		jDisplayPanel.add(jContentPanel, BorderLayout.CENTER);

		jButtonPanel.setOpaque(false);
		// One row with as many columns as buttons, each cell the same width, with 5-pixel gaps
		// between them.
		jButtonPanel.setLayout(new GridLayout(1, 0, 5, 0));
		jButtonPanel.add(browseButton);
		jButtonPanel.add(editButton);
		jButtonPanel.add(deleteButton);

		jDisplayPanel.add(jButtonPanel, BorderLayout.EAST);

		jMobileItemPanel.add(jDisplayPanel, BorderLayout.NORTH);

		this.add(jMobileItemPanel, BorderLayout.NORTH);
	}
}
