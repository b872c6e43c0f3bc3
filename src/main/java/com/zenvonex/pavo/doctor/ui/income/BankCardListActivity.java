/*
 * Lists the doctor's bank cards and offers adding and deleting them. initViews finds the no-cards
 * layout and builds the list, which has both pull gestures turned off and is wired to a
 * BankCardAdapter, a delete listener and an item-click listener. The title bar's right button
 * opens AddBankCardActivity. onResume requests the card list each time the screen comes to the
 * foreground, so a card added there is fetched again on return. BankListCallback and
 * BankCardDeleteCallback receive the replies.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.BankCardAdapter;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.BankList;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.view.pull.delete.PullListViewNOdelete;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardListActivity extends BaseActivity {

    private PullListViewNOdelete pullListView;
    private ListView listView = null;
    /**
     * The adapter is built with whatever this holds when initTitleBar runs, and nothing in this
     * class assigns it.
     */
    List<BankList.Results> bankCards;
    BankCardAdapter adapter;
    RelativeLayout noCardsLayout;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initViews() {
        noCardsLayout = (RelativeLayout) findViewById(R.id.lay_no_cards);
        initTitleBar();
    }

    @Override
    protected void initListeners() {


    }



    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);

        Intent i = new Intent(this, AddBankCardActivity.class);
        startActivity(i);
    }

    final void loadBankCards() {
        // Hides the no-cards placeholder before each request, so it does not stay visible from an
        // earlier empty result while loading.
        noCardsLayout.setVisibility(View.GONE);

        // No parameters or headers go with the list request.
        HttpManager.doStringRequest(true, 0, ApiUrls.BANK_LIST_URL, null, null,
        new BankListCallback(this));}



    public void initTitleBar() {

        pullListView = (PullListViewNOdelete) findViewById(R.id.lv_bank_card);
        listView = (ListView) pullListView.getRefreshableView();
        listView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        listView.setDivider(getResources().getDrawable(R.color.gray_bg));
        listView.setDividerHeight(DensityUtils.dip2px(this, 1.0F));
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);

        // Both pull gestures are off, so fresh data arrives only through onResume.
        pullListView.setPullRefreshEnabled(false);
        pullListView.setPullLoadEnabled(false);

        adapter = new BankCardAdapter(this, bankCards);
        adapter.setDeleteListener(new BankCardItemListener(this));
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);

    }

    /**
     * Created as a field initializer during construction, which happens before initViews, so the
     * listener already exists when initTitleBar attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new BankCardItemClickListener(this);

    /**
     * Sends the card id as cardId to the delete endpoint; BankCardDeleteCallback handles the
     * result.
     */
    void deleteCard(String cardId){

        Map<String, String> param = new HashMap<String, String>();
        param.put("cardId", cardId);

        HttpManager.doStringRequest(true, 0, ApiUrls.BANK_DELETE_URL, param, null,
                        new BankCardDeleteCallback(this));
    }

    @Override
    protected void onResume(){

        super.onResume();

        // Runs on every resume, including the first one right after creation.
        loadBankCards();
    }

}
