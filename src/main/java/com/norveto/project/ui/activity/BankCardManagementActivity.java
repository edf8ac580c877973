/*
 * Shows the user's bank cards in a swipeable RecyclerView, deletes a card after a confirmation
 * dialog, and can return a chosen card to the caller as an activity result. initView creates the
 * BankCardPresenter, reads the "from" extra, and wires up the swipe menu, the adapter and two
 * EventBus subscriptions that end at DESTROY. onResume asks the presenter for the cards, and
 * results come back through BankCardCallback into loadBankCardInfoSuccess and deleteBankSuccess.
 * bankCards and selectedIndex are shared state: the swipe menu and the add-card dialog set
 * selectedIndex before calling deleteBank, and the delete result removes that index from
 * bankCards.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.ui.adapter.BankCardListAdapter;
import com.norveto.project.ui.base.BaseActivity2;
import com.trello.rxlifecycle.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.events.EventBus;
import app.model.BankCardEvent;
import app.loan.callback.BankCardCallback;
import app.presenter.BankCardPresenter;
import app.util.ResHelper;

import java.util.List;

/**
 * BankCardCallback receives the presenter's results. SwipeItemClickListener routes taps on list
 * rows to onItemClick.
 */
public class BankCardManagementActivity extends BaseActivity2 implements BankCardCallback, SwipeItemClickListener {
    @BindView(R.id.ll_add_card)
    public Button              llAddCard;
    @BindView(R.id.ll_has_bankcard)
    public LinearLayout llBankcard;

    @BindView(R.id.ivToolbarNavigation)
    public LinearLayout mIvToolbarNavigation;

    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyll;

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    /**
     * Created in initView. onResume calls it without a null check, so initView must have run
     * first.
     */
    public BankCardPresenter presenter;
    /**
     * Holds the last list delivered by the presenter or by a code 17 event, and is null until the
     * first one arrives. The adapter is always refilled from this list, so an adapter position is
     * also an index into it.
     */
    public List<BankListResponse.DataBean> bankCards;
    public BankCardListAdapter adapter;
    //    返回键之间的账户管理返回不一样
    public String fromSource         = "";
    /**
     * Created lazily and shared by the delete and add-card prompts. onDestroy dismisses it.
     */
    public ShowDialog dialog;
    /**
     * Adapter position of the card waiting to be deleted. It is read only when the delete result
     * arrives, so it must still point at the same card by then.
     */
    public int                  selectedIndex;
    /**
     * Gives each row a single right-side item: a red delete button as wide as the dp_70 dimension
     * and as tall as the row. The left menu stays empty.
     */
    public SwipeMenuCreator     swipeMenuCreator         = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int    width  = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // MATCH_PARENT 自适应高度，保持和Item一样高;
            SwipeMenuItem deleteItem = new SwipeMenuItem(BankCardManagementActivity.this);
            deleteItem.setBackgroundColor(ContextCompat.getColor(BankCardManagementActivity.this, R.color.red));
            deleteItem.setText(R.string.delete);
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * Closes the menu and records the row position first. Only for the right-side menu does it
     * open the confirmation, and only the positive button calls deleteBank.
     */
    public SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
            swipeMenuBridge.closeMenu();
            int direction = swipeMenuBridge.getDirection(); // 左侧还是右侧菜单。
            selectedIndex = swipeMenuBridge.getAdapterPosition();
            // -1: right-side menu
            if (direction == -1) {
                if (dialog == null) {
                    dialog = new ShowDialog();
                }
                dialog.showCustomDialog(BankCardManagementActivity.this, getString(R.string.masuk), getString(R.string.delete_bank_card_tip), ResHelper.getString(R.string.batal), ResHelper.getString(R.string.konfirmasi), new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        // The card id is turned into a String by appending "". The card is looked
                        // up when the user confirms, not when the swipe happens.
                        presenter.deleteBank(bankCards.get(selectedIndex).getBcId() + "");
                    }

                    @Override
                    public void negative() {

                    }
                });
            }
        }
    };

    @Override
    public void deleteBankSuccess() {
        if (bankCards != null) {
            bankCards.remove(selectedIndex);
            adapter.clearList();
            adapter.addCards(bankCards);
        }
        // The views are checked for null because unbind clears them, and this callback can arrive
        // after that. The empty view replaces the list only once no card is left.
        if (mEmptyll != null && mRecyclerView != null && (bankCards == null || bankCards.isEmpty())) {
            mEmptyll.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            llAddCard.setVisibility(View.VISIBLE);
            llBankcard.setVisibility(View.GONE);
        }
    }

    /**
     * Opened by tapping llBankcard, which is visible only while at least one card exists.
     * Confirming deletes the first card in the list.
     */
    public final void showAddCardDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog(BankCardManagementActivity.this, getString(R.string.masuk), getString(R.string.add_second_bank_card_tip), ResHelper.getString(R.string.batal), ResHelper.getString(R.string.konfirmasi), new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                // deleteBankSuccess removes selectedIndex, which a cancelled swipe may have moved.
                selectedIndex = 0;
                // Example: with cards [A, B] and selectedIndex left at 1 by a cancelled swipe,
                // resetting it to 0 makes deleteBankSuccess remove A, the card that was deleted.
                presenter.deleteBank(bankCards.get(0).getBcId() + "");
            }

            @Override
            public void negative() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_management;
    }

    @Override
    public void initListener() {
        super.initListener();

        // The load result and the code 17 event make exactly one of llAddCard and llBankcard
        // visible. A tap therefore opens either the add screen or the delete-first-card prompt.
        llAddCard.setOnClickListener(view -> {
            jumpToActivity(AddBankCardActivity.class);
        });

        llBankcard.setOnClickListener(view -> {
            showAddCardDialog();
        });

        // In "selectBank" mode with at least one card, returns the first card as RESULT_OK under
        // "Bankdata". Every other case finishes without setting a result.
        mIvToolbarNavigation.setOnClickListener(view -> {
            if (fromSource != null) {
                if (fromSource.equals("selectBank")) {
                    if (bankCards != null && bankCards.size() > 0) {
                        Intent data = new Intent();
                        data.putExtra("Bankdata", bankCards.get(0));
                        setResult(RESULT_OK, data);
                        finish();

                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

            } else {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.manajemen_kartu_bank));
        presenter = new BankCardPresenter(this, this);
        // Read after the presenter is created. Its value decides the back-button and row-tap
        // behaviour for the rest of the activity's life.
        fromSource = getIntent().getStringExtra("from");
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        mRecyclerView.setSwipeItemClickListener(this);
        // The adapter is created here but attached to the RecyclerView only when cards arrive,
        // through setAdapter in the callbacks.
        adapter = new BankCardListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Subscribes to code 17 events until DESTROY. Each event carries a full replacement list
        // and toggles the two buttons like a load does, but leaves the empty view and list
        // visibility as they were.
        EventBus.SubscriptionBuilder builder = EventBus.forActivity(this);
        builder.setCode(17);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext(message -> {
            bankCards = ((BankCardEvent) message.getData()).getDataList();
            adapter.clearList();
            mRecyclerView.setAdapter(adapter);
            adapter.addCards(bankCards);
            if (bankCards.size() > 0) {
                llBankcard.setVisibility(View.VISIBLE);
                llAddCard.setVisibility(View.GONE);
            } else {
                llBankcard.setVisibility(View.GONE);
                llAddCard.setVisibility(View.VISIBLE);
            }
        });
        // Errors from this subscription are swallowed, so a failing event leaves the current list
        // unchanged.
        builder.setOnError(throwable -> {
        });
        builder.subscribe();

        // Code 18 events whose name is "yes" remove the card at selectedIndex and refill the
        // adapter, the same way deleteBankSuccess does.
        EventBus.SubscriptionBuilder deleteBuilder = EventBus.forActivity(this);
        deleteBuilder.setCode(18);
        deleteBuilder.setActivityEvent(ActivityEvent.DESTROY);
        deleteBuilder.setOnNext(message -> {
            if (((BankCardEvent) message.getData()).getName().equals("yes")) {
                bankCards.remove(selectedIndex);
                adapter.clearList();
                adapter.addCards(bankCards);
            }
        });
        deleteBuilder.setOnError(throwable -> {
        });
        deleteBuilder.subscribe();
    }

    @Override
    public void loadBankCardInfoSuccess(BankListResponse bankListResponse) {
        bankCards = bankListResponse.getData();
        if (bankCards.size() == 0 || bankCards == null) {
            mEmptyll.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyll.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.clearList();
        // Setting the adapter on every load attaches it the first time. Later calls set the same
        // instance again.
        mRecyclerView.setAdapter(adapter);
        adapter.addCards(bankCards);
        if (bankCards.size() > 0) {
            llBankcard.setVisibility(View.VISIBLE);
            llAddCard.setVisibility(View.GONE);
        } else {
            llBankcard.setVisibility(View.GONE);
            llAddCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the shared dialog here closes any prompt still showing together with the
        // activity.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismissDialog();
        }

    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        if (fromSource == null) {
            return;
        }
        if (fromSource.equals("selectBank")) {
            if (bankCards != null && bankCards.size() > 0) {
                Intent data = new Intent();
                data.putExtra("Bankdata", bankCards.get(adapterPosition));
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a card added on AddBankCardActivity appears when the user
        // comes back to this screen.
        presenter.loadBankCards();
    }
}
