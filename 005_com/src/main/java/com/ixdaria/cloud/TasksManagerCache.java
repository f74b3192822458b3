/*
 * Links the generic CloudCache to TasksManager. When the cache needs a directory straight from the
 * cloud, it asks the manager to open a TaskDirectory. Any failure is wrapped in a CloudException
 * and rethrown without a checked declaration.
 */
package com.ixdaria.cloud;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

class
    TasksManagerCache
extends CloudCache
{

    /**
     * Kept with its concrete type so the protected openDirectory of TasksManager can be called
     * from this class in the same package.
     */
    final TasksManager manager;

    TasksManagerCache( TasksManager manager, CloudStorage cloudManager, Class clazz, boolean supportsWildCard )
    {
        super( cloudManager, clazz, supportsWildCard );
        this.manager = manager;
    }

    @Override
    protected TaskDirectory listDirectFromCloud(String s, String sPath, boolean resolveLink,
                                                boolean lookAhead, boolean hiddenAllowed,
                                                String namespace, ListingOptions options) {
        try {
            try {
                // Arguments move position here: resolveLink is passed as followLink, lookAhead as
                // force, both lookAhead and freshList are true, and s becomes fsPath.
                TaskDirectory directory = manager.openDirectory(sPath, resolveLink, lookAhead,
                                                                true, true, s,
                                                                hiddenAllowed, namespace, options);
                return directory;
            } catch (Throwable e) {
                String sMsg = "[TasksManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + e.getMessage();
                throw new CloudException(sMsg, e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
