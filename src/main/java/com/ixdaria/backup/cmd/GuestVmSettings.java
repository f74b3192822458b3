/*
 * Groups the settings of a guest VM as typed fields keyed by Tag names. They cover its uid, a host
 * list, the network interface, SSH, resizing, data disk size, root password and credentials, debug
 * mode, and config format and refresh flags. The constructor lists every field in the array the
 * FieldGroup base works on. equals requires the same class before the base compares.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.BooleanField;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;
import com.ixdaria.obx.core.bset.pve.config.field.Field2;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.ListConfigField;
import com.ixdaria.obx.core.bset.pve.config.field.LongField;
import com.ixdaria.obx.core.bset.pve.config.field.NetInterfaceField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

public class GuestVmSettings extends FieldGroup
{
	public final StringField vmUid = new StringField(
		Tag.VM_UID.name(),
		new FieldFlags(1));

	/**
	 * Takes the list tag plus the matching _ADD and _REMOVE tags, as the encryption key list in
	 * BSetSettings does.
	 */
	public final ListConfigField vmCshostsList = new ListConfigField(
		Tag.VM_CSHOSTS_LIST.name(),
		Tag.VM_CSHOSTS_LIST_ADD.name(),
		Tag.VM_CSHOSTS_LIST_REMOVE.name(),
		new FieldFlags(4));

	/**
	 * One field spanning eight tags: disable, auto and manual, plus IP, submask, gateway and DNS.
	 */
	public final NetInterfaceField vmNet = new NetInterfaceField(
		Tag.VM_NET.name(),
		Tag.VM_NET_DISABLE.name(),
		Tag.VM_NET_AUTO.name(),
		Tag.VM_NET_MANUAL.name(),
		Tag.VM_NET_IP.name(),
		Tag.VM_NET_SUBMASK.name(),
		Tag.VM_NET_GATEWAY.name(),
		Tag.VM_NET_DNS.name(),
		new FieldFlags(2));

	public final BooleanField vmSshEnable = new BooleanField(
		Tag.VM_SSH_ENABLE.name(),
		new FieldFlags(2));

	public final BooleanField vmResize = new BooleanField(
		Tag.VM_RESIZE.name(),
		new FieldFlags(4));

	/**
	 * Size of the assistant VM's data disk as a decimal number (DebianManager reads it only when
	 * the field was set); unset keeps the disk size the VM template gives.
	 */
	public final StringField dataDiskSize = new StringField(
		Tag.VM_DATA_DISK_SIZE.name(),
		new FieldFlags(4));

	public final StringField vmRootPwd = new StringField(
		Tag.VM_ROOT_PWD.name(),
		new FieldFlags(4));

	/**
	 * Unlike the credentials fields in BackupHostSettings, built with null login and password
	 * tags, so only the VM_ROOT_CREDENTIALS tag is given.
	 */
	public final CredentialsField vmRootCredentials = new CredentialsField(
		Tag.VM_ROOT_CREDENTIALS.name(),
		null,
		null,
		new FieldFlags(4));

	public final LongField vmDebugMode = new LongField(
		Tag.VM_DEBUG_MODE.name(),
		new FieldFlags(2));

	public final BooleanField vmCfgPlainFmt = new BooleanField(
		Tag.VM_CFG_PLAIN_FMT.name(),
		new FieldFlags(4));

	public final BooleanField vmCfgRefresh = new BooleanField(
		Tag.VM_CFG_REFRESH.name(),
		new FieldFlags(4));

	public GuestVmSettings()
	{
		this(true);
	}

	/**
	 * Field initializers run before this body, so each member is set when placed in the array. A
	 * field left out of the array is not part of the group's list.
	 */
	public GuestVmSettings(boolean writeable)
	{
		super(writeable);
		this.fields = new Field2[] {
				vmUid,
				vmCshostsList,
				vmNet,
				vmSshEnable,
				vmResize,
				dataDiskSize,
				vmRootPwd,
				vmRootCredentials,
				vmDebugMode,
				vmCfgPlainFmt,
				vmCfgRefresh
		};
	}

	@Override
	protected String typeName() { return "GuestVmSettings"; }

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GuestVmSettings))
		{
			return false;
		}
		return super.equals(obj);
	}
}
