/*
 * Collects per-part checksums for a request and serialises them to JSON. addPart, toJson and clear
 * all synchronize on the instance, so parts can be added from several threads. toJson writes a
 * version number and one object per part with idx, c, ct and len, in the order the parts were
 * added.
 */
package com.ixdaria.afc.cloud;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudRequestContext implements IConstant {

    private ArrayList<ChecksumPart> parts = null;

    private int formatVersion = 1;

    public CloudRequestContext() {
        parts = new ArrayList<ChecksumPart>(4);
    }

    public synchronized void addPart(int index, String checksum, IConstant$ChecksumType checksumType, long size) {
        // Each ChecksumPart receives this context along with its index, checksum, type and size,
        // and toJson later reads those values back from it.
        parts.add(new ChecksumPart(this, index, checksum, checksumType, size));
    }

    public synchronized String toJson() {
        // Returns null rather than JSON with an empty parts array when nothing was added,
        // including after clear.
        if (parts == null || parts.isEmpty()) return null;
        
        JSONObject jsonReq = new JSONObject();
        jsonReq.put("ver", formatVersion);
        JSONArray jsonParts = new JSONArray();
        for (ChecksumPart part: parts) {
            JSONObject jsonPart = new JSONObject();
            jsonPart.put("idx", part.index);
            jsonPart.put("c", part.checksum);
            // A part added with a null checksum type makes this line throw NullPointerException
            // when the JSON is built.
            jsonPart.put("ct", part.checksumType.getName());
            jsonPart.put("len", part.length);
            jsonParts.put(jsonPart);
        }
        jsonReq.put("parts", jsonParts);
        
        return jsonReq.toString();
    }
    
    public synchronized void clear() {
        if (parts != null) parts.clear();
    }
}
