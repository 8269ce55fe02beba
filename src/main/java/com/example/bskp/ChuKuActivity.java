/*
 * Runs the outbound-scan screen. A code can be typed, read by the built-in scanner or returned
 * from the camera capture screen. Each one lands in ShowTv1 and goes through chukucaozuo(), which
 * packs it with the chosen spinner entry into a 2005 request for the ClientThread. Replies come
 * back to handler1 on the main thread, where the first four characters pick a toast, a tone or,
 * for 8001, the list that fills the spinner. The server address and port are read once in
 * onCreate, so changes in the settings screen only apply to a newly created screen. The hardware
 * scanner is held only between onResume and onPause.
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
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.sqlite.dao.MeCaiJiDataDAO;
import com.quatevex.sqlite.dao.MesystemDAO;
import com.zltd.industry.ScannerManager;
import com.zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ChuKuActivity extends Activity {
		/**
		 * Created with room for one stream, so at most one tone sounds at a time; both tones are
		 * loaded in onCreate and the pool is released in onDestroy.
		 */
		private SoundPool soundpool = null; 
		private int soundid;    //成功
		private int soundid_err;//失败
		/**
		 * One toast is reused by showTextToast, so a burst of replies swaps the text shown instead
		 * of queueing a toast per message.
		 */
		private Toast mToast = null;
		private Button chuku = null;
		private Button shanchu = null;
		private ImageButton saomiao = null;
		private TextView ShowTv1 = null;		
		private TextView textView = null;

		private String serverip = "";
		private String serverdk = "";
		MesystemDAO mesystemDAO;
		private MeCaiJiDataDAO meCaiJiDataDAO;
		
		/**
		 * Empty until an 8001 reply fills it; chukucaozuo sends its selected entry as the second
		 * field of the request.
		 */
		private Spinner spinner_yewuyuan;	
		
		// 出库按钮点击监听器
		private View.OnClickListener listener2 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chukucaozuo();
			}
		};
		
		private View.OnKeyListener onKey = new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter is consumed whether or not the text is long enough, so a short code stays
				// in the field. A 5-character code passes this check but is then turned away by
				// chukucaozuo with 输入错误, because that method needs more than 5.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (ShowTv1.getText().toString().length() >= 5) {
						chukucaozuo();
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
				// onPause releases the scanner while the delete screen is in front.
				// The value "删除出库" is the title that makes that screen send 1009 requests.
				Intent startIntent = new Intent(getApplicationContext(),DeleteActivity.class);
				startIntent.putExtra(DeleteActivity.RETURN_INFO, "删除出库");
				startActivity(startIntent);
			}
		};
		
		// 扫描按钮点击监听器
		private View.OnClickListener listener4 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ChuKuActivity.this, CaptureActivity.class);
				// Request code 0 is not checked in onActivityResult; any OK result is treated as a
				// scan.
				startActivityForResult(intent, 0);
			}
		};
		

		 
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			CustomTitle.getCustomTitle(ChuKuActivity.this,"扫描出库");
			setContentView(R.layout.activity_chuku);
			
			

			chuku = findViewById(R.id.chukubutton1);
			chuku.setOnClickListener(listener2);
			
			shanchu = findViewById(R.id.chukubutton3);
			shanchu.setOnClickListener(listener3);
			
			saomiao = findViewById(R.id.chukubutton4);
			saomiao.setOnClickListener(listener4);

			ShowTv1 = findViewById(R.id.chukueditText1);
			ShowTv1.setOnKeyListener(onKey);
			textView=findViewById(R.id.tv12);
			soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);  
			soundid = soundpool.load(ChuKuActivity.this, R.raw.success, 1); 
			soundid_err = soundpool.load(ChuKuActivity.this, R.raw.beep, 1);
			// 数据库
			meCaiJiDataDAO = new MeCaiJiDataDAO(ChuKuActivity.this.getBaseContext());
			
			 spinner_yewuyuan = findViewById(R.id.chukuSpinner01);
			 
			 mesystemDAO = new MesystemDAO(ChuKuActivity.this.getBaseContext());
				serverip = mesystemDAO.Get_ServerIP();
				serverdk = mesystemDAO.Get_DuanKou();
				
	
				
				// Handler() binds to the looper of the thread that creates it, the main thread
				// here, so whatever ClientThread sends through it runs where views and toasts may
				// be touched.
				handler1 = new Handler() {
		            @Override
		            public void handleMessage(Message msg) {
		              //handle the messages sent by the threads here 
		                if (msg.what == 0x123) 
		                {                    
		                	String myString = msg.obj.toString();

		                    // Every reply is classified by its first four characters; the checks
		                    // are separate ifs, so a reply is tested against all codes.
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
		                    	 try
		                         {
		                         	// The pattern [|] matches a literal pipe. Index 0 holds the
		                         	// 8001 code and is skipped, so 8001|A|B gives the spinner the
		                         	// entries A and B. Trailing empty fields are dropped by split.
		                         	String[] str = myString.split("[|]");
		                         	List<String> items = new ArrayList<String>();
		                         	for(int i=1;i<str.length;i++)
		                      		  { 
		                         		items.add(str[i]);
		                      		  } 	                         	
		                         	   ArrayAdapter<String> adapter = new ArrayAdapter<String>(
		           							ChuKuActivity.this,android.R.layout.simple_spinner_item, items);
		           					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		           					spinner_yewuyuan.setAdapter(adapter);
		           					// The spinner is shown only once a list arrives; any error
		           					// while building it is ignored and the spinner keeps its
		           					// previous state.
		           					spinner_yewuyuan.setVisibility(View.VISIBLE); 
		                         }catch(Exception ex)
		                         {
		                        	 
		                         }
		                    }
		                     if(myString.substring(0,4).equals("1006"))
		                     {
		                    	 soundpool.play(soundid_err, 1, 1, 0, 0, 1);  
		                    	 showTextToast("扫描失败");
		                     }
		                     if(myString.substring(0,4).equals("1106"))
		                     {
		                    	 soundpool.play(soundid, 1, 1, 0, 0, 1);  
		                    	 showTextToast("扫描成功");
		                     }
		                  	if(myString.substring(0,4).equals("XinY"))
		                     {
		                    	 showTextToast("数据接收完毕！");
		                     }
		                }
		                
		            }
		        };
		        
		        // GetIP gets the stored address and port before the thread starts; if it throws,
		        // only a toast is shown and the thread is never started.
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
		public void chukucaozuo()
		{
		// Text of 5 or fewer characters, including an empty field, is rejected, so a code needs at
		// least 6 characters.
		if (ShowTv1.getText().toString().length() <= 5) {
			showTextToast("输入错误");
			soundpool.play(soundid_err, 1, 1, 0, 0, 1);
		} else {
			
			try {
				// If the spinner has no list yet, getSelectedItem() returns null and toString()
				// throws, so the catch plays the error tone and the text stays for another try.
				// The history line is prepended only after Uploadingdata returns, so the newest
				// scan appears on top.
				Uploadingdata(ShowTv1.getText().toString(),spinner_yewuyuan.getSelectedItem().toString(),"");
				textView.setText(ShowTv1.getText().toString()+" +1" + "\r\n"
						+ textView.getText().toString());
				
				ShowTv1.setText("");
			} catch (Exception ex) {
				soundpool.play(soundid_err, 1, 1, 0, 0, 1);				
				showTextToast("扫描失败"+ex.toString());
			}
		}
		}
		private void Uploadingdata(String danhao,String yewuyuan,String cangwei) {
			try {
				// 交给网络线程发送
				Message msg2=new Message();
				msg2.what=0x345;
				// chukucaozuo always passes an empty cangwei, so code ABC123 with entry A gives
				// 2005|ABC123|A| with a trailing separator.
				msg2.obj ="2005|"+danhao.toString() + "|"+yewuyuan.toString()+"|"+cangwei.toString();
				// handleMessage is called directly; ClientThread hands the write on to its own
				// thread.
				clientThread.revHandler.handleMessage(msg2);
			} catch (Exception ex) {
				showTextToast("扫描失败");				
				// chukucaozuo() then keeps the number and logs nothing.
				throw new RuntimeException(ex);
			}
		}
		
		 @Override 
		 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		 { 
		      // A cancelled camera scan ends the loop. An OK result is submitted and the capture
		      // screen is opened again at once, so camera scanning continues until the user backs
		      // out.
		      if (resultCode==RESULT_OK) 
		      { 
		          Bundle extras = data.getExtras(); 
		          String scanResult = extras.getString("result");
		          ShowTv1.setText(scanResult.toString());
		          chukucaozuo();
					Intent intent = new Intent();
					intent.setClass(ChuKuActivity.this, CaptureActivity.class);
					startActivityForResult(intent, 0);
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
		        // The scanner is claimed on every resume, including the return from
		        // DeleteActivity, because onPause gives it up.
		        initScanner();
		    }
		    
			@Override
			protected void onStop() {
				super.onStop();
			}

			@Override
			protected void onPause() {
				// Scanner errors are swallowed so that super.onPause always runs.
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
				// The sound pool and the connection are torn down only here, so they stay alive
				// while other screens are on top.
				soundpool.release();
				clientThread.close();
				super.onDestroy();
			}
			
		    private void initScanner() {
		        try
		        {
		            // Scan mode 1 and transfer type 3 are passed as they stand. Any failure is
		            // ignored, which leaves the screen usable through typing and the camera
		            // button.
		            mScannerManager =ScannerManager.getInstance();
		            mScannerManager.scannerEnable(true);
		            mScannerManager.setScanMode(1);
		            mScannerManager.setDataTransferType(3);
		            mScannerManager.addScannerStatusListener(mIScannerStatusListener);
		        }catch (Exception e){
		           
		        }
		    }
		    
			/**
			 * Created on the main thread during construction; scanner callbacks post through it so
			 * ShowTv1 is updated on the UI thread.
			 */
			Handler handler = new Handler();
			private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {

		        @Override
		        public void onScannerStatusChanage(int status) {
		            System.out.println("onScannerStatusChanage-------" + status);
		        }

		        @Override
		        public void onScannerResultChanage(final byte[] bytes) {
		        	
		        	// Decoding and submitting run on the main thread; if decoding fails, ss stays
		        	// null and the scan is dropped.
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
		                    	chukucaozuo();
		                    }
		                }
		            });                               
		        }      
		    };
		
}
