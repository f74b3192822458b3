/*
 * Carries five boolean options fixed at construction and up to five UI controller callbacks. The
 * constructors chain to the six-argument form, which stores the flags and passes its controllers
 * to setControllers. That method can also be called later; it stores each controller by its
 * runtime type, and a later controller of the same type replaces the earlier one. Getters return
 * null for a controller that was never supplied.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.obx.ui.ConfirmDialogController;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;
import com.ixdaria.obx.ui.RequestController;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;

public class ProfileOptions
{
    /**
     * All five flags default to false and can be set only through a constructor, since there are
     * no setters.
     */
    private boolean  deleteForSync                      = false;
    private boolean  followLink                         = false;
    private boolean  marshalTargetPath                  = false;
    private boolean  showAll                            = false;
    private boolean  verifyDeltaFileChecksum            = false;

    /**
     * Each slot holds at most one controller of its type, filled by setControllers.
     */
    private AdvancedConfirmController        advancedConfirmController        = null;
    private RequestController                requestController               = null;
    private EncryptingKeyRequestController   encryptingKeyRequestController   = null;
    private VMwareHypervisorLoginRequestController vmwareLoginRequestController = null;
    private ConfirmDialogController          confirmDialogController          = null;

    public ProfileOptions()
    {
        // All flags false and no controllers.
        this(false, false, false, false, false);
    }

    public ProfileOptions(boolean DeleteForSync,
                          boolean FollowLink,
                          boolean MarshalTargetPath,
                          boolean showAll,
                          boolean VerifyDeltaFileChecksum)
    {
        // The cast passes a null array rather than an array holding one null, so setControllers
        // returns at once.
        this(DeleteForSync, FollowLink, MarshalTargetPath, showAll, VerifyDeltaFileChecksum, (Object[]) null);
    }

    public ProfileOptions(boolean DeleteForSync,
                          boolean FollowLink,
                          boolean MarshalTargetPath,
                          boolean showAll,
                          boolean VerifyDeltaFileChecksum,
                          Object... controller)
    {
        deleteForSync                        = DeleteForSync;
        followLink                           = FollowLink;
        marshalTargetPath                    = MarshalTargetPath;
        this.showAll                         = showAll;
        verifyDeltaFileChecksum              = VerifyDeltaFileChecksum;

        // An unsupported controller type makes the constructor itself throw.
        setControllers(controller);
    }

    /**
     * @return the deleteForSync
     */
    public boolean isDeleteForSync()
    {
        return deleteForSync;
    }

    /**
     * @return the followLink
     */
    public boolean isFollowLink()
    {
        return followLink;
    }

    /**
     * @return the MarshalTargetPath
     */
    public boolean isMarshalTargetPath()
    {
        return marshalTargetPath;
    }

    /**
     * @return the showAll flag
     */
    public boolean isShowAll()
    {
        return showAll;
    }

    /**
     * @return checksum verification status
     */
    public boolean isVerifyDeltaFileChecksum()
    {
        return verifyDeltaFileChecksum;
    }

    /**
     * @return the encryptionKeyController
     */
    public EncryptingKeyRequestController getEncryptingKeyRequestController()
    {
        return encryptingKeyRequestController;
    }

    /**
     * @return the confirmController
     */
    public AdvancedConfirmController getAdvancedConfirmController()
    {
        return advancedConfirmController;
    }

    public RequestController getRequestController()
    {
        return requestController;
    }

    public VMwareHypervisorLoginRequestController getVmwareLoginRequestController()
    {
        return vmwareLoginRequestController;
    }

    public ConfirmDialogController getConfirmDialogController()
    {
        return confirmDialogController;
    }

    /**
     * A null array returns at once and null elements are skipped. The instanceof checks run in a
     * fixed order, so an object implementing several of these types is stored only in the first
     * matching field, starting with AdvancedConfirmController. For example, (confirm, null, "x")
     * stores confirm, skips the null, then throws on the String, while fields set by earlier
     * elements stay set.
     */
    public void setControllers(Object... controllers)
    {
        if(controllers == null)
        {
            return;
        }

        int len = controllers.length;
        for(int i=0; i < len; i++)
        {
            Object o = controllers[i];
            if(o == null)
            {
                continue;
            }
            if(o instanceof AdvancedConfirmController)
            {
                advancedConfirmController = (AdvancedConfirmController)o;
            }
            else if(o instanceof RequestController)
            {
                requestController = (RequestController)o;
            }
            else if(o instanceof EncryptingKeyRequestController)
            {
                encryptingKeyRequestController = (EncryptingKeyRequestController)o;
            }
            else if (o instanceof VMwareHypervisorLoginRequestController)
            {
                this.vmwareLoginRequestController = (VMwareHypervisorLoginRequestController) o;
            }
            else if (o instanceof ConfirmDialogController)
            {
                confirmDialogController = (ConfirmDialogController) o;
            }
            else
            {
                // Any other type is rejected rather than ignored, and the message names its class
                // and value.
                throw new RuntimeException("Unsupported type of controller " + o.getClass() + " of object: " + o);
            }
        }
    }

    @Override
    public String toString()
    {
        // Lists the five flags and only the encrypting-key and advanced-confirm controllers, one
        // per line. The request, hypervisor-login and confirm-dialog controllers are not shown,
        // and an absent controller prints as "null".
        StringBuffer result = new StringBuffer(512);

        result.append("bDeleteForSync: ");
        result.append(deleteForSync);
        result.append("\n");

        result.append("bFollowLink: ");
        result.append(followLink);
        result.append("\n");

        result.append("bMarshalTargetPath: ");
        result.append(marshalTargetPath);
        result.append("\n");

        result.append("bShowAll: ");
        result.append(showAll);
        result.append("\n");

        result.append("bVerifyDeltaFileChecksum: ");
        result.append(verifyDeltaFileChecksum);
        result.append("\n");

        result.append("EncryptingKeyRequestController: ");
        result.append(encryptingKeyRequestController);
        result.append("\n");

        result.append("AdvancedConfirmController: ");
        result.append(advancedConfirmController);
        result.append("\n");

        return
        result.toString();
    }
}
