package com.ixdaria.obx.cxp;

import java.util.HashMap;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonPropertyOrder(value={"type"})
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="class")
public interface IBackupSet {
	// Adds the computer names the backup set runs on to hostSet (what the server's host count
	// reads); its v10 implementers (cbs.BackupSetConfig, mobile.BackupSet, EditBackupSetBean) all
	// declare it.
	public void addHostListToSet(HashMap<String, String> hostSet, String serverHostName);
}
