<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Not authorized</title></head><body>
<p>Instance ${bpdInstanceId} may not be viewed.</p>
</body></html>
