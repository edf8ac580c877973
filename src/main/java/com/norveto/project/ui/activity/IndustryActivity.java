/*
 * Lets the user pick an industry from two lists, manufacturing and services, each filled from
 * string resources through an ArrayAdapter. Tapping a row puts that row's text under the
 * "industry" extra, sets RESULT_OK and finishes, so the calling screen receives the choice in its
 * activity result. The item lists are shared between the loader methods and the click listeners,
 * which index into them by row position.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseActivity1 {

    @BindView(R.id.text_list1)
    public TextView mManufactureTitle;

    @BindView(R.id.list1)
    public NoScrollListView mManufactureList;

    @BindView(R.id.text_list2)
    public TextView mServiceTitle;

    @BindView(R.id.list2)
    public NoScrollListView mServiceList;

    /**
     * Filled by the load methods in initView; the click listeners index them by row position, so
     * their order must match what each adapter shows.
     */
    public List<String> manufactureItems, serviceItems;

    public AdapterView.OnItemClickListener manufactureItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // The adapter was built on this same manufactureItems list, so position maps straight
            // to the tapped string.
            intent.putExtra("industry", manufactureItems.get(position));
            setResult(RESULT_OK, intent);
            IndustryActivity.this.finish();
        }
    };

    /**
     * 服务
     */
    public AdapterView.OnItemClickListener serviceItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // Uses the same "industry" key as the manufacturing listener, so the caller cannot
            // tell which list the choice came from.
            intent.putExtra("industry", serviceItems.get(position));
            setResult(RESULT_OK, intent);
            IndustryActivity.this.finish();
        }
    };

    /**
     * The list is created only when null but entries are always appended: twelve per call, so a
     * second call would leave 24 with every entry twice.
     */
    public final List<String> loadManufactureItems() {
        if (manufactureItems == null) {
            manufactureItems = new ArrayList<>();
        }
        manufactureItems.add(getString(R.string.Semen));
        manufactureItems.add(getString(R.string.Obat_obatan));
        manufactureItems.add(getString(R.string.Otomotif));
        manufactureItems.add(getString(R.string.Elektronik));
        manufactureItems.add(getString(R.string.Pakaian));
        manufactureItems.add(getString(R.string.Makanan));
        manufactureItems.add(getString(R.string.Minuman));
        manufactureItems.add(getString(R.string.Sepatu));
        manufactureItems.add(getString(R.string.Tekstil));
        manufactureItems.add(getString(R.string.Pertanian));
        manufactureItems.add(getString(R.string.Peternakan));
        manufactureItems.add(getString(R.string.Logam));
        return manufactureItems;
    }

    /**
     * Same pattern with ten service entries per call.
     */
    public final List<String> loadServiceItems() {
        if (serviceItems == null) {
            serviceItems = new ArrayList<>();
        }
        serviceItems.add(getString(R.string.Perbankan));
        serviceItems.add(getString(R.string.Bursa_Efek));
        serviceItems.add(getString(R.string.Pariwisata));
        serviceItems.add(getString(R.string.Transportasi));
        serviceItems.add(getString(R.string.Pendidikan));
        serviceItems.add(getString(R.string.Perdagangan));
        serviceItems.add(getString(R.string.Kesehatan));
        serviceItems.add(getString(R.string.Telekomunikasi));
        serviceItems.add(getString(R.string.Pertambangan));
        serviceItems.add(getString(R.string.Konstruksi));
        return serviceItems;
    }

    @Override
    public void initView() {
        super.initView();
        //制造业
        ArrayAdapter manufactureAdapter = new ArrayAdapter<>(this, R.layout.list1_item, R.id.text, loadManufactureItems());
        mManufactureList.setAdapter(manufactureAdapter);
        mManufactureList.setOnItemClickListener(manufactureItemClickListener);
        //服务
        ArrayAdapter serviceAdapter = new ArrayAdapter<>(this, R.layout.list1_item, R.id.text, loadServiceItems());
        mServiceList.setAdapter(serviceAdapter);
        mServiceList.setOnItemClickListener(serviceItemClickListener);

        mManufactureTitle.setText(R.string.MANUFAKTUR);
        mServiceTitle.setText(R.string.JASA);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry;
    }
}
