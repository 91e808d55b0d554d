package com.ralnevio.lexianghuiyang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.core.widget.AdapterHolder;

/**
 * Looks up every coupon row view through the AdapterHolder; built once per bind, so each lookup
 * runs on every bind. It fills the sub-views of list_item_coupon: coupon value and its money or
 * discount suffix, source label, usage condition, validity range, shop picture and name, the
 * action button and the used-up stamp. Each ID here has to exist in that layout, or the matching
 * field stays null and a later call on it in bindItem throws.
 */
public class MineCouponListAdapter$ViewHolder {

		public TextView sourceView;
		public TextView valueView;	//金额
		public TextView descriptionView;
		public TextView createdTimeView;
		public ImageView backgroundView;
		public TextView conditionView;	//使用条件说明
		public TextView validityView;	//有效期
		public ImageView shopImageView;
		public TextView shopNameView;
		public TextView actionButton;
		public TextView nameView;  //名称
		public ImageView stampView;
		public TextView moneyView;
		public TextView discountView;


		public MineCouponListAdapter$ViewHolder(AdapterHolder holder) {
			sourceView = (TextView) holder.getView(R.id.coupon_source_text);
			valueView = (TextView) holder.getView(R.id.coupon_value_text);
			descriptionView = (TextView) holder.getView(R.id.coupon_description_text);
			createdTimeView = (TextView) holder.getView(R.id.coupon_create_time_text);
			backgroundView = (ImageView) holder.getView(R.id.coupon_background_image);
			conditionView = (TextView) holder.getView(R.id.coupon_condition_text);
			validityView = (TextView) holder.getView(R.id.vilidity_text);
			shopImageView = (ImageView) holder.getView(R.id.shop_image);
			shopNameView = (TextView) holder.getView(R.id.shop_name_text);
			actionButton = (TextView) holder.getView(R.id.action_button);
			nameView = (TextView) holder.getView(R.id.coupon_name_text);
			stampView = (ImageView) holder.getView(R.id.empty_stamp_image);
			discountView = (TextView) holder.getView(R.id.coupon_discount_text);
			moneyView = (TextView) holder.getView(R.id.coupon_value_money_text);
		}
	}
