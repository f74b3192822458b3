/*
 * Lets Jersey send and receive raw byte bodies as InputStream entities, for octet-stream or any
 * media type. Reading hands the entity stream back unchanged; writing copies the stream to the
 * output and then closes it. The declared size is known only for in-memory streams and
 * ProgressInputStream; otherwise it is -1.
 */
package com.ixdaria.afc.cloud;

import com.sun.jersey.core.provider.AbstractMessageReaderWriterProvider;
import com.sun.jersey.core.util.ReaderWriter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import lombok.SneakyThrows;

@Produces ({"application/octet-stream", "*/*"})
@Consumes ({"application/octet-stream", "*/*"})
public class InputStreamProvider extends AbstractMessageReaderWriterProvider<InputStream>
{
	public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		// Reads only the exact InputStream type. Writing, below, accepts any subclass.
		return InputStream.class == type;
	}

	public InputStream readStream(Class<InputStream> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String,String> headers, InputStream inputStream)
	{
		// No buffering or copying. The caller gets the live entity stream and must read it before
		// the request or response is finished.
		return inputStream;
	}

	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		return InputStream.class.isAssignableFrom(type);
	}

	// A ByteArrayInputStream reports its remaining bytes. A ProgressInputStream reports the length
	// it was built with, which is -1 when none was given. Any other stream gives -1, which JAX-RS
	// treats as unknown, so the body is sent without a fixed length.
	public long getStreamSize(InputStream t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		if (t instanceof ByteArrayInputStream)
		{
			return ((ByteArrayInputStream) t).available();
		}
		else if (t instanceof ProgressInputStream)
		{
			return ((ProgressInputStream) t).getLength();
		}

		return -1;
	}
	
	@SneakyThrows
	public void writeStream(InputStream t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String,Object> headers, OutputStream outputStream)
	{
		try
		{
			ReaderWriter.writeTo(t, outputStream);
		}
		finally
		{
			// The source stream is closed even when the copy fails, so callers must not reuse it
			// after writing.
			t.close();
		}
	}

	public long getSize(InputStream t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		return getStreamSize(t, type, genericType, annotations, mediaType);
	}

	public InputStream readFrom(Class<InputStream> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String,String> headers, InputStream inputStream)
	{
		return readStream(type, genericType, annotations, mediaType, headers, inputStream);
	}

	public void writeTo(InputStream t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String,Object> headers, OutputStream outputStream)
	{
		writeStream(t, type, genericType, annotations, mediaType, headers, outputStream);
	}
}
