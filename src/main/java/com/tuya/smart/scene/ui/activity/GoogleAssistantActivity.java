package com.tuya.smart.scene.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.personal_third_service.bean.ServiceBean;
import com.tuya.smart.personal_third_service.bean.SingleServiceBean;
import com.tuya.smart.personal_third_service.controller.MoreServiceController;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.R;
import unnamed.MoreServicePresenter;

/**
 * Lists third-party service entries that MoreServicePresenter loads, in a vertical RecyclerView.
 * onCreate sets up the toolbar and title, binds the list view, wraps the shared services list in a
 * GoogleAssistantAdapter, then creates the presenter and asks it to load services for this
 * activity. The presenter answers through showServices, which flattens each ServiceBean's entries
 * into that list and refreshes the adapter. A tapped row goes back to the presenter's
 * onServiceClick together with this activity.
 */
public class GoogleAssistantActivity extends BaseToolbarActivity implements MoreServiceController.MoreServiceView {

    private RecyclerView serviceList;
    private MoreServicePresenter presenter;
    private GoogleAssistantAdapter adapter;
    private List<SingleServiceBean> services = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.google_assistant_activity);
        this.initToolbar();
        this.setupBackButton();
        this.setupTitle();
        this.bindViews();
        this.setupRecyclerView();
        this.createPresenter();
        this.bindPresenter();
    }

    private void bindPresenter() {
        presenter.loadServices(this);
    }

    private void createPresenter() {
        presenter = new MoreServicePresenter(this);
    }

    private void setupRecyclerView() {
        adapter = new GoogleAssistantAdapter(this, services);
        adapter.setOnItemClickListener(new GoogleAssistantAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SingleServiceBean item) {
                presenter.onServiceClick(GoogleAssistantActivity.this,item);
            }
        });
        this.serviceList.setLayoutManager(new LinearLayoutManager(this));
        this.serviceList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GoogleAssistantAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SingleServiceBean item) {
                presenter.onServiceClick(GoogleAssistantActivity.this,item);
            }
        });
    }

    private void bindViews() {
        this.serviceList = this.findViewById(R.id.google_assistant_rv);
    }

    private void setupTitle() {
        TextView textView = mToolBar.findViewById(R.id.toolbar_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText(this.getResources().getString(R.string.hm_add_voice_title));
        this.hideTitleBarLine();
    }

    private void setupBackButton() {
        this.setDisplayHomeAsUpEnabled();
    }

    @Override
    public void showServices(List<ServiceBean> serviceBeans) {
        if (null != serviceBeans) {
            for(ServiceBean bean : serviceBeans) {
                services.addAll(bean.getList());
            }
            this.adapter.setServices(services);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestResult(boolean success, String error) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public String getPageName() {
        return "GoogleAssistantActivity";
    }
}
