package com.ixdaria.afc.cloud.gcs;

/**
 * What GCSManager offers as a GCS store: the bucket object key a store path names.
 */
public interface GCSApi {

    /**
     * The object key for a store path: the path without its leading "/", so the root is "" (an
     * object name never starts with "/", and the JSON listing takes "" as the bucket root).
     */
    default String toObjectKey(String sPath)
    {
        int i = 0;
        while (i < sPath.length() && sPath.charAt(i) == '/')
            i++;
        return sPath.substring(i);
    }
}
