/*
 * Lets the user pick a bank and returns its name to the screen that started this one. initData
 * asks UserAddSpPresenter for the bank list. getBankListData then fills the RecyclerView. On an
 * item click it puts the chosen bankName into the result and finishes. The remaining
 * UserAddSpView.View callbacks are empty here.
 */
package com.calvelio.caishui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.BankAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.BankListBean;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.mvp.model.UploadBean;
import com.calvelio.caishui.mvp.presenter.UserAddSpPresenter;
import com.calvelio.caishui.mvp.view.UserAddSpView;
import com.calvelio.caishui.systembar.StatusBarUtil;

public class BankListActivity extends BaseActivity implements View.OnClickListener, UserAddSpView.View {

    @BindView(R.id.rv_bank)
    RecyclerView mRvBank;

    private UserAddSpPresenter userAddSpPresenter = new UserAddSpPresenter(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
    }

    @Override
    protected void initData() {
        // The list is requested once per initData, and nothing is shown until getBankListData
        // runs.
        userAddSpPresenter.getBankList();
    }

    @OnClick({R.id.img_bank_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_bank_back:
                finish();
                break;
        }
    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int requestType, Object data) {

    }

    @Override
    public void upLoadFileData(UploadBean uploadBean) {

    }

    @Override
    public void addFysqdData(CommodBean commodBean) {

    }

    @Override
    public void addZjsqdData(CommodBean commodBean) {

    }

    @Override
    public void addSksqdData(CommodBean commodBean) {

    }

    @Override
    public void addJssqdData(CommodBean commodBean) {

    }

    @Override
    public void addJksqdData(CommodBean commodBean) {

    }

    @Override
    public void getBankListData(final BankListBean data) {
        // The layout manager and adapter are set only when data arrives, so the list stays empty
        // until a response comes. Each response builds a new adapter.
        mRvBank.setLayoutManager(new LinearLayoutManager(this));
        BankAdapter bankAdapter = new BankAdapter(this, data.getData());
        mRvBank.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new BankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The launching intent is reused, so the result carries its original extras plus
                // bankName, which the caller reads after RESULT_OK. For example, clicking position
                // 2 returns data.getData().get(2).getBankName().
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("bankName", data.getData().get(position).getBankName());
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
