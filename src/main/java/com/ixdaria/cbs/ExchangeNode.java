/*
 * Adds an upload path and a component name to ExchangeEntry, and bases the status on the upload
 * path instead of the path.
 */
package com.ixdaria.cbs;

public class ExchangeNode extends ExchangeEntry {

    private String uploadPath;
    private String componentName;

    public ExchangeNode() {

    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String path) {
        uploadPath = path;
    }

    @Override
    public String getStatus() {
        String upload_path = getUploadPath();
        if (upload_path == null || "".equals(upload_path)) {
            return "UNKNOWN";
        }

        // Unlike the parent's substring test, this needs the whole upload path to equal the active
        // server name, ignoring case, so 'SRV1\db' against 'srv1' is PASSIVE.
        if (upload_path.equalsIgnoreCase(activeServer)) {
            return "ACTIVE";
        }

        return "PASSIVE";
    }

    public String getComponentName() {
        return componentName;
    }
}
