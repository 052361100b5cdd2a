/*
 * Shows a header with a master's avatar, names and remark above a paged list of videos, and lets
 * the user favourite or unfavourite each video. VideoListP sends header values and list pages back
 * through the VideoListView callbacks, and it reads the master id from this activity's intent
 * through getId. XListView asks for each page through onLoad, which the presenter answers with
 * setVideo for a fresh list or addVideo to append. Taps on an item's favourite control come back
 * through Collect, post a toggle request, and only change the item's local flag after the server
 * reports success.
 */
package com.elsanix.beauty.ui.video;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VideoListAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.VideoBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.video_list)
public class VideoListUI extends BaseUI implements VideoListP.VideoListView, XListView.IXListViewListener,
		VideoListAdapter.Collect {

	/* 视频列表 */
	@ViewInject(R.id.xlv_video_list)
	private XListView xlv_video_list;

	/* 头像 */
	@ViewInject(R.id.riv_video_list_ico)
	private RoundImageView riv_video_list_ico;
	/* 昵称 */
	@ViewInject(R.id.tv_video_list_name)
	private TextView tv_video_list_name;
	/* 英文名 */
	@ViewInject(R.id.tv_video_list_en)
	private TextView tv_video_list_en;
	/* 备注 */
	@ViewInject(R.id.tv_video_list_remark)
	private TextView tv_video_list_remark;

	/* p层 */
	private VideoListP presenter;
	/* 适配器 */
	private VideoListAdapter<VideoBean> videoListAdapter;
	/* BitmapUtils */
	private BitmapUtils bitmapUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// The header has to be added before prepareData calls setAdapter, because older ListView
		// versions reject header views added after the adapter.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.video_list_head, null);
		xlv_video_list.addHeaderView(view);
		// The avatar and the three header text fields live in the inflated header, not in the
		// content layout, so they are bound by injecting against this view.
		ViewUtils.inject(getActivity(), view);
	}

	@Override
	protected void prepareData() {
		presenter = new VideoListP(this, getActivity());
		// setmImg displays the avatar through this instance, so the presenter has to exist before
		// any header callback arrives.
		bitmapUtils = presenter.getBitmapUtils(R.drawable.default_image);
		videoListAdapter = new VideoListAdapter<>();
		xlv_video_list.setAdapter(videoListAdapter);
		xlv_video_list.setXListViewListener(this);
		videoListAdapter.setCollect(this);
		videoListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is looked up with the row id the list passes, and the detail screen
				// gets fixed "master" and "2" extras plus that item's id and image.
				Intent intent = new Intent(getActivity(), VideoInfoUI.class);
				intent.putExtra("state", "master");
				intent.putExtra("vtype", "2");
				intent.putExtra("id", ((VideoBean) videoListAdapter.getItem(id)).getvId());
				intent.putExtra("img", ((VideoBean) videoListAdapter.getItem(id)).getvImg());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onLoad(int page) {
		// Every page number, including the first, goes to the same presenter call, which chooses
		// between replacing and appending.
		presenter.getVipMasterVideo(page);
	}

	@Override
	public String getId() {
		// Returns null when the launching intent carried no "id" extra.
		Intent intent = getIntent();
		return intent.getStringExtra("id");
	}

	@Override
	public void setmImg(String mImg) {
		bitmapUtils.display(riv_video_list_ico, mImg);
	}

	@Override
	public void setMlTitle(String mlTitle) {
		tv_video_list_name.setText(mlTitle);
	}

	@Override
	public void setmName(String mName) {
		tv_video_list_en.setText(mName);
	}

	@Override
	public void setmTitle(String mTitle) {
		tv_video_list_remark.setText(mTitle);
	}

	@Override
	public void setVideo(List<VideoBean> video) {
		videoListAdapter.setList(video);
	}

	@Override
	public void addVideo(List<VideoBean> video) {
		videoListAdapter.addList(video);
	}

	@Override
	public void collect(int position) {
		// The flag is inverted for the request: an item marked "0" sends "1", and any other value,
		// including null, sends "0".
		VideoBean videoBean = videoListAdapter.getItem(position);
		collect(videoBean.getvId(), "0".equals(videoBean.getIsCollect())?"1":"0", videoListAdapter.getList(), position);
	}

	/**
	 * 收藏
	 *
	 * @param id
	 * @param type
	 * @param list
	 * @param position
	 */
	private void collect(final String id, final String type, final ArrayList<VideoBean> list, final int position) {
		// list is the adapter's own backing list, so setting the flag on its element and then
		// notifying the adapter redraws that row.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		// DAREN users send utype "0" and BOOS users send "1", while any other user type sends no
		// utype at all.
		switch (application.getUserType()) {
			case DAREN:
				params.addBodyParameter("utype", "0");
				break;
			case BOOS:
				params.addBodyParameter("utype", "1");
				break;
			default:
				break;
		}
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("jobtype", "1");
		params.addBodyParameter("jobid", id);
		params.addBodyParameter("deltype", type);
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.collection));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The local flag is set to the requested value, so a success for type "1" marks
				// the item "1" and shows the favourite toast.
				if ("0".equals(type)) {
					VideoListUI.this.makeText("取消收藏成功");
					list.get(position).setIsCollect("0");
				} else if ("1".equals(type)) {
					VideoListUI.this.makeText("收藏成功");
					list.get(position).setIsCollect("1");
				}
				videoListAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String msg) {
				// On failure the item keeps its old flag, and only the server message is shown.
				VideoListUI.this.makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
}
