/*
 * Opens VoteListActivity from the adapter's activity when the vote heading's more button is
 * tapped. Neither the clicked view nor any row data is used.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.gui.activity.VoteListActivity;

class VoteClickListener implements View.OnClickListener {
    final SpecialGoodsAdapter adapter;

    VoteClickListener(SpecialGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, VoteListActivity.class);
        adapter.activity.startActivity(intent);
    }
}
