/*
 * Adapts a list to a RecyclerView and delegates holder creation and binding to a caller-supplied
 * AdapterView callback. Items that are Facebook NativeAd objects get TYPE_AD and all others get
 * TYPE_DATA, so the callback can inflate a different row for ads. setRowItemView has to be called
 * before the list is shown, since both create and bind go through the callback. The ad position
 * given to the constructor lands in a static field shared by all instances.
 */
package com.library.ads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

import java.util.List;

public class MyFacebookAdapter<Data, SampleViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<SampleViewHolder> {
    private List<Data> values;
    private Activity ac;
    public static final int TYPE_DATA = 0;
    public static final int TYPE_AD = 1;
    public static int mAdPosition = 0;
    private int layoutId;
    private AdapterView adapterView;
    private SampleViewHolder viewHolder;

    /**
     * Builds a holder for a view type using the adapter's layout id, then fills it from the item,
     * its position and the whole list.
     */
    public interface AdapterView {
        Object setAdapterView(ViewGroup parent, int viewType, int layoutId);
        void onBindView(Object holder, int position, Object data, List<Object> list);
    }

    public List<Data> getValues() {
        return values;
    }

    public void setValues(List<Data> values) {
        this.values = values;
    }

    public MyFacebookAdapter(Activity ac, List<Data> values, int layoutId, int mAdPosition) {
        this.ac = ac;
        this.values = values;
        this.layoutId = layoutId;
        MyFacebookAdapter.mAdPosition = mAdPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows each item's runtime class, so NativeAd objects placed in the data
        // list are the ad rows.
        if (values.get(position) instanceof NativeAd){
            return TYPE_AD;
        }else
            return TYPE_DATA;
    }

    public MyFacebookAdapter setRowItemView(AdapterView adapterView) {
        this.adapterView = adapterView;
        return this;
    }

    public List<Data> getSelectedItemIds() {
        return values;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public SampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unchecked cast: the callback must return a holder of the adapter's holder type. The
        // field keeps only the most recently created holder.
        viewHolder = (SampleViewHolder) adapterView.setAdapterView(parent, viewType,layoutId);
        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull SampleViewHolder holder, int position) {
        Data mData = values.get(position);

        adapterView.onBindView(holder, position, mData, (List) values);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public void delete(int position) { //removes the row
        // The backing list must be mutable. Later items shift down: deleting position 2 of 5
        // leaves 4, with the old item 3 now at 2.
        values.remove(position);
        notifyItemRemoved(position);
    }

    public int getSize(){
        return values.size();
    }

}
