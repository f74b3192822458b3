<%-- /obs-access/user/backupSet/destination/rps.jsp: the replication server (RPS) part of the destination Top pages (editDestinationTop, editPooledDestinationTop, editGwsDocCopyDestTop,
     editDestinationCommon, immutable/editCloudDestTop, system/config editDestinationTop and editPooledDestinationTop include it inside their
     nested root). In no part; like its built siblings here (local, gcs, s3, ...: the destination bean, the action's form EditTabsBeanRoot, as
     nested root, then the fields of /obs-access/user/backupSet/cloud/rps.jsp, EditDestinationBean.rps.*), it nests EditTabsBeanRoot and
     includes the built cloud/rps.jsp (its nested tags read that root from the request). --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-nested" prefix="nested" %>
<nested:root name="EditTabsBeanRoot">
	<jsp:include page="/obs-access/user/backupSet/cloud/rps.jsp"/>
</nested:root>
