/*
 * Screen that lists favourited videos in a paging XListView and opens the video detail screen when
 * a row is tapped. prepareData creates the presenter with this screen as its view and attaches one
 * adapter. It also routes the list's load requests to the presenter. Results come back through
 * setList and addList into that same adapter.
 */
package com.elsanix.beauty.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VideoAdapter;
import com.elsanix.beauty.beans.MemberCollectionVideoBean;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.video.VideoInfoUI;

import java.util.List;

@ContentView(R.layout.vip_collection)
public class VipCollectionUI extends BaseUI implements VipCollectionP.VipCollectionView {
	@ViewInject(R.id.xlv_vip_collection)
	private XListView xlv_vip_collection;

	private VipCollectionP presenter;
	private VideoAdapter<MemberCollectionVideoBean> videoAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的收藏");
	}

	@Override
	protected void prepareData() {
		// The presenter calls back into this screen through VipCollectionView, so it must exist
		// before any load is triggered.
		presenter = new VipCollectionP(this, getActivity());

		videoAdapter = new VideoAdapter<MemberCollectionVideoBean>();
		xlv_vip_collection.setAdapter(videoAdapter);
		xlv_vip_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), VideoInfoUI.class);
				// All three extras read the same adapter item; for example, the first video row is
				// reported as position 1 and maps to list index 0.
				intent.putExtra("vtype", videoAdapter.getList().get(position-1).getVideoType());
				// position is offset by the list header
				intent.putExtra("id", videoAdapter.getList().get(position-1).getVideoId());
				intent.putExtra("img", videoAdapter.getList().get(position-1).getMasterImg());
				startActivity(intent);
			}
		});
		// XListView supplies the page number, and the presenter uses it to decide between
		// replacing and appending.
		xlv_vip_collection.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onLoad(int page) {
				presenter.memberCollectionVideo(page);
			}
		});
	}

	@Override
	public void setList(List<MemberCollectionVideoBean> list) {
		// Called for page 1, discarding any rows already shown.
		videoAdapter.setList(list);
	}

	@Override
	public void addList(List<MemberCollectionVideoBean> list) {
		// Called for pages after the first, so new rows are appended after the existing ones.
		videoAdapter.addList(list);
	}

}
