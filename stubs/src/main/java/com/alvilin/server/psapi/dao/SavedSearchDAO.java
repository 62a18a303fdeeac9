// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.server.psapi.dao;

import com.alvilin.psapi.data.SavedSearch;

import java.util.List;

public interface SavedSearchDAO {
	List<SavedSearch> findSharedSavedSearches();

	List<SavedSearch> findUserSavedSearches(long userID);
}
