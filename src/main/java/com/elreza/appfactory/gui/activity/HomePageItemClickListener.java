/*
 * Opens the detail screen for a special-goods row tapped in the home page list. Rows are offset by
 * two, so list position 2 maps to specialGoods index 0. Type 4 opens VoteDetailsActivity with the
 * vote id. Type 3, and every type other than 4, opens a screen whose class name comes from the
 * wxpackagename string resource, with type extra 1 or 2.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 商品点击监听器
 *
 */
class HomePageItemClickListener implements AdapterView.OnItemClickListener {

    final HomePageActivity activity;

    HomePageItemClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // Positions 0 and 1 and anything past the last item are ignored; with 5 special goods,
        // positions 2 through 6 are handled.
        if (position > 1 && position <= activity.specialGoods.size() + 1) {
            SpecialGoodsDto specialGoods = activity.specialGoods.get(position - 2);
            if (specialGoods.getType() == 3) {
                try {
                    // The target class is loaded by name at run time; if the class or the resource
                    // is missing, a wxerror toast is shown instead.
                    Class cls = Class.forName(activity.resources
                            .getString(R.string.wxpackagename));
                    Intent intent = new Intent(activity, cls);
                    intent.putExtra("goodsOrActivityId", specialGoods.getId());
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    Toast.makeText(activity, R.string.wxerror,
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    Toast.makeText(activity, R.string.wxerror,
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (specialGoods.getType() == 4) {
                Intent intent = new Intent(activity, VoteDetailsActivity.class);
                intent.putExtra("voteId", specialGoods.getId());
                activity.startActivity(intent);
            } else {
                try {
                    Class cls = Class.forName(activity.resources
                            .getString(R.string.wxpackagename));
                    Intent intent = new Intent(activity, cls);
                    intent.putExtra("goodsOrActivityId", specialGoods.getId());
                    // Every special-goods type other than 3 and 4 reaches this branch and is sent
                    // with type extra 2.
                    intent.putExtra("type", 2);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    Toast.makeText(activity, R.string.wxerror,
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    Toast.makeText(activity, R.string.wxerror,
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }
}
