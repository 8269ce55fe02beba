/*
 * Runs on its own thread: run connects to the address that GetIP stored, starts a reader thread
 * that forwards each incoming line to handler, then serves revHandler on a Looper of its own until
 * close quits it. revHandler stays null until the socket is open, so callers can watch it to learn
 * that the connection is up.
 */
package com.example.bskp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 与接收端的 TCP 连接：每行一条 UTF-8 消息。收到的每一行以 what 0x123 交给界面的 Handler；
 * 交给 revHandler 的 what 0x345 消息的文本作为一行发出。
 */
public class ClientThread implements Runnable {
	private Socket s;
	private Handler handler;
	public Handler revHandler;
	private BufferedReader br;
	private OutputStream os;
	private String ip;
	private int port;

	public ClientThread(Handler handler) {
		this.handler = handler;
	}

	public void GetIP(String ip, String port) {
		this.ip = ip;
		// A port such as "abc" makes Integer.parseInt throw NumberFormatException, and ip has
		// already been set when it does.
		this.port = Integer.parseInt(port);
	}

	public void run() {
		try {
			s = new Socket(ip, port);
			br = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			os = s.getOutputStream();
			// Needed before the Handler below, whose no-argument constructor binds to this
			// thread's Looper and throws when there is none.
			Looper.prepare();
			revHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0x345) {
						final String line = msg.obj.toString() + "\r\n";
						// The screens call handleMessage on their own thread; the write runs on this
						// thread's Looper, where network access is allowed.
						post(new Runnable() {
							public void run() {
								try {
									os.write(line.getBytes(StandardCharsets.UTF_8));
									os.flush();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						});
					}
				}
			};
			new Thread() {
				@Override
				public void run() {
					try {
						String content;
						// readLine drops the line terminator, so handler gets the bare text, and
						// it returns null once the receiver closes its side.
						while ((content = br.readLine()) != null) {
							Message msg = new Message();
							msg.what = 0x123;
							msg.obj = content;
							handler.sendMessage(msg);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}.start();
			Looper.loop();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Closes the connection, which ends the reader thread, and stops this thread's Looper. */
	public void close() {
		try {
			if (s != null) {
				s.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (revHandler != null) {
			revHandler.getLooper().quit();
		}
	}
}
