/*
 * Collects a parcel number from typing, the hardware scanner, or a camera or recognition screen. A
 * number longer than five characters is sent as a pipe-joined 1005 record, together with the
 * choices in spinner_yewuyuan and spinner_xiayiwangdian and the phone field, through the
 * ClientThread started in onCreate. Server replies arrive on handler1 as what 0x123 messages: 8003
 * and 8002 replies fill the two spinners, and 1106 and 1006 replies play a success or error sound.
 * The hardware scanner is enabled in onResume and released in onPause. The sound pool and client
 * are released in onDestroy.
 */
package com.example.bskp;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bskp.shibie.ScannerActivity;
import com.quatevex.sqlite.dao.MeCaiJiDataDAO;
import com.quatevex.sqlite.dao.MesystemDAO;
import com.zltd.industry.ScannerManager;
import com.zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class LanShouActivity extends Activity {
	/**
	 * Fetched and enabled in initScanner on each onResume and set to null in onPause, so it is
	 * null whenever the screen is not in front.
	 */
	private ScannerManager mScannerManager;
	private Spinner spinner_xiayiwangdian;
	private Spinner spinner_yewuyuan;
	private SoundPool soundpool = null;
	/**
	 * Handles returned by soundpool.load; soundid is played on a 1106 reply, and soundid_err on
	 * rejected input, a failed send or a 1006 reply.
	 */
	private int soundid;
	private int soundid_err;
	private SoundUtils mSoundUtils;
	/**
	 * A single reused toast: showTextToast changes its text instead of making a new one, so quick
	 * messages replace each other rather than queue up.
	 */
	private Toast mToast = null;
	private Button lanshou=null;
	private Button shanchu=null;
	private ImageButton saomiao=null;//扫码
	private ImageButton shibie=null;//识别
	private TextView ShowTv1 = null;//单号
	private TextView textView = null;//显示单号
	private TextView shouji=null;//手机号
	private CheckBox  shibieonoff=null;//开启识别
	private String serverip="";
	private String serverdk="";
	private MeCaiJiDataDAO meCaiJiDataDAO;
	ClientThread clientThread;
	Handler handler1;
	MesystemDAO mesystemDAO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomTitle.getCustomTitle(LanShouActivity.this, "扫描入库");
		setContentView(R.layout.activity_lanshou);
		lanshou = findViewById(R.id.lanshoubutton1);
		lanshou.setOnClickListener(listener2);
		shanchu = findViewById(R.id.lanshoubutton3);
		shanchu.setOnClickListener(listener3);
		//扫描二维码
		saomiao = findViewById(R.id.lanshoubutton4);
		saomiao.setOnClickListener(listener4);
		//识别二维码
		shibie = findViewById(R.id.lanshoubutton14);
		shibie.setOnClickListener(listener5);
		shibieonoff=findViewById(R.id.rkcheckBox1);
		ShowTv1 = findViewById(R.id.lanshoueditText1);
		ShowTv1.setOnKeyListener(onKey);
		textView = findViewById(R.id.tv12);
		shouji = findViewById(R.id.lanshoueditText13);
		// The pool allows one stream at a time, so a new sound stops the one still playing.
		soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
		soundid = soundpool.load(this, R.raw.success, 1);
		soundid_err = soundpool.load(this, R.raw.beep, 1);
		meCaiJiDataDAO = new MeCaiJiDataDAO(getBaseContext());
		spinner_xiayiwangdian = findViewById(R.id.lanshouSpinner02);
		spinner_yewuyuan = findViewById(R.id.lanshouSpinner01);
		mesystemDAO = new MesystemDAO(getBaseContext());
		serverip= mesystemDAO.Get_ServerIP();
		serverdk=mesystemDAO.Get_DuanKou();
		// Built on the UI thread in onCreate, so this handler runs on the main looper and may
		// update the spinners and show toasts directly.
		handler1 = new Handler() 
		{
			@Override
			public void handleMessage(Message msg)
			{
				// What 0x123 carries a server reply; its first four characters select the action,
				// and the checks below run one after another.
				if (msg.what == 0x123) {
					String receiver =msg.obj.toString();
					if(receiver.substring(0, 4).equals("Exit")){
						showTextToast("服务端已关闭服务！");
					}
					if(receiver.substring(0, 4).equals("8000")){
						showTextToast("连接成功！");
					}
					if(receiver.substring(0, 4).equals("8003")){
						try {
							// The pattern [|] matches a literal pipe, and element 0 is the reply
							// code, so the list starts at index 1; for 8003|A|B the items are A
							// and B, and for 8003|A| split drops the trailing empty field, leaving
							// only A.
							String[] strs = receiver.split("[|]");
							List<String> items = new ArrayList<String>();
							for(int i=1;i<strs.length;i++){
								items.add(strs[i]);
							}
							// A new adapter replaces the old one on every such reply, so the
							// earlier list and its selection are lost.
							ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(LanShouActivity.this, android.R.layout.simple_spinner_item, items);
							spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_yewuyuan.setAdapter(spinnerAdapter);
							spinner_yewuyuan.setVisibility(Spinner.VISIBLE);
						}catch(Exception e1){

						}
					}
					//获取下一网点
					if(receiver.substring(0, 4).equals("8002")){
						try {
							// Same parsing as the 8003 branch, but the items fill
							// spinner_xiayiwangdian.
							String[] strs = receiver.split("[|]");
							List<String> items = new ArrayList<String>();
							for(int i=1;i<strs.length;i++){
								items.add(strs[i]);
							}
							ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(LanShouActivity.this, android.R.layout.simple_spinner_item, items);
							spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_xiayiwangdian.setAdapter(spinnerAdapter);
							spinner_xiayiwangdian.setVisibility(Spinner.VISIBLE);
						}catch(Exception e1){

						}
					}
					if(receiver.substring(0, 4).equals("1006")){
								soundpool.play(soundid_err, 1, 1, 0, 0, 1);
								showTextToast("扫描失败");
							}
							if(receiver.substring(0, 4).equals("1106")){
								soundpool.play(soundid, 1, 1, 0, 0, 1);
								showTextToast("扫描成功");
							}
					if(receiver.substring(0, 4).equals("XinY")){
						showTextToast("数据接收完毕！");
					}

				}
			}
		};
		clientThread=new ClientThread(handler1);
		try{
			// Address and port are passed before the thread starts; if this throws, the toast is
			// shown and no thread is started.
			clientThread.GetIP(mesystemDAO.Get_ServerIP(), mesystemDAO.Get_DuanKou());
			new Thread(clientThread).start();
		}catch(Exception e){
			showTextToast("接收端连接失败！");
		}
	}
	//揽收
	private View.OnClickListener listener2 = new View.OnClickListener() {
		public void onClick(View v) {
			lanshoucaozuo();
		}
	};
	/**
	 * Requires more than five characters; the Enter key calls this at five or more, so a
	 * five-character number submitted with Enter still ends in the 输入错误 toast and the error sound.
	 */
	public void lanshoucaozuo() {
		if (ShowTv1.getText().toString().length() <= 5) {
			showTextToast("输入错误");
			soundpool.play(soundid_err, 1, 1, 0, 0, 1);
		} else {
			try {

				// If a spinner has no items yet, getSelectedItem() returns null and toString()
				// throws, which the catch below turns into the error sound and a 扫描失败 toast with
				// the exception text.
				Uploadingdata(ShowTv1.getText().toString(),spinner_yewuyuan.getSelectedItem().toString(),spinner_xiayiwangdian.getSelectedItem().toString(),
						shouji.getText().toString());
				// The newest number goes on top: after sending A and then B the log reads B +1, a
				// line break, then A +1.
				textView.setText(ShowTv1.getText().toString() + " +1"
						+ "\r\n" + textView.getText().toString());
				ShowTv1.setText("");
				shouji.setText("");
			} catch (Exception e) {
				soundpool.play(soundid_err, 1, 1, 0, 0, 1);
				showTextToast("扫描失败" + e.toString());
			}
		}
	}

	/**
	 * 发送揽收数据：单号|业务员|下一网点|手机号
	 */
	private void Uploadingdata(String danhao, String yewuyuan, String xiayiwangdian, String shoujihao) {
		try {
			Message msg1=new Message();
			msg1.what=0x345;
			// Fields are joined in this order with no escaping; an empty phone field leaves a
			// trailing pipe, e.g. 1005|A12345|x|y|.
			msg1.obj = "1005|" + danhao.toString()
					+ "|" + yewuyuan.toString()
					+ "|" + xiayiwangdian.toString()
					+ "|" + shoujihao.toString();
			// handleMessage is called directly; ClientThread hands the write on to its own thread.
			clientThread.revHandler.handleMessage(msg1);
		} catch (Exception e) {
			showTextToast("扫描失败");
			// lanshoucaozuo() then keeps the number and logs nothing.
			throw new RuntimeException(e);
		}
	}
	
	//扫描二维码
	private View.OnClickListener listener4 = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LanShouActivity.this, CaptureActivity.class);
			// Request code 0 is shared with listener5, so both scan screens return through
			// onActivityResult.
			startActivityForResult(intent, 0);
		}
	};

	//删除
	private View.OnClickListener listener3 = new View.OnClickListener() {
		public void onClick(View v) {
			// onPause releases the scanner while the delete screen is in front.
			Intent startIntent=new Intent(getApplicationContext(),DeleteActivity.class);
			startIntent.putExtra(DeleteActivity.RETURN_INFO, "删除入库");
			startActivity(startIntent);
		}
	};

	/* 回车事件 */
	private View.OnKeyListener onKey = new View.OnKeyListener() {//回车监听
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter arrives as both a down and an up event; after a successful send the field is
			// empty, so the second event does not submit again.
			boolean handled = false;
			// The key is consumed even when the text is too short to submit.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {// 回车事件
				if (ShowTv1.getText().toString().length() >= 5) {
					lanshoucaozuo();
				}
				handled = true;
			}
			return handled;
		}

	};
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if(resultCode==RESULT_OK){
	        Bundle bundle=data.getExtras();
	        /** 显示扫描到的数据 **/  
	        String scanResult=bundle.getString("result");  
	        ShowTv1.setText(scanResult.toString());
			// With the box unchecked, each result is sent at once and the camera screen reopens,
			// so scanning continues until that screen returns something other than RESULT_OK.
			if(!shibieonoff.isChecked()){
				lanshoucaozuo();
				Intent intent = new Intent();
				intent.setClass(LanShouActivity.this, CaptureActivity.class);
				startActivityForResult(intent, 0);
			}
	    }else if(resultCode==20){
	    	Bundle bundle=data.getExtras(); 
	    	String scanResult=bundle.getString("result");  
	    	shouji.setText(scanResult.toString());
	    }
	 }  
	private void showTextToast(String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}
	private void initSound() {
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 恢复
	 */
	protected void onResume() {
		super.onResume();
		// Paired with the release in onPause, so the hardware scanner is active only while this
		// screen is in front.
		initScanner();
	}

	/**
	 * 停止
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 暂停
	 */
	protected void onPause() {
		try {
			if (mScannerManager != null) {
				mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
			}
			mScannerManager.scannerEnable(false);
			// onResume fetches the manager again through initScanner.
			mScannerManager = null;
		} catch (Exception e) {
		}
		super.onPause();
	}

	/**
	 * 退出
	 */
	protected void onDestroy() {
		// The sound pool and the client are released only here, not in onPause.
		soundpool.release();
		clientThread.close();
		super.onDestroy();
	}
	private void initScanner() {
		//扫描
		try {
			mScannerManager = ScannerManager.getInstance();
			mScannerManager.scannerEnable(true);
			mScannerManager.setScanMode(1);
			mScannerManager.setDataTransferType(3);
			// Added on each resume and removed in onPause, so the listener is registered once
			// while the screen is shown.
			mScannerManager.addScannerStatusListener(mIScannerStatusListener);
		} catch (Exception e) {
		}
	}

	private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
		@Override
		public void onScannerStatusChanage(int value) {
			System.out.println("onScannerStatusChanage-------" + value);
		}

		@Override
		public void onScannerResultChanage(final byte[] value) {
			// Results are posted to handler, so the text field is set and the record sent on the
			// main thread; handler is read when a result arrives, so its later declaration is
			// already initialized by then.
			handler.post(new Runnable() {
				@Override
				public void run() {

					String temp = null;
					try {
						// If UTF-8 decoding were unsupported, temp stays null and the scan is
						// dropped.
						temp = new String(value, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					};
					if (temp != null) {
						ShowTv1.setText(temp);
						lanshoucaozuo();
					}
				}
			});
		}
	};
	Handler handler = new Handler();
	/**  识别二维码                         */
	private View.OnClickListener listener5 = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LanShouActivity.this, ScannerActivity.class);
			// ScannerActivity also returns through onActivityResult with request code 0.
			startActivityForResult(intent, 0);
		}
	};
}
