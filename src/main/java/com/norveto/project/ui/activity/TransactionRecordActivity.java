/*
 * initView builds both fragments up front and hands them, with their tab titles, to one
 * TitledPagerAdapter. The title at each index must match the fragment at the same index.
 * newRecordFragment passes the record type as a "type" argument instead of a constructor
 * parameter, since fragment arguments are kept when the system recreates a fragment.
 */
package com.norveto.project.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.adapter.TitledPagerAdapter;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.ui.base.BaseFragment;
import com.norveto.project.ui.fragment.TransactionRecordFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loan records: one tab of history orders (fragment type "0") and one of successful repayments
 * (type "1").
 */
public class TransactionRecordActivity extends BaseActivity1 {
    @BindView(R.id.vpContent)
    public ViewPager mVpContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Riwayat pinjaman");

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(newRecordFragment("0"));
        fragments.add(newRecordFragment("1"));
        // The title list is in the same order as the fragments: "0" first, then "1".
        mVpContent.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("Riwayat pesanan", "Pembayaran berhasil")));
    }

    /**
     * Each call returns a new fragment with its own Bundle, so the two tabs never share arguments.
     */
    public static TransactionRecordFragment newRecordFragment(String type) {
        TransactionRecordFragment fragment = new TransactionRecordFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
