/*
 * A string field for file paths: after the parent's checks, a non-empty path must name an existing
 * file or directory.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Value;

import java.io.File;

public class FileSettingItem extends StringField {

	public FileSettingItem(String name, String description, boolean visible, boolean hidden, String[] headerLines, boolean optional) {
		super(name, description, visible, hidden, headerLines, null, null, optional);
	}
	@Override
	protected void validate(Value value) throws Exception {
		super.validate(value);
		String s = extractString(value);
		// A null or empty path skips the existence check, so optional fields may stay blank.
		if (s != null && !"".equals(s)) {
			File file = new File(s);
			if (!file.exists()) {
				throw new Exception("The " + this.description + " '" +  s + "' does not exist!");
			}
		}
	}
}
