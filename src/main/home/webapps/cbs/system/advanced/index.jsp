<!DOCTYPE html>
<%-- /system/advanced/index.jsp: the page of Index (/system/advanced/Index.do), Index (/system/ShowAdvanced.do), in its plainest form like the built pages of its kind: the shared includes, then
     /atl/editTabs.jsp on the action's form ShowAdvancedIndexBean (its tabs, buttons and tab pages), in a form posting back
     to the action when the bean uses one. --%>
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
	<jsp:include page="/menu.jsp"/>
	<div id="cbs-page-content">
	<logic:present name="ShowAdvancedIndexBean">
		<bean:define id="EditTabsBeanRoot" name="ShowAdvancedIndexBean" toScope="session"/>
		<logic:equal name="EditTabsBeanRoot" property="useForm" value="true">
			<html:form action="/system/advanced/Index">
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:equal>
		<logic:equal name="EditTabsBeanRoot" property="useForm" value="false">
			<jsp:include page="/atl/editTabs.jsp"/>
		</logic:equal>
	</logic:present>
	</div>
</body>
</html:html>
