<!DOCTYPE html>
<%-- /obs-policy/values/destination/editAddSysDestination.jsp: the page of EditAddSysDestination (/obs/policy/values/destination/EditAddSysDestination.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditAddSysDestinationBean with its table listDestinations through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Add Sys Destination</h3>
		<logic:present name="EditAddSysDestinationBean">
			<html:form action="/obs/policy/values/destination/EditAddSysDestination">
				<logic:notEmpty name="EditAddSysDestinationBean" property="listDestinations">
				<bean:define id="ListTableBeanRoot" name="EditAddSysDestinationBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="listDestinations" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="EditAddSysDestinationBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
