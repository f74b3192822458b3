package com.ixdaria.afc.cloud.gcs;

/**
 * Reads one object's attribute from the manager's bucket for GCSManager.getFileAttributeFromApi,
 * through the manager's getAttribute (the JSON API when its client is set, else the XML client).
 */
class GCSAttributeReader {

    final GCSManager manager;

    GCSAttributeReader(GCSManager manager)
    {
        this.manager = manager;
    }

    GCSFileAttribute readAttribute(String key)
    {
        return manager.getAttribute(manager.getAccessInfo().getBucketName(), key);
    }
}
