package com.tencent.mpay.adapter;

/**
 * Carries no fields. HandLifeAdapter rows use HandLifeViewHolder.
 */
public final class HandLifeAdapter$ListViewHolder
{
}
