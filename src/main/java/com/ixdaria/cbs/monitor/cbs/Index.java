/*
 * Serves the system message list page. execute sends requests without a "system" session attribute
 * to logon. It lets the inherited trigger handling return its own forward, and otherwise builds
 * the message table and forwards to "success". listMessage drives the table: getJObjMsgs reads
 * published messages from the admin database into a JSON array, the array is sorted, isFilter
 * drops messages that fail the current view's type criterion, and addMessageRow turns the messages
 * on the current page into rows. The ListMessageBean held by the IndexBean supplies the current
 * view, page and filter choices that steer filtering and paging.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.dbs.admin.MessageLogResult;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.dbs.admin.MessageLogRow;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ChoiceSorter;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.JSONComparators;
import com.ixdaria.cbs.SystemSession;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Struts action for the message list; the two static triggers are ITrigger values for the EditTabs
 * base.
 */
public class Index extends EditTabs<Index> implements IConstant
{
    /**
     * Answers a cancel by calling executeNAddHeader with the index page URL and "ajaxCancel"; the
     * instance and form arguments are not used.
     */
    public static final ITrigger<Index> cancelTrigger = (o, mapping, actionForm, request, response) ->
            executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");

    /**
     * Trigger that does nothing and returns a null forward.
     */
    public static final ITrigger<Index> noopTrigger = (o, mapping, actionForm, request, response) -> null;

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Without a "system" session attribute nothing else runs and the request goes to the
        // "system-logon" forward.
        if (request.getSession().getAttribute("system") == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }
        
        IndexBean indexBean = (IndexBean) form;
        // Struts may pass no form; a new IndexBean is then used so the buttons and the table can
        // still be set on it.
        if (indexBean == null)
        {
            indexBean = new IndexBean();
        }
        
        // Runs before trigger handling, so the buttons are set whichever forward is returned.
        setRightButtons(request, indexBean);

        try
        {
            ActionForward actionForward = getActionForward(this, indexBean, mapping, request, response);
            // A forward from the inherited handling is returned as is, and the message list is
            // then not built.
            if (isForward(actionForward))
            {
                return actionForward;
            }

            listMessage(indexBean, request);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // Any exception from the trigger handling or listMessage, such as a JSON, cast or
            // index error, is logged as SystemConfigError and ends at the "failure" forward.
            DestinationManager.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void listMessage(IndexBean indexBean, HttpServletRequest request)
    {
        if (indexBean == null)
        {
            return;
        }

        ListMessageBean messageTable = indexBean.getMessageTable();
        if (messageTable == null)
        {
            messageTable = new ListMessageBean();
            indexBean.setMessageTable(messageTable);
        }
        
        // Reads the first criterion's value before the filter choices are applied. The view's
        // criteria must be an IConstant$GroupCriteria with at least one entry, or the cast or
        // get(0) throws and execute returns "failure"; ListMessageView puts the type criterion
        // first in every group.
        String oldType = (String) ((IConstant$GroupCriteria) messageTable.getCurrentView().getCriteria()).getCriteria().get(0).getParam1().getValue();

        // apply the selected filter choice, which may change the type criteria of the current view
        messageTable.loadUserFilterChoices();

        ArrayList<String> msgKeyShownList = new ArrayList<String>();

        String newType = (String) ((IConstant$GroupCriteria) messageTable.getCurrentView().getCriteria()).getCriteria().get(0).getParam1().getValue();
        // A changed type filter sends the table back to page 1, since the old page number may lie
        // past the end of the new list.
        if (!oldType.equals(newType))
        {
            messageTable.setCurrentPage(1);
        }

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        JSONObject jObjMsgs = getJObjMsgs();

        JSONArray jArr = jObjMsgs.getJSONArray("Messages");
        ArrayList<JSONObject> sortedMessageList = new ArrayList<JSONObject>();
        for (int i = 0; i < jArr.length(); i++)
        {
            sortedMessageList.add(jArr.getJSONObject(i));
        }

        // The order set here is the order in which matching messages are counted into pages.
        Collections.sort(sortedMessageList, JSONComparators.MESSAGE_ORDER);

        // Page window as a half-open range over matching messages: with 500 items per page and
        // page 2, begin is 500 and end is 1000, so the 501st to 1000th matches become rows.
        int listBeginIdx = (messageTable.getCurrentView().getItemsPerPage() * (messageTable.getCurrentPage() - 1));
        int listEndIdx = listBeginIdx + messageTable.getCurrentView().getItemsPerPage();
        // locator counts every message that passes the filter, inside the window or not, so after
        // the loop it holds the total number of matches.
        int locator = 0;
        for (JSONObject jobj : sortedMessageList)
        {
            if (!isFilter(jobj, messageTable))
            {
                if (locator >= listBeginIdx && locator < listEndIdx)
                {
                    locator++;
                    addMessageRow(jobj, rows, msgKeyShownList, request);
                }
                else
                {
                    locator++;
                }
            }
        }

        // Ceiling division: 1000 matches at 500 per page give 2 pages, 1001 give 1000/500 + 1 = 3,
        // and no matches give 0. An itemsPerPage of 0 throws ArithmeticException here, which
        // execute catches.
        if (locator % messageTable.getCurrentView().getItemsPerPage() == 0)
        {
            messageTable.setTotalPages(locator / messageTable.getCurrentView().getItemsPerPage());
        }
        else
        {
            messageTable.setTotalPages((locator / messageTable.getCurrentView().getItemsPerPage()) + 1);
        }
        messageTable.setRows(rows);

        ArrayList<ListMessageView> views = ListMessageView.loadViews(null);
        messageTable.setViews(views);

        // Keys of the rows on this page, in row order, as built by addMessageRow.
        indexBean.setMsgKeyShownList(msgKeyShownList);
    }

    /**
     * Returns true when the message must be left out; without filter choices nothing is. Criteria
     * whose value is "(1=1)" are skipped without advancing i, so only the first criterion with
     * another value is compared with the message's Type. Example: the Alert choice gives "ALERT",
     * so a message of type "ANNOUNCEMENT" returns true and is dropped.
     */
    private boolean isFilter(JSONObject jobj, ListMessageBean messageTable)
    {
        if (messageTable.getFilterChoices() == null)
        {
            return false;
        }

        String type = jobj.optString("Type");

        int i = 0;
        for (IConstant$Criteria criteria : ((IConstant$GroupCriteria) messageTable.getCurrentView().getCriteria()).getCriteria())
        {
            String exp = (String) criteria.getParam1().getValue();
            if ("(1=1)".equals(exp))
            {
                continue;
            }
            switch (i)
            {
                case 0: // type
                    if (!StringUtil.isEqual(exp, type))
                    {
                        return true;
                    }
            }
            i++;
        }

        return false;
    }

    /**
     * Builds an object holding a "Messages" array from the admin database, queried from the epoch
     * up to now with a new LoginUser. A failing query is printed, and the loop goes on with
     * whatever rows the result holds. A JSONException is printed and whatever jobj holds at that
     * point is returned.
     */
    private JSONObject getJObjMsgs()
    {
        JSONObject jobj = new JSONObject();
        try
        {
            JSONArray msgsJSarr = new JSONArray();


            MessageLogResult query = new MessageLogResult();
            try
            {
                DestinationManager.getAdminDatabase().queryMessages(new Date(0), new Date(), query, new LoginUser());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            List<MessageLogRow> entries = new ArrayList<MessageLogRow>(query.getRows());

            Collections.sort(entries, ChoiceSorter.SYSTEM_MESSAGE_ORDER);
            boolean isBrandedCloudServer = DestinationManager.getBrandingManager().isCustomised();


            for (MessageLogRow entry : entries)
            {
                String msgType = entry.getType();

                // Only one announcement feed passes: ANNOUNCEMENT rows are dropped on a branded
                // server and ANNOUNCE_BRANDED rows on any other, while every other type passes.
                if ("ANNOUNCEMENT".equals(msgType))
                {
                    if(isBrandedCloudServer)
                    {
                        continue;
                    }
                }
                else if ("ANNOUNCE_BRANDED".equals(msgType))
                {
                    if(!isBrandedCloudServer)
                    {
                        continue;
                    }
                }

                Date publishDateEntry = entry.getPubDate();
                if(publishDateEntry == null)
                {
                    continue;
                }
                // The publish time in milliseconds, as a string, becomes "ID". The message
                // timestamp in milliseconds becomes "Date", which addMessageRow puts into the row
                // key.
                addJSONObject(msgsJSarr, Long.toString(publishDateEntry.getTime()), entry.getTimestamp().getTime(), msgType, entry.getMessage(), publishDateEntry.getTime());
            }
            jobj.put("Messages", msgsJSarr);
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return jobj;
    }

    private void addJSONObject(JSONArray jsonMsgArr, String id, long messageDate, String type, String message, long pubDate)
    {
        // With a null array the message is dropped and nothing is thrown.
        if(jsonMsgArr == null)
            return;

        JSONObject jobj = new JSONObject();
        jobj.put("ID", id);
        jobj.put("Date", messageDate);
        jobj.put("Type", type);
        jobj.put("Message", message);
        jobj.put("PubDate", pubDate);
        jsonMsgArr.put(jobj);
    }

    /**
     * Fills the five columns in the order of ListMessageView.defaultView: ID, formatted publish
     * date, type image id, localized type text and message. The key is the "Date" millis, an
     * underscore and the message, so 1700 and "Disk full" give "1700_Disk full". Its hashCode
     * becomes the row id, so two messages with equal timestamp and text get the same id; the last
     * row flag is true for announcements.
     */
    private void addMessageRow(JSONObject jobj, ArrayList<ListTableRow> rows, List<String> msgKeyShownList, HttpServletRequest request)
    {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

        String type = jobj.optString("Type");
        boolean isAnnouncement = isAnnouncement(type);
        String sMsgType = getMsgType(isAnnouncement, request);
        String sMsgTypeId = getMsgTypeId(isAnnouncement);

        long id = jobj.optLong("Date");
        String message = jobj.optString("Message");
        String key = id + "_" + message;
        msgKeyShownList.add(key);

        columns.add(new ListTableColumn(new IConstant$Column(ListMessageView.idColumn, false, true), jobj.optString("ID")));
        columns.add(new ListTableColumn(new IConstant$Column(ListMessageView.dateColumn, true, false), getPubDate(jobj, request)));
        columns.add(new ListTableColumn(new IConstant$Column(ListMessageView.typeImageColumn, true, ListMessageView.typeColumn), sMsgTypeId));
        columns.add(new ListTableColumn(new IConstant$Column(ListMessageView.typeTextColumn, true, ListMessageView.typeColumn), sMsgType));
        columns.add(new ListTableColumn(new IConstant$Column(ListMessageView.notificationColumn, true, false), message));
        rows.add(new ListTableRow(columns, key.hashCode(), false, false, isAnnouncement));
    }

    private String getPubDate(JSONObject jobj, HttpServletRequest request)
    {
        // optLong gives 0 when "PubDate" is missing, which formats as the epoch; the pattern and
        // locale come from the request's locale.
        long pubDate = jobj.optLong("PubDate");
        Locale locale = MessageLookup.getLocale(request);
        return DateUtil.format(new Date(pubDate), DateUtil.getDateTimePattern(locale, true, true), locale);
    }

    /**
     * Label for a raw type string: ANNOUNCEMENT and ANNOUNCE_BRANDED both get the Announcement
     * text, and any other type, null included, gets the Alert text.
     */
    public static String getMsgType(String type, HttpServletRequest request)
    {
        return getMsgType(isAnnouncement(type), request);
    }

    private static String getMsgType(boolean isAnnouncement, HttpServletRequest request)
    {
        return (isAnnouncement ? MessageLookup.getMessage(request, "jsp.system.system.message.Announcement") : MessageLookup.getMessage(request, "jsp.system.system.message.Alert"));
    }

    private static String getMsgTypeId(boolean isAnnouncement)
    {
        // The returned id is a key of ListMessageView.getTypeImageMap, so the type image column
        // can find its icon.
        return (isAnnouncement ? ListMessageView.MessageType.ANNOUNCEMENT.getId() : ListMessageView.MessageType.ALERT.getId());
    }

    private static boolean isAnnouncement(String type)
    {
        return "ANNOUNCEMENT".equals(type) || "ANNOUNCE_BRANDED".equals(type);
    }

    private void setRightButtons(HttpServletRequest request, IndexBean indexBean)
    {
        // The help button is included only when HelpManager reports that help is shown for this
        // request.
        indexBean.setRightButtons(HelpManager.isShowHelp(request) ? IndexBean.RIGHT_BUTTONS : IndexBean.RIGHT_BUTTONS_NO_HELP);
    }
}
