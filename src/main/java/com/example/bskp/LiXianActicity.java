/*
 * Lists locally stored records marked 未上传 and sends them one by one to the server. The query
 * button loads the list from MeCaiJiDataDAO and shows its size. Only after a query does the upload
 * button start a background thread, which sends each record as a 1005 message through the
 * ClientThread opened in setupView and updates a counter. Server replies arrive on handler, where
 * a 1006 reply passes the text after its code to updatezhuangtai. Two flags stop an upload from
 * starting without a query or while another is running.
 */
package com.example.bskp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.sqlite.dao.MeCaiJiDataDAO;
import com.quatevex.sqlite.dao.MelixiangjiluDAO;
import com.quatevex.sqlite.dao.MesystemDAO;
import com.quatevex.sqlite.model.MeCaiJiData;

import java.util.List;

/**
 * 查询并上传未上传的采集数据
 */
public class LiXianActicity extends Activity {
	private TextView textView=null;//显示单号
	private Toast mToast = null;
	private Button chaxun=null;//查询按钮
	private Button shangchuang=null;//上传信息
	private TextView JiShuQi=null;//计数器
	private String serverip="";
	private String serverdk="";
	/**
	 * Set by a successful query and cleared when an upload ends, so each upload needs a fresh
	 * query first.
	 */
	private boolean isshangchuang =false;//是否查询
	/**
	 * True while the upload thread runs; further taps on the upload button are ignored until it
	 * ends.
	 */
	private boolean zzshangchuang =false;//正在上传
	MesystemDAO mesystemDAO;
	ClientThread clientThread;
	Handler handler;
	private MeCaiJiDataDAO meCaiJiDataDAO;
	MelixiangjiluDAO melixiangjiluDAO;
	/**
	 * Replaced by each query with the records stored as 未上传.
	 */
	List<MeCaiJiData> LLList;
	private int jishu;//上传计数器
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomTitle.getCustomTitle(LiXianActicity.this,"数据上传");
		setContentView(R.layout.acticity_lixianjilu);
		setupView();  
	}
	private void setupView()
	{
		chaxun=findViewById(R.id.lxbutton1);
		chaxun.setOnClickListener(listener1);	
		shangchuang=findViewById(R.id.lxbutton2);
		shangchuang.setOnClickListener(listener2);	
		JiShuQi=findViewById(R.id.lxTextView1);
		textView=findViewById(R.id.lxScrollView1);
		mesystemDAO=new MesystemDAO(getBaseContext());
		melixiangjiluDAO=new MelixiangjiluDAO(getBaseContext());
		meCaiJiDataDAO=new MeCaiJiDataDAO(getBaseContext());
		serverip= mesystemDAO.Get_ServerIP();
		serverdk=mesystemDAO.Get_DuanKou();
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// What 0x123 carries a server reply whose first four characters select the action.
				if (msg.what == 0x123) {
					String receiver =msg.obj.toString();
					if(receiver.substring(0, 4).equals("Exit")){
						showTextToast("服务端已关闭服务！");
					}
					if(receiver.substring(0, 4).equals("8000")){
						showTextToast("连接成功！");
					}
					if(receiver.substring(0, 4).equals("1006")){
						try{
						// substring(5) skips the four-character code and its separator, so 1006|17
						// passes 17; any exception here is dropped so the handler keeps running.
						meCaiJiDataDAO.updatezhuangtai(receiver.substring(5));
						}catch (Exception e){
						}
					}
					if(receiver.substring(0, 4).equals("XinY")){
						showTextToast("数据接收完毕！");
					}
				}
			}
		};
		clientThread=new ClientThread(handler);
		try{
			// If this throws, a toast is shown and the thread is not started.
			clientThread.GetIP(mesystemDAO.Get_ServerIP(), mesystemDAO.Get_DuanKou());
			new Thread(clientThread).start();
		}catch(Exception e){
			showTextToast("接收端连接失败！");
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
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 恢复
	 */
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 停止
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 退出
	 */
	protected void onDestroy() {
		// Closes the ClientThread started in setupView.
		clientThread.close();
		super.onDestroy();
	}
	/**查询                         */
	private View.OnClickListener listener1 = new View.OnClickListener() {
		public void onClick(View v) {
			try{
				// Loads the records stored as 未上传 and shows how many there are.
				LLList = meCaiJiDataDAO.getScrollData("未上传");
				JiShuQi.setText(String.valueOf(LLList.size()));
				isshangchuang =true;
			}catch(Exception e){
				showTextToast("查询失败！"+e.toString());
			}
		}
	};
	/**上传                        */
	private View.OnClickListener listener2 = new View.OnClickListener() {
		public void onClick(View v) {
			if(isshangchuang) {
					if (!zzshangchuang) {
						zzshangchuang = true;
						// The loop runs on its own thread, so the screen stays responsive; the counter,
						// the flags and the toast are set on the UI thread. A query meanwhile does not
						// change the list being sent.
						final List<MeCaiJiData> list = LLList;
						new Thread() {
							public void run() {
								String jieguo = "同步完成";
								try {
									for (int i = 0; i < list.size(); i++) {
										try {
											// A 100 ms pause before each send, so 50 records take
											// at least five seconds; an interrupt is printed and
											// the send goes ahead.
											Thread.sleep(100);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										Uploadingdata(list.get(i));
										// The counter reads total/sent, e.g. 12/3 after the third
										// of twelve records.
										final String jishu = String.valueOf(list.size()) + "/" + String.valueOf(i + 1);
										runOnUiThread(new Runnable() {
											public void run() {
												JiShuQi.setText(jishu);
											}
										});
									}
								} catch (RuntimeException e) {
									// Not sent, e.g. with no connection; the rest stay 未上传.
									jieguo = "上传失败" + e.toString();
								}
								final String text = jieguo;
								runOnUiThread(new Runnable() {
									public void run() {
										// Both flags are reset whether the loop finished or
										// failed.
										isshangchuang = false;
										zzshangchuang = false;
										showTextToast(text);
									}
								});
							}
						}.start();
					}
			}else{
				showTextToast("请先查询数据");
			}
		}
	};
/**
 * 发送单条采集数据：ID|编码|日期
 */
private void Uploadingdata(MeCaiJiData meCaiJiData) {
	// Sends 1005|ID|编码|日期; an exception ends the upload, which then reports the failure.
	try {
    	Message msg1=new Message();
    	// The same what code and 1005 prefix as the send in LanShouActivity.
    	msg1.what=0x345;
		msg1.obj = "1005|" + meCaiJiData.getID()
				+ "|" + meCaiJiData.getbianma()
				+ "|" 	+ meCaiJiData.getriqi();
    	clientThread.revHandler.handleMessage(msg1);
    } catch (Exception e) {
		throw new RuntimeException(e);
		}
}
}
