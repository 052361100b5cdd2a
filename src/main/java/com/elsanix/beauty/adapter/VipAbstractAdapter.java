package com.elsanix.beauty.adapter;

import com.lidroid.mutils.adapter.BaseListAdapter;

/**
 * Adapter of a master's introduction; declared by VipAbstractFragment but never made.
 */
public abstract class VipAbstractAdapter<T> extends BaseListAdapter<T> {
}
