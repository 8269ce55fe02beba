/*
 * Edits the server address and port stored through MesystemDAO under the keys ServerIP and
 * DuanKou. The fields are filled from the stored values in onCreate, and the save button writes
 * both back with no check on the text. The scan screens read these values only when they are
 * created, so a change applies to screens opened afterwards.
 */
package com.example.bskp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.sqlite.dao.MesystemDAO;
import com.quatevex.sqlite.model.Mesystem;

public class LJSZActivity extends Activity {
	MesystemDAO mesystemDAO;
	private Button baocun = null;

	private TextView ShowTv1 = null;
	private TextView ShowTv2 = null;

	// 保存按钮点击监听器
	private View.OnClickListener listener2 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One Mesystem object is used for both keys; its key and value are set before each
			// Add_Number call.
			Mesystem mesystem = new Mesystem();
			mesystem.setCanShu("ServerIP");
			mesystem.setZhi(ShowTv1.getText().toString());
			mesystemDAO.Add_Number(mesystem);

			mesystem.setCanShu("DuanKou");
			mesystem.setZhi(ShowTv2.getText().toString());
			mesystemDAO.Add_Number(mesystem);
			Toast.makeText(LJSZActivity.this, "保存成功!", Toast.LENGTH_LONG)
					.show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CustomTitle.getCustomTitle(LJSZActivity.this, "连接设置");
		setContentView(R.layout.activity_ljsz);

		baocun = findViewById(R.id.ljszbutton1);
		baocun.setOnClickListener(listener2);

		ShowTv1 = findViewById(R.id.ljszeditText1);
		ShowTv2 = findViewById(R.id.ljszeditText2);
		mesystemDAO = new MesystemDAO(LJSZActivity.this.getBaseContext());
		
		ShowTv1.setText(mesystemDAO.Get_ServerIP());
		ShowTv2.setText(mesystemDAO.Get_DuanKou());
	}

	/**
	 * Plain notice dialog; its ok button does nothing beyond closing it.
	 */
	public void ShowDialog(String msg) {
		new AlertDialog.Builder(this).setTitle("notification").setMessage(msg)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}
	 
	 
}
