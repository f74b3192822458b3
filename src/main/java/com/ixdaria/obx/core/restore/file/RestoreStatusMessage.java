/*
 * Builds a status record for one restored file from its name, sizes, last-modified time and start
 * and end times.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.cbs.LotusFolderInfo;

public class RestoreStatusMessage
	extends LotusFolderInfo {

	public RestoreStatusMessage(String type, String name, long compressSize, long rawSize,
								long lastModified, long startTime, long endTime) {
		super("file");
		setFileMessage(type, name);
		this.timeStamp = lastModified;
		setSizeRange(compressSize, rawSize);
		setTimes(startTime, endTime);
	}

	public void setFileMessage(String type, String name) {
		String path;
		// For example, type "D" and name "a.txt" give "[D] a.txt"; any other type, such as "file",
		// leaves the name bare.
		if ("D".equals(type) || "I".equals(type) || "C".equals(type) || "CD".equals(type)) {
			path = "[" + type + "] ";
		}
		else {
			path = "";
		}

		this.path = path + name;
	}

}
