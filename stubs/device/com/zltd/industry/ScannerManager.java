/*
 * STAND-IN for the handheld's scanner SDK (com.zltd.industry.ScannerManager), which no registry
 * serves and which needs the device. It only keeps the state and the listeners that the screens
 * give it; the device would call each listener's onScannerResultChanage with the scanned bytes.
 */
package com.zltd.industry;

import java.util.ArrayList;
import java.util.List;

public class ScannerManager {

	public interface IScannerStatusListener {
		void onScannerStatusChanage(int status);

		void onScannerResultChanage(byte[] result);
	}

	private static ScannerManager instance;
	private final List<IScannerStatusListener> listeners = new ArrayList<IScannerStatusListener>();
	private boolean enabled;
	private int scanMode;
	private int dataTransferType;

	public static synchronized ScannerManager getInstance() {
		if (instance == null) {
			instance = new ScannerManager();
		}
		return instance;
	}

	public void scannerEnable(boolean enable) {
		enabled = enable;
	}

	public void setScanMode(int mode) {
		scanMode = mode;
	}

	public void setDataTransferType(int type) {
		dataTransferType = type;
	}

	public synchronized void addScannerStatusListener(IScannerStatusListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeScannerStatusListener(IScannerStatusListener listener) {
		listeners.remove(listener);
	}
}
