<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Task ${param.taskId}</title></head><body>
<c:forEach var="t" items="${tasks}"><c:if test="${t.taskId == param.taskId}">
<h1>${t.subject}</h1>
<p>Instance: ${bpdInstance.name}</p>
<p>Priority: ${t.priorityName}</p>
<p>Status: ${t.statusCodeName}</p>
<p>Due: ${t.dueDate}</p>
</c:if></c:forEach>
<p><a href="processDetails.do">Back</a></p>
</body></html>
