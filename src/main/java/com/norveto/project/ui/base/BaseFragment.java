/*
 * Base fragment that inflates a subclass layout, binds its views and turns visibility changes into
 * hooks. loadData runs once, the first time the fragment both has a view and is visible to the
 * user; whichever of onViewCreated and setUserVisibleHint sees this first triggers it.
 * onVisibilityChanged reports true on each visible hint, and false once after a reported visible.
 * resetState clears this state in onCreate and onDestroy.
 */
package com.norveto.project.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    public View rootView;
    public boolean reportedVisible;
    /**
     * True until loadData has run; only resetState sets it back.
     */
    public boolean firstVisit;

    public final void resetState() {
        this.firstVisit = true;
        this.reportedVisible = false;
        this.rootView = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.lazyLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resetState();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(this.getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        this.initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.resetState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set once per reset, so a view created again after onDestroyView but before
        // onDestroy is not recorded or reported here.
        if(this.rootView == null) {
            this.rootView = view;
            if(this.getUserVisibleHint()) {
                if(this.firstVisit) {
                    this.loadData();
                    this.firstVisit = false;
                }

                this.onVisibilityChanged(true);
                // reportedVisible records that visible was reported, so a later hide reports false
                // exactly once.
                this.reportedVisible = true;
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before a view exists are ignored here; onViewCreated then reads
        // getUserVisibleHint to catch up.
        if(this.rootView != null) {
            if(this.firstVisit && isVisibleToUser) {
                this.loadData();
                this.firstVisit = false;
            }

            if(isVisibleToUser) {
                this.onVisibilityChanged(true);
                this.reportedVisible = true;
            } else if(this.reportedVisible) {
                this.reportedVisible = false;
                this.onVisibilityChanged(false);
            }

        }
    }

    public void lazyLoad() {
    }

    public void initViews(View rootView) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public abstract int getLayoutRes();

    public void loadData() {
    }
}
