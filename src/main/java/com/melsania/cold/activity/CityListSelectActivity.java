/*
 * Lets the user pick a city and returns it to the caller. The location name from the intent is
 * looked up at region level "2" and shown in the header. Every region at that level is loaded,
 * given an uppercase first letter from its pinyin, and sorted by City's natural order. A fixed set
 * of hot cities is placed in front of that list under the "☆" marker. The first list index of each
 * letter drives the side bar and the sticky headers. Picking a row, or tapping the header, puts
 * the City in the result under "SelectedCity" and finishes.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.DividerDecoration;
import com.melsania.cold.adapter.CityListAdapter;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.jsonbean.City;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.PinyinUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_city_list_select)
public class CityListSelectActivity extends BaseActivity implements OnQuickSideBarTouchListener {

    /**
     * Header row that shows the located city. It is the only view injected by annotation; tapping
     * it calls onClick.
     */
    @ViewById(R.id.tv_location_city)
    TextView tvLocationCity;

    /**
     * These three views are bound by hand with findViewById in afterViews, so they stay null until
     * afterViews has run.
     */
    RecyclerView recyclerView;
    QuickSideBarTipsView quickSideBarTipsView;
    QuickSideBarView quickSideBarView;
    /**
     * Stays null when the located name matches no region. onClick then shows a toast instead of
     * returning a result.
     */
    private City locationCity;

    /**
     * Maps each first letter to the index of the first list entry that has it. For example, if all
     * six hot cities are found, "☆" maps to 0 and the first sorted letter maps to 6.
     */
    HashMap<String, Integer> letters = new HashMap<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper mToolbarHelper) {
        super.onCreateCustomToolBar(mToolbarHelper);
        mToolbarHelper.getToolBarTitleText().setText("选择城市");
    }

    @AfterViews
    void afterViews() {
        // A missing extra becomes an empty string, so the endsWith call below cannot fail on null.
        String locationCityName = getIntent().getStringExtra("LocationCity");
        if (locationCityName == null) {
            locationCityName = "";
        }
        // Drops one trailing "市" so the lookup uses the bare name, the same form as the hot-city
        // names, e.g. "济南市" becomes "济南".
        if (locationCityName.endsWith("市")) {
            locationCityName = locationCityName.substring(0, locationCityName.length() - 1);
        }
        // The same level code "2" is used here, for each hot city and for the full list, so all
        // three queries read one region level.
        CityModelBean cityModelBean = DBHelper.getInstance(this).selectAddressByName(locationCityName, "2");

        if (cityModelBean != null) {
            locationCity = new City();
            locationCity.setId(cityModelBean.getRegionId());
            locationCity.setCityName(cityModelBean.getRegionName());
            locationCity.setParentId(cityModelBean.getParentId());
        }
        // The header shows the stripped name with a suffix only when the lookup succeeded;
        // otherwise it shows a locating message.
        tvLocationCity.setText(locationCity == null ? "正在定位当前城市..." : locationCityName + "(当前定位城市)");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        quickSideBarView = (QuickSideBarView) findViewById(R.id.quickSideBarView);
        quickSideBarTipsView = (QuickSideBarTipsView) findViewById(R.id.quickSideBarTipsView);
        quickSideBarView.setOnQuickSideBarTouchListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        List<City> sourceDataList;
        final CityListWithHeadersAdapter adapter = new CityListWithHeadersAdapter();

        List<CityModelBean> list = DBHelper.getInstance(this).selectAddress("2");
        Logger.e("TAG", "listdb" + list);
        List<City> everyEleArrayList = new ArrayList<>();
        for (CityModelBean bean : list) {
            String firstWord = "";
            Logger.e("TAG", "listdb1：" + bean);
            try {
                // Takes the first character of the pinyin form and uppercases it. If the
                // conversion throws or gives an empty result, getHeadChar on the raw name is used
                // instead.
                firstWord = (PinyinUtils.chineseToPinYinF(bean.getRegionName()));
                Logger.e("TAG", "listdb：" + firstWord);
                if (firstWord != null) {
                    firstWord = firstWord.substring(0, 1).toUpperCase();
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (StringUtils.isEmpty(firstWord)) {
                firstWord = PinyinUtils.getHeadChar(bean.getRegionName());
            }
            City city = new City();
            // Only one character is kept, so getHeaderId and the letter map both work on a single
            // character.
            city.setFirstLetter(firstWord.substring(0, 1));
            city.setCityName(bean.getRegionName());
            city.setId(bean.getRegionId());
            city.setParentId(bean.getParentId());

            everyEleArrayList.add(city);
        }
        // Sorts by City's own compareTo; the index loop below depends on the order this produces.
        Collections.sort(everyEleArrayList);
        //热门城市
        sourceDataList = new ArrayList<>();
        // A hot city is kept only when the database finds it, and it is marked "☆" so it forms its
        // own header group at the top. The same city also appears again in its letter section.
        String[] hots = {"济南", "泰安", "淄博", "潍坊", "济宁", "青岛"};
        for (String hot : hots) {
            City city = new City(hot, "☆");
            CityModelBean cityModelByName = DBHelper.getInstance(this).selectAddressByName(hot, "2");
            if (cityModelByName != null) {
                city.setId(cityModelByName.getRegionId());
                city.setParentId(cityModelByName.getParentId());
                sourceDataList.add(city);
            }
        }
        // Hot entries come first, so every letter index recorded below is offset by the number of
        // hot cities found.
        sourceDataList.addAll(everyEleArrayList);
        //列表上变换显示的字母
        ArrayList<String> sysCharList = new ArrayList<>();
        int position = 0;
        for (City city : sourceDataList) {
            String firstEnglishCharacter = city.getFirstLetter();
            // Only the first occurrence of a letter is stored. sysCharList therefore keeps letters
            // in list order, with "☆" first when any hot city exists.
            if (!letters.containsKey(firstEnglishCharacter)) {
                letters.put(firstEnglishCharacter, position);
                sysCharList.add(firstEnglishCharacter);
            }
            position++;
        }
        quickSideBarView.setLetters(sysCharList);

        adapter.addAll(sourceDataList);
        recyclerView.setAdapter(adapter);

        // The sticky decoration groups consecutive rows that share a getHeaderId, so the list must
        // already be sorted by letter.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addItemDecoration(new DividerDecoration(this));    //线
    }

    @Click(R.id.tv_location_city)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_location_city) {
            if (locationCity == null) {
                ToastUtil.getInstance().showToast("定位失败，请选择城市");
                return;
            }
            dataReturn(locationCity);
        }
    }

    /**
     * Shows the touched letter in the tips bubble and jumps to the first row that has that letter.
     */
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (letters.containsKey(letter)) {
            recyclerView.scrollToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The tips bubble is visible only while a finger is on the side bar.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Adapter for city rows plus sticky letter headers. Rows and headers are bare TextViews
     * inflated from their layouts.
     */
    private class CityListWithHeadersAdapter extends CityListAdapter<RecyclerView.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            final City city = getItem(position);
            textView.setText(city.getCityName());
            // A new listener is bound on each bind, fixed to this adapter position.
            textView.setOnClickListener(getOnClickListener(position));
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the character code of the first letter, e.g. 'J' gives 74 and '☆'
            // gives 9734. Adjacent rows with equal codes share one header.
            return getItem(position).getFirstLetter().charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(String.valueOf(getItem(position).getFirstLetter()));
        }

        public View.OnClickListener getOnClickListener(final int position) {
            return new View.OnClickListener() {
                @Override
                public void onClick(@Nullable View view) {
                    dataReturn(getItem(position));
                }
            };
        }

    }

    /**
     * Puts the City into the result intent as an extra, sets RESULT_OK and closes the screen. Both
     * the header tap and row taps end here.
     */
    private void dataReturn(City city) {
        Intent intent = new Intent();
        intent.putExtra("SelectedCity", city);
        setResult(RESULT_OK, intent);
        finish();
    }
}
