package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.List;

/**
 * List-table bean of the patterns of a Microsoft 365 filter (EditM365FilterBean's pattern list): create and
 * delete fire EditM365Filter's pattern triggers under the filter write privilege, rows open in the
 * pattern editor under its Microsoft 365 path (EditPattern tells the kinds apart by that path). In no
 * file: written from its callers (EditM365Filter, EditM365FilterBean, EditUser) after ListPatternsBean.
 */
public class ListM365PatternsBean extends ListPatternsBean
{
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditM365Filter.addPatternTrigger, true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(), null);

	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditM365Filter.removePatternsTrigger, true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(), null);

	private static final String EDIT_ACTION = "/obs/access/user/backupSet/source/EditM365Pattern.do";

	/** Empty, so PatternSourceView.allView is the only view. */
	private static final List<View<?, ?>> views = new ArrayList<View<?, ?>>(0);

	public ListM365PatternsBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, EDIT_ACTION, views, PatternSourceView.allView);
	}
}
