/*
 * Builds the attributes for a three-level Meet tree: meeting-space directories, one directory per
 * artifact type, and the artifact files themselves. The static factories all go through the
 * private full constructor, giving an escaped name, a display name and an extended type. For
 * files, newArtifact keeps the Drive file both as an object and as its string form. When only the
 * persisted string is present, getFile rebuilds the object by parsing that string. copy duplicates
 * every field, including the output file name.
 */
package com.ixdaria.afc.cloud.google.workspace.meet;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.drive.model.File;

public class MeetAttribute extends GwsFileAttribute<MeetAttribute> implements
        WorkspaceResourceTypes,
        MeetConstants {
    /**
     * Output file name with its extension; set only by newArtifact, so it stays null for both
     * kinds of directory.
     */
    @PersistedField
    private String sOutputFileName;

    /**
     * String form of the Drive file; it is persisted, unlike the file field, so getFile can parse
     * it back after the transient object is gone.
     */
    @PersistedField
    private String sFile;

    private File file;

    public MeetAttribute() {
    }

    public MeetAttribute(String name, FileSystemObjectType fsoType, long lastModified) {
        super(name, fsoType, lastModified);
    }

    private MeetAttribute(String name, FileSystemObjectType fsoType, long lastModified, long size,
                          String sDisplayName, String sExtType) {
        super(name, fsoType, lastModified, size, -1, sDisplayName, sExtType);
    }

    /**
     * The file-system name is the escaped space name, while the raw space name is kept as the
     * display name; lastModified and size are -1 because a directory has no Drive file behind it.
     */
    protected static MeetAttribute newMeetingSpace(String spaceName) {
        return new MeetAttribute(CloudStorage.escapeFileName(spaceName),
                FileSystemObjectType.DIRECTORY,
                -1,
                -1,
                spaceName,
                "MEET_MEETING_SPACE");
    }// E.o.newMeetingSpace

    protected static MeetAttribute newArtifacts(String sDirName, String sDirExtType) {
        return new MeetAttribute(CloudStorage.escapeFileName(sDirName),
                FileSystemObjectType.DIRECTORY,
                -1,
                -1,
                sDirName,
                sDirExtType);
    }// E.o.newArtifacts

    /**
     * The name is the created time and the file ID joined by "_", e.g. ID "abc" gives
     * "<createdTime>_abc". A null Drive size becomes 0. The display name is the prefix plus the
     * type's extension, e.g. prefix "Weekly sync" with RECORDING gives "Weekly sync.mp4". The
     * modified time must be non-null, because its value is read directly.
     */
    protected static MeetAttribute newArtifact(Artifact artifact, FileSystemObjectType fsoType) {
        Artifact$Type artifactType = artifact.getType();
        String sName = artifact.getName();
        File file = artifact.getFile();

        MeetAttribute attribute = new MeetAttribute(String.valueOf(file.getCreatedTime()) + "_" + file.getId(),
                fsoType,
                file.getModifiedTime().getValue(),
                file.getSize() == null ? 0 : file.getSize(),
                sName + "." + artifactType.getFileExtension(),
                artifactType.getExtType());
        attribute.sOutputFileName = artifact.getOutputName() + "." + artifactType.getFileExtension();
        attribute.file = file;
        attribute.sFile = file.toString();
        return attribute;
    }// E.o.newArtifact

    /**
     * Routes the base fields through the private constructor, then copies the three Meet-specific
     * fields that constructor does not set.
     */
    private MeetAttribute(MeetAttribute src) {
        this(src.name,
                src.fsoType,
                src.lastModified,
                src.size,
                src.sDisplayName,
                src.sExtType);
        this.sOutputFileName = src.sOutputFileName;
        this.file = src.file;
        this.sFile = src.sFile;
    }// E.o.MeetAttribute

    @Override
    public MeetAttribute copy() {
        return new MeetAttribute(this);
    }// E.o.copy

    public String getOutputFileName() {
        return sOutputFileName;
    }// E.o.getOutputFileName

    /**
     * Parses sFile lazily on first use and caches the result in the transient field.
     */
    public File getFile() {
        if (file == null) {
            file = GoogleApiUtil.parseJsonObject(sFile, File.class);
        }
        return file;
    }// E.o.getFile
}
