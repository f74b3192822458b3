/*
 * Groups the backup host connection settings as typed fields keyed by Tag names. They cover the
 * server scheme, host and port, login credentials, proxy address and credentials, a web socket
 * endpoint, an app endpoint, and obmBsetAtc. Each field is a public final member. The constructor
 * lists all of them in the fields array the FieldGroup base works on. equals first requires the
 * same class, then leaves the comparison to the base.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.BooleanField;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;
import com.ixdaria.obx.core.bset.pve.config.field.ExtraBooleanField;
import com.ixdaria.obx.core.bset.pve.config.field.Field2;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.IntField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

public class BackupHostSettings extends FieldGroup
{
	/**
	 * Carries the two scheme strings "https" and "http"; wsHttps and obmAppHttps follow the same
	 * pattern with their own pairs.
	 */
	public final ExtraBooleanField cbsHttps = new ExtraBooleanField(
		Tag.CBS_HTTPS.name(),
		"https",
		"http",
		new FieldFlags(2));

	public final StringField cbsHost = new StringField(
		Tag.CBS_HOST.name(),
		new FieldFlags(2));

	public final IntField cbsPort = new IntField(
		Tag.CBS_PORT.name(),
		new FieldFlags(2));

	/**
	 * One field built from three tags: its own tag plus separate login and password tags, as
	 * proxyCredentials is too.
	 */
	public final CredentialsField obmCredentials = new CredentialsField(
		Tag.OBM_CREDENTIALS.name(),
		Tag.OBM_LOGIN.name(),
		Tag.OBM_PWD.name(),
		new FieldFlags(2));

	/**
	 * Flag value 2 is used for the server, credential and proxy fields and obmBsetAtc; value 4 is
	 * used for the web socket and app endpoint fields.
	 */
	public final BooleanField proxyEnable = new BooleanField(
		Tag.PROXY_ENABLE.name(),
		new FieldFlags(2));

	public final StringField proxyIp = new StringField(
		Tag.PROXY_IP.name(),
		new FieldFlags(2));

	public final IntField proxyPort = new IntField(
		Tag.PROXY_PORT.name(),
		new FieldFlags(2));

	public final BooleanField proxyCredentialEnable = new BooleanField(
		Tag.PROXY_CREDENTIAL_ENABLE.name(),
		new FieldFlags(2));

	public final CredentialsField proxyCredentials = new CredentialsField(
		Tag.PROXY_CREDENTIALS.name(),
		Tag.PROXY_LOGIN.name(),
		Tag.PROXY_PWD.name(),
		new FieldFlags(2));

	public final BooleanField wsDisable = new BooleanField(
		Tag.WS_DISABLE.name(),
		new FieldFlags(4));

	public final BooleanField wsSet = new BooleanField(
		Tag.WS_SET.name(),
		new FieldFlags(4));

	public final ExtraBooleanField wsHttps = new ExtraBooleanField(
		Tag.WS_HTTPS.name(),
		"wss",
		"ws",
		new FieldFlags(4));

	public final StringField wsHost = new StringField(
		Tag.WS_HOST.name(),
		new FieldFlags(4));

	public final IntField wsPort = new IntField(
		Tag.WS_PORT.name(),
		new FieldFlags(4));

	public final BooleanField obmAppSet = new BooleanField(
		Tag.OBM_APP_SET.name(),
		new FieldFlags(4));
        
	public final ExtraBooleanField obmAppHttps = new ExtraBooleanField(
		Tag.OBM_APP_HTTPS.name(),
		"https",
		"http",
		new FieldFlags(4));

	public final StringField obmAppHost = new StringField(
		Tag.OBM_APP_HOST.name(),
		new FieldFlags(4));

	public final IntField obmAppPort = new IntField(
		Tag.OBM_APP_PORT.name(),
		new FieldFlags(4));

	public final StringField obmAppPath = new StringField(
		Tag.OBM_APP_PATH.name(),
		new FieldFlags(4));
        
	public final BooleanField obmBsetAtc = new BooleanField(
		Tag.OBM_BSET_ATC.name(),
		new FieldFlags(2));

	public BackupHostSettings()
	{
		this(true);
	}

	/**
	 * Field initializers run before this body, so every member is non-null when the array is
	 * built. A new field must also be added to this array to be part of the group.
	 */
	public BackupHostSettings(boolean writeable)
	{
		super(writeable);
		this.fields = new Field2[] {
			cbsHttps,
			cbsHost,
			cbsPort,
			obmCredentials,
			proxyEnable,
			proxyIp,
			proxyPort,
			proxyCredentialEnable,
			proxyCredentials,
			wsDisable,
			wsSet,
			wsHttps,
			wsHost,
			wsPort,
			obmAppSet,
			obmAppHttps,
                        obmAppHost,
                        obmAppPort,
                        obmAppPath,
			obmBsetAtc
		};
	}

	@Override
	protected String typeName() { return "BackupHostSettings"; }

	/**
	 * The instanceof test returns false for null and for other FieldGroup types, even when their
	 * fields match.
	 */
	@Override
	public boolean equals(Object obj)
	{
	    if (!(obj instanceof BackupHostSettings))
	    {
		return false;
	    }
	    return super.equals(obj);
	}
}
