/*
 * Client for the migration endpoints of the OBS REST service. Each public log or event method
 * names an endpoint under migration/ and hands its body to dispatch. dispatch sends the body at
 * once, or, when a source info cache is set, wraps the send in a CloudExceptionMapper and runs it
 * through that cache. Every request carries the configured username and access token as headers.
 * The left-off file and skip-verify calls follow the same direct-or-cached pattern, with their own
 * send methods and return values.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;
import com.ixdaria.afc.cloud.restclient.entity.obs.ExceptionBean;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.MigrateEvent;
import com.ixdaria.cbs.MigrateEventBean;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.SneakyThrows;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class ObsMigrateService extends ObsRestClient
{
	public ObsMigrateService(TokenCredentials credentials, ObsConfig config, CloudCacheRetryController sourceInfoCache, ObsValueHolder userTokenCache)
	{
		super(credentials, config, sourceInfoCache);
	}

	/**
	 * Sends the object to the given migration method, through the source info cache when one is set.
	 *
	 * @param method : The migration method to call.
	 * @param object : The object to send as the request body.
	 */
	private void dispatch(String method, Object object)
	{
		// Without a cache the request is sent at once on the calling thread, and any exception
		// surfaces directly to the caller.
		if (getSourceInfoCache() == null)
		{
			sendNow(method, object);
		}
		else
		{
			CloudExceptionMapper<Object> context = new CloudExceptionMapper<Object>(getConfig().getCloudName())
			{
				@Override
				public Object execute()
				{
					sendNow(method, object);
					return null;
				}
			};
			// Element 0 is getStackTrace itself, so element 1 is normally this dispatch frame;
			// every migration call therefore runs under the same name rather than under the public
			// method's name.
			String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			getSourceInfoCache().run("ObsMigrateService." + methodName, context);
		}
	}

	@SneakyThrows
	final void sendNow(String method, Object object)
	{
		// A null body is rejected before any header is built or any request is sent.
		if (object == null)
		{
			throw new CloudException("\"object\" cannot be null");
		}
		Map<String, Object> header = new TreeMap<String, Object>();
		header.put(IRequestMeta.MetaData.Username.getHeader(), getConfig().getUsername());
		header.put(IRequestMeta.MetaData.AccessToken.getHeader(), getConfig().getAccessToken());

		String body = "";
		// A String goes out as the raw body. Any other object is serialized to JSON with a new
		// Jackson ObjectMapper, and a serialization failure becomes a CloudException.
		if (object instanceof String)
		{
			body = (String)object;
		}
		else
		{
			ObjectMapper mapper = new ObjectMapper();
			try
			{
				body = mapper.writeValueAsString(object);

			}
			catch (JsonProcessingException e)
			{
				throw new CloudException(e.getMessage(), e);
			}
		}

		// The response is read as a String and discarded.
		postRequest(String.class, method, header, body);
	}

	public void logIterateDir(MigrateEvent event)
	{
		dispatch("migration/logIterateDir", new MigrateEventBean(event));
	}

	public void migrateFile(MigrateEvent event)
	{
		dispatch("migration/migrateFile", new MigrateEventBean(event));
	}

	public void logChunkStart(MigrateEvent event)
	{
		dispatch("migration/logChunkStart", new MigrateEventBean(event));
	}

	public void logChunkEnd(MigrateEvent event)
	{
		dispatch("migration/logChunkEnd", new MigrateEventBean(event));
	}

	public void logSharedBlockStart(MigrateEvent event)
	{
		dispatch("migration/logSharedBlockStart", new MigrateEventBean(event));
	}

	public void logInvalidBackupFile(MigrateEvent event)
	{
		dispatch("migration/logInvalidBackupFile", new MigrateEventBean(event));
	}

	public void logInvalidFolder(MigrateEvent event)
	{
		dispatch("migration/logInvalidFolder", new MigrateEventBean(event));
	}

	public void logDebug(EventModel.ModelObject<?> object)
	{
		// Model objects are sent as their toString text rather than as JSON, because dispatch
		// passes strings through unchanged.
		dispatch("migration/logDebug", object.toString());
	}

	public void logInfo(EventModel.ModelObject<?> object)
	{
		dispatch("migration/logInfo", object.toString());
	}

	public void logWarn(EventModel.ModelObject<?> object)
	{
		dispatch("migration/logWarn", object.toString());
	}

	public void logErr(EventModel.ModelObject<?> object)
	{
		dispatch("migration/logErr", object.toString());
	}

	public void logSystemInfo(EventModel.ModelObject<?> object)
	{
		dispatch("migration/logSystemInfo", object.toString());
	}

	public void logSystemError(EventModel.ModelObject<?> object)
	{
		dispatch("migration/logSystemError", object.toString());
	}

	public void logHiddenInfo(EventModel.ModelObject<?> object)
	{
		dispatch("migration/logHiddenInfo", object.toString());
	}

	/** Plain-text forms used by the migration entry point (RunDataMigration): the text is the raw body, as a model object's. */
	public void logInfo(String message)
	{
		logInfo(new EventModel.ModelObject<String>(this, message));
	}

	public void logWarning(String message)
	{
		logWarn(new EventModel.ModelObject<String>(this, message));
	}

	public void logError(String message)
	{
		logErr(new EventModel.ModelObject<String>(this, message));
	}

	/** Same endpoint as logThrowable (the entry point's name for it). */
	public void logException(Throwable throwable)
	{
		logThrowable(throwable);
	}

	public void logThrowable(Throwable throwable)
	{
		// ExceptionBean.parseThrowable converts the throwable into an object that sendNow
		// serializes to JSON for the throwThrowable endpoint.
		dispatch("migration/throwThrowable", ExceptionBean.parseThrowable(throwable));
	}

	public void logRemoveMigratedV6DataInfo(String message)
	{
		dispatch("migration/logRemoveMigratedV6DataInfo", message);
	}

	public void logRemoveMigratedV6DataError(String message)
	{
		dispatch("migration/logRemoveMigratedV6DataError", message);
	}

	public void logRemoveMigratedV6DataWarn(String message)
	{
		dispatch("migration/logRemoveMigratedV6DataWarn", message);
	}

	/**
	 * Log printed by the migration backup job.
	 * @param message the message to print
	 */
	public void logPrintByJob(String message)
	{
		// Same direct-or-cached pattern as dispatch, but the cache run has a fixed name and the
		// message is sent as the raw body.
		if (getSourceInfoCache() == null)
		{
			sendLogPrintByJob(message);
		}
		else
		{
			getSourceInfoCache().run("ObsMigrateService.logPrintByJob", new CloudExceptionMapper<String>(getConfig().getCloudName())
			{
				@Override
				public String execute()
				{
					sendLogPrintByJob(message);
					return null;
				}
			});
		}
	}

	private void sendLogPrintByJob(String message)
	{
		Map<String, Object> header = new TreeMap<String, Object>();
		header.put(IRequestMeta.MetaData.Username.getHeader(), getConfig().getUsername());
		header.put(IRequestMeta.MetaData.AccessToken.getHeader(), getConfig().getAccessToken());

		String body = message;

		postRequest(String.class, "migration/logPrintByJob", header, body);
	}

	/**
	 * Return a {@link File} object that represents the last left off file during migration.
	 * @return the last left off file, or null if none
	 */
	public File getLastLeftOffFile()
	{
		if (getSourceInfoCache() == null)
		{
			return fetchLastLeftOffFile();
		}
		else
		{
			// The mapper's execute goes through its helper lastLeftOffFile, which only calls
			// fetchLastLeftOffFile.
			return getSourceInfoCache().run("ObsMigrateService.getLastLeftOffFile", new CloudExceptionMapper<File>(getConfig().getCloudName())
			{
				public File lastLeftOffFile()
				{
					return fetchLastLeftOffFile();
				}

				@Override
				public File execute()
				{
					return lastLeftOffFile();
				}
			});
		}
	}

	final File fetchLastLeftOffFile()
	{
		Map<String, Object> header = new TreeMap<String, Object>();
		header.put(IRequestMeta.MetaData.Username.getHeader(), getConfig().getUsername());
		header.put(IRequestMeta.MetaData.AccessToken.getHeader(), getConfig().getAccessToken());
		String body = "";

		String jsonObject = postRequest(String.class, "migration/getLastLeftOffFile", header, body);
		// A null or empty response means there is no left-off file; otherwise the text is taken as
		// the path, so a response of "a/b.dat" yields new File("a/b.dat").
		return jsonObject == null || jsonObject.isEmpty() ? null : new File(jsonObject);
	}

	/**
	 * Save the last left off file during migration.
	 * @param file the last left off file
	 */
	public void setLastLeftOffFile(File file)
	{
		if (getSourceInfoCache() == null)
		{
			sendLastLeftOffFile(file);
		}
		else
		{
			getSourceInfoCache().run("ObsMigrateService.setLastLeftOffFile", new CloudExceptionMapper<File>(getConfig().getCloudName())
			{
				@Override
				public File execute()
				{
					sendLastLeftOffFile(file);
					return null;
				}
			});
		}
	}

	private void sendLastLeftOffFile(File file)
	{
		Map<String, Object> header = new TreeMap<String, Object>();
		header.put(IRequestMeta.MetaData.Username.getHeader(), getConfig().getUsername());
		header.put(IRequestMeta.MetaData.AccessToken.getHeader(), getConfig().getAccessToken());
		// The absolute path is sent, so a relative file is first resolved against the working
		// directory; a null file throws NullPointerException here.
		postRequest(Void.class, "migration/setLastLeftOffFile", header, file.getAbsolutePath());
	}

	/**
	 * Asks the server whether verification can be skipped for the given path.
	 * @param path the path to check
	 */
	public Boolean isSkipVerify(String path)
	{
		if (getSourceInfoCache() == null)
		{
			return fetchSkipVerify(path);
		}
		else
		{
			return getSourceInfoCache().run("ObsMigrateService.isSkipVerify", new CloudExceptionMapper<Boolean>(getConfig().getCloudName())
			{
				@Override
				public Boolean execute()
				{
					return fetchSkipVerify(path);
				}
			});
		}
	}

	private Boolean fetchSkipVerify(String path)
	{
		Map<String, Object> header = new TreeMap<String, Object>();
		header.put(IRequestMeta.MetaData.Username.getHeader(), getConfig().getUsername());
		header.put(IRequestMeta.MetaData.AccessToken.getHeader(), getConfig().getAccessToken());
		// The raw path is the request body, and the Boolean is whatever postRequest returns.
		return postRequest(Boolean.class, "migration/isSkipVerify", header, path);
	}

	@Override
	public String getEndpoint()
	{
		// All requests of this client go to the parent endpoint with /file appended, so a base of
		// "api" becomes "api/file".
		return super.getEndpoint() + "/file";
	}
}
