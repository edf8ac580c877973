/*
 * Lets the user pick an address four levels deep (province, city, district, code) from an XML
 * asset and returns it to the calling screen. initView parses the asset into a province array and
 * three name-keyed maps, passes them to an AddressDataManager, binds the views, then fills the
 * list with level-1 items. Tapping a row records the choice at the current level, and
 * AreaLevelLoader moves the list down one level when children exist. Tapping a tab jumps back to
 * that level, and the confirm button sends the result back with RESULT_OK. The fields level,
 * currentItems and adapter are shared by the row listener, the loader and onClick.
 */
package com.norveto.project.widget.cityPicker;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;

import app.util.ResHelper;
import app.widget.citypicker.AddressAdapter;
import app.widget.citypicker.AddressDataManager;
import app.widget.citypicker.City;
import app.widget.citypicker.District;
import app.widget.citypicker.Province;
import app.widget.citypicker.ProvinceXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SelectAddressActivity extends BaseActivity1 implements View.OnClickListener {

    public TextView confirmView;
    public RadioGroup tabGroup;
    public RadioButton firstTab;
    public RadioButton secondTab;
    public RadioButton thirdTab;
    public RadioButton fourthTab;

    public ListView listView;

    public int level = 1; // 当前选择级别：1省、2市、3区、4编码
    public String[] provinces;
    public String[] currentItems;
    public AddressAdapter adapter;
    public AddressDataManager addressData;
    /**
     * Keys are bare names. Two cities with the same name in different provinces therefore share
     * one districtsByCity entry, and the one loaded last wins. codesByDistrict works the same way
     * for district names.
     */
    public Map<String, String[]> citiesByProvince = new HashMap<>();
    public Map<String, String[]> districtsByCity = new HashMap<>();
    public Map<String, String> codesByDistrict = new HashMap<>();


    public final void initAddressList() {

        // The level-1 list takes an empty parent key, since provinces have no parent.
        currentItems = addressData.getItems(level, "");
        adapter = new AddressAdapter(this, currentItems);
        listView.setAdapter(adapter);

        // The first tab always gets this fixed label first. Each deeper tab is filled only while
        // every level above it is non-empty in the manager, and the first tab is checked only when
        // a province is already set.
        firstTab.setText("Sumatera");
        if (!TextUtils.isEmpty(addressData.getProvince())){
            firstTab.setText(addressData.getProvince());
            if (!TextUtils.isEmpty(addressData.getCity())){
                secondTab.setText(addressData.getCity());
                if (!TextUtils.isEmpty(addressData.getDistrict())){
                    thirdTab.setText(addressData.getDistrict());
                    if (!TextUtils.isEmpty(addressData.getCode())){
                        fourthTab.setText(addressData.getCode());
                    }
                }
            }
            firstTab.setChecked(true);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes currentItems, so currentItems must always match what the
                // adapter shows; the loader and onClick update both together.
                String item = currentItems[position];

                // The manager is reset to the current level before the new choice is stored, and
                // the tabs are redrawn from what it reports, so tabs for levels deeper than the
                // one being re-picked show the manager's values rather than the stale ones.
                addressData.resetToLevel(level);
                firstTab.setText(addressData.getProvince());
                secondTab.setText(addressData.getCity());
                thirdTab.setText(addressData.getDistrict());

                if (level == 1) {
                    addressData.selectProvince(item);
                    firstTab.setText(item);
                    tabGroup.check(firstTab.getId());
                    confirmView.setVisibility(View.GONE);
                    // Example: at level 1, picking a province makes the loader call getItems(2,
                    // province). If that returns cities, the list switches to them and level
                    // becomes 2.
                    new AreaLevelLoader(item, addressData.getAreaMap()).loadChildren();
                } else if (level == 2) {
                    addressData.selectCity(item);
                    secondTab.setText(item);
                    tabGroup.check(secondTab.getId());
                    confirmView.setVisibility(View.GONE);
                    new AreaLevelLoader(item, addressData.getAreaMap()).loadChildren();
                }else if (level == 3) {
                    addressData.selectDistrict(item);
                    thirdTab.setText(item);
                    tabGroup.check(thirdTab.getId());
                    // Confirm is shown only after a district is picked; picking at level 1 or 2
                    // hides it again. A level-4 pick runs no loader, so level stays at 4 and
                    // further taps reselect a code.
                    confirmView.setVisibility(View.VISIBLE);
                    new AreaLevelLoader(item, addressData.getAreaMap()).loadChildren();
                }else if (level == 4) {
                    addressData.selectCode(item);
                    fourthTab.setText(item);
                    tabGroup.check(fourthTab.getId());
                }
            }
        });
    }

    // 若所选项存在下一级数据，则切换列表到下一级
    public class AreaLevelLoader {
        public String areaName;
        public Map<String, String[]> areaMap;

        public AreaLevelLoader(String areaName, Map<String, String[]> areaMap) {
            this.areaName = areaName;
            this.areaMap = areaMap;
        }

        public void loadChildren() {
            // With an empty area map the list and level stay unchanged, so the next tap is handled
            // at the same level again.
            if (areaMap.isEmpty()) {
                return;
            }
            String[] items = addressData.getItems(level + 1, areaName);
            // A null or empty child list means the picked item is a leaf: level is not advanced.
            if (items != null && items.length > 0) {
                currentItems = items;
                adapter.updateItems(currentItems);
                // level is raised only after the adapter holds the child items, keeping row
                // positions and level in step for the next tap.
                level++;
            }
        }
    }

    /**
     * Every tab and the confirm view route clicks to this activity's onClick, which tells them
     * apart by view id.
     */
    public final void bindViews() {
        confirmView = findViewById(R.id.pickerConfirm);

        tabGroup = findViewById(R.id.groupSelect);
        firstTab = findViewById(R.id.mTextFirst);
        secondTab = findViewById(R.id.mTextSecond);
        thirdTab = findViewById(R.id.mTextThird);
        fourthTab = findViewById(R.id.mTextFourth);

        listView = findViewById(R.id.pickerList);


        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        fourthTab.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.select_address));
        // Order matters: the XML fills provinces and the three maps before they are handed to the
        // manager, and views are bound before initAddressList uses them.
        addressData = new AddressDataManager();
        loadProvinceData();
        bindViews();
        addressData.setProvinces(provinces);
        addressData.setCitiesByProvince(citiesByProvince);
        addressData.setDistrictsByCity(districtsByCity);
        addressData.setCodesByDistrict(codesByDistrict);
        initAddressList();
    }

    /**
     * Parses the asset with SAX and turns the Province/City/District tree into flat arrays and
     * maps. Any Throwable is caught and printed, so a failed parse leaves provinces unset and the
     * maps holding only what was added before the failure.
     */
    public void loadProvinceData() {
        AssetManager asset = this.getAssets();
        try {
            InputStream input = asset.open("province_data1.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<Province> provinceList = handler.getProvinces();
            if (provinceList != null && !provinceList.isEmpty()) {
                Province mprovince = provinceList.get(0);
                mprovince.getName();
                List<City> city_list = mprovince.getCities();
                if (city_list != null && !city_list.isEmpty()) {
                    City city = city_list.get(0);
                    city.getName();
                    List<District> districtList = city.getDistricts();
                    District district = districtList.get(0);
                    district.getName();
                    district.getCode();
                }
            }
            // provinces keeps the XML order, and each entry's index matches the list the manager
            // receives.
            provinces = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                provinces[i] = provinceList.get(i).getName();
                List<City> cityList = provinceList.get(i).getCities();
                String[] cities = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cities[j] = cityList.get(j).getName();
                    List<District> districtList = cityList.get(j).getDistricts();
                    String[] districts = new String[districtList.size()];
                    District[] districtArray = new District[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        District district = new District(districtList.get(k).getName(), districtList.get(k).getCode());
                        // The code is stored under the district name alone, so the level-4 lookup
                        // depends only on that name.
                        codesByDistrict.put(districtList.get(k).getName(), districtList.get(k).getCode());
                        districtArray[k] = district;
                        districts[k] = district.getName();
                    }
                    // 市-区/县的数据，保存到districtsByCity
                    districtsByCity.put(cities[j], districts);
                }
                // 省-市的数据，保存到citiesByProvince
                citiesByProvince.put(provinceList.get(i).getName(), cities);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab sets level and reloads the list using the text of the tab above it as the
        // parent key. For example, tapping the third tab calls getItems(3, city tab text), and the
        // first tab uses an empty key.
        if (v.getId() == R.id.mTextFirst) {
            level = 1;
            currentItems = addressData.getItems(level, "");
            adapter.updateItems(currentItems);
        }else if (v.getId() == R.id.mTextSecond) {
            level = 2;
            currentItems = addressData.getItems(level, firstTab.getText().toString());
            adapter.updateItems(currentItems);
        } else if (v.getId() == R.id.mTextThird) {
            level = 3;
            currentItems = addressData.getItems(level, secondTab.getText().toString());
            adapter.updateItems(currentItems);
            // Only the third tab turns confirm on; the other tabs leave its visibility as it was.
            confirmView.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.mTextFourth) {
            level = 4;
            currentItems = addressData.getItems(level, thirdTab.getText().toString());
            adapter.updateItems(currentItems);
        } else if (v.getId() == R.id.pickerConfirm) {
            // The caller receives the manager's full address under "address" plus the province,
            // city and district names separately; the code is not sent as its own extra.
            Intent intent = new Intent();
            intent.putExtra("address", addressData.getAddress());
            intent.putExtra("mFirstText", addressData.getProvince());
            intent.putExtra("mSecondText", addressData.getCity());
            intent.putExtra("mThirdText", addressData.getDistrict());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
