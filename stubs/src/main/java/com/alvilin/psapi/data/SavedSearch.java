// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

public class SavedSearch {
	private String name;
	boolean shared;
	long ownerUserID;
	private Query query;

	public String getName() { return name; }
	public Query getQuery() { return query; }
}
