<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.alvilin.psapi.data.*,com.alvilin.portal.utils.SearchHelper,com.alvilin.portal.viewhelper.NavigationHelper" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%
	Map<String, List> lists = new LinkedHashMap<String, List>();
	lists.put("Shared searches", NavigationHelper.getAdminSavedSearches());
	String userID = request.getParameter("userID");
	if (userID != null) lists.put("Searches of user " + userID, NavigationHelper.getUserSavedSearches(Long.parseLong(userID)));
	// an unknown name, or none, shows the empty search
	SearchData data = SearchHelper.createEmptySearchData();
	String name = request.getParameter("name");
	for (List list : lists.values())
		for (Object search : list)
			if (name != null && name.equals(((SavedSearch) search).getName())) data = SearchHelper.executeSearch(((SavedSearch) search).getQuery(), null);
	request.setAttribute("lists", lists);
	request.setAttribute("data", data);
%>
<html><head><title>Saved searches</title></head><body>
<c:forEach var="list" items="${lists}">
<h2>${list.key}</h2>
<ul><c:forEach var="s" items="${list.value}"><li><a href="<c:url value='savedSearch.jsp'><c:param name='name' value='${s.name}'/>
<c:if test='${not empty param.userID}'><c:param name='userID' value='${param.userID}'/></c:if></c:url>">${s.name}</a></li></c:forEach></ul>
</c:forEach>

<h2>Results</h2>
<p>Count: <span id="count">${data.queryResult.count}</span></p>
<table id="rows"><tr><c:forEach var="e" items="${data.queryResult.results[0]}"><th>${e.key}</th></c:forEach></tr>
<c:forEach var="row" items="${data.queryResult.results}" begin="${data.beginIndex}" end="${data.beginIndex + data.maxRows - 1}">
<tr><c:forEach var="e" items="${row}"><td>${e.value}</td></c:forEach></tr></c:forEach></table>
</body></html>
