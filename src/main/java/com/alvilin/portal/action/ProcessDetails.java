/*
 * Struts action that shows one process instance: it takes the instance id from the form or,
 * failing that, the session, checks view permission, then puts the instance, its BPD, its tasks,
 * its comment-type special tasks, its visible documents and user and group lookup maps on the
 * request for the view. Task and comment lists are re-sorted in memory by sortByCollator, which
 * picks comparators from the static TaskComparatorMap by column alias and order. Many of those
 * comparators read locale, collator and the two maps from the thread-local CollationInfo, so
 * execute must fill all four on the same thread before each sort. recordUser and recordGroup fill
 * the maps one id at a time, and the chosen column sorters and instance id are kept in the session
 * for later requests.
 */
package com.alvilin.portal.action;

import com.ibm.icu.text.Collator;
import com.alvilin.client.SortUtils;
import com.alvilin.core.TeamWorksException;
import com.alvilin.data.DocumentShell;
import com.alvilin.logger.WLELoggerConstants;
import com.alvilin.portal.helpers.AuthorizationAPIHelper;
import com.alvilin.portal.helpers.ProcessAPIHelper;
import com.alvilin.portal.helpers.SearchAPIHelper;
import com.alvilin.portal.helpers.UserGroupAPIHelper;
import com.alvilin.portal.utils.MultiColumnSorter;
import com.alvilin.portal.utils.SessionHelper;
import com.alvilin.psapi.data.BPD;
import com.alvilin.psapi.data.BPDInstance;
import com.alvilin.psapi.data.ColumnSorter;
import com.alvilin.psapi.data.Group;
import com.alvilin.psapi.data.SortColumn;
import com.alvilin.psapi.data.Task;
import com.alvilin.psapi.data.User;
import com.alvilin.psapi.data.UserGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.util.MessageResources;

/**
 *
 * 	Shows the details (tasks, comments and documents) of a process instance.
 *
 */
public class ProcessDetails extends Action {
	/**
	 * The logger is bound to the "WLEPIIMessages" bundle, so message strings such as
	 * "PORTAL_CANNOT_FIND_USER" in recordUser are keys looked up there, with params substituted
	 * into the result.
	 */
	private static Logger logger = Logger.getLogger(WLELoggerConstants.PORTAL_LOGGER, "WLEPIIMessages");
	private final static String CLASS_NAME = ProcessDetails.class.getName();

	/**
	 * Per-request sort context for the shared comparators; execute writes these fields directly,
	 * and the comparators only read them.
	 */
	private static class CollationInfo {
		Locale locale;
		Collator collator;
		Map<Long,User> userMap;
		Map<Long,Group> groupMap;
	}

	/**
	 * initialValue gives each thread one CollationInfo that is reused across requests, so values
	 * from an earlier request stay until overwritten; execute overwrites the maps and then locale
	 * and collator, all before the first sortByCollator call.
	 */
	private static ThreadLocal<CollationInfo> collationInfos = new ThreadLocal<CollationInfo>() {
		@Override
		protected CollationInfo initialValue() {
			return new CollationInfo();
		}
	};

	/**
	 * Bundle "ProcessPortal" supplies the localized priority, status and "Everyone" texts, so
	 * comparators sort by the same words the page displays.
	 */
	private static final MessageResources portalResources = MessageResources.getMessageResources("ProcessPortal");

	/**
	 * Loads and exposes everything the details page needs, then picks a forward: SAVED_SEARCH when
	 * there is no id or a denied view came from search, NOT_AUTHORIZED for other denied views,
	 * TASK_DETAILS when a taskId parameter is present, otherwise SUCCESS.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		String METHOD_NAME = "execute";
		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "execute BEGIN");

		// Start time for the FINE-level duration message logged near the end.
		final long startTime = System.currentTimeMillis();

		DynaActionForm form = (DynaActionForm)actionForm;
		String taskCol = form.getString("taskCol");
		String commentCol = form.getString("commentCol");
		String documentCol = form.getString("documentCol");
		HttpSession session = req.getSession();
		// The redirectToSearch flag is read and then removed at once, so it affects only this
		// request; it only decides where a denied view is sent.
		boolean mayRedirectToSearch = (session.getAttribute("redirectToSearch") != null);
		session.removeAttribute("redirectToSearch");
		String instanceIdString = form.getString("bpdInstanceId");

		// A null or blank form id falls back to the id last stored in the session; a non-blank id
		// is stored so later requests without one reuse it. For example, bpdInstanceId "  " uses
		// the session value.
		if (instanceIdString == null || instanceIdString.trim().length() == 0) instanceIdString = (String) session.getAttribute("bpdInstanceId");
		else session.setAttribute("bpdInstanceId", instanceIdString);

		// Neither the form nor the session held an id, so there is nothing to show.
		if (instanceIdString == null)
		 return mapping.findForward("SAVED_SEARCH");

		req.setAttribute("bpdInstanceId", instanceIdString);

		// Long.parseLong throws NumberFormatException for a non-numeric id, and nothing here
		// catches it, so it leaves execute.
		long bpdInstanceId = Long.parseLong(instanceIdString);

		// check for permission to view
		boolean canViewInstance = AuthorizationAPIHelper.getInstance().canViewInstance(BigDecimal.valueOf(bpdInstanceId));
		if (!canViewInstance) {
			if (mayRedirectToSearch) return mapping.findForward("SAVED_SEARCH");
			else return mapping.findForward("NOT_AUTHORIZED");
		}

		// The comparators in TaskComparatorMap are shared statics and read locale, collator and
		// both maps from this thread-local. All four must be set before sortByCollator runs, and
		// sorting must stay on this thread.
		CollationInfo collationInfo = collationInfos.get();
		// Fresh maps for each request; they serve both as comparator context and, at the end, as
		// request attributes for the view.
		Map<Long,User> userMap = new HashMap<Long,User>();
		Map<Long,Group> groupMap = new HashMap<Long,Group>();
		collationInfo.userMap = userMap;
		collationInfo.groupMap = groupMap;

		BPDInstance bpdInstance = SearchAPIHelper.getInstance().findBPDInstanceById(new BigDecimal(bpdInstanceId));
		req.setAttribute("bpdInstance", bpdInstance);
		BPD bpd = SearchAPIHelper.getInstance().findBPDByBPDInstanceId(new BigDecimal(bpdInstanceId));
		req.setAttribute("bpd", bpd);

		// Defaults are applied only when the session holds no sorter yet; changeSorting then
		// applies the form's taskCol, and the same object is saved back to the session after the
		// search.
		ColumnSorter taskSorter = (ColumnSorter) session.getAttribute("taskSorter");
		if (taskSorter == null) {
			taskSorter = new ColumnSorter();
			taskSorter.setFirstColumn("Task Priority");
			taskSorter.setFirstColumn("Task Received Date");
		}
		taskSorter.changeSorting(taskCol);

		int showTasks;
		// Only a cookie "allTasks" with value "AllTasks" selects all tasks; a missing cookie or
		// any other value selects open tasks only.
		showTasks = ("AllTasks".equals(SessionHelper.getCookieValue(req, "allTasks"))) ? SearchAPIHelper.TASKS_FILTERTYPE_ALL : SearchAPIHelper.TASKS_FILTERTYPE_OPEN;
		if (logger.isLoggable(Level.FINE)) {
			String modeName = "unknown";
			if (showTasks == SearchAPIHelper.TASKS_FILTERTYPE_ALL) modeName="all";
			else if (showTasks == SearchAPIHelper.TASKS_FILTERTYPE_OPEN) modeName="open";
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "ProcessDetails showTasks = " + modeName);
		}

		// Locale comes from the session attribute that Struts uses for the user's locale; the
		// collator comes from SortUtils for the current user.
		collationInfo.locale = (Locale)session.getAttribute("org.apache.struts.action.LOCALE");
		collationInfo.collator = SortUtils.getCurrentUserCollator();
		// The search API also receives taskSorter, but the result is sorted again below with the
		// collator-aware comparators.
		List<Task> tasks = SearchAPIHelper.getInstance().findTasksByBPDInstanceID(new BigDecimal(bpdInstanceId), taskSorter, showTasks, SearchAPIHelper.TASKS_VERBOSITY_NO_NARRATIVE);
		session.setAttribute("taskSorter", taskSorter);
		req.setAttribute("tasks", tasks);

		// cache information about users and groups while we are at it
		for(Task task : tasks) {
			recordUser(userMap, task.getUserID());
			recordGroup(groupMap, task.getGroupID());
		}

		// Reads collationInfo, which now holds this request's locale, collator and maps.
		sortByCollator(tasks, taskSorter);

		// Same session-held sorter scheme as for tasks, with its own defaults and the form's
		// commentCol.
		ColumnSorter commentSorter = (ColumnSorter) session.getAttribute("commentSorter");
		if (commentSorter == null) {
			commentSorter = new ColumnSorter();
			commentSorter.setFirstColumn("Participant");
			commentSorter.setFirstColumn("Task Received Date");
		}
		commentSorter.changeSorting(commentCol);
	    List<Task> specialTasks = ProcessAPIHelper.getInstance().getSpecialTasks(new BigDecimal(bpdInstanceId), commentSorter );
	    session.setAttribute("commentSorter", commentSorter);
	    req.setAttribute ("specialTasks", specialTasks);

    	// cache information about the users and groups involved in the comments
        for(Task specialTask : specialTasks) {
        	recordUser(userMap, specialTask.getRcvdFrom());
        	if (specialTask.isHelpRequest() || specialTask.isAlert()) {
        		recordUser(userMap, specialTask.getUserID());
        		recordGroup(groupMap, specialTask.getGroupID());
        	}
        }

        sortByCollator(specialTasks, commentSorter);

        // The document sorter gets no defaults; this action only updates and stores it, and the
        // document list keeps the helper's order minus hidden entries.
        ColumnSorter docSorter = (ColumnSorter) session.getAttribute("docSorter");
	    if (docSorter == null) {
	    	docSorter = new ColumnSorter();
	    }
	    docSorter.changeSorting(documentCol);
	  	Collection<DocumentShell> docsCollection =  ProcessAPIHelper.getInstance().getDocumentsByBPDInstanceId(new BigDecimal(bpdInstanceId));
	  	ArrayList<DocumentShell> docs = new ArrayList<DocumentShell>();
	  	// get rid of hidden docs
	  	for (DocumentShell ds: docsCollection) {
	  		if (!ds.getHideInPortal())
	  			docs.add(ds);
	  	}
	    session.setAttribute("docSorter", docSorter);
	    req.setAttribute("docs", docs);
	    // The view can resolve user and group ids from these maps without further lookups.
	    req.setAttribute ("groupMap", groupMap);
	    req.setAttribute ("userMap", userMap);

		// Any taskId parameter, even an empty string, is non-null and selects the TASK_DETAILS
		// forward below.
		Object taskId = req.getParameter("taskId");

		if (logger.isLoggable(Level.FINE)) {
			long duration = System.currentTimeMillis() - startTime;
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "execute returned " + tasks.size() + " tasks and completed in " + duration + " ms.");
		}

		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "execute END");

		if (taskId !=null) {
			return mapping.findForward("TASK_DETAILS");
		} else {
			return mapping.findForward("SUCCESS");
		}
	}


	/**
	 * For an id not yet in the map: -1 skips the lookup, and any other id is looked up, logging
	 * SEVERE if not found. Either way a missing user becomes a placeholder, so map values are
	 * never null. For example, unknown id 42 becomes user name "User:42" with full name "Unknown
	 * User with ID 42", and -1 becomes "User:-1".
	 */
	private void recordUser(Map<Long,User> userMap, long userID) throws TeamWorksException {
		if (!userMap.containsKey(userID)) {
    		User user = null;
    		if (userID != -1) {
    			user = UserGroupAPIHelper.getInstance().findUserById(new BigDecimal(userID));
    		    if (user == null) {
    		    	Object[] params = { userID };
    		    	logger.log(Level.SEVERE, "PORTAL_CANNOT_FIND_USER", params);
    		    }
    		}
		    if (user == null) {
		    	user = new User();
		    	user.setUserID(userID);
		    	user.setUserName("User:"+userID);
		    	user.setFullName("Unknown User with ID "+userID);
		    	user.setDisabled(false);
		    	user.setLstLoginDate(new Date());
		    }
		    userMap.put(userID, user);
    	}
	}

	/**
	 * Group id 0 is ignored. A group that cannot be found is stored as null, so containsKey stops
	 * repeat lookups; readers get null either way and fall back to "".
	 */
	private void recordGroup(Map<Long,Group> groupMap, long groupId) throws Exception {
		if (groupId != 0 && !groupMap.containsKey(groupId)) {
    		UserGroup userGroup = UserGroupAPIHelper.getInstance().findUserGroupById(new BigDecimal(groupId));
	    	if (userGroup != null)
	    	{
	    		Group group = toGroup(userGroup);
	    		groupMap.put(groupId, group);
	    	} else
	    		groupMap.put(groupId, null);
	    }
	}

	/**
	 * Copies the id (via longValue of the BigDecimal), name and display name into the Group form
	 * the view and comparators use.
	 */
	private Group toGroup(UserGroup userGroup) {
		Group group = new Group();
		group.setGroupID(userGroup.getUserGroupId().longValue() );
		group.setGroupName(userGroup.getName());
		group.setDisplayName(userGroup.getDisplayName());
		return group;
	}

	/**
	 * Cloneable so getTaskComparator can hand out a copy of a shared static instance; the
	 * anonymous subclasses declare no fields, so the shallow Object.clone copy suffices.
	 */
	static abstract class TaskComparator implements Comparator<Task>, Cloneable {
		@Override public abstract int compare(Task t1, Task t2);
		@Override public TaskComparator clone() throws CloneNotSupportedException { return (TaskComparator)super.clone(); }
	}

	/**
	 * Only help requests and alerts have a target; every other task gets the localized
	 * "addComment.Everyone" text. A target userID of -1 means a group target. For example, an
	 * alert with userID -1 and groupID 7 mapped to group "Managers" yields "Managers", and a
	 * missing map entry yields "".
	 */
	private static String getTaskToName(Task task, CollationInfo ti) {
		boolean isEveryone = true;
		String to = "";
		if (task.isHelpRequest() || task.isAlert()) {
			long toId = task.getUserID();
			if (toId != -1) {
				User toUser = ti.userMap.get(task.getUserID());
				to = (toUser == null) ? "" : toUser.getFullName();
			} else {
				Group toGroup = ti.groupMap.get(task.getGroupID());
				to = (toGroup == null) ? "" : toGroup.getGroupName();
			}
			isEveryone = false;
		}
		return isEveryone ? portalResources.getMessage(ti.locale, "addComment.Everyone") : to;
	}

	/**
	 * Keys are column alias + "_" + order exactly as built in getTaskComparator, for example "Task
	 * Priority_ASC"; the map is filled once in the static block below and only read afterwards.
	 */
	static HashMap<String,TaskComparator> TaskComparatorMap = new HashMap<String,TaskComparator>();

	static {
		// A null date counts as 0, so tasks without a received date come first ascending and last
		// descending; Long.compare avoids the overflow a subtraction of two times could cause.
		TaskComparatorMap.put("Task Received Date_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				long time1 = 0;
				long time2 = 0;
				if (t1.getRcvdDateTime()!=null ) time1 = t1.getRcvdDateTime().getTime();
				if  (t2.getRcvdDateTime()!=null ) time2 = t2.getRcvdDateTime().getTime();
				return Long.compare(time1, time2);
			}
		});
		TaskComparatorMap.put("Task Received Date_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				long time1 = 0;
				long time2 = 0;
				if (t1.getRcvdDateTime() != null) time1 = t1.getRcvdDateTime().getTime();
				if (t2.getRcvdDateTime() != null) time2 = t2.getRcvdDateTime().getTime();
				return Long.compare(time2, time1);
			}
		});
		// Priority is ordered by its localized display text through the collator, not by any
		// numeric rank; DESC only swaps the arguments.
		TaskComparatorMap.put("Task Priority_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				String p1 = portalResources.getMessage(ci.locale, "Priority.DisplayName." + t1.getPriorityName());
				String p2 = portalResources.getMessage(ci.locale, "Priority.DisplayName." + t2.getPriorityName());
				return ci.collator.compare(p1, p2);
			}
		});
		TaskComparatorMap.put("Task Priority_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				String p1 = portalResources.getMessage(ci.locale, "Priority.DisplayName." + t1.getPriorityName());
				String p2 = portalResources.getMessage(ci.locale, "Priority.DisplayName." + t2.getPriorityName());
				return ci.collator.compare(p2, p1);
			}
		});
		// Status follows the same scheme as priority, using the "TaskStatus.DisplayName." keys.
		TaskComparatorMap.put("Task Status_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				String s1 = portalResources.getMessage(ci.locale, "TaskStatus.DisplayName." + t1.getStatusCodeName());
				String s2 = portalResources.getMessage(ci.locale, "TaskStatus.DisplayName." + t2.getStatusCodeName());
				return ci.collator.compare(s1, s2);
			}
		});
		TaskComparatorMap.put("Task Status_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				String s1 = portalResources.getMessage(ci.locale, "TaskStatus.DisplayName." + t1.getStatusCodeName());
				String s2 = portalResources.getMessage(ci.locale, "TaskStatus.DisplayName." + t2.getStatusCodeName());
				return ci.collator.compare(s2, s1);
			}
		});
		// A task with groupID above 0 is ordered by the group's display name; otherwise by the
		// user's user name; a missing map entry counts as "".
		TaskComparatorMap.put("Participant_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				User tu1 = ci.userMap.get(t1.getUserID()); User tu2 = ci.userMap.get(t2.getUserID());
				Group g1 = ci.groupMap.get(t1.getGroupID()); Group g2 = ci.groupMap.get(t2.getGroupID());
				String p1 = t1.getGroupID() > 0 ? (g1 != null ? g1.getDisplayName() : "") : (tu1 != null ? tu1.getUserName() : "");
				String p2 = t2.getGroupID() > 0 ? (g2 != null ? g2.getDisplayName() : "") : (tu2 != null ? tu2.getUserName() : "");
				return ci.collator.compare(p1, p2);
			}
		});
		TaskComparatorMap.put("Participant_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				User tu1 = ci.userMap.get(t1.getUserID()); User tu2 = ci.userMap.get(t2.getUserID());
				Group g1 = ci.groupMap.get(t1.getGroupID()); Group g2 = ci.groupMap.get(t2.getGroupID());
				String p1 = t1.getGroupID() > 0 ? (g1 != null ? g1.getDisplayName() : "") : (tu1 != null ? tu1.getUserName() : "");
				String p2 = t2.getGroupID() > 0 ? (g2 != null ? g2.getDisplayName() : "") : (tu2 != null ? tu2.getUserName() : "");
				return ci.collator.compare(p2, p1);
			}
		});
		// Both names come from getTaskToName, so non-targeted tasks all compare as the same
		// "Everyone" text.
		TaskComparatorMap.put("To_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				String n1 = getTaskToName(t1, ci);
				String n2 = getTaskToName(t2, ci);
				return ci.collator.compare(n1, n2);
			}
		});
		TaskComparatorMap.put("To_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				String n1 = getTaskToName(t1, ci);
				String n2 = getTaskToName(t2, ci);
				return ci.collator.compare(n2, n1);
			}
		});
		// Orders by the sender's full name; it depends on recordUser having stored every rcvdFrom
		// id, which execute does for special tasks.
		TaskComparatorMap.put("User Name_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				User u1 = ci.userMap.get(t1.getRcvdFrom());
				User u2 = ci.userMap.get(t2.getRcvdFrom());
				return ci.collator.compare(u1.getFullName(), u2.getFullName());
			}
		});
		TaskComparatorMap.put("User Name_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				CollationInfo ci = collationInfos.get();
				User u1 = ci.userMap.get(t1.getRcvdFrom());
				User u2 = ci.userMap.get(t2.getRcvdFrom());
				return ci.collator.compare(u2.getFullName(), u1.getFullName());
			}
		});
		// Compares raw status values with their own compareTo, with no localization or collator.
		TaskComparatorMap.put("Task StatusID_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				return t1.getStatus().compareTo(t2.getStatus());
			}
		});
		TaskComparatorMap.put("Task StatusID_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				return t2.getStatus().compareTo(t1.getStatus());
			}
		});
		// Due dates use the same null-as-0 rule as received dates.
		TaskComparatorMap.put("Task Due Date_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				long time1 = 0;
				long time2 = 0;
				if (t1.getDueDate() != null ) time1 = t1.getDueDate().getTime();
				if (t2.getDueDate() != null ) time2 = t2.getDueDate().getTime();
				return Long.compare(time1, time2);
			}
		});
		TaskComparatorMap.put("Task Due Date_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				long time1 = 0;
				long time2 = 0;
				if (t1.getDueDate() != null ) time1 = t1.getDueDate().getTime();
				if (t2.getDueDate() != null ) time2 = t2.getDueDate().getTime();
				return Long.compare(time2, time1);
			}
		});
		// Closed dates use the same null-as-0 rule, so tasks still open sort first ascending.
		TaskComparatorMap.put("Task Closed Date_ASC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				long time1 = 0;
				long time2 = 0;
				if (t1.getCloseDateTime() != null ) time1 = t1.getCloseDateTime().getTime();
				if (t2.getCloseDateTime() != null ) time2 = t2.getCloseDateTime().getTime();
				return Long.compare(time1, time2);
			}
		});
		TaskComparatorMap.put("Task Closed Date_DESC", new TaskComparator() {
			@Override public int compare(Task t1, Task t2) {
				long time1 = 0;
				long time2 = 0;
				if (t1.getCloseDateTime() != null ) time1 = t1.getCloseDateTime().getTime();
				if (t2.getCloseDateTime() != null ) time2 = t2.getCloseDateTime().getTime();
				return Long.compare(time2, time1);
			}
		});
	}

	/**
	 * Returns a copy of the mapped comparator. A key absent from the map leaves tc null, and
	 * tc.clone() then throws NullPointerException, which is not caught here; the caught
	 * CloneNotSupportedException cannot arise since TaskComparator is Cloneable.
	 */
	private TaskComparator getTaskComparator(SortColumn column) {
		TaskComparator tc = null;
		try {
			tc = TaskComparatorMap.get(column.getColumnAlias() + "_" + column.getOrder());
			tc = tc.clone();
		} catch (CloneNotSupportedException e) {}
		return tc;
	}

	/**
	 * Looks up comparators for the sorter's first and second columns and passes them, wrapped in
	 * selectors, to MultiColumnSorter.sort with the list; how the second column breaks ties is
	 * decided by MultiColumnSorter.
	 */
	private void sortByCollator(List<Task> tasks, ColumnSorter taskSorter) {
		final TaskComparator firstComparator = getTaskComparator(taskSorter.getFirstColumn());
		final TaskComparator secondComparator = getTaskComparator(taskSorter.getSecondColumn());

		MultiColumnSorter.ColumnSelector<Task> firstSelector = new MultiColumnSorter.ColumnSelector<Task>() {
			@Override public Comparator<Task> getComparator() { return firstComparator; }
		};

		MultiColumnSorter.ColumnSelector<Task> secondSelector = new MultiColumnSorter.ColumnSelector<Task>() {
			@Override public Comparator<Task> getComparator() { return secondComparator; }
		};

		MultiColumnSorter.MultiColumnSelectors<Task> selectors = new MultiColumnSorter.MultiColumnSelectors<Task>() {
			@Override public MultiColumnSorter.ColumnSelector<Task> getFirstColumnSelector() { return firstSelector; }
			@Override public MultiColumnSorter.ColumnSelector<Task> getSecondColumnSelector() { return secondSelector; }
		};

		MultiColumnSorter.sort(tasks, selectors);
	}
}
