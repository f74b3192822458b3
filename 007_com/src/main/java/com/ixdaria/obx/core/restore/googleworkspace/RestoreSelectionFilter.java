package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obx.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

/**
 * Filters backup files for restore based on the restore selection held by the {@link BackupSet}.
 */
public abstract class RestoreSelectionFilter
{
    private final BackupSet<?> profile;

    /**
     * The backup root folder of the entities.
     */
    private final BackupFile rootFile;

    private final List<BackupFile> backupFiles;

    /**
     * The extType that identifies an entire entity folder.
     */
    private final String entityType;

    private final String resourceType;

    /**
     * Mixed set of keys: excluded file names, cloud paths of resource items, "ENTITY-" plus the
     * name for entity items, the same keys prefixed "X-" when they come from the exclude list, and
     * the "ENTITIES" marker. Lookups are exact string matches.
     */
    private final HashSet<String> excludedNames = new HashSet<>();

    /**
     * Constructs the selection filter and pre-populates the excluded-names set.
     *
     * @param profile the backup profile holding the restore selection
     * @param rootFile   the backup root folder of the entities
     * @param backupFiles the backup files to check against the profile
     * @param entityType the extType value that identifies a full entity folder
     * @param resourceType the extType value that identifies a resource within an entity
     */
    protected RestoreSelectionFilter(BackupSet<?> profile, BackupFile rootFile, List<BackupFile> backupFiles, String entityType, String resourceType)
    {
        this.profile = profile;
        this.rootFile = rootFile;
        this.backupFiles = backupFiles;
        this.entityType = entityType;
        this.resourceType = resourceType;
        populateExcludes();
    }

    /**
     * Pre-populates the excluded-names set from the restore selection.
     * Called once in the constructor.
     */
    private void populateExcludes()
    {
        // Files the profile excludes are stored by bare name.
        backupFiles.stream()
                .filter(profile::isExcluded)
                .map(BackupFile::getName)
                .forEach(excludedNames::add);

        ArrayList<RestoreFile> includeItems = profile.getIncludeItems();
        ArrayList<RestoreFile> excludeItems = profile.getExcludeItems();

        addExcluded(includeItems, resourceType, false);
        addExcluded(excludeItems, resourceType, true);

        // Marks every entity as filtered unless listed with the "X-ENTITY-" prefix
        if (profile.isExcluded(rootFile))
        {
            // Filters every entity unless its "X-ENTITY-" key is also present.
            excludedNames.add("ENTITIES");
        }

        addExcluded(includeItems, entityType, false);
        addExcluded(excludeItems, entityType, true);
    }

    /**
     * Adds the names of the items of the specific {@code extType} to the excluded names set.
     * <p>
     * Entity items are added by name with the {@code ENTITY-} prefix, other items by their cloud path.
     *
     * @param restoreItems list of RestoreFile items
     * @param extType      the extended type to match against
     * @param bExclude     true if the added names should have the {@code X-} prefix
     */
    private void addExcluded(List<RestoreFile> restoreItems, String extType, boolean bExclude)
    {
        Stream<RestoreFile> sMBFFtemp = restoreItems.stream()
                .filter(item -> extType.equals(item.getExtType()));
        Stream<String> sIds;
        // Entity items are keyed by name, all other items by their cloud path from PathUtil.
        if (entityType.equals(extType))
        {
            sIds = sMBFFtemp
                    .map(BackupFile::getName)
                    .map(name -> "ENTITY-" + name);
        }
        else
        {
            sIds = sMBFFtemp
                    .map(BackupFile::getFullPath)
                    .map(PathUtil::toCloudPath);
        }
        if (bExclude)
            sIds = sIds.map(id -> "X-" + id);
        sIds.forEach(excludedNames::add);
    }

    /**
     * Returns true if the given file should be included in the restore operation.
     *
     * @param file the backup file to evaluate
     * @param selfCloudPath the relative cloud path of the file at the level being restored
     * @return true if the file matches the restore selection
     */
    public boolean shouldRestore(BackupFile file, String selfCloudPath)
    {
        String entityUniqueName = file.getName();
        String resourcePath = selfCloudPath + "/" + entityUniqueName;

        // An "X-" key for the exact resource path wins over every other check.
        if (excludedNames.contains("X-" + resourcePath))
            return true;

        // For example, with selfCloudPath "a" and name "b" the result is false if "a", "a/b" or
        // "ENTITY-b" is present, or if "ENTITIES" is present without "X-ENTITY-b".
        return !(excludedNames.contains(selfCloudPath) ||
                 excludedNames.contains(resourcePath) ||
                 excludedNames.contains("ENTITY-" + entityUniqueName) ||
                (excludedNames.contains("ENTITIES") && !excludedNames.contains("X-ENTITY-" + entityUniqueName)));
    }

}
