<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<fmt:setBundle basename="ProcessPortal"/>
<html><head><title>${bpdInstance.name}</title></head><body>
<h1>${bpdInstance.name}</h1>
<p>Process: ${bpd.name}</p>

<h2>Tasks</h2>
<p><a href="#" onclick="document.cookie='allTasks=AllTasks';location='processDetails.do';return false">All tasks</a>
<a href="#" onclick="document.cookie='allTasks=;max-age=0';location='processDetails.do';return false">Open tasks</a></p>
<table id="tasks"><tr><th>Subject</th>
<c:forEach var="col" items="Task Priority,Task Status,Participant,Task Received Date,Task Due Date,Task StatusID">
<th><a href="<c:url value='processDetails.do'><c:param name='taskCol' value='${col}'/></c:url>">${col}</a></th></c:forEach></tr>
<c:forEach var="t" items="${tasks}">
<tr><td><a href="processDetails.do?taskId=${t.taskId}">${t.subject}</a></td><td>${t.priorityName}</td><td>${t.statusCodeName}</td>
<td>${t.groupID > 0 ? groupMap[t.groupID].displayName : userMap[t.userID].userName}</td>
<td>${t.rcvdDateTime}</td>
<td>${t.dueDate}</td><td>${t.status}</td></tr>
</c:forEach></table>

<h2>Comments</h2>
<table id="comments"><tr>
<c:forEach var="col" items="User Name,To,Participant,Task Received Date">
<th><a href="<c:url value='processDetails.do'><c:param name='commentCol' value='${col}'/></c:url>">${col}</a></th></c:forEach><th>Text</th></tr>
<c:forEach var="s" items="${specialTasks}">
<tr><td>${userMap[s.rcvdFrom].fullName}</td>
<td><c:choose><c:when test="${s.helpRequest or s.alert}">${s.userID != -1 ? userMap[s.userID].fullName : groupMap[s.groupID].groupName}</c:when>
<c:otherwise><fmt:message key="addComment.Everyone"/></c:otherwise></c:choose></td>
<td>${s.groupID > 0 ? groupMap[s.groupID].displayName : userMap[s.userID].userName}</td>
<td>${s.rcvdDateTime}</td><td>${s.subject}</td></tr>
</c:forEach></table>

<h2>Documents</h2>
<ul><c:forEach var="d" items="${docs}"><li>${d.name}</li></c:forEach></ul>
</body></html>
