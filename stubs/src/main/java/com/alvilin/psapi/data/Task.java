// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

import java.util.Date;

/** A task, or with kind comment, helpRequest or alert, one of an instance's comments. */
public class Task {
	private long taskId;
	long instanceId;
	private String subject;
	String kind;
	private String priorityName;
	private String status;
	private String statusCodeName;
	private long userID;
	private long groupID;
	private long rcvdFrom;
	private Date rcvdDateTime;
	private Date dueDate;
	private Date closeDateTime;

	public long getTaskId() { return taskId; }
	public String getSubject() { return subject; }
	public boolean isHelpRequest() { return "helpRequest".equals(kind); }
	public boolean isAlert() { return "alert".equals(kind); }
	public String getPriorityName() { return priorityName; }
	public String getStatus() { return status; }
	public String getStatusCodeName() { return statusCodeName; }
	/** -1 when no user */
	public long getUserID() { return userID; }
	/** 0 when no group */
	public long getGroupID() { return groupID; }
	public long getRcvdFrom() { return rcvdFrom; }
	public Date getRcvdDateTime() { return rcvdDateTime; }
	public Date getDueDate() { return dueDate; }
	public Date getCloseDateTime() { return closeDateTime; }
}
