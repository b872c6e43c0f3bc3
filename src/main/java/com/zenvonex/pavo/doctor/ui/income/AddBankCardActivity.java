/*
 * Lets the doctor choose a bank from a fixed list and type a card number, then posts both to the
 * bank-add endpoint. initViews reads the current user from GlobalVar and fills the spinner, whose
 * BankSpinnerListener receives this activity and the same bank array. initListeners prefills the
 * holder-name field. Pressing the add button fills resultIntent and, when a card number is
 * present, sends the request with the doctor id as a header. AddBankCardCallback handles the
 * reply.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {


    private Button btnAddCard;// 添加银行卡按钮
    private EditText etUserName;// 持卡人姓名edittext
    private EditText etCardNumber;// 银行卡号edittext
    private TextView tvBankName;// 银行名称textView
    private ImageView ivBankLogo;// 银行logo

    /**
     * Sent as bankName in the request body and as the bankname extra; it must be non-null before
     * initTitleBar runs, because that method calls toString on it.
     */
    String bankName;// 银行名称

    /**
     * Rebuilt on every add click, carrying the bankname and banknum extras.
     */
    Intent resultIntent = new Intent();

    DoctorInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initViews() {

        // Read once here; initListeners and initTitleBar both dereference it, so this assignment
        // has to happen before either of them runs.
        userInfo = GlobalVar.getInstance().getUserInfo();

        etUserName = (EditText) findViewById(R.id.ed_bank_card_user);
        etCardNumber = (EditText) findViewById(R.id.et_bank_card_number);
        tvBankName = (TextView) findViewById(R.id.tv_bank_card_name);
        btnAddCard = (Button) findViewById(R.id.bt_add_bank_card);

        Spinner spinner = new Spinner(this);
        spinner = (Spinner) findViewById(R.id.spinner);

        // 创建一个数据源，也就是你要展示的数据项
        String[] arr = {"\u62db\u5546\u94f6\u884c", "\u5efa\u8bbe\u94f6\u884c", "\u4e2d\u56fd\u94f6\u884c",
                "\u5de5\u5546\u94f6\u884c", "\u519c\u4e1a\u94f6\u884c", "\u5176\u4ed6"};

        // 创建一个数组适配器
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_my_item, arr);
        // 为适配器设置下拉列表下拉时的菜单样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 为spinner绑定我们定义好的数据适配器
        spinner.setAdapter(adapter);

        // Passes the very array the adapter shows, so a position reported by the spinner indexes
        // arr directly.
        spinner.setOnItemSelectedListener(new BankSpinnerListener(this,arr));

    }

    @Override
    protected void initListeners() {

        btnAddCard.setOnClickListener(this);

        // Uses the user id as a fallback when the login name is empty, so the field is never left
        // blank for a user who has one of the two.
        if (userInfo.getLoginName().isEmpty()) {
            etUserName.setText(userInfo.getUserId());
        } else {
            etUserName.setText(userInfo.getLoginName());
        }


    }

    @Override
    public void onClick(View arg0) {

        switch (arg0.getId()) {

            case R.id.bt_add_bank_card:
                resultIntent = new Intent();
                resultIntent.putExtra("bankname", bankName);
                // The only check is that the field is non-empty: one typed digit is enough to send
                // the request, while an empty field shows a toast and sends nothing.
                if (etCardNumber.getText().length() > 0) {
                    resultIntent.putExtra("banknum", etCardNumber.getText().toString());

                    // Sends the add request.
                    initTitleBar();
                } else {
                    Toast.makeText(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u94f6\u884c\u5361\u53f7", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void initTitleBar() {

        // The request body carries just two fields, the chosen bank name and the typed card
        // number.
        Map<String, String> param = new HashMap<String, String>();
        param.put("bankName", bankName.toString());
        param.put("bankCardNum", etCardNumber.getText().toString());

        //设置请求头
        Map<String, String> map_header = new HashMap<String, String>();
        // The doctor id travels in the pavoid header rather than in the body.
        map_header.put("pavoid", userInfo.getDoctorId());

        Gson gson = new Gson();
        String json = gson.toJson(param);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends param with the pavoid header; the callback receives this activity so it can act on
        // the screen once the reply arrives.
        HttpManager.doJsonObjectRequest(true, map_header, ApiUrls.BANK_ADD_URL,
                param, new AddBankCardCallback(this));


    }


}
