/*
 * Runs a portal search and reorders its result rows with the current user's ICU collator, then
 * packages them with paging values into a SearchData. executeSearch gets the rows from
 * SearchAPIHelper and hands the list to sortByCollator. It then wraps that same list in a new
 * QueryResult that keeps the original count. sortByCollator builds one comparator for each sort
 * column of the Query and passes them to MultiColumnSorter. Each comparator orders Date values by
 * time, task priority names by rank and everything else by collated text, with missing values
 * counting as lowest. maxRows supplies the page size and falls back to 20.
 */
package com.alvilin.portal.utils;

import com.ibm.icu.text.Collator;
import com.alvilin.client.SortUtils;
import com.alvilin.core.TeamWorksException;
import com.alvilin.logger.WLELoggerConstants;
import com.alvilin.portal.helpers.SearchAPIHelper;
import com.alvilin.psapi.data.Query;
import com.alvilin.psapi.data.QueryResult;
import com.alvilin.psapi.data.SearchData;
import com.alvilin.psapi.data.User;
import com.alvilin.utility.WLELoggerUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class SearchHelper 
{
    /**
     * Message keys logged through this logger, such as the one maxRows uses on failure, are looked
     * up in the named resource bundle.
     */
    private static Logger logger = Logger.getLogger(WLELoggerConstants.PORTAL_LOGGER, "WLEPIIMessages");
    private static final String CLASS_NAME = SearchHelper.class.getName();

    /**
     * mapPriority matches these five names without regard to case and ranks them from Highest to
     * Lowest.
     */
    private static final String PRIORITY_HIGHEST = "Highest";
    private static final String PRIORITY_HIGH    = "High";
    private static final String PRIORITY_NORMAL  = "Normal";
    private static final String PRIORITY_LOW     = "Low";
    private static final String PRIORITY_LOWEST  = "Lowest";
            
    /**
     * Executes the search and performs a collation based sort
     *  
     * @param queryObj     the instance of the Query object
     * @param user         the User object (not used)
     * @return             a SearchData object
     * @throws             TeamWorksException
     */
    
    public static SearchData executeSearch(Query queryObj, User user) throws TeamWorksException
    {
        QueryResult result = SearchAPIHelper.getInstance().executeSearch(queryObj);
        List<Map<String, Object> > resultList = result.getResults();
        // The same list object goes to the sort and then into the new QueryResult, so the rows
        // returned are in whatever order the sort leaves them. The count is carried over unchanged
        // because reordering adds or drops nothing.
        sortByCollator(resultList, queryObj, SortUtils.getCurrentUserCollator());
        result = new QueryResult(result.getCount(), resultList);
        // Page size comes from maxRows, so an unreadable value becomes 20. The begin index is
        // passed through as the query holds it.
        return new SearchData(result , maxRows(queryObj), queryObj.getBeginIndex());
    } //executeSearch

    public static SearchData createEmptySearchData()
    {
        // Gives a zero count, an empty row list, page size 20 (maxRows on null takes the default)
        // and begin index 0. This is the same shape executeSearch returns, with nothing in it.
        return new SearchData(new QueryResult(0, new ArrayList<Map<String, Object> >()), maxRows(null), 0);
    } //createEmptySearchData

    public static int maxRows(Query queryObj) 
    {
        // Kept if the query is null or getMaxRows throws, because the assignment below never
        // completes in either case.
        int maxRows = 20; //Default
        
        try 
        {
            if (queryObj != null) 
            {
                maxRows = queryObj.getMaxRows();
            }
        } 
        catch (Exception ex) 
        {                 
            // queryObj is non-null here, since only the getMaxRows call inside the null check can
            // throw. The error is logged and the default 20 is returned.
            WLELoggerUtils.logError(logger, "PORTAL_CANNOT_GET_MAXROWS", new Object[] {queryObj.toString(), ex.getMessage()}, ex);
        }
        return maxRows;
    } //maxRows

    //this function encapsulates the business logic for mapping a TeamWorks priority (text string PRIORITY_*) used
    //in the search setup to priority values used in the search view to sort numerically
    private static Object mapPriority(Object input)
    {
        if (input == null)
            return null;
        
        // The ranks are equal-length two-digit strings, so the collator's text comparison orders
        // them by rank. For example, ascending High ("20") against Low ("40") compares negative,
        // so High comes first. Null input and any unrecognised text both give null, which the
        // comparators then treat as a missing value.
        String value = input.toString();
        
        if (value.equalsIgnoreCase(PRIORITY_HIGHEST))
            return "10";
        else if (value.equalsIgnoreCase(PRIORITY_HIGH))
            return "20";
        else if (value.equalsIgnoreCase(PRIORITY_NORMAL))
            return "30";
        else if (value.equalsIgnoreCase(PRIORITY_LOW))
            return "40";
        else if (value.equalsIgnoreCase(PRIORITY_LOWEST))
            return "50";
        else
            return null;
    }
    
    private static void sortByCollator(final List<Map<String, Object> > results, Query queryObject, Collator userCollator)
    {
        //if there is no first sort column, the second one takes its place and there is no second sort
        Query.Column firstSortColumn = (queryObject.getFirstSortColumn() == null)?(queryObject.getSecondSortColumn()):(queryObject.getFirstSortColumn());
        // After promotion the second column is dropped, so the same column is never compared
        // twice. With neither column set, the method returns and leaves the list in the order the
        // search produced.
        Query.Column secondSortColumn = (queryObject.getFirstSortColumn() == null)?(null):(queryObject.getSecondSortColumn());
        if (firstSortColumn == null)
            return;
        
        final String firstColumnName = firstSortColumn.getSearchResultKey();
        // Only the exact, case-sensitive "ASC" sorts ascending; any other value, including null,
        // sorts descending. A promoted second column keeps its own order.
        final boolean isFirstAscSort = "ASC".equals((queryObject.getFirstSortColumn() == null)?(queryObject.getSecondSortColumnOrder()):(queryObject.getFirstSortColumnOrder()));
        
        final String secondColumnName = (secondSortColumn == null)?(null):(secondSortColumn.getSearchResultKey());
        // Only read when secondSortColumn is non-null, which happens only when the first column
        // was set and so was not promoted.
        final boolean isSecondAscSort = "ASC".equals(queryObject.getSecondSortColumnOrder());
        
        final Comparator<Map<String, Object> > firstComparator = new Comparator<Map<String, Object> >()
        {
            public int compare(Map<String, Object> t1, Map<String, Object> t2)
            {
                // A row without this key yields null, the same as a stored null value.
                Object o1 = t1.get(firstColumnName);
                Object o2 = t2.get(firstColumnName);
                // Date values are compared chronologically instead of by their collated text; a
                // missing date goes through the text branch below, as the lowest value.
                if (o1 instanceof Date && o2 instanceof Date)
                {
                    if (isFirstAscSort)
                        return ((Date)o1).compareTo((Date)o2);
                    else
                        return ((Date)o2).compareTo((Date)o1);
                }
                else
                {
                    //map priority values if required (special case for TW specific task priority field)
                    if (firstColumnName != null && firstColumnName.equals("taskPriority"))
                    {
                        o1 = mapPriority(o1);
                        o2 = mapPriority(o2);
                    }
                    
                    // Mixed types, such as a Date against a String, also reach this branch and
                    // compare by their toString text.
                    if (isFirstAscSort)
                    {
                        if (o1 != null && o2 != null)
                        {
                            return userCollator.compare(o1.toString(), o2.toString());
                        }
                        else if (o1 == null && o2 == null)
                        {
                            // Ascending puts a null before any value.
                            return 0;
                        }
                        else if (o1 == null && o2 != null)
                        {
                            return -1;
                        }
                        else
                        {
                            return 1;
                        }
                    }
                    else
                    {
                        if (o1 != null && o2 != null)
                        {
                            // Swapping the operands reverses the collation order for descending
                            // sorts.
                            return userCollator.compare(o2.toString(), o1.toString());
                        }
                        else if (o1 == null && o2 == null)
                        {
                            return 0;
                        }
                        else if (o2 == null && o1 != null)
                        {
                            // Nulls go last when descending, so a missing value counts as the
                            // lowest in both directions. For example, o1 "b" and o2 null return
                            // -1, keeping "b" ahead.
                            return -1;
                        }
                        else
                        {
                            return 1;
                        }
                    }
                }
            }
        };
        
        // Repeats firstComparator's logic for the second column, using that column's own
        // direction. It is null when no second column remains after promotion.
        final Comparator<Map<String, Object> > secondComparator = ((secondSortColumn == null)?(null):
            (new Comparator<Map<String, Object> >()
            {
                public int compare(Map<String, Object> t1, Map<String, Object> t2)
                {
                    // Rows lacking the key compare as null here too.
                    Object o1 = t1.get(secondColumnName);
                    Object o2 = t2.get(secondColumnName);
                    if (o1 instanceof Date && o2 instanceof Date)
                    {
                        if (isSecondAscSort)
                            return ((Date)o1).compareTo((Date)o2);
                        else
                            return ((Date)o2).compareTo((Date)o1);
                    }
                    else
                    {
                        //map priority values if required (special case for TW specific task priority field)
                        if (secondColumnName != null && secondColumnName.equals("taskPriority"))
                        {
                        	o1 = mapPriority(o1);
                        	o2 = mapPriority(o2);
                        }
                        
                        if (isSecondAscSort)
                        {
                            // Ascending: two values collate directly and a null sorts first.
                            if (o1 != null && o2 != null)
                                return userCollator.compare(o1.toString(), o2.toString());
                            else if (o1 == null && o2 == null)
                                return 0;
                            else if (o1 == null && o2 != null)
                                return -1;
                            else
                                return 1;
                        }
                        else
                        {
                            // Descending: swapped operands, and a null sorts last.
                            if (o1 != null && o2 != null)
                                return userCollator.compare(o2.toString(), o1.toString());
                            else if (o1 == null && o2 == null)
                                return 0;
                            else if (o2 == null && o1 != null)
                                return -1;
                            else
                                return 1;   
                        }
                    }
                }
            }));
                
        // The selectors wrap each comparator in the form MultiColumnSorter expects. Both hold the
        // final local comparators, so the anonymous classes can capture them.
        MultiColumnSorter.ColumnSelector<Map<String, Object> > firstSelector = new MultiColumnSorter.ColumnSelector<Map<String, Object> >()
        {
            public Comparator<Map<String, Object> > getComparator()
            {
                return firstComparator;
            }
        };
        
        // This is null when there is no second column, and the selectors object below hands that
        // null on unchanged.
        MultiColumnSorter.ColumnSelector<Map<String, Object> > secondSelector = ((secondSortColumn == null)?
                (null):(new MultiColumnSorter.ColumnSelector<Map<String, Object> >()
                {
                    public Comparator<Map<String, Object> > getComparator()
                    {
                        return secondComparator;
                    }
                }));
        
        // The two getters return the selectors built above and never rebuild them, so every call
        // yields the same comparator instances.
        MultiColumnSorter.MultiColumnSelectors<Map<String, Object> > selectors = new MultiColumnSorter.MultiColumnSelectors<Map<String, Object> >()
        {
            public MultiColumnSorter.ColumnSelector<Map<String, Object> > getFirstColumnSelector()
            {
                return firstSelector;
            }

            public MultiColumnSorter.ColumnSelector<Map<String, Object> > getSecondColumnSelector()
            {
                return secondSelector;
            }
        };
        // The list sorted here is the caller's own result list, which executeSearch wraps right
        // after this returns.
        MultiColumnSorter.sort(results, selectors);
    }
} //SearchHelper
