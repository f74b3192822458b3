/*
 * Carries profile options: four boolean flags fixed at construction, plus up to three optional
 * controllers for advanced confirmation, encrypting-key requests and VMware hypervisor login.
 * Controllers arrive untyped through varargs and are placed into their fields by runtime type,
 * either in the constructor or later through setControllers. A getter returns null for any
 * controller that was never supplied.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;

public class ProfileOptions
{
	private boolean deleteForSync;
	private boolean followLink;
	private boolean marshalTargetPath;
	private boolean skipChecks;

	private AdvancedConfirmController advancedConfirmController = null;
	private EncryptingKeyRequestController encryptingKeyController = null;
	private VMwareHypervisorLoginRequestController vmwareLoginController = null;

	public ProfileOptions()
	{
		// default value false
		this(false, false, false, false);
	}

	public ProfileOptions(boolean deleteForSync, boolean followLink, boolean marshalTargetPath, boolean skipChecks)
	{
		// The cast passes a null array rather than an array holding one null, so setControllers
		// returns at once and all three controllers stay null.
		this(deleteForSync, followLink, marshalTargetPath, skipChecks, (Object[])null);
	}

	public ProfileOptions(boolean deleteForSync, boolean followLink, boolean marshalTargetPath, boolean skipChecks, Object ... additionalOptions)
	{
		this.deleteForSync = deleteForSync;
		this.followLink = followLink;
		this.marshalTargetPath = marshalTargetPath;
		this.skipChecks = skipChecks;

		setControllers(additionalOptions);
	}

	public boolean isDeleteForSync()
	{
		return deleteForSync;
	}

	public boolean isFollowLink()
	{
		return followLink;
	}

	public boolean isMarshalTargetPath()
	{
		return marshalTargetPath;
	}

	public boolean isSkipChecks()
	{
		return skipChecks;
	}

	public EncryptingKeyRequestController getEncryptingKeyController()
	{
		return encryptingKeyController;
	}

	public AdvancedConfirmController getAdvancedConfirmController()
	{
		return advancedConfirmController;
	}

	public VMwareHypervisorLoginRequestController getVMwareLoginController()
	{
		return vmwareLoginController;
	}
	
	/**
	 * Each non-null option goes to the field that matches its runtime type, so a later option of
	 * the same type replaces an earlier one. Null entries are skipped, and a null array changes
	 * nothing.
	 */
	public void setControllers(Object ... additionalOptions)
	{
		if (additionalOptions == null)
		{
			return;
		}
		for (int i = 0; i < additionalOptions.length; i ++)
		{
			Object option = additionalOptions[i];
			if (option == null)
			{
				continue;
			}
			else if (option instanceof AdvancedConfirmController)
			{
				advancedConfirmController = (AdvancedConfirmController)option;
			}
			else if (option instanceof EncryptingKeyRequestController)
			{
				encryptingKeyController = (EncryptingKeyRequestController)option;
			}
			else if (option instanceof VMwareHypervisorLoginRequestController)
			{
				vmwareLoginController = (VMwareHypervisorLoginRequestController)option;
			}
			else
			{
				// Any other type aborts with a RuntimeException, but controllers already assigned
				// from earlier elements stay set.
				throw new RuntimeException("Unsupported type of controller " + option.getClass() + " of object: " + option);
			}
		}
	}

	/**
	 * Returns one labeled line per value, covering three of the flags and two of the controllers.
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer(512);
		sb.append("bDeleteForSync: ").append(deleteForSync).append("\n");
		sb.append("bFollowLink: ").append(followLink).append("\n");
		sb.append("bMarshalTargetPath: ").append(marshalTargetPath).append("\n");
		sb.append("EncryptingKeyRequestController: ").append(encryptingKeyController).append("\n");
		sb.append("AdvancedConfirmController: ").append(advancedConfirmController).append("\n");
		return sb.toString();
	}

}
