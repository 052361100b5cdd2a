/*
 * Shows the member's works in a grid. prepareData builds the adapter and a presenter that starts
 * loading right away, and setList refills the grid with what the presenter returns. Tapping any
 * grid item opens a multi-image picker. The chosen paths come back through onActivityResult and go
 * to the presenter for upload; the presenter then reloads and calls setList again.
 */
package com.elsanix.beauty.ui.vip.info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipInfoWorksAdapter;
import com.elsanix.beauty.beans.MemberWorksBean;
import com.elsanix.beauty.ui.BaseUI;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 作品
 */
@ContentView(R.layout.vip_info_works)
public class VipInfoWorksUI extends BaseUI implements VipInfoWorksP.VipInfoWorksView {
	@ViewInject(R.id.gv_vip_info_works)
	private GridView gv_vip_info_works;

	private VipInfoWorksAdapter<MemberWorksBean> vipInfoWorksAdapter;

	/**
	 * Request code that marks the picker's results in onActivityResult.
	 */
	private static final int REQUEST_IMAGE = 1;
	/**
	 * Compared with the result code. It equals Activity.RESULT_CANCELED, so a cancelled pick is
	 * ignored.
	 */
	private static final int NONE = 0;
	private VipInfoWorksP presenter;
	/**
	 * Holds the last set of picked image paths.
	 */
	private ArrayList<String> list;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("上传作品（选填）");
	}

	@Override
	protected void prepareData() {
		vipInfoWorksAdapter = new VipInfoWorksAdapter<MemberWorksBean>();
		gv_vip_info_works.setAdapter(vipInfoWorksAdapter);
		// The presenter starts loading in its constructor, so the adapter must already exist when
		// the first setList arrives.
		presenter = new VipInfoWorksP(this, getActivity());
		vipInfoWorksAdapter.setPresenter(presenter);
		gv_vip_info_works.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The picker limit is ten minus the works already shown. With three works, up to
				// seven images can be chosen; with ten or more, the limit passed is zero or less.
				Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);

				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 10 - vipInfoWorksAdapter.getCount());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				startActivityForResult(intent, REQUEST_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked before the request code, so a cancelled picker never reaches the upload.
		if (resultCode == NONE)
			return;
		if (requestCode == REQUEST_IMAGE) {
			// Get the result list of select image paths
			list = data.getStringArrayListExtra("select_result");
			// The whole selection is uploaded in one request.
			presenter.addMemberWorks(list);
		}
	}

	@Override
	public void setList(List<MemberWorksBean> list) {
		vipInfoWorksAdapter.setList(list);
	}
}
