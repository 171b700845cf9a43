/*
 * Backs the city list and its letter index bar. The constructor walks the cities once, derives
 * each one's index letter from its pinyin, writes it back as the city's name index and fills two
 * tables. sections holds one letter per slot, offset by one, and letterIndex maps each letter to
 * its first list position, also offset by one. getPositionForSection and getSectionForPosition
 * translate between the tables, and getView draws a letter header above some rows.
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

/**
 * Adapter with a letter index for the city change screen. History cities (name index "历史城市")
 * come first and are indexed under "历史"; "#" is the located-city header row. Positions count
 * that header row.
 */
class CityAdapter extends BaseAdapter implements SectionIndexer {

	// with CityChoiceActivity.this
	final CityChoiceActivity activity;

	private List<CityDto> cities;
	private LayoutInflater inflater;
	// 城市首字母和位置
	private HashMap<String, Integer> letterIndex;
	// 城市字母集合
	private String[] sections;

	public CityAdapter(CityChoiceActivity cityChoiceActivity, Context context, List<CityDto> cities) {
		super();
		activity = cityChoiceActivity;
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
		letterIndex = new HashMap<String, Integer>();
		// One slot per city plus slot 0 for "#", so city i lands in slot i + 1. Slots for cities
		// without a letter stay null.
		sections = new String[cities.size() + 1];

		for (int i = 0; i < cities.size(); i++) {
			String py = cities.get(i).getPy();
			String currentFirstWord = null;
			// History cities keep their own name index and are grouped under the section "历史",
			// whatever their pinyin.
			if ("历史城市".equals(cities.get(i).getNameIndex())) {
				currentFirstWord = "历史";
			} else if (py != null) {
				// The whole-country entry is relabelled "#" but fills no section slot, so its slot
				// stays null.
				if (py.equals("quanguo")) {
					cities.get(i).setNameIndex("#");
				} else {
					// Takes the upper-case first pinyin letter, so py "beijing" gives "B". py must
					// hold at least one character here.
					currentFirstWord = py.substring(0, 1).toUpperCase(Locale.getDefault());
					cities.get(i).setNameIndex(currentFirstWord);
				}
			}
			if (currentFirstWord != null) {
				// 将首字母存进字母表
				sections[i + 1] = currentFirstWord;
				// Only the first city with each letter is recorded: for cities [Anqing, Aomen,
				// Beijing], "A" maps to 1 and "B" to 3.
				if (!letterIndex.containsKey(currentFirstWord)) {
					letterIndex.put(currentFirstWord, i + 1);
				}
			}
		}

		// Slot 0 and the "#" key are set last, so "#" points at the top position, 0.
		sections[0] = "#";
		letterIndex.put("#", 0);
	}

	// 获取索引位置的Map
	public HashMap<String, Integer> getLetterIndex() {
		return letterIndex;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, although the constructor already calls cities.size() and so
		// needs a non-null list.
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
		// An empty slot (a whole-country city or one without pinyin) gives the top row, 0.
		Integer position = letterIndex.get(sections[section]);
		return position != null ? position : 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Scans sections from slot 0 and returns the first slot that holds the row's name index.
		// "#" and any index not found both give 0.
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
		CityViewHolder cityViewHolder;
		// Inflates a row only when no recycled view is offered. The found views are kept in a
		// holder tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citychoice_item, null);
			cityViewHolder = new CityViewHolder(this);
			cityViewHolder.alphaView = (TextView) convertView.findViewById(R.id.citychoice_alpha);
			cityViewHolder.nameView = (TextView) convertView.findViewById(R.id.citychoice_name);
			cityViewHolder.sortHeader = (LinearLayout) convertView.findViewById(R.id.citychoice_sorthead);
			convertView.setTag(cityViewHolder);
		} else {
			cityViewHolder = (CityViewHolder) convertView.getTag();
		}
		// 显示城市名
		cityViewHolder.nameView.setText(cities.get(position).getName());

		// A header shows when the index differs from the previous row's.
		String cityAlpha = position - 1 >= 0 ? cities.get(position - 1).getNameIndex() : " ";
		// Row 0 is compared with a single space, so the first row shows a header. With two "B"
		// cities in a row, only the first one gets the header.
		if (!cityAlpha.equals(cities.get(position).getNameIndex())) {
			cityViewHolder.sortHeader.setVisibility(View.VISIBLE);
			cityViewHolder.alphaView.setText(cities.get(position).getNameIndex());
		} else {
			cityViewHolder.sortHeader.setVisibility(View.GONE);
		}
		return convertView;
	}
}
