/*
 * Exposes file operations as JAX-RS endpoints and leaves the storage work itself to a subclass.
 * Each handler first calls loadClientInfo, which copies decoded request headers into the shared
 * clientInfo array. The subclass operation that follows can then read this request's metadata
 * through getClientInfo. Outcomes map to HTTP statuses: a loading failure gives 412, or 403 for
 * ConnectFailedExpt on getAttribute, and an IOException from the operation gives 500. Each
 * response built here carries a 30-second Keep-Alive timeout. A static main starts the Catalina
 * servlet container by reflection.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.obs.IReplyMeta;
import com.ixdaria.afc.cloud.rps.IRequestMeta;
import com.ixdaria.afc.cloud.rps.IRpsRequestBase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.StreamingOutput;

/**
 * Base implementation of {@link RpsFileResource}.
 * 
 */
public abstract class BaseRpsFileResource implements IRequestMeta, IRpsRequestBase, RpsFileResource
{
	/**
	 * Holds one decoded header value per MetaData key, indexed by the key's ordinal, so
	 * IRequestMeta.count must be at least the number of MetaData values. Entries stay null until a
	 * header is found, and a later load leaves an entry unchanged when its header is absent.
	 */
	protected String[] clientInfo = new String[IRequestMeta.count];

	@Context
	protected HttpServletRequest servletRequest;

	@Context
	protected HttpHeaders httpHeaders;

	/**
	 * Order matters here: client info first, then the attribute lookup, which gives 404 for a
	 * missing file before any File entity is built. The size and modification-time headers come
	 * from that attribute, and an IOException gives 500.
	 */
	@GET
	@Path("/download")
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	@Override
	public Response doDownload(
			@QueryParam("X-RSW-custom-encode-path") String path,
			@QueryParam("compress") boolean compress)
	{
		try
		{
			// Must run before the operation so the subclass sees this request's metadata; a
			// CloudException stops the request with 412 Precondition Failed.
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			FileAttribute fa = getAttribute(path);
			if (fa == null)
			{
				ResponseBuilder rb = Response.status(Status.NOT_FOUND);
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			long length = fa.getSize();
			long lastModified = fa.getLastModified();

			String adjPath = getAdjustedPath(path);

			// construct the response
			ResponseBuilder rb = Response.ok(new File(adjPath), MediaType.APPLICATION_OCTET_STREAM);
			rb.header(HttpHeaders.CONTENT_LENGTH, length);
			rb.header(IReplyMeta.MetaData.LastModified.getHeader(), lastModified);
			rb.header(IReplyMeta.MetaData.FileSize.getHeader(), length);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	/**
	 * Answers 201 when the subclass's mkdir reports true and 200 when it reports false. A rejected
	 * path raises a WebApplicationException, which is not caught here and keeps its own status.
	 */
	@GET
	@Path("/mkdir")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doMkdir(@QueryParam("X-RSW-custom-encode-path") String path)
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			boolean ret = mkdir(path);
			if (ret)
			{
				ResponseBuilder rb = Response.status(Status.CREATED);
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			else
			{
				// Folder was not created: respond with 200.
				ResponseBuilder rb = Response.ok();
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	/**
	 * Unlike the other handlers, it takes the target path and expected size from request headers
	 * decoded by HeaderCodec, not from query parameters. The body stream is handed straight to the
	 * subclass's write.
	 */
	@PUT
	@Path("/upload")
	@Consumes(MediaType.APPLICATION_OCTET_STREAM)
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doUpload(InputStream stream)
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			String encodedPath = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-path");
			String encodedFileSize = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-size");
			long fileSize;
			try
			{
				// The size header is hexadecimal: "1F4" becomes 500 bytes. A missing or malformed
				// value, null included, throws NumberFormatException and falls back to 0 rather
				// than rejecting the upload.
				fileSize = Long.parseLong(encodedFileSize, 16);
			}
			catch (NumberFormatException e)
			{
				fileSize = 0;
			}

			write(encodedPath, fileSize, stream);
			ResponseBuilder rb = Response.status(Status.CREATED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	/**
	 * Returns the attribute as a JSON entity, with 404 when getAttribute gives null. It is the
	 * only handler that separates a failed connection (403) from other metadata failures (412).
	 */
	@GET
	@Path("/getAttribute")
	@Produces(MediaType.APPLICATION_JSON)
	@Override
	public Response doGetFileAttribute(@QueryParam("X-RSW-custom-encode-path") String path)
	{
		try
		{
			loadClientInfo();
		}
		catch (ConnectFailedExpt cfe)
		{
			// this must stay at the top as the first catch
			ResponseBuilder rb = Response.status(Status.FORBIDDEN);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			FileAttribute fa = getAttribute(path);
			if (fa == null)
			{
				ResponseBuilder rb = Response.status(Status.NOT_FOUND);
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			// anonymous subclass keeps the generic entity type
			ResponseBuilder rb = Response.ok(new GenericEntity<FileAttribute>(fa)
			{
			});
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/setLastModified")
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doSetLastModified(@QueryParam("X-RSW-custom-encode-path") String path,
			@QueryParam("lastModified") String lastModified)
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			// Parsed as decimal, unlike the hexadecimal upload size: "1700" gives 1700. A missing
			// or non-numeric value gives 400 before setLastModified is called.
			long decodedLastModified = Long.parseLong(lastModified);
			setLastModified(path, decodedLastModified);
			// N.B. The return type of this method is 'void' so responding with 200.
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (NumberFormatException e)
		{
			ResponseBuilder rb = Response.status(Status.BAD_REQUEST);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@DELETE
	@Path("/delete")
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doDelete(@QueryParam("X-RSW-custom-encode-path") String path,
			@QueryParam("recursive") boolean recursive)
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			// Only the StreamingOutput is built here. Its write runs when the container sends the
			// body, after this method returns, so an error raised while streaming never reaches
			// the IOException catch below.
			StreamingOutput stream;
			if (recursive)
				stream = deleteTree(path);
			else
				stream = delete(path);
			// type() replaces the text/plain of @Produces because the streamed body is JSON.
			ResponseBuilder rb = Response.ok(stream).type(MediaType.APPLICATION_JSON);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/list")
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	@Override
	public Response doList(@QueryParam("X-RSW-custom-encode-path") String path)
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			StreamingOutput stream = list(path);
			ResponseBuilder rb = Response.ok(stream).type(MediaType.APPLICATION_OCTET_STREAM);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	/**
	 * The boolean that rename returns is not inspected, so 200 means only that no IOException was
	 * thrown.
	 */
	@Path("/move")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doMove(@QueryParam("fromPath") String fromPath,
			@QueryParam("toPath") String toPath)
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			rename(fromPath, toPath);
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/updateProgress")
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doUpdateProgress()
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		ResponseBuilder rb = Response.ok();
		rb.header("Keep-Alive", "timeout=30");
		return rb.build();
	}

	/**
	 * The three logRep handlers each wrap one replication-logging hook of the subclass with the
	 * same 412/200/500 mapping.
	 */
	@GET
	@Path("/logRepStart")
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doLogRepStart()
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			logReplicationStart();
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/logRepEnd")
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doLogRepEnd()
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			logReplicationEnd();
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/logRepMode")
	@Produces(MediaType.TEXT_PLAIN)
	@Override
	public Response doLogRepMode(
			@QueryParam("mode") String mode)
	{
		try
		{
			loadClientInfo();
		}
		catch (CloudException e)
		{
			ResponseBuilder rb = Response.status(Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			logReplicationMode(mode);
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			ResponseBuilder rb = Response.serverError();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	/**
	 * Returns the live array, not a copy, so a caller's change alters what later lookups see.
	 */
	@Override
	public String[] getClientInfo()
	{
		return clientInfo;
	}

	@Override
	public String getClientInfo(MetaData key)
	{
		return clientInfo[key.ordinal()];
	}

	/**
	 * For each MetaData key, reads the request header named by getHeader and decodes its value
	 * with HeaderCodec under that same header name. The result is stored at the key's ordinal.
	 */
	protected void loadClientInfo() throws CloudException
	{
		for (MetaData md : MetaData.values())
		{
			String encodingKey = md.getHeader();
			List<String> values = httpHeaders.getRequestHeader(encodingKey);
			if (values == null || values.isEmpty())
				// header absent: leave the entry unset
				continue;

			// Only the first value of a repeated header is used.
			String value = values.get(0).toString();
			String decodedVal = HeaderCodec.decodeValue(encodingKey, value);
			clientInfo[md.ordinal()] = decodedVal;
		}
	}

	/**
	 * args[0] is the home directory, used as both catalina.base and catalina.home, with its temp
	 * subdirectory as java.io.tmpdir. args[1] is the Bootstrap command and defaults to start. Any
	 * failure, including a missing args[0], prints the stack trace and exits with -1.
	 */
	public static void main(String[] args)
	{
		try
		{
			File home = new File(args[0]);
			String action = (args.length > 1) ? args[1] : "start";

			// Set Catalina path
			File catalinaBase = home;
			File tmpdir = new File(catalinaBase, "temp");

			System.setProperty("catalina.base", catalinaBase.getAbsolutePath());
			System.setProperty("java.io.tmpdir", tmpdir.getAbsolutePath());
			System.setProperty("catalina.home", catalinaBase.getAbsolutePath());

			Class<?> bootstrap = Class.forName("org.apache.catalina.startup.Bootstrap");
			// The JVM name of the String[] class, needed to look up main(String[]) by reflection.
			Class<?> StringArrayClass = Class.forName("[Ljava.lang.String;");
			Method main = bootstrap.getMethod("main", StringArrayClass);
			// The String[] is wrapped in an Object[] so that invoke passes it as main's single
			// argument instead of spreading its elements.
			main.invoke(null, new Object[] { new String[] { action } });
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
