// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

public class Group {
	private long groupID;
	private String groupName;
	private String displayName;

	public long getGroupID() { return groupID; }
	public String getGroupName() { return groupName; }
	public String getDisplayName() { return displayName; }
	public void setGroupID(long groupID) { this.groupID = groupID; }
	public void setGroupName(String groupName) { this.groupName = groupName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
}
