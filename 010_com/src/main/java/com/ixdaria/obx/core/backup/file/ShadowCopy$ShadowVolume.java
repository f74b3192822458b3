package com.ixdaria.obx.core.backup.file;

/**
 * A class for saving Shadow information for a volume.
 */
public class ShadowCopy$ShadowVolume {
    private String volumeName;             // The volume drive name which is to be backup.
    private String shadowName;             // The shadow volume name path.
    private String snapShotID;             // The snapshot ID.
    private String originalVolumeName;     // The original volume name.
    private long classPointer = -1L;    // Class pointer, -1 until set.

    /**
     * Only the volume name is fixed at construction; shadow path, snapshot ID and original volume
     * name stay null until their setters are called.
     */
    public ShadowCopy$ShadowVolume(String volumeName) {
        this.volumeName = volumeName;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public String getShadowName() {
        return shadowName;
    }

    public String getSnapShotID() {
        return snapShotID;
    }

    public String getOriginalVolumeName() {
        return originalVolumeName;
    }

    public long getClassPointer() {
        return classPointer;
    }

    /**
     * Sets the field read by getShadowName; the setter and getter names differ.
     */
    public void setShadowPath(String shadowName) {
        this.shadowName = shadowName;
    }

    public void setSnapShotID(String snapShotID) {
        this.snapShotID = snapShotID;
    }

    public void setOriginalVolumeName(String originalVolumeName) {
        this.originalVolumeName = originalVolumeName;
    }

    /**
     * Any value is accepted, including -1, which getClassPointer reports as not set.
     */
    public void setClassPointer(long cp) {
        this.classPointer = cp;
    }
}
