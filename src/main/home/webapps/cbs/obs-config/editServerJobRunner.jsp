<!DOCTYPE html>
<%-- /obs-config/editServerJobRunner.jsp: the page of EditServerJobRunner (/obs/config/EditServerJobRunner.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditServerJobRunnerBean with its form fields (add cbs internal ip, azure auth code, azure verify rg, cpu limit, current ca cert file, current client cert file, current client key file, gcp auth code, gcp verify project, max containers, memory limit, mode, container type, cpu, duration hour, duration minute, max concurrent containers, memory gb, name, os, removed, version) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Server Job Runner</h3>
		<logic:present name="EditServerJobRunnerBean">
			<html:form action="/obs/config/EditServerJobRunner">
				<html:hidden name="EditServerJobRunnerBean" property="serverJobRunner.id"/>
				<html:hidden name="EditServerJobRunnerBean" property="serverJobRunner.instanceId"/>
				<table>
					<tr><td>Add Cbs Internal Ip</td><td><html:checkbox name="EditServerJobRunnerBean" property="addCbsInternalIp"/></td></tr>
					<tr><td>Azure Auth Code</td><td><html:text name="EditServerJobRunnerBean" property="azureAuthCode"/></td></tr>
					<tr><td>Azure Verify RG</td><td><html:checkbox name="EditServerJobRunnerBean" property="azureVerifyRG"/></td></tr>
					<tr><td>Cpu Limit</td><td><html:checkbox name="EditServerJobRunnerBean" property="cpuLimit"/></td></tr>
					<tr><td>Current Ca Cert File</td><td><html:text name="EditServerJobRunnerBean" property="currentCaCertFile"/></td></tr>
					<tr><td>Current Client Cert File</td><td><html:text name="EditServerJobRunnerBean" property="currentClientCertFile"/></td></tr>
					<tr><td>Current Client Key File</td><td><html:text name="EditServerJobRunnerBean" property="currentClientKeyFile"/></td></tr>
					<tr><td>Gcp Auth Code</td><td><html:text name="EditServerJobRunnerBean" property="gcpAuthCode"/></td></tr>
					<tr><td>Gcp Verify Project</td><td><html:checkbox name="EditServerJobRunnerBean" property="gcpVerifyProject"/></td></tr>
					<tr><td>Max Containers</td><td><html:checkbox name="EditServerJobRunnerBean" property="maxContainers"/></td></tr>
					<tr><td>Memory Limit</td><td><html:checkbox name="EditServerJobRunnerBean" property="memoryLimit"/></td></tr>
					<tr><td>Mode</td><td><html:text name="EditServerJobRunnerBean" property="mode"/></td></tr>
					<tr><td>Container Type</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.containerType"/></td></tr>
					<tr><td>Cpu</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.cpu"/></td></tr>
					<tr><td>Duration Hour</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.durationHour"/></td></tr>
					<tr><td>Duration Minute</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.durationMinute"/></td></tr>
					<tr><td>Max Concurrent Containers</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.maxConcurrentContainers"/></td></tr>
					<tr><td>Memory Gb</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.memoryGb"/></td></tr>
					<tr><td>Name</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.name"/></td></tr>
					<tr><td>Os</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.os"/></td></tr>
					<tr><td>Removed</td><td><html:checkbox name="EditServerJobRunnerBean" property="serverJobRunner.removed"/></td></tr>
					<tr><td>Version</td><td><html:text name="EditServerJobRunnerBean" property="serverJobRunner.version"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditServerJobRunnerBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
