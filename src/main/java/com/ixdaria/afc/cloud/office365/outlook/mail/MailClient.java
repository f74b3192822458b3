package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.ListMailFoldersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.ListMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MailFolder;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MailFolderIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.Message;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MessageIterator;
import com.ixdaria.afc.cloud.office365.GraphService2;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.NonClosingInputStream;

import jakarta.ws.rs.core.MediaType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Outlook mail folders and messages of one mailbox through Microsoft Graph (the client MailManager
 * uses). Requests and field sets as in the 008 MailService pieces (MailServiceClosure*, List*Task)
 * and the flattened GraphMailService; each call goes through the retry controller.
 */
public class MailClient extends GraphService2
{
	private final String userId;

	/**
	 * @param userId the mailbox owner; null or empty for the signed-in user
	 */
	public MailClient(RestClient restClient, CloudConnection accessInfo, AbstractCachedCloudManager manager, String userId, boolean debug, CloudOptions cloudEvent, boolean tryAtServiceLevel)
	{
		super(restClient.getRestClientConfig(), accessInfo, manager, debug, cloudEvent, tryAtServiceLevel);
		this.userId = userId;
	}

	private String getUserPrefix()
	{
		return userId == null || userId.isEmpty() ? "me" : "users/" + userId;
	}

	/** Runs the request through the retry controller; anything but a RestClientException is wrapped. */
	private <T> T call(String mn, Callable<T> request) throws RestClientException
	{
		try
		{
			return cache.execute(mn, request);
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException("[" + mn + "] Failed. " + t.getMessage(), t);
		}
	}

	/**
	 * Maps each top-level folder id to its well-known name (inbox, sentitems, ...); folders without
	 * one are left out. The wellKnownName property is only served by the beta endpoint.
	 */
	public Map<String, String> getWellKnownFolderNames()
	{
		Map<String, String> names = new HashMap<>();
		MailFolderIterator it = listMailFolders("beta", null);
		while (it.hasNext())
		{
			MailFolder folder = it.next();
			String name = folder.getWellKnownName();
			if (name != null && !name.isEmpty())
			{
				names.put(folder.getId(), name);
			}
		}
		return names;
	}

	/** Lists the child folders of a folder; a null or empty id lists the top-level folders. */
	public MailFolderIterator listMailFolders(String sFolderID)
	{
		return listMailFolders("v1.0", sFolderID);
	}

	private MailFolderIterator listMailFolders(String sApiVer, String sFolderID)
	{
		Pages<MailFolder> pages = new Pages<>("MailClient.listMailFolders", skip -> fetchMailFolders(sApiVer, sFolderID, skip));
		return new MailFolderIterator()
		{
			@Override
			public boolean hasNext()
			{
				return pages.hasNext();
			}

			@Override
			public MailFolder next()
			{
				return pages.next();
			}
		};
	}

	private ListMailFoldersResponse fetchMailFolders(String sApiVer, String sFolderID, int skip) throws RestClientException
	{
		String[] uriComps = sFolderID != null && !sFolderID.isEmpty()
				? new String[] {sApiVer, getUserPrefix(), "mailFolders", sFolderID, "childFolders"}
				: new String[] {sApiVer, getUserPrefix(), "mailFolders"};
		Map<String, Object> odataOptions = new HashMap<>();
		odataOptions.put("$select", "*");
		addPageSizeParam(odataOptions);
		if (skip > 0)
		{
			odataOptions.put("$skip", skip);
		}
		return performRequest(Constant$RestRequest.GET, ListMailFoldersResponse.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	/** Returns the folder, or null when it does not exist. */
	public MailFolder getMailFolder(String sFolderID) throws RestClientException
	{
		final String mn = "MailClient.getMailFolder";
		checkNotEmpty(mn + ".sFolderID", sFolderID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "mailFolders", sFolderID};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			return getOrNull(MailFolder.class, uriComps, odataOptions);
		});
	}

	/** Creates a visible folder under the parent; a null or empty parent id creates a top-level folder. */
	public MailFolder createMailFolder(String sParentFolderID, String sDisplayName) throws RestClientException
	{
		final String mn = "MailClient.createMailFolder";
		checkNotEmpty(mn + ".sDisplayName", sDisplayName);
		return call(mn, () -> {
			String[] uriComps = sParentFolderID != null && !sParentFolderID.isEmpty()
					? new String[] {"v1.0", getUserPrefix(), "mailFolders", sParentFolderID, "childFolders"}
					: new String[] {"v1.0", getUserPrefix(), "mailFolders"};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			JSONObject o = new JSONObject().put("displayName", sDisplayName).put("isHidden", false);
			InputStream in = new ByteArrayInputStream(o.toString().getBytes(StandardCharsets.UTF_8));
			try
			{
				return performRequest(Constant$RestRequest.POST, MailFolder.class, null, baseUrl, uriComps, null, odataOptions, in, MediaType.APPLICATION_JSON_TYPE);
			}
			finally
			{
				IOUtils.closeQuietly(in, null);
			}
		});
	}

	/** Lists the messages of a folder (summary fields, attachment metadata). */
	public MessageIterator listMessages(String sFolderID)
	{
		Pages<Message> pages = new Pages<>("MailClient.listMessages", skip -> fetchMessages(sFolderID, skip));
		return new MessageIterator()
		{
			@Override
			public boolean hasNext()
			{
				return pages.hasNext();
			}

			@Override
			public Message next()
			{
				return pages.next();
			}
		};
	}

	private ListMessagesResponse fetchMessages(String sFolderID, int skip) throws RestClientException
	{
		logParam("MailClient.listMessages.sFolderID", sFolderID);
		String[] uriComps = {"v1.0", getUserPrefix(), "mailFolders", sFolderID, "messages"};
		Map<String, Object> odataOptions = new HashMap<>();
		addPageSizeParam(odataOptions);
		addMessageSummaryOptions(odataOptions);
		if (skip > 0)
		{
			odataOptions.put("$skip", skip);
		}
		return performRequest(Constant$RestRequest.GET, ListMessagesResponse.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	/** Returns the message summary (no body), or null when it does not exist. */
	public Message getMessage(String sMessageID) throws RestClientException
	{
		final String mn = "MailClient.getMessage";
		checkNotEmpty(mn + ".sMessageID", sMessageID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "messages", sMessageID};
			Map<String, Object> odataOptions = new HashMap<>();
			addMessageSummaryOptions(odataOptions);
			return getOrNull(Message.class, uriComps, odataOptions);
		});
	}

	/** Returns the full message JSON (body, attachments with content); the caller closes the stream. */
	public InputStream getMessageContent(String sMessageID) throws RestClientException
	{
		final String mn = "MailClient.getMessageContent";
		checkNotEmpty(mn + ".sMessageID", sMessageID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "messages", sMessageID};
			Map<String, Object> odataOptions = new HashMap<>();
			addMessageFullOptions(odataOptions);
			return performRequest(Constant$RestRequest.GET, InputStream.class, null, baseUrl, uriComps, null, odataOptions, null, null);
		});
	}

	/**
	 * Creates a message in the folder from its JSON (as getMessageContent gives it). in is read to
	 * the end but not closed. Fields Graph refuses on create are dropped first (see sanitize).
	 */
	public Message createMessage(String sFolderID, InputStream in) throws RestClientException
	{
		final String mn = "MailClient.createMessage";
		checkNotEmpty(mn + ".sFolderID", sFolderID);
		checkNotNull(mn + ".isMessage", in);

		InputStreamReader reader = new InputStreamReader(new NonClosingInputStream(in), StandardCharsets.UTF_8);
		try
		{
			JSONObject message = new JSONObject(new JSONTokener(reader));
			sanitize(message);
			message.remove("@odata.type");
			byte[] body = message.toString().getBytes(StandardCharsets.UTF_8);

			return call(mn, () -> {
				String[] uriComps = {"v1.0", getUserPrefix(), "mailFolders", sFolderID, "messages"};
				Map<String, Object> odataOptions = new HashMap<>();
				addMessageSummaryOptions(odataOptions);
				// a fresh stream per try, so a retry resends the whole body
				return performRequest(Constant$RestRequest.POST, Message.class, null, baseUrl, uriComps, null, odataOptions, new ByteArrayInputStream(body), MediaType.APPLICATION_JSON_TYPE);
			});
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new RestClientException("[" + mn + "] Failed. " + e.getMessage(), e);
		}
		finally
		{
			IOUtils.closeQuietly(reader, null);
		}
	}

	/**
	 * Drops internetMessageHeaders; item attachments whose item is not a contact, event or message;
	 * the association/navigation links of item attachments; contentId/contentLocation of file
	 * attachments. Recurses into attachments and attached items.
	 */
	private void sanitize(JSONObject o)
	{
		o.remove("internetMessageHeaders");
		JSONArray attachments = o.optJSONArray("attachments");
		if (attachments != null)
		{
			for (Iterator<Object> it = attachments.iterator(); it.hasNext();)
			{
				Object a = it.next();
				if (!(a instanceof JSONObject))
				{
					continue;
				}
				JSONObject attachment = (JSONObject) a;
				if ("#microsoft.graph.itemAttachment".equals(attachment.optString("@odata.type")))
				{
					JSONObject item = attachment.optJSONObject("item");
					String type = item == null ? null : item.optString("@odata.type");
					if (item != null && !"#microsoft.graph.contact".equals(type) && !"#microsoft.graph.event".equals(type) && !"#microsoft.graph.message".equals(type))
					{
						it.remove();
						continue;
					}
				}
				sanitize(attachment);
			}
		}
		else
		{
			String type = o.optString("@odata.type");
			if ("#microsoft.graph.itemAttachment".equals(type))
			{
				o.remove("item@odata.associationLink");
				o.remove("item@odata.navigationLink");
				JSONObject item = o.optJSONObject("item");
				if (item != null)
				{
					sanitize(item);
				}
			}
			else if ("#microsoft.graph.fileAttachment".equals(type))
			{
				o.remove("contentId");
				o.remove("contentLocation");
			}
		}
	}

	/** GET that answers null for a missing (404) item. */
	private <T> T getOrNull(Class<T> cls, String[] uriComps, Map<String, Object> odataOptions) throws RestClientException
	{
		try
		{
			return performRequest(Constant$RestRequest.GET, cls, null, baseUrl, uriComps, null, odataOptions, null, null);
		}
		catch (RestClientException e)
		{
			if (e.getStatusCode() == 404)
			{
				return null;
			}
			throw e;
		}
	}

	private void addMessageSummaryOptions(Map<String, Object> odataOptions)
	{
		odataOptions.put("$select", "bccRecipients,bodyPreview,ccRecipients,createdDateTime,from,hasAttachments,id,lastModifiedDateTime"
				+ ",parentFolderId,receivedDateTime,sentDateTime,subject,toRecipients");
		odataOptions.put("$expand", "attachments($select=contentType,id,isInline,lastModifiedDateTime,name,size)");
	}

	private void addMessageFullOptions(Map<String, Object> odataOptions)
	{
		odataOptions.put("$select", "bccRecipients,bodyPreview,ccRecipients,createdDateTime,from,hasAttachments,id,lastModifiedDateTime"
				+ ",parentFolderId,receivedDateTime,sentDateTime,subject,toRecipients"
				+ ",body,changeKey,conversationId,conversationIndex,flag,importance,internetMessageId,isDeliveryReceiptRequested"
				+ ",isDraft,isRead,isReadReceiptRequested,replyTo,sender,webLink");
		odataOptions.put("$expand", "attachments($select=*;$expand=microsoft.graph.itemattachment/item)"
				+ ",singleValueExtendedProperties($filter=(Id eq 'Integer 0x0E07') or (Id eq 'SystemTime 0x0039')"
				+ " or (Id eq 'SystemTime 0x0E06'))");
	}

	private interface PageFetcher<T>
	{
		ListResourceResponse<T> fetch(int skip) throws RestClientException;
	}

	/**
	 * Lazy paging by offset: each page is fetched through the retry controller with $skip set to the
	 * number of items already returned, while the previous page carried a nextLink.
	 */
	private final class Pages<T>
	{
		private final String mn;
		private final PageFetcher<T> fetcher;
		private List<T> page;
		private boolean more = true;
		private int index;
		private int skip;

		Pages(String mn, PageFetcher<T> fetcher)
		{
			this.mn = mn;
			this.fetcher = fetcher;
		}

		@lombok.SneakyThrows
		boolean hasNext()
		{
			while ((page == null || index >= page.size()) && more)
			{
				ListResourceResponse<T> response = call(mn, () -> fetcher.fetch(skip));
				page = response.value();
				index = 0;
				skip += page.size();
				more = response.nextLink() != null && !page.isEmpty();
			}
			return page != null && index < page.size();
		}

		T next()
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}
			return page.get(index++);
		}
	}
}
