/*
 * Holds what every console option shares (name, description, visible and hidden flags, header and
 * footer lines) and turns it into a Comment block through buildLines. Subclasses add footer lines
 * with addFooterLines before building. They format option items either as "key: value" or as
 * key-aligned lines through ConsoleState.packStringWithIndentation.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Comment;

import java.util.ArrayList;

abstract class BaseOption {
	protected String name = "";
	protected String description = "";
	private ArrayList<String> headerLines = new ArrayList<String>();
	private ArrayList<String> footerLines = new ArrayList<String>();
	private boolean visible = true;
	private boolean hidden = false;

	/**
	 * Header lines are copied one by one into this instance's own list; a null or empty array
	 * leaves the list empty.
	 */
	public BaseOption(String n, String desc, boolean visible, boolean hidden, String[] headerLines) {
		this.name = n;
		this.description = desc;
		this.visible = visible;
		this.hidden = hidden;
		if (headerLines != null && headerLines.length > 0) {
			for (String s : headerLines) {
				this.headerLines.add(s);
			}
		}
	}


	protected void addFooterLines(ArrayList<String> lines) {
		for (String line : lines) {
			footerLines.add(line);
		}
	}
	protected String formatOption(OptionItem item) {
		return item.getKey() + ": " + item.getValue();
	}
	protected ArrayList<String> formatOptionsAligned(ArrayList<OptionItem> optionList) {
		return ConsoleState.packStringWithIndentation(optionList, ": ");
	}
	private void addLine(ArrayList<String> lines, String line) {
		// Each stored line is trimmed and then padded with one space on each side, so "  abc"
		// becomes " abc ".
		lines.add(" " + line.trim() + " ");		
	}
	
	/**
	 * Returns null when no line was collected, for example when there are no header lines and
	 * enableValSetting is true.
	 */
	protected Comment buildLines(String s, boolean enableValSetting) {
		
		String secondaryFix = " (Read Only)";
		Comment comment = null;
		ArrayList<String> commentList = new ArrayList<String>();
		String secondary = "";
		if (headerLines.size() > 0) {
			for (int i = 0; i < headerLines.size(); i++) {
				if (i == 0) {
					// The " (Read Only)" suffix goes only on the first header line, and only when
					// enableValSetting is true.
					secondary = enableValSetting ? secondaryFix : "";
					addLine(commentList, headerLines.get(i) + secondary);
				} else {
					addLine(commentList, headerLines.get(i));
				}
			}
		}
		// The text s and the footer lines are added only when value setting is off; a null or
		// empty s is skipped.
		if (!enableValSetting) {
			if (s != null && !"".equals(s)) {
				addLine(commentList, s);
			}
			for (String line : footerLines) {
				addLine(commentList, line);
			}
		}
		if (commentList.size() > 0) {
			comment = new Comment(commentList.toArray(new String[commentList.size()]));
		}
		return comment;
	}
	protected boolean effectiveValue(boolean effective) {
		return effective;
	}
	protected boolean isEditable(Key key, boolean enableValSetting) {
		// True only when the option is hidden and value setting is enabled; the visible flag is
		// not consulted.
		return isHidden() && enableValSetting;
	}
	protected boolean isHidden() {
		return hidden;
	}
	protected boolean isVisible() {
		return visible;
	}
}
