/*
 * Collects feedback text plus up to three picked images, uploads them, and also offers a call
 * dialog. Tapping any grid cell opens the multi-image selector with the number of slots left.
 * onActivityResult hands the chosen paths to HelpPhotoAdapter. Submit then sends the trimmed text,
 * with the first stored image if there is one, as a single upload request.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.HelpPhotoAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.utils.CallDialog;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 帮助与反馈页面
 */
@ContentView(R.layout.helpandfeedback)
public class HelpAndFeedBack extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.et_hafb_context)
	private EditText et_hafb_context;
	@ViewInject(R.id.gridView)
	private GridView gridView;
	private HelpPhotoAdapter<Object> helpPhotoAdapter;
	/**
	 * Equals Activity.RESULT_CANCELED (0), so a cancelled picker leaves the images unchanged.
	 */
	private final static int NONE = 0;
	/**
	 * Request code that ties the picker result back to this screen in onActivityResult.
	 */
	private final static int REQUEST_IMAGE = 1;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("帮助与反馈");
	}

	@Override
	protected void prepareData() {
		helpPhotoAdapter = new HelpPhotoAdapter<Object>();
		gridView.setAdapter(helpPhotoAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(),
						MultiImageSelectorActivity.class);

				// 有拍照功能
				intent.putExtra("show_camera", true);
				// 最多选择图片的个数
				intent.putExtra("max_select_count",
						3 - helpPhotoAdapter.getImage().size());
				intent.putExtra("select_count_mode", 1);
				startActivityForResult(intent, REQUEST_IMAGE);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This is checked before data is read, since a cancelled pick may come back with no
		// Intent.
		if (resultCode == NONE)
			return;
		if (requestCode == REQUEST_IMAGE) {
			ArrayList<String> path = data
					.getStringArrayListExtra("select_result");
			// The new paths go to the adapter. getImage() later reads them from there, both for
			// the slot count and for the upload.
			helpPhotoAdapter.addImage(path);
		}
	}

	@OnClick(R.id.shoppingPhone)
	protected void shoppingPhone(View view) {
		String desc = "";
		final CallDialog call = new CallDialog(getActivity(), desc);
		call.setTitle("010-8888888");
		// The negative button places the call at once with ACTION_CALL, which Android allows only
		// when the app holds the CALL_PHONE permission.
		call.setNegativeButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + "010-8888888"));
				startActivity(intent);

			}
		});
		// The other button only closes the dialog.
		call.setNoButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				call.dismissDialog();

			}
		});
		call.showDialog();

	}

	@OnClick(R.id.submit)
	private void submit(View v) {
		String context = et_hafb_context.getText().toString().trim();
		// The text goes with the first image in the adapter, if one was chosen.
		updateImage(helpPhotoAdapter.getImage().isEmpty() ? null : helpPhotoAdapter.getImage().get(0), context);
	}

	private void updateImage(String photo, String context) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		// The text and the optional file go in the request body, while imgPosition goes on the
		// query string. With no photo, the request still carries the text alone.
		params.addQueryStringParameter("imgPosition", "proposalimg");
		params.addBodyParameter("context", context);
		if (photo != null)
			params.addBodyParameter("img", new File(photo));
		NetUtils.getNetUtils().send(Url.UPLOAD_UPLOAD, params,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						makeText("提交成功");
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});

	}

}
