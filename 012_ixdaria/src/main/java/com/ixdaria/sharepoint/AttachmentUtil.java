/*
 * Static helpers for attachment restore: pick an application name out of a node's path, read JSON
 * into a given class, and Base64-decode an item's description.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.Base64;

import lombok.SneakyThrows;

public class AttachmentUtil {

    public static String getAppName(FileNode node) {
        String path = node.getPath();
        if (Office365Util.isValidPath(path)) {
            // Takes element 4 of the path's parts; an invalid path throws instead.
            return new ObsPath(path).parts[4];
        } else {
            throw new RuntimeException("[Util.getAppName] Invalid path: " + path);
        }
    }

    @SneakyThrows
    public static Object readJson(InputStream data, Class clazz) {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON properties are ignored rather than failing the read. @SneakyThrows lets IO
        // and parse errors escape without being declared.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(data, clazz);
    }

    public static byte[] decodeContent(DescribedItem item) {
        // Malformed Base64 throws IllegalArgumentException.
        return Base64.getDecoder().decode(item.getDescription());
    }
}
