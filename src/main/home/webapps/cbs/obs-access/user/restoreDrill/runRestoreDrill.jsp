<!DOCTYPE html>
<%-- /obs-access/user/restoreDrill/runRestoreDrill.jsp: the page of RunRestoreDrill (/obs/access/user/restoreDrill/RunRestoreDrill.do;
     ShowAccess forwards there), in its plainest form like the built pages: the shared includes, a heading, the action's error
     message, its table of the user's backup set destinations (RunRestoreDrillBean.listUsers) through /atl/listTable.jsp, and
     /atl/editTabs.jsp for the bean's buttons (run, stop, close, help), in a form posting back to the action. --%>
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
		<h3>Restore Drill</h3>
		<logic:present name="RunRestoreDrillBean">
			<html:form action="/obs/access/user/restoreDrill/RunRestoreDrill">
				<logic:notEmpty name="RunRestoreDrillBean" property="errorMessage">
					<p class="error"><bean:write name="RunRestoreDrillBean" property="errorMessage"/></p>
				</logic:notEmpty>
				<logic:notEmpty name="RunRestoreDrillBean" property="listUsers">
					<bean:define id="ListTableBeanRoot" name="RunRestoreDrillBean" toScope="request"/>
					<bean:define id="ListTableBeanNest" value="listUsers" type="java.lang.String" toScope="request"/>
					<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="RunRestoreDrillBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
