/*
 * Serves a JAX-RS file-storage API whose endpoints each parse request headers and then call a
 * storage operation that a subclass supplies. Each handler first calls loadHeaders, which copies
 * known request and statistics headers into the clientInfo and statisticInfo arrays by enum
 * ordinal, so subclasses can read them through getClientInfo and getStatisticInfo during the same
 * call. A header failure maps to 412, quota errors to 507, IP restriction to 403, and other
 * throwables to 500 with the stack trace as the body. Every response carries a Keep-Alive header.
 * A static main starts Tomcat by reflection.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IpRestrictedExpt;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.obs.IReplyMeta;
import com.ixdaria.afc.cloud.obs.IRequestMeta;
import com.ixdaria.afc.cloud.obs.IStatisticMeta;
import com.ixdaria.afc.cloud.obs.ObsConstants;
import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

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
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.ws.rs.core.UriInfo;

public abstract class AbstractFileResource implements IReplyMeta, IRequestMeta, IStatisticMeta,
                                           ObsConstants, FileResourceOperations
{
	/**
	 * Indexed by IRequestMeta.MetaData ordinal, so requestCount must exceed the highest ordinal or
	 * loadHeaders and getClientInfo throw ArrayIndexOutOfBoundsException.
	 */
	protected String clientInfo[] = new String[requestCount];// store values retrieved from request headers
	/**
	 * Same layout as clientInfo, indexed by IStatisticMeta.MetaData ordinal and sized by
	 * statisticCount.
	 */
	protected String statisticInfo[] = new String[statisticCount];// store values retrieved from request headers

	@Context protected UriInfo uriInfo;

	@Context protected HttpServletRequest request;

	@Context protected HttpHeaders headers;

	@GET
	@Path("/download")
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response doDownload(@QueryParam("X-RSW-custom-encode-path") String fileName, @QueryParam("compress") boolean compress)
	{
		try
		{
			// Must run before any storage call, since subclasses may read the header arrays while
			// handling the request.
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			// The default implementation never throws, so the 403 branch is reached only when a
			// subclass overrides it.
			checkIpRestriction();

			// Size and last-modified are captured here, before the stream runs, because the
			// response headers must be set before the body is written.
			FileAttribute fileAttribute = getAttribute(fileName);
			long fileSize = fileAttribute.getSize();
			long lastmodified = fileAttribute.getLastModified();

			// The body is produced later, when the runtime calls the StreamingOutput, so read
			// errors there are not caught by this method.
			StreamingOutput downloadStream = createDownloadStream(getAdjustedPath(fileName), compress);

			ResponseBuilder rb = Response.ok(downloadStream).type(MediaType.APPLICATION_OCTET_STREAM);
			rb.header(HttpHeaders.CONTENT_LENGTH, fileSize);
			rb.header(IReplyMeta.MetaData.LastModified.getHeader(), lastmodified);
			rb.header(IReplyMeta.MetaData.FileSize.getHeader(), fileSize);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(IpRestrictedExpt e)
		{
			ResponseBuilder rb = Response.status(Response.Status.FORBIDDEN).entity("IP_RESTRICTED=" + e.getAccount());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/mkdir")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces(MediaType.TEXT_PLAIN)
	public Response doMkdir(@QueryParam("X-RSW-custom-encode-path") String fileName)
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		try
		{
			// True maps to 201 Created and false to 200, so the caller can tell a new directory
			// from one that was not created.
			boolean created = mkdir(fileName);
			if(created)
			{
				ResponseBuilder rb = Response.status(Response.Status.CREATED);
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			else
			{
				ResponseBuilder rb = Response.ok();
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@PUT
	@Path("/upload")
	@Consumes(MediaType.APPLICATION_OCTET_STREAM)
	@Produces(MediaType.TEXT_PLAIN)
	public Response doUpload(InputStream in)
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		// Read outside the try so the quota handler below can delete the same path.
		String fileName = HeaderCodec.getHeaderValue(headers, "X-RSW-custom-encode-path");
		try
		{
			String fileSizeText = HeaderCodec.getHeaderValue(headers, "X-RSW-custom-encode-size");
			long fileSize;
			try
			{
				// Parsed as base 16, so a header value of "1f4" gives 500 bytes; a missing or
				// malformed value falls through to 0.
				fileSize = Long.parseLong(fileSizeText, 16); // hexadecimal
			}
			catch(NumberFormatException e)
			{
				fileSize = 0; // fall back to 0 when the header is not a valid number
			}

			write(fileName, fileSize, in);
			// Runs only after the write has completed, so progress is reported only for fully
			// stored files.
			updateProgress();

			ResponseBuilder rb = Response.status(Response.Status.CREATED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(QuotaExceededExpt qee)
		{
			// remove the partly uploaded file
			try
			{
				// A failed delete is ignored so the client still gets the 507 and the quota
				// message.
				delete(fileName);
			}
			catch(IOException e)
			{
				// ignore
			}

			// 507 is Insufficient Storage, which has no constant in Response.Status.
			ResponseBuilder rb = Response.status(507).entity(qee.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/getAttribute")
	@Produces({ "application/json" })
	public Response doGetFileAttribute(@QueryParam("X-RSW-custom-encode-path") String fileName)
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			FileAttribute fileAttribute = getAttribute(fileName);
			// A null attribute is how a missing path is signalled, and it becomes 404 rather than
			// 500.
			if(fileAttribute == null)
			{
				ResponseBuilder rb = Response.status(Response.Status.NOT_FOUND);
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			else
			{
				// The anonymous GenericEntity subclass keeps the FileAttribute type for the
				// runtime when it picks a JSON writer.
				ResponseBuilder rb = Response.ok(new GenericEntity<FileAttribute>(fileAttribute) {
				});
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/setLastModified")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doSetLastModified(@QueryParam("X-RSW-custom-encode-path") String fileName,
									  @QueryParam("lastModified") String lastModifiedText)
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			// Parsed as decimal, unlike the upload size; a null or non-numeric value throws
			// NumberFormatException and returns 500.
			setLastModified(fileName, Long.parseLong(lastModifiedText));
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/updateJobStatus")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doUpdateJobStatus(@QueryParam("jobType") String jobType, @QueryParam("backupSetID") String planKey)
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			updateJobStatus();
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@DELETE
	@Path("/delete")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doDelete(@QueryParam("X-RSW-custom-encode-path") String fileName, @QueryParam("recursive") boolean recursive)
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			// The flag picks whole-tree removal or a single delete; neither return value affects
			// the 200 response.
			if(recursive)
				deleteTree(fileName);
			else
				delete(fileName);
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/list")
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response doList(@QueryParam("X-RSW-custom-encode-path") String fileName, @QueryParam("recursive") boolean recursive)
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			// list returns a StreamingOutput, so the listing is written while the response body is
			// sent.
			ResponseBuilder rb = Response.ok(list(fileName, recursive)).type(MediaType.APPLICATION_OCTET_STREAM);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/move")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces(MediaType.TEXT_PLAIN)
	public Response doMove(@QueryParam("fromPath") String fromPath, @QueryParam("toPath") String toPath)
	{
		try
		{
			loadHeaders();
		}
		catch(QuotaExceededExpt e)
		{
			ResponseBuilder rb = Response.status(507).entity(e.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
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
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/logInfo")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doLogInfo()
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			// logInfo runs before updateProgress, so an IP restriction raised by logInfo returns
			// 403 before progress is touched.
			logInfo();
			updateProgress();
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(QuotaExceededExpt e)
		{
			ResponseBuilder rb = Response.status(507).entity(e.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(IpRestrictedExpt e)
		{
			ResponseBuilder rb = Response.status(Response.Status.FORBIDDEN).entity("IP_RESTRICTED=" + e.getAccount());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch(Throwable t)
		{
			logError(t);
			ResponseBuilder rb = Response.serverError();
			rb.entity(stackTraceToString(t));
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	@GET
	@Path("/updateProgress")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doUpdateProgress()
	{
		try
		{
			loadHeaders();
		}
		catch(CloudException e)
		{
			ResponseBuilder rb = Response.status(Response.Status.PRECONDITION_FAILED);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		try
		{
			// Only the quota exception is handled here; any other throwable leaves this method and
			// goes to the JAX-RS runtime.
			updateProgress();
		}
		catch(QuotaExceededExpt qee)
		{
			ResponseBuilder rb = Response.status(507).entity(qee.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		ResponseBuilder rb = Response.ok();
		rb.header("Keep-Alive", "timeout=30");
		return rb.build();
	}

	public String[] getClientInfo()
	{
		return clientInfo;
	}

	public String getClientInfo(IRequestMeta.MetaData key)
	{
		// Returns null for a header that was absent on every loadHeaders call so far.
		return clientInfo[key.ordinal()];
	}

	public String[] getStatisticInfo()
	{
		return statisticInfo;
	}

	public String getStatisticInfo(IStatisticMeta.MetaData key)
	{
		return statisticInfo[key.ordinal()];
	}

	abstract protected StreamingOutput createDownloadStream(final String fileSelected, final boolean compress);

	/**
	 * No-op hook; subclasses override it to report progress and throw QuotaExceededExpt to produce
	 * a 507.
	 */
	protected void updateProgress() throws QuotaExceededExpt
	{
	}

	protected void logError(Throwable t)
	{
		// Writes a US-locale timestamp and then the stack trace to standard output, so each trace
		// is preceded by when it occurred.
		String dateTimeStamp = DateUtil.getTimestamp(Locale.US);
		System.out.print(dateTimeStamp);
		t.printStackTrace(System.out);
	}

	protected String stackTraceToString(Throwable t)
	{
		// 4096 is only the initial capacity; the writer grows for longer traces.
		final StringWriter writer = new StringWriter(4096);
		final PrintWriter out = new PrintWriter(writer);
		try
		{
			t.printStackTrace(out);
		}
		finally
		{
			// Closing in finally releases the PrintWriter even if printing fails; the StringWriter
			// content stays readable after close.
			out.close();
		}
		return writer.toString();
	}

	protected void loadHeaders() throws CloudException
	{
		String keyString, Val;
		// retrieve header from client
		List<String> value;
		// Only the first value of each header is kept and decoded; headers that are absent leave
		// their slot as it was, null on a fresh instance.
		for(IRequestMeta.MetaData key : IRequestMeta.MetaData.values())
		{
			keyString = key.getHeader();
			value = headers.getRequestHeader(keyString);
			if((value != null) && !value.isEmpty())
			{
				Val = (value.get(0)).toString();
				clientInfo[key.ordinal()] = HeaderCodec.decodeValue(keyString, Val);
			}
		}

		// retrieve statistics headers
		for(IStatisticMeta.MetaData key : IStatisticMeta.MetaData.values())
		{
			keyString = key.getHeader();
			value = headers.getRequestHeader(keyString);
			if((value != null) && !value.isEmpty())
			{
				Val = (value.get(0)).toString();
				statisticInfo[key.ordinal()] = HeaderCodec.decodeValue(keyString, Val);
			}
		}
	}

	public static void main(String[] args)
	{
		try
		{
			// args[0] is required; without it the ArrayIndexOutOfBoundsException is caught below
			// and the process exits with -1.
			File baseDir = new File(args[0]);
			String cmd = args.length > 1 ? args[1] : "start";

			// Set base directory
			final File tempDir = new File(baseDir, "temp");
			// These properties must be set before Bootstrap is loaded, so Tomcat uses baseDir as
			// its home and baseDir/temp for temporary files.
			System.setProperty("catalina.base", baseDir.getAbsolutePath());
			System.setProperty("java.io.tmpdir", tempDir.getAbsolutePath());
			System.setProperty("catalina.home", baseDir.getAbsolutePath());

			// Call Bootstrap.main(new String[] { "start/stop" })
			Class catalina = Class.forName("org.apache.catalina.startup.Bootstrap");
			// Names the String[] class so getMethod can locate Bootstrap.main(String[]).
			Class arrayTypeOfString = Class.forName("[Ljava.lang.String;");
			Method main = catalina.getMethod("main", arrayTypeOfString);
			Object[] parms = new Object[1];
			// The array is wrapped in an Object[] so invoke passes it as the single argument
			// instead of spreading it as varargs.
			parms[0] = new String[] { cmd };
			main.invoke(null, parms);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * Default allows every request; subclasses override it to throw IpRestrictedExpt.
	 */
	protected void checkIpRestriction() throws IpRestrictedExpt
	{
		// always allow access
	}

	protected abstract void updateJobStatus();
}
