/* Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served): an item that names its own row type. */
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter} which of
 * its registered layouts to use.
 */
public interface MultiItemEntity {

    int getItemType();
}
