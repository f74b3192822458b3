package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.ListTemplateType;

/**
 * SharePoint list element rules used by the backup checks.
 */
public class ListElement {

	private ListElement() {
	}

	/**
	 * A list template is supported when it is one of the known SharePoint list template types
	 * (ListTemplateType.Defines); an undocumented template id maps to UNKNOWN and is not supported.
	 */
	public static boolean isSupportedTemplate(String templateId) {
		return ListTemplateType.of(templateId).getType() != ListTemplateType.Defines.UNKNOWN;
	}
}
