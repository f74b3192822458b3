/*
 * Encodes and decodes protocol entities as JSON for the WebSocket API, using an EclipseLink MOXy
 * JAXB context built once from the entity classes given to the constructor. Marshallers and
 * unmarshallers are not thread-safe, so each call borrows one from a concurrent pool and returns
 * it afterwards. A new one is created with JSON settings when the pool is empty, so the pool grows
 * to the highest number of concurrent calls. Setting the system property named by DEBUG_PROP to
 * true makes decode buffer its input so that failures can report the text.
 */
package com.ixdaria.afc.net.ws;

import jakarta.websocket.DecodeException;
import jakarta.websocket.Decoder;
import jakarta.websocket.EncodeException;
import jakarta.websocket.Encoder;
import jakarta.websocket.EndpointConfig;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.xml.transform.stream.StreamSource;

import org.eclipse.persistence.jaxb.JAXBContextFactory;
import org.eclipse.persistence.jaxb.MarshallerProperties;
import org.eclipse.persistence.jaxb.UnmarshallerProperties;
import org.eclipse.persistence.oxm.MediaType;

@SuppressWarnings({"unused", "unchecked", "rawtypes"})
public class Transcoder<T extends IEntity> implements Decoder.TextStream<T>, Encoder.TextStream<T> {
    public static final String DEBUG_PROP = Transcoder.class.getName() + ".debug";
    // Read once at class load, so the property must be set before Transcoder is first used; any
    // value other than "true", ignoring case, leaves debugging off.
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(DEBUG_PROP));
    public static final int BUFFER_SIZE = 64 * 1024;

    private final ConcurrentLinkedQueue<Marshaller> clqMarshallers = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<Unmarshaller> clqUnmarshallers = new ConcurrentLinkedQueue<>();
    private final JAXBContext JC;

    @SafeVarargs
    public Transcoder(Class<? extends IEntity>... entityClasses) {
        try {
            JC =
                JAXBContextFactory.createContext(entityClasses, new HashMap<String, Object>(4));
        } catch (Exception e) {
            // The message names every class given, by name and canonical name, so a bad entity
            // class can be found from the error.
            StringBuilder sb = new StringBuilder();
            for (Class c : entityClasses) {
                sb.append(c.getName() + "(" + c.getCanonicalName() + ")");
            }
            String s = e.getMessage();
            if (s == null) {
                s = "Transcoder init error";
            }
            throw new RuntimeException(s + ": " + sb.toString(), e);
        }
    }

    @Override
    public void init(EndpointConfig config) {
    }

    // Unlike the Writer overload, this builds the whole JSON in memory and returns it as a String.
    public String encode(T object) throws EncodeException {
        try {
            Marshaller m = acquireMarshaller();
            StringWriter sw = new StringWriter(65536);
            m.marshal(object, sw);
            releaseMarshaller(m);
            return sw.toString();
        } catch (Exception e) {
            throw new EncodeException(object, "[Transcoder.encode] Unexpected Exception", e);
        }
    }

    @Override
    public void encode(T object, Writer writer) throws EncodeException {
        try {
            Marshaller m = acquireMarshaller();
            try {
                m.marshal(object, writer);
            } finally {
                releaseMarshaller(m);
            }
        } catch (JAXBException e) {
            throw new EncodeException(object, "[Transcoder.encode] Unexpected JAXBException", e);
        }
    }

    @Override
    public T decode(Reader reader) throws DecodeException {
        String sDebugInput = null;
        try {
            Unmarshaller u = acquireUnmarshaller();
            BufferedReader br = new BufferedReader(reader, 65536);
            Object o;
            try {
                if (DEBUG) {
                    // Reading line by line and concatenating drops the line breaks, which JSON
                    // does not need between tokens. An empty reader leaves sDebugInput null, so
                    // decoding fails and the error reports "Unknown string".
                    sDebugInput = br.readLine();
                    String ss;
                    while ((ss = br.readLine()) != null) {
                        sDebugInput += ss;
                    }
                    o = u.unmarshal(new StreamSource(new StringReader(sDebugInput)));
                } else {
                    o = u.unmarshal(new StreamSource(br));
                }
            } finally {
                try {
                    // Drains whatever the unmarshaller left unread so the source reader ends up
                    // fully consumed; read errors here are ignored.
                    while (br.readLine() != null) {
                    }
                } catch (IOException e) {
                }
            }
            releaseUnmarshaller(u);
            return (T) o;
        } catch (Exception e) {
            String s = "[Transcoder.decode] Cannot decode reader content, caused by " + e.getMessage();
            // Only in debug mode is the received text available to attach to the DecodeException.
            if (DEBUG && sDebugInput != null) {
                throw new DecodeException(sDebugInput, s, e);
            }
            throw new DecodeException("Unknown string", s, e);
        }
    }

    @Override
    public void destroy() {
        // do nothing
    }

    private Marshaller acquireMarshaller() throws JAXBException {
        try {
            // remove() throws NoSuchElementException on an empty queue, which is the signal to
            // build a new marshaller.
            return clqMarshallers.remove();
        } catch (NoSuchElementException e) {
            Marshaller m = JC.createMarshaller();
            // Formatted output means the encoded JSON spans several lines with indentation.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            m.setProperty(MarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON);
            return m;
        }
    }

    private void releaseMarshaller(Marshaller m) {
        clqMarshallers.add(m);
    }

    private Unmarshaller acquireUnmarshaller() throws JAXBException {
        try {
            return clqUnmarshallers.remove();
        } catch (NoSuchElementException e) {
            Unmarshaller u = JC.createUnmarshaller();
            u.setProperty(UnmarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON);
            return u;
        }
    }

    private void releaseUnmarshaller(Unmarshaller u) {
        clqUnmarshallers.add(u);
    }

}
