/*
 * Streams a JSON object as a JAX-RS response body through a UTF-8 writer that write builds over
 * the container's output stream. The writer is closed in finally even when serialization fails,
 * and that also closes the underlying stream.
 */
package com.ixdaria.obs.obc7;

import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.json.JSONObject;

class PolicyService$2 implements StreamingOutput {
    final JSONObject object;

    PolicyService$2(final PolicyService aService, final JSONObject aObject) {
        object = aObject;
    }

    public void write(OutputStream aOut) throws IOException {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(aOut, "UTF8");
            object.write(writer);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
