/*
 * Shows the entertainment tab. onCreateView inflates the pay layout, injects its views, and then
 * sets up the header so that its left button opens the personal center through OnClick. One shared
 * instance comes from getInstance until clearFragment resets it.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseFragment;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.personal_center.PersonalCenterActivity;

public class FunFragment extends BaseFragment implements ViewClickListener{
    private static FunFragment instance;
    @ViewInject(R.id.customHeadView)
    private CustomHeadView headView;

    /**
     * 初始化顶部框架：中间“娱乐”，右侧“隐藏”按钮，左侧“个人中心”按钮
     */
    private void initFrames(){
        //隐藏右侧布局
        headView.setRightBtnVisibility(View.INVISIBLE);
        //左侧“个人中心”按钮显示
        headView.setLeftBtnVisibility(View.VISIBLE);
        //设置顶部标题“娱乐”
        headView.setHeadTitle(R.string.entertainment);
        //设置左侧“个人中心”按钮图标
        headView.getHeadLeftBtn().setImageResource(R.drawable.main_bg);
        //监听“个人中心”按钮点击事件
        headView.setLeftClickListener(this);
    }

    /**
     * 打开菜单中的个人中心界面的方法
     */
    private void openPersonalCenter(){
        // Started from this fragment, so it needs an attached activity.
        startActivity(new Intent(this.getActivity(),PersonalCenterActivity.class));
    }


    public static void clearFragment(){
        instance = null;
    }

    public static FunFragment getInstance(){
        if(null == instance){
            instance = new FunFragment();
        }
        return instance;
    }

    /**
     * Left header button callback registered in initFrames; any click opens the personal center.
     */
    @Override
    public void OnClick(View view) {
        openPersonalCenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay,container,false);
        ViewUtils.inject(this,view);
        // The header setup follows injection because it uses the injected header view.
        initFrames();

        return view;
    }
}
