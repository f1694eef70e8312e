package co.dalverix.done.architecture.model;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of reminders, grouped into sections with
 * header support, where a complete list is possibly
 * inflated by those headers.
 */
public class GroupedReminders {

    /**
     * There are always three groups; empty ones take no positions, not even a header.
     */
    private List<Reminder>[] groups;
    /**
     * Maps reminder ids and header ids to adapter positions.
     */
    private LongSparseArray<Integer> positionById;
    /**
     * Total number of positions, headers included; for group sizes 2, 0 and 1 it is 3 + 0 + 2 = 5.
     */
    private int count;

    /**
     * Initializes a GroupedReminders
     * object with empty groups.
     */
    @SuppressWarnings("unchecked")
    public GroupedReminders() {

        count = 0;
        // Three buckets, matching the arrays built by the grouper.
        groups = new ArrayList[3];
        positionById = new LongSparseArray<>();
        initGroups();
    }

    /**
     * Copies the contents into new lists, so later changes to other do not affect this copy.
     */
    public GroupedReminders(GroupedReminders other) {

        this.groups = new ArrayList[3];
        this.positionById = new LongSparseArray<>();
        initGroups();
        // setGroups also sets count, which this constructor leaves to it.
        this.setGroups(other.groups);
    }

    private void initGroups() {

        for (int i = 0; i < groups.length; i++) {
            groups[i] = new ArrayList<>();
        }
    }

    /**
     * Returns a total list of items, including headers.
     */
    public int size() {

        return count;
    }

    /**
     * Returns the index of the group whose header is at
     * the adapter position.
     *
     * @param adapterPosition position to check for a header
     *
     * @return index of the header, -1 if the position is no header
     */
    public int headerGroupAt(int adapterPosition) {

        int position = adapterPosition;
        for (int i = 0; i < groups.length; i++) {

            List<Reminder> group = groups[i];
            // Skipping empty groups matches their absence from the adapter list.
            if (group.size() > 0) {

                // Position 0 of each non-empty section is its header.
                if (position == 0) {
                    return i;
                }

                // Moves past this header and its items; for sizes 2, 0 and 1, position 3 is the
                // header of group 2.
                position -= group.size()+1;
            }
        }

        return -1;
    }

    /**
     * Returns the position for the reminder with the specified id.
     *
     * @param id id of the reminder
     *
     * @return position in the list, -1 if it doesn't exist
     */
    public int positionForId(long id) {

        Integer position = positionById.get(id);
        // Returns -1 for ids that are not in the current groups.
        return position==null ? -1 : position;
    }

    /**
     * Sets the grouped reminders from the given source.
     *
     * @param groups groups for the reminders
     */
    public void setGroups(List<Reminder>[] groups) {

        count = 0;
        for (int i = 0; i < this.groups.length; i++) {

            List<Reminder> current = this.groups[i];
            current.clear();

            // Null entries are allowed and mean the group is empty, as the grouper produces.
            if (groups[i] != null) {
                current.addAll(groups[i]);
            }

            // if the group is empty, don't include
            // the group or its header in the list
            int groupTotal = current.size() > 0 ? current.size()+1 : 0;
            count += groupTotal;
        }

        // recalculate positions
        positionById.clear();
        for (int i = 0; i < count; i++) {
            positionById.put(idAt(i), i);
        }
    }

    /**
     * Returns the reminder with the specified adapter position,
     * including any headers.
     *
     * @param adapterPosition adapter position
     *
     * @return reminder, including header position.
     */
    public Reminder itemAt(int adapterPosition) {

        int position = adapterPosition;
        for (List<Reminder> group : groups) {

            if (group.size() > 0) {

                // Skips the group's header; a header position ends as -1, and get(-1) would throw,
                // so check headers first.
                position--; // header position
                if (position < group.size()) {
                    return group.get(position);
                }

                position -= group.size();
            }
        }

        // Returns null when the position is past the end.
        return null;
    }

    /**
     * Returns the group index for the reminder in the
     * adapter position.
     */
    public int groupAt(int adapterPosition) {

        int index = adapterPosition;
        for (int i = 0; i < groups.length; i++) {

            List<Reminder> group = groups[i];
            if (group.size() > 0) {

                int position = index-1; // header position
                // Header positions belong to their own group.
                if (index == 0 || position < group.size()) {
                    return i;
                }

                index = position - group.size();
            }
        }

        return -1;
    }

    /**
     * Returns the view type at the specified adapter position:
     * 0 for a header, 1 for a reminder.
     */
    public int viewTypeAt(int adapterPosition) {
        return headerGroupAt(adapterPosition) == -1 ? 1 : 0;
    }

    /**
     * Returns the id for the item that inflates
     * the adapter position.
     */
    public long idAt(int adapterPosition) {

        int header = headerGroupAt(adapterPosition);
        if (header != -1) {
            // Header ids are -2, -3 and -4 for groups 0, 1 and 2.
            return (long) (-2L - header);
        }

        Reminder item = itemAt(adapterPosition);
        // The position must be within size(), or itemAt returns null and this throws.
        return item.getId();
    }
}
