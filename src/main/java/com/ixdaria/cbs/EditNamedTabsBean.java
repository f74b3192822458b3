package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;

/**
 * Tabbed edit bean whose entries have an id and a name; checkName keeps the names unique.
 */
public abstract class EditNamedTabsBean extends EditTabsBean
{
	public abstract String getId();
	
	public abstract String getName();
	
	/**
	 * Check that the given new name is not used by existing other EditNamedTabsBean objects.
	 * @param newBean EditNamedTabsBean The EditNamedTabsBean object containing the new settings.
	 * @param existingBeans List<EditNamedTabsBean> List of EditNamedTabsBean objects containing existing settings.
	 * @param request HttpServletRequest
	 * @param msgKey String The message key to get translated message from web resources bundle.
	 */
	public static<EditBean extends EditNamedTabsBean> void checkName(EditBean newBean, List<EditBean> existingBeans, HttpServletRequest request, String msgKey)
	{
		// If any of these arguments is missing, the check is skipped rather than failing.
		if (newBean == null || existingBeans == null || request == null)  return;
		
		for (EditNamedTabsBean tmp : existingBeans)
		{
			// A matching id means the entry being edited, so it may keep its own name. The
			// comparison is case-sensitive, and newBean must return non-null id and name.
			if (!newBean.getId().equals(tmp.getId()) && newBean.getName().equals(tmp.getName()))
			{
				// The checked Exception leaves a void method undeclared and carries the translated
				// message.
				throw sneakyThrow(new Exception(WebResources.getRequestMessage(request, msgKey)));
			}
		}
	}

	public EditNamedTabsBean(TabInfo[] TABS, boolean skipValidation, ButtonInfo[] BI_TOP_LEFT, ButtonInfo[] BI_TOP_RIGHT, ButtonInfo[] BI_BOTTOM_LEFT, ButtonInfo[] BI_BOTTOM_RIGHT, String INFO)
	{
		super(TABS, skipValidation, BI_TOP_LEFT, BI_TOP_RIGHT, BI_BOTTOM_LEFT, BI_BOTTOM_RIGHT, INFO);
	}

	public EditNamedTabsBean(TabInfo[] TABS, boolean skipValidation, ButtonInfo[] BI_TOP_LEFT, ButtonInfo[] BI_TOP_RIGHT, ButtonInfo[] BI_BOTTOM_LEFT, ButtonInfo[] BI_BOTTOM_RIGHT)
	{
		super(TABS, skipValidation, BI_TOP_LEFT, BI_TOP_RIGHT, BI_BOTTOM_LEFT, BI_BOTTOM_RIGHT);
	}

	public EditNamedTabsBean(TabInfo[] TABS, boolean skipValidation, ButtonInfo[] BI_ALL_TOP, ButtonInfo[] BI_LEFT, ButtonInfo[] BI_RIGHT)
	{
		super(TABS, skipValidation, BI_ALL_TOP, BI_LEFT, BI_RIGHT);
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased, so it never fails. The return type only lets callers write "throw".
		throw (T) thrown;
	}
}
