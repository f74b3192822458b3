package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.Contact;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactFolder;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactFolderIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ListContactFoldersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ListContactsResponse;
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
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Outlook contact folders and contacts of one user through Microsoft Graph (the client ContactManager
 * uses). Requests and field sets as in the flattened ContactService and the 008 ContactService pieces
 * (ContactServiceClosure*, List*Task); each call goes through the retry controller. Shape as CalendarClient.
 */
public class ContactClient extends GraphService2
{
	private final String userId;

	/**
	 * @param userId the mailbox owner; null or empty for the signed-in user
	 */
	public ContactClient(RestClient restClient, CloudConnection accessInfo, AbstractCachedCloudManager manager, String userId, boolean debug, CloudOptions cloudEvent, boolean tryAtServiceLevel)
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

	/** Lists the top-level contact folders (null or empty id) or the child folders of one folder. */
	public ContactFolderIterator listContactFolders(String sFolderID)
	{
		Pages<ContactFolder> pages = new Pages<>("ContactClient.listContactFolders", skip -> fetchContactFolders(sFolderID, skip));
		return new ContactFolderIterator()
		{
			@Override
			public boolean hasNext()
			{
				return pages.hasNext();
			}

			@Override
			public ContactFolder next()
			{
				return pages.next();
			}
		};
	}

	private ListContactFoldersResponse fetchContactFolders(String sFolderID, int skip) throws RestClientException
	{
		String[] uriComps = sFolderID == null || sFolderID.isEmpty()
				? new String[] {"v1.0", getUserPrefix(), "contactFolders"}
				: new String[] {"v1.0", getUserPrefix(), "contactFolders", sFolderID, "childFolders"};
		Map<String, Object> odataOptions = new HashMap<>();
		odataOptions.put("$select", "*");
		addPageSizeParam(odataOptions);
		if (skip > 0)
		{
			odataOptions.put("$skip", skip);
		}
		return performRequest(Constant$RestRequest.GET, ListContactFoldersResponse.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	/** Returns the contact folder, or null when it does not exist. */
	public ContactFolder getContactFolder(String sFolderID) throws RestClientException
	{
		final String mn = "ContactClient.getContactFolder";
		checkNotEmpty(mn + ".sFolderID", sFolderID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "contactFolders", sFolderID};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			return getOrNull(ContactFolder.class, uriComps, odataOptions);
		});
	}

	/** Creates a contact folder at the top (null or empty parent id) or under the parent folder. */
	public ContactFolder createContactFolder(String sParentFolderID, String sDisplayName) throws RestClientException
	{
		final String mn = "ContactClient.createContactFolder";
		checkNotEmpty(mn + ".sDisplayName", sDisplayName);
		return call(mn, () -> {
			String[] uriComps = sParentFolderID == null || sParentFolderID.isEmpty()
					? new String[] {"v1.0", getUserPrefix(), "contactFolders"}
					: new String[] {"v1.0", getUserPrefix(), "contactFolders", sParentFolderID, "childFolders"};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			InputStream in = new ByteArrayInputStream(new JSONObject().put("displayName", sDisplayName).toString().getBytes(StandardCharsets.UTF_8));
			try
			{
				return performRequest(Constant$RestRequest.POST, ContactFolder.class, null, baseUrl, uriComps, null, odataOptions, in, MediaType.APPLICATION_JSON_TYPE);
			}
			finally
			{
				IOUtils.closeQuietly(in, null);
			}
		});
	}

	/** Lists the contacts of a folder (summary fields); a null or empty id lists the user's contacts. */
	public ContactIterator listContacts(String sFolderID)
	{
		Pages<Contact> pages = new Pages<>("ContactClient.listContacts", skip -> fetchContacts(sFolderID, skip));
		return new ContactIterator()
		{
			@Override
			public boolean hasNext()
			{
				return pages.hasNext();
			}

			@Override
			public Contact next()
			{
				return pages.next();
			}
		};
	}

	private ListContactsResponse fetchContacts(String sFolderID, int skip) throws RestClientException
	{
		String[] uriComps = sFolderID == null || sFolderID.isEmpty()
				? new String[] {"v1.0", getUserPrefix(), "contacts"}
				: new String[] {"v1.0", getUserPrefix(), "contactFolders", sFolderID, "contacts"};
		Map<String, Object> odataOptions = new HashMap<>();
		addContactOptions(odataOptions);
		addPageSizeParam(odataOptions);
		if (skip > 0)
		{
			odataOptions.put("$skip", skip);
		}
		return performRequest(Constant$RestRequest.GET, ListContactsResponse.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	/** Returns the contact, or null when it does not exist. */
	public Contact getContact(String sContactID) throws RestClientException
	{
		final String mn = "ContactClient.getContact";
		checkNotEmpty(mn + ".sContactID", sContactID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "contacts", sContactID};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			return getOrNull(Contact.class, uriComps, odataOptions);
		});
	}

	/** Returns the full contact JSON (all fields); the caller closes the stream. */
	public InputStream openContactStream(String sContactID) throws RestClientException
	{
		final String mn = "ContactClient.openContactStream";
		checkNotEmpty(mn + ".sContactID", sContactID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "contacts", sContactID};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			return performRequest(Constant$RestRequest.GET, InputStream.class, null, baseUrl, uriComps, null, odataOptions, null, null);
		});
	}

	/** Creates a contact in the folder (null or empty id: the user's contacts) from its JSON; in is read to the end but not closed. */
	public Contact createContact(String sFolderID, InputStream in) throws RestClientException
	{
		final String mn = "ContactClient.createContact";
		checkNotNull(mn + ".isContact", in);

		InputStreamReader reader = new InputStreamReader(new NonClosingInputStream(in), StandardCharsets.UTF_8);
		try
		{
			// parsed and re-serialised, so malformed JSON fails before any request
			byte[] body = new JSONObject(new JSONTokener(reader)).toString().getBytes(StandardCharsets.UTF_8);
			return call(mn, () -> {
				String[] uriComps = sFolderID == null || sFolderID.isEmpty()
						? new String[] {"v1.0", getUserPrefix(), "contacts"}
						: new String[] {"v1.0", getUserPrefix(), "contactFolders", sFolderID, "contacts"};
				Map<String, Object> odataOptions = new HashMap<>();
				addContactOptions(odataOptions);
				// a fresh stream per try, so a retry resends the whole body
				return performRequest(Constant$RestRequest.POST, Contact.class, null, baseUrl, uriComps, null, odataOptions, new ByteArrayInputStream(body), MediaType.APPLICATION_JSON_TYPE);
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

	private void addContactOptions(Map<String, Object> odataOptions)
	{
		odataOptions.put("$select", "displayName,emailAddresses,id,lastModifiedDateTime,parentFolderId");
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
