/* Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served): a RecyclerView adapter that inflates the given row layout, binds rows through convert, and adds a header row, a footer row and item/child click listeners. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a data list: each item gets a row inflated from a layout and is bound by
 * {@link #convert}. Header views added with {@link #addHeaderView(View)} are stacked in one row
 * placed before the items, footer views ({@link #addFooterView(View)}) in one row after them. Positions given to the listeners and to the span size lookup are
 * indexes into the data list, so the header and footer rows are never counted in them.
 *
 * <p>The data list passed in is kept as it is, not copied: changes the caller makes to it show
 * after a notify call.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the header row; far away from the small type numbers items use. */
    static final int HEADER_VIEW = 0x00000111;
    /** View type of the footer row. */
    static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private LayoutInflater layoutInflater;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private SpanSizeLookup spanSizeLookup;

    /** Every item is shown with the layout {@code layoutResId}; a null list is taken as empty. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** For subclasses that choose the layout per item type. */
    BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills one row for {@code item}. */
    protected abstract void convert(K helper, T item);

    /** Adds a view to the header row, which is shown above all items. */
    public void addHeaderView(View header) {
        boolean hadHeader = headerLayout != null && headerLayout.getChildCount() > 0;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewParent oldParent = header.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(header);
        }
        headerLayout.addView(header);
        if (!hadHeader) {
            notifyItemInserted(0);
        }
    }

    /** Shows {@code data} (kept as it is) instead of the old list; null is taken as empty. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Adds a view to the footer row, which is shown below all items. */
    public void addFooterView(View footer) {
        boolean hadFooter = footerLayout != null && footerLayout.getChildCount() > 0;
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewParent oldParent = footer.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(footer);
        }
        footerLayout.addView(footer);
        if (!hadFooter) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * Sets how many grid columns each item takes; used when the RecyclerView has a
     * GridLayoutManager. The header row always takes the whole width.
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    List<T> dataList() {
        return data;
    }

    /** Row type of the item at {@code dataPosition}; one type unless a subclass says otherwise. */
    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /** Layout to inflate for rows of {@code viewType}. */
    int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (position >= headers + data.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position - headers);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(mContext);
        }
        if (viewType == HEADER_VIEW) {
            ViewParent oldParent = headerLayout.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(headerLayout);
            }
            K holder = newHolder(headerLayout);
            holder.setAdapter(this);
            return holder;
        }
        if (viewType == FOOTER_VIEW) {
            ViewParent oldParent = footerLayout.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(footerLayout);
            }
            K holder = newHolder(footerLayout);
            holder.setAdapter(this);
            return holder;
        }
        View row = layoutInflater.inflate(getLayoutId(viewType), parent, false);
        final K holder = newHolder(row);
        holder.setAdapter(this);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                int position = holder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW || holder.getItemViewType() == FOOTER_VIEW) {
            return;
        }
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(com.android.internal.widget.RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        final com.android.internal.widget.RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof com.android.internal.widget.GridLayoutManager) {
            final com.android.internal.widget.GridLayoutManager grid =
                    (com.android.internal.widget.GridLayoutManager) manager;
            grid.setSpanSizeLookup(new com.android.internal.widget.GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == HEADER_VIEW || getItemViewType(position) == FOOTER_VIEW) {
                        return grid.getSpanCount();
                    }
                    if (spanSizeLookup != null && grid instanceof GridLayoutManager) {
                        return spanSizeLookup.getSpanSize((GridLayoutManager) grid,
                                position - getHeaderLayoutCount());
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Makes the holder type the subclass declared for K when it is a BaseViewHolder subclass with
     * a (View) constructor, else a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // Throws where the library falls back to a plain BaseViewHolder instead. The
                // library also passes the enclosing adapter to a non-static inner holder class,
                // which has no (View) constructor and so fails here.
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> type = getClass();
        while (type != null && type != Object.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class
                            && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    /** Told about clicks on a whole row. */
    public interface OnItemClickListener {

        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Told about clicks on row children registered with {@link BaseViewHolder#addOnClickListener(int)}. */
    public interface OnItemChildClickListener {

        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Says how many grid columns the item at a data-list position takes. */
    public interface SpanSizeLookup {

        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
