/*
 * Shows a white-status-bar screen with a vertical list of strings inside a refresh layout, and a
 * back button that closes it.
 */
package com.calvelio.caishui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.MessageAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list screen. The adapter holds the list field below.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These fields are filled by MessageActivity_ViewBinding, so they are null until that binding
     * runs and again after unbind.
     */
    @BindView(R.id.rv_activity_msg)
    RecyclerView mRvMsg;
    @BindView(R.id.sr_message_pro)
    RefreshLayout mSrMessage;

    List<String> list = new ArrayList<>();
    private MessageAdapter messageAdapter;

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
    }

    @Override
    protected void initData() {
        mRvMsg.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed this activity's list field, and the list starts empty here.
        messageAdapter = new MessageAdapter(MessageActivity.this, list);
        mRvMsg.setAdapter(messageAdapter);
        // Load-more is allowed to start even when the rows do not fill the screen.
        mSrMessage.setEnableLoadMoreWhenContentNotFull(true);


    }

    /**
     * The binding class attaches a debounced listener to img_message_back that calls this method.
     * The switch acts only on that id.
     */
    @OnClick({R.id.img_message_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_message_back:
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_message;
    }
}
