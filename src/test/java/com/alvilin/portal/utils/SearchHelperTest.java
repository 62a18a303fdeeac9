/*
 * Parses search queries from JSON, runs them through SearchHelper.executeSearch, and checks where
 * particular rows land under its sort rules. It also checks the fallbacks used when there is no
 * query.
 */
package com.alvilin.portal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alvilin.psapi.data.Query;
import com.alvilin.psapi.data.SearchData;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** SearchHelper's sort rules, on the stand-in's shipped data. */
public class SearchHelperTest
{
    /**
     * Jackson fills Query from the JSON field names. Every query must return all 7 rows, so the
     * tests check ordering only, never filtering.
     */
    private static List<Map<String, Object>> search(String query) throws Exception
    {
        SearchData data = SearchHelper.executeSearch(new ObjectMapper().readValue(query, Query.class), null);
        assertEquals(7, data.getQueryResult().getCount());
        return data.getQueryResult().getResults();
    }

    @Test
    public void descendingPutsMissingValuesLast() throws Exception
    {
        // Subject descending puts Ship goods before Send invoice, and the row with no subject last
        // rather than first.
        List<Map<String, Object>> rows = search("{\"firstSortColumn\":\"TASK_SUBJECT\",\"firstSortColumnOrder\":\"DESC\"}");
        assertEquals("Ship goods", rows.get(0).get("taskSubject"));
        assertEquals("Send invoice", rows.get(1).get("taskSubject"));
        assertNull(rows.get(6).get("taskSubject"));
    }

    @Test
    public void missingFirstColumnPromotesTheSecond() throws Exception
    {
        // With no first column, the second takes its place. Ascending puts Highest before High and
        // Lowest last, so priorities are ranked; compared as text, High would come first.
        List<Map<String, Object>> rows = search("{\"firstSortColumnOrder\":\"DESC\",\"secondSortColumn\":\"TASK_PRIORITY\",\"secondSortColumnOrder\":\"ASC\"}");
        assertEquals("Highest", rows.get(0).get("taskPriority"));
        assertEquals("High", rows.get(1).get("taskPriority"));
        assertEquals("Lowest", rows.get(6).get("taskPriority"));
    }

    @Test
    public void dateColumnSortsByTimeWithMissingDatesLowestAndBreaksTies() throws Exception
    {
        // Rows sort by instance name, then by due date within an instance. The same task, Check
        // stock, leads ascending and comes last when the due date alone sorts descending, as a
        // missing date counted lowest would.
        List<Map<String, Object>> rows = search("{\"firstSortColumn\":\"INSTANCE_NAME\",\"firstSortColumnOrder\":\"ASC\",\"secondSortColumn\":\"TASK_DUE_DATE\",\"secondSortColumnOrder\":\"ASC\"}");
        assertEquals("Check stock", rows.get(0).get("taskSubject"));
        assertEquals("Open order", rows.get(1).get("taskSubject"));
        assertEquals("Send invoice", rows.get(4).get("taskSubject"));
        assertEquals("Payroll 2026", rows.get(6).get("instanceName"));
        rows = search("{\"firstSortColumn\":\"TASK_DUE_DATE\",\"firstSortColumnOrder\":\"DESC\"}");
        assertEquals("Payroll 2026", rows.get(0).get("instanceName"));
        assertEquals("Open order", rows.get(5).get("taskSubject"));
        assertEquals("Check stock", rows.get(6).get("taskSubject"));
    }

    @Test
    public void maxRowsFallsBackTo20WithoutQuery()
    {
        // A null query gets 20 rows per page, and the empty search data reports a count of 0.
        assertEquals(20, SearchHelper.maxRows(null));
        assertEquals(0, SearchHelper.createEmptySearchData().getQueryResult().getCount());
    }
}
