// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.server.psapi.dao;

import com.alvilin.psapi.data.ProcessServerStore;
import com.alvilin.psapi.data.SavedSearch;

import java.util.List;

/** Answers with a new, modifiable list at each call. */
public class SavedSearchDAOImpl implements SavedSearchDAO {
	public List<SavedSearch> findSharedSavedSearches() {
		return ProcessServerStore.get().findSavedSearches(true, 0);
	}

	public List<SavedSearch> findUserSavedSearches(long userID) {
		return ProcessServerStore.get().findSavedSearches(false, userID);
	}
}
