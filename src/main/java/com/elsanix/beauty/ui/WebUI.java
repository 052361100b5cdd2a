/*
 * Hosts a WebView screen whose settings, header colour and extra buttons are chosen from Intent
 * extras such as "tag", "type", "title" and "SINGLE_COLUMN". Navigation is kept in its own URL
 * history: prepareData and HelloWebViewClient push URLs onto list, and back() pops them. Share
 * popups send their clicks to an onClick handler that builds a title and calls ShareUtils, and the
 * results come back through success, fail and cancel. A successful outer share can then post a
 * score request. Vote links, saving long-pressed images, page file choosers, favourite toggling
 * and opening a chat are handled here too, and the WebP presenter delivers the title dropdown's
 * job list through setList.
 */
package com.elsanix.beauty.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.chat.ChatApplication;
import com.my.chat.ui.ChatInfoUI;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.GetInfoByHXBean;
import com.elsanix.beauty.beans.JobTypeBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.network.NetUtils.NetBack;
import com.elsanix.beauty.pop.PopShare;
import com.elsanix.beauty.pop.PopShare2;
import com.elsanix.beauty.pop.PopShare3;
import com.elsanix.beauty.pop.PopUpUtils;
import com.elsanix.beauty.pop.PopUpUtils.DismissListener;
import com.elsanix.beauty.pop.PopVote;
import com.elsanix.beauty.ui.act.ActEnrollPayUI;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.utils.ShareUtils;
import com.elsanix.beauty.utils.ShareUtils.ShareResult;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
@ContentView(R.layout.web)
public class WebUI extends BaseUI implements WebP.WebView, OnClickListener, ShareResult, OnItemClickListener, DismissListener {

    /**
     * URL history used by back(). The last entry is the page now shown. HTML loaded from the
     * "data" extra is never added, so the list can be empty.
     */
    private List<String> list = new ArrayList<String>();

    @ViewInject(R.id.wv_web)
    private WebView wv_web;

    @ViewInject(R.id.ll_right)
    private LinearLayout ll_right;
    @ViewInject(R.id.ll_engage_web)
    private LinearLayout ll_engage_web;

    @ViewInject(R.id.title)
    private TextView tv_title;
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.iv_title)
    private ImageView iv_title;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;

    @ViewInject(R.id.cb_engage_info_joy)
    private CheckBox cb_engage_info_joy;

    @ViewInject(R.id.tv_wv_share)
    private TextView tv_wv_share;

    /**
     * Time of the last back press seen by exit(). Its start value of 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;

    /**
     * Set by onCreateContextMenu when a long press hits an image, and read by SaveImage on a
     * background thread.
     */
    private String imgurl = "";

    /**
     * Built while the activity is constructed, so it posts to the main thread. The JavaScript
     * bridge uses it to leave the WebView's calling thread before starting an activity.
     */
    private Handler mHandler = new Handler();

    /**
     * Dropdown of jobs under the title. It is created in setControlBasis and used by title() and
     * onItemClick.
     */
    private PopUpUtils popUpUtils;
    /**
     * Stays null until the presenter calls setList, and while it is null title() does nothing.
     */
    private ArrayList<JobTypeBean> listPop;
    /**
     * Index of the job last picked, so the dropdown highlights it when opened again.
     */
    private int position = 0;

    @Override
    protected void back() {
        // Screens opened from EngageUI or ChatInfoUI close at once and ignore the history.
        if ("EngageUI".equals(getIntent().getStringExtra("tag")) || "ChatInfoUI".equals(getIntent().getStringExtra("tag"))) {
            finish();
        } else {
            // With history [A, B, C], C is removed and B reloaded, leaving [A, B]. With one entry
            // or none, the screen closes.
            if (list.size() <= 1) {
                finish();
            } else {
                if ("ActUI".equals(getIntent().getStringExtra("tag"))) {
                    // Undoes the hiding done by shouldOverrideUrlLoading for ActUI pages when
                    // going back.
                    ll_right.setVisibility(View.VISIBLE);
                }
                list.remove(list.size() - 1);
                wv_web.loadUrl(list.get(list.size() - 1));
            }
        }
    }

    @Override
    protected void setControlBasis() {

        // The dropdown is anchored on the title, and this activity receives both its item clicks
        // and its dismiss event.
        popUpUtils = new PopUpUtils(tv_title, this, R.layout.pop_up);
        popUpUtils.setItemClickListener(this);
        popUpUtils.setDismissListener(this);

        String type = getIntent().getStringExtra("type");
        setTitle(getIntent().getStringExtra("title"));

        // The title colours are set first and the type checks below run later, so a "vote" type
        // still ends with the dark purple header even when the title is "活动规则".
        if ("活动规则".equals(getIntent().getStringExtra("title"))) {
            rl_title.setBackgroundColor(Color.rgb(248, 72, 32));// 背景色设为红色
        } else if ("课程介绍".equals(getIntent().getStringExtra("title"))) {
            rl_title.setBackgroundColor(0xFF0A0B1D);
        }

        if ("vote".equals(type)) {
            rl_title.setBackgroundColor(Color.rgb(29, 9, 60));
            rightVisible(R.drawable.act_enroll_pay_shell);
        } else if ("exchange".equals(type)) {
            rl_title.setBackgroundColor(Color.rgb(248, 72, 32));
        }

        if ("EngageUI".equals(getIntent().getStringExtra("tag")) || "ChatInfoUI".equals(getIntent().getStringExtra("tag"))) {
            // Shows the bottom bar with the favourite checkbox, checked only when the "collection"
            // extra is exactly "1".
            ll_engage_web.setVisibility(View.VISIBLE);
            cb_engage_info_joy.setChecked("1".equals(getIntent().getStringExtra("collection")));
            rightVisible(R.drawable.act_enroll_pay_shell);
        }

        if ("Vip".equals(getIntent().getStringExtra("tag"))) {
            // The VIP share button opens PopShare3 and routes its clicks to WebUI.onClick, which
            // handles the tv_share_wx and tv_share_qq ids as well.
            tv_wv_share.setVisibility(View.VISIBLE);
            tv_wv_share.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    PopShare3 popShare2 = new PopShare3(ll_right, WebUI.this, R.layout.pop_share_2);
                    popShare2.setOnClickListener(WebUI.this);
                    popShare2.showAtLocation();
                }
            });
        }
    }

    /**
     * Created in prepareData and read again by setGetInfoByHXBean.
     */
    private WebP presenter;

    @Override
    protected void prepareData() {
        presenter = new WebP(this, getActivity());
        // A boss-info page shows the arrow next to the title and asks the presenter for the boss's
        // jobs. The list arrives later through setList, which makes the dropdown usable.
        if ("bossInfo".equals(getIntent().getStringExtra("bossTag"))) {
            iv_title.setVisibility(View.VISIBLE);
            presenter.bossCompanyJob();
        }
        // 获取传递过来的url
        String url = getIntent().getStringExtra("url");
        com.lidroid.mutils.utils.Log.e(url);
        String data = getIntent().getStringExtra("data");

        wv_web.setVerticalScrollbarOverlay(true);

        WebSettings settings = wv_web.getSettings();

        // The extra is compared with its own key name. When it matches, DOM storage and an 8 MB
        // app cache (1024 * 1024 * 8 = 8,388,608 bytes) in the app's cache directory are turned
        // on.
        if ("SINGLE_COLUMN".equals(getIntent().getStringExtra("SINGLE_COLUMN"))) {
            settings.setDomStorageEnabled(true);// DOM Storage
            settings.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
            settings.setAppCachePath(appCachePath);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
        }
        settings.setJavaScriptEnabled(true);

        // Same switch as above. It adds zoom controls and fits the page into a single column.
        if ("SINGLE_COLUMN".equals(getIntent().getStringExtra("SINGLE_COLUMN"))) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
        }

        // A non-empty URL becomes the first history entry. Otherwise the "data" extra is shown as
        // HTML with no base URL and nothing is recorded, so back() closes the screen straight
        // away.
        if (url != null && !"".equals(url)) {
            // 加载需要显示的网页
            wv_web.loadUrl(url);
            list.add(url);
        } else {
            wv_web.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }

        // 设置Web视图
        wv_web.setWebViewClient(new HelloWebViewClient());
        wv_web.setWebChromeClient(new myWebChromeClient());
        wv_web.setOnCreateContextMenuListener(this);
        // Exposed to page scripts as "android", so a page runs android.onClickDemo() to open the
        // payment screen.
        wv_web.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void onClickDemo() {

                com.lidroid.mutils.utils.Log.e("onClickDemo");
                // The call comes in on the WebView's bridge thread, so the activity start is
                // posted to the main thread.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(WebUI.this, ActEnrollPayUI.class);
                        // The event id and price come from this screen's own Intent, not from the
                        // page.
                        intent.putExtra("eid", getIntent().getStringExtra("eid"));
                        intent.putExtra("price", getIntent().getStringExtra("price"));
                        startActivity(intent);
                    }
                });

            }

        }, "android");

        ll_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // An "exchange" page first hands HomeUI to UIManager.popOtherActivity and then
                // still falls through to open a share popup below.
                if ("exchange".equals(getIntent().getStringExtra("type"))) {
                    UIManager.getInstance().popOtherActivity(HomeUI.class);

                }

                if ("EngageUI".equals(getIntent().getStringExtra("tag")) || "ChatInfoUI".equals(getIntent().getStringExtra("tag"))) {
                    // Engage and chat pages use PopShare2 with some of its options hidden. Every
                    // other page uses PopShare, and both send their clicks to WebUI.onClick.
                    PopShare2 popShare2 = new PopShare2(ll_right, WebUI.this, R.layout.pop_share_2);
                    popShare2.setOnClickListener(WebUI.this);
                    popShare2.setGone();
                    popShare2.showAtLocation();
                } else {
                    PopShare popShare = new PopShare(ll_right, WebUI.this, R.layout.pop_share);
                    popShare.setOnClickListener(WebUI.this);
                    popShare.showAtLocation();
                }

            }
        });

    }

    @OnClick(R.id.title)
    private void title(View view) {
        // Nothing opens until the presenter has supplied the job list. The arrow flips up here and
        // back down in dismiss().
        if (listPop != null) {
            iv_title.setImageResource(R.drawable.up);
            popUpUtils.setList(listPop);
            popUpUtils.setPosition(position);
            popUpUtils.showAsDropDown(tv_title);
        }
    }

    /*
     * 界面跳转及数据操作
     */
    private class HelloWebViewClient extends WebViewClient implements OnClickListener, ShareResult {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            com.lidroid.mutils.utils.Log.e("url=" + url);

            // A vote link carries the event id between "&eid=" and "&back", and the vote id after
            // "&void=" up to the end. For "…ativityVoteList…&eid=12&back=no&void=7" that gives eid
            // "12" and pid "7". If "&back" is missing, indexOf returns -1 and substring throws.
            if (url.contains("ativityVoteList") && url.contains("void")) {
                final String eid = url.substring(url.indexOf("&eid=") + 5, url.indexOf("&back"));
                final String pid = url.substring(url.indexOf("&void=") + 6, url.length());

                com.lidroid.mutils.utils.Log.e("eid=" + eid + "pid=" + pid);

                // The confirm popup only sends the vote after the submit button is pressed.
                // Processing of the URL then carries on into the chain below.
                final PopVote popVote = new PopVote(view, WebUI.this, R.layout.pop_vote);
                popVote.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        switch (arg0.getId()) {
                            case R.id.btn_pop_cannel:
                                popVote.dismiss();
                                break;
                            case R.id.btn_pop_submit:
                                popVote.dismiss();
                                addActivityVoteLog(eid, pid);
                                break;
                        }

                    }
                });

                popVote.showAtLocation();

            }

            // Links marked share=true open the share popup and are not loaded. tel: and sms: links
            // go to the dialer or messaging app. Everything else is loaded here and pushed onto
            // the history. Returning true keeps the WebView from loading anything on its own.
            if (url.contains("share=true")) {
                PopShare popShare = new PopShare(view, WebUI.this, R.layout.pop_share);
                popShare.setOnClickListener(this);
                popShare.showAtLocation();

            } else if (url.indexOf("tel:") == 0) { // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                WebUI.this.startActivity(intent);
            } else if (url.indexOf("sms:") == 0) { // 发送短信
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebUI.this.startActivity(sendIntent);
            } else if ("ActUI".equals(getIntent().getStringExtra("tag"))) {
                // ActUI hides the right button once the user leaves the first page, and back()
                // shows it again.
                ll_right.setVisibility(View.GONE);
                view.loadUrl(url);
                list.add(url);
            } else {

                view.loadUrl(url);
                list.add(url);
            }

            return true;

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书校验失败时不加载页面
        }

        @Override
        public void onClick(View v) {
            // The title comes from the "shareTitle" extra on engage pages and from a fixed line on
            // vote pages. Otherwise it is built from the user's profile: a boss gets "【美业直聘】" +
            // company + "的" + company title + name + "，正在直聘" + job.
            String title;
            String context;
            if ("EngageUI".equals(getIntent().getStringExtra("tag"))) {
                title = getIntent().getStringExtra("shareTitle");
                context = "专为美业人服务，高效的招人/找工作互联网利器！";
            } else if ("vote".equals(getIntent().getStringExtra("type"))) {
                title = "您想看谁的发型秀？快来投票吧~";
                context = "专为美业人服务，高效的招人/找工作互联网利器！";
            } else {
                if (application.getUserType() == UserType.BOOS) {
                    title = "【美业直聘】" + application.getUserBean().getBossCompanyName() + "的" + application.getUserBean().getBossCompanyTitle() + application.getUserBean().getmName() + "，正在直聘" + application.getUserBean().getBossCompanyJob();
                } else {
                    title = application.getUserBean().getmName() + "在应征" + application.getUserBean().getUserExpectPosition();
                }
                context = "专为美业人服务，高效的招人/找工作互联网利器！";
            }
            // Handles the five platform ids from PopShare. Each share uses the user's head icon as
            // the image and the "url1" extra as the link.
            switch (v.getId()) {
                case R.id.tv_share_wx_friend:
                    ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.WEIXIN, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                    break;
                case R.id.tv_share_qq_friend:
                    ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.QQ, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                    break;
                case R.id.tv_share_wx_circle:
                    ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.WEIXIN_CIRCLE, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                    break;
                case R.id.tv_share_qq_zone:
                    ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.QZONE, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                    break;
                case R.id.tv_share_sina:
                    ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.SINA, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                    break;
            }
        }

        @Override
        public void success(SHARE_MEDIA platform) {
            makeText("分享成功");

        }

        @Override
        public void fail(SHARE_MEDIA platform) {
            makeText("分享失败");

        }

        @Override
        public void cancel(SHARE_MEDIA platform) {
            makeText("取消分享");

        }

    }

    /**
     * 投票
     */
    private void addActivityVoteLog(String eid, String pid) {

        // The progress dialog opened here is closed in both callbacks. In onFailure it is closed
        // after the error toast.
        Utils.getUtils().showProgressDialog(getActivity(), null);

        RequestParams params = new RequestParams();

        // Posts the session value "c" with the event id and vote id to the host address joined
        // with the addActivityVoteLog path.
        params.addBodyParameter("c", application.getC());
        params.addBodyParameter("eid", eid);
        params.addBodyParameter("pid", pid);

        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.addActivityVoteLog));

        NetUtils.getNetUtils().send(false, url, params, new NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {

                Utils.getUtils().dismissDialog();
                makeText("投票成功");
            }

            @Override
            public void onFailure(String msg) {
                makeText(msg);
                Utils.getUtils().dismissDialog();
            }
        });

    }

    protected class myWebChromeClient extends WebChromeClient {

        /*
         * 网页选择文件时打开系统的文件选择界面
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // Keeps the page's callback until onActivityResult answers it. The picker always asks
            // for images, whatever acceptType says.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebUI.this.startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebUI.this.startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        /**
         * Ignores capture and delegates to the two-argument form.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }
    }

    /**
     * Request code that links the chooser started above to onActivityResult.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * The one pending file-chooser callback. A new chooser request replaces it.
     */
    public ValueCallback<Uri> mUploadMessage;

    /*
     * 为了处理HTML中选择文件对应的操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending callback there is nothing to answer, so the result is dropped.
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or a missing Intent sends null, which tells the page nothing was
            // chosen. The field is cleared so a later result cannot answer the same callback
            // twice.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    protected void exit() {
        // Two presses within 2000 ms close the screen. A press at 10,000 ms shows the toast, one
        // at 11,500 ms (1,500 later) finishes, and one at 12,500 ms (2,500 later) would show the
        // toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(WebUI.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish(); // 退出
        }
    }

    /**
     * Downloads imgurl into DCIM/newdai on external storage under a millisecond timestamp name. It
     * returns the saved path, or an error text starting with "保存失败！".
     */
    private class SaveImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            String sdcard = Environment.getExternalStorageDirectory().toString();// 取得sdcard文件路径

            try {
                File file1 = new File(sdcard + "/DCIM/newdai");
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                file1 = new File(sdcard + "/DCIM/newdai/" + new Date().getTime() + ".png");
                InputStream inputStream = null;
                FileOutputStream outStream = null;
                URL url = new URL(imgurl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(20000);

                    // Any other status leaves inputStream null. The read below then throws, the
                    // finally block deletes the half-made file, and the outer catch builds the
                    // error text.
                    if (conn.getResponseCode() == 200)
                        inputStream = conn.getInputStream();
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    outStream = new FileOutputStream(file1);

                    while ((len = inputStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }

                    // Closing and nulling the stream before the finally block runs is what keeps a
                    // completed file from being deleted there.
                    outStream.close();
                    outStream = null;
                    result = file1.getAbsolutePath();
                } finally {
                    // outStream is still set only when the copy stopped early, so the partial file
                    // is removed.
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (Exception ignored) {
                        }
                        file1.delete();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                    conn.disconnect();
                }
            } catch (Exception e) {
                result = "保存失败！" + e.getLocalizedMessage();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Asks the media scanner to index the result so the image shows up in gallery apps.
            MediaScannerConnection.scanFile(WebUI.this, new String[] { result }, null, null);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Recognises the item added below by its title text and starts the download of the image
        // URL saved in imgurl.
        OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle() == "保存到手机") {
                    new SaveImage().execute();
                    return true;
                }
                return false;
            }
        };

        if (v instanceof WebView) {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            // A missing hit result adds no menu item.
            if (result == null)
                return;
            int type = result.getType();
            // Only plain images and images inside links get the save item, and imgurl is taken
            // from the hit's extra value.
            if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                imgurl = result.getExtra();
                menu.setHeaderTitle("提示");
                menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(handler);
            }
        }
    }

    @OnClick(R.id.cb_engage_info_msg)
    private void msgOnClick(View view) {

        // When this page was opened from a chat, closing it returns to that chat instead of
        // opening a new one.
        if (("ChatInfoUI").equals(getIntent().getStringExtra("tag"))) {
            finish();
        } else {
            // A boss needs their own boss chat id and a peer id. An expert (DAREN) needs their own
            // chat id and a peer id. Any missing one stops with a toast.
            if (application.getUserType() == UserType.BOOS) {
                if (TextUtils.isEmpty(application.getUserBean().getHxbossUname())) {
                    makeText("您没老板环信ID");
                    return;
                }
                if (TextUtils.isEmpty(getIntent().getStringExtra("hxid"))) {
                    makeText("对方达人没环信ID");
                    return;
                }
            } else if (application.getUserType() == UserType.DAREN) {
                if (TextUtils.isEmpty(application.getUserBean().getHxUname())) {
                    makeText("您没达人环信ID");
                    return;
                }
                if (TextUtils.isEmpty(getIntent().getStringExtra("hxid"))) {
                    makeText("对方没老板环信ID");
                    return;
                }
            }
            // The peer is compared with both of the user's ids, so chatting with either of your
            // own accounts is refused.
            if (getIntent().getStringExtra("hxid").equals(application.getUserBean().getHxUname())) {
                makeText("自己不能和自己聊天");
                return;
            }
            if (getIntent().getStringExtra("hxid").equals(application.getUserBean().getHxbossUname())) {
                makeText("自己不能和自己聊天");
                return;
            }
            // Peer ids of bosses contain "boss". A boss must therefore reach a peer without it,
            // and an expert a peer with it: "boss123" passes for an expert and "user123" is
            // refused.
            switch (application.getUserType()) {
                case BOOS:
                    if (getIntent().getStringExtra("hxid").indexOf("boss") != -1) {
                        makeText("接口返回环信id错误");
                        return;
                    }
                    break;
                case DAREN:
                    if (getIntent().getStringExtra("hxid").indexOf("boss") == -1) {
                        makeText("接口返回环信id错误");
                        return;
                    }
                    break;
            }

            // The session value is copied to the chat module before ChatInfoUI starts.
            ChatApplication.getApp().setC(application.getC());
            Intent intent = new Intent(getActivity(), ChatInfoUI.class);
            intent.putExtra("toUser", getIntent().getStringExtra("hxid"));
            startActivity(intent);
        }
    }

    @OnClick(R.id.cb_engage_info_joy)
    private void joyOnClick(View view) {

        // The checkbox has already toggled when this runs, so a checked box sends "1" and an
        // unchecked one sends "0".
        joy(cb_engage_info_joy.isChecked() ? "1" : "0");
    }

    private void joy(String deltype) {
        // When the "collect" extra is false, the toggle is undone and nothing is sent. An absent
        // extra counts as true.
        if (!getIntent().getBooleanExtra("collect", true)) {
            cb_engage_info_joy.setChecked(cb_engage_info_joy.isChecked() ? false : true);
            return;
        }
        Utils.getUtils().showProgressDialog(getActivity(), null);

        RequestParams params = new RequestParams();

        params.addBodyParameter("c", application.getC());

        // A boss sends utype "1" and jobtype "2". Anyone else sends "0" for both, and jobid is
        // added only when the "jobID" extra is present.
        params.addBodyParameter("utype", application.getUserType() == UserType.BOOS ? "1" : "0");
        params.addBodyParameter("jobtype", application.getUserType() == UserType.BOOS ? "2" : "0");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("jobID"))) {
            params.addBodyParameter("jobid", getIntent().getStringExtra("jobID"));
        }
        params.addBodyParameter("deltype", deltype);

        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.collection));

        NetUtils.getNetUtils().send(false, url, params, new NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {

                Utils.getUtils().dismissDialog();
                // Reloads the page so it shows the new favourite state. On failure the checkbox
                // keeps its toggled state.
                wv_web.reload();
            }

            @Override
            public void onFailure(String msg) {
                makeText(msg);
                Utils.getUtils().dismissDialog();
            }
        });
    }

    @Override
    public void setGetInfoByHXBean(GetInfoByHXBean bean) {
        // Opens a chat only when the presenter's map holds an entry for the user's own chat id. A
        // null bean, or a bean naming the user, opens nothing.
        if (bean != null) {
            if (presenter.getMap().get(application.getUserBean().getHxUname()) == null) {
            } else {
                if (application.getUserBean().getHxUname().equals(bean.getmUName())) {
                    makeText("自己不能和自己聊天");
                } else {
                    Intent intent = new Intent(getActivity(), ChatInfoUI.class);
                    intent.putExtra("toUser", bean.getmUName());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Same title rules as the inner client's onClick, but with seven ids, including
        // tv_share_wx and tv_share_qq from the PopShare2 and PopShare3 layouts. Results come back
        // to this activity's success method.
        String title;
        String context;
        if ("EngageUI".equals(getIntent().getStringExtra("tag"))) {
            title = getIntent().getStringExtra("shareTitle");
            context = "专为美业人服务，高效的招人/找工作互联网利器！";
        } else if ("vote".equals(getIntent().getStringExtra("type"))) {
            title = "您想看谁的发型秀？快来投票吧~";
            context = "专为美业人服务，高效的招人/找工作互联网利器！";
        } else {
            if (application.getUserType() == UserType.BOOS) {
                title = "【美业直聘】" + application.getUserBean().getBossCompanyName() + "的" + application.getUserBean().getBossCompanyTitle() + application.getUserBean().getmName() + "，正在直聘" + application.getUserBean().getBossCompanyJob();
            } else {
                title = application.getUserBean().getmName() + "在应征" + application.getUserBean().getUserExpectPosition();
            }
            context = "专为美业人服务，高效的招人/找工作互联网利器！";
        }
        switch (v.getId()) {
            case R.id.tv_share_wx_friend:
                ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.WEIXIN, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                break;
            case R.id.tv_share_qq_friend:
                ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.QQ, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                break;
            case R.id.tv_share_wx_circle:
                ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.WEIXIN_CIRCLE, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                break;
            case R.id.tv_share_qq_zone:
                ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.QZONE, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                break;
            case R.id.tv_share_sina:
                ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.SINA, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                break;
            case R.id.tv_share_wx:
                ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.WEIXIN, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                break;
            case R.id.tv_share_qq:
                ShareUtils.getInstance().share(WebUI.this, SHARE_MEDIA.QQ, title, context, application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url1"), this);
                break;
        }
    }

    @Override
    public void success(SHARE_MEDIA platform) {
        // Without a "score" extra a success only shows a toast. With one, the share is reported to
        // the server and the screen closes once that request succeeds.
        if (TextUtils.isEmpty(getIntent().getStringExtra("score"))) {
            makeText("分享成功");
        } else {
            share();
        }
    }

    @Override
    public void fail(SHARE_MEDIA platform) {
        makeText("分享失败");

    }

    @Override
    public void cancel(SHARE_MEDIA platform) {
        makeText("取消分享");
    }

    private void share() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = new RequestParams();

        params.addBodyParameter("c", application.getC());

        // This request marks a boss with "2" and anyone else with "1", unlike joy(), which uses
        // "1" and "0".
        params.addBodyParameter("utype", application.getUserType() == UserType.BOOS ? "2" : "1");

        // A score of "50" sends type "2" with integral 50. Any other score, such as "20", sends
        // type "3" with that score.
        params.addBodyParameter("type", "50".equals(getIntent().getStringExtra("score")) ? "2" : "3");

        params.addBodyParameter("integral", getIntent().getStringExtra("score"));

        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.signShare));

        NetUtils.getNetUtils().send(false, url, params, new NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                Utils.getUtils().dismissDialog();
                makeText("分享成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                makeText(msg);
                Utils.getUtils().dismissDialog();
            }
        });
    }

    @Override
    public void setList(ArrayList<JobTypeBean> list) {
        // Called by the presenter. From this point title() can open the dropdown.
        this.listPop = list;
    }

    @Override
    public void dismiss() {
        // Runs when the dropdown closes, flipping the arrow back down.
        iv_title.setImageResource(R.drawable.down);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Remembers the pick so the dropdown shows it next time, then closes the dropdown.
        position = arg2;
        popUpUtils.dismiss();
        // Builds host + "Share/positioninfo.aspx?c=…&bid=<bossNo>&id=<job id>&back=no". The page
        // is loaded directly and not pushed onto the history, so back() skips over it.
        String url = getResources().getString(R.string.service_host_address);
        url += "Share/positioninfo.aspx?c=" + application.getC();
        url += "&bid=" + getIntent().getStringExtra("bossNo");
        url += "&id=" + popUpUtils.getList().get(arg2).getId();
        url += "&back=no";
        wv_web.loadUrl(url);
    }
}
