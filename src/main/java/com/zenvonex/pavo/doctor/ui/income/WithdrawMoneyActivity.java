/*
 * Lets the user pick a saved bank card and submit a withdrawal amount. Tapping tv_choose_bank_card
 * requests the bank list, and its reply goes to WithdrawBankListCallback; showBankListDialog shows
 * whatever bankList holds. A non-null result Intent in onActivityResult sets the selected card
 * from its banknum and bankname extras, showing the number masked. Tapping bt_withdraw_ok checks
 * the card and amount and then opens a CheckDialog summarising them. initTitleBar posts the amount
 * and the full card number to the withdrawal URL.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.BankList;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.DialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawMoneyActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * This class never assigns it; showBankListDialog only builds BankCardAdapter when it is
     * non-null and non-empty, which keeps the adapter's direct size() and get() calls valid.
     */
    List<BankList.Results> bankList;
    @Bind(R.id.bt_withdraw_ok)
    Button btWithdrawOk;// 确定提款
    private Button confirmButton;
    AlertDialog bankListDialog;
    ListView bankListView;
    @Bind(R.id.ed_income_amount)
    // 金额
            EditText edIncomeAmount;
    private EditText amountField;
    @Bind(R.id.tv_bank_card_num)
    TextView tvBankCardNum;// 银行卡号
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;// 银行名称
    @Bind(R.id.tv_choose_bank_card)
    // 选择银行卡
            TextView tvChooseBankCard;
    // 个人信息
    DoctorInfo userInfo;
    /**
     * Full, unmasked card number, null until a result Intent arrives; the first check in onClick
     * relies on that null.
     */
    String selectedBankCardNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    protected void initViews() {
        // Read once here; initTitleBar later takes the doctor id from it for the pavoid header, so
        // the user info must already be present.
        userInfo = GlobalVar.getInstance().getUserInfo();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null Intent is applied, whatever requestCode and resultCode are. It must carry a
        // banknum extra, since maskBankCardNum calls length() on it.
        if (data != null) {
            tvBankCardNum.setText(maskBankCardNum(data.getStringExtra("banknum")));
            tvBankName.setText(data.getStringExtra("bankname"));
            selectedBankCardNum = data.getStringExtra("banknum");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this bind the @Bind fields are set and the @OnClick ids are routed to onClick;
        // before it they are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_choose_bank_card, R.id.bt_withdraw_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_bank_card:
                loadBankList();
                break;
            case R.id.bt_withdraw_ok:
                // Checks run in order: a card number must exist, the number and name must not both
                // equal the fixed strings compared below, and the amount must be non-empty. Only
                // then does the confirmation dialog open.
                if (selectedBankCardNum == null) {
                    Toast.makeText(WithdrawMoneyActivity.this, "请选择银行卡", Toast.LENGTH_SHORT).show();
                } else if (selectedBankCardNum.equals("银行卡号") & tvBankName.getText().equals("银行名称")) {
                    Toast.makeText(WithdrawMoneyActivity.this, "请选择银行卡", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edIncomeAmount.getText())) {
                    Toast.makeText(WithdrawMoneyActivity.this, "请输入提款金额", Toast.LENGTH_SHORT).show();
                } else {
                    showCheckDialog();
                }
                break;
        }
    }

    /**
     * 提交提款申请
     */
    final void initTitleBar() {
        // Submits the withdrawal: amount and card number go in the form map and the doctor id goes
        // in the pavoid header, with the reply handled by WithdrawSubmitCallback.
        final Map<String, String> formData = new HashMap<String, String>();
        formData.put("amount", edIncomeAmount.getText().toString());
        formData.put("bankCardNum", selectedBankCardNum);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("pavoid", userInfo.getDoctorId());
        HttpManager.doJsonObjectRequest(true, headers, ApiUrls.WITHDRAWAL_APPLY_URL, formData,
                new WithdrawSubmitCallback(this));
    }

    /* 加载银行列表 */
    private void loadBankList() {
        // The response is handled by WithdrawBankListCallback, which decides whether to show the card
        // dialog.
        HttpManager.doStringRequest(true, 0, ApiUrls.BANK_LIST_URL,
                null, null, new WithdrawBankListCallback(this));
    }

    /* 显示银行卡列表 */
    final void showBankListDialog() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(
                R.layout.dialog_doc_bank_list, null);
        // The dialog is kept in bankListDialog, a package-visible field, and has
        // WithdrawDialogDismissListener attached.
        bankListDialog = DialogHelper.showViewDialog(this, dialogView, false,
                new WithdrawDialogDismissListener(this), true);
        // A null or empty bankList skips the adapter and shows tx_no_card instead, so
        // BankCardAdapter is never built over an empty or null list here.
        if (bankList != null && bankList.size() > 0) {
            setupBankListView(dialogView);
        } else {
            dialogView.findViewById(R.id.tx_no_card)
                    .setVisibility(View.VISIBLE);
        }
        bankListDialog.show();
        // The btn_cancel button gets AddBankCardClickListener in both the list case and the
        // no-card case.
        final Button addButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        addButton.setOnClickListener(new AddBankCardClickListener(this));
    }

    /* 设置银行列表 */
    private void setupBankListView(View dialogView) {
        bankListView = (ListView) dialogView.findViewById(R.id.banklist);
        // The adapter reads bankList directly on each call, so it always shows the field's current
        // list.
        BankCardAdapter adapter = new BankCardAdapter(WithdrawMoneyActivity.this);
        bankListView.setAdapter(adapter);
        bankListView
                .setOnItemClickListener(new BankCardSelectListener(this));
    }

    /**
     * Keeps only the last four characters: "1234567890" gives "尾号(7890)". A card shorter than four
     * characters, such as "12", is shown whole as "尾号(12)". card must not be null.
     */
    String maskBankCardNum(String card) {
        if (card.length() < 4) {
            return "尾号(" + card.toString() + ")";
        } else {
            String cardNo = card.substring(card.length() - 4, card.length());
            return "尾号(" + card.substring(card.length() - 4, card.length()) + ")";
        }
    }

    private void showCheckDialog() {
        CheckDialog checkDialog = new CheckDialog(WithdrawMoneyActivity.this);
        // CheckDialogBuilder is an inner class of CheckDialog, so it needs an enclosing instance;
        // checkDialog serves only as that, and the dialog shown is the new one build returns.
        checkDialog.new CheckDialogBuilder(WithdrawMoneyActivity.this).build().show();
    }

    // ---------------------------------- Subclasses ----------------------------------

    class CheckDialog extends Dialog {
        public CheckDialog(Context context) {
            super(context);
        }

        public CheckDialog(Context context, int theme) {
            super(context, theme);
        }

        /**
         * Builds the confirmation dialog from the activity's current state. selectedBankCardNum
         * and edIncomeAmount are read when build runs, so the dialog shows what was chosen at the
         * moment it opens.
         */
        public class CheckDialogBuilder {
            private Context context;

            public CheckDialogBuilder(Context context) {
                this.context = context;
            }

            /**
             * Lets holders of this builder reach the enclosing WithdrawMoneyActivity.
             */
            WithdrawMoneyActivity activity() {
                return WithdrawMoneyActivity.this;
            }

            public WithdrawMoneyActivity.CheckDialog build() {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                WithdrawMoneyActivity.CheckDialog dialog = new WithdrawMoneyActivity.CheckDialog(context, R.style.Dialog);
                View layout = inflater.inflate(R.layout.dialog_get_money_check, null);
                // The layout is added with addContentView first, so the dialog.findViewById
                // lookups for btn_ok and btn_cancel below can find it; setContentView then sets it
                // again at the end.
                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.getWindow().getAttributes().windowAnimations = 1;

                TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
                TextView tv_banknum = (TextView) layout.findViewById(R.id.tv_banknum);
                TextView tv_money_num = (TextView) layout.findViewById(R.id.tv_money_num);
                tv_name.setText("" + GlobalVar.getInstance().getUserInfo().getLoginName());
                // Shows the full card number, unlike the masked text in tvBankCardNum.
                tv_banknum.setText(selectedBankCardNum);
                tv_money_num.setText(edIncomeAmount.getText().toString());

                // Both listeners receive this builder and the dialog instance being built.
                dialog.findViewById(R.id.btn_ok).setOnClickListener(new WithdrawMoneyConfirmClickListener(this, dialog));
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new WithdrawMoneyCancelClickListener(this, dialog));
                dialog.setContentView(layout);
                return dialog;
            }
        }
    }

    /**
     * Renders bankList rows in the card picker dialog; each item id is its position.
     */
    class BankCardAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public BankCardAdapter(final Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BankCardViewHolder holder;
            // A recycled row takes its holder from the tag and skips inflation and findViewById.
            // Text is still rebound on every call, because a recycled row holds another position's
            // data.
            if (convertView == null) {
                holder = new BankCardViewHolder();
                convertView = inflater
                        .inflate(R.layout.list_item_banklist, null);
                holder.bankNameView = (TextView) convertView
                        .findViewById(R.id.tx_bank_name);
                holder.bankNumView = (TextView) convertView
                        .findViewById(R.id.tx_bank_num);
                holder.deleteView = (TextView) convertView
                        .findViewById(R.id.btn_delete_card);
                convertView.setTag(holder);
            } else {
                holder = (BankCardViewHolder) convertView.getTag();
            }
            holder.bankNameView.setText(bankList.get(position).getBankName());
            // Rows show the full card number, not the masked form used on the main screen.
            holder.bankNumView.setText(bankList.get(position).getBankCardNum());
            // Hidden on every row, so this list offers no delete action.
            holder.deleteView.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Caches the three row views found once per inflated row.
     */
    class BankCardViewHolder {
        TextView bankNameView;
        TextView bankNumView;
        TextView deleteView;
    }
}
