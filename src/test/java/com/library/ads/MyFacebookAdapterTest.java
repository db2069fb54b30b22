/*
 * Checks that MyFacebookAdapter, given a NativeAd between two strings, reports TYPE_AD for the ad
 * position and TYPE_DATA for the others. It also checks that the adapter builds and binds each row
 * through the caller's AdapterView callback, and that delete removes a row from the RecyclerView.
 * The callback records each view type it was asked to create and writes each item's text into a
 * TextView, so rows() can read back the laid-out order.
 */
package com.library.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * A caller's RecyclerView whose rows MyFacebookAdapter creates and binds through the
 * AdapterView callback, with one native ad row, and a delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFacebookAdapterTest {

    @Test
    public void rowsAreBuiltThroughTheCallbackTheAdRowHasItsTypeAndDeleteRemovesARow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Copied into an ArrayList, which is resizable unlike the fixed-size Arrays.asList result.
        List<Object> values = new ArrayList<>(Arrays.asList("first", new NativeAd(activity, "placement"), "last"));
        TreeSet<Integer> createdTypes = new TreeSet<>();
        MyFacebookAdapter<Object, RecyclerView.ViewHolder> adapter = new MyFacebookAdapter<>(activity, values, 0, 1);
        adapter.setRowItemView(new MyFacebookAdapter.AdapterView() {
            public Object setAdapterView(ViewGroup parent, int viewType, int layoutId) {
                // A TreeSet drops repeats and sorts, so the check below holds whatever order and
                // number of holders were created.
                createdTypes.add(viewType);
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            public void onBindView(Object holder, int position, Object data, List<Object> list) {
                String text = data instanceof NativeAd ? "ad" : (String) data;
                ((TextView) ((RecyclerView.ViewHolder) holder).itemView).setText(text);
            }
        });
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Without an animator the removed view is detached at once instead of staying as a child
        // while it animates out.
        recycler.setItemAnimator(null);
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // Runs the pending layout so the three rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("first", "ad", "last"), rows(recycler));
        assertEquals(Arrays.asList(MyFacebookAdapter.TYPE_DATA, MyFacebookAdapter.TYPE_AD, MyFacebookAdapter.TYPE_DATA),
                Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1), adapter.getItemViewType(2)));
        assertEquals(new TreeSet<>(Arrays.asList(MyFacebookAdapter.TYPE_DATA, MyFacebookAdapter.TYPE_AD)), createdTypes);

        // Removing position 0 drops "first", so after layout the rows read "ad", "last".
        adapter.delete(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ad", "last"), rows(recycler));
    }

    private static List<String> rows(RecyclerView recycler) {
        List<String> rows = new ArrayList<>();
        // Only attached children are read, in layout order. All three short rows fit on screen.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(((TextView) recycler.getChildAt(i)).getText().toString());
        }
        return rows;
    }
}
