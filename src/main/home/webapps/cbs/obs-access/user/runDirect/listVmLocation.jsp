<!DOCTYPE html>
<%-- /obs-access/user/runDirect/listVmLocation.jsp: the page of ListVmLocation (/obs/access/user/runDirect/ListVmLocation.do, which RestoreLocation's Browse buttons reach), in its plainest form like the built pages:
     the shared includes, a heading, the action's form ListVmLocationBean with its one-level tree (the root's name, then each child as a choice of selectedEntity by its description, as okTrigger matches it)
     and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html:html>
<head>
	<jsp:include page="/atl/include.jsp"/>
	<jsp:include page="/include.jsp"/>
</head>
<body>
	<jsp:include page="/atl/bodyInclude.jsp"/>
	<div class="popup_left_block"></div>
	<div class="popup_content">
		<h3>Vm Location</h3>
		<logic:present name="ListVmLocationBean">
			<html:form action="/obs/access/user/runDirect/ListVmLocation">
				<logic:present name="ListVmLocationBean" property="tree">
					<div><bean:write name="ListVmLocationBean" property="tree.name"/></div>
					<table>
						<logic:iterate id="child" name="ListVmLocationBean" property="tree.children">
							<tr><td><html:radio name="ListVmLocationBean" property="selectedEntity" idName="child" value="description"/></td><td><bean:write name="child" property="name"/></td></tr>
						</logic:iterate>
					</table>
				</logic:present>
				<bean:define id="EditTabsBeanRoot" name="ListVmLocationBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
