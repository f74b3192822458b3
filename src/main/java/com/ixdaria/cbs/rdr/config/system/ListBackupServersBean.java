package com.ixdaria.cbs.rdr.config.system;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.rdr.config.Index;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The backup server list of the redirector's settings page (in no file; written from the 009
 * rdr.config.Index action, which fills its rows from EditServerConfigBean's servers): the create
 * button opens the backup server page (Index.editBackupServerTrigger), the delete button drops the
 * checked rows (Index.deleteBackupServerTrigger); a row is edited on the backup server page.
 */
public class ListBackupServersBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListBackupServersBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.editBackupServerTrigger);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", Index.deleteBackupServerTrigger);
	/** The row editor: the form action of editBackupServer.jsp. */
	private static final String EDIT_ACTION = "/rdr/config/system/EditBackupServer.do";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListBackupServersBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, null, new ArrayList<>(0), null, 1, 1, null, EMPTY_CALL_TRIGGER,
			EDIT_ACTION, null, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
