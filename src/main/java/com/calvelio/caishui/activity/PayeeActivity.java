/*
 * Lets the user pick a payee from a paged, searchable list and hands the choice back to the caller
 * as an activity result. Refresh, load-more, clearing the search box and the keyboard's search
 * action all change the shared index and keyWord, then ask PayeePresenter for that page. The
 * presenter reports back through getPayeeList(bean), which replaces or extends list and redraws
 * the adapter. Tapping a row puts that row into the launching intent under "bankInfo" and finishes
 * with RESULT_OK.
 */
package com.calvelio.caishui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.PayeeAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.PayeeListBean;
import com.calvelio.caishui.mvp.presenter.PayeePresenter;
import com.calvelio.caishui.mvp.view.PayeeView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.PhoneUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PayeeActivity extends BaseActivity implements PayeeView.View,View.OnClickListener{
    @BindView(R.id.img_proplemanager_back)
    ImageView back;
    @BindView(R.id.rv_payee)
    RecyclerView rvPayee;
    @BindView(R.id.sr_peoplemanager)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_people_manager)
    EditText etSearch;


    /**
     * Page number sent with the next request, starting at 1. It goes back to 1 on refresh, search
     * and clear.
     */
    private int index= 1;
    private int pageSize = 10;
    /**
     * Search keyword included in every request. It changes only on the search action or when the
     * box is emptied.
     */
    private String keyWord = "";
    private PayeePresenter payeePresenter;
    private PayeeAdapter payeeAdapter;
    private List<PayeeListBean.DataBean.ListBean> list = new ArrayList<>();


    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        // The presenter is given this activity as its view, and its results arrive in
        // getPayeeList(PayeeListBean).
        payeePresenter = new PayeePresenter(this);
        payeeAdapter = new PayeeAdapter(this,list);
        rvPayee.setLayoutManager(new LinearLayoutManager(this));
        rvPayee.setAdapter(payeeAdapter);
        back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 but keeps the current keyword.
                index = 1;
                payeePresenter.getPayeeList(index,pageSize,keyWord);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // index is advanced before the request; the response's own page number chooses
                // between append and replace.
                index++;
                payeePresenter.getPayeeList(index,pageSize,keyWord);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptying the box triggers a request. Typing alone never searches, and a
                // search needs the keyboard's search action.
                if(s.length() == 0){
                    index = 1;
                    keyWord = "";
                    payeePresenter.getPayeeList(index,pageSize,keyWord);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // The keyword is read from the box at the moment search is pressed and then
                    // reused by later refresh and load-more calls.
                    keyWord = v.getText().toString();
                    index = 1;
                    payeePresenter.getPayeeList(index,pageSize,keyWord);
                    PhoneUtil.hideKeyBoard(PayeeActivity.this,etSearch);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // also runs.
                return false;
            }
        });
        payeeAdapter.setOnItemClickListener(new PayeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The intent that started this screen is reused as the result intent, so its
                // existing extras go back along with "bankInfo".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // position must be within list.
                bundle.putSerializable("bankInfo", list.get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                PhoneUtil.hideKeyBoard(PayeeActivity.this,etSearch);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load asks for page 1 with the initial empty keyword.
        payeePresenter.getPayeeList(index,pageSize,keyWord);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_payee;
    }

    /**
     * These view callbacks from PayeeView.View do nothing on this screen.
     */
    @Override
    public void loginTimeout() {

    }

    @Override
    public void updateInfo(int what, Object obj) {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void getPayeeList(PayeeListBean bean) {
        Log.i("xxx",bean.getData().toString());
        // Both indicators are closed on every reply, because this method cannot tell whether a
        // refresh or a load-more sent the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The reply's page 1 replaces the list and later pages append. For example, with pageSize 10, index 2
        // adds items 11–20 after the first 10.
        if("1".equals(bean.getData().getPageNum())){
            list.clear();
            list.addAll(bean.getData().getList());
        }else{
            list.addAll(bean.getData().getList());
        }
        payeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_proplemanager_back:
                finish();
                break;
        }

    }
}
