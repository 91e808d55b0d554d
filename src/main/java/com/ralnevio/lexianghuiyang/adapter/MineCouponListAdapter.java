/*
 * Binds coupon records to list rows through OAdapter's AdapterHolder. A status tab fixed at
 * construction drives the row's background, text colours, action button and used stamp. The three
 * background bitmaps are decoded once in the constructor, and tileBitmap builds a fresh
 * screen-wide copy on every bind. The action button shares one external click listener and carries
 * the row's CouponBean as its tag, so that listener can tell which coupon was tapped.
 */
package com.ralnevio.lexianghuiyang.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.core.manager.BitmapManager;
import com.ralnevio.lexianghuiyang.core.utils.DensityUtils;
import com.ralnevio.lexianghuiyang.core.utils.StringUtils;
import com.ralnevio.lexianghuiyang.core.widget.AdapterHolder;
import com.ralnevio.lexianghuiyang.core.widget.OAdapter;
import com.ralnevio.lexianghuiyang.data.CouponBean;
import com.ralnevio.lexianghuiyang.utils.ResourceFormat;

import java.util.List;

public class MineCouponListAdapter extends OAdapter<CouponBean> {

	private int status = 0;  //列表元素所在Tab
	private int screenWidth = 0; // 屏幕宽度
	private BitmapManager bitmapManager = new BitmapManager();  //图片工具类

	private Bitmap platformBitmap;  //平台背景图
	private Bitmap shopBitmap;		//商家背景图
	private Bitmap disabledBitmap; // 不可使用背景图

	private boolean useNow;  //是否显示立即使用


	private View.OnClickListener clickListener;

	public MineCouponListAdapter(AbsListView listView, List<CouponBean> list,int status,boolean useNow){
		super(listView, list, R.layout.list_item_coupon);
		this.status = status;
		this.useNow = useNow;
		// context is inherited from OAdapter and is usable here because super has already run.
		platformBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_platform);
		shopBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_shop);
		disabledBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_coupon_disabled);
		screenWidth = DensityUtils.getDisplayMetrics(context).widthPixels;
	}

	public Bitmap tileBitmap(int targetWidth, Bitmap sourceBitmap) {
		// Ceiling division: a 1080 px target with a 400 px source gives (1080 + 399) / 400 = 3
		// copies and a 1200 px bitmap, which may be wider than the target. A source width of 0
		// would divide by zero.
		int copies = (targetWidth + sourceBitmap.getWidth() - 1) / sourceBitmap.getWidth();
		Bitmap output = Bitmap.createBitmap(sourceBitmap.getWidth() * copies, sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		for (int i = 0; i < copies; i++) {
			// Each copy is drawn at x = width * i, so the copies sit edge to edge across the
			// output.
			canvas.drawBitmap(sourceBitmap,
					sourceBitmap.getWidth() * i,
					0, null);
		}
		return output;
	}

	public void setOnButtonClickListener(View.OnClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public void bindItem(final AdapterHolder holder, final CouponBean info, boolean init){
		// A new ViewHolder wrapper is made on every bind; it only looks up views through the
		// AdapterHolder.
		ViewHolder mHolder = new ViewHolder(holder);

		// Both unit labels are hidden first, then exactly one is shown, so a recycled row never
		// shows both.
		mHolder.discountView.setVisibility(View.GONE);
		mHolder.moneyView.setVisibility(View.GONE);

		// Type 1 shows a discount number; any other type shows the money string.
		if(info.getType() == 1){
			mHolder.valueView.setText(String.valueOf(info.getDiscount()));
			mHolder.discountView.setVisibility(View.VISIBLE);
		}else{
			mHolder.valueView.setText(info.getMoney());
			mHolder.moneyView.setVisibility(View.VISIBLE);
		}
		mHolder.createdTimeView.setText(info.getCreation_time());
		mHolder.descriptionView.setText(info.getDescription());

		mHolder.nameView.setText(info.getCoupon_name());

		String required_money = info.getRequired_money();
		int requiredMoney = 0;
		if(!StringUtils.isEmpty(required_money)){
			try {
				// The value is truncated, so "99.9" gives 99; a value that cannot be parsed leaves
				// 0, which is shown as no minimum spend.
				requiredMoney = (int)Float.parseFloat(required_money);
			}catch (Exception e){}
		}

		// Zero, negative and unparseable amounts all show the no-limit text.
		if(requiredMoney <= 0){
			mHolder.conditionView.setText(R.string.coupon_without_limit);
		}else{
			String text = context.getString(R.string.coupon_money_usable);
			text = ResourceFormat.format(text,String.valueOf(requiredMoney));
			mHolder.conditionView.setText(text);
		}

		// A positive shop id marks a shop-issued coupon. Statuses 1 and 2 use the disabled
		// background whatever the source.
		if(info.getShopid() > 0L){
			mHolder.sourceView.setText("(商家发放)");
			if(status == 1 || status == 2)
				mHolder.backgroundView.setImageBitmap(tileBitmap(screenWidth, disabledBitmap));
			else
				mHolder.backgroundView.setImageBitmap(tileBitmap(screenWidth, shopBitmap));
		}else{
			mHolder.sourceView.setText("(平台发放)");
			if(status == 1 || status == 2)
				mHolder.backgroundView.setImageBitmap(tileBitmap(screenWidth, disabledBitmap));
			else
				mHolder.backgroundView.setImageBitmap(tileBitmap(screenWidth, platformBitmap));
		}

		mHolder.validityView.setText("有效期: " + info.getFrom_time() + "至" + info.getTo_time());
		mHolder.shopNameView.setText(info.getShopname());

		// The button, stamp and main colours are reset before the status switch so a recycled row
		// does not keep another row's look.
		mHolder.actionButton.setVisibility(View.VISIBLE);
		mHolder.actionButton.setOnClickListener(clickListener);
		mHolder.actionButton.setTag(info);

		mHolder.stampView.setVisibility(View.GONE);

		mHolder.valueView.setTextColor(context.getResources().getColor(R.color.c_333333));
		mHolder.sourceView.setTextColor(context.getResources().getColor(R.color.c_333333));
		mHolder.conditionView.setTextColor(context.getResources().getColor(R.color.c_333333));

		// Status 0 shows a claim button, 1 hides the button and turns the texts red, and 2 hides
		// the button and shows the stamp. Status 3 shows "use now" when useNow is set, otherwise
		// "visit shop" for shop coupons of shop type 0 or 1, otherwise hides the button. Any other
		// status leaves the button visible without setting its text.
		switch (status){
			case 0:
				mHolder.actionButton.setText("立即领取");
				break;
			case 1:
				mHolder.actionButton.setVisibility(View.GONE);
				mHolder.moneyView.setTextColor(context.getResources().getColor(R.color.c_e4393c));
				mHolder.valueView.setTextColor(context.getResources().getColor(R.color.c_e4393c));
				mHolder.sourceView.setTextColor(context.getResources().getColor(R.color.c_e4393c));
				mHolder.conditionView.setTextColor(context.getResources().getColor(R.color.c_e4393c));
				mHolder.discountView.setTextColor(context.getResources().getColor(R.color.c_e4393c));
				break;
			case 2:
				mHolder.actionButton.setVisibility(View.GONE);
				mHolder.stampView.setVisibility(View.VISIBLE);
				break;
			case 3:
				if(useNow)
					mHolder.actionButton.setText("立即使用");
				else if(info.getShopid() > 0L && (info.getShoptype() == 0 || info.getShoptype() == 1))
					mHolder.actionButton.setText("进店逛逛");
				else
					mHolder.actionButton.setVisibility(View.GONE);
				break;
		}

		// The placeholder is set first so a recycled row doesn't show the old shop image; an empty
		// picture URL falls back to the default picture instead of loading.
		mHolder.shopImageView.setImageResource(R.drawable.empty_photo);
		if(StringUtils.isEmpty(info.getShoppic())){
			mHolder.shopImageView.setImageResource(R.drawable.default_pic);
		}else{
			bitmapManager.loadShopImage(mHolder.shopImageView, info.getShoppic());
		}
	}

	public static class ViewHolder {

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


		/**
		 * Each field is found by its layout id in list_item_coupon through the AdapterHolder's
		 * getView.
		 */
		public ViewHolder(AdapterHolder holder) {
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
}
