<%-- /system/config/destination/listPooledDestinations.jsp: the pooled destinations table of the destination Top pages (editDestinationTop, editPooledDestinationTop,
     editGwsDocCopyDestTop, editDestinationCommon, immutable/editCloudDestTop and their system/config twins include it in the pool section, for
     the system destination (sysDest) not yet in a pool). In no part; written in its plainest form: the table EditDestination fills,
     EditDestinationBean.pooledDestination.listPooledDestinations (a ListDestinationsBean), through /atl/listTable.jsp when the action has made it. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<logic:notEmpty name="EditTabsBeanRoot" property="pooledDestination">
<logic:notEmpty name="EditTabsBeanRoot" property="pooledDestination.listPooledDestinations">
	<bean:define id="ListTableBeanRoot" name="EditTabsBeanRoot" toScope="request"/>
	<bean:define id="ListTableBeanNest" value="pooledDestination.listPooledDestinations" type="java.lang.String" toScope="request"/>
	<jsp:include page="/atl/listTable.jsp"/>
</logic:notEmpty>
</logic:notEmpty>
