/*
 * Abstract panel that lists the user's multi-factor authentication devices that can be used for
 * recovery; subclasses decide what happens when one is picked. init builds the components, then
 * applies colour and texts, adds the click handler, and loads the devices. Loading reads the
 * profile's device list, sorts it by last access time with the newest first, and asks the recovery
 * service about each device. A device is listed, as a TotpDevice or an MfaDeviceEntry holding the
 * returned data, only if its result has status 4 and non-empty data.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.DeviceItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MfaDeviceEntry;
import com.ixdaria.cloudbacko.RecoveryClient;
import com.ixdaria.cloudbacko.RecoveryResult;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.TotpDevice;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.ClickHandler;
import com.ixdaria.cloudbacko.uicomponent.JDefaultList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.IPhoneConstants;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public abstract class JMobileAuthenticationDeviceListPanel extends JPanel implements ColumnRefreshable, IPhoneConstants {
	private Color sectionColor;
	private RuntimeStatus runtimeStatus;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JIxdariaTextParagraph descriptionParagraph;
	private JSubTitleLabel titleLabel;
	JDefaultList deviceList;

	/**
	 * A null RuntimeStatus throws before init, so no components are built.
	 */
	public JMobileAuthenticationDeviceListPanel(Color sectionColor, RuntimeStatus runtimeStatus) {
		this.sectionColor = sectionColor;
		this.runtimeStatus = runtimeStatus;
		if (this.runtimeStatus == null) {
			throw new RuntimeException("[JMobileAuthenticationDeviceListPanel] Null RuntimeStatus");
		} else {
			this.init();
		}
	}

	/**
	 * Components must exist before colour and texts are applied. Any error in these steps,
	 * including a missing user profile during loading, is printed and swallowed, leaving a partly
	 * filled panel.
	 */
	private void init() {
		try {
			this.buildComponents();
			this.applySectionColor();
			this.updateTexts();
			this.addDeviceSelectionListener();
			this.loadDevices();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	private void applySectionColor() {
		this.setSectionColor(this.sectionColor);
	}

	public void updateTexts() {
		String title = CoreMessages.bundle.getMessage("MOBILE_AUTH_RECOVERY_TITLE");
		this.titleLabel.setText(title);
		this.descriptionParagraph.setText(CoreMessages.bundle.getMessage("MFA_RECOVERY_DEVICE_LIST_GUIDE"));
	}

	private void addDeviceSelectionListener() {
		// Only the two concrete device kinds are passed on; other selections, and other DeviceItem
		// types, are ignored.
		this.deviceList.setActionHandler(new ClickHandler() {
			@Override
			public void onAction() {
				ListItem selected = JMobileAuthenticationDeviceListPanel.this.deviceList.getSelectedItem();
				if (!(selected instanceof DeviceItem)) {
					return;
				} else {
					if (selected instanceof MfaDeviceEntry) {
						JMobileAuthenticationDeviceListPanel.this.onDeviceSelected((MfaDeviceEntry) selected);
					} else if (selected instanceof TotpDevice) {
						JMobileAuthenticationDeviceListPanel.this.onDeviceSelected((TotpDevice) selected);
					}

				}
			}
		});
	}

	public abstract void onDeviceSelected(DeviceItem device);

	protected void loadDevices() {
		this.loadDeviceList();
	}

	protected void loadDeviceList() {
		// The list is cleared first, so a reload replaces the entries instead of adding to them.
		this.deviceList.clearItems();
		UserProfile profile = UserProfileProvider.getUserProfile();
		if (profile == null) {
			throw new RuntimeException("[JMobileAuthenticationDeviceListPanel.loadDeviceList] User profile not found.");
		} else {
			List devices = profile.getMobileAuthenticationSettings().getDeviceList();
			// Sorts the returned list in place, newest last access first, e.g. access times 100,
			// 300, 200 become 300, 200, 100.
			devices.sort(Comparator.comparingLong(MobileAuthenticationDevice::getLastAccessTime).reversed());
			// One client and one service URL are reused for every device lookup.
			RecoveryClient recoveryClient = new RecoveryClient(this.runtimeStatus);
			String serviceUrl = LoginHelper.getServiceUrl(AppContext.getProjectInfo());
			Iterator iterator = devices.iterator();

			while (iterator.hasNext()) {
				MobileAuthenticationDevice device = (MobileAuthenticationDevice) iterator.next();
				Object entry = null;

				try {
					RecoveryResult result = recoveryClient.getRecoveryInfo(serviceUrl, device.getDeviceID(), device.getUserID(), device.getCustomerId());
					if (result.getStatus() == 4 && result.getData() != null && !result.getData().isEmpty()) {
						Object item = device.isTotp() ? new TotpDevice(device) : new MfaDeviceEntry(device);
						((DeviceItem) item).setData(result.getData());
						this.deviceList.addItem((ListItem) item);
					}
				} catch (Throwable ignored) {
				}
			}
		}
	}

	public void setSectionColor(Color color) {
		// A null colour leaves the title colour unchanged.
		if (color != null) {
			this.titleLabel.setTextColor(color);
		}
	}

	private void buildComponents() {
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.jContentPanel = new JPanel();
		this.titleLabel = new JSubTitleLabel();
		this.descriptionParagraph = new JIxdariaTextParagraph();
		this.deviceList = new JDefaultList();
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		// Policy 31 means the horizontal scroll bar is never shown, so content wraps to the width.
		this.scrollPane.setHorizontalScrollBarPolicy(31);
		this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(50, 100, 50, 100));
		this.scrollablePanel.setLayout(new BorderLayout(0, 10));
		this.jContentPanel.setOpaque(false);
		this.jContentPanel.setLayout(new BorderLayout(0, 10));
		this.titleLabel.setHorizontalAlignment(2);
		// These placeholder texts are replaced by updateTexts during init.
		this.titleLabel.setText("Multi-Factor Authentication");
		this.titleLabel.setAlignmentX(50.0F);
		this.titleLabel.setAlignmentY(50.0F);
		this.titleLabel.setMinimumSize(new Dimension(301, 30));
		this.jContentPanel.add(this.titleLabel, "First");
		this.descriptionParagraph.setText("Please select one 2FA method to continue.");
		// The description is capped at 60 pixels high, with no limit on width.
		this.descriptionParagraph.setMaximumSize(new Dimension(2147483647, 60));
		this.jContentPanel.add(this.descriptionParagraph, "Center");
		this.jContentPanel.add(this.deviceList, "Last");
		this.scrollablePanel.add(this.jContentPanel, "Center");
		this.scrollPane.setViewportView(this.scrollablePanel);
		this.add(this.scrollPane, "Center");
	}
}
