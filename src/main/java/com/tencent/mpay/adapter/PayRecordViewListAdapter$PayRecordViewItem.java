package com.tencent.mpay.adapter;

public class PayRecordViewListAdapter$PayRecordViewItem
{
}
