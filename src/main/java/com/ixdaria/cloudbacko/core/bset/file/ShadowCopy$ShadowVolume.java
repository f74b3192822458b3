/*
 * Holds one volume's entry in the shadow-copy table: its key name, shadow path, snapshot ID and
 * original volume name. The last three are filled separately by ShadowCopy's add methods and stay
 * null until set.
 */
package com.ixdaria.cloudbacko.core.bset.file;

public class ShadowCopy$ShadowVolume {
	private String volumeName;

	private String shadowName;

	private String snapShotID;

	private String originalVolumeName;

	public ShadowCopy$ShadowVolume(String sName) {
		this.volumeName = sName;
	}

	public String getVolumeName() {
		return this.volumeName;
	}

	public String getShadowName() {
		return this.shadowName;
	}

	public String getSnapShotID() {
		return this.snapShotID;
	}

	public String getOriginalVolumeName() {
		return this.originalVolumeName;
	}

	public void setShadowPath(String sName) {
		this.shadowName = sName;
	}

	public void setSnapShotID(String sID) {
		this.snapShotID = sID;
	}

	public void setOriginalVolumeName(String sName) {
		this.originalVolumeName = sName;
	}
}
