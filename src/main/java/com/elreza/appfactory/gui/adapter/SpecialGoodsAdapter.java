/*
 * Fills the home page list of grouped products. Consecutive rows of the same type share one
 * heading, shown only on the first row of each run. Types 1 to 3 take heading text from the three
 * configured home page category names. Type 4 shows a vote label plus a more button that opens
 * VoteListActivity through VoteClickListener. Each row also shows name, description, optional
 * thumbnail, current price and struck-through original price, and is recycled through a
 * SpecialGoodsViewHolder kept in the view tag.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.widget.RecyclingImageView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 首页分类商品列表的适配器
 */
public class SpecialGoodsAdapter extends BaseAdapter {

    private List<SpecialGoodsDto> specials;

    private ImageLoader imageLoader;
    /**
     * Package-visible so VoteClickListener can start activities from it.
     */
    Activity activity;
    private String firstCategoryName;
    private String secondCategoryName;
    private String thirdCategoryName;

    public SpecialGoodsAdapter(Activity activity, List<SpecialGoodsDto> specials, ImageLoader imageLoader) {
        this.activity = activity;
        this.specials = specials;
        this.imageLoader = imageLoader;
        // The array needs at least three entries, or indexing throws
        // ArrayIndexOutOfBoundsException. Null entries are allowed and are checked at bind time.
        String[] categoryNames = AppConfig.configuration.getHomePageCategoryName();
        firstCategoryName = categoryNames[0];
        secondCategoryName = categoryNames[1];
        thirdCategoryName = categoryNames[2];

    }


    @Override
    public int getCount() {
        if (specials != null && specials.size() != 0) {
            return specials.size();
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
        SpecialGoodsViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.marketing_itme, null);
            holder = new SpecialGoodsViewHolder(this);
            holder.sortHead = (LinearLayout) convertView.findViewById(R.id.homepage_sorthead);
            holder.activityName = (TextView) convertView.findViewById(R.id.homepage_activityname);
            holder.goodsName = (TextView) convertView.findViewById(R.id.homepage_goodsname);
            holder.description = (TextView) convertView.findViewById(R.id.homepage_description);
            holder.image = (RecyclingImageView) convertView.findViewById(R.id.homepage_image);

            holder.newPrice = (TextView) convertView.findViewById(R.id.homepage_newprice);

            holder.oldPrice = (TextView) convertView.findViewById(R.id.homepage_oldprice);
            holder.moreButton = (Button) convertView.findViewById(R.id.homepage_more);
            convertView.setTag(holder);
        } else {
            holder = (SpecialGoodsViewHolder) convertView.getTag();
        }

        SpecialGoodsDto dto = specials.get(position);
        // Hidden first, so a recycled row that was a vote heading does not keep its button. Only
        // type 4 turns it back on.
        holder.moreButton.setVisibility(View.GONE);
        int type = dto.getType();
        int lastPosition = position - 1;
        // A first row has no predecessor. Using -1 makes it differ from any real type, so its
        // heading always shows.
        int preType = -1;//第一个
        if (lastPosition >= 0) {
            preType = specials.get(lastPosition).getType();
        }

        // The heading depends only on the previous row, so the list must keep each type together.
        // For types [1,1,4,4]: row 0 shows the first category name, row 1 shows no heading, row 2
        // shows the vote label and more button, and row 3 shows no heading.
        if (type != preType) {
            holder.sortHead.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    // Text is set only when the configured name is non-null.
                    if (firstCategoryName != null) {
                        holder.activityName.setText(firstCategoryName);
                    }

                    break;
                case 2:
                    if (secondCategoryName != null) {
                        holder.activityName.setText(secondCategoryName);
                    }


                    break;
                case 3:
                    if (thirdCategoryName != null) {
                        holder.activityName.setText(thirdCategoryName);
                    }

                    break;
                case 4:
                    holder.activityName.setText(R.string.voteactivity);
                    holder.moreButton.setVisibility(View.VISIBLE);
                    holder.moreButton.setOnClickListener(new VoteClickListener(this));
                    break;
            }
        } else {

            holder.sortHead.setVisibility(View.GONE);
        }


        holder.goodsName.setText(dto.getName());
        String showPrice = dto.getShowprice();
        String price = dto.getPrice();
        String desc = dto.getDesc();
        // The literal characters backslash, r, backslash, n are removed, not real line breaks. The
        // description must be non-null.
        holder.description.setText(desc.replace("\\r\\n", ""));
        //判断有没有显示现价
        if (showPrice == null || showPrice.equals("")) {//现在不显示现价，

            // Unlike the plain goods list, a current price of ￥0.00 is still shown here, because
            // only null or empty values are treated as missing.
            holder.newPrice.setVisibility(View.GONE);
            holder.description.setMaxLines(3);
        } else
        {
            showPrice = showPrice.replace(" ", "");
            holder.newPrice.setText(showPrice);
            holder.newPrice.setVisibility(View.VISIBLE);
            holder.description.setMaxLines(2);//最多显示2行文本
            holder.newPrice.setTextColor(AppConfig.configuration.getSecondTextColor());
        }

        if (price == null || price.equals("")) {//没有原价时不显示原价
            holder.oldPrice.setVisibility(View.GONE);
        } else {
            price = price.replace(" ","");
            holder.oldPrice.setText(price);
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        }

        // With both prices absent, the description gets 4dp of top padding as well as the usual
        // 8dp on the left. Otherwise its top padding is reset to 0 for recycled rows.
        if ((showPrice == null || showPrice.equals("")) && (price == null || price.equals(""))) {
            holder.description.setPadding(AppHelper.dpToPx(activity, 8.0F), AppHelper.dpToPx(activity, 4.0F), 0, 0);
        }else {
            holder.description.setPadding(AppHelper.dpToPx(activity, 8.0F), 0, 0, 0);
        }

        // A null or empty URL hides the image. Otherwise an 80dp square load is requested, with
        // loading and failure placeholders.
        if (dto.getImg() != null && (!dto.getImg().equals(""))) {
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
        return convertView;
    }


}
