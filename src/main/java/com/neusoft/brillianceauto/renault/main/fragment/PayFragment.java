/*
 * Shows the vehicle's VIN and its data-plan usage in two collapsible panels. initFrames fills the
 * first panel once with zero placeholders. resetPlanTwo resets the second panel to zeros, and
 * showFlowUsage later fills it from plan, used and remaining values given as strings. A flow query
 * (GET flow/query/VIN, handled by PayFlowCallback) starts on resume, on becoming visible and on
 * the refresh button. onResume and onHiddenChanged start it only when the view is not hidden, and
 * all three paths require that neither queryInProgress nor queryLocked is set. One shared instance
 * comes from getInstance until clearFragment resets it.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.VehicleModuleState;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.base.BaseFragment;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.personal_center.PersonalCenterActivity;

/**
 * 功能：订购界面
 */
public class PayFragment extends BaseFragment implements  ViewClickListener{
    private static PayFragment instance = null;
    @ViewInject(R.id.customHeadView)
    private CustomHeadView headView;

    @ViewInject(R.id.vincode)
    private TextView vinText; // VIN
    @ViewInject(R.id.pay_plan)
    private TextView planText; // 套餐
    @ViewInject(R.id.pay_iv_plan)
    private ImageView planIcon; // 套餐图标
    @ViewInject(R.id.pay_surplus_flow)
    private TextView surplusFlowText; // 剩余流量

    @ViewInject(R.id.pay_aleady_userd_traffic)
    private TextView usedTrafficText; // 已用流量
    @ViewInject(R.id.iv_arrow)
    private ImageView arrowIcon;
    /**
     * Views whose names end in 1 belong to the second panel; those without the suffix belong to
     * the first.
     */
    @ViewInject(R.id.pay_plan1)
    private TextView planText1; // 套餐
    @ViewInject(R.id.pay_iv_plan1)
    private ImageView planIcon1; // 套餐图标
    @ViewInject(R.id.pay_surplus_flow1)
    private TextView surplusFlowText1; // 剩余流量
    @ViewInject(R.id.pay_aleady_userd_traffic1)
    private TextView usedTrafficText1; // 已用流量
    @ViewInject(R.id.iv_arrow1)
    private ImageView arrowIcon1;
    @ViewInject(R.id.pay_ll2)
    private LinearLayout detailLayout2;
    @ViewInject(R.id.pay_ll4)
    private LinearLayout detailLayout4;
    /**
     * Eleven gauge images, with index i standing for about i*10 percent of the plan left.
     * showFlowUsage picks the index by rounding the remaining percentage to the nearest ten.
     */
    private int[] planIcons = {R.drawable.flow_circle_0,
            R.drawable.flow_circle_10,
            R.drawable.flow_circle_20,
            R.drawable.flow_circle_30,
            R.drawable.flow_circle_40,
            R.drawable.flow_circle_50,
            R.drawable.flow_circle_60,
            R.drawable.flow_circle_70,
            R.drawable.flow_circle_80,
            R.drawable.flow_circle_90,
            R.drawable.flow_circle_100};
    /**
     * Holds the last onHiddenChanged value so onResume skips the query while hidden; initHeadView
     * resets it to false.
     */
    private boolean hidden;
    /**
     * 初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView  = inflater.inflate(R.layout.fragment_pay, container, false);
        ViewUtils.inject(this, mainView);

        // resetPlanTwo runs last so the second panel shows zeros before any query fills it.
        initHeadView();
        initFrames();
        resetPlanTwo();
        return mainView ;
    }

    private void initHeadView(){
        headView.setRightBtnVisibility(View.INVISIBLE);
        headView.setLeftBtnVisibility(View.VISIBLE);
        headView.setHeadTitle(R.string.title_package);
        headView.getHeadLeftBtn().setImageResource(R.drawable.main_bg);
        headView.setLeftClickListener(this);
        hidden = false;
    }

    protected void initFrames() {
        // Stays empty when the vehicle module has no VIN, so the text view is cleared rather than
        // given null.
        String vin = "";
        if (!TextUtils.isEmpty(CustomApplication.getmVehicleModule().getVin())) {
            vin = CustomApplication.getmVehicleModule().getVin();
        }
        vinText.setText(vin);
        // The first panel always shows a total of 0M, zero used and zero remaining, and the empty
        // gauge.
        String total = getResources().getString(R.string.pay_total) + "0M";
        planText.setText(total);
        surplusFlowText.setText(0 + "M");
        usedTrafficText.setText(0 + "M");
        planIcon.setImageResource(planIcons[0]);
    }

    /** 全局信号量，用户控制查询线程建立 */
    private boolean queryLocked = false;
    /**
     * Set true when queryFlow starts. queryFlow itself clears it only on its empty-VIN and
     * exception paths.
     */
    boolean queryInProgress = false;

    private void queryFlow() {
        // Set before the empty-VIN check; with no VIN the early return clears it again.
        queryInProgress = true;
        String vin = "";
        if (!TextUtils.isEmpty(CustomApplication.getmVehicleModule().getVin())) {
            vin = CustomApplication.getmVehicleModule().getVin();
        }
        vinText.setText(vin);

        try {
            // With no VIN, no request is sent, and the progress dialog opened by the refresh click
            // is closed here.
            if (TextUtils.isEmpty(vin)) {
                hideProgressDialog();
                queryInProgress = false;
                return;
            }
            RequestParams params = CustomApplication
                    .getRequestParamsInstance();
            {
                // The path ends with the VIN: a VIN of ABC gives flow/query/ABC before convertURL
                // is applied.
                String url = "flow/query/" + vin;

                // 发送GET请求
                ((BaseActivity) getActivity()).getHttp().send(
                        HttpRequest.HttpMethod.GET,
                        CustomApplication.convertURL(url), params,
                        new PayFlowCallback(this));
            }
        } catch (Exception e) {
            // On any failure the dialog is closed, the in-progress flag is cleared so a later
            // query can start, and the second panel is reset to zeros.
            hideProgressDialog();
            queryInProgress = false;
            resetPlanTwo();
            LogUtils.e("【公网流量】失败... : ", e);
        }
    }

    protected void showFlowUsage(String planValue, String usedFlow,
                                 String surplusFlow) {
        String vin = "";
        if (!TextUtils.isEmpty(CustomApplication.getmVehicleModule().getVin())) {
            vin = CustomApplication.getmVehicleModule().getVin();
        }
        vinText.setText(vin);

        // Each empty argument leaves its own text view unchanged.
        if (!TextUtils.isEmpty(planValue)) {
            String total = getResources().getString(R.string.pay_total)
                    + planValue + "M";
            planText1.setText(total);
        }
        if (!TextUtils.isEmpty(usedFlow)) {
            String usedTraffic = usedFlow + "M";
            usedTrafficText1.setText(usedTraffic);
        }
        if (!TextUtils.isEmpty(surplusFlow)) {
            String surplusTraffic = surplusFlow + "M";
            surplusFlowText1.setText(surplusTraffic);
        }
        // The gauge needs both plan and remaining; if either is empty it shows the empty image.
        if (!TextUtils.isEmpty(planValue) && !TextUtils.isEmpty(surplusFlow)) {
            double plansDouble = 0;
            double surplusDouble = 0;
            // A value that does not parse stays at 0.
            try {
                plansDouble = Double.parseDouble(planValue);
            } catch (Exception e) {
            }
            try {
                surplusDouble = Double.parseDouble(surplusFlow);
            } catch (Exception e) {
            }
            try {
                if (surplusDouble >= 0) {
                    // Example: a plan of "500" and remaining "120" give 24, which falls in 15 to
                    // 25 and picks index 2. A plan of 0 gives infinity or NaN, and that or any
                    // value above 100 matches no branch, so the icon keeps its current image.
                    double flowPercent = surplusDouble / plansDouble * 100;
                    if (flowPercent >= 0 && flowPercent < 5)
                        planIcon1.setImageResource(planIcons[0]);
                    else if (flowPercent >= 5 && flowPercent < 15)
                        planIcon1.setImageResource(planIcons[1]);
                    else if (flowPercent >= 15 && flowPercent < 25)
                        planIcon1.setImageResource(planIcons[2]);
                    else if (flowPercent >= 25 && flowPercent < 35)
                        planIcon1.setImageResource(planIcons[3]);
                    else if (flowPercent >= 35 && flowPercent < 45)
                        planIcon1.setImageResource(planIcons[4]);
                    else if (flowPercent >= 45 && flowPercent < 55)
                        planIcon1.setImageResource(planIcons[5]);
                    else if (flowPercent >= 55 && flowPercent < 65)
                        planIcon1.setImageResource(planIcons[6]);
                    else if (flowPercent >= 65 && flowPercent < 75)
                        planIcon1.setImageResource(planIcons[7]);
                    else if (flowPercent >= 75 && flowPercent < 85)
                        planIcon1.setImageResource(planIcons[8]);
                    else if (flowPercent >= 85 && flowPercent < 95)
                        planIcon1.setImageResource(planIcons[9]);
                    else if (flowPercent >= 95 && flowPercent <= 100)
                        planIcon1.setImageResource(planIcons[10]);
                } else {
                    // A negative remaining value shows the empty gauge.
                    planIcon1.setImageResource(planIcons[0]);
                }
            } catch (Exception e) {
                planIcon1.setImageResource(planIcons[0]);
            }
        } else {
            planIcon1.setImageResource(planIcons[0]);
        }


    }

    /**
     * Resets the second panel to a 0M total, zero used and remaining, and the empty gauge, and
     * refreshes the VIN. It runs on creation and after a failed query.
     */
    protected void resetPlanTwo() {
        String vin = "";
        if (!TextUtils.isEmpty(CustomApplication.getmVehicleModule().getVin())) {
            vin = CustomApplication.getmVehicleModule().getVin();
        }
        vinText.setText(vin);
        String total = getResources().getString(R.string.pay_total)
                + 0 + "M";
        planText1.setText(total);
        surplusFlowText1.setText(0 + "M");
        usedTrafficText1.setText(0 + "M");
        planIcon1.setImageResource(planIcons[0]);
    }

    public static PayFragment getInstance() {
        if (null == instance) {
            instance = new PayFragment();
        }
        return instance;
    }

    public static void clearFragment() {
        instance = null;
    }

    @OnClick({R.id.pay_ll1,R.id.pay_ll3,R.id.refresh,R.id.payflow_btn})
    public void onClickll13(View view){
        // Example: tapping pay_ll1 while detailLayout2 is visible hides it and points its arrow
        // right. A panel that is INVISIBLE matches neither branch and stays as it is.
        switch (view.getId()){
            case R.id.pay_ll1:
                if(detailLayout2.getVisibility() == View.VISIBLE){
                    detailLayout2.setVisibility(View.GONE);
                    arrowIcon.setImageResource(R.drawable.arrow_right);
                }else if(detailLayout2.getVisibility() == View.GONE){
                    detailLayout2.setVisibility(View.VISIBLE);
                    arrowIcon.setImageResource(R.drawable.arrow_bottom);
                }
                break;
            case R.id.pay_ll3:
                if(detailLayout4.getVisibility() == View.VISIBLE){
                    detailLayout4.setVisibility(View.GONE);
                    arrowIcon1.setImageResource(R.drawable.arrow_right);
                }else if(detailLayout4.getVisibility() == View.GONE){
                    detailLayout4.setVisibility(View.VISIBLE);
                    arrowIcon1.setImageResource(R.drawable.arrow_bottom);
                }
                break;
            case R.id.refresh:
                // A query starts only if none is running or locked; queryFlow closes the dialog
                // itself on its early-exit paths.
                if(!queryInProgress && !queryLocked){
                    showProgressDialog();
                    queryFlow();
                    // 点击后既要查询并展示流量使用情况
                }
                break;
            case R.id.payflow_btn:
                // The broadcast is sent only in the real-name state; in any other state the tap
                // does nothing.
                if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealName) {
                    ((BaseActivity) getActivity()).sendUnicomBroadCast(1);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Left header button callback registered in initHeadView.
     */
    @Override
    public void OnClick(View arg0) {
        openPersonalCenter();
    }

    /**
     * 打开菜单中的个人中心界面的方法
     */
    private void openPersonalCenter(){
        startActivity(new Intent(this.getActivity(),PersonalCenterActivity.class));
    }

    @Override
    public void onResume() {
         // The query starts before super.onResume and is skipped while the view is hidden, a query
         // is running, or queries are locked.
         if(!hidden
            && !queryInProgress
            && !queryLocked) {
         queryFlow();
         }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored first so a later onResume sees the current visibility.
        this.hidden = hidden;
        if(!hidden
                && !queryInProgress
                && !queryLocked) {
            queryFlow();
        }
        super.onHiddenChanged(hidden);
    }
}
