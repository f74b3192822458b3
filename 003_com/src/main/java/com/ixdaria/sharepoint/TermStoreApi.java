/*
 * Reads term groups, term sets and terms from the SharePoint taxonomy JSON service, and checks
 * that the service can be reached and read. Each read posts a JSON parameter object through
 * postWithRetry, which sends with postRequest and checks the reply with parseResponse. Each item
 * under "Content" is then wrapped as an entity's workspace attributes. The list readers drop items
 * that fail to convert, lack a type or repeat an earlier entity. Checked exceptions leave through
 * rethrow without being wrapped.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TermStoreApi {

    /**
     * Each call appends "/" and a service method name, e.g. "/GetGroups".
     */
    private static String SERVICE_PATH = "_vti_bin/taxonomyinternalservice.json";

    private static int DEFAULT_PAGE_SIZE = 100;
    
    /**
     * Array of returned items inside the reply's "d" object.
     */
    private static String CONTENT_KEY = "Content";

	/**
	 * Returns the reply body collected by the loader; msg only tags the debug output.
	 */
	private static String postRequest(SharePointService service, String siteUrl, String requestUrl, String body, ServiceCallback callback, String msg) throws SharePointException {
		StringContentLoader loader = new StringContentLoader();
		if (callback.isDebugEnabled()) {
			callback.debug(msg, "siteUrl: " + siteUrl + ", requestUrl: " + requestUrl + ", requestBody: " + body);
		}
		service.sendRequest(siteUrl, "POST", requestUrl, body, new ODataRequestHeaders(), RequestFormat.JSON, callback, loader);
		return loader.getContent();
	}

    /**
     * Returns the reply's "d" object and raises an exception when its "Error" string is non-empty.
     * When the first "{" is not at the start, text before it and after the last "}" is cut, so
     * "x{"d":{}}y" becomes "{"d":{}}"; a reply that already starts with "{" is kept whole. Errors
     * naming an unavailable store or a timeout become TermStoreException, which postWithRetry
     * retries. All other failures, a null reply included, leave as thrown.
     */
    private static JsonObjectWrapper parseResponse(String response, String msg) {
    	try {
    		if (response == null) {
				throw new Exception("Null response");
			}
    		int start = response.indexOf("{");
    		if (start > 0) {
				int end = response.lastIndexOf("}");
				if (end > start) {
					String newResponse = response.substring(start, end + 1);
					if (!newResponse.equals(response)) {
						response = newResponse;
					}
				}
			}
            String error = null;    		
    		JsonObjectWrapper result = new JsonObjectWrapper(response).getObject("d");
            try {
            	// A missing Error field leaves error null.
            	error = result.getString("Error");
        	} catch (Throwable e) { }
            if (error != null && !"".equals(error)) {
                if (error.contains("The term store may be unavailable.") ||
                		error.contains("Increase the timeout value passed to the call to Request or increase the SendTimeout value on the Binding. The time allotted to this operation may have been a portion of a longer timeout.")) {
					throw new TermStoreException(error + " (" + msg + ")");
				}
    			throw new Exception(error + " (" + msg + ")"); 
			}
            return result;
    	} catch (Throwable e) {
    		rethrow(e);
    		// Unreachable because rethrow always throws; the return only satisfies the compiler.
    		return null;
    	}
	}

    /**
     * Retries only on TermStoreException. The callback gets the first attempt's start time, the
     * retry count starting at 1 and an exception with the same message, and returns a delay. A
     * negative delay rethrows the original exception, zero retries at once, and a positive delay
     * sleeps that many milliseconds first. Any other exception is rethrown on the first failure.
     */
    private static JsonObjectWrapper postWithRetry(SharePointService service, String siteUrl, String requestUrl, String body, ServiceCallback callback, String tag, String msg) throws SharePointException, InterruptedException {
		int numRetries = 0; 	// number of retries
		long startTime = System.currentTimeMillis();
		for (;;) {
	    	try {
		   		String response = postRequest(service, siteUrl, requestUrl, body, callback, tag);
		   		return parseResponse(response, msg);
	    	} catch (Exception e) {
				if (e instanceof TermStoreException) {
					numRetries++;
					long time = callback.getRetryDelay(siteUrl, requestUrl, startTime, numRetries, new Exception(e.getMessage()));
					if (time < 0) { // no more retries
						rethrow(e); 
						return null;
					}
					if (time > 0) {
						Thread.sleep(time);
					}
					continue;
				} else {
					rethrow(e);
					return null;
				}
	    	}
		}
	}

	private static TermGroup createTermGroup(JsonObjectWrapper data, SerializationMode mode) {
		TermGroup group = new TermGroup();
        SerializableJsonEntity result = new SerializableJsonEntity();
        result.setObject(mode, data);
        group.setWorkspaceAttributes(result);
		return group;
	}

	private static TermSet createTermSet(ListFilter filter, JsonObjectWrapper data, SerializationMode mode) {
		TermSet termSet = new TermSet();
		populateTermSet(termSet, filter, data, mode);
		return termSet;
	}

	/**
	 * With a filter, copies the owner id, name and group but not the term set id; pickTermSet
	 * fills a caller's TermSet this way.
	 */
	private static void populateTermSet(TermSet termSet, ListFilter filter, JsonObjectWrapper data, SerializationMode mode) {
		if (filter != null) {
			termSet.populateAttributes(mode, filter, false);
		}
        SerializableJsonEntity result = new SerializableJsonEntity();
        result.setObject(mode, data);
        termSet.setWorkspaceAttributes(result);
	}

	/**
	 * Terms always take the filter attributes including the term set id, so filter must not be
	 * null here.
	 */
	private static Term createTerm(ListFilter filter, JsonObjectWrapper data, SerializationMode mode) {
		Term term = new Term();
		term.populateAttributes(mode, filter, true);
        SerializableJsonEntity result = new SerializableJsonEntity();
        result.setObject(mode, data);
        term.setWorkspaceAttributes(result);
		return term;
	}

	/**
	 * The request asks for deprecated, non-taggable and system entries too. Items that fail to
	 * convert are skipped silently, so an unusable reply gives an empty list rather than an error.
	 * Duplicates are found with contains.
	 */
	public static List getGroups(SharePointService service, String siteUrl, TermStore termStore, ServiceOption option) throws SharePointException, InterruptedException {
		JsonObjectWrapper parameters = new JsonObjectWrapper();
		parameters.putString("sspId", termStore.getId());
		parameters.putString("lcid", termStore.getDefaultLanguage());
		parameters.putBoolean("includeDeprecated", true);
		parameters.putBoolean("includeNoneTaggableTermset", true);
		parameters.putString("webId", "00000000-0000-0000-0000-000000000000");
		parameters.putString("listId", "00000000-0000-0000-0000-000000000000");
		parameters.putBoolean("includeSystemGroup", true);
		JsonObjectWrapper result = postWithRetry(service, siteUrl, SERVICE_PATH + "/GetGroups", parameters.toString(), option.getCallback(), "getGroups", "Get groups from TermStore");
		List groups = new LinkedList();
		JsonArrayWrapper content = result.getArray(CONTENT_KEY);
        for (int i = 0; i < content.size(); i++) {
            try {
                TermGroup group = createTermGroup(content.getObject(i), option.getSerializeOption());
                if (group.hasType() && !groups.contains(group)) {
                	groups.add(group);
                }
            } catch (Throwable e) {
            }
        }
		return groups;
	}

	/**
	 * Lists the sets of the group whose id is the filter's owner id, stamping each set with the
	 * filter's owner attributes.
	 */
	public static List getTermSets(SharePointService service, String siteUrl, TermStore termStore, ListFilter filter, ServiceOption option) throws SharePointException, InterruptedException {
		JsonObjectWrapper parameters = new JsonObjectWrapper();
		parameters.putString("sspId", termStore.getId());
		parameters.putString("lcid", termStore.getDefaultLanguage());
		parameters.putBoolean("includeDeprecated", true);
		parameters.putBoolean("includeNoneTaggableTermset", true);
		parameters.putString("webId", "00000000-0000-0000-0000-000000000000");
		parameters.putString("listId", "00000000-0000-0000-0000-000000000000");
		parameters.putString("guid", filter.getOwnerId()); // group guid
		JsonObjectWrapper result = postWithRetry(service, siteUrl, SERVICE_PATH + "/GetTermSets", parameters.toString(), option.getCallback(), "getTermSets", "Get term sets from \"" + filter.getOwnerName() + "\"");
		List sets = new LinkedList();
		JsonArrayWrapper content = result.getArray(CONTENT_KEY);
        for (int i = 0; i < content.size(); i++) {
            try {
                TermSet set = createTermSet(filter, content.getObject(i), option.getSerializeOption());
                if (set.hasType() && !sets.contains(set)) {
                	sets.add(set);
                }
            } catch (Throwable e) {
            }
        }
		return sets;
	}

	/**
	 * Appends up to pageLimit new child terms of the filter's owner to terms and returns how many
	 * were added; terms already listed are neither added nor counted. Equal term set and owner ids
	 * select the term-set method, otherwise the term method is used. guid is the cursor, and
	 * isForward decides whether the cursor item itself is returned; paging always runs forward.
	 */
	public static int getTermsPage(SharePointService service, String siteUrl, TermStore termStore, ListFilter filter, String guid, boolean isForward, int pageLimit, List terms, ServiceOption option) throws SharePointException, InterruptedException {
		JsonObjectWrapper parameters = new JsonObjectWrapper();
		parameters.putString("sspId", termStore.getId());
		parameters.putString("lcid", termStore.getDefaultLanguage());
		parameters.putBoolean("includeDeprecated", true);
		parameters.putBoolean("includeNoneTaggableTermset", true);
		parameters.putString("webId", "00000000-0000-0000-0000-000000000000");
		parameters.putString("listId", "00000000-0000-0000-0000-000000000000");
		parameters.putString("guid", filter.getOwnerId()); // guid
		parameters.putString("termsetId", filter.getTermSetId()); // termSet id
		parameters.putBoolean("includeCurrentChild", isForward);
		parameters.putString("currentChildId", guid == null ? "00000000-0000-0000-0000-000000000000" : guid);
		parameters.putBoolean("pagingForward", true);
		parameters.putInt("pageLimit", pageLimit);
		String method = filter.getTermSetId().equals(filter.getOwnerId()) ? "GetChildTermsInTermSetWithPaging" : "GetChildTermsInTermWithPaging";
		JsonObjectWrapper result = postWithRetry(service, siteUrl, SERVICE_PATH + "/" + method, parameters.toString(), option.getCallback(), "getTerms", "Get terms from \"" + filter.getOwnerName() + "\"");
		int count = 0;
		JsonArrayWrapper content = result.getArray(CONTENT_KEY);
        for (int i = 0; i < content.size(); i++) {
            try {
                Term term = createTerm(filter, content.getObject(i), option.getSerializeOption());
                if (term.hasType() && !terms.contains(term)) {
					afterTermAdded(service, siteUrl, termStore, term);
                	terms.add(term);
                	count++;
                }
            } catch (Throwable e) {
            }
        }
		return count;
	}
    
	// Hook for each newly collected term; does nothing at present
	private static void afterTermAdded(final SharePointService service, final String siteUrl, final TermStore termStore, final Term term) {
	}

	/**
	 * The first call has no cursor and includes the current child. Later calls pass the last
	 * collected term's id with includeCurrentChild false, so that term is not fetched twice. The
	 * loop ends on a page that adds nothing new: pages adding 100, 100 and 0 terms give 200 terms
	 * after three requests.
	 */
	public static List getAllTerms(SharePointService service, String siteUrl, TermStore termStore, ListFilter filter, ServiceOption option) throws SharePointException, InterruptedException {
		List terms = new LinkedList();
		String guid = null;
		do {
			if (getTermsPage(service, siteUrl, termStore, filter, guid, guid == null, DEFAULT_PAGE_SIZE, terms, option) <= 0) {
				break;
			}
			guid = ((Term) terms.get(terms.size() - 1)).getId();
		} while (true);
		return terms;
	}

	/**
	 * Requests a one-term page with termId as the cursor, cursor item included, and returns the
	 * term added or null.
	 */
	public static Term getTerm(SharePointService service, String siteUrl, TermStore termStore, ListFilter filter, String termId, ServiceOption option) throws SharePointException, InterruptedException {
		List terms = new LinkedList();
		if (getTermsPage(service, siteUrl, termStore, filter, termId, true, 1, terms, option) > 0) {
			return (Term) terms.get(0);
		}
		else {
			return null;
		}
	}

	/**
	 * Returns null when the reply has no item or the filled set has no type.
	 */
	public static TermSet getTermSet(SharePointService service, String siteUrl, TermStore termStore, String termSetId, ListFilter filter, ServiceOption option) throws SharePointException, InterruptedException {
		TermSet termSet = new TermSet();
		if (pickTermSet(service, siteUrl, termStore, "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", termSetId, termSet, filter, option)) {
			return termSet;
		}
		else {
			return null;
		}
	}

	/**
	 * Fills task from the first item of the reply and returns whether task then has a type; an
	 * empty Content array returns false and leaves task untouched. An unreadable item is treated
	 * as an empty object. If populating throws, the trace is printed and the next item is tried.
	 */
	public static boolean pickTermSet(SharePointService service, String siteUrl, TermStore termStore, String webId, String listId, String guids, TermSet task, ListFilter filter, ServiceOption option) throws SharePointException, InterruptedException {
		JsonObjectWrapper parameters = new JsonObjectWrapper();
		parameters.putString("sspIds", termStore.getId());
		parameters.putString("termsetGuids", guids);
		parameters.putString("webId", webId);
		parameters.putString("listId", listId);
		parameters.putString("lcid", termStore.getDefaultLanguage());
		JsonObjectWrapper result = postWithRetry(service, siteUrl, SERVICE_PATH + "/PickTermSets", parameters.toString(), option.getCallback(), "pickTermSets", "Pick term set with id \"" + guids + "\"");
		JsonArrayWrapper content = result.getArray(CONTENT_KEY);
        for (int i = 0; i < content.size(); i++) {
            try {
            	JsonObjectWrapper data = null;
            	try 
            	{
            		data = content.getObject(i);
            	} catch (Throwable e) {
				}
            	if (data == null) {
            		data = new JsonObjectWrapper();
            	}
            	populateTermSet(task, filter, data, option.getSerializeOption()); 
                return task.hasType();
            } catch (Throwable e) {
            	e.printStackTrace();
            }
        }
		return false;
	}

    /**
     * Tests access by loading details of the first group whose isEnabled is true, which for
     * TermGroup is the one named "System". If there is none, it raises an error asking for
     * administrator rights. A SharePointException with the listed error detail or error code 401
     * or 403 becomes an access-denied error; everything else is rethrown unchanged.
     */
    private static void ensureSystemGroupAccess(SharePointService service, String siteUrl, ServiceOption option) {
        try {
    		TermStore termStore = TermStoreSync.getServiceId(service, siteUrl, option);
            boolean manAccess = false;
            List list = getGroups(service, siteUrl, termStore, option);
            for (Iterator<?> it = list.iterator(); it.hasNext();) {
	    		TermGroup group = (TermGroup) it.next();
	            if (!group.isEnabled()) {
	            	continue;
		    	}
	    		TermStoreSync.loadGroupInfo(service, siteUrl, termStore.getDefaultLanguage(), termStore.getId(), group, null, option);
	    		manAccess = true;
	    		break;
			}
            if (!manAccess) {
    			throw new Exception("Cannot read information from default 'System' group. Please ensure the user is an term store administrator (" + siteUrl + ")"); 
    		}
        } catch (Throwable e) {
        	if (e instanceof SharePointException) {
		    	SharePointException spe = (SharePointException) e;
		    	if ((spe.getErrorDetail() != null && spe.getErrorDetail().equals("-2147024891")) || spe.getErrorCode() == 403 || spe.getErrorCode() == 401) {
    				throw rethrow(new Exception("Access to SharePoint Managed Metadata Term Store denied. Please add user as term store administrator (" + siteUrl + ")", spe)); 
		    	}
    		}
        	rethrow(e);
		}
    }

    /**
     * A GET that fails with code 503 or as a SharePointRequestException is rethrown. Other
     * SharePointExceptions from it are ignored, and the group access test still runs.
     */
    public static void checkServiceAvailable(SharePointService service, String siteUrl, ServiceOption option) throws SharePointException {
    	try {
    		NoBodyResponse response = new NoBodyResponse();
			ServiceCallback callback = option.getCallback();
			if (callback.isDebugEnabled()) {
				callback.debug("testAvailability", "siteUrl: " + siteUrl + ", requestUrl: " + SERVICE_PATH);
			}
    		service.sendRequest(siteUrl, "GET", SERVICE_PATH, null, new ODataRequestHeaders(), RequestFormat.JSON, option.getCallback(), response);
		} catch (SharePointException spe) {
			if (spe.getErrorCode() == 503) {
				throw spe;
			}
			if (spe instanceof SharePointRequestException) {
				throw spe;
			}
		}
        ensureSystemGroupAccess(service, siteUrl, option);
	}
	
	/**
	 * Throws thr unwrapped, checked or not: T is inferred as RuntimeException at call sites, so no
	 * throws clause is needed. The return type lets callers write throw rethrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
	    throw (T) thr;
	}

}
