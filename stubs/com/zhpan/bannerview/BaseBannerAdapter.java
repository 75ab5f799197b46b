/*
 * Stand-in for the BannerViewPager library (com.zhpan.bannerview), which is not served here: only
 * the members this app calls (WelcomeBannerAdapter). A RecyclerView adapter for ViewPager2 whose
 * pages are inflated from getLayoutId and filled by bindData.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private final List<T> data = new ArrayList<>();

    /** Replaces the pages shown (called by BannerViewPager.create). */
    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 requires every page to fill it.
        page.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(page);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
    }

    /**
     * There is exactly one item per page here. The library's adapter reports a much larger count
     * when looping is on and maps each position back to a page.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Fills one page.
     *
     * @param position index of the page in the list given to create
     * @param pageSize number of pages
     */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** Layout of the pages of this view type. */
    public abstract int getLayoutId(int viewType);
}
