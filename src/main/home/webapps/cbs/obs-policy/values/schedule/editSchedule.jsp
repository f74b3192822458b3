<!DOCTYPE html>
<%-- /obs-policy/values/schedule/editSchedule.jsp: the page of EditSchedule (/obs/policy/values/schedule/EditSchedule.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditScheduleBean with its form fields (backup interval, backup type, backup type mode, converted from cdp, criteria, date, day, duration hour, duration minute, fri, has stop after, hour, minute, mon, month, monthly option, name, occurrence, sat, show stop items, space free up enable, stop, sun, thu, time type, tue, type, type list enable, v6 backup type, wed, year) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Schedule</h3>
		<logic:present name="EditScheduleBean">
			<html:form action="/obs/policy/values/schedule/EditSchedule">
				<html:hidden name="EditScheduleBean" property="scheduleId"/>
				<table>
					<tr><td>Backup Interval</td><td><html:text name="EditScheduleBean" property="backupInterval"/></td></tr>
					<tr><td>Backup Type</td><td><html:text name="EditScheduleBean" property="backupType"/></td></tr>
					<tr><td>Backup Type Mode</td><td><html:text name="EditScheduleBean" property="backupTypeMode"/></td></tr>
					<tr><td>Converted From Cdp</td><td><html:checkbox name="EditScheduleBean" property="convertedFromCdp"/></td></tr>
					<tr><td>Criteria</td><td><html:text name="EditScheduleBean" property="criteria"/></td></tr>
					<tr><td>Date</td><td><html:text name="EditScheduleBean" property="date"/></td></tr>
					<tr><td>Day</td><td><html:text name="EditScheduleBean" property="day"/></td></tr>
					<tr><td>Duration Hour</td><td><html:text name="EditScheduleBean" property="durationHour"/></td></tr>
					<tr><td>Duration Minute</td><td><html:text name="EditScheduleBean" property="durationMinute"/></td></tr>
					<tr><td>Fri</td><td><html:checkbox name="EditScheduleBean" property="fri"/></td></tr>
					<tr><td>Has Stop After</td><td><html:checkbox name="EditScheduleBean" property="hasStopAfter"/></td></tr>
					<tr><td>Hour</td><td><html:text name="EditScheduleBean" property="hour"/></td></tr>
					<tr><td>Minute</td><td><html:text name="EditScheduleBean" property="minute"/></td></tr>
					<tr><td>Mon</td><td><html:checkbox name="EditScheduleBean" property="mon"/></td></tr>
					<tr><td>Month</td><td><html:text name="EditScheduleBean" property="month"/></td></tr>
					<tr><td>Monthly Option</td><td><html:text name="EditScheduleBean" property="monthlyOption"/></td></tr>
					<tr><td>Name</td><td><html:text name="EditScheduleBean" property="name"/></td></tr>
					<tr><td>Occurrence</td><td><html:text name="EditScheduleBean" property="occurrence"/></td></tr>
					<tr><td>Sat</td><td><html:checkbox name="EditScheduleBean" property="sat"/></td></tr>
					<tr><td>Show Stop Items</td><td><html:checkbox name="EditScheduleBean" property="showStopItems"/></td></tr>
					<tr><td>Space Free Up Enable</td><td><html:checkbox name="EditScheduleBean" property="spaceFreeUpEnable"/></td></tr>
					<tr><td>Stop</td><td><html:text name="EditScheduleBean" property="stop"/></td></tr>
					<tr><td>Sun</td><td><html:checkbox name="EditScheduleBean" property="sun"/></td></tr>
					<tr><td>Thu</td><td><html:checkbox name="EditScheduleBean" property="thu"/></td></tr>
					<tr><td>Time Type</td><td><html:text name="EditScheduleBean" property="timeType"/></td></tr>
					<tr><td>Tue</td><td><html:checkbox name="EditScheduleBean" property="tue"/></td></tr>
					<tr><td>Type</td><td><html:text name="EditScheduleBean" property="type"/></td></tr>
					<tr><td>Type List Enable</td><td><html:checkbox name="EditScheduleBean" property="typeListEnable"/></td></tr>
					<tr><td>V6 Backup Type</td><td><html:text name="EditScheduleBean" property="v6BackupType"/></td></tr>
					<tr><td>Wed</td><td><html:checkbox name="EditScheduleBean" property="wed"/></td></tr>
					<tr><td>Year</td><td><html:text name="EditScheduleBean" property="year"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditScheduleBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
