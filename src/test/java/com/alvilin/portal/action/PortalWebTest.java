/*
 * Starts the webapp from src/main/webapp in an embedded Jetty server once for the whole class,
 * then requests its pages over HTTP and checks the returned HTML for texts in a given order, or
 * for their absence. Each test has its own client and cookie store, so what one request leaves in
 * cookies reaches only later requests of the same test. Several tests therefore depend on the
 * order of their requests.
 */
package com.alvilin.portal.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The portal's pages through HTTP, as web.xml and struts-config.xml configure them, on the shipped data. */
public class PortalWebTest {
	private static Server server;
	private static String base;

	/**
	 * JUnit makes a new instance for each test method, so these start empty in every test. The
	 * manager keeps and resends the cookies the server sets, and the sorting test adds one of its
	 * own.
	 */
	private final CookieManager cookies = new CookieManager();
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(cookies).build();

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the first connector
		// once the server has started.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		// With parent priority, classes are looked up on the test's classpath before the webapp's
		// own.
		context.setParentLoaderPriority(true);
		// Lets Jetty scan those container jars whose path matches the JSTL jar pattern, for their
		// tag library descriptors.
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/jstl-[^/]*\\.jar$");
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private String get(String path) throws Exception {
		// Returns the body whatever the status code, so a failing page shows up only through the
		// texts asserted on.
		return client.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	/** Fails unless each text stands in the page, in this order. */
	private static void assertInOrder(String page, String... texts) {
		// Each search starts just past the last match, so a text listed twice must occur twice; in
		// "abab" with texts a, a the matches are 0, then 2. A miss gives -1, which never exceeds
		// at.
		int at = -1;
		for (String text : texts) {
			int next = page.indexOf(text, at + 1);
			assertTrue(text + " after index " + at + " in " + page, next > at);
			at = next;
		}
	}

	@Test
	public void showsOpenTasksCommentsAndVisibleDocuments() throws Exception {
		String page = get("processDetails.do?bpdInstanceId=1");
		assertInOrder(page, "Order 1001", "Order Handling", "Approve order", "Approvers Team", "Check stock", "alice", "Send invoice", "User:42",
				"Alice Adams", "Everyone", "Stock looks fine", "Bob Brown", "Alice Adams", "Please help", "Carol Clark", "approvers", "Approval is late",
				"invoice.pdf");
		// These texts must not appear anywhere on the page, not merely out of order.
		assertFalse(page.contains("Ship goods"));
		assertFalse(page.contains("internal-notes.txt"));
	}

	@Test
	public void forwardsByInstanceAndTask() throws Exception {
		assertTrue(get("processDetails.do").contains("Saved searches"));
		assertTrue(get("processDetails.do?bpdInstanceId=3").contains("Instance 3 may not be viewed"));
		get("processDetails.do?bpdInstanceId=2");
		assertTrue(get("processDetails.do?bpdInstanceId=").contains("Review request"));
		assertInOrder(get("processDetails.do?taskId=201"), "Review request", "Instance: Order 1002");
	}

	@Test
	public void sortsTasksByTheChosenColumnAndShowsAllWithTheCookie() throws Exception {
		get("processDetails.do?bpdInstanceId=1");
		// The same column requested twice reverses the order, so each pair of lines depends on the
		// line before it. The sort applies to instance 1 only because of the test's first request.
		assertInOrder(get("processDetails.do?taskCol=Task+Priority"), "Check stock", "Approve order", "Send invoice");
		assertInOrder(get("processDetails.do?taskCol=Task+Priority"), "Send invoice", "Approve order", "Check stock");
		assertInOrder(get("processDetails.do?taskCol=Task+StatusID"), "Check stock", "Approve order", "Send invoice");
		assertInOrder(get("processDetails.do?taskCol=Task+StatusID"), "Send invoice", "Approve order", "Check stock");
		// With version 0 the cookie is sent in the plain Netscape form. Once allTasks is set to
		// AllTasks, the next page lists five tasks, Open order and Ship goods among them, where
		// the pages above showed three.
		HttpCookie allTasks = new HttpCookie("allTasks", "AllTasks");
		allTasks.setPath("/");
		allTasks.setVersion(0);
		cookies.getCookieStore().add(URI.create(base), allTasks);
		assertInOrder(get("processDetails.do?taskCol=Task+Received+Date"), "Open order", "Approve order", "Check stock", "Ship goods", "Send invoice");
	}

	@Test
	public void listsAndRunsSavedSearches() throws Exception {
		// Lists the user's saved searches and runs the named one, expecting 7 rows with their
		// priorities; none of the texts checked below may appear anywhere on the page.
		String page = get("savedSearch.jsp?userID=1&name=Urgent+work");
		assertInOrder(page, "Urgent work", "Due soon", "My orders", "Count: <span id=\"count\">7</span>",
				"Approve order", "Highest", "Check stock", "High", "Review request", "Normal");
		assertFalse(page.contains("_75") || page.contains("_ALL") || page.contains("Bob's work") || page.contains("Ship goods"));
	}
}
