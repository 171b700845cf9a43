/*
 * Opens the city chooser from the home page when clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 选择城市点击事件处理类
 *
 */
class CityChoiceClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    CityChoiceClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 启动切换城市界面
        Intent cityIntent = new Intent(activity, CityChoiceActivity.class);
        // The chooser receives the city last found by location under the key GPScity.
        cityIntent.putExtra("GPScity", activity.lastCity);
        activity.startActivityForResult(cityIntent, 1);
    }
}
