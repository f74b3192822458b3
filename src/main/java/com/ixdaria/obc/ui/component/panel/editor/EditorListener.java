// Written for this build: the listener of a JEditor; members taken from the events JEditor fires.
package com.ixdaria.obc.ui.component.panel.editor;

import java.util.EventListener;

public interface EditorListener extends EventListener
{
	/** The editor's input turned valid (true) or invalid (false). */
	void validChanged(boolean valid);

	/** The editor was reset to its settings. */
	void editorReset();
}
