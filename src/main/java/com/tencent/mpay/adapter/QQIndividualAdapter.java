/*
 * Builds a personal account screen as a list. Position 0 is a header with avatar, nickname,
 * account, and coin and point balance buttons, and every later position is a service row built
 * from a ServiceUnit. The context must be a QQIndividualActivity, whose clickListener is attached
 * to the header's pay-record text, avatar and both buttons. The public fields and the static
 * qqAvatar are read whenever the header is bound, so they must be set before position 0 is drawn.
 * Each call inflates a new row.
 */
package com.tencent.mpay.adapter;

import TMPS.ServiceUnit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.model.ServiceInf;
import com.tencent.mpay.utils.Utility;
import com.tencent.mpay.R;

import java.util.List;

import unnamed.QQIndividualViewHolder;

public class QQIndividualAdapter extends ArrayAdapter
{
	/**
	 * Copied from the current ServiceUnit's nf field; a value of 1 makes the arrow visible on a
	 * service row.
	 */
	private int showActionFlag;
	private QQIndividualActivity activity;
	/**
	 * Same list as the superclass's; element 0 is still read and looked up while the header is
	 * built.
	 */
	public List serviceUnits; 
	private LayoutInflater inflater;

	public int defaultIconRes;
	/**
	 * Static, so one avatar bitmap is shared by all instances; null leaves defaultIconRes showing.
	 */
	public static Bitmap qqAvatar;
	public String coinBalance = "0.0";
	public String pointBalance = "0.0";
	public String nickName;
	public String account;
	private Context context;

	public QQIndividualAdapter(Context context, List list)
	{
		super(context, 0, list);
		// The cast fails unless the adapter is created with a QQIndividualActivity as its context.
		activity = (QQIndividualActivity) context;
		this.context = context;
		this.serviceUnits = list;
		this.inflater = LayoutInflater.from(context);
	}
 
	public View getView(int position,  View cView, ViewGroup parent)
	{ 
		View view = cView;
		ServiceUnit su = (ServiceUnit) serviceUnits.get(position);
		// The service info may be null; a service row then keeps its layout defaults and gets no
		// tag.
		ServiceInf si = Utility.getServiceInfoByCode(su.getServiceid());
		showActionFlag = su.nf;
		
		ViewHolder header = null;
		QQIndividualViewHolder holder = null;
		
		if (position == 0)
		{
			header = new ViewHolder(this);
			view = inflater.inflate(R.layout.individual_title_item_listview, null);
			header.payRecordView = (TextView) view.findViewById(R.id.payrecord);
			header.avatarView = (ImageView) view.findViewById(R.id.face);
			header.avatarView.setImageResource(defaultIconRes);
			header.nicknameView = (TextView) view.findViewById(R.id.nickName);
			// Nicknames over 10 characters are cut to the first 10 plus an ellipsis, so a
			// 12-character name shows 10 characters then "..."; nickName must not be null here.
			if (nickName.length() > 10)
			{
				header.nicknameView.setText(nickName.substring(0, 10) + "...");
			}
			else
				header.nicknameView.setText(nickName);
			header.accountView = (TextView) view.findViewById(R.id.account);
			header.accountView.setText("(" + this.account + ")");
			header.coinButton = (Button) view.findViewById(R.id.qCont);  
			header.avatarView = (ImageView) view.findViewById(R.id.face);
			header.pointButton = (Button) view.findViewById(R.id.qDot);
			// 添加按钮监听器
			header.payRecordView.setOnClickListener(activity.clickListener);
			header.avatarView.setOnClickListener(activity.clickListener);
			header.coinButton.setOnClickListener(activity.clickListener);
			header.pointButton.setOnClickListener(activity.clickListener);
			view.setTag(header);
		}
		else
		{
			
			holder = new QQIndividualViewHolder(this);
			view = inflater.inflate(R.layout.individual_item_listview, null);
			holder.nameView = (TextView) view.findViewById(R.id.serviceName);
			holder.avatarView = (ImageView) view.findViewById(R.id.serviceImage);
			holder.balanceView = (TextView) view.findViewById(R.id.atTermDate);
			holder.detailView = (TextView) view.findViewById(R.id.serviceLevel);
			holder.arrowView = (ImageView) view.findViewById(R.id.year);

			if (si != null)
			{
				holder.nameView.setText(si.getName());
				holder.detailView.setText(su.getPaynum());
				holder.avatarView.setBackgroundResource(si.getIconRes());
				String freezeData = su.getClosetime();
				// closetime is read as a compact date whose first eight characters are year, month
				// and day, so YYYYMMDD becomes YYYY-MM-DD; a string shorter than eight characters
				// throws.
				holder.balanceView.setText(freezeData.substring(0, 4) + "-" + freezeData.substring(4, 6) + "-" + freezeData.substring(6, 8));
				view.setTag(holder);
				// Only a flag of 1 shows the arrow; otherwise the layout's own visibility applies.
				if (showActionFlag == 1)
				{
					holder.arrowView.setVisibility(View.VISIBLE);
				}
			}
		} 
 
		// Only the header row carries a ViewHolder tag, so balances and the avatar are applied at
		// position 0 alone.
		if (view.getTag() != null && view.getTag() instanceof ViewHolder){ 

			header = (ViewHolder) view.getTag();  
	
			// The balance goes on the first line and a unit label on the second, and the spans
			// cover just the balance, at 17 dip and bold. A null balance shows the default 0.0
			// with a 3-character span; a balance of 12.50 spans characters 0 to 5.
			SpannableString coin = new SpannableString((coinBalance == null ? "0.0" : coinBalance) + "\n" + " Q币");
			coin.setSpan(new AbsoluteSizeSpan(17, true), 0, (coinBalance == null ? 3 : coinBalance.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			coin.setSpan(new StyleSpan(Typeface.BOLD), 0, (coinBalance == null ? 3 : coinBalance.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			header.coinButton.setText(coin); 

			SpannableString score = new SpannableString((pointBalance == null ? "0.0" : pointBalance) + "\n" + " Q点");
			// Same layout as the coin text, but with exclusive span flags, so text inserted at the
			// span edges would not take the style.
			score.setSpan(new AbsoluteSizeSpan(17, true), 0, (pointBalance == null ? 3 : pointBalance.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			score.setSpan(new StyleSpan(Typeface.BOLD), 0, (pointBalance == null ? 3 : pointBalance.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			header.pointButton.setText(score);

			if (qqAvatar != null)
			{
				header.avatarView.setImageBitmap(qqAvatar);
			}
		}
		return view;
	}

	/**
	 * Holds the header's views, and its type lets the tag check recognise the header row and reach
	 * its buttons.
	 */
	public static class ViewHolder
	{
		final QQIndividualAdapter adapter;

		public ViewHolder(QQIndividualAdapter adapter)
		{
			this.adapter = adapter;
		}

		TextView payRecordView;
		TextView nicknameView;
		TextView accountView;
		Button coinButton;
		ImageView avatarView;
		Button pointButton;
	}
}
