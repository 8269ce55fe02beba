/*
 * REPLACEMENT for the receiving server on the branch PC, which is not part of this project.
 * Start: java stubs/server/receiver/ReceivingServer.java <port> <业务员,...> <下一网点,...>
 * Each connection gets 8000, 8001|业务员…, 8002|下一网点…, 8003|业务员…; every request line is
 * answered as the scan screens expect (1106 success, 1006 failure, 1006|ID for an uploaded record).
 * It prints each line it gets and its answer; on stop it sends Exit to everyone connected.
 */
package receiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReceivingServer {
	private final ServerSocket serverSocket;
	private final String staff;
	private final String branches;
	/** 单号 → "in" or "out" */
	private final Map<String, String> parcels = new HashMap<>();
	/** uploaded records: ID → the line received */
	private final Map<String, String> records = new HashMap<>();
	private final List<PrintWriter> clients = new CopyOnWriteArrayList<>();

	public ReceivingServer(int port, String staff, String branches) throws IOException {
		serverSocket = new ServerSocket(port);
		this.staff = staff.replace(',', '|');
		this.branches = branches.replace(',', '|');
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** How many app connections are open. */
	public int connections() {
		return clients.size();
	}

	public void start() {
		new Thread(() -> {
			try {
				while (true) {
					Socket socket = serverSocket.accept();
					new Thread(() -> serve(socket)).start();
				}
			} catch (IOException closed) {
			}
		}).start();
	}

	private void serve(Socket socket) {
		try (socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			clients.add(out);
			out.println("8000");
			out.println("8001|" + staff);
			out.println("8002|" + branches);
			out.println("8003|" + staff);
			String line;
			while ((line = in.readLine()) != null) {
				String answer = answer(line);
				System.out.println(line + " -> " + answer);
				if (answer != null) {
					out.println(answer);
				}
			}
			clients.remove(out);
		} catch (IOException e) {
			System.out.println("connection lost: " + e);
		}
	}

	public synchronized String answer(String line) {
		String[] f = line.split("\\|", -1);
		String state = f.length > 1 ? parcels.get(f[1]) : null;
		boolean ok;
		switch (f[0]) {
		case "1005":
			if (f.length == 4) {
				records.put(f[1], line);
				return "1006|" + f[1];
			}
			ok = f.length == 5 && state == null;
			if (ok) parcels.put(f[1], "in");
			break;
		case "2005":
			ok = "in".equals(state);
			if (ok) parcels.put(f[1], "out");
			break;
		case "1008":
			ok = "in".equals(state);
			if (ok) parcels.remove(f[1]);
			break;
		case "1009":
			ok = "out".equals(state);
			if (ok) parcels.put(f[1], "in");
			break;
		default:
			return null;
		}
		return ok ? "1106" : "1006";
	}

	public void stop() throws IOException {
		serverSocket.close();
		for (PrintWriter out : clients) {
			out.println("Exit");
		}
	}

	public static void main(String[] args) throws IOException {
		ReceivingServer server = new ReceivingServer(Integer.parseInt(args[0]), args[1], args[2]);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				server.stop();
			} catch (IOException e) {
			}
		}));
		server.start();
		System.out.println("receiving server on port " + server.getPort());
	}
}
