/*
 * Exposes a remote file system over HTTP as JAX-RS endpoints for download, upload, mkdir,
 * attribute lookup, timestamp update, delete, list, move, replication logging and validation. Each
 * endpoint first copies request metadata headers into clientInfo through loadClientInfo, then runs
 * the matching protected check hook, then delegates to the RemoteFileSystem operation that
 * subclasses supply. Failures are mapped to HTTP status codes, and every response carries the same
 * Keep-Alive header. The class also has a main method that starts or stops a Tomcat instance by
 * reflection.
 */
package com.ixdaria.cbs;

import com.ixdaria.PathAccessException;
import com.ixdaria.afc.cloud.AccessDeniedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.DownloadFileStreamingOutput;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant.RpsErrors;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.rps.IRequestMeta;
import com.ixdaria.afc.cloud.rps.IRequestMeta.MetaData;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.GenericEntity;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.ResponseBuilder;
import jakarta.ws.rs.core.Response.Status;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

public abstract class CloudFileResource implements IRequestMeta, RemoteFileSystem
{
	/**
	 * Holds one decoded header value per MetaData constant, indexed by ordinal, so its length must
	 * match IRequestMeta.count; entries stay null until a request carries that header.
	 */
	protected String[] clientInfo = new String[IRequestMeta.count];

	/**
	 * Read once when the class loads; when false, log prints nothing, so doMkdir and doValidate
	 * leave no trace.
	 */
	private static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.CloudFileResource.debug"));

	@Context
	protected HttpServletRequest request;

	@Context
	protected HttpHeaders headers;

	/**
	 * Any CloudException from loading metadata or from checkDownload becomes 412; the path passes
	 * through getAdjustedPath before a DownloadFileStreamingOutput streams the body, and any
	 * exception while building it becomes 500.
	 */
	@GET
	@Path("/download")
	@Produces("application/octet-stream")
	public Response doDownload(@QueryParam("X-RSW-custom-encode-path") String path, @QueryParam("compress") boolean compress)
	{
		ResponseBuilder resp;

		try
		{
			loadClientInfo();
			checkDownload(path);
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			path = getAdjustedPath(path);
			resp = Response.ok(new DownloadFileStreamingOutput(path, false, -1)).type(MediaType.APPLICATION_OCTET_STREAM);
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (Exception e)
		{
			resp = Response.serverError();
			addKeepAliveHeader(resp);
		}
		return resp.build();
	}

	/**
	 * The result of mkdir picks the status: true gives 201 Created and false gives 200 OK. The
	 * finally block logs the final status; it prints "null" if no response was built.
	 */
	@GET
	@Path("/mkdir")
	@Consumes("application/x-www-form-urlencoded")
	@Produces("text/plain")
	public Response doMkdir(@QueryParam("X-RSW-custom-encode-path") String path)
	{
		final String TAG = "[Service.doMkdir]";

        String info = "Request from address " + request.getRemoteAddr() + ", Full path = " + path;
        log(TAG, info, null);

		Response response = null;
		try
		{
			loadClientInfo();
			checkMkdir(path);
		}
		catch (CloudException ce)
		{
			ResponseBuilder resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			ResponseBuilder resp;
			if(mkdir(path))
			{
				resp = Response.status(Status.CREATED);
			}
			else
			{
				resp = Response.ok();
			}
			addKeepAliveHeader(resp);
			response = resp.build();
			return response;
		}
		catch (IOException e)
		{
			// IOException gets a 500 without the error log that the general Exception branch below
			// writes.
			ResponseBuilder resp = Response.serverError();
			addKeepAliveHeader(resp);
			response = resp.build();
			return response;
		}
		catch (Exception e)
		{
			log(TAG, info + ", Error = " + e.getMessage(), e);
			ResponseBuilder resp = Response.serverError();
			addKeepAliveHeader(resp);
			response = resp.build();
			return response;
		}
		finally
		{
			log(TAG, info + ", Status Code = " + ((response == null) ? "null" : String.valueOf(response.getStatus())), null);
		}
	}

    /**
     * Prints the log time, tag, thread name and message to standard output, followed by the stack
     * trace when one is given.
     */
    private void log(String tag, String msg, Throwable t)
    {
        if (!DEBUG)
        {
            return;
        }

        System.out.println(com.ixdaria.afc.util.LogTimeUtil.getLogTime() + " " + tag +
                " " + Thread.currentThread().getName() + " " + msg);

        if (t != null)
        {
            t.printStackTrace();
        }
    }

	/**
	 * Unlike the query-based endpoints, this one reads the target path and its options from
	 * decoded request headers, and it takes the body as a raw stream.
	 */
	@PUT
	@Path("/upload")
	@Consumes("application/octet-stream")
	@Produces("text/plain")
	public Response doUpload(InputStream in)
	{
		ResponseBuilder resp;
		String path = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-path");
		try
		{
			loadClientInfo();
			checkUpload(path);
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			long size;
			try
			{	
				// A size header that does not parse as a long makes size 0 instead of failing the
				// upload.
				String _size = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-size");
				size = Long.parseLong(_size);
			}
			catch (NumberFormatException nfe)
			{
				size = 0;
			}			
			// Boolean.parseBoolean yields true only for "true" in any letter case, so a missing or
			// other value turns the option off.
			boolean includeChecksum = Boolean.parseBoolean(HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-includeChecksum"));
			boolean includeLastModified = Boolean.parseBoolean(HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-includeLastModified"));
			
			// Only IOException from write is mapped to 500; runtime exceptions are not caught
			// here.
			write(path, size, in, includeChecksum, includeLastModified);
			resp = Response.status(Status.CREATED);
		}
		catch (IOException e)
		{
			resp = Response.serverError();
		}

		addKeepAliveHeader(resp);
		return resp.build();
	}

	@GET
	@Path("/getAttribute")
	@Produces("application/json")
	public Response doGetFileAttribute(@QueryParam("X-RSW-custom-encode-path") String path)
	{
		ResponseBuilder resp;
		try
		{
			loadClientInfo();
			checkGetAttribute(path);
		}
		catch (AccessDeniedException se)
		{
			resp = Response.status(Status.FORBIDDEN);
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			FileAttribute attrib = getAttribute(path);
			// A null attribute means the path does not exist and gives 404.
			if (attrib == null)
			{
				resp = Response.status(Status.NOT_FOUND);
				addKeepAliveHeader(resp);
				return resp.build();
			}
			else
			{
				// The empty anonymous subclass keeps the generic type FileAttribute at run time so
				// the JSON writer can serialize the entity.
				GenericEntity<FileAttribute> output = new GenericEntity<FileAttribute>(attrib)
				{
				};
				resp = Response.ok(output);
				addKeepAliveHeader(resp);
				return resp.build();
			}
		}
		catch (IOException e)
		{
			resp = Response.serverError();
			addKeepAliveHeader(resp);
			return resp.build();
		}
	}

	@GET
	@Path("/setLastModified")
	@Produces("text/plain")
	public Response doSetLastModified(@QueryParam("X-RSW-custom-encode-path") String path,
			@QueryParam("lastModified") String lastModified)
	{
		ResponseBuilder resp;

		try
		{
			loadClientInfo();
			checkSetLastModified(path);
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			// A lastModified value that is missing or not a number, such as "abc", throws
			// NumberFormatException and gives 400 instead of 500.
			setLastModified(path, Long.parseLong(lastModified));
			resp = Response.ok();
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (NumberFormatException e)
		{
			resp = Response.status(Status.BAD_REQUEST);
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (IOException e)
		{
			resp = Response.serverError();
			addKeepAliveHeader(resp);
			return resp.build();
		}
	}

	@DELETE
	@Path("/delete")
	@Produces("text/plain")
	public Response doDelete(@QueryParam("X-RSW-custom-encode-path") String path, @QueryParam("recursive") boolean recursive)
	{
		ResponseBuilder resp;
		try
		{
			loadClientInfo();
			checkDelete(path);
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			// The recursive flag picks deleteTree over delete, and either result is sent as the
			// JSON body.
			resp = Response.ok(recursive ? deleteTree(path) : delete(path)).type(MediaType.APPLICATION_JSON);
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (IOException e)
		{
			resp = Response.serverError();
			addKeepAliveHeader(resp);
			return resp.build();
		}
	}

	@GET
	@Path("/list")
	@Produces("application/octet-stream")
	public Response doList(@QueryParam("X-RSW-custom-encode-path") String path)
	{
		ResponseBuilder resp;
		try
		{
			loadClientInfo();
			checkList(path);
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);

			// When the failure message contains the LINUX_RPS_2_WIN error text, that error's code
			// is put in the 412 body so the client can tell this case apart from other
			// precondition failures.
			if (ce.getMessage().contains(RpsErrors.LINUX_RPS_2_WIN.getMessage()))
			{
				resp.entity(RpsErrors.LINUX_RPS_2_WIN.getCode());
			}

			return resp.build();
		}

		try
		{
			// The result of list is sent as the body with type application/octet-stream.
			resp = Response.ok(list(path)).type(MediaType.APPLICATION_OCTET_STREAM);
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (IOException e)
		{
			resp = Response.serverError();
			addKeepAliveHeader(resp);
		}

		return resp.build();
	}

	@Path("/move")
	@Consumes("application/x-www-form-urlencoded")
	@Produces("text/plain")
	public Response doMove(@QueryParam("fromPath") String fromPath, @QueryParam("toPath") String toPath)
	{
		ResponseBuilder resp;

		try
		{
			loadClientInfo();
			checkMove(fromPath, toPath);
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			rename(fromPath, toPath);
			resp = Response.ok();
		}
		catch (IOException e)
		{
			resp = Response.serverError();
		}

		addKeepAliveHeader(resp);
		return resp.build();
	}

	@GET
	@Path("/updateProgress")
	@Produces("text/plain")
	public Response doUpdateProgress()
	{
		ResponseBuilder resp;
		try
		{
			loadClientInfo();
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		resp = Response.ok();
		addKeepAliveHeader(resp);
		return resp.build();
	}

	@GET
	@Path("/logRepStart")
	@Produces("text/plain")
	public Response doLogRepStart()
	{
		ResponseBuilder resp;
		try
		{
			loadClientInfo();
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			// Each of the three replication endpoints follows this pattern: load metadata, call
			// its one hook, and map IOException to 500.
			logReplicationStart();
			resp = Response.ok();
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (IOException e)
		{
			resp = Response.serverError();
			addKeepAliveHeader(resp);
			return resp.build();
		}
	}

	@GET
	@Path("/logRepEnd")
	@Produces("text/plain")
	public Response doLogRepEnd()
	{
		ResponseBuilder resp;
		try
		{
			loadClientInfo();
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			logReplicationEnd();
			resp = Response.ok();
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (IOException e)
		{
			resp = Response.serverError();
			addKeepAliveHeader(resp);
			return resp.build();
		}
	}

	@GET
	@Path("/logRepMode")
	@Produces("text/plain")
	public Response doLogRepMode(@QueryParam("mode") String mode)
	{
		ResponseBuilder resp;
		try
		{
			loadClientInfo();
		}
		catch (CloudException ce)
		{
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		try
		{
			logReplicationMode(mode);
			resp = Response.ok();
			addKeepAliveHeader(resp);
			return resp.build();
		}
		catch (IOException e)
		{
			resp = Response.serverError();
			addKeepAliveHeader(resp);
			return resp.build();
		}
	}

	@GET
	@Path("/validate")
	@Produces("application/json")
	public Response doValidate(@QueryParam("X-RSW-custom-encode-path") String path)
	{
		final String TAG = "[Service.doValidate]";

        String info = "Request from address " + request.getRemoteAddr();
        log(TAG, info, null);
		ResponseBuilder resp = null;
		try
		{
			loadClientInfo();
		}
		catch (CloudException ce)
		{
            log(TAG, info + ", Error = " + ce.getMessage(), ce);
			resp = Response.status(Status.PRECONDITION_FAILED);
			addKeepAliveHeader(resp);
			return resp.build();
		}

		// Everything in this block, including a missing or non-numeric checksum or lastModified
		// header, is caught as Throwable, logged and returned as 500.
		try
		{
			long checksum = Long.parseLong(HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-checksum"));
			long lastModified = Long.parseLong(HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-lastModified"));
			
			log(TAG, "Source Checksum: " + checksum, null);
			log(TAG, "Source Last Modified: " + lastModified, null);			
            boolean match = validate(path, checksum, lastModified);
			// The boolean from validate is wrapped with its generic type so it is written as JSON.
			GenericEntity<Boolean> output = new GenericEntity<Boolean>(match)
			{
			};
			resp = Response.ok(output);
			addKeepAliveHeader(resp);
		}
		catch (Throwable t)
		{
			log(TAG, info + ", Error = " + t.getMessage(), t);
			resp = Response.serverError();
			addKeepAliveHeader(resp);
		}

		return resp.build();
	}

	/**
	 * Protected so subclasses can change the header; by default it asks the client to keep the
	 * connection open for 30 seconds of idle time.
	 */
	protected void addKeepAliveHeader(ResponseBuilder builder)
	{
		builder.header("Keep-Alive", "timeout=30");
	}

	/**
	 * Returns the field itself, not a copy, so changes made by callers show up in this resource's
	 * state.
	 */
	public String[] getClientInfo()
	{
		return clientInfo;
	}

	/**
	 * Looks up by the constant's ordinal, so it returns null for any header the current request
	 * did not send.
	 */
	public String getClientInfo(MetaData key)
	{
		return clientInfo[key.ordinal()];
	}
	
	/**
	 * Load all the client info from the HTTP header into clientInfo array.
	 */
	protected void loadClientInfo() throws CloudException
	{
		for (MetaData meta : MetaData.values())
		{
			String headerName = meta.getHeader();
			// Only the first value of a repeated header is used, after HeaderCodec decodes it for
			// that header name.
			List<String> listValue = headers.getRequestHeader(headerName);
			if (listValue == null || listValue.isEmpty())
			{
				// Missing headers are skipped rather than cleared, so any value already in that
				// slot stays as it was.
				continue;
			}
			
			String value = listValue.get(0);
			value = HeaderCodec.decodeHeader(headerName, value);
			clientInfo[meta.ordinal()] = value;
		}
	}
	
	/**
	 * The check hooks are empty by default, which allows every operation; a subclass refuses one
	 * by throwing from its override, and the caller then returns 412 or 403.
	 */
	protected void checkDelete(String path) throws PathAccessException
	{
	}

	protected void checkDownload(String path) throws PathAccessException
	{
	}

	protected void checkGetAttribute(String path) throws PathAccessException
	{
	}

	protected void checkList(String path) throws PathAccessException
	{
	}

	protected void checkMkdir(String path) throws PathAccessException
	{
	}

	protected void checkMove(String fromPath, String toPath) throws PathAccessException
	{
	}

	protected void checkSetLastModified(String path) throws PathAccessException
	{
	}

	protected void checkUpload(String path) throws PathAccessException
	{
	}

	/**
	 * @param args
	 *        0 CATALINA_BASE, 1 Start or Stop
	 */
	public static void main(String[] args)
	{
		try
		{
			// args[0] is required: without it the index error is caught below and the process
			// exits with -1; args[1] defaults to "start".
			File catalinaBase = new File(args[0]);
			String startOrStop = args.length >  1 ? args[1] : "start";

			File tempDir      = new File(catalinaBase, "temp");

			// catalina.base and catalina.home both point to the given directory, and the temp
			// directory is its "temp" subfolder.
			System.setProperty("catalina.base",    catalinaBase.getAbsolutePath());
			System.setProperty("java.io.tmpdir",   tempDir.getAbsolutePath());
			System.setProperty("catalina.home",    catalinaBase.getAbsolutePath());

		    Class<?> cloudService = Class.forName("org.apache.catalina.startup.Bootstrap");
		    // "[Ljava.lang.String;" is the JVM binary name of String[], which is needed to find
		    // the main(String[]) method by reflection.
		    Class<?> stringClass = Class.forName("[Ljava.lang.String;");
			Method method = cloudService.getMethod("main", stringClass);

			String[] m = new String[1];
			m[0] = startOrStop;
			// The cast to Object passes the array as the single argument instead of spreading it
			// as varargs.
			method.invoke(null, (Object)m);
		}
		catch (Exception e)
		{
			// Any failure, including a missing Tomcat Bootstrap class, prints the trace and exits
			// with status -1.
			e.printStackTrace();
			System.exit(-1);
		}
    }
    
}
