/*
 * Collects typed name-and-phone entries into list, which is handed to PhoneNumberAdapter, and
 * sends one row to the presenter when that row's add button is pressed. Tapping a row stores its
 * index in selectPosition and requests the title list. The reply refills professionalList and
 * opens a picker, and the picker's choice is pushed back to that row as a change payload. The add
 * callback turns a title name back into a pid through getProfessionalById, so the title list must
 * have loaded before a row is sent, or -1 goes out. The project pid and the existing members
 * arrive as intent extras and are passed on to CompanyListActivity.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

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
import com.calvelio.caishui.utils.PhoneUtil;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds people to project pid by name and phone number. Each entered number becomes a row; numbers
 * already in the project ("peopleList") show as added. A row's title is picked from the
 * professional titles, and its add button sends the person. The company's other staff are added
 * from CompanyListActivity.
 */
public class ProPeopleAddActivity extends BaseActivity implements View.OnClickListener, PeopleManagerView.View {
    @BindView(R.id.et_propeopleadd_name)
    EditText mEtName;
    @BindView(R.id.et_propeopleadd_phone)
    EditText mEtPhone;
    @BindView(R.id.rv_propeopleadd)
    RecyclerView mRvPhone;
    /**
     * Project id from the "pid" extra, 0 when the extra is missing; it is sent with every add
     * request.
     */
    private int pid = 0;
    /**
     * Index of the row whose title is being picked. It is set on tap and read when the picker
     * closes, so a second tap before the reply arrives sends the choice to the newer row.
     */
    private int selectPosition;
    /**
     * Replaced in initView by the "peopleList" extra.
     */
    private List<PeopleListBean.DataBean.ListBean> peopleList = new ArrayList<>();
    /**
     * Entries typed by the user, each a map with "phone_name" and "phone_number" keys; rows are
     * only appended here, never removed.
     */
    private List<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Latest title list from the server, cleared and refilled on each reply; empty until the first
     * reply arrives.
     */
    private List<ProfessionalBean.DataBean> professionalList = new ArrayList<>();
    /**
     * Created with the activity itself as the view that receives replies.
     */
    private PeopleManagerPresenter peopleManagerPresenter = new PeopleManagerPresenter(ProPeopleAddActivity.this);
    private PhoneNumberAdapter phoneNumberAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pro_people_add;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        // getSerializableExtra returns null when the extra is missing, and that null replaces the
        // initial empty list.
        peopleList = (List<PeopleListBean.DataBean.ListBean>) getIntent().getSerializableExtra("peopleList");
        pid = getIntent().getIntExtra("pid", 0);
    }

    @Override
    protected void initData() {
        mRvPhone.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives peopleList as it stands at this point, so the intent extra must
        // already have been read.
        phoneNumberAdapter = new PhoneNumberAdapter(this, list, peopleList, 2);
        mRvPhone.setAdapter(phoneNumberAdapter);
        phoneNumberAdapter.setOnItemClickListener(new PhoneNumberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Stored before the request so the asynchronous reply knows which row to update.
                selectPosition = pos;
                // The reply arrives in getProfessionalTitleData, which opens the picker.
                peopleManagerPresenter.getProfessionalTitle();
            }
        });
        phoneNumberAdapter.setOnAddItemClickListener(new PhoneNumberAdapter.OnAddItemClickListener() {
            @Override
            public void onAddItemClick(int pos, String name, String phone, String typeName) {
                // typeName is mapped back to a title pid; if no loaded title has that name, -1 is
                // sent.
                peopleManagerPresenter.addPeoplePhone(name, pid, 1, getProfessionalById(typeName), phone);
            }

            // No work is done for this overload on this screen.
            @Override
            public void onAddItemClick(int pos, String typeName, List<HashMap<String, String>> data, List<PeopleListBean.DataBean.ListBean> listBeans) {
            }
        });
    }

    @OnClick({R.id.img_propeopleadd_back, R.id.txt_propeopleadd_add, R.id.txt_propeopleadd_company})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_propeopleadd_back:
                finish();
                break;
            case R.id.txt_propeopleadd_add:
                // Trimmed, so a name made only of spaces counts as empty.
                String name = mEtName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }
                // The name is checked first, so the phone is only validated once a name is
                // present.
                if (!PhoneUtil.isMobileNO(phone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                // Example: two valid entries yield maps at indexes 0 and 1. Nothing here rejects a
                // number that is already listed.
                HashMap<String, String> map = new HashMap<>();
                map.put("phone_name", name);
                map.put("phone_number", phone);
                list.add(map);
                // Notifies only the new last row, for example index 2 after the third entry,
                // instead of redrawing the whole list.
                phoneNumberAdapter.notifyItemInserted(list.size() - 1);
                // The inputs are cleared only after a successful append, so rejected input stays
                // on screen for correction.
                mEtName.setText("");
                mEtPhone.setText("");
                break;
            case R.id.txt_propeopleadd_company:
                // The cast is needed because the field is typed as List and putExtra takes a
                // Serializable here.
                startActivity(new Intent(this, CompanyListActivity.class)
                        .putExtra("peopleList", (Serializable) peopleList).putExtra("pid", pid));
                break;
        }
    }

    @Override
    public void getProfessionalTitleData(ProfessionalBean professionalBean) {
        // Cleared first so titles from an earlier reply do not stay behind. getData must be
        // non-null, or addAll throws.
        professionalList.clear();
        professionalList.addAll(professionalBean.getData());
        // Names are built in the same order as professionalList, so picker entry i matches title
        // i.
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < professionalList.size(); i++) {
            dataList.add(professionalList.get(i).getProfessionalTitleName());
        }
        new CommomDialog(ProPeopleAddActivity.this, R.style.dialog, dataList, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String information) {
                dialog.dismiss();
                // The chosen title text goes to the row as a payload, so RecyclerView can
                // partially rebind just that row.
                phoneNumberAdapter.notifyItemChanged(selectPosition, information);
            }
        }, 7).show();
    }

    /**
     * The pid of the title with that name, -1 when none matches.
     */
    public int getProfessionalById(String typeName) {
        // Linear scan where the first match wins. With titles {3,"A"} and {5,"B"}, "B" returns 5
        // and "C" returns -1. typeName must be non-null whenever the list has entries, because
        // equals is called on it.
        for (int i = 0; i < professionalList.size(); i++) {
            if (typeName.equals(professionalList.get(i).getProfessionalTitleName())) {
                return professionalList.get(i).getPid();
            }
        }
        return -1;
    }

    @Override
    public void addPeoplePhone(CommodBean successBean) {
        // The server's info text is shown as is, whatever the code.
        ToastUtils.showToast(successBean.getInfo());
    }

    /**
     * The remaining callbacks of the view contract do no work on this screen.
     */
    @Override
    public void getPeopleAllData(PeopleAllBean bean) {

    }

    @Override
    public void getPeopleCompany(PeopleCompanyBean bean) {

    }

    @Override
    public void addPeopleCompanyData(CommodBean bean) {

    }

    @Override
    public void getPeopleListData(PeopleListBean bean) {

    }

    @Override
    public void deleteData(CommodBean bean) {

    }

    @Override
    public void changePersonnelData(CommodBean bean) {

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
    public void updateInfo(int what, Object o) {

    }
}
