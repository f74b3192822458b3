package com.ixdaria.atl.jsp;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts.action.ActionForward;

/**
 * Base of the Struts actions behind the tabbed edit pages (editTabs.jsp). The action reads its
 * EditTabsBean, runs the trigger of the pressed button through getActionForward (see
 * StrutsAction) and forwards to "success" or "failure". The helpers here serve the pages that
 * post back to a parent action and the beans' reset().
 */
public class EditTabs<T extends EditTabs> extends StrutsAction<T>
{
    /**
     * Header that names the parent action to run after an Ajax edit; getActionForward returns
     * null while it is set.
     */
    public static final String PARENT_ACTION_HEADER = "parentAction";

    /**
     * Ends an Ajax edit: tells the page which parent action to run next (header "parentAction")
     * and returns the Ajax forward, IConstant.AJAX_OK ("ajaxOK") or AJAX_CANCEL ("ajaxCancel"),
     * which isForward() does not count as a forward.
     */
    public static ActionForward executeNAddHeader(HttpServletRequest request, HttpServletResponse response, String parentActionUrl, String ajaxForward)
    {
        if (parentActionUrl != null)
            response.setHeader(PARENT_ACTION_HEADER, parentActionUrl);
        return new ActionForward(ajaxForward, ajaxForward, false);
    }

    /**
     * The path of a URL on this server: the scheme, host, port, query and fragment are dropped,
     * the context path is kept. "https://host:8443/cbs/obs/policy/EditPolicy.do?id=1" gives
     * "/cbs/obs/policy/EditPolicy.do". A null URL gives "".
     */
    public static String getTrimmedUrl(HttpServletRequest request, String url)
    {
        if (url == null)
            return "";
        String s = url.trim();
        int idx = s.indexOf("://");
        if (idx >= 0)
        {
            int slash = s.indexOf('/', idx + 3);
            s = slash >= 0 ? s.substring(slash) : "/";
        }
        idx = s.indexOf('#');
        if (idx >= 0)
            s = s.substring(0, idx);
        idx = s.indexOf('?');
        if (idx >= 0)
            s = s.substring(0, idx);
        idx = s.indexOf(';');
        if (idx >= 0)
            s = s.substring(0, idx);
        return s;
    }

    /**
     * Whether a form bean's reset() should clear its fields: true when the request was posted by
     * the page of one of the given parent actions (its referer, trimmed, is one of the URLs, or the
     * request is for one of them). A request from another page, e.g. a tab loaded in an iframe or
     * an Ajax call of another page, does not carry all the bean's fields, so the bean keeps them.
     */
    public static boolean isReset4NoIframe(HttpServletRequest request, Collection<String> parentActionUrls)
    {
        if (request == null || parentActionUrls == null)
            return false;
        String referer = getTrimmedUrl(request, request.getHeader("referer"));
        String requestUri = getTrimmedUrl(request, request.getRequestURI());
        for (String url : parentActionUrls)
        {
            if (url == null)
                continue;
            String u = getTrimmedUrl(request, url);
            if (u.equalsIgnoreCase(referer) || u.equalsIgnoreCase(requestUri))
                return true;
        }
        return false;
    }

    private static final Pattern ROW_ID_PARAM = Pattern.compile("\\[(\\d+)\\]\\.id$");

    /**
     * Puts the rows of a list table bean in the order the user dragged them to. The page posts
     * one "prefix[i].id" parameter per row (i: the row's index before the drag) in the new order;
     * the map's iteration order gives that order (pass a LinkedHashMap when rebuilding it). Rows
     * without a parameter keep their relative order after the named ones.
     */
    public static void reorderRowsByDrag(Map<String, ?> paramMap, ListTableBean bean, String rowsPrefix)
    {
        if (paramMap == null || bean == null || bean.getRows() == null)
            return;
        ArrayList<ListTableRow> rows = bean.getRows();
        LinkedHashMap<Integer, ListTableRow> reordered = new LinkedHashMap<Integer, ListTableRow>();
        for (String key : paramMap.keySet())
        {
            if (key == null || !key.startsWith(rowsPrefix + "["))
                continue;
            Matcher m = ROW_ID_PARAM.matcher(key.substring(rowsPrefix.length()));
            if (!m.matches())
                continue;
            int i = Integer.parseInt(m.group(1));
            if (i >= 0 && i < rows.size() && !reordered.containsKey(i))
                reordered.put(i, rows.get(i));
        }
        if (reordered.isEmpty())
            return;
        List<ListTableRow> result = new ArrayList<ListTableRow>(reordered.values());
        for (int i = 0; i < rows.size(); i++)
        {
            if (!reordered.containsKey(i))
                result.add(rows.get(i));
        }
        rows.clear();
        rows.addAll(result);
    }
}
