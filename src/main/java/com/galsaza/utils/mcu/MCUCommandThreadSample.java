/*
 * Keeps one TCP link to an MCU endpoint on its own thread through an NIO selector: it connects,
 * schedules a delayed DAF command, then loops over selected keys. Each inbound frame has a 20-byte
 * header and a UTF-8 text command split on '+'. Recognised codes update the shared McuState, which
 * is passed to MenuManager when this thread's device id matches the application's current device.
 * Outbound text enters commandQueue through the shared pool and is drained under queueLock, framed
 * by sendCommand, whenever a key reports writable. Read, write and dispatch failures rebuild the
 * selector and channel through reinitCommandReader.
 */
package com.galsaza.utils.mcu;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.mcu.loogwood.McuCommandType;
import com.galsaza.utils.mcu.loogwood.McuState;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class MCUCommandThreadSample extends Thread {

	static private Object sLock = new Object();
	private Selector selector;
	SocketChannel socketChannel;
	private String host;
	private int port;
	private String deviceId;

	/**
	 * Closes the old selector and channel before opening new ones, so each attempt starts fresh.
	 * Any exception from lookup, connect or register sleeps and loops again, and the caller tag,
	 * used only in logs, is then replaced to mark the retry.
	 */
	private void reinitCommandReader(String caller) {
		// Retries every 2 seconds until connected or the thread is stopped
		while (selector != null && running) {
			Log.v("mcucommand", "reinitCommandReader:writable ......" + caller + System.currentTimeMillis());
			try {
				if (selector.isOpen())
					selector.close();
				selector = Selector.open();

				try {
					if (socketChannel != null)
						socketChannel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				socketChannel = java.nio.channels.SocketChannel.open();
				java.net.SocketAddress socketAddress = new java.net.InetSocketAddress(
						java.net.InetAddress.getByName(host), port);
				java.net.Socket socket = socketChannel.socket();
				socket.setSoTimeout(20000); // 超时设置
				// On a blocking channel connect either returns true or throws, so this branch runs
				// on success; register below needs non-blocking mode and otherwise throws into the
				// retry path.
				if (socketChannel.connect(socketAddress)) {
					socketChannel.configureBlocking(false); // 非阻塞
					java.net.Socket usocket = socketChannel.socket();
					usocket.setReuseAddress(true);
				}
				socketChannel.register(selector, SelectionKey.OP_READ);

			} catch (Exception e) {
				e.printStackTrace();
				try {
					sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				caller = "from:reinitCommandReader";
				continue;
			}
			return;
		}
		Log.v("mcucommand", "reinitCommandReader: null:" + caller);
	}

	McuState mcuState = new McuState();

	@Override
	public void run() {
		super.run();

		try {
			// reinitCommandReader only loops while selector is non-null, so one is opened first;
			// it is closed and replaced there.
			selector = Selector.open();
			reinitCommandReader("from:initCommandReader");

			// Started after the first connect loop returns, so the DAF command is queued about
			// five seconds after connecting or giving up.
			DelayedDafSender daf = new DelayedDafSender(this);
			daf.start();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		while (running) {
			try {
				if (selector.select() == 0)
					continue;
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				Set<SelectionKey> selectedKeys = selector.selectedKeys();
				Iterator<SelectionKey> iterator = selectedKeys.iterator();
				while (iterator.hasNext()) {
					SelectionKey key = (SelectionKey) iterator.next();
					// The selector never clears its selected set, so each key is removed by hand
					// or it would be handled again on the next pass.
					iterator.remove();

					SocketChannel sc = (SocketChannel) key.channel();
					try {
						if (key.isReadable()) {
							try {
								byte[] read_buffer = new byte[2048];

								ByteBuffer nowbuf = ByteBuffer.wrap(read_buffer);

								int r = sc.read(nowbuf);
								// End of stream rebuilds the connection; continue moves on to the
								// other keys of the old selected set.
								if (r == -1) {
									reinitCommandReader("from:doreadChannel");
									continue;
								}
								// Payload follows a 20-byte header
								int len = r != -1 ? ByteUtils.readInt(read_buffer) : -1;
								// The payload must fit after the 20-byte header, so 0 to 2028
								// bytes. Any other length drops the read.
								if (r != -1 && len >= 0 && len <= read_buffer.length - 20) {
									Log.v("mcucommand", "readable===========");

									byte[] read_buffer0 = new byte[len];
									for (int i = 0; i < len; i++)
										read_buffer0[i] = read_buffer[20 + i];

									String cmd = new String(read_buffer0, "utf-8");
									Log.v("mcucommand", "notifyCommandReadChanged:" + cmd);
									if (!cmd.startsWith("MCU+PAS")) {

									} else {
										// Example: MCU+PAS+LWD+KEY+12& splits into five words,
										// giving code key and param 12 once the last character of
										// the fifth word is dropped.
										String[] words = cmd.split("\\+");

										if (words != null && words.length >= 5) {
											try {

												String code = words[3].toLowerCase();
												// An empty fifth word makes substring throw, which
												// the catch below prints and drops.
												String param = words[4].substring(0, words[4].length() - 1);
												String cmd0 = cmd.substring(0, cmd.lastIndexOf("+"));
												int type = McuCommandType.NONE;
												if (code.equals("key")) {
													mcuState.keyValue = param;
													type = McuCommandType.KEY;
												} else if (code.equals("mst")) {
													mcuState.mstValue = param;
													type = McuCommandType.MST;
												} else if (code.equals("tim")) {
													// A TIM GET request is answered with the local time,
													// e.g. MCU+PAS+LWD+TIM+09:05&; TIM and DAF leave
													// type NONE, so nothing is forwarded.
													if (param.equalsIgnoreCase("get")) {
														Date date = new Date();
														addCommand("MCU+PAS+LWD+TIM+" + new SimpleDateFormat("HH:mm").format(date) + "&");
													}
												} else if (code.equals("daf")) {

												} else if (code.equals("ltg")) {
													mcuState.ltgValue = param;
													type = McuCommandType.LTG;
												} else if (code.equals("ch1")) {
													mcuState.ch1Value = param;
													type = McuCommandType.CH1;
												} else if (code.equals("ch2")) {
													mcuState.ch2Value = param;
													type = McuCommandType.CH2;
												} else if (code.equals("ch3")) {
													mcuState.ch3Value = param;
													type = McuCommandType.CH3;
												} else if (code.equals("rgb")) {
													mcuState.rgbValue = param;
													type = McuCommandType.RGB;
												}

												// The same McuState object is mutated by every
												// message, so values from earlier messages persist
												// and the listener receives that shared instance.
												if (type != McuCommandType.NONE) {
													McuState status = null;
													mcuState.commandType = type;
													status = mcuState;
													if (deviceId != null && WAApplication.instance.currentDevice != null) {
														String otherUuid = WAApplication.instance.currentDevice.uuid;
														if (deviceId.equals(otherUuid)) {
															MenuManager.getInstance().notifyMcuState(status);
														}
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

									}

								}
							} catch (IOException e) {

								reinitCommandReader("from:doreadChannel");

							}
						}
						// queueLock is held for the whole drain, so the pool task in addCommand
						// waits until it ends; the loop stops once the queue is empty.
						if (key.isWritable())
							synchronized (queueLock) {
								if (pendingCount > 0)
									do {
										if (commandQueue.size() <= 0)
											break;
										String command = removeCommand();
										if (command != null) {
											Log.v("mcucommand", "command:writable:out_prepared===========" + command + " ," + commandQueue.size());
											sendCommand(sc, command);
										}
									} while (true);
							}
					} catch (Exception e) {
						e.printStackTrace();

						// Any other failure while handling the key also rebuilds the connection.
						reinitCommandReader("from:dispatchKeyChannel");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private final int maxPending = 5;

	/**
	 * Example: MCU+PAS+LWD+DAF+000& is 20 bytes, so 40 bytes go out; a message over 2028 bytes
	 * overruns sbuf and throws out of this method.
	 */
	final void sendCommand(SocketChannel outChannel, String msg) {

		// 20-byte header: magic, payload length, zero padding
		int len = msg.getBytes().length;
		byte[] sbuf = new byte[2048];
		ByteUtils.writeInt(sbuf, 0, 0x20189618);
		ByteUtils.writeInt(sbuf, 4, len & 0xffffffff);
		ByteUtils.writeInt(sbuf, 8, 0);

		for (int i = 12; i < 20; i++)
			sbuf[i] = 0;
		byte[] sbuf0 = msg.getBytes();
		for (int i = 0; i < sbuf0.length; i++)
			sbuf[i + 20] = sbuf0[i];

		int outlen = sbuf0.length + 20;
		char[] nsbuf = new char[outlen];
		for (int j = 0; j < outlen; j++)
			nsbuf[j] = (char) sbuf[j];

		for (int k = 0; k < nsbuf.length; k++) {
			System.out.println(nsbuf[k]);
		}

		ByteBuffer sendbuf = ByteBuffer.wrap(sbuf, 0, outlen);
		try {
			// When the channel is not connected nothing is written, yet the ok line below is still
			// logged.
			if (outChannel.isConnected()) {
				int wl = outChannel.write(sendbuf);
				Log.v("mcucommand", "command:writable :out:写入：" + wl);

			}
		} catch (IOException e) {
			e.printStackTrace();
			// A write failure rebuilds the connection, replacing socketChannel while the caller
			// still holds the old sc.
			reinitCommandReader("from:sendCommand");
		}
		Log.v("mcucommand", "command:writable:ok:" + new String(sbuf, 0, outlen));
		sendbuf.clear();
	}

	@Override
	protected void finalize() throws Throwable {
		running = false;
		try {
			if (selector != null) {

				selector.close();
				selector = null;
			}
			if (socketChannel != null)
				socketChannel.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("<<<sock write destory:" + deviceId + " , " + host
				+ " , " + port);

		super.finalize();
	}

	private Object queueLock = new Object();
	private LinkedList<String> commandQueue = new LinkedList<String>();
	{
		this.running = true;
	}
	private boolean running = true;
	private boolean initialized = false;
	private int pendingCount = 0;


	/**
	 * The append is handed to the shared pool instead of being done here, so the command enters
	 * the queue later on a pool thread; separate calls may land out of call order.
	 */
	public final void addCommand(final String command) {
		synchronized (queueLock) {
			Log.v("mcucommand", "command:add:ok::" + commandQueue.size());

			MCUThreadRegistry.getExecutor().execute(new Runnable() {

				@Override
				public void run() {
					synchronized (queueLock) {
						commandQueue.add(command);
						pendingCount++;
					}
				}
			});
		}
	}

	private String removeCommand() {
		synchronized (queueLock) {
			Log.v("mcucommand", "command:remove:ok");

			String cmd = commandQueue.remove();
			pendingCount--;
			return cmd;
		}
	}


	public MCUCommandThreadSample(String deviceId_, String host_, int port_) {

		running = true;
		deviceId = deviceId_;
		host = host_;
		port = port_;

	}
}
