/*
 * Client for a user's to-do lists and tasks over Graph v1.0 REST paths. Each public method checks
 * its arguments, then either calls a package-private request method directly or, when the
 * inherited cache is set, passes cache.execute a small callable that wraps that same method.
 * ServiceException passes through unchanged, and any other throwable is wrapped in one with a
 * "[method] Failed. " prefix. Paging is handed to TaskListsReader and TasksLister, which call back
 * into listTaskLists and fetchTasks with their current offset. createTask is the one multi-step
 * flow: it posts, and may then patch.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import jakarta.ws.rs.core.MediaType;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.ixdaria.afc.io.InputStreamWrapper;
import com.ixdaria.afc.cloud.CloudConnection;

public class TaskService extends GraphService
{
    /**
     * A null or empty value selects the signed-in user's own paths; see getUserPath.
     */
    private final String userId;
    public TaskService(final OAuthCredentials credentials, final CloudConnection context,
            final MailRoot owner, final String userId, final boolean isDebug, final ProgressListener2 exportCallback, final boolean bLogValidationInterval)
    {
        super(credentials, context, owner, isDebug, exportCallback,  bLogValidationInterval);
        this.userId = userId;
    }

    private String getUserPath()
    {
        return (userId == null || userId.isEmpty()) ? "me" : "users/" + userId;
    }

    public AbstractNotice newTaskListsReader()
    {
        return new TaskListsReader(this);
    }

    /**
     * Returns one page. $skip is added only for a positive skip, so the first page (skip 0)
     * carries just $select and whatever putTopParam adds.
     */
    ScopeFive listTaskLists(final int skip)
    {
        String[] path = new String[] { "v1.0", getUserPath(), "todo", "lists" };
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("$select", "*");
        putTopParam(parameters);
        if(skip > 0)
            parameters.put("$skip", skip);
        return performRequest(HttpMethod.GET, ScopeFive.class, null, baseUrl, path, parameters);
    }

    /**
     * Returns null when the list doesn't exist, because fetchTaskList turns a 404 into null; an
     * empty ID is rejected by checkNotEmpty before any request is made.
     */
    public FolderItem getTaskList(final String sTaskListID) throws ServiceException
    {
        final String methodName = "TaskService.getTaskList";
        final String echo = "[" + methodName + "] Failed. ";
        checkNotEmpty(methodName + ".sTaskListID", sTaskListID);
        try
        {
            return cache == null ? fetchTaskList(sTaskListID)
                    : (FolderItem)cache.execute(methodName, new TaskListCallable(this, sTaskListID));
        }
        catch(ServiceException e)
        {
            throw e;
        }
        catch(Throwable t)
        {
            throw new ServiceException(echo + t.getMessage(), t);
        }
    }

    FolderItem fetchTaskList(final String sTaskListID) throws ServiceException
    {
        String[] path = new String[] {"v1.0", getUserPath(), "todo", "lists", sTaskListID};
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("$select", "*");
        try
        {
            return performRequest(HttpMethod.GET, FolderItem.class, null, baseUrl, path, parameters);
        }
        catch(ServiceException e)
        {
            // Only a 404 maps to null; every other status still reaches the caller.
            if(e.getStatusCode() == 404)
                return null;
            throw e;
        }
    }

    /**
     * No request is made here; the returned lister fetches pages on demand and checks the list ID
     * on each fetch.
     */
    public AbstractCommand listTasks(final String sTaskListID)
    {
        return new TasksLister(this, sTaskListID);
    }

    ScopeSix fetchTasks(final String sTaskListID, final int skip)
    {
        String[] path = new String[] { "v1.0", getUserPath(), "todo", "lists", sTaskListID, "tasks" };
        Map<String, Object> parameters = new HashMap<String, Object>();
        addNoOptions(parameters);
        putTopParam(parameters);
        if(skip > 0)
            parameters.put("$skip", skip);
        return performRequest(HttpMethod.GET, ScopeSix.class, null, baseUrl, path, parameters);
    }

    /**
     * Mirrors getTaskList: a missing task gives null, and other failures give a ServiceException.
     */
    public TaskItem3 getTask(final String sTaskListID, final String sTaskID) throws ServiceException
    {
        final String methodName = "TaskService.getTask";
        final String echo = "[" + methodName + "] Failed. ";
        checkNotEmpty(methodName + ".sListID", sTaskListID);
        checkNotEmpty(methodName + ".sTaskID", sTaskID);
        try
        {
            return cache == null ? fetchTask(sTaskListID, sTaskID)
                    : (TaskItem3)cache.execute(methodName, new TaskCallable(this, sTaskListID, sTaskID));
        }
        catch(ServiceException e)
        {
            throw e;
        }
        catch(Throwable t)
        {
            throw new ServiceException(echo + t.getMessage(), t);
        }
    }

    final TaskItem3 fetchTask(final String sTaskListID, final String sTaskID) throws ServiceException
    {
        String[] path = new String[] {"v1.0", getUserPath(), "todo", "lists", sTaskListID, "tasks", sTaskID};
        Map<String, Object> parameters = new HashMap<String, Object>();
        addNoOptions(parameters);
        try
        {
            return performRequest(HttpMethod.GET, TaskItem3.class, null, baseUrl, path, parameters);
        }
        catch(ServiceException e)
        {
            if(e.getStatusCode() == 404)
                return null;
            throw e;
        }
    }

    public InputStream downloadTask(final String sTaskListID, final String sTaskID)
            throws ServiceException
    {
        final String methodName = "TaskService.downloadTask";
        final String echo = "[" + methodName + "] Failed. ";
        checkNotEmpty(methodName + ".sListID", sTaskListID);
        checkNotEmpty(methodName + ".sTaskID", sTaskID);
        try
        {
            // The stream comes from fetchTaskStream, which requests all fields plus the expanded
            // attachments.
            return (cache == null) ? fetchTaskStream(sTaskListID, sTaskID)
                    : (InputStream)cache.execute(methodName, new TaskDownloadCallable(this, sTaskListID, sTaskID));
        }
        catch(ServiceException e)
        {
            throw e;
        }
        catch(Throwable t)
        {
            throw new ServiceException(echo + t.getMessage(), t);
        }
    }

    final InputStream fetchTaskStream(final String sTaskListID, final String sTaskID)
    {
        String[] path = new String[] { "v1.0", getUserPath(), "todo", "lists", sTaskListID, "tasks", sTaskID};
        Map<String, Object> parameters = new HashMap<String, Object>();
        addSelectExpand(parameters);
        return performRequest(HttpMethod.GET, InputStream.class, null, baseUrl, path, parameters);
    }

    public FolderItem createTaskList(final String displayName) throws ServiceException
    {
        final String methodName = "TaskService.createTaskList";
        final String echo = "[" + methodName + "] Failed. ";
        checkNotEmpty(methodName + ".sDisplayName", displayName);
        try
        {
            return (cache == null) ? postTaskList(displayName)
                    : (FolderItem)cache.execute(methodName, new TaskListCreateCallable(this, displayName));
        }
        catch(ServiceException e)
        {
            throw e;
        }
        catch(Throwable t)
        {
            throw new ServiceException(echo + t.getMessage(), t);
        }
    }

    /**
     * Sends {"displayName": displayName} as UTF-8 JSON. The body stream is closed whether or not
     * the request succeeds, and any throwable, checked or not, is rethrown as it is through
     * rethrowUnchecked.
     */
    final FolderItem postTaskList(final String displayName)
    {
        try
        {
            String[] path = new String[] { "v1.0", getUserPath(), "todo", "lists" };
            Map<String, Object> parameters = new HashMap<String, Object>();
            JSONObject json = new JSONObject();
            json.put("displayName", displayName);

            InputStream taskListStream = new ByteArrayInputStream(json.toString().getBytes("UTF-8"));
            try
            {
                return performRequest(HttpMethod.POST, FolderItem.class, null, baseUrl, path, parameters, null,
                        taskListStream, MediaType.APPLICATION_JSON_TYPE);
            }
            finally
            {
                IOUtils.closeQuietly(taskListStream, null);
            }
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Posts the task JSON read from isTask. A missing or empty title is replaced by "Untitled" for
     * the POST and then set back to empty by a second request, in which case the patched item is
     * returned rather than the POST result. Example: {"title":""} is posted as
     * {"title":"Untitled"} and then patched to {"title":""}, while {"title":"Buy"} is posted
     * unchanged and returned after one request.
     */
    public TaskItem3 createTask(final String sTaskListID, final InputStream isTask)
    {
        try
        {
            final String methodName = "TaskService.createTask";
            final String echo = "[" + methodName + "] Failed. ";
            checkNotEmpty(methodName + ".sTaskListID", sTaskListID);
            checkNotNull(methodName + ".isTask", isTask);
            // The whole stream is parsed as one JSON object; input that isn't an object fails here
            // and ends up wrapped as a ServiceException.
            InputStreamReader isr = new InputStreamReader(new InputStreamWrapper(isTask));
            try
            {
                JSONObject jsonObj = new JSONObject(new JSONTokener(isr));
                // optString yields "" when the key is absent, so absent and empty titles take the
                // same path.
                boolean isMissingTitle = jsonObj.optString("title", "").isEmpty();
                if(isMissingTitle)
                    jsonObj.put("title", "Untitled");
                ByteArrayInputStream postTaskStream = new ByteArrayInputStream(jsonObj.toString().getBytes("UTF-8"));
                TaskItem3 taskItem3;
                try
                {
                    if(cache == null)
                        taskItem3 = postTask(sTaskListID, postTaskStream);
                    else
                    {
                        // mark so that a retried call can reset the stream
                        postTaskStream.mark(postTaskStream.available());
                        taskItem3 = (TaskItem3)cache.execute(methodName, new TaskCreateCallable(this, postTaskStream, sTaskListID));
                    }
                }
                finally
                {
                    // The body is closed right after the call, so any retry must happen inside
                    // cache.execute, before this point.
                    postTaskStream.close();
                }
                if(!isMissingTitle)
                    return taskItem3;

                Map<String,Object> patch=new HashMap<String,Object>();
                patch.put("title", "");
                // The placeholder title is then patched back to empty. The second argument is the
                // created task's ID.
                return patchTask(sTaskListID, taskItem3.getId(), patch);
            }
            catch(ServiceException e)
            {
                throw e;
            }
            catch(Throwable t)
            {
                throw new ServiceException(echo + t.getMessage(), t);
            }
            finally
            {
                IOUtils.closeQuietly(isr, null);
            }
        }
        catch(Throwable t)
        {
            // Lets ServiceException and any other throwable leave the method without a throws
            // clause; see rethrowUnchecked.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The body stream belongs to the caller and is neither closed nor reset here, which is why
     * TaskCreateCallable resets it before each call.
     */
    TaskItem3 postTask(final String sTaskListID, final InputStream taskItemStream)
    {
        String[] path = new String[] {"v1.0", getUserPath(), "todo", "lists", sTaskListID, "tasks"};
        Map<String, Object> parameters = new HashMap<String, Object>();
        addNoOptions(parameters);
        return performRequest(HttpMethod.POST, TaskItem3.class, null, baseUrl, path, parameters, null,
                taskItemStream, MediaType.APPLICATION_JSON_TYPE);
    }

    public TaskItem3 patchTask(final String sTaskListID, final String sTaskID, final Map<String, Object> patch)
            throws ServiceException
    {
        final String methodName = "TaskService.patchTask";
        final String echo = "[" + methodName + "] Failed. ";
        checkNotEmpty(methodName + ".sListID", sTaskListID);
        checkNotEmpty(methodName + ".sTaskID", sTaskID);
        // A null or empty patch returns null without any request, but only after both IDs pass
        // their checks.
        if(patch == null || patch.isEmpty())
        {
            return null;
        }
        try
        {
            return (cache == null) ? patchTaskRaw(sTaskListID, sTaskID, patch)
                    : (TaskItem3)cache.execute(methodName, new TaskPatchCallable(this, sTaskListID, sTaskID, patch));
        }
        catch(ServiceException e)
        {
            throw e;
        }
        catch(Throwable t)
        {
            throw new ServiceException(echo + t.getMessage(), t);
        }
    }

    final TaskItem3 patchTaskRaw(final String sTaskListID, final String sTaskID, final Map<String, Object> patch)
    {
        try
        {
            String[] path = new String[] { "v1.0", getUserPath(), "todo", "lists", sTaskListID, "tasks", sTaskID};
            Map<String, Object> parameters = new HashMap<String, Object>();
            addNoOptions(parameters);
            // JsonUtils serializes the map into a fresh UTF-8 body on every call, so a retried
            // call never reuses a drained stream.
            InputStream json = new ByteArrayInputStream(JsonUtils.toJson(patch).getBytes("UTF-8"));
            try
            {
                return performRequest(HttpMethod.PATCH, TaskItem3.class, null, baseUrl, path, parameters, null, json,
                        MediaType.APPLICATION_JSON_TYPE);
            }
            finally
            {
                IOUtils.closeQuietly(json, null);
            }
        }
        catch(Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    // adds no query options
    private void addNoOptions(final Map<String, Object> parameters)
    {
    }

    // $expand=attachments
    // $select=*
    private void addSelectExpand(final Map<String, Object> parameters)
    {
        // Together these produce the query $select=* with $expand=attachments($select=*), so
        // attachments come back with all their fields.
        parameters.put("$select", "*");
        parameters.put("$expand", "attachments($select=*)");
    }

    /**
     * Rethrows t unchanged. Because T is inferred as RuntimeException at each call site, checked
     * exceptions need no throws clause. The method never returns, and callers put throw before the
     * call so the compiler treats that path as ending there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T
    {
        throw (T)t;
    }
}
