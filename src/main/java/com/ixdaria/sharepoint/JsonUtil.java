/*
 * Parses a whole stream as one JSON object and rethrows any failure, checked or not, unchanged.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtil {
    public static JSONObject parseJson(InputStream content, String encoding) {
        try {
            return new JSONObject(new JSONTokener(new InputStreamReader(content, encoding)));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Never returns normally. The RuntimeException return type lets callers write throw, and the
     * erased cast lets checked exceptions pass without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
