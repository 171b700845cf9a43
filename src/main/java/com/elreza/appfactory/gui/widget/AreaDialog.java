/*
 * Lets the user pick a city and then one of its areas. onCreate selects the caller's city in the
 * left list, or the first city if that id is not found. showAreas replaces the right list's
 * adapter each time a city is tapped and records that city in shownCity. Tapping an area closes
 * the dialog and reports the shown city's id together with the area's id and name to the
 * AreaSelectListener, if one has been set by then.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.AreaDto;
import com.elreza.appfactory.dto.CityHaveDto;
import com.elreza.appfactory.gui.adapter.AreaAdapter;
import com.elreza.appfactory.gui.adapter.CityAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 选择分店区域：左列城市，右列所选城市的区域，选中区域后交给AreaSelectListener
 */
public class AreaDialog extends Dialog {

	private Activity activity;
	private List<CityHaveDto> citys;
	private String title;
	private String cityId;
	private String areaId;
	private AreaSelectListener areaSelectListener;
	private CityAdapter cityAdapter;
	private ListView areaList;
	// 左列当前显示的城市
	private CityHaveDto shownCity;

	public AreaDialog(Activity activity, List<CityHaveDto> citys, String title, String cityId, String areaId) {
		super(activity);
		this.activity = activity;
		this.citys = citys;
		this.title = title;
		this.cityId = cityId;
		this.areaId = areaId;
	}

	public void setAreaSelectListener(AreaSelectListener l) {
		areaSelectListener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_area);
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		// 当前城市在左列选中，找不到时选第一个
		int selected = 0;
		// Cities are matched by id: cityId "12" found at index 3 selects row 3, while a null or
		// unknown cityId leaves row 0 selected.
		for (int i = 0; i < citys.size(); i++) {
			if (citys.get(i).getId().equals(cityId)) {
				selected = i;
				break;
			}
		}
		ListView cityList = (ListView) findViewById(R.id.area_city_list);
		cityAdapter = new CityAdapter(activity.getResources(), activity.getLayoutInflater(), citys, selected);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped index goes into the adapter and the list is redrawn, so the highlight
				// follows the tap before the areas change.
				cityAdapter.setSelectedIndex(position);
				cityAdapter.notifyDataSetChanged();
				showAreas(citys.get(position));
			}
		});
		areaList = (ListView) findViewById(R.id.area_area_list);
		areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				// shownCity is the city whose areas fill this list, so position indexes straight
				// into its areas.
				AreaDto area = shownCity.getAreas().get(position);
				if (areaSelectListener != null) {
					areaSelectListener.onAreaSelected(shownCity.getId(), area.getId(), area.getName());
				}
			}
		});
		// An empty city list leaves the area list without an adapter and shownCity null.
		if (citys.size() > 0) {
			showAreas(citys.get(selected));
		}
	}

	private void showAreas(CityHaveDto city) {
		shownCity = city;
		// 区域只在原来选中的城市下高亮
		areaList.setAdapter(new AreaAdapter(activity.getResources(), activity.getLayoutInflater(),
				city.getAreas(), areaId, city.getId(), cityId));
	}
}
