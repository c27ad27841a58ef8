/*
 * Lists the people for the id passed in the "pid" extra, page by page, with search, delete and
 * title change. It reaches the server only through PeopleManagerPresenter and gets answers back
 * through the PeopleManagerView.View callbacks. Refresh sets index to 1 and load-more raises it;
 * both send index, pageSize, pid and the trimmed search text. getPeopleListData then rebuilds the
 * adapter on page 1 or appends. Delete and title change are two-step: the adapter reports a row,
 * its position is stored in selectPosition or titlePosition, and the later server callback reads
 * that stored position.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.content.Intent;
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

import cn.we.swipe.helper.WeSwipe;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.PeopleManagerAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeopleManagerActivity extends BaseActivity implements View.OnClickListener, PeopleManagerAdapter.DeletedItemListener, PeopleManagerView.View , PeopleManagerAdapter.ChangeItemListener {

    @BindView(R.id.sr_peoplemanager)
    RefreshLayout mSrPeopleManager;//刷新控件
    @BindView(R.id.rv_peoplemanager)
    RecyclerView mRvPeopleManager;
    @BindView(R.id.txt_empty)
    TextView mTvEmpty;//没数据时的占位信息
    @BindView(R.id.et_people_manager)
    EditText mEtSea;//搜索
    /**
     * Shown only for the first fetch in initData; every list answer dismisses it, including
     * answers to later refreshes.
     */
    private Dialog loadDialog;
    private PeopleListBean peopleListBean;
    /**
     * Holds every row loaded so far across pages, in server order; it is also handed whole to the
     * add screen.
     */
    private List<PeopleListBean.DataBean.ListBean>  list;
    /**
     * Titles from the last getProfessionalTitleData answer; getProfessionalById maps a chosen name
     * back to its id through this list.
     */
    private List<ProfessionalBean.DataBean>  professionalList;

    private PeopleManagerAdapter peopleManagerAdapter;
    private WeSwipe weSwipe;
    private  PeopleManagerPresenter peopleManagerPresenter;//请求数据

    /**
     * Page number starting at 1; a value of 1 also tells getPeopleListData to replace the rows
     * rather than append.
     */
    private  int  index;// 页码
    private  int  pageSize;// 每页所需数量
    /**
     * Id read from the "pid" extra and sent with every list, delete and change request.
     */
    private  int  pid;
    /**
     * Row to remove once the server confirms a delete; titlePosition below is the row whose title
     * is being changed.
     */
    private int selectPosition;
    int titlePosition;

    /**
     * Starts at page 1 with 10 rows per page; pid stays 0 until initView reads the extra.
     */
    public PeopleManagerActivity() {
        list=new ArrayList<>();
        professionalList=new ArrayList<>();
        peopleManagerPresenter=new PeopleManagerPresenter(this);
        pid= 0;
        index= 1;
        pageSize= 10;
        selectPosition = 0;
        titlePosition=0;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_people_manager;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        loadDialog= LoadingDialog.createLoadingDialog(this,"");
        // A missing extra yields 0, which is then sent as is.
        pid=getIntent().getIntExtra("pid",0);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume triggers a refresh, so rows added on the add screen show up on return;
        // autoRefresh goes through onRefresh, which resets index to 1.
        mSrPeopleManager.autoRefresh();
    }

    @Override
    protected void initData() {
        mSrPeopleManager.setEnableLoadMoreWhenContentNotFull(true);//在 内容页不满一页时，是否可以上拉加载更多
        mSrPeopleManager.setDisableContentWhenRefresh(false);// 是否在刷新的时候禁止列表的操作
        mSrPeopleManager.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作

        mSrPeopleManager.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("加载");
                // The page is raised before the request; for example, after page 1 of 10 rows,
                // pulling up asks for page 2 and its rows are appended.
                index=index+1;
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("刷新");
                index=1;
                refreshData();
            }
        });

        mEtSea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box reloads the unfiltered list, because the request reads
                // the now-empty text.
                if ("".equals(s.toString())) {
                    mSrPeopleManager.autoRefresh();
                }
            }
        });

        mEtSea.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search key refreshes with the current text; returning false lets the
                // editor's default action handling go on.
                if(i==EditorInfo.IME_ACTION_SEARCH){
                    mSrPeopleManager.autoRefresh();
                }
                return false;
            }
        });


        // The first load is sent directly, with index still 1 and the loading dialog up, rather
        // than through autoRefresh.
        loadDialog.show();
        refreshData();
    }

    /**
     * 加载更多
     */
    private void loadMoreData(){
        // Sends the same request as refreshData; only index, set by the caller beforehand,
        // differs.
        peopleManagerPresenter.getPeopleList(index,pageSize,pid,mEtSea.getText().toString().trim());
    }

    /**
     * 刷新
     */
    private void refreshData(){
        peopleManagerPresenter.getPeopleList(index,pageSize,pid,mEtSea.getText().toString().trim());
    }

    @OnClick({R.id.img_proplemanager_back,R.id.txt_people_manager_add})
    public void onClick(View v) {
       switch(v.getId()){
           case R.id.img_proplemanager_back://返回
               finish();
               break;
           case R.id.txt_people_manager_add://添加
               // The loaded rows go to the add screen as a Serializable extra, together with pid.
               startActivity(new Intent(this,ProPeopleAddActivity.class).putExtra("peopleList",(Serializable) list).putExtra("pid",pid));
               break;

       }
    }

    @Override
    public void deleted(final int position) {

        // Remembered so deleteData removes this row after the server answers; set again on confirm.
        selectPosition = position;


        final CommomDialog dialog = new CommomDialog(this, R.style.dialog, "确定要删除吗？",
                new CommomDialog.OnCloseListenerParmes() {
                    @Override
                    public void onClickParmes(Dialog dialog, String confirm, String content, String other) {
                        dialog.dismiss();
                        if (confirm.equals("ok")) {
                            // The confirmed row is the one deleteData removes, even if another
                            // row's dialog was opened since.
                            selectPosition = position;
                            // The row's own pid string is parsed to an int for the server, and the
                            // screen's pid is sent alongside.
                            peopleManagerPresenter.delete(Integer.valueOf(list.get(position).getPid()),pid);
                        }
                    }
                }, 2);
        dialog.show();
    }


    @Override
    public void getPeopleListData(PeopleListBean peopleListBean) {
        loadDialog.dismiss();
        this.peopleListBean=peopleListBean;
        mSrPeopleManager.finishRefresh();
        mSrPeopleManager.finishLoadMore();

        // On page 1 a new layout manager and adapter are installed each time; later pages append
        // to list and notify the existing adapter.
        if(index==1){
            list.clear();
            list.addAll(this.peopleListBean.getData().getList());
            mRvPeopleManager.setLayoutManager(new LinearLayoutManager(this));
            peopleManagerAdapter=new PeopleManagerAdapter(this,list);
            mRvPeopleManager.setAdapter(peopleManagerAdapter);
        }else{
            list.addAll(this.peopleListBean.getData().getList());
            peopleManagerAdapter.notifyDataSetChanged();
        }

        //全部加载完成
        if(list.size()>=Integer.valueOf(this.peopleListBean.getData().getTotal())){
            mSrPeopleManager.setEnableFooterFollowWhenNoMoreData(true);//启用列表惯性滑动到底部时的跟随状态
            mSrPeopleManager.setEnableScrollContentWhenRefreshed(true);// 是否启用内容视图在刷新完成时滚动到顶部
            mSrPeopleManager.finishLoadMoreWithNoMoreData();//显示完成
        }


        // The placeholder and the list swap visibility, so exactly one of them shows.
        mTvEmpty.setVisibility(list.size()>0?View.GONE:View.VISIBLE);//没数据时展示
        mRvPeopleManager.setVisibility(list.size()>0?View.VISIBLE:View.GONE);


       // Listeners are set again after each answer because page 1 creates a new adapter.
       peopleManagerAdapter.setDelectedItemListener(this);
       peopleManagerAdapter.setChangeItemListener(this);

        // The swipe helper is attached to the list once; each new adapter gets the same one.
        if (weSwipe == null) weSwipe = WeSwipe.attach(mRvPeopleManager).setType(2);

        peopleManagerAdapter.setWeSwipe(weSwipe);

    }

    /**
     * The presenter callbacks below are not used by this screen and are left empty.
     */
    @Override
    public void getPeopleAllData(PeopleAllBean peopleAllBean) {

    }

    @Override
    public void getPeopleCompany(PeopleCompanyBean peopleCompanyBean) {

    }

    @Override
    public void addPeopleCompanyData(CommodBean commodBean) {

    }

    @Override
    public void addPeoplePhone(CommodBean commodBean) {

    }


    @Override
    public void getProfessionalTitleData(ProfessionalBean professionalBean) {
        // Names are collected in the order the server gave and shown in that order by the picker
        // dialog.
        professionalList.clear();
        professionalList.addAll(professionalBean.getData());

        List<String> proList=new ArrayList<>();
        for (int i=0;i<professionalList.size();i++){
            proList.add(professionalList.get(i).getProfessionalTitleName());
        }

        final CommomDialog dialog = new CommomDialog(this, R.style.dialog, proList,
                (dialog1, content) -> {
                    dialog1.dismiss();
                    // The dialog returns a name, which is turned back into an id. The row comes
                    // from titlePosition, which was stored in change before the titles were
                    // requested.
                    peopleManagerPresenter.changePersonnel(Integer.parseInt(list.get(titlePosition).getPid()),1,getProfessionalById(content),pid);
                    LogUtil.e("=============="+content);
                }, 7);
        dialog.show();
    }


    //确定时的返回值
    public int getProfessionalById(String name){

        for (int i = 0; i < professionalList.size(); i++){
            if(name.equals(professionalList.get(i).getProfessionalTitleName())){
                return professionalList.get(i).getPid();
            }
        }
        return -1;
    }



    @Override
    public void deleteData(CommodBean commodBean) {
        // Shows the server's message and removes the stored row locally, without reloading the
        // list.
        ToastUtils.showToast(commodBean.getInfo());
        peopleManagerAdapter.removeDataByPosition(selectPosition);
    }

    @Override
    public void changePersonnelData(CommodBean commodBean) {
        // After a title change the whole list is reloaded from page 1.
        mSrPeopleManager.autoRefresh();
    }


    @Override
    public void change(int position) {
        // The row is stored before the titles are requested, because the answer arrives later in
        // getProfessionalTitleData.
        titlePosition=position;
        peopleManagerPresenter.getProfessionalTitle();
    }




    /**
     * The presenter's waiting, info and timeout callbacks do nothing on this screen.
     */
    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int flag, Object info) {

    }


    @Override
    public void loginTimeout() {

    }




}
