/*
 * Shows the news tab. onCreateView injects the layout, sets up the header whose left button opens
 * the personal center, then starts loading news. Loading hides the web view and sends a GET
 * request with empty parameters. NewsLoadCallback receives this fragment and the request URL to
 * handle the result. One shared instance comes from getInstance until clearFragment resets it.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseFragment;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.personal_center.PersonalCenterActivity;

public class NewsFragment extends BaseFragment implements ViewClickListener{
    /**
     * Shared instance; clearFragment sets it to null.
     */
    private static NewsFragment instance;
    @ViewInject(R.id.customHeadView)
    private CustomHeadView headView;
    @ViewInject(R.id.webView)
    WebView webView;

    private void initFrames(){
        headView.setRightBtnVisibility(View.INVISIBLE);
        headView.setLeftBtnVisibility(View.VISIBLE);
        headView.setHeadTitle(R.string.title_news);
        headView.getHeadLeftBtn().setImageResource(R.drawable.main_bg);
        headView.setLeftClickListener(this);
    }

    private void openPersonalCenter(){
        startActivity(new Intent(this.getActivity(),PersonalCenterActivity.class));
    }

    /**
     * 加载资讯数据
     */
    private void loadNews(){
        // The web view is hidden while the request runs; this method does not show it again.
        webView.setVisibility(View.GONE);
        // The URL is the configured server home plus a fixed path: a home of H gives
        // H/newsLists/F70.
        String publicNetworkLinkUrl = ServerConfig.serverHome
                + "/"+ "newsLists/F70";
        RequestParams params = new RequestParams();
        // A new HttpUtils is made for each load, so every onCreateView sends a fresh request.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, publicNetworkLinkUrl, params, new NewsLoadCallback(this, publicNetworkLinkUrl));
    }

    public static void clearFragment(){
        instance = null;
    }

    public static NewsFragment getInstance(){
        if(null == instance){
            instance = new NewsFragment();
        }
        return instance;
    }

    @Override
    public void OnClick(View view) {
        openPersonalCenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news,container,false);
        ViewUtils.inject(this,view);

        initFrames();
        loadNews();
        return view;
    }
}
