package com.tencent.mpay.adapter;

/**
 * Holds the two extra table values for one QQPayAdapter row.
 */
public final class QQPayAdapter$ListViewHolder
{
	final QQPayAdapter adapter;

	public int labelRes;
	public int tagRes;

	public QQPayAdapter$ListViewHolder(QQPayAdapter adapter)
	{
		this.adapter = adapter;
	}
}
