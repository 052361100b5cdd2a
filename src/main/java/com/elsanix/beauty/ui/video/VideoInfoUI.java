/*
 * Shows one video's details and plays it in a VideoView, using one layout in portrait and a
 * fullscreen one in landscape. wetherOnce restores saved fields and picks the layout.
 * setControlBasis binds that layout's views and starts a one-second Timer. prepareData either
 * creates a VideoInfoP presenter on the first load, or re-applies the saved bean when the screen
 * is rebuilt. The presenter answers through the VideoInfoView setters, the timer's handler keeps
 * the clock, spinner and progress bar in step with playback, and the speed and rewind buttons and
 * the seek bar move the position.
 */
package com.elsanix.beauty.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.VideoInfoBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频详情界面
 * 
 */
public class VideoInfoUI extends BaseUI implements VideoInfoP.VideoInfoView {
	/**
	 * Details taken from the presenter in setVTitle or restored from the saved bundle;
	 * prepareData, play and the collect toggle all read it.
	 */
	private VideoInfoBean bean;
	private String vTitle = "";
	/**
	 * While true, a tap on play goes to the presenter's view count instead of toggling playback;
	 * play sets it again when the VIP check blocks playback.
	 */
	public boolean firstPlay = true;
	/**
	 * Values of screenState, which wetherOnce sets from the current configuration.
	 */
	private static final int LANDSCAPE=0;
	private static final int PORTRAIT=1;
	/**
	 * Values of playState; several places compare playState with the bare numbers 1 and 0, which
	 * match PALY and PAUSE.
	 */
	private static final int PALY=1;
	private static final int PAUSE=0;
	private static final int STOP=2;
	/**
	 * Created on the activity's thread, so the Timer thread's once-a-second empty message is
	 * handled there and views are only touched on that thread; SetRun is posted to it too. While a
	 * seek button is held (speed not 0) the tick does nothing, so the preview position shown by
	 * the touch listeners is not overwritten.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setTitle(vTitle);
			if (speed == 0) {
				if (tv_video_time!=null) {
					tv_video_time.setText(sdf.format(new Date()));
				}
				if (playState == PALY) {
					// If playState says playing but the VideoView is not playing, the player is
					// still loading or buffering, so the else branch shows the spinner.
					if (vv_video_info.isPlaying()) {
						pb_progress.setVisibility(View.GONE);
						if (screenState==PORTRAIT) {
							iv_play.setVisibility(View.GONE);
						}else {
							iv_play.setImageResource(R.drawable.pause);
						}
						int currentPosition = vv_video_info
								.getCurrentPosition();
						// progress holds the position in milliseconds; the seek buttons start from
						// it and onSaveInstanceState keeps it.
						progress = currentPosition;
						if (speed==0) {
							tv_progress.setText(TimeUtils.toTimeFormat((currentPosition) / 1000));
							pb_progress_h.setProgress(currentPosition);
						}
					} else {
						pb_progress.setVisibility(View.VISIBLE);
						if (screenState==PORTRAIT) {
							iv_play.setVisibility(View.GONE);
						}else {
							iv_play.setImageResource(R.drawable.pause);
						}
					}
				}else{
					pb_progress.setVisibility(View.GONE);
				}
			}
		}
	};
	private int playState = PAUSE;
	private SetRun setRun;
	/**
	 * The first tick fires at once and then every 1000 ms until onDestroy cancels the timer.
	 */
	private void initTimer() {
		timer = new Timer();
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		};
		timer.schedule(tt, 0, 1000);
	}

	private BitmapUtils bitmapUtils;
	private ImageView iv_viedeo_info;
	/**
	 * Length in milliseconds from onPrepared, also saved in the bundle so setVtID can size the
	 * seek bar before the player is prepared again.
	 */
	private int duration;
	private int progress=0;
	private ProgressBar pb_progress;
	private SeekBar pb_progress_h;
	private VideoView vv_video_info;
	private TextView tv_video_info_introduces;
	private TextView tv_video_info_type;
	private TextView tv_video_info_source;
	private SimpleDateFormat sdf;
	private Timer timer;
	private LinearLayout ll_video_info;
	private TextView tv_video_info_abstract;
	private ImageView iv_play;
	private LinearLayout ll_video_info_tab;
	private RelativeLayout rl_title;
	private TextView tv_duration;
	private TextView tv_progress;
	private TextView tv_video_time;
	private ImageView iv_video_info_collect;
	private LinearLayout ll_video_info_operation;
	private ImageView iv_speed;
	private ImageView iv_rewind;
	/**
	 * 0 while no seek button is held, 1 while fast-forward is pressed, 2 while rewind is pressed;
	 * the timer tick and SetRun both do nothing while it is not 0.
	 */
	private int speed = 0;
	/**
	 * Target position in milliseconds that builds up while a seek button is held.
	 */
	private int start = 0;
	private VideoInfoP presenter;
	/**
	 * True until setVTitle first runs; prepareData uses it to choose between creating the
	 * presenter and rebuilding from bean.
	 */
	private boolean first=true;
	private int screenState=PORTRAIT;
	@Override
	protected void back() {
		if (screenState==LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			finish();
		}
	}
	@Override
	protected void setControlBasis() {
		isDestroy=false;
		firstPlay = true;
		if (screenState==PORTRAIT) {
			initView();
		}else{
			initLanView();
			setRun = new SetRun();
			rl_title.setVisibility(View.VISIBLE);
			ll_video_info_tab.setVisibility(View.VISIBLE);
			ll_video_info_operation.setVisibility(View.VISIBLE);
			handler.postDelayed(setRun, 3000);
		}
		sdf = new SimpleDateFormat("HH:mm");
		initTimer();
	}

	@Override
	protected void prepareData() {
		bitmapUtils = getBitmapUtils();
		if (first) {
			presenter = new VideoInfoP(this, getActivity());
		} else {
			setVtID(bean.getVtID());
			setIsVip(bean.getIsVip());
			setIsCollect(bean.getIsCollect());
			if (screenState==PORTRAIT) {
				setVTitle(bean.getVTitle());
				setVtID(bean.getVtID());
				setVTypeContent(bean.getVTypeContent());
				setVorigin(bean.getVorigin());
				setVContent(bean.getVContent());
			}
		}
	}

	private void initView() {
		ll_video_info = (LinearLayout) findViewById(R.id.ll_video_info);
		tv_video_info_introduces = (TextView) findViewById(R.id.tv_video_info_introduces);
		tv_video_info_type = (TextView) findViewById(R.id.tv_video_info_type);
		tv_video_info_source = (TextView) findViewById(R.id.tv_video_info_source);
		tv_video_info_abstract = (TextView) findViewById(R.id.tv_video_info_abstract);
		vv_video_info = (VideoView) findViewById(R.id.vv_video_info);
		iv_viedeo_info = (ImageView) findViewById(R.id.iv_viedeo_info);
		iv_video_info_collect = (ImageView) findViewById(R.id.iv_video_info_collect);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		pb_progress_h = (SeekBar) findViewById(R.id.pb_progress_h);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		tv_duration = (TextView) findViewById(R.id.tv_duration);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
	}
	private void initLanView() {
		vv_video_info = (VideoView) findViewById(R.id.vv_video_info);
		tv_duration = (TextView) findViewById(R.id.tv_duration);
		tv_video_time = (TextView) findViewById(R.id.tv_video_time);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		pb_progress_h = (SeekBar) findViewById(R.id.pb_progress_h);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		iv_viedeo_info = (ImageView) findViewById(R.id.iv_viedeo_info);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		ll_video_info_tab = (LinearLayout) findViewById(R.id.ll_video_info_tab);
		ll_video_info_operation = (LinearLayout) findViewById(R.id.ll_video_info_operation);
		iv_speed = (ImageView) findViewById(R.id.iv_speed);
		iv_rewind = (ImageView) findViewById(R.id.iv_rewind);
		iv_video_info_collect = (ImageView) findViewById(R.id.iv_video_info_collect);
		iv_speed.setLongClickable(true);
		// Press copies progress into start and sets speed to 1, and each move event adds 1000 ms
		// and previews it on the bar and label. Release seeks there, clears speed and restarts the
		// 5 s hide delay. For example, pressed at 30000 ms with four move events, the video seeks
		// to 34000 ms.
		iv_speed.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					start = progress;
					speed=1;
					break;
				case MotionEvent.ACTION_MOVE:
					start+=1000;
					pb_progress_h.setProgress(start);
					tv_progress.setText(TimeUtils.toTimeFormat((start) / 1000));
					break;
				case MotionEvent.ACTION_UP:
					vv_video_info.seekTo(start);
					speed=0;
					handler.removeCallbacks(setRun);
					handler.postDelayed(setRun, 5000);
					break;
				default:
					break;
				}
				return false;
			}
		});
		// Works like fast-forward but takes 1000 ms off start per move event; for example, 30000
		// ms with three move events seeks to 27000 ms.
		iv_rewind.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					start = progress;
					speed=2;
					break;
				case MotionEvent.ACTION_MOVE:
					start-=1000;
					pb_progress_h.setProgress(start);
					tv_progress.setText(TimeUtils.toTimeFormat((start) / 1000));
					break;
				case MotionEvent.ACTION_UP:
					speed=0;
					vv_video_info.seekTo(start);
					handler.removeCallbacks(setRun);
					handler.postDelayed(setRun, 5000);
					break;
				default:
					break;
				}
				return true;
			}
		});
		pb_progress_h.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags seek; the timer tick's setProgress also calls this, but with
				// fromUser false.
				if (fromUser) {
					vv_video_info.seekTo(progress);
				}
			}
		});
	}

	@Override
	public String getId() {
		return getIntent().getStringExtra("id");
	}

	@Override
	public void setVTitle(String vTitle) {
		this.vTitle = vTitle;
		this.first=false;
		if (presenter!=null) {
			bean = presenter.getBean();
		}
		setTitle(vTitle);
	}

	@Override
	public void setVTypeContent(String vTypeContent) {
		tv_video_info_type.setText(vTypeContent);
	}

	@Override
	public void setVorigin(String vorigin) {
		tv_video_info_source.setText(vorigin);
	}

	@Override
	public void setVContent(String vContent) {
		// The content is parsed as HTML; if that throws, the text is left unchanged.
		try {
			tv_video_info_abstract.setText(Html.fromHtml(vContent));
		} catch (Exception e) {
		}
	}

	@Override
	public void setIsVip(String isVip) {
		if (screenState==PORTRAIT) {
			if ("1".equals(isVip)) {
				ll_video_info.setBackgroundColor(0xFF291944);
				tv_video_info_introduces.setTextColor(0xFF57E0D8);
				tv_video_info_type.setTextColor(0xffffffff);
				tv_video_info_source.setTextColor(0xffffffff);
				tv_video_info_abstract.setTextColor(0xFF666666);
			} else {
				ll_video_info.setBackgroundColor(0xffffffff);
				tv_video_info_introduces.setTextColor(0xff000000);
				tv_video_info_type.setTextColor(0xFF666666);
				tv_video_info_source.setTextColor(0xFF666666);
				tv_video_info_abstract.setTextColor(0xFF666666);
			}
		}
	}

	@Override
	public void setIsCollect(String isCollect) {
		// Values other than "0" and "1" leave the icon unchanged.
		if ("0".equals(isCollect)) {
			iv_video_info_collect.setImageResource(R.drawable.collection_false);
		} else if ("1".equals(isCollect)) {
			iv_video_info_collect.setImageResource(R.drawable.collection_true);
		}
	}

	@Override
	public void setVtID(String uri) {
		vv_video_info.setVideoURI(Uri.parse(uri));
		pb_progress_h.setMax(duration);
		vv_video_info.seekTo(progress);
		if (playState==1) {
			iv_viedeo_info.setVisibility(View.GONE);
			if (screenState==PORTRAIT) {
				iv_play.setVisibility(View.GONE);
			}else{
				iv_play.setImageResource(R.drawable.pause);
			}
			vv_video_info.start();
		}else {
			if (screenState==PORTRAIT) {
				vv_video_info.pause();
			}else{
				iv_play.setImageResource(R.drawable.play);
			}
		}
		vv_video_info
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						duration = mp.getDuration();
						mp.setLooping(true);
						tv_duration.setText(TimeUtils.toTimeFormat((duration)/1000));
						pb_progress_h.setMax(duration);
					}
				});
	}

	@OnClick(R.id.iv_play)
	private void onPlayClick(View v) {
		// While firstPlay is set, a tap goes to the presenter to count the view (after a rotation,
		// which leaves no presenter, straight to play); otherwise it toggles pause and play.
		if (firstPlay) {
			if (presenter != null) {
				presenter.AddVideoViewCount();
			} else {
				firstPlay = false;
				play();
			}
		}else if(playState==1){
			playState = 0;
			vv_video_info.pause();
			iv_play.setImageResource(R.drawable.play);
			if (screenState==PORTRAIT) {
				iv_play.setVisibility(View.GONE);
			}
		}else{
			playState = 1;
			vv_video_info.start();
			if (screenState==PORTRAIT) {
				iv_play.setVisibility(View.GONE);
			}
			iv_play.setImageResource(R.drawable.pause);
		}
	}

	@OnClick(R.id.tv_video_replay)
	private void onPauseClick(View v) {
		playState = 0;
		vv_video_info.pause();
		if (screenState==PORTRAIT) {
			iv_play.setImageResource(R.drawable.play);
			iv_play.setVisibility(View.VISIBLE);
		}else{
			iv_play.setImageResource(R.drawable.play);
		}
	}
	@OnClick(R.id.iv_video_info_allscreen)
	private void onAllScreenClick(View v) {
		// Requests the other orientation; back does the same from landscape.
		if (screenState==LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setTitle(vTitle);
		}else if (screenState==PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setTitle(vTitle);
		}
	}
	@OnClick(R.id.ll_touch)
	private void onTouchClick(View v) {
		if (rl_title.getVisibility()==View.VISIBLE) {
			rl_title.setVisibility(View.GONE);
			ll_video_info_tab.setVisibility(View.GONE);
			ll_video_info_operation.setVisibility(View.GONE);
		}else{
			rl_title.setVisibility(View.VISIBLE);
			ll_video_info_tab.setVisibility(View.VISIBLE);
			ll_video_info_operation.setVisibility(View.VISIBLE);
			handler.removeCallbacks(setRun);
			handler.postDelayed(setRun, 5000);
		}
	}
	@Override
	protected void onDestroy() {
		// Cancelling stops the TimerTask, which would otherwise keep posting ticks to the handler
		// after the screen is gone.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void wetherOnce(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			first = savedInstanceState.getBoolean("first", true);
			firstPlay = savedInstanceState.getBoolean("firstPlay", true);
			bean = (VideoInfoBean) savedInstanceState.getSerializable("bean");
			vTitle = bean == null ? "" : bean.getVTitle();
			playState = savedInstanceState.getInt("playState",0);
			duration=savedInstanceState.getInt("duration", 0);
			progress=savedInstanceState.getInt("progress", 0);
		}
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			screenState=LANDSCAPE;
			setContentView(R.layout.video_info_lan);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			screenState=PORTRAIT;
			setContentView(R.layout.video_info);
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("playState", playState);
		outState.putBoolean("first", first);
		outState.putBoolean("firstPlay", firstPlay);
		outState.putInt("screenState", screenState);
		outState.putInt("progress", progress);
		outState.putInt("duration",duration);
		outState.putSerializable("bean", bean);
		super.onSaveInstanceState(outState);
	}
	public BitmapUtils getBitmapUtils() {
		// Builds a new loader on each call, with placeholder images for loading and for failure;
		// setVimg shows the cover through it.
		BitmapUtils bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_image);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.video_info);
		return bitmapUtils;
	}
	@OnClick(R.id.iv_video_info_collect)
	private void onCollect(View v){
		// Uses the bean's videoid, or the intent id when that is empty. It asks for the opposite
		// of the current state: isCollect "0" sends type "1" (collect), and any other value sends
		// "0" (remove).
		collect(TextUtils.isEmpty(bean.getVideoid())?getId():bean.getVideoid(),"0".equals(bean.getIsCollect())?"1":"0");
	}
	/**
	 * utype is "1" for BOOS, "0" for DAREN, and left out for other user types; deltype carries
	 * type. On success the bean and icon are updated so the next tap toggles back. The dialog is
	 * dismissed in both callbacks.
	 */
	private void collect(String id,final String type){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		switch (application.getUserType()) {
		case BOOS:
			params.addBodyParameter("utype", "1");
			break;
		case DAREN:
			params.addBodyParameter("utype", "0");
			break;
		default:
			break;
		}
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("jobtype", "1");
		params.addBodyParameter("jobid", id);
		params.addBodyParameter("deltype", type);
		String url = getResources().getString(R.string.service_host_address).concat(
				getString(R.string.collection));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				if ("0".equals(type)) {
					bean.setIsCollect("0");
					makeText("取消收藏成功");
					iv_video_info_collect.setImageResource(R.drawable.collection_false);
				} else if("1".equals(type)){
					bean.setIsCollect("1");
					makeText("收藏成功");
					iv_video_info_collect.setImageResource(R.drawable.collection_true);
				}
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	@Override
	public void play() {
		switch (playState) {
		case PAUSE:
			// A VIP video opens VideoOpenVipUI instead of playing unless the user's mVIP is "1"; the
			// next tap checks again.
			if ("1".equals(bean.getIsVip())&&!"1".equals(application.getUserBean().getmVIP())) {
				firstPlay = true;
				Intent intent = new Intent(getActivity(), VideoOpenVipUI.class);
				startActivity(intent);
			}else {
				vv_video_info.start();
				iv_viedeo_info.setVisibility(View.GONE);
				if (screenState==PORTRAIT) {
					iv_play.setVisibility(View.GONE);
				}else{
					iv_play.setImageResource(R.drawable.pause);
				}
				playState = PALY;
			}
			break;
		case PALY:
			vv_video_info.pause();
			if (screenState==PORTRAIT) {
				iv_play.setVisibility(View.VISIBLE);
			}else{
				iv_play.setImageResource(R.drawable.play);
			}
			playState = 0;
			break;
		default:
			break;
		}
	}
	@Override
	public void setVimg(String vimg) {
		bitmapUtils.display(iv_viedeo_info, vimg);
	}
	/**
	 * Hides the landscape bars, but not while a seek button is held (speed not 0); releasing the
	 * button posts it again.
	 */
	class SetRun implements Runnable{
		@Override
		public void run() {
			if (speed==0) {
				ll_video_info_tab.setVisibility(View.GONE);
				rl_title.setVisibility(View.GONE);
				ll_video_info_operation.setVisibility(View.GONE);
			}
		}
	}
}
