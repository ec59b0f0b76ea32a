/*
 * Robolectric tests of PlantListAdapter, which joins several RecyclerView adapters into one list.
 * Positions and view types map from the whole list to each part and back, attach and recycle calls
 * reach the part that owns each row, and changes in a part reach observers of the whole with
 * shifted positions. The state restoration policy follows the parts. Part is a minimal adapter
 * that logs what it is told, so each test can compare the logs.
 */
package app.plant.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConcatenatedListTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** A list part: one text row per item, its own view type, and a log of what it was told. */
    static final class Part extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Mutable, so a test can change a part's items and then notify.
         */
        final List<String> items;
        final int type;
        final List<String> log = new ArrayList<>();

        Part(int type, String... items) {
            this.type = type;
            this.items = new ArrayList<>(Arrays.asList(items));
        }

        @Override public int getItemCount() { return items.size(); }
        /**
         * Every row of a part has the same type; the whole maps it to a type of its own.
         */
        @Override public int getItemViewType(int position) { return type; }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            log.add("create " + viewType);
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { ((TextView) holder.itemView).setText(items.get(position)); }
        @Override public void onAttachedToRecyclerView(RecyclerView view) { log.add("attached"); }
        @Override public void onDetachedFromRecyclerView(RecyclerView view) { log.add("detached"); }
        @Override public void onViewRecycled(RecyclerView.ViewHolder holder) { log.add("recycled"); }
        /**
         * Returning false on a failed recycle lets the test see the whole pass that call on to the
         * part.
         */
        @Override public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) { log.add("failed"); return false; }
    }

    @Test
    public void partsMapToTheWholeAndBack() {
        Part first = new Part(7, "a", "b");
        Part second = new Part(7, "c", "d", "e");
        // The same adapter given twice counts once, so the whole has 2 + 3 = 5 items.
        PlantListAdapter whole = new PlantListAdapter(new RecyclerView.Adapter[] {first, second, first});
        assertEquals(5, whole.getItemCount());
        // Without stable ids the whole reports NO_ID.
        assertEquals(RecyclerView.NO_ID, whole.getItemId(3));
        // Both parts use type 7, yet the whole gives each part its own type: rows of one part
        // share a type and rows of different parts differ.
        int firstType = whole.getItemViewType(0);
        int secondType = whole.getItemViewType(2);
        assertEquals(firstType, whole.getItemViewType(1));
        assertNotEquals(firstType, secondType);
        // Position 5 is past the last item and throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> whole.getItemViewType(5));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(whole);
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 2000);
        // Laying out the list attaches each part once and creates one holder per visible row, 2
        // for first and 3 for second, each asked for its own type 7.
        assertEquals(Arrays.asList("attached", "create 7", "create 7"), first.log);
        assertEquals(Arrays.asList("attached", "create 7", "create 7", "create 7"), second.log);

        // Whole position 3 is second's position 1 (3 minus first's 2 items) and holds d; asking
        // first for that row gives -1 because the row belongs to second.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
        assertEquals("d", ((TextView) row.itemView).getText().toString());
        assertSame(second, row.getBindingAdapter());
        assertEquals(1, row.getBindingAdapterPosition());
        assertEquals(3, row.getAbsoluteAdapterPosition());
        assertEquals(-1, whole.findRelativeAdapterPositionIn(first, row, 3));

        // A row with transient state can't be recycled normally, so removing the adapter asks
        // second onFailedToRecycleView; both parts are detached and their rows recycled.
        row.itemView.setHasTransientState(true);
        list.setAdapter(null);
        assertTrue(first.log.containsAll(Arrays.asList("detached", "recycled")));
        assertTrue(second.log.containsAll(Arrays.asList("detached", "recycled", "failed")));
        // Once detached, the row is tied to no part, so recycling it through the whole throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> whole.onViewRecycled(row));
    }

    @Test
    public void changesInAPartKeepTheWholeInStepAndPolicyFollowsTheParts() {
        Part first = new Part(0, "a");
        Part empty = new Part(0);
        empty.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        PlantListAdapter whole = new PlantListAdapter(Arrays.asList(first, empty));
        // The parts have no stable ids, so the whole has none.
        assertFalse(whole.hasStableIds());
        // An empty part with PREVENT_WHEN_EMPTY makes the whole PREVENT; once that part has items
        // the whole becomes ALLOW.
        assertEquals(StateRestorationPolicy.PREVENT, whole.getStateRestorationPolicy());
        List<String> told = new ArrayList<>();
        whole.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeRemoved(int start, int count) { told.add("removed " + start + "+" + count); }
        });

        empty.items.addAll(Arrays.asList("x", "y"));
        // Inserting at position 0 of empty reaches the whole at position 1, after first's single
        // item; removing first's item reaches it at 0.
        empty.notifyItemRangeInserted(0, 2);
        assertEquals(3, whole.getItemCount());
        assertEquals(StateRestorationPolicy.ALLOW, whole.getStateRestorationPolicy());
        first.items.remove(0);
        first.notifyItemRemoved(0);
        assertEquals(2, whole.getItemCount());
        assertEquals(Arrays.asList("inserted 1+2", "removed 0+1"), told);
        // The whole's policy is derived from its parts, so setting it directly throws.
        assertThrows(UnsupportedOperationException.class, () -> whole.setStateRestorationPolicy(StateRestorationPolicy.ALLOW));
    }
}
