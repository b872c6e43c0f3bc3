/*
 * Robolectric tests for the income screens: the overview totals and its links, order counts and
 * amounts by type, bank card list, add and delete, withdrawal checks, the income and withdrawal
 * records and their detail screen. login runs before each test and keeps the logged-in `pavoid`.
 * IncomeRoutes seeds orders, cards and withdrawals under that id, and the server's store is read
 * by the same key to check what the screens saved. Each test builds or opens an activity, acts on
 * it, waits for the asynchronous load or save, then checks views, toasts and the store.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.IncomeRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.myorder.OrderDeatilActivity;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.delete.PullListViewNOdelete;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.zenvonex.pavo.doctor.testing.Screens.tap;
import static com.zenvonex.pavo.doctor.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    @Rule
    public Backend backend = new Backend();
    private String pavoid;

    @Before
    public void login() {
        // `pavoid` is the key for seeding and for reading `store.bankCards` and
        // `store.withdrawals`.
        pavoid = Login.loginAs(backend.server, false).get("pavoid").getAsString();
    }

    @Test
    public void overviewShowsTheTotalsAndEachRowOpensItsScreen() {
        // Two orders of types 1 and 2, 30.00 + 50.50 = 80.50, and one bank card.
        IncomeRoutes.addOrder(backend.server, pavoid, 1, "30.00", "2024-05-01 10:00:00");
        IncomeRoutes.addOrder(backend.server, pavoid, 2, "50.50", "2024-05-02 10:00:00");
        IncomeRoutes.addBankCard(backend.server, pavoid, "招商银行", "6225880011112222");
        // The layout shows "0.00" before any answer, so wait until both loads (onCreate, onResume) are handled.
        IncomeSystemActivity a = Screens.open(IncomeSystemActivity.class);
        assertEquals("80.50", text(a, R.id.income_amount));
        assertEquals("2", text(a, R.id.tv_doct_ordercount));
        assertEquals("80.50", text(a, R.id.tv_doct_orderincome));
        assertEquals("1", text(a, R.id.tv_doct_bankcardcount));

        // Parallel arrays: clicking rows[i] must start screens[i], so both stay the same length
        // and order.
        int[] rows = {R.id.ll_my_order, R.id.ll_accumulated_income, R.id.ll_bank_card, R.id.rl_present_record,
                R.id.rl_income_record, R.id.tv_withdraw_money, R.id.tv_get_money_rules};
        Class<?>[] screens = {TotalOrderNumActivity.class, TotalOrderMoneyActivity.class, BankCardListActivity.class,
                WithdrawalsRecordActivity.class, IncomeRecordActivity.class, WithdrawMoneyActivity.class,
                GetMoneyRulesActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Screens.started(screens[i]);
        }
    }

    @Test
    public void overviewShowsTheFailedPanelWhenTheServerIsDownAndATapRetries() throws Exception {
        IncomeRoutes.addOrder(backend.server, pavoid, 1, "30.00", "2024-05-01 10:00:00");
        // The server stops after seeding, so opening the overview shows the failed panel.
        backend.server.stop();
        IncomeSystemActivity a = Screens.open(IncomeSystemActivity.class);
        assertEquals(LoadingLayout.LoadingStatus.FAILED, a.loadingLayout.status);
        assertTrue(a.loadingLayout.isShown());

        // Restarts the server and points `http.proxyPort` at its new port; a motionless drag taps
        // the panel to retry, after which the panel is gone and the amount loads.
        System.setProperty("http.proxyPort", String.valueOf(backend.server.start()));
        Screens.drag(a.loadingLayout, 10, 0, 0);
        Backend.idleUntilAnswered();
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        assertEquals("30.00", text(a, R.id.income_amount));
    }

    @Test
    public void orderCountsAndAmountsByType() {
        // Types 1, 1 and 3. Type 1 counts 2 and sums 30.00 + 20.00 = 50.00, type 2 counts 0, type
        // 3 counts 1 at 99.90; the asserts map types 1, 2 and 3 to `tv_tuwen`, `tv_dianhua` and
        // `tv_shipin`.
        IncomeRoutes.addOrder(backend.server, pavoid, 1, "30.00", "2024-05-01 10:00:00");
        IncomeRoutes.addOrder(backend.server, pavoid, 1, "20.00", "2024-05-02 10:00:00");
        IncomeRoutes.addOrder(backend.server, pavoid, 3, "99.90", "2024-05-03 10:00:00");
        TotalOrderNumActivity counts = Robolectric.buildActivity(TotalOrderNumActivity.class).setup().get();
        // Waits for the unit suffix, which the loaded text ends with.
        Backend.idleUntil(() -> text(counts, R.id.tv_tuwen).endsWith("次"));
        assertEquals("2次", text(counts, R.id.tv_tuwen));
        assertEquals("0次", text(counts, R.id.tv_dianhua));
        assertEquals("1次", text(counts, R.id.tv_shipin));

        TotalOrderMoneyActivity amounts = Robolectric.buildActivity(TotalOrderMoneyActivity.class).setup().get();
        Backend.idleUntil(() -> text(amounts, R.id.tv_tuwen).endsWith("元"));
        assertEquals("50.00元", text(amounts, R.id.tv_tuwen));
        assertEquals("0.00元", text(amounts, R.id.tv_dianhua));
        assertEquals("99.90元", text(amounts, R.id.tv_shipin));
    }

    @Test
    public void bankCardsAreListedAndDeleted() {
        IncomeRoutes.addBankCard(backend.server, pavoid, "招商银行", "6225880011112222");
        IncomeRoutes.addBankCard(backend.server, pavoid, "建设银行", "6227000033334444");
        BankCardListActivity a = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        ListView list = ((PullListViewNOdelete) a.findViewById(R.id.lv_bank_card)).getRefreshableView();
        Backend.idleUntil(() -> list.getChildCount() == 2);
        // Cards are listed by bank name and by their last four digits in brackets.
        assertTrue(Screens.visibleTexts(a).containsAll(Arrays.asList("建设银行", "尾号(4444)", "尾号(2222)")));

        // Deletes the top row twice. `expected` copies `left` into a local the lambda can capture,
        // and each round waits for both the store and the list to drop to that count. After both
        // rounds the no-cards view shows.
        for (int left = 1; left >= 0; left--) {
            list.getChildAt(0).findViewById(R.id.btn_delete_card).performClick();
            int expected = left;
            Backend.idleUntil(() -> backend.server.store.bankCards.get(pavoid).size() == expected
                    && list.getChildCount() == expected);
            assertEquals("删除银行卡成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_no_cards).getVisibility());
    }

    @Test
    public void addBankCardFromTheListChecksTheNumber() {
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        list.findViewById(R.id.btn_right).performClick();
        AddBankCardActivity a = (AddBankCardActivity) Screens.start(Screens.started(AddBankCardActivity.class));
        // An empty number and "1234" are refused with different toasts and the screen stays open.
        // A valid number saves the card and closes the screen.
        a.findViewById(R.id.bt_add_bank_card).performClick();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_bank_card_number)).setText("1234");
        a.findViewById(R.id.bt_add_bank_card).performClick();
        Screens.awaitToast("银行卡号格式不正确");
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_bank_card_number)).setText("6225880011112222");
        a.findViewById(R.id.bt_add_bank_card).performClick();
        Backend.idleUntil(a::isFinishing);
        // No bank name is typed, yet the stored card has one that matches the number.
        JsonObject card = backend.server.store.bankCards.get(pavoid).get(0);
        assertEquals("招商银行", card.get("bankName").getAsString());
        assertEquals("6225880011112222", card.get("bankCardNum").getAsString());
    }

    @Test
    public void addBankCardFromTheWithdrawalDialogFillsTheChosenCard() {
        WithdrawMoneyActivity w = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        w.findViewById(R.id.tv_choose_bank_card).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog cards = ShadowDialog.getLatestDialog();
        // With no cards the dialog shows its no-card text; its cancel button opens the add-card
        // screen for result.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.tx_no_card).getVisibility());
        cards.findViewById(R.id.btn_cancel).performClick();

        Intent add = shadowOf(w).getNextStartedActivityForResult().intent;
        AddBankCardActivity a = (AddBankCardActivity) Screens.start(add);
        ((EditText) a.findViewById(R.id.et_bank_card_number)).setText("6227000033334444");
        a.findViewById(R.id.bt_add_bank_card).performClick();
        Backend.idleUntil(a::isFinishing);
        // Hands the add screen's result back; the form then shows the new card's last four digits
        // and bank name.
        Screens.returnResult(w, add, a);
        assertEquals("尾号(4444)", text(w, R.id.tv_bank_card_num));
        assertEquals("招商银行", text(w, R.id.tv_bank_name));
        assertEquals(1, backend.server.store.bankCards.get(pavoid).size());
    }

    @Test
    public void withdrawChecksTheFormAndTheBalanceThenShowsInTheRecords() {
        IncomeRoutes.addOrder(backend.server, pavoid, 2, "100.00", "2024-05-01 10:00:00");
        IncomeRoutes.addBankCard(backend.server, pavoid, "中国银行", "6216610055556666");
        WithdrawMoneyActivity w = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        // Submitting without a card, then without an amount, gives one toast for each missing
        // field.
        tap(w, R.id.bt_withdraw_ok);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        tap(w, R.id.tv_choose_bank_card);
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.banklist);
        cards.performItemClick(null, 0, 0);
        assertEquals("尾号(6666)", text(w, R.id.tv_bank_card_num));
        tap(w, R.id.bt_withdraw_ok);
        assertEquals("请输入提款金额", ShadowToast.getTextOfLatestToast());

        ((EditText) w.findViewById(R.id.ed_income_amount)).setText("150");
        confirm(w);
        Backend.idleUntil(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.server.store.withdrawals.containsKey(pavoid));

        ((EditText) w.findViewById(R.id.ed_income_amount)).setText("30");
        confirm(w);
        Backend.idleUntil(w::isFinishing);
        assertEquals("6216610055556666",
                backend.server.store.withdrawals.get(pavoid).get(0).get("bankCardNum").getAsString());
        IncomeSystemActivity overview = Screens.open(IncomeSystemActivity.class);
        assertEquals("70.00", text(overview, R.id.income_amount));

        WithdrawalsRecordActivity records = Robolectric.buildActivity(WithdrawalsRecordActivity.class).setup().get();
        Backend.idleUntil(() -> Screens.visibleTexts(records).contains("30.00"));
        assertTrue(Screens.visibleTexts(records).contains("处理中"));
    }

    @Test
    public void withdrawalRecordOpensItsDetailWithTheSameStatus() {
        JsonObject card = IncomeRoutes.addBankCard(backend.server, pavoid, "工商银行", "6222020077778888");
        // A withdrawal seeded with status 0, which the list and the detail both show as
        // successful.
        long tradeId = IncomeRoutes.addWithdrawal(backend.server, pavoid, card, "25.50", 0).get("tradeId").getAsLong();
        WithdrawalsRecordActivity records = Robolectric.buildActivity(WithdrawalsRecordActivity.class).setup().get();
        ListView list = (ListView) records.pullListView.getRefreshableView();
        Backend.idleUntil(() -> list.getChildCount() == 1);
        assertTrue(Screens.visibleTexts(records).containsAll(Arrays.asList("25.50", "成功", "交易号:" + tradeId)));
        // A pull-up past the last page ends its footer.
        Screens.pull(records.pullListView, list, false);
        assertTrue(records.pullListView.isPullLoading());
        Backend.idleUntil(() -> !records.pullListView.isPullLoading());
        // The row opens the shared order detail screen with `ordertype` "PresentRecord", showing
        // the same status, amount, trade id and bank.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = Screens.started(OrderDeatilActivity.class);
        assertEquals("PresentRecord", detail.getStringExtra("ordertype"));
        OrderDeatilActivity d = (OrderDeatilActivity) Screens.start(detail);
        Backend.idleUntil(() -> text(d, R.id.tv_order_name).equals("提现"));
        assertTrue(Screens.visibleTexts(d).containsAll(Arrays.asList("提现详情", "成功", "25.50", "订单号：" + tradeId,
                "工商银行")));
    }

    @Test
    public void incomeRecordOpensItsDetail() {
        // A type 3 order; its detail gets `ordertype` "Income", the same tradeId, and shows the
        // video consultation type name.
        JsonObject order = IncomeRoutes.addOrder(backend.server, pavoid, 3, "88.00", "2024-05-03 09:30:00");
        IncomeRecordActivity records = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        ListView list = (ListView) records.pullListView.getRefreshableView();
        Backend.idleUntil(() -> list.getChildCount() == 1);
        assertTrue(Screens.visibleTexts(records).contains("88.00"));
        Screens.pull(records.pullListView, list, false);
        assertTrue(records.pullListView.isPullLoading());
        Backend.idleUntil(() -> !records.pullListView.isPullLoading());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = Screens.started(OrderDeatilActivity.class);
        assertEquals("Income", detail.getStringExtra("ordertype"));
        assertEquals(order.get("tradeId").getAsString(), detail.getStringExtra("tradeId"));
        OrderDeatilActivity d = (OrderDeatilActivity) Screens.start(detail);
        Backend.idleUntil(() -> text(d, R.id.tv_order_name).equals("咨询收入"));
        List<String> texts = Screens.visibleTexts(d);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单详情", "视频咨询", "88.00",
                "2024-05-03 09:30:00")));
    }

    @Test
    public void anIncomeOfAnUnknownTypeIsListedWithoutATypeName() {
        // Type 4 matches none of the three names above, yet the row is still listed with its
        // amount.
        IncomeRoutes.addOrder(backend.server, pavoid, 4, "12.00", "2024-05-04 08:00:00");
        IncomeRecordActivity records = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        ListView list = (ListView) records.pullListView.getRefreshableView();
        Backend.idleUntil(() -> list.getChildCount() == 1);
        assertTrue(Screens.visibleTexts(records).contains("12.00"));
    }

    @Test
    public void emptyRecordListsEndTheirPullDown() {
        // An empty list gives the no-records toast on load and again on pull-down refresh, and the
        // refresh state ends; the reset makes the second wait need a new toast.
        IncomeRecordActivity incomes = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        Screens.awaitToast("没有任何记录！");
        ShadowToast.reset();
        Screens.pull(incomes.pullListView, (ListView) incomes.pullListView.getRefreshableView(), true);
        Screens.awaitToast("没有任何记录！");
        assertFalse(incomes.pullListView.isPullRefreshing());

        WithdrawalsRecordActivity withdrawals = Robolectric.buildActivity(WithdrawalsRecordActivity.class).setup().get();
        Screens.awaitToast("没有任何记录！");
        ShadowToast.reset();
        Screens.pull(withdrawals.pullListView, (ListView) withdrawals.pullListView.getRefreshableView(), true);
        Screens.awaitToast("没有任何记录！");
        assertFalse(withdrawals.pullListView.isPullRefreshing());
    }

    @Test
    public void withdrawalRulesPageShowsTheRules() {
        // Static page: only checks that the rules text is shown.
        Activity a = Robolectric.buildActivity(GetMoneyRulesActivity.class).setup().get();
        assertTrue(Screens.visibleTexts(a).toString().contains("提现金额"));
    }

    private static void confirm(WithdrawMoneyActivity w) {
        // Taps OK, checks that the confirm dialog repeats the typed amount, then presses the
        // dialog's OK.
        tap(w, R.id.bt_withdraw_ok);
        Dialog check = ShadowDialog.getLatestDialog();
        assertEquals(text(w, R.id.ed_income_amount), ((TextView) check.findViewById(R.id.tv_money_num)).getText().toString());
        check.findViewById(R.id.btn_ok).performClick();
    }
}
