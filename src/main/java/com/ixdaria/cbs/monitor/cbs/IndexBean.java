package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Form of the system message monitor page (kept in the session as CbsMonitorIndexBean, which
 * ShowMessage reads; in no file, written from the 009 Index and ShowMessage actions): the message
 * list and the keys (logged time + "_" + text) of the messages the list shows, by which the popup
 * finds the one it opens. The right buttons (close, help) are set by the action.
 */
public class IndexBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.noopTrigger)
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger)
	};

	private ListMessageBean messageTable = new ListMessageBean();

	private List<String> msgKeyShownList = new ArrayList<String>();

	public IndexBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListMessageBean getMessageTable()
	{
		return messageTable;
	}

	public void setMessageTable(ListMessageBean messageTable)
	{
		this.messageTable = messageTable;
	}

	public void setMsgKeyShownList(List<String> msgKeyShownList)
	{
		this.msgKeyShownList = msgKeyShownList;
	}

	/** The keys of the messages the list shows (ShowMessage finds the opened one by its hash). */
	public List<String> getMsgKeyShownListCol()
	{
		return msgKeyShownList;
	}

	/**
	 * One message as the popup shows it: when it was logged, its type label, title, name, description,
	 * content (links open in a new window) and the type's image.
	 */
	public static class MessageBean
	{
		private Date timestamp;
		private String type = "";
		private String title = "";
		private String name = "";
		private String description = "";
		private String content = "";
		private String typeImageUrl = "";

		public MessageBean()
		{
		}

		public MessageBean(Date timestamp, String type, String title, String name, String description, String content, String typeImageUrl)
		{
			this.timestamp = timestamp;
			this.type = type;
			this.title = title;
			this.name = name;
			this.description = description;
			this.content = content;
			this.typeImageUrl = typeImageUrl;
		}

		public Date getTimestamp() { return timestamp; }
		public String getType() { return type; }
		public String getTitle() { return title; }
		public String getName() { return name; }
		public String getDescription() { return description; }
		public String getContent() { return content; }
		public String getTypeImageUrl() { return typeImageUrl; }
	}
}
