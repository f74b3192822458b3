package com.ixdaria.sharepoint;

import java.util.Map;
import java.util.Set;
import com.ixdaria.aua.CloudManager;

/**
 * A delegating list that supports all listing operations.
 * <p>
 * For the root path, return an entry for every meeting space.
 * <p>
 * For a space path, return an entry for every artifact type folder of that space.
 * <p>
 * For an artifact type path, return an entry for every artifact of that space and type.
 */
public class MeetEntryList extends AbstractFileIterator implements CloudConfig2, BackupCacheable, Attributed
{
    /**
     * @param sRootPath The path to list, blank for the root path.
     * @param mgr The MeetManager instance to attach.
     */
    public MeetEntryList(String sRootPath, MeetManager mgr)
    {
        super(sRootPath, mgr, false, false, MeetAttribute.class, 64);
    }

    private MeetEntryList(MeetManager mgr, String sRootPath, String sPath, String sSubPath, Class clzItem,
                          boolean bIncludeFiles, boolean recursive, TemporaryTable tblEntries, RowCursor delegate,
                          boolean loaded)
    {
        super(sRootPath, sPath, sSubPath, mgr, clzItem, bIncludeFiles, recursive, tblEntries, delegate, loaded);
    }

    public MeetManager getMeetManager()
    {
        return (MeetManager) cloudManager;
    }

    @Override
    protected MeetEntryList withCursor(RowCursor delegate)
    {
        // The returned list keeps the same table and loaded flag and only swaps the cursor, so it
        // does not list again.
        return new MeetEntryList(
                getMeetManager(),
                rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, delegate, loaded);
    }

    public MeetAttribute copyAttribute(MeetAttribute src)
    {
        return src.copy26();
    }

    @Override
    protected void load()
    {
        // A path that is neither root, space nor artifact type adds nothing, giving an empty
        // listing.
        if (path.isEmpty())
        {
            addAllSpaces();
        }
        else if (MeetPathUtil.isSpacePath(path))
        {
            addSpaceFolders();
        }
        else if (MeetPathUtil.isArtifactPath(path))
        {
            addArtifacts();
        }
    }

    /**
     * Adds an entry for every space in the artifact index.
     */
    private void addAllSpaces()
    {
        MeetManager meetManager = getMeetManager();
        // The index is set by MeetManager.loadArtifacts, which listFromCloud runs before it builds
        // this list.
        Map spaceIndex = meetManager.getArtifactIndex();
        for (Object o : spaceIndex.keySet())
        {
            String sSpaceId = (String) o;
            MeetAttribute meetEntry = MeetAttribute.ofSpace(sSpaceId);
            addEntry(meetEntry);
        }
    }

    private void addSpaceFolders()
    {
        MeetManager meetManager = getMeetManager();
        Map<String, Set<ArtifactType>> spaceIndex = meetManager.getArtifactIndex();
        // Index keys are raw record ids and the path is the encoded form from ofSpace, so it is
        // decoded before lookup.
        String sDecodePath = CloudManager.decodeIllegal(path);
        Set<ArtifactType> artifactTypes = spaceIndex.get(sDecodePath);
        // An unknown space yields an empty listing.
        if (artifactTypes == null)
        {
            return;
        }

        for (ArtifactType artifactType : artifactTypes)
        {
            MeetAttribute meetEntry = MeetAttribute.ofFolder(artifactType.getFolderName(), artifactType.getFolderCode());
            addEntry(meetEntry);
        }
    }

    /**
     * Adds an entry for every artifact of the space and type in the path.
     */
    private void addArtifacts()
    {
        // Extract the space ID and artifact type
        String[] sPaths = com.ixdaria.afc.cloud.google.workspace.PathUtil.splitPath(path);

        // Segment 0 is the encoded space id and segment 1 the artifact type folder name.
        String sSpaceId = CloudManager.decodeIllegal(sPaths[0]);
        ArtifactType type = ArtifactType.fromFolderName(sPaths[1]);
        // A folder name that matches no ArtifactType yields an empty listing.
        if (type == null)
        {
            return;
        }

        MeetManager meetManager = getMeetManager();
        // Artifacts are listed as files only in immutable mode. Otherwise they appear as
        // directories.
        FileType2 fileType = meetManager.isImmutableEnabled() ? FileType2.FILE : FileType2.DIRECTORY;

        // Retrieve the artifact rows of this space and type
        TemporaryTable artifactCache = meetManager.getArtifactCache();

        // The bounds share the space and type, so the range covers exactly the artifacts of this
        // folder.
        RowCursor cursor = artifactCache.listRange(Artifact.newEmpty(sSpaceId, type), Artifact.newUnsorted(sSpaceId, type));
        try
        {
            while (cursor.hasNext())
            {
                Artifact artifact = (Artifact) cursor.next();
                MeetAttribute meetEntry = MeetAttribute.fromArtifact(artifact, fileType);

                addEntry(meetEntry);
            }
        }
        finally
        {
            // Released in finally so the cursor is freed even if converting or inserting a row
            // throws.
            cursor.release();
        }
    }

    private void addEntry(MeetAttribute entry)
    {
        // Metadata is filled before the insert so the stored row carries it.
        fillMetadata(entry);
        table.insert(entry);
    }

    @Override
    public FileAttribute createAttributes(FileAttribute src)
    {
        return copyAttribute((MeetAttribute) src);
    }

    @Override
    public CloudManager getCloudManager()
    {
        return getMeetManager();
    }
}
