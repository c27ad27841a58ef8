/*
 * Lists company staff for project pid in a pull-to-refresh, paged list that can be filtered by a
 * search box. Every load calls the presenter's getPeopleCompany with the page index, page size,
 * pid and trimmed search text. The reply arrives in getPeopleCompany, which either replaces or
 * appends rows and then rebuilds the name/phone maps the adapter shows. Clicking a row fetches
 * professional titles and opens a picker that updates that row. The add action sends
 * addPeopleCompany with a title id found through getProfessionalById. The callbacks share index,
 * peopleCompanyList, list, professionalList and selectPosition.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.PhoneNumberAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.PeopleAllBean;
import com.calvelio.caishui.bean.PeopleCompanyBean;
import com.calvelio.caishui.bean.PeopleListBean;
import com.calvelio.caishui.bean.ProfessionalBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.mvp.presenter.PeopleManagerPresenter;
import com.calvelio.caishui.mvp.view.PeopleManagerView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.view.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the company staff not yet in project pid as a paged list with a search box. Each page
 * comes back through getPeopleCompany.
 */
public class CompanyListActivity extends BaseActivity implements View.OnClickListener, PeopleManagerView.View {
    @BindView(R.id.sr_companylist)
    RefreshLayout mSrPeopleManager;
    @BindView(R.id.rv_companylist)
    RecyclerView mRvPeopleManager;
    @BindView(R.id.txt_empty)
    TextView mTvEmpty;
    @BindView(R.id.et_companylist)
    EditText mEtSea;
    /**
     * Read from the intent with a default of 0, and sent with every list and add request.
     */
    private int pid = 0;
    /**
     * One-based page number. Refresh and onResume reset it to 1 and load more increments it;
     * getPeopleCompany checks for 1 to decide between replacing and appending.
     */
    private int index = 1;
    private int pageSize = 10;
    /**
     * Row maps with keys phone_name and phone_number that the adapter displays. They are rebuilt
     * from peopleCompanyList after every page.
     */
    List<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Rows collected over all pages loaded so far; their count is compared with the server total.
     */
    private List<PeopleCompanyBean.DataBean.ListBean> peopleCompanyList = new ArrayList<>();
    private List<PeopleListBean.DataBean.ListBean> peopleList = new ArrayList<>();
    private PeopleManagerPresenter peopleManagerPresenter = new PeopleManagerPresenter(CompanyListActivity.this);
    /**
     * Filled by getProfessionalTitleData; until a row is clicked it is empty, so
     * getProfessionalById returns -1.
     */
    private List<ProfessionalBean.DataBean> professionalList = new ArrayList<>();
    private PhoneNumberAdapter phoneNumberAdapter;
    private PeopleCompanyBean peopleCompanyBean;
    /**
     * Row whose title is being picked; set on item click and read when the picker closes.
     */
    private int selectPosition;
    private Dialog loadDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_company_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        // Unchecked cast; if the extra is absent, null is passed on to the adapter.
        peopleList = (List<PeopleListBean.DataBean.ListBean>) getIntent().getSerializableExtra("peopleList");
        pid = getIntent().getIntExtra("pid", 0);
        loadDialog = LoadingDialog.createLoadingDialog(this, "");

        mEtSea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box reloads the unfiltered list, because autoRefresh ends up in
                // onRefresh, which resets index to 1.
                if (editable.length() == 0) {
                    mSrPeopleManager.autoRefresh();
                }
            }
        });

        mEtSea.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSrPeopleManager.autoRefresh();
                }
                return false;
            }
        });



    }

    @Override
    protected void initData() {
        // Allows load more even when the first page does not fill the screen.
        mSrPeopleManager.setEnableLoadMoreWhenContentNotFull(true);
        mSrPeopleManager.setDisableContentWhenRefresh(false);
        mSrPeopleManager.setDisableContentWhenLoading(false);
        mSrPeopleManager.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("加载");
                // Incremented before the request, so after page 1 the next load asks for page 2.
                index++;
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("刷新");
                index = 1;
                refreshData();
            }
        });
    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int what, Object msg) {

    }

    private void loadMoreData() {
        peopleManagerPresenter.getPeopleCompany(index, pageSize, pid, mEtSea.getText().toString().trim());
    }

    /**
     * Shows the loading dialog, which getPeopleCompany dismisses when the page arrives.
     */
    private void refreshData() {
        loadDialog.show();
        peopleManagerPresenter.getPeopleCompany(index, pageSize, pid, mEtSea.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity comes to the front, so the list reflects changes
        // made elsewhere.
        index = 1;
        refreshData();
    }

    @Override
    public void getPeopleAllData(PeopleAllBean peopleAllBean) {

    }

    @Override
    public void getPeopleListData(PeopleListBean peopleListBean) {

    }

    @Override
    public void getProfessionalTitleData(ProfessionalBean professionalBean) {
        // Titles are replaced on every fetch; dataList keeps their names in the same order for the
        // picker.
        professionalList.clear();
        professionalList.addAll(professionalBean.getData());
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < professionalList.size(); i++) {
            dataList.add(professionalList.get(i).getProfessionalTitleName());
        }

        new CommomDialog(CompanyListActivity.this, R.style.dialog, dataList, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String information) {
                dialog.dismiss();
                // The chosen title string is passed as the change payload for the row at
                // selectPosition.
                phoneNumberAdapter.notifyItemChanged(selectPosition, information);
                LogUtil.e("==============" + information);
            }
        }, 7).show();
    }

    @Override
    public void getPeopleCompany(PeopleCompanyBean peopleCompanyBean) {
        // Dismissed on every reply, including load-more replies that never showed the dialog.
        loadDialog.dismiss();
        this.peopleCompanyBean = peopleCompanyBean;

        if (mSrPeopleManager != null) {
            // Both are finished because the reply does not say whether a refresh or a load more
            // asked for it.
            mSrPeopleManager.finishRefresh();
            mSrPeopleManager.finishLoadMore();
        }
        // Page 1 replaces all rows and installs a new adapter; later pages append to
        // peopleCompanyList and notify the existing adapter.
        if (index == 1) {
            peopleCompanyList.clear();
            list.clear();
            peopleCompanyList.addAll(this.peopleCompanyBean.getData().getList());
            mRvPeopleManager.setLayoutManager(new LinearLayoutManager(CompanyListActivity.this));
            phoneNumberAdapter = new PhoneNumberAdapter(CompanyListActivity.this, list, peopleList, 1);
            mRvPeopleManager.setAdapter(phoneNumberAdapter);
        } else {
            // Emptied here because the loop below refills list from every row in
            // peopleCompanyList, not only the new page.
            list.clear();
            peopleCompanyList.addAll(this.peopleCompanyBean.getData().getList());
            phoneNumberAdapter.notifyDataSetChanged();
        }
        // Total arrives as a string and is parsed, throwing NumberFormatException if it is not
        // numeric. Example: with total "23" and pageSize 10, the third page brings 23 rows, 23 >=
        // 23, and the footer is marked as having no more data.
        if (peopleCompanyList.size() >= Integer.valueOf(this.peopleCompanyBean.getData().getTotal())) {
            mSrPeopleManager.setEnableFooterFollowWhenNoMoreData(true);// 是否在全部加载结束之后Footer跟随内容
            mSrPeopleManager.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时滚动列表显示新的内容
            mSrPeopleManager.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
        }

        // The empty text and the list are shown in turn, depending on whether any row exists.
        mTvEmpty.setVisibility(peopleCompanyList.size() > 0 ? View.GONE : View.VISIBLE);
        mRvPeopleManager.setVisibility(peopleCompanyList.size() > 0 ? View.VISIBLE : View.GONE);


        // Each row's real name and phone become one map, in the same order as peopleCompanyList.
        for (int i = 0; i < peopleCompanyList.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("phone_name", peopleCompanyList.get(i).getRealname());
            map.put("phone_number", peopleCompanyList.get(i).getPhone());
            list.add(map);
        }

        // Listeners are set again after each page because page 1 creates a new adapter.
        phoneNumberAdapter.setOnItemClickListener(new PhoneNumberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Stored before the asynchronous title request so the picker callback knows which
                // row to update.
                selectPosition = pos;
                peopleManagerPresenter.getProfessionalTitle();

            }
        });
        // 添加图标
        phoneNumberAdapter.setOnAddItemClickListener(new PhoneNumberAdapter.OnAddItemClickListener() {
            @Override
            public void onAddItemClick(int pos, String typeName, List<HashMap<String, String>> data, List<PeopleListBean.DataBean.ListBean> listBeans) {
                loadDialog.show();
                // The title id is looked up by name and becomes -1 when the name is not in
                // professionalList. The row leaves peopleCompanyList as it left the adapter's list.
                peopleManagerPresenter.addPeopleCompany(peopleCompanyList.remove(pos).getEmployeePid(),
                        pid, 1, getProfessionalById(typeName));
                // Adopts the adapter's lists, so later rebuilds fill the same list the adapter
                // holds.
                list = data;
                peopleList = listBeans;
            }

            @Override
            public void onAddItemClick(int pos, String phoneName, String phoneNumber, String typeName) {
            }
        });
    }

    @Override
    public void addPeoplePhone(CommodBean successBean) {

    }

    @Override
    public void addPeopleCompanyData(CommodBean successBean) {
        // Closes the dialog opened by the add action and shows the server's info text.
        loadDialog.dismiss();
        //成功
        ToastUtils.showToast(successBean.getInfo());

    }

    /**
     * Linear search returning the pid of the first title whose name matches; returns -1 when the
     * list is empty or nothing matches. A null titleName throws NullPointerException.
     */
    public int getProfessionalById(String titleName) {
        for (int i = 0; i < professionalList.size(); i++) {
            if (titleName.equals(professionalList.get(i).getProfessionalTitleName())) {
                return professionalList.get(i).getPid();
            }
        }
        return -1;
    }

    @Override
    public void changePersonnelData(CommodBean successBean) {

    }

    @Override
    public void deleteData(CommodBean successBean) {

    }

    @Override
    public void loginTimeout() {

    }

    @OnClick({R.id.img_companylist_back})
    @Override
    public void onClick(View view) {
        // Only the back icon is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.img_companylist_back:
                finish();
                break;
            default:
                break;

        }
    }
}
