/*
 * Carries the option flags and the optional user-interaction controllers that a profile operation
 * reads. The flags are set at construction, and only marshal-target-path and show-all can be
 * changed later. Controllers arrive as an untyped varargs list, and setControllers sorts each one
 * into its slot by runtime type. Getters return null for any slot that was never filled. The two
 * shorter constructors chain to the full one, so every construction path ends in setControllers.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.obx.ui.CallbackController;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;
import com.ixdaria.obx.ui.RequestController;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;

public class ProfileOptions
{
	private boolean bDeleteForSync;
	private boolean bFollowLink;
	private boolean bMarshalTargetPath;
	private boolean bShowAll;
	private boolean bVerifyDeltaFileChecksum;
	private AdvancedConfirmController advancedConfirmController = null;
	private RequestController requestController = null;
	private EncryptingKeyRequestController encryptingKeyRequestController = null;
	private VMwareHypervisorLoginRequestController vmwareHypervisorLoginRequestController = null;
	private CallbackController callbackController = null;

	public ProfileOptions()
	{
		// All five flags are off, and the next constructor leaves every controller slot empty.
		this(false, false, false, false, false);
	}

	public ProfileOptions(boolean bDeleteForSync, boolean bFollowLink, boolean bMarshalTargetPath, boolean bShowAll, boolean bVerifyDeltaFileChecksum)
	{
		// The cast passes a null array rather than a one-element array holding null, so
		// setControllers returns at once and all controller slots stay null.
		this(bDeleteForSync, bFollowLink, bMarshalTargetPath, bShowAll, bVerifyDeltaFileChecksum, (Object[]) null);
	}

	/**
	 * Each controller is routed by its runtime type, so the order of the list only matters when
	 * two entries share a type; the later one wins.
	 */
	public ProfileOptions(
		boolean bDeleteForSync,
		boolean bFollowLink,
		boolean bMarshalTargetPath,
		boolean bShowAll,
		boolean bVerifyDeltaFileChecksum,
		Object... controllers)
	{
		this.bDeleteForSync = bDeleteForSync;
		this.bFollowLink = bFollowLink;
		this.bMarshalTargetPath = bMarshalTargetPath;
		this.bShowAll = bShowAll;
		this.bVerifyDeltaFileChecksum = bVerifyDeltaFileChecksum;
		setControllers(controllers);
	}

	public boolean isDeleteForSync()
	{
		return this.bDeleteForSync;
	}

	public boolean isFollowLink()
	{
		return this.bFollowLink;
	}

	public boolean isMarshalTargetPath()
	{
		return this.bMarshalTargetPath;
	}

	public void setMarshalTargetPath(boolean bMarshalTargetPath)
	{
		this.bMarshalTargetPath = bMarshalTargetPath;
	}

	public boolean isShowAll()
	{
		return this.bShowAll;
	}

	public void setShowAll(boolean bShowAll)
	{
		this.bShowAll = bShowAll;
	}

	public boolean isVerifyDeltaFileChecksum()
	{
		return this.bVerifyDeltaFileChecksum;
	}

	public EncryptingKeyRequestController getEncryptingKeyRequestController()
	{
		return this.encryptingKeyRequestController;
	}

	public AdvancedConfirmController getAdvancedConfirmController()
	{
		return this.advancedConfirmController;
	}

	public RequestController getRequestController()
	{
		return this.requestController;
	}

	public VMwareHypervisorLoginRequestController getVMwareHypervisorLoginRequestController()
	{
		return this.vmwareHypervisorLoginRequestController;
	}

	public CallbackController getCallbackController()
	{
		return this.callbackController;
	}

	/** Other names of getRequestController and getCallbackController that the restore commands call. */
	public RequestController getLoginRequestController() { return getRequestController(); }

	public CallbackController getInputRequestController() { return getCallbackController(); }

	/**
	 * A third name for the callback controller, returning the same object as
	 * getInputRequestController.
	 */
	public CallbackController getOptionController() { return getCallbackController(); }

	/**
	 * Merges into the current slots rather than clearing them first: a slot keeps its old value
	 * unless the list holds a controller of that type.
	 */
	public void setControllers(Object... controllers)
	{
		if (controllers == null)
		{
			return;
		}

		for (int idx = 0; idx < controllers.length; idx++)
		{
			// The type checks below run in a fixed order, so an object that implements more than
			// one controller type fills only the first matching slot.
			Object controller = controllers[idx];
			// Null entries are skipped, so passing null for a slot keeps whatever it already held.
			if (controller == null)
			{
				continue;
			}
			else if (controller instanceof AdvancedConfirmController)
			{
				this.advancedConfirmController = (AdvancedConfirmController) controller;
			}
			else if (controller instanceof RequestController)
			{
				this.requestController = (RequestController) controller;
			}
			else if (controller instanceof EncryptingKeyRequestController)
			{
				this.encryptingKeyRequestController = (EncryptingKeyRequestController) controller;
			}
			else if (controller instanceof VMwareHypervisorLoginRequestController)
			{
				this.vmwareHypervisorLoginRequestController = (VMwareHypervisorLoginRequestController) controller;
			}
			else if (controller instanceof CallbackController)
			{
				this.callbackController = (CallbackController) controller;
			}
			else
			{
				// Controllers handled before the unsupported entry are already assigned when this
				// is thrown.
				throw new RuntimeException("Unsupported type of controller " + controller.getClass() + " of object: " + controller);
			}
		}
	}

	@Override
	public String toString()
	{
		// Prints the five flags and the encrypting-key and advanced-confirm controllers, one per
		// line.
		StringBuffer buf = new StringBuffer(512);
		buf.append("bDeleteForSync: ").append(this.bDeleteForSync).append("\n");
		buf.append("bFollowLink: ").append(this.bFollowLink).append("\n");
		buf.append("bMarshalTargetPath: ").append(this.bMarshalTargetPath).append("\n");
		buf.append("bShowAll: ").append(this.bShowAll).append("\n");
		buf.append("bVerifyDeltaFileChecksum: ").append(this.bVerifyDeltaFileChecksum).append("\n");
		buf.append("EncryptingKeyRequestController: ").append(this.encryptingKeyRequestController).append("\n");
		buf.append("AdvancedConfirmController: ").append(this.advancedConfirmController).append("\n");
		return buf.toString();
	}
}
