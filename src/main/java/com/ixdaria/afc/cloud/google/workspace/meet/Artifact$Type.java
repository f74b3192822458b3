package com.ixdaria.afc.cloud.google.workspace.meet;

/**
 * An {@code enum} representing a Meet artifact type.
 * <p></p>
 * <table border=1>
 * <tr><th>Directory Name</th><th>Directory Extended Type</th><th>Extended Type</th><th>File Extension</th></tr>
 * <tr><td>Chat Transcripts</td><td>MEET_CHAT_TRANSCRIPTS</td><td>MEET_CHAT_TRANSCRIPT</td><td>sbv</td></tr>
 * <tr><td>Recordings</td><td>MEET_RECORDINGS</td><td>MEET_RECORDING</td><td>mp4</td></tr>
 * <tr><td>Transcripts</td><td>MEET_TRANSCRIPTS</td><td>MEET_TRANSCRIPT</td><td>docx</td></tr>
 * </table>
 * <p></p>
 *
 * @see MeetAttribute
 */
public enum Artifact$Type {
    /**
     * Declaration order is the sort order of stored artifacts by ordinal; add new types at the
     * end.
     */
    CHAT_TRANSCRIPT("Chat Transcripts", "MEET_CHAT_TRANSCRIPTS", "MEET_CHAT_TRANSCRIPT", "sbv"),
    RECORDING("Recordings", "MEET_RECORDINGS", "MEET_RECORDING", "mp4"),
    TRANSCRIPT("Transcripts", "MEET_TRANSCRIPTS", "MEET_TRANSCRIPT", "docx");

    private final String sDirName;
    private final String sDirExtType;
    private final String sExtType;
    private final String sFileExtension;

    Artifact$Type(String sDirName, String sDirExtType, String sExtType, String sFileExtension) {
        this.sDirName = sDirName;
        this.sDirExtType = sDirExtType;
        this.sExtType = sExtType;
        this.sFileExtension = sFileExtension;
    }// E.o.Artifact$Type

    /**
     * @return The directory name, i.e. FILE_SYSTEM_OBJECT_NAME value of {@link MeetAttribute}.
     */
    public String getDirName() {
        return sDirName;
    }// E.o.getDirName

    /**
     * @return The directory extended type, i.e. FILE_SYSTEM_OBJECT_EXTENDED_TYPE value of {@link MeetAttribute}.
     */
    public String getDirExtType() {
        return sDirExtType;
    }// E.o.getDirExtType

    /**
     * @return The extended type, i.e. FILE_SYSTEM_OBJECT_EXTENDED_TYPE value of {@link MeetAttribute}.
     */
    public String getExtType() {
        return sExtType;
    }// E.o.getExtType

    /**
     * @return The extension of this artifact type.
     */
    public String getFileExtension() {
        return sFileExtension;
    }// E.o.getFileExtension

    public static Artifact$Type fromDirName(String sDirName) {
        for (Artifact$Type type : Artifact$Type.values()) {
            // Matches the directory display name exactly and is case-sensitive, e.g. "Recordings"
            // but not "recordings".
            if (type.sDirName.equals(sDirName)) {
                return type;
            }
        }

        // Null for an unknown name or null input; callers must check.
        return null;
    }// E.o.fromDirName
}
