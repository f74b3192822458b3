package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.DriveSpaceField;
import com.ixdaria.obx.core.bset.pve.config.field.Field2;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.LongField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

/**
 * Field group reporting the runtime temp directory and related file system values.
 */
public class RuntimeStatus extends FieldGroup
{
	public final StringField rtTempDir = new StringField(
		Tag.RT_TEMP_DIR.name(),
		new FieldFlags(1));

	public final DriveSpaceField rtTempDirFs = new DriveSpaceField( // free space fields: LongField -> DriveSpaceField (setDrive/setValid/getFreeSpace of DebianManager)
		Tag.RT_TEMP_DIR_FS.name(),
		new FieldFlags(1));

	public final DriveSpaceField rtRootDirFs= new DriveSpaceField(
		Tag.RT_ROOT_DIR_FS.name(),
		new FieldFlags(1));

	/**
	 * The mobile authentication service state the GUI reaches through this object (its login
	 * panels pass a RuntimeStatus where MobileAuthUtil takes the ListenerDispatcher). Not a field.
	 */
	private final ListenerDispatcher mobileAuthListener = new ListenerDispatcher();

	public RuntimeStatus()
	{
		this(true);
	}

	public RuntimeStatus(boolean writeable)
	{
		super(writeable);
		// Every field declared above is listed here, in declaration order.
		this.fields = new Field2[] {
			rtTempDir,
			rtTempDirFs,
			rtRootDirFs,
		};
	}

	/**
	 * Does nothing; no field is reset.
	 */
	public void reset()
	{
	}

	/** The mobile authentication listener that MobileAuthUtil calls take for this status. */
	public ListenerDispatcher getListener()
	{
		return mobileAuthListener;
	}

	/** Debug output of the mobile login panels follows the listener's debug switch (off). */
	public boolean isDebug()
	{
		return mobileAuthListener.isDebugEnabled();
	}

	/**
	 * Where the mobile sign-in service of the project is reached. The mobile sign-in service is
	 * not rebuilt (stand-in MobileServiceConfig) and the build names no host: not available, so
	 * this refuses; the verify panel shows the push sign-in as failed.
	 */
	public com.ixdaria.cloudbacko.MobileServiceConfig getMobileServiceConfig(com.ixdaria.core.ProjectInfo projectInfo)
	{
		throw new IllegalStateException("The mobile sign-in service is not available.");
	}

	/**
	 * The user's session with the mobile sign-in service (its token goes with a recovery request).
	 * The service is not rebuilt and the build names no host: refused, as getMobileServiceConfig.
	 */
	public com.ixdaria.cloudbacko.MobileSession getSession(com.ixdaria.core.ProjectInfo projectInfo)
	{
		throw new IllegalStateException("The mobile sign-in service is not available.");
	}

	@Override
	protected String typeName() { return "RuntimeStatus"; }

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RuntimeStatus))
		{
			return false;
		}
		return super.equals(obj);
	}
}
