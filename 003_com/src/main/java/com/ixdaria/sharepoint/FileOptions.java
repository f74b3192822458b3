/*
 * Holds the option flags and optional controller callbacks for a file operation. The boolean flags
 * are set only by the constructors. setControllers sorts loosely typed controller objects into
 * typed fields by runtime type, so callers can pass controllers in any order. Getters return null
 * for any controller never supplied, and toString reports the flags plus two of the controllers
 * for logging.
 */
package com.ixdaria.sharepoint;

public class FileOptions
{
    private boolean deleteForSync;
    private boolean followLink;
    private boolean marshalTargetPath;
    private boolean showAll;
    private boolean verifyDeltaFileChecksum;
    /**
     * Each controller field stays null until setControllers receives an object of the matching
     * type.
     */
    private StatusReporter advancedConfirmController = null;
    private ProgressController controller = null;
    private PromptHandler encryptingKeyRequestController = null;
    private ErrorController errorController = null;
    private InterruptController interruptController = null;

    public FileOptions()
    {
        // Defaults every flag to false and sets no controllers.
        this(false, false, false, false, false);
    }

    public FileOptions(boolean deleteForSync, boolean followLink, boolean marshalTargetPath, boolean showAll, boolean verifyDeltaFileChecksum)
    {
        // The cast makes the varargs parameter a null array rather than an array holding one null
        // element, so setControllers returns at once and leaves every controller null.
        this(deleteForSync, followLink, marshalTargetPath, showAll, verifyDeltaFileChecksum, (Object[])null);
    }

    public FileOptions(boolean deleteForSync, boolean followLink, boolean marshalTargetPath, boolean showAll, boolean verifyDeltaFileChecksum, Object... controllers)
    {
        this.deleteForSync = deleteForSync;
        this.followLink = followLink;
        this.marshalTargetPath = marshalTargetPath;
        this.showAll = showAll;
        this.verifyDeltaFileChecksum = verifyDeltaFileChecksum;
        setControllers(controllers);
    }

    public boolean isDeleteForSync()
    {
        return this.deleteForSync;
    }

    public boolean isFollowLink()
    {
        return this.followLink;
    }

    public boolean isMarshalTargetPath()
    {
        return this.marshalTargetPath;
    }

    public boolean isShowAll()
    {
        return this.showAll;
    }

    public boolean isVerifyDeltaFileChecksum()
    {
        return this.verifyDeltaFileChecksum;
    }

    public PromptHandler getEncryptingKeyRequestController()
    {
        return this.encryptingKeyRequestController;
    }

    public StatusReporter getAdvancedConfirmController()
    {
        return this.advancedConfirmController;
    }

    public ProgressController getController()
    {
        return this.controller;
    }

    public ErrorController getErrorController()
    {
        return this.errorController;
    }

    public InterruptController getInterruptController()
    {
        return this.interruptController;
    }

    public void setControllers(Object... controllers)
    {
        // A null array leaves all controllers as they were; null elements inside a non-null array
        // are skipped below.
        if (controllers == null)
            return;

        for (int i = 0; i < controllers.length; i++)
        {
            Object localObject = controllers[i];
            if (localObject != null)
            {
                // Types are tested in this fixed order, so an object implementing several of these
                // types fills only the first matching field. A later element of the same type
                // overwrites an earlier one.
                if ((localObject instanceof StatusReporter))
                    this.advancedConfirmController = ((StatusReporter)localObject);
                else if ((localObject instanceof ProgressController))
                    this.controller = ((ProgressController)localObject);
                else if ((localObject instanceof PromptHandler))
                    this.encryptingKeyRequestController = ((PromptHandler)localObject);
                else if ((localObject instanceof ErrorController))
                    this.errorController = ((ErrorController)localObject);
                else if ((localObject instanceof InterruptController))
                {
                    this.interruptController = ((InterruptController)localObject);
                }
                else
                {
                    // Elements before the unsupported one have already been assigned when this
                    // throws, so the object can be left partly updated.
                    throw new RuntimeException("Unsupported type of controller " + localObject.getClass() + " of object: " + localObject);
                }
            }
        }
    }

    @Override
    public String toString()
    {
        // Lists the five flags and only the encrypting-key and advanced-confirm controllers, one
        // entry per line; the progress, error and interrupt controllers are not shown.
        StringBuffer localStringBuffer = new StringBuffer(512);
        localStringBuffer.append("bDeleteForSync: ");
        localStringBuffer.append(this.deleteForSync);
        localStringBuffer.append("\n");
        localStringBuffer.append("bFollowLink: ");
        localStringBuffer.append(this.followLink);
        localStringBuffer.append("\n");
        localStringBuffer.append("bMarshalTargetPath: ");
        localStringBuffer.append(this.marshalTargetPath);
        localStringBuffer.append("\n");
        localStringBuffer.append("bShowAll: ");
        localStringBuffer.append(this.showAll);
        localStringBuffer.append("\n");
        localStringBuffer.append("bVerifyDeltaFileChecksum: ");
        localStringBuffer.append(this.verifyDeltaFileChecksum);
        localStringBuffer.append("\n");
        localStringBuffer.append("EncryptingKeyRequestController: ");
        localStringBuffer.append(this.encryptingKeyRequestController);
        localStringBuffer.append("\n");
        localStringBuffer.append("AdvancedConfirmController: ");
        localStringBuffer.append(this.advancedConfirmController);
        localStringBuffer.append("\n");
        return localStringBuffer.toString();
    }
}
