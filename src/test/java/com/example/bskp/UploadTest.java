/*
 * Checks the upload screen against the receiver: records are written straight to the database,
 * counted by a query, sent in the background, and counted again once the receiver has marked them.
 */
package com.example.bskp;

import static org.junit.Assert.assertEquals;

import com.quatevex.sqlite.dao.MeCaiJiDataDAO;
import com.quatevex.sqlite.model.MeCaiJiData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UploadTest extends ServerTestBase {

	@Test
	public void uploadSendsRecordsNotYetUploadedAndTheServerMarksThem() throws Exception {
		MeCaiJiDataDAO dao = new MeCaiJiDataDAO(RuntimeEnvironment.getApplication());
		dao.add(new MeCaiJiData("2026-12-15", "1", "600001", "未上传"));
		dao.add(new MeCaiJiData("2026-12-15", "2", "600002", "未上传"));
		dao.add(new MeCaiJiData("2026-12-14", "3", "600003", "已上传"));
		LiXianActicity upload = open(main, R.id.lixian);
		waitFor(() -> upload.clientThread.revHandler != null);

		// Uploading before any query only shows a toast.
		upload.findViewById(R.id.lxbutton2).performClick();
		assertEquals("请先查询数据", ShadowToast.getTextOfLatestToast());
		upload.findViewById(R.id.lxbutton1).performClick();
		assertEquals("2", text(upload, R.id.lxTextView1));
		upload.findViewById(R.id.lxbutton2).performClick();
		// The click returns at once: the records go out on another thread.
		assertEquals("2", text(upload, R.id.lxTextView1));
		waitForToast("同步完成");
		// The count then reads sent/total, here 2 of 2.
		assertEquals("2/2", text(upload, R.id.lxTextView1));

		// The marking arrives later, so the test waits until no record is left as not uploaded.
		waitFor(() -> dao.getScrollData("未上传").isEmpty());
		upload.findViewById(R.id.lxbutton1).performClick();
		assertEquals("0", text(upload, R.id.lxTextView1));
		assertEquals(3, dao.getScrollData("已上传").size());
	}
}
