/*
 * Loads saved searches through a new SavedSearchDAOImpl on each call, giving either the shared
 * ones minus four fixed names or one user's own list unchanged.
 */
package com.alvilin.portal.viewhelper;

import com.alvilin.psapi.data.SavedSearch;
import com.alvilin.server.psapi.dao.SavedSearchDAO;
import com.alvilin.server.psapi.dao.SavedSearchDAOImpl;

import java.util.Iterator;
import java.util.List;

public class NavigationHelper
{
    /**
     * Returns the shared saved searches, leaving out the built-in default and "all" lists.
     */
    @SuppressWarnings("rawtypes")
    public static List getAdminSavedSearches()
    {
      SavedSearchDAO svSrch = new SavedSearchDAOImpl();
      List sharedSearches = svSrch.findSharedSavedSearches();
      // Removal goes through the iterator, so the DAO's own list is edited in place and returned;
      // names match ignoring case.
      for (Iterator iterator = sharedSearches.iterator(); iterator.hasNext(); ) {
        SavedSearch sSearch = (SavedSearch)iterator.next();
        if ("IBM.DEFAULTALLTASKSLIST_75".equalsIgnoreCase(sSearch.getName()) || "IBM.DEFAULTALLPROCESSLIST_75".equalsIgnoreCase(sSearch.getName()))
          iterator.remove();
        // No name can match both checks, so each element is removed at most once.
        if ("IBM.PI_PROCESSLIST_ALL".equalsIgnoreCase(sSearch.getName()) || "IBM.PI_TASKLIST_ALL".equalsIgnoreCase(sSearch.getName()))
          iterator.remove();
      }
      return sharedSearches;
    }
    
    public static List getUserSavedSearches(long userID)
    {
      SavedSearchDAO svSrch = new SavedSearchDAOImpl();
      return svSrch.findUserSavedSearches(userID);
    }
}
