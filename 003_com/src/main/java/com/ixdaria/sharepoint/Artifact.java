package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;

/**
 * Represent an artifact of Google Meet.
 */
public class Artifact implements SortKey, Attributed
{

    private String recordDateTime;
    private ArtifactType type;

    // GDrive file id.
    private String fileId;
    private String name;

    // Name for the saved file.
    private String outputName;

    private String fileJson;
    private File file;

    protected Artifact()
    {
        // Empty constructor.
    }
    /**
     * Constructor for an Artifact.
     * @param sConferenceRecordDateTime The conference record date time.
     * @param type The artifact type.
     * @param sName Artifact name.
     * @param sOutputName Artifact name for the saved file.
     * @param file Artifact file.
     */
    protected Artifact(String sConferenceRecordDateTime, ArtifactType type, String sName, String sOutputName, File file)
    {
        // All five arguments are required here. Range bounds avoid these checks by going through
        // the private constructor.
        if (sConferenceRecordDateTime == null || sConferenceRecordDateTime.isEmpty())
        {
            throw new IllegalArgumentException("[Artifact] sConferenceRecordDateTime is null or empty");
        }

        if (type == null)
        {
            throw new IllegalArgumentException("[Artifact] type is null");
        }

        if (sName == null || sName.isEmpty())
        {
            throw new IllegalArgumentException("[Artifact] sName is null or empty");
        }

        if (sOutputName == null || sOutputName.isEmpty())
        {
            throw new IllegalArgumentException("[Artifact] sOutputName is null or empty");
        }

        if (file == null)
        {
            throw new IllegalArgumentException("[Artifact] file is null");
        }

        // fileJson is kept alongside file so that getFile can rebuild the Drive File when only the
        // JSON is populated.
        this.recordDateTime = sConferenceRecordDateTime;
        this.type = type;
        this.fileId = file.getId();
        this.name = sName;
        this.outputName = sOutputName;
        this.fileJson = file.toString();
        this.file = file;
    }

    /**
     * Builds a bare key used only as a listRange bound. It skips the public constructor's checks,
     * so name, outputName, file and fileJson stay null.
     */
    private Artifact(String sConferenceRecordDateTime, ArtifactType type, String sFileId)
    {
        this.recordDateTime = sConferenceRecordDateTime;
        this.type = type;
        this.fileId = sFileId;
    }

    /**
     * Lower bound for listing the artifacts of one record date time and type. It pairs with
     * newUnsorted in MeetEntryList.addArtifacts.
     */
    protected static Artifact newEmpty(String sConferenceRecordDateTime, ArtifactType type)
    {
        return new Artifact(sConferenceRecordDateTime, type, "");
    }

    protected static Artifact newUnsorted(String sConferenceRecordDateTime, ArtifactType type)
    {
        return new Artifact(sConferenceRecordDateTime, type,
                "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
                + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
                + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
                + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
    }

    /**
     * @return the sConferenceRecordDateTime
     */
    public String getRecordDateTime()
    {
        return recordDateTime;
    }

    /**
     * @return the type
     */
    public ArtifactType getType()
    {
        return type;
    }

    /**
     * @return the name
     */
    protected String getName()
    {
        return name;
    }

    /**
     * @return the outputName
     */
    protected String getOutputName()
    {
        return outputName;
    }

    /**
     * @return The file.
     */
    protected File getFile()
    {
        // Rebuilds the File from fileJson once and keeps the result for later calls.
        if (file == null)
        {
            file = (File) CloudFactory.fromJson(fileJson, File.class);
        }

        return file;
    }

    /**
     * Compares by record date time, then by type, then by file id.
     *
     * @param other The other Artifact to compare to.
     * @return A negative, zero or positive value; 1 if other is null.
     */
    public int compareWith( Artifact other)
    {
        if (other == null)
        {
            return 1;
        }

        // The key order is record date time, then type, then file id. listRange bounds only work
        // because they share the first two parts and differ in the last.
        int comparedResult = StringUtil.compare(recordDateTime, other.recordDateTime);

        if (comparedResult != 0)
        {
            // This.record date time is different from the other.
            return comparedResult;
        }

        // Compare by type ordinal, a missing type ranks first.
        int intThisType = -1, intOtherType = -1;
        if (type != null)
        {
            intThisType = type.ordinal();
        }
        if (other.type != null)
        {
            intOtherType = other.type.ordinal();
        }

        int compareInteger = Integer.compare(intThisType, intOtherType);

        if (compareInteger != 0)
        {
            return compareInteger;
        }

        // Equal record date time and type leave the file id as the tiebreaker. It separates
        // artifacts within one range.
        return StringUtil.compare(fileId, other.fileId);
    }

    @Override
    public int compareTo(Object o)
    {
        // Any argument that is not an Artifact fails with ClassCastException.
        return compareWith((Artifact) o);
    }
}
