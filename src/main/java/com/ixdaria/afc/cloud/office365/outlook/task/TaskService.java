/*
 * Calls the Microsoft Graph v1.0 task endpoints under either "me" or "users/{id}": paged listing
 * of lists and tasks, fetching, downloading, creating and patching. Each public call logs its
 * arguments, then runs the private request method either directly or, when the inherited cache is
 * set, through cache.execute keyed by the method's name. RestClientException passes through
 * unchanged and any other throwable is wrapped in one. Single list and task reads turn a 404 into
 * null. createTask makes sure a title is present when posting and then patches an empty title
 * back.
 */
package com.ixdaria.afc.cloud.office365.outlook.task;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.ListTaskListsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.ListTasksResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.Task;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskList;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskListIterator;
import com.ixdaria.afc.cloud.office365.GraphService2;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.JsonUtils;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.io.NonClosingInputStream;

import jakarta.ws.rs.core.MediaType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TaskService extends GraphService2
{
	/**
	 * Selects whose tasks are accessed; fixed at construction.
	 */
	private final String userId;

	/**
	 * Constructor
	 *
	 * @param applicationCredentials The REST application credentials
	 * @param appAccessInfo          The CloudConnection object
	 * @param manager                TaskManager2's instance
	 * @param userId                 The user whose tasks are accessed; null or empty for the signed-in user
	 */
	public TaskService(RestClient applicationCredentials, CloudConnection appAccessInfo,
                      TaskManager2 manager, String userId, boolean debugEnabled, CloudOptions cloudEvent, boolean enableVerifyCache)
	{
		super(applicationCredentials.getRestClientConfig(), appAccessInfo, manager, debugEnabled, cloudEvent, enableVerifyCache);
		this.userId = userId;
	}

	private String getUserPrefix()
	{
		// For example, userId "u1" gives "users/u1"; null or "" gives "me".
		return userId == null || userId.isEmpty() ? "me" : "users/" + userId;
	}

	/**
	 * No request is made until hasNext or next is first called. skipCount totals the rows already
	 * fetched and becomes $skip for the next page while nextLink is present. With pages of 100 and
	 * 40: the first fetch uses skip 0, giving 100; the next uses skip 100, giving 140; with no
	 * nextLink left, hasNext returns false.
	 */
	public TaskListIterator listTaskLists()
	{
		return new TaskListIterator()
		{
			private ListTaskListsResponse response;
			private int currentIndex;
			private int skipCount;

			@Override
			public boolean hasNext()
			{
				if (response == null)
				{
					ListTaskListsResponse page = fetchTaskListsPage(skipCount);
					response = page;
					currentIndex = 0;
					// The first page sets the count rather than adding to it, since skipCount
					// starts at zero.
					skipCount = page.value().size();
				}
				else if (currentIndex >= response.value().size())
				{
					if (response.nextLink() != null)
					{
						ListTaskListsResponse page = fetchTaskListsPage(skipCount);
						response = page;
						currentIndex = 0;
						skipCount += page.value().size();
					}
					else
					{
						response = null; // end of list
					}
				}
				return response != null && currentIndex < response.value().size();
			}

			@Override
			public TaskList next()
			{
				if (hasNext())
				{
					// next calls hasNext first, so it loads pages itself and works without a prior
					// hasNext call.
					return response.value().get(currentIndex++);
				}
				else
				{
					throw new NoSuchElementException();
				}
			}
		};
	}

	/**
	 * SneakyThrows lets a RestClientException from performRequest leave this method, and so
	 * hasNext, unchecked.
	 */
	@lombok.SneakyThrows
	private ListTaskListsResponse fetchTaskListsPage(int skip)
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "todo", "lists"};
		Map<String, Object> odataOptions = new HashMap<>();
		odataOptions.put("$select", "*");
		addPageSizeParam(odataOptions);
		// $skip is sent only when positive, so the first page request carries just $select and the
		// page-size option.
		if (skip > 0)
		{
			odataOptions.put("$skip", skip);
		}
		return performRequest(Constant$RestRequest.GET, ListTaskListsResponse.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	public TaskList getTaskList(String sTaskListID) throws RestClientException
	{
		final String mn = "TaskService.getTaskList";
		final String rmn = "[" + mn + "] Failed. ";

		logParam(mn + ".sTaskListID", sTaskListID);

		try
		{
			// With no cache set, the request runs directly; otherwise it runs through
			// cache.execute keyed by this method's name.
			if (cache == null)
			{
				return fetchTaskList(sTaskListID);
			}
			else
			{
				return cache.execute(mn, () -> fetchTaskList(sTaskListID));
			}
		}
		catch (RestClientException e)
		{
			// RestClientException is rethrown unchanged so its status and error code reach the
			// caller. Any other throwable gets the "Failed." prefix.
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException(rmn + t.getMessage(), t);
		}
	}

	private TaskList fetchTaskList(String sTaskListID) throws RestClientException
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "todo", "lists", sTaskListID};
		Map<String, Object> odataOptions = new HashMap<>();
		odataOptions.put("$select", "*");
		try
		{
			return performRequest(Constant$RestRequest.GET, TaskList.class, null, baseUrl, uriComps, null, odataOptions, null, null);
		}
		catch (RestClientException e)
		{
			// A missing list is returned as null rather than thrown; TaskManager2 then reports no
			// attribute.
			if (e.getStatusCode() == 404)
			{
				return null;
			}
			else
			{
				throw e;
			}
		}
	}

	public TaskIterator listTasks(String sTaskListID)
	{
		return new TaskIterator()
		{
			private ListTasksResponse response;
			private int currentIndex;
			private int skipCount;

			@Override
			public boolean hasNext()
			{
				if (response == null)
				{
					// Same paging scheme as listTaskLists, scoped to one list's tasks path.
					ListTasksResponse page = fetchTasksPage(sTaskListID, skipCount);
					response = page;
					currentIndex = 0;
					skipCount = page.value().size();
				}
				else if (currentIndex >= response.value().size())
				{
					if (response.nextLink() != null)
					{
						ListTasksResponse page = fetchTasksPage(sTaskListID, skipCount);
						response = page;
						currentIndex = 0;
						skipCount += page.value().size();
					}
					else
					{
						response = null; // end of list
					}
				}
				return response != null && currentIndex < response.value().size();
			}

			@Override
			public Task next()
			{
				if (hasNext())
				{
					return response.value().get(currentIndex++);
				}
				else
				{
					throw new NoSuchElementException();
				}
			}
		};
	}

	/**
	 * SneakyThrows lets request failures leave through the iterator's hasNext unchecked.
	 */
	@lombok.SneakyThrows
	private ListTasksResponse fetchTasksPage(String sTaskListID, int skip)
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "todo", "lists", sTaskListID, "tasks"};
		Map<String, Object> odataOptions = new HashMap<>();
		// addDefaultOptions adds nothing, so task pages carry only the page-size option and, after
		// the first page, $skip.
		addDefaultOptions(odataOptions);
		addPageSizeParam(odataOptions);
		if (skip > 0)
		{
			odataOptions.put("$skip", skip);
		}
		return performRequest(Constant$RestRequest.GET, ListTasksResponse.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	public Task getTask(String sTaskListId, String sTaskID) throws RestClientException
	{
		final String mn = "TaskService.getTask";
		final String rmn = "[" + mn + "] Failed. ";

		logParam(mn + ".sListID", sTaskListId);
		logParam(mn + ".sTaskID", sTaskID);

		try
		{
			if (cache == null)
			{
				return fetchTask(sTaskListId, sTaskID);
			}
			else
			{
				return cache.execute(mn, () -> fetchTask(sTaskListId, sTaskID));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException(rmn + t.getMessage(), t);
		}
	}

	final Task fetchTask(String sTaskListId, String sTaskID) throws RestClientException
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "todo", "lists", sTaskListId, "tasks", sTaskID};
		Map<String, Object> odataOptions = new HashMap<>();
		addDefaultOptions(odataOptions);

		try
		{
			return performRequest(Constant$RestRequest.GET, Task.class, null, baseUrl, uriComps, null, odataOptions, null, null);
		}
		catch (RestClientException e)
		{
			// A missing task is returned as null rather than thrown.
			if (e.getStatusCode() == 404)
			{
				return null;
			}
			else
			{
				throw e;
			}
		}
	}

	/**
	 * Unlike getTask, no 404 mapping applies here, so a missing task surfaces as an exception.
	 */
	public InputStream downloadTask(String sTaskListId, String sTaskID) throws RestClientException
	{
		final String mn = "TaskService.downloadTask";
		final String rmn = "[" + mn + "] Failed. ";

		logParam(mn + ".sListID", sTaskListId);
		logParam(mn + ".sTaskID", sTaskID);

		try
		{
			if (cache == null)
			{
				return downloadTaskContent(sTaskListId, sTaskID);
			}
			else
			{
				return cache.execute(mn, () -> downloadTaskContent(sTaskListId, sTaskID));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException(rmn + t.getMessage(), t);
		}
	}

	final InputStream downloadTaskContent(String sTaskListId, String sTaskId) throws RestClientException
	{
		// The same task URI as fetchTask, but the response is returned as a raw stream instead of
		// a parsed Task.
		String[] uriComps = {"v1.0", getUserPrefix(), "todo", "lists", sTaskListId, "tasks", sTaskId};
		Map<String, Object> odataOptions = new HashMap<>();
		// Requests every field and expands attachments with all their fields.
		addTaskOptions(odataOptions);
		return performRequest(Constant$RestRequest.GET, InputStream.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	public TaskList createTaskList(String sDisplayName) throws RestClientException
	{
		final String mn = "TaskService.createTaskList";
		final String rmn = "[" + mn + "] Failed. ";

		logParam(mn + ".sDisplayName", sDisplayName);

		try
		{
			if (cache == null)
			{
				return sendCreateTaskList(sDisplayName);
			}
			else
			{
				return cache.execute(mn, () -> sendCreateTaskList(sDisplayName));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException(rmn + t.getMessage(), t);
		}
	}

	final TaskList sendCreateTaskList(String sDisplayName) throws RestClientException
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "todo", "lists"};
		Map<String, Object> odataOptions = new HashMap<>();
		// The body is a single-field JSON object, for example {"displayName":"Work"}, encoded as
		// UTF-8.
		JSONObject o = new JSONObject().put("displayName", sDisplayName);
		InputStream in = new ByteArrayInputStream(o.toString().getBytes(StandardCharsets.UTF_8));

		try
		{
			return performRequest(Constant$RestRequest.POST, TaskList.class, null, baseUrl, uriComps, null, odataOptions, in, MediaType.APPLICATION_JSON_TYPE);
		}
		finally
		{
			// The body stream is closed whether the POST succeeds or throws.
			IOUtils.closeQuietly(in, null);
		}
	}

	public Task createTask(String sTaskListId, InputStream in) throws RestClientException
	{
		final String mn = "TaskService.createTask";
		final String rmn = "[" + mn + "] Failed. ";

		logParam(mn + ".sTaskListID", sTaskListId);
		logParam(mn + ".isTask", in);

		// Check if the task has a title
		InputStream inNoClosing = new NonClosingInputStream(in);
		// No charset is given, so the reader decodes with the platform default charset.
		InputStreamReader reader = new InputStreamReader(inNoClosing);

		try
		{
			JSONTokener tokener = new JSONTokener(reader);
			JSONObject task = new JSONObject(tokener);

			// A missing title and an empty one both count as empty, since the default is "". A
			// title of " " is not empty and is posted as written.
			String sTitle = task.optString("title", "");
			boolean bIsTitleEmpty = sTitle.isEmpty();

			if (bIsTitleEmpty)
			{
				// Set temporary title
				task.put("title", "Untitled");
			}

			// The parsed object is re-serialised as UTF-8 for the POST, with "Untitled" in place
			// of an empty title.
			InputStream inTask = new ByteArrayInputStream(task.toString().getBytes(StandardCharsets.UTF_8));

			Task response;

			try
			{
				if (cache == null)
				{
					response = postTask(sTaskListId, inTask);
				}
				else
				{
					// Marks the start of the body; a ByteArrayInputStream can reset to this mark
					// regardless of the limit.
					inTask.mark(inTask.available());

					response = cache.execute(mn, () -> postTask(sTaskListId, inTask));
				}
			}
			finally
			{
				inTask.close();
			}

			if (!bIsTitleEmpty)
				return response;

			// Update the title to an empty value
			Map<String, Object> props = new HashMap<>();
			props.put("title", "");
			// The created task's id is used for the patch. For example, input {} is posted as
			// {"title":"Untitled"}, then patched to {"title":""}, and the patched task is
			// returned.
			response = patchTask(sTaskListId, response.getId(), props);

			return response;
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException(rmn + t.getMessage(), t);
		}
		finally
		{
			// The reader is closed in finally whether parsing, posting or patching fails.
			IOUtils.closeQuietly(reader, null);
		}
	}

	private Task postTask(String sTaskListId, InputStream in) throws RestClientException
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "todo", "lists", sTaskListId, "tasks"};
		Map<String, Object> odataOptions = new HashMap<>();
		addDefaultOptions(odataOptions);

		return performRequest(Constant$RestRequest.POST, Task.class, null, baseUrl, uriComps, null, odataOptions, in, MediaType.APPLICATION_JSON_TYPE);
	}

	public Task patchTask(String sTaskListId, String sTaskId, Map<String, Object> props) throws RestClientException
	{
		final String mn = "TaskService.patchTask";
		final String rmn = "[" + mn + "] Failed. ";

		logParam(mn + ".sListID", sTaskListId);
		logParam(mn + ".sTaskID", sTaskId);

		// Null or empty props return null without sending any request.
		if (props == null || props.isEmpty())
		{
			return null;
		}

		try
		{
			if (cache == null)
			{
				return sendPatchTask(sTaskListId, sTaskId, props);
			}
			else
			{
				return cache.execute(mn, () -> sendPatchTask(sTaskListId, sTaskId, props));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException(rmn + t.getMessage(), t);
		}
	}

	final Task sendPatchTask(String sTaskListId, String sTaskId, Map<String, Object> props) throws RestClientException
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "todo", "lists", sTaskListId, "tasks", sTaskId};
		Map<String, Object> reqParams = new HashMap<>();
		addDefaultOptions(reqParams);

		// The property map is serialised as the JSON body, for example {"title":""}.
		String content = JsonUtils.toJson(props);
		InputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));

		Task response = null;

		try
		{
			response = performRequest(Constant$RestRequest.PATCH, Task.class, null, baseUrl, uriComps, null, reqParams, in, MediaType.APPLICATION_JSON_TYPE);
		}
		finally
		{
			IOUtils.closeQuietly(in, null);
		}

		return response;
	}

	/**
	 * Adds no options, so the task GET, POST and PATCH requests that use it carry no $select or
	 * $expand.
	 */
	private void addDefaultOptions(Map<String, Object> odataOptions)
	{
	}

	private void addTaskOptions(Map<String, Object> odataOptions)
	{
		// Used only by downloadTaskContent, so only downloads include attachments.
		odataOptions.put("$select", "*");
		odataOptions.put("$expand", "attachments($select=*)");
	}
}
