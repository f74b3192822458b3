package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

/**
 * Represents a restored file by matching its {@link #sOriginalId} with the newly generated
 * {@link #sRestoredLoc}.
 * <p>
 * This class maintains a mapping between the ID a file had at the time of backup and its new
 * location after being restored.
 * </p>
 * 
 */
@TableSpec(keyColumn = "sOriginalId", sortOrder = TemporaryTable$SortOrder.ASCEND)
public class RestoredFile implements Row2
{
    /**
     * The original ID of the file, serving as a unique identifier for the file prior to
     * restoration.
     */
    @Column
    private String sOriginalId;

    /**
     * The new location or identifier of the file after it has been restored.
     */
    @Column
    private String sRestoredLoc;

    /**
     * Leaves both fields null. No other code in this class sets them afterwards.
     */
    private RestoredFile()
    {
    }

    /**
     * Constructs a new {@code RestoredFile} instance with only the original file ID.
     * 
     * @param sOriginalId
     *            the original ID of the file
     */
    private RestoredFile(String sOriginalId)
    {
        // Builds a key-only instance: sRestoredLoc stays null, so getRestoredLoc returns null
        // here. It is enough for ordering because sOriginalId is the key column.
        requireNonEmpty(sOriginalId, "sOriginalId");
        this.sOriginalId = sOriginalId;
    }

    /**
     * Constructs a new {@code RestoredFile} instance with the original file ID and the new
     * restored location.
     * 
     * @param sOriginalId
     *            the original ID of the file
     * @param sRestoredLoc
     *            the new location or identifier of the file after it has been restored
     */
    public RestoredFile(String sOriginalId, String sRestoredLoc)
    {
        requireNonEmpty(sOriginalId, "sOriginalId");
        requireNonEmpty(sRestoredLoc, "sRestoredLoc");
        this.sOriginalId = sOriginalId;
        this.sRestoredLoc = sRestoredLoc;
    }

    /**
     * Rejects null and "" alike with IllegalArgumentException, naming the field in the message.
     */
    private void requireNonEmpty(String value, String name)
    {
        if (value == null || value.isEmpty())
        {
            throw new IllegalArgumentException("[RestoredFile] " + name + " cannot be null or empty");
        }
    }

    /**
     * Creates a {@code RestoredFile} instance for the given original ID.
     * <p>
     * This factory method constructs a {@code RestoredFile} instance with only the specified
     * original ID. It ensures that the original ID is not empty or null.
     * </p>
     *
     * @param originalId the original file ID; must not be empty or null
     * @return a new {@code RestoredFile} instance with the specified original ID
     * @throws IllegalArgumentException if {@code originalId} is empty or null
     */
    public static RestoredFile forOriginalId(String originalId)
    {
        return new RestoredFile(originalId);
    }

    /**
     * Returns the new location or identifier of the file after it has been restored.
     *
     * @return the new location of the restored file
     */
    public String getRestoredLoc()
    {
        return sRestoredLoc;
    }

    /**
     * Compares this {@code RestoredFile} instance with another {@code RestoredFile} based on their original IDs.
     *
     * @param that the {@code RestoredFile} instance to compare against
     * @return a negative integer, zero, or a positive integer as its original ID is less than, equal to,
     *         or greater than the specified {@code RestoredFile}'s original ID
     */
    public int compareByOriginalId(RestoredFile that)
    {
        // A null argument is compared as a null ID rather than dereferenced. The ordering
        // therefore follows StringUtil.compareTo on the two original IDs.
        return StringUtil.compareTo(this.sOriginalId, that != null ? that.sOriginalId : null);
    }

    @Override
    public String toString()
    {
        return "RestoredFile{" + "sOriginalId='" + sOriginalId + '\'' + ", sRestoredLoc='" + sRestoredLoc + '\'' + '}';
    }

    /**
     * Matches the ascending key column declared in TableSpec. Any argument that is not a
     * RestoredFile fails with ClassCastException.
     */
    @Override
    public int compareTo(Object o)
    {
        return compareByOriginalId((RestoredFile) o);
    }
}
