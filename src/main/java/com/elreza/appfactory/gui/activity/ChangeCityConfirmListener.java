package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.ConfirmListener;
import com.elreza.appfactory.util.AppHelper;

class ChangeCityConfirmListener implements ConfirmListener {

    final HomeCityLocationTask task;

    ChangeCityConfirmListener(HomeCityLocationTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        // Confirming makes the located city current, updates the button, saves the choice and
        // reloads the page for that city.
        task.activity.city = task.activity.lastCity;
        task.activity.cityButton.setText(task.activity.city.getName());
        AppHelper.saveChoiceCity(task.activity, task.activity.city);
        task.activity.refreshMainForm();
    }
}
