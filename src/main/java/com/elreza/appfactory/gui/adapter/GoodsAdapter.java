/*
 * Fills a product list. Each row shows a name, a description, an optional thumbnail fetched
 * through ImageLoader, and up to two prices: the current one in the configured second text colour
 * and the original one struck through. Rows are inflated once and recycled through a
 * GoodsViewHolder kept in the view tag. For that reason, every branch in getView sets visibility
 * both ways, undoing whatever an earlier row left behind.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 商品列表的适配器
 */
public class GoodsAdapter extends BaseAdapter {

    private Activity activity;
    private List<NormalGoodsDto> goods;

    private ImageLoader imageLoader;

    public GoodsAdapter(Activity activity, List<NormalGoodsDto> goods, ImageLoader imageLoader) {
        this.activity = activity;
        this.goods = goods;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        if (goods != null && goods.size() != 0) {
            return goods.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.goods_item, null);
            holder = new GoodsViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.description = (TextView) convertView.findViewById(R.id.goods_description);
            holder.image = (ImageView) convertView.findViewById(R.id.goods_image);

            holder.newPrice = (TextView) convertView.findViewById(R.id.goods_newprice);

            holder.oldPrice = (TextView) convertView.findViewById(R.id.goods_oldprice);


            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        NormalGoodsDto dto = goods.get(position);

        // A null or empty image URL hides the thumbnail. Otherwise the loader is asked for an 80dp
        // square image, with loading and failure placeholders.
        if (dto.getImg() != null && !dto.getImg().equals("")) {
            holder.image.setVisibility(View.VISIBLE);
            int reqWidth = AppHelper.dpToPx(activity,80.0F);
            int reqHeight = AppHelper.dpToPx(activity,80.0F);
            imageLoader.loadImage(dto.getImg(),
                    holder.image,
                    R.drawable.smallloading,
                    R.drawable.smallloadfail,
                    reqWidth,
                    reqHeight);
        }else {
            holder.image.setVisibility(View.GONE);
        }

        holder.name.setText(dto.getGoodsname());
        String showPrice = dto.getShowprice();
        String price =dto.getPrice();
        //现价为空或为￥0.00时不显示现价
        if (showPrice == null||showPrice.equals("")||showPrice.replace(" ","").equals("￥0.00")) {
            holder.newPrice.setVisibility(View.GONE);
            holder.description.setMaxLines(3);
        }else {
            showPrice = showPrice.replace(" ","");
            holder.newPrice.setText(showPrice);
            holder.newPrice.setVisibility(View.VISIBLE);
            holder.description.setMaxLines(2);//最多显示2行文本
            holder.newPrice.setTextColor(AppConfig.configuration.getSecondTextColor());
        }

        // The original price is hidden when it is null or empty, or when the current price trims
        // to ￥0.00. For example, a current price of "￥0.00" hides both prices.
        if (price == null || price.equals("")||(showPrice != null && showPrice.trim().equals("￥0.00"))) {
            holder.oldPrice.setVisibility(View.GONE);
        }else {
            price = price.replace(" ","");
            holder.oldPrice.setText(price);
            holder.oldPrice.setVisibility(View.VISIBLE);
            // setFlags replaces the paint's flags outright with strike-through plus anti-aliasing.
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中划线
        }

        String desc = dto.getGoodsdesc();
        // The pattern is the four literal characters backslash, r, backslash, n, not real line
        // breaks. The description must not be null here.
        holder.description.setText(desc.replace("\\r\\n", ""));

        return convertView;
    }


}
