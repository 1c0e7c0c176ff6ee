/*
 * Starts navigation for a route through one of two external map apps, if installed, or through the
 * in-app SimpleNaviActivity. The constructor scans installed packages, builds a ConfirmDialog
 * whose list view is bound by ViewUtils injection, and makes a NavigationOptionAdapter both the
 * list's adapter and its click listener. startNavigation stores the route and refreshes the
 * options. It then shows the dialog when an external app is present, or else opens the in-app
 * screen directly. The adapter calls back into the package-private navigate methods and reads the
 * shared installed flags, context and dialog fields.
 */
package com.neusoft.brillianceauto.renault.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.service.navi.SimpleNaviActivity;

import java.net.URISyntaxException;
import java.util.List;

public class NavigationLauncher {
    /**
     * Only detectInstalledMaps sets these, and only to true; nothing here clears them.
     */
    boolean amapInstalled = false;
    boolean baiduInstalled = false;
    Context context;
    ConfirmDialog dialog;
    /**
     * Null until ViewUtils.inject in the constructor binds it.
     */
    @ViewInject(R.id.list)
    private ListView listView;
    private NavigationOptionAdapter adapter;
    private RouteInfo route;

    public NavigationLauncher(Context context) {
        this.context = context;
        // Must run before the adapter is built, because the adapter's first item list reads these
        // flags.
        detectInstalledMaps();
        dialog = new ConfirmDialog(context, R.layout.navigation_dialog);
        // Injection must follow dialog creation and come before any use of listView.
        ViewUtils.inject(this, dialog.getContentView());
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) dialog.getCustomDialogFrame().getLayoutParams();
        layout.topMargin = 0;
        adapter = new NavigationOptionAdapter(this);
        listView.setAdapter(adapter);
        // The same adapter handles item clicks, mapping each row's string id to a navigate method.
        listView.setOnItemClickListener(adapter);
    }

    /**
     * 使用高德导航
     */
    final void navigateWithAmap() {
        // With no route set, falls back to in-app navigation.
        if (route != null) {
            // 高德APP地图智能路线规划
            String mapUrl = "androidamap://route?sourceApplication=SampleCarApp&slat="
                    + route.getStartLat()
                    + "&slon="
                    + route.getStartLon()
                    + "&sname="
                    + route.getStartName()
                    + "&dlat="
                    + route.getEndLat()
                    + "&dlon="
                    + route.getEndLon()
                    + "&dname="
                    + route.getEndName()
                    + "&dev=0&m=0&t="
                    + route.getAmpMode();


            Intent intent = new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(mapUrl));
            // Restricting the package sends the intent only to that app rather than to any handler
            // of the scheme.
            intent.setPackage("com.autonavi.minimap");

            context.startActivity(intent);
        } else {
            navigateWithSystem();
        }
    }

    /**
     * 使用百度导航
     */
    final void navigateWithBaidu() {
        if (route != null) {
            // 百度APP地图智能路线规划
            try {
                // Intent.getIntent parses the intent: URI form, taking the scheme and package from
                // the part after "#Intent". The travel mode comes from getBaiduMode; e.g. route
                // mode 3 gives mode=transit.
                Intent intent = Intent
                        .getIntent("intent://map/direction?" + "origin=latlng:"
                                + route.getStartLat() + ","
                                + route.getStartLon() + "|name:"
                                + route.getStartName()
                                + "&destination=latlng:" + route.getEndLat()
                                + "," + route.getEndLon() + "|name:"
                                + route.getEndName()
                                + "&mode=" + route.getBaiduMode() + "&" +
                                "coord_type=gcj02" +
                                "&src=SampleCarApp" +
                                "#Intent" +
                                ";scheme=bdapp;" +
                                "package=com.baidu.BaiduMap" +
                                ";end");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                // A malformed URI falls back to in-app navigation before the error is logged.
                navigateWithSystem();
                e.printStackTrace();
            }
        } else {
            navigateWithSystem();
        }
    }

    /**
     * 使用系统导航
     */
    final void navigateWithSystem() {
        // 调用系统导航
        Intent intent = new Intent(context.getApplicationContext(), SimpleNaviActivity.class);
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of stacking
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * 检测安装的导航应用
     */
    final void detectInstalledMaps() {
        PackageInfo packageInfo;
        // Flag 0 asks for basic package info only; package names are compared ignoring case.
        List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageList.size(); i++) {
            packageInfo = packageList.get(i);
            //判断该包名是否为要获取包名
            if (packageInfo.packageName.equalsIgnoreCase("com.autonavi.minimap")) {
                amapInstalled = true;
            } else if (packageInfo.packageName.equalsIgnoreCase("com.baidu.BaiduMap")) {
                baiduInstalled = true;
            }
        }
    }

    /**
     * 传入要到达的位置，经纬度,起始位置的经纬度
     *
     * @param route
     */
    public void startNavigation(RouteInfo route) {
        // Kept for later item clicks; a null route makes both external options fall back to in-app
        // navigation.
        this.route = route;
        if (adapter != null) {
            // The adapter's override rescans installed packages and rebuilds its list, so the
            // flags checked below are current.
            adapter.notifyDataSetChanged();
        }
        // With no external app the list would hold only the in-app entry, so the dialog is skipped
        // and that option runs directly.
        if ((amapInstalled || baiduInstalled) && dialog != null) {
            dialog.show();
            dialog.setOptionsVisibility(View.GONE);
            //点击dialog外部时,dialog消失
            dialog.setCanceledOnTouchOutside(true);
        } else {
            navigateWithSystem();
        }
    }
}
