/*
 * Checks the model rules on their own: how GroupedReminders flattens groups into header and item
 * positions, how TimeBucketGrouper splits tasks at a zone's day starts, how ToggleTracker flips
 * per id and timestamp, how MemoryCache replaces and removes entries, and how the task table
 * assigns ids. Most tests build the objects directly on the test thread, while the table test goes
 * through the DAO by way of offMain, because Room refuses the main thread.
 */
package co.dalverix.done;

import org.junit.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.dalverix.done.architecture.model.GroupedReminders;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.TimeBucketGrouper;
import co.dalverix.done.architecture.model.cache.MemoryCache;
import co.dalverix.done.architecture.model.persistence.TaskIdProvider;
import co.dalverix.done.architecture.ui.ToggleTracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the list, the widgets and the store: grouping, positions, toggles, the cache and
 * the task table.
 */
public class ModelRulesTest extends AppTestCase {

    /**
     * Argument order follows the table test below (id, message, time, all-day, done), so these
     * tasks are all-day and open, with message "t" plus the id.
     */
    private static Reminder task(long id, long time) {
        return new Reminder(id, "t" + id, time, true, false);
    }

    @SuppressWarnings("unchecked")
    private static GroupedReminders grouped(List<Reminder>... groups) {
        GroupedReminders reminders = new GroupedReminders();
        // A null entry in the array stands for an empty group.
        reminders.setGroups(groups);
        return reminders;
    }

    @Test
    public void groupedRemindersPlaceHeadersAndItemsAndSkipEmptyGroups() {
        // Groups [2 tasks, null, 1 task] flatten to header, 1, 2, header, 3, five positions in
        // all; the null group gets no header.
        GroupedReminders reminders = grouped(Arrays.asList(task(1, 0), task(2, 0)), null, Arrays.asList(task(3, 0)));
        assertEquals(5, reminders.size());
        int[] headers = new int[5];
        long[] ids = new long[5];
        int[] groups = new int[5];
        for (int i = 0; i < 5; i++) {
            headers[i] = reminders.headerGroupAt(i);
            ids[i] = reminders.idAt(i);
            groups[i] = reminders.groupAt(i);
        }
        // Header positions report their group index, and item positions report -1.
        assertArrayEquals(new int[]{0, -1, -1, 2, -1}, headers);
        // A header's id is minus its group index minus 2 (group 0 gives -2, group 2 gives -4,
        // group 1 gives -3 below), so header ids never equal a task id of zero or above.
        assertArrayEquals(new long[]{-2, 1, 2, -4, 3}, ids);
        assertArrayEquals(new int[]{0, 0, 0, 2, 2}, groups);
        // View type 0 is a header and 1 is an item.
        assertEquals(0, reminders.viewTypeAt(3));
        assertEquals(1, reminders.viewTypeAt(4));
        assertEquals(3, reminders.itemAt(4).getId());
        // Positions past the end give null, and an unknown id gives position -1.
        assertNull(reminders.itemAt(5));
        assertEquals(4, reminders.positionForId(3));
        assertEquals(-1, reminders.positionForId(9));

        // The asserts show that the copy keeps its five positions after the source is regrouped.
        GroupedReminders copy = new GroupedReminders(reminders);
        reminders.setGroups(new List[]{null, Arrays.asList(task(4, 0)), null});
        assertEquals(2, reminders.size());
        assertEquals(-3, reminders.idAt(0));
        assertEquals(5, copy.size());
        assertEquals(3, copy.itemAt(4).getId());
    }

    @Test
    public void timeBucketsSplitAtTheZonesDayStartsAcrossADaylightSavingChange() {
        ZoneId zone = ZoneId.of("America/New_York");
        LocalDate today = LocalDate.of(2026, 3, 7);
        long tomorrow = ZonedDateTime.of(2026, 3, 8, 0, 0, 0, 0, zone).toInstant().toEpochMilli();
        long dayAfter = ZonedDateTime.of(2026, 3, 9, 0, 0, 0, 0, zone).toInstant().toEpochMilli();
        // In this zone the clocks jump forward on that day, so it lasts 23 hours, not 24.
        assertEquals(23 * HOUR, dayAfter - tomorrow);

        TimeBucketGrouper grouper = new TimeBucketGrouper(() -> zone, () -> today);
        // Input is unordered. Bucket 0 takes times before tomorrow's midnight (ids 1 and 2),
        // bucket 1 takes times up to the next midnight (3 and 4), and bucket 2 takes later times
        // (5), each sorted by time. A fixed 24-hour step would put id 5 into bucket 1.
        List<Reminder>[] groups = grouper.group(new ArrayList<>(Arrays.asList(task(5, dayAfter), task(1, 0),
                task(4, dayAfter - 1), task(2, tomorrow - 1), task(3, tomorrow))));
        assertEquals(Arrays.asList(1L, 2L), ids(groups[0]));
        assertEquals(Arrays.asList(3L, 4L), ids(groups[1]));
        assertEquals(Arrays.asList(5L), ids(groups[2]));
        // An empty bucket comes back as null rather than an empty list.
        assertNull(grouper.group(new ArrayList<>(Arrays.asList(task(6, dayAfter))))[1]);
    }

    private static List<Long> ids(List<Reminder> reminders) {
        List<Long> ids = new ArrayList<>();
        for (Reminder reminder : reminders) {
            ids.add(reminder.getId());
        }
        return ids;
    }

    @Test
    public void toggleTrackerFlipsPerIdAndTimestampAndIgnoresZero() {
        ToggleTracker tracker = new ToggleTracker();
        // A zero timestamp is ignored, so nothing is toggled.
        tracker.toggle(1, 0);
        assertFalse(tracker.isToggled(1, 0));
        tracker.toggle(1, 42);
        assertTrue(tracker.isToggled(1, 42));
        assertFalse(tracker.isToggled(2, 42));
        assertFalse(tracker.isToggled(1, 43));
        // A new timestamp for the same id replaces the earlier one, and toggling the same pair a
        // second time clears it.
        tracker.toggle(1, 43);
        assertFalse(tracker.isToggled(1, 42));
        assertTrue(tracker.isToggled(1, 43));
        tracker.toggle(1, 43);
        assertFalse(tracker.isToggled(1, 43));
    }

    @Test
    public void memoryCacheRemovesOnlyDoneEntriesAsStaleAndCountsEveryRemoval() {
        MemoryCache cache = new MemoryCache();
        Reminder open = task(1, 0);
        cache.put(open, new Reminder(2, "done", 0, true, true), new Reminder(3, "done too", 0, false, true));
        // Putting the same id replaces the entry, so the count stays at three.
        cache.put(new Reminder(1, "renamed", 0, true, false));
        assertEquals(3, cache.getAll().size());
        long[] stale = cache.removeStale();
        // The order of the stale ids is not fixed, so they are sorted before comparing; only the
        // two done entries are removed.
        Arrays.sort(stale);
        assertArrayEquals(new long[]{2, 3}, stale);
        assertEquals("renamed", cache.getAll().iterator().next().getMessage());
        // The replacement left the first object's message unchanged.
        assertEquals("t1", open.getMessage());
        // remove returns the id of every argument, including 9, which was never cached.
        assertArrayEquals(new long[]{1, 9}, cache.remove(open, task(9, 0)));
        assertTrue(cache.getAll().isEmpty());
    }

    @Test
    public void insertOfIdZeroAssignsTheNextIdAndOtherIdsReplace() {
        // On an empty table getMillis gives 1.
        assertEquals(1, (long) offMain(() -> new TaskIdProvider(dao()).getMillis()));
        // Id 0 asks the table to assign ids, and insert returns them in order: 1 and 2.
        long[] ids = offMain(() -> dao().insert(task(0, 10), task(0, 20)));
        assertArrayEquals(new long[]{1, 2}, ids);
        // A row with an existing id replaces the whole row, null message included.
        offMain(() -> dao().insert(new Reminder(1, null, 30, false, true)));
        Reminder replaced = stored(1);
        assertNull(replaced.getMessage());
        assertEquals(30, replaced.getTime());
        assertFalse(replaced.isAllDay());
        assertTrue(replaced.isDone());
        // After rows 1 and 2 exist, the next id is 3.
        assertEquals(3, (long) offMain(() -> new TaskIdProvider(dao()).getMillis()));
        // Only the replaced row is done, so deleteCompleted removes it and returns a count of 1,
        // leaving row 2.
        assertEquals(1, (int) offMain(() -> dao().deleteCompleted()));
        assertEquals(1, storedTasks().size());
        assertEquals(2, storedTasks().get(0).getId());
    }
}
