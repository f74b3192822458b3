/*
 * Builds the CloudEntry rows that MeetEntryList lists: a directory per meeting space, a directory
 * per artifact type folder, and an entry per Drive artifact file. Artifact entries hold the Drive
 * File together with its JSON text, and getFile rebuilds the File from that JSON whenever the
 * object reference is null. Copying goes through a private copy constructor, and every copy
 * override returns copy26.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.drive.model.File;
import com.ixdaria.aua.CloudManager;

/**
 * A CloudEntry for Google Meet spaces, artifact type folders and artifacts.
 */
public class MeetAttribute extends CloudEntry implements BackupCacheable, Attributed
{

    /**
     * Set only by fromArtifact, so it stays null for space and folder entries; it holds the
     * saved-file name, while the display name uses the artifact's readable name.
     */
    private String fileName;

    // GDrive json string of the file.
    private String fileJson;
    /**
     * May be null while fileJson is set; getFile fills it from the JSON on first use.
     */
    private File file;

    public MeetAttribute()
    {
        // Empty constructor.
    }

    private MeetAttribute(String path, FileType2 type, long lMT, long lSize, String displayName, String code)
    {
        super(path, type, lMT, lSize, -1, displayName, code);
    }

    protected static MeetAttribute ofSpace(String sSpaceId)
    {
        // The path holds the encoded id, and the display name keeps the raw id; MeetEntryList
        // decodes the path with decodeIllegal to find the space in the artifact index.
        String sPath = CloudManager.encodeIllegal(sSpaceId);
        return new MeetAttribute(sPath, FileType2.DIRECTORY, -1, -1, sSpaceId, "MEET_MEETING_SPACE");
    }

    protected static MeetAttribute ofFolder(String sName, String sCode)
    {
        String sPath = CloudManager.encodeIllegal(sName);
        return new MeetAttribute(sPath, FileType2.DIRECTORY, -1, -1, sName, sCode);
    }

    /**
     * Create a MeetAttribute from an Artifact.
     *
     * @param artifact The artifact to convert.
     * @param type The file type of the entry.
     * @return A MeetAttribute representing the Artifact.
     */
    protected static MeetAttribute fromArtifact(Artifact artifact, FileType2 type)
    {
        ArtifactType artifactType = artifact.getType();
        String sArtifactDisplayName = artifact.getName();

        File file = artifact.getFile();

        // The path is the created-time string and the Drive id joined by an underscore, so
        // artifacts with equal names still get distinct paths; a null size becomes 0.
        MeetAttribute meetAttribute = new MeetAttribute(String.valueOf(file.getCreatedTime()) + "_" + file.getId(),
                                                        type,
                                                        file.getModifiedTime().getValue(),
                                                        file.getSize() == null ? 0 : file.getSize(),
                                                        sArtifactDisplayName + "." + artifactType.getExtension(),
                                                        artifactType.getFileCode());
        // The output name has colons removed from the time and zone (for example 10:30 becomes
        // 10-30), so fileName and the display name differ only in that text.
        meetAttribute.fileName = artifact.getOutputName() + "." + artifactType.getExtension();
        meetAttribute.file = file;
        meetAttribute.fileJson = file.toString();
        return meetAttribute;
    }

    /**
     * Copies field by field; the Drive File reference is shared with the source, not cloned.
     */
    private MeetAttribute(MeetAttribute meetAttribute)
    {
        // @formatter:off
        this(meetAttribute.path,
             meetAttribute.type,
             meetAttribute.modifiedTime,
             meetAttribute.size,
             meetAttribute.displayName4,
             meetAttribute.code);
        // @formatter:on
        fileName = meetAttribute.fileName;
        file = meetAttribute.file;
        fileJson = meetAttribute.fileJson;
    }

    public MeetAttribute copy26()
    {
        return new MeetAttribute(this);
    }

    /**
     * @return the sFileName
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * @return the file
     */
    public File getFile()
    {
        // Restores the File when only the JSON form is present, and caches it in the field.
        if (file == null)
        {
            file = (File) CloudFactory.fromJson(fileJson, File.class);
        }

        return file;
    }

    /**
     * Each copy variant returns the same full MeetAttribute copy.
     */
    @Override
    public CloudEntry copy24()
    {
        return copy26();
    }

    @Override
    public FileAttribute copy2()
    {
        return copy26();
    }

    @Override
    public Row copy()
    {
        return copy26();
    }
}
