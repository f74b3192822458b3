/*
 * Holds the SharePoint Online restore choices as JSON-mapped fields: four flags, a
 * restore-all-versions flag and an operation mode. The defaults are resolveSubsite true,
 * resolveLookup false, preview false, quickDownload false, restoreAllVersions true and
 * operationMode SKIP_IF_EXIST. The Exchange Online options reuse this class for the personal site
 * and the site collections.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <p>Office365 SharePointOnLine option. This is to store the user's preferred options when restoring Office365
 * SharePoint Online entities: subsite and lookup resolving, preview, quick download, restoring all versions and
 * the operation mode.</p>
 */
public class RestoreLocation$Office365SharePointOnline$UserOptions extends UserOptions
{
	@JsonProperty("resolveSubsite")
	private boolean resolveSubsite = true;

	@JsonProperty("resolveLookup")
	private boolean resolveLookup = false;

	@JsonProperty("preview")
	private boolean preview = false;
	
	/**
	 * Has no initializer, so it takes Java's false; with no setter here, only JSON input changes
	 * it.
	 */
	@JsonProperty("quickDownload")
	private boolean quickDownload;
	
	/**
	 * The JSON key is "isRestoreAllVersions", unlike the field and accessor names, so input JSON
	 * carries the value under that key.
	 */
	@JsonProperty("isRestoreAllVersions")
	private boolean restoreAllVersions = true;
	
	@JsonProperty("operationMode")
	private RestoreLocation$Office365SharePointOnline$UserOptions$Mode operationMode = RestoreLocation$Office365SharePointOnline$UserOptions$Mode.SKIP_IF_EXIST;

	public boolean isResolveSubsite() {
		return resolveSubsite;
	}
	
	public void setResolveSubsite(boolean resolveSubsite) {
		this.resolveSubsite = resolveSubsite;
	}
	
	/**
	 * resolveLookup can be set here but is read back only by toString and JSON.
	 */
	public void setResolveLookup(boolean resolveLookup) {
		this.resolveLookup = resolveLookup;
	}

	public boolean isPreview() {
		return preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public boolean isQuickDownload() {
		return quickDownload;
	}

	public boolean isRestoreAllVersions() {
		return restoreAllVersions;
	}

	public void setRestoreAllVersions(boolean restoreAllVersions) {
		this.restoreAllVersions = restoreAllVersions;
	}

	public RestoreLocation$Office365SharePointOnline$UserOptions$Mode getOperationMode() {
		return operationMode;
	}

	public void setOperationMode(RestoreLocation$Office365SharePointOnline$UserOptions$Mode operationMode) {
		this.operationMode = operationMode;
	}

	public String toString()
	{
		return "bResolveSubsite=" + this.resolveSubsite +
					", bResolveLookup=" + this.resolveLookup +
					", bPreview=" + this.preview +
					", bQuickDownload=" + this.quickDownload +
					", bIsRestoreAllVersions=" + this.restoreAllVersions +
					", operationMode=" + this.operationMode.name();
	}
}
