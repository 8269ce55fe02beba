/*
 * Runs the delete screen. The title passed in RETURN_INFO decides whether a scanned or typed code
 * is sent as a 1008 or a 1009 request through this screen's own ClientThread. Codes come from the
 * Enter key, the delete button, the camera capture screen or the built-in scanner, and all of them
 * go through shanchucaozuo(). Replies reach handler1 on the main thread and are matched by their
 * first four characters to a toast and a tone. The scanner is held between onResume and onPause,
 * while the sound pool and the connection last until onDestroy.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.sqlite.dao.MesystemDAO;
import com.zltd.industry.ScannerManager;
import com.zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;

public class DeleteActivity extends Activity {
	/**
	 * Extra key read by getINFO. Its value is shown as the title and also compared in
	 * shanchucaozuo, so it must be exactly 删除入库 or 删除出库 for anything to be sent.
	 */
	public static final String RETURN_INFO = "com.example.bskp.SubActivity.info";
	private SoundPool soundpool = null; 
	private int soundid;    //成功
	private int soundid_err;//失败
	private String wangdiandaima = "";
	private String wangdianmingcheng = "";
	private String wangdianbianma = "";
	private String gonghao = "";
	private String xingming = "";
	private String mima = "";
	private int TIMEOUT_MILLISEC = 10000;
	private Toast mToast = null;
	private Button fanhui = null;

	private String serverip = "";
	private String serverdk = "";
	MesystemDAO mesystemDAO;

	private TextView subTextView;
	private Button shanchu = null;
	private ImageButton saomiao = null;
	private TextView ShowTv1 = null;

	private View.OnKeyListener onKey = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter is consumed either way, and codes under 5 characters stay in the field unsent.
			// The button, camera and scanner paths send whatever text is there, even an empty
			// field.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				if (ShowTv1.getText().toString().length() >= 5) {
					shanchucaozuo();
				}
				return true;
			}
			return false;
		}

	};

	
	// 删除按钮点击监听器
	private View.OnClickListener listener3 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			shanchucaozuo();
		}
	};

	

	// 扫描按钮点击监听器
	private View.OnClickListener listener4 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(DeleteActivity.this, CaptureActivity.class);
			startActivityForResult(intent, 0);		}
	};
	
	
	
	// 返回按钮点击监听器
	private View.OnClickListener listener5 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Finishing returns to the screen that opened this one; ChuKuActivity's onResume then
			// takes the scanner back.
			DeleteActivity.this.finish();

		}
	};
	
	 @Override 
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	 { 
	      // Cancelling the camera screen ends the loop; each OK result is sent and the capture
	      // screen reopens at once.
	      if (resultCode==RESULT_OK) 
	      { 
	          Bundle extras = data.getExtras(); 
	          String scanResult = extras.getString("result");
	          ShowTv1.setText(scanResult.toString());
	          shanchucaozuo();
				Intent intent = new Intent();
				intent.setClass(DeleteActivity.this, CaptureActivity.class);
				startActivityForResult(intent, 0);
	      } 
	  
	 } 
	 
	 
	 
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState)
	 {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_deleteform);

	  // init must run before getINFO, which writes the title into the subTextView that init looks
	  // up. getINFO also builds the sound pool that handler1 plays.
	  init();
	        getINFO();
	        initSound();
	        mesystemDAO = new MesystemDAO(DeleteActivity.this.getBaseContext());
			serverip = mesystemDAO.Get_ServerIP();
			serverdk = mesystemDAO.Get_DuanKou();
			
			
			// Bound to the main thread's looper, so replies sent through it are handled where
			// toasts and views may be used. 8001 and 8002 are matched but need nothing on this
			// screen.
			handler1 = new Handler() {
	            @Override
	            public void handleMessage(Message msg) {
	              //handle the messages sent by the threads here 
	                if (msg.what == 0x123) 
	                {                    
	                	String myString = msg.obj.toString();

	                    if(myString.substring(0,4).equals("Exit"))
	                    {
	                    	showTextToast("服务端已关闭服务！");
	                    }
	                     if(myString.substring(0,4).equals("8000"))
	                    {
	                    	showTextToast("连接成功！");
	                    }
	                     if(myString.substring(0,4).equals("8001"))
	                    {
	                    }
	                     if(myString.substring(0,4).equals("8002"))
	                    {
	                    }
	                     if(myString.substring(0,4).equals("1006"))
	                     {
	                    	 soundpool.play(soundid_err, 1, 1, 0, 0, 1);  
	                    	 showTextToast("扫描失败");
	                     }
	                	
	                     if(myString.substring(0,4).equals("1106"))
	                     {
	                    	 soundpool.play(soundid, 1, 1, 0, 0, 1);  
	                    	 showTextToast("删除成功");
	                     }

	                     if(myString.substring(0,4).equals("XinY"))
	                     {
	                    	 showTextToast("数据接收完毕！");
	                     }
	                }
	                
	            }
	        };
	        
	        // If GetIP throws, only a toast is shown and the thread is never started.
	        clientThread = new ClientThread(handler1);
	        try
	        {
	            clientThread.GetIP(mesystemDAO.Get_ServerIP(), mesystemDAO.Get_DuanKou());
	            new Thread(clientThread).start();
	        }catch(Exception ex)
	        {
	        	showTextToast("接收端连接失败！");
	        }        
	    }
	    
	    Handler handler1=null;
	    ClientThread clientThread;
		
		private void init() {
			subTextView = findViewById(R.id.deletetextView1);

			shanchu = findViewById(R.id.deletebutton3);
			shanchu.setOnClickListener(listener3);
			saomiao = findViewById(R.id.deletebutton4);
			saomiao.setOnClickListener(listener4);
			ShowTv1 = findViewById(R.id.deleteeditText2);
			ShowTv1.setOnKeyListener(onKey);
			fanhui = findViewById(R.id.deletebuttonfanhui);
			fanhui.setOnClickListener(listener5);

		}

		
		private void getINFO() {
			Intent intent = getIntent();
			String Info = intent.getStringExtra(RETURN_INFO);
			subTextView.setText(Info);
			mesystemDAO = new MesystemDAO(DeleteActivity.this.getBaseContext());
			
			// Room for one stream, so at most one tone sounds at a time.
			soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);  
			soundid = soundpool.load(DeleteActivity.this, R.raw.success, 1); 
			soundid_err = soundpool.load(DeleteActivity.this, R.raw.beep, 1);
			
		}
		
	    private void showTextToast(String msg) {
	        if (mToast == null) {
	            mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
	        } else {
	            mToast.setText(msg);
	        }
	        mToast.show();
	    }
	    
	    // 按界面标题决定删除入库还是删除出库
	    private void shanchucaozuo()
	    {
	    	// The title is compared exactly, and any other title sends nothing and leaves the
	    	// field as it is. The field is cleared right after the send attempt even when it
	    	// failed, because the Uploadingdata methods swallow their errors.
	    	if(subTextView.getText().toString().equals("删除入库"))
    		{
	    		Uploadingdata(ShowTv1.getText().toString());
	    		ShowTv1.setText("");
    		}
	    	else if(subTextView.getText().toString().equals("删除出库"))
    		{
	    		Uploadingdata1(ShowTv1.getText().toString());
	    		ShowTv1.setText("");
    		}	    			    
	    }
	    private void Uploadingdata(String danhao) {
			try {

				Message msg2=new Message();
				msg2.what=0x345;
				// Code ABC123 becomes 1008|ABC123. Uploadingdata1 differs only in the 1009 code,
				// and both use what 0x345.
				msg2.obj ="1008|" + danhao.toString();
				clientThread.revHandler.handleMessage(msg2);

			} catch (Exception ex) {
				// Failure only shows a toast; the caller still clears the field, so the code has
				// to be entered again.
				showTextToast("扫描失败");				
			}
		}
		private void Uploadingdata1(String danhao) {
			try {

				Message msg2=new Message();
				msg2.what=0x345;
				msg2.obj ="1009|" + danhao.toString();
				clientThread.revHandler.handleMessage(msg2);

			} catch (Exception ex) {
				showTextToast("扫描失败");				
			}
		}
	    
		private SoundUtils mSoundUtils;
		private ScannerManager mScannerManager;
		
		private void initSound() {
	        mSoundUtils = SoundUtils.getInstance();
	        mSoundUtils.init(this);
	    }

		@Override
	    protected void onStart() {
		    super.onStart();
		}

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // Runs on every resume because onPause releases the scanner.
	        initScanner();
	    }
	    
		@Override
		protected void onStop() {
			super.onStop();
		}

		@Override
		protected void onPause() {
			// Scanner errors are swallowed so super.onPause always runs.
			try{
			if (mScannerManager != null) 
	        {
	            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
	        }
			mScannerManager.scannerEnable(false);
			mScannerManager = null;
			}catch(Exception ex){}
			super.onPause();
		}

		@Override
		protected void onDestroy() {
			// The sound pool and connection are released only here, so they survive pauses.
			soundpool.release();
			clientThread.close();
			super.onDestroy();
		}
		
	    private void initScanner() {
	        try
	        {
	            // Scan mode 1 and transfer type 3 are passed as they stand; any failure is ignored
	            // and typing and the camera still work.
	            mScannerManager =ScannerManager.getInstance();
	            mScannerManager.scannerEnable(true);
	            mScannerManager.setScanMode(1);
	            mScannerManager.setDataTransferType(3);
	            mScannerManager.addScannerStatusListener(mIScannerStatusListener);
	        }catch (Exception e){
	           
	        }
	    }
	    
		/**
		 * Made on the main thread during construction; scanner callbacks post through it so
		 * ShowTv1 is changed on the UI thread.
		 */
		Handler handler = new Handler();
		private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {

	        @Override
	        public void onScannerStatusChanage(int status) {
	            System.out.println("onScannerStatusChanage-------" + status);
	        }

	        @Override
	        public void onScannerResultChanage(final byte[] bytes) {
	        	
	        	// Decoding and submitting run on the main thread; a null ss means the scan is
	        	// dropped.
	        	handler.post(new Runnable() {
	                String ss = null;
	                @Override
	                public void run() {
	                    try {
	                        ss = new String(bytes, "UTF-8");
	                    } catch (UnsupportedEncodingException e) {
	                        e.printStackTrace();
	                    }
	                    if(ss!=null) {
	                    	ShowTv1.setText(ss);
	                    	shanchucaozuo();
	                    }
	                }
	            });                               
	        }      
	    };
	    
		
		
}
