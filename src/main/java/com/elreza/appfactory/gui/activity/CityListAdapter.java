/*
 * Backs a city list with an alphabetical section index. The constructor tags each CityDto with the
 * upper-cased first letter of its pinyin. It records that letter by list position in sections and
 * the first position of each letter in letterIndex, and the SectionIndexer methods translate
 * between the two. getView uses the same tags to show a letter header only on the first row of
 * each run, by comparing each row with the one above. Row views are reused through a
 * CityListViewHolder stored as the view's tag.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

class CityListAdapter extends BaseAdapter implements SectionIndexer {

	// with FirstCityChoiceActivity.this
	final FirstCityChoiceActivity activity;

	private List<CityDto> cities;
	private LayoutInflater inflater;
	// 城市首字母海和位置
	private HashMap<String, Integer> letterIndex;
	// 城市字母集合
	private String[] sections;

	public CityListAdapter(FirstCityChoiceActivity firstCityChoiceActivity, Context context, List<CityDto> cities) {
		super();
		activity = firstCityChoiceActivity;
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
		letterIndex = new HashMap<String, Integer>();
		// sections has one slot per city plus slot 0 for "#". Slot i+1 belongs to city i and stays
		// null for a city without pinyin or for the "quanguo" entry, so sections can repeat a
		// letter and can contain nulls.
		sections = new String[cities.size() + 1];

		for (int i = 0; i < cities.size(); i++) {
			String py = cities.get(i).getPy();

			if (py != null) {

				// The "quanguo" entry gets "#" as its index but adds nothing to sections or
				// letterIndex; "#" is mapped to 0 after the loop.
				if (py.equals("quanguo")) {
					cities.get(i).setNameIndex("#");
				} else {
					String currentFirstWord = py.substring(0, 1).toUpperCase(Locale.getDefault());
					cities.get(i).setNameIndex(currentFirstWord);
					// 将汉语拼音的首字母存进字母表
					sections[i + 1] = currentFirstWord;
					// 存入新的首字母
					if (!letterIndex.containsKey(currentFirstWord)) {
						// Only the first position of each initial is kept, counting the list's
						// header row. For initials B,B,C at 0–2 this gives B→1 and C→3.
						letterIndex.put(currentFirstWord, i + 1);
					}
				}
			}
		}

		sections[0] = "#";
		// Set after the loop so "#" maps to 0, the top of the list.
		letterIndex.put("#", 0);
	}

	// 获取索引位置的Map
	public HashMap<String, Integer> getLetterIndex() {
		return letterIndex;
	}

	@Override
	public int getCount() {
		return cities != null ? cities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		String letter = sections[section];
		// An empty slot (a whole-country city or one without pinyin) has no letter and gives the
		// top row, 0.
		Integer position = letterIndex.get(letter);
		return position != null ? position : 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first slot holding this city's letter. For cities B,B,C, sections is
		// [#,B,B,C], so the second B gives slot 1. A "quanguo" city matches slot 0, and an index
		// found in no slot also gives 0.
		String currentLetter = cities.get(position).getNameIndex();
		for (int i = 0; i < sections.length; i++) {
			if (sections[i] != null && sections[i].equals(currentLetter)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityListViewHolder cityViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citychoice_item, null);
			cityViewHolder = new CityListViewHolder(this);
			cityViewHolder.alphaView = (TextView) convertView.findViewById(R.id.citychoice_alpha);
			cityViewHolder.nameView = (TextView) convertView.findViewById(R.id.citychoice_name);
			cityViewHolder.sortHeader = (LinearLayout) convertView.findViewById(R.id.citychoice_sorthead);
			convertView.setTag(cityViewHolder);
		} else {
			cityViewHolder = (CityListViewHolder) convertView.getTag();
		}
		String cityAlpha;
		// 城市名
		String city = cities.get(position).getName();
		// 显示城市名
		cityViewHolder.nameView.setText(city);

		// Row 0 is compared with a blank, so its header shows. Each later row shows a header only
		// when its index differs from the row above; for B,B,C the headers appear on rows 0 and 2.
		if (position - 1 >= 0) {
			cityAlpha = cities.get(position - 1).getNameIndex();
		} else {
			cityAlpha = " ";
		}
		
		if (!cityAlpha.equals(cities.get(position).getNameIndex())) {
			cityViewHolder.sortHeader.setVisibility(View.VISIBLE);
			cityViewHolder.alphaView.setText(cities.get(position).getNameIndex());
		} else {
			cityViewHolder.sortHeader.setVisibility(View.GONE);
		}
		return convertView;
	}
}
