<%-- atl/attributes.jsp: the shared include that /atl/editTabs.jsp and /atl/listTable.jsp open with; the product's own is in no
     part. It sets the request attributes those pages and the pages around them read: the names of the script functions behind
     the buttons and selects (RightBtn, MidBtn, LeftBtn, CustomBtn, CreateRowBtn, DeleteRowBtn, CreateViewBtn, EditViewBtn,
     ChangePageSelect, ChangeViewSelect; each is its own name, since the actions read the call trigger back as that name, the
     button's index and an optional _suffix: StrutsAction.callTrigger) and TableID, the id of the table being drawn (one per
     table of the request). --%><%
	for (String sName : new String[] { "RightBtn", "MidBtn", "LeftBtn", "CustomBtn", "CreateRowBtn", "DeleteRowBtn", "CreateViewBtn", "EditViewBtn", "ChangePageSelect", "ChangeViewSelect" }) {
		request.setAttribute(sName, sName);
	}
	Integer iTables = (Integer) request.getAttribute("TableCount");
	iTables = iTables == null ? 0 : iTables + 1;
	request.setAttribute("TableCount", iTables);
	request.setAttribute("TableID", "Table" + iTables);
%>
