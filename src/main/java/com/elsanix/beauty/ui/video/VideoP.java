/*
 * A presenter that loads video lists and banner ads and hands the results to a VideoView. getVideo
 * chooses the endpoint from the application's current VideoType: FREE requests all videos filtered
 * by the type field, and VIP requests the VIP master list with a fixed type. Both list requests
 * ask for pages of 10, replace the view's list for page 1 and append for later pages. Call setType
 * before getVideo for it to affect the free request. The two banner methods fetch different ad
 * lists but deliver both through setBanner.
 */
package com.elsanix.beauty.ui.video;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.AllVideoBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.VipBannerBean;
import com.elsanix.beauty.beans.VipMasterBean;
import com.elsanix.beauty.enums.VideoType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

/**
 * 视频列表P层类
 */
public class VideoP extends PresenterBase {

    /**
     * The default "0" is only sent by getAllVideo, and the VIP request ignores it.
     */
    private String type = "0";
    private VideoView view;

    public VideoP(VideoView view, FragmentActivity activity) {
        this.view = view;
        setActivity(activity);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A VideoType other than FREE or VIP sends no request and shows no dialog.
     */
    public void getVideo(int page) {
        VideoType videoType = application.getVideoType();
        switch (videoType) {
            case FREE:
                getAllVideo(page);
                break;
            case VIP:
                getVipMaster(page);
                break;
            default:
                break;
        }
    }

    /**
     * 获取所有视频
     *
     * @param page
     */
    private void getAllVideo(final int page) {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = getRequestParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("pageindex", String.valueOf(page));
        params.addBodyParameter("pagesize", "10");
        NetUtils.getNetUtils().send(getUrl(R.string.getAllVideo), params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                List<AllVideoBean> list = JSONObject.parseArray(baseBean.getData(), AllVideoBean.class);
                // Page 1 replaces the list, so pull-to-refresh and the first load both reset it,
                // and any other page number appends.
                if (page == 1) {
                    view.setList(list);
                } else {
                    view.addList(list);
                }
                Utils.getUtils().dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                VideoP.this.makeText(msg);
                Utils.getUtils().dismissDialog();
            }
        });
    }

    /**
     * 获取VIP视频
     *
     * @param page
     */
    private void getVipMaster(final int page) {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = getRequestParams();
        // The VIP request always sends type "0", whatever setType stored.
        params.addBodyParameter("type", "0");
        params.addBodyParameter("pageindex", String.valueOf(page));
        params.addBodyParameter("pagesize", "10");
        NetUtils.getNetUtils().send(getUrl(R.string.getVipMaster), params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                List<VipMasterBean> list = JSONObject.parseArray(baseBean.getData(), VipMasterBean.class);
                if (page == 1) {
                    view.setVipList(list);
                } else {
                    view.addVipList(list);
                }
                Utils.getUtils().dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                // These two exact server messages mean the VIP is expired or was never opened; for
                // them the view is switched through vipOld instead of showing a toast, and any
                // other message is shown as text.
                if ("vip已过期".equals(msg) || "未开通vip".equals(msg)) {
                    view.vipOld();
                } else {
                    VideoP.this.makeText(msg);
                }
                Utils.getUtils().dismissDialog();
            }
        });
    }

    /**
     * 获取广告
     */
    public void getVideoListAds() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = getRequestParams();
        NetUtils.getNetUtils().send(getUrl(R.string.GetVideoListAds), params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                // The banner requests dismiss the dialog before parsing, while the list requests
                // dismiss it after updating the view.
                Utils.getUtils().dismissDialog();
                List<VipBannerBean> list = JSONArray.parseArray(baseBean.getData(), VipBannerBean.class);
                view.setBanner(list);
            }

            @Override
            public void onFailure(String msg) {
                VideoP.this.makeText(msg);
                Utils.getUtils().dismissDialog();
            }
        });
    }

    /**
     * 获取VIP广告
     */
    public void getVipBanner() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = getRequestParams();
        // Both banner methods call setBanner with the same bean type, so the view cannot tell
        // which endpoint a banner list came from.
        NetUtils.getNetUtils().send(getUrl(R.string.GetVipListAds), params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                Utils.getUtils().dismissDialog();
                List<VipBannerBean> list = JSONArray.parseArray(baseBean.getData(), VipBannerBean.class);
                view.setBanner(list);
            }

            @Override
            public void onFailure(String msg) {
                VideoP.this.makeText(msg);
                Utils.getUtils().dismissDialog();
            }
        });
    }

    /**
     * The screen contract: set methods replace the content, add methods append the next page, and
     * vipOld is the hook for a missing or expired VIP.
     */
    public interface VideoView {

        void vipOld();

        /**
         * 设置广告
         *
         * @param banner
         */
        void setBanner(List<VipBannerBean> banner);

        /**
         * 设置视频列表
         *
         * @param list
         */
        void setList(List<AllVideoBean> list);

        /**
         * 加载更多
         *
         * @param list
         */
        void addList(List<AllVideoBean> list);

        /**
         * 设置VIP列表
         *
         * @param vipList
         */
        void setVipList(List<VipMasterBean> vipList);

        /**
         * 加载更多
         *
         * @param list
         */
        void addVipList(List<VipMasterBean> list);
    }
}
