// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

import java.util.Date;

public class User {
	long userID;
	private String userName;
	private String fullName;
	private boolean disabled;
	private Date lstLoginDate;

	public String getUserName() { return userName; }
	public String getFullName() { return fullName; }
	public void setUserID(long userID) { this.userID = userID; }
	public void setUserName(String userName) { this.userName = userName; }
	public void setFullName(String fullName) { this.fullName = fullName; }
	public void setDisabled(boolean disabled) { this.disabled = disabled; }
	public void setLstLoginDate(Date lstLoginDate) { this.lstLoginDate = lstLoginDate; }
}
