// Written for this build: the VMware product tables of the obc screens under the names they use
// (JVMwarePanel, JVMwareBuSrcPanel, JOBMOptionsSettingPanel, the VMware explorers); the values are
// the built afc.vmware.IConstants / VMHost tables, one entry per VMHost.Type ordinal.
package com.ixdaria.obc;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;

public interface BackupSourceView
{
	/** The products a backup set can name: key (the stored version, VMHost.Type.getInstance takes it) and label. */
	BackupSetComboItem[] ALL_PRODUCTS = toItems(IConstants.VERSION_LIST);

	/** Products left out of the lists (previews). */
	boolean[] PRODUCT_EXCLUDED = IConstants.IS_PREVIEW;

	/** Products that can be chosen (not obsolete). */
	boolean[] PRODUCT_AVAILABLE = IConstants.IS_AVAILABLE;

	/** The user name a new set starts with: none, as the v10 page. */
	String[] DEFAULT_USERNAMES = { "", "", "", "", "", "", "", "", "", "", "", "", "" };

	String[] DEFAULT_PORTS = IConstants.DEFAULT_PORTS;

	/** The host cannot be named: the desktop products run on this computer. */
	boolean[] HOST_FIXED = not(IConstants.IS_HOST_EDITABLE);

	boolean[] PORT_VISIBLE = IConstants.VERSION_SHOW_PORT;

	boolean[] SSH_PORT_VISIBLE = IConstants.VERSION_SHOW_SSH_PORT;

	boolean[] USERNAME_EDITABLE = IConstants.IS_USERNAME_EDITABLE;

	boolean[] USER_PANEL_VISIBLE = IConstants.IS_USERNAME_VISIBLE;

	boolean[] PASSWORD_VISIBLE = IConstants.IS_PASSWORD_VISIBLE;

	/** A set of the product needs the Windows user authentication. */
	boolean[] WINDOWS_AUTH_VISIBLE = IConstants.WIN_AUTHEN_REQUIRED;

	/** The skip / power-off VM backup types are hidden for products that take snapshots. */
	boolean[] VM_OPTIONS_HIDDEN = VMHost.SNAPSHOT_SUPPORTED;

	/** The product has Changed Block Tracking. */
	boolean[] cbtSupported = IConstants.CBT_SUPPORTED;

	private static BackupSetComboItem[] toItems(LocationOption[] options)
	{
		BackupSetComboItem[] items = new BackupSetComboItem[options.length];
		for (int i = 0; i < options.length; i++)
		{
			items[i] = new BackupSetComboItem(options[i].getKey(), options[i].getLabel());
		}
		return items;
	}

	private static boolean[] not(boolean[] flags)
	{
		boolean[] result = new boolean[flags.length];
		for (int i = 0; i < flags.length; i++)
		{
			result[i] = !flags[i];
		}
		return result;
	}
}
