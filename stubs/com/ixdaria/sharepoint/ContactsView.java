// Stand-in for the bundled EWS library's ContactsView (a FindItem paging view over a range of contact names); the EWS client only tells it apart and writes it.
package com.ixdaria.sharepoint;

/**
 * A FindItem view of the contacts whose names fall between two names (either may be null: open
 * end); order is the most entries returned (written only when positive), as in FindRequest.
 */
public class ContactsView extends PagedRequest
{
	private final String initialName;
	private final String finalName;

	public ContactsView(String initialName, String finalName)
	{
		this.initialName = initialName;
		this.finalName = finalName;
	}

	@Override
	public String convert(String name)
	{
		String s = "";
		if (initialName != null)
			s = s + " InitialName=\"" + XmlEscaper2.escape(initialName) + "\"";
		if (finalName != null)
			s = s + " FinalName=\"" + XmlEscaper2.escape(finalName) + "\"";
		if (this.order > 0)
			s = s + " MaxEntriesReturned=\"" + this.order + "\"";
		return "<" + name + s + "/>";
	}
}
