package com.ixdaria.afc.cloud.google.workspace.meet;

import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.drive.model.File;

/**
 * A class representing a Meet artifact and related metadata.
 *
 * @see <a href="https://developers.google.com/drive/api/reference/rest/v3/files">Files resource</a>
 */
@SortKeys(fields = {"sSpaceName", "type", "sFileId"}, orders = {TemporaryTable$SortOrder.ASCEND,
        TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class Artifact implements
        MeetConstants,
        TableRow
{
    /**
     * The meeting space this artifact belong to.
     */
    @PersistedField
    private String sSpaceName;

    /**
     * The artifact type: Recording, transcript and chat transcript.
     */
    @PersistedField
    private Artifact$Type type;

    /**
     * The ID of the artifact file in Google Drive.
     */
    @PersistedField
    private String sFileId;

    /**
     * The prefix for the artifact file in Google Drive.
     */
    @PersistedField
    private String sName;

    // Base name for the exported file; MeetAttribute appends the type's extension to it.
    @PersistedField
    private String sOutputName;

    // The Drive File as JSON, so the file can be rebuilt after the row is read back, when the
    // transient field is null.
    @PersistedField
    private String sFileJson;

    /**
     * The artifact file in Google Drive.
     */
    private File file;

    protected Artifact() {
    }

    protected Artifact(String sSpaceName, Artifact$Type type, String sName, String sOutputName, File file) {
        if (sSpaceName == null || sSpaceName.isEmpty()) {
            // The message names sConferenceRecordDateTime, but the check is on sSpaceName.
            throw new IllegalArgumentException("[Artifact] sConferenceRecordDateTime is null or empty");
        }
        if (type == null) {
            throw new IllegalArgumentException("[Artifact] type is null");
        }
        if (sName == null || sName.isEmpty()) {
            throw new IllegalArgumentException("[Artifact] sName is null or empty");
        }
        if (sOutputName == null || sOutputName.isEmpty()) {
            throw new IllegalArgumentException("[Artifact] sOutputName is null or empty");
        }
        if (file == null) {
            throw new IllegalArgumentException("[Artifact] file is null");
        }
        this.sSpaceName = sSpaceName;
        this.type = type;
        // The row key is taken from the file, so the sort order space, type, file ID follows the
        // Drive ID.
        this.sFileId = file.getId();
        this.sName = sName;
        this.sOutputName = sOutputName;
        this.sFileJson = file.toString();
        this.file = file;
    }// E.o.Artifact

    // Key-only rows for range lookups; the name fields and file stay null.
    private Artifact(String sSpaceName, Artifact$Type type, String sFileId) {
        this.sSpaceName = sSpaceName;
        this.type = type;
        this.sFileId = sFileId;
    }// E.o.Artifact

    protected static Artifact newArtifactKey(String sSpaceName, Artifact$Type type) {
        // An empty file ID sorts before every real ID of this space and type, giving the lower
        // range bound.
        return new Artifact(sSpaceName, type, "");
    }// E.o.newArtifactKey

    /**
     * NOTE: The following String value is use for comparison and obtained by the following code: [char]65535,[char]65535,...
     *
     * @param sSpaceName The meeting space this artifact belong to
     * @param type       The artifact type: Recording, transcript and chat transcript.
     */
    protected static Artifact newArtifactUpperBound(String sSpaceName, Artifact$Type type) {
        // 32 chars of U+FFFF sort after every file ID of up to that length made of lower chars,
        // giving the upper range bound.
        return new Artifact(sSpaceName,
                type,
                "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF"
                        + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF"
                        + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF"
                        + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF"
                        + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF"
                        + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF" + "\uFFFF"
                        + "\uFFFF" + "\uFFFF");
    }// E.o.newArtifactUpperBound

    /**
     * @return The meeting space this artifact belong to.
     */
    public String getSpaceName() {
        return sSpaceName;
    }// E.o.getSpaceName

    /**
     * @return The artifact type: Recording, transcript and chat transcript.
     */
    public Artifact$Type getType() {
        return type;
    }// E.o.getType

    /**
     * @return The prefix for the artifact file in Google Drive.
     */
    protected String getName() {
        return sName;
    }// E.o.getName

    protected String getOutputName() {
        return sOutputName;
    }// E.o.getOutputName

    /**
     * @return The artifact file in Google Drive.
     */
    protected File getFile() {
        if (file == null) {
            // Lazily rebuilt from JSON for rows read from the table; the result is cached.
            file = GoogleApiUtil.parseJsonObject(sFileJson, File.class);
        }
        return file;
    }// E.o.getFile

    // Order matches the @SortKeys: space, type ordinal, file ID; a null argument sorts first, a
    // null type before every type.
    public int compareArtifacts(Artifact r) {
        if (r == null) {
            return 1;
        }

        int i = StringUtil.compareTo(sSpaceName, r.sSpaceName);
        if (i != 0) {
            return i;
        }

        // Ordering depends on enum declaration order, so reordering the constants changes the
        // stored sort order.
        i = Integer.compare(type != null ? type.ordinal() : -1, r.type != null ? r.type.ordinal() : -1);
        if (i != 0) {
            return i;
        }

        return StringUtil.compareTo(sFileId, r.sFileId);
    }// E.o.compareArtifacts

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for a non-Artifact argument.
        return compareArtifacts((Artifact) o);
    }// E.o.compareTo
}
