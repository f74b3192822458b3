package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.ResourceIdListener;

import java.util.function.Consumer;

/**
 * Records the original id / restored location of each restored item with the restore action.
 * <p>
 * Needed for linking objects, e.g. recurring calendar events linking to their restored parent event.
 */
public class ResourceIdCallback implements ResourceIdListener
{
    final AbstractGoogleWorkspaceRestore restoreTask;
    private Consumer<String> resourceIdConsumer;
    private String originalId;

    /**
     * Both fields start null. Until setOriginalId is called, the restore task's source file name
     * is used as the original ID.
     */
    protected ResourceIdCallback(AbstractGoogleWorkspaceRestore restoreTask)
    {
        this.restoreTask = restoreTask;
        this.originalId = null;
        this.resourceIdConsumer = null;
    }

    /**
     * Sets the original ID of the file being restored.
     *
     * @param originalId the original ID of the file. Pass an empty or null value to resolve to
     *                   the name of the restore task's source file.
     */
    public void setOriginalId(String originalId)
    {
        this.originalId = originalId;
    }

    public void setResourceIdConsumer(Consumer<String> resourceIdConsumer)
    {
        this.resourceIdConsumer = resourceIdConsumer;
    }

    @Override
    public void doNewResourceId(String resourceId)
    {
        // The RestoredFile constructor throws on a null or empty resourceId. In that case nothing
        // is recorded and the consumer is not called.
        RestoredFile restoredFile = new RestoredFile(originalId != null && !originalId.isEmpty() ? originalId : restoreTask.sourceFile.getName(), resourceId);
        restoreTask.getAction().addRestoredFile(restoredFile);
        // The mapping is recorded before the consumer sees the new ID.
        if (resourceIdConsumer != null)
            resourceIdConsumer.accept(resourceId);
    }
}
