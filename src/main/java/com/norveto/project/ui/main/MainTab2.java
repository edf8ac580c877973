/*
 * Shows the loan-status area of the main screen: a nested pager of ten status pages, where
 * updateTabUi picks one from AppSettings.getLoanStatus and recolors the header white or green to
 * match. Reloads come from event-bus codes 22 and 23 carrying "success", from pull-to-refresh, and
 * from an automatic refresh on each resume. Each of these calls the presenter's loadLoanAmount,
 * whose callback reruns updateTabUi and then requests loadLoanData. The static color fields are
 * shared by every instance and by the global refresh header built in the static block, and the
 * message icon or popup flag opens a lazily created web dialog.
 */
package com.norveto.project.ui.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.WebDialog;
import com.norveto.project.model.response.InstalOrderResponse;
import com.norveto.project.model.response.LoanAmountResponse;
import com.norveto.project.ui.adapter.CommonFragmentPagerAdapter;
import com.norveto.project.ui.base.BaseFragment;
import com.norveto.project.util.DynamicTimeFormat;
import com.norveto.project.widget.CustomViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle.ActivityEvent;

import app.settings.AppSettings;
import app.events.EventBus;
import app.model.CodeBean;
import app.model.ValueBean;
import app.presenter.LoanPresenter;
import app.loan.callback.InstalOrderCallback;
import app.util.AnalyticsEvents;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MainTab2 extends BaseFragment implements InstalOrderCallback {
    static {
        // Runs once when the class is loaded, so the SmartRefreshLayout defaults set below are
        // global rather than limited to this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Reads the static color fields at the moment a header is built, so it uses
                // whatever updateTabUi last stored. updateTabUi also pushes the colors to the live
                // layout directly.
                layout.setPrimaryColorsId(bgColorRes, textColorRes);
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat(""));
            }
        });
    }

    /**
     * Index into fragments chosen by updateTabUi. A status that matches no case keeps the previous
     * value, which starts at 0, the LoadingPage.
     */
    public int pageIndex = 0;
    public List<BaseFragment> fragments = new ArrayList<>();
    public LoanPresenter presenter;
    /**
     * Created on the first showWebDialog call and reused afterwards.
     */
    public WebDialog webDialog=null;

    @BindView(R.id.vpContent)
    public CustomViewPager mVpContent;

    @BindView(R.id.iv_message)
    public ImageView mIvMessage;
    @BindView(R.id.tab2_logo)
    public ImageView mIvTab2Logo;

    @BindView(R.id.ll_bg)
    public LinearLayout mLlBg;
    @BindView(R.id.top_view_bg)
    public View mTopViewBg;

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    /**
     * Static so the refresh-header creator in the static block can read them. updateTabUi rewrites
     * both on each call, and all instances share them.
     */
    public static int bgColorRes = R.color.white;
    public static int textColorRes = R.color.color_161719;
    public static LoanPresenter getPresenter(MainTab2 tab){
        return tab.presenter;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.main_tab2;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // getActivity is cast to MainActivity, so this fragment must be hosted by that activity or
        // the cast throws ClassCastException.
        presenter = new LoanPresenter((MainActivity) getActivity(), this);

        //设置内容view
        mVpContent.setOffscreenPageLimit(10);
        // The order sets the indexes used in updateTabUi: 0 is LoadingPage, 1 is ApplyPage, on to
        // 9 for AmountFrozenPage. Inserting a page shifts every index after it. The offscreen limit of
        // 10 keeps all pages alive.
        fragments.add(new LoadingPage());
        fragments.add(new ApplyPage());
        fragments.add(new ReviewPage());
        fragments.add(new CreditedPage());
        fragments.add(new BorrowedPage());
        fragments.add(new OverduePage());
        fragments.add(new AccountExceptionPage());
        fragments.add(new RefusedPage());
        fragments.add(new AmountExpiredPage());
        fragments.add(new AmountFrozenPage());

        updateTabUi();
        // Code 22 delivers a ValueBean and code 23 a CodeBean. Only the exact string "success"
        // triggers a reload, and both subscriptions are built with ActivityEvent.DESTROY.
        EventBus.SubscriptionBuilder subscriptionA = EventBus.forFragment(this);
        subscriptionA.setCode(22);
        subscriptionA.setActivityEvent(ActivityEvent.DESTROY);
        subscriptionA.setOnNext(event -> {
            ValueBean valueBean = (ValueBean) event.getData();
            if (valueBean.getValue().equals("success")) {
                if (presenter != null) {
                    presenter.loadLoanAmount();
                }
            }
        });

        // The error handler is empty, so a failure on this stream is dropped without a reload.
        subscriptionA.setOnError(event -> {
        });
        subscriptionA.subscribe();
        EventBus.SubscriptionBuilder subscriptionB = EventBus.forFragment(this);
        subscriptionB.setCode(23);
        subscriptionB.setActivityEvent(ActivityEvent.DESTROY);
        subscriptionB.setOnNext(event -> {
            CodeBean codeBean = (CodeBean) event.getData();
            if (codeBean.getKey().equals("success")) {
                if (presenter != null) {
                    presenter.loadLoanAmount();
                }
            }
        });

        subscriptionB.setOnError(error -> {
        });
        subscriptionB.subscribe();

        // Only pull-to-refresh is used; load-more at the bottom is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The inner refreshLayout is the listener's parameter. After a fixed 2000 ms the
                // spinner is closed first and only then is loadLoanAmount requested, so the
                // reload's result arrives after the animation has ended.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        getPresenter(MainTab2.this).loadLoanAmount();
                    }
                }, 2000);
            }
        });
        // With popup flag 1 the web dialog opens as soon as the views are set up.
        if(AppSettings.getPopupFlag()==1){
            showWebDialog();
        }
    }
    @Override
    public void lazyLoad() {
        super.lazyLoad();

        // The click listener is attached in lazyLoad, so the message icon does nothing until
        // lazyLoad has run.
        mIvMessage.setOnClickListener(view -> {
            showWebDialog();
        });
    }

    @Override
    public void queryInstalOrderSuccess(InstalOrderResponse response) {
        if (response.getData() == null) {
            return;
        }
    }

    @Override
    public void loadLoanAmount(LoanAmountResponse response) {
        updateTabUi();
        presenter.loadLoanData();
    }

    /**
     * Resets to the white style before the switch so that a green style from an earlier call does
     * not persist; only the no-apply and unauthorized branches turn it green. Example: status
     * "temp_apply" gives pageIndex 1 (ApplyPage), a green background, white icons and white
     * refresh text, while "borrowed" gives 4 (BorrowedPage) in white.
     */
    public final void updateTabUi() {
        //默认状态
        bgColorRes = R.color.white;
        mIvMessage.setImageResource(R.drawable.tab2_msg_icon_g);
        mIvTab2Logo.setImageResource(R.drawable.tab2_img_g);
        mLlBg.setBackgroundColor(getResources().getColor(R.color.white));
        mTopViewBg.setBackgroundColor(getResources().getColor(R.color.white));
        textColorRes = R.color.color_161719;
        //刷新动画
        refreshLayout.setPrimaryColorsId(bgColorRes, textColorRes);


        // A null status throws NullPointerException from the string switch. An unknown status
        // leaves pageIndex as it was, with the white style.
        switch (AppSettings.getLoanStatus()) {
            case "apply_unauthorized":
                //授信中
                pageIndex = 2;
                break;
            case "control_period":
            case "apply_refuse":
                //拒绝申请
                pageIndex = 7;
                break;
            case "apply_credited":
                //金额已确认
                pageIndex = 3;
                break;
            case "amount_expire":
                //有效期已过
                pageIndex = 8;
                break;
            case "amount_freeze":
                //额度冻结
                pageIndex = 9;
                break;
            case "temp_apply":
            case "no_apply":
                pageIndex = 1;
                bgColorRes = R.color.color_50ca36;
                mIvMessage.setImageResource(R.drawable.tab2_msg_icon_w);
                mIvTab2Logo.setImageResource(R.drawable.tab2_img_w);
                mLlBg.setBackgroundColor(getResources().getColor(R.color.color_50ca36));
                mTopViewBg.setBackgroundColor(getResources().getColor(R.color.color_50ca36));
                textColorRes = R.color.white;
                //刷新动画
                refreshLayout.setPrimaryColorsId(bgColorRes, textColorRes);
                break;
            // Gives the same page and green style as "no_apply", plus a startUnauthorized
            // analytics call on every updateTabUi run with this status.
            case "unauthorized":
                //保持绿色状态
                bgColorRes = R.color.color_50ca36;
                mIvMessage.setImageResource(R.drawable.tab2_msg_icon_w);
                mIvTab2Logo.setImageResource(R.drawable.tab2_img_w);
                mLlBg.setBackgroundColor(getResources().getColor(R.color.color_50ca36));
                mTopViewBg.setBackgroundColor(getResources().getColor(R.color.color_50ca36));
                textColorRes = R.color.white;
                refreshLayout.setPrimaryColorsId(bgColorRes, textColorRes);

                pageIndex = 1;
                AnalyticsEvents.getInstance().startUnauthorized();
                break;
            case "account_exception":
                //账户异常
                pageIndex = 6;
                break;
            case "bill_overdue":
                //账单逾期
                pageIndex = 5;
                break;
            case "borrowed":
                pageIndex = 4;
                break;
        }
        // Each call sets a new adapter over the same fragment list, then the pager jumps to
        // pageIndex without animation.
        if(mVpContent!=null) {
            mVpContent.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments));
            mVpContent.setCurrentItem(pageIndex, false);
        }
    }
    public final void showWebDialog(){
        if (webDialog == null) {
            webDialog = new WebDialog(getContext());
        }
        webDialog.show();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed when the view goes away, but the instance is kept, so a later
        // showWebDialog reuses it.
        if (webDialog !=null) {
            webDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the refresh animation, which goes through the listener set in
        // initViews and reloads the loan amount after 2000 ms.
        refreshLayout.autoRefresh();
    }
}
