/*
 * Home screen with entries for the two user roles, video interviews, activities and the mall.
 * Every resume asks the server for the current version number; if it differs from the installed
 * one, a popup shows, and a tap in it opens the download link. The role entries switch the chat
 * login to that role's account when it differs and set the role on both the chat and app sides.
 * They then open TabUI, passing the first tab id only on the role's first visit. The mall entry
 * logs in to the mall service, stores the returned user bean, then opens the mall tabs.
 */
package com.elsanix.beauty.ui.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.chat.ChatApplication;
import com.my.chat.enums.MyChatUserType;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.EditionBean;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopVersionUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.TabUI;
import com.elsanix.beauty.ui.act.ActUI;
import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.bean.MallUserBean;
import com.elsanix.beauty.ui.mall.utils.Url;
import com.elsanix.beauty.ui.video.ChoiceVideoUI;
import com.elsanix.beauty.utils.SPUtils;

@ContentView(R.layout.home)
public class HomeUI extends BaseUI implements View.OnClickListener {

    @ViewInject(R.id.tv_home_buy)
    private TextView tv_home_buy;
    @ViewInject(R.id.btn_home_buy)
    private Button btn_home_buy;

    /**
     * Popup anchored to tv_home_buy. getVision stores the download link in it and onClick reads
     * that link back.
     */
    private PopVersionUtils popVersionUtils;

    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {
        setTitle("");
        backGone();
        popVersionUtils = new PopVersionUtils(tv_home_buy, getActivity(),R.layout.pop_version);
        // This screen receives the popup's clicks in onClick, which opens the stored link.
        popVersionUtils.setOnClickListener(this);// 执行下载
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every resume, and the user type is then reset to DAREN.
        getVision();
        application.setUserType(UserType.DAREN);
    }

    /**
     * 老板
     */
    @OnClick(R.id.ll_home_boss)
    private void bossOnClick(View view) {
        UserBean userBean = application.getUserBean();
        // With an empty chat user name only a toast is shown; the role switch and navigation below
        // still run.
        if (!TextUtils.isEmpty(userBean.getHxbossUname())) {
            // The chat session is only reset when the account differs. Logout comes before the new
            // credentials are set, and init comes last so it uses them.
            if (!ChatApplication.getApp().getUser().equals(userBean.getHxbossUname())) {
                ChatApplication.getApp().logout();
                ChatApplication.getApp().setUser(userBean.getHxbossUname());
                ChatApplication.getApp().setPwd(userBean.getHxbossPwd());
                ChatApplication.getApp().init();
            }
        } else {
            makeText("没有老板环信帐号");
        }
        ChatApplication.setUserType(MyChatUserType.BOOS);
        application.setUserType(UserType.BOOS);
        // The "boos" preference defaults to true. The first tap opens TabUI with rb_tab_1, and the
        // flag is then stored as false, so later taps pass ll_home_boss instead.
        if ((boolean) SPUtils.get(getActivity(), "boos", true)) {
            Intent intent = new Intent(getActivity(), TabUI.class);
            intent.putExtra("id", R.id.rb_tab_1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), TabUI.class);
            intent.putExtra("id", R.id.ll_home_boss);
            startActivity(intent);
        }
        SPUtils.put(getActivity(), "boos", false);
    }

    /**
     * 达人
     */
    @OnClick(R.id.ll_home_daren)
    private void darenOnClick(View view) {
        UserBean userBean = application.getUserBean();
        if (!TextUtils.isEmpty(userBean.getHxUname())) {
            if (!ChatApplication.getApp().getUser().equals(userBean.getHxUname())) {
                ChatApplication.getApp().logout();
                ChatApplication.getApp().setUser(userBean.getHxUname());
                ChatApplication.getApp().setPwd(userBean.getHxPwd());
                ChatApplication.getApp().init();
            }
        } else {
            makeText("没有达人环信帐号");
        }

        ChatApplication.setUserType(MyChatUserType.DAREN);
        application.setUserType(UserType.DAREN);
        // Same first-visit rule as the other role, kept under its own "daren" preference key.
        if ((boolean) SPUtils.get(getActivity(), "daren", true)) {
            Intent intent = new Intent(getActivity(), TabUI.class);
            intent.putExtra("id", R.id.rb_tab_1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), TabUI.class);
            intent.putExtra("id", R.id.ll_home_daren);
            startActivity(intent);
        }
        SPUtils.put(getActivity(), "daren", false);
    }

    /**
     * 视频面试
     */
    @OnClick(R.id.ll_home_video)
    private void videoOnClick(View view) {
        // Chat credentials are only set when no chat user type has been chosen yet; they come from
        // the app's current user type, and any type other than the two cases leaves them unset
        // before init.
        if (ChatApplication.getUserType() == null) {
            UserBean userBean = application.getUserBean();
            switch (application.getUserType()) {
                case BOOS:
                    ChatApplication.getApp().setUser(userBean.getHxbossUname());
                    ChatApplication.getApp().setPwd(userBean.getHxbossPwd());
                    break;
                case DAREN:
                    ChatApplication.getApp().setUser(userBean.getHxUname());
                    ChatApplication.getApp().setPwd(userBean.getHxPwd());
                    break;
            }
            ChatApplication.getApp().init();
        }
        Intent intent = new Intent(getActivity(), ChoiceVideoUI.class);
        startActivity(intent);
    }

    /**
     * 活动
     */
    @OnClick(R.id.ll_home_act)
    private void actOnClick(View view) {
        Intent intent = new Intent(getActivity(), ActUI.class);
        startActivity(intent);
    }

    /**
     * 商城
     */
    @OnClick(R.id.ll_home_buy)
    private void buyOnClick(View view) {
        // The first tap only reveals the enter button; the mall is opened from enterMall.
        btn_home_buy.setVisibility(View.VISIBLE);
    }

    /**
     * 进入商城
     */
    @OnClick(R.id.btn_home_buy)
    private void enterMall(View view) {
        switchMall();
    }

    private void switchMall() {
        // The progress dialog shown here is dismissed in both the success and failure callbacks.
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = new RequestParams();

        // The phone number comes from shared preferences, with "0" sent when none is stored.
        params.addQueryStringParameter("phonemob", MUtils.getMUtils().getShared("phone", "0"));
        params.addQueryStringParameter("uid", application.getC());

        NetUtils.getNetUtils().send(Url.LOGIN_LOGIN, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(com.elsanix.beauty.beans.BaseBean baseBean) {
                Utils.getUtils().dismissDialog();
                // The response data is parsed into a mall user bean and stored in the application
                // before the mall screen starts.
                MallUserBean mallUserBean = JSONObject.parseObject(baseBean.getData(), MallUserBean.class);
                application.setMallUserBean(mallUserBean);

                Intent intent = new Intent(getActivity(), MallTabUI.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                makeText(msg);
                Utils.getUtils().dismissDialog();

            }
        });
    }

    private void getVision() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = new RequestParams();
        params.addBodyParameter("ctype", "2");
        // The endpoint URL is the host string resource followed by the version endpoint resource.
        String url = this.getResources().getString(R.string.service_host_address).concat(this.getString(R.string.GetEditionNo));
        NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(com.elsanix.beauty.beans.BaseBean baseBean) {
                System.out.println("--------->" + baseBean.getData());
                EditionBean editionBean = JSONObject.parseObject(baseBean.getData(), EditionBean.class);
                try {
                    // Any difference from the installed version name shows the popup, not only a
                    // newer number. Exceptions from a null bean, a null number or the package
                    // lookup are caught, so the dialog is still dismissed.
                    if (!editionBean.getNo().equals(HomeUI.this.getVersionName())) {
                        // The popup is shown before the link is set; that is enough because the
                        // link is only read when the popup is clicked.
                        popVersionUtils.showAtLocation();
                        // 传一个链接 点击下载安装
                        popVersionUtils.setLink(editionBean.getDownLoadUrl());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getUtils().dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                makeText(msg);
                Utils.getUtils().dismissDialog();

            }
        });
    }

    /**
     * Reads versionName for this app's own package; a failed lookup is thrown to the caller, which
     * catches it.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // 读取当前应用的包信息，取其版本名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    @Override
    public void onClick(View v) {
        // Opens the stored download link with a VIEW intent so another app can handle it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(popVersionUtils.getLink());
        intent.setData(content_url);
        startActivity(intent);
    }
}
