<!DOCTYPE html>
<%-- /system/advanced/restore/downloadSystemFile.jsp: the page of DownloadSystemFile (/system/advanced/restore/DownloadSystemFile.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form ShowSystemFileBean with its form fields (current dir, current home, err msg, list dir, select home, show beautify json) in a table, its table listSystemFiles through /atl/listTable.jsp and a submit button, in a form posting back to the action. --%>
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
		<h3>Download System File</h3>
		<logic:present name="ShowSystemFileBean">
			<html:form action="/system/advanced/restore/DownloadSystemFile">
				<table>
					<tr><td>Current Dir</td><td><html:text name="ShowSystemFileBean" property="currentDir"/></td></tr>
					<tr><td>Current Home</td><td><html:text name="ShowSystemFileBean" property="currentHome"/></td></tr>
					<tr><td>Err Msg</td><td><bean:write name="ShowSystemFileBean" property="errMsg"/></td></tr>
					<tr><td>List Dir</td><td><html:text name="ShowSystemFileBean" property="listDir"/></td></tr>
					<tr><td>Select Home</td><td><html:checkbox name="ShowSystemFileBean" property="selectHome"/></td></tr>
					<tr><td>Show Beautify Json</td><td><html:checkbox name="ShowSystemFileBean" property="showBeautifyJson"/></td></tr>
				</table>
				<logic:notEmpty name="ShowSystemFileBean" property="listSystemFiles">
				<bean:define id="ListTableBeanRoot" name="ShowSystemFileBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="listSystemFiles" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<html:submit/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
